/*
 * Feedback screen: back closes it; submit checks the trimmed text, wraps it in a JsonBean and
 * posts it with the stored token through DataUtils.feedbackadd. On success the server's message is
 * toasted and the screen closes; the screen closes only on success.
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
import com.ixmetia.base.JsonBean;
import com.ixmetia.model.BaseBean;
import com.ixmetia.net_utils.DataUtils;
import com.ixmetia.sharepre.BenSharedPreferences;

/**
 * 投诉反馈: sends the text with the stored token.
 */
public class FeecBackActivity extends BaseActivity {

    @BindView(R.id.et_feedback_content)
    EditText et_Content;

    @Override
    protected int getLay() {
        return R.layout.activity_feedback;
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

    @OnClick({R.id.iv_feedback_back, R.id.tv_feedback_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_feedback_back:
                finish();
                break;
            case R.id.tv_feedback_submit:
                // Trimmed first, so text of only spaces counts as empty and nothing is sent.
                String content = et_Content.getText().toString().trim();
                if (content.isEmpty()) {
                    Toast.makeText(Application.getContext(), "请输入反馈内容", Toast.LENGTH_LONG).show();
                    return;
                }
                JsonBean jsonBean = new JsonBean();
                jsonBean.setContent(content);
                // The token is read at tap time, as DengLuActivity stored it at login.
                DataUtils.feedbackadd(BenSharedPreferences.getInstance(this).getStringValue("token"), jsonBean, new DataUtils.Get<BaseBean>() {
                    @Override
                    public void Success(BaseBean bean) {
                        toastS(bean.message);
                        finish();
                    }

                    @Override
                    public void Errors(Throwable e) {

                    }
                });
                break;
        }
    }
}
