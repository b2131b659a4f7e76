/*
 * Receives the outcome of an image load started to save a picture from PicDetailActivity. A
 * finished bitmap is written to a timestamped file, added to the gallery and reported in a toast
 * with its absolute path; cancellation and failure each only show a toast.
 */
package com.brisania.fish.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.brisania.fish.notify.ToastUtil;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.File;
import java.io.IOException;

class ImageSaveListener implements ImageLoadingListener {

	final PicDetailActivity activity;

	ImageSaveListener(PicDetailActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
		ToastUtil.showInfoToast(this.activity.context, "图片保存取消");
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		try {
			// The name is "fish" plus the current epoch milliseconds, e.g. a load finishing at
			// 1234567 ms gives fish1234567.
			File saveFile = this.activity.saveBitmapToFile(String.format("fish%s", System.currentTimeMillis()), loadedImage);
			// A null file means nothing was written, so no gallery insert or toast follows.
			if(saveFile != null) {
				this.activity.insertImageToGallery(saveFile.getPath());
				ToastUtil.showInfoToast(this.activity.context, String.format("图片已成功保存至：%s", saveFile.getAbsolutePath()));
			}
		}
		catch(IOException ioex) {
			// An IOException is only logged, so the user sees no message in that case.
			ioex.printStackTrace();
		}
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		ToastUtil.showInfoToast(this.activity.context, "图片保存失败，请稍后再试");
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
	}
}
