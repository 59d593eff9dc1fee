/*
 * Mirrors the spending record reply: BaseBean's code and msg, then data.list of entries with name,
 * money, paytype and create_time. All four are strings kept as sent, so amounts and times need
 * converting before any sum or sort. The list stays null when the reply omits it.
 */
package com.yd.jzgcxx.model;

import java.util.List;

/**
 * 消费记录, reply of NovelIndex/v14
 */
public class PayRecordModel extends BaseBean {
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
