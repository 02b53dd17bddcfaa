/*
 * Login screen. initView, run by the base class right after binding, skips straight to
 * MainActivity and finishes when a non-empty token is stored. Otherwise the login tap checks both
 * trimmed fields, sends them with DataUtils.passwordlogin and, on success, stores the phone and
 * token that later screens read before moving on; the other three taps open their screens.
 */
package com.ixmetia.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixmetia.R;
import com.ixmetia.application.Application;
import com.ixmetia.base.BaseActivity;
import com.ixmetia.model.BaseBean;
import com.ixmetia.model.Person;
import com.ixmetia.net_utils.DataUtils;
import com.ixmetia.sharepre.BenSharedPreferences;

/**
 * 登录: the launcher. With a stored token it goes straight to MainActivity.
 */
public class DengLuActivity extends BaseActivity {

    @BindView(R.id.et_denglu_phone)
    EditText et_Phone;
    @BindView(R.id.et_denglu_password)
    EditText et_Password;

    @Override
    protected int getLay() {
        return R.layout.activity_denglu;
    }

    @Override
    protected void initView() {
        // finish() here closes the login screen during onCreate, so it is never shown to a
        // signed-in user.
        if (!BenSharedPreferences.getInstance(this).getStringValue("token").isEmpty()) {
            startActivity(MainActivity.class);
            finish();
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initOper() {

    }

    /**
     * These ids must match the ones DengLuActivity_ViewBinding wires to this method.
     */
    @OnClick({R.id.tv_denglu_login, R.id.tv_denglu_register, R.id.tv_denglu_forget, R.id.tv_denglu_yszc})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_denglu_login:
                // Trimmed, so a field of only spaces counts as empty and gets the toast.
                final String phone = et_Phone.getText().toString().trim();
                String password = et_Password.getText().toString().trim();
                if (phone.isEmpty()) {
                    Toast.makeText(Application.getContext(), "请输入手机号码", Toast.LENGTH_LONG).show();
                    return;
                }
                if (password.isEmpty()) {
                    Toast.makeText(Application.getContext(), "请输入密码", Toast.LENGTH_LONG).show();
                    return;
                }
                DataUtils.passwordlogin(phone, password, new DataUtils.Get<BaseBean<Person>>() {
                    @Override
                    public void Success(BaseBean<Person> bean) {
                        // The phone is stored as RegisterActivity.getPhone returns it; the token
                        // is what FeecBackActivity and MainActivity send with their calls.
                        BenSharedPreferences.getInstance(DengLuActivity.this).putValue("phone", RegisterActivity.getPhone(phone));
                        BenSharedPreferences.getInstance(DengLuActivity.this).putValue("token", bean.data.getToken());
                        // finish() keeps the back button from returning to login.
                        startActivity(MainActivity.class);
                        finish();
                    }

                    @Override
                    public void Errors(Throwable e) {

                    }
                });
                break;
            case R.id.tv_denglu_register:
                startActivity(RegisterActivity.class);
                break;
            case R.id.tv_denglu_forget:
                startActivity(WangJiCodeActivity.class);
                break;
            case R.id.tv_denglu_yszc:
                startActivity(YiSiZengCeActivity.class);
                break;
        }
    }
}
