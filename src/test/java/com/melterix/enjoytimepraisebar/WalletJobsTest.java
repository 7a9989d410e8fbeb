/*
 * Exercises the wallet screens against the stub server: the ledger home and its filters, entry
 * details and month income, binding a withdrawal account through an SMS code and an Alipay
 * payment, withdrawing with its input checks, and the older purse screens. Each test logs in as a
 * seeded user, drives the views, and checks both what is shown and the server's ledger. balance
 * recomputes a user's settled total straight from the ledger, so withdrawals can be checked on the
 * server side. AlipayTestPayments is reset after each test because one test marks an order paid.
 */
package com.melterix.enjoytimepraisebar;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alipay.sdk.app.AlipayTestPayments;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.melterix.enjoytimepraisebar.activity.Cumulative_Withdrawals;
import com.melterix.enjoytimepraisebar.activity.Month_Incomeactivity;
import com.melterix.enjoytimepraisebar.activity.MyShardActivtiy;
import com.melterix.enjoytimepraisebar.activity.PurseActivity;
import com.melterix.enjoytimepraisebar.activity.PurseCashWithdrawalActivity;
import com.melterix.enjoytimepraisebar.activity.SettingWithdrawalsActicity;
import com.melterix.enjoytimepraisebar.activity.UserSettingActivity;
import com.melterix.enjoytimepraisebar.activity.WalletActivity;
import com.melterix.enjoytimepraisebar.activity.WalletDetailActivity;
import com.melterix.enjoytimepraisebar.activity.WithdrawaSureActivity;
import com.melterix.enjoytimepraisebar.activity.WithdrawalsActicity;
import com.melterix.enjoytimepraisebar.view.LabelsView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** D1–D4: the wallet, binding the withdrawal account, withdrawing, and the older wallet. */
@RunWith(RobolectricTestRunner.class)
public class WalletJobsTest extends AppTestBase {

    @After
    public void unpay() {
        // Clears the test payment hooks so an order marked paid in one test cannot affect another.
        AlipayTestPayments.reset();
    }

    private static int rows(Activity a, int id) {
        RecyclerView list = (RecyclerView) a.findViewById(id);
        // Returns -1 while no adapter is set, so a waitFor comparing against a count stays false
        // until the list has loaded.
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    private void waitToast(final String text) throws Exception {
        waitFor(() -> text.equals(toast()));
    }

    private String balance(String userId) {
        java.math.BigDecimal sum = java.math.BigDecimal.ZERO;
        for (JsonElement e : server.state.list("wallet")) {
            JsonObject entry = e.getAsJsonObject();
            // Only settled entries of the given user count; each entry's money is added as a
            // BigDecimal, which keeps cents exact.
            if (userId.equals(entry.get("user_id").getAsString()) && "1".equals(entry.get("settled").getAsString())) {
                sum = sum.add(new java.math.BigDecimal(entry.get("money").getAsString()));
            }
        }
        // setScale(2) gives two decimals, so 198.25 prints as "198.25" and a sum of 98.5 as
        // "98.50".
        return sum.setScale(2).toPlainString();
    }

    @Test
    public void walletHomeShowsFiguresFiltersLedgerAndOpensDetailAndMonth() throws Exception {
        logIn("1");
        String now = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        // Eight settled 1.10 entries dated now, with ids 50 to 57, so they fall in the current
        // month: 8 × 1.10 = 8.80.
        for (int id = 50; id < 58; id++) {
            JsonObject today = new JsonObject();
            today.addProperty("id", String.valueOf(id));
            today.addProperty("user_id", "1");
            today.addProperty("type", "2");
            today.addProperty("money", "1.10");
            today.addProperty("settled", "1");
            today.addProperty("describe", "红包");
            today.addProperty("createtime", now);
            server.state.list("wallet").add(today);
        }

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_main_mine).performClick();
        waitFor(() -> main.findViewById(R.id.ll_purse) != null);
        main.findViewById(R.id.ll_purse).performClick();
        final WalletActivity wallet = launch(WalletActivity.class, shadowOf(main).getNextStartedActivity());
        // The seeded balance is 298.50, plus 8.80 gives 307.30, which the screen splits into the
        // whole part "307" and the fraction ".30".
        waitFor(() -> "307".equals(text(wallet, R.id.tv_money)) && rows(wallet, R.id.rv_recyview) == 10);
        assertEquals(".30", text(wallet, R.id.tv_money_branch));
        assertEquals("12.30", text(wallet, R.id.tv_not_settlement));
        assertEquals("8.80", text(wallet, R.id.month_money));
        assertEquals("8.80", text(wallet, R.id.total_withdraw));
        // pulling the list up loads the next page
        TerminalJobsTest.pullUp(wallet.findViewById(R.id.refresh_view));
        // The ledger holds 13 entries, 10 on the first page and 3 loaded by the pull-up.
        waitFor(() -> rows(wallet, R.id.rv_recyview) == 13);

        // the type popup: "提现" keeps only the withdrawal
        click(wallet.findViewById(R.id.ll_type_data));
        // The type filter opens as a PopupWindow rather than a dialog, so it is read from the
        // application shadow.
        PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
        LabelsView labels = (LabelsView) popup.getContentView().findViewById(R.id.popup_list);
        // Label 3 is the withdrawal type, and choosing it leaves a single row.
        assertEquals("提现", ((TextView) labels.getChildAt(3)).getText().toString());
        labels.getChildAt(3).performClick();
        waitFor(() -> rows(wallet, R.id.rv_recyview) == 1);
        assertEquals("提现", text(wallet, R.id.tv_type));

        RecyclerView list = (RecyclerView) wallet.findViewById(R.id.rv_recyview);
        // Measuring and laying out the list by hand gives it child views to click; without that
        // getChildAt(0) has nothing to return.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.getChildAt(0).performClick();
        Intent detail = shadowOf(wallet).getNextStartedActivity();
        // The one withdrawal is ledger entry 3, and its details list has 4 rows.
        assertEquals("3", detail.getStringExtra("id"));
        final WalletDetailActivity detailScreen = launch(WalletDetailActivity.class, detail);
        waitFor(() -> rows(detailScreen, R.id.recy_view) == 4);
        assertEquals("-100.00", text(detailScreen, R.id.money));
        assertEquals("提现处理中", text(detailScreen, R.id.describe));

        click(wallet.findViewById(R.id.ll_month_income));
        Intent month = shadowOf(wallet).getNextStartedActivity();
        final Month_Incomeactivity monthScreen = launch(Month_Incomeactivity.class, month);
        // The month screen lists the 8 entries dated this month.
        waitFor(() -> rows(monthScreen, R.id.rv_recyview) == 8);
        assertTrue(texts(monthScreen.findViewById(R.id.refresh_view)).contains("+1.10"));
        // an entry's detail covers the month's list; back on it, the list is there again
        org.robolectric.android.controller.ActivityController<Month_Incomeactivity> covered =
                Robolectric.buildActivity(Month_Incomeactivity.class, month).setup();
        waitFor(() -> rows(covered.get(), R.id.rv_recyview) == 8);
        // A second instance, paused and resumed to stand for coming back from an entry's details,
        // must still hold the same 8 rows.
        covered.pause().resume();
        waitFor(() -> rows(covered.get(), R.id.rv_recyview) == 8);
    }

