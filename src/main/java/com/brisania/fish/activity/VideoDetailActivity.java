/*
 * Plays one video, read from the "curVideo" intent extra, in a header above its paged comment
 * list. From this screen the user can favor the video, follow its author, open the author's page
 * and post comments with an emoji panel. initData binds the header, sizes the player to 16:9 and
 * calls refresh, whose page replies go to VideoDetailPageListener. Favor and comment actions
 * update the screen before their JSON request is sent, while follow only disables its button;
 * separate listener objects, each given this activity, receive the replies. The comment draft and
 * the last known soft keyboard height persist in preferences between visits.
 */
package com.brisania.fish.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brisania.fish.BrisaniaApplication;
import com.brisania.fish.R;
import com.brisania.fish.adapter.CommentAdapter;
import com.brisania.fish.dialog.ActionDialog;
import com.brisania.fish.entity.CommentEntity;
import com.brisania.fish.entity.CommentReq;
import com.brisania.fish.entity.IdReq;
import com.brisania.fish.entity.VideoEntity;
import com.brisania.fish.helper.BrisaniaHelper;
import com.brisania.fish.network.JsonRequest;
import com.brisania.fish.network.RequestManager;
import com.brisania.fish.network.StringRequest;
import com.brisania.fish.notify.ToastUtil;
import com.brisania.fish.receiver.ActionReceiver;
import com.brisania.fish.util.ClickDebouncer;
import com.brisania.fish.util.InputUtils;
import com.brisania.fish.util.KeyboardHeightObserver;
import com.brisania.fish.util.PrefsUtils;
import com.brisania.fish.util.TimeFormatUtils;
import com.brisania.fish.view.PtrListView;
import com.brisania.fish.widget.JCMediaPlayer;
import com.makeramen.roundedimageview.RoundedImageView;
import com.rockerhieu.emojicon.EmojiconGridFragment;
import com.rockerhieu.emojicon.EmojiconsFragment;
import com.rockerhieu.emojicon.emoji.Emojicon;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.xutils.common.util.DensityUtil;

public class VideoDetailActivity extends BaseActivity implements EmojiconGridFragment.OnEmojiconClickedListener, EmojiconsFragment.OnEmojiconBackspaceClickedListener {

    PtrListView listView;
    RelativeLayout emojiContainer;
    ImageView emojiToggle;
    private FrameLayout emojiFragmentContainer;
    EditText commentInput;
    TextView sendButton;

    private View headerView;
    VideoEntity video;
    private RelativeLayout commentBar;
    JCMediaPlayer player;
    private RoundedImageView authorAvatar;
    private TextView authorName;
    TextView followButton;
    TextView followingButton;
    private TextView publishTime;
    private TextView titleText;
    private TextView descriptionText;
    TextView favorButton;
    private TextView commentCountText;
    private TextView commentLabel;
    private TextView emptyText;
    /**
     * The comment most recently added by sendComment; it is kept after its request has been sent.
     */
    private CommentEntity draftComment;
    Dialog actionDialog;
    private Handler handler;
    private ActionReceiver receiver;

    /**
     * Comment being replied to; null makes sendComment post a top-level comment.
     */
    CommentEntity replyTo;
    List<CommentEntity> commentList;
    CommentAdapter commentAdapter;

    boolean isVideoPlaying;
    /**
     * Set when the emoji button is pressed; in this class it is cleared only on the paths that
     * show the keyboard instead of the panel.
     */
    boolean isSwitchingKeyboard;

    private String commentDraft;
    /**
     * Keyboard height loaded from preferences; 0 means none is known, and the emoji button then
     * always opens the keyboard.
     */
    int softKeyboardHeight;

    int pageNo = 1;
    private int pageSize = 10;
    boolean noMore;
    /**
     * Player height set in initData as screen width * 9 / 16.
     */
    int videoHeight;

    /**
     * Takes the entity to draw rather than reading the field, so onClick can show a predicted
     * state. It always re-enables favorButton first, then sets the count, color and icon from
     * getIsFavor.
     */
    void updateFavorState(VideoEntity video) {
        favorButton.setEnabled(true);
        favorButton.setText(String.format("%s",
                video.getFavorCount()));

        if(video.getIsFavor()){
            favorButton.setTextColor(getResources().getColor(R.color.theme_accent));
            Drawable drawable = context.getResources().getDrawable(R.mipmap.ic_revivify_press);
            favorButton.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        }else{
            favorButton.setTextColor(getResources().getColor(
                    R.color.theme_main_dark));
            Drawable drawable = context.getResources().getDrawable(R.mipmap.ic_revivify);
            favorButton.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        }
    }

