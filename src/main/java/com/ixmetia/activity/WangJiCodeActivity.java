/*
 * Screen for recovering a password with an SMS code. The get-code view checks the phone, signs a
 * phone-and-timestamp string with SignatureUtil and asks DataUtils.getcode2 to send a code. On the
 * expected success message it starts a 60 second countdown that keeps the button disabled. The
 * submit view checks phone, code and new password locally and passes them to
 * DataUtils.findPassword, closing the screen on success. The countdown timer is shared by
 * initCodeDown, updateTimeTv and onDestroy.
 */
package com.ixmetia.activity;

import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixmetia.R;
import com.ixmetia.application.Application;
import com.ixmetia.base.BaseActivity;
import com.ixmetia.base.Urlbean;
import com.ixmetia.model.BaseBean;
import com.ixmetia.model.BaseUrlBean;
import com.ixmetia.model.CodeModel;
import com.ixmetia.model.Person;
import com.ixmetia.net_utils.DataUtils;
import com.ixmetia.utils.SignatureUtil;
import com.ixmetia.utils.TimeTool;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

public class WangJiCodeActivity extends BaseActivity {
    @Override
    protected int getLay() {
        return R.layout.activity_wangjicode;
    }

    @BindView(R.id.iv_wangjicode_password)
    ImageView iv_Password;
    @BindView(R.id.et_wangjicode_password)
    EditText et_Password;
    @BindView(R.id.et_wangjicode_code)
    EditText et_Code;
    @BindView(R.id.tv_wangjicode_getcode)
    TextView tv_Getcode;
    @BindView(R.id.et_wangjicode_phione)
    EditText et_Phione;

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initOper() {

    }

