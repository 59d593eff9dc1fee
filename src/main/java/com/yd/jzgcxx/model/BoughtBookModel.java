/*
 * Mirrors the purchased books reply: BaseBean's code and msg, then data.list of read-only entries
 * with id, name, author, cover and info strings. Unlike the list and search replies, these entries
 * carry no price, shelf or status fields, so nothing here records a book's state beyond its
 * description.
 */
package com.yd.jzgcxx.model;

import java.util.List;

/**
 * 已购书籍, reply of NovelIndex/v12
 */
public class BoughtBookModel extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String id;
            private String name;
            private String author;
            private String cover;
            private String info;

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

            public String getInfo() {
                return info;
            }
        }
    }
}
