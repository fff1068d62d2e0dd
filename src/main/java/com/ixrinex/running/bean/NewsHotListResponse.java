/*
 * Holds a list response: a success flag, name, subtitle, update time string and a list of
 * NewsHotListItem entries, each with a title, hot value, two link strings and an index. Both
 * classes are plain data with getters, setters and toString.
 */
package com.ixrinex.running.bean;

import java.util.List;

public class NewsHotListResponse {

    private boolean success;
    private String name;
    private String subtitle;
    private String update_time;
    /**
     * Null until set; callers should check it before iterating.
     */
    private List<NewsHotListItem> data;

    public List<NewsHotListItem> getData() {
        return data;
    }

    public String getName() {
        return name;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setData(List<NewsHotListItem> data) {
        this.data = data;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    @Override
    public String toString() {
        // Output begins with WbHotListResponse{ rather than the class name, and data is printed
        // through List.toString, which calls each item's toString.
        return "WbHotListResponse{" +
                "success=" + success +
                ", name='" + name + '\'' +
                ", subtitle='" + subtitle + '\'' +
                ", update_time='" + update_time + '\'' +
                ", data=" + data +
                '}';
    }

    /**
     * Static nested class, so an item can be built without an enclosing response.
     */
    public static class NewsHotListItem {

        private String title;
        private String hot;
        private String url;
        private String mobil_url;
        /**
         * Primitive int, so it reads 0 when never set and cannot tell a missing value from zero.
         */
        private int index;

        public String getHot() {
            return hot;
        }

        public int getIndex() {
            return index;
        }

        public String getMobil_url() {
            return mobil_url;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public void setHot(String hot) {
            this.hot = hot;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public void setMobil_url(String mobil_url) {
            this.mobil_url = mobil_url;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        @Override
        public String toString() {
            // Prefix here is WbHotListItem{; log searches must use it.
            return "WbHotListItem{" +
                    "title='" + title + '\'' +
                    ", hot='" + hot + '\'' +
                    ", url='" + url + '\'' +
                    ", mobil_url='" + mobil_url + '\'' +
                    ", index=" + index +
                    '}';
        }
    }
}
