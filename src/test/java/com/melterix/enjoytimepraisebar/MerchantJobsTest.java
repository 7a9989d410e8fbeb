/*
 * Covers merchant onboarding screens under Robolectric against the stub server: the type and fee
 * screen, the individual and enterprise forms with their photo, ID card, licence and bank-card
 * sub-screens, the older disclosure form, and the result screen. Each sub-screen is built by hand
 * from the intent its parent started. Its result is then handed back with receiveResult, so the
 * parent runs its normal result path. Tests edit and read the server's records in server.state,
 * and a test payment hook decides whether a fee payment succeeds; that hook is reset after each
 * test.
 */
package com.melterix.enjoytimepraisebar;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.AlipayTestPayments;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.google.gson.JsonObject;
import com.melterix.enjoytimepraisebar.activity.BankCardActivity;
import com.melterix.enjoytimepraisebar.activity.DiscloseInformationActivity;
import com.melterix.enjoytimepraisebar.activity.EnterpriseCardImagActivity;
import com.melterix.enjoytimepraisebar.activity.EnterpriseUsersActivity;
import com.melterix.enjoytimepraisebar.activity.IndividualUserActivity;
import com.melterix.enjoytimepraisebar.activity.OpenanAccountTypeActivity;
import com.melterix.enjoytimepraisebar.activity.ResultSubmissionActivity;
import com.melterix.enjoytimepraisebar.activity.UpBusinessImagView;
import com.melterix.enjoytimepraisebar.activity.UpLoadLincenseActivity;
import com.melterix.enjoytimepraisebar.view.MyPopupWindow;
import com.melterix.enjoytimepraisebar.view.TerminalPopWindow;
import com.valraren.zanbei.domain.authinfo.OpenAuthInfoModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** G1–G5: merchant onboarding — type and fee, the individual and enterprise forms, the v1 onboarding, the result. */
@RunWith(RobolectricTestRunner.class)
public class MerchantJobsTest extends AppTestBase {

    /**
     * The three photo keys of a merchant application: the licence and the two sides of the ID
     * card. g2 blanks them before the form opens and checks each stored address after submit.
     */
    private static final String[] PHOTOS = {"licence", "idCardFontal", "idCardRevese"};

    @After
    public void unpaid() {
        // Runs after every test so that an order marked as paid by one test cannot make a payment
        // succeed in the next.
        AlipayTestPayments.reset();
    }

