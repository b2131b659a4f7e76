/*
 * Lets the user write a diary entry with a title, text, up to nine photos or one video, a location
 * and a group, then saves it to the local database and either starts the upload or, when offline,
 * shows a notification. initData restores the text drafts from preferences and reads the publish
 * mode, privacy flag and preset group from the launching intent. In public mode it also fills the
 * group list from the database or from a network request. Camera, picker, group chooser and
 * location chooser results return through onActivityResult and update the shared fields
 * imageBeans, picCount, selectedGroup, city and fishPoint. publishDiary reads these fields, and
 * finish and onPause write the drafts back.
 */
package com.brisania.fish.activity;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.brisania.fish.BrisaniaApplication;
import com.brisania.fish.R;
import com.brisania.fish.adapter.GroupAdapter;
import com.brisania.fish.bean.ImageBean;
import com.brisania.fish.notify.DensityUtil2;
import com.brisania.fish.notify.DialogUtil;
import com.brisania.fish.notify.MessageHelper;
import com.brisania.fish.notify.ToastUtil;
import com.brisania.fish.entity.DiaryChangedEvent;
import com.brisania.fish.entity.DiaryPic;
import com.brisania.fish.entity.FishPointEntity;
import com.brisania.fish.entity.GroupEntity;
import com.brisania.fish.entity.ImageEntity;
import com.brisania.fish.entity.UploadDiaryEntity;
import com.brisania.fish.helper.BrisaniaHelper;
import com.brisania.fish.network.RequestManager;
import com.brisania.fish.network.StringRequest;
import com.brisania.fish.util.ClickDebouncer;
import com.brisania.fish.util.NetworkUtil;
import com.brisania.fish.util.PrefsUtils;
import com.brisania.fish.view.LocalImageViewGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.xutils.ex.DbException;

public class BrisaniaPublishActivity extends BaseActivity {
	private TextView backView;
	private TextView titleView;
	private TextView submitView;

	private ListView listView;
	private View headerView;
	private View footerView;

	private TextView locationView;
	private EditText contentEdit;
	private LocalImageViewGroup imageGroup;
	private TextView groupView;
	private EditText titleEdit;
	private ImageView toggleImage;
	private VideoView videoView;

	/**
	 * Photos to publish, in display order, with indices matching the images in imageGroup; request
	 * 112 removes the same index from both.
	 */
	List<ImageBean> imageBeans;
	private List<ImageEntity> selectedImages;
	List<GroupEntity> groups;
	GroupAdapter adapter;
	/**
	 * Read only by the request 112 branch of onActivityResult, which drops the photo at this
	 * index.
	 */
	int removeIndex;

	private long uid;
	/**
	 * Cleared when groups are installed; while it is true, tapping the group view requests the
	 * groups again instead of opening the chooser.
	 */
	boolean groupsLoading;
	private boolean isPrivate;
	private boolean canLoad = true;
	private int pageIndex = 1;
	private int pageNo = 1;
	private int pageSize = -1;
	/**
	 * Nine slots, matching the grid's maximum of 9 and the picker limit; publishDiary fills them
	 * from imageBeans, and any unused slots stay null.
	 */
	private String[] photoPaths = new String[9];
	private Long[] photoDates = new Long[9];
	/**
	 * Count of attached photos, capped at 9; pickPhotos asks the picker for 9 - picCount more.
	 */
	private int picCount = 0;
	GroupEntity selectedGroup;
	private int groupPosition;
	private String city;
	/**
	 * Stays -1 until the location chooser returns a flag; publishDiary leaves the location unset
	 * when the flag is -2.
	 */
	private int locationFlag = -1;
	private FishPointEntity fishPoint;
	private String titleDraft;
	private String contentDraft;
	private String videoPath;
	private String coverPath;
	private int publishFlag;

	TextView groupNameView;
	private ArrayList<String> groupNames;

