/*
 * Shows a paged list of fish-release points for the user's city, split into three tabs whose
 * labels in navigationNames pair by index with the sort keys in orderKeys. initData reads the
 * saved city and coordinates, builds the tabs with the first one selected, and sends the first
 * request. The response and error listeners are given this activity, so they can work on the
 * shared fields pageIndex, noMore, pageResponse and fishPoints. Switching tabs or picking a new
 * city resets paging to page 1 before loading again.
 */
package com.brisania.fish.activity;

import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import com.brisania.fish.R;
import com.brisania.fish.adapter.AbstractHolderAdapter;
import com.brisania.fish.adapter.NavigationAdapter;
import com.brisania.fish.entity.City;
import com.brisania.fish.entity.FishPointEntity;
import com.brisania.fish.entity.Navigation;
import com.brisania.fish.entity.PageResponse;
import com.brisania.fish.network.RequestManager;
import com.brisania.fish.network.StringRequest;
import com.brisania.fish.notify.CityNameEncoder;
import com.brisania.fish.notify.ToastUtil;
import com.brisania.fish.util.ClickDebouncer;
import com.brisania.fish.util.PrefsUtils;
import com.brisania.fish.view.PtrListView;
import com.brisania.fish.view.TopView;

import it.sephiroth.android.library.widget.HListView;

import java.util.ArrayList;
import java.util.List;

public class ReleaseFishActivity extends BaseActivity {

  /** 顶部布局 */
  private TopView topView;
  /** 导航栏 */
  private HListView navigationList;
  /** 视图 */
  PtrListView listView;
  /** 列表为空显示的文本 */
  TextView emptyView;

  /** 导航选择的显示数据 */
  private List<Navigation> navigations;
  /** 定钩点页面反馈信息 */
  PageResponse<FishPointEntity> pageResponse;
  /** 列表数据 */
  List<FishPointEntity> fishPoints;
  /** 导航适配器 */
  private NavigationAdapter navigationAdapter;
  /** 定钩点页面数据适配器 */
  private AbstractHolderAdapter<FishPointEntity> fishAdapter;

  /** 选择坐标 */
  int selectedIndex;
  /**
   * Cleared to false together with pageIndex = 1 whenever paging restarts, in initData,
   * selectNavigation and after a city is picked.
   */
  boolean noMore;

  /** 导航名称 */
  private String[] navigationNames = new String[] { "附近", "最新", "精选" };
  /** 排序关键词 */
  private String[] orderKeys = { "near", "newFish", "hot" };

  /** 所在城市 */
  private String city;
  /** 纬度 */
  private double latitude;
  /** 经度 */
  private double longitude;

