/*
 * Binds a list of activity entities to rows of the shared generic_item layout. getView reuses the
 * GenericItemViewHolder stored in a recycled row's tag, then fills in the title, cover image,
 * activity date, view count and relative post time. An activity whose date is now or already past
 * gets a visible corner mark and a gray date; a future one gets a black date and no mark. Missing
 * post info or an unparseable date falls back to placeholder text, so the row still draws.
 */
package com.brisania.fish.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brisania.fish.BrisaniaApplication;
import com.brisania.fish.R;
import com.brisania.fish.entity.ActivityEntity;
import com.brisania.fish.helper.BrisaniaHelper;
import com.brisania.fish.util.TimeFormatUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ActivityAdapter extends BaseAdapter{
	
	private Context context;
	private List<ActivityEntity> activities;
	/**
	 * Shared loader singleton; the adapter only issues display calls on it.
	 */
	private ImageLoader imageLoader = ImageLoader.getInstance();
	
	public ActivityAdapter(Context context,List<ActivityEntity> activities){
		this.context = context;
		this.activities = activities;
	}
	
	@Override
	public int getCount() {
		return activities.size();
	}

	@Override
	public Object getItem(int position) {
		return activities.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids are just positions, so an item's id changes when items before it are added or
		// removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GenericItemViewHolder itemHolder;
		
		// A null convertView means there is no recycled row, so the layout is inflated and its
		// child views are looked up once and cached in the tag.
		if(convertView == null){
			itemHolder = new GenericItemViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.generic_item, null);
			itemHolder.titleView = (TextView) convertView.findViewById(R.id.titleTextView);
			itemHolder.subtitleView = (TextView) convertView.findViewById(R.id.subtitleTextView);
			itemHolder.extraView = (TextView) convertView.findViewById(R.id.extraTextView);
			itemHolder.detailView = (TextView) convertView.findViewById(R.id.detailTextView);
			itemHolder.iconView = (ImageView) convertView.findViewById(R.id.iconView);
			itemHolder.rootLayout = (RelativeLayout) convertView.findViewById(R.id.riv_corner_mark_root);
			convertView.setTag(itemHolder);
		}else{
			itemHolder = (GenericItemViewHolder) convertView.getTag();
		}
		
		// Display pattern is year, month and day with Chinese unit characters. A new formatter is
		// built for every row.
		SimpleDateFormat formater = new SimpleDateFormat("yyyy年MM月dd日");
		
		final ActivityEntity activity = activities.get(position);
		// Resetting the mark and the subtitle color is needed because a recycled row may still
		// carry the past-activity styling of an earlier item. The branches below that never touch
		// them (no post info, empty date, parse error) rely on this reset.
		itemHolder.rootLayout.setVisibility(View.GONE);
		itemHolder.subtitleView.setTextColor(context.getResources().getColor(R.color.black));
		//设置活动标题
		itemHolder.titleView.setText(activity.getTitle());
		//设置活动图片
		if(activity.getCoverUrl() != null && activity.getCoverUrl().length() > 0){
			// A null or empty cover URL falls back to the local placeholder. Otherwise the URL is
			// loaded with "/600x600" appended, so "u" becomes "u/600x600".
			imageLoader.displayImage(String.format("%s%s",activity.getCoverUrl(),"/600x600"), itemHolder.iconView, BrisaniaApplication.getPlaceholderOptions());
		}else{
			itemHolder.iconView.setImageResource(R.drawable.placeholder);
		}
		
		// Without post info the row shows "time: to be determined", a view count of 0 and
		// "unknown" for the post time.
		if(activity.getPostInfo() == null){
			itemHolder.subtitleView.setText(String.format("时间：待定"));
			itemHolder.detailView.setText("0");
			itemHolder.extraView.setText("未知");
		}else{
			if(activity.getPostInfo().getActivityDate() == null || activity.getPostInfo().getActivityDate().length() == 0){
				itemHolder.subtitleView.setText(String.format("时间：待定"));
			}else{
				try {
					Date date = BrisaniaHelper.dateFormat.parse(activity.getPostInfo().getActivityDate());
					// A timestamp equal to the current millisecond counts as past, so the activity
					// is marked as over.
					if(date.getTime() <= System.currentTimeMillis()){
						itemHolder.rootLayout.setVisibility(View.VISIBLE);
						itemHolder.subtitleView.setTextColor(context.getResources().getColor(R.color.weather_item_gray));
					}else{
						itemHolder.rootLayout.setVisibility(View.GONE);
						itemHolder.subtitleView.setTextColor(context.getResources().getColor(R.color.black));
					}
					itemHolder.subtitleView.setText(String.format("时间：%s", formater.format(date)));
				} catch (ParseException e) {
					itemHolder.subtitleView.setText(String.format("时间：待定"));
					e.printStackTrace();
				}
				
			}
			
			//浏览次数
			itemHolder.detailView.setText(String.format("%s",activity.getPostInfo().getViewCount()));
			//发布时间
			try {
				// A null or unparseable post date ends in one of the catch branches, which show
				// "unknown".
				Date date = BrisaniaHelper.dateFormat.parse(activity.getPostInfo().getPostDate());
				// The post time is shown relative to now, as formatted by TimeFormatUtils.
				itemHolder.extraView.setText(TimeFormatUtils.formatRelativeTime(date));
			} catch (ParseException e) {
				itemHolder.extraView.setText("未知");
				e.printStackTrace();
			} catch (NullPointerException e) {
				itemHolder.extraView.setText("未知");
			}
		}
		
		return convertView;
	}

}
