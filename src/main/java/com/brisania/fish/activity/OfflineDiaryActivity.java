/*
 * Shows diaries that were saved to the local database for the current user but not yet uploaded,
 * and lets the user resend them. initData first reads the user id and binds the adapter. It then
 * converts database rows into display entities, shows an empty hint if there are none, and finally
 * refreshes the list. The resend button warns about an empty list, posts a no-network
 * notification, or starts the upload, and the screen closes in the last two cases. Videos inside
 * the list are released on pause and get the first chance to handle back presses.
 */
package com.brisania.fish.activity;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import com.brisania.fish.BrisaniaApplication;
import com.brisania.fish.R;
import com.brisania.fish.adapter.DiaryAdapter;
import com.brisania.fish.entity.DiaryEntity;
import com.brisania.fish.entity.GroupEntity;
import com.brisania.fish.entity.UploadDiaryEntity;
import com.brisania.fish.notify.MessageHelper;
import com.brisania.fish.notify.ToastUtil;
import com.brisania.fish.util.NetworkUtil;
import com.brisania.fish.util.PrefsUtils;
import com.brisania.fish.view.PtrListView;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.ArrayList;
import java.util.List;

public class OfflineDiaryActivity extends BaseActivity {
    private long userId;
    private TextView titleView, backButton, resendButton, emptyView;
    private PtrListView listView;
    private DiaryAdapter adapter;
    private List<DiaryEntity> diaryList;

