/*
 * Lets a user who signed in through a third-party platform finish creating an account: initData
 * copies the platform id, token and profile from the launching Intent and pre-fills the nickname
 * field and avatar, and the submit button checks the edited nickname. On submit, an
 * OtherBindRequest is built for the platform named by the "from" extra and sent first to a
 * nickname-check GET, whose response listener receives both this activity and that request.
 * bindOtherLogin posts the same kind of request as JSON for the binding step. loginFrom and the
 * user-info fields are filled by initData and read on submit, so initData must run before any
 * click.
 */
package com.brisania.fish.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.brisania.fish.BrisaniaApplication;
import com.brisania.fish.R;
import com.brisania.fish.data.OtherBindRequest;
import com.brisania.fish.data.UserInfoQQ;
import com.brisania.fish.data.UserInfoSina;
import com.brisania.fish.data.UserInfoWeChat;
import com.brisania.fish.network.JsonRequest;
import com.brisania.fish.network.RequestManager;
import com.brisania.fish.network.StringRequest;
import com.brisania.fish.notify.CityNameEncoder;
import com.brisania.fish.notify.ToastUtil;
import com.brisania.fish.util.ClickDebouncer;

import java.io.UnsupportedEncodingException;

public class BrisaniaOtherLoginActivity extends BaseActivity {

    private TextView backButton;
    private TextView titleView;

    private TextView submitButton;
    private ImageView avatarView;
    private EditText nicknameEdit;

    /**
     * Platform user id from the "openId" extra, sent as the request token. Of the three user-info
     * fields below, only the one matching loginFrom is set; the other two stay null.
     */
    private String openId;
    private String accessToken;
    private UserInfoWeChat weChatUserInfo;
    private UserInfoQQ qqUserInfo;
    private UserInfoSina sinaUserInfo;
    private String loginFrom;

    /**
     * Puts the nickname, encoded by CityNameEncoder, into the query string and queues a string GET
     * through RequestManager. OtherBindResponseListener is given this activity and the prepared
     * request, so the follow-up after the check starts there. OtherBindErrorListener handles
     * failures.
     */
    private void checkNickname(OtherBindRequest otherBindRequest) {
        final String url = "http://www.anglerbase.example/api/user/check/nickname?nickname=%s";
        String newUrl = String.format(url, CityNameEncoder.encode(otherBindRequest.getNickname()));
        StringRequest checkRequest = new StringRequest(newUrl,
                new OtherBindResponseListener(this, otherBindRequest),
                new OtherBindErrorListener(this));
        checkRequest.setTag("checkNickname");
        RequestManager.add2(checkRequest);
    }

    /**
     * Posts the complete OtherBindRequest as a JSON body to the binding endpoint, and the reply
     * goes to listeners that hold this activity. Unlike checkNickname it is not private, so other
     * classes in the package can start this step.
     */
    final void bindOtherLogin(OtherBindRequest otherBindRequest) {
        String url = "http://www.anglerbase.example/binding/user";
        JsonRequest jsRequest = new JsonRequest(url, otherBindRequest, new OtherLoginResponseListener(
                this), new OtherLoginErrorListener(this));
        jsRequest.setTag("otherLoginBinding");
        RequestManager.add2(jsRequest);
    }

    /**
     * Builds the request for the "weChat" branch: platform "weixin", binding type "new", openId as
     * token, and nickname, avatar URL and numeric sex from weChatUserInfo. onClick has already
     * written the edited nickname into weChatUserInfo. The loading dialog is shown before the
     * check goes out.
     */
    private void setupActivity() {
        showLoadingProgressDialog();
        OtherBindRequest otherBindRequest = new OtherBindRequest();
        otherBindRequest.setAppId("1");
        otherBindRequest.setToken(openId);
        otherBindRequest.setPlatform("weixin");
        otherBindRequest.setBindingType("new");
        otherBindRequest.setNickname(weChatUserInfo.getNickname());
        otherBindRequest.setPhoto(weChatUserInfo.getHeadimgurl());
        otherBindRequest.setGender(weChatUserInfo.getSex());
        checkNickname(otherBindRequest);
    }

    /**
     * Same steps as setupActivity for the "sina" branch: the nickname comes from getName and the
     * photo from the profile image URL.
     */
    private void bindSina() {
        showLoadingProgressDialog();
        OtherBindRequest otherBindRequest = new OtherBindRequest();
        otherBindRequest.setAppId("1");
        otherBindRequest.setToken(openId);
        otherBindRequest.setPlatform("sina");
        otherBindRequest.setBindingType("new");
        otherBindRequest.setNickname(sinaUserInfo.getName());
        otherBindRequest.setPhoto(sinaUserInfo.getProfile_image_url());
        // Here the gender is a String and is parsed with Integer.parseInt. A value that is not a
        // decimal integer, such as an empty string, throws NumberFormatException before any
        // request is built.
        otherBindRequest.setGender(Integer.parseInt(sinaUserInfo.getGender()));
        checkNickname(otherBindRequest);
    }

