package com.brisania.fish.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

/**
 * All values live in one private SharedPreferences file named by prefsName. Every put uses
 * commit(), which writes synchronously and returns whether it succeeded.
 */
public class PrefsUtils {

	private static String prefsName = "Lanbao_Fish";

	/**
	 * Returns null when the key is missing.
	 */
	public static String getString3(Context context, String key) {
		return getString2(context, key, null);
	}

	/**
	 * Removes every key in the file, not only the ones this class writes.
	 */
	public static boolean clear(Context context) {
		SharedPreferences prefs = context.getSharedPreferences(prefsName,
				Context.MODE_PRIVATE);
		Editor editor = prefs.edit();
		editor.clear();
		return editor.commit();
	}

	/********************* put ************************/

	/**
	 * <设置float类型数据>
	 * 
	 * @param context
	 *            上下文
	 * @param key
	 *            键
	 * @param value
	 *            值
	 * @return operation succ or fail
	 */
	public static boolean putFloat(Context context, String key, float value) {
		SharedPreferences prefs = context.getSharedPreferences(prefsName,
				Context.MODE_PRIVATE);
		Editor editor = prefs.edit();
		editor.putFloat(key, value);
		return editor.commit();
	}

	/**
	 * <设置int类型数据>
	 * 
	 * @param context
	 *            上下文
	 * @param key
	 *            键
	 * @param value
	 *            值
	 * @return operation succ or fail
	 */
	public static boolean putInt(Context context, String key, int value) {
		SharedPreferences prefs = context.getSharedPreferences(prefsName,
				Context.MODE_PRIVATE);
		Editor editor = prefs.edit();
		editor.putInt(key, value);
		return editor.commit();
	}

	/**
	 * <设置long类型数据>
	 * 
	 * @param context
	 *            上下文
	 * @param key
	 *            键
	 * @param value
	 *            值
	 * @return operation succ or fail
	 */
	public static boolean putLong(Context context, String key, long value) {
		SharedPreferences prefs = context.getSharedPreferences(prefsName,
				Context.MODE_PRIVATE);
		Editor editor = prefs.edit();
		editor.putLong(key, value);
		return editor.commit();
	}

	/**
	 * <设置String类型数据>
	 * 
	 * @param context
	 *            上下文
	 * @param key
	 *            键
	 * @param text
	 *            值
	 * @return operation succ or fail
	 */
	public static boolean putString(Context context, String key, String text) {
		SharedPreferences prefs = context.getSharedPreferences(prefsName,
				Context.MODE_PRIVATE);
		Editor editor = prefs.edit();
		editor.putString(key, text);
		return editor.commit();
	}

	/**
	 * <设置boolean类型数据>
	 * 
	 * @param context
	 *            上下文
	 * @param key
	 *            键
	 * @param value
	 *            值
	 * @return operation succ or fail
	 */
	public static boolean putBoolean(Context context, String key,
			boolean value) {
		SharedPreferences prefs = context.getSharedPreferences(prefsName,
				Context.MODE_PRIVATE);
		Editor editor = prefs.edit();
		editor.putBoolean(key, value);
		return editor.commit();
	}

	/********************* get ************************/

	/**
	 * <得到float类型数据>
	 * 
	 * @param context
	 *            上下文
	 * @param key
	 *            键
	 * @param defaultFloat
	 *            默认值
	 * @return 存储的值，不存在时返回默认值
	 */
	public static float getFloat2(Context context, String key,
			float defaultFloat) {
		SharedPreferences pres = context.getSharedPreferences(prefsName,
				Context.MODE_PRIVATE);
		return pres.getFloat(key, defaultFloat);
	}

	/**
	 * <得到int类型数据>
	 * 
	 * @param context
	 *            上下文
	 * @param key
	 *            键
	 * @param defaultInt
	 *            默认值
	 * @return 存储的值，不存在时返回默认值
	 */
	public static int getInt2(Context context, String key, int defaultInt) {
		SharedPreferences pres = context.getSharedPreferences(prefsName,
				Context.MODE_PRIVATE);
		return pres.getInt(key, defaultInt);
	}

	/**
	 * Returns -1 when the key is missing, so -1 can't be told apart from a stored -1.
	 */
	public static long getLong3(Context context, String key) {
		return getLong2(context, key, -1);
	}

	/**
	 * <得到long类型数据>
	 * 
	 * @param context
	 *            上下文
	 * @param key
	 *            键
	 * @param defaultLong
	 *            默认值
	 * @return 存储的值，不存在时返回默认值
	 */
	public static long getLong2(Context context, String key, long defaultLong) {
		SharedPreferences pres = context.getSharedPreferences(prefsName,
				Context.MODE_PRIVATE);
		return pres.getLong(key, defaultLong);
	}

	/**
	 * <得到String类型数据>
	 * 
	 * @param context
	 *            上下文
	 * @param key
	 *            键
	 * @param defaultStr
	 *            默认值
	 * @return 存储的值，不存在时返回默认值
	 */
	public static String getString2(Context context, String key, String defaultStr) {
		SharedPreferences pres = context.getSharedPreferences(prefsName,
				Context.MODE_PRIVATE);
		return pres.getString(key, defaultStr);
	}

	/**
	 * <得到boolean类型数据>
	 * 
	 * @param context
	 *            上下文
	 * @param key
	 *            键
	 * @param defaultBoolean
	 *            默认值
	 * @return 存储的值，不存在时返回默认值
	 */
	public static boolean getBoolean2(Context context, String key,
			boolean defaultBoolean) {
		SharedPreferences pres = context.getSharedPreferences(prefsName,
				Context.MODE_PRIVATE);
		return pres.getBoolean(key, defaultBoolean);
	}

	/**
	 * <得到float类型数据>
	 * 
	 * @param context
	 *            上下文
	 * @param key
	 *            键
	 * @return 存储的值，不存在时返回-1
	 */
	public static float getFloatOrDefault(Context context, String key) {
		SharedPreferences pres = context.getSharedPreferences(prefsName,
				Context.MODE_PRIVATE);
		// A missing key gives -1.
		return pres.getFloat(key, -1);
	}

	/**
	 * <得到boolean类型数据>
	 * 
	 * @param context
	 *            上下文
	 * @param key
	 *            键
	 * @return 存储的值，不存在时返回false
	 */
	public static boolean getBooleanOrDefault(Context context, String key) {
		SharedPreferences pres = context.getSharedPreferences(prefsName,
				Context.MODE_PRIVATE);
		return pres.getBoolean(key, false);
	}
}