	/**
	 * Switches the header to video mode by hiding the grid and reading the cover and video paths
	 * from the intent. The video is loaded into a disabled VideoView only when a path is present,
	 * so an empty path leaves the view blank.
	 */
	private void initVideo(Intent intent) {
		imageGroup.setVisibility(View.GONE);
		videoView.setVisibility(View.VISIBLE);
		coverPath = intent.getStringExtra("coverPath");
		videoPath = intent.getStringExtra("videoPath");
		if (!TextUtils.isEmpty(videoPath)) {
			videoView.setVideoPath(videoPath);
			videoView.setEnabled(false);
			videoView
					.setOnPreparedListener(new PublishPreparedListener(this));
		}
	}

	/**
	 * Replaces the contents of the list in place, because the adapter was built on this same list
	 * object. It then marks the first group as selected and shows its name. The input must be
	 * non-empty because get(0) is read.
	 */
	private void setGroups(List<GroupEntity> groups) {
		this.groups.clear();
		this.groups.addAll(groups);
		selectedGroup = this.groups.get(0);
		selectedGroup.setSelected(true);
		groupNameView.setText(selectedGroup.getGroupName());
		adapter.notifyDataSetChanged();
	}

	/**
	 * Installs the groups and rebuilds groupNames in the same order, so a position picked in the
	 * chooser from groupNames also indexes into groups.
	 */
	final void onGroupsLoaded(List<GroupEntity> groups) {
		setGroups(groups);
		groupsLoading = false;
		groupNames = new ArrayList<String>();
		for (GroupEntity entity : this.groups) {
			groupNames.add(entity.getGroupName());
		}
	}

	/**
	 * Requests page pageNo with size pageSize (-1 by default) for the stored uid, and tags the
	 * request "getGroups". The response and any error are handled by the two Publish listener
	 * classes.
	 */
	private void setupActivity() {
		String url = String.format(
				"http://www.angler.example/api/topic/group/list?p=%s&s=%s&uid=%s",
				pageNo, pageSize, PrefsUtils.getLong2(context, "uid", 0L));
		StringRequest request = new StringRequest(url,
				new PublishGroupsResponseListener(this), new PublishErrorListener(this));
		request.setTag("getGroups");
		RequestManager.add2(request);
	}

	/**
	 * Image mode: shows the grid, hides the video view and then opens the location dialog.
	 */
	private void showVideoPanel() {
		imageGroup.setVisibility(View.VISIBLE);
		videoView.setVisibility(View.GONE);
		locatePosition();
	}

	/**
	 * Grid limits: at most 9 images in 4 columns, with 4dp spacing and a 320dp width converted to
	 * pixels for this screen, and no cropping.
	 */
	private void setupImageGroup() {
		imageGroup.setMaxSize(9);
		imageGroup.setColumnSize(4);
		imageGroup.setSpacing(DensityUtil2.dipToPx(context, 4.0F));
		imageGroup.setWidth(DensityUtil2.dipToPx(context, 320.0F));
		imageGroup.setIsCrop(false);
		imageGroup.setIcon(true);
		imageGroup
				.setBackgroundColor(getResources().getColor(R.color.cB0B5BE_80));
	}

