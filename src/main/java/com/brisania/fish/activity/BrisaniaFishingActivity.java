/*
 * Runs a fishing session screen: on open it starts a one-second repeating Timer, holds a partial
 * wake lock, shows a Baidu map with its location layer and starts location updates. Clicks move
 * the screen between three layouts (idle, started and paused), stopping the timer on pause and
 * rescheduling it on resume. Finishing checks elapsedSeconds: under 60 it asks for confirmation,
 * otherwise it passes the start and end timestamps, formatTime and the seconds count to
 * BrisaniaFishFinishActivity and closes. onDestroy tears down location, map, timer and wake lock.
 */
package com.brisania.fish.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.PowerManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.brisania.fish.R;
import com.brisania.fish.notify.DialogUtil;
import com.brisania.fish.notify.LocationHelper;
import com.brisania.fish.util.ClickDebouncer;
import com.brisania.fish.util.MapHelper;
import com.brisania.fish.util.PrefsUtils;
import com.brisania.fish.util.TimeFormatUtils;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class BrisaniaFishingActivity extends BaseActivity {

    private TextView backButton;
    private TextView titleView;
    private ImageView locateButton;

    /**
     * 待开始界面
     */
    private LinearLayout idleLayout;
    private RelativeLayout startButton;
    /**
     * Package-private like the other unmodified fields, so same-package helper classes that
     * receive this activity can reach it.
     */
    TextView timerText;
    private TextView countText;

    /**
     * 开始之后，但没暂停
     */
    private LinearLayout fishingLayout;
    TextView fishingTimeText;
    private TextView pauseButton;

    /**
     * 开始之后，且暂停了
     */
    private RelativeLayout pausedLayout;
    private TextView finishButton;
    private TextView resumeButton;

    MapView mapView;
    BaiduMap baiduMap;

    private LocationHelper locationTracker;
    MapHelper mapHelper;

    private PowerManager.WakeLock wakeLock;

    /**
     * Formatted when the screen opens in initData, not when the start button is pressed.
     */
    private String startTime;
    private String endTime;
    String formatTime;

    /**
     * Recreated after each stopTimer, because a cancelled Timer cannot schedule new tasks.
     */
    private Timer timer;
    /**
     * A TimerTask can be scheduled only once, so setupActivity always builds a fresh one.
     */
    private TimerTask timerTask;

    boolean active = true;
    /**
     * Set on pause and cleared on resume; the start button reads it to decide whether the pause
     * button shows.
     */
    boolean paused = false;

    /**
     * Compared against 60 when finishing and sent as the time extra; for example 45 triggers the
     * too-short dialog, while 125 goes straight to the finish screen.
     */
    long elapsedSeconds = 0;

    /**
     * Created at construction with a reference to this activity, as the timer task also is.
     */
    final Handler uiHandler = new FishingTimerHandler(this);

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fishing;
    }

    @Override
    protected void initViews() {
        backButton = (TextView) findViewById(R.id.fishing_back_button);
        titleView = (TextView) findViewById(R.id.fishing_title);
        locateButton = (ImageView) findViewById(R.id.fishing_locate_button);

        /**
         * 待开始界面
         */
        idleLayout = (LinearLayout) findViewById(R.id.fishing_layout_idle);
        startButton = (RelativeLayout) findViewById(R.id.fishing_start_button);
        timerText = (TextView) findViewById(R.id.fishing_timer);
        countText = (TextView) findViewById(R.id.fishing_count);

        /**
         * 开始之后，但没暂停
         */
        fishingLayout = (LinearLayout) findViewById(R.id.fishing_layout_started);
        fishingTimeText = (TextView) findViewById(R.id.fishing_layout_time);
        pauseButton = (TextView) findViewById(R.id.fishing_pause_button);
        /**
         *开始之后，且暂停了
         */
        pausedLayout = (RelativeLayout) findViewById(R.id.fishing_layout_pause);
        finishButton = (TextView) findViewById(R.id.fishing_pause_finish_button);
        resumeButton = (TextView) findViewById(R.id.fishing_pause_resume_button);
        mapView = (MapView) findViewById(R.id.fishing_map_new);
    }

    @Override
    protected void initData() {
        titleView.setText("钓鱼中");
        timerText.setText("00:00:00");
        countText.setText("10");
        fishingTimeText.setText("00:00:00");

        // The timer and wake lock start here, as soon as the screen opens, before the start button
        // is touched.
        setupActivity();

        startTime = TimeFormatUtils.formatDateTime(new Date());

        initMap();
        initLocation();
    }

    @Override
    protected void bindListeners() {
        backButton.setOnClickListener(this);
        locateButton.setOnClickListener(this);
        startButton.setOnClickListener(this);
        pauseButton.setOnClickListener(this);
        finishButton.setOnClickListener(this);
        resumeButton.setOnClickListener(this);
    }

    /**
     * Shared by initData and the resume button: it reuses a live Timer or makes a new one, then
     * schedules a new task that first fires after one second and then every second.
     */
    private void setupActivity() {
        acquireWakeLock();

        if (null == timer) {
            timer = new Timer();
        }
        timerTask = new FishingTimerTask(this);

        //第二个参数是delay初次执行的等待时间，之后的执行第三个参数的等待时间
        timer.schedule(timerTask, 1000, 1000);
    }

    /**
     * Cancels and nulls both objects so the next setupActivity builds a new Timer; a second call
     * does nothing because each step is null-checked.
     */
    private void stopTimer() {
        if (null != timer) {
            timer.cancel();
            timer = null;
        }

        if (null != timerTask) {
            timerTask.cancel();
            timerTask = null;
        }
    }

    /**
     * The early return keeps repeated resumes from stacking acquisitions; the lock is released
     * only in onDestroy.
     */
    private void acquireWakeLock() {
        // 已持有锁时不再另外申请
        if (null != wakeLock && wakeLock.isHeld()) {
            return;
        }
        PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        // A partial wake lock keeps the CPU running with the screen off; the two flags are
        // combined with a bitwise OR.
        int flags = PowerManager.PARTIAL_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE;
        wakeLock = powerManager.newWakeLock(flags, "keepWake");
        wakeLock.acquire();
    }

    /**
     * 初始化百度地图
     */
    private void initMap() {
        // MapHelper wraps the MapView; the BaiduMap it returns is kept so onDestroy can turn the
        // location layer off again.
        mapHelper = new MapHelper(context, mapView, null);
        baiduMap = mapHelper.getMap();

        // 开启定位图层
        baiduMap.setMyLocationEnabled(true);
        baiduMap.setOnMapClickListener(new FishingMapClickListener(this));
    }

    private void initLocation() {
        locationTracker = new LocationHelper(context);
        // Location fixes are handed to a MapLocationListener built around this activity; the
        // helper is stopped in onDestroy.
        locationTracker.setLocationListener(new MapLocationListener(this));
        locationTracker.start();
    }

    @Override
    public void onBackPressed() {
        // The back key asks for confirmation instead of closing, using callback objects that
        // receive this activity.
        DialogUtil.showDialogWithCallbacks(context, "提示", "确定结束钓鱼？", new FishingEmptyCallback(this),
                new FishingFinishListener(this));
    }

    @Override
    public void onClick(View v) {
        if (ClickDebouncer.isRapidClick()) {
            return;
        }

        switch (v.getId()) {
            // 返回
            case (R.id.fishing_back_button):
                DialogUtil.showDialogWithCallbacks(context, "提示", "确定结束钓鱼？", new FishingIdleCallback(this),
                        new FishingFinishCallback(this));
                break;

            case (R.id.fishing_locate_button):
                // Recentres the camera on the latitude and longitude floats stored in preferences,
                // not on a live fix.
                LatLng latLng = new LatLng(PrefsUtils.getFloatOrDefault(context, "latitude"),
                        PrefsUtils.getFloatOrDefault(context, "longitude"));
                mapHelper.moveCamera(latLng);
                break;

            // 开始钓鱼
            case (R.id.fishing_start_button):
                idleLayout.setVisibility(View.GONE);
                fishingLayout.setVisibility(View.VISIBLE);
                // Keeps the pause button hidden when paused is set, so it does not appear while
                // the session is paused.
                if (paused) {
                    pauseButton.setVisibility(View.GONE);
                } else {
                    pauseButton.setVisibility(View.VISIBLE);
                }
                break;

            // 暂停
            case (R.id.fishing_pause_button):
                // Stopping the timer freezes the tick count until resume reschedules it.
                stopTimer();
                pauseButton.setVisibility(View.GONE);
                pausedLayout.setVisibility(View.VISIBLE);
                paused = true;
                break;

            // 恢复
            case (R.id.fishing_pause_resume_button):
                // Reschedules ticking and reacquires the wake lock if needed; the count carries on
                // from its current value because elapsedSeconds is not reset.
                setupActivity();
                pauseButton.setVisibility(View.VISIBLE);
                pausedLayout.setVisibility(View.GONE);
                paused = false;
                break;

            // 结束钓鱼
            case (R.id.fishing_pause_finish_button):
                // 结束钓鱼，钓鱼时间小于1分钟
                if (elapsedSeconds < 60) {
                    // Short sessions stop here with a confirmation dialog and return, so this
                    // branch records no end time and does not open the finish screen.
                    DialogUtil.showDialogWithCallbacks(context, "提示", "钓鱼时间过短(小于一分钟),确认结束钓鱼?",
                            new FishingIdleCallbackAlt(this), new FishingExitCallback(this));
                    return;
                }

                endTime = TimeFormatUtils.formatDateTime(new Date());

                // Sends the session data to the finish screen, then finish closes this one, which
                // leads to onDestroy and its cleanup.
                Intent intent = new Intent(BrisaniaFishingActivity.this, BrisaniaFishFinishActivity.class);
                intent.putExtra("startTime", startTime);
                intent.putExtra("endTime", endTime);
                intent.putExtra("formatTime", formatTime);
                intent.putExtra("time", elapsedSeconds);

                startActivity(intent);
                finish();

                break;

            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Stops location, switches off the location layer, destroys and drops the map view and
        // cancels the timer, then releases the wake lock before the superclass call.
        locationTracker.stop();
        baiduMap.setMyLocationEnabled(false);
        mapView.onDestroy();
        mapView = null;
        stopTimer();

        wakeLock.release();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        // Forwards the lifecycle event to the MapView so the map pauses and resumes with the
        // screen.
        mapView.onResume();
        super.onResume();
    }

    @Override
    public void onPause() {
        mapView.onPause();
        super.onPause();
    }
}
