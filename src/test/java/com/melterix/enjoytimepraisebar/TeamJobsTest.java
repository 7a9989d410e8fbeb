/*
 * Covers the team pages against server.state's team list. These are the team summary reached from
 * the mine tab, the paged direct-member list, adding a member found by phone or picked from
 * contacts, answering sub-provider and staff invitations opened from push broadcasts, and opening
 * a merchant account by phone. Contacts is a ContentProvider for the contacts authority, so the
 * pick flow can read a phone number inside Robolectric. Some tests change team records before
 * logIn; each then drives screens with clicks, passes started intents to launch, and checks both
 * shown texts and the records the server changed.
 */
package com.melterix.enjoytimepraisebar;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.melterix.enjoytimepraisebar.activity.AddAccountDetilsActivity;
import com.melterix.enjoytimepraisebar.activity.AddServiceNoticeActivity;
import com.melterix.enjoytimepraisebar.activity.Add_LowerLevelServiceActivity;
import com.melterix.enjoytimepraisebar.activity.Immediately_AddActivity;
import com.melterix.enjoytimepraisebar.activity.NewAccountOpeningActivity;
import com.melterix.enjoytimepraisebar.activity.SearchActivity;
import com.melterix.enjoytimepraisebar.activity.ServiceProvidersActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** F1–F6: the team page, direct members, adding a member, answering invitations, opening an account by phone. */
@RunWith(RobolectricTestRunner.class)
public class TeamJobsTest extends AppTestBase {

    /** The phone book: contact 5 has the phone 138-0000 0003 (user 3). */
    public static class Contacts extends ContentProvider {
        @Override
        public boolean onCreate() {
            // Returning true marks the provider as created, so queries reach it.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // A URI under /contacts/ is the lookup of the picked contact. It gets a one-row cursor
            // whose _ID is the URI's last path segment.
            if (uri.getPath().startsWith("/contacts/")) {
                MatrixCursor contact = new MatrixCursor(new String[]{ContactsContract.Contacts._ID});
                contact.addRow(new Object[]{uri.getLastPathSegment()});
                return contact;
            }
            // Any other query is answered as the phone lookup. args[0] is the contact id, and only
            // id 5 has a number; every other id gets an empty cursor. args must hold at least one
            // element, or this throws.
            MatrixCursor phones = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER});
            if ("5".equals(args[0])) {
                phones.addRow(new Object[]{"138-0000 0003"});
            }
            return phones;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        /**
         * insert, delete and update change nothing and report null or 0 rows.
         */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private JsonObject team(String id) {
        // Returns the team record with that id, or null when there is none, which the refusal test
        // relies on.
        return server.state.find("team", "id", id);
    }

    /** Opens "my team" from the mine tab, as the app does. */
    private ServiceProvidersActivity openTeam() throws Exception {
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((RadioGroup) main.findViewById(R.id.rg_main_tabs)).check(R.id.rb_main_mine);
        // The one-element array lets the lambda hand the intent out, since captured locals must be
        // effectively final.
        final Intent[] started = new Intent[1];
        waitFor(() -> { // once the mine tab has the user's page and the merchant switch
            // The click repeats until it starts an intent carrying merchantSwitchResponse. Clicks
            // made before the mine tab has loaded start nothing or start an intent without that
            // extra, and getNextStartedActivity takes those off the queue.
            main.findViewById(R.id.ll_kaihu).performClick();
            started[0] = shadowOf(main).getNextStartedActivity();
            return started[0] != null && started[0].getSerializableExtra("merchantSwitchResponse") != null;
        });
        final ServiceProvidersActivity team = launch(ServiceProvidersActivity.class, started[0]);
        // The team screen fills its counts from a request, so the test waits until the points text
        // appears.
        waitFor(() -> text(team, R.id.tv_num).length() > 0);
        return team;
    }

    private static String toastText() {
        // These toasts use a custom layout, so the text is read from its tv_level_content view.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_level_content)).getText().toString();
    }

