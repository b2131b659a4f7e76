/*
 * Builds share content for WeChat, QQ and Weibo from either a captured view or a web link, then
 * hands it to each SDK. View shares capture contentView, make a second bitmap from imageUrl with
 * createQrCode, and merge the two with one of the stackBitmaps helpers. Link shares attach either
 * a captured window or a remotely loaded thumbnail. In the remote case an image-loading listener
 * sends the request after this method returns. The three SDK handles are static, created lazily on
 * first use and then reused. They are package-visible because the posted tasks and the loader
 * listeners read them later.
 */
package com.brisania.fish.notify;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.brisania.fish.BrisaniaApplication;
import com.brisania.fish.R;
import com.brisania.fish.activity.BrisaniaBaseActivity;
import com.brisania.fish.helper.BrisaniaHelper;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.utils.Utility;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.open.utils.ThreadManager;
import com.tencent.tauth.Tencent;

import java.io.File;

public class ShareHelper {
	/**
	 * Created on the first WeChat share and then reused. WxShareImageListener sends through it, so
	 * it must be set before a thumbnail load starts.
	 */
	static IWXAPI wxApi;
	/**
	 * Created on the first Weibo share and reused. WeiboShareImageListener sends through it after
	 * an async load.
	 */
	static IWeiboShareAPI weiboApi;
	/**
	 * Created on the first QQ share. The posted QQShareTask and QZoneShareTask call shareToQQ on
	 * it later, on the main handler.
	 */
	static Tencent tencent;
	/**
	 * One loader shared by the link-share paths that fetch a thumbnail asynchronously.
	 */
	private static ImageLoader imageLoader = ImageLoader.getInstance();
	
	/**
	 * Sends a bitmap as a WeChat image message to the given scene, or shows a toast and returns
	 * early if WeChat is not installed. The resampled bitmap and its thumbnail are both recycled
	 * before returning, so a caller must not reuse the value this method resamples.
	 */
	private static void shareBitmapToWx(Context context, Bitmap imageBitmap, int scene) {
		if (wxApi == null) {
			wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID", false);
		}
		if (!wxApi.isWXAppInstalled()) {
			ToastUtil.showInfoToast(context, "您还没有安装微信！");
			return;
		}
		// Registration happens after the install check, so nothing is registered when the app is
		// missing.
		wxApi.registerApp("YOUR_WX_APP_ID");
		// 初始化 WXImageObject 和 WXMediaMessage 对象
		imageBitmap = BrisaniaHelper.resampleBitmap(imageBitmap, 2);
		// imageBitmap now holds what resampleBitmap returned, so the image object and the recycle
		// at the end both use that bitmap.
		WXImageObject imgObj = new WXImageObject(imageBitmap);
		WXMediaMessage msg = new WXMediaMessage();
		msg.mediaObject = imgObj;
		// 设置缩略图
		Bitmap thumb = Bitmap.createScaledBitmap(imageBitmap, 100, 100, true);
		// Fixed 100x100 target, so a non-square image is stretched, not cropped.
		msg.setThumbImage(thumb);
		// 构造一个 Req
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		// The tag is the type plus the millisecond clock. At 12345 ms it is "img12345", so
		// requests differ unless two land in the same millisecond.
		req.transaction = buildTransaction("img");
		req.message = msg;
		req.scene = scene;
		wxApi.sendReq(req);
		// Recycled only after sendReq, once the message has been built from these bitmaps.
		imageBitmap.recycle();
		thumb.recycle();
	}
	
	/**
	 * Shares a composite image of contentView to QQ through a local file. The composite is saved,
	 * its path goes into the bundle, and the shareToQQ call is posted to the main handler as a
	 * QQShareTask.
	 */
	public static void shareViewToQQ(Context context, View contentView, String imageUrl, String summary, String itemTitle) {
        if (tencent == null) {
        	tencent = Tencent.createInstance("YOUR_QQ_APP_ID", context);
        }
        final Bundle bundle = new Bundle();
        bundle.putString("appName", context.getResources().getString(R.string.app_name));
        // cflag and req_type are passed to the SDK as given. This image share uses req_type 5, and
        // the link share below uses 1.
        bundle.putInt("cflag", 2);
        bundle.putInt("req_type", 5);
        Bitmap viewBitmap = BrisaniaHelper.captureView(contentView);
	    Bitmap itemBitmap = BrisaniaHelper.createQrCode(imageUrl);
	    Bitmap composeBitmap = null;
	    // ListView content gets the compact stacking layout, and every other view uses
	    // stackBitmaps.
	    if (contentView instanceof ListView) {
	    	composeBitmap = BrisaniaHelper.stackBitmapsCompact(itemBitmap, viewBitmap, summary, itemTitle);
	    } else {
	    	composeBitmap = BrisaniaHelper.stackBitmaps(itemBitmap, viewBitmap, summary, itemTitle);
	    }
	    final String path = BrisaniaHelper.saveBitmap(composeBitmap);
        bundle.putString("imageLocalUrl", path);
        // Recycling before the post is possible because only the saved file path travels in the
        // bundle.
        composeBitmap.recycle();
        // Posting defers shareToQQ to the main thread, so this method returns before the share
        // starts.
        ThreadManager.getMainHandler().post(new QQShareTask(context, bundle));
	}
	
