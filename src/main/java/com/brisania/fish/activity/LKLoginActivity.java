/*
 * A login form that checks for a network connection, rejects an empty account or password, and
 * posts both as a JsonRequest with login type "lkfish". LKLoginResponseListener and
 * LKLoginErrorListener receive this activity. On success, onLoginSuccess registers a push alias
 * and tag for the user, broadcasts a global login event and finishes with RESULT_OK.
 */
package com.brisania.fish.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brisania.fish.R;
import com.brisania.fish.entity.LoginEntity;
import com.brisania.fish.entity.UserEntity;
import com.brisania.fish.network.JsonRequest;
import com.brisania.fish.network.RequestManager;
import com.brisania.fish.notify.ToastUtil;
import com.brisania.fish.util.InputUtils;
import com.brisania.fish.util.NetworkUtil;
import com.brisania.fish.util.PushAliasTagUtils;

public class LKLoginActivity extends BaseActivity {

	private TextView backButton;
	private TextView titleView;
	private TextView actionButton;

	/**
	 * Nothing in this class assigns user, yet onLoginSuccess calls getUserId on it, so it must be
	 * set before that call.
	 */
	UserEntity user;

	private EditText accountInput;
	private EditText passwordInput;
	private TextView loginButton;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_lk_login;
	}

	@Override
	protected void initViews() {
		backButton = (TextView) findViewById(R.id.back);
		titleView = (TextView) findViewById(R.id.tv_title_name);
		actionButton = (TextView) findViewById(R.id.action);
		accountInput = (EditText) findViewById(R.id.et_account);
		passwordInput = (EditText) findViewById(R.id.et_post_content);
		loginButton = (TextView) findViewById(R.id.tv_confirm_send);
	}

	@Override
	protected void initData() {
		titleView.setText("猎鲈钓鱼部落");
	}

	@Override
	protected void bindListeners() {
		backButton.setOnClickListener(this);
		loginButton.setOnClickListener(this);
		InputUtils.decorateEditText(this, accountInput, 100);
		InputUtils.decorateEditText(this, passwordInput, 100);
		// The password field's editor action goes to LKLoginEditorActionListener, which gets this
		// activity.
		passwordInput.setOnEditorActionListener(new LKLoginEditorActionListener(
				this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.tv_confirm_send:
			setupActivity();
			break;
		}
	}

	final void setupActivity() {
		if (!NetworkUtil.isNetworkAvailable(getApplicationContext())) {
			ToastUtil.showSuccessToast(context, R.string.network_error);
		} else {
			login();
		}
	}

	private void login() {
		String account = accountInput.getText().toString().trim();
		String password = passwordInput.getText().toString().trim();

		// Both values are trimmed first, so input made only of spaces counts as empty and no
		// request is sent.
		if (account.length() < 1 || password.length() < 1) {
			ToastUtil.showInfoToast(context, "账号或者密码不能为空");
		} else {
			// The progress dialog opens before the request is queued; onLoginSuccess dismisses it.
			showLoadingProgressDialog();
			LoginEntity loginEntity = new LoginEntity();
			loginEntity.setAccount(account);
			loginEntity.setPassword(password);
			loginEntity.setLoginType("lkfish");
			JsonRequest jsonRequest = new JsonRequest("https://www.angler-hub.example/api/login/rest/other", loginEntity,
					new LKLoginResponseListener(this), new LKLoginErrorListener(this));
			// The "login" tag marks the request inside RequestManager's queue.
			jsonRequest.setTag("login");
			RequestManager.add2(jsonRequest);

		}
	}



	
	final void onLoginSuccess(){
		// The alias is "yuba" followed by the user id, so user 42 gets "yuba42"; the tag is always
		// "proTagLogin".
		String at = String.format("%s%s", "yuba", user.getUserId());
		PushAliasTagUtils.setAlias(context, at);
		String proTag = String.format("%sLogin", "proTag");
		PushAliasTagUtils.setTags(context, proTag);

		dismissProgressDialog();

		ToastUtil.showInfoToast(context, "登录成功");

		// Other components can tell a login from other "global_response" events by isLoginSuccess
		// being true and the code 0.
		Intent intent = new Intent("global_response");
		intent.putExtra("isLoginSuccess", true);
		intent.putExtra("global_response", 0);
		sendBroadcast(intent);
		setResult(Activity.RESULT_OK);
		finish();
	}



}
