/*
 * Shows a modal dialog with an image decoded from Base64 and a text field, and passes the trimmed
 * text plus the key given to setData to a PicDialogDismiss listener when submit is pressed.
 * setData fills the image and key. The listener must be set before submit is pressed, or the press
 * does nothing. The dialog cannot be closed by touching outside it, and its window width is fixed
 * at three quarters of the screen.
 */
package com.ixmetia.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;

import com.ixmetia.R;
import com.ixmetia.application.Application;
import com.ixmetia.base.Urlbean;
import com.ixmetia.interfac.PicDialogDismiss;
import com.ixmetia.utils.Base64Utils;
import com.ixmetia.utils.DisplayUtils;
import com.google.gson.JsonObject;

public class PictureDialog extends Dialog {
    private ImageView codeImg;
    private EditText codeInput;
    /**
     * Receives the entered text; while it is null, submit presses are ignored and the dialog stays
     * open.
     */
    PicDialogDismiss onDialogDismiss;


    /**
     * Value stored by setData and handed back unchanged alongside the input; null until setData
     * runs.
     */
    private String key;

    public PictureDialog(Context context) {
        super(context, R.style.SelectDialog);
        setCanceledOnTouchOutside(false);
        View view = View.inflate(context, R.layout.dialog_picture, null);
        codeImg = view.findViewById(R.id.img_code);
        codeInput = view.findViewById(R.id.edt_code);
        codeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the image only builds a timestamped object and logs what Urlbean.bean
                // returns; the displayed image is not changed here.
                JsonObject object = new JsonObject();
                object.addProperty("timestamp", System.currentTimeMillis());
                Log.e("taggggg", Urlbean.bean(object, Application.getContext()));

            }
        });
        view.findViewById(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Needs both a non-blank entry and a listener, otherwise nothing happens; for
                // example, input of three spaces trims to empty and is ignored.
                if (!codeInput.getText().toString().trim().isEmpty() && onDialogDismiss != null) {
                    onDialogDismiss.onInput(codeInput.getText().toString().trim(), key);
                    dismiss();
                }
            }
        });

        setContentView(view);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams p = window.getAttributes();
            // Integer arithmetic: a 1080-pixel-wide screen gives 1080*3/4 = 810 pixels.
            p.width = DisplayUtils.getScreenWidth(context) * 3 / 4;
            window.setAttributes(p);
        }
    }

    public void setData(String pic, String key) {
        this.key = key;

        byte[] codeData = Base64Utils.Base64ToChar(pic);
        // decodeByteArray returns null when the bytes are not a decodable image, which leaves the
        // image view empty.
        Bitmap code = BitmapFactory.decodeByteArray(codeData, 0, codeData.length);
        codeImg.setImageBitmap(code);
    }

    public PicDialogDismiss getOnDialogDismiss() {
        return onDialogDismiss;
    }

    public void setOnDialogDismiss(PicDialogDismiss onDialogDismiss) {
        this.onDialogDismiss = onDialogDismiss;
    }
}
