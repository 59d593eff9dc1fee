/*
 * Mirrors the bookshelf reply: BaseBean's code and msg, then two lists. The shelf books reuse the
 * home page BookBean, and last_data holds per, synopsis and status strings. Because list reuses
 * BookBean, a change to that class also changes how this reply is parsed.
 */
package com.yd.jzgcxx.model;

import java.util.List;

/**
 * 书架, reply of NovelIndex/v10
 */
public class BookKrackModel extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<BookHomeBean.DataBean.ListBean.BookBean> list;
        private List<LastDataBean> last_data;

        public List<BookHomeBean.DataBean.ListBean.BookBean> getList() {
            return list;
        }

        public List<LastDataBean> getLast_data() {
            return last_data;
        }

        public static class LastDataBean {
            private String id;
            private String cover;
            private String name;
            private String per;
            private String synopsis;
            /**
             * status is a string here, while BookDetailModel and BookRankBean hold it as an int,
             * so values cannot be compared across these types without conversion.
             */
            private String status;
            private String pdf_url;

            public String getId() {
                return id;
            }

            public String getCover() {
                return cover;
            }

            public String getName() {
                return name;
            }

            public String getPer() {
                return per;
            }

            public String getSynopsis() {
                return synopsis;
            }

            public String getStatus() {
                return status;
            }

            public String getPdf_url() {
                return pdf_url;
            }
        }
    }
}
