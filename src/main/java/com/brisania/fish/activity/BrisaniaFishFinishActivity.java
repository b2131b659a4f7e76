/*
 * Ends a fishing session by letting the user write a diary entry, attach up to nine images, pick a
 * position and choose visibility, then storing the entry locally and starting an upload. The base
 * activity drives the getLayoutId, initViews, initData and bindListeners hooks, and session times
 * arrive through the intent. Images arrive as activity results: code 111 from the picker, 110 for
 * a photo read from photoUri, 112 to remove the one at delIndex, and 14 from the position chooser.
 * publishDiary saves the diary and its pictures through dbManager, then either notifies that the
 * network is down or calls StartUpLoad, and finishes.
 */
package com.brisania.fish.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brisania.fish.R;
import com.brisania.fish.adapter.PreviewImageAdapter;
import com.brisania.fish.bean.ImageBean;
import com.brisania.fish.data.ImageGroup;
import com.brisania.fish.entity.DiaryPic;
import com.brisania.fish.entity.FishPointEntity;
import com.brisania.fish.entity.UploadDiaryEntity;
import com.brisania.fish.notify.DensityUtil2;
import com.brisania.fish.notify.MessageHelper;
import com.brisania.fish.util.ClickDebouncer;
import com.brisania.fish.util.NetworkUtil;
import com.brisania.fish.util.PrefsUtils;
import com.brisania.fish.view.LocalImageViewGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.xutils.ex.DbException;

public class BrisaniaFishFinishActivity extends BaseActivity {
    private TextView backButton;
    private TextView titleText;
    private TextView publishButton;
    private LinearLayout positionLayout;
    private EditText contentEdit;
    private LocalImageViewGroup imageGroupView;
    private TextView timeText; // 显示钓鱼时长
    private String startTime;
    private String endTime;
    private long duration;
    private TextView positionText;
    private TextView publicToggle;
    /**
     * isPublic and publicFlag always change together in onClick: public means flag 1, private
     * means 0, and the flag is what the diary stores.
     */
    private boolean isPublic = true;
    private int publicFlag = 1;
    private UploadDiaryEntity diary;
    private long userId;
    private String location;
    private ImageGroup selectedImages;
    protected Uri photoUri;
    private FishPointEntity position;
    /**
     * Starts at -1 and is replaced by the chooser's "flag" result, which is 0 when absent.
     */
    private int positionFlag = -1;
    private PreviewImageAdapter imageAdapter;
    List<ImageBean> list;
    /**
     * Index of the image to drop when a 112 result arrives; nothing in this class assigns it, so
     * it must be set before that result.
     */
    int delIndex;

    @Override
    protected int getLayoutId() {
        return R.layout.brisania_fish_finish;
    }

    @Override
    protected void initViews() {
        backButton = (TextView) findViewById(R.id.title_bar_left_menu);
        titleText = (TextView) findViewById(R.id.title_name);
        publishButton = (TextView) findViewById(R.id.title_bar_left_button);
        // 钓鱼位置栏
        positionLayout = (LinearLayout) findViewById(R.id.fish_editer_position_layout);
        // 钓鱼时长
        timeText = (TextView) findViewById(R.id.fish_finish_time);
        // 显示钓鱼位置
        positionText = (TextView) findViewById(R.id.fish_finish_position);
        // 钓鱼实况编辑器
        contentEdit = (EditText) findViewById(R.id.fish_editer_content);
        // 图片view
        imageGroupView = (LocalImageViewGroup) findViewById(R.id.local_imageview_group);
        // 选择可见
        publicToggle = (TextView) findViewById(R.id.fish_editer_member);

    }

    @Override
    protected void initData() {
        titleText.setText("钓鱼结束");
        publishButton.setText("发布");
        timeText.setText("00:00:00");
        userId = PrefsUtils.getLong2(this, "uid", 0L);
        // With a non-null default this branch runs unless getString2 itself returns null; the
        // label and location both take the stored city.
        if (PrefsUtils.getString2(context, "city", "") != null) {
            positionText.setText(PrefsUtils.getString2(context, "city", ""));
            location = PrefsUtils.getString2(context, "city", "");
        }
        Intent intent = getIntent();
        String formatTime = intent.getStringExtra("formatTime");
        startTime = intent.getStringExtra("startTime");
        endTime = intent.getStringExtra("endTime");
        // Duration in the sender's unit, 0 when missing; the diary stores it as text.
        duration = intent.getLongExtra("time", 0L);
        if (formatTime != null) {
            timeText.setText(formatTime);
        }
        // Created before any result can arrive, since the 111, 110 and 112 cases all use it.
        list = new ArrayList<ImageBean>();
        setupActivity();
    }

