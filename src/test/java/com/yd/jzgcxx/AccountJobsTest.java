/*
 * Robolectric tests of the account flows reached from the 我的 tab: login, registration, logout,
 * profile edits, the user's own records, the policy page, ended sessions and 401 replies, plus a
 * few APIManager calls. Each test first calls mine(), which stores the activity controller in
 * main; frag(), view() and the other helpers read that controller, so mine() must come first. Rows
 * on 我的 are tapped, the intent they start is built as an activity by next(), and a return to 我的 is
 * played by pausing and resuming main, then waiting for the fragment to show the expected name.
 */
package com.yd.jzgcxx;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;


import com.yd.common.Global;
import com.yd.common.network.MyAsyncHttpClient;
import com.yd.common.network.XBJsonResponse;
import com.yd.common.ui.MyRatingBar;
import com.yd.common.utils.SPrefUtil;
import com.yd.jzgcxx.activity.BoughtBooksActivity;
import com.yd.jzgcxx.activity.MainActivity;
import com.yd.jzgcxx.activity.PayRecordActivity;
import com.yd.jzgcxx.activity.ReviewActivity;
import com.yd.jzgcxx.activity.ReviewListActivity;
import com.yd.jzgcxx.activity.SettingActivity;
import com.yd.jzgcxx.activity.account.LoginActivity;
import com.yd.jzgcxx.activity.web.BannerWebViewActivity;
import com.yd.jzgcxx.api.APIManager;
import com.yd.jzgcxx.fragment.EBookMineFragment;
import com.yd.jzgcxx.model.BannerModel;
import com.yd.jzgcxx.model.UserBean;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AccountJobsTest extends AppTestSupport {
    ActivityController<MainActivity> main;

    /** The app's start, on the 我的 tab. */
    MainActivity mine() {
        // setup() runs create, start and resume, so the tab views exist before the 我的 tab is
        // clicked.
        main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        main.get().findViewById(R.id.main_tab_mine).performClick();
        return main.get();
    }

    EBookMineFragment frag() {
        // Found by type among the manager's fragments; the result is null if the tab has not
        // created it yet, and view() would then throw.
        for (Fragment f : main.get().getSupportFragmentManager().getFragments())
            if (f instanceof EBookMineFragment) return (EBookMineFragment) f;
        return null;
    }

    View view(int id) {
        // Only the fragment's own views are searched, not the whole activity.
        return frag().getView().findViewById(id);
    }

    String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    void logOut() throws Exception {
        // tv_right shows 退出登录 while logged in; the click makes the confirm dialog, which is read
        // from the non-public alertDialog field by reflection so that its 确定 button can be
        // clicked.
        click(view(R.id.tv_right));
        Field f = EBookMineFragment.class.getDeclaredField("alertDialog");
        f.setAccessible(true);
        click(((Dialog) f.get(frag())).findViewById(R.id.btn_ok));
    }

    static String uid() {
        // Empty when no user is logged in; the tests compare with "" to check a logout.
        return (String) SPrefUtil.Function.getData("U_UID", "");
    }

    /** Taps a 我的 row and builds the screen it opens. */
    <T extends Activity> T tap(int row, Class<T> screen) throws Exception {
        click(view(row));
        return next(screen);
    }

    /** Back on 我的 after another screen. */
    void back(Callable<Boolean> until) throws Exception {
        // Pausing and resuming runs whatever 我的 does on resume, as after returning from another
        // screen; waitFor then polls until the condition holds.
        main.pause().resume();
        waitFor(until);
    }

    Callable<Boolean> name(String name) {
        // A Callable, so waitFor reads the name label again on each poll.
        return () -> name.equals(text(R.id.ft_ebookmine_tv_name));
    }

    LoginActivity loginScreen(String phone, String password) throws Exception {
        // While logged out this row opens the login screen; logged in it opens PayRecordActivity,
        // as recordsAreTheUsersOwn shows.
        LoginActivity login = tap(R.id.ft_ebookmine_tv_xfjl, LoginActivity.class);
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        return login;
    }

    void logIn(String phone, String name) throws Exception {
        // logIn always uses the password 123456.
        final LoginActivity login = loginScreen(phone, "123456");
        click(login.findViewById(R.id.tv_login));
        waitFor(() -> login.isFinishing());
        shadowOf(login).getNextStartedActivity(); // the main screen it opens as a task root
        back(name(name));
    }

    int rows(final Activity list, final int least) throws Exception {
        final RecyclerView rv = (RecyclerView) list.findViewById(R.id.rv_list);
        // least is a lower bound: the wait ends the first time the adapter holds that many rows,
        // and the 500 ms pause lets later rows arrive before the count is read. A caller asserting
        // an exact count therefore also catches extra rows; with least 0 the wait passes at once
        // and only the pause guards.
        waitFor(() -> rv.getAdapter().getItemCount() >= least);
        pause(500);
        return rv.getAdapter().getItemCount();
    }

    /** J19: an empty field and a wrong password are refused; the right one keeps the user, and 我的 shows them. */
    @Test
    public void loginKeepsTheUserAndMineShowsTheProfile() throws Exception {
        mine();
        // Before any login the fragment shows 未登录 and hides the logout label.
        assertEquals("未登录", text(R.id.ft_ebookmine_tv_name));
        assertEquals(View.GONE, view(R.id.tv_right).getVisibility());
        // The empty password is checked right after the click, without waiting, so the refusal
        // must come before any request.
        final LoginActivity login = loginScreen("13800000001", "");
        click(login.findViewById(R.id.tv_login));
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        ((EditText) login.findViewById(R.id.et_password)).setText("654321");
        click(login.findViewById(R.id.tv_login));
        // A wrong password needs the server's answer, so the toast is awaited, and U_UID must
        // still be empty afterwards.
        waitForToast("账号或密码错误");
        assertEquals("", uid());
        // This login screen is finished by hand so that logIn can open a new one from 我的.
        login.finish();
        logIn("13800000001", "书友小林");
        // This phone logs in as uid 1001, and a non-empty TOKEN is stored with it.
        assertEquals("1001", uid());
        assertTrue(((String) SPrefUtil.Function.getData("TOKEN", "")).length() > 0);
        assertEquals("退出登录", text(R.id.tv_right));
    }

    /** J19: a new user registers from the login screen (APIManager), is logged in, and has no records. */
    @Test
    public void registerThenTheNewUserIsLoggedIn() throws Exception {
        mine();
        final LoginActivity login = loginScreen("13900000009", "abc123");
        // Registration starts from the login screen with the same phone and password fields filled
        // in.
        click(login.findViewById(R.id.tv_register));
        waitFor(() -> login.isFinishing());
        // The expected name 书友0009 ends in the last four digits of 13900000009.
        back(name("书友0009"));
        // Uids 1001 and 1002 belong to existing users, so the new one must be larger.
        assertTrue(Integer.parseInt(uid()) > 1002);
        // With least 0 only the pause in rows() gives records time to appear, so this asserts that
        // none do.
        assertEquals(0, rows(tap(R.id.ft_ebookmine_tv_xfjl, PayRecordActivity.class), 0));
    }

    /** J18: logout asks, clears the user, shows 未登录, and the next row asks to log in. */
    @Test
    public void logoutClearsTheUser() throws Exception {
        mine();
        logIn("13800000002", "阅读者阿青");
        logOut();
        assertEquals("", uid());
        assertEquals("未登录", text(R.id.ft_ebookmine_tv_name));
        assertEquals(View.GONE, view(R.id.tv_right).getVisibility());
        // After logout the next row tapped must start LoginActivity; next() inside tap asserts the
        // class.
        tap(R.id.ft_ebookmine_tv_gmds, LoginActivity.class);
    }

    /** J20: settings shows the profile, saves a new nickname and uploads a picked avatar; 我的 then shows them. */
    @Test
    public void settingsChangeNicknameAndAvatar() throws Exception {
        mine();
        logIn("13800000002", "阅读者阿青");
        final SettingActivity set = tap(R.id.ft_ebookmine_tv_name, SettingActivity.class);
        final EditText name = (EditText) set.findViewById(R.id.et_name);
        // The nickname field is filled from the server, so its text is awaited before it is
        // changed.
        waitFor(() -> "阅读者阿青".equals(name.getText().toString()));
        File photo = new File(set.getCacheDir(), "pick.png");
        // A one-colour 40x40 PNG is written to the cache folder to act as the picked image.
        android.graphics.Bitmap bm = android.graphics.Bitmap.createBitmap(40, 40, android.graphics.Bitmap.Config.ARGB_8888);
        bm.eraseColor(0xFF3366CC);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bm.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        name.setText("阿青二号");
        click(set.findViewById(R.id.civ_header));
        // The nickname is changed before the avatar pick; the picker's intent is answered with
        // RESULT_OK and the file's Uri, and one 修改成功 toast is awaited for both.
        shadowOf(set).receiveResult(shadowOf(set).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        waitForToast("修改成功");
        set.finish();
        back(name("阿青二号"));
        // The avatar kept in prefs_util must end in uploads/avatar/1002_ plus digits and .jpg,
        // where 1002 is this user's uid.
        assertTrue(main.get().getSharedPreferences("prefs_util", 0).getString("avatar", "").matches("http://.*/uploads/avatar/1002_\\d+\\.jpg"));
    }

    /** J22-J24: a buyer sees their own payments, bought books and reviews; another user sees only theirs. */
    @Test
    public void recordsAreTheUsersOwn() throws Exception {
        // Both purchases exist on the backend before the app starts, so the lists load them when
        // first opened.
        backend.buy("1001", "101", "35.00");
        backend.buy("1001", "202", "18.00");
        mine();
        logIn("13800000001", "书友小林");
        PayRecordActivity paid = tap(R.id.ft_ebookmine_tv_xfjl, PayRecordActivity.class);
        assertEquals(2, rows(paid, 2));
        // Row 0 holds the 18.00 purchase, the second one made, shown as a negative amount in 元.
        assertEquals("-18.00元", text(row((RecyclerView) paid.findViewById(R.id.rv_list), 0), R.id.tv_price));
        BoughtBooksActivity bought = tap(R.id.ft_ebookmine_tv_gmds, BoughtBooksActivity.class);
        assertEquals("购买的书", ((TextView) bought.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(2, rows(bought, 2));
        // One review by uid 1001 exists with no setup in this test.
        assertEquals(1, rows(tap(R.id.ft_ebookmine_tv_wdsp, ReviewListActivity.class), 1));
        logOut();
        logIn("13800000002", "阅读者阿青");
        // The second user sees none of the first user's books but has one review of their own.
        assertEquals(0, rows(tap(R.id.ft_ebookmine_tv_gmds, BoughtBooksActivity.class), 0));
        assertEquals(1, rows(tap(R.id.ft_ebookmine_tv_wdsp, ReviewListActivity.class), 1));
        // newInstance starts the review screen for book 101 from main; next() builds it from the
        // intent it started.
        ReviewActivity.newInstance(main.get(), "101");
        final ReviewActivity r = next(ReviewActivity.class);
        ((MyRatingBar) r.findViewById(R.id.rb)).setSelectedNumber(5);
        ((EditText) r.findViewById(R.id.et_content)).setText("新写的书评");
        // The screen finishes once the 5-star review is accepted.
        click(r.findViewById(R.id.tv_submit));
        waitFor(() -> r.isFinishing());
        ReviewListActivity reviews = tap(R.id.ft_ebookmine_tv_wdsp, ReviewListActivity.class);
        // The list grows from 1 to 2, and row 0 holds the new review.
        assertEquals(2, rows(reviews, 2));
        RecyclerView rv = (RecyclerView) reviews.findViewById(R.id.rv_list);
        assertEquals("新写的书评", text(row(rv, 0), R.id.tv_content));
    }

    /** J25: the 隐私政策 row opens the page with its title. */
    @Test
    public void privacyRowOpensThePolicyPage() throws Exception {
        mine();
        logIn("13800000001", "书友小林");
        BannerWebViewActivity web = tap(R.id.ft_ebookmine_tv_wdbj, BannerWebViewActivity.class);
        assertEquals("隐私政策", ((TextView) web.findViewById(R.id.tv_title)).getText().toString());
        // The WebView's last loaded address must be the policy page on the API host.
        assertEquals("http://api.booksite.example/news/agreement.php", shadowOf((android.webkit.WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    /** J19 (F32): a login elsewhere ends the app's session; 我的 then counts the user as logged out. */
    @Test
    public void endedSessionLogsOut() throws Exception {
        mine();
        logIn("13800000001", "书友小林");
        final Object[] got = new Object[1];
        // A second login for the same phone through APIManager succeeds with a UserBean and ends
        // the session the app holds.
        APIManager.getInstance().toLogin(main.get(), "13800000001", "123456", new APIManager.APIManagerInterface.common_object<UserBean>() {
            public void Success(Context c, UserBean u) { got[0] = u; }
            public void Failure(Context c, JSONObject e) { got[0] = e; }
        });
        waitFor(done(got));
        assertTrue(got[0] instanceof UserBean);
        // Back on 我的 the fragment shows 未登录, and U_UID is cleared.
        back(name("未登录"));
        assertEquals("", uid());
        tap(R.id.ft_ebookmine_tv_xfjl, LoginActivity.class);
    }

    /** APIManager's public calls as written: an SMS code is sent, a reset without it is refused, banners and the ad switch load. */
    @Test
    public void apiManagerPublicCalls() throws Exception {
        MainActivity m = mine();
        // One slot per call; done() waits until all four are set, so each callback fills its slot
        // on success and on failure.
        final Object[] got = new Object[4];
        APIManager api = APIManager.getInstance();
        api.getVericode(m, "13800000002", 2, new APIManager.APIManagerInterface.common_object() {
            public void Success(Context c, Object d) { got[0] = d; }
            public void Failure(Context c, JSONObject e) { got[0] = "fail"; }
        });
        // The code "x" is wrong, so the reset must fail with 验证码错误.
        api.forgetPassword(m, "13800000002", "654321", "x", "654321", new APIManager.APIManagerInterface.common_object() {
            public void Success(Context c, Object d) { got[1] = "ok"; }
            public void Failure(Context c, JSONObject e) { got[1] = e.optString("msg"); }
        });
        api.getBanner(m, new APIManager.APIManagerInterface.common_list<BannerModel>() {
            public void Success(Context c, List<BannerModel> d) { got[2] = d; }
            public void Failure(Context c, JSONObject e) { got[2] = "fail"; }
        });
        api.getAdShow(m, new APIManager.APIManagerInterface.common_object<String>() {
            public void Success(Context c, String d) { got[3] = d; }
            public void Failure(Context c, JSONObject e) { got[3] = "fail"; }
        });
        waitFor(done(got));
        assertTrue(got[0] instanceof JSONObject);
        assertEquals("验证码错误", got[1]);
        assertTrue(((List<?>) got[2]).size() > 0);
        // The ad switch comes back as a string that must contain 101.
        assertTrue(((String) got[3]).contains("101"));
    }

    /** XBJsonResponse: a 401 reply clears the user, closes the screens and opens login. */
    @Test
    public void code401LogsOutAndOpensLogin() throws Exception {
        MainActivity m = mine();
        logIn("13800000001", "书友小林");
        final Object[] got = new Object[1];
        // A login_token of "ended" must get a 401 reply for uid 1001.
        MyAsyncHttpClient.post(m, Global.HeaderHOST + "/api/Index/indexWheel", new JSONObject().put("uid", "1001").put("login_token", "ended"), new XBJsonResponse(m) {
            public void onMySuccess(JSONObject r, int code) { got[0] = code; }
            public void onMyFailure(JSONObject r, int code) { got[0] = code; }
        });
        waitFor(done(got));
        assertEquals(401, got[0]);
        assertEquals("", uid());
        // After the 401 the activity is finishing, U_UID is empty and LoginActivity is the next
        // screen started.
        assertTrue(m.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(m).getNextStartedActivity().getComponent().getClassName());
    }

    static Callable<Boolean> done(Object[] got) {
        // True once no slot of got is null; a callback that stores null would never end the wait,
        // which then fails at waitFor's 15 s limit.
        return () -> !java.util.Arrays.asList(got).contains(null);
    }
}
