/*
 * Builds a photo picker in code: a title bar over a four-column grid of device images, with a
 * counter in the title bar against a selection limit. onCreate has to run initLayout before
 * initData, because initData writes to topView and gridView. Images are loaded by
 * ImageGroupLoadTask. The grid adapter shares selectedCount through the two callback objects,
 * which hold this activity. Taking a photo inserts an empty media-store row and starts the camera
 * with request code 99. onActivityResult then either adds the new photo just after the first grid
 * slot or deletes the row when the capture is cancelled. countChecked and getCheckedImages read
 * the checked flags from imageGroup.
 */
package com.brisania.fish.activity;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.MediaStore.Images.Media;
import android.provider.MediaStore.MediaColumns;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.brisania.fish.R;
import com.brisania.fish.adapter.GalleryImageAdapter;
import com.brisania.fish.bean.ImageBean;
import com.brisania.fish.data.ImageGroup;
import com.brisania.fish.helper.BrisaniaHelper;
import com.brisania.fish.view.TopView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

public class ImagePickerActivity extends BrisaniaBaseActivity {
	
	
	private GridView gridView;
	TopView topView;

	private Context context;
	
	
	GalleryImageAdapter adapter;
	
	private String storageDir;
	
	
	/**
	 * Starts at initialCount, the images already chosen before this screen opened. The camera path
	 * raises it and clamps it at limit; limit defaults to 9.
	 */
	int selectedCount = 0;
	int initialCount = 0;
	int limit;
	
	private Uri cameraUri;
	
	ImageGroup imageGroup;
	
	
	/**
	 * Both callbacks wrap this activity and go to the adapter: one at construction, one through
	 * setSelectListener.
	 */
	private SelectedCountProvider selectCallback = new ImagePickerCountProvider(this);
	private CountRefresher checkCallback = new ImagePickerCountUpdater(this);
	
	private void initLayout() {
		RelativeLayout layout = new RelativeLayout(this);
		layout.setBackgroundResource(R.color.base_bg_gray);

		topView = new TopView(context);
		// Gets a generated id so that the grid's BELOW rule can refer to the title bar.
		topView.setId(BrisaniaHelper.nextSequence());
		topView.setTitle("选择图片");
		RelativeLayout.LayoutParams  rl1 = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		rl1.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		layout.addView(topView, rl1);
		
		
		/*
		 * RelativeLayout add gridview
		 */
		//初始化一个GridView展示区域
		gridView = new GridView(this);
		

		//设置GridView的列数
		gridView.setNumColumns(4);
		//设置GridView的一些基本属性
		gridView.setGravity(Gravity.CENTER);
		gridView.setCacheColorHint(Color.TRANSPARENT);
		gridView.setHorizontalSpacing(getResources().getDimensionPixelSize(R.dimen.divider_thickness));//设置横向间隔
		gridView.setVerticalSpacing(getResources().getDimensionPixelSize(R.dimen.divider_thickness));//设置纵向间隔
		gridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);//这个是列宽充满剩余空间。
		gridView.setVerticalScrollBarEnabled(false);


