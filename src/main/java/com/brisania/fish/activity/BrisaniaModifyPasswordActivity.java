/*
 * Lets the signed-in user change their password. Three fields (old, new, confirmation) are checked
 * locally; if they pass, they are sent with the user id as a PasswordEntity JSON request. onCreate
 * runs bindViews, initData and bindListeners in that order, since initData writes to views that
 * bindViews looks up. The confirm action runs validateAndSubmit, which calls submitPassword only
 * when every check passes, and the response and error listeners receive this activity.
 */
package com.brisania.fish.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brisania.fish.R;
import com.brisania.fish.entity.PasswordEntity;
import com.brisania.fish.network.JsonRequest;
import com.brisania.fish.network.RequestManager;
import com.brisania.fish.notify.ToastUtil;
import com.brisania.fish.util.ClickDebouncer;
import com.brisania.fish.util.PrefsUtils;

public class BrisaniaModifyPasswordActivity extends BrisaniaBaseActivity implements View.OnClickListener {
	private TextView backButton;
	private TextView titleView;
	private TextView confirmButton;
	Context context;
	EditText oldPasswordInput;
	EditText newPasswordInput;
	EditText confirmPasswordInput;
    /**
     * Read from preferences under "uid", with 0 passed as the fallback.
     */
    private long userId;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_modify_password);
		bindViews();
		initData();
		bindListeners();

	}
	private void bindViews() {
		backButton = (TextView) findViewById(R.id.actionbar_back);
		titleView = (TextView) findViewById(R.id.actionbar_title);
		confirmButton = (TextView) findViewById(R.id.actionbar_confirm);
		oldPasswordInput = (EditText)findViewById(R.id.et_old_pwd);
		newPasswordInput = (EditText)findViewById(R.id.et_first_pwd);
		confirmPasswordInput = (EditText)findViewById(R.id.et_second_pwd);
		
	}
	private void initData() {
		context = this;
		titleView.setText("修改密码");
		confirmButton.setText("确认");
		userId = PrefsUtils.getLong2(this, "uid", 0);

	}
	private void bindListeners() {
		backButton.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
	}


	@Override
	public void onClick(View v) {
		if (ClickDebouncer.isRapidClick()) {
			return;
		}
		switch (v.getId()) {
		case R.id.actionbar_back:
			deleteKeyBoard(oldPasswordInput);
			deleteKeyBoard(newPasswordInput);
			deleteKeyBoard(confirmPasswordInput);
			finish();
			break;
		case R.id.actionbar_confirm:
			validateAndSubmit();
			break;
		}
	}
	/**
	 * Reached only through validateAndSubmit. The new password is taken from the confirmation
	 * field, which by then equals the trimmed new-password field.
	 */
	private void submitPassword() {
		showLoadingProgressDialog();

		PasswordEntity entity = new PasswordEntity();
		entity.setUid(userId);
		entity.setOldPassword(oldPasswordInput.getText().toString().trim());
		entity.setPassword(confirmPasswordInput.getText().toString().trim());
		JsonRequest jr = new JsonRequest("http://www.anglerhub.example/api/user/password/modify", entity, new ModifyPasswordResponseListener(this), new ModifyPasswordErrorListener(this));
		RequestManager.add2(jr);                                                                                                                                   

	}

	/**
	 * Checks run in a fixed order and stop at the first failure with a toast: empty old, empty
	 * new, empty confirmation, length, then equality. Inputs are trimmed first, so a value of only
	 * spaces counts as empty and spaces at either end are not part of the password.
	 */
	private void validateAndSubmit(){
		String oldPassword = oldPasswordInput.getText().toString().trim();
		String newPassword = newPasswordInput.getText().toString().trim();
		String confirmPassword = confirmPasswordInput.getText().toString().trim();
		if(oldPassword.isEmpty()){
			ToastUtil.showInfoToast(context, "原始密码不能为空~");
			return;
		}
		if(newPassword.isEmpty()){
			ToastUtil.showInfoToast(context, "新密码不能为空~");
			return;
		}
		if(confirmPassword.isEmpty()){
			ToastUtil.showInfoToast(context, "请确认新密码~");
			return;
		}
		// Both new values must be 6 to 32 characters inclusive; for example, "abc12" (5
		// characters) fails here before equality is checked.
		if(newPassword.length()<6||newPassword.length()>32
				||confirmPassword.length()<6||confirmPassword.length()>32){
			ToastUtil.showInfoToast(context, "密码长度必须为6~32位哦~");
			return;
		}
		if(!newPassword.equals(confirmPassword)){
			ToastUtil.showInfoToast(context, "两次新密码不一致哦~");
			return;
		}
		submitPassword();
	}

}
