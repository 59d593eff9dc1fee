/*
 * Mirrors the reply listing the user's own comments: BaseBean's code and msg, then data.list of
 * read-only entries. Each entry has BookCommentModel's comment fields plus name, which the book
 * comment entry lacks, so the two types are not interchangeable.
 */
package com.yd.jzgcxx.model;

import java.util.List;

/**
 * 我的书评, reply of NovelIndex/v13
 */
public class ReviewListModel extends BaseBean {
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
            private String photo;
            /**
             * score is a string, as in BookCommentModel, so any numeric use needs a conversion.
             */
            private String score;
            private String nickname;
            private String content;
            private String name;
            private String create_time;

            public String getPhoto() {
                return photo;
            }

            public String getScore() {
                return score;
            }

            public String getNickname() {
                return nickname;
            }

            public String getContent() {
                return content;
            }

            public String getName() {
                return name;
            }

            public String getCreate_time() {
                return create_time;
            }
        }
    }
}
