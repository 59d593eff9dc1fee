/*
 * Mirrors the book detail reply, which has no code or msg here because the class does not extend
 * BaseBean. The data block wraps a single ListBean rather than a list. That entry holds the book's
 * descriptive strings, its comments as BookCommentModel entries, and two values that can be
 * changed in place, status and shelf. comment_count is a string kept apart from the comment list,
 * so the list's size need not equal it.
 */
package com.yd.jzgcxx.model;

import java.util.List;

/**
 * 书籍详情, reply of NovelIndex/v6 (data.list is one object)
 */
public class BookDetailModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Typed as a single ListBean, so the reply must send an object under this key, not an
         * array.
         */
        private ListBean list;

        public ListBean getList() {
            return list;
        }

        public static class ListBean {
            private String name;
            private String synopsis;
            private String author;
            private String info;
            private String major;
            private String nominated_party;
            private String number;
            private String year;
            /**
             * Reuses the entry type of the comment list reply, so these entries have the same five
             * fields as that list.
             */
            private List<BookCommentModel.DataBean.ListBean> comment;
            private String comment_count;
            private String free_content;
            private String cover;
            private String type;
            private int status;
            private String shelf;
            private String pdf_url;

            public String getName() {
                return name;
            }

            public String getSynopsis() {
                return synopsis;
            }

            public String getAuthor() {
                return author;
            }

            public String getInfo() {
                return info;
            }

            public String getMajor() {
                return major;
            }

            public String getNominated_party() {
                return nominated_party;
            }

            public String getNumber() {
                return number;
            }

            public String getYear() {
                return year;
            }

            public List<BookCommentModel.DataBean.ListBean> getComment() {
                return comment;
            }

            public String getComment_count() {
                return comment_count;
            }

            public String getFree_content() {
                return free_content;
            }

            public String getCover() {
                return cover;
            }

            public String getType() {
                return type;
            }

            public int getStatus() {
                return status;
            }

            /**
             * status and shelf are the only fields with setters, so a caller can change them on an
             * already parsed book without another request.
             */
            public void setStatus(int status) {
                this.status = status;
            }

            public String getShelf() {
                return shelf;
            }

            public void setShelf(String shelf) {
                this.shelf = shelf;
            }

            public String getPdf_url() {
                return pdf_url;
            }
        }
    }
}
