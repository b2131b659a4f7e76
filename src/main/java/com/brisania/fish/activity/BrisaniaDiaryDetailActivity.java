/*
 * Shows one diary post (text, pictures or video, catch stats, favors and a paged comment list) and
 * lets the user favor, comment, reward, collect, share, report or delete it. initData wires the
 * adapters to the shared comments and favors lists, then calls refresh, which resets paging and
 * sends the detail request. Each request gets a separate listener object built with this activity,
 * and the package-visible methods such as bindDiary, updateFavor and onCommentFailed let those
 * listeners call back in. Favors and comments are shown at once, before the server answers.
 * resultIntent collects what changed, and finish returns it only if something did.
 */
package com.brisania.fish.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brisania.fish.BrisaniaApplication;
import com.brisania.fish.R;
import com.brisania.fish.adapter.CommentAdapter;
import com.brisania.fish.adapter.FavorAdapter;
import com.brisania.fish.adapter.MedalPreviewAdapter;
import com.brisania.fish.dialog.ActionDialog;
import com.brisania.fish.entity.CommentEntity;
import com.brisania.fish.entity.CommentReq;
import com.brisania.fish.entity.DiaryEntity;
import com.brisania.fish.entity.DiaryFavorsEntity;
import com.brisania.fish.entity.IdReq;
import com.brisania.fish.helper.BrisaniaHelper;
import com.brisania.fish.network.DefaultHeaders;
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
import com.brisania.fish.view.ImageViewGroup;
import com.brisania.fish.view.PtrListView;
import com.brisania.fish.widget.JCShortVideoStandard;
import com.makeramen.roundedimageview.RoundedImageView;
import com.rockerhieu.emojicon.EmojiconGridFragment;
import com.rockerhieu.emojicon.EmojiconsFragment;
import com.rockerhieu.emojicon.emoji.Emojicon;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import it.sephiroth.android.library.widget.HListView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.xutils.common.util.DensityUtil;

public class BrisaniaDiaryDetailActivity extends BaseActivity implements EmojiconGridFragment.OnEmojiconClickedListener, EmojiconsFragment.OnEmojiconBackspaceClickedListener {
    ActionDialog moreMenu;
    Dialog moreDialog;
    DiaryEntity diary;
    long diaryId;
    private JCShortVideoStandard videoPlayer;
    List<CommentEntity> comments;
    CommentAdapter commentAdapter;
    List<DiaryFavorsEntity> favors;
    FavorAdapter favorAdapter;
    private TextView topicGroupView;
    private HListView medalsView;
    private TextView diaryTitleView;
    private TextView contentView;
    private TextView extraView;
    private ImageViewGroup imagesView;
    private LinearLayout statsLayout;
    private TextView durationView;
    private TextView fishCountView;
    private TextView distanceView;
    private TextView deviceView;
    TextView favorButton;
    private TextView commentCountView;
    private HListView favorsView;
    private TextView emptyView;
    private TextView commentsHint;
    /**
     * Sum of all gifts made on this visit, added on top of diary.getRewardSum() in the reward
     * view.
     */
    private int rewardAdded;
    private TextView rewardView;
    private RoundedImageView avatarView;
    private TextView nicknameView;
    private TextView timeView;
    private TextView backButton;
    private TextView titleView;
    private TextView moreButton;
    PtrListView listView;
    EditText commentInput;
    TextView sendButton;
    ImageView emojiButton;
    RelativeLayout emojiPanel;
    private FrameLayout emojiContainer;
    private RelativeLayout bottomBar;

    private TextView positionView;
    private ImageView genderIcon;
    private boolean isCareGone;

    /**
     * Shared header map taken from DefaultHeaders, not a copy made for this page.
     */
    private Map<String, String> headers = DefaultHeaders.headers;
    /**
     * Paging state for loadDetail; refresh puts it back to page 1 and clears noMore.
     */
    int page = 1;
    private int pageSize = 10;
    /**
     * Last stored soft-keyboard height in pixels; 0 means no height is known yet, and the emoji
     * toggle then falls back to the keyboard.
     */
    int keyboardHeight;
    private String draft;
    private View headerView;
    /**
     * Comment built by buildComment and shown at once, before the server accepts it.
     */
    private CommentEntity pendingComment;
    boolean noMore;
    Intent resultIntent;
    private ActionReceiver loginReceiver;
    /**
     * When non-null, the next comment is built as a reply to this one.
     */
    CommentEntity replyTo;

