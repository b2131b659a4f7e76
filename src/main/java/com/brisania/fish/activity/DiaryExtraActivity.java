/*
 * Shows the original of a post (flag 0) or comment (flag 1) identified by the eid extra. Each
 * DiaryExtraEntity is rendered as a video player, an image or a text view, stacked in a
 * LinearLayout. initData shows a progress dialog and calls setupActivity, which posts eid, the
 * stored uid and flag as type. renderExtras turns the extras list into views and is not called
 * within this class. finish dismisses the dialog, and onPause and onBackPressed give the video
 * player library the first say.
 */
package com.brisania.fish.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brisania.fish.BrisaniaApplication;
import com.brisania.fish.R;
import com.brisania.fish.entity.DiaryExtraEntity;
import com.brisania.fish.entity.SizeEntity;
import com.brisania.fish.helper.BrisaniaHelper;
import com.brisania.fish.network.RequestManager;
import com.brisania.fish.network.StringPostRequest;
import com.brisania.fish.util.ClickDebouncer;
import com.brisania.fish.util.PrefsUtils;
import com.brisania.fish.widget.JCShortVideoStandard;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.util.DensityUtil;

/**
 * 帖子或评论原文
 */
public class DiaryExtraActivity extends BaseActivity {

	private LinearLayout container;
	
	private TextView backButton;
	
	private TextView titleView;
	
	private TextView emptyView;
	
	/**
	 * 扩展数据
	 */
	List<DiaryExtraEntity> extras;
	
	/**
	 * The flag picks the title and is also sent as the request's type parameter.
	 */
	private int flag; // 0 帖子 1评论
	
	private long extraId; // eid
	

	@Override
	protected int getLayoutId() {
		return R.layout.activity_diary_extra;
	}

	@Override
	protected void initViews() {
		
		container = (LinearLayout) findViewById(R.id.containerLayout);
		backButton = (TextView) findViewById(R.id.cancelTextView);
		titleView = (TextView) findViewById(R.id.titleTextView);
		emptyView = (TextView) findViewById(R.id.saveTextView);
		
	}
	
	@Override
	protected void initData() {

		showLoadingProgressDialog();
		
		// 接收信息
		extraId = getIntent().getLongExtra("eid", 0L);
		flag = getIntent().getIntExtra("flag", 0);
		
		// 更新标题
		switch (flag) {
		
		case 0:
			titleView.setText("帖子原文");
			break;
			
		case 1:
			titleView.setText("评论原文");
			break;
			
		default:
			break;
		}
		
		// The title bar's save button has no use on this screen.
		emptyView.setVisibility(View.GONE);
		
		// 扩展数据
		extras = new ArrayList<DiaryExtraEntity>();
		
		// 设置内容
		setupActivity();
		
	}

	@Override
	protected void bindListeners() {
		
		backButton.setOnClickListener(this);
		
	}

	@Override
	public void finish() {
		
		dismissProgressDialog();
		super.finish();
	}

	@Override
	public void onBackPressed() {

		// The activity leaves only when the player does not consume the back press itself.
		if (!JCVideoPlayer.backPress()) {
			super.onBackPressed();
		}

	}
	
	@Override
	public void onClick(View v) {
		
		if (ClickDebouncer.isRapidClick())
			return;
		
		switch (v.getId()) {
		case R.id.cancelTextView:
			this.finish();
			break;
		default:
			break;
		}
		
	}

	/**
	 * 请求扩展内容
	 */
	private void setupActivity() {
				
		String url = String.format(
				"http://www.angler-app.example/api/topic/detail/extra?eid=%s&uid=%s&type=%s", 
				extraId,
				PrefsUtils.getLong2(context, "uid", 0L),
				flag);
		
		StringPostRequest extraRequest = new StringPostRequest(
				url, 
				new ExtraSuccessListener(this), 
				new ExtraErrorListener(this));
		
		extraRequest.setTag("getExtraData");
		
		RequestManager.add2(extraRequest);
		
	}

	@Override
	protected void onPause() {
		// Playback is released on every pause, so no video keeps playing once the screen is left.
		JCVideoPlayer.releaseAllVideos();
		super.onPause();
	}
	
