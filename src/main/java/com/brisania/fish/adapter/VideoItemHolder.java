/*
 * Holds the views of one video list row: an image group, title, subtitle and price text views, a
 * rounded avatar and a short-video player.
 */
package com.brisania.fish.adapter;

import android.widget.TextView;

import com.brisania.fish.view.ImageViewGroup;
import com.brisania.fish.widget.JCShortVideoStandard;
import com.makeramen.roundedimageview.RoundedImageView;

class VideoItemHolder {

    ImageViewGroup imageGroup;
    TextView titleText;
    TextView subtitleText;
    TextView priceText;
    RoundedImageView avatarImage;
    JCShortVideoStandard videoView;
}