  /** 每页条数 */
  private int pageSize = 10;
  /** 列表页数 */
  int pageIndex = 1;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_release_fish;
  }

  @Override
  public void onClick(View v) {
  }

  /**
   * 当页面为空的时候显示
   * 
   * @param view
   *          要显示的视图
   */
  protected void updateEmptyState(TextView view, List<?> data) {
    // A null or empty list shows the view with the network-error text and that icon above it; any
    // data hides it.
    if (data == null || data.size() == 0) {
      view.setVisibility(View.VISIBLE);
      setWarningText(view, "网络不给力");
      view.setCompoundDrawablesWithIntrinsicBounds(null,
          getResources().getDrawable(R.mipmap.ic_network_error), null, null);
    } else {
      view.setVisibility(View.GONE);
    }
  }

  /**
   * 当页面为空的时候显示的提示文本
   */
  protected void updateEmptyStateWithHint(TextView view, List<?> data,
      String hint, int iconResId) {
    // Works like updateEmptyState but with a caller-chosen icon, and a null hint becomes an empty
    // message so only the warning mark shows.
    if (data == null || data.size() == 0) {
      view.setVisibility(View.VISIBLE);
      if (hint != null) {
        setWarningText(view, hint);
      } else {
        setWarningText(view, "");
      }
      view.setCompoundDrawablesWithIntrinsicBounds(null,
          getResources().getDrawable(iconResId), null, null);
    } else {
      view.setVisibility(View.GONE);
    }
  }

  /**
   * 切换导航栏
   * 
   * @param position
   *          位置
   */
  void selectNavigation(int position) {

    // Rapid taps, and taps on the tab already selected, return at once, so no duplicate request is
    // sent and the current tab keeps its paging.
    if (ClickDebouncer.isRapidClick() || position == selectedIndex) {
      return;
    }
    // The old tab is cleared before the new one is marked so exactly one Navigation stays
    // selected; selectedIndex must still hold the old position for the first call.
    navigations.get(selectedIndex).setIsSelected(false);
    navigations.get(position).setIsSelected(true);
    selectedIndex = position;
    navigationAdapter.notifyDataSetChanged();

    // A tab switch restarts paging at page 1 with more pages to come; the order key comes from
    // orderKeys at the same index as navigationNames.
    pageIndex = 1;
    noMore = false;
    requestFishList(selectedIndex);

    listView.getLVContent().setSelection(0);
  }

  /**
   * 设置带感叹号前缀的提示文本
   * 
   * @param textView
   *          文本框
   * @param text
   *          提示文本
   */
  private void setWarningText(TextView textView, String text) {
    // Clearing first keeps repeated calls from stacking messages; the result is a bold red
    // full-width exclamation mark, a space, then the text in gray.
    textView.setText("");
    textView.setTextColor(getResources().getColor(R.color.rgb_180_180_180));
    SpannableString ss = new SpannableString("！");
    ss.setSpan(
        new ForegroundColorSpan(context.getResources().getColor(R.color.red)),
        0, "！".length(),
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    ss.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0,
        "！".length(),
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    textView.append(ss);
    textView.append(" ");
    textView.append(text);
  }

  /**
   * 通过网络获取数据
   * 
   * @param index
   *          要显示的导航
   */
  final void requestFishList(int index) {
    // index picks the sort key and must lie in 0..2, the range of orderKeys; with the defaults the
    // first tab asks for order=near with p=1 and s=10, and the city passes through CityNameEncoder
    // first.
    String url = String
        .format("https://www.angler-service.example/api/institution/around/list?order=%s&lat=%s&lng=%s&city=%s&p=%s&s=%s",
            orderKeys[index], latitude, longitude, CityNameEncoder.encode(city), pageIndex, pageSize);
    StringRequest stringRequest = new StringRequest(url,
        new ReleaseFishPointResponseListener(this),
        new ReleaseFishPointErrorListener(this));
    stringRequest.setTag("getData");
    RequestManager.add2(stringRequest);
  }

  /** 获取导航选择的数据 */
  private void setupActivity() {
    // Builds one Navigation per name, in the same order, so a tab's position is also its index
    // into orderKeys.
    for (String name : navigationNames) {
      Navigation navigation = new Navigation();
      navigation.setName(name);
      navigations.add(navigation);
    }

    // Selecting the first entry matches selectedIndex, which starts at 0.
    if (navigations.size() > 0) {
      navigations.get(0).setIsSelected(true);
    }
  }

  /**
   * 设置适配器
   */
  final void initFishAdapter() {
    // The adapter is created and attached to the inner list only on the first call; later calls
    // hand the existing adapter the current fishPoints.
    if (null == fishAdapter) {
      fishAdapter = new ReleaseFishPointAdapter(this, context,
          R.layout.item_release_fish_point, fishPoints);
      listView.getLVContent().setAdapter(fishAdapter);
    } else {
      fishAdapter.setItems(fishPoints);
    }
  }

  @Override
  protected void initViews() {
    topView = (TopView) findViewById(R.id.libiao_topview);
    navigationList = (HListView) findViewById(R.id.hosizontal_list_view);
    listView = (PtrListView) findViewById(R.id.lv);
    emptyView = (TextView) findViewById(R.id.tv_empty);
  }

  @Override
  protected void initData() {
    topView.setTitle("放鱼信息");
    topView.setRightIcon(R.drawable.ic_city_arrow);

    city = PrefsUtils.getString2(context, "city", "");
    latitude = PrefsUtils.getFloatOrDefault(context, "latitude");
    longitude = PrefsUtils.getFloatOrDefault(context, "longitude");
    // A missing city only changes the title bar text and shows a toast; loading still goes ahead
    // with whatever coordinates were stored.
    if (city == null || "".equals(city)) {
      topView.setRightText("未知");
      ToastUtil
          .showInfoToast(this,
              "定位失败");
    } else {
      topView.setRightText("" + city);
    }

    navigations = new ArrayList<Navigation>();
    fishPoints = new ArrayList<FishPointEntity>();
    setupActivity();

    navigationAdapter = new NavigationAdapter(context, navigations);
    navigationList.setAdapter(navigationAdapter);

    pageIndex = 1;
    noMore = false;
    requestFishList(selectedIndex);
  }

  @Override
  protected void bindListeners() {
    /** 返回上一个界面 */
    topView.setOnLeftClickListener(new ReleaseFishFinishListener(this));

    /** 顶部栏，点击选择城市 */
    topView.setOnRightClickListener(new ReleaseFishCityListener(this));

    /** 导航点击事件 */
    navigationList.setOnItemClickListener(new ReleaseFishItemClickListener(this));

    listView.setOnRefreshListener(new ReleaseFishRefreshListener(this));

    listView.getLVContent().setOnItemClickListener(
        new ReleaseFishPointClickListener(this));
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    switch (requestCode) {
      // Only a result for request code 237 that carries a serialized City under the extra "city"
      // is used; any other result leaves the current city and list unchanged.
      case 237:
        if (data != null && data.hasExtra("city")) {
          City city = (City) data.getSerializableExtra("city");
          topView.setRightText(city.getRegionName() + "");
          // The picked city replaces both the name and the coordinates, so the next request
          // searches around the new place.
          this.city = city.getRegionName();
          this.latitude = city.getLat();
          this.longitude = city.getLng();
          listView.getLVContent().setSelection(0);
          // Paging restarts at page 1 before autoRefresh starts the list's pull-to-refresh for the
          // new city.
          pageIndex = 1;
          noMore = false;
          listView.autoRefresh();
        }
        break;
      default:
        break;
    }
  }
}
