/*
 * Drives the account screens through Robolectric and checks both what they show and what the
 * server keeps in server.state: registering with an SMS code, binding an inviter, resetting a
 * forgotten password, completing the profile and a session token the server rejects. Each test
 * builds its first screen directly or from an intent, fills fields with type and presses views
 * with click. It reaches the next screen by rebuilding the intent the last one started. Requests
 * answer on other threads, so checks that follow one go through waitFor, which runs the main
 * looper until its condition holds. Results between screens are delivered by hand with
 * receiveResult.
 */
package com.melterix.enjoytimepraisebar;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.melterix.enjoytimepraisebar.activity.ForgetPasswordActivity;
import com.melterix.enjoytimepraisebar.activity.LoginActivity;
import com.melterix.enjoytimepraisebar.activity.Perfect_InformationActivity;
import com.melterix.enjoytimepraisebar.activity.RefereeActivity;
import com.melterix.enjoytimepraisebar.activity.RegistrationActivity;
import com.melterix.enjoytimepraisebar.activity.SettingAreaActivity;
import com.melterix.enjoytimepraisebar.activity.SettingNewPaswordActivity;
import com.melterix.enjoytimepraisebar.activity.SettingSecond_AreaActivity;
import com.melterix.enjoytimepraisebar.activity.SettingWeCatActivity;
import com.melterix.enjoytimepraisebar.activity.UserDataActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** A4–A7 and A9: register, bind an inviter, forgot password, complete the profile, session expiry. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest extends AppTestBase {

    // ---- helpers (ProfileJobsTest uses them too) ----

    /** Builds the activity that from started last, which must be a cls. */
    static <T extends Activity> T next(Activity from, Class<T> cls) {
        // getNextStartedActivity takes the intent off the activity's queue, so a second call
        // returns the one started before it; the class name check fails the test if the screen
        // went somewhere else.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // setup() runs the lifecycle up to resume, so the new screen's views exist and it has
        // already read the intent's extras.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Clicks a button of the dialog shown last. */
    static void confirmDialog(int buttonId) {
        // click idles the main looper and turns clicks back on before pressing, so a button works
        // right after the dialog appears.
        click(ShadowDialog.getLatestDialog(), buttonId);
    }

    /** Waits for the area list of a screen, then clicks the row that shows name. */
    static void clickArea(AppTestBase test, Activity activity, String name) throws Exception {
        // The refresh layout's pullable view is the RecyclerView holding the rows.
        final RecyclerView list = (RecyclerView) ((PullToRefreshLayout) activity.findViewById(R.id.refresh_view)).getPullableView();
        // Rows arrive from a server reply, so this polls until the adapter reports at least one.
        test.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        // Robolectric does not lay views out by itself, so with no measure and layout the list has
        // no child views; the fixed 1080 by 5000 box binds only the rows that fit, and a row below
        // that height is not found.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        for (int i = 0; i < list.getChildCount(); i++) {
            // texts collects only visible, non-empty TextViews, so the name must match one of them
            // exactly.
            if (texts(list.getChildAt(i)).contains(name)) {
                list.getChildAt(i).performClick();
                return;
            }
        }
        fail("no row " + name);
    }

    /**
     * Returns the stored user record whose field equals value; the tests take a null result as
     * proof that no account was created.
     */
    JsonObject user(String field, String value) {
        return server.state.find("users", field, value);
    }

    private String sms(String purpose, String mobile) {
        // Codes are kept under "purpose:mobile", e.g. "register:13900001111", and stay null until
        // the app has asked for one.
        return server.state.smsCodes.get(purpose + ":" + mobile);
    }

    // ---- A4 register ----

    @Test
    public void registerWithSmsCodeSavesSessionAndAsksForInviter() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.tv_registration);
        final RegistrationActivity register = next(login, RegistrationActivity.class);
        type(register, R.id.et_phone, "13900001111");
        // Asking for a code turns the button into a countdown label, and the test waits until its
        // digits appear.
        click(register, R.id.tv_time);
        waitFor(() -> text(register, R.id.tv_time).matches("验证码\\d+s"));
        assertFalse(register.findViewById(R.id.tv_time).isClickable());
        // Advancing the main looper's clock by 60 seconds runs the countdown's posted ticks to the
        // end, after which the label is reset and the button can be pressed again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("重新获取验证码", text(register, R.id.tv_time));
        assertTrue(register.findViewById(R.id.tv_time).isClickable());
        // The code typed is the one the server recorded for this number and purpose.
        type(register, R.id.ed_code, sms("register", "13900001111"));
        type(register, R.id.input_pasw, "abc123");
        click(register, R.id.onclick);
        click(register, R.id.regist_btn);
        // Registration finishes in a server reply, so the test polls until some screen has been
        // started.
        waitFor(() -> shadowOf(register).peekNextStartedActivity() != null);

        Intent referee = shadowOf(register).getNextStartedActivity();
        assertEquals(RefereeActivity.class.getName(), referee.getComponent().getClassName());
        assertEquals("false", referee.getStringExtra("push_show"));
        JsonObject created = user("mobile", "13900001111");
        assertEquals("abc123", created.get("password").getAsString());
        // The token saved in prefs must map, in the server's sessions, to the new user's id, so
        // the session belongs to the account just made.
        assertEquals(created.get("id").getAsString(), server.state.sessions.get(prefs().getString("token", "")));
        assertFalse(prefs().contains("password"));
    }

    @Test
    public void registerChecksPhoneCodeAgreementAndServerRefusals() throws Exception {
        final RegistrationActivity register = Robolectric.buildActivity(RegistrationActivity.class).setup().get();
        // Checks run in this order: an empty phone, then a ten-digit one, both refused at once
        // with no wait and so before any request, then an eleven-digit number the server already
        // knows, whose refusal arrives later.
        click(register, R.id.tv_time);
        assertEquals("手机号不能为空", toast());
        type(register, R.id.et_phone, "1390000111");
        click(register, R.id.tv_time);
        assertEquals("请输入正确的手机号码", toast());
        type(register, R.id.et_phone, "13800000001");
        click(register, R.id.tv_time);
        waitFor(() -> "该手机号已注册".equals(toast()));
        // No code was issued for any number, so the refused request stored nothing.
        assertTrue(server.state.smsCodes.isEmpty());

        type(register, R.id.et_phone, "13900002222");
        // With no code typed, registration is refused locally.
        click(register, R.id.regist_btn);
        assertEquals("请输入验证码", toast());
        type(register, R.id.ed_code, "000000");
        // A five-character password is refused and the six-character one below passes this check.
        type(register, R.id.input_pasw, "abc12");
        click(register, R.id.regist_btn);
        assertEquals("密码长度必须大于6位", toast());
        type(register, R.id.input_pasw, "abc123");
        // With the agreement box unticked, pressing register shows a dialog holding the agreement
        // text instead of sending anything, so no user exists yet.
        click(register, R.id.regist_btn);
        Dialog agreement = ShadowDialog.getLatestDialog();
        assertEquals(register.getString(R.string.agreement), ((TextView) agreement.findViewById(R.id.rx_sure_content)).getText().toString());
        assertNull(user("mobile", "13900002222"));

        // Closing the dialog and ticking the box lets the request go out; the server refuses code
        // 000000, the code field is cleared and still no user is stored.
        click(agreement, R.id.rx_sure_sure);
        click(register, R.id.chebox);
        click(register, R.id.regist_btn);
        waitFor(() -> "验证码错误".equals(toast()));
        assertEquals("", text(register, R.id.ed_code));
        assertNull(user("mobile", "13900002222"));
    }

    // ---- A5 inviter ----

    @Test
    public void bindInviterByPhoneOpensMain() throws Exception {
        // logIn saves a token for seeded user 3, which the inviter screen's requests send.
        logIn("3");
        final RefereeActivity referee = Robolectric.buildActivity(RefereeActivity.class,
                new Intent(app(), RefereeActivity.class).putExtra("push_show", "false")).setup().get();
        // Typing a full phone number starts the lookup by itself; the inviter's name shows without
        // any button press.
        type(referee, R.id.et_referee, "13800000001");
        waitFor(() -> "张明".equals(text(referee, R.id.tv_referee_phone)));
        click(referee, R.id.referee_button);
        waitFor(() -> shadowOf(referee).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(referee).getNextStartedActivity().getComponent().getClassName());
        // The server now stores 1, the found inviter's id, as user 3's recommend_id.
        assertEquals("1", user("id", "3").get("recommend_id").getAsString());
    }

    @Test
    public void inviterChecksCodeUnknownPhoneAndMandatoryBinding() throws Exception {
        logIn("3");
        final RefereeActivity referee = Robolectric.buildActivity(RefereeActivity.class,
                new Intent(app(), RefereeActivity.class).putExtra("push_show", "true")).setup().get();
        // With push_show "true" the skip view is hidden, so an inviter must be bound.
        assertEquals(View.GONE, referee.findViewById(R.id.skip).getVisibility());
        // A seven-digit number is refused on the button press, and the message goes into the name
        // label rather than a toast.
        type(referee, R.id.et_referee, "1380000");
        click(referee, R.id.referee_button);
        assertEquals("请输入正确手机号", text(referee, R.id.tv_referee_phone));
        type(referee, R.id.et_referee, "13999999999");
        waitFor(() -> "邀请人不存在".equals(text(referee, R.id.tv_referee_phone)));
        click(referee, R.id.referee_button);
        // The logged-in user's own number is refused by the server.
        type(referee, R.id.et_referee, "13800000003");
        waitFor(() -> "不能填写自己为邀请人".equals(text(referee, R.id.tv_referee_phone)));
        // An input that is not a phone number also looks up an inviter and finds the same one.
        type(referee, R.id.et_referee, "HBDZ");
        waitFor(() -> "张明".equals(text(referee, R.id.tv_referee_phone)));
        type(referee, R.id.et_referee, "13999999999"); // replaces the found inviter with an unknown phone
        waitFor(() -> "邀请人不存在".equals(text(referee, R.id.tv_referee_phone)));
        click(referee, R.id.referee_button);
        // settle waits until no request is queued or running and then idles, so the null check
        // below cannot be beaten by a late reply.
        settle();
        assertNull(shadowOf(referee).peekNextStartedActivity());
        assertEquals("", user("id", "3").get("recommend_id").getAsString());
        // The back key does not close the screen while no inviter is bound; it only shows a toast.
        referee.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("请填写邀请人", toast());
        assertFalse(referee.isFinishing());

        // Switching account opens the login screen and removes the saved token.
        click(referee, R.id.switch_login);
        assertEquals(LoginActivity.class.getName(), shadowOf(referee).getNextStartedActivity().getComponent().getClassName());
        assertFalse(prefs().contains("token"));
    }

    // ---- A6 forgot password ----

    @Test
    public void forgotPasswordSetsNewOne() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.forgetpassword);
        final ForgetPasswordActivity forget = next(login, ForgetPasswordActivity.class);
        type(forget, R.id.et_phone, "13800000002");
        click(forget, R.id.tv_time);
        // The code request is answered later, so the test waits until the server has recorded one
        // for this number.
        waitFor(() -> sms("forget", "13800000002") != null);
        type(forget, R.id.ed_code, sms("forget", "13800000002"));
        click(forget, R.id.regist_btn);
        waitFor(() -> shadowOf(forget).peekNextStartedActivity() != null);
        // On the new-password screen the ids et_phone and ed_code hold the password and its
        // repeat.
        final SettingNewPaswordActivity reset = next(forget, SettingNewPaswordActivity.class);
        type(reset, R.id.et_phone, "newpass1");
        type(reset, R.id.ed_code, "newpass1");
        click(reset, R.id.regist_btn);
        // The screen finishes once the server accepts, and user 2's stored password is replaced.
        waitFor(reset::isFinishing);
        assertEquals("newpass1", user("id", "2").get("password").getAsString());
    }

    @Test
    public void forgotPasswordChecksPhoneCodeAndBothPasswords() throws Exception {
        final ForgetPasswordActivity forget = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        // A nine-digit number is refused locally with no wait.
        type(forget, R.id.et_phone, "138000000");
        click(forget, R.id.tv_time);
        assertEquals("请输入正确的手机号码", toast());
        type(forget, R.id.et_phone, "13911112222");
        click(forget, R.id.tv_time);
        waitFor(() -> "该手机号未注册".equals(toast()));
        type(forget, R.id.et_phone, "13800000002");
        // A code that was never issued is refused by the server and no screen is started.
        type(forget, R.id.ed_code, "123");
        click(forget, R.id.regist_btn);
        waitFor(() -> "验证码错误".equals(toast()));
        assertNull(shadowOf(forget).peekNextStartedActivity());

        // Opening the reset screen straight from an intent skips the code check, which lets the
        // test reach the server's last refusal below.
        SettingNewPaswordActivity reset = Robolectric.buildActivity(SettingNewPaswordActivity.class,
                new Intent(app(), SettingNewPaswordActivity.class).putExtra("type", "1").putExtra("phone", "13800000002")).setup().get();
        click(reset, R.id.regist_btn);
        waitFor(() -> "请输入密码".equals(toast()));
        type(reset, R.id.et_phone, "newpass1");
        type(reset, R.id.ed_code, "newpass2");
        click(reset, R.id.regist_btn);
        waitFor(() -> "密码不一致".equals(toast()));
        type(reset, R.id.et_phone, "abc");
        type(reset, R.id.ed_code, "abc");
        click(reset, R.id.regist_btn);
        // The length rule is checked without waiting, so it is applied before any request; three
        // characters fail the six to sixteen range.
        assertEquals("请输入6-16位数字或字母", toast());
        type(reset, R.id.et_phone, "newpass1");
        type(reset, R.id.ed_code, "newpass1");
        click(reset, R.id.regist_btn);
        // The server refuses because this number was not verified, and user 2 keeps the password
        // 654321.
        waitFor(() -> "请先验证手机号".equals(toast()));
        assertEquals("654321", user("id", "2").get("password").getAsString());
    }

    // ---- A7 complete the profile ----

    @Test
    public void completeProfileWithWechatAndAreaOpensMain() throws Exception {
        logIn("3");
        final Perfect_InformationActivity perfect = Robolectric.buildActivity(Perfect_InformationActivity.class).setup().get();
        // The nickname comes from a server reply, so the test waits for it before checking the
        // placeholder.
        waitFor(() -> "王芳".equals(text(perfect, R.id.tv_name)));
        assertEquals("请填写", text(perfect, R.id.tv_wechat));

        click(perfect, R.id.ll_wechat);
        // The request intent is read before next removes it from the queue, because receiveResult
        // finds the pending request by that intent.
        Intent wechatRequest = shadowOf(perfect).peekNextStartedActivity();
        SettingWeCatActivity wechat = next(perfect, SettingWeCatActivity.class);
        type(wechat, R.id.username, "wangfang88");
        // The title bar back button sets the result, which Robolectric does not deliver by itself,
        // so the next line hands it over.
        click(wechat, R.id.title_bar_back_tvs);
        shadowOf(perfect).receiveResult(wechatRequest, shadowOf(wechat).getResultCode(), shadowOf(wechat).getResultIntent());
        assertEquals("wangfang88", text(perfect, R.id.tv_wechat));

        click(perfect, R.id.ll_area);
        Intent areaRequest = shadowOf(perfect).peekNextStartedActivity();
        SettingAreaActivity provinces = next(perfect, SettingAreaActivity.class);
        // Picking a province starts the city screen, and picking a city finishes it.
        clickArea(this, provinces, "浙江省");
        SettingSecond_AreaActivity cities = next(provinces, SettingSecond_AreaActivity.class);
        clickArea(this, cities, "杭州市");
        assertTrue(cities.isFinishing());
        // the city screen's result is forwarded past the finished province screen
        shadowOf(perfect).receiveResult(areaRequest, shadowOf(cities).getResultCode(), shadowOf(cities).getResultIntent());
        assertEquals("浙江省 杭州市", text(perfect, R.id.area));

        click(perfect, R.id.open_btn);
        waitFor(() -> shadowOf(perfect).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(perfect).getNextStartedActivity().getComponent().getClassName());
        JsonObject saved = user("id", "3");
        assertEquals("wangfang88", saved.get("wechat").getAsString());
        assertEquals("浙江省", saved.get("province_name").getAsString()); // the name the screen sent
        // The city is stored by its code from the area list, 330100 in the test data.
        assertEquals("330100", saved.get("city_code").getAsString());
        // No draft is left in prefs once the profile is saved.
        assertFalse(prefs().contains("Informationdata"));
    }

    @Test
    public void completeProfileWithoutWechatOrAreaIsRefused() throws Exception {
        logIn("3");
        final Perfect_InformationActivity perfect = Robolectric.buildActivity(Perfect_InformationActivity.class).setup().get();
        waitFor(() -> "王芳".equals(text(perfect, R.id.tv_name)));
        // With neither field filled, the WeChat id is the first thing asked for.
        click(perfect, R.id.open_btn);
        waitFor(() -> "请填写微信号".equals(toast()));
        // the draft an earlier visit kept: the WeChat id but no area
        prefs().edit().putString("Informationdata", "{\"nickname\":\"王芳\",\"wechat\":\"wangfang88\"}").commit();
        // A second screen reads the draft from prefs when it is created and shows the saved WeChat
        // id.
        Perfect_InformationActivity draft = Robolectric.buildActivity(Perfect_InformationActivity.class).setup().get();
        assertEquals("wangfang88", text(draft, R.id.tv_wechat));
        click(draft, R.id.open_btn);
        waitFor(() -> "请选择地区".equals(toast()));
        // Neither screen opened anything and the server's wechat field is still empty.
        assertNull(shadowOf(perfect).peekNextStartedActivity());
        assertNull(shadowOf(draft).peekNextStartedActivity());
        assertEquals("", user("id", "3").get("wechat").getAsString());
    }

    // ---- A9 session expiry ----

    @Test
    public void unknownTokenShowsServerMessageClearsSessionAndReturnsToLogin() throws Exception {
        // The server has no session for this token; userCode is kept in prefs so its removal can
        // be checked.
        prefs().edit().putString("token", "no-such-token").putString("userCode", "13800000001").commit();
        // Each screen gets the same check, on the same saved session.
        for (Class<? extends Activity> screen : new Class[]{Perfect_InformationActivity.class, UserDataActivity.class}) {
            final Activity activity = Robolectric.buildActivity(screen).setup().get();
            // The wait also checks the dialog's content view, so it ignores any other dialog that
            // appears before the message.
            waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                    && ShadowDialog.getLatestDialog().findViewById(R.id.rx_sure_content) != null);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertEquals("登录信息已过期，请重新登录", ((TextView) dialog.findViewById(R.id.rx_sure_content)).getText().toString());
            click(dialog, R.id.rx_sure_sure);
            Intent login = shadowOf(activity).getNextStartedActivity();
            assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
            // The login intent clears the task, so no screen stays behind it.
            assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
            assertFalse(prefs().contains("userCode"));
            // Dialogs are forgotten and the session saved again, because the pass just run removed
            // userCode and showed a dialog the next wait would find.
            ShadowDialog.reset();
            prefs().edit().putString("token", "no-such-token").putString("userCode", "13800000001").commit();
        }
    }
}
