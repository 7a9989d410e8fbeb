/*
 * Drives the app's profile screens under Robolectric against in-memory server state, and asserts
 * both what each screen shows and what ends up in the server's user records. Each test logs in,
 * builds an activity, and types and clicks through helpers from AppTestBase and AccountJobsTest.
 * Where a save or load finishes later than the click, the test waits on a condition with waitFor.
 * The profile and back helpers depend on the profile page reloading its data each time it resumes,
 * so an edit made on a child screen only shows after a pause and resume.
 */
package com.melterix.enjoytimepraisebar;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.melterix.enjoytimepraisebar.activity.AreaSecond_AreaActivity;
import com.melterix.enjoytimepraisebar.activity.CompileAddressActivity;
import com.melterix.enjoytimepraisebar.activity.LoginForgetPasswordActivity;
import com.melterix.enjoytimepraisebar.activity.LoginPaswordActivity;
import com.melterix.enjoytimepraisebar.activity.MailingAddressActivity;
import com.melterix.enjoytimepraisebar.activity.MyShardActivtiy;
import com.melterix.enjoytimepraisebar.activity.SettingNewPaswordActivity;
import com.melterix.enjoytimepraisebar.activity.SettingPasWordActivity;
import com.melterix.enjoytimepraisebar.activity.SettingUserActivity;
import com.melterix.enjoytimepraisebar.activity.SettingUserPhoneActivity;
import com.melterix.enjoytimepraisebar.activity.ShardActivity;
import com.melterix.enjoytimepraisebar.activity.UserAreaActivity;
import com.melterix.enjoytimepraisebar.activity.UserDataActivity;
import com.melterix.enjoytimepraisebar.activity.UserNamesActivity;
import com.melterix.enjoytimepraisebar.activity.UserSexActivity;
import com.melterix.enjoytimepraisebar.activity.UserWeCatActivity;
import com.melterix.enjoytimepraisebar.activity.WithRegardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;


