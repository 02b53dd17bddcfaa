/*
 * Two-button dialog built from an inflated layout: the constructor wires the confirm and cancel
 * views, and the chainable setTitle and setListener fill in text and callback before show. Each
 * click dismisses first and then calls the listener if one is set, so without a listener a click
 * just closes it.
 */
package com.ixmetia.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ixmetia.R;

/**
 * A question with a confirm button (leftClick) and a cancel button (rightClick); either closes it.
 */
public class SelectDialog extends Dialog {

    private final TextView tvTitle;
    /**
     * May be null or replaced any time before a click; it is read at click time.
     */
    private SelectDialogListener listener;

    public SelectDialog(Context context) {
        super(context, R.style.SelectDialog);
        View view = View.inflate(context, R.layout.dialog_select, null);
        tvTitle = view.findViewById(R.id.tv_select_title);
        view.findViewById(R.id.tv_select_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.leftClick();
                }
            }
        });
        view.findViewById(R.id.tv_select_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.rightClick();
                }
            }
        });
        setContentView(view);
    }

    public SelectDialog setTitle(String title) {
        tvTitle.setText(title);
        return this;
    }

    public SelectDialog setListener(SelectDialogListener listener) {
        this.listener = listener;
        return this;
    }
}
