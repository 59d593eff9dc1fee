/*
 * Mirrors the home page reply: BaseBean's code and msg, then a data block whose single list object
 * holds two book lists, best and new. BookBean also carries a sel flag and two setters, so its
 * objects can be changed after parsing.
 */
package com.yd.jzgcxx.model;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * 书城首页, reply of NovelIndex/v1; BookBean is also the bookshelf item
 */
public class BookHomeBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private ListBean list;

        public ListBean getList() {
            return list;
        }

        public static class ListBean {
            private List<BookBean> best;
            /**
             * new is a Java keyword and cannot name a field, so Gson's SerializedName maps the
             * reply's new key onto newX; without the annotation newX would stay null.
             */
            @SerializedName("new")
            private List<BookBean> newX;

            public List<BookBean> getBest() {
                return best;
            }

            public List<BookBean> getNewX() {
                return newX;
            }

            public static class BookBean {
                private String id;
                private String name;
                private String author;
                private String cover;
                private String status;
                private String pdf_url;
                /**
                 * False on every parsed book unless the reply sets it. setSel changes it on the
                 * shared object, so every list holding the same BookBean sees the change.
                 */
                private boolean sel;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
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

                public String getStatus() {
                    return status;
                }

                public String getPdf_url() {
                    return pdf_url;
                }

                public boolean isSel() {
                    return sel;
                }

                public void setSel(boolean sel) {
                    this.sel = sel;
                }
            }
        }
    }
}
