/*
 * Holds the avatar view of one item_daren row and loads a DarenEntity's image URL into it, using
 * the shared ImageLoader and thumbnail options. Registering itself as the row view's tag is what
 * lets DarenAdapter2 reuse it.
 */
package com.brisania.fish.adapter;

import android.view.View;

import com.brisania.fish.BrisaniaApplication;
import com.brisania.fish.R;
import com.brisania.fish.entity.DarenEntity;
import com.makeramen.roundedimageview.RoundedImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

class DarenViewHolder2 {
	private RoundedImageView avatar;
	private ImageLoader imageLoader;
	final DarenAdapter2 adapter;

	DarenViewHolder2(DarenAdapter2 adapter, View view) {
		this.adapter = adapter;
		imageLoader = ImageLoader.getInstance();
		avatar = (RoundedImageView) view.findViewById(R.id.message_icon);

		view.setTag(this);
	}
	
	final void bind(DarenEntity daren){
		imageLoader.displayImage(daren.getUserAttachmentUrl(), avatar, BrisaniaApplication.getThumbOptions());
	}
}