    @Test
    public void myTeamShowsCountAndPointsAndLeadsOn() throws Exception {
        logIn("1");
        ServiceProvidersActivity team = openTeam();
        // User 1 starts with 1 direct member and 300 points.
        assertEquals("1", text(team, R.id.tv_sp_num));
        assertEquals("300", text(team, R.id.tv_num));

        team.findViewById(R.id.ll_to_more).performClick();
        assertEquals(Immediately_AddActivity.class.getName(), shadowOf(team).getNextStartedActivity().getComponent().getClassName());
        team.findViewById(R.id.immediately_add).performClick();
        assertEquals(SearchActivity.class.getName(), shadowOf(team).getNextStartedActivity().getComponent().getClassName());
        team.findViewById(R.id.open_user).performClick();
        // Opening an account uses startActivityForResult, so the intent is read from the
        // for-result queue.
        assertEquals(NewAccountOpeningActivity.class.getName(), shadowOf(team).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void myTeamRefusesAddWithoutPointsAndOpeningWhileSwitchIsOff() throws Exception {
        // Both values are changed before the team screen loads, so it reads 50 points and the
        // switch as off.
        team("1").addProperty("point", "50");
        team("1").addProperty("merchant_open", false);
        logIn("1");
        ServiceProvidersActivity team = openTeam();

        team.findViewById(R.id.immediately_add).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("温馨提示", text(dialog, R.id.rx_sure_title));
        assertEquals("您的点数不足，暂不能添加服务商", text(dialog, R.id.rx_sure_content));
        // The dialog takes the place of navigation, so no screen is started.
        assertNull(shadowOf(team).getNextStartedActivity());

        team.findViewById(R.id.open_user).performClick();
        // A closed switch refuses with a plain toast and starts nothing.
        assertEquals("开户功能暂未开放", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(team).getNextStartedActivity());
    }

    @Test
    public void directMembersArePaged() throws Exception {
        // Adds 11 members to the 1 already under user 1, giving 12 in total, of which the first
        // page shows 10.
        for (int i = 0; i < 11; i++) {
            JsonObject member = new JsonObject();
            member.addProperty("kind", "member");
            member.addProperty("id", String.valueOf(100 + i));
            member.addProperty("parent_id", "1");
            member.addProperty("user_id", "3");
            member.addProperty("level_id", "3");
            member.addProperty("createtime", "2024-04-01 08:00");
            server.state.list("team").add(member);
        }
        logIn("1");
        final Immediately_AddActivity list = Robolectric.buildActivity(Immediately_AddActivity.class).setup().get();
        // getPullableView exposes the RecyclerView inside the pull-to-refresh layout.
        final RecyclerView rows = (RecyclerView) ((com.jingchen.pulltorefresh.PullToRefreshLayout) list.findViewById(R.id.refresh_view)).getPullableView();
        waitFor(() -> rows.getAdapter().getItemCount() > 0);
        assertEquals(10, rows.getAdapter().getItemCount());
        assertEquals("12", text(list, R.id.title_bar_text));
        // Row 0 is the member who was there before, shown with name, level, phone and join time.
        assertTrue(texts(row(rows, 0)).containsAll(java.util.Arrays.asList("李华", "V1", "13800000002", "2024-03-01 10:00")));

        TerminalJobsTest.pullUp(list.findViewById(R.id.refresh_view)); // the next page starts after the last row's id
        // Twelve rows means the second page brought the remaining 2 members.
        waitFor(() -> rows.getAdapter().getItemCount() == 12);
    }

    @Test
    public void addMemberFromContactsSpendsTheLevelsPoints() throws Exception {
        // Registering Contacts under the com.android.contacts authority routes the app's contact
        // queries to it. Granting READ_CONTACTS lets the app's permission check pass.
        Robolectric.buildContentProvider(Contacts.class).create("com.android.contacts");
        shadowOf(app()).grantPermissions(Manifest.permission.READ_CONTACTS);
        logIn("1");
        final SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        search.findViewById(R.id.tv_phone).performClick();
        Intent pick = shadowOf(search).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The result hands back contact 5. Its stored phone "138-0000 0003" appears in the field
        // as 13800000003, with separators removed.
        shadowOf(search).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://com.android.contacts/contacts/5")));
        assertEquals("13800000003", ((EditText) search.findViewById(R.id.username)).getText().toString());

        search.findViewById(R.id.search).performClick();
        // The search answer arrives asynchronously and then opens the add screen.
        waitFor(() -> shadowOf(search).peekNextStartedActivity() != null);
        Add_LowerLevelServiceActivity add = launch(Add_LowerLevelServiceActivity.class, shadowOf(search).getNextStartedActivity());
        assertEquals("王芳", text(add, R.id.textView3));
        assertEquals("300", text(add, R.id.sp_num));

        RecyclerView levels = (RecyclerView) add.findViewById(R.id.recy_view);
        row(levels, 2).performClick(); // V3 costs 500
        // With 300 points, the 500-point level is refused with the custom toast.
        assertEquals("点数不足", toastText());
        row(levels, 1).performClick(); // V2 costs 200
        add.findViewById(R.id.add_search).performClick();
        // The confirm dialog appears only after an asynchronous step, so the test waits until it
        // is showing.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("您正在添加“王芳”为您的V2服务商，这将消耗您200点点数!", text(confirm, R.id.rx_sure_cancel_content));
        confirm.findViewById(R.id.rx_sure_cancel_sure).performClick();
        waitFor(() -> shadowOf(add).peekNextStartedActivity() != null);
        Immediately_AddActivity list = launch(Immediately_AddActivity.class, shadowOf(add).getNextStartedActivity());
        // 300 - 200 leaves 100 points on user 1's team record.
        assertEquals("100", team("1").get("point").getAsString());
        final RecyclerView rows = (RecyclerView) ((com.jingchen.pulltorefresh.PullToRefreshLayout) list.findViewById(R.id.refresh_view)).getPullableView();
        // Two rows means the earlier member plus the new one at position 1.
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
        assertTrue(texts(row(rows, 1)).containsAll(java.util.Arrays.asList("王芳", "V2", "13800000003")));
    }

    @Test
    public void addMemberChecksLevelAndTheServersRefusals() throws Exception {
        logIn("1");
        final SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // Each phone hits one server refusal: an unknown user, the user's own account, and someone
        // already in the team.
        String[][] refusals = {{"13800000009", "该用户不存在"}, {"13800000001", "不能添加自己"}, {"13800000002", "该用户已是服务商团队成员"}};
        for (final String[] refusal : refusals) {
            ((EditText) search.findViewById(R.id.username)).setText(refusal[0]);
            search.findViewById(R.id.search).performClick();
            // Each refusal's message lands in R.id.text, and seeting_aino becomes visible with it.
            waitFor(() -> refusal[1].equals(text(search, R.id.text)));
            assertEquals(View.VISIBLE, search.findViewById(R.id.seeting_aino).getVisibility());
        }
        // None of the refusals started a screen.
        assertNull(shadowOf(search).getNextStartedActivity());

        ((EditText) search.findViewById(R.id.username)).setText("13800000003");
        search.findViewById(R.id.search).performClick();
        waitFor(() -> shadowOf(search).peekNextStartedActivity() != null);
        Add_LowerLevelServiceActivity add = launch(Add_LowerLevelServiceActivity.class, shadowOf(search).getNextStartedActivity());
        add.findViewById(R.id.add_search).performClick(); // no level chosen
        assertEquals("点数不足", toastText());
        // Without a chosen level, the screen shows the too-few-points toast and opens no confirm
        // dialog.
        assertNull(ShadowDialog.getLatestDialog());
    }

    /** Opens a push notification as JPush would deliver it to MyReceiver; returns the screen it opened. */
    private Intent openPush(String extra) {
        // The action and extra key are those the app's receiver reads. idle delivers the broadcast
        // on the main looper. The started intent is taken from the application's shadow because no
        // activity sends the broadcast.
        Intent push = new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").putExtra("cn.jpush.android.EXTRA", extra);
        app().sendBroadcast(push);
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app()).getNextStartedActivity();
    }

    @Test
    public void subProviderInvitationAgreed() throws Exception {
        logIn("2");
        // The push opens the sub-provider invitation for record 6.
        final AddServiceNoticeActivity notice = launch(AddServiceNoticeActivity.class, openPush("{\"page\":\"sp_confirm\",\"record_id\":\"6\"}"));
        // The invitation loads asynchronously; the inviter's name being shown means the record has
        // arrived.
        waitFor(() -> text(notice, R.id.servicer_phone).equals("张明"));
        assertEquals(View.VISIBLE, notice.findViewById(R.id.consent_or_reject).getVisibility());
        notice.findViewById(R.id.addaccount_consent).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.rx_sure_cancel_sure).performClick();
        waitFor(() -> "已同意".equals(text(notice, R.id.tv_status)));
        assertEquals(View.GONE, notice.findViewById(R.id.consent_or_reject).getVisibility());
        // Agreeing sets record 6's status to "1" on the server.
        assertEquals("1", team("6").get("status").getAsString());
    }

