/*
 * Password-reset screen: the user enters a phone number, requests a verification code, then
 * submits a new password. Tapping the code button checks the number and signs a
 * phone/timestamp/device string. It then calls DataUtils.getcode2, and a reply carrying the exact
 * send-success message starts a one-minute countdown that keeps the button disabled. Tapping the
 * submit button checks the password and sends it with the stored token through
 * DataUtils.updatePwd, closing the screen on success. The timer is shared by the code request, its
 * tick callbacks and onDestroy.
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
import com.ixmetia.sharepre.BenSharedPreferences;
import com.ixmetia.utils.SignatureUtil;
import com.ixmetia.utils.TimeTool;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Description  忘记密码
 */
public class WritePasswordActivity extends BaseActivity {

    /**
     * The views below are assigned by WritePasswordActivity_ViewBinding and set back to null when
     * it unbinds.
     */
    @BindView(R.id.et_writepassword_phione)
    EditText et_Phione;
    @BindView(R.id.tv_writepassword_getcode)
    TextView tv_Getcode;
    @BindView(R.id.et_writepassword_code)
    EditText et_Code;
    @BindView(R.id.et_writepassword_password)
    EditText et_Password;
    @BindView(R.id.iv_writepassword_password)
    ImageView iv_Password;

    /**
     * Stays null until the first successful code request creates it, and is reused for later
     * requests; onDestroy relies on the null check.
     */
    private CountDownTimer timer;

    /**
     * Exactly eleven digits starting with 1: "13812345678" matches, while "1381234567" and
     * "+8613812345678" do not.
     */
    public static final String REGEX_MOBILE = "^1\\d{10}$";

    @Override
    protected void initOper() {

    }

