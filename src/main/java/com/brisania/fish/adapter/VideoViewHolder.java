/*
 * Fills a video card. The cover is sized to a 16:9 box spanning the screen width and loaded with a
 * fixed size suffix. The card also shows the title, a coloured author name after a fixed prefix,
 * and a relative creation time.
 */
package com.brisania.fish.adapter;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brisania.fish.BrisaniaApplication;
import com.brisania.fish.R;
import com.brisania.fish.entity.VideoEntity;
import com.brisania.fish.util.TimeFormatUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Date;

import org.xutils.common.util.DensityUtil;

class VideoViewHolder {

    private ImageLoader imageLoader;

    private ImageView coverImage;

    private TextView titleView;

    private TextView authorView;

    private TextView dateView;

    final VideoAdapter adapter;

    VideoViewHolder(VideoAdapter adapter, View view) {
        this.adapter = adapter;
        imageLoader = ImageLoader.getInstance();
        coverImage = (ImageView) view.findViewById(R.id.cardCover);
        titleView = (TextView) view.findViewById(R.id.cardTitle);
        authorView = (TextView) view.findViewById(R.id.author);
        dateView = (TextView) view.findViewById(R.id.date);
        // Example: a 1080 px wide screen gives 1080 * 9 / 16 = 607 px, because integer division
        // drops the half.
        int targetHeight = DensityUtil.getScreenWidth() * 9 / 16;
        if (coverImage.getLayoutParams().height != targetHeight) {
            coverImage.getLayoutParams().height = targetHeight;
        }
        view.setTag(this);
    }

    final void bind(VideoEntity entity) {
        imageLoader.displayImage(String.format("%s%s", entity.getCoverUrl(), "/600x600"), coverImage,
                BrisaniaApplication.getPlaceholderOptions());
        titleView.setText(entity.getTitle());
        showAuthor(entity.getAuthorName());
        // A created date of 0 shows a fixed unknown-date text instead of a formatted time.
        if (0 == entity.getCreatedDate()) {
            dateView.setText("未知");
        } else {
            dateView.setText(TimeFormatUtils.formatRelativeTime(new Date(entity.getCreatedDate())));
        }
    }

    /**
     * Clears and rebuilds the text on every bind, so a recycled view does not collect earlier
     * names. authorName must be non-null, because its length sets where the span ends.
     */
    private void showAuthor(String authorName) {
        authorView.setText("");
        authorView.append("作者：");
        SpannableString span1 = new SpannableString(authorName);
        // The colour span covers the whole name, from 0 to its length, and leaves the prefix in
        // the default colour.
        span1.setSpan(new ForegroundColorSpan(adapter.context.getResources().getColor(R.color.lightBlue)), 0,
                authorName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        authorView.append(span1);
    }

}
