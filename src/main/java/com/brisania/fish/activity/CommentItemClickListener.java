/*
 * Responds to a tap on a comment row in the diary detail list by preparing a reply. It records the
 * tapped comment as the activity's replyTo, sets the input hint to the commenter's name, closes
 * the emoji panel and opens the keyboard on commentInput.
 */
package com.brisania.fish.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.brisania.fish.entity.CommentEntity;
import com.brisania.fish.util.ClickDebouncer;
import com.brisania.fish.util.InputUtils;

class CommentItemClickListener implements AdapterView.OnItemClickListener {
	final BrisaniaDiaryDetailActivity activity;

	CommentItemClickListener(BrisaniaDiaryDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (ClickDebouncer.isRapidClick())
			return; // 防抖动

		// Row 0 has no comment behind it, so row n maps to comments.get(n - 1); for example, row 3
		// opens a reply to comments.get(2).
		if (position == 0) return;
		
		CommentEntity commentTemp = activity.comments.get(position - 1);
		String replyName = commentTemp.getUserName();
		if (!TextUtils.isEmpty(replyName)) {
			String format = "回复：%s";
			activity.commentInput.setHint(String.format(format, replyName));
			activity.replyTo = commentTemp;
		} else {
			activity.replyTo = null;
		}
		activity.hideEmojiPanel();
		InputUtils.showKeyboard(activity.context, activity.commentInput);
	}
}
