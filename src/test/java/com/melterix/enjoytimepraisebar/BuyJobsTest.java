/*
 * Buys terminals and upgrades one terminal's services through the screens, checking totals and the
 * orders, vouchers and terminals kept in server.state. Payment goes through AlipayTestPayments:
 * the test reads the id the next order will get with nextId and marks it with payOrder before
 * pressing purchase, and an order not marked ends in a payment failure. After a marked payment the
 * buy screen keeps asking the server about the order, so the test sets the order's status to paid
 * itself and moves the main looper's clock forward with second. Payment marks are reset after each
 * test.
 */
package com.melterix.enjoytimepraisebar;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.alipay.sdk.app.AlipayTestPayments;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.melterix.enjoytimepraisebar.activity.PayPosinfoActivity;
import com.melterix.enjoytimepraisebar.activity.PosUpdaManagerActivity;
import com.melterix.enjoytimepraisebar.activity.PurchaseResultActivty;
import com.melterix.enjoytimepraisebar.activity.TerMinalManagerActivity;
import com.melterix.enjoytimepraisebar.activity.UnavailableActivity;
import com.melterix.enjoytimepraisebar.activity.VouchereActivity;
import com.melterix.enjoytimepraisebar.view.widget.IndicatorSeekBar;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** C6 buying terminals, C7 upgrading a terminal's services; both paid through the Alipay stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BuyJobsTest extends AppTestBase {

    @After
    public void unpaid() {
        // Resetting stops an order marked as paid in one test from being paid in the next.
        AlipayTestPayments.reset();
    }

    @Test
    public void c6_buyTerminals_totalFromServer_unpaidStaysUnpaid_paidShowsResult() throws Exception {
        logIn("1");
        PayPosinfoActivity buy = buyScreen();
        // buyScreen has already waited for 149.00, the 199.00 price less the 50.00 voucher.
        assertEquals("199.00", text(buy, R.id.tv_money));
        assertEquals("50.00", text(buy, R.id.tv_vouchere));
        assertEquals(2, ((RecyclerView) buy.findViewById(R.id.edition_recy_view)).getAdapter().getItemCount());
        ((EditText) buy.findViewById(R.id.ed_number)).setText("5");
        waitFor(() -> "895.00".equals(text(buy, R.id.order_money)));
        assertEquals("批量优惠-50.00，抵用券-50.00", text(buy, R.id.tv_reduce_str));

        // Without the agreement box ticked, purchase is refused at once and nothing is sent.
        click(buy, R.id.purchase);
        assertEquals("请勾选赞呗用户服务协议", ShadowToast.getTextOfLatestToast());
        ((CheckBox) buy.findViewById(R.id.chebox)).setChecked(true);
        click(buy, R.id.purchase);
        // An order is stored unpaid for 895.00, and after the failure no screen is started.
        waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject unpaid = server.state.find("orders", "kind", "buy_pos");
        assertEquals("unpaid", unpaid.get("status").getAsString());
        assertEquals("895.00", unpaid.get("amount").getAsString());
        assertNull(started(buy));

        // nextId gives the id the coming order will get, so marking it first makes this payment
        // succeed.
        String id = server.state.nextId("orders");
        AlipayTestPayments.payOrder(id);
        click(buy, R.id.purchase);
        waitFor(() -> TerminalJobsTest.shownDialog("查询支付结果") != null);
        // One second runs a poll; the order is still unpaid on the server, so nothing starts.
        second();
        assertNull(started(buy)); // still polling: the server has not heard of the payment
        server.state.find("orders", "id", id).addProperty("status", "paid"); // Alipay's notice
        // second always returns true, so each loop advances the clock one second before checking
        // for a started screen.
        waitFor(() -> second() && started(buy) != null);
        Intent toResult = shadowOf(buy).getNextStartedActivity();
        // The result screen's intent carries the order id under the "total_amount" extra.
        assertEquals(id, toResult.getStringExtra("total_amount"));
        PurchaseResultActivty result = launch(PurchaseResultActivty.class, toResult);
        waitFor(() -> "支付成功".equals(text(result, R.id.tv_state)));
        assertTrue(texts(result.findViewById(R.id.recy_view)).containsAll(java.util.Arrays.asList("普通版", "5台", "¥895.00")));
        // The voucher is marked used by this order, and user 1 now holds 5 terminals with status
        // "1".
        assertEquals(id, server.state.find("vouchers", "id", "2").get("used").getAsString());
        assertEquals(5, stock("1"));

        // The home button opens the main screen and clears the task.
        click(result, R.id.textview);
        Intent home = shadowOf(result).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    @Test
    public void c6_vouchers_chooseAnother_useNone_seeExpired() throws Exception {
        logIn("1");
        PayPosinfoActivity buy = buyScreen();
        click(buy, R.id.ll_vouchers);
        Intent toVouchers = shadowOf(buy).getNextStartedActivity();
        // launch calls setClass on its intent, so it gets a copy and toVouchers stays as it was
        // for receiveResult to match.
        VouchereActivity vouchers = launch(VouchereActivity.class, new Intent(toVouchers));
        RecyclerView list = (RecyclerView) vouchers.findViewById(R.id.rv_recyview);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // The voucher already applied, 50.00, is listed first and shown as selected.
        assertTrue(texts(row(list, 0)).containsAll(java.util.Arrays.asList("50.00", "已选中")));
        waitFor(() -> vouchers.findViewById(R.id.ll_unavailable).getVisibility() == View.VISIBLE);
        // Pulling up asks for a page that comes back empty, and after settle the list is still
        // shown.
        TerminalJobsTest.pullUp(vouchers.findViewById(R.id.refresh_view)); // the next page is empty
        settle();
        assertEquals(View.VISIBLE, vouchers.findViewById(R.id.fl_data).getVisibility());
        row(list, 1).performClick();
        assertTrue(vouchers.isFinishing());
        // The chosen row finishes the screen; the test delivers its result with code 100, and
        // 199.00 less the 20.00 voucher is 179.00.
        shadowOf(buy).receiveResult(toVouchers, 100, shadowOf(vouchers).getResultIntent());
        waitFor(() -> "179.00".equals(text(buy, R.id.order_money)));
        assertEquals("20.00", text(buy, R.id.tv_vouchere));

        VouchereActivity again = launch(VouchereActivity.class, new Intent(toVouchers));
        waitFor(() -> ((RecyclerView) again.findViewById(R.id.rv_recyview)).getAdapter().getItemCount() == 2);
        // Ticking the no-voucher box on a fresh list returns a result that puts the total back to
        // 199.00.
        click(again, R.id.chebox);
        shadowOf(buy).receiveResult(toVouchers, 100, shadowOf(again).getResultIntent());
        waitFor(() -> "199.00".equals(text(buy, R.id.order_money)) && "不使用抵用券".equals(text(buy, R.id.tv_vouchere)));

        // The unavailable link opens the expired list, which holds one 30.00 voucher.
        click(again, R.id.ll_unavailable);
        UnavailableActivity expired = launch(UnavailableActivity.class, shadowOf(again).getNextStartedActivity());
        RecyclerView past = (RecyclerView) expired.findViewById(R.id.rv_recyview);
        waitFor(() -> past.getAdapter() != null && past.getAdapter().getItemCount() == 1);
        assertTrue(texts(row(past, 0)).contains("30.00"));
    }

    @Test
    public void c6_quantityChecksAndAVoucherGoneStale() throws Exception {
        logIn("1");
        PayPosinfoActivity buy = buyScreen();
        ((CheckBox) buy.findViewById(R.id.chebox)).setChecked(true);
        EditText number = (EditText) buy.findViewById(R.id.ed_number);
        // A quantity over 1000 is refused at once and the field is set back to 1000.
        number.setText("1500");
        assertEquals("终端购买数量不能大于1000", ShadowToast.getTextOfLatestToast());
        assertEquals("1000", number.getText().toString());
        number.setText("");
        click(buy, R.id.purchase);
        assertEquals("请填写购买数量", ShadowToast.getTextOfLatestToast());

        // The voucher in use is given a past expiry on the server; the next quantity change asks
        // for a new total, the server refuses the voucher, and no order is created.
        server.state.find("vouchers", "id", "2").addProperty("past_time", "2024-01-01 00:00:00");
        number.setText("2");
        waitFor(() -> "抵用券不可用".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(server.state.find("orders", "kind", "buy_pos"));
    }

    @Test
    public void c7_upgradeARate_totalFromServer_pay() throws Exception {
        logIn("1");
        PosUpdaManagerActivity up = upgradeScreen("1");
        // The seek bar's progress is the chosen rate level.
        IndicatorSeekBar rate = (IndicatorSeekBar) up.findViewById(R.id.seekbar_view);
        assertEquals(2, rate.getProgress()); // 0.50%, 0.55%, now 0.60%
        click(up, R.id.purchase);
        // Before any change the total is 0.00, and a zero total is refused.
        assertEquals("支付金额必须大于0元", ShadowToast.getTextOfLatestToast());
        click(up, R.id.iv_add);
        assertEquals(2, rate.getProgress()); // no going below the present level

        // Stepping back one level costs 99.00, shown both as the order total and split between the
        // whole-number and decimal views.
        click(up, R.id.back_off);
        waitFor(() -> "99.00".equals(text(up, R.id.order_money)));
        assertEquals("99.00", text(up, R.id.tv_money) + text(up, R.id.tv_xiaoshu));
        assertEquals("信用卡费率0.60%升级为0.55%", text(up, R.id.tv_type_time));
        click(up, R.id.purchase);
        assertEquals("请勾选赞呗用户服务协议", ShadowToast.getTextOfLatestToast());

        ((CheckBox) up.findViewById(R.id.chebox)).setChecked(true);
        // As with buying, an unmarked order fails and stays unpaid.
        click(up, R.id.purchase);
        waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("unpaid", server.state.find("orders", "kind", "up_pos").get("status").getAsString());

        String id = server.state.nextId("orders");
        AlipayTestPayments.payOrder(id);
        click(up, R.id.purchase);
        // Here the result screen opens right after the marked payment, and the server is told of
        // the payment before that screen is launched.
        waitFor(() -> started(up) != null);
        server.state.find("orders", "id", id).addProperty("status", "paid"); // Alipay's notice
        PurchaseResultActivty result = launch(PurchaseResultActivty.class, shadowOf(up).getNextStartedActivity());
        waitFor(() -> "支付成功".equals(text(result, R.id.tv_state)));
        assertTrue(texts(result.findViewById(R.id.recy_view)).containsAll(java.util.Arrays.asList("ZB10000001", "¥99.00")));
        // Terminal 1's stored rate_level is 2 after the upgrade.
        assertEquals("2", server.state.find("terminals", "id", "1").get("rate_level").getAsString());
    }

    @Test
    public void c7_openingInstalmentAddsItsFeeAndServices() throws Exception {
        logIn("1");
        PosUpdaManagerActivity up = upgradeScreen("2");
        // Terminal 2 shows the instalment switch.
        View open = up.findViewById(R.id.cheBok_kaiguan);
        assertEquals(View.VISIBLE, open.getVisibility());
        // Turning it on adds a 99.00 service fee.
        click(up, R.id.cheBok_kaiguan);
        waitFor(() -> "99.00".equals(text(up, R.id.order_money)));
        assertEquals("99.00", text(up, R.id.server_money));
        click(up, R.id.back_view1);
        // The extra service adds 49.00, so the total is 148.00; turning the switch off brings it
        // back to 0.00.
        waitFor(() -> "148.00".equals(text(up, R.id.order_money)));
        click(up, R.id.cheBok_kaiguan);
        waitFor(() -> "0.00".equals(text(up, R.id.order_money)));
    }

    // ---- helpers

    /** The buy screen as the terminal list opens it, with its total loaded. */
    private PayPosinfoActivity buyScreen() throws Exception {
        // The terminal list needs no extras; its stock button opens the buy screen.
        TerMinalManagerActivity list = launch(TerMinalManagerActivity.class, new Intent());
        click(list, R.id.image_cangku);
        PayPosinfoActivity buy = launch(PayPosinfoActivity.class, shadowOf(list).getNextStartedActivity());
        waitFor(() -> "149.00".equals(text(buy, R.id.order_money))); // 199.00 less the best voucher
        return buy;
    }

    /** The upgrade screen as the collect tab and the v1 particulars open it, with its total loaded. */
    private PosUpdaManagerActivity upgradeScreen(String posId) throws Exception {
        // The title and terminal id are passed as extras.
        PosUpdaManagerActivity up = launch(PosUpdaManagerActivity.class,
                new Intent().putExtra("titlename", "购买更多服务").putExtra("pos_id", posId));
        // The title becomes the terminal's number, e.g. ZB10000001 for id 1, once the server
        // replies.
        waitFor(() -> ("ZB1000000" + posId).equals(text(up, R.id.title_name)) && "¥".equals(text(up, R.id.tv_rmb)));
        assertEquals("0.00", text(up, R.id.order_money));
        return up;
    }

    /** Lets a second pass on the main looper (the payment poll waits a second between asks). */
    private static boolean second() {
        // idleFor runs only tasks due within that one second, so each call lets the payment check
        // run once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return true;
    }

    /**
     * Counts the stored terminals owned by the user whose status is "1".
     */
    private int stock(String userId) {
        int count = 0;
        for (JsonElement element : server.state.list("terminals")) {
            JsonObject pos = element.getAsJsonObject();
            count += userId.equals(pos.get("user_id").getAsString()) && "1".equals(pos.get("status").getAsString()) ? 1 : 0;
        }
        return count;
    }
}
