/*
 * Signs a user in by phone, SMS code and password. The get-code button checks the number against
 * REGEX_MOBILE, signs a phone-and-timestamp string and requests a code. A "发送成功" reply starts a
 * 60-second countdown that disables the button and relabels it every second. The login view checks
 * the inputs and calls register. On success it stores a masked phone and the returned token in
 * shared preferences, opens MainActivity and closes this screen. Input problems and server
 * messages appear as long toasts; network errors are ignored.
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
import java.util.regex.Pattern;

/**
 * 注册登录
 * **/
public class RegisterActivity extends BaseActivity {

    @BindView(R.id.iv_register_password)
    ImageView iv_Password;//是否查看密码按钮
    @BindView(R.id.et_register_phione)
    EditText et_Phione;//手机号
    @BindView(R.id.tv_register_getcode)
    TextView tv_Getcode;//获取验证码,60S倒计时
    @BindView(R.id.et_register_code)
    EditText et_Code;//验证码
    @BindView(R.id.et_register_password)
    EditText et_Password;//密码
    /**
     * Created on the first successful send and reused by later ones, where start() runs it again
     * from 60 seconds; cancelled in onDestroy.
     */
    private CountDownTimer timer;
    /**
     * A 1 followed by exactly ten digits: 13900001111 matches, while 23900001111, a 12-digit
     * number or one with spaces does not.
     */
    public static final String REGEX_MOBILE = "^1\\d{10}$";

    @OnClick({R.id.iv_register_back,R.id.tv_register_getcode,R.id.tv_register_zhaohui})
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.iv_register_back:

                finish();

                break;case R.id.tv_register_getcode:
                if(et_Phione.getText().toString() != null && !et_Phione.getText().toString().isEmpty()){
                    if(!isMobile(et_Phione.getText().toString())){
                        Toast.makeText(Application.getContext(),"请输入正确手机号",Toast.LENGTH_LONG).show();
                        return;
                    }
                    BaseUrlBean baseUrlBean = new BaseUrlBean();
                    baseUrlBean.setPhone(et_Phione.getText().toString().trim());
                    baseUrlBean.setType(2);
                    // One timestamp goes into both the signed text and the sent map, so the two
                    // carry the same value.
                    long l = System.currentTimeMillis();
                    // This exact text is what gets signed, so field order and spelling matter,
                    // e.g. phone=13900001111&timestamp=<ms>&device=Android.
                    String str = "phone="+et_Phione.getText().toString().trim()+"&timestamp="+l+"&device=Android";
                       try{
                           // str is replaced by the signature of its UTF-8 bytes, made with
                           // SignatureUtil.miyao.
                           str = SignatureUtil.sign(str.getBytes("UTF-8"),SignatureUtil.miyao);

                   }catch (Exception e){
                           e.printStackTrace();
                   }
                    Map<String, Object> map = new HashMap<>();
                    map.put("timestamp",l);
                    map.put("device","Android");
                    map.put("signature",str);
                    DataUtils.getcode2(map,et_Phione.getText().toString().trim(), 0, new DataUtils.Get<BaseBean<CodeModel>>() {
                        @Override
                        public void Success(BaseBean<CodeModel> bean) {
                            // Success is recognised only by this exact message text. Any other
                            // message is shown to the user and the button stays enabled.
                            if(bean.message.equals("发送成功")){
                                initCodeDown();
                            }else{
                                Toast.makeText(Application.getContext(), bean.message, Toast.LENGTH_LONG).show();
                            }
                        }

                        @Override
                        public void Errors(Throwable e) {

                        }
                    });
                }else{
                    Toast.makeText(Application.getContext(),"请输入手机号",Toast.LENGTH_LONG).show();
                    return;
                }

            // The login path needs a phone, a code of at least 6 characters and a password, which
            // is sent trimmed.
            break;case R.id.tv_register_zhaohui:

