/*
 * Caches the avatar, text and button views of one reward-message row so MessageAdapter2 looks them
 * up once per inflation.
 */
package com.brisania.fish.adapter;

import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;

public class MessageViewHolder2 {
	RoundedImageView avatar;
	TextView title;
	TextView time;
	TextView content;
	TextView diaryContent;
	TextView answerButton;
	TextView walletButton;
}
