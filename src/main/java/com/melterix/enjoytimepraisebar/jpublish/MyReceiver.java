/*
 * Receives JPush broadcasts and acts on each one by its action string: registration,
 * notification-received, rich-push and connection events are only logged, custom messages are
 * forwarded, and a tapped notification opens a screen. onReceive first logs every extra through
 * printBundle, which reads each known key with its matching type and expands the JSON extra key by
 * key. For a tapped notification, the JSON extra is parsed with Gson into a JpMesgmodel whose page
 * value picks the activity to start and which id or url to pass. Custom messages go through
 * processCustomMessage, which rebroadcasts them only while MainActivity.isForeground is true.
 */
package com.melterix.enjoytimepraisebar.jpublish;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.melterix.enjoytimepraisebar.MainActivity;
import com.melterix.enjoytimepraisebar.activity.AddAccountDetilsActivity;
import com.melterix.enjoytimepraisebar.activity.AddServiceNoticeActivity;
import com.melterix.enjoytimepraisebar.activity.OpenanAccountTypeActivity;
import com.melterix.enjoytimepraisebar.activity.UserSettingActivity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 极光推送消息的广播接收器
 */
public class MyReceiver extends BroadcastReceiver {
    private static final String TAG = "JPush";
    private static final String TAGS = "我是推送";

    /**
     * Every branch compares the action with a constant string, so an action matching none of them
     * falls through to the final log and nothing else happens.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        // This one extras bundle feeds the logging call and the registration, message,
        // notification and rich-push branches.
        Bundle bundle = intent.getExtras();
        Log.i(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));
        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
            Log.i(TAG, "[MyReceiver] 接收Registration Id : " + regId);
        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
            Log.i(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
            // Only the custom-message branch does more than log; the forwarding rule lives in
            // processCustomMessage.
            processCustomMessage(context, bundle);

        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            Log.i(TAG, "[MyReceiver] 接收到推送下来的通知");
            // The notification id is stored as an int, so it is read with getInt, which gives 0
            // when the key is absent.
            int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
            Log.i(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);

        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            //点击通知栏回调
            String json = intent.getExtras().getString("cn.jpush.android.EXTRA");
            // Without extra JSON, a tapped notification opens nothing.
            if (!TextUtils.isEmpty(json)) {
                // The page field selects the branch; the first matching branch wins, and a page
                // value that matches none starts no activity.
                JpMesgmodel jpMesgmodel = new Gson().fromJson(json, JpMesgmodel.class);
                if (!TextUtils.isEmpty(jpMesgmodel.getPage()) && jpMesgmodel.getPage().equals("waiter_confirm")) {
                    //跳转到添加账户详情界面
                    Intent intents = new Intent(context, AddAccountDetilsActivity.class);
                    intents.putExtra("id", jpMesgmodel.getWaiter_id());
                    // NEW_TASK is needed because the receiver's context is not an Activity;
                    // CLEAR_TOP makes Android close activities above an existing instance of the
                    // target instead of stacking another copy.
                    intents.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intents);
                } else if (!TextUtils.isEmpty(jpMesgmodel.getPage()) && jpMesgmodel.getPage().equals("check_message")) {
                    //跳转到审核消息界面
                    Intent intents = new Intent(context, UserSettingActivity.class).putExtra("titlename", "审核消息").putExtra("url", "http://pos.example/client/index.html#/message/messageCheck?level=1&pageType=android");
                    intents.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intents);
                } else if (!TextUtils.isEmpty(jpMesgmodel.getPage()) && jpMesgmodel.getPage().equals("system_message")) {
                    //跳转到系统消息界面
                    Intent intents = new Intent(context, UserSettingActivity.class).putExtra("titlename", "系统消息").putExtra("url", "http://pos.example/client/index.html#/message/messageSystem?level=1&pageType=android");
                    intents.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intents);
                } else if (!TextUtils.isEmpty(jpMesgmodel.getPage()) && jpMesgmodel.getPage().equals("web_message")) {
                    //跳转到网页界面
                    if (!TextUtils.isEmpty(jpMesgmodel.getUrl())) {
                        Intent intents = new Intent(context, UserSettingActivity.class).putExtra("url", jpMesgmodel.getUrl());
                        if (!TextUtils.isEmpty(jpMesgmodel.getTitle())) {
                            intents.putExtra("titlename", jpMesgmodel.getTitle());
                        } else {
                            intents.putExtra("titlename", "");
                        }
                        intents.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intents);
                    }
                } else if (!TextUtils.isEmpty(jpMesgmodel.getRecord_id()) && "sp_confirm".equals(jpMesgmodel.getPage())) {
                    //跳转到服务通知界面
                    Intent intents = new Intent(context, AddServiceNoticeActivity.class);
                    intents.putExtra("id", jpMesgmodel.getRecord_id());
                    intents.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intents);
                } else if ("business_open_account".equals(jpMesgmodel.getPage()) && !TextUtils.isEmpty(jpMesgmodel.getMamid())) {
                    //商户没有开户 跳转创建开户
                    Intent intents = new Intent(context, OpenanAccountTypeActivity.class);
                    intents.putExtra("id", jpMesgmodel.getMamid());
                    intents.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intents);
                }
            }


        } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
            Log.i(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

        } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
            // Reads false when the flag is missing from the intent.
            boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
            Log.w(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
        } else {
            Log.i(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
        }
    }

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        // Builds one line per extra, each starting with a newline, for the log call in onReceive.
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            // Known non-string keys are read with their own getter, because Bundle.getString
            // returns null for a value stored under another type.
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                // An empty extra adds no line to the result and is reported in a separate log
                // entry instead.
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    Log.i(TAG, "This message has no Extra data");
                    continue;
                }

                try {
                    // Each JSON key becomes its own line tagged with the outer key, in
                    // JSONObject's iteration order; for example an extra of {"page":"a","id":"7"}
                    // adds two lines, one ending "[page - a]" and one ending "[id - 7]".
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it = json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next().toString();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    // Malformed JSON logs an error and adds nothing for this key; the loop goes on
                    // with the remaining keys.
                    Log.e(TAG, "Get message extra JSON error!");
                }

            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }

    //send msg to MainActivity
    private void processCustomMessage(Context context, Bundle bundle) {
        // Forwarding happens only while MainActivity.isForeground is true; otherwise the custom
        // message is dropped after onReceive has logged it.
        if (MainActivity.isForeground) {
            String message = bundle.getString("cn.jpush.android.MESSAGE");
            String extras = bundle.getString("cn.jpush.android.EXTRA");
            Intent msgIntent = new Intent("com.example.jpushdemo.MESSAGE_RECEIVED_ACTION");
            msgIntent.putExtra("message", message);
            // The extras string is attached only when it parses as a JSON object with at least one
            // key; a parse failure is swallowed, so the message text still goes out.
            if (!ExampleUtil.isEmpty(extras)) {
                try {
                    JSONObject extraJson = new JSONObject(extras);
                    if (extraJson.length() > 0) {
                        msgIntent.putExtra("extras", extras);
                    }
                } catch (JSONException e) {

                }

            }
            // Sent in every foreground case, with or without extras, under the action string set
            // above.
            context.sendBroadcast(msgIntent);
        }
    }
}
