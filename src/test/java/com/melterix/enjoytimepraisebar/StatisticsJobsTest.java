/*
 * Checks the ledger on the statistics tab, its status and month filters and entry details, and
 * also the older trade statistics fragment. All of these work against trades and wallet records
 * held in server.state. Tests seed trades with collect before any screen opens, then click views,
 * popup items and dialog buttons, waiting until adapter counts or shown texts reach expected
 * values. rows and shown locate the ledger's RecyclerView and join its texts with "|", so an
 * assertion can match a run of neighbouring texts.
 */
package com.melterix.enjoytimepraisebar;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.melterix.enjoytimepraisebar.activity.SecondDetailActivity;
import com.melterix.enjoytimepraisebar.activity.StatisticsSecondDetailActivity;
import com.melterix.enjoytimepraisebar.fragment.StatisticsFragment;
import com.melterix.enjoytimepraisebar.fragment.StatisticsSecondFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** E1 the ledger (statistics tab) and an entry's detail; E2 the older trade statistics. */
@RunWith(RobolectricTestRunner.class)
public class StatisticsJobsTest extends AppTestBase {

    /** The statistics tab of MainActivity, once its first page has arrived. */
    private View openLedger() throws Exception {
        // The user logs in before MainActivity is built, so the tab's first request carries the
        // session.
        logIn("1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_main_statistics).performClick();
        Fragment tab = null;
        // The last StatisticsSecondFragment found is kept. If there is none, tab stays null and
        // getView throws NullPointerException.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof StatisticsSecondFragment) {
                tab = fragment;
            }
        }
        final View view = tab.getView();
        // The first page arrives asynchronously; the view is returned only once the adapter holds
        // rows.
        waitFor(() -> rows(view).getAdapter().getItemCount() > 0);
        return view;
    }

    private static RecyclerView rows(View ledger) {
        return (RecyclerView) ledger.findViewById(R.id.rv_recyview);
    }

    private static String shown(View ledger) {
        // Joining with "|" lets assertions check that texts appear next to each other and in
        // order.
        return String.join("|", texts(ledger.findViewById(R.id.fragmen_fragment)));
    }

    /** A paid collection of user 1 made now, as the collect tab records one. */
    private void collectNow(String money) {
        // The current time in the trades' own format puts the entry in this month and in the last
        // 30 days.
        collect(money, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
    }

    private void collect(String money, String time) {
        JsonObject trade = new JsonObject();
        // The id drawn from server.state's counter is reused in out_trade_no, so each seeded trade
        // gets its own trade number.
        trade.addProperty("id", server.state.nextId("trades"));
        trade.addProperty("user_id", "1");
        trade.addProperty("pos_id", "1");
        trade.addProperty("money", money);
        trade.addProperty("type", "1");
        trade.addProperty("status", "1");
        trade.addProperty("out_trade_no", "ZBNOW" + trade.get("id").getAsString());
        trade.addProperty("createtime", time);
        server.state.list("trades").add(trade);
    }

    @Test
    public void ledgerByMonthAndStatusOpensAnEntry() throws Exception {
        // This seeds one collection now and three in an earlier month, so the list spans two month
        // groups.
        collectNow("88.00");
        for (int i = 0; i < 3; i++) {
            collect("10.00", "2024-05-01 08:00:00");
        }
        View ledger = openLedger();
        String all = shown(ledger);
        JsonObject pos = server.state.find("terminals", "id", "1");
        // The terminal shows its name when it has one, otherwise its sn.
        String posName = (pos.has("name") ? pos.get("name") : pos.get("sn")).getAsString();
        // newest first, grouped by month: this month's collection under "本月", then May 2024's
        assertTrue(all, all.startsWith("本月|普通收款|收款终端：" + posName + "|") && all.contains("|+88.00|2024-05|分期收款|"));
        // a page of 10 of the 11 entries (6 trades, 5 wallet records) and 2 month headers; the next page
        // goes on in May 2024, so it brings no second header
        assertEquals(12, rows(ledger).getAdapter().getItemCount());
        // After the pull, 13 rows means 11 entries plus the same 2 headers.
        TerminalJobsTest.pullUp(ledger.findViewById(R.id.refresh_view));
        waitFor(() -> rows(ledger).getAdapter().getItemCount() == 13);

        // the status label "提现" (index 5) leaves only the withdrawal
        ledger.findViewById(R.id.title_bar_text).performClick();
        // The title opens a popup whose list children are the status labels in order.
        ViewGroup labels = (ViewGroup) shadowOf(app()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.popup_list);
        labels.getChildAt(5).performClick();
        // The wait requires the withdrawal to appear and the 1200.00 entry to be gone, which shows
        // the list was replaced rather than appended to.
        waitFor(() -> shown(ledger).contains("-100.00") && !shown(ledger).contains("1200.00"));
        assertEquals("提现", ((TextView) ledger.findViewById(R.id.title_bar_text)).getText().toString());

        // an entry opens its detail, which loads the entry's rows
        rows(ledger).findViewHolderForAdapterPosition(1).itemView.performClick();
        // Position 1 is clicked because position 0 holds the month header.
        Intent intent = started((MainActivity) ledger.getContext());
        assertEquals(SecondDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("1", intent.getStringExtra("first_type"));
        SecondDetailActivity detail = Robolectric.buildActivity(SecondDetailActivity.class, intent).setup().get();
        // The detail loads its rows asynchronously, so the test waits for the amount before
        // reading them.
        waitFor(() -> texts(detail.findViewById(R.id.recy_view)).contains("-100.00"));
        String rows = String.join("|", texts(detail.findViewById(R.id.recy_view)));
        assertTrue(rows, rows.contains("类型|提现") && rows.contains("提现到支付宝 zhangming01@example.com"));
    }

    @Test
    public void olderTradeStatisticsByKind() throws Exception {
        collectNow("88.00");
        logIn("1");
        // The fragment is hosted in a bare FragmentActivity and added with commitNow, so its view
        // exists as soon as the call returns.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        StatisticsFragment fragment = new StatisticsFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        View view = fragment.getView();
        // the month chart child shows the two shares; the list holds the last 30 days' plain collections
        waitFor(() -> texts(view).contains("+ 88.00"));
        List<String> shown = texts(view);
        assertTrue(shown.toString(), shown.contains("扫码收款\t33.33%") && shown.contains("收款"));
        assertFalse(shown.contains("+ 200.00"));

        // the filter "花呗分期" (type 2): no instalment in the last 30 days, so the list goes away
        view.findViewById(R.id.title_bar_back).performClick();
        shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.re_addfriends).performClick();
        // An empty result hides the whole refresh layout instead of showing an empty list.
        waitFor(() -> view.findViewById(R.id.refresh_view).getVisibility() == View.GONE);
    }

    @Test
    public void monthFilterEmptyMonthAndExplanations() throws Exception {
        View ledger = openLedger();
        // "收益" (index 4): the two profit entries, each with the explanation mark
        ledger.findViewById(R.id.title_bar_text).performClick();
        ((ViewGroup) shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.popup_list))
                .getChildAt(4).performClick();
        // Three rows means one month header plus the two profit entries.
        waitFor(() -> rows(ledger).getAdapter().getItemCount() == 3);
        View mark = rows(ledger).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_question);
        assertEquals(View.VISIBLE, mark.getVisibility());
        mark.performClick();
        Dialog explanation = ShadowDialog.getLatestDialog();
        assertTrue(explanation.isShowing()
                && String.join("", texts(explanation.getWindow().getDecorView())).contains("普通收款收益结算按月结算"));
        // The dialog is dismissed so the next getLatestDialog returns the month picker.
        explanation.dismiss();

        // picking this month (nothing in it) shows the empty view
        ledger.findViewById(R.id.title_bar_back_tv).performClick();
        // tv_finish confirms the month the picker starts on, which is the current month.
        Dialog picker = ShadowDialog.getLatestDialog();
        picker.findViewById(R.id.tv_finish).performClick();
        // fl_date shown and fr_date hidden together mean the empty view is displayed.
        waitFor(() -> ledger.findViewById(R.id.fl_date).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, ledger.findViewById(R.id.fr_date).getVisibility());
        // The picker's tv_text is read after confirming; it still holds the chosen month as
        // yyyy-MM.
        assertEquals(new SimpleDateFormat("yyyy-MM").format(new Date()),
                ((TextView) picker.findViewById(R.id.tv_text)).getText().toString());
    }

    @Test
    public void olderLedgerDetailOfATradeAndOfAnUnknownEntry() throws Exception {
        logIn("1");
        // The detail screen is opened straight from its extras, without going through the ledger
        // list.
        StatisticsSecondDetailActivity detail = Robolectric.buildActivity(StatisticsSecondDetailActivity.class,
                new Intent().putExtra("id", "t2").putExtra("first_type", "0")).setup().get();
        View list = detail.findViewById(R.id.recy_view);
        waitFor(() -> texts(list).contains("分期收款"));
        String shown = String.join("|", texts(list));
        assertTrue(shown, shown.contains("+1200.00") && shown.contains("分期期数|12期|手续费承担方|顾客承担|分期手续费率|7.50%"));

        // an entry that is not the user's: the server refuses, the screen stays empty
        logIn("2");
        // These are the same extras as above, but now for user 2.
        StatisticsSecondDetailActivity none = Robolectric.buildActivity(StatisticsSecondDetailActivity.class,
                new Intent().putExtra("id", "t2").putExtra("first_type", "0")).setup().get();
        // The refusal yields no row to wait for, so the test waits for the network to go idle and
        // then idles the looper before checking that nothing was shown.
        okhttp3.Dispatcher network = com.lzy.okgo.OkGo.getInstance().getOkHttpClient().dispatcher();
        waitFor(() -> network.runningCallsCount() + network.queuedCallsCount() == 0);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(texts(none.findViewById(R.id.recy_view)).isEmpty());
    }
}