    /**
     * Builds the hint from a bold red full-width exclamation mark, a space and the given text,
     * e.g. "！ 还没有离线日志". The text is cleared first so that repeated calls do not pile up.
     */
    private void showEmptyHint(String hint) {
        emptyView.setText("");
        emptyView.setTextColor(getResources().getColor(R.color.gray_font3));
        SpannableString spanText = new SpannableString("！");
        spanText.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.red)), 0, "！".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanText.setSpan(new StyleSpan(Typeface.BOLD), 0, "！".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        emptyView.append(spanText);
        emptyView.append(" ");
        emptyView.append(hint);
    }

    /**
     * Acts only when nothing was loaded, and places the empty-data picture above the hint text.
     */
    private void setupActivity() {

        if (diaryList == null || diaryList.size() == 0) {
            showEmptyHint("还没有离线日志");
            emptyView.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.img_txt_empty_data), null, null);
        }
    }

    /**
     * Reads this user's rows newest first, since orderBy with true sorts descending, and maps each
     * row onto a DiaryEntity flagged as coming from the database. A query failure is only logged,
     * which leaves dbDiaries null so the list keeps whatever it already held.
     */
    private void loadOfflineDiaries() {

        if (diaryList == null) {
            diaryList = new ArrayList<DiaryEntity>();
        }

        List<UploadDiaryEntity> dbDiaries = null;
        try {
            dbDiaries = BrisaniaApplication.getDb().selector(UploadDiaryEntity.class)
                    .where("uid", "=", userId).orderBy("createdDate", true)
                    .findAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
        List<DiaryEntity> tempList = new ArrayList<DiaryEntity>();

        if (dbDiaries != null && dbDiaries.size() > 0) {
            for (int i = 0; i < dbDiaries.size(); i++) {
                UploadDiaryEntity dbDiary = dbDiaries.get(i);
                DiaryEntity diaryEntity = new DiaryEntity();
                diaryEntity.setSql(true);
                List<String> pictureUrls = new ArrayList<String>();
                List<String> photoAngles = new ArrayList<String>();
                // Paths are stored as a list's text form: strip the brackets and split
                String s = dbDiary.getmPhotoPathList();
                String pathArray[] = null;
                if (s != null) {
                    pathArray = s
                            .substring(1,
                                    s.length() - 1)
                            .split(", ");
                }
                if (pathArray != null) {
                    String s2 = dbDiary.getmPhotoAngleList();
                    if (s2 != null) {
                        s2
                                .substring(1,
                                        s2.length() - 1)
                                .split(", ");
                    }

                    for (String url : pathArray) {
                        // Empty entries and the text "null" in any letter case are skipped, so a
                        // stored "[null]" yields no pictures.
                        if ((url == null)
                                || (url.isEmpty())
                                || (url.equalsIgnoreCase(null))
                                || (url.toString().equalsIgnoreCase("null"))
                                || (url.equalsIgnoreCase("null")))
                            continue;
                        pictureUrls.add(url);
                    }
                    diaryEntity.setPictureUrls(pictureUrls);
                }

                diaryEntity.setDiaryContent(dbDiary.getDiaryContent());
                diaryEntity.setPublicLevel(dbDiary.getPublicDiary());
                diaryEntity.setDevice(dbDiary.getDevice());
                diaryEntity.setUserNickname(dbDiary.getNickname());
                // Local rows have no server id yet, so 0 is used. The gender comes from
                // preferences, with "1" when it is unset.
                diaryEntity.setId(0L);
                diaryEntity.setUserGender(PrefsUtils.getString2(context,"gender","1"));
                diaryEntity.setDiaryDate(dbDiary.getCreatedDate());
                diaryEntity.setCreatedDate(dbDiary.getCreatedDate());

                diaryEntity.setVideoUrl(dbDiary.getVideoPath());
                // The cover is a local file, so its path is turned into a file URI for the image
                // views.
                diaryEntity.setCoverUrl(String.format("file://%s", dbDiary.getCoverPath()));
                String diaryTitle = dbDiary.getDiaryTitle();
                // A non-empty title is shown as a topic tag, e.g. "钓鱼" becomes "#钓鱼#". An empty or
                // null title is kept as it is.
                if (!TextUtils.isEmpty(diaryTitle))
                    diaryTitle = String.format("#%s#", diaryTitle);
                diaryEntity.setDiaryTitle(diaryTitle);
                GroupEntity g = new GroupEntity();
                g.setId(dbDiary.getGroupId());
                g.setGroupName(dbDiary.getGroupName());
                diaryEntity.setTopicGroup(g);
                tempList.add(diaryEntity);
            }
            // Removes earlier database-backed entries instead of adding duplicates, then puts the
            // fresh ones at the top. This runs only when at least one row was found.
            List<DiaryEntity> deleteEntityList = new ArrayList<DiaryEntity>();
            for (DiaryEntity diaryEntity : diaryList) {
                if (diaryEntity.getSql() == true) {
                    deleteEntityList.add(diaryEntity);
                }
            }
            diaryList.removeAll(deleteEntityList);
            diaryList.addAll(0, tempList);
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_offline_diary;
    }

    @Override
    protected void initViews() {
        backButton = (TextView) findViewById(R.id.back_btn);
        titleView = (TextView) findViewById(R.id.tv_title);
        resendButton = (TextView) findViewById(R.id.next_btn);
        emptyView = (TextView) findViewById(R.id.tv_empty);
        listView = (PtrListView) findViewById(R.id.lv_offline_diary);
    }

    @Override
    protected void initData() {
        titleView.setText("离线日志");
        resendButton.setText("重新发送");
        userId = PrefsUtils.getLong2(this, "uid", 0l);

        diaryList = new ArrayList<DiaryEntity>();
        adapter = new DiaryAdapter(context, diaryList, true);
        listView.getLVContent().setAdapter(adapter);
        listView.getLVContent().setEmptyView(emptyView);
        // Offline diaries come from a single local query, so loading more pages is turned off.
        listView.setIsLoadMoreEnable(false);
        loadOfflineDiaries();
        setupActivity();
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void bindListeners() {
        backButton.setOnClickListener(this);
        resendButton.setOnClickListener(this);
    }
    @Override
    public void onBackPressed() {
        if (!JCVideoPlayer.backPress()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.next_btn:
                // With no entries, the screen stays open and only a toast is shown.
                if (diaryList.size() == 0){
                    ToastUtil.showInfoToast(context, "暂无离线日志");
                    return;
                }
                if (!NetworkUtil.isNetworkAvailable(context)){
                    MessageHelper helper = new MessageHelper(context);
                    // The no-network warning is posted with id 998 through MessageHelper, and the
                    // screen still closes just below.
                    helper.showNotification(998,"请检查网络");
                }else{
                    StartUpLoad();
                }
                finish();
                break;
        }
    }
    @Override
    protected void onPause() {
        // Stops any playing list video before the screen leaves the foreground.
        JCVideoPlayer.releaseAllVideos();
        super.onPause();
    }
}
