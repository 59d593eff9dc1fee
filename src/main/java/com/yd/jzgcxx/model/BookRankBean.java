/*
 * Mirrors the book list reply: BaseBean's code and msg, then data.list of books with descriptive
 * strings, two prices, and shelf, buy and status markers. Every field is read-only except shelf
 * and status, whose setters let a caller change them on a parsed entry without another request.
 */
package com.yd.jzgcxx.model;

import java.util.List;

/**
 * 书单 (rank, free and special lists), reply of NovelIndex/v2
 */
public class BookRankBean extends BaseBean {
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
            private String cover;
            private String info;
            private String author;
            private String major;
            private String nominated_party;
            private String number;
            private String year;
            /**
             * Both prices are strings left unparsed, so any arithmetic or formatting needs a
             * conversion that can fail on a malformed value.
             */
            private String f_price;
            private String price;
            /**
             * shelf and buy are strings here but ints in BookSearchBean's entries, so one piece of
             * code cannot read both types unchanged; status is an int in both.
             */
            private String shelf;
            private String buy;
            private int status;
            private String pdf_url;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getCover() {
                return cover;
            }

            public String getInfo() {
                return info;
            }

            public String getAuthor() {
                return author;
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

            public String getF_price() {
                return f_price;
            }

            public String getPrice() {
                return price;
            }

            public String getShelf() {
                return shelf;
            }

            public void setShelf(String shelf) {
                this.shelf = shelf;
            }

            public String getBuy() {
                return buy;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getPdf_url() {
                return pdf_url;
            }
        }
    }
}
