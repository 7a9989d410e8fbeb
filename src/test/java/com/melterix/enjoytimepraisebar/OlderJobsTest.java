/*
 * Exercises the collect fragment Collectionfragment, the QR page and its result, receiving
 * terminals by a transfer code, terminal particulars and their tabs, terminal transfer and
 * activation, a form POST helper and the older purchase price, all against the test server's
 * in-memory state. Tests seed that state directly (newTerminal, payToday, transfer records), log
 * in, build a screen, then wait for replies and follow started intents with startedBy. openCollect
 * sets the main field that startedBy reads for the collect tests, so it must run before any check
 * on main. Screens that run a timer are built through timed, and the @After method idles pending
 * work before destroying them.
 */
package com.melterix.enjoytimepraisebar;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.melterix.enjoytimepraisebar.activity.ActivateActivity;
import com.melterix.enjoytimepraisebar.activity.PayDateActivity;
import com.melterix.enjoytimepraisebar.activity.PosDetailsActivity;
import com.melterix.enjoytimepraisebar.activity.PosMachinDetliActivity;
import com.melterix.enjoytimepraisebar.activity.PosMachineParticularsActivity;
import com.melterix.enjoytimepraisebar.activity.PosUpdaActivity;
import com.melterix.enjoytimepraisebar.activity.PosUpdaManagerActivity;
import com.melterix.enjoytimepraisebar.activity.ProducedCodeActivty;
import com.melterix.enjoytimepraisebar.activity.QunlificatonAcitivty;
import com.melterix.enjoytimepraisebar.activity.ReceivaPayActivity;
import com.melterix.enjoytimepraisebar.activity.ReceiveRecord;
import com.melterix.enjoytimepraisebar.activity.StorehouseActivity;
import com.melterix.enjoytimepraisebar.fragment.Collectionfragment;
import com.melterix.enjoytimepraisebar.fragment.LinbaFragment;
import com.melterix.enjoytimepraisebar.fragment.OneMonthsFragment;
import com.melterix.enjoytimepraisebar.fragment.ThreeMonthsFragment;
import com.melterix.enjoytimepraisebar.utils.rxphonedemo.RxDialogSure;
import com.melterix.enjoytimepraisebar.view.RxDialogSureCancel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import stubserver.api.CollectApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** B9–B11 the v1 collect screen, its QR page and result, receiving terminals; C9 particulars; C10 transfer and activation. */
@RunWith(RobolectricTestRunner.class)
public class OlderJobsTest extends AppTestBase {

    /**
     * Set by openCollect and read when a test checks intents started from the collect screen;
     * tests that never call openCollect leave it null.
     */
    private MainActivity main;

    /** The v1 collect screen, hosted in MainActivity's content area (MainActivity's tabs do not include it). */
    private Collectionfragment openCollect(String userId) throws Exception {
        logIn(userId);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Collectionfragment collect = new Collectionfragment();
        // commitNow adds the fragment at once, so getView() is usable as soon as this method
        // returns.
        main.getSupportFragmentManager().beginTransaction().add(R.id.fl_main_content, collect).commitNow();
        return collect;
    }

    /** A terminal's name as the screens show it: its name, else its serial number. */
    private String posName(String id) {
        // A terminal without a name falls back to its sn, so a terminal added by newTerminal shows
        // ZB20000003; an unknown id gives a NullPointerException.
        JsonObject pos = server.state.find("terminals", "id", id);
        return pos.has("name") ? pos.get("name").getAsString() : pos.get("sn").getAsString();
    }

    private final List<ActivityController<?>> timers = new ArrayList<>();

    /** Starts a screen that runs a timer; it is destroyed (its timer stopped) after the test. */
    private <T extends Activity> T timed(ActivityController<T> controller) {
        // The controller is registered before setup, so it is destroyed after the test even if
        // setup throws.
        timers.add(controller);
        return controller.setup().get();
    }

    @After
    public void letClicksThroughAndStopTimers() {
        // Runs pending main-looper work, such as posted clicks, before the timed screens are
        // destroyed, so none of it runs against a destroyed activity.
        idle();
        for (ActivityController<?> controller : timers) {
            controller.destroy();
        }
    }

