/*
 * Lets a Weibo link share wait for an async thumbnail load and then finish it. The constructor
 * keeps the very weiboMessage and webObject that ShareHelper built, so the fields set here are
 * what the request carries. The message arrives with only its text part set; each terminal
 * callback adds imageObject and mediaObject before sending.
 */
package com.brisania.fish.notify;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import com.brisania.fish.R;
import com.brisania.fish.activity.BrisaniaBaseActivity;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;

/**
 * Completes a Weibo link share once the thumbnail load ends. On success the loaded image is used,
 * and on cancel or failure the bundled resource image is used instead. Each path sends exactly one
 * request through ShareHelper.weiboApi, which must already be set. Context must be a
 * BrisaniaBaseActivity.
 */
final class WeiboShareImageListener implements ImageLoadingListener {
    final Context context;
    final WeiboMultiMessage weiboMessage;
    final WebpageObject webObject;
    WeiboShareImageListener(Context context, WeiboMultiMessage weiboMessage, WebpageObject webObject) {
        this.context = context;
        this.weiboMessage = weiboMessage;
        this.webObject = webObject;
    }
    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        Bitmap shareBitmap = BitmapFactory.decodeResource(this.context.getResources(), 
                R.drawable.ic_logo);
        ImageObject imgObject = new ImageObject();
        imgObject.setImageObject(shareBitmap);
        this.weiboMessage.imageObject = imgObject;
        // Fixed 100x100, so a non-square logo is stretched.
        Bitmap thumb = Bitmap.createScaledBitmap(shareBitmap, 100, 100, true);
        this.webObject.setThumbImage(thumb);
        this.weiboMessage.mediaObject = this.webObject;
        SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
        // The transaction tag is the millisecond clock as text, for example "12345".
        request.transaction = String.valueOf(System.currentTimeMillis());
        request.multiMessage = this.weiboMessage;
        ShareHelper.weiboApi.sendRequest((BrisaniaBaseActivity) this.context, request);
        shareBitmap.recycle();
        thumb.recycle();
    }
    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap shareBitmap) {
        ImageObject imgObject = new ImageObject();
        imgObject.setImageObject(shareBitmap);
        this.weiboMessage.imageObject = imgObject;
        Bitmap thumb = Bitmap.createScaledBitmap(shareBitmap, 100, 100, true);
        this.webObject.setThumbImage(thumb);
        this.weiboMessage.mediaObject = this.webObject;
        SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
        request.transaction = String.valueOf(System.currentTimeMillis());
        request.multiMessage = this.weiboMessage;
        ShareHelper.weiboApi.sendRequest((BrisaniaBaseActivity) this.context, request);
        thumb.recycle();
    }
    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        Bitmap shareBitmap = BitmapFactory.decodeResource(this.context.getResources(), 
                R.drawable.ic_logo);
        ImageObject imgObject = new ImageObject();
        imgObject.setImageObject(shareBitmap);
        this.weiboMessage.imageObject = imgObject;
        Bitmap thumb = Bitmap.createScaledBitmap(shareBitmap, 100, 100, true);
        this.webObject.setThumbImage(thumb);
        this.weiboMessage.mediaObject = this.webObject;
        SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
        request.transaction = String.valueOf(System.currentTimeMillis());
        request.multiMessage = this.weiboMessage;
        ShareHelper.weiboApi.sendRequest((BrisaniaBaseActivity) this.context, request);
        shareBitmap.recycle();
        thumb.recycle();
    }
    @Override
    public void onLoadingStarted(String imageUri, View view) {}
}
