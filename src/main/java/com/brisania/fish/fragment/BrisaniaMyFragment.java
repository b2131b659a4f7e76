/*
 * Runs the user's profile tab. It binds the layout's views, shows either a logged-out placeholder
 * or the cached profile, and sends each tap to a screen, a web page or the feedback SDK. A stored
 * "uid" of 0 means no login; then every tap except avatar, fish and settings opens the login
 * screen with request code 365. Network calls go through RequestManager.add2 with listener objects
 * that hold this fragment, so they can reach its package-visible fields and methods. Scanning
 * chains onActivityResult, loadQrCodeInfo, showQrCodeDialog and useQrCode.
 */
package com.brisania.fish.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.brisania.fish.BrisaniaApplication;
import com.brisania.fish.R;
import com.brisania.fish.activity.AttentionActivity;
import com.brisania.fish.activity.BrisaniaGiveRecordActivity;
import com.brisania.fish.activity.BrisaniaHonorActivity;
import com.brisania.fish.activity.BrisaniaLoginActivity;
import com.brisania.fish.activity.BrisaniaUserInfoActivity;
import com.brisania.fish.activity.BrisaniaWalletActivity;
import com.brisania.fish.activity.BrisaniaWebActivity;
import com.brisania.fish.activity.MyFishPointActivity;
import com.brisania.fish.activity.ScanQRCodeActivity;
import com.brisania.fish.activity.SettingActivity;
import com.brisania.fish.activity.TopicOfMineActivity;
import com.brisania.fish.notify.DialogUtil;
import com.brisania.fish.notify.ToastUtil;
import com.brisania.fish.dialog.SignInDialog;
import com.brisania.fish.entity.IdReq;
import com.brisania.fish.entity.OrderEntity;
import com.brisania.fish.entity.ResultEvent;
import com.brisania.fish.entity.SignInEntity;
import com.brisania.fish.network.JsonRequest;
import com.brisania.fish.network.RequestManager;
import com.brisania.fish.network.StringRequest;
import com.brisania.fish.receiver.ActionReceiver;
import com.brisania.fish.util.ClickDebouncer;
import com.brisania.fish.util.PrefsUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Depends on BaseFragment for rootView, context2, imageLoader and the openActivity helpers.
 * bindViews must run before initData or bindListeners, because both dereference the view fields it
 * fills.
 */
public class BrisaniaMyFragment extends BaseFragment {
	
	private TextView scanText;
	private TextView titleText;
	private RelativeLayout avatarLayout;
	
	private RelativeLayout userInfoLayout;
	private RoundedImageView avatarImage;
	private TextView nicknameText;
	private ImageView genderImage;
	/**
	 * Package-private, unlike most views here, so other classes in this package can reach it;
	 * refreshSignInButton sets its text, color, background and enabled state.
	 */
	TextView signInButton;
	private TextView topicsText;
	private TextView otherTopicsText;
	private TextView attentionText;
	private TextView fansText;
	
	private RelativeLayout walletLayout;
	/**
	 * Package-private like fishPointText, so code elsewhere in the package can write the balance.
	 * initData starts it at "0元".
	 */
	TextView balanceText;
	private RelativeLayout fishPointLayout;
	TextView fishPointText;
	private RelativeLayout signInLayout;
	private RelativeLayout topicsLayout;
	private RelativeLayout honorLayout;
	
	private RelativeLayout giveRecordLayout;
	private RelativeLayout feedbackLayout;
	/**
	 * Shown only when onEvent receives a positive count, and hidden by onResume while logged out.
	 */
	private TextView unreadText;	
	private RelativeLayout fishLayout;
	private RelativeLayout settingLayout;
	private TextView emptyHintText;
	
	/**
	 * Only refreshSignInButton reads this flag, to choose between the signed and unsigned button
	 * states.
	 */
	boolean signedIn;
	int signInDays;
	int signInPoints;
	/**
	 * Built lazily on the first showSignInDialog and reused afterwards, so one dialog instance is
	 * rebound for each result.
	 */
	private SignInDialog signInDialog;
	
