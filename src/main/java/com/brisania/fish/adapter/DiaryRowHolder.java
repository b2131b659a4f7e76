/*
 * Binds one two-cell diary row. The constructor looks up the left and right cell views once, sizes
 * both covers as squares, and tags the row with itself. bind then fills each cell from the
 * adapter's diaries list through fillCell. Cells with no diary stay hidden, and each filled cell
 * gets a click listener that opens that diary.
 */
package com.brisania.fish.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brisania.fish.BrisaniaApplication;
import com.brisania.fish.R;
import com.brisania.fish.entity.DiaryEntity;
import com.brisania.fish.entity.TagEntity;
import com.brisania.fish.helper.BrisaniaHelper;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.xutils.common.util.DensityUtil;

class DiaryRowHolder {
    private ImageLoader imageLoader;

    /**
     * Adapter whose diaries list is read in bind and whose context the click listener uses.
     */
    final DiaryGridAdapter owner;
    private ImageView leftCover;
    private ImageView leftVideoIcon;
    private TextView leftFavor;
    private TextView leftComment;
    private TextView leftTag;
    private TextView leftTitle;
    private RelativeLayout leftContainer;
    private RelativeLayout rightContainer;
    private ImageView rightCover;
    private ImageView rightVideoIcon;
    private TextView rightTag;
    private TextView rightTitle;
    private TextView rightFavor;
    private TextView rightComment;

    DiaryRowHolder(DiaryGridAdapter owner, View view) {
        this.owner = owner;
        this.imageLoader = ImageLoader.getInstance();
        leftContainer = (RelativeLayout) view.findViewById(R.id.rl_left_container);
        leftCover = (ImageView) view.findViewById(R.id.iv_left_cover);
        leftVideoIcon = (ImageView) view.findViewById(R.id.iv_left_video_icon);
        leftTag = (TextView) view.findViewById(R.id.tv_left_tag);
        leftTitle = (TextView) view.findViewById(R.id.tv_left_title);
        leftFavor = (TextView) view.findViewById(R.id.tv_left_favor);
        leftComment = (TextView) view.findViewById(R.id.tv_left_comment);
        rightContainer = (RelativeLayout) view.findViewById(R.id.rl_right_container);
        rightTag = (TextView) view.findViewById(R.id.tv_right_tag);
        rightCover = (ImageView) view.findViewById(R.id.iv_right_cover);
        rightVideoIcon = (ImageView) view.findViewById(R.id.iv_right_video_icon);
        rightTitle = (TextView) view.findViewById(R.id.tv_right_title);
        rightFavor = (TextView) view.findViewById(R.id.tv_right_favor);
        rightComment = (TextView) view.findViewById(R.id.tv_right_comment);
        // Each cover takes half of the screen width after 30dp is removed, and the height matches
        // so covers are square. For example, a 1080px screen at density 3 gives (1080 - 90) / 2 =
        // 495px.
        int width = (DensityUtil.getScreenWidth() - DensityUtil.dip2px(30)) / 2;
        int height = width;
        ViewGroup.LayoutParams params = leftCover.getLayoutParams();
        params.height = height;
        params.width = width;

        params = rightCover.getLayoutParams();
        params.height = height;
        params.width = width;
        // Adapter getView relies on this tag to get the holder back from a recycled row.
        view.setTag(this);
    }

    final void bind(int position) {
        int index;
        DiaryEntity diary;
        // Both cells are hidden first so a recycled row does not keep showing a diary from an
        // earlier position when the new row has fewer than two.
        leftContainer.setVisibility(View.GONE);
        rightContainer.setVisibility(View.GONE);
        for (int i=0; i<2; i++) {
            // Row 2 reads indices 4 and 5. With 5 diaries only index 4 exists, so only the left
            // cell is made visible and the right stays GONE.
            index = position * 2 + i;
            if (index < owner.diaries.size()) {
                diary = owner.diaries.get(index);
                if (0 == i) {
                    fillCell(leftContainer,leftCover,leftVideoIcon,leftTag, leftTitle, leftFavor, leftComment, diary);
                } else if (1 == i) {
                    fillCell(rightContainer,rightCover,rightVideoIcon,rightTag,rightTitle, rightFavor, rightComment,diary);
                }
            }
        }
    }

    /**
     * Makes the cell visible and fills cover, video marker, tag label, title and counts from one
     * diary, then gives the cell a new click listener.
     */
    private void fillCell(RelativeLayout container,ImageView cover, ImageView videoIcon,TextView tag,TextView title, TextView favor, TextView comment,
                          DiaryEntity diary) {
        container.setVisibility(View.VISIBLE);
        // Appends "/400x400" to the stored cover URL before loading it through the shared
        // ImageLoader with the application's default options.
        imageLoader.displayImage(String.format("%s%s", diary.getCoverUrl(), "/400x400"), cover, BrisaniaApplication.getDefaultOptions());
        // The video marker shows only when the diary has a non-empty video URL.
        if (TextUtils.isEmpty(diary.getVideoUrl())) {
            videoIcon.setVisibility(View.GONE);
        } else {
            videoIcon.setVisibility(View.VISIBLE);
        }
        TagEntity tagEntity = diary.getTag();
        // A diary without a tag hides the label, which also clears a label left visible by a
        // recycled row.
        if (null == tagEntity) {
            tag.setVisibility(View.GONE);
        } else {
            tag.setVisibility(View.VISIBLE);
            tag.setText(tagEntity.getTagName());
            // The label background is built from the tag's color and 2dp converted to pixels.
            tag.setBackgroundDrawable(BrisaniaHelper.roundedSolidDrawable(tagEntity.getTagColor(), DensityUtil.dip2px(2.0f)));
        }
        // The title falls back to the diary content when the title is empty, and to a single space
        // when both are empty. Either text is passed through unescapeHtml first.
        if (!TextUtils.isEmpty(diary.getDiaryTitle())) {
            title.setText(BrisaniaHelper.unescapeHtml(diary.getDiaryTitle()));
        } else if (!TextUtils.isEmpty(diary.getDiaryContent())) {
            title.setText(BrisaniaHelper.unescapeHtml(diary.getDiaryContent()));
        } else {
            title.setText(" ");
        }
        favor.setText(String.format("%s", diary.getFavorCount()));
        comment.setText(String.format("%s", diary.getCommentCount()));
        // A new listener replaces the earlier one on every bind, so a tap always opens the diary
        // this cell now shows.
        container.setOnClickListener(new DiaryClickListener2(this, diary));
    }
}