    private void setupActivity() {
        // Grid of at most 9 images in 4 columns with 4dp gaps; the 320dp width is converted to
        // pixels for the current screen density.
        int maxNum = 9;
        int parentWidth = 320;
        imageGroupView.setMaxSize(maxNum);
        imageGroupView.setColumnSize(4);
        imageGroupView.setSpacing(DensityUtil2.dipToPx(context, 4));
        imageGroupView.setWidth(DensityUtil2.dipToPx(context, parentWidth));
        imageGroupView.setIsCrop(false);
        imageGroupView.setIcon(true);
        imageGroupView.setBackgroundColor(getResources().getColor(R.color.transparent));
    }

    @Override
    protected void bindListeners() {
        backButton.setOnClickListener(this);
        publishButton.setOnClickListener(this);
        publicToggle.setOnClickListener(this);
        positionText.setOnClickListener(this);
        imageGroupView.setOnItemClickListener(new FishFinishPicClickListener(this));
    }

    /**
     * Nine slots to match the grid's maximum; photoCount is capped at the same 9.
     */
    private String[] photoPaths = new String[9];
    private Long[] photoDates = new Long[9];
    private int photoCount = 0;

    private void publishDiary() {
        boolean emptystring = false;
        // Text is required only when no photo is attached: with photoCount 0 and an empty field,
        // isTextString handles the input and nothing is saved.
        if (photoCount == 0) {
            if (contentEdit.getText().toString().length() == 0 || contentEdit.getText() == null
                    || contentEdit.getText().toString().isEmpty()) {
                emptystring = true;
            }
        }
        if (emptystring) {
            isTextString(contentEdit.getText().toString());
        } else {
            diary = new UploadDiaryEntity();
            diary.setIsSmartFish(true);
            diary.setUid(userId);
            String content = contentEdit.getText().toString();
            diary.setDiaryContent(content);
            diary.setPublicDiary(publicFlag);
            diary.setNickname(PrefsUtils.getString3(this, "nickname"));
            diary.setCreatedDate(System.currentTimeMillis());
            diary.setDevice("" + Build.MODEL);
            // The value -2 is the one flag that leaves the diary's local field unset.
            if (positionFlag != -2) {
                diary.setLocal(PrefsUtils.getString2(context, "city", ""));
            }
            if (position != null) {
                diary.setPositionId(position.getId());
            }
            diary.setPicNum(photoCount);
            diary.setIsSmartFish(true);
            diary.setStartDate(startTime);
            diary.setEndDate(endTime);
            diary.setDuration("" + duration);
            // Copies each image's path and date into the same index of the fixed arrays; unused
            // slots stay null, so two images give a path list like "[p1, p2, null, null, null,
            // null, null, null, null]".
            if (list != null && list.size() != 0) {
                for (int i = 0; i < list.size(); i++) {
                    photoPaths[i] = list.get(i).getPath();
                    photoDates[i] = list.get(i).getPhotoDate();
                }
                diary.setmPhotoPath(photoPaths);
                diary.setmPhotoDate(photoDates);
                diary.setmPhotoDateList(Arrays.toString(photoDates));
                diary.setmPhotoPathList(Arrays.toString(photoPaths));
            }

            try {
                // The diary row is saved first so that its id can be looked up for the pictures
                // below.
                dbManager.save(diary);
                if (list != null && list.size() != 0) {
                    // Finds this user's diaries and links every picture to the id of the last row
                    // returned, taken as the diary just saved; with no rows the picture gets no
                    // diary id.
                    List<UploadDiaryEntity> uploadDiaryEntityList = dbManager
                            .selector(UploadDiaryEntity.class).where("uid", "=", userId)
                            .findAll();
                    for (ImageBean bean : list) {
                        DiaryPic diaryPic = new DiaryPic();
                        if (uploadDiaryEntityList != null && uploadDiaryEntityList.size() > 0) {
                            diaryPic.setDiaryId(uploadDiaryEntityList.get(uploadDiaryEntityList.size() - 1).getId());
                        }
                        diaryPic.setLocal(true);
                        diaryPic.setLocalPath(bean.getPath());
                        diaryPic.setPhotoDate(bean.getPhotoDate());
                        dbManager.saveBindingId(diaryPic);
                    }
                }
            } catch (DbException e) {
                // A database error is only printed; the network check, upload attempt and finish
                // still follow.
                e.printStackTrace();
            }
            // Without a network, a notification with id 998 is shown and StartUpLoad is not
            // called.
            if (!NetworkUtil.isNetworkAvailable(context)) {
                new MessageHelper(context).showNotification(998, "请检查网络");
            } else {
                StartUpLoad();
            }
            deleteKeyBoard(contentEdit);
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        if (ClickDebouncer.isRapidClick()) {
            return;
        }
        switch (v.getId()) {
            // 后退上传页面
            case R.id.title_bar_left_menu:
                finish();
                break;// 上传日志
            case R.id.title_bar_left_button:
                // 添加日记信息到数据库中
                publishDiary();
                break;
            // 设置公开状态
            case R.id.fish_editer_member:
                // Each tap flips visibility and swaps the icon on the toggle's left side: btn_off
                // for private, btn_on for public.
                if (isPublic) {
                    publicToggle.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.btn_off), null, null, null);
                    isPublic = false;
                    publicFlag = 0;
                } else {
                    publicToggle.setCompoundDrawablesWithIntrinsicBounds(getResources()
                            .getDrawable(R.drawable.btn_on), null, null, null);
                    isPublic = true;
                    publicFlag = 1;
                }
                break;
            case R.id.fish_finish_position:
                // Passes the current flag and selected position under "flag" and "entity"; the
                // reply returns under request code 14.
                Intent intent = new Intent(this, BrisaniaChoosePositionActivity.class);
                intent.putExtra("flag", positionFlag);
                intent.putExtra("entity", position);
                startActivityForResult(intent, 14);
                break;
        }
    }

    /**
     * Tells the picker how many images are already chosen under the "iamgeCount" key: photoCount
     * when positive, otherwise 0; the reply returns as request 111.
     */
    final void openImagePicker() {
        Intent intent = new Intent(BrisaniaFishFinishActivity.this, ImagePickerActivity.class);
        if (photoCount > 0) {
            intent.putExtra("iamgeCount", photoCount);
        } else {
            intent.putExtra("iamgeCount", 0);
        }
        startActivityForResult(intent, 111);

    }

    /**
     * 处理返还的数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK, such as a cancel, leaves every field as it was.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // 通过Intent 保存选择的图片地址
                case 111:
                    // Appends the picked images to both the list and the grid and caps the
                    // counter: 7 existing plus 4 picked gives 11, stored as 9.
                    if (data != null) {
                        selectedImages = (ImageGroup) data.getSerializableExtra("imageSelected");
                        List<ImageBean> images = selectedImages.getImageSets();
                        if (images.size() > 0) {
                            list.addAll(images);
                            photoCount += images.size();
                            if (photoCount > 9) {
                                photoCount = 9;
                            }
                            imageGroupView.addImages(images);
                        }
                    }
                    break;
                case 112:
                    // Removes the same index from the list and the grid so the two stay aligned,
                    // then lowers the count by one.
                    list.remove(delIndex);
                    imageGroupView.removeImageAt(delIndex);
                    photoCount--;
                    break;
                case 110:
                    // Reads the first row for photoUri; with no row, the path and date keep their
                    // defaults of null and 0.
                    if (photoUri != null) {
                        try {
                            mCursor = mContentResolver.query(photoUri, null, null, null, null);
                            if (mCursor != null) {
                                Long photoDate = (long) 0;
                                String sourcePath = null;
                                if (mCursor.moveToNext()) {
                                    // 获取图片路径
                                    sourcePath = mCursor.getString(mCursor
                                            .getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                                    photoDate = mCursor.getLong(
                                            mCursor.getColumnIndex(MediaStore.Images.ImageColumns.DATE_TAKEN));
                                }
                                ImageBean bean = new ImageBean();
                                bean.setPath("file://" + sourcePath);
                                bean.setPhotoDate(photoDate);
                                // The count rises by one and is capped at 9, and the new image
                                // replaces the list entry at index photoCount - 1: with 3 images
                                // it goes to index 3, and at the cap of 9 it overwrites index 8.
                                photoCount++;
                                if (photoCount > 9) {
                                    photoCount = 9;
                                }
                                list.set(photoCount - 1, bean);
                                imageAdapter.notifyDataSetChanged();
                            }
                        } catch (IllegalArgumentException ex) {
                            ex.printStackTrace();
                        } finally {
                            if (mCursor != null) {
                                mCursor.close();
                            }
                        }
                    }
                    break;
                case 14:
                    // Takes the chosen place name, flag and position entity from the chooser
                    // reply; a missing flag becomes 0.
                    location = data.getStringExtra("location");
                    positionFlag = data.getIntExtra("flag", 0);
                    position = (FishPointEntity) data.getSerializableExtra("entity");
                    positionText.setText("" + location);
                    break;
                default:
                    break;
            }
        }
    }
}
