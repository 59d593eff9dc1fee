/*
 * Profile edit parameters: nickname and photo strings, carried with the inherited uid and
 * login_token.
 */
package com.yd.jzgcxx.param;

public class EditInfoParam extends UserParam {

    private String nickname;
    private String photo;

    public EditInfoParam(String nickname, String photo) {
        this.nickname = nickname;
        this.photo = photo;
    }
}
