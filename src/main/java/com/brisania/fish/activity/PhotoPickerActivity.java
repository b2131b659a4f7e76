/*
 * Lets the user pick up to a set number of device photos, grouped into albums by a loader, and
 * returns them to the caller. The selection lives in the isPicked flag of the first album's image
 * entries, and getSelectedImages rebuilds the selected list from those flags each time. The done
 * button returns that list, and the preview button opens it in ImageDetailActivity and applies any
 * unpicks on return. A RefreshEvent from the event bus refreshes the button labels. The bus is
 * registered in initData and unregistered in onDestroy.
 */
package com.brisania.fish.activity;

import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.ListPopupWindow;
import android.view.Gravity;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.brisania.fish.R;
import com.brisania.fish.adapter.AlbumListAdapter;
import com.brisania.fish.adapter.ImageListAdapter;
import com.brisania.fish.entity.AlbumEntity;
import com.brisania.fish.entity.ImageEntity;
import com.brisania.fish.entity.RefreshEvent;
import com.brisania.fish.util.ClickDebouncer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.xutils.common.util.DensityUtil;

public class PhotoPickerActivity extends BaseActivity {
    static final String[] imageProjection = {MediaStore.Images.Media._ID,
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.BUCKET_ID,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
            MediaStore.Images.Media.DATE_TAKEN,
            MediaStore.Images.Media.SIZE};

    private TextView backButton;
	private TextView titleView;
	private TextView doneButton;
	private TextView previewButton;

	TextView albumButton;
	GridView gridView;

	List<AlbumEntity> albums;
	AlbumListAdapter albumAdapter;
	ListPopupWindow albumPopup;

	List<ImageEntity> images;
	ImageListAdapter imageAdapter;

    private List<ImageEntity> selectedImages;

	/**
	 * limitSize is the maximum number of photos, read from the "limitSize" extra with 9 as the
	 * default. popupYOffset is passed to the album popup as its selected list position.
	 */
	int limitSize;
	int popupYOffset;

	/**
	 * Flags each previously selected image in the given album, matching by equals and stopping at
	 * the first match for each image. Selected images not found in the album are left alone.
	 */
	void markPickedImages(AlbumEntity albumEntity) {
		for (ImageEntity selectedImage : selectedImages) {
			for (ImageEntity image : albumEntity.getPhotoEntries()) {
				if (selectedImage.equals(image)) {
					image.setIsPicked(true);
					break;
				}
			}
		}

	}

	/**
	 * The adapter gets the raw count while the labels are capped at limitSize. For example, 11
	 * picked with a limit of 9 shows "完成(9/9)" and "预览(9)". With none picked, both buttons turn
	 * grey and are disabled.
	 */
	private void updateDoneButton() {
		int selected = getSelectedImages().size();
		imageAdapter.setSelected(selected);
		if (selected > limitSize) {
			selected = limitSize;
		}
		if (selected == 0) {
			doneButton.setText("完成");
			doneButton.setTextColor(getResources().getColor(R.color.gray_font2));
			doneButton.setEnabled(false);

			previewButton.setText("预览");
			previewButton.setTextColor(getResources().getColor(
					R.color.gray_font2));
			previewButton.setEnabled(false);
		} else {
			doneButton.setText(String.format("完成(%s/%s)", selected, limitSize));
			doneButton.setTextColor(getResources().getColor(R.color.white));
			doneButton.setEnabled(true);

			previewButton.setText(String.format("预览(%s)", selected));
			previewButton
			.setTextColor(getResources().getColor(R.color.white));
			previewButton.setEnabled(true);
		}
	}

	/**
	 * getSelectedImages builds an ArrayList, so the cast holds and the list can go into the intent
	 * as a Serializable extra.
	 */
	private void returnSelected() {
		Intent _Intent = new Intent();
		_Intent.putExtra("selectedImages", (ArrayList<ImageEntity>) getSelectedImages());
		setResult(RESULT_OK, _Intent);
		finish();
	}

	/**
	 * Request code 0 is handled in onActivityResult, and the preview starts at the first selected
	 * photo.
	 */
	private void openPreview() {
		Intent _Intent = new Intent(context, ImageDetailActivity.class);
		_Intent.putExtra("flag", 1);
		_Intent.putExtra("curPosition", 0);
		_Intent.putExtra("imageEntities",
				(ArrayList<ImageEntity>) getSelectedImages());
		startActivityForResult(_Intent, 0);
	}

