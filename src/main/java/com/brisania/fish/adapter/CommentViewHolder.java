/*
 * Caches the views of one comment row and fills them from a comment entity. bind sets the avatar,
 * relative time, name and unescaped content. It also shows a quoted parent comment when one exists
 * and a horizontal strip of pictures when the comment has them. Tapping a picture opens the detail
 * screen through PicItemClickListener, and the reply button opens the diary screen through
 * DiaryClickListener. Both listeners use the adapter reference to reach the context.
 */
package com.brisania.fish.adapter;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brisania.fish.BrisaniaApplication;
import com.brisania.fish.R;
import com.brisania.fish.entity.CommentEntity;
import com.brisania.fish.helper.BrisaniaHelper;
import com.brisania.fish.util.TimeFormatUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import it.sephiroth.android.library.widget.HListView;

import java.util.ArrayList;

class CommentViewHolder {
        
        final CommentAdapter adapter;
        private ImageLoader imageLoader;
        
        private RoundedImageView avatarImage;
        private TextView timeText;
        private TextView userNameText;
        private TextView superCommentText;
        private TextView contentText;
        private RelativeLayout picsLayout;
        private HListView picList;
        private TextView picCountText;
        private TextView replyButton;

        CommentViewHolder(CommentAdapter adapter, View itemView) {
            this.adapter = adapter;
            imageLoader = ImageLoader.getInstance();
            avatarImage = (RoundedImageView)itemView.findViewById(R.id.ivLogo);
            timeText = (TextView)itemView.findViewById(R.id.tvFishSpotTime);
            userNameText = (TextView)itemView.findViewById(R.id.tv_name);
            superCommentText = (TextView)itemView.findViewById(R.id.super_comment);
            contentText = (TextView)itemView.findViewById(R.id.tvFishSpotDesc);
            picsLayout = (RelativeLayout)itemView.findViewById(R.id.picsLayout);
            replyButton = (TextView)itemView.findViewById(R.id.replyButton);
            picList = (HListView) itemView.findViewById(R.id.picList);
            picCountText = (TextView)itemView.findViewById(R.id.picCountText);
            // Tagging the row with this holder lets CommentAdapter fetch it from a recycled view
            // instead of looking up the children again.
            itemView.setTag(this);
        }

        final void bind(CommentEntity comment) {

            imageLoader.displayImage(comment.getUserAttachmentUrl(), avatarImage, BrisaniaApplication.getThumbOptions());
            timeText.setText(TimeFormatUtils.formatRelativeTime(comment.getCreatedDate()));
            userNameText.setText(comment.getUserName());
            
            // Visibility is set on both paths because the row may be recycled from a comment with
            // a different parent state.
            if(comment.getSuperComment() == null){
                superCommentText.setVisibility(View.GONE);
            }else {
                superCommentText.setVisibility(View.VISIBLE);
                bindSuperComment(comment.getSuperComment());
            }
            contentText.setText(BrisaniaHelper.unescapeHtml(comment.getCommentContent()));
            
            // The strip appears only when the comment is flagged as having extras and its URL list
            // is non-null and non-empty. The count label reads "N in total", so three URLs give
            // "共3张".
            if(comment.isHadExtra() && comment.getPictureUrls()!= null  && comment.getPictureUrls().size() > 0){
                picsLayout.setVisibility(View.VISIBLE);
                picCountText.setText(String.format("共%s张", comment.getPictureUrls().size()));
                picList.setAdapter(new LimitedPicAdapter(adapter.context,comment.getPictureUrls()));
                // The URLs are copied into an ArrayList, the type PicItemClickListener takes and
                // passes on as an Intent extra.
                ArrayList<String> pics = new ArrayList<>();
                pics.addAll(comment.getPictureUrls());
                picList.setOnItemClickListener(new PicItemClickListener(this, pics));
                replyButton.setOnClickListener(new DiaryClickListener(this, comment));
            }else{
                picsLayout.setVisibility(View.GONE);
            }
        }
        
        private void bindSuperComment(CommentEntity comment){
            // Clearing first is required because the calls below append. Without it, a recycled
            // row would keep the previous parent comment's text.
            superCommentText.setText("");
            
            //评论者
            String userName = comment.getUserName();
            SpannableString sp = new SpannableString(userName);
            // The span runs from index 0 to the name's length, so only the user name is tinted.
            // The colon and the content keep the default color.
            sp.setSpan(
                    new ForegroundColorSpan(
                            adapter.context.getResources().getColor(R.color.ali_blue)), 
                            0, 
                            userName.length(), 
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    );
            superCommentText.append(sp);
            
            //冒号
            superCommentText.append("：");
            //评论内容
            superCommentText.append(BrisaniaHelper.unescapeHtml(comment.getCommentContent()));
        }
    }