                String phione = et_Phione.getText().toString().trim();
                String code = et_Code.getText().toString().trim();
                // The checks run in order and return at the first failure, so each tap shows at
                // most one toast.
                if(phione.isEmpty()){
                    Toast.makeText(Application.getContext(),"请输入手机号码",Toast.LENGTH_LONG).show();
                    return;
                }
                if(code.isEmpty()){
                    Toast.makeText(Application.getContext(),"请输入验证码",Toast.LENGTH_LONG).show();
                    return;
                }
                // Only codes shorter than six characters are rejected; longer ones pass.
                if(code.length() < 6){
                    Toast.makeText(Application.getContext(),"请输入正确验证码",Toast.LENGTH_LONG).show();
                    return;
                }
                if(et_Password.getText().toString().trim().isEmpty()){
                    Toast.makeText(Application.getContext(),"请输入密码",Toast.LENGTH_LONG).show();
                    return;
                }

                // This object is only logged; register receives phone, code and password as
                // separate arguments.
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("phone",et_Phione.getText().toString().trim());
                jsonObject.addProperty("code",code);
                jsonObject.addProperty("timestamp",System.currentTimeMillis());
                Log.e("taggggg",Urlbean.bean(jsonObject,this));
                DataUtils.register(et_Phione.getText().toString().trim(), code, et_Password.getText().toString().trim(), new DataUtils.Get<BaseBean<Person>>() {
                    @Override
                    public void Success(BaseBean<Person> bean) {
                        // The unmasked number is never stored: both the bean and the "phone"
                        // preference get getPhone's masked form.
                        bean.data.setPhone(getPhone(phione));
                        BenSharedPreferences.getInstance(RegisterActivity.this).putValue("phone",getPhone(phione));
                        // MyOrderActivity later reads the token saved here under the same "token"
                        // key.
                        BenSharedPreferences.getInstance(RegisterActivity.this).putValue("token",bean.data.getToken());
                        startActivity(MainActivity.class);
                        // Finishing after starting MainActivity takes this screen off the back
                        // stack.
                        finish();
                    }

                    @Override
                    public void Errors(Throwable e) {

                    }
                });

                break;
        }
    }

    /**
     * 正则判断手机号码
     * **/
    public boolean isMobile(String mobile) {
        boolean flag = Pattern.matches(REGEX_MOBILE, mobile);
        return flag;
    }

    /**
     * 初始化获取验证码倒计时
     * */
    private void initCodeDown() {
        // Disabling the button first blocks further taps for the whole countdown; onFinish enables
        // it again through updateTimeTv(null).
        tv_Getcode.setEnabled(false);
        if (timer == null) {
            timer = new CountDownTimer(60000L, 1000L) {
                @Override
                public void onTick(long millisUnFinish) {
                    // Runs about once a second with the remaining milliseconds;
                    // TimeTool.seconds2Min formats them.
                    updateTimeTv(TimeTool.seconds2Min(millisUnFinish));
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

    private void updateTimeTv(String time) {
        // Skips updates while the activity shuts down; the null check below covers a field that
        // unbind has cleared.
        if (isFinishing()) {//Activity已经在关闭过程中,不再更新TextView
            return;
        }
        if (tv_Getcode != null) {
            // null is the finished signal: the label is restored and the button enabled again.
            if (time == null) {
                tv_Getcode.setText("重新获取验证码");
                tv_Getcode.setEnabled(true);
            } else {
                tv_Getcode.setText(time + "秒  ");
            }
        }

    }

    //星号手机号
    public static String getPhone(String phone){
        // Keeps the first three and last three characters of an 11-character number and stars the
        // rest, so 13900001111 becomes 139*****111. Positions are counted from the end, so 12345
        // gives **345, and an empty string gives an empty result.
        String maskedPhone = "";
        for ( int i = 0;i< phone.length();i++){
            if(i == phone.length() - 11){
                maskedPhone = maskedPhone +phone.charAt(i);
            }else if(i == phone.length() - 10){
                maskedPhone = maskedPhone +phone.charAt(i);
            }else if(i == phone.length() - 9){
                maskedPhone = maskedPhone +phone.charAt(i);
            }else if(i == phone.length() - 3){
                maskedPhone = maskedPhone +phone.charAt(i);
            }else if(i == phone.length() - 2){
                maskedPhone = maskedPhone +phone.charAt(i);
            }else if(i == phone.length() - 1){
                maskedPhone = maskedPhone +phone.charAt(i);
            }else{
                maskedPhone = maskedPhone +"*";
            }
        }
        return maskedPhone;
    }
    @Override
    protected int getLay() {
        return R.layout.activity_register;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initOper() {

    }
}
