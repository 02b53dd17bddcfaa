package com.ixmetia.base;

import android.content.Context;

import com.google.gson.JsonObject;
import com.ixmetia.utils.GetVersion;

/**
 * Builds the "req" text of the form calls: the object's JSON with the app version and device.
 */
public class Urlbean {

    public static String bean(JsonObject object, Context context) {
        JsonObject req = object.deepCopy();
        req.addProperty("version", GetVersion.getAppVersionName(context));
        req.addProperty("device", "Android");
        return req.toString();
    }
}
