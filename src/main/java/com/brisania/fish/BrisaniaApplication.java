/*
 * Application entry point. onCreate stores the running instance and application context, then
 * starts the analytics, push, map and feedback SDKs and opens the local database. After that it
 * starts location, the image loader and the video camera, and finally clears a stale login. Other
 * code reads these through static getters, so the database and the image option sets stay null
 * until onCreate has run. The class also tracks open activities for exitApp, and logout resets
 * preferences while keeping a few device-level values.
 */
package com.brisania.fish;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.baidu.mapapi.SDKInitializer;
import com.growingio.android.sdk.collection.GrowingIO;
import com.brisania.fish.network.DefaultHeaders;
import com.brisania.fish.network.RequestManager;
import com.brisania.fish.entity.CityWeatherEntity;
import com.brisania.fish.entity.SplashWelcomeEntity;
import com.brisania.fish.notify.LocationHelper;
import com.brisania.fish.util.DbHelper;
import com.brisania.fish.util.PrefsUtils;
import com.brisania.fish.util.PushAliasTagUtils;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.umeng.analytics.MobclickAgent;
import com.yixia.camera.VCamera;
import com.yixia.camera.demo.service.AssertService;
import com.yixia.camera.util.DeviceUtils;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

import org.xutils.DbManager;
import org.xutils.ex.DbException;

public class BrisaniaApplication extends MultiDexApplication {

    /**
     * Set to the running application in onCreate; getInstance only constructs one itself if it is
     * read before that.
     */
    private static BrisaniaApplication instance;
    /**
     * Opened in onCreate from DbHelper; clearStaleLogin drops tables from it, so it must be
     * assigned before that call.
     */
    private static DbManager db;
    /**
     * Activities are added through addActivity and removed through removeActivity when destroyed,
     * so exitApp finishes every activity still open.
     */
    private List<Activity> activities = new LinkedList<>();

    /**
     * image loader
     */
    private static DisplayImageOptions loadingOptions;
    /**
     * Like loadingOptions, each of these is built once by initImageLoader and stays null until
     * that runs.
     */
    private static DisplayImageOptions thumbOptions;
    private static DisplayImageOptions photoOptions;
    private static DisplayImageOptions coverOptions;
    private static DisplayImageOptions bannerOptions;
    private static DisplayImageOptions sampleOptions;
    private static DisplayImageOptions roundOptions;
    private static DisplayImageOptions defaultOptions;
    private static DisplayImageOptions placeholderOptions;

    /**
     * Package-private so LocationReceiver can write preferences with it; assigned from
     * getApplicationContext in onCreate before any helper that reads it.
     */
    static Context appContext;

    /**
     * Synchronized lazy accessor; once onCreate has run it returns the running application,
     * because onCreate overwrites instance with this.
     */
    public static synchronized BrisaniaApplication getInstance() {
        if (null == instance) {
            instance = new BrisaniaApplication();
        }
        return instance;
    }

    public static void initImageLoader(Context context) {

        // The disk cache is an image subfolder of the app cache directory, e.g. <cache>/image,
        // since String.format inserts the File's path.
        File cacheDir = StorageUtils.getCacheDirectory(context);
        cacheDir = new File(String.format("%s/image", cacheDir));
        // Three download threads run at NORM_PRIORITY - 2 (that is 3), and LIFO order makes the
        // most recently requested image load first.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .threadPoolSize(3).threadPriority(Thread.NORM_PRIORITY - 2).tasksProcessingOrder(QueueProcessingType.LIFO)
                .diskCache(new UnlimitedDiskCache(cacheDir)).diskCacheSize(100 * 1024 * 1024).diskCacheFileCount(200)
                .diskCacheFileNameGenerator(new HashCodeFileNameGenerator()).imageDownloader(new BaseImageDownloader(context)).build();

        // The global loader must be initialised here before any displayImage call that uses the
        // option sets below.
        ImageLoader.getInstance().init(config);

        // Every option set below caches on disk only and decodes as RGB_565 (2 bytes per pixel
        // instead of 4 for ARGB_8888). Each also resets the view before loading and honours EXIF
        // rotation. They differ only in their placeholders and scale type.
        defaultOptions = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.ic_thumb_default)
                .showImageOnFail(R.drawable.ic_thumb_default)
                .imageScaleType(ImageScaleType.EXACTLY)
                .showImageOnLoading(R.drawable.ic_thumb_default)
                .cacheOnDisk(true)
                .resetViewBeforeLoading(true)
                .cacheInMemory(false)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .considerExifParams(true)
                .build();

