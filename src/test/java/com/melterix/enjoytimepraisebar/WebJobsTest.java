/*
 * Robolectric tests for the app's web screens: the messages tab of MainActivity, the routing and
 * forwarding done by the push receiver, the UserSettingActivity browser, and the fixed pages
 * opened in it. Each web view is reached through inner(). The JavaScript interface registered as
 * "zanbei" is taken from the shadow WebView and called straight from Java, so bridge methods are
 * tested without running any page script. Results are read from Robolectric shadows (the
 * started-activity queue, broadcasts, toasts, dialogs) and from shared preferences, and the upload
 * and log-out checks also read the test server state. Because the started-activity queue is
 * consumed in order, each bridge call is checked before the next one is made.
 */
package com.melterix.enjoytimepraisebar;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.melterix.enjoytimepraisebar.activity.AddAccountDetilsActivity;
import com.melterix.enjoytimepraisebar.activity.AddServiceNoticeActivity;
import com.melterix.enjoytimepraisebar.activity.LoginActivity;
import com.melterix.enjoytimepraisebar.activity.OpenanAccountTypeActivity;
import com.melterix.enjoytimepraisebar.activity.PurseCashWithdrawalActivity;
import com.melterix.enjoytimepraisebar.activity.StorehouseActivity;
import com.melterix.enjoytimepraisebar.activity.UserSettingActivity;
import com.melterix.enjoytimepraisebar.fragment.MessageCenterFragment;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** I1–I3 and H9: the messages tab, push notifications, the in-app browser and the fixed pages in it. */
@RunWith(RobolectricTestRunner.class)
public class WebJobsTest extends AppTestBase {

    /** The android.webkit view inside a web view of the app. */
    private static android.webkit.WebView inner(View x5) {
        // The app's web view wrapper holds the platform WebView as its child at index 0, and the
        // shadow APIs work only on that child. Passing any other view type makes the cast throw.
        return (android.webkit.WebView) ((com.tencent.smtt.sdk.WebView) x5).getChildAt(0);
    }

    /**
     * Takes the next started activity off the shadow queue, so each call consumes one intent. It
     * returns the class name, followed by a space and the string extra when one is named: an id of
     * "7" gives "...AddAccountDetilsActivity 7". If no activity was started, the getComponent()
     * call throws.
     */
    private static String started(Activity from, String extra) {
        Intent next = shadowOf(from).getNextStartedActivity();
        return next.getComponent().getClassName() + (extra == null ? "" : " " + next.getStringExtra(extra));
    }

