/*
 * Mirrors the book comment reply: BaseBean's code and msg, then data.list of comment entries. Each
 * entry keeps score and create_time as strings, unparsed, so any number or date handling falls to
 * the caller.
 */
package com.yd.jzgcxx.model;

import java.util.List;

/**
 * 书评, reply of NovelIndex/v8; its ListBean is also BookDetailModel's comment
 */
public class BookCommentModel extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * BookDetailModel uses this type for its comments, so adding or renaming a field here
         * changes how both replies are parsed.
         */
        public static class ListBean {
            private String nickname;
            private String photo;
            private String score;
            private String content;
            private String create_time;

            public String getNickname() {
                return nickname;
            }

            public String getPhoto() {
                return photo;
            }

            public String getScore() {
                return score;
            }

            public String getContent() {
                return content;
            }

            public String getCreate_time() {
                return create_time;
            }
        }
    }
}