    @Test
    public void subProviderInvitationRefusedReturnsPointsAndCannotBeAnsweredTwice() throws Exception {
        logIn("2");
        final AddServiceNoticeActivity first = launch(AddServiceNoticeActivity.class, openPush("{\"page\":\"sp_confirm\",\"record_id\":\"6\"}"));
        // Both screens load the same record before either answers, so the second still offers the
        // buttons after the first refuses.
        final AddServiceNoticeActivity second = launch(AddServiceNoticeActivity.class, openPush("{\"page\":\"sp_confirm\",\"record_id\":\"6\"}"));
        waitFor(() -> text(first, R.id.servicer_phone).equals("张明") && text(second, R.id.servicer_phone).equals("张明"));
        first.findViewById(R.id.reject).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.rx_sure_cancel_sure).performClick();
        waitFor(() -> "已拒绝".equals(text(first, R.id.tv_status)));
        // After the refusal, user 1's record holds 400 points and there is no record 5.
        assertEquals("400", team("1").get("point").getAsString());
        assertNull(team("5"));

        second.findViewById(R.id.addaccount_consent).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.rx_sure_cancel_sure).performClick();
        // The latest dialog is first the confirm dialog, which has no rx_sure_content. The wait
        // therefore ends only once the server's refusal dialog with its message is showing.
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.rx_sure_content) != null
                && "该邀请已处理，请勿重复操作".equals(text(ShadowDialog.getLatestDialog(), R.id.rx_sure_content)));
        click(ShadowDialog.getLatestDialog(), R.id.rx_sure_sure);
        // The second screen shows no agreed state and keeps its answer buttons.
        assertEquals(View.GONE, second.findViewById(R.id.ll_state).getVisibility()); // a refusal is not shown as agreed
        assertEquals(View.VISIBLE, second.findViewById(R.id.consent_or_reject).getVisibility());
        // The status stays "-1" from the first refusal.
        assertEquals("-1", team("6").get("status").getAsString());
    }

    @Test
    public void staffInvitationAgreedAndRefused() throws Exception {
        logIn("2");
        final AddAccountDetilsActivity detail = launch(AddAccountDetilsActivity.class, openPush("{\"page\":\"waiter_confirm\",\"waiter_id\":\"7\"}"));
        waitFor(() -> text(detail, R.id.servicer_phone).equals("张明"));
        assertEquals("渠道经理“张明”正在将您的账号“李华”添加为员工账号，您是否同意?", text(detail, R.id.content));
        detail.findViewById(R.id.addaccount_consent).performClick();
        waitFor(() -> "已同意".equals(text(detail, R.id.tv_status)));
        // Agreeing sets record 7's status to "1".
        assertEquals("1", team("7").get("status").getAsString());

        // Resetting the status to "0" lets the same invitation be answered again, this time with a
        // refusal that stores "-2".
        team("7").addProperty("status", "0");
        final AddAccountDetilsActivity again = launch(AddAccountDetilsActivity.class, openPush("{\"page\":\"waiter_confirm\",\"waiter_id\":\"7\"}"));
        waitFor(() -> again.findViewById(R.id.consent_or_reject).getVisibility() == View.VISIBLE);
        again.findViewById(R.id.reject).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.rx_sure_cancel_sure).performClick();
        waitFor(() -> "已拒绝".equals(text(again, R.id.tv_status)));
        assertEquals("-2", team("7").get("status").getAsString());
    }

    @Test
    public void staffInvitationOfAnotherUserIsRefused() throws Exception {
        logIn("3");
        final AddAccountDetilsActivity detail = launch(AddAccountDetilsActivity.class, openPush("{\"page\":\"waiter_confirm\",\"waiter_id\":\"7\"}"));
        // User 3 is not the invited user, so the server refuses with a toast and the title bar
        // stays hidden.
        waitFor(() -> "该邀请不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, detail.findViewById(R.id.ll_titilbar).getVisibility());
    }

    @Test
    public void openAccountByPhoneSendsTheOpeningMessage() throws Exception {
        logIn("1");
        ServiceProvidersActivity team = openTeam();
        team.findViewById(R.id.open_user).performClick();
        Intent forResult = shadowOf(team).getNextStartedActivityForResult().intent;
        final NewAccountOpeningActivity opening = launch(NewAccountOpeningActivity.class, forResult);
        ((EditText) opening.findViewById(R.id.et_pnone)).setText("13900000001");
        // Typing the phone alone starts a lookup; the wait ends when the merchant's name is shown.
        waitFor(() -> "商户：好运便利店".equals(text(opening, R.id.tv_msg)));
        opening.findViewById(R.id.ll_ordinary_user).performClick();
        opening.findViewById(R.id.new_account_code).performClick();
        // The wait requires a dialog with tv_sure, which tells the confirm dialog apart from any
        // earlier one.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure) != null);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确定为商户「好运便利店」(13900000001)开户吗？", text(confirm, R.id.tv_content));
        confirm.findViewById(R.id.tv_sure).performClick();
        // Advancing looper time lets the posted steps that end the screen run before isFinishing
        // is checked.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return opening.isFinishing();
        });
        assertEquals(100, shadowOf(opening).getResultCode());
        // The open_msg record on the server has postype "0".
        assertEquals("0", server.state.find("team", "kind", "open_msg").get("postype").getAsString());

        // This feeds the opening screen's result back to the team screen under the same request
        // intent, as returning from that screen would.
        shadowOf(team).receiveResult(forResult, 100, shadowOf(opening).getResultIntent());
        assertEquals(View.VISIBLE, team.findViewById(R.id.ll_text_message).getVisibility());
        assertEquals("已向13900000001发送开户信息", text(team, R.id.os));
    }

    @Test
    public void openAccountChecksPhoneTypeAndTheServersAnswer() throws Exception {
        logIn("1");
        final NewAccountOpeningActivity opening = Robolectric.buildActivity(NewAccountOpeningActivity.class).setup().get();
        EditText phone = (EditText) opening.findViewById(R.id.et_pnone);
        // A seven-digit number fails the local phone check before any request.
        phone.setText("1390000");
        opening.findViewById(R.id.new_account_code).performClick();
        assertEquals("请输入正确手机号", ShadowToast.getTextOfLatestToast());

        phone.setText("13900000002"); // already opened
        opening.findViewById(R.id.new_account_code).performClick();
        // The toast follows the click at once, while the lookup text arrives later and is waited
        // for.
        assertEquals("请配置商户权限", ShadowToast.getTextOfLatestToast());
        waitFor(() -> "商户「老街面馆」已开户".equals(text(opening, R.id.tv_msg)));
        assertEquals(View.VISIBLE, opening.findViewById(R.id.arrow).getVisibility());
        // After switching to the service-provider type, the same phone fails the local phone
        // check.
        opening.findViewById(R.id.ll_service_provider).performClick();
        opening.findViewById(R.id.new_account_code).performClick();
        assertEquals("请输入正确手机号", ShadowToast.getTextOfLatestToast());

        // With the switch off on the server, the lookup still succeeds but the opening request is
        // refused.
        team("1").addProperty("merchant_open", false);
        phone.setText("13900000001");
        waitFor(() -> "商户：好运便利店".equals(text(opening, R.id.tv_msg)));
        opening.findViewById(R.id.new_account_code).performClick();
        waitFor(() -> "暂无开户权限".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal the screen stays open, and no open_msg record is created.
        assertFalse(opening.isFinishing());
        assertNull(server.state.find("team", "kind", "open_msg"));
    }
}
