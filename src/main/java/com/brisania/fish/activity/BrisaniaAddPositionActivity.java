/*
 * Lets a user add a new fishing spot or edit an existing one: it collects name, phone, address,
 * introduction, coordinates and up to three photos, then posts them to a save endpoint. The intent
 * extra "flag" picks the mode. Add mode reverse-geocodes the stored location. Edit mode fetches
 * the spot, whose data is shown through fillForm. The photo grid shows photoBeans, three slots
 * with placeholders in the empty ones: existingPicCount server images sit at the front and
 * newPicCount local files follow. Saving validates in submitForm, prepareUpload uploads local
 * photos one at a time through uploadPhoto and onPhotoUploaded, and submitPoint posts the form
 * with the joined picture keys.
 */
package com.brisania.fish.activity;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.Html;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.brisania.fish.R;
import com.brisania.fish.adapter.PreviewImageAdapter;
import com.brisania.fish.bean.ImageBean;
import com.brisania.fish.entity.FishPointEntity;
import com.brisania.fish.entity.ImageEntity;
import com.brisania.fish.entity.UploadFishPointEntity;
import com.brisania.fish.helper.BrisaniaHelper;
import com.brisania.fish.network.RequestManager;
import com.brisania.fish.network.StringRequest;
import com.brisania.fish.notify.DialogUtil;
import com.brisania.fish.notify.ToastUtil;
import com.brisania.fish.util.ClickDebouncer;
import com.brisania.fish.util.PrefsUtils;
import com.brisania.fish.view.SingleButtonDialog;
import com.qiniu.android.storage.UploadManager;

