/*
 * Adds nothing; all behaviour comes from the inherited WXCallbackActivity.
 */
package com.melterix.enjoytimepraisebar.wxapi;

import com.umeng.weixin.callback.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {}
