/*
 * Binds MessagePreview items to rows of R.layout.listitem_message, showing an avatar, nickname,
 * relative time, HTML-rendered content and an unread-count badge. getView creates a
 * MessagePreviewViewHolder or reuses it through the row tag, then sets every view on each bind.
 * Null time or content is cleared to empty text, so recycled rows show nothing stale. The holder
 * field only tracks the row currently being bound.
 */
package com.brisania.fish.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brisania.fish.BrisaniaApplication;
import com.brisania.fish.R;
import com.brisania.fish.entity.MessagePreview;
import com.brisania.fish.util.TimeFormatUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class MessageListAdapter extends BaseAdapter {
	private List<MessagePreview> messages;
	private Context context;
	private ImageLoader imageLoader;
	private MessagePreviewViewHolder holder;
	
	public MessageListAdapter(Context context,List<MessagePreview> messages,ImageLoader imageLoader)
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
		holder=null;
		if(convertView==null)
		{
			holder=new MessagePreviewViewHolder();
			convertView=LayoutInflater.from(context).inflate(R.layout.listitem_message,null);
			holder.avatarView=(RoundedImageView)convertView.findViewById(R.id.avatarImage);
			holder.unreadView=(TextView)convertView.findViewById(R.id.unreadText);
			holder.contentView=(TextView)convertView.findViewById(R.id.contentText);
			holder.nicknameView=(TextView)convertView.findViewById(R.id.nicknameText);
			holder.timeView=(TextView)convertView.findViewById(R.id.timeText);
			convertView.setTag(holder);
		}else{
			holder=(MessagePreviewViewHolder)convertView.getTag();
		}
		
		MessagePreview message=messages.get(position);
		
		if(message.getCreatedDate()==null)
		{
			holder.timeView.setText("");
		}
		else
		{
			holder.timeView.setText(TimeFormatUtils.formatRelativeTime(message.getCreatedDate()));
		}
		
		// The badge shows only for a positive count; e.g. 3 shows "3". Zero or a negative count
		// hides it with GONE, so it takes no space.
		if(message.getUnRead()>0)
		{
			holder.unreadView.setVisibility(View.VISIBLE);
			holder.unreadView.setText(""+message.getUnRead());
		}
		else
		{
			holder.unreadView.setVisibility(View.GONE);
		}
		
		holder.nicknameView.setText(message.getNickname());
		
		if(message.getContent()==null)
		{
			holder.contentView.setText("");
		}
		else
		{
			// Html.fromHtml turns tags and entities in the content into styled text instead of
			// showing them raw.
			holder.contentView.setText(Html.fromHtml(message.getContent()));
		}
		
		// End truncation with an ellipsis only takes effect when the view's lines are limited by
		// the layout.
		holder.contentView.setEllipsize(TextUtils.TruncateAt.END);
		// "/100x100" is appended to the photo URL before loading, the same as the avatar in
		// MessageAdapter3.
		imageLoader.displayImage(message.getPhotoUrl()+"/100x100", holder.avatarView, BrisaniaApplication.getThumbOptions());
		
		return convertView;
	}
}
