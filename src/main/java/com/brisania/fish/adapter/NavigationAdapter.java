/*
 * Binds Navigation entries to rows of R.layout.listitem_navigation, each with a title and an
 * indicator. getView sizes both views once, when a row is first inflated. On each bind it sets the
 * title; the selected entry gets the pressed colour and a visible indicator. Other entries get the
 * normal colour and an INVISIBLE indicator, which still keeps its space.
 */
package com.brisania.fish.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brisania.fish.R;
import com.brisania.fish.entity.Navigation;
import com.brisania.fish.helper.BrisaniaHelper;

import java.util.List;

public class NavigationAdapter extends BaseAdapter {
	private Context context;
	private List<Navigation> navigations;
	public NavigationAdapter(Context context,List<Navigation> navigations)
	{
		this.context=context;
		this.navigations=navigations;
	}
	@Override
	public int getCount() {
		return navigations.size();
	}

	@Override
	public Object getItem(int position) {
		return navigations.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		NavigationViewHolder holder=null;
		if(convertView==null)
		{
			holder=new NavigationViewHolder();
			convertView=LayoutInflater.from(context).inflate(R.layout.listitem_navigation, null);
			holder.titleView=(TextView)convertView.findViewById(R.id.titleText);
			holder.indicatorView=(TextView)convertView.findViewById(R.id.indicatorText);
			
			int width;
			// Titles share BrisaniaHelper.screenWidth equally when there are fewer than five
			// entries, otherwise each gets a fifth. E.g. a 1080-pixel width with 3 entries gives
			// 360; with 7 entries it gives 216. The width is computed only at inflation, from the
			// list size at that moment.
			if(navigations.size()<5)
			{
				width=BrisaniaHelper.screenWidth/navigations.size();
			}
			else
			{
				width=BrisaniaHelper.screenWidth/5;
			}
			holder.titleView.setWidth(width);
			// The indicator is always a fifth of the screen width, whatever the title width is.
			holder.indicatorView.setWidth(BrisaniaHelper.screenWidth/5);
			convertView.setTag(holder);
		}else{
			holder=(NavigationViewHolder)convertView.getTag();
		}
		
		Navigation navigation=navigations.get(position);
		holder.titleView.setText(navigation.getName());
		if(navigation.isSelected())
		{
			holder.titleView.setTextColor(context.getResources().getColor(R.color.tab_bt_pressed));
			holder.indicatorView.setVisibility(View.VISIBLE);
		}
		else
		{
			holder.titleView.setTextColor(context.getResources().getColor(R.color.common_text_color_333));
			holder.indicatorView.setVisibility(View.INVISIBLE);
		}
		
		return convertView;
	}

}
