/*
 * Mirrors the chapter text reply without extending BaseBean, so no code or msg is read. The text
 * sits in c_content of data.list's entries.
 */
package com.yd.jzgcxx.model;

import java.util.List;

/**
 * 章节内容, reply of NovelIndex/v17 (list holds one chapter)
 */
public class ChapterContentModel {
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
            private String c_content;

            public String getC_content() {
                return c_content;
            }
        }
    }
}