	protected Uri photoUri;
	private void publishDiary() {

		// Text is required only when there is neither a video path nor any photo. In that case the
		// submit button, which onClick disabled, is enabled again and nothing is saved.
		if (TextUtils.isEmpty(videoPath)) {
			if (picCount == 0) {
				if (contentEdit.getText().toString().length() == 0
						|| contentEdit.getText() == null
						|| contentEdit.getText().toString().isEmpty()) {
					isTextString(contentEdit.getText().toString());
					submitView.setEnabled(true);
					return;
				}
			}
		}

		// When no group was passed in or loaded, the placeholder from initData (id 0, empty name)
		// supplies the group fields.
		UploadDiaryEntity diary = new UploadDiaryEntity();
		diary.setUid(uid);
		diary.setDiaryContent(contentEdit.getText().toString());
		diary.setDiaryTitle(titleEdit.getText().toString());
		diary.setGroupId(selectedGroup.getId());
		diary.setGroupName(selectedGroup.getGroupName());
		diary.setPublicDiary(1);
		diary.setNickname(PrefsUtils.getString3(this, "nickname"));
		diary.setCreatedDate(System.currentTimeMillis());

		diary.setDevice(Build.MODEL + "");
		// With no chooser result the flag is -1, so the city read from preferences is sent.
		if (locationFlag != -2) {
			diary.setLocal(city);
		}
		diary.setPicNum(picCount);
		diary.setIsSmartFish(false);

		if (fishPoint != null) {
			diary.setPositionId(fishPoint.getId());
		}
		// Copies each photo's path and date into the nine-slot arrays, stored both as arrays and
		// as text; with two photos the path text reads "[a.jpg, b.jpg, null, null, null, null,
		// null, null, null]".
		if (imageBeans != null && imageBeans.size() != 0) {
			for (int i = 0; i < imageBeans.size(); i++) {
				photoPaths[i] = imageBeans.get(i).getPath();
				photoDates[i] = imageBeans.get(i).getPhotoDate();
			}
			diary.setmPhotoPath(photoPaths);
			diary.setmPhotoDate(photoDates);
			diary.setmPhotoDateList(Arrays.toString(photoDates));
			diary.setmPhotoPathList(Arrays.toString(photoPaths));
		}


		// The content type follows the launch mode rather than the attachments, and a flag other
		// than 0 or 1 leaves it unset.
		switch (publishFlag) {
			case FLAG_IMAGE:
				diary.setContentType("image");
				break;
			case FLAG_VIDEO:
				diary.setContentType("video");
				diary.setVideoPath(videoPath);
				Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(videoPath,
						MediaStore.Video.Thumbnails.MINI_KIND);
				// A video the thumbnail cannot be made from goes without a cover.
				if (bitmap != null) {
					diary.setCoverPath(BrisaniaHelper.saveBitmap(bitmap));
					bitmap.recycle();
				}
				break;
		}

		// Saves the diary, then queries this user's diaries and links each photo row to the last
		// one in the result. If none is found, the photos are saved without a diary id. A database
		// error is only logged, and publishing continues.
		try {
			dbManager.save(diary);
			if (imageBeans != null && imageBeans.size() != 0) {

				List<UploadDiaryEntity> diarys = dbManager
						.selector(UploadDiaryEntity.class)
						.where("uid", "=", uid).findAll();
				for (ImageBean imagebeans : imageBeans) {
					DiaryPic photo = new DiaryPic();
					if (diarys != null && diarys.size() > 0) {
						photo.setDiaryId(diarys.get(diarys.size() - 1).getId());
					}
					photo.setLocal(true);
					photo.setLocalPath(imagebeans.getPath());
					photo.setPhotoDate(imagebeans.getPhotoDate());
					dbManager.saveBindingId(photo);

				}
			}

		} catch (DbException e) {
			e.printStackTrace();

		}
		// StartUpLoad runs only when the network is available; otherwise notification 998 is
		// shown. In both cases the diary is already in the database.
		if (!NetworkUtil.isNetworkAvailable(context)) {
			MessageHelper handler = new MessageHelper(context);
			handler.showNotification(998, "");
		} else {
			StartUpLoad();
		}
		// Tells EventBus subscribers that diaries changed, passing along the privacy flag.
		DiaryChangedEvent event = new DiaryChangedEvent();
		event.setFlag(isPrivate);
		EventBus.getDefault().post(event);

		// The fields are cleared before finish, so finish stores empty drafts and the published
		// text is not restored next time.
		contentEdit.setText("");
		titleEdit.setText("");
		finish();

	}


	@Override
	protected int getLayoutId() {
		return R.layout.activity_brisania_publish;
	}