	private void initAlbumPopup() {
		albumPopup = new ListPopupWindow(context);
		albumPopup.setWidth(ListPopupWindow.MATCH_PARENT);
		// For example, a screen 1920 pixels high gives a popup 1344 pixels high.
		albumPopup.setHeight(Math.round(DensityUtil.getScreenHeight() * 0.7f));
		albumPopup.setAnchorView(albumButton);
		albumPopup.setAdapter(albumAdapter);
		albumPopup.setModal(true);
		albumPopup.setDropDownGravity(Gravity.BOTTOM);
		albumPopup.setAnimationStyle(R.anim.listpopup_popup_log);

	}

    private void initLoader2() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("SHOW_GIF", true);
        // Using loader id 0 means a loader that already exists, e.g. after a configuration change,
        // is reused instead of restarted.
        getLoaderManager().initLoader(0, bundle, new PhotoLoaderCallbacks(this));
    }

    /**
     * Needs at least one loaded album, since albums.get(0) throws on an empty list. The field is
     * replaced on each call, so the list from the intent is gone after the first call.
     */
    private List<ImageEntity> getSelectedImages() {
        selectedImages = new ArrayList<ImageEntity>();
        for (ImageEntity imageEntity : albums.get(0).getPhotoEntries()) {
            if (imageEntity.isPicked()) {
                selectedImages.add(imageEntity);
            }
        }
        return selectedImages;
    }

	@Override
	protected int getLayoutId() {
		return R.layout.activity_photo_picker;
	}

	@Override
	protected void initViews() {
		backButton = (TextView) findViewById(R.id.back_btn);
		titleView = (TextView) findViewById(R.id.tv_title);
		doneButton = (TextView) findViewById(R.id.next_btn);
		previewButton = (TextView) findViewById(R.id.bt_preview);
		albumButton = (TextView) findViewById(R.id.bt_album);
		gridView = (GridView) findViewById(R.id.gv_photos);
	}

	@Override
	protected void initData() {
        // The guard avoids a second registration, which the event bus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
		Intent intent = getIntent();
		limitSize = intent.getIntExtra("limitSize", 9);
		selectedImages = (ArrayList<ImageEntity>) intent.getSerializableExtra("selectedImages");
		if (selectedImages == null) {
			selectedImages = new ArrayList<ImageEntity>();
		}

		titleView.setText("选择照片");
		doneButton.setText("完成");
		doneButton.setTextColor(getResources().getColor(R.color.gray_font2));
		doneButton.setEnabled(false);

		previewButton.setEnabled(false);

		albums = new ArrayList<AlbumEntity>();
		albumAdapter = new AlbumListAdapter(context, albums);
		initAlbumPopup();

		images = new ArrayList<ImageEntity>();
		imageAdapter = new ImageListAdapter(context, images, limitSize);
		gridView.setAdapter(imageAdapter);
		initLoader2();
	}

	@Override
	protected void bindListeners() {
		backButton.setOnClickListener(this);
		doneButton.setOnClickListener(this);
		previewButton.setOnClickListener(this);
		albumButton.setOnClickListener(this);
		albumPopup.setOnItemClickListener(new PhotoAlbumItemClickListener(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode != RESULT_OK) {
			return;
		}

		switch (requestCode) {
		case 0:
			if (data != null && data.hasExtra("imageEntities")) {
                ArrayList<ImageEntity> pickedImages = (ArrayList<ImageEntity>)
                        data.getSerializableExtra("imageEntities");
                // Only clears flags. Images unpicked in the preview are matched by equals in the
                // first album and marked unpicked, and images still picked stay as they are.
                for (ImageEntity entity : pickedImages) {
                    if (!entity.isPicked()) {
                        for (ImageEntity image : albums.get(0).getPhotoEntries()) {
                            if (entity.equals(image)) {
                                image.setIsPicked(false);
                                break;
                            }
                        }
                    }
                }
				updateDoneButton();
				imageAdapter.notifyDataSetChanged();
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		if(ClickDebouncer.isRapidClick())
			return;
		switch (v.getId()) {
		case R.id.back_btn:
			finish();
			break;
		case R.id.next_btn:
			returnSelected();
			break;
		case R.id.bt_album:
			// The popup is not shown while the activity is finishing, nor shown again while it is
			// already open.
			if (!isFinishing() && !albumPopup.isShowing()) {
				albumPopup.show();
				albumPopup.setSelection(popupYOffset);
			}
			break;
		case R.id.bt_preview:
			openPreview();
			break;
		}
	}

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onEventMainThread(RefreshEvent event) {
        updateDoneButton();
    }
}