    @Test
    public void unsettledRowExplainsAndUnreachedScreensWork() throws Exception {
        logIn("1");
        final WalletActivity wallet = launch(WalletActivity.class, new Intent());
        // Without the 8.80 added by the first test, user 1's balance shows as 298.
        waitFor(() -> "298".equals(text(wallet, R.id.tv_money)));
        click(wallet.findViewById(R.id.ll_unsettlement));
        Dialog know = ShadowDialog.getLatestDialog();
        assertTrue(know.isShowing());
        assertTrue(texts(know.getWindow().getDecorView()).contains("未结算金额"));

        // The cumulative withdrawals screen lists the single withdrawal of 100.00.
        final Cumulative_Withdrawals withdrawals = launch(Cumulative_Withdrawals.class, new Intent());
        waitFor(() -> rows(withdrawals, R.id.rv_recyview) == 1);
        assertTrue(texts(withdrawals.findViewById(R.id.refresh_view)).contains("-100.00"));
    }

    /** Goes through the SMS code and the bind dialog up to the Alipay payment. */
    private SettingWithdrawalsActicity payToBind(Intent intent) throws Exception {
        // Each step waits before going on: the prompt shows that the screen has loaded, the code
        // is requested, and then read from the server's sms map under the user's phone.
        final SettingWithdrawalsActicity bind = launch(SettingWithdrawalsActicity.class, intent);
        waitFor(() -> text(bind, R.id.first_propt).startsWith("为保障资金安全"));
        click(bind.findViewById(R.id.tv_time));
        waitFor(() -> server.state.smsCodes.containsKey("wallet:13800000002"));
        ((EditText) bind.findViewById(R.id.et_phone)).setText(server.state.smsCodes.get("wallet:13800000002"));
        click(bind.findViewById(R.id.next_btn));
        // The bind dialog may not be up yet, so both the dialog and its pay button are awaited
        // before the click that starts the Alipay payment.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_init_pay_et) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_init_pay_et).performClick();
        return bind;
    }