	/**
	 * Header and footer are inflated here and attached to the list in initData. The form fields,
	 * image grid and video view are in the header; the expand toggle is in the footer.
	 */
	@Override
	protected void initViews() {
		backView = (TextView) findViewById(R.id.include_tv_back);
		titleView = (TextView) findViewById(R.id.include_tv_subtitle);
		submitView = (TextView) findViewById(R.id.include_tv_submit);
		listView = (ListView) findViewById(R.id.fragment_list_listview);
		footerView = LayoutInflater.from(context).inflate(
				R.layout.list_item_fishpoint_footer2, null);
		toggleImage = (ImageView) footerView
				.findViewById(R.id.list_item_fishpoint_iv_toggle);
		headerView = LayoutInflater.from(context).inflate(
				R.layout.list_item_edit_location2, null);
		locationView = (TextView) headerView
				.findViewById(R.id.activity_brisania_publish_tv_location);
		contentEdit = (EditText) headerView
				.findViewById(R.id.activity_brisania_publish_et_content);
		groupView = (TextView) headerView
				.findViewById(R.id.activity_brisania_publish_tv_group);
		groupNameView = (TextView) headerView
				.findViewById(R.id.activity_brisania_publish_tv_group1);
		titleEdit = (EditText) headerView
				.findViewById(R.id.activity_brisania_publish_et_title);
		imageGroup = (LocalImageViewGroup) headerView
				.findViewById(R.id.activity_brisania_publish_igv_image);
		videoView = (VideoView) headerView
				.findViewById(R.id.activity_brisania_publish_vv);
	}

	/**
	 * Values of the "publishFlag" extra; image mode is used when the extra is absent.
	 */
	private static final int FLAG_IMAGE = 0;
	private static final int FLAG_VIDEO = 1;

	@Override
	protected void initData() {
		// A location lookup starts only when no city is stored yet, so the city read below may
		// still be empty on this launch.
		if (TextUtils
				.isEmpty(PrefsUtils.getString2(context, "city", ""))) {
			BrisaniaApplication.initLocation();
		}

		contentDraft = PrefsUtils.getString2(context, "diaryDraft", "");
		contentEdit.setText(contentDraft);
		titleDraft = PrefsUtils.getString2(context, "diaryTitleDraft", "");
		titleEdit.setText(titleDraft);
		city = PrefsUtils.getString2(context, "city", "");
		locationView.setText(city);
		uid = PrefsUtils.getLong2(this, "uid", 0L);

		Intent intent = getIntent();
		publishFlag = intent.getIntExtra("publishFlag", FLAG_IMAGE);

		isPrivate = intent.getBooleanExtra("isPrivate", false);
		// A group passed by the caller is used; otherwise a placeholder with id 0 and an empty
		// name keeps later reads of selectedGroup from hitting null.
		selectedGroup = (GroupEntity) intent.getSerializableExtra("groupEntity");
		if (selectedGroup == null) {
			selectedGroup = new GroupEntity();
			selectedGroup.setId((long) 0);
			selectedGroup.setGroupName("");
		}

		titleView.setText("");
		submitView.setText("");
		groupView.setText(selectedGroup.getGroupName());

		imageBeans = new ArrayList<ImageBean>();
		selectedImages = new ArrayList<ImageEntity>();
		groups = new ArrayList<GroupEntity>();
		adapter = new GroupAdapter(context, groups);
		// The header is added before setAdapter. The footer is added only in public mode, so the
		// expand toggle appears only there.
		listView.addHeaderView(headerView);
		// Private mode fixes the group to the one passed in, greys it out and never loads the
		// list. Public mode uses groups cached in the database if there are any; otherwise it
		// requests them, and a database error counts as no cache.
		if (isPrivate) {
			groupNameView.setVisibility(View.GONE);
			groupView.setVisibility(View.VISIBLE);
			groupView.setEnabled(false);
			groupView.setTextColor(getResources().getColor(R.color.c848484_70));
		} else {
			listView.addFooterView(footerView);
			groupNameView.setVisibility(View.VISIBLE);
			groupView.setVisibility(View.GONE);
			groupView.setEnabled(true);
			groupView.setTextColor(getResources().getColor(R.color.c0091D8));
			List<GroupEntity> datas = null;
			try {
				datas = dbManager.findAll(GroupEntity.class);
			} catch (DbException e) {
				e.printStackTrace();
			}
			if (datas != null && datas.size() > 0) {
				onGroupsLoaded(datas);
			} else {
				setupActivity();
			}
		}
		listView.setAdapter(adapter);


		setupImageGroup();
		// Image mode shows the grid and then asks about location; video mode shows the video
		// preview instead.
		switch (publishFlag) {
			case FLAG_IMAGE:
				showVideoPanel();
				break;
			case FLAG_VIDEO:
				initVideo(intent);
				break;
		}
	}

