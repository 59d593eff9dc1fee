/*
 * Mirrors the recommendation reply: BaseBean's code and msg, then a data block with the page count
 * pageAll and a list of books with id, name, author, cover and is_level strings. BookSearchBean
 * reuses ListBean for its list_data, so a change here also changes how that reply is parsed.
 */
package com.yd.jzgcxx.model;

import java.util.List;

/**
 * 推荐 (换一换), reply of NovelIndex/v5
 */
public class RecommendModel extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Stays 0 when the reply omits it.
         */
        private int pageAll;
        private List<ListBean> list;

        public int getPageAll() {
            return pageAll;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String id;
            private String name;
            private String author;
            private String cover;
            private String is_level;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getAuthor() {
                return author;
            }

            public String getCover() {
                return cover;
            }

            public String getIs_level() {
                return is_level;
            }
        }
    }
}
