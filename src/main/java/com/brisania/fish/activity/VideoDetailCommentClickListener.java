/*
 * Turns a tap on a comment row into a reply. It sets the input hint to the commenter's name,
 * records replyTo, hides the emoji panel and shows the keyboard on the comment input.
 */
package com.brisania.fish.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.brisania.fish.entity.CommentEntity;
import com.brisania.fish.util.ClickDebouncer;
import com.brisania.fish.util.InputUtils;

class VideoDetailCommentClickListener implements AdapterView.OnItemClickListener {

    final VideoDetailActivity activity;

    VideoDetailCommentClickListener(VideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        if (ClickDebouncer.isRapidClick()) {
            return;
        }
        // Position 0 is the header row; other rows are one higher than their commentList index.
        if (position <= 0) {
            return;
        }
        CommentEntity comment = activity.commentList
                .get(position - 1);
        // With a user name, the input is cleared and the hint names that user. Without one,
        // replyTo is cleared so no earlier reply target stays attached.
        if (!TextUtils.isEmpty(comment.getUserName())) {
            activity.commentInput.setText("");
            activity.commentInput.setHint(String.format(
                    "回复：%s", comment.getUserName()));
            activity.replyTo = comment;
        } else {
            activity.replyTo = null;
        }
        // The emoji panel is hidden before the keyboard is shown on the input.
        activity.hideEmojiPanel();
        InputUtils.showKeyboard(activity.context,
                activity.commentInput);
    }
}
