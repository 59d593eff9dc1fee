/*
 * Read-only mirror of the banner reply, three levels deep: a top-level code, a data block with one
 * shared domain, and the list of banner entries. It declares code itself instead of extending
 * BaseBean, so this reply has no msg.
 */
package com.yd.jzgcxx.model;

import java.util.List;

/**
 * 轮播图, reply of NovelBanner/v1/: image = domain + img, page = domain + address
 */
public class BookBannerBean {
    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String domain;
        /**
         * Stays null, not empty, when the reply omits the list, because nothing here initialises
         * it; check before iterating.
         */
        private List<ListBean> list;

        public String getDomain() {
            return domain;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String img;
            private String skip;
            private String title;
            private String address;

            public String getImg() {
                return img;
            }

            public String getSkip() {
                return skip;
            }

            public String getTitle() {
                return title;
            }

            public String getAddress() {
                return address;
            }
        }
    }
}