import java.io.File;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class BrisaniaAddPositionActivity extends BaseActivity {

    private TextView backButton;
    private TextView titleView;
    private TextView saveButton;
    EditText nameEdit;
    private EditText telEdit;

    TextView locationView;

    EditText addressEdit;
    private EditText introEdit;

    private GridView photoGrid;
    protected Uri cameraUri;

    List<ImageBean> photoBeans;
    private List<ImageEntity> selectedImages;
    private PreviewImageAdapter photoAdapter;
    UploadFishPointEntity pointEntity;

    private GeoCoder geoCoder;

    private double latitude;
    private double longitude;

    String city;

    private long userId;
    int selectedIndex;
    private int mode; // add:0 edit:233
    private long fishPointId;

    //qiniu cloud uploading tool
    UploadManager uploadManager;

    /**
     * Local photos picked this session; with existingPicCount it sets the next free slot index and
     * is kept at most 3 minus existingPicCount.
     */
    private int newPicCount;
    /**
     * Server photos loaded by fillForm, capped at 3. They always occupy the first slots, in the
     * same order as existingPics.
     */
    private int existingPicCount;

    /**
     * Picture keys split from the server's comma-separated pics string. onPhotoUploaded and
     * prepareUpload rejoin them ahead of new uploads.
     */
    private List<String> existingPics;
    /**
     * Keys gathered as each upload completes, in upload order.
     */
    private List<String> uploadedPics;
    private String picsString;
    /**
     * Per-slot paths and dates rebuilt by submitForm; a null entry marks an empty slot.
     */
    private String[] photoPaths = new String[3];
    private Long[] photoDates = new Long[3];
    private Dialog confirmDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_position;
    }

    @Override
    protected void initViews() {
        backButton = (TextView) findViewById(R.id.back);
        titleView = (TextView) findViewById(R.id.title);
        saveButton = (TextView) findViewById(R.id.function_icon);
        nameEdit = (EditText) findViewById(R.id.position_name);
        telEdit = (EditText) findViewById(R.id.tel);
        locationView = (TextView) findViewById(R.id.location);
        addressEdit = (EditText) findViewById(R.id.address);
        introEdit = (EditText) findViewById(R.id.introduction);
        photoGrid = (GridView) findViewById(R.id.container_icon);
    }

    @Override
    protected void initData() {
        geoCoder = GeoCoder.newInstance();
        mode = getIntent().getIntExtra("flag", 0);
        saveButton.setText("保存");

        existingPics = new ArrayList<>();
        uploadedPics = new ArrayList<>();
        userId = PrefsUtils.getLong2(this, "uid", 0L);

        photoBeans = new ArrayList<>();
        selectedImages = new ArrayList<>();
        for(int i = 0; i < 3; i++) {
            ImageBean imageBean = new ImageBean();
            // The placeholder path marks an empty slot: submitForm tests the "drawable" prefix to
            // skip it, and the "http" prefix marks a server image.
            imageBean.setPath("drawable://2130837645");
            photoBeans.add(imageBean);
        }
        photoAdapter = new PreviewImageAdapter(this, photoBeans, imageLoader);
        photoGrid.setAdapter(photoAdapter);

        // Coordinates are stored as floats in preferences and widened to double here; both default
        // to 0 when never saved.
        latitude = PrefsUtils.getFloat2(context, "latitude", 0.0F);
        longitude = PrefsUtils.getFloat2(context, "longitude", 0.0F);
        city = PrefsUtils.getString2(context, "city", "");

        if(mode == 0) {
            titleView.setText("添加钓点");
            // The reverse-geocode result arrives asynchronously at the ReverseGeocodeListener
            // registered in bindListeners.
            geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(new LatLng(latitude, longitude)));
        } else {
            titleView.setText("编辑钓点");
            fishPointId = getIntent().getLongExtra("fishPointId", 0L);
            // The response goes to FishPointInfoListener and the failure to PositionErrorListener,
            // both given this activity.
            loadPointInfo();
        }
    }

    private void loadPointInfo() {

        showLoadingProgressDialog();
        String url = String.format("http://www.angler-hub.example/api/institution/get/info?id=%s", fishPointId);
        RequestManager.add2(new StringRequest(url,
                new FishPointInfoListener(this),
                new PositionErrorListener(this)));
    }

    @Override
    protected void bindListeners() {
        backButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        locationView.setOnClickListener(this);
        // The grid listener handles taps on photo slots, and the deletion result (request code 3)
        // removes the slot at selectedIndex.
        photoGrid.setOnItemClickListener(new BrisaniaAddPositionClickListener(this));

        geoCoder.setOnGetGeoCodeResultListener(new ReverseGeocodeListener(this));
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            int positon;
            switch (requestCode) {

                case 15:
                    // Result of BrisaniaChooseAddressActivity, opened from onClick with code 15.
                    // These values replace whatever came from preferences or fillForm, and
                    // submitForm sends them.
                    latitude = data.getDoubleExtra("lat", 0);
                    longitude = data.getDoubleExtra("lng", 0);
                    String address = data.getStringExtra("address");
                    addressEdit.setText(address + "");
                    city = data.getStringExtra("city");
                    locationView.setText("重新选择位置");
                    locationView.setTextColor(getResources().getColor(R.color.top_bar_blue));
                    locationView.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_location_blue), null, null, null);
                    break;

                case 110:
                    if (cameraUri != null) {
                        try {
                            // Reads back the MediaStore row that takePhoto inserted, to get the
                            // file path and date taken of the captured image.
                            mCursor = mContentResolver.query(cameraUri,
                                    null, null, null, null);

                            if (mCursor != null) {
                                String imagePath = null;
                                Long datetaken = 0l;
                                if (mCursor.moveToNext()) {
                                    int photoIndex = mCursor
                                            .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                                    imagePath = mCursor.getString(photoIndex);
                                    datetaken = mCursor.getLong(mCursor.getColumnIndex("datetaken"));
                                }
                                ImageBean bean = new ImageBean();
                                bean.setPath("file://" + imagePath);
                                bean.setPhotoDate(datetaken);

                                // Increment first, then clamp so the target index newPicCount +
                                // existingPicCount - 1 never passes slot 2. Example: existing 1
                                // and new 2 gives new 3, clamped to 2, so index 2 and the last
                                // slot is overwritten.
                                newPicCount++;

                                if(newPicCount > 3 - existingPicCount) {
                                    newPicCount = 3 - existingPicCount;
                                }

                                // notifyDataSetChanged redraws the grid from the updated
                                // photoBeans.
                                photoBeans.set(newPicCount + existingPicCount - 1, bean);
                                photoAdapter.notifyDataSetChanged();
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

                case 111:
                    if (data != null && data.hasExtra("selectedImages")) {
                        List<ImageEntity> selectedImage = (List<ImageEntity>) data
                                .getSerializableExtra("selectedImages");

                        List<ImageBean> images = new ArrayList<>();

                        for (ImageEntity imageInfo : selectedImage) {
                            ImageBean bean = new ImageBean();
                            bean.setPath(imageInfo.getUrl().substring(
                                    ("file://").length(), imageInfo.getUrl().length()));

                            bean.setPhotoDate(imageInfo.getDataTaken());
                            images.add(bean);
                        }
                        if (images.size() > 0) {
                            for (int i = 0; i < images.size(); i++) {
                                ImageBean item = images.get(i);
                                item.setPath("file://" + item.getPath());
                                // Filling starts at the first free slot. Example: existing 1 and
                                // new 0 with two picks gives positions 1 and 2. pickFromAlbum
                                // passes the free-slot count as limitSize, so the picks fit.
                                positon = newPicCount + i + existingPicCount;

                                photoBeans.set(positon, item);
                            }

                            newPicCount += images.size();

                            if(newPicCount > 3 - existingPicCount) {
                                newPicCount = 3 - existingPicCount;
                            }
                            photoAdapter.notifyDataSetChanged();
                        }
                    }
                    break;

                case 3:
                    // An "http" path is a server image. Because server images fill the front slots
                    // in existingPics order, the same index removes the matching key.
                    if (photoBeans.get(selectedIndex).getPath().startsWith("http")) {
                        existingPicCount--;
                        existingPics.remove(selectedIndex);
                    } else {
                        newPicCount--;
                    }

                    // Removing the slot and appending a placeholder keeps three slots, shifts
                    // later photos left and keeps server images ahead of local ones.
                    photoBeans.remove(selectedIndex);
                    ImageBean placeholderImage = new ImageBean();
                    placeholderImage.setPath("drawable://2130837645");
                    photoBeans.add(placeholderImage);

                    photoAdapter.notifyDataSetChanged();

                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        //Fast double clicking is not allowed
        if (ClickDebouncer.isRapidClick()) {
            return;
        }

        switch (v.getId()) {
            case R.id.back:
                finish();
                break;

            case R.id.function_icon:
                submitForm();
                break;

            case R.id.location:
                openActivityForResult(BrisaniaChooseAddressActivity.class, 15);
                break;

        }

    }

    /**
     * Verify the validity of the form submission
     * */
    private void submitForm() {
        // Fields are checked in screen order. The first blank one, after trimming, shows its
        // prompt and stops the submit.
        if(nameEdit.getText().toString().trim().isEmpty()) {
            ToastUtil.showInfoToast(context, "请填写钓点名称");
            return;
        }

        if(telEdit.getText().toString().trim().isEmpty()) {
            ToastUtil.showInfoToast(context, "请填写电话号码");
            return;
        }

        if(addressEdit.getText().toString().trim().isEmpty()) {
            ToastUtil.showInfoToast(context, "请选择地址");
            return;
        }

        if(introEdit.getText().toString().trim().isEmpty()) {
            ToastUtil.showInfoToast(context, "请填写钓点信息");
            return;
        }

        pointEntity = new UploadFishPointEntity();
        pointEntity.setUid(userId);
        pointEntity.setName(nameEdit.getText().toString().trim());
        pointEntity.setAddress(addressEdit.getText().toString().trim());
        pointEntity.setTel(telEdit.getText().toString().trim());
        pointEntity.setLat(latitude);
        pointEntity.setLng(longitude);
        pointEntity.setCity(city);

        pointEntity.setIntroduction(introEdit.getText().toString().trim());
        // picNum counts filled slots, and prepareUpload later requires it to be nonzero before
        // uploading.
        pointEntity.setPicNum(existingPicCount + newPicCount);

        if (photoBeans != null && photoBeans.size() != 0) {
            for(int i = 0; i < photoBeans.size(); ++i) {
                // Placeholder slots become null path and null date, so the arrays line up with the
                // three slots.
                if(!photoBeans.get(i).getPath().startsWith("drawable")) {
                    photoPaths[i] = photoBeans.get(i).getPath();
                    photoDates[i] = photoBeans.get(i).getPhotoDate();
                } else {
                    photoPaths[i] = null;
                    photoDates[i] = null;
                }

            }

            String[] noNullPathArray = new String[3];
            Long[] noNullDateArray = new Long[3];
            int noNullPathIndex = 0;
            // Entries with a date are packed from the front, and those with a null date fill from
            // the back in reverse. Example: dates [d0, null, d2] give slot 0 at index 0, slot 2 at
            // index 1 and slot 1 at index 2.
            int nullPathIndex = photoBeans.size() - 1;

            for (int i = 0; i < photoBeans.size(); i++) {
                String path = photoPaths[i];
                Long date = photoDates[i];

                if (date == null) {
                    noNullPathArray[nullPathIndex] = path;
                    noNullDateArray[nullPathIndex] = date;
                    --nullPathIndex;
                } else {
                    noNullPathArray[noNullPathIndex] = path;
                    noNullDateArray[noNullPathIndex] = date;
                    ++noNullPathIndex;
                }
            }

            photoPaths = noNullPathArray;
            photoDates = noNullDateArray;

            pointEntity.setmPhotoPath(photoPaths);
            pointEntity.setmPhotoDate(photoDates);
            // Arrays.toString yields text such as "[a, b, null]", which prepareUpload parses back
            // by dropping the brackets and splitting on ", ".
            pointEntity.setmPhotoPathList(Arrays.toString(photoPaths));
            pointEntity.setmPhotoDateList(Arrays.toString(photoDates));

        }

        // Edit mode goes straight to the token request even with no new photos, because
        // prepareUpload then submits without uploading.
        if(mode == 233) {
            showLoadingProgressDialog();
            requestQiniuToken(pointEntity, "image");

        } else {

            // In add mode with no new photos, the user is first asked whether to add photos.
            // DialogConfirmCallback and SubmitPositionCallback handle the two buttons.
            if (newPicCount == 0) {
                DialogUtil.showDialogWithTitleAndCallbacks(context, "提示", "上传钓点照片可以提高审核通过几率",
                    "上传照片", "直接添加",
                    new DialogConfirmCallback(this),
                    new SubmitPositionCallback(this));
            } else {

                checkNameExists(city, nameEdit.getText().toString().trim());

            }
        }
    }

    void checkNameExists(String city, String name) {
        showLoadingProgressDialog();

        //url encode request params
        String encodeCity = null;
        String encodeName = null;
        // If encoding throws, the variable stays null and String.format writes the text "null"
        // into the query.
        try {
            encodeCity = URLEncoder.encode(city, "UTF-8");
            encodeName = URLEncoder.encode(name, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }

        String url = String.format(
                "http://www.angler-hub.example/api/institution/check/exist?city=%s&name=%s&lat=%s&lng=%s",
                encodeCity, encodeName, pointEntity.getLat(), pointEntity.getLng());
        StringRequest request = new StringRequest(url,
                new BrisaniaAddPositionResponseListener(this),
                new BrisaniaAddPositionErrorListener(this));
        // The tag identifies this request in the RequestManager queue. The responses go to
        // BrisaniaAddPositionResponseListener and BrisaniaAddPositionErrorListener.
        request.setTag("checkName");
        RequestManager.add2(request);

    }

    void requestQiniuToken(UploadFishPointEntity entity, String key) {
        // The key is sent as the token type and also handed to UploadTokenListener together with
        // the entity, for the upload that follows.
        String tokenUrl = String.format("http://www.angler-hub.example/api/qiniu/token?uid=%s&type=%s",
                userId, key);
        StringRequest qiniuTokenRequest = new StringRequest(tokenUrl,
                new UploadTokenListener(this, key, entity),
                new UploadErrorListener(this));
        qiniuTokenRequest.setTag("getQiNiuToken");
        RequestManager.add2(qiniuTokenRequest);
    }

    /**
     * Sends the form as body parameters through xUtils, and PositionSaveCallback receives the
     * reply asynchronously.
     */
    private void submitPoint(UploadFishPointEntity entity) {

        RequestParams params = new RequestParams("http://www.angler-hub.example/api/institution/save");

        params.addBodyParameter("userId", entity.getUid() + "");

        params.addBodyParameter("name", entity.getName());

        // Pics is sent only when some slot holds a picture; with none, prepareUpload never sets
        // it.
        if((existingPicCount + newPicCount) > 0) {
            params.addBodyParameter("pics", entity.getPics());
        }

        // The id is sent only in edit mode, so the save refers to the loaded spot.
        if (mode == 233) {
            params.addBodyParameter("id", fishPointId + "");
        }

        params.addBodyParameter("address", entity.getAddress());
        params.addBodyParameter("tel", entity.getTel());
        params.addBodyParameter("lat", entity.getLat() + "");
        params.addBodyParameter("lng", entity.getLng() + "");
        params.addBodyParameter("city", entity.getCity() + "");
        params.addBodyParameter("enabled", "");
        params.addBodyParameter("introduction", entity.getIntroduction());

        params.addHeader("Ucenter-Authorization", "YOUR_UCENTER_AUTHORIZATION");
        // Access codes are read from preferences each time, so the headers use whatever values are
        // stored at submit time.
        params.addHeader("Ucenter-Code", PrefsUtils.getString3(getApplicationContext(), "Access_code"));
        params.addHeader("Ucenter-VerifyCode", PrefsUtils.getString3(getApplicationContext(), "Access"));
        params.addHeader("User-Code", PrefsUtils.getString3(getApplicationContext(), "Access_code"));
        params.addHeader("User-VerifyCode", PrefsUtils.getString3(getApplicationContext(), "Access"));
        params.addHeader("User-Agent", "Android/" + Build.VERSION.SDK_INT);

        x.http().post(params, new PositionSaveCallback(this));
    }

    void handleSaveResponse(String response) {
        try {
            // A true "status" shows the confirmation. Any other status shows a network error, and
            // a parse failure is only logged. The progress dialog closes in all three cases.
            if (new JSONObject(response).optBoolean("status")) {
                showSubmittedDialog();
            } else {
                ToastUtil.showErrorToast(this, R.string.network_error);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        dismissProgressDialog();
    }

    private void showSubmittedDialog() {
        // The dialog is built once and reused. Closing it triggers DismissFinishListener.
        if (confirmDialog == null) {
            confirmDialog = new SingleButtonDialog()
                    .show(context, "", "钓点已上传，等待审核", "我知道了",
                            new EmptyActionCallback(this));
            confirmDialog.setOnDismissListener(new DismissFinishListener(this));
        }
        confirmDialog.show();
    }

    /**
     * Each completed upload records its key and starts the next index, so uploads run strictly one
     * after another. After the last one, the pics string is built and the form is submitted.
     */
    final void onPhotoUploaded(String key, final String[] photoPaths, final int photoCount, final int index, final String pathKey) {
        uploadedPics.add(key);

        if (index < photoCount - 1) {
            uploadPhoto(photoPaths, photoCount, index + 1, pathKey);
        } else {

            StringBuilder sb = new StringBuilder();

            // Server keys go first, then the first newPicCount uploaded keys. Example: existing
            // ["a"] with uploads ["k1","k2"] gives "a,k1,k2," before the trim.
            for (int i = 0; i < existingPicCount; ++i) {
                sb.append(existingPics.get(i)).append(",");
            }

            for (int i = 0; i < newPicCount; ++i) {
                sb.append(uploadedPics.get(i)).append(",");
            }

            picsString = sb.toString();
            // Cutting at the last comma drops the trailing separator, so "a,k1,k2," becomes
            // "a,k1,k2".
            picsString = picsString.substring(0, picsString.lastIndexOf(","));

            pointEntity.setPics(picsString);

            submitPoint(pointEntity);
        }
    }

    private void uploadPhoto(final String[] photoPaths, final int photoCount, final int index, final String pathKey) {
        final String photoPath = photoPaths[index];
        String file = photoPath.substring(7, photoPath.length());

        // Every upload copies into the same temp file. This relies on the one-at-a-time chain: the
        // next copy happens only after the previous upload's callback.
        String cachePath = getExternalCacheDir() + "/image/temp.png";
        BrisaniaHelper.copyFile(file, cachePath);
        File fileToUpLoad = new File(cachePath);

        if (fileToUpLoad.exists() && fileToUpLoad.isFile()) {
            // The upload goes under pathKey, and PositionUploadCallback carries the chain position
            // so the next step knows which index comes next.
            uploadManager.put(fileToUpLoad, null, pathKey,
                    new PositionUploadCallback(this, photoPaths, photoCount, index, pathKey), null);
        } else {
            // A missing copy stops the chain here. Nothing is submitted, and the user sees the
            // error toast.
            showUploadError();
        }

    }

    final void showUploadError() {
        ToastUtil.showInfoToast(context, "上传出错，请稍后再试");
        dismissProgressDialog();
    }

    final void prepareUpload(UploadFishPointEntity entity, String qiniuKey) {
        // Uploading happens only when new photos exist, a path list was built and picNum is
        // nonzero. Otherwise the existing keys alone are submitted.
        if (newPicCount != 0 && entity.getmPhotoPathList() != null
                && entity.getPicNum() != 0) {
            String pathsStr = entity.getmPhotoPathList();
            String datesStr = entity.getmPhotoDateList();

            String[] photoPaths = pathsStr.substring(1, pathsStr.length() - 1).split(", ");
            if (datesStr != null) {
                String[] photoDates = datesStr.substring(1, datesStr.length() - 1).split(", ");
            }

            List<String> localPaths = new ArrayList<>();

            for (String photoPath : photoPaths) {
                if (!photoPath.contains("null") && photoPath.startsWith("file://")) {
                    localPaths.add(photoPath);
                }
            }

            photoPaths = localPaths.toArray(new String[localPaths.size()]);
            int photoCount = photoPaths.length;

            // Clearing leftover keys from an earlier failed attempt keeps onPhotoUploaded's
            // index-based join aligned with this run.
            uploadedPics.clear();
            uploadPhoto(photoPaths, photoCount, 0, qiniuKey);

        } else {
            StringBuilder builder = new StringBuilder();
            for(int i = 0; i < existingPicCount; ++i) {
                builder.append(existingPics.get(i)).append(",");
            }

            picsString = builder.toString();
            // With no server images the builder is empty. Pics stays unset on the entity, and
            // submitPoint omits it because the picture count is zero.
            if(picsString.contains(",")) {
                picsString = picsString.substring(0, picsString.lastIndexOf(","));
                entity.setPics(picsString);
            } else {
                picsString = "";
            }

            submitPoint(entity);
        }
    }

    void fillForm(FishPointEntity pointEntity) {
        // Server coordinates and city replace those read from preferences, so saving without
        // reselecting a location keeps the spot where it was.
        latitude = pointEntity.getLat();
        longitude = pointEntity.getLng();
        city = pointEntity.getCity();

        nameEdit.setText(String.format("%s", pointEntity.getName()));

        if(city != null && city.length() > 0) {
            locationView.setText("重新选择位置");
            locationView.setTextColor(getResources().getColor(R.color.top_bar_blue));
            locationView.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_location_blue), null, null, null);
        }

        if (pointEntity.getIntroduction() != null) {
            // The stored introduction is unescaped and then parsed as HTML, so markup shows as
            // formatted text.
            introEdit.setText(Html.fromHtml(BrisaniaHelper.unescapeHtml(pointEntity.getIntroduction())));
        }

        if(pointEntity.getTel() != null) {
            telEdit.setText(pointEntity.getTel());
        }

        if(pointEntity.getAddress() != null) {
            addressEdit.setText(pointEntity.getAddress());
        }

        //specify the path for selected images
        if(pointEntity.getPics() != null && pointEntity.getPics().length() != 0) {
            // The count comes from getPicsList, but the keys come from splitting getPics. Both are
            // capped at 3, and the two lists must line up index by index.
            existingPicCount = pointEntity.getPicsList().size() > 3 ? 3 : pointEntity.getPicsList().size();

            String[] picStr = pointEntity.getPics().split(",");

            photoBeans.clear();

            for (int i = 0; i < (picStr.length > 3 ? 3 : picStr.length); ++i) {
                existingPics.add(picStr[i]);

                ImageBean bean = new ImageBean();
                // The grid shows the getPicsList entry, while existingPics keeps the matching key
                // from the comma-split string for resubmission.
                bean.setPath(pointEntity.getPicsList().get(i));

                photoBeans.add(bean);
            }

            // Pads with placeholders so the grid always has three slots after loading.
            while (photoBeans.size() < 3) {
                ImageBean placeholder = new ImageBean();
                placeholder.setPath("drawable://2130837645");
                photoBeans.add(placeholder);
            }

            photoAdapter.notifyDataSetChanged();
        }
    }

    final void showPhotoSourceDialog() {
        // PhotoPickerCallback receives the choice between the camera and the album.
        DialogUtil.showAlertDialog(context, "拍照", "相册",
                new PhotoPickerCallback(this));
    }

    /**
     * Take photo, add photo to photo wall
     */
    final void takePhoto() {
        try {
            //use system album to store photo
            ContentValues contentValues = new ContentValues();
            // Inserting an empty MediaStore row gives a URI for the camera to write the full image
            // to. The code 110 result then reads it back through cameraUri.
            cameraUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);

            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
            intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);

            startActivityForResult(intent, 110);

        } catch (Exception e) {
            // On any failure the exception is only logged, and no camera starts.
            e.printStackTrace();
        }
    }

    /**
     * Select multiple pieces of photo from album
     */
    final void pickFromAlbum() {
        Intent picIntent = new Intent(context, PhotoPickerActivity.class);
        // The limit is the number of free slots. Example: 1 server photo and 1 new photo leave 1.
        picIntent.putExtra("limitSize", 3 - existingPicCount - newPicCount);
        picIntent.putExtra("selectedImages", (ArrayList<ImageEntity>) selectedImages);
        startActivityForResult(picIntent, 111);
    }
}
