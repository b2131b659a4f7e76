/*
 * Binds MessageView items to rows of R.layout.listitem_message_view, each with an avatar, title,
 * relative time, content text, an image grid and a short-video player. getView creates a
 * VideoItemHolder or reuses it through the row tag, then fills every part. The avatar and title
 * get listeners that open the sender's homepage, and the grid gets one that opens the picture
 * viewer. These listeners read the package-visible context field to launch activities. The holder
 * field is reassigned on each call, so it refers only to the row being bound at that moment.
 */
package com.brisania.fish.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brisania.fish.BrisaniaApplication;
import com.brisania.fish.R;
import com.brisania.fish.data.MessageView;
import com.brisania.fish.helper.BrisaniaHelper;
import com.brisania.fish.util.TimeFormatUtils;
import com.brisania.fish.view.ImageViewGroup;
import com.brisania.fish.widget.JCShortVideoStandard;
import com.makeramen.roundedimageview.RoundedImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.xutils.common.util.DensityUtil;

public class MessageAdapter3 extends BaseAdapter {
	Context context;
	private List<MessageView> messages;
	private ImageLoader imageLoader;
	private VideoItemHolder holder;

	public MessageAdapter3(Context context, List<MessageView> messages, ImageLoader imageLoader) {
		this.context = context;
		this.messages = messages;
		this.imageLoader = imageLoader;
	}

	@Override
	public int getCount() {
		return messages.size();
	}

	@Override
	public Object getItem(int position) {
		return messages.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		holder = null;
		if (convertView == null) {
			holder = new VideoItemHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.listitem_message_view, null);
			holder.avatarImage = (RoundedImageView) convertView.findViewById(R.id.messageAvatarImage);
			holder.titleText = (TextView) convertView.findViewById(R.id.messageTitleText);
			holder.subtitleText = (TextView) convertView.findViewById(R.id.timeTxt);
			holder.priceText = (TextView) convertView.findViewById(R.id.messageContentText);
			holder.imageGroup = (ImageViewGroup) convertView.findViewById(R.id.ivGroup);

			holder.videoView = (JCShortVideoStandard) convertView.findViewById(R.id.videoPlayer);

			convertView.setTag(holder);
		} else {
			holder = (VideoItemHolder) convertView.getTag();
		}

		MessageView message = messages.get(position);
		// "/100x100" is appended to the attachment URL as is; a null URL becomes the text
		// "null/100x100" through string concatenation.
		imageLoader.displayImage(message.getFromUserAttachmentUrl()+"/100x100", holder.avatarImage, BrisaniaApplication.getThumbOptions());
		holder.titleText.setText(message.getTitle());
		
		// Empty text is set explicitly so a recycled row does not keep the previous item's time or
		// content.
		if(message.getCreatedDate()==null)
		{
			holder.subtitleText.setText("");
		}
		else
		{
			holder.subtitleText.setText(TimeFormatUtils.formatRelativeTime(message.getCreatedDate()));
		}
		
		if (message.getContent() == null) {
			holder.priceText.setText("");
		} else {
			// BrisaniaHelper unescapes HTML entities in the content, and the row is then capped at
			// five lines.
			holder.priceText.setText(BrisaniaHelper.unescapeHtml(message.getContent()));
			holder.priceText.setMaxLines(5);
		}

		// New listeners are built on each bind, so a recycled row always opens its current
		// message's sender rather than the one it first showed.
		holder.avatarImage.setOnClickListener(new AvatarClickListener4(this,message));
		holder.titleText.setOnClickListener(new TitleClickListener(this,message));

		// The grid shows only for a non-null, non-empty picture array. The URLs are copied into
		// one new ArrayList, which serves as both the grid's source and the list handed to the
		// preview listener, so the indices match.
		if (message.getPictureUrls() != null && message.getPictureUrls().length > 0) {
			ArrayList<String> imageUrls = new ArrayList<String>();
			Collections.addAll(imageUrls, message.getPictureUrls());
			holder.imageGroup.setVisibility(View.VISIBLE);
			holder.imageGroup.setColumnSize(3);
			holder.imageGroup.setFlag(1);
			holder.imageGroup.setImages(imageUrls, true);
			holder.imageGroup.setOnItemClickListener(new ImagePreviewClickListener(this,imageUrls));
		} else {
			holder.imageGroup.setVisibility(View.GONE);
		}

		
		// TextUtils.isEmpty treats null and "" alike, so either one hides the player.
		if(TextUtils.isEmpty(message.getVideoUrl())){
			 holder.videoView.setVisibility(View.GONE);
        }
        else{
		     holder.videoView.setVisibility(View.VISIBLE);
		     // BrisaniaHelper.fitSize adjusts the player's layout params from the video info, with
		     // 100dp converted to pixels as its third argument.
		     BrisaniaHelper.fitSize(message.getVideoInfo(), holder.videoView.getLayoutParams(), DensityUtil.dip2px(100));
		
		    holder.videoView.setUp(message.getVideoUrl(), 0, "");
		
		    // The cover URL u becomes u + "/400x400" and loads into the player's thumbnail view
		    // with the default options rather than the thumbnail options.
		    String coverImage = String.format("%s%s", message.getCoverUrl(), "/400x400");
		    imageLoader.displayImage(coverImage, holder.videoView.thumbImageView, BrisaniaApplication.getDefaultOptions());
                }
		return convertView;
	}
}