	/**
	 * Created once in initReceiver and unregistered in onDestroy.
	 */
	private ActionReceiver updateReceiver;

	/**
	 * Stays null until the first onResume registers it. onDestroy checks for null so it never
	 * unregisters a receiver that was not registered.
	 */
	private MyFragmentRefreshReceiver myFragmentReceiver;
	
	@Override
	protected int getLayoutId() {
		return R.layout.brisania_my;
	}

	@Override
	protected void bindViews() {
		// Each cast must match the view type in the brisania_my layout. A mismatch throws
		// ClassCastException here.
		scanText = (TextView) rootView.findViewById(R.id.my_to_scan);
		titleText = (TextView) rootView.findViewById(R.id.layout_top_title);
		emptyHintText = (TextView) rootView.findViewById(R.id.my_empty_hint);
		avatarLayout = (RelativeLayout) rootView.findViewById(R.id.my_avatar_layout);
		userInfoLayout = (RelativeLayout) rootView.findViewById(R.id.my_user_info_layout);
		avatarImage = (RoundedImageView) rootView.findViewById(R.id.my_avatar);
		genderImage = (ImageView) rootView.findViewById(R.id.my_gender);
		nicknameText = (TextView) rootView.findViewById(R.id.my_nickname);
		signInButton = (TextView) rootView.findViewById(R.id.my_sign_in_button);
		
		topicsText = (TextView) rootView.findViewById(R.id.my_topics_of_mine);
		otherTopicsText = (TextView) rootView.findViewById(R.id.my_topics_of_other);
		attentionText = (TextView) rootView.findViewById(R.id.my_topics_attention_who);
		fansText = (TextView) rootView.findViewById(R.id.my_topics_who_follows);
		
		walletLayout = (RelativeLayout) rootView.findViewById(R.id.my_wallet_layout);
		balanceText = (TextView) rootView.findViewById(R.id.my_balance);
		fishPointLayout = (RelativeLayout) rootView.findViewById(R.id.my_fish_point_layout);
		fishPointText = (TextView) rootView.findViewById(R.id.my_fish_point);
		signInLayout = (RelativeLayout) rootView.findViewById(R.id.my_sign_in_layout);
		topicsLayout = (RelativeLayout) rootView.findViewById(R.id.my_topics_layout);
		honorLayout = (RelativeLayout) rootView.findViewById(R.id.my_honor_layout);
		
		giveRecordLayout = (RelativeLayout) rootView.findViewById(R.id.my_give_record_layout);
		feedbackLayout = (RelativeLayout) rootView.findViewById(R.id.my_feedback_layout);
		unreadText = (TextView) rootView.findViewById(R.id.my_feedback_unread);
		fishLayout = (RelativeLayout) rootView.findViewById(R.id.my_fish_layout);
		settingLayout = (RelativeLayout) rootView.findViewById(R.id.my_setting_layout);
	}

	@Override
	protected void initData() {
		// EventBus throws if an object registers twice, so the check keeps a repeated initData
		// call harmless.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
		initReceiver();
		titleText.setText("我");
		scanText.setVisibility(View.GONE);
		emptyHintText.setVisibility(View.VISIBLE);
		emptyHintText.setCompoundDrawablesWithIntrinsicBounds(getResources()
				.getDrawable(R.drawable.icon_sign_in), null, null, null);
		signInButton.setVisibility(View.GONE);
		// The logged-out branch hides the avatar prompt and loads the bundled default avatar
		// through the same loader and options used for real avatars.
		if (PrefsUtils.getLong2(context2, "uid", 0) == 0) {
			avatarLayout.setVisibility(View.GONE);
			imageLoader.displayImage("drawable://" + R.drawable.default_avatar,
					avatarImage, BrisaniaApplication.getThumbOptions());
			nicknameText.setText("请登录");
			genderImage.setVisibility(View.GONE);
		} else {
			refreshUserInfo();
		}
		// This placeholder shows until a balance response arrives. onResume sends a new balance
		// request on every resume.
		balanceText.setText("0元");
	}

