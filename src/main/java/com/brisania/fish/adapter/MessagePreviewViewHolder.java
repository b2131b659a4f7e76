/*
 * Caches the avatar, content, nickname, time and unread-count views of one message row, stored as
 * the row tag by MessageListAdapter.
 */
package com.brisania.fish.adapter;

import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;

public class MessagePreviewViewHolder {
	RoundedImageView avatarView;
	TextView contentView;
	TextView nicknameView;
	TextView timeView;
	TextView unreadView;
}
