/*
 * Collects a phone number or email and requests a password-recovery captcha for it. On Next the
 * trimmed input is accepted if BrisaniaHelper.matchesFormat passes or it contains "@". It is then
 * posted as a Captcha to the forgot-password endpoint. The reply goes to a listener that also
 * receives the account, and failures go to a separate error listener.
 */
package com.brisania.fish.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.TextView;

import com.brisania.fish.R;
import com.brisania.fish.entity.Captcha;
import com.brisania.fish.helper.BrisaniaHelper;
import com.brisania.fish.network.JsonRequest;
import com.brisania.fish.network.RequestManager;
import com.brisania.fish.notify.ToastUtil;
import com.brisania.fish.util.ClickDebouncer;

/**
 * 输入手机号码或邮箱以获取找回密码的验证码
 */
public class BrisaniaInputPhoneActivity extends BrisaniaBaseActivity implements OnClickListener {

    /**
     * Set here and again in initViews, so the toast calls always have a context.
     */
    Context context = this;

    private TextView titleView;
    private TextView backButton;
    private TextView nextButton;
    private EditText phoneInput;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_phone);

        initViews();
        setupTitle();
        setListeners();
    }

    private void initViews() {
        context = this;
        titleView = (TextView) findViewById(R.id.title);
        backButton = (TextView) findViewById(R.id.back);
        nextButton = (TextView) findViewById(R.id.next);
        phoneInput = (EditText) findViewById(R.id.phone_input);
    }

    private void setupTitle() {
        titleView.setText("请输入您的手机号码");
    }

    private void setListeners() {
        backButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
    }

    private void validateInput() {
        String phoneStr = phoneInput.getText().toString().trim();

        // Any text containing "@" passes as an email with no further check, so "a@b" is accepted
        // while "abc" fails unless matchesFormat allows it.
        if (BrisaniaHelper.matchesFormat(phoneStr) || phoneStr.contains("@")) {
            sendCaptcha();
        } else {
            ToastUtil.showInfoToast(context, "请输入正确的手机号码或者邮箱");
        }
    }

    private void sendCaptcha() {
        // The field is read and trimmed again here rather than taking a value from validateInput.
        String account = phoneInput.getText().toString().trim();

        // Repeats the format check so this method stays guarded if it is called directly.
        if (BrisaniaHelper.matchesFormat(account) || account.contains("@")) {
            showProgressDialog("正在获取验证码");
            // The request body carries only the account.
            Captcha captcha = new Captcha();
            captcha.setAccount(account);

            // The account is also passed to the response listener so it is still available once
            // the reply arrives.
            JsonRequest request = new JsonRequest("http://www.angler-app.example/text/send/forget", captcha,
                    new CaptchaResponseListener2(this, account), new InputPhoneErrorListener(this));
            RequestManager.add2(request);
        } else {
            ToastUtil.showInfoToast(context, "请输入正确的手机号码或者邮箱");
        }
    }

    @Override
    public void onClick(View v) {
        // Fast repeat taps are ignored, which keeps one Next tap from sending duplicate captcha
        // requests.
        if (ClickDebouncer.isRapidClick()) {
            return;
        }

        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.next:
                validateInput();
                break;
            default:
                break;
        }
    }
}
