/*
 * Shows a paged, pull-to-refresh ranking list of DarenEntity rows for the groupId passed in the
 * intent. A tips header takes half the usable screen height. setupActivity resets page and noMore,
 * then calls requestDarenList, which posts the current page and pageSize with the stored uid.
 * page, noMore, darenList and darenAdapter are package-private and are not advanced or filled
 * within this class. A RESULT_OK return for request 234 reloads from page one.
 */
package com.brisania.fish.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.brisania.fish.R;
import com.brisania.fish.adapter.DarenAdapter;
import com.brisania.fish.entity.DarenEntity;
import com.brisania.fish.network.RequestManager;
import com.brisania.fish.network.StringPostRequest;
import com.brisania.fish.util.ClickDebouncer;
import com.brisania.fish.util.PrefsUtils;
import com.brisania.fish.view.PtrListView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.util.DensityUtil;

public class DarenListActivity extends BaseActivity {

	private TextView backButton;
	
	private TextView titleView;
	
	private TextView hideView;
	
	PtrListView listView;
	
	private View headerView;
	
	private TextView headerText;
	
	private long groupId;
	
	int page = 1;
	
	private int pageSize = 10;
	
	List<DarenEntity> darenList;
	
	DarenAdapter darenAdapter;
	
	boolean noMore;
	
	@Override
	protected int getLayoutId() {
		return R.layout.activity_daren_list;
	}
	
	@Override
	protected void initViews() {
		
		backButton = (TextView) findViewById(R.id.cancelTextView);
		titleView = (TextView) findViewById(R.id.titleTextView);
		hideView = (TextView) findViewById(R.id.saveTextView);
		listView = (PtrListView) findViewById(R.id.daren_list_view);
		
		headerView = LayoutInflater.from(context).inflate(R.layout.header_empty_tips, null);
		headerText = (TextView) headerView.findViewById(R.id.emptyView);
		
	}

	@Override
	protected void initData() {
		
		// A missing groupId extra becomes 0 and is still sent.
		groupId = getIntent().getLongExtra("groupId", 0L);
		
		// 标题
		titleView.setText("达人榜");
		hideView.setVisibility(View.GONE);
		
		// 内容
		darenList = new ArrayList<DarenEntity>();
		darenAdapter = new DarenAdapter(context, darenList);
		
		// 设置头部高度
		int totalHeight = DensityUtil.getScreenHeight() - DensityUtil.dip2px(48f);
		
		headerText.getLayoutParams().height = totalHeight / 2;
		
		// 添加头部
		listView.getLVContent().addHeaderView(headerView);
		listView.getLVContent().setAdapter(darenAdapter);
		
		// 获取数据
		setupActivity();
		
	}

	@Override
	protected void bindListeners() {
		
		backButton.setOnClickListener(this);
		listView.setOnRefreshListener(new DarenRefreshListener(this));
		listView.getLVContent().setOnItemClickListener(new DarenItemClickListener(this));
		
	}

	final void setupActivity() {
		
		// A refresh starts again from the first page and clears the noMore flag so the next load
		// is not blocked.
		page = 1;
		noMore = false;
		requestDarenList();
		
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		super.onActivityResult(requestCode, resultCode, data);
		
		if (resultCode == RESULT_OK) {
			
			switch (requestCode) {
			// 返回刷新
			case 234:
				setupActivity();
				break;
			default:
				break;
			}
			
		}
	}
	
	@Override
	public void onClick(View v) {
		
		if (ClickDebouncer.isRapidClick())
			return;
		
		switch (v.getId()) {
		case R.id.cancelTextView:
			finish();
			break;
		default:
			break;
		}
		
	}
	
	/**
	 * 设置头部文字
	 */
	void showHeaderText(String text) {
		
		headerText.setText(text);
		
		// The text is always set, but it stays visible only while darenList is empty at the time
		// of the call.
		if (darenList.size() > 0) {
			headerText.setVisibility(View.GONE);
		} else {
			headerText.setVisibility(View.VISIBLE);
		}

	}
	
	final void requestDarenList() {
		
		// The uid defaults to 0 when none is stored.
		String url = String.format(
				"http://www.angler-app.example/api/topic/daren/list?p=%s&s=%s&groupId=%s&uid=%s",
				page,
				pageSize,
				groupId,
				PrefsUtils.getLong2(context, "uid", 0L)
				);
		
		StringPostRequest listRequest = new StringPostRequest(
				url, 
				new DarenSuccessListener(this), 
				new DarenErrorListener(this));
		
		listRequest.setTag("getPeopleInfos");
		RequestManager.add2(listRequest);
		
	}

}
