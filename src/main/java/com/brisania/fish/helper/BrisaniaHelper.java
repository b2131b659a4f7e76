/*
 * Static helpers for an Android app: screen metrics and density scaling, drawables and color
 * lists, bitmap capture and composition, image compression with EXIF copying, number and distance
 * formatting, JSON output, file copy and download, a shared microphone reader and JavaScript
 * snippets for a WebView. initScreen fills the static screen fields and the scale factor read by
 * dipToPx, roundRectDrawable, scaleByDensity and scaleByScaledDensity, so it has to run before
 * them; until it does, scale is 0 and those methods return 0. The capture and stacking methods
 * draw bitmaps onto a fresh Canvas, and both stacking methods recycle their inputs. compressImage
 * downsamples a file, writes a JPEG and then passes the original's EXIF to copyExif.
 * resolveVideoPath starts an asynchronous xUtils download through downloadFile when no cached copy
 * exists.
 */
package com.brisania.fish.helper;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.ExifInterface;
import android.media.MediaRecorder;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.text.util.Linkify;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.brisania.fish.BrisaniaApplication;
import com.brisania.fish.callback.BooleanCallback;
import com.brisania.fish.dialog.BrisaniaDialog;
import com.brisania.fish.entity.SizeEntity;
import com.brisania.fish.notify.DialogUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Pattern;

