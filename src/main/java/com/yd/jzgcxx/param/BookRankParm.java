/*
 * Ranking query: isdata, type and cid as strings, sex and page as ints, together with the
 * inherited uid and login_token.
 */
package com.yd.jzgcxx.param;

public class BookRankParm extends UserParam {




    String isdata;
    String type;
    String cid;
    int sex;
    int page;

    public BookRankParm(String isdata, String type, String cid, int sex, int page) {
        this.isdata = isdata;
        this.type = type;
        this.cid = cid;
        this.sex = sex;
        this.page = page;
    }
}
