/*
 * Handles JPush broadcasts. onReceive fetches the NotificationManager once, logs the action and
 * registration ID, then branches on the action. Only the notification-opened action does any work:
 * it logs the title, alert and extras, then parses the extras as JSON. When "Type" is "0", it
 * starts MainActivity in a new task with an id extra of 1. Every other action only logs.
 */
package com.ixmetia.jpush;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.ixmetia.activity.MainActivity;

import org.json.JSONObject;

/**
 * 自定义接收器
 *
 */
public class JPushReceiver extends BroadcastReceiver {
    private static final String TAG = "JPushReceiver";

    private NotificationManager nm;

    @Override
    public void onReceive(Context context, Intent intent) {

        // The service is looked up only while the field is null, so later calls on the same
        // receiver instance reuse it.
        if (null == nm) {
            nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }

        // These extras carry the title, alert and JSON extra string that the helpers below read.
        Bundle bundle = intent.getExtras();

        android.util.Log.e(TAG, "onReceive - " + intent.getAction() + ", extras: ");
        String jiguangid = JPushInterface.getRegistrationID(context);
        android.util.Log.e(TAG, "jiguangid=" + jiguangid);

        android.util.Log.e(TAG, "jiguangid=" + jiguangid);

        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {

            android.util.Log.e(TAG, "JPush用户注册成功");

            JPushInterface.getRegistrationID(context);
            android.util.Log.e(TAG, "jiguangid=" + jiguangid);
        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            android.util.Log.e(TAG, "接受到推送下来的自定义消息");

        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            android.util.Log.e(TAG, "接受到推送下来的通知");
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            android.util.Log.e(TAG, "用户点击打开了通知");

            // Logging runs first, so the raw fields reach the log even when the extras then fail
            // to parse as JSON.
            receivingNotification(context, bundle);
            openNotification(context, bundle);
        } else {
            android.util.Log.e(TAG, "Unhandled intent - " + intent.getAction());
        }
    }

    private void receivingNotification(Context context, Bundle bundle) {
        String title = bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE);
        android.util.Log.e(TAG, " title : " + title);
        String message = bundle.getString(JPushInterface.EXTRA_ALERT);
        android.util.Log.e(TAG, "message : " + message);
        String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
        android.util.Log.e(TAG, "extras : " + extras);
    }

    private void openNotification(Context context, Bundle bundle) {
        String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
        android.util.Log.e("extras", "extras" + extras);
        try {
            // A missing or non-JSON extras string throws here. The catch below logs it, and no
            // activity is started.
            JSONObject jsonObject = new JSONObject(extras);
            //获取到json里面的值
            String Type = jsonObject.optString("Type");
            if (Type.equals("0")) {
                Intent mainIntent = new Intent(context, MainActivity.class);
                // A BroadcastReceiver context is not an activity, so this flag is required to
                // start an activity from it.
                mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Bundle idBundle = new Bundle();
                idBundle.putInt("id", 1);
                mainIntent.putExtras(idBundle);
                context.startActivity(mainIntent);
            } else if (Type.equals("1")) {
            }

        } catch (Exception e) {
            android.util.Log.e(TAG, "Unexpected: extras is not a valid json");
        }
    }
}
