/*
 * Checks that DengLuActivity, once launched, stays open and shows an empty phone field, a password
 * hint and its login, register and forgot-password labels.
 */
package com.ixmetia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.EditText;
import android.widget.TextView;

import com.ixmetia.activity.DengLuActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LauncherTest extends AppTest {

    @Test
    public void launcherShowsLoginFieldsAndButtons() {
        // setup() runs the activity through create, start and resume. isFinishing must be false,
        // so nothing in that path closes the screen.
        DengLuActivity activity = Robolectric.buildActivity(DengLuActivity.class).setup().get();

        assertFalse(activity.isFinishing());
        assertEquals("", ((EditText) activity.findViewById(R.id.et_denglu_phone)).getText().toString());
        assertEquals("请输入密码", ((EditText) activity.findViewById(R.id.et_denglu_password)).getHint().toString());
        assertEquals("登录", ((TextView) activity.findViewById(R.id.tv_denglu_login)).getText().toString());
        assertEquals("注册账号", ((TextView) activity.findViewById(R.id.tv_denglu_register)).getText().toString());
        assertEquals("忘记密码", ((TextView) activity.findViewById(R.id.tv_denglu_forget)).getText().toString());
    }
}
