/*
 * Opens PicDetailActivity when the message image grid reports a click through onProgressChanged.
 * It passes the whole URL list as "pics" and the reported index as "position".
 */
package com.brisania.fish.adapter;

import android.content.Intent;

import com.brisania.fish.activity.PicDetailActivity;
import com.brisania.fish.view.ProgressListener;

import java.util.ArrayList;

class ImagePreviewClickListener implements ProgressListener{
	final MessageAdapter3 adapter;
	final ArrayList pictures;

	ImagePreviewClickListener(MessageAdapter3 adapter,ArrayList pictures)
	{
		this.adapter=adapter;
		this.pictures=pictures;
	}

	@Override
	public void onProgressChanged(int position) {
		Intent intent=new Intent(this.adapter.context, PicDetailActivity.class);
		intent.putExtra("pics", pictures);
		intent.putExtra("position", position);
        this.adapter.context.startActivity(intent);
	}
}
