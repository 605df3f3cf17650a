/*
 * Mutable pair of a name and a certification status, both kept as free strings with no check on
 * allowed status values.
 */
package com.daldezo.app.model;

public class Certify {
    private String name;
    private String certifyStatus;

    /**
     * The empty constructor leaves both fields null until the setters run.
     */
    public Certify() {
    }

    public Certify(String name, String certifyStatus) {
        this.name = name;
        this.certifyStatus = certifyStatus;
    }

    public String getName() {
        return name;
    }

    public String getCertifyStatus() {
        return certifyStatus;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCertifyStatus(String certifyStatus) {
        this.certifyStatus = certifyStatus;
    }
}