    /**
     * Prepends the comment at index 0 and bumps the diary's count. onCommentFailed depends on the
     * new comment sitting at index 0 so it can undo this step.
     */
    private void addComment(CommentEntity commentEntity) {
        comments.add(0, commentEntity);
        diary.setCommentCount(diary.getCommentCount() + 1);
        commentCountView.setText(String.format("%s", diary.getCommentCount()));
        commentAdapter.notifyDataSetChanged();
        commentsHint.setVisibility(View.VISIBLE);
    }

    /**
     * Applies a favor state to the button and the favor avatar list. diaryEntity carries the state
     * to show, not necessarily the loaded diary.
     */
    void updateFavor(DiaryEntity diaryEntity) {
        if (!diaryEntity.isFavor()) {
            favorButton.setTextColor(getResources().getColor(R.color.colorDarkGray));
            favorButton.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.ic_favor), null, null, null);
            // Removes only the current user's entry, and the break leaves the loop at once so the
            // list is not iterated again after it changed.
            for (DiaryFavorsEntity diaryFavor : favors) {
                if (diaryFavor.getUserId() == PrefsUtils.getLong2(context, "uid", 0l)) {
                    favors.remove(diaryFavor);
                    break;
                }
            }
        } else {
            favorButton.setTextColor(getResources().getColor(R.color.colorRed));
            favorButton.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.ic_favor_liked), null, null, null);
            DiaryFavorsEntity diaryFavor = new DiaryFavorsEntity();
            diaryFavor.setUserId(PrefsUtils.getLong2(context, "uid", 0l));
            diaryFavor.setUserAvatorUrl(PrefsUtils.getString2(context, "UAttachmentUrl", ""));
            // only prepend when the list already holds every other favor
            if (diaryEntity.getFavorCount() == favors.size() + 1)
                favors.add(0, diaryFavor);
        }
        favorButton.setText(String.format("%s", diaryEntity.getFavorCount()));
        favorAdapter.notifyDataSetChanged();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_diary_detail;
    }

    @Override
    protected void initViews() {
        backButton = (TextView) findViewById(R.id.back);
        titleView = (TextView) findViewById(R.id.title);
        moreButton = (TextView) findViewById(R.id.more);
        listView = (PtrListView) findViewById(R.id.rev_view);
        commentInput = (EditText) findViewById(R.id.input);
        sendButton = (TextView) findViewById(R.id.send);
        emojiButton = (ImageView) findViewById(R.id.expression);
        emojiContainer = (FrameLayout) findViewById(R.id.emoji_container);
        bottomBar = (RelativeLayout) findViewById(R.id.in_rl_inputbar);
        emojiPanel = (RelativeLayout) findViewById(R.id.panel);

        // The header is inflated without a parent because the list adds it as a header view in
        // initData.
        headerView = getLayoutInflater().inflate(R.layout.header_diary_detail, null);
        avatarView = (RoundedImageView) headerView.findViewById(R.id.avatar);
        nicknameView = (TextView) headerView.findViewById(R.id.nickname);
        timeView = (TextView) headerView.findViewById(R.id.time);
        medalsView = (HListView) headerView.findViewById(R.id.medals);
        diaryTitleView = (TextView) headerView.findViewById(R.id.title);
        contentView = (TextView) headerView.findViewById(R.id.content);
        genderIcon = (ImageView) headerView.findViewById(R.id.iv_gender);
        imagesView = (ImageViewGroup) headerView.findViewById(R.id.images);
        statsLayout = (LinearLayout) headerView.findViewById(R.id.llt_stats);
        durationView = (TextView) headerView.findViewById(R.id.duration);
        fishCountView = (TextView) headerView.findViewById(R.id.fish_count);
        positionView = (TextView) headerView.findViewById(R.id.position);
        distanceView = (TextView) headerView.findViewById(R.id.distance);
        deviceView = (TextView) headerView.findViewById(R.id.device);
        rewardView = (TextView) headerView.findViewById(R.id.reward);
        favorButton = (TextView) headerView.findViewById(R.id.favor);
        commentCountView = (TextView) headerView.findViewById(R.id.commentcount);
        favorsView = (HListView) headerView.findViewById(R.id.favors);
        emptyView = (TextView) headerView.findViewById(R.id.empty);
        commentsHint = (TextView) headerView.findViewById(R.id.llt_commenthint);
        extraView = (TextView) headerView.findViewById(R.id.tv_extra_silence);
        topicGroupView = (TextView) headerView.findViewById(R.id.tv_group);
        videoPlayer = (JCShortVideoStandard) headerView.findViewById(R.id.video_player_diary_gallery);
    }

    @Override
    protected void initData() {
        // The progress dialog is shown before the receiver, draft and adapters are set up, and
        // refresh then sends the first detail request.
        showLoadingProgressDialog();
        registerReceiver2();
        // Restores the unsent text that onPause saved under the same key.
        draft = PrefsUtils.getString2(context, "commentDraftDiary", "");
        commentInput.setText(draft);
        Intent intent = getIntent();
        // 0 is the fallback when no diary id was passed. This id is used for the detail, favor and
        // comment requests.
        diaryId = intent.getLongExtra("did", 0l);
        isCareGone = intent.getBooleanExtra("isCareGone", false);
        titleView.setText("详情");
        Drawable drawable = getResources().getDrawable(R.drawable.ic_share);
        moreButton.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        comments = new ArrayList<>();
        commentAdapter = new CommentAdapter(context, comments);
        // The header is added before setAdapter, so the diary body scrolls above the comments in
        // one list.
        listView.getLVContent().addHeaderView(headerView);
        listView.getLVContent().setAdapter(commentAdapter);

        favors = new ArrayList<>();
        favorAdapter = new FavorAdapter(context, favors);
        favorsView.setEmptyView(emptyView);
        favorsView.setAdapter(favorAdapter);

        // The height comes from an earlier visit. setupActivity uses it to size the emoji panel,
        // so it must be read before that call.
        keyboardHeight = PrefsUtils.getInt2(context, "softKeyBoardHeight", 0);
        setupActivity();
        showEmojiPanel(true);
        resultIntent = new Intent();
        refresh();
    }

    @Override
    protected void bindListeners() {
        backButton.setOnClickListener(this);
        moreButton.setOnClickListener(this);
        avatarView.setOnClickListener(this);
        rewardView.setOnClickListener(this);
        positionView.setOnClickListener(this);
        favorButton.setOnClickListener(this);
        sendButton.setOnClickListener(this);
        emojiButton.setOnClickListener(this);
        extraView.setOnClickListener(this);

        favorsView.setOnItemClickListener(new DiaryFavorItemClickListener(this));
        listView.setOnRefreshListener(new DiaryDetailPanelListener(this));
        listView.getLVContent().setOnItemClickListener(new CommentItemClickListener(this));
        commentInput.setOnTouchListener(new DiaryDetailTouchListener(this));
        KeyboardHeightObserver.observe(this, new SoftKeyboardHeightListener(this));
    }

    /**
     * Replaces whatever sits in the emoji container with a fresh EmojiconsFragment, passing the
     * flag through to it.
     */
    private void showEmojiPanel(boolean isVisiable) {
        getSupportFragmentManager().beginTransaction().replace(R.id.emoji_container, EmojiconsFragment.newInstance(isVisiable)).commit();
    }

    /**
     * Hands the result back only when something on this page changed.
     */
    @Override
    public void finish() {
        // Only these six keys count as a change. With none present, no result is set, so the
        // caller keeps its default result.
        if (resultIntent.hasExtra("delete") || resultIntent.hasExtra("commentCount") || resultIntent.hasExtra("praise")
                || resultIntent.hasExtra("praiseCount") || resultIntent.hasExtra("following") || resultIntent.hasExtra("selectedMoney"))
            setResult(RESULT_OK, resultIntent);
        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // 233 is the request code of the reward screen started from onClick. Example:
                // reward sum 10, gifts of 5 then 3 make rewardAdded 8, the view shows 18, and the
                // result carries 8, not the last gift.
                case 233:
                    int money = data.getIntExtra("selectedMoney", 0);
                    rewardAdded += money;
                    rewardView.setText(String.format("%s", diary.getRewardSum() + rewardAdded));
                    resultIntent.putExtra("selectedMoney", rewardAdded);
                    break;
                // 234 is the homepage request code. Coming back reloads the page from page 1,
                // since state such as following may have changed.
                case 234:
                    refresh();
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // the video player consumes back while it is in full screen
        if (JCVideoPlayer.backPress())
            return;
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // Taps that come too quickly in a row are dropped for every view this listener handles.
        if (ClickDebouncer.isRapidClick())
            return;
        switch (v.getId()) {
            case R.id.back:
                onBackPressed();
                break;
            case R.id.more:
                InputUtils.hideKeyboard(context, commentInput);
                showMoreDialog();
                break;
            case R.id.send:
                // Empty or whitespace-only input is ignored. A signed-out user (uid 0) goes to
                // login instead, and the text stays in the box.
                if (isTextString(commentInput.getText().toString().trim())) {
                    if (PrefsUtils.getLong2(context, "uid", 0l) == 0) {
                        openActivity(BrisaniaLoginActivity.class);
                        return;
                    }
                    // Send stays disabled while the request is out. onCommentFailed enables it
                    // again.
                    sendButton.setEnabled(false);
                    sendComment();
                }
                break;
            case R.id.expression:
                // When no keyboard height is known or the panel is already open, the panel closes
                // and the keyboard takes its place.
                if (keyboardHeight == 0 || emojiPanel.getVisibility() == View.VISIBLE) {
                    emojiPanel.setVisibility(View.GONE);
                    emojiButton.setImageResource(R.drawable.erx);
                    commentInput.requestFocus();
                    InputUtils.showKeyboard(context, commentInput);
                } else {
                    InputUtils.hideKeyboard(context, commentInput);
                    // The keyboard is hidden first, and the runnable runs 100 ms later, so the
                    // hide request is sent before the runnable acts.
                    new Handler().postDelayed(new DiaryDetailShowHintRunnable(this), 100);
                }
                break;
            case R.id.reward:
                if (PrefsUtils.getLong2(context, "uid", 0l) == 0) {
                    openActivity(BrisaniaLoginActivity.class);
                    return;
                }
                Intent intent = new Intent(this, BrisaniaGiveActivity.class);
                intent.putExtra("did", diary.getId());
                intent.putExtra("diaryUid", diary.getUserId());
                startActivityForResult(intent, 233);
                break;
            case R.id.avatar:
                Intent intent2 = new Intent(BrisaniaDiaryDetailActivity.this, BrisaniaHomepageActivity.class);
                intent2.putExtra("personalUid", diary.getUserId());
                startActivityForResult(intent2, 234);
                break;
            case R.id.favor:
                if (PrefsUtils.getLong2(context, "uid", 0l) == 0) {
                    openActivity(BrisaniaLoginActivity.class);
                    return;
                }
                // Optimistic toggle: the button is disabled and a temporary entity holds the
                // flipped state. Example: not favored with count 5 shows favored with 6. The
                // request goes out afterwards.
                favorButton.setEnabled(false);
                DiaryEntity diaryEntity = new DiaryEntity();
                diaryEntity.setIsFavor(!diary.isFavor() ? true : false);
                diaryEntity.setFavorCount(diary.isFavor() ? diary.getFavorCount() - 1 : diary.getFavorCount() + 1);
                updateFavor(diaryEntity);
                favorDiary();
                break;
            case R.id.position:
                // Only a linked fishing point opens the point screen. A plain place name from
                // getLocal does nothing on tap.
                if (diary.getPoint() != null) {
                    Intent intent1 = new Intent(this, BrisaniaPositionDetailActivity.class);
                    intent1.putExtra("pid", diary.getPoint().getId());
                    startActivity(intent1);
                }
                break;
            case R.id.tv_extra_silence:
                Intent intentExtra = new Intent(context, DiaryExtraActivity.class);
                intentExtra.putExtra("flag", 0);
                intentExtra.putExtra("eid", diary.getId());
                startActivity(intentExtra);
                break;
        }
    }

    /**
     * The dialog is built once and cached, so whether it has the collect option and the delete or
     * report option depends on the diary state at the first opening.
     */
    private void showMoreDialog() {
        hideEmojiPanel();
        if (moreDialog == null) {
            moreMenu = new ActionDialog();
            moreDialog = moreMenu.createDialog(this, new ShareOptionsCallback(this));
            if (diary != null) {
                moreMenu.setChoiceListener(new LoginGatedActionCallback(this), diary.isHadCollected());
            }
            // The delete action goes only to the diary's author. Everyone else gets the report
            // action instead.
            if (diary != null && PrefsUtils.getLong2(context, "uid", 0l) == diary.getUserId()) {
                moreMenu.setThirdListener(new DeleteDiaryAction(this));
            } else {
                moreMenu.setFourthListener(new DiaryDetailReportListener(this));
            }
            moreMenu.setCancelListener(new DiaryDetailCancelListener(this));
        }
        moreDialog.show();
    }

    @Override
    protected void onDestroy() {
        if (moreDialog != null && moreDialog.isShowing()) {
            moreDialog.dismiss();
        }
        // Pairs with registerReceiver2 in initData, which always creates loginReceiver before this
        // can run.
        loginReceiver.unregister();
        super.onDestroy();
    }

    /**
     * Sends the favor toggle for diaryId with the current uid. The UI was already updated in
     * onClick.
     */
    private void favorDiary() {
        IdReq idReq = new IdReq();
        idReq.setUid(PrefsUtils.getLong2(context, "uid", 0l));
        idReq.setDid(diaryId);
        JsonRequest favorDiaryRequest = new JsonRequest("http://www.anglerhub.example/api/diary/favor",
                idReq, new DiaryDetailFavorResponseListener(this),
                new DiaryDetailFavorErrorListener(this));
        favorDiaryRequest.setTag("diaryFavor");
        RequestManager.add2(favorDiaryRequest);
    }

    /**
     * The order is: build the comment, show it, close the keyboard, clear the input, close the
     * emoji panel, then send. The request fields are copied from pendingComment, so clearing the
     * input first loses nothing.
     */
    private void sendComment() {
        buildComment();
        addComment(pendingComment);
        deleteKeyBoard(commentInput);
        commentInput.setText("");
        hideEmojiPanel();
        CommentReq commentReq = new CommentReq();
        commentReq.setUid(pendingComment.getUid());
        commentReq.setDid(pendingComment.getDid());
        commentReq.setCommentContent(pendingComment.getCommentContent());
        // The reply fields are sent only for replies, which buildComment marks by setting a super
        // comment.
        if (pendingComment.getSuperComment() != null) {
            commentReq.setSuperId(pendingComment.getSuperId());
            commentReq.setCommentTo(pendingComment.getCommentTo());
        }
        JsonRequest commentRequest = new JsonRequest("http://www.anglerhub.example/api/topic/comment",
                commentReq, new DiaryDetailCommentResponseListener(this),
                new DiaryDetailCommentErrorListener(this));
        commentRequest.setTag("commentDiary");
        RequestManager.add2(commentRequest);
    }

    /**
     * Undoes addComment: the count goes down, the text at index 0 goes back into the input with
     * the cursor at its end, and that entry is removed. This only holds if the failed comment is
     * still first in the list.
     */
    final void onCommentFailed() {
        sendButton.setEnabled(true);
        diary.setCommentCount(diary.getCommentCount() - 1);
        commentCountView.setText(String.format("%s", diary.getCommentCount()));
        String content = comments.get(0).getCommentContent();
        commentInput.setText(content);
        commentInput.setSelection(content.length());
        comments.remove(0);
        commentAdapter.notifyDataSetChanged();
        updateCommentHint();
        ToastUtil.showSuccessToast(this, R.string.tip_upload_failed);
    }

    /**
     * Fills the comment from stored profile prefs. uid falls back to 0 and the attachment id to 1.
     * Reply target data comes from replyTo, which this method does not clear.
     */
    private void buildComment() {
        pendingComment = new CommentEntity();
        pendingComment.setDid(diaryId);
        pendingComment.setUid(PrefsUtils.getLong2(context, "uid", 0l));
        pendingComment.setUserId(PrefsUtils.getLong2(context, "uid", 0l));
        pendingComment.setCreatedDate(new Date(System.currentTimeMillis()));
        pendingComment.setUserAttachmentUrl(PrefsUtils.getString2(context, "UAttachmentUrl", ""));
        pendingComment.setUserAttachmentId(PrefsUtils.getLong2(context, "UAttachmentId", 1l));
        pendingComment.setUserName(PrefsUtils.getString2(context, "nickname", ""));
        pendingComment.setCommentContent(commentInput.getText().toString().trim());
        if (replyTo != null) {
            pendingComment.setSuperComment(replyTo);
            pendingComment.setSuperId(replyTo.getId());
            pendingComment.setCommentTo(replyTo.getUserId());
            pendingComment.setToUserName(replyTo.getUserName());
        }
    }

    @Override
    public void onEmojiconBackspaceClicked(View v) {
        EmojiconsFragment.backspace(commentInput);
    }

    @Override
    public void onEmojiconClicked(Emojicon emojicon) {
        EmojiconsFragment.input(commentInput, emojicon);
    }

    /**
     * Requests one page of the detail, with page, page size, uid, diary id and the stored latitude
     * and longitude as query values. The response is handled by DiaryDetailLoadResponseListener.
     */
    final void loadDetail() {
        String detailUrl = String.format("http://www.anglerhub.example/api/topic/detail?p=%s&s=%s&uid=%s&did=%s&lat=%s&lng=%s",
                page, pageSize,
                PrefsUtils.getLong2(context, "uid", 0),
                diaryId,
                PrefsUtils.getFloatOrDefault(context, "latitude"),
                PrefsUtils.getFloatOrDefault(context, "longitude"));
        StringRequest loadDetailRequest = new StringRequest(detailUrl,
                new DiaryDetailLoadResponseListener(this), new DiaryDetailErrorListener(this));
        loadDetailRequest.setTag("diaryDetail");
        RequestManager.add2(loadDetailRequest);
    }

    /**
     * The "comments" hint is shown only while at least one comment is listed.
     */
    final void updateCommentHint() {
        if (comments.size() > 0)
            commentsHint.setVisibility(View.VISIBLE);
        else
            commentsHint.setVisibility(View.GONE);
    }

    final void refresh() {
        page = 1;
        noMore = false;
        loadDetail();
    }

    /**
     * Fills every header view from diary, which must already be loaded. Each optional part is
     * hidden when its data is null or blank.
     */
    final void bindDiary() {
        List<String> info = new ArrayList<>();
        ArrayList<String> imgs = new ArrayList<>();
        if (diary.getPictureUrls() != null && diary.getPictureUrls().size() > 0) {
            info.clear();
            imgs.clear();
            for (int i = 0; i < diary.getPictureUrls().size(); i++) {
                String url = diary.getPictureUrls().get(i);
                if (diary.getSql()) {
                    imgs.add(String.format("file://%s", url));
                    info.add(String.format("file://%s", url));
                } else {
                    imgs.add(url);
                    info.add(url);
                }
            }
        }
        if (info.size() > 0) {
            imagesView.setVisibility(View.VISIBLE);
            imagesView.setColumnSize(3);
            imagesView.setFlag(1);
            imagesView.setImages(info, true);
        } else {
            imagesView.setVisibility(View.GONE);
        }

        // The picture tap listener gets imgs, which holds the same URLs as info.
        if (info.size() > 0)
            imagesView.setOnItemClickListener(new DiaryPicClickListener(this, imgs));

        if (diary.getUserGender() == null || diary.getUserGender().length() == 0) {
            genderIcon.setVisibility(View.GONE);
        } else {
            genderIcon.setVisibility(View.VISIBLE);
            // Gender "1" shows the boy icon. Any other non-empty value shows the girl icon.
            if (diary.getUserGender().equals("1"))
                genderIcon.setImageResource(R.drawable.ic_boy);
            else
                genderIcon.setImageResource(R.drawable.ic_girl);
        }

        imageLoader.displayImage(String.format("%s/100x100", diary.getUserAttachmentUrl()), avatarView,
                BrisaniaApplication.getThumbOptions());

        int medalWidth = 0;
        if (diary.getUserMedals() != null) {
            medalsView.setVisibility(View.VISIBLE);
            MedalPreviewAdapter gridAdapter = new MedalPreviewAdapter(this, diary.getUserMedals(), imageLoader);
            medalsView.setAdapter(gridAdapter);
            // Each medal gets 25 dp of room. Example: 4 medals on a 1080 px wide screen at density
            // 3 take 300 px, and 180 dp is 540 px, so the nickname may be at most 240 px wide.
            medalWidth = DensityUtil.dip2px(gridAdapter.getCount() * 25);
        } else {
            medalsView.setVisibility(View.INVISIBLE);
        }
        int nicknameWidth = DensityUtil.getScreenWidth() - DensityUtil.dip2px(180) - medalWidth;
        if (diary.getUserNickname() != null) {
            nicknameView.setText(diary.getUserNickname());
        } else {
            nicknameView.setText("");
        }
        nicknameView.setMaxWidth(nicknameWidth);

        // createdDate is epoch milliseconds. It is turned into a Date and then into relative time
        // text.
        Calendar createTime = Calendar.getInstance();
        createTime.setTimeInMillis(diary.getCreatedDate());
        timeView.setText(TimeFormatUtils.formatRelativeTime(createTime.getTime()));

        if (diary.getTopicGroup() == null) {
            topicGroupView.setVisibility(View.GONE);
        } else {
            topicGroupView.setVisibility(View.VISIBLE);
            // Diaries stored on the device get an extra suffix after the group name.
            if (diary.getSql())
                topicGroupView.setText(String.format("%s【离线帖子】", diary.getTopicGroup().getGroupName()));
            else
                topicGroupView.setText(diary.getTopicGroup().getGroupName());
        }
        if (TextUtils.isEmpty(diary.getDiaryContent())) {
            contentView.setVisibility(View.GONE);
        } else {
            contentView.setVisibility(View.VISIBLE);
            contentView.setText(BrisaniaHelper.unescapeHtml(diary.getDiaryContent()));
            BrisaniaHelper.linkifyText(contentView);
        }

        // When the diary has extra content, the main text is cut to 10 lines and the extra link is
        // shown instead.
        if (diary.isHadExtra()) {
            extraView.setVisibility(View.VISIBLE);
            InputUtils.limitLines(contentView, 10);
        } else {
            extraView.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(diary.getDiaryTitle())) {
            diaryTitleView.setVisibility(View.GONE);
        } else {
            diaryTitleView.setVisibility(View.VISIBLE);
            diaryTitleView.setText(BrisaniaHelper.unescapeHtml(diary.getDiaryTitle()));
        }

        if (diary.getFishRecord() == null || diary.getFishRecord().getDuration() == null
                || "".equals(diary.getFishRecord().getDuration().trim())) {
            durationView.setVisibility(View.GONE);
        } else {
            durationView.setVisibility(View.VISIBLE);
            durationView.setText(BrisaniaHelper.formatDurationSeconds(diary.getFishRecord().getDuration()).trim());
        }

        if (diary.getFishNum() == null || "".equals(diary.getFishNum().trim())) {
            fishCountView.setVisibility(View.GONE);
        } else {
            fishCountView.setVisibility(View.VISIBLE);
            fishCountView.setText(String.format("%s条", diary.getFishNum()));
        }

        // The stats row hides only when both duration and fish count are hidden.
        if (fishCountView.getVisibility() == View.GONE && durationView.getVisibility() == View.GONE) {
            statsLayout.setVisibility(View.GONE);
        } else {
            statsLayout.setVisibility(View.VISIBLE);
        }

        // A named fishing point takes priority, then the free-text place in getLocal. With
        // neither, the position view is hidden.
        if (diary.getPoint() == null || "".equals(diary.getPoint().getName().trim())) {
            if (diary.getLocal() != null && !"".equals(diary.getLocal().trim())) {
                positionView.setVisibility(View.VISIBLE);
                positionView.setText(diary.getLocal());
            } else {
                positionView.setVisibility(View.GONE);
            }
        } else {
            positionView.setVisibility(View.VISIBLE);
            positionView.setText(BrisaniaHelper.unescapeHtml(diary.getPoint().getName()));
        }

        if (diary.getDistance() != null) {
            distanceView.setVisibility(View.VISIBLE);
            // getDistance is a numeric string, parsed as a long before formatting.
            distanceView.setText(BrisaniaHelper.formatDistance(Long.parseLong(diary.getDistance())));
        } else {
            distanceView.setVisibility(View.GONE);
        }

        // This check runs after the distance check, so whether getLocal is set decides the final
        // visibility of the distance view.
        if (diary.getLocal() == null || "".equals(diary.getLocal())) {
            distanceView.setVisibility(View.GONE);
        } else {
            distanceView.setVisibility(View.VISIBLE);
        }

        if (diary.getDevice() != null) {
            deviceView.setText(String.format("来自%s", diary.getDevice()));
        } else {
            deviceView.setText("");
        }

        favorButton.setText(String.format("%s", diary.getFavorCount()));
        commentCountView.setText(String.format("%s", diary.getCommentCount()));
        rewardView.setText(String.format("%s", diary.getRewardSum()));

        if (diary.isFavor()) {
            favorButton.setTextColor(getResources().getColor(R.color.colorRed));
            favorButton.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.ic_favor_liked), null, null, null);
        } else {
            favorButton.setTextColor(getResources().getColor(R.color.colorDarkGray));
            favorButton.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.ic_favor), null, null, null);
        }
        if (TextUtils.isEmpty(diary.getVideoUrl())) {
            videoPlayer.setVisibility(View.GONE);
        } else {
            videoPlayer.setVisibility(View.VISIBLE);
            // The player is resized from the video info, with 100 dp passed as the size bound.
            // Remote covers get a "/400x400" suffix, while local covers are used as they are.
            BrisaniaHelper.fitSize(diary.getVideoInfo(), videoPlayer.getLayoutParams(), DensityUtil.dip2px(100));
            videoPlayer.setUp(diary.getVideoUrl(), 0, "");
            String imgUrl = diary.getCoverUrl();
            if (!diary.getSql()) {
                imgUrl = String.format("%s%s", diary.getCoverUrl(), "/400x400");
            }
            imageLoader.displayImage(imgUrl, videoPlayer.thumbImageView, BrisaniaApplication.getDefaultOptions());
        }

    }

    /**
     * flag is both sent to the server and handed to the response listener, so the listener knows
     * which way the collect toggle went.
     */
    final void collectDiary(boolean flag) {
        showLoadingProgressDialog();
        IdReq idReq = new IdReq();
        idReq.setEnabled(flag);
        idReq.setUid(PrefsUtils.getLong2(context, "uid", 0));
        idReq.setDid(diary.getId());
        JsonRequest completeRequest = new JsonRequest("http://www.anglerhub.example/api/topic/collect", idReq,
                new DiaryDetailToggleResponseListener(this, flag), new DiaryDetailNetworkErrorListener(this));
        completeRequest.setTag("topicCollect");
        RequestManager.add2(completeRequest);
    }

    /**
     * Only the diary id is sent. DiaryDeleteResponseListener and DiaryDeleteErrorListener handle
     * the answer.
     */
    final void deleteDiary() {
        DiaryEntity entity = new DiaryEntity();
        entity.setId(diary.getId());
        JsonRequest resetPasswordRequest = new JsonRequest("http://www.anglerhub.example/api/diary/del",
                DefaultHeaders.headers,
                entity, new DiaryDeleteResponseListener(this),
                new DiaryDeleteErrorListener(this));
        RequestManager.add2(resetPasswordRequest);
    }

    private void registerReceiver2() {
        loginReceiver = new ActionReceiver(BrisaniaDiaryDetailActivity.this, new LoginStateReceiver(this));
    }

    /**
     * Does nothing when the panel is already hidden. Otherwise it also resets the emoji button
     * icon.
     */
    final void hideEmojiPanel() {
        if (emojiPanel.getVisibility() == View.VISIBLE) {
            emojiPanel.setVisibility(View.GONE);
            emojiButton.setImageResource(R.drawable.erx);
        }
    }

    /**
     * The emoji panel takes the keyboard's height so it fills the same space. With no known
     * height, the layout height is left unchanged.
     */
    final void setupActivity() {
        if (keyboardHeight != 0) {
            ViewGroup.LayoutParams params = emojiPanel.getLayoutParams();
            params.height = keyboardHeight;
        }
    }

    /**
     * The trimmed draft is saved on every pause, so an empty box clears the stored draft. All
     * video players are released too.
     */
    @Override
    protected void onPause() {
        draft = commentInput.getText().toString().trim();
        PrefsUtils.putString(context, "commentDraftDiary", draft);
        JCVideoPlayer.releaseAllVideos();
        super.onPause();
    }

    final String getShareText() {
        return "我正在使用渔吧，快来一起钓鱼吧！";
    }

    final String getShareContent() {
        return diary.getDiaryContent();
    }

    /**
     * Uses the first picture with a "/100x100" suffix, or null when the diary has no pictures.
     */
    final String getShareImage() {
        String imgUrl = null;
        if (diary.getPictureUrls() != null && diary.getPictureUrls().size() > 0)
            imgUrl = diary.getPictureUrls().get(0) + "/100x100";
        return imgUrl;
    }
}