    /**
     * Sets the hint in every case, but shows it only while commentList is empty.
     */
    void updateEmptyView(String hintText) {
        emptyText.setText(hintText);

        if (commentList.size() > 0) {
            emptyText.setVisibility(View.GONE);
        } else {
            emptyText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Called only with true, from the follow button; it sends the stored uid, the author's id and
     * the flag to the follow endpoint.
     */
    private void followUser(boolean isFollowing) {
        IdReq req = new IdReq();
        req.setUserId(PrefsUtils.getLong2(context, "uid", 0l));
        req.setFollowId(video.getUserId());
        req.setEnabled(isFollowing);
        JsonRequest request = new JsonRequest("http://www.app-host.example/api/user/follow", req,
                new VideoDetailFollowListener(this), new VideoDetailFollowErrorListener(this));
        request.setTag("userFollow");
        RequestManager.add2(request);
    }

    /**
     * Each call replaces the emoji_fragment container's content with a new EmojiconsFragment.
     */
    private void showEmojiFragment(boolean initialize) {
        getSupportFragmentManager().beginTransaction().replace(R.id.emoji_fragment, EmojiconsFragment.newInstance(initialize)).commit();
    }

    /**
     * Sends the wanted favor state rather than a toggle, together with the stored uid and the
     * video id.
     */
    private void praiseVideo(boolean enabled) {

        IdReq idReq = new IdReq();
        idReq.setUid(PrefsUtils.getLong2(context, "uid", 0L));
        idReq.setSid(video.getId());
        idReq.setEnabled(enabled);
        JsonRequest jsonRequest = new JsonRequest("http://www.app-host.example/api/special/favor", idReq, new VideoDetailFavorListener(this),
                new VideoDetailFavorErrorListener(this));
        jsonRequest.setTag("praiseVideo");
        RequestManager.add2(jsonRequest);
    }

    /**
     * The count text comes from the video entity, while the label's visibility follows whether
     * commentList holds any comment.
     */
    final void updateCommentCount() {
        commentCountText.setText(String.format("%s", video.getCommentCount()));

        if (commentList.size() > 0) {
            commentLabel.setVisibility(View.VISIBLE);
        } else {
            commentLabel.setVisibility(View.GONE);
        }
    }

    /**
     * Creates the dialog on first use and reuses it afterwards.
     */
    private void showActionDialog() {
        if (actionDialog == null) {
            actionDialog = new ActionDialog().createDialog(this, new VideoDetailShareListener(this));
        }
        actionDialog.show();
    }

    /**
     * Optimistic post: builds the comment from the trimmed input, the stored uid, avatar and
     * nickname, and shows it before the request goes out. The input, keyboard and emoji panel are
     * then cleared.
     */
    private void sendComment() {
        draftComment = new CommentEntity();
        draftComment.setSid(video.getId());
        draftComment.setUid(PrefsUtils.getLong2(context, "uid", 0l));
        draftComment.setCommentContent(commentInput.getText().toString().trim());
        draftComment.setSuperComment(replyTo);

        // A reply also records the parent's id and the parent's author as the target.
        if (replyTo != null) {
            draftComment.setSuperId(replyTo.getId());
            draftComment.setCommentTo(replyTo.getUserId());
        }

        draftComment.setCreatedDate(new Date(System.currentTimeMillis()));

        // 属性，评论人的头像，和名字
        draftComment.setUserAttachmentUrl(PrefsUtils.getString2(context, "UAttachmentUrl", ""));
        draftComment.setUserName(PrefsUtils.getString2(context, "nickname", ""));

        // Index 0 is where revertComment expects to find this draft.
        commentList.add(0, draftComment);
        updateEmptyView("暂无评论");
        // The count rises by one now; revertComment lowers it again on failure.
        video.setCommentCount(video.getCommentCount() + 1);
        updateCommentCount();
        commentAdapter.notifyDataSetChanged();
        hideEmojiPanel();
        commentInput.setText("");
        InputUtils.hideKeyboard(context, commentInput);

        CommentReq req = new CommentReq();
        req.setSid(draftComment.getSid());
        req.setUid(draftComment.getUid());
        req.setCommentContent(draftComment.getCommentContent());

        // Reply fields are sent only when the draft has a parent comment.
        if (draftComment.getSuperComment() != null) {
            req.setSuperId(draftComment.getSuperId());
            req.setCommentTo(draftComment.getCommentTo());
        }

        JsonRequest request = new JsonRequest("http://www.app-host.example/api/special/comment", req,
                new VideoDetailCommentListener(this), new VideoDetailCommentErrorListener(this));
        request.setTag("commentVideo");
        RequestManager.add2(request);
    }

    /**
     * Undoes sendComment and expects the failed draft still to be at index 0. It puts the draft's
     * text back with the cursor at the end, removes the draft, lowers the count by one and
     * re-enables sendButton, which onClick disabled.
     */
    final void revertComment() {
        sendButton.setEnabled(true);
        CommentEntity draft = commentList.get(0);
        String text = draft.getCommentContent();
        commentInput.setText(text);
        commentInput.setSelection(text.length());
        commentList.remove(0);
        commentAdapter.notifyDataSetChanged();
        updateEmptyView("暂无评论");
        video.setCommentCount(video.getCommentCount() - 1);
        updateCommentCount();
        ToastUtil.showSuccessToast(context, R.string.label_comment_failed);
    }

    /**
     * Acts only when the panel is visible, and restores the emoji icon on the toggle.
     */
    final void hideEmojiPanel() {
        if (emojiContainer.getVisibility() == View.VISIBLE) {
            emojiContainer.setVisibility(View.GONE);
            emojiToggle.setImageResource(R.drawable.ic_insert_emoticon);
        }
    }

    /**
     * 0 means no height has been measured, so the layout's height is kept; otherwise the panel is
     * given the keyboard's height.
     */
    final void applySoftKeyboardHeight() {
        if (softKeyboardHeight != 0) {
            ViewGroup.LayoutParams lp = emojiContainer.getLayoutParams();
            lp.height = softKeyboardHeight;
        }
    }

    final void refresh() {
        pageNo = 1;
        noMore = false;
        loadVideoDetail();
    }

    /**
     * Page, size, uid (0 if absent) and video id fill the query; the first page for uid 7 and
     * video 99 reads p=1&s=10&uid=7&sid=99.
     */
    final void loadVideoDetail() {
        String requestUrl = String.format("http://www.app-host.example/api/special/detail?p=%s&s=%s&uid=%s&sid=%s", pageNo,
                pageSize, PrefsUtils.getLong2(context, "uid", 0l), video.getId());
        StringRequest request  = new StringRequest(requestUrl, new VideoDetailPageListener(this),
                new VideoDetailPageErrorListener(this));
        request.setTag("getRecommendData");
        RequestManager.add2(request);
    }

    /**
     * Fills the header from video, and the cover becomes the player's thumbnail. createdDate goes
     * through Date(long), so it is read as milliseconds since the epoch.
     */
    final void bindVideoInfo() {
        imageLoader.displayImage(video.getAuthorAttachmentUrl(), authorAvatar,
                BrisaniaApplication.getThumbOptions());
        authorName.setText(video.getAuthorName());
        publishTime.setText(TimeFormatUtils.formatRelativeTime(new Date(video
                .getCreatedDate())));
        updateFollowButtons();
        commentCountText.setText(String.format("%s", video
                .getCommentCount()));
        titleText.setText(video.getTitle());
        descriptionText.setText(BrisaniaHelper.unescapeHtml(video
                .getDescription()));
        imageLoader.displayImage(video.getCoverUrl(), player.thumbImageView, BrisaniaApplication.getCoverOptions());
        updateFavorState(video);
    }

    /**
     * Three states: on the viewer's own video both buttons are hidden, an author already followed
     * shows only followingButton, and any other author shows only followButton.
     */
    private void updateFollowButtons() {
        if (video.getUserId() == PrefsUtils.getLong2(context, "uid", 0l)) {
            followingButton.setVisibility(View.GONE);
            followButton.setVisibility(View.GONE);
        } else if (video.getIsFollower()) {
            followingButton.setVisibility(View.VISIBLE);
            followButton.setVisibility(View.GONE);
        } else {
            followingButton.setVisibility(View.GONE);
            followButton.setVisibility(View.VISIBLE);
        }
    }

    private void initReceiver() {
        receiver = new ActionReceiver(this,
                new VideoDetailLoginReceiver(this));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_detail;
    }

    @Override
    protected void initViews() {
        listView = (PtrListView) findViewById(R.id.comment_listview);
        commentBar = (RelativeLayout) findViewById(R.id.comment_bar);
        commentInput = (EditText) findViewById(R.id.et_comment);
        sendButton = (TextView) findViewById(R.id.btn_send);
        emojiToggle = (ImageView) findViewById(R.id.btn_emoji);
        emojiContainer = (RelativeLayout) findViewById(R.id.emoji_container);
        emojiFragmentContainer = (FrameLayout) findViewById(R.id.emoji_fragment);

        headerView = LayoutInflater.from(context).inflate(R.layout.header_list_video_detail, null);
        player = (JCMediaPlayer) headerView.findViewById(R.id.jcplayer);
        authorAvatar = (RoundedImageView) headerView.findViewById(R.id.author_avatar);
        authorName = (TextView) headerView.findViewById(R.id.author_name);
        followButton = (TextView) headerView.findViewById(R.id.btn_follow);
        followingButton = (TextView) headerView.findViewById(R.id.btn_following);
        publishTime = (TextView) headerView.findViewById(R.id.publish_time);
        titleText = (TextView) headerView.findViewById(R.id.title_text);
        descriptionText = (TextView) headerView.findViewById(R.id.text_content);
        favorButton = (TextView) headerView.findViewById(R.id.item_like_btn);
        commentCountText = (TextView) headerView.findViewById(R.id.item_chat_btn);
        commentLabel = (TextView) headerView.findViewById(R.id.label_last_comment);
        emptyText = (TextView) headerView.findViewById(R.id.text1);
    }

    @Override
    protected void initData() {
        // Created first, so the emoji button can post to it.
        handler = new Handler();
        initReceiver();
        // Restores the draft that onPause saved.
        commentDraft = PrefsUtils.getString2(context, "commentDraftVideo", "");
        commentInput.setText(commentDraft);
        softKeyboardHeight = PrefsUtils.getInt2(context, "softKeyBoardHeight", 0);
        applySoftKeyboardHeight();
        showEmojiFragment(true);
        // Must be read before bindVideoInfo and player.setUp, which both use it.
        video = (VideoEntity) getIntent().getSerializableExtra(
                "curVideo");

        bindVideoInfo();

        ViewGroup.LayoutParams lp = player.getLayoutParams();
        // Multiplies before dividing to keep precision; a 1080 px wide screen gives 9720 / 16 =
        // 607 px.
        videoHeight = DensityUtil.getScreenWidth() * 9 / 16;
        lp.height = videoHeight;

        player.setUp(video.getVideoUrl(), 0, video.getTitle());

        commentList = new ArrayList<>();
        commentAdapter = new CommentAdapter(context, commentList);

        // The header goes in before setAdapter, as older ListView versions require.
        listView.getLVContent().addHeaderView(headerView);
        listView.getLVContent().setAdapter(commentAdapter);

        refresh();
    }

    @Override
    protected void bindListeners() {

        sendButton.setOnClickListener(this);
        emojiToggle.setOnClickListener(this);
        favorButton.setOnClickListener(this);
        followButton.setOnClickListener(this);
        authorAvatar.setOnClickListener(this);
        player.loadingImage.setOnClickListener(this);
        player.backButton.setOnClickListener(this);

        listView.setOnRefreshListener(new VideoDetailRefreshListener(this));

        listView.getLVContent().setOnItemClickListener(new VideoDetailCommentClickListener(this));

        listView.setOnScrollListener(new VideoDetailScrollListener(this));

        commentInput.setOnTouchListener(new VideoDetailTouchListener(this));

        // Passes keyboard height changes to VideoDetailKeyboardListener.
        KeyboardHeightObserver.observe(this, new VideoDetailKeyboardListener(this));
    }

    /**
     * Estimates how far the list has scrolled, assuming every row is as tall as the first visible
     * child. It adds that child's offset above the top, firstVisiblePosition times that height,
     * and the list's own height once position 0 is off screen. With height 200, position 2, top
     * -30 and list height 1500 this gives 30 + 400 + 1500 = 1930; an empty list gives 0.
     */
    public int setupActivity() {
        View c = listView.getLVContent().getChildAt(0); // this is the first
        // visible row
        if (c == null) {
            return 0;
        }
        int firstVisiblePosition = listView.getLVContent()
                .getFirstVisiblePosition();
        int top = c.getTop();
        int toolbarHeight = 0;
        if (firstVisiblePosition >= 1) {
            toolbarHeight = listView.getLVContent().getHeight();
        }
        return -top + firstVisiblePosition * c.getHeight()
                + toolbarHeight;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {

            switch (requestCode) {

                case 234:
                    // Returns early unless the result carries isFollowing, so a plain return from
                    // the author's page leaves the follow state as it was.
                    if (data == null || !data.hasExtra("isFollowing")) {
                        return;
                    }

                    boolean isFollowing = data.getBooleanExtra("isFollowing",
                            video.getIsFollower());
                    video.setIsFollower(isFollowing);
                    updateFollowButtons();
                    break;

                default:
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (!JCVideoPlayer.backPress()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {

        if(ClickDebouncer.isRapidClick()){
            return;
        }

        switch (v.getId()) {

            case R.id.loadingImage: // the player's top-bar icon, the only view bound here to no case (was action_overflow, which no view has)
                hideEmojiPanel();
                InputUtils.hideKeyboard(context, commentInput);
                showActionDialog();

                break;

            case R.id.btn_send:
                String commentText = commentInput.getText().toString().trim();

                // Sends only when isTextString accepts the trimmed text; a logged-out user (uid 0)
                // is sent to login and the text stays in the input.
                if (isTextString(commentText)) {

                    if (PrefsUtils.getLong2(context, "uid", 0l) == 0
                            ) {
                        openActivity(BrisaniaLoginActivity.class);
                    } else {
                        // revertComment re-enables the button after a failure.
                        sendButton.setEnabled(false);
                        sendComment();
                    }
                }
                break;

            case R.id.btn_emoji:

                isSwitchingKeyboard = true;

                // With no known keyboard height, the button always falls back to showing the
                // keyboard.
                if (softKeyboardHeight == 0) {
                    emojiContainer.setVisibility(View.GONE);
                    emojiToggle
                            .setImageResource(R.drawable.ic_insert_emoticon);
                    commentInput.requestFocus();
                    InputUtils.showKeyboard(context, commentInput);
                    isSwitchingKeyboard = false;

                } else {

                    if (emojiContainer.getVisibility() == View.VISIBLE) {
                        emojiContainer.setVisibility(View.GONE);
                        emojiToggle
                                .setImageResource(R.drawable.ic_insert_emoticon);
                        commentInput.requestFocus();
                        InputUtils.showKeyboard(context, commentInput);
                        isSwitchingKeyboard = false;

                    } else {
                        // Switching to the panel hides the keyboard first and leaves the rest to
                        // VideoDetailShowRunnable 100 ms later; isSwitchingKeyboard stays true on
                        // this path.
                        InputUtils.hideKeyboard(context, commentInput);

                        handler.postDelayed(new VideoDetailShowRunnable(this), 100L);
                    }
                }

                break;

            case R.id.item_like_btn:

                if (PrefsUtils.getLong2(context, "uid", 0l) == 0
                        ) {
                    openActivity(BrisaniaLoginActivity.class);
                } else {

                    // Works on a copy: temp carries the flipped flag and a count moved by one, so
                    // a favored video with 12 shows 11 and an unfavored one shows 13. video itself
                    // is not changed here.
                    VideoEntity temp = new VideoEntity();
                    temp.setIsFavor(!video.getIsFavor());
                    int praiseCount = video.getIsFavor() ? video
                            .getFavorCount() - 1 : video
                            .getFavorCount() + 1;
                    temp.setFavorCount(praiseCount);
                    updateFavorState(temp);
                    // Must come after updateFavorState, which re-enables the button.
                    favorButton.setEnabled(false);
                    praiseVideo(temp.getIsFavor());
                }

                break;

            case R.id.btn_follow:
                if (PrefsUtils.getLong2(context, "uid", 0l) == 0
                        ) {
                    openActivity(BrisaniaLoginActivity.class);
                } else {
                    // This handler only ever follows; it never sends an unfollow.
                    followButton.setEnabled(false);
                    followUser(true);
                }

                break;

            case R.id.author_avatar:
                Intent intent = new Intent(this,
                        BrisaniaHomepageActivity.class);
                intent.putExtra("personalUid", video.getUserId());
                // Code 234 brings the follow state back to onActivityResult.
                this.startActivityForResult(intent, 234);

                break;

            case R.id.player_back_btn:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {

        // Unregisters the receiver made in initData and releases all players.
        receiver.unregister();
        JCVideoPlayer.releaseAllVideos();
        super.onDestroy();
    }

    @Override
    public void onEmojiconBackspaceClicked(View v) {
        // Both emoji callbacks apply their change to commentInput.
        EmojiconsFragment.backspace(commentInput);
    }

    @Override
    public void onEmojiconClicked(Emojicon emojicon) {
        EmojiconsFragment.input(commentInput, emojicon);
    }

    @Override
    protected void onPause() {
        // Saves the trimmed draft so initData can restore it on the next visit.
        commentDraft = commentInput.getText().toString().trim();
        PrefsUtils.putString(context, "commentDraftVideo", commentDraft);

        JCVideoPlayer.backPress();
        if (player.currentState == 2) {
            player.pausePlayback();
        }

        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When the start button is showing, the thumbnail is made visible again so the cover
        // appears.
        if (player.startButton.getVisibility() == View.VISIBLE) {

            player.thumbImageView.setVisibility(View.VISIBLE);
        }
    }
}