	final void renderExtras() {
				
		// Views are appended to container without removing existing ones, so each call adds a full
		// new set.
		for (DiaryExtraEntity diary : extras) {

			// "video" is tested first, so a type containing both words is rendered as video. A
			// type containing neither word falls through to text.
			if (diary.getContentType().contains("video")) {
				
				JCShortVideoStandard videoView= 
						new JCShortVideoStandard(context);
				
				SizeEntity ratio = new SizeEntity();
				ratio.setHeight(diary.getHeight());
				ratio.setWidth(diary.getWidth());
				
				// 添加参数
				LinearLayout.LayoutParams params = 
						new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.MATCH_PARENT);
				// The 20dp passed here equals the 10dp left and right margins combined; the item's
				// own width and height set the ratio.
				BrisaniaHelper.fitSizeCompact(ratio, params, 
						DensityUtil.dip2px(20f));
				params.setMargins(
						DensityUtil.dip2px(10f), 
						DensityUtil.dip2px(10f), 
						DensityUtil.dip2px(10f), 
						0);
				
				container.addView(videoView, params);
				
				// Position 0 and an empty title are passed with the attachment URL.
				videoView.setUp(
						diary.getAttachmentUrl(), 
						0, 
						"");
	
				// 缩略图像
				StringBuilder builder = new StringBuilder();
				// The thumbnail is the cover URL with a "/400x400" suffix.
				builder.append(diary.getCoverUrl())
					.append("/")
					.append("400x400");
				
				imageLoader.displayImage(
						builder.toString(), 
						videoView.thumbImageView, 
						BrisaniaApplication.getDefaultOptions());
														
			} else if (diary.getContentType().contains("image")) {
												
				ImageView imageView = new ImageView(context);
				
				// 添加显示参数
				imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

				LinearLayout.LayoutParams params = 
						new LinearLayout.LayoutParams(
								LinearLayout.LayoutParams.MATCH_PARENT,
								LinearLayout.LayoutParams.MATCH_PARENT);
				
				SizeEntity ratio = new SizeEntity();
				ratio.setHeight(diary.getHeight());
				ratio.setWidth(diary.getWidth());
				
				// 添加参数
				BrisaniaHelper.fitSizeCompact(ratio, params,
						DensityUtil.dip2px(20f));
				params.setMargins(
						DensityUtil.dip2px(10f),
						DensityUtil.dip2px(10f), 
						DensityUtil.dip2px(10f), 
						0);
				container.addView(imageView, params);

				// 设置图片
				StringBuilder builder = new StringBuilder();
				// The inline image loads the attachment with the "/400x400" suffix, while the
				// preview list below gets the plain attachment URL.
				builder.append(diary.getAttachmentUrl())
					.append("/")
					.append("400x400");
				
				imageView.setTag(null);
				imageLoader.displayImage(
						builder.toString(), 
						imageView, 
						BrisaniaApplication.getPlaceholderOptions());
				
				// 点击查看大图
				ArrayList<String> overviews = new ArrayList<String>();
				overviews.add(diary.getAttachmentUrl());
				
				imageView.setOnClickListener(
						new ImagePreviewClickListener(this, overviews));							
			} else {
				
				TextView textView = new TextView(context);
				textView.setTextSize(14f);
				textView.setTextColor(
						getResources().getColor(R.color.black_cat));
				
				LinearLayout.LayoutParams params = 
						new LinearLayout.LayoutParams(
								LinearLayout.LayoutParams.MATCH_PARENT,
								LinearLayout.LayoutParams.WRAP_CONTENT);
				params.setMargins(
						DensityUtil.dip2px(10f),
						DensityUtil.dip2px(10f), 
						DensityUtil.dip2px(10f), 
						0);
				container.addView(textView, params);
				
				// 填充文字
				CharSequence cs = 
						BrisaniaHelper.unescapeHtml(diary.getContent());
				textView.setText(cs);
				BrisaniaHelper.linkifyText(textView);
				
			}// endif

		}
		
	}
		
}
