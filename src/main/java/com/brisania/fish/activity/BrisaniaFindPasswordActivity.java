/*
 * Resets a forgotten password for a phone number passed in through the intent. Opening the screen
 * starts a 60-second countdown on a worker thread with the code button disabled; the countdown
 * runnable and the handler both hold this activity. Tapping the code button validates the number
 * and requests an SMS code. Tapping confirm checks the code and new password before posting the
 * account and password to the reset endpoint, with outcomes going to listener classes that receive
 * this activity.
 */
package com.brisania.fish.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.brisania.fish.R;
import com.brisania.fish.entity.Captcha;
import com.brisania.fish.entity.LoginEntity;
import com.brisania.fish.helper.BrisaniaHelper;
import com.brisania.fish.network.JsonRequest;
import com.brisania.fish.network.RequestManager;
import com.brisania.fish.notify.ToastUtil;
import com.brisania.fish.util.ClickDebouncer;
import com.brisania.fish.util.PrefsUtils;

public class BrisaniaFindPasswordActivity extends BrisaniaBaseActivity implements
        View.OnClickListener {
    TextView captchaButton;
    private TextView backButton;
    private TextView titleText;
    private TextView resetButton;
    private TextView phoneText;
    EditText captchaEdit;
    private EditText passwordEdit;
    ImageView captchaImage;
    private String phoneNum;
    /**
     * Package-private like captchaButton, captchaEdit and captchaImage; nothing in this class sets
     * it to true, and resetPassword rejects any code while it is false.
     */
    boolean isAuthCodeSent = false;
    final Context context = this;
    private final int length = 4;
    private final int second = 60;
    /**
     * Built once per activity instance and tied to it through the constructor argument.
     */
    Handler mHandler = new CaptchaCountdownHandler(this);

    private void resetPassword() {
        String authCode = captchaEdit.getText().toString().trim();
        String password1 = passwordEdit.getText().toString().trim();
        // The code must be exactly six characters after trimming, so "12345" fails; the password
        // must be 6 to 32 characters, so "abc12" is rejected and "abc123" passes.
        if (authCode.length() != 6 || !isAuthCodeSent) {
            ToastUtil.showInfoToast(context, "验证码不正确");
        } else if (password1.length() < 6
                || password1.length() > 32) {
            ToastUtil.showInfoToast(context, "请输入6-32位密码");
        } else {
            // The dialog opens only after both checks pass, just before the request is queued.
            showProgressDialog("正在修改");
            LoginEntity login = new LoginEntity();
            login.setAccount(phoneNum);
            login.setPassword(password1);
            JsonRequest retrievePasswordRequest = new JsonRequest(
                    "http://www.angler-app.example/openmobile/password/reset", login,
                    new FindPasswordResponseListener(this),
                    new FindPasswordErrorListener(this));
            RequestManager.add2(retrievePasswordRequest);
        }
    }

    /**
     * Each call starts a new thread, so two calls run two countdowns at once.
     */
    final void startCountdown(int second) {
        new Thread(new CaptchaCountdownRunnable(this, second)).start();
    }

    private void sendCaptcha() {
        // The number is checked with matchesFormat before any dialog or request; a failing number
        // only shows a toast.
        if (BrisaniaHelper.matchesFormat(phoneNum)) {
            showProgressDialog("正在获取验证码");
            Captcha captcha = new Captcha();
            captcha.setAccount(phoneNum);
            JsonRequest captchaRequest = new JsonRequest("http://www.angler-app.example/text/send/forget",
                    captcha, new CaptchaResponseListener(this),
                    new CaptchaErrorListener(this));
            RequestManager.add2(captchaRequest);
        } else {
            ToastUtil.showInfoToast(context, "请输入正确的手机号码");
        }
    }

    /**
     * 初始化窗体和小部件
     */
    private void findViews() {
        titleText = (TextView) this.findViewById(R.id.title_name);
        backButton = (TextView) this.findViewById(R.id.title_bar_left_menu);
        resetButton = (TextView) this.findViewById(R.id.find_password_ok);
        captchaButton = (TextView) this
                .findViewById(R.id.find_password_auth_code);
        phoneText = (TextView) this.findViewById(R.id.find_password_phone_num);
        captchaEdit = (EditText) this
                .findViewById(R.id.find_password_auth_code_num);
        passwordEdit = (EditText) this
                .findViewById(R.id.find_password_new_password);
        captchaImage = (ImageView) findViewById(R.id.captcha);
    }

    /**
     * 初始化创建活动
     */
    private void initData() {
        // The countdown starts as soon as the screen opens and the code button is made unclickable
        // here; nothing in this class makes it clickable again.
        startCountdown(60);
        captchaButton.setClickable(false);
        titleText.setText(R.string.find_password);
        // Shown read-only in phoneText and used as the account for both the code request and the
        // reset.
        phoneNum = getIntent().getStringExtra("phoneNum");
        phoneText.setText(phoneNum);
    }

    /**
     * 设置监听器
     */
    private void setListeners() {
        backButton.setOnClickListener(this);
        resetButton.setOnClickListener(this);
        captchaButton.setOnClickListener(this);
        captchaEdit.addTextChangedListener(captchaWatcher);
    }

    /**
     * Initialised with the instance, so it already exists when setListeners attaches it to
     * captchaEdit.
     */
    private TextWatcher captchaWatcher = new CaptchaInputWatcher(this);

    @Override
    public void onClick(View v) {
        if (ClickDebouncer.isRapidClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.find_password_ok:
                resetPassword();
                break;
            case R.id.find_password_auth_code:
                // Before requesting a new code, hides the captcha image and saves whatever is in
                // the code field under the "captcha" preference key.
                captchaImage.setVisibility(View.GONE);
                PrefsUtils.putString(BrisaniaFindPasswordActivity.this,
                        "captcha", captchaEdit.getText().toString().trim());
                sendCaptcha();
                break;
            case R.id.title_bar_left_menu:
                finish();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.brisania_find_password);
        findViews();
        initData();
        setListeners();
    }
}
