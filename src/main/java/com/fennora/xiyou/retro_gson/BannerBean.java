/*
 * Wraps the banner reply as a status and a list of DataBean entries, each giving id, picture
 * address, link and title. The getters are the only way to read them, and an unfilled list is null
 * rather than empty.
 */
package com.fennora.xiyou.retro_gson;

import java.util.List;

/**
 * Reply of the home banner list: picture, link and title of each banner.
 */
public class BannerBean {

    private int status;
    private String msg;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int id;
        private String pic;
        private String url;
        private String title;

        public int getId() {
            return id;
        }

        public String getPic() {
            return pic;
        }

        public String getUrl() {
            return url;
        }

        public String getTitle() {
            return title;
        }
    }
}