import org.xutils.common.util.DensityUtil;
import org.xutils.common.util.MD5;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class BrisaniaHelper extends BrisaniaApplication {
	/**
	 * Smallest buffer the platform accepts for 44100 Hz mono 16-bit PCM; readAudio also uses it as
	 * the size of each read.
	 */
	private final static int bufferSize = AudioRecord.getMinBufferSize(44100,
			AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
	/**
	 * One recorder is built when the class loads and is shared by every readAudio call; it is
	 * started and stopped around each read rather than released.
	 */
	private final static AudioRecord audioRecord = new AudioRecord(
			MediaRecorder.AudioSource.MIC, 44100, AudioFormat.CHANNEL_IN_MONO,
			AudioFormat.ENCODING_PCM_16BIT, bufferSize);
	/**
	 * Fallback divisor used by the two scaleBy methods while density or scaledDensity is still 0,
	 * i.e. before initScreen has run.
	 */
	private static float defaultDensity = 1.5f;
	/**
	 * This field and the display fields below are written only by initScreen.
	 */
	public static int screenWidth;
	public static int screenHeight;
	public static float density;
	public static int densityDpi;
	public static float scaledDensity;
	public static int orientation;
	public static float scale;
	private static long threadId;
	
	public static String defaultPath = "/storage/internalsd/DCIM";
	public static Activity currentActivity;
	public final static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	/**
	 * Always prints two decimals and may drop a zero integer part, so 0.5 becomes ".50" and 3
	 * becomes "3.00".
	 */
	public final static DecimalFormat decimalFormat = new DecimalFormat("#.00");
	
	public static String separator = "__,__";
	/**
	 * Created in initScreen on the calling thread, so it posts to that thread's Looper.
	 */
	public static Handler handler;
	

	/**
	 * 序列号，超过0xFFFFFF后从1重新开始
	 */
	private static final AtomicInteger sequence = new AtomicInteger(1);

	/**
	 * Lock-free counter: compareAndSet retries whenever another thread has moved the value between
	 * get and set, so each caller receives a distinct value.
	 */
	public static int nextSequence() {
		int current;
		int next;
		do {
			current = sequence.get();
			next = current + 1;
			// The value just handed out can be at most 16777215 (0xFFFFFF); the next one then
			// wraps to 1, so the sequence never yields 0 or a negative number.
			if (next > (1 << 24) - 1) {
				next = 1;
			}
		} while (!sequence.compareAndSet(current, next));
		// Returns the value from before the increment: the first call returns 1 and leaves 2
		// stored.
		return current;
	}

	/**
	 * Divides by the display density and multiplies by the layout scale, e.g. value 30 with
	 * density 3 and scale 1.5 gives round(30 / 3 * 1.5) = 15.
	 */
	public static int scaleByDensity(float value) {
		// The 1.5 fallback is written back into the shared field, so a call made before initScreen
		// leaves density at 1.5 until initScreen overwrites it.
		density = density == 0 ? defaultDensity : density;
		return Math.round(value / density * scale);
	}

	/**
	 * Same formula as scaleByDensity but with the font scaled density, which also includes the
	 * user's text size setting.
	 */
	public static int scaleByScaledDensity(float value) {
		scaledDensity = scaledDensity == 0 ? defaultDensity : scaledDensity;
		return Math.round(value / scaledDensity * scale);
	}

	public static ColorStateList buildColorStateList(String color, String disabledColor) {
		// Pressed, focused and selected map to color; the final empty state array matches every
		// other state and takes disabledColor. Color.parseColor throws IllegalArgumentException
		// for a string it cannot parse.
		int[] colors = new int[] { Color.parseColor(color), Color.parseColor(color),
				Color.parseColor(color), Color.parseColor(disabledColor) };
		int[][] states = new int[][] { new int[] { android.R.attr.state_pressed },
				new int[] { android.R.attr.state_focused },
				new int[] { android.R.attr.state_selected }, new int[] {} };
		return new ColorStateList(states, colors);
	}

	// 压缩图片
	public static Bitmap resampleBitmap(Bitmap source, int scale) {
		// Round-trips the bitmap through an in-memory JPEG at quality 100 so that BitmapFactory
		// can decode it again with inSampleSize; a scale of 2 gives about half the width and half
		// the height.
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		source.compress(CompressFormat.JPEG, 100, baos);
		byte[] bitmapByte = baos.toByteArray();
		BitmapFactory.Options option = new BitmapFactory.Options();
		option.inJustDecodeBounds = false;
		option.inSampleSize = scale;
		option.inPurgeable = true;
		option.inInputShareable = true;
		option.inTempStorage = new byte[16 * 1024];
		ByteArrayInputStream bais = new ByteArrayInputStream(bitmapByte);
		return BitmapFactory.decodeStream(bais, null, option);
	}

	public static Bitmap stackBitmaps(Bitmap source1, Bitmap source2, String price, String longurl) {
		// Height of the white strip between the two images where longurl is drawn.
		int qrCodeHeight = DensityUtil.dip2px(20);
		int width = Math.max(source1.getWidth(), source2.getWidth());
		// The canvas is as wide as the wider source and tall enough for both images plus the
		// strip.
		int height = source1.getHeight() + source2.getHeight() + qrCodeHeight;
		Bitmap result = Bitmap.createBitmap(width, height, Config.ARGB_8888);
		Canvas canvas = new Canvas(result);
		Paint paint = new Paint();
		paint.setColor(Color.BLACK);
		paint.setTextSize(DensityUtil.dip2px(15));
		canvas.drawColor(Color.WHITE);
		canvas.drawBitmap(source1, 0, 0, null);
		// Baseline sits 10dp into the strip (half of 20dp), 12dp from the left edge.
		canvas.drawText(longurl, DensityUtil.dip2px(12), source1.getHeight()
				+ DensityUtil.dip2px(20) / 2, paint);
		canvas.drawBitmap(source2, 0, source1.getHeight() + DensityUtil.dip2px(20), null);
		// Drawn at x = source1's width, which is past source1's right edge, so this text shows
		// only where source2 makes the canvas wider.
		canvas.drawText(price, source1.getWidth(), source1.getHeight() / 2 + DensityUtil.dip2px(5),
				paint);
		// Both inputs are recycled here, so callers must not draw or read them afterwards.
		source1.recycle();
		source2.recycle();
		return result;
	}

	public static Bitmap captureView(View v) {
		Bitmap bt;
		// A ListView only draws its visible rows, so it is captured row by row instead of from its
		// own drawing cache.
		if (v instanceof ListView) {
			bt = captureListView((ListView) v);
		} else {
			v.setDrawingCacheEnabled(true);
			v.buildDrawingCache();
			v.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_LOW);
			// The cache bitmap is owned by the view and released once caching is turned off on the
			// next line, so a mutable RGB_565 copy is taken first.
			bt = v.getDrawingCache().copy(Config.RGB_565, true);
			v.setDrawingCacheEnabled(false);
		}
		return bt;
	}

	private static Bitmap captureListView(ListView v) {
		// The cast requires the list's adapter to be a HeaderViewListAdapter; any other adapter
		// type throws ClassCastException here.
		HeaderViewListAdapter adapter = (HeaderViewListAdapter) v.getAdapter();
		int size = adapter.getCount();
		int h = 0;
		int w = 0;
		List<Bitmap> bitmaps = new ArrayList<Bitmap>();
		for (int i = 0; i < size; i++) {
			// Each row is built fresh with no recycled view and is never attached to the list, so
			// it has to be measured and laid out by hand before it can draw.
			View view = adapter.getView(i, null, v);
			// Width is fixed at the list's current width and height is unconstrained, so every row
			// takes its full natural height.
			view.measure(MeasureSpec.makeMeasureSpec(v.getWidth(), MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			w = view.getMeasuredWidth();
			view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
			view.setDrawingCacheEnabled(true);
			view.setDrawingCacheBackgroundColor(Color.TRANSPARENT);
			view.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_AUTO);
			view.buildDrawingCache();
			Bitmap dcBitmap = view.getDrawingCache().copy(Config.ARGB_8888, true);
			bitmaps.add(dcBitmap);
			// Heights are summed for the final bitmap; w keeps the width of the last row measured.
			// An empty adapter leaves w and h at 0, and createBitmap below then throws
			// IllegalArgumentException.
			h += view.getMeasuredHeight();
		}
		Bitmap bitmap = Bitmap.createBitmap(w, h, Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		// Light gray background shows through any transparent parts of the row images.
		canvas.drawColor(Color.rgb(244, 244, 244));
		int top = 0;
		Paint paint = new Paint();
		for (int i = 0; i < bitmaps.size(); i++) {
			Bitmap waterMark = bitmaps.get(i);
			canvas.drawBitmap(waterMark, 0, top, paint);
			top += waterMark.getHeight();
			// Each row copy is recycled once it has been painted, so only the combined bitmap
			// stays in memory.
			waterMark.recycle();
		}
		return bitmap;
	}

	public static GradientDrawable roundRectDrawable(String color, float radiusTopLeft,
			float radiusTopRight, float radiusBottomRight, float radiusBottomLeft) {
		// setCornerRadii needs eight values, an x and y radius per corner in the order top-left,
		// top-right, bottom-right, bottom-left; every radius goes through dipToPx.
		float[] r = new float[] { dipToPx(radiusTopLeft), dipToPx(radiusTopLeft),
				dipToPx(radiusTopRight), dipToPx(radiusTopRight), dipToPx(radiusBottomRight),
				dipToPx(radiusBottomRight), dipToPx(radiusBottomLeft), dipToPx(radiusBottomLeft) };
		GradientDrawable shape = new GradientDrawable();
		shape.setCornerRadii(r);
		shape.setColor(Color.parseColor(color));
		return shape;
	}

	public static int dipToPx(float dip) {
		// Uses the layout scale from initScreen instead of display density, e.g. scale 1.5 turns
		// 10 into 15; before initScreen scale is 0 and every result is 0.
		return Math.round(scale * dip);
	}

	public static GradientDrawable roundedSolidDrawable(String color, int radius) {
		GradientDrawable bgdMain = new GradientDrawable();
		// Unlike roundRectDrawable, the radius is applied as raw pixels without conversion.
		bgdMain.setCornerRadius(radius);
		bgdMain.setColor(Color.parseColor(color));
		return bgdMain;
	}

	public static StateListDrawable buildStateDrawable(String normalColor, String pressedColor,
			int radius) {
		GradientDrawable bgdMain = new GradientDrawable();
		bgdMain.setColor(Color.parseColor(normalColor));
		bgdMain.setCornerRadius(radius);
		GradientDrawable bgdPressed = new GradientDrawable();
		bgdPressed.setCornerRadius(radius);
		bgdPressed.setColor(Color.parseColor(pressedColor));
		StateListDrawable sld = new StateListDrawable();
		// StateListDrawable uses the first entry whose states all match, so order matters:
		// focused, selected and pressed-but-not-focused use normalColor, and the empty entry last
		// catches all other states with pressedColor.
		sld.addState(new int[] {
				android.R.attr.state_focused
		}, bgdMain);
		sld.addState(new int[] {
				android.R.attr.state_selected
		}, bgdMain);
		sld.addState(new int[] {
				android.R.attr.state_pressed, -android.R.attr.state_focused
		}, bgdMain);
		sld.addState(new int[] {}, bgdPressed);
		return sld;
	}

	public static String formatThousands(long count) {
		String result = count + "";
		// Counts up to exactly 1000 are returned unchanged as plain digits.
		if (count > 1000) {
			// Integer division truncates to tenths before rescaling, e.g. 1234 gives 12340 / 1000
			// = 12 and then 1.2; 1299 also gives 1.2, so there is no rounding up.
			long credit = (10 * count) / 1000;
			result = credit / 10.0 + "";
		}
		return result;
	}

	@SuppressLint("DefaultLocale")
	public static String formatTenThousands(long count) {
		String result = "";
		if (count > 9999) {
			// Counts above 9999 are expressed in units of ten thousand, e.g. 25000 becomes 2.5
			// before formatting.
			double credit = count / 10000.0;
			result = String.format("", credit);
		} else {
			result = String.format("", count);
		}
		return result;
	}

	public static String formatDurationSeconds(String seconds) {
		String result = "";
		// Throws NumberFormatException if the text is not a whole number.
		long longDuration = Long.parseLong(seconds);
		// Only the largest whole unit is kept: 3725 seconds gives 1 (hours), 150 gives 2
		// (minutes), 45 gives 45; 0 or a negative value leaves the empty result.
		if (longDuration >= 3600) {
			long time = longDuration / 3600;
			result = time + "";
		} else if (longDuration >= 60) {
			long time = longDuration / 60;
			result = time + "";
		} else if (longDuration > 0 && longDuration < 60) {
			result = longDuration + "";
		}
		return result;
	}

	public static String resolveVideoPath(Context context, String path) {
		// Paths not starting with "http" are returned unchanged.
		String result = path;
		if (path.startsWith("http")) {
			String url = String.format("", path);
			// The cache file name is the MD5 of the formatted URL, so the same URL always maps to
			// the same file under the external cache's video folder.
			String videoPath = String.format("%s/video/%s.mp4", context.getExternalCacheDir(),
					MD5.md5(url));
			if (!new File(videoPath).exists()) {
				// The download runs asynchronously and this call still returns the remote path;
				// only a later call made after the file exists returns the local copy.
				downloadFile(url, videoPath);
			} else {
				result = videoPath;
			}
		}
		return result;
	}

	public static String toJson(Object object) {
		// A new mapper is configured on every call: null fields and null map values are left out,
		// and null map keys are written through EmptyStringSerializer.
		ObjectMapper objectMapper = new ObjectMapper();
		objectMapper.configure(SerializationFeature.WRITE_NULL_MAP_VALUES, false);
		objectMapper.setSerializationInclusion(JsonInclude.Include.NON_NULL);
		objectMapper.getSerializerProvider().setNullKeySerializer(new EmptyStringSerializer());
		String str = "";
		try {
			// On a serialization error the exception is swallowed and an empty string is returned.
			str = objectMapper.writeValueAsString(object);
		} catch (JsonProcessingException e) {

		}
		return str;
	}

	// 计算字符串摘要的十六进制形式
	public static String hexDigest(String s) {
		// Lookup table for lowercase hex digits, indexed by a 4-bit value.
		char hexDigits[] = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd',
				'e', 'f' };
		try {
			// getBytes uses the platform default charset, so the digest depends on that charset
			// for non-ASCII text.
			byte[] btInput = s.getBytes();
			// 获得摘要算法的 MessageDigest 对象
			MessageDigest mdInst = MessageDigest.getInstance("");
			// 使用指定的字节更新摘要
			mdInst.update(btInput);
			// 获得摘要
			byte[] md = mdInst.digest();
			// 把摘要转换成十六进制的字符串形式
			int j = md.length;
			char str[] = new char[j * 2];
			int k = 0;
			for (int i = 0; i < j; i++) {
				byte byte0 = md[i];
				// The byte is widened to int with sign extension, but the shift and the & 0xf keep
				// only its bits 4 to 7; for the byte 0xFF this writes "ff", for 0x0A it writes
				// "0a".
				str[k++] = hexDigits[byte0 >>> 4 & 0xf];
				str[k++] = hexDigits[byte0 & 0xf];
			}
			return new String(str);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public static void showConfirmDialog(Context context, Object headline, Object positive,
			Object negative, Object content, BooleanCallback callback) {
		BrisaniaDialog dialog = new BrisaniaDialog(context);
		// The left button confirms and the right button cancels; both listeners get the dialog and
		// the same callback.
		dialog.getDialogView().getLeftBtn()
				.setOnClickListener(
						new ConfirmClickListener(dialog, callback));
		dialog.getDialogView().getRightBtn()
				.setOnClickListener(
						new CancelClickListener(dialog,
								callback));
		dialog.getDialogView().setHeadline(headline);
		dialog.getDialogView().setEditText(content);
		dialog.getDialogView().setBtnText(positive, negative);
		dialog.show();
	}

	public static void linkifyText(TextView view) {
		// Clearing the auto-link mask stops the TextView's built-in autolinking, so links come
		// only from the pattern handed to Linkify, filtered by NoopUrlFilter.
		view.setAutoLinkMask(0);
		Pattern pattern = Pattern.compile("");
		String scheme = "";
		Linkify.addLinks(view, pattern, scheme, null, new NoopUrlFilter());
	}

	public static void fitSize(SizeEntity size, ViewGroup.LayoutParams params, int padding) {
		int screenWidth = DensityUtil.getScreenWidth();
		// Starts from a square box as wide as the screen minus padding; that square is kept when
		// size is null or has a non-positive side.
		int newWidth = screenWidth - padding;
		int newHeight = newWidth;
		if (size != null && size.getHeight() > 0 && size.getWidth() > 0) {
			float ratio = size.getWidth() / size.getHeight();
			// Landscape or square shapes keep the full width and shrink the height, e.g. a 1040
			// width with a 2000x1000 size gives height 520; portrait shapes narrow the width by
			// ratio and leave the height at the full width.
			if (size.getWidth() >= size.getHeight()) {// 构图判断
				newHeight = (int) (newWidth / ratio);
			} else {
				newWidth = (int) (newWidth * ratio);
			}
		}
		params.width = newWidth;
		params.height = newHeight;
	}

	public static boolean copyExif(File dstFile, ExifInterface sfExif) {
		boolean result = false;
		// Returns false without touching anything when either argument is missing or the target is
		// not an existing regular file.
		if (sfExif == null || dstFile == null || !dstFile.isFile()) {
			return false;
		}
		try {
			// Opens the EXIF block of the destination file so the source tags can be written into
			// it.
			ExifInterface dfExif = new ExifInterface(dstFile.getAbsolutePath());
			// Each tag is copied only when the source has it, so tags absent from the source keep
			// the destination's existing value.
			if (sfExif.getAttribute("FNumber") != null) {
				dfExif.setAttribute("FNumber",
						sfExif.getAttribute("FNumber"));
			}
			if (sfExif.getAttribute(ExifInterface.TAG_IMAGE_WIDTH) != null) {
				dfExif.setAttribute(ExifInterface.TAG_IMAGE_WIDTH,
						sfExif.getAttribute(ExifInterface.TAG_IMAGE_WIDTH));
			}
			if (sfExif.getAttribute(ExifInterface.TAG_ISO_SPEED_RATINGS) != null) {
				dfExif.setAttribute(ExifInterface.TAG_ISO_SPEED_RATINGS,
						sfExif.getAttribute(ExifInterface.TAG_ISO_SPEED_RATINGS));
			}
			if (sfExif.getAttribute(ExifInterface.TAG_MAKE) != null) {
				dfExif.setAttribute(ExifInterface.TAG_MAKE,
						sfExif.getAttribute(ExifInterface.TAG_MAKE));
			}
			if (sfExif.getAttribute(ExifInterface.TAG_MODEL) != null) {
				dfExif.setAttribute(ExifInterface.TAG_MODEL,
						sfExif.getAttribute(ExifInterface.TAG_MODEL));
			}
			if (sfExif.getAttribute(ExifInterface.TAG_ORIENTATION) != null) {
				dfExif.setAttribute(ExifInterface.TAG_ORIENTATION,
						sfExif.getAttribute(ExifInterface.TAG_ORIENTATION));
			}
			if (sfExif.getAttribute(ExifInterface.TAG_WHITE_BALANCE) != null) {
				dfExif.setAttribute(ExifInterface.TAG_WHITE_BALANCE,
						sfExif.getAttribute(ExifInterface.TAG_WHITE_BALANCE));
			}
			if (sfExif.getAttribute(ExifInterface.TAG_GPS_DATESTAMP) != null) {
				dfExif.setAttribute(ExifInterface.TAG_GPS_DATESTAMP,
						sfExif.getAttribute(ExifInterface.TAG_GPS_DATESTAMP));
			}
			if (sfExif.getAttribute(ExifInterface.TAG_GPS_LATITUDE) != null) {
				dfExif.setAttribute(ExifInterface.TAG_GPS_LATITUDE,
						sfExif.getAttribute(ExifInterface.TAG_GPS_LATITUDE));
			}
			if (sfExif.getAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF) != null) {
				dfExif.setAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF,
						sfExif.getAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF));
			}
			if (sfExif.getAttribute(ExifInterface.TAG_GPS_LONGITUDE) != null) {
				dfExif.setAttribute(ExifInterface.TAG_GPS_LONGITUDE,
						sfExif.getAttribute(ExifInterface.TAG_GPS_LONGITUDE));
			}
			if (sfExif.getAttribute(ExifInterface.TAG_IMAGE_LENGTH) != null) {
				dfExif.setAttribute(ExifInterface.TAG_IMAGE_LENGTH,
						sfExif.getAttribute(ExifInterface.TAG_IMAGE_LENGTH));
			}
			if (sfExif.getAttribute(ExifInterface.TAG_GPS_PROCESSING_METHOD) != null) {
				dfExif.setAttribute(ExifInterface.TAG_GPS_PROCESSING_METHOD,
						sfExif.getAttribute(ExifInterface.TAG_GPS_PROCESSING_METHOD));
			}
			if (sfExif.getAttribute(ExifInterface.TAG_GPS_LATITUDE_REF) != null) {
				dfExif.setAttribute(ExifInterface.TAG_GPS_LATITUDE_REF,
						sfExif.getAttribute(ExifInterface.TAG_GPS_LATITUDE_REF));
			}
			if (sfExif.getAttribute(ExifInterface.TAG_GPS_ALTITUDE_REF) != null) {
				dfExif.setAttribute(ExifInterface.TAG_GPS_ALTITUDE_REF,
						sfExif.getAttribute(ExifInterface.TAG_GPS_ALTITUDE_REF));
			}
			if (sfExif.getAttribute(ExifInterface.TAG_GPS_ALTITUDE) != null) {
				dfExif.setAttribute(ExifInterface.TAG_GPS_ALTITUDE,
						sfExif.getAttribute(ExifInterface.TAG_GPS_ALTITUDE));
			}
			if (sfExif.getAttribute(ExifInterface.TAG_FOCAL_LENGTH) != null) {
				dfExif.setAttribute(ExifInterface.TAG_FOCAL_LENGTH,
						sfExif.getAttribute(ExifInterface.TAG_FOCAL_LENGTH));
			}
			if (sfExif.getAttribute(ExifInterface.TAG_FLASH) != null) {
				dfExif.setAttribute(ExifInterface.TAG_FLASH,
						sfExif.getAttribute(ExifInterface.TAG_FLASH));
			}
			if (sfExif.getAttribute(ExifInterface.TAG_EXPOSURE_TIME) != null) {
				dfExif.setAttribute(ExifInterface.TAG_EXPOSURE_TIME,
						sfExif.getAttribute(ExifInterface.TAG_EXPOSURE_TIME));
			}
			if (sfExif.getAttribute(ExifInterface.TAG_DATETIME) != null) {
				dfExif.setAttribute(ExifInterface.TAG_DATETIME,
						sfExif.getAttribute(ExifInterface.TAG_DATETIME));
			}
			// Nothing reaches the file until saveAttributes rewrites it; an IOException there or
			// earlier is swallowed and the method returns false.
			dfExif.saveAttributes();
			result = true;
		} catch (IOException e) {
		}
		return result;
	}

	public static void fitSizeCompact(SizeEntity size, ViewGroup.LayoutParams params, int padding) {
		int screenWidth = DensityUtil.getScreenWidth();
		int newWidth = screenWidth - padding;
		int newHeight = newWidth;
		if (size != null && size.getHeight() > 0 && size.getWidth() > 0) {
			float ratio = size.getWidth() / size.getHeight();
			// Unlike fitSize, the width always stays at screen width minus padding and only the
			// height follows the aspect ratio, whatever the orientation.
			newHeight = (int) (newWidth / ratio);
		}
		params.width = newWidth;
		params.height = newHeight;
	}

	public static DisplayMetrics getDisplayMetrics(Activity activity) {
		DisplayMetrics metric = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(metric);
		return metric;
	}

	public static void compressImage(String orig, String newPath) {
		File file = new File(orig);
		// A missing source file makes the whole method a no-op: no output file is written.
		boolean exist = file.exists();
		if (exist) {
			Bitmap bitmap = null;
			BitmapFactory.Options opts = new BitmapFactory.Options();
			// With inJustDecodeBounds the decoder only reads the image size into outWidth and
			// outHeight and allocates no pixels.
			opts.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(orig, opts);
			int oriWidth = opts.outWidth;
			int oriHeight = opts.outHeight;
			int limitWidth = 0;
			int limitHeight = 0;
			// Portrait images are limited to 720x1280; landscape and square ones to 1280x720.
			if (oriWidth < oriHeight) {
				// 竖屏
				limitWidth = 720;
				limitHeight = 1280;
			} else {
				// 横屏
				limitWidth = 1280;
				limitHeight = 720;
			}
			// Integer division picks the sample size: a 3000x4000 portrait image gives 3000 / 720
			// = 4 and 4000 / 1280 = 3, so the larger factor 4 is used and decoding yields about
			// 750x1000. Images inside the limits keep a factor of 1.
			int ratioWidth = oriWidth / limitWidth;
			int ratioHeight = oriHeight / limitHeight;
			int dimension = 1;
			if (ratioWidth >= ratioHeight && ratioWidth >= 1) {
				dimension = ratioWidth;
			} else if (ratioHeight >= ratioWidth && ratioHeight >= 1) {
				dimension = ratioHeight;
			}
			opts.inJustDecodeBounds = false;
			opts.inSampleSize = dimension;
			opts.inPurgeable = true;
			opts.inInputShareable = true;
			opts.inTempStorage = new byte[16 * 1024];
			// Second pass decodes the real pixels at the chosen sample size.
			bitmap = BitmapFactory.decodeFile(orig, opts);
			ExifInterface sfExif = null;
			try {
				// EXIF is read from the original before writing, since Bitmap.compress carries
				// none of the source's tags into the new JPEG.
				sfExif = new ExifInterface(orig);
			} catch (Exception e) {
				e.printStackTrace();
			}
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			File afile = new File(newPath);
			// Quality 90 JPEG is built in memory first and then written to newPath in one go.
			bitmap.compress(CompressFormat.JPEG, 90, baos);
			try {
				baos.flush();
				baos.close();
				byte[] byteArray = baos.toByteArray();
				FileOutputStream fos = new FileOutputStream(afile);
				fos.write(byteArray);
				fos.flush();
				fos.close();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				// Recycled in finally so the decoded pixels are freed even if writing the file
				// fails.
				bitmap.recycle();
			}
			if (sfExif != null) {
				// Restores orientation, camera and GPS tags on the new file after it has been
				// fully written and closed.
				copyExif(afile, sfExif);
			}
		}
	}

	/**
	 * Copies a file byte for byte, making the target's folder first. A failure is only logged.
	 */
	public static void copyFile(String src, String dest) {
		File target = new File(dest);
		// The target's parent folders are created first because FileOutputStream fails when the
		// folder does not exist.
		target.getParentFile().mkdirs();
		try (java.io.FileInputStream in = new java.io.FileInputStream(src);
				FileOutputStream out = new FileOutputStream(target)) {
			byte[] buffer = new byte[8192];
			int n;
			// read returns -1 at end of stream, which ends the loop; try-with-resources closes
			// both streams even after an error.
			while ((n = in.read(buffer)) > 0) {
				out.write(buffer, 0, n);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Metres between two points given as longitude and latitude in degrees (great circle).
	 */
	public static double getDistance(float lng1, float lat1, float lng2, float lat2) {
		// Haversine formula with an earth radius of 6371000 metres: two points one degree of
		// latitude apart on the same meridian give dLat of about 0.01745 rad and a result of about
		// 111195 metres.
		double dLat = Math.toRadians(lat2 - lat1);
		double dLng = Math.toRadians(lng2 - lng1);
		double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
				* Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
		return 2 * 6371000 * Math.asin(Math.sqrt(a));
	}

	/**
	 * A distance in metres: "850m" below a kilometre, else "1.2km".
	 */
	public static String formatDistance(long metres) {
		if (metres < 1000) {
			return metres + "m";
		}
		// One decimal with DecimalFormat's default half-even rounding: 1234 gives "1.2km" and 1250
		// (exactly 1.25) also gives "1.2km".
		return new DecimalFormat("0.0").format(metres / 1000.0) + "km";
	}

	public static boolean matchesFormat(String text) {
		// Null or empty text returns false before the regular expression is tried.
		return !TextUtils.isEmpty(text) && text.matches("");
	}

	// 从录音设备读取一次缓冲区数据
	public static boolean readAudio() {
		byte[] buffer = new byte[bufferSize];
		// Each call starts the shared recorder, blocks until one buffer has been read, then stops
		// it again.
		audioRecord.startRecording();
		int read = audioRecord.read(buffer, 0, bufferSize);
		audioRecord.stop();
		// read returns a negative error code on failure, so true means at least one byte of audio
		// arrived.
		return read > 0;
	}

	public static void showMessage(Context context, String content) {
		// The first callback is ActivityFinisher and the second is CancelCallback, both built with
		// the same context.
		DialogUtil
				.showDialogWithTitleAndCallbacks(
						context,
						"",
						String.format(
								"",
								content),
						"", "", new ActivityFinisher(context),
						new CancelCallback(context));
	}

	private static void downloadFile(String url, String target) {
		RequestParams params = new RequestParams(url);
		// Auto resume lets xUtils continue a partly downloaded file instead of starting over;
		// FileCallback receives the result.
		params.setAutoResume(true);
		params.setSaveFilePath(target);
		x.http().get(params, new FileCallback());
	}

	@SuppressLint("SimpleDateFormat")
	public static String saveBitmap(Bitmap bitmap) {
		String filename = null;
		// Images go into a myImg folder in external storage, created on demand, with a name built
		// from the current time.
		String filePath = Environment.getExternalStorageDirectory().getPath() + "/myImg/";
		try {
			filename = filePath
					+ new SimpleDateFormat("").format(new Date(System.currentTimeMillis()))
					+ ".png";
			File path = new File(filePath);
			if (!path.exists()) {
				path.mkdirs();
			}
			File file = new File(filename);
			if (!file.exists()) {
				file.createNewFile();
			}
			FileOutputStream fos = new FileOutputStream(file);
			// PNG is lossless, so the quality argument of 100 has no effect on the output.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
			fos.flush();
			fos.close();
		} catch (IOException e) {
			e.printStackTrace();
			// On any I/O failure the caller gets null instead of a path.
			filename = null;
		}
		return filename;
	}

	// 去除字符串中的HTML转义字符
	public static String unescapeHtml(String html) {
		String result = "";
		// Null input becomes an empty string instead of throwing.
		if (html == null) {
			result = "";
		} else {
			result = unescapeHtmlChars(html);
		}
		return result;
	}

	/**
	 * NOTE: this is very rough and dirty html unescaping.
	 */
	private static String unescapeHtmlChars(String source) {
		// replaceAll takes a regular expression, but none of these entity strings contain regex
		// special characters, so each is matched literally; &middot; is removed outright and <br>
		// becomes a newline.
		String escaped = source.replaceAll("&amp;", "&");
		escaped = escaped.replaceAll("&lt;", "<");
		escaped = escaped.replaceAll("&gt;", ">");
		escaped = escaped.replaceAll("<br>", "\n");
		escaped = escaped.replaceAll("&quot;", "\"");
		escaped = escaped.replaceAll("&nbsp;", " ");
		escaped = escaped.replaceAll("&acute;", "'");
		escaped = escaped.replaceAll("&middot;", "");
		return escaped;
	}

	/*************************************************** javascript 注入脚本 ******************************************/
	/**
	 * 给图片设置点击事件和宽度
	 */
	public static String imageScript =
	// 处理所有的img标签
			"function setImage(){" +
					"    var imgs = document.getElementsByTagName(\"img\");" +
					"    for (var i=0;i<imgs.length;i++){" +
					"        var src = imgs[i].src;" +
					"        imgs[i].setAttribute(\"onClick\",\"imageClick(src)\");" +
					"        imgs[i].setAttribute(\"width\",\"100%\");" +
					"        imgs[i].removeAttribute(\"height\");" +
					"    }" +
					"    document.location = imageurls;" +
					"}" +
					"function imageClick(imagesrc){" +
					"    var url=\"imageClick:\"+imagesrc;" +
					"    document.location = url;" +
					"}";
	/**
	 * Clicking any element with class jscall loads its data attribute in a throwaway iframe, which
	 * issues a navigation request the host can observe without leaving the current page.
	 */
	public static String linkScript =
	// 为所有jscall元素绑定点击事件
			"function execute(url) {" +
					"    var iframe = document.createElement(\"IFRAME\");" +
					"    iframe.setAttribute(\"src\", url);" +
					"    document.documentElement.appendChild(iframe);" +
					"    iframe.parentNode.removeChild(iframe);" +
					"    iframe = null;" +
					"}" +
					"var array = document.getElementsByClassName(\"jscall\");" +
					"for (var i = 0; i < array.length; i++) {" +
					"    array[i].onclick = function () {" +
					"        execute(this.getAttribute(\"data\"));" +
					"    };" +
					"}";

	public static Bitmap captureWindow(Activity activity) {
		View view = activity.getWindow().getDecorView();
		// Captures the whole decor view through its drawing cache; the copy is taken before
		// caching is turned off, which releases the cache.
		view.setDrawingCacheEnabled(true);
		view.buildDrawingCache();
		view.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_LOW);
		Bitmap b = view.getDrawingCache().copy(Config.RGB_565, true);
		view.setDrawingCacheEnabled(false);
		Rect frame = new Rect();
		int statusBarHeight = 0;
		// The top of the visible display frame equals the status bar height, so the crop below
		// starts just under it.
		view.getWindowVisibleDisplayFrame(frame);
		statusBarHeight = frame.top;
		// The crop is as wide as the display and as tall as the display minus the status bar.
		return Bitmap.createBitmap(b, 0, statusBarHeight, activity.getWindowManager()
				.getDefaultDisplay().getWidth(), activity.getWindowManager().getDefaultDisplay()
				.getHeight()
				- statusBarHeight);
	}

	public static Bitmap createQrCode(String text) {
		Bitmap bmap = null;
		com.google.zxing.MultiFormatWriter writer = new com.google.zxing.MultiFormatWriter();
		com.google.zxing.common.BitMatrix matrix = null;
		try {
			// Encodes a 100dp square QR matrix; a WriterException is printed and null is returned.
			matrix = writer.encode(text, BarcodeFormat.QR_CODE,
					DensityUtil.dip2px(100), DensityUtil.dip2px(100));
		} catch (WriterException e) {
			e.printStackTrace();
			return null;
		}
		int width = matrix.getWidth();
		int height = matrix.getHeight();
		int[] pix = new int[width * height];
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				if (matrix.get(x, y)) {
					// Only set modules are filled with opaque black; all other pixels keep the
					// array's default 0, which is fully transparent.
					pix[y * width + x] = 0xff000000;
				}
			}
		}
		bmap = Bitmap.createBitmap(width, height, Config.ARGB_8888);
		bmap.setPixels(pix, 0, width, 0, 0, width, height);
		return bmap;
	}

	@TargetApi(11)
	public static void copyToClipboard(Context context, String string) {
		ClipboardManager clipboard = (ClipboardManager) context
				.getSystemService(Context.CLIPBOARD_SERVICE);
		// Leading and trailing whitespace is trimmed before the text goes to the clipboard.
		clipboard.setText(string.trim());
	}

	public static String getVersionName(Context context) {
		String versionName = null;
		try {
			// Any failure, including a package lookup error, is printed and null is returned.
			versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return versionName;
	}

	public static Bitmap stackBitmapsCompact(Bitmap source1, Bitmap source2, String price,
			String longurl) {
		int width = Math.max(source1.getWidth(), source2.getWidth());
		// No strip between the images here, unlike stackBitmaps: source2 starts directly under
		// source1.
		int height = source1.getHeight() + source2.getHeight();
		Bitmap result = Bitmap.createBitmap(width, height, Config.ARGB_8888);
		Canvas canvas = new Canvas(result);
		canvas.drawColor(Color.WHITE);
		canvas.drawBitmap(source1, 0, 0, null);
		canvas.drawBitmap(source2, 0, source1.getHeight(), null);
		Paint paint = new Paint();
		paint.setColor(Color.BLACK);
		paint.setTextSize(DensityUtil.dip2px(15));
		canvas.drawText(price, source1.getWidth(), source1.getHeight() / 2 + DensityUtil.dip2px(5),
				paint);
		// The URL text starts at half the screen width minus 145dp, with its baseline 55dp below
		// source1, so it lies over the top of source2.
		canvas.drawText(longurl,
				DensityUtil.getScreenWidth() / 2 - DensityUtil.dip2px(145) , source1.getHeight()
						+ DensityUtil.dip2px(55), paint);
		// Both inputs are recycled, so callers must not use them after this call.
		source1.recycle();
		source2.recycle();
		return result;
	}

	public static void initScreen(Activity activity) {
		currentActivity = activity;
		// Records the calling thread and creates the shared handler on it; new Handler() needs
		// that thread to have a Looper, as the main thread does.
		threadId = Thread.currentThread().getId();
		handler = new Handler();
		DisplayMetrics metric = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(metric);
		screenWidth = metric.widthPixels;
		screenHeight = metric.heightPixels;
		density = metric.density;
		densityDpi = metric.densityDpi;
		scaledDensity = metric.scaledDensity;
		// A square screen counts as landscape because only a strictly taller height gives
		// portrait.
		orientation = screenHeight > screenWidth ? Configuration.ORIENTATION_PORTRAIT
				: Configuration.ORIENTATION_LANDSCAPE;
		// Scale is the smaller of screen height / 1280 and screen width / 720, e.g. 1080x1920
		// gives min(1.5, 1.5) = 1.5 and 1080x2340 gives min(1.83, 1.5) = 1.5.
		float ratioWidth = 1f * screenHeight / 1280;
		float ratioHeight = 1f * screenWidth / 720;
		scale = Math.min(ratioWidth, ratioHeight);
		// A zero result, which would happen if the metrics report no size, is replaced by 1 so
		// dipToPx and the scaleBy methods do not collapse to 0.
		scale = scale == 0 ? 1 : scale;
	}

}