    @OnClick({R.id.iv_wangjicode_back, R.id.tv_wangjicode_getcode, R.id.tv_wangjicode_zhaohui})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_wangjicode_back:
                finish();
                break;
            case R.id.tv_wangjicode_getcode:
                // An empty field shows one toast and a number failing isMobile shows another. Both
                // return before any request is built.
                if (et_Phione.getText().toString() == null || et_Phione.getText().toString().isEmpty()) {
                    Toast.makeText(Application.getContext(), "请输入手机号", Toast.LENGTH_LONG).show();
                    return;
                } else {
                    if (!isMobile(et_Phione.getText().toString())) {
                        Toast.makeText(Application.getContext(), "请输入正确手机号", Toast.LENGTH_LONG).show();
                        return;
                    }
                }
                BaseUrlBean bean = new BaseUrlBean();
                bean.setPhone(et_Phione.getText().toString().trim());
                bean.setType(2);
                // One timestamp is read and used both inside the signed string and as the
                // timestamp param, so the two always carry the same value.
                long time = System.currentTimeMillis();
                String s = "phone=" + et_Phione.getText().toString().trim() + "&timestamp=" + time + "&device=Android";
                try {
                    // If sign throws, the stack trace is printed and s is sent still holding the
                    // unsigned query string.
                    s = SignatureUtil.sign(s.getBytes("UTF-8"), SignatureUtil.miyao);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Map<String, Object> params = new HashMap<>();
                params.put("timestamp", time);
                params.put("device", "Android");
                params.put("signature", s);
                DataUtils.getcode2(params, et_Phione.getText().toString().trim(), 1, new DataUtils.Get<BaseBean<CodeModel>>() {
                    @Override
                    public void Success(BaseBean<CodeModel> bean) {
                        // Only this exact message starts the countdown. Any other message is
                        // toasted and the button keeps its current enabled state.
                        if (bean.message.equals("发送成功")) {
                            initCodeDown();
                        } else {
                            Toast.makeText(Application.getContext(), bean.message, Toast.LENGTH_LONG).show();
                        }


                    }

                    @Override
                    public void Errors(Throwable e) {

                    }
                });
                break;
            case R.id.tv_wangjicode_zhaohui:
                String phone = et_Phione.getText().toString().trim();
                String code = et_Code.getText().toString().trim();
                // Checks run in order and stop at the first failure: phone, code, code length,
                // then password. A 5 character code such as 12345 is rejected, while 6 or more
                // characters pass; the phone is not run through isMobile here.
                if (phone.isEmpty()) {
                    Toast.makeText(Application.getContext(), "请输入手机号码", Toast.LENGTH_LONG).show();
                    return;
                } else if (code.isEmpty()) {
                    Toast.makeText(Application.getContext(), "请输入验证码", Toast.LENGTH_LONG).show();
                    return;
                } else if (code.length() < 6) {
                    Toast.makeText(Application.getContext(), "请输入正确验证码", Toast.LENGTH_LONG).show();
                    return;
                } else if (et_Password.getText().toString().trim().isEmpty()) {
                    Toast.makeText(Application.getContext(), "请输入密码", Toast.LENGTH_LONG).show();
                    return;
                }
                // form feeds only the log line below; findPassword receives phone, code and
                // password as separate arguments.
                JsonObject form = new JsonObject();
                form.addProperty("phone", et_Phione.getText().toString().trim());
                form.addProperty("code", code);
                form.addProperty("timestamp", System.currentTimeMillis());
                Log.e("taggggg", Urlbean.bean(form,this));
                // Success finishes the screen and toasts the server message, while the Errors
                // callback leaves the screen as it is.
                DataUtils.findPassword(et_Phione.getText().toString().trim(),code,et_Password.getText().toString().trim(),new DataUtils.Get<BaseBean<Person>>() {
                    @Override
                    public void Success(BaseBean<Person> bean) {
                        finish();
                        toastS(bean.message);
                    }

                    @Override
                    public void Errors(Throwable e) {

                    }
                });
                break;

        }
    }

    //正则表达式：验证手机号
    public static final String REGEX_MOBILE = "^1\\d{10}$";

    /**
     * 验证手机号码 11位
     */
    public boolean isMobile(String mobile) {
        // Pattern.matches needs the whole string to match, so 13812345678 passes while 12 digits,
        // a leading 2 or a trailing space fail. The get-code caller passes the untrimmed text.
        return Pattern.matches(REGEX_MOBILE, mobile);
    }

    /**
     * Created on the first successful send and reused for later sends. It is only started while
     * tv_Getcode is disabled, so it is not restarted mid-run from here.
     */
    private CountDownTimer timer;

    private void initCodeDown() {
        // Stays disabled until onFinish re-enables it through updateTimeTv(null), so no second
        // code request can start during the countdown.
        tv_Getcode.setEnabled(false);
        if (timer == null) {
            // Runs 60000 ms in total with a tick every 1000 ms. Each tick passes the remaining
            // milliseconds to TimeTool.seconds2Min and shows its result.
            timer = new CountDownTimer(60 * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    updateTimeTv(TimeTool.seconds2Min(millisUntilFinished));
                }

                @Override
                public void onFinish() {
                    updateTimeTv(null);
                }
            };
        }
        timer.start();
    }

    @Override
    protected void onDestroy() {
        // A running countdown would keep ticking, and hold this screen, for up to a minute.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Ticks while the screen is finishing are ignored, and tv_Getcode is checked because unbind
     * sets it to null. A null time means the countdown ended: the label is reset and the button
     * re-enabled.
     */
    private void updateTimeTv(String time) {
        if (isFinishing()) {
            return;
        }
        if (tv_Getcode != null) {
            if (time == null) {
                tv_Getcode.setText("重新获取验证码");
                tv_Getcode.setEnabled(true);
            } else {
                tv_Getcode.setText(time + "秒  ");
            }
        }
    }

    /**
     * Keeps the first three of the last eleven characters and the last three, and stars the rest:
     * 13812345678 becomes 138*****678. In a 12 character string the extra leading character is
     * also starred. A string shorter than 11 keeps only characters whose index equals one of the
     * six offsets, so ab stays ab.
     */
    public String getPhone(String str) {
        String phone = "";
        for (int i = 0; i < str.length(); i++) {
            if (i == str.length() - 11) {
                phone += str.charAt(i);
            } else if (i == str.length() - 10) {
                phone += str.charAt(i);
            } else if (i == str.length() - 9) {
                phone += str.charAt(i);
            } else if (i == str.length() - 3) {
                phone += str.charAt(i);
            } else if (i == str.length() - 2) {
                phone += str.charAt(i);
            } else if (i == str.length() - 1) {
                phone += str.charAt(i);
            } else {
                phone += "*";
            }

        }
        return phone;
    }
}
