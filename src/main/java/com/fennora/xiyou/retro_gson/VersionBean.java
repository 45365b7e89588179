package com.fennora.xiyou.retro_gson;

/**
 * Reply of the current app version and where to download it.
 */
public class VersionBean {

    private int status;
    private String msg;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int versioncode;
        private String url;

        public int getVersioncode() {
            return versioncode;
        }

        public String getUrl() {
            return url;
        }
    }
}