	/**
	 * Builds the same composite as the QQ path and sends it as a WeChat image to the given scene.
	 */
	public static void shareViewToWx(Context context, View contentView, String imageUrl, String summary, String itemTitle, int scene) {
        Bitmap viewBitmap = BrisaniaHelper.captureView(contentView);
        Bitmap itemBitmap = BrisaniaHelper.createQrCode(imageUrl);
        Bitmap composeBitmap = null;
        if (contentView instanceof ListView) {
        	composeBitmap = BrisaniaHelper.stackBitmapsCompact(itemBitmap, viewBitmap, summary, itemTitle);
        } else {
        	composeBitmap = BrisaniaHelper.stackBitmaps(itemBitmap, viewBitmap, summary, itemTitle);
        }
        // The composite is resampled with factor 2 here and again inside shareBitmapToWx.
        composeBitmap = BrisaniaHelper.resampleBitmap(composeBitmap, 2);
        // This method never recycles composeBitmap itself. shareBitmapToWx recycles the bitmap it
        // resamples from this one.
        shareBitmapToWx(context, composeBitmap, scene);
	}
	
	/**
	 * Shares a link with title and summary to QQ through a QZoneShareTask. It attaches either a
	 * captured window saved to a file or a remote thumbnail URL.
	 */
	public static void shareWebpageToQQ(Context context, String title, String shareContent, String webUrl,
			String imageUrl, boolean withImageLocal) {
	    String summary = buildShareSummary(shareContent);
	    // Appends a size suffix, so "a/b" becomes "a/b/600x600". A null imageUrl gives
	    // "null/600x600", so the result is never null or empty.
	    String imageThumbUrl = String.format("%s%s", imageUrl, "/600x600");
        if (tencent == null) {
        	tencent = Tencent.createInstance("YOUR_QQ_APP_ID", context);
        }
        final Bundle params = new Bundle();
        params.putString("title", title);
        params.putString("targetUrl", webUrl);
        params.putString("summary", summary);
        // Since imageThumbUrl always carries the suffix, withImageLocal alone picks the branch in
        // practice.
        if (withImageLocal || (imageThumbUrl == null || imageThumbUrl.length() <= 0)) {
            // The local image path casts context, so callers must pass a BrisaniaBaseActivity.
            Bitmap shareBitmap = BrisaniaHelper.captureWindow((BrisaniaBaseActivity) context);
            final String path = BrisaniaHelper.saveBitmap(shareBitmap);
            params.putString("imageLocalUrl", path);
            shareBitmap.recycle();
        } else {
            // Remote case: the SDK receives the suffixed URL and nothing is captured or saved.
            params.putString("imageUrl", imageThumbUrl);
        }
        params.putString("appName", context.getResources().getString(R.string.app_name));
        params.putInt("cflag", 2);
        params.putInt("req_type", 1);
        // Posted so the share call runs on the main handler after this method returns.
        ThreadManager.getMainHandler().post(new QZoneShareTask(context, params));
	}
	