    /**
     * setup() runs create, start and resume, and checking the message radio button switches
     * MainActivity to the tab that loads the message page.
     */
    private MainActivity messagesTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((RadioGroup) main.findViewById(R.id.rg_main_tabs)).check(R.id.rb_main_message);
        return main;
    }

    @Test
    public void messageCentreLoadsItsPageAndTheBridgeOpensScreens() throws Exception {
        logIn("1");
        MainActivity main = messagesTab();
        android.webkit.WebView web = inner(main.findViewById(R.id.webView));
        String url = shadowOf(web).getLastLoadedUrl();
        assertEquals("http://mobile-web.example/client/index.html#/message/messageCenter?pageType=android&level=1", url);

        // The fragment registers itself as the interface, so the returned object is the fragment
        // and its bridge methods can be called directly.
        MessageCenterFragment bridge = (MessageCenterFragment) shadowOf(web).getJavascriptInterface("zanbei");
        String token = app().getSharedPreferences("config", Context.MODE_PRIVATE).getString("token", null);
        // getLoginInfo answers with a JSON string whose token equals the one kept under "token" in
        // the "config" preferences.
        assertEquals(token, new JSONObject(bridge.getLoginInfo()).getString("token"));
        bridge.saveLoginInfo("1", "20240301", "digest", "tok");
        // saveLoginInfo writes to a different preferences file, "zanbei", as JSON under the key
        // "logininfo".
        assertEquals("tok", new JSONObject(app().getSharedPreferences("zanbei", Context.MODE_PRIVATE).getString("logininfo", "")).getString("token"));

        // Each of these bridge calls starts exactly one activity, and the id argument is passed on
        // as the "id" string extra.
        bridge.waiterConfirm("7");
        assertEquals(AddAccountDetilsActivity.class.getName() + " 7", started(main, "id"));
        bridge.spConfirm("6");
        assertEquals(AddServiceNoticeActivity.class.getName() + " 6", started(main, "id"));
        bridge.openAccoutConfirm("9");
        assertEquals(OpenanAccountTypeActivity.class.getName() + " 9", started(main, "id"));
        bridge.showToast("已复制");
        assertEquals("已复制", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_level_content)).getText().toString());
        bridge.gotoPosWareHose();
        // The storehouse screen receives "type" as the string "0", so the extra must be put as a
        // String for getStringExtra to return it.
        assertEquals(StorehouseActivity.class.getName() + " 0", started(main, "type"));
        bridge.toCashier();
        assertEquals(MainActivity.class.getName(), started(main, null));
        bridge.detailBack();
        assertEquals(MainActivity.class.getName(), started(main, null));
        // detailBack both starts MainActivity and finishes the current one.
        assertTrue(main.isFinishing());
    }

    @Test
    public void messageCentreBridgeLogsOut() throws Exception {
        logIn("1");
        MainActivity main = messagesTab();
        MessageCenterFragment bridge = (MessageCenterFragment) shadowOf(inner(main.findViewById(R.id.webView))).getJavascriptInterface("zanbei");
        // Logging out from the bridge opens LoginActivity and removes the stored token, so a later
        // read of "token" falls back to null.
        bridge.logout();
        assertEquals(LoginActivity.class.getName(), started(main, null));
        assertNull(app().getSharedPreferences("config", Context.MODE_PRIVATE).getString("token", null));
    }

    /** Sends a broadcast as JPush would to the app's receiver. */
    private void push(String action, String extraKey, String extra) {
        // setPackage makes the broadcast explicit to the app. Idling the main looper delivers it
        // to the receiver before the caller asserts anything.
        app().sendBroadcast(new Intent(action).putExtra(extraKey, extra).setPackage(app().getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Intent opened(String extra) {
        push("cn.jpush.android.intent.NOTIFICATION_OPENED", "cn.jpush.android.EXTRA", extra);
        // The receiver starts activities from the application context, so the intent is queued on
        // the application shadow. The result is null when nothing was opened.
        return shadowOf(app()).getNextStartedActivity();
    }

    @Test
    public void openedNotificationRoutesByPage() {
        Intent check = opened("{\"page\":\"check_message\"}");
        assertEquals(UserSettingActivity.class.getName(), check.getComponent().getClassName());
        assertEquals("审核消息", check.getStringExtra("titlename"));
        assertEquals("http://pos.example/client/index.html#/message/messageCheck?level=1&pageType=android", check.getStringExtra("url"));
        // Starting an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK, which is
        // why the receiver sets it.
        assertTrue((check.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertEquals("系统消息", opened("{\"page\":\"system_message\"}").getStringExtra("titlename"));
        Intent web = opened("{\"page\":\"web_message\",\"url\":\"http://notice.example/a.html\"}");
        assertEquals("http://notice.example/a.html", web.getStringExtra("url"));
        // For a web_message the page URL comes from the payload, and the title is left empty.
        assertEquals("", web.getStringExtra("titlename"));
        Intent open = opened("{\"page\":\"business_open_account\",\"mamid\":\"12\"}");
        assertEquals(OpenanAccountTypeActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("12", open.getStringExtra("id"));

        // nothing opens without the field a page needs, for an unknown page or without an extra
        assertNull(opened("{\"page\":\"web_message\"}"));
        assertNull(opened("{\"page\":\"sp_confirm\"}"));
        assertNull(opened("{\"page\":\"lottery\"}"));
        assertNull(opened(""));
    }

    private List<Intent> passedOn() {
        List<Intent> out = new ArrayList<>();
        for (Intent sent : shadowOf(app()).getBroadcastIntents()) {
            // The shadow keeps every broadcast sent during the test, so the list is filtered by
            // action and rebuilt on each call.
            if ("com.example.jpushdemo.MESSAGE_RECEIVED_ACTION".equals(sent.getAction())) {
                out.add(sent);
            }
        }
        return out;
    }

    @Test
    public void customMessageIsPassedOnOnlyWhileMainIsInFront() {
        org.robolectric.android.controller.ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // This broadcast is not idled on its own. The push on the next line idles the looper and
        // delivers both, in the order they were sent.
        app().sendBroadcast(new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED").setPackage(app().getPackageName())
                .putExtra("cn.jpush.android.MESSAGE", "新消息").putExtra("cn.jpush.android.EXTRA", "{\"page\":\"system_message\"}"));
        push("cn.jpush.android.intent.MESSAGE_RECEIVED", "cn.jpush.android.MESSAGE", "无附加");
        assertEquals("无附加", ShadowToast.getTextOfLatestToast()); // the tab host shows it
        // Both messages were forwarded while MainActivity was resumed, one broadcast each.
        assertEquals(2, passedOn().size());
        assertEquals("新消息", passedOn().get(0).getStringExtra("message"));
        assertEquals("{\"page\":\"system_message\"}", passedOn().get(0).getStringExtra("extras"));
        // The second message carried no EXTRA, so the forwarded intent has no "extras" extra.
        assertFalse(passedOn().get(1).hasExtra("extras"));

        // After pause MainActivity is no longer in front, so the receiver forwards nothing and the
        // count stays at 2.
        main.pause();
        push("cn.jpush.android.intent.MESSAGE_RECEIVED", "cn.jpush.android.MESSAGE", "后台");
        assertEquals(2, passedOn().size());
    }

    private UserSettingActivity browser(String title, String url) {
        // Uses the same titlename and url extras that the notification routing puts on its intent.
        return Robolectric.buildActivity(UserSettingActivity.class,
                new Intent(app(), UserSettingActivity.class).putExtra("titlename", title).putExtra("url", url)).setup().get();
    }

    @Test
    public void browserLoadsPageFollowsLinksAndShowsARefusedUpload() throws Exception {
        logIn("1");
        UserSettingActivity browser = browser("系统消息", "http://pos.example/client/index.html#/message/messageSystem?level=1&pageType=android");
        assertEquals("系统消息", ((TextView) browser.findViewById(R.id.title_bar_text)).getText().toString());
        android.webkit.WebView web = inner(browser.findViewById(R.id.webView));
        assertEquals("http://pos.example/client/index.html#/message/messageSystem?level=1&pageType=android", shadowOf(web).getLastLoadedUrl());
        // a link is loaded in the view (Alipay's H5 interception does not take it)
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://notice.example/b.html"));
        assertEquals("http://notice.example/b.html", shadowOf(web).getLastLoadedUrl());

        UserSettingActivity bridge = (UserSettingActivity) shadowOf(web).getJavascriptInterface("zanbei");
        // An empty argument only shows the toast, and no picker is started.
        bridge.uploadImage("");
        assertEquals("请检测网络状态", ShadowToast.getTextOfLatestToast());
        bridge.uploadImage("{\"key\":\"user/1.png\",\"token\":\"not-a-qiniu-token\",\"type\":\"1\"}");
        // With key, token and type present, the bridge opens the image grid for a result.
        Intent pick = shadowOf(browser).getNextStartedActivityForResult().intent;
        assertEquals(ImageGridActivity.class.getName(), pick.getComponent().getClassName());
        File photo = File.createTempFile("photo", ".png");
        // Gives the picked image a real file with content for the upload to read.
        Files.write(photo.toPath(), "png".getBytes(StandardCharsets.UTF_8));
        ImageItem item = new ImageItem();
        item.path = photo.getPath();
        ArrayList<ImageItem> items = new ArrayList<>();
        items.add(item);
        // Delivers the picker's answer through onActivityResult with the result code and item list
        // that ImagePicker uses.
        shadowOf(browser).receiveResult(pick, ImagePicker.RESULT_CODE_ITEMS, new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items));
        // the storage refuses a token that the server did not issue for the key
        waitFor(() -> "图片上传失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(server.state.files.containsKey("user/1.png"));
    }

    @Test
    public void browserBridgeLeavesThePage() {
        logIn("1");
        UserSettingActivity browser = browser("", "http://help.example");
        UserSettingActivity bridge = (UserSettingActivity) shadowOf(inner(browser.findViewById(R.id.webView))).getJavascriptInterface("zanbei");
        bridge.gotoWithdrawalsPage();
        assertEquals(PurseCashWithdrawalActivity.class.getName(), started(browser, null));
        bridge.backToLogin();
        Intent home = shadowOf(browser).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TASK drops the whole back stack, so going back from MainActivity
        // cannot return to the browser.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(browser.isFinishing());

        // A fresh browser is needed because the first one is already finishing.
        UserSettingActivity other = browser("", "http://help.example");
        ((UserSettingActivity) shadowOf(inner(other.findViewById(R.id.webView))).getJavascriptInterface("zanbei")).goBack();
        assertTrue(other.isFinishing());
    }

    @Test
    public void browserLogOutRowEndsTheSession() throws Exception {
        logIn("1");
        final UserSettingActivity browser = browser("用户指南", "http://help.example");
        browser.findViewById(R.id.log_out).performClick();
        // Presses the confirm button of the dialog that the log-out row opens.
        ShadowDialog.getLatestDialog().findViewById(R.id.rx_sure_cancel_sure).performClick();
        // Log-out waits on the server before opening the login screen. peek leaves the intent
        // queued, so started() can still read it.
        waitFor(() -> shadowOf(browser).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), started(browser, null));
        // The session is removed on the server as well as on the device.
        assertTrue(server.state.sessions.isEmpty());
        assertNull(app().getSharedPreferences("config", Context.MODE_PRIVATE).getString("token", null));
    }

    /** Opens the browser as the intent asks; checks its title and the page it loads. */
    private void assertOpensPage(Intent intent, String title, String url) throws Exception {
        // Builds the activity from the caller's intent, so the test exercises exactly the extras
        // the opening screen set.
        UserSettingActivity page = Robolectric.buildActivity(UserSettingActivity.class, intent).setup().get();
        assertEquals(title, ((TextView) page.findViewById(R.id.title_bar_text)).getText().toString());
        assertEquals(url, shadowOf(inner(page.findViewById(R.id.webView))).getLastLoadedUrl());
    }

    @Test
    public void fixedPagesOpenInTheBrowser() throws Exception {
        com.melterix.enjoytimepraisebar.activity.RegistrationActivity registration =
                Robolectric.buildActivity(com.melterix.enjoytimepraisebar.activity.RegistrationActivity.class).setup().get();
        // The protocol link is tested before logIn, while no user is logged in.
        registration.findViewById(R.id.tv_protocol).performClick();
        assertOpensPage(shadowOf(registration).getNextStartedActivity(), "用户协议",
                "http://static.sample-host.example/xy/index.html?pageType=android&level=1");

        logIn("1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((RadioGroup) main.findViewById(R.id.rg_main_tabs)).check(R.id.rb_main_mine);
        // The help row sits on the "mine" tab, which must be checked first so that the row is
        // shown.
        main.findViewById(R.id.ll_help).performClick();
        assertOpensPage(shadowOf(main).getNextStartedActivity(), "用户指南", "http://help.example");
    }
}
