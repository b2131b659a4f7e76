/*
 * Binds MessageView items into message rows showing the sender's avatar and name, a relative time,
 * HTML-unescaped text, an optional picture grid and an optional short video. Rows are recycled
 * through a MessageViewHolder kept in the view tag. Every bind attaches fresh click listeners
 * carrying the current message, and those listeners read this adapter's context to open the
 * sender's homepage or the picture viewer.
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

public class MessageAdapter extends BaseAdapter {

    private List<MessageView> messages;
    final int viewType = 0;
    /**
     * Package-private because the click listeners built in getView start activities from it.
     */
    Context context;
    private MessageViewHolder holder;
    private ImageLoader imageLoader;

    public MessageAdapter(Context context, List<MessageView> messages,
            ImageLoader imageLoader) {
        this.context = context;
        this.messages = messages;
        this.imageLoader = imageLoader;
    }

    /**
     * Defers to BaseAdapter, which reports one view type, so every row recycles the same
     * item_message layout.
     */
    @Override
    public int getViewTypeCount() {
        return super.getViewTypeCount();
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Object getItem(int location) {
        return messages.get(location);
    }

    @Override
    public long getItemId(int location) {
        return location;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        holder = null;
        final MessageView message = messages.get(position);
        // Only a fresh row is inflated and has its six views looked up; recycled rows reuse the
        // tagged holder.
        if (convertView == null) {
            holder = new MessageViewHolder();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_message, null);
            holder.avatarView = (RoundedImageView) convertView.findViewById(R.id.img_user_icon);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_user_name);
            holder.timeView = (TextView) convertView.findViewById(R.id.tv_message_time);
            holder.contentView = (TextView) convertView.findViewById(R.id.tv_message_content);
            holder.picturesView = (ImageViewGroup) convertView.findViewById(R.id.gv_message_likes);
            holder.videoView = (JCShortVideoStandard) convertView.findViewById(R.id.tv_message_video_holder);
            convertView.setTag(holder);
        } else {
            holder = (MessageViewHolder) convertView.getTag();

        }

        // The avatar URL gets a "/100x100" suffix and is loaded with the thumbnail display
        // options.
        imageLoader.displayImage(
                message.getFromUserAttachmentUrl() + "/100x100",
                holder.avatarView, BrisaniaApplication.getThumbOptions());

        holder.nameView.setText(message.getFromUserName());
        // A missing date or missing content clears the view instead of leaving text from a
        // recycled row.
        if (message.getCreatedDate() == null) {
            holder.timeView.setText("");
        } else {
            String timeStr = TimeFormatUtils.formatRelativeTime(message
                    .getCreatedDate());
            holder.timeView.setText(timeStr);
        }
        if (message.getContent() == null) {
            holder.contentView.setText("");
        } else {
            holder.contentView.setText(BrisaniaHelper.unescapeHtml(message.getContent()));
            holder.contentView.setMaxLines(5);
        }

        // The URL array is copied into an ArrayList because PicClickListener2 takes an ArrayList.
        // A null or empty array hides the grid.
        if (message.getPictureUrls() != null
                && message.getPictureUrls().length > 0) {
            ArrayList<String> pictures = new ArrayList<String>();
            Collections.addAll(pictures, message.getPictureUrls());
            holder.picturesView.setVisibility(View.VISIBLE);
            holder.picturesView.setColumnSize(3);
            holder.picturesView.setFlag(1);
            holder.picturesView.setImages(pictures, true);
            holder.picturesView.setOnItemClickListener(new PicClickListener2(
                    this, pictures));
        } else {
            holder.picturesView.setVisibility(View.GONE);
        }

        // Listeners are rebuilt on every bind, so a recycled row opens the homepage of its current
        // message's sender.
        holder.avatarView.setOnClickListener(new AvatarClickListener(this,
                message));
        holder.nameView.setOnClickListener(new NameClickListener(this, message));

        // TextUtils.isEmpty treats both null and an empty string as no video.
        if (TextUtils.isEmpty(message.getVideoUrl())) {
            holder.videoView.setVisibility(View.GONE);
        } else {
            holder.videoView.setVisibility(View.VISIBLE);
            // Passes the video info, the player's layout params and 100 dp converted to pixels to
            // BrisaniaHelper.fitSize before setting up playback. The cover URL then gets a
            // "/400x400" suffix and is loaded into the player's thumbnail.
            BrisaniaHelper.fitSize(message.getVideoInfo(),
                    holder.videoView.getLayoutParams(),
                    DensityUtil.dip2px(100));
            holder.videoView.setUp(message.getVideoUrl(), 0, "");

            String coverUrl = String.format("%s%s",
                    message.getCoverUrl(), "/400x400");
            imageLoader.displayImage(coverUrl,
                    holder.videoView.thumbImageView,
                    BrisaniaApplication.getDefaultOptions());
        }

        return convertView;
    }

}