    private Intent startedBy(Activity activity, Class<?> screen) throws Exception {
        // Waits until the activity has queued an intent, then takes it off the queue and checks
        // its target class.
        waitFor(() -> started(activity) != null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Adds an unactivated terminal (huabei, no instalment) to a user, as a purchase puts in the warehouse. */
    private void newTerminal(String userId) {
        JsonObject pos = new JsonObject();
        // The tests expect the first terminal added this way to get id 3, so its serial becomes
        // ZB20000003 and ActivateActivity is opened with id 3.
        pos.addProperty("id", server.state.nextId("terminals"));
        pos.addProperty("user_id", userId);
        pos.addProperty("sn", "ZB2000000" + pos.get("id").getAsString());
        // Status 1 is the value the activation test later sees change to 4.
        pos.addProperty("status", "1");
        // These huabei and instalment values match the transfer record and the ProducedCodeActivty
        // extras used below.
        pos.addProperty("huabei", "1");
        pos.addProperty("instalment", "0");
        server.state.list("terminals").add(pos);
    }

    @Test
    public void v1CollectByScanningThePayCode() throws Exception {
        Collectionfragment collect = openCollect("1");
        View view = collect.getView();
        // pos_name is filled from the server's reply, so waiting for terminal 1's name means the
        // collect screen has loaded.
        waitFor(() -> text(view, R.id.pos_name).equals(posName("1")));
        assertEquals("级别:\tV2", text(view, R.id.jibie));

        ((TextView) view.findViewById(R.id.et_shuziKey)).setText("150");
        // With 150 entered, the ll_saomazhif row starts the scanner instead of showing a dialog.
        click(view.findViewById(R.id.ll_saomazhif));
        // the amount passes the risk check: the scanner opens; its result is the customer's pay code
        startedBy(main, com.melterix.enjoytimepraisebar.utils.rxphonedemo.ActivityScanerCode.class);
        // Delivers the scanned pay code straight to the fragment, as the scanner's result would
        // arrive, under the cede extra.
        collect.onActivityResult(200, 200, new Intent().putExtra("cede", "281234567890123456"));
        Intent result = startedBy(main, PayDateActivity.class);
        // The out_trade_no extra of the result intent is the key that finds the trade the server
        // recorded; the 150 entered is stored as 150.00.
        String outTradeNo = result.getStringExtra("out_trade_no");
        JsonObject trade = server.state.find("trades", "out_trade_no", outTradeNo);
        assertEquals("150.00", trade.get("money").getAsString());
        assertEquals("buyer3456@alipay.example", trade.get("buyer_logon_id").getAsString());
    }

    @Test
    public void v1QrPagePollsUntilPaidThenOpensTheRedPacket() throws Exception {
        Collectionfragment collect = openCollect("1");
        View view = collect.getView();
        waitFor(() -> text(view, R.id.pos_name).equals(posName("1")));
        ((TextView) view.findViewById(R.id.et_shuziKey)).setText("200");
        click(view.findViewById(R.id.ll_activate));
        Intent qr = startedBy(main, ReceivaPayActivity.class);
        // Built through timed because this page starts a Timer that must be destroyed after the
        // test.
        ReceivaPayActivity page = timed(Robolectric.buildActivity(ReceivaPayActivity.class, qr));
        assertEquals("￥\t200.00", text(page.getWindow().getDecorView(), R.id.money));
        assertTrue(text(page.getWindow().getDecorView(), R.id.tv_time).startsWith("有效期至:"));
        assertNotNull(((BitmapDrawable) ((ImageView) page.findViewById(R.id.iv_code)).getDrawable()).getBitmap());

        // the page polls on each tick of its java.util.Timer (real time): the test stops it and ticks itself
        ((java.util.Timer) field(page, "timer")).cancel();
        idle();
        android.os.Handler ticks = (android.os.Handler) field(page, "handler");
        // unpaid, a poll finds nothing; once the customer pays, the next poll opens the result
        okhttp3.Dispatcher network = com.lzy.okgo.OkGo.getInstance().getOkHttpClient().dispatcher();
        ticks.sendEmptyMessage(1);
        waitFor(() -> network.runningCallsCount() + network.queuedCallsCount() == 0);
        idle();
        // An unpaid poll starts no screen.
        assertEquals(null, started(page));
        // The prepay id is data.id inside the JSON string passed in the json extra.
        String prepayId = new com.google.gson.Gson().fromJson(qr.getStringExtra("json"), JsonObject.class)
                .getAsJsonObject("data").get("id").getAsString();
        // Marks that prepay as paid in the server's state, so the next tick's poll finds the
        // payment.
        CollectApi.customerPays(server.state, prepayId, "buyer09@example.com");
        ticks.sendEmptyMessage(1);
        Intent paid = startedBy(page, PayDateActivity.class);
        PayDateActivity result = Robolectric.buildActivity(PayDateActivity.class, paid).setup().get();
        waitFor(() -> text(result.getWindow().getDecorView(), R.id.money).equals("￥\t200.00"));
        // ll_hongbao is shown for the paid result; clicking iv_hongbao shows rla_view with the
        // amount and adds a wallet record whose describe value is checked below.
        assertEquals(View.VISIBLE, result.findViewById(R.id.ll_hongbao).getVisibility());
        click(result.findViewById(R.id.iv_hongbao));
        waitFor(() -> result.findViewById(R.id.rla_view).getVisibility() == View.VISIBLE);
        assertEquals("￥\t1.88元", text(result.getWindow().getDecorView(), R.id.textView));
        assertNotNull(server.state.find("wallet", "describe", "收款红包"));
    }

    @Test
    public void receiveTerminalsByScanningATransferCode() throws Exception {
        newTerminal("2");
        newTerminal("2");
        // A transfer code owned by user 2 for two terminals, not yet used, with the same huabei
        // and instalment values as the two terminals added above.
        JsonObject transfer = new JsonObject();
        transfer.addProperty("id", "1");
        transfer.addProperty("user_id", "2");
        transfer.addProperty("code", "ZBPOSTEST1");
        transfer.addProperty("huabei", "1");
        transfer.addProperty("instalment", "0");
        transfer.addProperty("num", 2);
        transfer.addProperty("used", false);
        server.state.list("transfers").add(transfer);

        Collectionfragment collect = openCollect("1");
        View view = collect.getView();
        // The title bar's back control opens a popup; its re_chatroom entry starts the scanner
        // with titlecode 1.
        click(view.findViewById(R.id.title_bar_back));
        click(shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.re_chatroom));
        assertEquals("1", startedBy(main, com.melterix.enjoytimepraisebar.utils.rxphonedemo.ActivityScanerCode.class)
                .getStringExtra("titlecode"));
        // Delivers the scanned transfer code to the fragment directly, in the titlecode extra.
        collect.onActivityResult(100, 100, new Intent().putExtra("titlecode", "ZBPOSTEST1"));
        Intent record = startedBy(main, ReceiveRecord.class);
        ReceiveRecord screen = Robolectric.buildActivity(ReceiveRecord.class, record).setup().get();
        waitFor(() -> text(screen.getWindow().getDecorView(), R.id.money).equals("2台"));
        // ZB20000003, added for user 2, now belongs to user 1, who scanned the code.
        assertEquals("1", server.state.find("terminals", "sn", "ZB20000003").get("user_id").getAsString());
        click(screen.findViewById(R.id.qushoul));
        assertEquals(StorehouseActivity.class.getName(), started(screen).getComponent().getClassName());
    }

    /** A payment by terminal 1 now. */
    private void payToday() {
        JsonObject trade = new JsonObject();
        trade.addProperty("id", server.state.nextId("trades"));
        trade.addProperty("user_id", "1");
        trade.addProperty("pos_id", "1");
        trade.addProperty("money", "66.00");
        trade.addProperty("type", "1");
        trade.addProperty("status", "1");
        // Stamped with the current time so the payment falls inside the 7-day, one-month and
        // three-month ranges.
        trade.addProperty("createtime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        server.state.list("trades").add(trade);
    }

    @Test
    public void terminalParticularsWithPaymentCharts() throws Exception {
        payToday();
        logIn("1");
        PosMachineParticularsActivity screen = Robolectric.buildActivity(PosMachineParticularsActivity.class,
                new Intent().putExtra("posid", "1")).setup().get();
        View root = screen.getWindow().getDecorView();
        // Waits for both the terminal's name and a total equal to the single payment added by
        // payToday.
        waitFor(() -> text(root, R.id.pos_name).equals(posName("1")) && text(root, R.id.money).equals("RMB\t66.00"));
        assertEquals("收款账号 ZB2088000001", text(root, R.id.number));
        assertEquals("普通交易手续费率: 0.60%", text(root, R.id.fenqishouxufei));
        assertEquals("已开通", text(root, R.id.kaitongfenqi));
        // the 7-day list (under its chart) holds today's payments
        android.support.v7.widget.RecyclerView days = (android.support.v7.widget.RecyclerView)
                screen.findViewById(R.id.viewpager).findViewById(R.id.rv_recyview);
        waitFor(() -> days.getAdapter().getItemCount() == 2);

        // the three-month tab totals the last three months
        click(screen.findViewById(R.id.tv_three_months));
        // Runs the tab click's posted work before waiting for the three-month total.
        idle();
        waitFor(() -> text(root, R.id.money).equals("RMB\t66.00"));

        click(screen.findViewById(R.id.shengji));
        assertEquals(PosUpdaManagerActivity.class.getName(), started(screen).getComponent().getClassName());
        click(screen.findViewById(R.id.title_bar_back_tvs));
        // The back control here starts MainActivity rather than only finishing.
        assertEquals(MainActivity.class.getName(), started(screen).getComponent().getClassName());
    }

    /** The particulars page of the given type, as the screen's fragment manager holds it. */
    private static Fragment page(PosMachineParticularsActivity screen, Class<? extends Fragment> type) {
        // Returns the first fragment of that type the screen's fragment manager holds; the test
        // fails when the pager has not created it.
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment;
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static int rows(Fragment page) {
        // -1 when the page has no view or no list, so a dropped page never matches an expected row
        // count.
        RecyclerView list = page.getView() == null ? null : (RecyclerView) page.getView().findViewById(R.id.rv_recyview);
        return list == null ? -1 : list.getAdapter().getItemCount();
    }

    /** Lets the pager's scroll to a tab run out as its frames would (none are drawn here), so pages past a neighbour go. */
    private static void settlePager(PosMachineParticularsActivity screen) {
        // One second of main-looper time moves the scroll's clock on; since no frames are drawn,
        // computeScroll is called by hand to finish it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        screen.findViewById(R.id.viewpager).computeScroll(); // reaches the tab
        screen.findViewById(R.id.viewpager).computeScroll(); // ends the scroll
        idle();
    }

    @Test
    @Config(qualifiers = "h900dp") // room for the tab's list under the terminal's details
    public void particularsTabsAfterRebuildPullDownAndRecreation() throws Exception {
        logIn("1");
        ActivityController<PosMachineParticularsActivity> controller = Robolectric.buildActivity(
                PosMachineParticularsActivity.class, new Intent().putExtra("posid", "1")).setup();
        // Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 indexes
        // the array; on a Wednesday, 4 gives index 3.
        String today = new String[]{"周日", "周一", "周二", "周三", "周四", "周五", "周六"}[Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1];
        // ri is the LinbaFragment member that holds the chart header's day label, read through
        // field by reflection.
        waitFor(() -> today.equals(((TextView) field(page(controller.get(), LinbaFragment.class), "ri")).getText().toString()));
        // the three-month tab drops the 7-day tab's view; back on it, the rebuilt chart header is labelled
        click(controller.get().findViewById(R.id.tv_three_months));
        settlePager(controller.get());
        click(controller.get().findViewById(R.id.tv_aweek));
        settlePager(controller.get());
        waitFor(() -> today.equals(((TextView) field(page(controller.get(), LinbaFragment.class), "ri")).getText().toString()));

        // pulling the 7-day list down reloads it and closes its header
        payToday();
        View pull = page(controller.get(), LinbaFragment.class).getView().findViewById(R.id.refresh_view);
        // A drag from y 5 down to y 605: twenty moves 30 px apart, 10 ms apart, then release at
        // 300 ms, a 600 px pull on the list.
        long t = SystemClock.uptimeMillis();
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 5, 0));
        for (int i = 1; i <= 20; i++) {
            pull.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100, 5 + i * 30, 0));
        }
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, 100, 605, 0));
        // Lets the refresh header's animation time pass before the reload is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        waitFor(() -> rows(page(controller.get(), LinbaFragment.class)) == 2);
        assertTrue(texts(pull).contains("完成"));

        // recreated by the system, each tab still loads terminal 1's payments
        controller.recreate();
        waitFor(() -> rows(page(controller.get(), LinbaFragment.class)) == 2
                && rows(page(controller.get(), OneMonthsFragment.class)) == 2);
        click(controller.get().findViewById(R.id.tv_three_months));
        settlePager(controller.get());
        waitFor(() -> rows(page(controller.get(), ThreeMonthsFragment.class)) == 2);
    }

    @Test
    @Config(qualifiers = "h900dp") // the trades screen lists its trades below nine rows of details
    public void olderDetailsTradesAndUpgradeScreens() throws Exception {
        logIn("1");
        JsonObject pos = server.state.find("terminals", "id", "1");
        PosDetailsActivity details = Robolectric.buildActivity(PosDetailsActivity.class,
                new Intent().putExtra("posid", "1")).setup().get();
        // mailbox shows the seller_no of terminal 1's server record, and tradefeerate its
        // credit_rate followed by a percent sign.
        waitFor(() -> text(details.getWindow().getDecorView(), R.id.mailbox).equals(pos.get("seller_no").getAsString()));
        assertEquals(pos.get("credit_rate").getAsString() + "%", text(details.getWindow().getDecorView(), R.id.tradefeerate));
        assertTrue(texts(details.findViewById(R.id.quota_recy_view)).contains("单笔限额"));
        // the trades up to a day: the seeded payments of May 2024
        PosMachinDetliActivity trades = Robolectric.buildActivity(PosMachinDetliActivity.class, new Intent()
                .putExtra("posid", "1").putExtra("recordtime", String.valueOf(System.currentTimeMillis()))).setup().get();
        waitFor(() -> texts(trades.findViewById(R.id.rv_recyview)).contains("+ 200.00"));
        assertTrue(texts(trades.findViewById(R.id.rv_recyview)).contains("花呗分期"));
        // the older upgrade screen names the terminal and its account
        PosUpdaActivity upgrade = Robolectric.buildActivity(PosUpdaActivity.class, new Intent().putExtra("pos_id", "1"))
                .setup().get();
        waitFor(() -> text(upgrade.getWindow().getDecorView(), R.id.title_name).equals(posName("1")));
        assertEquals(pos.get("seller_no").getAsString(), text(upgrade.getWindow().getDecorView(), R.id.tv_caid));
    }

    @Test
    public void transferTerminalsToAPhoneNumber() throws Exception {
        newTerminal("1");
        newTerminal("1");
        logIn("1");
        // Built through timed because this screen runs a timer.
        ProducedCodeActivty screen = timed(Robolectric.buildActivity(ProducedCodeActivty.class, new Intent()
                .putExtra("huabei", "1").putExtra("instalment", "0").putExtra("count", "2")));
        waitFor(() -> ((ImageView) screen.findViewById(R.id.iv_code)).getDrawable() instanceof BitmapDrawable);
        assertEquals("已开通花呗", ((TextView) screen.findViewById(R.id.huabeifenqi)).getText().toString());

        ((TextView) screen.findViewById(R.id.phonenumber)).setText("13800000002");
        click(screen.findViewById(R.id.iv_zengsong));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof RxDialogSureCancel);
        RxDialogSureCancel confirm = (RxDialogSureCancel) ShadowDialog.getLatestDialog();
        assertTrue(texts(confirm.getWindow().getDecorView()).contains("确认将1台终端划拨给李华(13800000002)？"));
        // Confirming sends the transfer; the screen finishes once it has gone through.
        click(confirm.getTvSure());
        waitFor(screen::isFinishing);
        // ZB20000003, added for user 1, now belongs to user 2, whose number was typed in.
        assertEquals("2", server.state.find("terminals", "sn", "ZB20000003").get("user_id").getAsString());
    }

    @Test
    public void activateATerminalWithAQualification() throws Exception {
        newTerminal("1");
        logIn("1");
        ActivateActivity activate = Robolectric.buildActivity(ActivateActivity.class,
                new Intent().putExtra("titlename", "终端激活").putExtra("id", "3")).setup().get();
        waitFor(() -> activate.findViewById(R.id.zhifbao).getVisibility() == View.VISIBLE);

        click(activate.findViewById(R.id.ll_qualification));
        idle();
        QunlificatonAcitivty pick = Robolectric.buildActivity(QunlificatonAcitivty.class, started(activate)).setup().get();
        ((TextView) pick.findViewById(R.id.ed_pnone)).setText("ZB2088000001");
        click(pick.findViewById(R.id.inquire));
        idle();
        android.support.v7.widget.RecyclerView list = (android.support.v7.widget.RecyclerView) pick.findViewById(R.id.recy_view);
        waitFor(() -> list.getAdapter() != null && list.getChildCount() == 1);
        click(list.getChildAt(0));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof RxDialogSureCancel);
        click(((RxDialogSureCancel) ShadowDialog.getLatestDialog()).getTvSure());
        // Activation moves terminal 3 from status 1 to 4 and gives it the picked seller_no.
        waitFor(() -> "4".equals(server.state.find("terminals", "id", "3").get("status").getAsString()));
        assertEquals("ZB2088000001", server.state.find("terminals", "id", "3").get("seller_no").getAsString());
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof RxDialogSure && dialogText().contains("设置成功"));
    }

    // ---- rules and error paths ----

    private static String dialogText() {
        return dialogText(ShadowDialog.getLatestDialog());
    }

    @Test
    public void v1CollectNeedsAnAmountAndAnActivatedTerminal() throws Exception {
        View view = openCollect("1").getView();
        waitFor(() -> text(view, R.id.pos_name).equals(posName("1")));
        click(view.findViewById(R.id.ll_saomazhif));
        // With no amount entered, the row shows a dialog instead of starting the scanner.
        assertTrue(dialogText(), dialogText().contains("请输入金额"));

        // a user whose only terminal is not activated gets the activation pop-up, which leads to the warehouse
        newTerminal("3");
        View other = openCollect("3").getView();
        waitFor(() -> text(other, R.id.pos_name).equals("ZB20000003"));
        ((TextView) other.findViewById(R.id.et_shuziKey)).setText("50");
        click(other.findViewById(R.id.ll_activate));
        // tv_masgouma in the activation pop-up opens StorehouseActivity with type 1.
        click(shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_masgouma));
        Intent warehouse = startedBy(main, StorehouseActivity.class);
        assertEquals("1", warehouse.getStringExtra("type"));
    }

    @Test
    public void aLargeAmountGoesOnOnlyAfterTheUsersGoAhead() throws Exception {
        View view = openCollect("1").getView();
        waitFor(() -> text(view, R.id.pos_name).equals(posName("1")));
        ((TextView) view.findViewById(R.id.et_shuziKey)).setText("6000");
        click(view.findViewById(R.id.ll_activate));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof RxDialogSureCancel && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(dialogText(), dialogText().contains("单笔收款超过5000.00元"));
        // No prepay exists until the user confirms.
        assertEquals(0, server.state.list("prepays").size());
        click(((RxDialogSureCancel) ShadowDialog.getLatestDialog()).getTvSure());
        startedBy(main, ReceivaPayActivity.class);
        // After confirming, the first prepay holds the full amount, 6000.00.
        assertEquals("6000.00", server.state.list("prepays").get(0).getAsJsonObject().get("money").getAsString());
    }

    @Test
    public void transferNeedsAnotherUsersPhoneAndEnoughTerminals() throws Exception {
        newTerminal("1");
        newTerminal("1");
        logIn("1");
        // Stores user 1's own number as userAccount, so typing that number below is a transfer to
        // oneself.
        app().getSharedPreferences("config", 0).edit().putString("userAccount", "13800000001").commit();
        ProducedCodeActivty screen = timed(Robolectric.buildActivity(ProducedCodeActivty.class, new Intent()
                .putExtra("huabei", "1").putExtra("instalment", "0").putExtra("count", "1")));
        TextView phone = (TextView) screen.findViewById(R.id.phonenumber);
        // Seven digits: refused with a toast before any dialog.
        phone.setText("1380000");
        click(screen.findViewById(R.id.iv_zengsong));
        assertEquals("请输入11位手机号", ShadowToast.getTextOfLatestToast());

        phone.setText("13800000001");
        click(screen.findViewById(R.id.iv_zengsong));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof RxDialogSureCancel);
        click(((RxDialogSureCancel) ShadowDialog.getLatestDialog()).getTvSure());
        assertTrue(dialogText(), dialogText().contains("不能划拨给自己"));
        ShadowDialog.getLatestDialog().dismiss();

        // two terminals to give: asking for a third is refused and the count goes back
        TextView count = (TextView) screen.findViewById(R.id.number);
        waitFor(() -> count.getText().toString().equals("1"));
        // One to two is allowed with two terminals; the next click exceeds that, and closing that
        // dialog sets the count back to 1.
        click(screen.findViewById(R.id.iv_add));
        waitFor(() -> count.getText().toString().equals("2"));
        click(screen.findViewById(R.id.iv_add));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof RxDialogSure && dialogText().contains("可划拨的终端只有2台"));
        click(((RxDialogSure) ShadowDialog.getLatestDialog()).getSureView());
        assertEquals("1", count.getText().toString());
        // Nothing was transferred by the refused attempts.
        assertEquals("1", server.state.find("terminals", "sn", "ZB20000003").get("user_id").getAsString());
    }

    @Test
    public void qualificationSearchNeedsTextAndAPaymentKindTheTerminalAllows() throws Exception {
        newTerminal("1");
        logIn("1");
        QunlificatonAcitivty pick = Robolectric.buildActivity(QunlificatonAcitivty.class,
                new Intent().putExtra("id", "3")).setup().get();
        click(pick.findViewById(R.id.inquire));
        assertTrue(dialogText(), dialogText().contains("请输入查询信息"));

        // terminal 2's qualification allows no instalments
        ((TextView) pick.findViewById(R.id.ed_pnone)).setText("ZB2088000002");
        click(pick.findViewById(R.id.inquire));
        android.support.v7.widget.RecyclerView list = (android.support.v7.widget.RecyclerView) pick.findViewById(R.id.recy_view);
        waitFor(() -> list.getAdapter() != null && list.getChildCount() == 1);
        click(list.getChildAt(0));
        waitFor(() -> dialogText().contains("此行业不能使用分期收款"));
        // Status stays 1 because activation was refused.
        assertEquals("1", server.state.find("terminals", "id", "3").get("status").getAsString());
    }

    @Test
    public void formPostOfAMapSendsEncodedFields() throws Exception {
        // The echo route replies with the request's Content-Type and its decoded q parameter
        // joined by |, so one string shows how the body was sent and whether the value survived
        // encoding.
        server.on("/echo", request -> new stubserver.Reply(200, request.header("Content-Type") + "|" + request.param("q"), "text/plain"));
        final List<Object> replies = new ArrayList<>();
        // Collects each message's obj on the main looper; the helper delivers its reply to this
        // handler.
        android.os.Handler handler = new android.os.Handler(android.os.Looper.getMainLooper()) {
            @Override
            public void handleMessage(android.os.Message msg) {
                replies.add(msg.obj);
            }
        };
        new com.melterix.enjoytimepraisebar.utils.HttpAccess().okHttpForPost(server.url() + "/echo",
                java.util.Collections.singletonMap("q", "a&b=c+d 费"), handler, 1);
        waitFor(() -> !replies.isEmpty());
        // &, =, + and the space come back unchanged, so the form body must have encoded each of
        // them instead of letting them split or alter the field.
        assertEquals("application/x-www-form-urlencoded;charset=UTF-8|a&b=c+d 费", replies.get(0));
    }

    @Test
    public void olderPurchasePriceFollowsCountAndOptions() throws Exception {
        logIn("1");
        com.melterix.enjoytimepraisebar.activity.PurchasingTerminalActivity buy = Robolectric.buildActivity(
                com.melterix.enjoytimepraisebar.activity.PurchasingTerminalActivity.class).setup().get();
        TextView price = (TextView) buy.findViewById(R.id.price);
        // Two add clicks with idle between, so each click's work runs before the next.
        click(buy.findViewById(R.id.add));
        idle();
        click(buy.findViewById(R.id.add));
        waitFor(() -> price.getText().toString().equals("￥	398.00"));
        ((android.widget.CheckBox) buy.findViewById(R.id.cb_installment)).setChecked(true);
        ((android.widget.CheckBox) buy.findViewById(R.id.cb_spend)).setChecked(true);
        // Checking cb_installment and cb_spend raises the price from 398.00 to 558.00.
        waitFor(() -> price.getText().toString().equals("￥	558.00"));
    }
}