	@Override
	protected void bindListeners() {
		emptyHintText.setOnClickListener(this);
		avatarLayout.setOnClickListener(this);
		userInfoLayout.setOnClickListener(this);
		signInButton.setOnClickListener(this);
		topicsText.setOnClickListener(this);
		otherTopicsText.setOnClickListener(this);
		attentionText.setOnClickListener(this);
		fansText.setOnClickListener(this);
		walletLayout.setOnClickListener(this);
		
		fishPointLayout.setOnClickListener(this);
		signInLayout.setOnClickListener(this);
		topicsLayout.setOnClickListener(this);
		honorLayout.setOnClickListener(this);
		giveRecordLayout.setOnClickListener(this);
		
		feedbackLayout.setOnClickListener(this);
		fishLayout.setOnClickListener(this);
		settingLayout.setOnClickListener(this);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK results are handled, so a cancelled scan does nothing. Code 365 from the
		// login screen falls through to default.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			// result of the QR code scanner
			case 236:
				String resultString = data.getStringExtra("resultString");
				// A missing or empty scan result shows a toast and sends no request.
				if (resultString != null && resultString.length() > 0) {
					loadQrCodeInfo(resultString);
				} else {
					ToastUtil.showInfoToast(context2, "QRCode Data: 为空");
				}
				break;
			default:
				break;
			}
		}
	}

	@Override
	public void onClick(View v) {
		// Taps that ClickDebouncer.isRapidClick flags are dropped before any branch runs.
		if (ClickDebouncer.isRapidClick()) { return; }
		switch (v.getId()) {
		// Opens login if no one is logged in, otherwise the scanner. Its code 236 is the one
		// onActivityResult checks.
		case R.id.my_empty_hint:
			if (PrefsUtils.getLong2(context2, "uid", 0) == 0) {
				openActivityForResult(BrisaniaLoginActivity.class, 365);
			} else {
				openActivityForResult(ScanQRCodeActivity.class, 236);
			}
			break;
		// Not gated on login. initData hides this layout when logged out, and refreshUserInfo
		// shows it only when a logged-in user has no avatar URL.
		case R.id.my_avatar_layout:
			Intent intent = new Intent(context2, BrisaniaUserInfoActivity.class);
			intent.putExtra("flag", "avatar");
			startActivity(intent);
			break;
		case R.id.my_user_info_layout:
			if (PrefsUtils.getLong2(context2, "uid", 0) == 0) {
				openActivityForResult(BrisaniaLoginActivity.class, 365);
			} else {
				openActivity(BrisaniaUserInfoActivity.class);
			}
			break;
		case R.id.my_sign_in_button:
			if (PrefsUtils.getLong2(context2, "uid", 0) == 0) {
				openActivityForResult(BrisaniaLoginActivity.class, 365);
			} else {
				// Disabled before the request goes out, so repeated taps cannot send a second
				// sign-in while one is pending. Only refreshSignInButton enables it again, and
				// only when signedIn is false.
				signInButton.setEnabled(false);
				requestSignIn();
			}
			break;
		case R.id.my_topics_layout:
			if (PrefsUtils.getLong2(context2, "uid", 0) == 0) {
				openActivityForResult(BrisaniaLoginActivity.class, 365);
			} else {
				// The topics layout, own topics and other topics each open TopicOfMineActivity and
				// differ only in the "flag" extra: 2, 0 and 1.
				Intent intent2 = new Intent(context2, TopicOfMineActivity.class);
				intent2.putExtra("flag", 2);
				startActivity(intent2);
			}
			break;
		case R.id.my_topics_of_mine:
			if (PrefsUtils.getLong2(context2, "uid", 0) == 0) {
				openActivityForResult(BrisaniaLoginActivity.class, 365);
			} else {
				Intent intent2 = new Intent(context2, TopicOfMineActivity.class);
				intent2.putExtra("flag", 0);
				startActivity(intent2);
			}
			break;
		case R.id.my_topics_of_other:
			if (PrefsUtils.getLong2(context2, "uid", 0) == 0) {
				openActivityForResult(BrisaniaLoginActivity.class, 365);
			} else {
				Intent intent2 = new Intent(context2, TopicOfMineActivity.class);
				intent2.putExtra("flag", 1);
				startActivity(intent2);
			}
			break;
		case R.id.my_topics_attention_who:
			if (PrefsUtils.getLong2(context2, "uid", 0) == 0) {
				openActivityForResult(BrisaniaLoginActivity.class, 365);
			} else {
				// AttentionActivity is opened with flag 0 here and flag 1 for the followers entry
				// below.
				Intent intentAttention = new Intent(context2, AttentionActivity.class);
				intentAttention.putExtra("flag", 0);
				startActivity(intentAttention);
			}
			break;
		case R.id.my_topics_who_follows:
			if (PrefsUtils.getLong2(context2, "uid", 0) == 0) {
				openActivityForResult(BrisaniaLoginActivity.class, 365);
			} else {
				Intent followsIntent = new Intent(context2, AttentionActivity.class);
				followsIntent.putExtra("flag", 1);
				startActivity(followsIntent);
			}
			break;
		case R.id.my_wallet_layout:
			if (PrefsUtils.getLong2(context2, "uid", 0) == 0) {
				openActivityForResult(BrisaniaLoginActivity.class, 365);
			} else {
				openActivity(BrisaniaWalletActivity.class);
			}
			break;
		case R.id.my_fish_point_layout:
			if (PrefsUtils.getLong2(context2, "uid", 0) == 0) {
				openActivityForResult(BrisaniaLoginActivity.class, 365);
			} else {
				openActivity(MyFishPointActivity.class);
			}
			break;
		case R.id.my_sign_in_layout:
			if (PrefsUtils.getLong2(context2, "uid", 0) == 0) {
				openActivityForResult(BrisaniaLoginActivity.class, 365);
			} else {
				Intent signInIntent = new Intent(context2, BrisaniaWebActivity.class);
				signInIntent.putExtra("url", "http://www.app.example/check/in");
				signInIntent.putExtra("title", "我的签到");
				startActivity(signInIntent);
			}
			break;
		case R.id.my_honor_layout:
			if (PrefsUtils.getLong2(context2, "uid", 0) == 0) {
				openActivityForResult(BrisaniaLoginActivity.class, 365);
			} else {
				openActivity(BrisaniaHonorActivity.class);
			}
			break;
		case R.id.my_give_record_layout:
			if (PrefsUtils.getLong2(context2, "uid", 0) == 0) {
				openActivityForResult(BrisaniaLoginActivity.class, 365);
			} else {
				openActivity(BrisaniaGiveRecordActivity.class);
			}
			break;
		case R.id.my_feedback_layout:
			if (PrefsUtils.getLong2(context2, "uid", 0) == 0) {
				openActivityForResult(BrisaniaLoginActivity.class, 365);
			} else {
				// The SDK's UI settings are set before openFeedbackActivity, so the screen it
				// opens uses this title, color and cached avatar URL.
				Map<String, String> titleInfo = new HashMap<String, String>();
				titleInfo.put("enableAudio", "1");
				titleInfo.put("pageTitle", "意见反馈");
				titleInfo.put("themeColor", "#29acff");
				titleInfo.put("avatar", PrefsUtils.getString2(context2, "UAttachmentUrl", ""));
				FeedbackAPI.setUICustomInfo(titleInfo);
				JSONObject extInfo = new JSONObject();
				// If a put fails, the exception is only logged, and the SDK still gets whatever
				// fields were added.
				try {
					extInfo.put("uid", PrefsUtils.getLong2(context2, "uid", 0));
					extInfo.put("nickname", PrefsUtils.getString2(context2, "nickname", ""));
		        } catch (JSONException e) {
		            e.printStackTrace();
		        }
				FeedbackAPI.setAppExtInfo(extInfo);
				FeedbackAPI.openFeedbackActivity(context2);
			}
			break;
		// Fish and settings open without a login check.
		case R.id.my_fish_layout:
			openActivity(BrisaniaFishFragment.class);
			break;
		case R.id.my_setting_layout:
			openActivity(SettingActivity.class);
			break;
		default:
			break;
		}
	}

	/**
	 * The ActionReceiver is given context2 and a MyFragmentLoginReceiver that holds this fragment.
	 * The null check keeps a second initData from creating another one.
	 */
	private void initReceiver() {
		if (updateReceiver == null) {
			updateReceiver = new ActionReceiver(context2, new MyFragmentLoginReceiver(this));
		}
	}

	/**
	 * Repaints the header from cached prefs only, with no network call. With no avatar URL it
	 * shows the avatar prompt and broadcasts "BrisaniaMessage" with Option "noAvatar".
	 */
	final void refreshUserInfo() {
		if (TextUtils.isEmpty(PrefsUtils.getString2(context2, "UAttachmentUrl", ""))) {
			avatarLayout.setVisibility(View.VISIBLE);
			Intent updateIntent = new Intent("BrisaniaMessage");
			updateIntent.putExtra("Option", "noAvatar");
			context2.sendBroadcast(updateIntent);
		} else {
			avatarLayout.setVisibility(View.GONE);
		}
		String gender = PrefsUtils.getString2(context2, "gender", "");
		if (TextUtils.isEmpty(gender)) {
			genderImage.setVisibility(View.GONE);
		} else {
			genderImage.setVisibility(View.VISIBLE);
			// A gender of "1" picks the male icon, any other non-empty value picks the female
			// icon, and an empty value hides the icon.
			if (gender.equals("1")) {
				genderImage.setImageResource(R.drawable.male_sel);
			} else {
				genderImage.setImageResource(R.drawable.female_sel);
			}
		}
		// Appends a size suffix to the stored URL, so "base" becomes "base/200x200".
		imageLoader.displayImage(String.format("%s/200x200", PrefsUtils
				.getString2(context2, "UAttachmentUrl", "")), avatarImage,
				BrisaniaApplication.getThumbOptions());
		nicknameText.setText(String.format("%s", PrefsUtils.getString2(
				context2, "nickname", "")));
	}

	/**
	 * The scanned text is placed as the vendorNo query value. The response listener also keeps
	 * vendorNo, so the later use call can send the same value.
	 */
	private void loadQrCodeInfo(String vendorNo) {
		String loadQrCodeUrl = String.format(
				"http://www.app.example/api/goods/qrcode/info?vendorNo=%s", vendorNo);
		StringRequest loadQrCodeRequest = new StringRequest(
				loadQrCodeUrl, new GoodsInfoResponseListener(this, vendorNo),
				new GoodsErrorListener(this));
		RequestManager.add2(loadQrCodeRequest);
	}

	/**
	 * A used code gets a single-button dialog with a dismiss callback. An unused code gets cancel
	 * and confirm callbacks, and only the confirm callback carries vendorNo.
	 */
	final void showQrCodeDialog(boolean isUsed, String goodsName, String phone, String buyer,
			final String vendorNo) {
		String message = "活动名称:" + goodsName + "\n联系人:" + buyer + "\n联系方式:" + phone;
		if (isUsed) {
			DialogUtil.showConfirmDialog(context2, "二维码已使用", message,
					new MyFragmentDismissCallback(this));
		} else {
			DialogUtil.showDialogWithCallbacks(context2,
					"使用二维码", message, new MyFragmentCancelCallback(this),
					new QrCodeConfirmCallback(this, vendorNo));
		}
	}

	/**
	 * Sends vendorNo in an OrderEntity body. Its outcome goes to QrVerifyResponseListener or
	 * QrVerifyErrorListener.
	 */
	final void useQrCode(String vendorNo) {
		OrderEntity entity = new OrderEntity();
		entity.setVendorNo(vendorNo);
		JsonRequest qrVerifyRequest = new JsonRequest(
				"http://www.app.example/api/goods/qrcode/use", entity,
				new QrVerifyResponseListener(this),
				new QrVerifyErrorListener(this));
		RequestManager.add2(qrVerifyRequest);
	}

	private void requestSignIn() {
		// The waiting indicator appears before the request is queued. The button was already
		// disabled in onClick.
		showWaiting();
		IdReq req = new IdReq();
		// The uid comes from prefs at call time. onClick calls this only when that uid is
		// non-zero.
		req.setUid(PrefsUtils.getLong2(context2, "uid", 0));
		String url = "http://www.app.example/api/user/check/in";
		JsonRequest request = new JsonRequest(url, req, new SignInResponseListener(
				this), new SignInErrorListener(this));
		request.setTag("signIn");
		RequestManager.add2(request);
	}

	/**
	 * There are three states: hidden when logged out, disabled "已签到" when signedIn is true, and
	 * enabled "签到" otherwise.
	 */
	final void refreshSignInButton() {
		if (PrefsUtils.getLong2(context2, "uid", 0) == 0) {
			signInButton.setVisibility(View.GONE);
		} else {
			signInButton.setVisibility(View.VISIBLE);
			if (signedIn) {
				signInButton.setText("已签到");
				signInButton.setTextColor(getResources().getColor(R.color.ivory));
				signInButton.setBackgroundResource(R.drawable.button_signed_in);
				signInButton.setEnabled(false);
			} else {
				signInButton.setText("签到");
				signInButton.setTextColor(getResources().getColor(R.color.black2));
				signInButton.setBackgroundResource(R.drawable.button_should_sign_in);
				signInButton.setEnabled(true);
			}
		}
	}

	void showSignInDialog(SignInEntity signInInfo) {
		if (signInDialog == null) {
			signInDialog = new SignInDialog(context2, R.style.LoadingDialog);
		}
		// bind runs before show on each call, so a reused dialog never shows data from the
		// previous sign-in.
		signInDialog.bind(signInInfo);
		signInDialog.show();
	}

	/**
	 * Runs on every resume, logged in or not. With no login the URL carries uid=0.
	 */
	private void loadBalance() {
		String url = String.format("http://www.app.example/api/user/get/balance?uid=%s",
				PrefsUtils.getLong2(context2, "uid", 0));
		StringRequest request = new StringRequest(
				url, new MyInfoResponseListener(this),
				new MyInfoErrorListener(this));
		request.setTag("balance");
		RequestManager.add2(request);
	}

	@Override
	public void onDestroy() {
		// Both receivers and the EventBus subscription are released before super.onDestroy.
		if (updateReceiver != null) {
			updateReceiver.unregister();
		}
		if (myFragmentReceiver != null) {
			context2.unregisterReceiver(myFragmentReceiver);
		}
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}
	
	/**
	 * Delivered on the main thread because the handler changes views. A value of 3 shows "3条未读",
	 * and 0 or less hides the label.
	 */
	@Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
	public void onEvent(ResultEvent event) {
		if (event.getValue() > 0) {
			unreadText.setVisibility(View.VISIBLE);
			unreadText.setText(String.format("%s条未读", event.getValue()));
		} else {
			unreadText.setVisibility(View.GONE);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Registered once, at the first resume, and unregistered at destroy.
		if (myFragmentReceiver == null) {
			myFragmentReceiver = new MyFragmentRefreshReceiver(this);
			context2.registerReceiver(myFragmentReceiver, new IntentFilter("BrisaniaMyFragment"));
		}
		// The balance is reloaded on every resume, so it refreshes after returning from the wallet
		// or any other screen.
		loadBalance();
		// A logged-out user gets no unread query, and the label is hidden. Otherwise the feedback
		// SDK is asked for the count, with a FeedbackCallback that holds this fragment.
		if (PrefsUtils.getLong2(context2, "uid", 0) == 0) {
			unreadText.setVisibility(View.GONE);
		} else {
			FeedbackAPI.getFeedbackUnreadCount(context2, null, new FeedbackCallback(this));
		}
	}

}