    @OnClick({R.id.iv_writepassword_back,R.id.tv_writepassword_getcode,R.id.tv_writepassword_zhaohui})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_writepassword_back:
                finish();
                break;
            case R.id.tv_writepassword_getcode:
                // An empty number shows one toast and a badly formed one shows another; in both
                // cases the method returns before any request is built.
                if (et_Phione.getText().toString() != null && !et_Phione.getText().toString().isEmpty()){
                    if(!isMobile(et_Phione.getText().toString())){
                        Toast.makeText(Application.getContext(),"请输入正确手机号",Toast.LENGTH_LONG).show();
                        return;
                    }
                }else {
                    Toast.makeText(Application.getContext(),"请输入手机号",Toast.LENGTH_LONG).show();
                    return;
                }
                BaseUrlBean baseUrlBean = new BaseUrlBean();
                baseUrlBean.setPhone(et_Phione.getText().toString().trim());
                baseUrlBean.setType(2);
                // The signed string and the request parameters must carry the same timestamp, so
                // both take it from this one value.
                long Timestamp = System.currentTimeMillis();
                String data = "phone="+et_Phione.getText().toString().trim()+"&timestamp="+Timestamp+"&device=Android";
                    String Signature;
                    try {
                        // If signing throws, no request is sent: the toast is shown and break
                        // leaves the switch.
                        Signature = SignatureUtil.sign(data.getBytes("UTF-8"), SignatureUtil.miyao);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(Application.getContext(),"获取验证码失败",Toast.LENGTH_LONG).show();
                        break;
                    }
                    Map<String, Object> pars = new HashMap<>();
                    pars.put("timestamp", Timestamp);
                    pars.put("device", "Android");
                    pars.put("signature", Signature);
                DataUtils.getcode2(pars, et_Phione.getText().toString().trim(), 1, new DataUtils.Get<BaseBean<CodeModel>>() {
                    @Override
                    public void Success(BaseBean<CodeModel> bean) {
                        // Only this exact message text starts the countdown; any other message is
                        // shown to the user and the button stays enabled.
                        if(bean.message.equals("发送成功")){
                            initCodeDown();
                        }else {
                            Toast.makeText(Application.getContext(),bean.message,Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void Errors(Throwable throwable) {

                    }
                });
                break;
            case R.id.tv_writepassword_zhaohui:
                // The trimmed password must be non-empty and at least 6 characters long; for
                // example, "abc12" fails the length check and "abc123" passes.
                String password = et_Password.getText().toString().trim();
                if(password.isEmpty()){
                    Toast.makeText(Application.getContext(),"请输入密码",Toast.LENGTH_LONG).show();
                    break;
                }
                if(password.length()<6){
                    Toast.makeText(Application.getContext(),"请输入正确的密码",Toast.LENGTH_LONG).show();
                    break;
                }
                if(!password.equals(et_Password.getText().toString())){
                    Toast.makeText(Application.getContext(),"两次密码输入的不一至！",Toast.LENGTH_LONG).show();
                    break;
                }
                JsonObject object = new JsonObject();
                object.addProperty("phone",et_Phione.getText().toString().trim());
                object.addProperty("timestamp",System.currentTimeMillis());
                Log.e("taggggg",Urlbean.bean(object,this));
                // The change is sent with the token stored under "token" in BenSharedPreferences;
                // on success the screen closes and the server's message is shown.
                DataUtils.updatePwd(BenSharedPreferences.getInstance(this).getStringValue("token"), password, new DataUtils.Get<BaseBean<Person>>() {
                    @Override
                    public void Success(BaseBean<Person> bean) {
                        finish();
                        toastS( bean.message);
                    }

                    @Override
                    public void Errors(Throwable throwable) {

                    }
                });
                break;
        }
    }

    /**
     * Compiles the pattern on every call; matches() requires the whole string to fit, not just a
     * prefix.
     */
    public boolean isMobile(String number) {
        Pattern p = Pattern.compile(REGEX_MOBILE);
        Matcher m = p.matcher(number);
        return m.matches();
    }

    /**
     * 验证码倒计时
     */
    private void initCodeDown() {
        // Disabling the button first blocks a second request while the countdown runs; only
        // onFinish enables it again.
        tv_Getcode.setEnabled(false);
        if (null == timer) {
            // Runs 60000 ms in total with a tick every 1000 ms, so onTick gets the remaining
            // milliseconds about once a second.
            timer = new CountDownTimer(60000, 1000) {
                @Override
                public void onTick(long leftTime) {
                    updateTimeTv(TimeTool.seconds2Min(leftTime));
                }

                @Override
                public void onFinish() {
                    updateTimeTv(null);
                }
            };
        }
        // When the timer is reused, start() runs it again from the full minute.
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

    private void updateTimeTv(String time) {
        // Ticks can still arrive after the activity begins finishing, or after unbinding has set
        // tv_Getcode to null, so both are checked before the view is touched.
        if (!isFinishing() && null != tv_Getcode) {
            // A null value marks the end of the countdown: the retry label comes back and the
            // button is enabled.
            if (time == null) {
                tv_Getcode.setText("重新获取验证码");
                tv_Getcode.setEnabled(true);
            } else {
                tv_Getcode.setText(time + "秒  ");
            }
        }
    }

    /**
     * Keeps the first three and the last three of the final eleven characters and replaces every
     * other character with '*'. For example, "13812345678" becomes "138*****678". A shorter string
     * such as "12345" keeps only its last three: "**345".
     */
    public String getPhone(String phone){
        String phones = "";
        for(int i = 0;i<phone.length();i++){
            if(i==phone.length()-11){
                phones += phone.charAt(i);
            }else if(i==phone.length()-10){
                phones += phone.charAt(i);
            }else if(i==phone.length()-9){
                phones += phone.charAt(i);
            }else if(i==phone.length()-3){
                phones += phone.charAt(i);
            }else if(i==phone.length()-2){
                phones += phone.charAt(i);
            }else if(i==phone.length()-1){
                phones += phone.charAt(i);
            }else {
                phones += "*";
            }
        }
        return phones;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLay() {
        return R.layout.activity_writepassword;
    }

    @Override
    protected void initView() {

    }
}