    /**
     * Same steps for the "qq" branch: the nickname comes from getNickname, the photo from the QQ
     * figure URL, and the gender is parsed from a string as in bindSina.
     */
    private void bindQq() {
        showLoadingProgressDialog();
        OtherBindRequest otherBindRequest = new OtherBindRequest();
        otherBindRequest.setAppId("1");
        otherBindRequest.setToken(openId);
        otherBindRequest.setPlatform("qq");
        otherBindRequest.setBindingType("new");
        otherBindRequest.setNickname(qqUserInfo.getNickname());
        otherBindRequest.setPhoto(qqUserInfo.getFigureurl_qq_2());
        otherBindRequest.setGender(Integer.parseInt(qqUserInfo.getGender()));
        checkNickname(otherBindRequest);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_other_bind;
    }

    @Override
    protected void initViews() {
        backButton = (TextView) findViewById(R.id.back_btn);
        titleView = (TextView) findViewById(R.id.title);

        submitButton = (TextView) findViewById(R.id.btn_submit);
        avatarView = (ImageView) findViewById(R.id.iv_photo);
        nicknameEdit = (EditText) findViewById(R.id.et_nick);
    }

    @Override
    protected void initData() {
        titleView.setText("完善资料");

        Intent intent = getIntent();
        // loginFrom decides which extras are read. A null, empty or unrecognised value leaves
        // every user-info field null and the form empty, and a later submit then does nothing
        // after validation.
        loginFrom = intent.getStringExtra("from");
        if (loginFrom != null && loginFrom.length() > 0) {
            switch (loginFrom) {
                case "weChat":
                    // Each branch reads openId and accessToken the same way; only the user-info
                    // extra key and its type differ.
                    openId = intent.getStringExtra("openId");
                    accessToken = intent.getStringExtra("accessToken");
                    weChatUserInfo = (UserInfoWeChat) intent.getSerializableExtra("userInfoWeChat");

                    // re-decode the nickname's ISO-8859-1 bytes as UTF-8
                    String nickname = "";
                    // Java requires every platform to support both charsets, so the catch is not
                    // expected to run; if it did, the field would show the empty default. Only the
                    // displayed text is converted: weChatUserInfo keeps its stored nickname until
                    // submit overwrites it.
                    try {
                        nickname = new String(weChatUserInfo.getNickname().getBytes("iso-8859-1"),
                                "utf-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }

                    nicknameEdit.setText(nickname);
                    // imageLoader and context are not declared here, so they come from
                    // BaseActivity.
                    imageLoader.displayImage(weChatUserInfo.getHeadimgurl(), avatarView,
                            BrisaniaApplication.getThumbOptions());
                    break;
                case "qq":
                    openId = intent.getStringExtra("openId");
                    accessToken = intent.getStringExtra("accessToken");
                    qqUserInfo = (UserInfoQQ) intent.getSerializableExtra("userInfoQQ");

                    nicknameEdit.setText(qqUserInfo.getNickname());
                    imageLoader.displayImage(qqUserInfo.getFigureurl_qq_2(), avatarView,
                            BrisaniaApplication.getThumbOptions());
                    break;
                case "sina":
                    openId = intent.getStringExtra("openId");
                    accessToken = intent.getStringExtra("accessToken");
                    sinaUserInfo = (UserInfoSina) intent.getSerializableExtra("userInfoSina");

                    nicknameEdit.setText(sinaUserInfo.getName());
                    imageLoader.displayImage(sinaUserInfo.getProfile_image_url(), avatarView,
                            BrisaniaApplication.getThumbOptions());
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void bindListeners() {
        backButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        avatarView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // A click is dropped when ClickDebouncer.isRapidClick() returns true.
        if (ClickDebouncer.isRapidClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.back_btn:
                BrisaniaOtherLoginActivity.this.finish();
                break;
            case R.id.btn_submit:
                // The nickname is trimmed first, so spaces at either end are removed rather than
                // rejected.
                String nickname = nicknameEdit.getText().toString().trim();
                // Accepts 2 to 16 characters, each a CJK ideograph in U+4E00–U+9FA5, an ASCII
                // letter, a digit or an underscore. For example, "ab_1" passes, while "a" (too
                // short) and "a b" (inner space) fail.
                boolean matches = nickname.matches("[\\u4e00-\\u9fa5_a-zA-Z0-9_]{2,16}");
                if (!matches) {
                    ToastUtil.showInfoToast(context, "昵称格式不正确");
                    // On failure the field is cleared and no request is sent.
                    nicknameEdit.setText("");
                    return;
                }

                // The edited nickname is written back into that platform's user-info object before
                // the matching builder reads it; the avatar and gender still come from the
                // platform profile.
                if (loginFrom != null && loginFrom.length() > 0) {
                    switch (loginFrom) {
                        case "weChat":
                            if (nickname.length() > 0) {
                                weChatUserInfo.setNickname(nickname);
                            }
                            setupActivity();
                            break;
                        case "qq":
                            if (nickname.length() > 0) {
                                qqUserInfo.setNickname(nickname);
                            }
                            bindQq();
                            break;
                        case "sina":
                            if (nickname.length() > 0) {
                                sinaUserInfo.setName(nickname);
                            }
                            bindSina();
                            break;
                        default:
                            break;
                    }
                }
                break;
            default:
                break;
        }
    }

}
