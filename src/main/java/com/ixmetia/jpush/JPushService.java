package com.ixmetia.jpush;

import cn.jpush.android.service.JCommonService;

/**
 * 极光后台服务
 *
 */
public class JPushService extends JCommonService {
}
