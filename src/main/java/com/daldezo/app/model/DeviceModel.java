/*
 * Collects the fields of a device registration request through setters only. Nothing here reads
 * them back, so their values leave the object only through its serialized form.
 */
package com.daldezo.app.model;

/**
 * Request body registering this device for push.
 */
public class DeviceModel {
    private String device_model;
    private String os_version;
    private String device_token;
    private String device_name;
    private String app_version;
    private String channel;

    public void setDevice_model(String device_model) {
        this.device_model = device_model;
    }

    public void setOs_version(String os_version) {
        this.os_version = os_version;
    }

    public void setDevice_token(String device_token) {
        this.device_token = device_token;
    }

    public void setDevice_name(String device_name) {
        this.device_name = device_name;
    }

    public void setApp_version(String app_version) {
        this.app_version = app_version;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }
}
