/*
 * Holds the avatar, name, time and content views, plus the picture group and video player, of one
 * row bound by MessageAdapter.
 */
package com.brisania.fish.adapter;

import android.widget.TextView;

import com.brisania.fish.view.ImageViewGroup;
import com.brisania.fish.widget.JCShortVideoStandard;
import com.makeramen.roundedimageview.RoundedImageView;

public class MessageViewHolder {

    RoundedImageView avatarView;
    TextView nameView;
    TextView timeView;
    TextView contentView;

    ImageViewGroup picturesView;

    JCShortVideoStandard videoView;
}
