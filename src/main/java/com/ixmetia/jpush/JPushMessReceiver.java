package com.ixmetia.jpush;

import cn.jpush.android.service.JPushMessageReceiver;

/**
 * 极光推送接受器
 */
public class JPushMessReceiver extends JPushMessageReceiver {
}
