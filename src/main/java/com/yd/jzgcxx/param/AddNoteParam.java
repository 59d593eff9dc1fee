/*
 * Parameters for adding a note: four strings set once in the constructor, plus the uid and
 * login_token inherited from UserParam.
 */
package com.yd.jzgcxx.param;

/**
 * 新增笔记
 */
public class AddNoteParam extends UserParam {

    String id;
    String cid;
    String part;
    String content;

    public AddNoteParam(String id, String cid, String part, String content) {
        this.id = id;
        this.cid = cid;
        this.part = part;
        this.content = content;
    }
}
