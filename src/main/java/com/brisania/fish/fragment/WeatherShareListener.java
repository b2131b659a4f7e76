/*
 * Maps the four share menu options to four ShareHelper calls, each sending the current view, the
 * share URL and the city name, then dismissing the menu.
 */
package com.brisania.fish.fragment;

import com.brisania.fish.dialog.MenuListener;
import com.brisania.fish.notify.ShareHelper;

class WeatherShareListener implements MenuListener {

  private final WeatherFragment host;

  WeatherShareListener(final WeatherFragment host) {
    this.host = host;
  }

  @Override
  public void onOption1() {
    // Options 1, 2 and 4 pass the fragment's share tips as text; option 1 also passes the extra
    // argument 1.
    ShareHelper.shareViewToWx(this.host.context2,
      this.host.getCurrentView(), this.host.weatherInfoFragment.getShareUrl(),
      this.host.weatherInfoFragment.getShareTips(),
      this.host.cityTextView.getText().toString(), 1);
    this.host.menuDialog.dismiss();
  }

  @Override
  public void onOption2() {
    ShareHelper.shareViewToQQ(
      this.host.context2, this.host.getCurrentView(),
      this.host.weatherInfoFragment.getShareUrl(),
      this.host.weatherInfoFragment.getShareTips(),
      this.host.cityTextView.getText().toString());
    this.host.menuDialog.dismiss();
  }

  @Override
  public void onOption3() {
    // Option 3 passes a fixed caption in place of the share tips.
    ShareHelper.shareViewToWeibo(this.host.context2,
      this.host.getCurrentView(), this.host.weatherInfoFragment.getShareUrl(), "识别二维码，获取更多天气信息",
      this.host.cityTextView.getText().toString());
    this.host.menuDialog.dismiss();
  }

  @Override
  public void onOption4() {
    ShareHelper.shareImageViaIntent(this.host.context2,
      this.host.getCurrentView(),
      this.host.weatherInfoFragment.getShareUrl(),
      this.host.weatherInfoFragment.getShareTips(),
      this.host.cityTextView.getText().toString());
    this.host.menuDialog.dismiss();
  }
}