import static com.melterix.enjoytimepraisebar.AccountJobsTest.clickArea;
import static com.melterix.enjoytimepraisebar.AccountJobsTest.confirmDialog;
import static com.melterix.enjoytimepraisebar.AccountJobsTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** H1–H3, H5–H8: the profile, one-time edits, mailing address, passwords, older rows, sharing, about. */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest extends AppTestBase {

    /**
     * Looks a record up by the id field of the users collection; tests use it both to read what a
     * save stored and to set fields with addProperty before a screen acts.
     */
    private JsonObject user(String id) {
        return server.state.find("users", "id", id);
    }

    /** Opens the profile page and waits until it shows the user's name. */
    private ActivityController<UserDataActivity> profile(final String name) throws Exception {
        // setup() runs create, start and resume, but the user's data is still loading afterwards,
        // so the caller must not read fields until the wait below passes.
        final ActivityController<UserDataActivity> page = Robolectric.buildActivity(UserDataActivity.class).setup();
        // Callers pass the placeholder text when the nickname has been cleared, because that is
        // what the name row shows then.
        waitFor(() -> name.equals(text(page.get(), R.id.tv_name)));
        return page;
    }

    /** Comes back to the profile page (it reloads on resume) and waits for a text. */
    private void back(ActivityController<UserDataActivity> page, final int id, final String shown) throws Exception {
        // The pause then resume is what makes the page reload; without it the row would keep the
        // value from before the child screen saved.
        page.pause().resume();
        waitFor(() -> shown.equals(text(page.get(), id)));
    }

    // ---- H1 profile page ----

    @Test
    public void profileShowsUserAndInviterAndUploadsTheAvatar() throws Exception {
        // The expected texts follow user 2's record: the fields that are empty show their
        // placeholder texts, and the service and inviter rows show the inviting user.
        logIn("2");
        UserDataActivity page = profile("李华").get();
        assertEquals("男", text(page, R.id.tv_sex));
        assertEquals("13800000002", text(page, R.id.tv_moblie));
        assertEquals("请填写", text(page, R.id.tv_wechat));
        assertEquals("请选择", text(page, R.id.tv_area));
        assertEquals("未填写", text(page, R.id.tv_mailing_address));
        assertEquals("张明", text(page, R.id.tv_service));
        assertEquals("zhangming01", text(page, R.id.tv_inviter));
        // A long press on the servicer row copies the shown servicer name to the system clipboard,
        // which the next lines read back.
        page.findViewById(R.id.ll_servicer).performLongClick();
        ClipboardManager clipboard = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("张明", clipboard.getText().toString());

        pickPhoto(page, R.id.user_icon);
        // the photo is stored under its key, and its address on the server becomes the head image
        waitFor(() -> !user("2").get("headimg").getAsString().isEmpty());
        String url = user("2").get("headimg").getAsString();
        assertTrue(url.startsWith(server.url() + "/head/2/"));
        assertTrue(server.state.files.get(url.substring(server.url().length() + 1)).length > 0);
        waitFor(() -> "头像修改成功".equals(toast()));
    }

    // ---- H2 one-time edits ----

    @Test
    public void oneTimeEditsAreSavedAndShown() throws Exception {
        logIn("2");
        // Emptying the nickname makes the name row editable and shows the placeholder on the
        // profile, which profile() then waits for.
        user("2").addProperty("nickname", "");
        ActivityController<UserDataActivity> page = profile("请填写");

        click(page.get(), R.id.ll_name);
        UserNamesActivity name = next(page.get(), UserNamesActivity.class);
        type(name, R.id.username, "小李");
        // Saving is started by the title bar's back text and needs the dialog's confirm button;
        // the screen closes only after the save succeeds.
        click(name, R.id.title_bar_back_tvs);
        confirmDialog(R.id.base_dialog_sure);
        waitFor(name::isFinishing);
        back(page, R.id.tv_name, "小李");
        // Once a name is saved, the row is disabled, so each of these fields can be set only once.
        assertFalse(page.get().findViewById(R.id.ll_name).isEnabled());

        click(page.get(), R.id.ll_sex);
        UserSexActivity sex = next(page.get(), UserSexActivity.class);
        // The sex screen saves on a single tap, with no confirm dialog.
        click(sex, R.id.ll_sex_woman);
        waitFor(sex::isFinishing);
        back(page, R.id.tv_sex, "女");

        click(page.get(), R.id.ll_wechat);
        UserWeCatActivity wechat = next(page.get(), UserWeCatActivity.class);
        type(wechat, R.id.username, "lihua_wx");
        click(wechat, R.id.title_bar_back_tvs);
        confirmDialog(R.id.base_dialog_sure);
        waitFor(wechat::isFinishing);
        back(page, R.id.tv_wechat, "lihua_wx");

        click(page.get(), R.id.ll_area);
        UserAreaActivity provinces = next(page.get(), UserAreaActivity.class);
        clickArea(this, provinces, "广东省");
        AreaSecond_AreaActivity cities = next(provinces, AreaSecond_AreaActivity.class);
        // The city list's title bar shows the province picked on the previous screen.
        assertEquals("广东省", ((TextView) cities.findViewById(R.id.title_bar_text)).getText().toString());
        clickArea(this, cities, "深圳市");
        click(cities, R.id.title_bar_back_tvs);
        confirmDialog(R.id.base_dialog_sure);
        waitFor(cities::isFinishing);
        back(page, R.id.tv_area, "广东省 深圳市");
        // The server stores the city as a code, while the profile shows the province and city
        // names joined by a space.
        assertEquals("440300", user("2").get("city_code").getAsString());
    }

    @Test
    public void areaNeedsACityAndSavedValuesCannotChange() throws Exception {
        logIn("2");
        UserDataActivity page = profile("李华").get();
        click(page, R.id.ll_area);
        UserAreaActivity provinces = next(page, UserAreaActivity.class);
        clickArea(this, provinces, "江苏省");
        AreaSecond_AreaActivity cities = next(provinces, AreaSecond_AreaActivity.class);
        click(cities, R.id.title_bar_back_tvs);
        confirmDialog(R.id.base_dialog_sure);
        // With only a province chosen, the confirm leaves the city screen open and the record's
        // city_code stays empty.
        assertFalse(cities.isFinishing());
        assertEquals("", user("2").get("city_code").getAsString());

        // The screen is built before the record gets a value, and the save is then refused with a
        // toast; the stored value stays unchanged.
        UserWeCatActivity wechat = Robolectric.buildActivity(UserWeCatActivity.class).setup().get();
        user("2").addProperty("wechat", "lihua_wx");
        type(wechat, R.id.username, "another");
        click(wechat, R.id.title_bar_back_tvs);
        confirmDialog(R.id.base_dialog_sure);
        waitFor(() -> "微信号填写后不可修改".equals(toast()));
        assertFalse(wechat.isFinishing());
        assertEquals("lihua_wx", user("2").get("wechat").getAsString());
    }

    // ---- H3 mailing address ----

    @Test
    public void mailingAddressIsEditedWithThePickerAndShown() throws Exception {
        logIn("1");
        UserDataActivity page = profile("张明").get();
        click(page, R.id.ll_mailing_address);
        CompileAddressActivity edit = next(page, CompileAddressActivity.class);
        click(edit, R.id.title_bar_back_tvs);
        // The checks run in order, recipient name first and then phone, and each toast appears at
        // once, so no waitFor is needed.
        assertEquals("请输入收件人姓名", toast());
        type(edit, R.id.ed_address_name, "张明");
        click(edit, R.id.title_bar_back_tvs);
        assertEquals("请输入收件人电话", toast());
        type(edit, R.id.tv_address_mobile, "13800000001");
        click(edit, R.id.ll_select_address);
        // The region picker's confirm button is found by its text among the touchable views under
        // the content view; clicking it accepts the picker's current choice, which the next
        // assertion pins.
        View content = edit.findViewById(android.R.id.content);
        for (View view : content.getTouchables()) {
            if (view instanceof TextView && "确定".equals(((TextView) view).getText().toString())) {
                view.performClick();
            }
        }
        assertEquals("北京市北京市东城区", text(edit, R.id.tv_select_address));
        type(edit, R.id.tv_address_content, "长安街1号");
        click(edit, R.id.title_bar_back_tvs);
        waitFor(edit::isFinishing);

        final MailingAddressActivity shown = Robolectric.buildActivity(MailingAddressActivity.class).setup().get();
        // ll_view becomes visible only once the saved address has loaded, so reading the fields
        // earlier would see empty text.
        waitFor(() -> shown.findViewById(R.id.ll_view).getVisibility() == View.VISIBLE);
        // The shown address is the picked region followed directly by the street text.
        assertEquals("北京市北京市东城区长安街1号", text(shown, R.id.tv_select_address));
        assertEquals("13800000001", text(shown, R.id.tv_address_mobile));
    }

    // ---- H5 login password ----

    @Test
    public void changePasswordChecksInputAndOldPassword() throws Exception {
        logIn("1");
        LoginPaswordActivity change = Robolectric.buildActivity(LoginPaswordActivity.class).setup().get();
        // The checks run in this order: empty input, new passwords that differ, length or
        // characters, and last the old password on the server; only that last one needs a wait.
        click(change, R.id.sure_btn);
        assertEquals("请输入密码", toast());
        type(change, R.id.et_phone, "123456");
        type(change, R.id.ed_pasd, "abcdef");
        type(change, R.id.ed_pasd_second, "abcdeg");
        click(change, R.id.sure_btn);
        assertEquals("您输入的新密码不一致", toast());
        type(change, R.id.ed_pasd, "abc");
        type(change, R.id.ed_pasd_second, "abc");
        click(change, R.id.sure_btn);
        // "abc" has 3 characters, below the 6 to 16 range, so the check fails even though both new
        // fields match.
        assertEquals("输入密码必须是6-16位数字或字母", toast());
        type(change, R.id.et_phone, "999999");
        type(change, R.id.ed_pasd, "abcdef");
        type(change, R.id.ed_pasd_second, "abcdef");
        click(change, R.id.sure_btn);
        // 999999 is refused by the server; typing 123456 again then succeeds, and the new password
        // is stored on user 1.
        waitFor(() -> "原密码错误".equals(toast()));
        type(change, R.id.et_phone, "123456");
        click(change, R.id.sure_btn);
        waitFor(change::isFinishing);
        assertEquals("abcdef", user("1").get("password").getAsString());
    }

    @Test
    public void forgotLoginPasswordGoesThroughSmsCode() throws Exception {
        logIn("1");
        LoginPaswordActivity change = Robolectric.buildActivity(LoginPaswordActivity.class).setup().get();
        click(change, R.id.forgetpassword);
        final LoginForgetPasswordActivity forget = next(change, LoginForgetPasswordActivity.class);
        // The phone field is filled in from the logged-in user, so the test waits for it instead
        // of typing it.
        waitFor(() -> "13800000001".equals(text(forget, R.id.et_phone)));
        type(forget, R.id.ed_code, "000000");
        click(forget, R.id.regist_btn);
        waitFor(() -> "验证码错误".equals(toast()));
        click(forget, R.id.tv_time);
        // The server keeps the code under "password:" plus the phone number; reading it from there
        // lets the test type the real code after a wrong one was refused.
        waitFor(() -> server.state.smsCodes.containsKey("password:13800000001"));
        type(forget, R.id.ed_code, server.state.smsCodes.get("password:13800000001"));
        click(forget, R.id.regist_btn);
        // Checking the code is answered later, so the test waits for the next activity to be
        // started before taking it.
        waitFor(() -> shadowOf(forget).peekNextStartedActivity() != null);
        SettingNewPaswordActivity reset = next(forget, SettingNewPaswordActivity.class);
        type(reset, R.id.et_phone, "qwerty12");
        type(reset, R.id.ed_code, "qwerty12");
        click(reset, R.id.regist_btn);
        waitFor(reset::isFinishing);
        assertEquals("qwerty12", user("1").get("password").getAsString());
    }

    // ---- H6 older profile rows ----

    @Test
    public void olderRowsSaveThroughSaveUser() throws Exception {
        logIn("1");
        SettingUserActivity name = Robolectric.buildActivity(SettingUserActivity.class).setup().get();
        click(name, R.id.title_bar_back_tvs);
        assertEquals("请输入需要修改的姓名", toast());
        type(name, R.id.et_type, "张三");
        click(name, R.id.title_bar_back_tvs);
        waitFor(name::isFinishing);
        // Besides saving, this screen hands the typed name back to its caller in the result intent
        // under "name".
        assertEquals("张三", shadowOf(name).getResultIntent().getStringExtra("name"));

        SettingUserPhoneActivity phone = Robolectric.buildActivity(SettingUserPhoneActivity.class).setup().get();
        type(phone, R.id.et_type, "13900000009");
        click(phone, R.id.title_bar_back_tvs);
        waitFor(phone::isFinishing);

        SettingPasWordActivity password = Robolectric.buildActivity(SettingPasWordActivity.class).setup().get();
        // Going by the values used, znewpassword takes the current password, while newpassword and
        // theoldpassword take the new password twice and must match.
        type(password, R.id.znewpassword, "123456");
        type(password, R.id.newpassword, "654321a");
        type(password, R.id.theoldpassword, "654321b");
        click(password, R.id.title_bar_back_tvs);
        assertEquals("2次输入的新密码不一样", toast());
        type(password, R.id.theoldpassword, "654321a");
        click(password, R.id.title_bar_back_tvs);
        waitFor(password::isFinishing);

        // All three older screens save into the same record, so one lookup checks the name, mobile
        // and password together.
        JsonObject saved = user("1");
        assertEquals("张三", saved.get("nickname").getAsString());
        assertEquals("13900000009", saved.get("mobile").getAsString());
        assertEquals("654321a", saved.get("password").getAsString());
    }

    // ---- H7 share, H8 about ----

    @Test
    public void shareLoadsTheServersShareAndShowsTheShareServicesAnswer() throws Exception {
        logIn("1");
        // MyShardActivtiy is the mine tab's; ShardActivity, which nothing starts, does the same
        for (Class<? extends Activity> screen : new Class[]{MyShardActivtiy.class, ShardActivity.class}) {
            // Clearing toasts keeps the second screen from passing on the toast left by the first.
            ShadowToast.reset();
            Activity share = Robolectric.buildActivity(screen).setup().get();
            click(share, R.id.tv_shared);
            // the share service cannot be had: the stand-in reports a failure, which the screen shows
            waitFor(() -> "QQ 分享失败".equals(toast()));
        }
    }

    @Test
    public void aboutShowsVersionAndDownloadQrCode() throws Exception {
        // With no ViersionURL in the "config" preferences, the download row stays hidden.
        WithRegardActivity none = Robolectric.buildActivity(WithRegardActivity.class).setup().get();
        assertEquals(View.GONE, none.findViewById(R.id.ll_isshow).getVisibility());
        // commit writes the preference before it returns, so the next activity reads the URL when
        // it is created.
        app().getSharedPreferences("config", Context.MODE_PRIVATE).edit()
                .putString("ViersionURL", "http://download.example/app/latest.apk").commit();
        WithRegardActivity about = Robolectric.buildActivity(WithRegardActivity.class).setup().get();
        assertEquals("v1.0.0", text(about, R.id.versionname));
        assertEquals(View.VISIBLE, about.findViewById(R.id.ll_isshow).getVisibility());
        // Once a URL is stored, the row is shown and the code image gets a drawable.
        assertNotNull(((ImageView) about.findViewById(R.id.icon_code)).getDrawable());
    }
}
