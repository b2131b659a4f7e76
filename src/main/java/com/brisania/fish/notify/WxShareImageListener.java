/*
 * Finishes a WeChat link share after ShareHelper's thumbnail load ends. It sets a thumbnail on the
 * stored message, builds a request for the stored scene, and sends it through ShareHelper.wxApi.
 * shareWebpageToWx sets that handle before the load starts. Each terminal callback sends one
 * request.
 */
package com.brisania.fish.notify;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;

import com.brisania.fish.R;

final class WxShareImageListener implements ImageLoadingListener {
    final Context context;
    final WXMediaMessage msg;
    final int scene;
    WxShareImageListener(Context context, WXMediaMessage msg, int scene) {
        this.context = context;
        this.msg = msg;
        this.scene = scene;
    }
    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        Bitmap thumb = BitmapFactory.decodeResource(this.context.getResources(), 
                R.drawable.ic_logo);
        this.msg.setThumbImage(thumb);
        // 构造一个 Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = ShareHelper.buildTransaction("webpage");
        req.message = this.msg;
        req.scene = this.scene;
        ShareHelper.wxApi.sendReq(req);
        thumb.recycle();
    }
    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap shareBitmap) {
        Bitmap thumb = Bitmap.createScaledBitmap(shareBitmap, 100, 100, true);
        this.msg.setThumbImage(thumb);
        // 构造一个 Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = ShareHelper.buildTransaction("webpage");
        req.message = this.msg;
        req.scene = this.scene;
        ShareHelper.wxApi.sendReq(req);
        thumb.recycle();
    }
    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        Bitmap thumb = BitmapFactory.decodeResource(this.context.getResources(), 
                R.drawable.ic_logo);
        this.msg.setThumbImage(thumb);
        // 构造一个 Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = ShareHelper.buildTransaction("webpage");
        req.message = this.msg;
        req.scene = this.scene;
        ShareHelper.wxApi.sendReq(req);
        thumb.recycle();
    }
    @Override
    public void onLoadingStarted(String imageUri, View view) {}
}
