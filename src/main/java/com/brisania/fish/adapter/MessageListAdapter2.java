/*
 * Adapter over a list of MessageView that fills the message preview row through a view holder
 * cached in each row's tag. The caller supplies the list and the ImageLoader. getView sets every
 * shown field on each call, so recycled rows never show an earlier message.
 */
package com.brisania.fish.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brisania.fish.BrisaniaApplication;
import com.brisania.fish.R;
import com.brisania.fish.data.MessageView;
import com.brisania.fish.util.TimeFormatUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * Binds system messages on the message preview row: relative time, title, HTML-rendered content
 * and a thumbnail avatar; they carry no unread count, so the badge stays hidden.
 */
public class MessageListAdapter2 extends BaseAdapter {
	private List<MessageView> messages;
	private Context context;
	private ImageLoader imageLoader;

	public MessageListAdapter2(Context context, List<MessageView> messages, ImageLoader imageLoader)
	{
		this.context=context;
		this.messages=messages;
		this.imageLoader=imageLoader;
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
		MessagePreviewViewHolder holder;
		if(convertView==null)
		{
			holder=new MessagePreviewViewHolder();
			convertView=LayoutInflater.from(context).inflate(R.layout.listitem_message,null);
			holder.avatarView=(RoundedImageView)convertView.findViewById(R.id.avatarImage);
			holder.unreadView=(TextView)convertView.findViewById(R.id.unreadText);
			holder.contentView=(TextView)convertView.findViewById(R.id.contentText);
			holder.nicknameView=(TextView)convertView.findViewById(R.id.nicknameText);
			holder.timeView=(TextView)convertView.findViewById(R.id.timeText);
			// Hidden once when the row is made; nothing shows it again, so recycled rows keep it
			// hidden.
			holder.unreadView.setVisibility(View.GONE);
			convertView.setTag(holder);
		}else{
			holder=(MessagePreviewViewHolder)convertView.getTag();
		}

		MessageView message=messages.get(position);
		// A null date or content becomes an empty string rather than being formatted or parsed.
		holder.timeView.setText(message.getCreatedDate()==null ? "" : TimeFormatUtils.formatRelativeTime(message.getCreatedDate()));
		// The message title goes into the nickname view.
		holder.nicknameView.setText(message.getTitle());
		holder.contentView.setText(message.getContent()==null ? "" : Html.fromHtml(message.getContent()));
		// The size suffix is appended as a path segment to the attachment URL to request a 100x100
		// image, using the shared thumbnail options.
		imageLoader.displayImage(message.getFromUserAttachmentUrl()+"/100x100", holder.avatarView, BrisaniaApplication.getThumbOptions());
		return convertView;
	}
}
