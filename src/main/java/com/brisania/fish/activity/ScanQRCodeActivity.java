/*
 * Runs a camera barcode scan and returns the decoded text to the calling screen. onCreate finds
 * the views and initializes CameraManager and the inactivity timer. onResume opens the camera at
 * once if the preview surface exists, or waits for surfaceCreated otherwise; opening it creates
 * the CaptureActivityHandler that getHandler hands out. handleDecodeResult takes a decoded Result,
 * beeps when the ringer is in normal mode, and finishes. onPause quits the handler and closes the
 * camera, so each resume opens them again.
 */
package com.brisania.fish.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.brisania.fish.R;
import com.brisania.fish.helper.BrisaniaHelper;
import com.brisania.fish.log.LogUtil;
import com.brisania.fish.notify.ToastUtil;
import com.brisania.fish.util.ClickDebouncer;
import com.brisania.fish.zxing.camera.CameraManager;
import com.brisania.fish.zxing.decoding.CaptureActivityHandler;
import com.brisania.fish.zxing.view.ViewfinderView;

import java.io.IOException;
import java.util.Vector;

/**
 * 二维码、条形码
 */
public class ScanQRCodeActivity extends BrisaniaBaseActivity implements
    SurfaceHolder.Callback, View.OnClickListener {

  private String tag = "ScanQRCodeActivity";
  private TextView backButton;
  private TextView titleView;
  private SurfaceView surfaceView;
  private ViewfinderView viewfinderView;

  private Context context;
  /**
   * True only between surfaceCreated and surfaceDestroyed; it tells onResume whether the camera
   * can be opened right away.
   */
  private boolean hasSurface;
  private com.brisania.fish.zxing.decoding.InactivityTimer inactivityTimer;
  private CaptureActivityHandler handler;
  private Vector<BarcodeFormat> decodeFormats;
  private String characterSet;
  private MediaPlayer mediaPlayer;

  private boolean playBeep;
  /**
   * Left and right volume given to the beep player, half of full scale.
   */
  private static final float BEEP_VOLUME = 0.50f;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_scan_qrcode);

    initViews();
    initComponents();
    bindListeners();
  }

  @Override
  protected void onResume() {
    super.onResume();

    SurfaceHolder surfaceHolder = surfaceView.getHolder();
    // A surface that survived the pause is used directly; otherwise this activity becomes the
    // holder's callback and surfaceCreated opens the camera.
    if (hasSurface) {
      initCamera(surfaceHolder);
    } else {
      surfaceHolder.setKeepScreenOn(true);
      surfaceHolder.addCallback(this);
      surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    }
    // Null formats and character set are what the next CaptureActivityHandler built in initCamera
    // receives.
    decodeFormats = null;
    characterSet = null;

    playBeep = true;
    AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
    // Silent and vibrate modes turn the beep off for this resume.
    if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
      playBeep = false;
    }
    initBeepSound();
  }

  @Override
  protected void onPause() {
    super.onPause();
    // Quitting and nulling the handler lets initCamera build a new one on the next resume, since
    // it only creates one when the field is null.
    if (handler != null) {
      handler.quit();
      handler = null;
    }
    CameraManager.get().closeCamera();
  }

  @Override
  protected void onDestroy() {
    inactivityTimer.shutdown();
    super.onDestroy();
  }

  @Override
  public void surfaceChanged(SurfaceHolder holder, int format, int width,
      int height) {

  }

  @Override
  public void surfaceCreated(SurfaceHolder holder) {
    // The flag keeps a second surfaceCreated from opening the camera twice.
    if (!hasSurface) {
      hasSurface = true;
      initCamera(holder);
    }
  }

  @Override
  public void surfaceDestroyed(SurfaceHolder holder) {
    hasSurface = false;
    if (mediaPlayer != null && mediaPlayer.isPlaying()) {
      mediaPlayer.stop();
    }
    if (mediaPlayer != null) {
      mediaPlayer.release();
      // 已释放的播放器不能再用，置空后下次恢复时重新创建
      mediaPlayer = null;
    }
  }

  /**
   * 初始化照相机
   */
  private void initCamera(SurfaceHolder surfaceHolder) {
    try {
      // On failure a message is shown and no handler is created, so no decoding starts on this
      // resume.
      CameraManager.get().openCamera(surfaceHolder);
    } catch (Exception e) {
      e.printStackTrace();
      BrisaniaHelper.showMessage(context, "相机");
      return;
    }
    if (handler == null) {
      handler = new CaptureActivityHandler(ScanQRCodeActivity.this, decodeFormats,
          characterSet);
    }
  }

  /**
   * 实例化界面
   */
  private void initViews() {
    backButton = (TextView) findViewById(R.id.textview_back);
    titleView = (TextView) findViewById(R.id.textview_title);
    surfaceView = (SurfaceView) findViewById(R.id.surface_view);
    viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);
  }

  /**
   * 初始化界面数据
   */
  private void initComponents() {
    // context and CameraManager.init must be set here, before onResume opens the camera.
    context = this;
    CameraManager.init(context);
    
    titleView.setText("二维码");
    hasSurface = false;
    inactivityTimer = new com.brisania.fish.zxing.decoding.InactivityTimer(this);
  }

  /**
   * 绑定监听器
   */
  private void bindListeners() {
    backButton.setOnClickListener(this);
  }

  public ViewfinderView getViewfinderView() {
    return viewfinderView;
  }

  /**
   * 处理扫描结果
   */
  public void handleDecodeResult(Result result,
      Bitmap barcode) {
    inactivityTimer.onActivity();
    playBeepSound();

    // An empty result shows a toast and sets no result; either way the activity then finishes, so
    // one screen delivers at most one scan.
    String resultString = result.getText();
    if (resultString.equals("")) {
      ToastUtil
          .showInfoToast(context, "扫描失败");
    } else {
      Intent intent = new Intent();
      // The caller reads the text from the extra "resultString" together with RESULT_OK.
      intent.putExtra("resultString", resultString);
      setResult(RESULT_OK, intent);
      LogUtil.debug(tag, "扫描结果：" + resultString);
    }
    ScanQRCodeActivity.this.finish();
  }

  public Handler getHandler() {
    return handler;
  }

  public void drawViewfinder() {
    viewfinderView.drawViewfinder();
  }

  private void initBeepSound() {
    // A player is built only while none exists; surfaceDestroyed releases it and sets it to null,
    // so the next resume prepares a new one.
    if (playBeep && mediaPlayer == null) {
      setVolumeControlStream(AudioManager.STREAM_MUSIC);
      mediaPlayer = new MediaPlayer();
      mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
      mediaPlayer.setOnCompletionListener(new ScanCompletionListener(this));
      AssetFileDescriptor file = getResources().openRawResourceFd(
          R.raw.beep);
      try {
        mediaPlayer.setDataSource(file.getFileDescriptor(),
            file.getStartOffset(), file.getLength());
        file.close();
        mediaPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME);
        mediaPlayer.prepare();
      } catch (IOException e) {
        mediaPlayer = null;
        e.printStackTrace();
      }
    }
  }

  private void playBeepSound() {
    if (playBeep && mediaPlayer != null) {
      mediaPlayer.start();
    }
  }

  @Override
  public void onClick(View view) {
    // Rapid repeat taps are ignored.
    if (ClickDebouncer.isRapidClick()) {
      return;
    }
    switch (view.getId()) {
    case R.id.textview_back:
      ScanQRCodeActivity.this.finish();
      break;
    default:
      break;
    }
  }
}