		//设置布局参数
		RelativeLayout.LayoutParams  rl5 = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		rl5.addRule(RelativeLayout.BELOW, topView.getId());
		rl5.bottomMargin = 2;
		layout.addView(gridView, rl5);
		//将RelativeLayout加入显示
		setContentView(layout);
	}
	
	
	private void initData() {
		storageDir = getStoragePath();
		

		Intent intent = getIntent();
		
		// The extra is read under the key "iamgeCount" exactly as spelled, so the sender must use
		// the same key.
		initialCount = (Integer) intent.getExtras().get("iamgeCount");
		limit = intent.getIntExtra("limit", 9);
		
		selectedCount += initialCount;
		// A limit above 100 is shown as plain "done" text with no counter; otherwise, for example,
		// 2 already chosen with limit 9 shows 2/9.
		if (limit > 100) {
			topView.setRightText("完成");
		}else {
			topView.setRightText(String.format("完成(%s/%s)", selectedCount, limit));
		}
		
		
		
		
		
		adapter = new GalleryImageAdapter(this, gridView, selectCallback, limit);
		gridView.setAdapter(adapter);
		
		
		adapter.setSelectListener(checkCallback);
		
		new ImageGroupLoadTask(this).execute();
	}
	
	
	private void initListeners() {
		topView.setOnLeftClickListener(new ImagePickerBackListener(this));
		topView.setOnRightClickListener(new ImagePickerDoneListener(this));
		gridView.setOnItemClickListener(new ImagePickerFolderClickListener(this));
	}
	
	
	/**
	 * Returns null when external storage is not mounted; openCamera builds its paths from this
	 * value.
	 */
	private String getStoragePath(){
		File sdDir = null;
		boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
		if (sdCardExist) {
			sdDir = Environment.getExternalStorageDirectory();
		}
		return sdDir != null ? sdDir.toString() : null;
	}
	
	
	final ArrayList<ImageBean> loadImages(){
		ArrayList<ImageBean> imageBeans = new ArrayList<ImageBean>();
		Cursor mCursor = null;
		try {
			/**
			 * 获取全部图片
			 */
			ContentResolver mContentResolver = getContentResolver();
			String[] mCursorParam = {"datetaken", "_data"};
			StringBuilder mCursorSelection = new StringBuilder();
			mCursorSelection.append(Media.MIME_TYPE).append("=?").append(" or ")
							.append(Media.MIME_TYPE).append("=?");
			// Matches JPEG or PNG, sorted oldest first by date taken; the two projection names are
			// the same columns as Media.DATE_TAKEN and Media.DATA read below.
			mCursor = mContentResolver.query(Media.EXTERNAL_CONTENT_URI, mCursorParam, 
						mCursorSelection.toString(), new String[]{"image/jpeg",
						"image/png"}, Media.DATE_TAKEN);
			
			/**
			 * 读取图片
			 */
			if (mCursor != null && mCursor.getCount() > 0) {
				while (mCursor.moveToNext()) {
					ImageBean imageBean = new ImageBean();
					imageBean.setPhotoDate(mCursor.getLong(mCursor.getColumnIndex(Media.DATE_TAKEN)));
					imageBean.setPath(mCursor.getString(mCursor.getColumnIndex(Media.DATA)));
					imageBeans.add(imageBean);
				}
			}
		} catch (Exception e) {
			// A query failure is only printed, so the method still returns a list holding just the
			// empty first entry.
			e.printStackTrace();
		}finally{
			if (mCursor != null) {
				mCursor.close();
			}
		}
		// Reversing gives newest first; the empty bean put at index 0 is a first slot with no
		// path, so the returned list is never empty.
		Collections.reverse(imageBeans);
		ImageBean takenImageBean = new ImageBean();
		imageBeans.add(0, takenImageBean);
		return imageBeans;
	}
	
	
	
	/**
	 * The file name is a timestamp in seconds plus ".jpg", placed under storageDir/Camera, and
	 * that folder is created if needed. The path goes into the media-store row only inside the
	 * condition below.
	 */
	final void openCamera() {
	    ContentValues mContentValues = new ContentValues();
	    Intent mCameraIntent = null;
	    SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
	    String mImageFileName = mDateFormat.format(new Date(System
	        .currentTimeMillis())) 
	        + ".jpg";
	    File mStorageDir = new File(storageDir);
	    if (!Environment.getExternalStorageState().equals(
	        Environment.MEDIA_MOUNTED)
	        || mStorageDir.isDirectory()) {
	    	// 文件的存放路径
	      if (!new File(storageDir + "/Camera").isDirectory()) {
	        new File(storageDir + "/Camera").mkdirs();
	      }
	      File mImageFile = new File(storageDir + "/Camera/" + mImageFileName);
	      mContentValues.put(MediaColumns.DATA, mImageFile.getPath());
	    }

	    cameraUri = getContentResolver().insert(Media.EXTERNAL_CONTENT_URI,
	        mContentValues);
	    mCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

	    // Targets the stock camera package when the device has a launchable one; otherwise any app
	    // that handles image capture can answer.
	    if(getPackageManager().getLaunchIntentForPackage("com.android.camera") != null){
	      mCameraIntent.setPackage("com.android.camera");
	    }
	    // EXTRA_OUTPUT makes the camera write into the pre-inserted row, whose URI
	    // onActivityResult later queries; 99 is the request code it checks for.
	    mCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
	    mCameraIntent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
	    startActivityForResult(mCameraIntent, 99);
	  }
	
	/**
	 * Counts every checked entry in imageGroup, and getCheckedImages collects the same entries in
	 * grid order.
	 */
	final int countChecked() {
		int sum = 0;
		for (ImageBean imageBean : imageGroup.imageSets) {
			if (imageBean.isChecked) {
				sum++;
			}
		}
		return sum;
	}
	
	
	final ArrayList<ImageBean> getCheckedImages(){
		ArrayList<ImageBean> checkedBeans = new ArrayList<ImageBean>();
		for (ImageBean imageBean : imageGroup.imageSets) {
			if (imageBean.isChecked) {
				checkedBeans.add(imageBean);
			}
		}
		return checkedBeans;
	}
	

	
	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key finishes at once without setting a result.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 99 && cameraUri != null) {
			if (resultCode != Activity.RESULT_CANCELED) {
			    String mImagePath = null;
			    mCursor = mContentResolver.query(cameraUri,
			        null, null, null, null);
			    if (mCursor != null && mCursor.moveToNext()) {
			      mImagePath = mCursor.getString(mCursor
			          .getColumnIndexOrThrow(MediaColumns.DATA));
			    }
			    // The count is raised first and checked after. With limit 9 and 9 already chosen,
			    // it reaches 10, is clamped back to 9, and the photo is added unchecked with the
			    // label unchanged.
			    selectedCount++;
			    ImageBean imageBean = new ImageBean();
			    if(selectedCount <= limit){
			    	if (limit > 100) {
			    		topView.setRightText("完成");
			    	}else {
			    		topView.setRightText(String.format("完成(%s/%s)", selectedCount, limit));
			    	}
			    	imageBean.isChecked = true;
			    }else{
			    	selectedCount = limit;
			    	imageBean.isChecked = false;
			    }
			    imageBean.setPath(mImagePath);
			    imageBean.setPhotoDate(System.currentTimeMillis());
			    // Index 1 keeps the empty first slot in front and puts the new photo first among
			    // the real images.
			    imageGroup.getImageSets().add(1, imageBean);
			    adapter.setImageGroup(imageGroup);
			    if (mCursor != null) {
			      mCursor.close();
			    }
			} else {
				Log.d("tag","delete");
				// A cancelled capture deletes the row inserted in openCamera, so no empty entry is
				// left in the media store.
				getContentResolver().delete(cameraUri, null, null);
			}
		}
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);  
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		context = this;
		initLayout();
		initData();
		initListeners();
	}

	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Detaches the adapter from the grid when the activity is destroyed.
		gridView.setAdapter(null);
		gridView.destroyDrawingCache();
		
	}

}
