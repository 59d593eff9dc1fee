/*
 * Comment submission parameters: book id, content and score are all held as strings, plus the
 * inherited user fields.
 */
package com.yd.jzgcxx.param;

public class BookAddCommentParam extends UserParam {


    private String id;
    private String content;
    private String score;

    public BookAddCommentParam(String id, String content, String score) {
        this.id = id;
        this.content = content;
        this.score = score;
    }
}
