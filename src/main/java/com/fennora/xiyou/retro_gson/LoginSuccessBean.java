package com.fennora.xiyou.retro_gson;

/**
 * Reply of the login: the user's id, the IM token and whether the profile was filled in.
 */
public class LoginSuccessBean {

    private int status;
    private String msg;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String xyopenid;
        private String rytoken;
        private int editStatus;

        public String getXyopenid() {
            return xyopenid;
        }

        public String getRytoken() {
            return rytoken;
        }

        public int getEditStatus() {
            return editStatus;
        }
    }
}
