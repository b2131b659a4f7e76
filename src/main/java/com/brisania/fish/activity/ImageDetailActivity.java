/*
 * Shows a list of images passed in through the intent as a swipeable pager, starting at a given
 * position, with a one-based page counter in the title. The "flag" extra chooses what the action
 * button does. With 0 it loads the current image's URL through imageLoader and hands the result to
 * ImageDetailSaveListener. With 1 it flips the current image's picked state and marks the list as
 * modified, so finish() returns the whole list to the caller. saveBitmap and insertImage write a
 * bitmap as a JPEG in a "fish" folder on external storage and register a file path with the media
 * store.
 */
package com.brisania.fish.activity;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore.Images.Media;
import android.provider.MediaStore.MediaColumns;
import android.view.View;
import android.widget.TextView;

import com.brisania.fish.R;
import com.brisania.fish.adapter.PhotoPagerAdapter;
import com.brisania.fish.entity.ImageEntity;
import com.brisania.fish.helper.BrisaniaHelper;
import com.brisania.fish.util.ClickDebouncer;
import com.brisania.fish.view.ViewPagerWithHandleTouchException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ImageDetailActivity extends BaseActivity  {
	
	// flag 0: the action button saves the image, flag 1: it toggles the pick state
	int mode;
	private ViewPagerWithHandleTouchException viewPager;
	
	
	List<ImageEntity> imageEntities;
	private PhotoPagerAdapter adapter;
	
	private TextView backButton;
	TextView pageIndicator;
	TextView actionButton;
	
	
	/**
	 * Set to true only by a pick toggle in mode 1, and never reset; finish() checks it to decide
	 * whether to send the list back. Toggling the same image twice still counts as modified.
	 */
	private boolean modified ;
	
	int currentPosition;
	/**
	 * Set once in initData from the starting position; the pick toggle in onClick acts on this
	 * object.
	 */
	ImageEntity currentImage;
	
	@Override
	protected int getLayoutId() {
		return R.layout.activity_image_detail;
	}

	@Override
	protected void initViews() {
		backButton = (TextView) findViewById(R.id.back);
		pageIndicator = (TextView)findViewById(R.id.tv_title_name);
		actionButton = (TextView)findViewById(R.id.action);
		viewPager = (ViewPagerWithHandleTouchException) findViewById(R.id.vp_detail);

		
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void initData() {
		Intent intent = getIntent();
		// A missing flag gives 0, the save mode; any value other than 0 or 1 leaves the button's
		// label alone and makes its clicks do nothing.
		mode = intent.getIntExtra("flag", 0);
		
		switch (mode) {
		case 0:
			actionButton.setText("保存");
			break;
		case 1:
			actionButton.setText("取消");
			break;
		}
		
		imageEntities = (ArrayList<ImageEntity>)intent.getSerializableExtra("imageEntities");
		// A missing extra becomes an empty list, so the adapter and the counter always get a
		// non-null list.
		if(imageEntities == null) {
			imageEntities = new ArrayList<ImageEntity>();
		}
		adapter = new PhotoPagerAdapter(context,imageEntities);
		viewPager.setAdapter(adapter);
		currentPosition = intent.getIntExtra("curPosition", 0);
		// Counts from one, so starting position 2 in a list of 5 shows "3/5".
		pageIndicator.setText(String.format("%s/%s", currentPosition+1,imageEntities.size()));
		viewPager.setCurrentItem(currentPosition);
		currentImage = imageEntities.get(currentPosition);

	}

	@Override
	protected void bindListeners() {
		backButton.setOnClickListener(this);
		actionButton.setOnClickListener(this);
		viewPager.setOnPageChangeListener(new ImageDetailPageListener(this));

	}
	
	
	@Override
	public void finish() {
		// When nothing was toggled, setResult is never called, and the caller gets the default
		// cancelled result with no data.
		if (modified) {
			Intent data = new Intent();
			data.putExtra("imageEntities", (ArrayList<ImageEntity>) imageEntities);
			setResult(RESULT_OK, data);
		}
		super.finish();
	}
	
	
	@Override
	public void onClick(View v) {
		// Rapid repeat clicks are dropped before any button is handled.
		if (ClickDebouncer.isRapidClick()) {
			return;
		}
		switch (v.getId()) {
		case R.id.action:
			switch (mode) {
			case 0:
				setupActivity();
				break;
			case 1:
				currentImage.setIsPicked(!currentImage.isPicked());
				if (currentImage.isPicked()) {
					actionButton.setText("取消"); 
				}else {
					actionButton.setText("选择");
				}
				modified = true;
				break;
			}
			
			
			break;
		case R.id.back:
			finish();
			break;
			
		}
	}
	
	
	private void setupActivity() {
		// Looks up the image by currentPosition rather than currentImage; the load is asynchronous
		// and its outcome reaches the listener, not this method.
		ImageEntity entity = imageEntities.get(currentPosition);
		imageLoader.loadImage(entity.getUrl(), BrisaniaHelper.getPhotoOptions(),
				new ImageDetailSaveListener(this));
	}
	
	
	
	Uri insertImage(String mImagePath){
		ContentValues mContentValues = new ContentValues(2);
		mContentValues.put(Media.MIME_TYPE,"image/jpeg");
		mContentValues.put(MediaColumns.DATA, mImagePath);
		Uri mUri = getContentResolver().insert(Media.EXTERNAL_CONTENT_URI,mContentValues);
		sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.parse("file://" + mImagePath)));
		return mUri;
	}
	
	
	
	 
	 
	/**
	 * The directory is created on first use, and ".jpg" is appended to the name, so "abc" becomes
	 * fish/abc.jpg. The bitmap is written at full quality and then recycled, so the caller must
	 * not draw it afterwards.
	 */
	File saveBitmap(String fileName,Bitmap bitmap) throws IOException{
		File sdCardDir = new File(String.format("%s/fish", Environment.getExternalStorageDirectory().toString()));
		if (!sdCardDir.exists()) {
			sdCardDir.mkdirs();
		}
		fileName = fileName + ".jpg";
		File tempFile = new File(sdCardDir, fileName);
		FileOutputStream bos = new FileOutputStream(tempFile);
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
		bos.flush();
		bos.close();
		bitmap.recycle();
		return tempFile;
	}

}
