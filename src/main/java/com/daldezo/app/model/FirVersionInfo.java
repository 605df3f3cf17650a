/*
 * Read-only holder for the latest build's version, build number, changelog, install and update
 * links, plus a nested Binary with the package size. Nothing here sets the fields.
 */
package com.daldezo.app.model;

/**
 * Latest build on the beta channel (fir.im "apps/latest" answer).
 */
public class FirVersionInfo {
    private String version;
    private String build;
    private String changelog;
    private String install_url;
    private String update_url;
    private Binary binary;

    public String getVersion() {
        return version;
    }

    public String getBuild() {
        return build;
    }

    public String getChangelog() {
        return changelog;
    }

    public String getInstall_url() {
        return install_url;
    }

    public String getUpdate_url() {
        return update_url;
    }

    public Binary getBinary() {
        return binary;
    }

    public static class Binary {
        /**
         * Kept as a long so that sizes beyond the int range still fit.
         */
        private long fsize;

        public long getFsize() {
            return fsize;
        }
    }
}
