package com.ixmetia.view;

/**
 * Callbacks from SelectDialog: leftClick for confirm, rightClick for cancel.
 */
public interface SelectDialogListener {
    void leftClick();

    void rightClick();
}