	/**
	 * Shares a link to WeChat. With a local image it sends immediately; otherwise it starts an
	 * async thumbnail load and WxShareImageListener sends once the load ends, whether it succeeds,
	 * fails or is cancelled.
	 */
	public static void shareWebpageToWx(Context context, String title, String shareContent, String webUrl,
			String imageUrl, boolean withImageLocal, int scene) {
	    String summary = buildShareSummary(shareContent);
	    String imageThumbUrl = String.format("%s%s", imageUrl, "/600x600");
		if (wxApi == null) {
			wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID", false);
		}
		// Returns before any message or listener is built when WeChat is missing.
		if (!wxApi.isWXAppInstalled()) {
			ToastUtil.showInfoToast(context, "您还没有安装微信！");
			return;
		}
		wxApi.registerApp("YOUR_WX_APP_ID");
		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = webUrl;
		WXMediaMessage msg = new WXMediaMessage(webpage);
		msg.title = title;
		// summary comes from buildShareSummary, so it is at most 1024 characters.
		msg.description = summary;
		if (withImageLocal || imageThumbUrl == null || imageThumbUrl.length() <= 0) {
	        // The local branch casts context, so this path needs a BrisaniaBaseActivity. Only a
	        // 100x100 thumbnail of the capture is attached to the message.
	        Bitmap shareBitmap =  BrisaniaHelper.captureWindow((BrisaniaBaseActivity) context);
	        Bitmap thumb = Bitmap.createScaledBitmap(shareBitmap, 100, 100, true);
	        msg.setThumbImage(thumb);
	        // 构造一个 Req
	        SendMessageToWX.Req req = new SendMessageToWX.Req();
	        req.transaction = buildTransaction("webpage");
	        req.message = msg;
	        req.scene = scene;
	        wxApi.sendReq(req);
	        shareBitmap.recycle();
            thumb.recycle();
		} else {
		    // Returns at once. wxApi was set earlier in this method, and the listener relies on
		    // that when it sends.
		    imageLoader.loadImage(imageThumbUrl, BrisaniaApplication.getSampleOptions(), new WxShareImageListener(context, msg, scene));
		}
	}
	
	/**
	 * Returns type followed by the current millisecond count, so "webpage" at 12345 ms gives
	 * "webpage12345" and a null type gives "12345". It is package-visible so WxShareImageListener
	 * can tag its requests the same way.
	 */
	static String buildTransaction(final String type) {
		return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
	}
	
	/**
	 * Shares the composite view image to Weibo inside a webpage object whose link is imageUrl,
	 * using the app name as both title and description.
	 */
	public static void shareViewToWeibo(Context context, View contentView, String imageUrl, String summary, String itemTitle) {
		if (weiboApi == null) {
			weiboApi = WeiboShareSDK.createWeiboAPI(context, "YOUR_WEIBO_APP_KEY");
		}
        // Unlike the WeChat paths, registration runs before the install check.
        weiboApi.registerApp();
		if (!weiboApi.isWeiboAppInstalled()) {
			ToastUtil.showInfoToast(context, "您还没有安装微博！");
			return;
		}
		// Clients that fail the API-support check get a toast and nothing is sent.
		if (weiboApi.isWeiboAppSupportAPI()) {
			WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
			String shareText = context.getResources().getString(R.string.app_name);
			WebpageObject webObject = new WebpageObject();
            webObject.description = shareText;
            webObject.identify = Utility.generateGUID();
            webObject.title = shareText;
            // The link is imageUrl, the same string the code bitmap beside the view is built from.
            webObject.actionUrl = imageUrl;
            Bitmap viewBitmap = BrisaniaHelper.captureView(contentView);
            Bitmap itemBitmap = BrisaniaHelper.createQrCode(imageUrl);
            Bitmap composeBitmap = null;
            if (contentView instanceof ListView) {
            	composeBitmap = BrisaniaHelper.stackBitmapsCompact(itemBitmap, viewBitmap, summary, itemTitle);
            } else {
            	composeBitmap = BrisaniaHelper.stackBitmaps(itemBitmap, viewBitmap, summary, itemTitle);
            }
            ImageObject imgObject = new ImageObject();
            imgObject.setImageObject(composeBitmap);
            // The composite serves as both the full image object and the source of the 100x100
            // webpage thumbnail.
            Bitmap thumb = Bitmap.createScaledBitmap(composeBitmap, 100, 100, true);
            webObject.setThumbImage(thumb);
            weiboMessage.imageObject = imgObject;
            weiboMessage.mediaObject = webObject;
            SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
            request.transaction = String.valueOf(System.currentTimeMillis());
            request.multiMessage = weiboMessage;
            // Context must be a BrisaniaBaseActivity.
            weiboApi.sendRequest((BrisaniaBaseActivity) context, request);
            // Both bitmaps are recycled only after sendRequest, since the image object and
            // thumbnail were built from them.
            composeBitmap.recycle();
            thumb.recycle();
		} else {
			ToastUtil.showInfoToast(context, "微博客户端不支持SDK分享或微博客户端是非官方版本");
		}
	}
	