    @Test
    public void g1_typeAndFee_unpaidSaysSo_paidOpensTheForm() throws Exception {
        logIn("1");
        final OpenanAccountTypeActivity screen = typeScreen("1");
        // With no type chosen, "next" only toasts and starts nothing.
        click(screen, R.id.produced_code);
        assertEquals("请选择商户类型", ShadowToast.getTextOfLatestToast());

        row(recycler(screen, R.id.recy_view), "个体工商户").performClick();
        click(screen, R.id.produced_code);
        Dialog fee = dialogWith("开户服务费");
        // The fee dialog must show the 99.00 service fee before it is confirmed.
        assertTrue(texts(fee.getWindow().getDecorView()).toString().contains("99.00元"));
        fee.findViewById(R.id.tv_sure).performClick();
        waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        // Without a paid order the payment fails, the toast says so, and no form is started.
        assertEquals(null, started(screen));

        // Marks order "T1" as paid in the test hook, so the second confirm below succeeds.
        AlipayTestPayments.payOrder("T1");
        click(screen, R.id.produced_code);
        dialogWith("开户服务费").findViewById(R.id.tv_sure).performClick();
        dialogWith("结果查询中"); // paid: the screen polls authInfo; Alipay's notice comes while it does
        // The screen keeps polling the application while the server still sees the fee order as
        // unpaid; the notice for the open_account order is what lets a poll find the application
        // and open the form.
        aliNotify(server.state.find("orders", "kind", "open_account").get("id").getAsString());
        waitFor(() -> started(screen) != null);
        Intent form = started(screen);
        assertEquals(IndividualUserActivity.class.getName(), form.getComponent().getClassName());
        // The form receives the application as "data": prefix ZB, suffix 0001 and authState 0 for
        // merchant 1.
        OpenAuthInfoModel data = (OpenAuthInfoModel) form.getSerializableExtra("data");
        assertEquals("ZB", data.getPrefix());
        assertEquals("0001", data.getSuffix());
        assertEquals(Integer.valueOf(0), data.getAuthState());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void g1_bothTypesAndButtonsFitTheScreen() throws Exception {
        logIn("1");
        OpenanAccountTypeActivity screen = typeScreen("1");
        // The window is laid out during this main-looper idle; before it, views have zero sizes
        // and the bounds check below would fail.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the window's layout pass
        RecyclerView types = recycler(screen, R.id.recy_view);
        View window = screen.getWindow().getDecorView();
        for (View view : new View[]{types.getChildAt(0).findViewById(R.id.itme_name), types.getChildAt(1).findViewById(R.id.itme_name),
                screen.findViewById(R.id.give_entry), screen.findViewById(R.id.produced_code)}) {
            int[] at = new int[2];
            view.getLocationOnScreen(at);
            // Each view must have a width and end inside the 360 by 640 dp window on both axes, so
            // nothing is clipped or off screen.
            assertTrue(view.getWidth() > 0 && at[0] + view.getWidth() <= window.getWidth() && at[1] + view.getHeight() <= window.getHeight());
        }
    }

    @Test
    public void g1_typeIsFixedOnceSet_savedFormOpens_submittedGoesToResult() throws Exception {
        logIn("1");
        OpenanAccountTypeActivity screen = typeScreen("3");
        // Merchant 3 already has the enterprise type, so choosing individual is refused with an
        // image toast and the saved type stays.
        row(recycler(screen, R.id.recy_view), "个体工商户").performClick();
        assertEquals("不可更改商户类型", imgToast());
        click(screen, R.id.produced_code);
        waitFor(() -> started(screen) != null);
        Intent form = started(screen);
        assertEquals(EnterpriseUsersActivity.class.getName(), form.getComponent().getClassName());
        assertEquals("恒信电子科技有限公司", ((OpenAuthInfoModel) form.getSerializableExtra("data")).getMerchantName());

        // authState 1 means submitted: reopening the type screen goes straight to the result
        // screen, with no click needed.
        server.state.find("merchant_auths", "mamid", "3").addProperty("authState", 1);
        OpenanAccountTypeActivity again = typeScreen("3");
        waitFor(() -> started(again) != null);
        assertEquals(ResultSubmissionActivity.class.getName(), started(again).getComponent().getClassName());
    }

    @Test
    public void g1_giveUpCancelsTheRequest() throws Exception {
        logIn("1");
        OpenanAccountTypeActivity screen = typeScreen("1");
        click(screen, R.id.give_entry);
        // The confirm button of the give-up dialog; the server then flags the merchant as
        // cancelled and the screen closes.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_lose_sure).performClick();
        waitFor(screen::isFinishing);
        assertEquals("已放弃入驻", imgToast());
        assertTrue(server.state.find("merchants", "id", "1").get("cancelled").getAsBoolean());
    }

    @Test
    public void g2_individualForm_noPhotosOnFile_checksInOrder_takesThePhotos_submit() throws Exception {
        logIn("1");
        JsonObject auth = server.state.find("merchant_auths", "mamid", "4");
        // Blanking the three photos makes the form treat them as missing, so its checks stop at
        // the licence first.
        for (String photo : PHOTOS) {
            auth.addProperty(photo, "");
        }
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        IndividualUserActivity form = launch(IndividualUserActivity.class, formIntent("4"));
        // Area and card number come from the saved application, before any edit.
        assertEquals("浙江省-杭州市", text(form, R.id.tv_area));
        assertEquals("6222020000000000004", text(form, R.id.tv_card_num));
        click(form, R.id.next_step);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        // The checks run in a fixed order, and the first one to fail is the only one reported:
        // here, the licence.
        assertEquals("请上传营业执照", ShadowToast.getTextOfLatestToast());

        click(form, R.id.ll_upload_license);
        Intent toLicence = shadowOf(form).getNextStartedActivity();
        UpLoadLincenseActivity licence = launch(UpLoadLincenseActivity.class, toLicence);
        click(licence, R.id.upload_imag);
        photo(licence);
        // The licence fields only appear once a photo has been taken.
        waitFor(() -> licence.findViewById(R.id.ll_visibilty).getVisibility() == View.VISIBLE);
        assertEquals("经营者", text(licence, R.id.lincense_name_number));
        type(licence, R.id.company_name, "阿芳水果店");
        click(licence, R.id.title_bar_back_tvs);
        // Leaving the licence screen with the operator name empty is refused; the screen stays
        // open until every field is filled.
        assertEquals("请完善经营者名称", ShadowToast.getTextOfLatestToast());
        type(licence, R.id.user_name, "李芳");
        type(licence, R.id.company_address, "文三路1号");
        type(licence, R.id.company_code, "92330106MA2000004");
        click(licence, R.id.title_bar_back_tvs);
        assertTrue(licence.isFinishing());
        shadowOf(form).receiveResult(toLicence, shadowOf(licence).getResultCode(), shadowOf(licence).getResultIntent());
        assertEquals("上传成功", text(form, R.id.business));

        click(form, R.id.ll_operator_imag);
        Intent toCard = shadowOf(form).getNextStartedActivity();
        EnterpriseCardImagActivity card = launch(EnterpriseCardImagActivity.class, toCard);
        click(card, R.id.id_positive);
        photo(card);
        waitFor(() -> !TextUtils.isEmpty(card.getDataAuthinfo().getIdCardFontal()));
        // The OCR step fails in this setup, so the screen toasts, closes its waiting dialog and
        // leaves the fields for the user to type.
        waitFor(() -> "图片识别失败".equals(toast())); // the OCR licence is refused: the user types the fields
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        click(card, R.id.id_reverse);
        photo(card);
        // The back side's field group appears only once the back photo has been taken.
        waitFor(() -> card.findViewById(R.id.idcard_back).getVisibility() == View.VISIBLE);
        type(card, R.id.tv_idcard_name, "李芳");
        type(card, R.id.tv_idcard_number, "330106199002020022");
        type(card, R.id.tv_idcard_address, "杭州市西湖区文三路1号");
        click(card, R.id.title_bar_back_tvs);
        shadowOf(form).receiveResult(toCard, shadowOf(card).getResultCode(), shadowOf(card).getResultIntent());
        assertEquals("上传成功", text(form, R.id.shop));

        type(form, R.id.tv_ailpay, "888");
        click(form, R.id.next_step);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        waitFor(() -> started(form) != null);
        assertEquals(ResultSubmissionActivity.class.getName(), started(form).getComponent().getClassName());
        JsonObject saved = server.state.find("merchant_auths", "mamid", "4");
        assertEquals(1, saved.get("authState").getAsInt());
        assertEquals(0, saved.get("businessType").getAsInt());
        assertEquals("阿芳水果店", saved.get("merchantName").getAsString());
        // The typed 888 is saved between the prefix and the merchant's suffix: ZB + 888 + 0004 =
        // ZB8880004.
        assertEquals("ZB8880004", saved.get("seller_no").getAsString());
        // The chosen area is saved as province and city codes joined by a comma.
        assertEquals("330000,330100", saved.get("address").getAsString());
        // each photo is stored under its key, and the application holds its address on the server
        for (String photo : PHOTOS) {
            String url = saved.get(photo).getAsString();
            assertTrue(url.startsWith(server.url() + "/auth/"));
            // Strips the server address and the slash to get the file key; the uploaded bytes must
            // be stored under it and be non-empty.
            assertTrue(server.state.files.get(url.substring(server.url().length() + 1)).length > 0);
        }
    }

    @Test
    public void g2_idCardScreenChecksItsFields() throws Exception {
        logIn("1");
        OpenAuthInfoModel front = new OpenAuthInfoModel();
        front.setIdCardFontal("http://img.stand-in.invalid/auth/01/9.jpg");
        EnterpriseCardImagActivity card = launch(EnterpriseCardImagActivity.class,
                new Intent().putExtra("type", "0").putExtra("title", "经营者身份证照片").putExtra("data", front));
        click(card, R.id.title_bar_back_tvs);
        assertEquals("请完善身份证姓名", ShadowToast.getTextOfLatestToast());
        type(card, R.id.tv_idcard_name, "李芳");
        type(card, R.id.tv_idcard_number, "330106199002020022");
        click(card, R.id.title_bar_back_tvs);
        assertEquals("请完善地址", ShadowToast.getTextOfLatestToast());
        type(card, R.id.tv_idcard_address, "杭州市西湖区文三路1号");
        click(card, R.id.title_bar_back_tvs);
        assertEquals("请上传身份证反面", ShadowToast.getTextOfLatestToast());
        assertFalse(card.isFinishing());
    }

    @Test
    public void g2_licenceScreenStaysWithoutALicence() {
        // Needs no login or server: every field is filled, so the refusal can only come from the
        // missing licence photo.
        UpLoadLincenseActivity licence = launch(UpLoadLincenseActivity.class,
                new Intent().putExtra("type", "0").putExtra("data", new OpenAuthInfoModel()));
        for (int field : new int[]{R.id.company_name, R.id.user_name, R.id.company_address, R.id.company_code}) {
            type(licence, field, "阿芳水果店");
        }
        click(licence, R.id.title_bar_back_tvs);
        assertEquals("请上传营业执照", ShadowToast.getTextOfLatestToast());
        assertFalse(licence.isFinishing());
    }

    @Test
    public void g2_locationGate_theFormSubmitsOnlyWithThePhonesPosition() throws Exception {
        logIn("1");
        JsonObject auth = server.state.find("merchant_auths", "mamid", "4");
        // The licence fields are filled in advance, so the location gate is the only thing that
        // can block submission.
        auth.addProperty("merchantName", "阿芳水果店");
        auth.addProperty("personalName", "李芳");
        auth.addProperty("manageAddress", "文三路1号");
        auth.addProperty("bussinessNum", "92330106MA2000004");
        Intent toForm = formIntent("4");
        // Turning location_switch on makes the form require the phone's position before it
        // submits.
        server.state.list("onboarding").get(0).getAsJsonObject().addProperty("location_switch", true);
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        IndividualUserActivity form = launch(IndividualUserActivity.class, toForm);
        // The form records whether location is switched on once it has loaded the setting;
        // submitting earlier would skip the gate.
        waitFor(() -> Boolean.TRUE.equals(form.getLocationvalue()));
        type(form, R.id.tv_ailpay, "888");
        submit(form); // no position (the location stand-in has none without its setting): it asks again
        submit(form);
        assertEquals(null, started(form));
        // With no position both submits are held back: nothing starts, and authState stays 2.
        assertEquals(2, auth.get("authState").getAsInt());

        System.setProperty("amap.location", "30.2741,120.1551");
        try {
            // The first submit with a position set only obtains it; the second one then sends the
            // form.
            submit(form); // locates
            submit(form);
            waitFor(() -> started(form) != null);
        } finally {
            System.clearProperty("amap.location");
        }
        assertEquals(ResultSubmissionActivity.class.getName(), started(form).getComponent().getClassName());
        // The position is saved as "lng,lat": 30.2741,120.1551 becomes 120.1551,30.2741.
        assertEquals("120.1551,30.2741", auth.get("lnglat").getAsString());
    }

    @Test
    public void g3_enterpriseForm_areaIndustryBankCardAndContactLine_submit() throws Exception {
        logIn("1");
        EnterpriseUsersActivity form = launch(EnterpriseUsersActivity.class, formIntent("3"));
        click(form, R.id.ll_affiliated_area);
        RecyclerView areas = form.getRecy_view();
        // The area picker is two levels: choosing the province reloads the same list with its
        // cities.
        waitFor(() -> row(areas, "浙江省") != null);
        row(areas, "浙江省").performClick();
        waitFor(() -> row(areas, "杭州市") != null);
        row(areas, "杭州市").performClick();
        waitFor(() -> "浙江省-杭州市".equals(text(form, R.id.tv_enterpris_area)));

        click(form, R.id.ll_industry_classification);
        waitFor(() -> row(form.getClassificationrecy_view(), "餐饮") != null);
        // Some industries are left out of the list; the absence of this row is checked.
        assertEquals(null, row(form.getClassificationrecy_view(), "典当"));
        row(form.getClassificationrecy_view(), "餐饮").performClick();
        assertEquals("餐饮", text(form, R.id.enterpris_industry));

        click(form, R.id.next_step);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        assertEquals("请填写银行卡号", ShadowToast.getTextOfLatestToast());

        click(form, R.id.ll_operator_imag);
        Intent toCard = shadowOf(form).getNextStartedActivity();
        BankCardActivity card = launch(BankCardActivity.class, toCard);
        // The enterprise bank-card screen shows the contact-line field, and leaving it needs both
        // a card number and a contact line.
        assertEquals(View.VISIBLE, card.findViewById(R.id.lasalle).getVisibility());
        type(card, R.id.ed_bankcard, "6222020000000000003");
        click(card, R.id.title_bar_back_tvs);
        assertEquals("请完善信息", ShadowToast.getTextOfLatestToast());
        type(card, R.id.ed_contactLine, "102290000001");
        click(card, R.id.title_bar_back_tvs);
        shadowOf(form).receiveResult(toCard, shadowOf(card).getResultCode(), shadowOf(card).getResultIntent());
        assertEquals("6222020000000000003", text(form, R.id.enterpris_card));

        // The typed part of the seller number goes into this view; 666 becomes ZB6660003 for
        // merchant 3.
        type(form, R.id.ll_upload_bank_card, "666");
        click(form, R.id.next_step);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        waitFor(() -> started(form) != null);
        assertEquals(ResultSubmissionActivity.class.getName(), started(form).getComponent().getClassName());
        JsonObject saved = server.state.find("merchant_auths", "mamid", "3");
        assertEquals("102290000001", saved.get("contactLine").getAsString());
        assertEquals("330000,330100", saved.get("address").getAsString());
        // The chosen industry is saved by its category code, 102.
        assertEquals("102", saved.get("category").getAsString());
        assertEquals("ZB6660003", saved.get("seller_no").getAsString());

        // Submitting again after the application is in review only gives the waiting toast.
        click(form, R.id.next_step);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        waitFor(() -> "资料已提交，请等待审核".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void g4_v1Onboarding_checks_transfersATerminal_showsTheQr() throws Exception {
        logIn("1");
        DiscloseInformationActivity form = launch(DiscloseInformationActivity.class, new Intent());
        click(form, R.id.produced_code);
        // Without a region the submit button shows a dialog that names the missing region, the
        // first check.
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("请选择地区"));

        click(form, R.id.area);
        // The region list lives in a popup that is never drawn, so the list is reached through the
        // form's field and laid out by row.
        RecyclerView areas = (RecyclerView) ((MyPopupWindow) field(form, "popupWindowList")).view.findViewById(R.id.recy_view);
        waitFor(() -> row(areas, "浙江省") != null);
        row(areas, "浙江省").performClick();
        waitFor(() -> row(areas, "杭州市") != null);
        row(areas, "杭州市").performClick();
        waitFor(() -> "浙江省-杭州市".equals(text(form, R.id.area)));
        click(form, R.id.industry);
        RecyclerView industries = (RecyclerView) field(form, "classificationrecy_view");
        waitFor(() -> row(industries, "便利店") != null);
        row(industries, "便利店").performClick();
        click(form, R.id.produced_code);
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("请上传营业执照"));

        uploaded(form, R.id.business);
        uploaded(form, R.id.shop);
        assertEquals("上传成功", text(form, R.id.shop));
        type(form, R.id.pnone, "13900000001");
        // Typing a known phone number makes the form look up the merchant and show its name.
        waitFor(() -> "商户：好运便利店".equals(text(form, R.id.tv_msg)));
        click(form, R.id.ll_transfer_pos);
        RecyclerView terminals = (RecyclerView) field(form, "recy_viewpopwindow");
        waitFor(() -> row(terminals, "普通版") != null);
        // An alpha of 0.3 marks the service-provider terminal as not selectable in this form.
        assertEquals(0.3f, row(terminals, "服务商版").findViewById(R.id.ll_chebox).getAlpha(), 0.01f);
        row(terminals, "普通版").performClick();
        ((TerminalPopWindow) field(form, "transfer_pos_popwindow")).view.findViewById(R.id.affirm).performClick();
        assertEquals("普通版", text(form, R.id.pos_data));
        // Uploading the door photo again must not reset the terminal already chosen.
        uploaded(form, R.id.shop); // a new door photo keeps the chosen terminal

        click(form, R.id.produced_code);
        waitFor(() -> server.state.find("merchant_uploads", "mamid", "1") != null);
        JsonObject upload = server.state.find("merchant_uploads", "mamid", "1");
        assertEquals("0", upload.get("posttype").getAsString());
        // Submitting records the upload with posttype "0" and moves the chosen terminal to
        // merchant 1.
        assertEquals("1", server.state.find("terminals", "id", upload.get("terminal_id").getAsString()).get("merchant_id").getAsString());
        // The QR dialog opens after the server reply, so the wait checks that the latest dialog is
        // the QR one and is showing.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.iv_code) != null
                && ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(((android.widget.ImageView) ShadowDialog.getLatestDialog().findViewById(R.id.iv_code)).getDrawable());
    }

    @Test
    public void g5_resultLeadsToAFreshMainScreen() {
        ResultSubmissionActivity result = launch(ResultSubmissionActivity.class, new Intent());
        click(result, R.id.title_bar_back_tvs);
        Intent main = shadowOf(result).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // Exactly NEW_TASK and CLEAR_TASK, so the main screen starts on an empty task instead of
        // on top of the onboarding screens.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, main.getFlags());
        // Back behaves like the title bar button and also finishes the result screen.
        result.onBackPressed();
        assertEquals(MainActivity.class.getName(), shadowOf(result).getNextStartedActivity().getComponent().getClassName());
        assertTrue(result.isFinishing());
    }

    // --- helpers ---------------------------------------------------------------------------------

    /** The type screen as the push, the web page and the collect tab's dialog open it (extra id = mamid). */
    private OpenanAccountTypeActivity typeScreen(String mamid) throws Exception {
        OpenanAccountTypeActivity screen = launch(OpenanAccountTypeActivity.class, new Intent().putExtra("id", mamid));
        // The enterprise row appears once the type list has loaded, and clicks on the list are
        // only valid after that.
        waitFor(() -> row(recycler(screen, R.id.recy_view), "企业用户") != null);
        return screen;
    }

    /** The merchant's form as the type screen's "next" opens it. */
    private Intent formIntent(String mamid) throws Exception {
        OpenanAccountTypeActivity screen = typeScreen(mamid);
        click(screen, R.id.produced_code);
        waitFor(() -> started(screen) != null);
        // getNextStartedActivity pops the intent, so the type screen's queue is empty once this
        // returns.
        return shadowOf(screen).getNextStartedActivity();
    }

    /** Confirms the form's "next" dialog, then lets the main thread run what that started. */
    private static void submit(Activity form) {
        // Without this idle a second submit right after the first would be swallowed and the test
        // would see no second attempt.
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife ignores a click until the last one's frame has run
        click(form, R.id.next_step);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        // Runs what the confirm posted, so the caller can check its effects at once.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks a photo on UpBusinessImagView (business: licence, shop: front), lets it upload and hands the result back. */
    private void uploaded(DiscloseInformationActivity form, int row) throws Exception {
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife ignores a click until the last one's frame has run
        click(form, row);
        // The row starts the upload screen; that intent is kept so the result can be matched to
        // its request.
        Intent toUpload = shadowOf(form).getNextStartedActivity();
        UpBusinessImagView screen = launch(UpBusinessImagView.class, toUpload);
        pickPhoto(screen, R.id.upload_imag);
        // The upload screen finishes itself once the picked photo has uploaded.
        waitFor(screen::isFinishing);
        shadowOf(form).receiveResult(toUpload, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    /** Takes a photo on the camera screen that the screen started last, and hands it back. */
    private static void photo(Activity screen) throws Exception {
        // The camera screen writes to a path given in the intent; the file is written there before
        // the screen starts, so a photo exists when it is confirmed.
        Intent toCamera = shadowOf(screen).getNextStartedActivity();
        writePhoto(new File(toCamera.getStringExtra(CameraActivity.KEY_OUTPUT_FILE_PATH)));
        CameraActivity camera = launch(CameraActivity.class, toCamera);
        // The camera screen's button is found by position, second child of the content's first
        // child, so any change to that layout breaks this helper.
        click(((ViewGroup) ((ViewGroup) camera.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1));
        shadowOf(screen).receiveResult(toCamera, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
    }

    private void aliNotify(String orderId) {
        // Marks the order as paid in server state, as the payment notice would.
        stubserver.api.WalletApi.alipayPaid(server.state, orderId, "");
    }

    private Dialog dialogWith(String text) throws Exception {
        // Only the latest dialog is examined, so an older dialog with the text still showing does
        // not count.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(text));
        return ShadowDialog.getLatestDialog();
    }

    private static String imgToast() {
        Toast toast = ShadowToast.getLatestToast();
        // This toast shows its text in a custom view, so the text is read from base_toast_text and
        // not with getTextOfLatestToast.
        return ((TextView) toast.getView().findViewById(R.id.base_toast_text)).getText().toString();
    }

    private static RecyclerView recycler(Activity activity, int id) {
        return (RecyclerView) activity.findViewById(id);
    }

    /** The row of a list showing the text, or null; lays the list out first (popups are not drawn here). */
    private static View row(RecyclerView list, String text) {
        // Lays the list out at 720 pixels wide and at most 4000 high, so that rows exist even in
        // popups, which are never drawn here; rows below that height are not found.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 720, list.getMeasuredHeight());
        for (int i = 0; i < list.getChildCount(); i++) {
            List<String> shown = texts(list.getChildAt(i));
            // The match is on a whole text entry of the row, so a row whose text only contains the
            // string as part of a longer text does not match.
            if (shown.contains(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }
}
