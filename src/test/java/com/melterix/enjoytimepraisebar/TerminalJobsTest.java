/*
 * Drives the terminal screens end to end under Robolectric: each test logs in, seeds or edits rows
 * in the shared stub server's state, opens a screen, and asserts what the views show and which
 * activity intent each click starts. List screens fill asynchronously, so every check on loaded
 * data waits with waitFor before asserting. pullUp is shared with other test classes to load the
 * next page of a pull-to-refresh list. clickText and shownDialog find rows and dialogs by the text
 * they show rather than by position.
 */
package com.melterix.enjoytimepraisebar;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.melterix.enjoytimepraisebar.activity.FlowingStatisticsActivity;
import com.melterix.enjoytimepraisebar.activity.NewPosDetailsActivity;
import com.melterix.enjoytimepraisebar.activity.OpenWecatActivity;
import com.melterix.enjoytimepraisebar.activity.ProducedCodeActivty;
import com.melterix.enjoytimepraisebar.activity.StorehouseActivity;
import com.melterix.enjoytimepraisebar.activity.TerMinalManagerActivity;
import com.melterix.enjoytimepraisebar.activity.TerminalParticularsActivity;
import com.melterix.enjoytimepraisebar.activity.TerminallevelActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** C1–C5, C8: the terminal list, a terminal's details, trade flow, WeChat collection and level; the warehouse. */
@RunWith(RobolectricTestRunner.class)
public class TerminalJobsTest extends AppTestBase {

    @Test
    public void c1_listPagesAndOpensATerminal() throws Exception {
        logIn("1");
        // Eleven new terminals on top of the user's seeded ones make 13 in all, which is more than
        // one page and so leaves some for the second page.
        for (int i = 0; i < 11; i++) {
            terminal("1", "0", "0");
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_main_mine).performClick();
        waitFor(() -> main.findViewById(R.id.ll_terminal_manager) != null);
        main.findViewById(R.id.ll_terminal_manager).performClick();
        org.robolectric.android.controller.ActivityController<TerMinalManagerActivity> screen =
                Robolectric.buildActivity(TerMinalManagerActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        TerMinalManagerActivity list = screen.get();
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.rv_recyview);
        // The first page holds 10 of the 13 terminals; the assertion needs the adapter to exist
        // before it reads the count.
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 10);
        assertTrue(texts(row(rows, 0)).containsAll(java.util.Arrays.asList("ZB10000001", "7.50%", "0.60%")));

        pullUp(list.findViewById(R.id.refresh_view));
        // The second page adds the remaining 3, so 10 + 3 = 13.
        waitFor(() -> rows.getAdapter().getItemCount() == 13);
        row(rows, 0).performClick();
        Intent details = shadowOf(list).getNextStartedActivity();
        assertEquals(NewPosDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("1", details.getStringExtra("posid"));
        // Pausing and resuming stands in for coming back from the details screen; the list then
        // reloads from the first page, so the count drops from 13 back to 10.
        screen.pause().resume(); // back from the details: the first page again
        waitFor(() -> rows.getAdapter().getItemCount() == 10);

        // The add button starts a screen whose intent carries type "1".
        list.findViewById(R.id.iv_add_terminal).performClick();
        assertEquals("1", shadowOf(list).getNextStartedActivity().getStringExtra("type"));
    }

    @Test
    public void c2_detailsShowLimitsRatesLevelAndLeadOn() throws Exception {
        logIn("1");
        NewPosDetailsActivity details = details("1");
        waitFor(() -> "ZB10000001".equals(text(details, R.id.pos_name)));
        List<String> shown = texts(details.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("单笔限额", "5000元", "单日限额", "20000元",
                "3期", "2.30%", "12期", "7.50%", "0.60%", "V2", "ZB2088000001")));
        assertEquals(5, ((RecyclerView) details.findViewById(R.id.recy_view)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, details.findViewById(R.id.open_wecat).getVisibility());
        assertEquals(View.GONE, details.findViewById(R.id.pay_num).getVisibility());

        details.findViewById(R.id.ll_flowing_statistics).performClick();
        assertEquals(FlowingStatisticsActivity.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());
        row((RecyclerView) details.findViewById(R.id.recy_view), 0).performClick();
        Intent level = shadowOf(details).getNextStartedActivity();
        assertEquals(TerminallevelActivity.class.getName(), level.getComponent().getClassName());
        assertEquals("1", level.getStringExtra("posid"));
    }

