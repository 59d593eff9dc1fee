package com.yd.jzgcxx.model;

import java.util.List;

/**
 * 消费记录, reply of NovelIndex/v14
 */
public class PayRecordModel {
    private String code;
    private String msg;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String name;
            private String money;
            private String paytype;
            private String create_time;

            public String getName() {
                return name;
            }

            public String getMoney() {
                return money;
            }

            public String getPaytype() {
                return paytype;
            }

            public String getCreate_time() {
                return create_time;
            }
        }
    }
}
