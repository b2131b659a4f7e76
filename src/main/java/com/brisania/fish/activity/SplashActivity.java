/*
 * Shows a splash image and, after three seconds, runs SplashNavigationTask, with the back key
 * ignored meanwhile. initData first looks up the stored welcome entry whose date range covers the
 * current time and shows its image if the file exists.
 */
package com.brisania.fish.activity;

import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.brisania.fish.R;
import com.brisania.fish.entity.SplashWelcomeEntity;

import java.io.File;

import org.xutils.ex.DbException;

public class SplashActivity extends BaseActivity {

  /** 背景图片 */
  private ImageView splashImage;

  /** 界面跳转 */
  private void setupActivity() {
    new Handler().postDelayed(new SplashNavigationTask(SplashActivity.this), 3000L);
  }

  @Override
  protected int getLayoutId() {
    getWindow()
        .setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN);
    return R.layout.activity_splash;
  }

  @Override
  protected void initViews() {
    splashImage = (ImageView) findViewById(R.id.image_splash);
  }

  @Override
  protected void initData() {
    Long now = System.currentTimeMillis();
    SplashWelcomeEntity latestWelcome = null;
    try {
      // Matches startDate <= now < endDate and orders by id descending, so findFirst returns the
      // newest active entry, or null when none match.
      latestWelcome = dbManager
          .selector(SplashWelcomeEntity.class)
          .where("startDate", "<=", now)
          .and("endDate", ">", now).orderBy("id", true).findFirst();
    } catch (DbException e) {
      e.printStackTrace();
    }
    if (latestWelcome != null) {
      File file = new File(latestWelcome.getWelcomePath());
      // A missing or non-file path leaves the layout's own image in place.
      if (file.exists() && file.isFile()) {
        splashImage.setImageURI(Uri.parse(latestWelcome.getWelcomePath()));
      }
    }
    setupActivity();
  }

  @Override
  protected void bindListeners() {
  }

  /**
   * 启动时阻止按下返回键
   */
  @Override
  public void onBackPressed() {
  }

  @Override
  public void onClick(View view) {
  }
}
