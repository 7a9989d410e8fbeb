package com.melterix.enjoytimepraisebar.activity;

/**
 * The web payment screen that the older purchase screen (PurchasingTerminalActivity) opens. The app
 * has it under another name: UserSettingActivity is its web page screen that hands Alipay's H5
 * payment links to the Alipay SDK (payInterceptorWithUrl) and loads the page Alipay returns to. This
 * joins the name to it; like every web page screen it shows the page given in the extras "url" and
 * "titlename".
 */
public class WebPayActivity extends UserSettingActivity {
}
