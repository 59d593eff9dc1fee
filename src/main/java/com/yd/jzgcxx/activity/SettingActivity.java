/*
 * Shows and edits the user's nickname and avatar. init() asks "Member/v1/" for the profile and
 * keeps the avatar address in photo. Saving posts the typed nickname with photo to "UserEdit/v1/".
 * Tapping the avatar opens a picker; the picked image is copied to the cache, compressed and
 * posted to "MemberUploads/v1/", and the returned address is then saved the same way. Only a "101"
 * reply from "UserEdit/v1/" makes the new address current and writes the nickname and avatar to
 * preferences.
 */
package com.yd.jzgcxx.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.yd.common.PrefsUtil;
import com.yd.common.custom.CircleImageView;
import com.yd.common.ui.BaseActivity;
import com.yd.common.utils.ImageUtils;
import com.yd.jzgcxx.R;
import com.yd.jzgcxx.model.BaseBean;
import com.yd.jzgcxx.model.MinePersonBean;
import com.yd.jzgcxx.param.EditInfoParam;
import com.yd.jzgcxx.param.PersonInfoPhotoParam;
import com.yd.jzgcxx.param.UserParam;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The profile: shows avatar and nickname, saves a new nickname, and uploads a picked photo as the
 * new avatar.
 */
public class SettingActivity extends BaseActivity {
    /**
     * Request code for the picker, matched again in onActivityResult.
     */
    private static final int PICK_PHOTO = 1;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.civ_header)
    CircleImageView civHeader;
    @BindView(R.id.et_name)
    EditText etName;
    /**
     * The avatar address now in force; it stays empty until the profile reply sets it.
     */
    String photo = "";
    /**
     * The address sent by the last save(); it is copied to photo only when that save succeeds.
     */
    private String newPhoto;

    @Override
    protected int loadLayout() {
        return R.layout.activity_setting;
    }

    @Override
    protected void init() {
        super.init();
        tvTitle.setText("个人资料");
        tvRight.setText("保存");
        // The logo shows until the profile reply loads the real avatar.
        civHeader.setImageResource(R.mipmap.logo);
        Post("Member/v1/", new PersonInfoPhotoParam("1"), MinePersonBean.class);
    }

    @Override
    public void onSuccess(String url, Object bean) {
        super.onSuccess(url, bean);
        switch (url) {
            case "Member/v1/":
                MinePersonBean person = (MinePersonBean) bean;
                if (person.getCode().equals("101")) {
                    // Kept so that a save without a new picture resends the current avatar.
                    photo = person.getData().getPhoto();
                    etName.setText(person.getData().getNickname());
                    GlideCircle(photo, civHeader);
                } else {
                    ToastInfo(person.getMsg());
                }
                break;
            case "MemberUploads/v1/":
                UploadBean upload = (UploadBean) bean;
                if (upload.getCode().equals("101")) {
                    // An upload alone changes nothing; the new address takes effect only through
                    // this save.
                    save(upload.data.url);
                } else {
                    ToastInfo(upload.getMsg());
                }
                break;
            case "UserEdit/v1/":
                BaseBean baseBean = (BaseBean) bean;
                if (baseBean.getCode().equals("101")) {
                    // newPhoto belongs to the request just answered: after an upload it is the
                    // uploaded address, and after a plain save it equals photo.
                    photo = newPhoto;
                    // Stored under "username" and "avatar" in preferences.
                    PrefsUtil.setString(this, "username", etName.getText().toString().trim());
                    PrefsUtil.setString(this, "avatar", photo);
                    GlideCircle(photo, civHeader);
                    ToastInfo("修改成功");
                } else {
                    ToastInfo(baseBean.getMsg());
                }
                break;
        }
    }

    void save(String photoUrl) {
        String nickname = etName.getText().toString().trim();
        // This check also applies after an upload, in which case the uploaded address is not sent.
        if (nickname.isEmpty()) {
            ToastInfo("请输入昵称");
            return;
        }
        // Set before the post so the success branch knows which address was sent.
        newPhoto = photoUrl;
        Post("UserEdit/v1/", new EditInfoParam(nickname, photoUrl), BaseBean.class);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returns on a cancelled pick, on another request code, or on a result without an image
        // Uri.
        if (requestCode != PICK_PHOTO || resultCode != RESULT_OK || data == null || data.getData() == null)
            return;
        // The picked image is copied to a file first, because compressImage works on paths.
        File picked = new File(getCacheDir(), "picked");
        // FileOutputStream truncates the cache file, so each pick replaces the last one; both
        // streams close when the block ends, even on error.
        try (InputStream in = getContentResolver().openInputStream(data.getData());
             OutputStream out = new FileOutputStream(picked)) {
            byte[] buf = new byte[8192];
            // read returns -1 at the end of the stream, which ends the loop.
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        } catch (Exception e) {
            // Any failure while copying, including a stream that cannot be opened, stops here
            // before any upload.
            ToastInfo("读取图片失败");
            return;
        }
        // The compressed copy goes to avatar.jpg in the cache; the returned path is checked next.
        File avatar = new File(ImageUtils.compressImage(picked.getPath(), new File(getCacheDir(), "avatar.jpg").getPath()));
        // No file at the returned path means there is nothing to upload.
        if (!avatar.exists()) {
            ToastInfo("读取图片失败");
            return;
        }
        // The loading overlay is shown only for the upload.
        showBlackLoading();
        Post("MemberUploads/v1/", new UploadParam(avatar), UploadBean.class);
    }

    @OnClick({R.id.iv_back, R.id.tv_right, R.id.civ_header})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:
                // Saves the nickname with the current avatar address.
                save(photo);
                break;
            case R.id.civ_header:
                // The chosen image comes back through onActivityResult with PICK_PHOTO.
                startActivityForResult(new Intent(Intent.ACTION_PICK).setType("image/*"), PICK_PHOTO);
                break;
        }
    }

    /**
     * The avatar upload: CallServer sends a File field as a file part, with uid and token.
     */
    static class UploadParam extends UserParam {
        /**
         * The compressed avatar file.
         */
        File file;

        UploadParam(File file) {
            this.file = file;
        }
    }

    /**
     * Reply of the upload: data.url is the address of the stored picture.
     */
    static class UploadBean extends BaseBean {
        Data data;

        static class Data {
            /**
             * The address that save() sends as the new avatar.
             */
            String url;
        }
    }
}
