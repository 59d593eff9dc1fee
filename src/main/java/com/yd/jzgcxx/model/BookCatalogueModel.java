/*
 * Mirrors the chapter catalogue reply: BaseBean's code and msg, then a data block with the book's
 * sid, a buy flag held as an int, and the chapter list. Every field is read-only except sid, which
 * setSid lets a caller overwrite on a parsed object.
 */
package com.yd.jzgcxx.model;

import java.util.List;

/**
 * 章节目录, reply of NovelIndex/v16
 */
public class BookCatalogueModel extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int buy;
        private int sid;
        private List<ListBean> list;

        public int getBuy() {
            return buy;
        }

        public int getSid() {
            return sid;
        }

        public void setSid(int sid) {
            this.sid = sid;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String id;
            private String title;
            private String catalog;
            private String type;
            /**
             * status is an int here while type stays a string, so the two are compared in
             * different ways.
             */
            private int status;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getCatalog() {
                return catalog;
            }

            public String getType() {
                return type;
            }

            public int getStatus() {
                return status;
            }
        }
    }
}
