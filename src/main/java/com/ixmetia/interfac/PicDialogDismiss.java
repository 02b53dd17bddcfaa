/*
 * Callback that passes an entered code and its key back.
 */
package com.ixmetia.interfac;

//回传接口
public interface PicDialogDismiss {
    public void onInput(String code, String key);
}
