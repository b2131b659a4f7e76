/*
 * Pages through picture URLs passed as "pics", starting at "position", with the title showing the
 * page, e.g. position 0 of 5 pictures gives "1/5". The save button asks the image loader to load
 * the URL at the current position and hands the result to ImageSaveListener. saveBitmapToFile and
 * insertImageToGallery write a bitmap to a JPEG file and register that file with the media store.
 */
package com.brisania.fish.activity;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import com.brisania.fish.R;
import com.brisania.fish.adapter.PhotoPagerAdapter2;
import com.brisania.fish.helper.BrisaniaHelper;
import com.brisania.fish.util.ClickDebouncer;
import com.brisania.fish.view.ViewPagerWithHandleTouchException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class PicDetailActivity extends BaseActivity implements View.OnClickListener {

    ArrayList<String> picUrls;
    int position;

    TextView titleView;
    private ViewPagerWithHandleTouchException viewPager;
    private PhotoPagerAdapter2 pagerAdapter;

    private TextView backButton;
    private TextView saveButton;

    /**
     * Adds a media store row for the JPEG path and broadcasts a scan request so galleries pick the
     * file up. It returns the new row's URI, which is null if the insert fails.
     */
    Uri insertImageToGallery(String filePath) {
        ContentValues values = new ContentValues(2);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.Images.Media.DATA, filePath);
        Uri uri =  getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        sendBroadcast(new Intent (Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + filePath)));
        return uri;

        }

    /**
     * Writes to a "fish" folder on external storage, creating the folder if needed, using the
     * title plus ".jpg" at full JPEG quality and overwriting any file of that name. The bitmap is
     * recycled at the end, so the caller must not use it afterwards. An IOException goes to the
     * caller.
     */
    File saveBitmapToFile(String titlestring, Bitmap bitmap) throws IOException {
        File rootFile = new File(String.format("%s/fish",Environment.getExternalStorageDirectory().toString()));
        if (! rootFile.exists()){
            rootFile.mkdirs();
        }
        titlestring = titlestring + ".jpg";
        File myCaptureFile = new File(rootFile, titlestring);
        FileOutputStream fs = new FileOutputStream(myCaptureFile);
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fs);
        fs.flush();
        fs.close();
        bitmap.recycle();
        return myCaptureFile;
    }

    private void setupActivity() {
        // Reads the position field at the time of the tap, so it saves whichever index that field
        // holds then.
        imageLoader.loadImage(picUrls.get(position), BrisaniaHelper.getPhotoOptions(), new ImageSaveListener(this));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pic_detail;
    }

    @Override
    protected void initViews() {
        backButton = (TextView) findViewById(R.id.back_btn);
        titleView = (TextView) findViewById(R.id.tv_title);
        saveButton = (TextView) findViewById(R.id.next_btn);

        viewPager = (ViewPagerWithHandleTouchException) findViewById(R.id.view_pager);
    }

    @Override
    protected void initData() {
        picUrls = (ArrayList<String>) getIntent().getSerializableExtra("pics");
        position= getIntent().getIntExtra("position", 0);

        // The "pics" extra must be present, because a missing one makes size() throw here.
        titleView.setText(String.format("%d/%d", position+1, picUrls.size()));
        pagerAdapter = new PhotoPagerAdapter2 (context, picUrls);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(position);
    }

    @Override
    protected void bindListeners() {
        backButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        viewPager.setOnPageChangeListener(new PicDetailPageListener(this));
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
                setupActivity();
                break;

        }
    }
}