    @Test
    public void c2_plainTerminalShowsPayAccount_blockedWeChatAndMerchantExplain() throws Exception {
        logIn("1");
        NewPosDetailsActivity plain = details("2");
        // Terminal 2 is the seeded plain terminal: it shows the pay account row and hides both the
        // WeChat button and the merchant-state row.
        waitFor(() -> "ZB10000002".equals(text(plain, R.id.pos_name)));
        assertEquals(View.VISIBLE, plain.findViewById(R.id.pay_num).getVisibility());
        assertEquals(View.GONE, plain.findViewById(R.id.open_wecat).getVisibility());
        assertEquals(View.GONE, plain.findViewById(R.id.ll_merchantstate).getVisibility());

        // Editing the server state before opening the details makes terminal 1 load as not allowed
        // to open WeChat collection and with a failed merchant check, so the merchant-state row
        // appears.
        JsonObject pos = server.state.find("terminals", "id", "1");
        pos.addProperty("wechat", false);
        pos.addProperty("merchant_state", "0");
        NewPosDetailsActivity blocked = details("1");
        waitFor(() -> blocked.findViewById(R.id.ll_merchantstate).getVisibility() == View.VISIBLE);
        // A blocked WeChat click shows a notice dialog and starts nothing, which the null next
        // intent checks.
        blocked.findViewById(R.id.open_wecat).performClick();
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("暂不能开通微信收款"));
        assertEquals(null, shadowOf(blocked).getNextStartedActivity());
        // The notice is closed first so that the later getLatestDialog call returns the
        // merchant-state dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        blocked.findViewById(R.id.ll_merchantstate).performClick();
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("商户认证未通过"));
    }

    @Test
    public void c3_tradeFlowPagesAndPicksAMonth() throws Exception {
        logIn("1");
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        // The 11 trades of 10.00 each are dated now, so they all fall in the current month; the
        // seeded trades make 13 in all.
        for (int i = 0; i < 11; i++) {
            JsonObject trade = new JsonObject();
            trade.addProperty("id", server.state.nextId("trades"));
            trade.addProperty("pos_id", "1");
            trade.addProperty("money", "10.00");
            trade.addProperty("type", "1");
            trade.addProperty("status", "1");
            trade.addProperty("createtime", now);
            server.state.list("trades").add(trade);
        }
        FlowingStatisticsActivity flow = launch(FlowingStatisticsActivity.class, new Intent().putExtra("posid", "1"));
        RecyclerView rows = (RecyclerView) flow.findViewById(R.id.rv_recyview);
        // The total across all months is 13 trades and 1510.00, of which 11 × 10.00 = 110.00 comes
        // from the trades added here.
        waitFor(() -> "13笔".equals(text(flow, R.id.tv_money_z)));
        assertEquals("1510.00", text(flow, R.id.tv_money));
        assertEquals("全部", text(flow, R.id.data_month));
        // The first page shows 10 trades under one day heading, because all 10 share today's date.
        assertEquals(11, rows.getAdapter().getItemCount()); // a day heading and 10 trades

        pullUp(flow.findViewById(R.id.refresh_view));
        // After the second page, 17 rows = 13 trades + 4 day headings, because each page starts
        // its own headings; rows 14 and 16 are seeded trades on that page.
        waitFor(() -> rows.getAdapter().getItemCount() == 17); // each page heads its days: 4 headings, 13 trades
        assertTrue(texts(row(rows, 14)).contains("花呗分期12期"));
        assertTrue(texts(row(rows, 16)).contains("+200.00"));

        // Opening the day picker and pressing finish without moving it picks the current month,
        // which narrows the list to the 11 trades added above: 11 × 10.00 = 110.00.
        flow.findViewById(R.id.ll_day).performClick();
        flow.getWindow().getDecorView().findViewById(R.id.tv_finish).performClick();
        waitFor(() -> "11笔".equals(text(flow, R.id.tv_money_z)));
        assertEquals("110.00", text(flow, R.id.tv_money));
        // The year and month labels come from the same date string as the trades; the month is
        // parsed to an int so that, for example, "04" is shown as "4月".
        assertEquals(now.substring(0, 4) + "年", text(flow, R.id.data_time));
        assertEquals(Integer.parseInt(now.substring(5, 7)) + "月", text(flow, R.id.data_month));
    }

    @Test
    public void c4_openWeChatCollection_serverRecordsIt_detailsShowIt() throws Exception {
        logIn("1");
        NewPosDetailsActivity details = details("1");
        waitFor(() -> "ZB10000001".equals(text(details, R.id.pos_name)));
        details.findViewById(R.id.open_wecat).performClick();
        OpenWecatActivity open = launch(OpenWecatActivity.class, shadowOf(details).getNextStartedActivity());

        ((EditText) open.findViewById(R.id.wechatno)).setText("9zhang");
        // A first wechat number that the screen rejects: after the dialog's confirm it shows a
        // toast and the screen stays open.
        open.findViewById(R.id.new_account_code).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        waitFor(() -> "请输入正确的微信号".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!open.isFinishing());

        ((EditText) open.findViewById(R.id.wechatno)).setText("zhangming01");
        open.findViewById(R.id.new_account_code).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The confirm dialog's first text quotes the typed number inside corner brackets.
        assertTrue(texts(confirm.getWindow().getDecorView()).get(0).contains("「zhangming01」"));
        confirm.findViewById(R.id.tv_sure).performClick();
        waitFor(open::isFinishing);
        assertEquals("申请已提交，请在微信中确认开通", ShadowToast.getTextOfLatestToast());
        // The submit reaches the stub server, which stores the number on terminal 1; the details
        // opened next read it back.
        assertEquals("zhangming01", server.state.find("terminals", "id", "1").get("wechat_no").getAsString());

        NewPosDetailsActivity again = details("1");
        waitFor(() -> again.findViewById(R.id.ll_wechat).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, again.findViewById(R.id.open_wecat).getVisibility());
        assertEquals("微信号 zhangming01", text(again, R.id.wecjat_type));
    }

    @Test
    public void c5_levelShowsProgressNextLevelAndRights() throws Exception {
        logIn("1");
        TerminallevelActivity level = launch(TerminallevelActivity.class, new Intent().putExtra("posid", "1"));
        waitFor(() -> "V2".equals(text(level, R.id.tv_level)));
        assertEquals("ZB10000001", text(level, R.id.name));
        assertEquals("V3", text(level, R.id.level_p));
        // The seeded terminal 1 is at V2 with 2 valid trades; its next level, V3, needs 10, so 10
        // − 2 = 8 remain.
        assertEquals("再完成8笔有效交易可升级为V3", text(level, R.id.tv_upinfo));
        // The filled part must cover at least 2 / 10 of the bar; full / 5 uses integer division,
        // so this is a lower bound.
        int full = level.findViewById(R.id.fl_total_length).getWidth(); // the bar: 2 of 10 trades done
        assertTrue(full > 0 && level.findViewById(R.id.ll_actual_ength).getLayoutParams().width >= full / 5);
        assertEquals(5, ((RecyclerView) level.findViewById(R.id.level_recyview)).getAdapter().getItemCount());
        RecyclerView grades = (RecyclerView) level.findViewById(R.id.grade_recyview);
        // Row 5 is the last of the five levels, after the heading at row 0.
        assertEquals(6, grades.getAdapter().getItemCount()); // the heading and five levels
        assertTrue(texts(row(grades, 5)).containsAll(java.util.Arrays.asList("单笔限额", "50000元", "单日限额")));
        // the older rights card shows its own posinfos in the nested list
        grades.setAdapter(new com.melterix.enjoytimepraisebar.adapter.GradeRightsAdapter(level, java.util.Collections.singletonList(new com.google.gson.Gson().fromJson(
                "{color:'#4083FF',costKind:'单笔限额',costUp:'50000元',posinfos:[{type:'花呗',riskMoney:'5000元',percent:50}]}",
                com.melterix.enjoytimepraisebar.newmodel.TerminalLevelModel.DataBean.PosLevelInfosBean.class))));
        // With the replacement adapter the single bean sits at row 0, and its nested posinfos list
        // renders the type and risk money.
        assertTrue(texts(row(grades, 0)).containsAll(java.util.Arrays.asList("单笔限额", "花呗", "5000元")));

        // Moving terminal 1 to level 5 on the server makes the next load show the top level: the
        // max label appears and the upgrade line is hidden.
        server.state.find("terminals", "id", "1").addProperty("level", "5");
        TerminallevelActivity top = launch(TerminallevelActivity.class, new Intent().putExtra("posid", "1"));
        waitFor(() -> "V5".equals(text(top, R.id.tv_level)));
        assertEquals(View.VISIBLE, top.findViewById(R.id.level_max).getVisibility());
        assertEquals("已是最高等级", text(top, R.id.level_max));
        assertEquals(View.GONE, top.findViewById(R.id.ll_upinfo).getVisibility());
    }

    @Test
    public void c8_warehouseCountsTabsAndInUseParticulars() throws Exception {
        logIn("1");
        // Three stock terminals, all with huabei "1": two without instalment and one with it; they
        // group into the two stock cards checked below.
        terminal("1", "0", "1");
        terminal("1", "0", "1");
        terminal("1", "1", "1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_main_mine).performClick();
        waitFor(() -> main.findViewById(R.id.ll_storehouse) != null && main.findViewById(R.id.ll_storehouse).getVisibility() == View.VISIBLE);
        main.findViewById(R.id.ll_storehouse).performClick();
        StorehouseActivity house = launch(StorehouseActivity.class, shadowOf(main).getNextStartedActivity());
        // The stock count starts with 3, the three terminals added here; the other two counts come
        // from seeded data.
        waitFor(() -> text(house, R.id.storehouse).startsWith("3"));
        assertTrue(text(house, R.id.tv_number).startsWith("2"));
        assertTrue(text(house, R.id.tv_activate).startsWith("2"));
        waitFor(() -> texts(house.findViewById(R.id.container)).containsAll(java.util.Arrays.asList("数量:2台", "未开通分期", "数量:1台", "已开通分期")));
        RecyclerView stock = (RecyclerView) house.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.rv_recyview);
        // Row 1 is the instalment card holding one terminal, so its activate button starts the
        // code screen with instalment "1" and count "1".
        row(stock, 1).findViewById(R.id.tv_jihuo).performClick();
        Intent code = shadowOf(house).getNextStartedActivity();
        assertEquals(ProducedCodeActivty.class.getName(), code.getComponent().getClassName());
        assertEquals("1", code.getStringExtra("instalment"));
        assertEquals("1", code.getStringExtra("count"));

        house.findViewById(R.id.tv_server).performClick();
        assertTrue(shownDialog("请联系您的渠道经理，如果没有请联系客服") != null);

        // Switching to the given-away tab replaces the container's fragment; waitFor holds until
        // that tab's rows show.
        house.findViewById(R.id.ll_beenpresentedview).performClick();
        waitFor(() -> texts(house.findViewById(R.id.container)).containsAll(java.util.Arrays.asList("普通终端", "2台", "13800000002")));

        house.findViewById(R.id.ll_activation).performClick();
        waitFor(() -> texts(house.findViewById(R.id.container)).containsAll(java.util.Arrays.asList("ZB10000001", "ZB2088000002")));
        // clickText looks for the visible tab child that shows the serial, then clicks the
        // matching row in that child's list.
        clickText(house.findViewById(R.id.container), "ZB10000001");
        Intent particulars = shadowOf(house).getNextStartedActivity();
        assertEquals("1", particulars.getStringExtra("posid"));
        TerminalParticularsActivity pos = launch(TerminalParticularsActivity.class, particulars);
        waitFor(() -> "上海市-上海市-浦东新区".equals(text(pos, R.id.city_name)));
        assertEquals("ZB2088000001", text(pos, R.id.shoukuanzhuanghao));
        assertEquals("7.50%", text(pos, R.id.shouxufe));
        assertEquals("0.60%", text(pos, R.id.fenqifeilv));
        assertEquals("2024-04-01", text(pos, R.id.tv_time));
    }

    @Test
    public void c8_notAServiceProviderIsToldAtOnce() throws Exception {
        logIn("2");
        // User 2 opens the warehouse with type "1" and gets the not-qualified dialog straight
        // away, while the activated count reads 0.
        StorehouseActivity house = launch(StorehouseActivity.class, new Intent().putExtra("type", "1"));
        waitFor(() -> shownDialog("您还不够资格成为渠道经理") != null);
        assertTrue(text(house, R.id.tv_activate).startsWith("0"));
    }

    // ---- helpers

    /** A dialog on show that shows the text, or null. */
    static Dialog shownDialog(String text) {
        // getShownDialogs also returns dialogs that have since been closed, so isShowing filters
        // them; the first match wins.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && texts(dialog.getWindow().getDecorView()).contains(text)) {
                return dialog;
            }
        }
        return null;
    }

    /** Adds a terminal to a user's stock (not activated), as a paid purchase does. */
    private void terminal(String userId, String instalment, String huabei) {
        JsonObject pos = new JsonObject();
        pos.addProperty("id", server.state.nextId("terminals"));
        pos.addProperty("user_id", userId);
        // The serial is "ZB3" followed by the new id, so each added terminal gets a distinct
        // serial.
        pos.addProperty("sn", "ZB3" + pos.get("id").getAsString());
        pos.addProperty("status", "1");
        pos.addProperty("credit_rate", "0.60");
        pos.addProperty("instalment", instalment);
        pos.addProperty("huabei", huabei);
        server.state.list("terminals").add(pos);
    }

    private NewPosDetailsActivity details(String posId) {
        // An empty titlename extra goes with every details launch.
        return launch(NewPosDetailsActivity.class, new Intent().putExtra("posid", posId).putExtra("titlename", ""));
    }

    /** Clicks the row of a list (under root) that shows the text. */
    private static void clickText(View root, String text) {
        // A list passed directly is used as is; otherwise each direct child of the root is
        // scanned, and the first visible one that shows the text supplies its rv_recyview. The
        // loop stops once a list is found. The text must be on screen when this is called, or
        // there is no list to search.
        RecyclerView list = root instanceof RecyclerView ? (RecyclerView) root : null;
        if (list == null && root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount() && list == null; i++) {
                View child = ((android.view.ViewGroup) root).getChildAt(i);
                if (child.getVisibility() == View.VISIBLE && texts(child).contains(text)) {
                    list = child.findViewById(R.id.rv_recyview);
                }
            }
        }
        // The row found is clicked, then the method returns; when no row matches, the loop ends
        // and an AssertionError is thrown.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (texts(row(list, i)).contains(text)) {
                row(list, i).performClick();
                return;
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /** Scrolls a pull-to-refresh list to its end, drags it up past its foot and lets go, then lets the load run. */
    static void pullUp(View layout) {
        RecyclerView list = (RecyclerView) ((com.jingchen.pulltorefresh.PullToRefreshLayout) layout).getPullableView();
        // Scrolling to the last item first puts the list at its end, which the drag needs in order
        // to count as a pull-up rather than a scroll; the 100 ms idle lets the scroll settle.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        long t = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        float y = layout.getHeight() - 5;
        // The gesture starts 5 px above the layout's bottom edge at its horizontal middle.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Twenty moves 10 ms apart go up 30 px each, so the finger ends 600 px higher at t + 200
        // ms.
        for (int i = 1; i <= 20; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y - i * 30, 0));
        }
        // The release is at t + 300 ms and 600 px up; the 400 ms idle afterwards runs the load the
        // release starts on the main looper.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, x, y - 600, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }
}
