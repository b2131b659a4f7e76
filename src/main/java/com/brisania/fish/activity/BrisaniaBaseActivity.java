/*
 * Shared base for the app's activities. onCreate applies the theme, sets up screen metrics, adds
 * the activity to the application's list and builds an achievement receiver. That receiver is
 * registered in onResume and unregistered in onPause, next to the analytics and push lifecycle
 * calls. finish and the four startActivity and startActivityForResult overloads add
 * slide-from-right animations. One reusable progress dialog and one popup window are kept here and
 * closed in onDestroy. Helpers turn a photo file into a downsampled, upright Base64 JPEG, build
 * times from calendar fields, check text length and start or stop the upload service.
 */
package com.brisania.fish.activity;

import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;

import cn.jpush.android.api.JPushInterface;

import com.brisania.fish.BrisaniaApplication;
import com.brisania.fish.R;
import com.brisania.fish.dialog.LoadingDialog;
import com.brisania.fish.helper.BrisaniaHelper;
import com.brisania.fish.network.DefaultHeaders;
import com.brisania.fish.notify.ToastUtil;
import com.brisania.fish.receiver.AchievementReceiver;
import com.brisania.fish.service.BrisaniaUploadService;
import com.brisania.fish.util.AjustmentScreen;
import com.brisania.fish.util.Base64Codec;
import com.brisania.fish.widget.HintDialog;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import org.xutils.DbManager;

public class BrisaniaBaseActivity extends AppCompatActivity {

    protected ContentResolver mContentResolver;
    protected Cursor mCursor;
    protected int mHttpStatusCode;

    /** 拍照 */
    protected final int PHOTO_REQUEST_CAREMA = 110;
    /** 从相册中选择 */
    protected final int PHOTO_REQUEST_GALLERY = 111;
    /** 删除相片 */
    protected final int PHOTO_DELETE = 112;
    /**
     * Created on the first showProgressDialog call and reused afterwards; dismissed in onDestroy.
     */
    private ProgressDialog progressDialog;
    /** 图片加载工具 */
    public ImageLoader imageLoader = ImageLoader.getInstance();
    protected DbManager dbManager = BrisaniaApplication.getDb();
    /**
     * Replaced by each showCenterPopWindow call, so dismissPopWindow and onDestroy reach only the
     * most recent popup.
     */
    private PopupWindow mPopupWindow;
    /**
     * Holds the same map object as DefaultHeaders.headers, not a copy, so changes made through
     * this field show up there too.
     */
    protected HashMap<String, String> volleyHeaders = DefaultHeaders.headers;;
    /**
     * getClass() runs on the concrete instance, so this is the subclass's simple name, not this
     * base class's name.
     */
    protected String activityTag = getClass().getSimpleName();
    /**
     * Built in onCreate, registered in onResume and unregistered in onPause, so it only receives
     * broadcasts while the activity is in the foreground.
     */
    private AchievementReceiver achievementReceiver;

    /**
     * Starts BrisaniaUploadService with an explicit intent; StopUpLoad stops it with a matching
     * intent.
     */
    public void StartUpLoad(){
         startService(new Intent(this, BrisaniaUploadService.class));
    }
    public void StopUpLoad(){
         stopService(new Intent(this, BrisaniaUploadService.class));
    }

    /**
     * Hides the soft keyboard using the window token of the given field; flag 0 adds no extra hide
     * conditions.
     */
    protected void deleteKeyBoard(EditText editText) {
        InputMethodManager inputMethodManager = (InputMethodManager)
                getSystemService(INPUT_METHOD_SERVICE);

        inputMethodManager.hideSoftInputFromWindow(
                editText.getWindowToken(),
                0);
    }