    @Test
    public void bindingNeedsThePaidOneCentOrder() throws Exception {
        logIn("2");
        final WalletActivity wallet = launch(WalletActivity.class, new Intent());
        // User 2 starts with 86 and no bound account, so the withdrawals button opens the binding
        // screen with type "1".
        waitFor(() -> "86".equals(text(wallet, R.id.tv_money)));
        click(wallet.findViewById(R.id.ll_withdrawals));
        Intent first = shadowOf(wallet).getNextStartedActivity();
        assertEquals(SettingWithdrawalsActicity.class.getName(), first.getComponent().getClassName());
        assertEquals("1", first.getStringExtra("type"));

        // Alipay answers unpaid: the account stays unbound and the screen says so
        SettingWithdrawalsActicity bind = payToBind(first);
        // With no paid order the payment fails: the screen stays open, starts nothing, and the
        // user gets no "alino" field on the server.
        waitToast("支付失败");
        assertFalse(bind.isFinishing());
        assertNull(shadowOf(bind).getNextStartedActivity());
        assertFalse(server.state.find("users", "id", "2").has("alino"));

        // paid (test hook) and Alipay's notice to the server: on to withdrawing
        AlipayTestPayments.payOrder("bind-2");
        // The same intent is run again; this time the order "bind-2" counts as paid, so the screen
        // goes on to WithdrawalsActicity and finishes.
        final SettingWithdrawalsActicity paid = payToBind(first);
        waitFor(() -> shadowOf(paid).peekNextStartedActivity() != null);
        Intent withdraw = shadowOf(paid).getNextStartedActivity();
        assertEquals(WithdrawalsActicity.class.getName(), withdraw.getComponent().getClassName());
        assertTrue(paid.isFinishing());
        // The newest order is the bind order; notifying it as paid records the buyer, which the
        // withdrawal screen then shows as the account.
        JsonObject order = server.state.list("orders").get(server.state.list("orders").size() - 1).getAsJsonObject();
        notifyPaid(order.get("id").getAsString(), "lihua@example.com");
        final WithdrawalsActicity screen = launch(WithdrawalsActicity.class, withdraw);
        waitFor(() -> "lihua@example.com".equals(text(screen, R.id.alipay_user)));
    }

    @Test
    public void wrongSmsCodeIsRefused() throws Exception {
        logIn("2");
        final SettingWithdrawalsActicity bind = launch(SettingWithdrawalsActicity.class, new Intent().putExtra("type", "0"));
        ((EditText) bind.findViewById(R.id.et_phone)).setText("000000");
        click(bind.findViewById(R.id.next_btn));
        waitToast("验证码错误或已失效");
        assertNull(ShadowDialog.getLatestDialog());
    }

    /** Alipay's notice to the server that an order was paid. */
    private void notifyPaid(String orderId, String buyer) {
        // Calls the stub server's handler directly, outside the app, the way Alipay's callback
        // would reach it.
        stubserver.api.WalletApi.alipayPaid(server.state, orderId, buyer);
    }

    private WithdrawalsActicity withdrawScreen() throws Exception {
        logIn("1");
        final WithdrawalsActicity screen = launch(WithdrawalsActicity.class, new Intent().putExtra("type", "0"));
        // Waits for the balance line, which also means the account has loaded, before any input is
        // typed.
        waitFor(() -> "钱包余额 ¥298.50".equals(text(screen, R.id.yue)));
        return screen;
    }

