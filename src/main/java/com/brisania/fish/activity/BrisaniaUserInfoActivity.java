/*
 * Loads the signed-in user's profile into editable fields and saves it back; a new avatar can come
 * from the camera or from PhotoPickerActivity. Choosing a picture only sets avatarPath, and submit
 * picks its route from that. Without a picture it calls saveUserInfo at once; with one it first
 * requests an upload token through UploadTokenResponseListener. gender and birthday follow the
 * pickers and are the values saveUserInfo sends. On upload errors, handleUploadFailure closes the
 * progress dialog that submit opened.
 */
package com.brisania.fish.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.brisania.fish.BrisaniaApplication;
import com.brisania.fish.R;
import com.brisania.fish.entity.ImageEntity;
import com.brisania.fish.entity.UserEntity;
import com.brisania.fish.network.JsonRequest;
import com.brisania.fish.network.RequestManager;
import com.brisania.fish.network.StringRequest;
import com.brisania.fish.notify.DialogUtil;
import com.brisania.fish.notify.ToastUtil;
import com.brisania.fish.util.ClickDebouncer;
import com.brisania.fish.util.PrefsUtils;
import com.qiniu.android.storage.UploadManager;

import java.io.File;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 个人资料：头像、昵称、性别、生日。The Me tab opens it, with the extra flag "avatar" from the avatar.
 */
public class BrisaniaUserInfoActivity extends BaseActivity {

    private TextView backButton;
    private TextView titleView;
    private TextView saveButton;
    private ImageView avatarView;
    private EditText nicknameEdit;
    TextView genderText;
    private TextView birthdayText;

