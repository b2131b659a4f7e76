/*
 * Static helpers for video recording. They read the maximum recording length from preferences
 * under "video_time_limit", return a fixed bitrate, reset that limit, and save or load objects as
 * JSON files. saveObject writes JSON built by BrisaniaHelper, and restoreObject reads it back with
 * Jackson. Both catch every exception and report failure as false or null.
 */
package com.yixia.camera.demo.ui.record.helper;

import android.content.Context;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.brisania.fish.helper.BrisaniaHelper;
import com.brisania.fish.util.PrefsUtils;
import com.yixia.camera.util.FileUtils;
import com.yixia.camera.util.StringUtils;

import java.io.File;
import java.io.FileOutputStream;

public class RecorderHelper {
    /**
     * 获取视频录制最大时长
     *
     * @param context Context
     * @return 默认10秒
     */
    public static int getMaxDuration(Context context) {
        // Value is in milliseconds: 10 * 1000 gives 10000, so the default is 10 seconds.
        return PrefsUtils.getInt2(context, "video_time_limit", 10 * 1000);
    }

    /**
     * 获取视频录制码率
     *
     * @return 固定码率600
     */
    public static int getVideoBitrate() {
        return 600;
    }

    /***
     * 将存储的录制时长重置为默认的10秒
     */
    public static void removeDuration(Context context) {
        // Writes the default rather than deleting the key, so getMaxDuration returns 10000
        // afterwards.
        PrefsUtils.putInt(context, "video_time_limit", 10 * 1000);
    }

    /**
     * 从文件加载视频实体，失败时返回null
     */
    @SuppressWarnings("unchecked")
    public static <T> T restoreObject(Class<T> cls, String path) {
        T ret = null;
        try {
            String pre = FileUtils.readFile(new File(path));
            // Unknown JSON fields are skipped, so files with extra properties still load.
            ret = new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false).readValue(pre, cls);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * save Object to path
     */
    public static boolean saveObject(Object object, String path) {
        boolean ret = false;
        try {
            // An empty path returns false without touching the file system.
            if (StringUtils.isNotEmpty(path)) {
                FileOutputStream fos = new FileOutputStream(path);
                fos.write(BrisaniaHelper.toJson(object).getBytes());
                fos.flush();
                fos.close();
                // Reached only after write, flush and close all succeed.
                ret = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }
}