    @Test
    public void withdrawLowersBalanceAndShowsTheResult() throws Exception {
        final WithdrawalsActicity screen = withdrawScreen();
        assertEquals("zhangming01@example.com", text(screen, R.id.alipay_user));
        ((EditText) screen.findViewById(R.id.et_money)).setText("100.25");
        click(screen.findViewById(R.id.tv_purse));
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The confirm dialog repeats the typed amount exactly before anything is sent.
        assertEquals("您正在从“我的钱包”中提现 100.25 元", ((TextView) confirm.findViewById(R.id.tv_content)).getText().toString());
        click(confirm.findViewById(R.id.tv_sure));
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent result = shadowOf(screen).getNextStartedActivity();
        // The withdrawal is recorded on the server: 298.50 − 100.25 = 198.25.
        assertEquals("198.25", balance("1"));

        final WithdrawaSureActivity sure = launch(WithdrawaSureActivity.class, result);
        waitFor(() -> rows(sure, R.id.recy_view) == 4);
        assertTrue(texts(sure.findViewById(R.id.recy_view)).contains("¥100.25"));
        click(sure.findViewById(R.id.ll_to_shard));
        assertEquals(MyShardActivtiy.class.getName(), shadowOf(sure).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withdrawAmountIsChecked() throws Exception {
        final WithdrawalsActicity screen = withdrawScreen();
        EditText money = (EditText) screen.findViewById(R.id.et_money);
        View button = screen.findViewById(R.id.tv_purse);
        click(button);
        assertEquals("请输入提现金额", toast());
        money.setText("."); // a point alone is no amount
        click(button);
        assertEquals("请输入提现金额", toast());
        // Zero is refused with the minimum-amount message.
        money.setText("0");
        click(button);
        assertEquals("输入金额必须大于0.01元", toast());
        // 500 is above the 298.50 balance, so it is refused and the field is cleared, as the next
        // assertion shows.
        money.setText("500");
        click(button);
        assertEquals("输入金额不能大于余额", toast());
        assertEquals("", money.getText().toString());
        money.setText("");
        // Typing one character at a time goes through the field's input filtering: the second
        // point is dropped and so is a third decimal, leaving "1.23".
        for (char typed : "1.2.34".toCharArray()) {
            money.append(String.valueOf(typed));
        }
        assertEquals("1.23", money.getText().toString());

        // the server refuses more than the balance it holds now
        server.state.find("wallet", "id", "1").addProperty("money", "128.50");
        // 200 passes the screen's check against the balance it loaded (298.50), but the server now
        // holds a settled sum of 98.50 and refuses; the sum stays at 98.50 afterwards.
        money.setText("200");
        click(button);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        waitToast("提现金额不能大于钱包余额");
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertEquals("98.50", balance("1"));
    }

    @Test
    public void olderWalletListsEntriesAndWithdraws() throws Exception {
        logIn("1");
        final PurseActivity purse = launch(PurseActivity.class, new Intent());
        // User 1's purse shows 6 rows, one of them the balance text with a tab between label and
        // amount.
        waitFor(() -> rows(purse, R.id.rv_recyview) == 6);
        assertTrue(texts(purse.findViewById(R.id.rv_recyview)).contains("余额\t298.50"));
        // a row reused from an income entry shows a payout in the row's own colour
        RecyclerView list = (RecyclerView) purse.findViewById(R.id.rv_recyview);
        com.melterix.enjoytimepraisebar.adapter.PurseAdapter entries = (com.melterix.enjoytimepraisebar.adapter.PurseAdapter) list.getAdapter();
        // in and out become the first data indexes of an income entry (type 0) and of a payout
        // (type 1); each is bound at index + 1, the list position for that data index.
        int in = 0, out = 0;
        while (entries.getData().get(in).getType() != 0) in++;
        while (entries.getData().get(out).getType() != 1) out++;
        com.melterix.enjoytimepraisebar.base.BaseViewHolder holder = entries.onCreateViewHolder(list, entries.getItemViewType(in + 1));
        entries.onBindViewHolder(holder, in + 1);
        // Binding a payout into the holder that was just used for an income entry checks that
        // reusing a row still sets the payout colour.
        entries.onBindViewHolder(holder, out + 1);
        assertEquals(0xFF333333, ((TextView) holder.getView(R.id.money)).getCurrentTextColor());
        // With an account bound, this button goes on to the cash withdrawal screen.
        click(purse.findViewById(R.id.title_bar_back_tvs));
        waitFor(() -> shadowOf(purse).peekNextStartedActivity() != null);
        Intent next = shadowOf(purse).getNextStartedActivity();
        assertEquals(PurseCashWithdrawalActivity.class.getName(), next.getComponent().getClassName());

        final PurseCashWithdrawalActivity cash = launch(PurseCashWithdrawalActivity.class, next);
        waitFor(() -> "zhangming01@example.com".equals(text(cash, R.id.name)));
        EditText money = (EditText) cash.findViewById(R.id.money);
        click(cash.findViewById(R.id.tv_purse));
        assertEquals("请输入提现金额", toast());
        money.setText(".");
        click(cash.findViewById(R.id.tv_purse));
        assertEquals("请输入提现金额", toast());
        // 300 is above the 298.50 balance; 50 goes through and the screen finishes: 298.50 − 50 =
        // 248.50 on the server.
        money.setText("300");
        click(cash.findViewById(R.id.tv_purse));
        assertEquals("输入金额不能大于余额", toast());
        money.setText("50");
        click(cash.findViewById(R.id.tv_purse));
        waitToast("提现申请已提交");
        assertTrue(cash.isFinishing());
        assertEquals("248.50", balance("1"));
    }

    @Test
    public void olderWalletWithoutAccountOpensPersonalSettings() throws Exception {
        logIn("2");
        final PurseActivity purse = launch(PurseActivity.class, new Intent());
        // User 2 has no withdrawal account, so the same button shows a toast and opens personal
        // settings with that title.
        waitFor(() -> rows(purse, R.id.rv_recyview) == 2);
        click(purse.findViewById(R.id.title_bar_back_tvs));
        waitToast("请先在个人设置中绑定提现账户");
        Intent next = shadowOf(purse).getNextStartedActivity();
        assertEquals(UserSettingActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("个人设置", next.getStringExtra("titlename"));
    }
}