    UserEntity userEntity;
    /**
     * 0 shows 男 and any other value shows 女; a profile with no gender counts as 0.
     */
    int gender;
    private String birthday;
    /**
     * saveUserInfo sends this as the field holds it, which is null while nothing has assigned it.
     */
    String attachmentId;
    private String avatarPath;
    private File cameraFile;
    UploadManager uploadManager;
    private long uid;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_info;
    }

    @Override
    protected void initViews() {
        backButton = (TextView) findViewById(R.id.back);
        titleView = (TextView) findViewById(R.id.title);
        saveButton = (TextView) findViewById(R.id.action);
        avatarView = (ImageView) findViewById(R.id.iv_photo);
        nicknameEdit = (EditText) findViewById(R.id.et_nick);
        genderText = (TextView) findViewById(R.id.tv_gender);
        birthdayText = (TextView) findViewById(R.id.tv_birthday);
    }

    @Override
    protected void initData() {
        titleView.setText("个人资料");
        // uid falls back to 0 when none is stored, and it goes into every request on this screen.
        uid = PrefsUtils.getLong2(this, "uid", 0L);
        showLoadingProgressDialog();
        StringRequest request = new StringRequest(
                String.format("http://www.app-server.example/api/user/info?uid=%s", uid),
                new UserInfoResponseListener2(this), new UserInfoErrorPrintListener(this));
        RequestManager.add2(request);
        // When opened from the avatar, the picker dialog appears while the profile request is
        // still in flight.
        if ("avatar".equals(getIntent().getStringExtra("flag"))) {
            pickAvatar();
        }
    }

    @Override
    protected void bindListeners() {
        backButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        avatarView.setOnClickListener(this);
        genderText.setOnClickListener(this);
        birthdayText.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Rapid repeat taps are dropped before any branch runs.
        if (ClickDebouncer.isRapidClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.action:
                submit();
                break;
            case R.id.iv_photo:
                pickAvatar();
                break;
            case R.id.tv_gender:
                DialogUtil.showAlertDialog(context, "男", "女", new UserGenderSelectListener(this));
                break;
            case R.id.tv_birthday:
                // The date picker opens on today's date, not on the stored birthday.
                Calendar calendar = Calendar.getInstance();
                new DatePickerDialog(this, new BirthdayDateSetListener(this), calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
                break;
            default:
                break;
        }
    }

    private void pickAvatar() {
        DialogUtil.showAlertDialog(context, "拍照", "从相册选择", new UserInfoPickerListener(this));
    }

    /** Shows the profile loaded from /api/user/info. */
    final void bindUserInfo() {
        if (userEntity == null) {
            return;
        }
        nicknameEdit.setText(userEntity.getUserNickname());
        // A null gender becomes 0, so the label and the value that is later saved agree.
        gender = userEntity.getGender() == null ? 0 : userEntity.getGender();
        genderText.setText(gender == 0 ? "男" : "女");
        birthday = userEntity.getBirthdate();
        birthdayText.setText(birthday);
        imageLoader.displayImage(userEntity.getUserAttachmentUrl(), avatarView, BrisaniaApplication.getThumbOptions());
    }

    final void openCamera() {
        // The file name is fixed in the external cache, so each photo overwrites the last;
        // EXTRA_OUTPUT makes the camera write the full picture there.
        cameraFile = new File(getExternalCacheDir(), "avatar.jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
        startActivityForResult(intent, PHOTO_REQUEST_CAREMA);
    }

    final void openGallery() {
        Intent intent = new Intent(context, PhotoPickerActivity.class);
        intent.putExtra("limitSize", 1);
        startActivityForResult(intent, PHOTO_REQUEST_GALLERY);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed picker leaves avatarPath as it was.
        if (resultCode != RESULT_OK) {
            return;
        }
        // The camera path reads the file set in openCamera rather than the returned data.
        if (requestCode == PHOTO_REQUEST_CAREMA && cameraFile != null) {
            avatarPath = cameraFile.getPath();
        } else if (requestCode == PHOTO_REQUEST_GALLERY && data != null && data.hasExtra("selectedImages")) {
            List<ImageEntity> images = (List<ImageEntity>) data.getSerializableExtra("selectedImages");
            if (images.isEmpty()) {
                return;
            }
            avatarPath = images.get(0).getUrl().replace("file://", "");
        } else {
            return;
        }
        imageLoader.displayImage("file://" + avatarPath, avatarView, BrisaniaApplication.getThumbOptions());
    }

    final void setBirthday(int year, int monthOfYear, int dayOfMonth) {
        // monthOfYear comes zero-based from the picker, so 0 becomes 01; month and day are padded
        // to two digits, so day 5 becomes 05.
        birthday = String.format("%d-%02d-%02d", year, monthOfYear + 1, dayOfMonth);
        birthdayText.setText(birthday);
    }

    /** A new avatar is uploaded first (token, then Qiniu), then the profile is saved. */
    private void submit() {
        // An empty or blank nickname stops here, before the dialog opens or any request is sent.
        if (nicknameEdit.getText().toString().trim().isEmpty()) {
            ToastUtil.showInfoToast(context, "请填写您的昵称");
            return;
        }
        showLoadingProgressDialog();
        // With no new picture, the profile is saved at once with the current attachmentId.
        if (avatarPath == null) {
            saveUserInfo();
            return;
        }
        StringRequest request = new StringRequest(
                String.format("http://www.app-server.example/api/qiniu/token?uid=%s&type=%s", uid, "image"),
                new UploadTokenResponseListener(this, "image"), new UserInfoErrorListener(this));
        RequestManager.add2(request);
    }

    final void uploadAvatar(String uploadToken) {
        // Uploads the file at avatarPath with a null key and null options;
        // AvatarUploadCompletionHandler receives the result.
        uploadManager.put(new File(avatarPath), null, uploadToken, new AvatarUploadCompletionHandler(this), null);
    }

    final void saveUserInfo() {
        // Every field is sent on each save, including an unchanged or null birthday.
        Map<String, Object> body = new HashMap<String, Object>();
        body.put("uid", uid);
        body.put("nickname", nicknameEdit.getText().toString().trim());
        body.put("gender", gender);
        body.put("birthdate", birthday);
        body.put("attachmentId", attachmentId);
        JsonRequest request = new JsonRequest("http://www.app-server.example/api/user/update", body,
                new UserInfoSaveResponseListener(this), new UserInfoSaveErrorListener(this));
        RequestManager.add2(request);
    }

    final void handleUploadFailure() {
        // Closes the dialog opened in submit before showing the message.
        dismissProgressDialog();
        ToastUtil.showInfoToast(context, "上传出错，请稍后再试");
    }
}
