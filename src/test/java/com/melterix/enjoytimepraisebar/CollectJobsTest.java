/*
 * Drives the collect tab of MainActivity under Robolectric against a stub server whose records, in
 * server.state, each test edits before opening the tab and reads back afterwards. openTab must run
 * first, because every view helper reads the MainActivity it stores. The tests enter amounts with
 * type, which presses keypad cells and waits for the network to go quiet. scan renders a bar code,
 * decodes it in the real scanner screen, and feeds the result back to the tab. Follow-on screens
 * are built by hand from the intents the tab started, which nextStarted and waitStarted pick out
 * of the shadow's queue.
 */
package com.melterix.enjoytimepraisebar;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.lzy.okgo.OkGo;
import com.melterix.enjoytimepraisebar.activity.CollectionCodeActivity;
import com.melterix.enjoytimepraisebar.activity.OpenanAccountTypeActivity;
import com.melterix.enjoytimepraisebar.activity.PayPosinfoActivity;
import com.melterix.enjoytimepraisebar.activity.Perfect_InformationActivity;
import com.melterix.enjoytimepraisebar.activity.ProductioncodeActivity;
import com.melterix.enjoytimepraisebar.activity.PurseActivity;
import com.melterix.enjoytimepraisebar.activity.RefereeActivity;
import com.melterix.enjoytimepraisebar.activity.SwitchoverposActivity;
import com.melterix.enjoytimepraisebar.activity.UserSettingActivity;
import com.melterix.enjoytimepraisebar.utils.rxphonedemo.ActivityScanerCode;
import com.melterix.enjoytimepraisebar.view.VirtualKeyboardView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import okhttp3.Dispatcher;
import stubserver.Records;
import stubserver.api.CollectApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * B1-B7, the collect tab (MainActivity's default tab): terminal states and the after-login prompts,
 * the amount keypad and instalment quote, collecting by scanning the customer's code and by a
 * collection QR, the result with its red packet, the reported position, switching terminals.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CollectJobsTest extends AppTestBase {

    /**
     * Keypad labels in grid order, so a label's index is the position type clicks: "." is cell 9,
     * "0" is cell 10 and "00" is cell 11.
     */
    private static final String[] KEYS = {"1", "2", "3", "4", "5", "6", "7", "8", "9", ".", "0", "00"};

    /**
     * Kept alongside main so a test can run the tab through stop and restart and make it reload,
     * as switchTheActiveTerminal does.
     */
    private ActivityController<MainActivity> tabs;
    private MainActivity main;

    /** Logs in and opens the app's tab host; waits until the collect tab has its terminal. */
    private void openTab(String userId) throws Exception {
        logIn(userId);
        SharedPreferences prefs = prefs();
        // Clearing the cached terminal means the wait below only passes once this activity has
        // fetched and stored the terminal again, not on a value left by an earlier opening in the
        // same test.
        prefs.edit().remove("posinfo_cache").commit();
        tabs = Robolectric.buildActivity(MainActivity.class).setup();
        main = tabs.get();
        // The tab is only ready to read after this; the text and shown helpers assume the terminal
        // panel has been filled.
        waitFor(() -> prefs.contains("posinfo_cache"));
    }

    private RecyclerView fqRows() {
        return (RecyclerView) main.findViewById(R.id.staging);
    }

    private View view(int id) {
        return main.findViewById(id);
    }

    private String text(int id) {
        return text(main, id);
    }

    /**
     * isShown also checks the ancestors, so a view inside a hidden panel counts as not shown even
     * when its own visibility is VISIBLE.
     */
    private boolean shown(int id) {
        View view = main.findViewById(id);
        return view.isShown();
    }

    private JsonObject terminal(String id) {
        return server.state.find("terminals", "id", id);
    }

    /**
     * The first record of the "collect" list holds the settings that
     * positionReportedAndRequiredWhenSwitchedOn turns on, such as location_switch.
     */
    private JsonObject collect() {
        return server.state.list("collect").get(0).getAsJsonObject();
    }

    /**
     * Types on the tab's keypad, a key at a time: each key asks for a new fee quote, and the next key
     * waits for it (quotes answered out of order would leave an older one on the screen).
     */
    private void type(String keys) throws Exception {
        VirtualKeyboardView keyboard = (VirtualKeyboardView) view(R.id.virkeyboar);
        Dispatcher network = OkGo.getInstance().getOkHttpClient().dispatcher();
        // Keys are separated by single spaces, so "1 00" is the key "1" followed by the
        // double-zero key, not three ones and zeros.
        for (String key : keys.split(" ")) {
            int position = java.util.Arrays.asList(KEYS).indexOf(key);
            keyboard.getGridView().performItemClick(null, position, position);
            // Both counts must reach zero: a call still waiting in the dispatcher's queue has not
            // been answered yet either.
            waitFor(() -> network.runningCallsCount() + network.queuedCallsCount() == 0);
        }
    }

    private void clickRow(RecyclerView list, int position) throws Exception {
        // The row only has a view holder once the list has laid it out, so clicking before that
        // would dereference null.
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** The texts of the dialogs showing now. */
    private String latestDialog() {
        StringBuilder all = new StringBuilder();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                // Each showing dialog adds its text and a newline, so one contains check matches
                // across every open dialog, and the result is empty when none is open.
                all.append(dialogText(dialog)).append('\n');
            }
        }
        return all.toString();
    }

    /** The showing dialog with this text. */
    private Dialog dialogWith(String text) {
        // Returns the first showing match in the order the shadow recorded the dialogs, or null
        // when no showing dialog contains the text.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialogText(dialog).contains(text)) {
                return dialog;
            }
        }
        return null;
    }

    private Intent nextStarted(Activity activity, Class<?> type) {
        // Each call pops the intent from the shadow's queue. Intents for other screens, and
        // implicit ones with no component, are dropped along the way, so a later call cannot find
        // them.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        while (intent != null && (intent.getComponent() == null
                || !type.getName().equals(intent.getComponent().getClassName()))) {
            intent = shadowOf(activity).getNextStartedActivity();
        }
        return intent;
    }

    private Intent waitStarted(Activity activity, Class<?> type) throws Exception {
        // A one-element array because the lambda can only capture an effectively final variable,
        // yet it has to hand the found intent out.
        Intent[] found = new Intent[1];
        waitFor(() -> (found[0] = nextStarted(activity, type)) != null);
        return found[0];
    }

    private int tradeCount() {
        return server.state.list("trades").size();
    }

    private JsonObject lastTrade() {
        // Takes the newest trade by index. There must be at least one trade, or get(-1) throws.
        return server.state.list("trades").get(tradeCount() - 1).getAsJsonObject();
    }

    // ---- B1 ----

    @Test
    public void tabShowsTheTerminalAndTheNotice() throws Exception {
        openTab("1");
        // Waits on the terminal name because the marquee and the rates may come from separate
        // replies; the remaining rate asserts rely on the same reply that filled the name.
        waitFor(() -> "ZB10000001".equals(text(R.id.posname)));
        assertEquals("V2", text(R.id.poslevel));
        assertEquals("0.60%", text(R.id.creditcardcost));
        assertEquals("2.30%起", text(R.id.fqcost));
        assertTrue(shown(R.id.to_scan_code) && shown(R.id.collection_code) && !shown(R.id.ll_stop_view));
        // the notice marquee, which opens the notice page
        waitFor(() -> shown(R.id.ll_text_message));
        assertEquals("系统升级通知：5月20日凌晨2:00-4:00暂停收款", text(R.id.os));
        view(R.id.text_messge).performClick();
        // The marquee click starts the generic page screen with the notice's address in its "url"
        // extra.
        Intent notice = nextStarted(main, UserSettingActivity.class);
        assertEquals("http://notice.example/inform/1", notice.getStringExtra("url"));
    }

    @Test
    public void eachTerminalStateHasItsPanel() throws Exception {
        // a risk stop running for another 90 minutes: the countdown, no way to collect
        LocalDateTime now = LocalDateTime.now();
        DateTimeFormatter time = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
        // These records stay in server.state for the rest of the test, so each later block below
        // first undoes or overrides what the earlier one set.
        terminal("1").addProperty("risk_start", now.minusMinutes(30).format(time));
        terminal("1").addProperty("risk_end", now.plusMinutes(90).format(time));
        openTab("1");
        waitFor(() -> shown(R.id.ll_stop_view));
        assertFalse(shown(R.id.to_scan_code) || shown(R.id.ll_default));
        // The stop ends 90 minutes from now, so the countdown shows 1 in the hours field and the
        // remaining minutes, near 30, in the minutes field.
        waitFor(() -> "1".equals(text(R.id.tv_time)) && !text(R.id.tv_timeminutes).isEmpty());
        // Finishing the tab before the next openTab keeps two MainActivity instances from
        // answering the same server replies.
        main.finish();

        // not activated
        terminal("1").addProperty("risk_end", "");
        // Clearing risk_end lifts the stop, so status alone picks the panel for this block.
        terminal("1").addProperty("status", "1");
        openTab("1");
        waitFor(() -> shown(R.id.pay_fragment_thecapviewfragment));
        assertFalse(shown(R.id.fragment_defaultsviewfragment));
        main.finish();

        // ready: "start collecting" turns it on at the server, then the tab collects
        server.state.find("users", "id", "1").addProperty("active_pos", "2");
        openTab("1");
        waitFor(() -> shown(R.id.ll_open_buy));
        view(R.id.open_receivables).performClick();
        waitFor(() -> "0".equals(Records.text(terminal("2"), "status")) && shown(R.id.to_scan_code));
        assertFalse(shown(R.id.fragment_thecapviewfragment));
        main.finish();

        // no terminal at all: buy one
        openTab("2");
        waitFor(() -> shown(R.id.fragment_buy_thecapviewfragment));
        view(R.id.fragment_buy_thecapviewfragment).findViewById(R.id.tv_nextactivity).performClick();
        assertNotNull(nextStarted(main, PayPosinfoActivity.class));
    }

    @Test
    public void promptsAfterLogin() throws Exception {
        // an unopened merchant on the user's mobile: the open-account dialog leads to opening it
        server.state.find("merchants", "id", "1").addProperty("mobile", "13800000001");
        openTab("1");
        waitFor(() -> latestDialog().contains("开通收款账户"));
        dialogWith("开通收款账户").findViewById(R.id.liji_open).performClick();
        assertEquals("1", nextStarted(main, OpenanAccountTypeActivity.class).getStringExtra("id"));
        main.finish();

        // user 2 lacks a region: the complete-profile dialog, which can not be cancelled
        openTab("2");
        waitFor(() -> latestDialog().contains("完善资料"));
        Dialog complete = dialogWith("完善资料");
        complete.findViewById(R.id.liji_open).performClick();
        assertNotNull(nextStarted(main, Perfect_InformationActivity.class));
        main.finish();

        // user 3 has no referrer and one is required: the referrer dialog
        server.state.find("settings", "key", "must_binding_recommend").addProperty("value", "1");
        server.state.find("users", "id", "3").addProperty("province_code", "310000");
        openTab("3");
        waitFor(() -> latestDialog().contains("请先绑定推荐人后再收款"));
        dialogWith("请先绑定推荐人后再收款").findViewById(R.id.rx_sure_sure).performClick();
        // The extra is the string "true", not a boolean, so the assert compares text.
        assertEquals("true", nextStarted(main, RefereeActivity.class).getStringExtra("push_show"));
    }

    // ---- B2 ----

    @Test
    public void keypadRulesAndInstalmentQuote() throws Exception {
        openTab("1");
        // Three instalment rows must be loaded before typing; otherwise the first quote could land
        // before the list exists.
        waitFor(() -> fqRows().getAdapter().getItemCount() == 3);
        // one point, two decimals
        type("1 0 0 . . 5 5 5");
        assertEquals("100.55", text(R.id.textmoney));
        // The figures agree with the customer paying the fee: 100.55 + 2.31 = 102.86, and 102.86 /
        // 3 ≈ 34.29 a term.
        waitFor(() -> "¥34.29/期".equals(rowText(0, R.id.installment_money)));
        assertEquals("分3期", rowText(0, R.id.installment_num));
        assertEquals("¥9.01/期", rowText(2, R.id.installment_money));
        // choose 3 terms: the customer pays the fee
        clickRow(fqRows(), 0);
        assertTrue(shown(R.id.installment_fee));
        assertEquals("2.31元", text(R.id.tv_customers));
        // the merchant pays it instead
        view(R.id.ll_business_commitment).performClick();
        // Once the merchant bears the fee the customer pays the plain amount, 100.55, and the
        // merchant receives 100.55 − 2.31 = 98.24.
        waitFor(() -> "¥98.24".equals(text(R.id.merchant_receipts)));
        assertEquals("2.31元", text(R.id.tv_customers));
        assertEquals("¥100.55", text(R.id.client_receipts));

        // at most 1,000,000
        view(R.id.clarity).performClick();
        // "1 00 00 00" builds 1000000, the ceiling; the extra "0" below would make 10000000, so it
        // is refused with a toast and the amount stays.
        type("1 00 00 00");
        type("0");
        assertEquals("1000000", text(R.id.textmoney));
        // The toast uses a custom view, so its text is read from the view tree, not with
        // getTextOfLatestToast.
        assertEquals("[收款金额不能超过100万元]", texts(ShadowToast.getLatestToast().getView()).toString());
        // below 100 a term is disabled and says why
        view(R.id.clarity).performClick();
        type("5 0");
        // 50 / 3 ≈ 16.67: the amount is quoted, but choosing a term under 100 only gives the
        // refusal toast.
        waitFor(() -> "¥16.67/期".equals(rowText(0, R.id.installment_money)));
        clickRow(fqRows(), 0);
        String toast = String.join("|", texts(ShadowToast.getLatestToast().getView()));
        assertTrue(toast, toast.contains("分期金额需满100元"));
    }

    private String rowText(int position, int id) {
        // Idling 20 ms lets a pending relayout after a new quote run, so the holder shows the
        // latest figures.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        RecyclerView.ViewHolder row = fqRows().findViewHolderForAdapterPosition(position);
        // An empty string, not null, when the row is not laid out yet, so waitFor keeps polling
        // instead of failing.
        return row == null ? "" : text(row.itemView, id);
    }

    @Test
    public void terminalWithoutInstalmentsOrMerchantFee() throws Exception {
        // Status "0" makes terminal 2 ready to collect without the start button; it is the
        // terminal whose instalments are refused below.
        terminal("2").addProperty("status", "0");
        server.state.find("users", "id", "1").addProperty("active_pos", "2");
        openTab("1");
        waitFor(() -> "ZB10000002".equals(text(R.id.posname)) && fqRows().getAdapter().getItemCount() == 3);
        type("2 0 0");
        waitFor(() -> "¥34.83/期".equals(rowText(1, R.id.installment_money)));
        clickRow(fqRows(), 1);
        // Choosing a term on this terminal opens a refusal dialog and leaves the fee line hidden.
        waitFor(() -> latestDialog().contains("您的终端不支持分期"));
        assertFalse(shown(R.id.installment_fee));
        view(R.id.ll_business_commitment).performClick();
        assertEquals("该终端不支持商家承担手续费", ShadowToast.getTextOfLatestToast());
    }

    // ---- B3 ----

    /** A PNG of the customer's pay code (a bar code), as a picked photo. */
    private Uri payCodePhoto(String code) throws Exception {
        // CODE_128 at 600 by 200 pixels. Each matrix cell becomes an opaque black or white pixel
        // so that the scanner's decoder can read it back.
        BitMatrix matrix = new MultiFormatWriter().encode(code, BarcodeFormat.CODE_128, 600, 200);
        Bitmap bitmap = Bitmap.createBitmap(matrix.getWidth(), matrix.getHeight(), Bitmap.Config.ARGB_8888);
        for (int y = 0; y < matrix.getHeight(); y++) {
            for (int x = 0; x < matrix.getWidth(); x++) {
                bitmap.setPixel(x, y, matrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF);
            }
        }
        // Each call overwrites the same cache file, so only the latest code can be picked.
        File file = new File(app().getCacheDir(), "paycode.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect on the pixels.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    /** Taps scan, reads the code from a picked photo in the scanner, and hands the result back. */
    private void scan(String code) throws Exception {
        // With both permissions already granted the scan button goes straight to the scanner,
        // without a permission prompt.
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        view(R.id.to_scan_code).performClick();
        Intent toScanner = waitStarted(main, ActivityScanerCode.class);
        assertTrue(toScanner.getBooleanExtra("showPhotoBtn", false));
        ActivityScanerCode scanner = Robolectric.buildActivity(ActivityScanerCode.class, toScanner).setup().get();
        scanner.findViewById(R.id.scaner_photo).performClick();
        // The photo button starts a pick intent for a result; that intent must be answered with
        // RESULT_OK and an image Uri in its data.
        Intent pick = shadowOf(scanner).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(scanner).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(payCodePhoto(code)));
        assertTrue(scanner.isFinishing());
        // The decoded text is returned in the "code" extra and the scanner finishes itself.
        assertEquals(code, shadowOf(scanner).getResultIntent().getStringExtra("code"));
        // Answers the tab with the original request intent, so that the shadow can match it to the
        // request code the tab used to start the scanner.
        shadowOf(main).receiveResult(toScanner, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
    }

    @Test
    public void scanTheCustomersPayCode() throws Exception {
        openTab("1");
        type("2 0 0");
        int before = tradeCount();
        scan("281234567890123456");
        Intent result = waitStarted(main, CollectionCodeActivity.class);
        // A single scan writes exactly one trade.
        assertEquals(before + 1, tradeCount());
        JsonObject trade = lastTrade();
        assertEquals("1", Records.text(trade, "pos_id"));
        assertEquals("200.00", Records.text(trade, "money"));
        // The fee is the 0.60% card rate that the tab shows: 200.00 × 0.006 = 1.20, so the
        // merchant's receipt on the result screen is 198.80.
        assertEquals("1.20", Records.text(trade, "fee"));
        // the result screen shows the trade
        CollectionCodeActivity shown = Robolectric.buildActivity(CollectionCodeActivity.class, result).setup().get();
        String all = String.join("|", texts(shown.findViewById(android.R.id.content)));
        assertTrue(all, all.contains("收款成功|200.00") && all.contains("商家实收|198.80")
                && all.contains(Records.text(trade, "out_trade_no")));
    }

    @Test
    public void scanRefusedOrConfirmed() throws Exception {
        openTab("1");
        // a code that is not a pay code: the server says so, nothing is recorded
        type("2 0 0");
        int before = tradeCount();
        // "123" is not accepted as a pay code, so the server refuses it and the trade count stays
        // the same.
        scan("123");
        waitFor(() -> latestDialog().contains("付款码无效"));
        assertEquals(before, tradeCount());
        // above the single limit the risk check refuses before scanning
        view(R.id.clarity).performClick();
        // 60000 is over the 50000.00 single-payment limit, so pressing scan is refused before the
        // scanner opens.
        type("6 0 0 0 0");
        view(R.id.to_scan_code).performClick();
        waitFor(() -> latestDialog().contains("单笔收款不能超过50000.00元"));
        // above the risk limit: confirm with "继续收款", then it is collected
        view(R.id.clarity).performClick();
        // 6000 is under the single limit but over the risk limit, so the scan goes through but no
        // trade is written until the confirm dialog's button is pressed.
        type("6 0 0 0");
        scan("289876543210987654");
        waitFor(() -> latestDialog().contains("继续收款"));
        assertEquals(before, tradeCount());
        dialogWith("继续收款").findViewById(R.id.rx_sure_cancel_sure).performClick();
        waitStarted(main, CollectionCodeActivity.class);
        assertEquals("6000.00", Records.text(lastTrade(), "money"));
    }

    // ---- B4 ----

    @Test
    public void collectionQrPolledUntilPaid() throws Exception {
        openTab("1");
        type("3 0 0");
        view(R.id.collection_code).performClick();
        Intent toQr = waitStarted(main, ProductioncodeActivity.class);
        ProductioncodeActivity qr = Robolectric.buildActivity(ProductioncodeActivity.class, toQr).setup().get();
        assertNotNull(((ImageView) qr.findViewById(R.id.code)).getDrawable());
        assertEquals("300.00", ((TextView) qr.findViewById(R.id.money)).getText().toString());
        // The QR screen opened one pre-trade record; its id is what the customer payment below
        // must name.
        String preTradeId = Records.text(server.state.list("prepays").get(0).getAsJsonObject(), "id");
        // "long time" makes it long-term at the server, and back
        qr.findViewById(R.id.longtime).performClick();
        // The button's label flips to the opposite choice once the server accepts the change, so
        // waiting on the label waits for the server reply.
        waitFor(() -> "设置短期有效".equals(((TextView) qr.findViewById(R.id.longtime)).getText().toString()));
        assertEquals("长期有效", ((TextView) qr.findViewById(R.id.tv_time)).getText().toString());
        qr.findViewById(R.id.longtime).performClick();
        waitFor(() -> "设置长期有效".equals(((TextView) qr.findViewById(R.id.longtime)).getText().toString()));
        // "save" writes the code to the gallery
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Saving needs mounted external storage; one new file in DCIM shows that exactly one image
        // was written.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        qr.findViewById(R.id.save_phone).performClick();
        File[] saved = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).listFiles();
        assertTrue(saved != null && saved.length == 1);
        // unpaid, a poll finds nothing; once the customer pays, the next poll shows the result
        poll(qr);
        // null shows the unpaid poll started no result screen.
        assertEquals(null, nextStarted(qr, CollectionCodeActivity.class));
        // Marks the pre-trade as paid in server state, as a customer payment would, so that the
        // next poll finds it.
        CollectApi.customerPays(server.state, preTradeId, "buyer88@alipay.example");
        poll(qr);
        Intent result = waitStarted(qr, CollectionCodeActivity.class);
        assertTrue(qr.isFinishing());
        // The result screen receives the trade as a serializable "data" extra, and the QR screen
        // finishes.
        assertNotNull(result.getSerializableExtra("data"));
    }

    /**
     * The QR screen polls on every fifth tick of its one-second java.util.Timer, which runs on real time:
     * the test stops that timer and gives the polling tick itself, then waits for the poll's reply.
     */
    private void poll(ProductioncodeActivity qr) throws Exception {
        ((java.util.Timer) field(qr, "timer")).cancel();
        // Lets any tick the timer posted before it was cancelled run now, so that it cannot
        // interleave with the tick sent below.
        shadowOf(Looper.getMainLooper()).idle();
        // Sets timenum before sending message 1; this is the counter state the handler treats as a
        // polling tick.
        setField(qr, "timenum", 0);
        ((android.os.Handler) field(qr, "handler")).sendEmptyMessage(1);
        Dispatcher network = OkGo.getInstance().getOkHttpClient().dispatcher();
        // The poll is a network call; once the dispatcher has nothing left, its reply has been
        // queued on the main looper and the next idle delivers it.
        waitFor(() -> network.runningCallsCount() + network.queuedCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    // ---- B5 ----

    @Test
    public void resultRedPacketGoesToTheWallet() throws Exception {
        openTab("1");
        type("2 0 0");
        scan("281234567890123456");
        Intent toResult = waitStarted(main, CollectionCodeActivity.class);
        CollectionCodeActivity result = Robolectric.buildActivity(CollectionCodeActivity.class, toResult).setup().get();
        // A fresh trade's result screen offers the red packet.
        assertTrue(result.findViewById(R.id.ll_repacket).isShown());
        int wallet = server.state.list("wallet").size();
        result.findViewById(R.id.ll_repacket).performClick();
        // The label changes to the claimed text once the claim succeeds, and the claim also opens
        // the mask dialog showing the amount.
        waitFor(() -> "已领取".equals(((TextView) result.findViewById(R.id.pay_redpacket)).getText().toString()));
        Dialog mask = dialogWith("恭喜获得红包");
        assertTrue(dialogText(mask).contains("1.88"));
        assertEquals(wallet + 1, server.state.list("wallet").size());
        JsonObject entry = server.state.list("wallet").get(wallet).getAsJsonObject();
        // The claim adds exactly one wallet entry, of type "2", carrying the 1.88 amount shown in
        // the dialog.
        assertEquals("2", Records.text(entry, "type"));
        assertEquals("1.88", Records.text(entry, "money"));
        // the link to the wallet; a second claim is refused
        mask.findViewById(R.id.ll_pos_pursecash).performClick();
        assertNotNull(nextStarted(result, PurseActivity.class));
        result.findViewById(R.id.ll_repacket).performClick();
        // A second claim on the same trade is refused with a toast and no new wallet entry.
        waitFor(() -> "红包已领取".equals(ShadowToast.getTextOfLatestToast()));
    }

    // ---- B6 ----

    @Test
    public void positionReportedAndRequiredWhenSwitchedOn() throws Exception {
        // The system property supplies the device position to the location code; the server stores
        // it as "lng,lat", so 31.2304,121.4737 comes back reversed.
        System.setProperty("amap.location", "31.2304,121.4737");
        try {
            openTab("1");
            waitFor(() -> "121.4737,31.2304".equals(Records.text(server.state.find("users", "id", "1"), "lnglat")));
        } finally {
            // Cleared in finally so that later tests, and the second half of this one, run with no
            // position.
            System.clearProperty("amap.location");
        }
        main.finish();
        // the switch on and no GPS: scanning asks for the location settings
        collect().addProperty("location_switch", true);
        openTab("1");
        type("2 0 0");
        view(R.id.to_scan_code).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals(main.getString(R.string.notifyMsg), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        assertEquals(null, nextStarted(main, ActivityScanerCode.class));
    }

    // ---- B7 ----

    @Test
    public void switchTheActiveTerminal() throws Exception {
        openTab("1");
        waitFor(() -> "ZB10000001".equals(text(R.id.posname)));
        view(R.id.ic_scan).performClick();
        // The scan icon opens a popup menu; its switch entry starts the switch screen with the
        // current terminal id as "posid".
        PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.cutpos).performClick();
        Intent toSwitch = nextStarted(main, SwitchoverposActivity.class);
        assertEquals("1", toSwitch.getStringExtra("posid"));
        SwitchoverposActivity switchover = Robolectric.buildActivity(SwitchoverposActivity.class, toSwitch).setup().get();
        RecyclerView list = (RecyclerView) switchover.findViewById(R.id.recy_view);
        // The switch list shows both of user 1's terminals; row 1 is terminal 2.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        clickRow(list, 1);
        // The switch screen finishes itself once the server has changed active_pos.
        waitFor(switchover::isFinishing);
        assertEquals("2", Records.text(server.state.find("users", "id", "1"), "active_pos"));
        // back on the tab, it shows the other terminal
        tabs.pause().stop().restart().start().resume();
        waitFor(() -> "ZB10000002".equals(text(R.id.posname)) && shown(R.id.ll_open_buy));
    }
}
