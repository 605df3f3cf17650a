/*
 * Wraps one version-code string given to the constructor and changeable through the setter, kept
 * as text rather than a number.
 */
package com.daldezo.app.model.checkupdate;

public class VersionCode {
    private String version_code;

    public VersionCode(String version_code){
        this.version_code = version_code;
    }
    public String getVersion_code() {
        return version_code;
    }

    public void setVersion_code(String version_code) {
        this.version_code = version_code;
    }
}
