/*
 * List adapter for care messages. Each row shows the sender's avatar, the title, the unescaped
 * content and an agree button whose state follows the message's nullable enabled flag. The row
 * listeners either open the sender's homepage or call agreeCare, which queues an accept request.
 * AgreeResponseListener then sets the message enabled and calls notifyDataSetChanged so getView
 * redraws the button. The listeners reach context, messages and uid directly through package
 * access, so those fields are shared state.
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
import com.brisania.fish.util.PrefsUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class CareMessageAdapter extends BaseAdapter {
	/**
	 * Package-visible because the listeners use it to start activities and show toasts.
	 */
	Context context;
	/**
	 * Read and changed by the listeners through a stored position, so positions must stay valid
	 * until their callbacks arrive.
	 */
	List<MessageView> messages;
	private ImageLoader imageLoader;
	private CareMessageViewHolder holder;
	/**
	 * The current user's id, read once from preferences when the adapter is built and sent with
	 * every accept request.
	 */
	long uid;

	public CareMessageAdapter(Context context, List<MessageView> messages,
			ImageLoader imageLoader) {
		this.context = context;
		this.messages = messages;
		this.imageLoader = imageLoader;
		uid = PrefsUtils.getLong3(context, "uid");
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
		// Kept in a field but reset and reassigned on every call, so its value only matters within
		// a single getView.
		holder = null;

		if (null == convertView) {
			holder = new CareMessageViewHolder();

			// Inflated with a null parent, so the root layout params from the XML are not applied.
			convertView = LayoutInflater.from(context).inflate(
					R.layout.items_message_care, null);
			holder.avatar = (RoundedImageView) convertView
					.findViewById(R.id.user_avatar);
			holder.contentView = (TextView) convertView
					.findViewById(R.id.message_content);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.remote_user_name);
			holder.agreeButton = (TextView) convertView
					.findViewById(R.id.message_button);
			convertView.setTag(holder);
		} else {
			holder = (CareMessageViewHolder) convertView.getTag();
		}

		final MessageView message = messages.get(position);
		// Appends a '/100x100' size path to the sender's attachment URL before loading it into the
		// avatar with thumbnail options.
		imageLoader.displayImage(message.getFromUserAttachmentUrl() + "/100x100", holder.avatar,
				BrisaniaApplication.getThumbOptions());
		holder.contentView.setText(BrisaniaHelper.unescapeHtml(message.getContent()));
		holder.titleView.setText(message.getTitle());

		// A null enabled flag means the message has no agree action, so the button is hidden. True
		// shows the done label and the c4c_follow_done background; false shows the agree label and
		// c4c_follow_user.
		if ((message.getEnabled() != null)) {
			holder.agreeButton.setVisibility(View.VISIBLE);
			if (message.getEnabled()) {
				holder.agreeButton.setText("已同意");
				holder.agreeButton
						.setBackgroundResource(R.drawable.c4c_follow_done);
			} else {
				holder.agreeButton.setText("同意");
				holder.agreeButton
						.setBackgroundResource(R.drawable.c4c_follow_user);
			}
		} else {
			holder.agreeButton.setVisibility(View.GONE);
		}

		// New listeners are created on every bind so they capture the current position, and a
		// recycled row never keeps the previous item's handlers.
		holder.avatar.setOnClickListener(new CareAvatarClickListener(this, position));
		holder.titleView.setOnClickListener(new CareNameClickListener(this, position));
		holder.agreeButton.setOnClickListener(new AgreeClickListener(
				CareMessageAdapter.this, message, position));

		return convertView;
	}

	/**
	 * Builds an AgreeEntity from the attention id and user id and queues a JsonRequest to the
	 * accept endpoint through RequestManager. The result is handled later, on a callback, by the
	 * listeners that hold this position. The Volley tag lets requests tagged this way be cancelled
	 * together.
	 */
	final void agreeCare(final int position, long aid, long uid) {
		AgreeEntity agreeEntity = new AgreeEntity();
		agreeEntity.setAid(aid);
		agreeEntity.setUid(uid);

		JsonRequest getAgreeCareRequest = new JsonRequest(
				"http://www.service.example/api/timeline/attention/accept", agreeEntity, new AgreeResponseListener(
				this, position), new AgreeErrorListener(this));
		getAgreeCareRequest.setTag("getAgreeCare");
		RequestManager.add2(getAgreeCareRequest);
	}
}
