/*
 * Runs the sign-in screen, which offers account-and-password login, phone login, registration, a
 * second account login and three third-party logins through the WeChat, Weibo and QQ SDKs. On
 * start it restores the saved account name and skips straight to MainActivity when a saved user
 * id, access token and access code are all present. Each third-party path disables its button,
 * hands control to the external SDK through a listener built with this activity, and then posts
 * the returned token to the same login endpoint. onResume re-enables those buttons. Every
 * successful path ends in onLoginSuccess, which sets push alias and tags, broadcasts the result
 * and finishes with RESULT_OK.
 */
package com.brisania.fish.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.brisania.fish.R;
import com.brisania.fish.data.UserInfoQQ;
import com.brisania.fish.data.UserInfoSina;
import com.brisania.fish.entity.GlobalSettingsEvent;
import com.brisania.fish.entity.LoginEntity;
import com.brisania.fish.entity.LoginStateEvent;
import com.brisania.fish.entity.UserEntity;
import com.brisania.fish.network.JsonRequest;
import com.brisania.fish.network.RequestManager;
import com.brisania.fish.notify.ToastUtil;
import com.brisania.fish.util.ClickDebouncer;
import com.brisania.fish.util.InputUtils;
import com.brisania.fish.util.NetworkUtil;
import com.brisania.fish.util.PrefsUtils;
import com.brisania.fish.util.PushAliasTagUtils;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.tencent.connect.UserInfo;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BrisaniaLoginActivity extends BaseActivity {

    /**
     * Id of the signed-in user, read from preferences in initData and again after registration
     * returns; 0 means no saved user and is used to build the push alias.
     */
    long userId;

    private EditText accountInput;
    private EditText passwordInput;
    private TextView loginButton;
    private TextView registerButton;
    private TextView phoneLoginButton;
    private ImageView closeButton;
    private TextView lkLoginButton;
    private TextView wechatButton;
    private TextView weiboButton;
    private TextView qqButton;

    /**
     * Created and registered on the first onResume only; null until then, which onDestroy checks
     * before unregistering.
     */
    private LoginBroadcastReceiver loginReceiver;

    private IWXAPI wxApi;
    private SsoHandler weiboSsoHandler;
    private Tencent tencent;

    /**
     * Third-party token that loginWithSina and loginWithQqToken send to the server;
     * package-visible so the listener classes that receive this activity can reach it.
     */
    String oauthToken;
    String token;
    UserEntity userEntity;
    UserInfoQQ qqUserInfo;
    UserInfoSina sinaUserInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initViews() {
        accountInput = (EditText) findViewById(R.id.account_input);
        passwordInput = (EditText) findViewById(R.id.password_input);
        loginButton = (TextView) findViewById(R.id.login_button);
        registerButton = (TextView) findViewById(R.id.register_button);
        phoneLoginButton = (TextView) findViewById(R.id.phone_login);
        closeButton = (ImageView) findViewById(R.id.close_button);
        lkLoginButton = (TextView) findViewById(R.id.lk_account_login);
        wechatButton = (TextView) findViewById(R.id.login_wechat);
        weiboButton = (TextView) findViewById(R.id.login_weibo);
        qqButton = (TextView) findViewById(R.id.login_qq);
    }

    @Override
    protected void initData() {
        // 注册事件总线
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // When an account name was saved, the field is prefilled, the cursor is put at its end and
        // a clear icon is shown on the right.
        String user = PrefsUtils.getString2(this, "user", "");
        if (!user.isEmpty()) {
            accountInput.setText(user);
            accountInput.setSelection(user.length());
            Drawable drawable = getResources().getDrawable(R.drawable.ic_clear_input);
            accountInput.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        }

        userId = PrefsUtils.getLong2(this, "uid", 0L);

        // A saved user skips the form only when both access values exist; if either is missing the
        // user gets a warning and stays here. finish() does not return, so the two calls after
        // this block still run in both cases.
        if (userId != 0) {
            String token = PrefsUtils.getString3(getApplicationContext(), "Access");
            String code = PrefsUtils.getString3(getApplicationContext(), "Access_code");

            if (token == null || code == null) {
                ToastUtil.showInfoToast(context, "登录异常，请重新登录");
            } else {
                Intent intent = new Intent(this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                this.finish();
            }
        }

        refreshLkButton();
        EventBus.getDefault().post(new GlobalSettingsEvent());
    }

    @Override
    protected void bindListeners() {
        loginButton.setOnClickListener(this);
        registerButton.setOnClickListener(this);
        phoneLoginButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        lkLoginButton.setOnClickListener(this);
        wechatButton.setOnClickListener(this);
        weiboButton.setOnClickListener(this);
        qqButton.setOnClickListener(this);

        // Both fields get the same decoration; the password field's keyboard action is routed to
        // LoginEditorActionListener.
        InputUtils.decorateEditText(this, accountInput, 100);
        InputUtils.decorateEditText(this, passwordInput, 100);
        passwordInput.setOnEditorActionListener(new LoginEditorActionListener(this));
    }

    private void loginWithWechat() {
        if (!NetworkUtil.isNetworkAvailable(context)) {
            ToastUtil.showSuccessToast(context, R.string.network_error);
            return;
        }

        // The SDK handle is created lazily and reused on later taps.
        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", false);
        }

        // 判断是否安装微信
        if (!wxApi.isWXAppInstalled()) {
            ToastUtil.showInfoToast(context, "您还没有安装微信");
            return;
        }

        // The button stays disabled until the next onResume, which blocks a second request while
        // the WeChat app is in front.
        wechatButton.setEnabled(false);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // The timestamp makes each request's state differ, for example "session" followed by the
        // current milliseconds.
        req.state = "session" + System.currentTimeMillis();
        wxApi.sendReq(req);
    }

    private void loginWithWeibo() {
        if (!NetworkUtil.isNetworkAvailable(context)) {
            ToastUtil.showSuccessToast(context, R.string.network_error);
            return;
        }

        // 创建微博实例
        if (weiboSsoHandler == null) {
            AuthInfo authInfo = new AuthInfo(context,
                    "YOUR_WEIBO_APP_KEY", "http://www.angler-app.example", "email");
            weiboSsoHandler = new SsoHandler(this, authInfo);
        }

        if (!weiboSsoHandler.isWeiboAppInstalled()) {
            ToastUtil.showInfoToast(context, "您还没有安装微博客户端");
            return;
        }

        weiboButton.setEnabled(false);
        weiboSsoHandler.authorizeClientSso(new LoginWeiboAuthListener(this));
    }

    private void loginWithQq() {
        if (!NetworkUtil.isNetworkAvailable(context)) {
            ToastUtil.showSuccessToast(context, R.string.network_error);
            return;
        }

        if (tencent == null) {
            tencent = Tencent.createInstance("YOUR_QQ_APP_ID", context);
        }

        // Unlike WeChat and Weibo, QQ is launched without checking that its app is installed.
        qqButton.setEnabled(false);
        tencent.login(this, "all", new LoginQqListener(this));
    }

    /**
     * 渔吧帐号登录
     */
    final void tryLogin() {
        if (!NetworkUtil.isNetworkAvailable(getApplicationContext())) {
            ToastUtil.showSuccessToast(context, R.string.network_error);
            return;
        }
        loginWithAccount();
    }

    final void fetchQqUserInfo() {
        // Does nothing unless a QQ instance exists and its session is still valid; the profile
        // arrives later in LoginQqUiListener.
        if (tencent != null && tencent.isSessionValid()) {
            UserInfo userInfo = new UserInfo(this, tencent.getQQToken());
            userInfo.getUserInfo(new LoginQqUiListener(this));
        }
    }

    /**
     * Sina and QQ build the same request body and differ only in type, platform and listeners.
     */
    final void loginWithSina() {
        showLoadingProgressDialog();

        LoginEntity login = new LoginEntity();
        login.setAppId("1");
        login.setToken(oauthToken);
        login.setLoginType("sina");
        login.setPlatform("sina");
        login.setOsType("android");

        JsonRequest request = new JsonRequest("https://www.angler-app.example/login/rest", login,
                new SinaLoginResponseListener(this), new SinaLoginErrorListener(this));
        // Third-party requests share the "otherLogin" tag, while password login uses "login".
        request.setTag("otherLogin");
        RequestManager.add2(request);
    }

    final void loginWithQqToken() {
        LoginEntity login = new LoginEntity();
        login.setAppId("1");
        login.setToken(oauthToken);
        login.setLoginType("qq");
        login.setPlatform("qq");
        login.setOsType("android");

        JsonRequest request = new JsonRequest("https://www.angler-app.example/login/rest", login,
                new QqLoginResponseListener(this), new QqLoginErrorListener(this));
        request.setTag("otherLogin");
        RequestManager.add2(request);
    }

    private void loginWithAccount() {
        // Input is trimmed first, so a field holding only spaces counts as empty and is rejected
        // before any request is sent.
        String account = accountInput.getText().toString().trim();
        String password = passwordInput.getText().toString().trim();

        if (account.length() < 1 || password.length() < 1) {
            ToastUtil.showInfoToast(context, "账号或者密码不能为空");
            return;
        }

        showLoadingProgressDialog();

        LoginEntity loginEntity = new LoginEntity();
        loginEntity.setAccount(account);
        loginEntity.setPassword(password);
        loginEntity.setLoginType("meetstudio");
        JsonRequest request = new JsonRequest("https://www.angler-app.example/login/rest", loginEntity,
                new LoginResponseListener(this), new LoginErrorListener(this));
        request.setTag("login");
        RequestManager.add2(request);
    }

    /**
     * Shared end of every login path; userId must already be set, because it forms the alias, e.g.
     * userId 42 gives "yuba42", and the tag is always "proTagLogin".
     */
    final void onLoginSuccess() {
        // 推送
        PushAliasTagUtils.setAlias(context,
                String.format("%s%s", "yuba", userId));
        PushAliasTagUtils.setTags(context,
                String.format("%sLogin", "proTag"));

        dismissProgressDialog();
        ToastUtil.showInfoToast(context, "登录成功");
        // Other screens learn of the login through this "global_response" broadcast carrying
        // isLoginSuccess true.
        Intent intent = new Intent("global_response");
        intent.putExtra("isLoginSuccess", true);
        intent.putExtra("global_response", 0);
        sendBroadcast(intent);

        // RESULT_OK tells whichever screen opened this one that the user is now signed in.
        setResult(RESULT_OK);
        finish();
    }

    private void openPhoneLogin() {
        startActivity(new Intent(this, BrisaniaInputPhoneActivity.class));
    }

    private void openRegister() {
        startActivityForResult(new Intent(context, RegisterActivity.class), 233);
    }

    /**
     * Visibility follows the "lkFishLogin" preference and is refreshed on each LoginStateEvent.
     */
    private void refreshLkButton() {
        boolean isLkFishEnabled = PrefsUtils.getBoolean2(context,
                "lkFishLogin", false);
        if (isLkFishEnabled) {
            lkLoginButton.setVisibility(View.VISIBLE);
        } else {
            lkLoginButton.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Passed to the Weibo SDK before the result-code check, so it also sees cancelled and
        // failed authorizations.
        if (weiboSsoHandler != null) {
            weiboSsoHandler.authorizeCallBack(requestCode, resultCode, data);
        }

        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            // Registration returns here; the new uid is reread from preferences so that
            // onLoginSuccess builds the alias from it.
            case 233:
                userId = PrefsUtils.getLong2(context, "uid", 0L);
                onLoginSuccess();
                break;
            // The second account login handles its own outcome, so this screen only closes.
            case 234:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Taps arriving too soon after the last one are dropped, so a double tap cannot send two
        // requests or open two screens.
        if (ClickDebouncer.isRapidClick()) {
            return;
        }

        switch (v.getId()) {
            case R.id.login_button:
                tryLogin();
                break;
            case R.id.close_button:
                finish();
                break;
            case R.id.register_button:
                openRegister();
                break;
            case R.id.phone_login:
                openPhoneLogin();
                break;
            case R.id.lk_account_login:
                openActivityForResult(LKLoginActivity.class, 234);
                break;
            case R.id.login_wechat:
                loginWithWechat();
                break;
            case R.id.login_weibo:
                loginWithWeibo();
                break;
            case R.id.login_qq:
                loginWithQq();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        // The receiver exists only if onResume ran, hence the null check; EventBus is unregistered
        // to match initData.
        if (loginReceiver != null) {
            context.unregisterReceiver(loginReceiver);
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Runs when a LoginStateEvent is posted, so the second login button tracks preference changes
     * made elsewhere while this screen is open.
     */
    @Subscribe
    public void onEventMainThread(LoginStateEvent event) {
        refreshLkButton();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Registered once, at the first resume, and unregistered at destroy.
        if (loginReceiver == null) {
            loginReceiver = new LoginBroadcastReceiver(this);
            // Listens for the "com.brisania.action.other.login" broadcast.
            IntentFilter intentFilter = new IntentFilter("com.brisania.action.other.login");
            context.registerReceiver(loginReceiver, intentFilter);
        }

        // Re-enables all four buttons that a login attempt may have disabled, so they work again
        // after the user returns from an external app, whether it succeeded or was cancelled.
        lkLoginButton.setEnabled(true);
        wechatButton.setEnabled(true);
        weiboButton.setEnabled(true);
        qqButton.setEnabled(true);
    }

}
