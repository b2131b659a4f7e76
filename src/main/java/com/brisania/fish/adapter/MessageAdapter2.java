/*
 * Shows reward messages with sender avatar, title, relative time, content, quoted diary text and
 * two buttons, and sends the thank-you request for a row. Each bind attaches fresh listeners that
 * carry the row position. The thank button calls rewardMessage, whose response listener marks the
 * message enabled and refreshes the list, which then renders it as already thanked. Avatar and
 * title open the sender's homepage; the wallet button opens the wallet.
 */
package com.brisania.fish.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brisania.fish.BrisaniaApplication;
import com.brisania.fish.R;
import com.brisania.fish.data.MessageView;
import com.brisania.fish.entity.AgreeEntity;
import com.brisania.fish.helper.BrisaniaHelper;
import com.brisania.fish.network.JsonRequest;
import com.brisania.fish.network.RequestManager;
import com.brisania.fish.util.TimeFormatUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class MessageAdapter2 extends BaseAdapter {
	/**
	 * Package-private so the click and response listeners can read and update rows by position.
	 */
	List<MessageView> messages;
	Context context;
	private ImageLoader imageLoader;
	private MessageViewHolder2 viewHolder;
	
	public MessageAdapter2(Context context, List<MessageView> messages, ImageLoader imageLoader){
		this.context = context;
		this.messages = messages;
		this.imageLoader = imageLoader;
	}
	
	/**
	 * Sends the reward request only when the message's enabled flag is null or false; once a
	 * success sets it true, further taps do nothing. The id goes in as the entity's mId, and the
	 * response listener is given the position to update.
	 */
	public void rewardMessage(final int position, long cid){
		AgreeEntity entity = new AgreeEntity();
		entity.setmId(cid);
		
		if(messages.get(position).getEnabled() == null || !messages.get(position).getEnabled()){
			RequestManager.add2(new JsonRequest("http://www.app-server.example/api/message/reply/reward", entity, new RewardResponseListener(this, position), new RewardErrorListener(this)));
		}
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		// The shared holder field is reset, then points at the row being bound.
		viewHolder = null;
		
		if(convertView == null){
			viewHolder = new MessageViewHolder2();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_reward_message, null);
			
			viewHolder.avatar = (RoundedImageView)convertView.findViewById(R.id.message_icon);
			viewHolder.title = (TextView)convertView.findViewById(R.id.message_title);
			viewHolder.time = (TextView)convertView.findViewById(R.id.time);
			viewHolder.content = (TextView)convertView.findViewById(R.id.content);
			viewHolder.diaryContent = (TextView)convertView.findViewById(R.id.diary_content);
			viewHolder.answerButton = (TextView)convertView.findViewById(R.id.answer);
			viewHolder.walletButton = (TextView)convertView.findViewById(R.id.wallet);
			
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (MessageViewHolder2) convertView.getTag();
		}
		
		MessageView message = messages.get(position);
		// A fixed "/100x100" suffix is appended to the sender's image URL for the thumbnail.
		imageLoader.displayImage(message.getFromUserAttachmentUrl() + "/100x100", viewHolder.avatar, BrisaniaApplication.getThumbOptions());
		if(message.getTitle() != null){
			viewHolder.title.setText(message.getTitle());
		}
		
		// A null date or content clears the text so recycled rows show nothing stale; non-null
		// content is HTML-unescaped first.
		if(message.getCreatedDate() == null){
			viewHolder.time.setText("");
		}else{
			viewHolder.time.setText(TimeFormatUtils.formatRelativeTime(message.getCreatedDate()));
		}
		
		if(message.getContent() == null){
			viewHolder.content.setText("");
		}else{
			viewHolder.content.setText(BrisaniaHelper.unescapeHtml(message.getContent()));
		}
		
		// The diary text is wrapped in double quotes; with null diary content the row's diary text
		// is cleared.
		if(message.getDiaryContent() != null){
			viewHolder.diaryContent.setText("\"" + BrisaniaHelper.unescapeHtml(message.getDiaryContent()) + "\"");
		}else{
			viewHolder.diaryContent.setText("");
		}
		
		// Both button labels are reset on every bind before the enabled state decides the final
		// thank label.
		viewHolder.answerButton.setText("答谢");
		viewHolder.walletButton.setText("查看钱包");
		
		// Enabled true means already thanked: grey text and "已答谢". False and null both give blue
		// text and "答谢".
		if(message.getEnabled() != null){
			if(message.getEnabled()){
				viewHolder.answerButton.setBackgroundResource(R.drawable.bg_answer_button);
				viewHolder.answerButton.setTextColor(context.getResources().getColor(R.color.rgb_102_102_102));
				viewHolder.answerButton.setText("已答谢");
			}else{
				viewHolder.answerButton.setBackgroundResource(R.drawable.bg_answer_button);
				viewHolder.answerButton.setTextColor(context.getResources().getColor(R.color.top_bar_blue));
				viewHolder.answerButton.setText("答谢");
			}
		}else{
			viewHolder.answerButton.setBackgroundResource(R.drawable.bg_answer_button);
			viewHolder.answerButton.setTextColor(context.getResources().getColor(R.color.top_bar_blue));
			viewHolder.answerButton.setText("答谢");
		}
		
		//查看钱包
		viewHolder.walletButton.setOnClickListener(new WalletClickListener(this));
		
		//答谢
		viewHolder.answerButton.setOnClickListener(new RewardClickListener(this, position));
		
		//查看用户个人主页
		viewHolder.avatar.setOnClickListener(new AvatarClickListener2(this, position));
		//查看用户个人主页
		viewHolder.title.setOnClickListener(new NameClickListener2(this, position));
		return convertView;
	}
}
