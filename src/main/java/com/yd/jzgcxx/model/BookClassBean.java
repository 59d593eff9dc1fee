/*
 * Mirrors the category reply: BaseBean's code and msg, then data.list of read-only id and name
 * strings. The list stays null when the reply omits it.
 */
package com.yd.jzgcxx.model;

import java.util.List;

/**
 * 分类, reply of NovelIndex/v3
 */
public class BookClassBean extends BaseBean {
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

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }
    }
}
