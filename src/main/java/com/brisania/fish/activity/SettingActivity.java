/*
 * Settings screen that opens the account pages, checks for a new app version, shows the cache size
 * and offers a confirm-or-cancel pop-up menu to signed-in users. The stored uid decides the
 * signed-in state: 0 means none, so account items open the login screen with request code 365
 * instead. checkUpdate sends a version request whose listeners are given this activity and can
 * call showUpdateDialog. onDestroy dismisses the pop-up and unregisters the ActionReceiver, so
 * initData and bindListeners must both have run before the activity is destroyed.
 */
package com.brisania.fish.activity;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brisania.fish.R;
import com.brisania.fish.entity.Version;
import com.brisania.fish.helper.BrisaniaHelper;
import com.brisania.fish.network.RequestManager;
import com.brisania.fish.network.StringRequest;
import com.brisania.fish.receiver.ActionReceiver;
import com.brisania.fish.util.FileUtils2;
import com.brisania.fish.util.PrefsUtils;
import com.brisania.fish.util.StringUtil;
import com.brisania.fish.view.BrisaniaPopMenu;
import com.brisania.fish.view.BrisaniaPopMenuWindow;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 设置界面，退出登录等等
 */
public class SettingActivity extends BaseActivity
    implements View.OnClickListener {

  /** 清空缓存 */
  TextView cacheSizeText;

  /** 点亮菜单 */
  TextView moreMenuButton;

  /** 标题栏 */
  private TextView titleView;
  /** 返回键 */
  private TextView backButton;

  /** 离线日记 */
  private RelativeLayout offlineDiaryItem;
  /** 修改密码 */
  private RelativeLayout modifyPasswordItem;
  /** 更新 */
  private RelativeLayout checkUpdateItem;
  /** 联系我们 */
  private RelativeLayout contactUsItem;
  /** 版本号 */
  private TextView versionText;
  /** 退出登录 */
  private RelativeLayout logoutItem;
  /** 反馈 */
  private RelativeLayout feedbackItem;

  /** 下拉菜单 */
  private BrisaniaPopMenu popMenu;
  /** 下拉菜单 */
  BrisaniaPopMenuWindow popMenuWindow;

  /** 已登录监听 */
  private ActionReceiver networkReceiver;

  /** 版本信息 */
  private String versionName;

  /** 用户id */
  long uid = 0L;

  /**
   * The title joins a fixed prefix with the new version number, and the version description goes
   * through StringUtil.formatLines before it becomes the dialog body; the listener gets the
   * Version to act on the choice.
   */
  void showUpdateDialog(final Version version) {
    String stringUpdateDialogTitle = "下载新版本"
        + version.getVersion();
    Integer confirm = R.string.cancel;
    Integer cancel = R.string.update_now;
    SettingUpdateListener dialogListener = new SettingUpdateListener(
        SettingActivity.this, version);

    BrisaniaHelper.showConfirmDialog(this, stringUpdateDialogTitle, confirm,
        cancel, StringUtil.formatLines(version.getDescription()), dialogListener);
  }

  /**
   * 初始化广播接收器
   */
  private void initReceiver() {
    // Must run before onDestroy, which calls unregister on this receiver without a null check.
    networkReceiver = new ActionReceiver(context, new SettingLoginReceiver(
        this));
  }

  /** 初始化下拉列表 */
  private void initPopMenu() {
    // The menu's entries come from setupActivity; the tag 33 and the item listener are set before
    // the window wraps the menu.
    popMenu = new BrisaniaPopMenu(context, setupActivity());
    popMenu.setGravity(Gravity.BOTTOM);
    popMenu.setTag(33);
    popMenu.setOnItemChangedListener(new SettingLogoutDialogListener(this));
    popMenuWindow = new BrisaniaPopMenuWindow(context, popMenu);
  }

  /** 获取缓存大小 */
  private String getCacheSize() {
    // Sums the video and image folders under the external cache directory; totals above 1024 are
    // divided by 1024 and printed with no decimals and an M, so 3072 gives 3M, while 1024 or less
    // prints raw with a K, so 512 gives 512K.
    File videoCacheFolder = new File(String.format("%s/video",
        getExternalCacheDir()));
    long folderSize = FileUtils2.folderSize(videoCacheFolder);

    File imageCacheFolder = new File(String.format("%s/image",
        getExternalCacheDir()));
    folderSize += FileUtils2.folderSize(imageCacheFolder);

    if (folderSize > 1024L) {
      return String.format("%.0fM", folderSize / 1024.0F);
    } else {
      return String.format("%sK", folderSize);
    }
  }

  /**
   * 检查更新
   */
  private void checkUpdate() {
    // If the package lookup fails, versionName keeps its previous value, null before any
    // successful lookup, and the request is still sent.
    PackageManager manager = getPackageManager();

    try {
      PackageInfo info = manager.getPackageInfo(getPackageName(), 0);
      versionName = info.versionName;
    } catch (Exception e) {
      e.printStackTrace();
    }

    String url = String.format("https://www.angler-service.example/api/version/check?os=android&ver=%s", versionName);
    StringRequest stringRequest = new StringRequest(url, volleyHeaders,
        new SettingVersionResponseListener(this), new SettingErrorListener(this));
    stringRequest.setTag("checkUpdate");
    RequestManager.add2(stringRequest);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_setting;
  }

  @Override
  protected void initViews() {
    feedbackItem = (RelativeLayout) findViewById(R.id.relativelayout_feedback);
    titleView = (TextView) findViewById(R.id.textview_title);
    backButton = (TextView) findViewById(R.id.textview_back);
    offlineDiaryItem = (RelativeLayout) findViewById(R.id.relativelayout_offline_diary);
    modifyPasswordItem = (RelativeLayout) findViewById(R.id.relativelayout_modify_password);
    logoutItem = (RelativeLayout) findViewById(R.id.relativelayout_logout);
    contactUsItem = (RelativeLayout) findViewById(R.id.relativelayout_contact_us);
    moreMenuButton = (TextView) findViewById(R.id.textview_right);
    cacheSizeText = (TextView) findViewById(R.id.textview_cache_size);
    versionText = (TextView) findViewById(R.id.textview_version);
    checkUpdateItem = (RelativeLayout) findViewById(R.id.relativelayout_check_update);
  }

  @Override
  protected void initData() {
    // A uid of 0, the default when none is stored, counts as signed out throughout this screen.
    uid = PrefsUtils.getLong2(context, "uid", 0L);
    titleView.setText("设置");
    versionText.setText(String.format("v%s", BrisaniaHelper.getVersionName(context)));
    cacheSizeText.setText(getCacheSize());

    // The more button, which opens the pop-up menu, is shown only to signed-in users.
    if (0L == uid) {
      moreMenuButton.setVisibility(View.GONE);
    } else {
      moreMenuButton.setVisibility(View.VISIBLE);
    }

    initPopMenu();
  }

  @Override
  protected void bindListeners() {
    backButton.setOnClickListener(this);
    offlineDiaryItem.setOnClickListener(this);
    modifyPasswordItem.setOnClickListener(this);
    logoutItem.setOnClickListener(this);
    checkUpdateItem.setOnClickListener(this);
    contactUsItem.setOnClickListener(this);
    moreMenuButton.setOnClickListener(this);
    feedbackItem.setOnClickListener(this);
    initReceiver();
  }

  /**
   * 获取下拉菜单列表
   * 
   * @return 下拉菜单列表
   */
  protected List<Map<String, Object>> setupActivity() {
    // Two entries, each a map with only a "text" key, in the order confirm then cancel.
    List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();

    Map<String, Object> item = new HashMap<String, Object>();
    item.put("text", "确认");
    items.add(item);

    item = new HashMap<String, Object>();
    item.put("text", "取消");
    items.add(item);

    return items;
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.relativelayout_offline_diary:
        // Signed-out users go to login with request code 365 instead of the diary; the password
        // item below follows the same rule.
        if (uid == 0L) {
          openActivityForResult(BrisaniaLoginActivity.class, 365);
        } else {
          openActivity(OfflineDiaryActivity.class);
        }
        break;
      case R.id.textview_back:
        finish();
        break;
      case R.id.relativelayout_modify_password:
        if (uid == 0L) {
          openActivityForResult(BrisaniaLoginActivity.class, 365);
        } else {
          openActivity(BrisaniaModifyPasswordActivity.class);
        }
        break;
      case R.id.relativelayout_check_update:
        checkUpdate();
        break;
      case R.id.relativelayout_contact_us:
        openActivity(BrisaniaContactUsActivity.class);
        break;
      case R.id.textview_right:
        View view = getWindow().getDecorView();
        // The pop-up is anchored to the window's decor view at bottom centre with no offset.
        popMenuWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        break;
      case R.id.relativelayout_feedback:
        openActivity(BrisaniaFeedbackActivity.class);
        break;
      case R.id.relativelayout_logout:
        new SettingClearCacheTask(this).execute();
        break;
      default:
        break;
    }
  }

  @Override
  protected void onDestroy() {
    // Both objects are created in initData and bindListeners.
    popMenuWindow.dismiss();
    networkReceiver.unregister();
    super.onDestroy();
  }
}