	/**
	 * Shares a link to Weibo with the summary as both text and description. Local-image mode sends
	 * at once; otherwise WeiboShareImageListener adds the image and thumbnail and sends after the
	 * load ends.
	 */
	public static void shareWebpageToWeibo(Context context, String title, String shareContent,
			String webUrl, String imageUrl, boolean withImageLocal) {
	    String summary = buildShareSummary(shareContent);
	    String imageThumbUrl = String.format("%s%s", imageUrl, "/600x600");
		if (weiboApi == null) {
			weiboApi = WeiboShareSDK.createWeiboAPI(context, "YOUR_WEIBO_APP_KEY");
		}
        weiboApi.registerApp();
		if (!weiboApi.isWeiboAppInstalled()) {
			ToastUtil.showInfoToast(context, "您还没有安装微博！");
			return;
		}
		if (weiboApi.isWeiboAppSupportAPI()) {
			WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
			TextObject textObject = new TextObject();
			textObject.text = summary;
			weiboMessage.textObject = textObject;
			WebpageObject webObject = new WebpageObject();
            webObject.description = summary;
            webObject.identify = Utility.generateGUID();
            webObject.title = title;
            webObject.actionUrl = webUrl;
            webObject.defaultText = title;
            // As in the other link shares, imageThumbUrl is never null or empty, so withImageLocal
            // decides.
            if (withImageLocal || (imageThumbUrl == null || imageThumbUrl.length() <= 0)) {
                Bitmap shareBitmap =  BrisaniaHelper.captureWindow((BrisaniaBaseActivity) context);
                ImageObject imgObject = new ImageObject();
                imgObject.setImageObject(shareBitmap);
                weiboMessage.imageObject = imgObject;
                Bitmap thumb = Bitmap.createScaledBitmap(shareBitmap, 100, 100, true);
                webObject.setThumbImage(thumb);
                // mediaObject is attached only once its thumbnail exists, either here or in the
                // listener.
                weiboMessage.mediaObject = webObject;
                SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
                request.transaction = String.valueOf(System.currentTimeMillis());
                request.multiMessage = weiboMessage;
                weiboApi.sendRequest((BrisaniaBaseActivity) context, request);
                shareBitmap.recycle();
                thumb.recycle();
            } else {
                // The listener receives weiboMessage with only textObject set; it sets imageObject
                // and mediaObject itself before sending.
                imageLoader.loadImage(imageThumbUrl, BrisaniaApplication.getSampleOptions(), new WeiboShareImageListener(context, weiboMessage, webObject));
            }
		} else {
			ToastUtil.showInfoToast(context, "微博客户端不支持SDK分享或微博客户端是非官方版本");
		}
	}
	
    /**
     * Converts HTML to plain text. An empty result becomes a fixed invitation message; otherwise
     * leftover entities are unescaped. The result is then capped at 1024 characters, so a
     * 1500-character text keeps its first 1024.
     */
    private static String buildShareSummary(String shareContent) {
        String summary = Html.fromHtml(shareContent).toString();
        if (TextUtils.isEmpty(summary)) {
            summary = "我正在使用渔吧，快来一起钓鱼吧！";
        } else {
            summary = BrisaniaHelper.unescapeHtml(summary);
        }
        if (summary.length() > 1024) {
            summary = summary.substring(0, 1024);
        }
        return summary;
    }
	
	/**
	 * Tries to open WeChat's image-share screen directly with an ACTION_SEND intent carrying the
	 * saved composite as a file Uri. If starting the activity throws, it falls back to
	 * shareBitmapToWx with scene 0.
	 */
	public static void shareImageViaIntent(Context context, View contentView, String imageUrl, String summary, String itemTitle) {
	    Intent wxIntent = new Intent();
	    wxIntent.setComponent(new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI")); //微信分享图片的组件名
	    wxIntent.setAction(Intent.ACTION_SEND);
	    wxIntent.setType("image/*");
        Bitmap viewBitmap = BrisaniaHelper.captureView(contentView);
        Bitmap itemBitmap = BrisaniaHelper.createQrCode(imageUrl);
        Bitmap composeBitmap = null;
        if (contentView instanceof ListView) {
            composeBitmap = BrisaniaHelper.stackBitmapsCompact(itemBitmap, viewBitmap, summary, itemTitle);
        } else {
            composeBitmap = BrisaniaHelper.stackBitmaps(itemBitmap, viewBitmap, summary, itemTitle);
        }
        String path = BrisaniaHelper.saveBitmap(composeBitmap);
	    // The image is attached only when saveBitmap returned a non-empty path to an existing
	    // file; otherwise the intent is sent without EXTRA_STREAM.
	    if (!TextUtils.isEmpty(path)) {
	        File file = new File(path);
	        if (file.exists()) {
	            Uri u = Uri.fromFile(file);
	            wxIntent.putExtra(Intent.EXTRA_STREAM, u);
	        }
	    }
	    try {
	    	context.startActivity(wxIntent);
	    	// Recycled only on success, so the fallback below still receives a live bitmap.
	    	composeBitmap.recycle();
	    } catch (Exception e) {
	        e.printStackTrace();
	        // The fallback goes through the SDK instead and shows the not-installed toast if
	        // WeChat is absent.
	        shareBitmapToWx(context, composeBitmap, 0);
	    }
	}
}
