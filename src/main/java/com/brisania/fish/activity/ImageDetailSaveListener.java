/*
 * Completes an image save started through the image loader. Once the bitmap has loaded, saveBitmap
 * writes it under a name made of "fish" plus the current time in milliseconds. The file is then
 * passed to insertImage, and a toast shows its absolute path. Cancelling or failing only shows a
 * toast.
 */
package com.brisania.fish.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.brisania.fish.notify.ToastUtil;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.File;
import java.io.IOException;

class ImageDetailSaveListener implements ImageLoadingListener {

	final ImageDetailActivity activity;

	ImageDetailSaveListener(ImageDetailActivity activty) {
		this.activity = activty;
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
		ToastUtil.showInfoToast(activity.context, "图片保存取消");
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
		File imageFile;
		try {
			imageFile = activity.saveBitmap(
					String.format("fish%s", System.currentTimeMillis()), bitmap);
			// When saveBitmap returns null, both insertImage and the toast are skipped.
			if (imageFile != null) {
				// 扫描文件
				activity.insertImage(imageFile.getPath());

				ToastUtil.showInfoToast(
						activity.context,
						String.format(
								"图片已成功保存至：%s",
								imageFile.getAbsolutePath()));
			}
		} catch (IOException e) {
			// An IOException from saveBitmap is only logged, with no toast.
			e.printStackTrace();
		}
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		ToastUtil.showInfoToast(activity.context, "图片保存失败，请稍后再试");
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
	}
}
