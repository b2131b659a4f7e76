/*
 * Shows the balance above a ViewPager of income and payment fragments, with tab labels that jump
 * to a page and an indicator sized to one tab. The balance comes from one tagged request whose
 * listeners are given this activity. balance, currentPage and the indicator fields are
 * package-private, so those listeners and WalletPageChangeListener can reach them. Layout sizing
 * happens in initViews, before initData fills the pager.
 */
package com.brisania.fish.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brisania.fish.R;
import com.brisania.fish.adapter.FragmentListAdapter;
import com.brisania.fish.fragment.BrisaniaIncomeFragment;
import com.brisania.fish.fragment.BrisaniaPayFragment;
import com.brisania.fish.network.RequestManager;
import com.brisania.fish.network.StringRequest;
import com.brisania.fish.util.ClickDebouncer;
import com.brisania.fish.util.PrefsUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的钱包: the balance over a two-tab pager of income (tab 0) and payments (tab 1), with a
 * half-width indicator under the tabs.
 */
public class BrisaniaWalletActivity extends BaseActivity {

    private TextView backButton;
    private TextView titleView;
    TextView balanceText;
    TextView leftTab;
    TextView rightTab;
    ImageView indicatorView;
    private ViewPager viewPager;

    int balance;
    int currentPage;
    int indicatorWidth;
    LinearLayout.LayoutParams indicatorParams;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wallet;
    }

    @Override
    protected void initViews() {
        backButton = (TextView) findViewById(R.id.fishing_back_button);
        titleView = (TextView) findViewById(R.id.fishing_title);
        balanceText = (TextView) findViewById(R.id.wallet_balance);
        leftTab = (TextView) findViewById(R.id.wallet_tab_income);
        rightTab = (TextView) findViewById(R.id.wallet_tab_pay);
        indicatorView = (ImageView) findViewById(R.id.wallet_indicator);
        viewPager = (ViewPager) findViewById(R.id.wallet_viewpager);

        // The indicator is half the screen wide, one tab.
        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        // Despite its name, indicatorWidth holds the full screen width; only the layout width is
        // halved, so a 720-pixel screen stores 720 here and sets 360.
        indicatorWidth = metric.widthPixels;
        indicatorParams = (LinearLayout.LayoutParams) indicatorView.getLayoutParams();
        indicatorParams.width = indicatorWidth / 2;
        indicatorView.setLayoutParams(indicatorParams);
    }

    @Override
    protected void initData() {
        titleView.setText("我的钱包");

        List<Fragment> fragments = new ArrayList<Fragment>();
        fragments.add(new BrisaniaIncomeFragment());
        fragments.add(new BrisaniaPayFragment());
        // Fragment order sets the page numbers the tab clicks use: income is 0 and payments is 1.
        viewPager.setAdapter(new FragmentListAdapter(getSupportFragmentManager(), fragments));
        // The screen opens on the income page.
        viewPager.setCurrentItem(0);

        String url = String.format("http://www.app.example/api/user/get/balance?uid=%s",
                PrefsUtils.getLong3(this, "uid"));
        StringRequest request = new StringRequest(url, new WalletBalanceResponseListener(this),
                new WalletBalanceErrorListener(this), false);
        // The tag names this request in the queue, so it can be found or cancelled by that name.
        request.setTag("getBalanceNum");
        RequestManager.add2(request);
    }

    @Override
    protected void bindListeners() {
        backButton.setOnClickListener(this);
        leftTab.setOnClickListener(this);
        rightTab.setOnClickListener(this);
        // setCurrentItem also fires page-change callbacks, so both swipes and tab clicks reach
        // WalletPageChangeListener.
        viewPager.addOnPageChangeListener(new WalletPageChangeListener(this));
    }

    @Override
    public void onClick(View v) {
        // Rapid repeat taps are ignored.
        if (ClickDebouncer.isRapidClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.fishing_back_button:
                finish();
                break;
            case R.id.wallet_tab_income:
                viewPager.setCurrentItem(0);
                break;
            case R.id.wallet_tab_pay:
                viewPager.setCurrentItem(1);
                break;
            default:
                break;
        }
    }
}
