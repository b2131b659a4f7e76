/*
 * Hosts two child pages in one container, a weather page and a tide page, switched by tab buttons.
 * initData always creates the weather child first, and the tide child is built from the weather
 * child's harbor and forecast lists, so the tide data depends on what the weather page has loaded.
 * A city bar shows the current city or tide label. It is updated from CityEvent posts on the
 * EventBus, and a tap on it opens the picker of the active child. A menu button opens a share
 * dialog once the weather child exists.
 */
package com.brisania.fish.fragment;

import android.app.Dialog;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brisania.fish.R;
import com.brisania.fish.dialog.ActionDialog;
import com.brisania.fish.entity.CityEvent;
import com.brisania.fish.notify.DialogUtil;
import com.brisania.fish.util.PrefsUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class WeatherFragment extends BaseFragment {

    private TextView weatherTab;
    private TextView tideTab;
    TextView cityTextView;
    private TextView menuButton;

    private ImageView weatherIndicator;
    private ImageView tideIndicator;

    private FragmentManager fragmentManager;
    WeatherInfoFragment weatherInfoFragment;
    private TideInfoFragment tideInfoFragment;

    Dialog menuDialog;
    private String city;
    private String cityLabel;

    /**
     * Starts at -1, which matches no tab, so the first selectTab(0) from initData is not skipped
     * by the same-tab check.
     */
    private int selectedTab = -1;

    /**
     * Switches to tab 0 (weather) or tab 1 (tide) in one fragment transaction: both children are
     * hidden, then the chosen one is added on first use or shown again, and its indicator, colours
     * and city bar text are set. Any other value hides both children and leaves selectedTab
     * unchanged.
     */
    private void selectTab(int tab) {
        if (tab == selectedTab) {
            return;
        }

        resetTabs();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (weatherInfoFragment != null) {
            transaction.hide(weatherInfoFragment);
        }

        if (tideInfoFragment != null) {
            transaction.hide(tideInfoFragment);
        }

        switch (tab) {
            case 0:
                weatherIndicator.setVisibility(View.VISIBLE);
                weatherTab.setTextColor(getResources().getColor(
                        R.color.black_txt));
                cityTextView.setTextColor(getResources().getColor(
                        R.color.red_txt));
                // The weather tab puts a down arrow to the left of the city text; the tide tab
                // below removes it.
                cityTextView.setCompoundDrawablesWithIntrinsicBounds(
                        getResources().getDrawable(R.drawable.white_arrow_down),
                        null, null, null);
                cityTextView.setText(city);
                if (weatherInfoFragment == null) {
                    weatherInfoFragment = new WeatherInfoFragment();
                    transaction.add(R.id.weather_fragment,
                            weatherInfoFragment);
                } else {
                    transaction.show(weatherInfoFragment);
                }

                selectedTab = 0;

                break;
            case 1:
                tideIndicator.setVisibility(View.VISIBLE);
                tideTab.setTextColor(getResources().getColor(R.color.black_txt));
                cityTextView.setTextColor(getResources().getColor(
                        R.color.red_txt));
                cityTextView.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        null, null);
                cityTextView.setText(cityLabel);
                if (tideInfoFragment == null) {
                    // The tide page is built from the weather page's harbors and forecast, so
                    // weatherInfoFragment must already exist, which selectTab(0) in initData
                    // arranges.
                    tideInfoFragment = new TideInfoFragment(city,
                            weatherInfoFragment.getHarbors(), weatherInfoFragment.getForecastList());
                    transaction.add(R.id.weather_fragment,
                            tideInfoFragment);
                } else {
                    transaction.show(tideInfoFragment);
                    // On re-show the tide page is given the current city and harbor list, since
                    // either may have changed while the weather tab was active.
                    tideInfoFragment.onHarborChanged(city, weatherInfoFragment.getHarbors());
                }

                selectedTab = 1;
                break;
        }

        transaction.commit();

    }

    /**
     * Does nothing until the weather page exists; the dialog is created on first use and reused
     * afterwards.
     */
    private void showMenuDialog() {
        if (weatherInfoFragment == null) {
            return;
        }

        if (menuDialog == null) {
            menuDialog = new ActionDialog().createDialog(context,
                    new WeatherShareListener(this));
        }

        menuDialog.show();

    }

    /**
     * Returns the tide page's root view while tab 1 is active and the weather page's list view
     * otherwise.
     */
    final View getCurrentView() {
        return selectedTab == 1 ? tideInfoFragment.rootView : weatherInfoFragment.getListView();
    }

    private void resetTabs() {
        weatherIndicator.setVisibility(View.GONE);
        tideIndicator.setVisibility(View.GONE);
        weatherTab.setTextColor(getResources().getColor(R.color.gray_txt));
        tideTab.setTextColor(getResources().getColor(R.color.gray_txt));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_weather;
    }

    @Override
    protected void bindViews() {
        weatherTab = (TextView) rootView.findViewById(R.id.weather);
        tideTab = (TextView) rootView.findViewById(R.id.tide);
        cityTextView = (TextView) rootView.findViewById(R.id.city_bar);
        menuButton = (TextView) rootView.findViewById(R.id.action_share);

        weatherIndicator = (ImageView) rootView.findViewById(R.id.weather_nav);
        tideIndicator = (ImageView) rootView.findViewById(R.id.tide_nav);

    }

    @Override
    protected void initData() {
        // Guarded so that a repeated initData does not register twice, which EventBus rejects with
        // an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Reads the city saved under "city", which LocationReceiverListener writes; an empty
        // string when none is stored.
        city = PrefsUtils.getString2(context, "city", "");
        cityLabel = "";
        cityTextView.setText(city);
        fragmentManager = getFragmentManager();

        selectTab(0);
    }

    @Override
    protected void bindListeners() {
        weatherTab.setOnClickListener(this);
        tideTab.setOnClickListener(this);
        cityTextView.setOnClickListener(this);
        menuButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.weather:
                selectTab(0);
                break;
            case R.id.tide:
                // Tide is only offered when the weather page found harbors near the city;
                // otherwise a dialog says no harbor is nearby and offers to cancel or change city.
                if (weatherInfoFragment.getHarbors().size() > 0) {
                    selectTab(1);
                } else {
                    DialogUtil.showDialogWithTitleAndCallbacks(context, null, "您所选的城市附近没有港口，暂时无法提供潮汐信息",
                            "取消","换个城市",
                            new WeatherDialogEmptyListener(this),
                            new WeatherDialogListener(this));
                }
                break;
            case R.id.city_bar:
                // The city bar opens the weather page's city list on tab 0 and the tide page's
                // harbor list on tab 1.
                if (selectedTab == 0) {
                    weatherInfoFragment.openCityList();
                } else {
                    tideInfoFragment.openHarborList();
                }
                break;
            case R.id.action_share:
                showMenuDialog();
                break;
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * A non-empty first value is a city name and replaces city; otherwise a non-empty second value
     * replaces the tide label; with neither, the bar reads 未知 (unknown) and both fields keep their
     * values.
     */
    @Subscribe
    public void onEventMainThread(CityEvent event) {
        if (!TextUtils.isEmpty(event.getFirst())) {
            city = event.getFirst();
            cityTextView.setText(city);
        } else if (!TextUtils.isEmpty(event.getSecond())) {
            cityLabel = event.getSecond();
            cityTextView.setText(cityLabel);
        } else {
            cityTextView.setText("未知");
        }
    }

}
