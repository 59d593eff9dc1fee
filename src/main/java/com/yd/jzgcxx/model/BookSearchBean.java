/*
 * Mirrors the search reply: BaseBean's code and msg, then a data block with the page count, an ids
 * string, the matching books in list, and entries of the recommendation reply's type in list_data.
 * The book entries have BookRankBean's fields except author, and they carry shelf, buy and status
 * as ints. shelf and status have setters, so a caller can change them on a parsed entry.
 */
package com.yd.jzgcxx.model;

import java.util.List;

/**
 * 搜索结果, reply of NovelIndex/v4
 */
public class BookSearchBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Total pages reported by the reply; it stays 0 when the key is absent, since nothing here
         * sets a default.
         */
        private int pageAll;
        private String ids;
        private List<ListBean> list;
        /**
         * Typed as RecommendModel's entry, so changing that class changes how this list is parsed.
         */
        private List<RecommendModel.DataBean.ListBean> list_data;

        public int getPageAll() {
            return pageAll;
        }

        public String getIds() {
            return ids;
        }

        public List<ListBean> getList() {
            return list;
        }

        public List<RecommendModel.DataBean.ListBean> getList_data() {
            return list_data;
        }

        public static class ListBean {
            private String id;
            private String name;
            private String cover;
            private String info;
            private String major;
            private String nominated_party;
            private String number;
            private String year;
            private String f_price;
            private String price;
            private String pdf_url;
            /**
             * shelf, buy and status are ints here, while BookRankBean keeps shelf and buy as
             * strings, so code copying between the two types must convert them.
             */
            private int shelf;
            private int buy;
            private int status;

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

            public String getPdf_url() {
                return pdf_url;
            }

            public int getShelf() {
                return shelf;
            }

            public void setShelf(int shelf) {
                this.shelf = shelf;
            }

            public int getBuy() {
                return buy;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }
        }
    }
}
