/*
 * Registers a new account by phone number: the user requests a captcha, types it, fills in
 * password, nickname and gender, then submits. sendCaptcha checks the phone and posts it, and
 * CaptchaResponseListener3 and CaptchaErrorListener2 handle the reply. startCountdown runs a
 * thread that posts the remaining seconds to countdownHandler, which updates the captcha button on
 * the main thread. captchaSent, set by captchaWatcher as the code is typed, gates submitRegister.
 * submitRegister checks each field in turn and calls register, which posts a JSON body with
 * headers read from stored preferences.
 */
package com.brisania.fish.activity;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.brisania.fish.R;
import com.brisania.fish.entity.Captcha;
import com.brisania.fish.entity.LoginEntity;
import com.brisania.fish.entity.LoginResponse;
import com.brisania.fish.helper.BrisaniaHelper;
import com.brisania.fish.log.LogUtil;
import com.brisania.fish.network.JsonRequest;
import com.brisania.fish.network.RequestManager;
import com.brisania.fish.notify.ToastUtil;
import com.brisania.fish.util.ClickDebouncer;
import com.brisania.fish.util.InputUtils;
import com.brisania.fish.util.PrefsUtils;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class RegisterActivity extends BrisaniaBaseActivity implements View.OnClickListener {

	private TextView backButton;

	private TextView titleView;

	private TextView registerButton;

	TextView captchaButton;

	private EditText phoneEdit;

	EditText captchaEdit;

	private EditText passwordEdit;

	private EditText nicknameEdit;

	CheckBox maleCheckBox;

	CheckBox femaleCheckBox;

	ImageView captchaHintView;

	/**
	 * Holds this activity so anonymous callbacks can pass it as a context.
	 */
	final Context context = this;

	private final int retryLimit = 4;

	private final int countdownSeconds = 60;

	/**
	 * submitRegister rejects the form while this is false.
	 */
	boolean captchaSent = false;

	private TextWatcher captchaWatcher = new TextWatcher() {
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			// Length is tracked only while the hint icon is hidden. Going below 2 characters
			// clears the flag, reaching exactly 6 sets it, and any other length leaves it
			// unchanged. For example, typing 123456 sets it, and deleting back to 1 character
			// clears it.
			if (captchaHintView.getVisibility() == View.GONE) {
				int length = s.length();
				if (length < 2) {
					captchaSent = false;
				} else if (length == 6) {
					captchaSent = true;
				}
			}
		}
	};

	/**
	 * A phone that fails matchesFormat gets a toast and nothing is sent; otherwise a progress
	 * dialog is shown and the trimmed phone is posted as a Captcha body.
	 */
	private void sendCaptcha() {

		String phone = phoneEdit.getText().toString().trim();

		if (!BrisaniaHelper.matchesFormat(phone)) {
			ToastUtil.showInfoToast(context, "\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u624b\u673a\u53f7\u7801");
			return;
		}
		showProgressDialog("\u6b63\u5728\u83b7\u53d6\u9a8c\u8bc1\u7801");
		Captcha captcha = new Captcha();
		captcha.setAccount(phone);
		JsonRequest request = new JsonRequest(
				"http://www.appserver.example/text/send/regist",
				captcha, new CaptchaResponseListener3(this), new CaptchaErrorListener2(this));

		RequestManager.add2(request);
	}

	/**
	 * Posts one message per second, counting down from time to 1, then a final message holding an
	 * empty string; for example, time 3 sends 3, 2, 1 and then the final message. An interrupt
	 * ends the loop without the final message.
	 */
	void startCountdown(final int time) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				Message msg;
				try {
					for (int i = 0; i < time; i++) {
						msg = new Message();
						msg.obj = time - i;
						countdownHandler.sendMessage(msg);
						Thread.sleep(1000);
					}
					msg = new Message();
					msg.obj = "";
					countdownHandler.sendMessage(msg);
				} catch (InterruptedException e) {
				}
			}
		}).start();
	}

	/**
	 * Created on the main thread along with the activity, so it applies the counting thread's
	 * messages to the views on that thread.
	 */
	Handler countdownHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			Object status = msg.obj;
			captchaButton.setText("" + status);
			// The empty-string message marks the end of the countdown. The button is enabled
			// again, and if a code has already been typed the hint icon reappears, which also
			// pauses captchaWatcher's tracking.
			if ("".equals(status)) {
				captchaButton.setEnabled(true);
				if (captchaEdit.getText().length() > 0) {
					captchaHintView.setVisibility(View.VISIBLE);
				}
			}
		}
	};

	/**
	 * Sends the account fields as a JSON body, with header values read from stored preferences. A
	 * valid response stores the encouragement value and closes the screen, and an error shows the
	 * network error toast; both paths dismiss the progress dialog, while a cancellation only logs.
	 */
	private void register(LoginEntity loginEntity) {

		RequestParams params = new RequestParams("http://www.appserver.example/regist");

		params.setAsJsonContent(true);

		params.addBodyParameter("nickname", loginEntity.getNickname());
		params.addBodyParameter("phone", loginEntity.getAccount());
		params.addBodyParameter("account", loginEntity.getAccount());
		params.addBodyParameter("password", loginEntity.getPassword());
		params.addBodyParameter("appId", loginEntity.getAppId());
		params.addBodyParameter("gender", loginEntity.getGender());

		params.addHeader("Ucenter-Authorization", "");
		params.addHeader("Ucenter-Code", PrefsUtils.getString3(getApplicationContext(), "Access_code"));
		params.addHeader("Ucenter-VerifyCode", PrefsUtils.getString3(getApplicationContext(), "Access"));
		params.addHeader("User-Code", PrefsUtils.getString3(getApplicationContext(), "Access_code"));
		params.addHeader("User-VerifyCode", PrefsUtils.getString3(getApplicationContext(), "Access"));
		params.addHeader("User-Agent", "Android/" + Build.VERSION.SDK_INT);
		params.addHeader("Connection", "Close");

		x.http().post(params, new Callback.CommonCallback<LoginResponse>() {
			@Override
			public void onSuccess(LoginResponse loginResponse) {
				LogUtil.debug(activityTag, loginResponse.toString());
				dismissProgressDialog();
				if (loginResponse.valid()) {
					ToastUtil.showInfoToast(context, "");
					PrefsUtils.putString(context, "encouragement", loginResponse.getEncouragement());
					finish();
				} else {
					ToastUtil.showInfoToast(context, "");
				}
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				LogUtil.debug(activityTag, "error:" + ex.getMessage());
				ToastUtil.showSuccessToast(context, R.string.network_error);
				dismissProgressDialog();
			}

			@Override
			public void onCancelled(Callback.CancelledException cex) {
				LogUtil.debug(activityTag, "cancel");
			}

			@Override
			public void onFinished() {

			}
		});

	}

	/**
	 * Checks fields in this order: phone, captcha (exactly 6 characters with captchaSent true),
	 * password length from 6 to 32, then nickname. The first failure shows a toast and returns
	 * without a request; for example, a 5-character password stops here even with a valid captcha.
	 */
	private void submitRegister() {

		String captcha = captchaEdit.getText().toString().trim();
		String password = passwordEdit.getText().toString().trim();
		String nickname = nicknameEdit.getText().toString().trim();
		String phone = phoneEdit.getText().toString().trim();

		if (!BrisaniaHelper.matchesFormat(phone)) {
			ToastUtil.showInfoToast(context, "\u8bf7\u586b\u5199\u624b\u673a\u53f7");
			return;
		}

		if (captcha.length() != 6 || !captchaSent) {
			ToastUtil.showInfoToast(context, "\u9a8c\u8bc1\u7801\u4e0d\u6b63\u786e");
			return;
		}

		if (password.length() < 6 || password.length() > 32) {
			ToastUtil
					.showInfoToast(context, "");
			return;
		}

		if (nickname.length() <= 0) {
			ToastUtil.showInfoToast(context, "\u8bf7\u586b\u5199\u60a8\u7684\u6635\u79f0");
			return;
		}


		if (!nickname.matches("")) {
			ToastUtil.showInfoToast(context, "\u6635\u79f0\u683c\u5f0f\u4e0d\u6b63\u786e");
			// A nickname that fails the format check is cleared from the field.
			nicknameEdit.setText("");
			return;
		}

		showLoadingProgressDialog();

		LoginEntity loginEntity = new LoginEntity();

		loginEntity.setNickname(nickname);
		loginEntity.setAccount(phone);
		loginEntity.setPassword(password);
		loginEntity.setAppId("1");

		// Gender is 0 when male is checked and 1 otherwise, including when neither box is checked.
		if (maleCheckBox.isChecked()) {
			loginEntity.setGender("0");
		} else {
			loginEntity.setGender("1");
		}

		register(loginEntity);
	}

	private void initViews() {
		captchaButton = (TextView) findViewById(R.id.captcha_btn);
		backButton = (TextView) findViewById(R.id.back_txt);
		registerButton = (TextView) findViewById(R.id.register_btn);
		titleView = (TextView) findViewById(R.id.title_txt);

		captchaEdit = (EditText) findViewById(R.id.captcha_et);
		passwordEdit = (EditText) findViewById(R.id.password_et);
		nicknameEdit = (EditText) findViewById(R.id.nickname_et);
		phoneEdit = (EditText) findViewById(R.id.phone_et);
		maleCheckBox = (CheckBox) findViewById(R.id.male_cb);
		femaleCheckBox = (CheckBox) findViewById(R.id.female_cb);
		captchaHintView = (ImageView) findViewById(R.id.captcha_iv);
	}

	private void initTitle() {

		titleView.setText(getResources().getString(
				R.string.title_activity_register));

	}

	private void initListeners() {
		backButton.setOnClickListener(this);
		registerButton.setOnClickListener(this);
		captchaButton.setOnClickListener(this);
		// The two boxes act as a radio pair: checking one unchecks the other, while unchecking one
		// leaves both clear.
		maleCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
										 boolean isChecked) {
				if (isChecked) {
					femaleCheckBox.setChecked(false);
				}
			}
		});
		femaleCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
										 boolean isChecked) {
				if (isChecked) {
					maleCheckBox.setChecked(false);
				}
			}
		});
		captchaEdit.addTextChangedListener(captchaWatcher);
		// Passes 32, the same upper bound that submitRegister checks for the password.
		InputUtils.decorateEditText(this, passwordEdit, 32);
	}

	@Override
	public void onClick(View v) {
		if (ClickDebouncer.isRapidClick()) {
			return;
		}
		switch (v.getId()) {
			case R.id.back_txt:
				InputUtils.hideKeyboard(RegisterActivity.this.context,
						captchaEdit);
				InputUtils.hideKeyboard(RegisterActivity.this.context,
						nicknameEdit);
				InputUtils.hideKeyboard(RegisterActivity.this.context,
						phoneEdit);
				InputUtils.hideKeyboard(RegisterActivity.this.context,
						passwordEdit);
				finish();
				break;
			case R.id.register_btn:
				submitRegister();
				break;
			case R.id.captcha_btn:
				// Hiding the hint lets captchaWatcher track the code again; the current field text
				// is saved under captcha before a new code is requested.
				captchaHintView.setVisibility(View.GONE);
				PrefsUtils.putString(RegisterActivity.this,
						"captcha", captchaEdit.getText()
								.toString().trim());
				sendCaptcha();
				break;
			default:
				break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);
		// Views are looked up first, because the title and listener setup use them.
		initViews();
		initTitle();
		initListeners();
	}
}