	@Override
	protected void bindListeners() {
		backView.setOnClickListener(this);
		submitView.setOnClickListener(this);
		locationView.setOnClickListener(this);
		groupView.setOnClickListener(this);
		toggleImage.setOnClickListener(this);
		listView.setOnItemClickListener(new PublishGroupItemClickListener(this));
		imageGroup.setOnItemClickListener(new PublishImageClickListener(this));
	}


	/**
	 * Stores the trimmed title and text as drafts and hides the keyboard for both fields. This
	 * runs for the back button, the back key and the end of publishDiary.
	 */
	@Override
	public void finish() {
		contentDraft = contentEdit.getText().toString().trim();
		PrefsUtils.putString(context, "diaryDraft", contentDraft);
		deleteKeyBoard(contentEdit);
		titleDraft = titleEdit.getText().toString().trim();
		PrefsUtils.putString(context, "diaryTitleDraft", titleDraft);
		deleteKeyBoard(titleEdit);
		super.finish();
	}

	final void locatePosition() {
		DialogUtil.showAlertDialog(
				context,
				"",
				"",
				new PublishActionListener(
						this));
	}

	/**
	 * Creates an empty MediaStore image row and has the camera write into it, keeping the Uri so
	 * request 110 can read back the saved file's path and date. Any failure, such as no camera app
	 * being available, is only logged.
	 */
	final void takePhoto() {
		try {
			ContentValues values = new ContentValues();
			photoUri = getContentResolver().insert(
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
			Intent imageCaptureIntent = new Intent(
					MediaStore.ACTION_IMAGE_CAPTURE);
			imageCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
			imageCaptureIntent
					.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
			startActivityForResult(imageCaptureIntent, 110);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Passes the remaining slots (6 when 3 photos are attached) and the current selection to the
	 * picker.
	 */
	final void pickPhotos() {
		Intent intent2 = new Intent(context, PhotoPickerActivity.class);
		intent2.putExtra("limitSize", 9 - picCount);
		intent2.putExtra("selectedImages", (ArrayList<ImageEntity>) selectedImages);
		startActivityForResult(intent2, 111);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK (-1) is handled, so a cancelled screen changes nothing.
		if (resultCode == -1) {
			switch (requestCode) {
				case 110:
					if (photoUri != null) {

						try {
							// If the row cannot be read, the photo is still added, with a null
							// path and date 0; the cursor is closed in every case.
							mCursor = mContentResolver.query(photoUri, null,
									null, null, null);
							if (mCursor != null) {
								String picturePath = null;
								Long photoDate = 0l;
								if (mCursor.moveToNext()) {
									// 这里是获取的路径 这个路径我们可以获得到图片
									picturePath = mCursor.getString(mCursor
											.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
									photoDate = mCursor.getLong(mCursor
											.getColumnIndex(MediaStore.Images.Media.DATE_TAKEN));
								}

								ImageBean imageBean = new ImageBean();
								imageBean.setPath(picturePath);
								imageBean.setPhotoDate(photoDate);

								picCount++;
								if (picCount > 9) {
									picCount = 9;
								}
								imageBeans.add(imageBean);
								List<ImageBean> newList = new ArrayList<ImageBean>();
								newList.add(imageBean);
								imageGroup.addImages(newList);
							}
						} catch (IllegalArgumentException e) {
							e.printStackTrace();

						} finally {
							if (mCursor != null) {
								mCursor.close();
							}
						}
					}
					break;

				case 111:
					if (data != null && data.hasExtra("selectedImages")) {
						List<ImageEntity> list = (ArrayList<ImageEntity>) data
								.getSerializableExtra("selectedImages");
						List<ImageBean> newList = new ArrayList<ImageBean>();
						ImageBean imageBean;
						for (ImageEntity entity : list) {
							imageBean = new ImageBean();
							imageBean.setPath(entity.getUrl().substring(
									"file://".length(),
									entity.getUrl().length()));

							imageBean.setPhotoDate((entity.getDataTaken()));

							newList.add(imageBean);
						}
						if (newList.size() > 0) {
							imageBeans.addAll(newList);
							picCount += newList.size();
							if (picCount > 9) {
								picCount = 9;
							}
							imageGroup.addImages(newList);
						}
					}
					break;
				case 233:
					if (data != null && data.hasExtra("position")) {
						// The chooser returns an index into groupNames, which is in the same order
						// as groups, so the same index selects the group; the default is 0.
						groupPosition = data.getIntExtra("position", 0);
						selectedGroup = groups.get(groupPosition);
						groupView.setText(selectedGroup.getGroupName());
					}
					break;
				case 14:
					// The location chooser returns the city text, a flag that publishDiary checks
					// for -2, and an optional fishing point whose id is sent as positionId.
					city = data.getStringExtra("location");
					locationFlag = data.getIntExtra("flag", 0);
					fishPoint = (FishPointEntity) data.getSerializableExtra("entity");
					locationView.setText(String.format("", city));
					break;
				case 112:
					// Removes the same index from both the list and the grid so their indices stay
					// aligned.
					imageBeans.remove(removeIndex);
					imageGroup.removeImageAt(removeIndex);
					picCount--;
					break;
			}
		}
	}

	@Override
	public void onBackPressed() {
		finish();
	}

	@Override
	public void onClick(View v) {
		// Rapid repeated taps are ignored.
		if (ClickDebouncer.isRapidClick()) {
			return;
		}
		switch (v.getId()) {
			case R.id.include_tv_back:
				onBackPressed();
				break;
			case R.id.include_tv_submit:
				// Submit is disabled before publishing so a second tap cannot save twice;
				// publishDiary enables it again only on the empty-input path.
				submitView.setEnabled(false);
				publishDiary();
				break;
			case R.id.activity_brisania_publish_tv_location:
				Intent intent = new Intent(context,
						BrisaniaChoosePositionActivity.class);
				intent.putExtra("flag", locationFlag);
				intent.putExtra("entity", fishPoint);
				startActivityForResult(intent, 14);
				break;
			case R.id.list_item_fishpoint_iv_toggle:
				// Expands or collapses the group list in the adapter and swaps the footer icon to
				// match.
				if (adapter.isExpanded()) {
					adapter.setExpanded(false);
					adapter.notifyDataSetChanged();
					toggleImage.setImageResource(R.drawable.ic_footer_expand);
				} else {
					adapter.setExpanded(true);
					adapter.notifyDataSetChanged();
					toggleImage.setImageResource(R.drawable.ic_footer_folder);
				}
				break;
			case R.id.activity_brisania_publish_tv_group:
				if (!isPrivate) {
					// While groups are loading, a tap shows a toast and a progress dialog and
					// requests the groups again instead of opening the chooser.
					if (groupsLoading) {
						ToastUtil.showInfoToast(context, "");
						showLoadingProgressDialog();
						setupActivity();
						return;
					}
					intent = new Intent(context, ChoiceActivity.class);
					intent.putExtra("datas", groupNames);
					intent.putExtra("position", groupPosition);
					intent.putExtra("title", "");
					startActivityForResult(intent, 233);
				}
				break;
		}
	}

	@Override
	protected void onDestroy() {
		deleteKeyBoard(contentEdit);
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		// Drafts are saved whenever the screen is left, so initData can restore them on the next
		// launch even when finish is not reached.
		contentDraft = contentEdit.getText().toString().trim();
		PrefsUtils.putString(context, "diaryDraft", contentDraft);
		titleDraft = titleEdit.getText().toString().trim();
		PrefsUtils.putString(context, "diaryTitleDraft", titleDraft);
		super.onPause();
	}
}
