/*
 * Carries the id and cid strings together with the uid and login_token inherited from UserParam.
 */
package com.yd.jzgcxx.param;

public class BookJoinBookrackParm  extends UserParam {

    private String id;
    private String cid;

    //确认加入书架

    public BookJoinBookrackParm(String id, String cid) {
        this.id = id;
        this.cid = cid;
    }
}