    public void dismissPopWindow() {
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
        }
    }

    /**
     * Dismiss the progress dialog.
     */
    public void dismissProgressDialog() {
        // Does nothing unless a dialog exists, is showing and the activity is not finishing.
        if(progressDialog != null && progressDialog.isShowing() && !isFinishing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so the closing transition uses these animations: the screen
        // underneath holds while this one slides out to the right.
        overridePendingTransition(R.anim.hold, R.anim.slide_out_to_right);
    }

    private AjustmentScreen adjustment;
    /**
     * Built lazily on the first call from the display's height, width and scaledDensity, then
     * cached for later calls.
     */
    public AjustmentScreen getAdjustment() {
        if (adjustment == null) {
            DisplayMetrics dm = BrisaniaHelper.getDisplayMetrics(this);
            adjustment = new AjustmentScreen(dm.heightPixels, dm.widthPixels, dm.scaledDensity);
        }
        return adjustment;
    }
    /**
     * 根据照片路径 获取base64格式
     */
    protected String getBase64PhotoFromPath(String path, int MaxPhonoSize) {

        // If the file does not exist, the empty string is returned.
        Bitmap mBitmap = null;
        String photo = "";
        File cameraFile = new File(path);
        if (cameraFile.exists()) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // With inJustDecodeBounds set, this decode only fills outWidth and outHeight and
            // allocates no pixels.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            int imgMaxHeight = options.outHeight;
            int imgMaxWidth = options.outWidth;
            WindowManager manager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            // Fixed 1000-pixel reference; heightScale and widthScale use integer division, so
            // anything under 1000 gives 0.
            int screenHeight = 1000;
            int screenWidth = 1000;
            int scale = 1;
            int heightScale = imgMaxHeight / screenHeight;
            int widthScale = imgMaxWidth / screenWidth;
            // Picks the larger of the two ratios when either is at least 1, and otherwise keeps 1.
            // Example: height 4000, width 3000 gives 4 and 3, so scale is 4. A 500 by 500 image
            // gives 0 and 0, so scale stays 1.
            if (widthScale < heightScale || widthScale < 1) { //表示拿 heightScale参考
                if (heightScale >= widthScale && heightScale >= 1) {

                    scale = heightScale;
                }
            } else {
                scale = widthScale;
            }
            // inJustDecodeBounds is cleared so the second decode really loads pixels, subsampled
            // by scale.
            options.inJustDecodeBounds = false;
            options.inSampleSize = scale;
            mBitmap = BitmapFactory.decodeFile(path, options);
            // If the Exif data cannot be read, ei stays null, ori becomes 0 and no rotation is
            // applied.
            ExifInterface ei = null;
            try {
                ei = new ExifInterface(path);
            } catch (IOException e) {
                e.printStackTrace();
            }
            //读取图片中相机方向信息

            int ori = ei != null ? ei.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_UNDEFINED) : 0;
            int degree;
            // Only the three pure rotation tags map to angles; every other orientation value,
            // mirrored ones included, gives 0.
            switch (ori) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
                default:
                    degree = 0;
                    break;
            }
            if (degree != 0) {
                //旋转图片
                Matrix m = new Matrix();
                m.setRotate(degree);
                // Returns a new rotated bitmap with bilinear filtering; for 90 and 270 degrees the
                // width and height swap.
                mBitmap = Bitmap.createBitmap(mBitmap, 0, 0, mBitmap.getWidth(),
                        mBitmap.getHeight(), m, true);
            }
            //将bitmap转为base64格式
            ByteArrayOutputStream baos = new ByteArrayOutputStream();


            // Encoded as JPEG at quality 90 into memory before the Base64 step.
            mBitmap.compress(Bitmap.CompressFormat.JPEG, 90, baos);//方面压缩大小

            try {
                baos.flush();
                baos.close();
                byte[] bitmapBytes = baos.toByteArray();
                photo = Base64Codec.encode(bitmapBytes, 0);
                // The bytes are already copied out of the stream, so the bitmap can be released
                // here.
                if (mBitmap != null) {
                    mBitmap.recycle();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
        return photo;
    }

    /**
     * clear() zeroes the time fields, so the result is local midnight of that day; month is
     * zero-based by Calendar's rule, with 0 for January.
     */
    protected Date getDateTimeFromCalendar(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, day);
        return calendar.getTime();
    }

    /**
     * Same steps as getDateTimeFromCalendar, but returns epoch milliseconds.
     */
    protected Long getLongTimeFromCalendar(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, day);
        return calendar.getTimeInMillis();
    }

    public PopupWindow getPopVindow(){
        return mPopupWindow;
    }

    protected boolean isTextString(String content) {
        // Uses 2000 as the default upper bound.
        return isTextString(content, 2000);
    }

    /**
     * Returns false and shows a toast for null. Otherwise it counts length from the
     * default-charset bytes: a non-negative byte counts 1, and a negative byte counts 2 and skips
     * the byte after it. The result is true only when 1 < length < maxLength. Example: "ab" counts
     * 2, so true. "a" counts 1, so false with no toast. An empty string gives false with the
     * "write more" toast.
     */
    protected boolean isTextString(String content, int maxLength) {
        boolean textLength = false;
        if (content == null) {
            ToastUtil.showInfoToast(this, "没有输入哦～");
        } else {
            byte[] bt = content.getBytes();
            int length = 0;
            for (int i = 0; i < bt.length; i++) {
                if (bt[i] >= 0) {
                    length = length + 1;
                    continue;
                }
                length = length + 2;
                i++;
            }
            content.replace("'", "\\'");
            content.replace("\"", "\\\"");
            if (length <= 1 || length >= maxLength) {
                if (content.length() == 0) {
                    ToastUtil.showInfoToast(this, "亲，多写点嘛～");
                }
            } else {
                textLength = true;
            }

        }
        return textLength;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set at this point in onCreate, right after the superclass call.
        setTheme(R.style.Theme_Light_iFishing);
        BrisaniaHelper.initScreen(this);
        // Paired with removeActivity in onDestroy, so the application's list only holds activities
        // that have not been destroyed.
        BrisaniaApplication.getInstance().addActivity(this);
        mContentResolver = this.getContentResolver();
        achievementReceiver = new AchievementReceiver(this);
    }

    @Override
    protected void onDestroy() {
        // Open dialog and popup windows are closed before super.onDestroy so no window is left
        // attached to a destroyed activity.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
        }
        BrisaniaApplication.getInstance().removeActivity(this);

        super.onDestroy();
    }

    @Override
    protected void onPause() {
        MobclickAgent.onPause(this);
        JPushInterface.onPause(this);
        // unregisterReceiver throws if the receiver is not registered; the exception is caught and
        // printed so onPause still reaches super.onPause.
        try {
            unregisterReceiver(achievementReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered on each resume for the brisania.action.achievement action, mirroring the
        // unregister in onPause.
        this.registerReceiver(achievementReceiver, new IntentFilter("brisania.action.achievement"));
        JPushInterface.onResume(this);
        MobclickAgent.onResume(this);
    }

    public void showCenterPopWindow(View contentView, View parentView) {
         // Full-screen and focusable, so the popup takes key and touch input; the blank background
         // drawable lets outside taps and the back key close it.
         mPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        // 设置好参数之后再show
        mPopupWindow.showAtLocation(parentView, Gravity.CENTER, 0, 0);
    }

    public void showBrisaniaHintLast(String message) {

        // The hint dialog closes itself after 2000 ms through a DismissDialogTask, posted on a
        // Handler for the calling thread's looper.
        HintDialog hintDialog = new HintDialog(this, message);
        hintDialog.show();
        Handler handler = new Handler();
        handler.postDelayed(new DismissDialogTask(this, hintDialog), 2000);
    }

    protected void showLoadingProgressDialog() {
        // Create the progress dialog and show it
        showProgressDialog("请稍后……");
    }

    protected void showProgressDialog(CharSequence message) {
        // The dialog is built on the first call and reused by later calls.
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(this, R.style.Dialog_Load);
            progressDialog.setIndeterminate(true);
        }
        // Skips showing when the dialog is already visible or the activity is finishing.
        if (!progressDialog.isShowing() && !isFinishing()) {
            progressDialog.show();
        }
     }

    /*******
     * <p>
     * 启动一个activity
     */
    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        // Every start overload applies the same pair: the new screen slides in from the right
        // while this one holds.
        overridePendingTransition(R.anim.slide_in_from_right, R.anim.hold);
    }

    @Override
    public void startActivity(Intent intent, Bundle options) {
        super.startActivity(intent, options);
        overridePendingTransition(R.anim.slide_in_from_right, R.anim.hold);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
        overridePendingTransition(R.anim.slide_in_from_right, R.anim.hold);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        super.startActivityForResult(intent, requestCode, options);
        overridePendingTransition(R.anim.slide_in_from_right, R.anim.hold);

    }

}