        thumbOptions = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.ic_image_default)
                .showImageOnFail(R.drawable.ic_image_default)
                .imageScaleType(ImageScaleType.EXACTLY)
                .showImageOnLoading(R.drawable.ic_image_default)
                .cacheOnDisk(true)
                .cacheInMemory(false)
                .resetViewBeforeLoading(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .considerExifParams(true)
                .build();

        photoOptions = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.color.image_bg_grey1)
                .showImageOnFail(R.color.image_bg_grey1)
                .imageScaleType(ImageScaleType.EXACTLY)
                .showImageOnLoading(R.color.image_bg_grey1)
                .cacheOnDisk(true)
                .resetViewBeforeLoading(true)
                .cacheInMemory(false)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .considerExifParams(true)
                .build();

        coverOptions = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.color.blog_detail_bg)
                .showImageOnFail(R.color.blog_detail_bg)
                .imageScaleType(ImageScaleType.EXACTLY)
                .showImageOnLoading(R.color.blog_detail_bg)
                .cacheOnDisk(true)
                .resetViewBeforeLoading(true)
                .cacheInMemory(false)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .considerExifParams(true)
                .build();

        bannerOptions = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.color.image_banner_bg)
                .showImageOnFail(R.color.image_banner_bg)
                .imageScaleType(ImageScaleType.EXACTLY)
                .showImageOnLoading(R.color.image_banner_bg)
                .cacheOnDisk(true)
                .cacheInMemory(false)
                .resetViewBeforeLoading(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .considerExifParams(true)
                .build();

        roundOptions = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.ic_default_avatar)
                .showImageOnFail(R.drawable.ic_default_avatar)
                .imageScaleType(ImageScaleType.EXACTLY)
                .showImageOnLoading(R.drawable.ic_default_avatar)
                .cacheOnDisk(true)
                .cacheInMemory(false)
                .resetViewBeforeLoading(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .considerExifParams(true)
                .build();

        // Same as defaultOptions except that a background colour, not the thumbnail drawable,
        // shows while loading.
        loadingOptions = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.ic_thumb_default)
                .showImageOnFail(R.drawable.ic_thumb_default)
                .showImageOnLoading(R.color.blog_detail_bg)
                .resetViewBeforeLoading(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .considerExifParams(true)
                .cacheOnDisk(true)
                .cacheInMemory(false)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();

        placeholderOptions = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.mipmap.litterfish)
                .showImageOnFail(R.mipmap.litterfish)
                .showImageOnLoading(R.mipmap.litterfish)
                .resetViewBeforeLoading(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .considerExifParams(true)
                .cacheOnDisk(true)
                .cacheInMemory(false)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();

        // The only set using IN_SAMPLE_INT, which subsamples the bitmap by a whole-number factor
        // instead of scaling it exactly to the target size.
        sampleOptions = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.ic_thumb_default)
                .showImageOnFail(R.drawable.ic_thumb_default)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .resetViewBeforeLoading(true)
                .considerExifParams(true)
                .showImageOnLoading(R.drawable.ic_thumb_default)
                .cacheOnDisk(true)
                .cacheInMemory(false)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }

    /**
     * Null until onCreate opens the database.
     */
    public static DbManager getDb() {
        return db;
    }

    public static DisplayImageOptions getDefaultOptions() {
        return defaultOptions;
    }

    public static DisplayImageOptions getRoundOptions() {
        return roundOptions;
    }

    public static DisplayImageOptions getBannerOptions() {
        return bannerOptions;
    }

    public static DisplayImageOptions getThumbOptions() {
        return thumbOptions;
    }

    public static DisplayImageOptions getPhotoOptions() {
        return photoOptions;
    }

    public static DisplayImageOptions getCoverOptions() {
        return coverOptions;
    }

    public static DisplayImageOptions getSampleOptions() {
        return sampleOptions;
    }

    public static DisplayImageOptions getLoadingOptions() {
        return loadingOptions;
    }

    public static DisplayImageOptions getPlaceholderOptions() {
        return placeholderOptions;
    }

    public static Context getAppContext() {
        return appContext;
    }

    /**
     * The listener gets the helper so it can stop updates after the first usable fix; this reads
     * appContext, so onCreate must have set it.
     */
    public static void initLocation() {
        LocationHelper helper = new LocationHelper(appContext);
        helper.setLocationListener(new LocationReceiver(helper));
        helper.start();
    }

    /**
     * Clears every preference but keeps coordinates, keyboard height, the lkFishLogin flag, user
     * and city by reading them first and writing them back after clear. A value that was never
     * stored comes back as the default given here, e.g. latitude 0f.
     */
    public static void logout() {
        float latitude = PrefsUtils.getFloat2(appContext, "latitude", 0f);
        float longitude = PrefsUtils.getFloat2(appContext, "longitude", 0f);
        int keyBoardHeight = PrefsUtils.getInt2(appContext, "softKeyBoardHeight", 0);
        boolean isLKFishLogin = PrefsUtils.getBoolean2(appContext, "lkFishLogin", false);
        String user = PrefsUtils.getString2(appContext, "user", "");
        String city = PrefsUtils.getString2(appContext, "city", "");
        PrefsUtils.clear(appContext);
        PrefsUtils.putFloat(appContext, "latitude", latitude);
        PrefsUtils.putFloat(appContext, "longitude", longitude);
        PrefsUtils.putInt(appContext, "softKeyBoardHeight", keyBoardHeight);
        PrefsUtils.putString(appContext, "user", user);
        PrefsUtils.putString(appContext, "city", city);
        PrefsUtils.putBoolean(appContext, "lkFishLogin", isLKFishLogin);
        // Written after the clear so the next start's clearStaleLogin takes its else branch and
        // does not log out again.
        PrefsUtils.putBoolean(appContext, "firstLogin", false);
        PrefsUtils.putBoolean(appContext, "lastLoginIsRelease", true);
        // The push alias and tag switch to logout values; the tag is formatted to proTagLogout.
        PushAliasTagUtils.setAlias(appContext, "userLogout");
        PushAliasTagUtils.setTags(appContext, String.format("%sLogout", "proTag"));
        MobclickAgent.onEvent(appContext, "Log out");
        // The two user-center headers are overwritten rather than removed, so their keys stay in
        // DefaultHeaders.headers.
        DefaultHeaders.headers.put("Ucenter-VerifyCode", "");
        DefaultHeaders.headers.put("Ucenter-Code", "");
    }

    /**
     * Runs at startup. A stored false for lastLoginIsRelease (the default read here is true)
     * triggers logout and drops the two cached tables; otherwise the flag is just written as true.
     */
    private void clearStaleLogin() {
        if (!PrefsUtils.getBoolean2(appContext, "lastLoginIsRelease", true)) {
            logout();
            try {
                // If the first drop throws, the second is skipped; the DbException is only
                // printed.
                db.dropTable(SplashWelcomeEntity.class);
                db.dropTable(CityWeatherEntity.class);
            } catch (DbException e) {
                e.printStackTrace();
            }
        } else {
            PrefsUtils.putBoolean(appContext, "lastLoginIsRelease", true);
        }
    }

    /**
     * Picks the video cache path under the public DCIM directory, initialises the camera library
     * with appContext, then starts AssertService.
     */
    private void initVideoCamera() {
        //init videoprc
        File file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        // On ZTE devices with no DCIM folder at the reported path, /sdcard/ is swapped for
        // /sdcard-ext/, e.g. /sdcard/DCIM becomes /sdcard-ext/DCIM/fish/video/. A path without
        // /sdcard/ is left unchanged.
        if (DeviceUtils.isZte()) {
            if (file.exists()) {
                VCamera.setVideoCachePath(file + "/fish/video/");
            } else {
                VCamera.setVideoCachePath(file.getPath().replace("/sdcard/", "/sdcard-ext/") + "/fish/video/");
            }
        } else {
            VCamera.setVideoCachePath(file + "/fish/video/");
        }
        VCamera.setDebugMode(false);
        VCamera.initialize(appContext);
        startService(new Intent(this, AssertService.class));
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installs secondary dex files before onCreate, so classes outside the main dex can load
        // during startup.
        MultiDex.install(this);
    }

    /**
     * Finishes every non-null tracked activity. System.exit(0) sits in finally, so the process
     * ends even if finishing throws.
     */
    public void exitApp() {
        try {
            for (Activity ac : activities) {
                if (null != ac) {
                    ac.finish();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            System.exit(0);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first so getInstance and the static helpers called below see the running
        // application.
        instance = this;

        appContext = getApplicationContext();

        //growingIO init
        GrowingIO.startTracing(appContext, "YOUR_GROWINGIO_PROJECT_ID");
        GrowingIO.setScheme("growing.YOUR_GROWINGIO_SCHEME");

        JPushInterface.setDebugMode(false);
        JPushInterface.init(appContext);
        SDKInitializer.initialize(appContext);
        // Opened before clearStaleLogin, which drops tables from it.
        db = DbHelper.getDb(this);
        RequestManager.init(appContext);
        FeedbackAPI.initAnnoy(this, "YOUR_FEEDBACK_APP_KEY");
        FeedbackAPI.setDebug(false);

        initLocation();
        initImageLoader(appContext);
        initVideoCamera();
        // Runs last because it uses both db and appContext and may call logout.
        clearStaleLogin();

    }


}
