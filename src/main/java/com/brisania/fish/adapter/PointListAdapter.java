/*
 * Binds FishPointEntity items to rows of R.layout.listitem_point, each with a name, formatted
 * distance, address and an image view. getView creates a FishPointViewHolder3 or reuses it through
 * the row tag and writes every view on each bind. Missing values get empty text, so recycled rows
 * show nothing stale. The image view is hidden on the last row and shown on the others.
 */
package com.brisania.fish.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brisania.fish.R;
import com.brisania.fish.entity.FishPointEntity;
import com.brisania.fish.helper.BrisaniaHelper;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class PointListAdapter extends BaseAdapter {

	private List<FishPointEntity> fishPoints;
	private Context context;
	private ImageLoader imageLoader;

	public PointListAdapter(Context context,List<FishPointEntity> fishPoints,ImageLoader imageLoader)
	{
		this.context=context;
		this.fishPoints=fishPoints;
		this.imageLoader=imageLoader;
	}
	@Override
	public int getCount() {
		return fishPoints.size();
	}

	@Override
	public Object getItem(int position) {
		return fishPoints.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FishPointViewHolder3 holder=null;
		if(convertView==null)
		{
			holder=new FishPointViewHolder3();
			convertView=LayoutInflater.from(context).inflate(R.layout.listitem_point, null);
			holder.nameView=(TextView)convertView.findViewById(R.id.nameT);
			holder.distanceView=(TextView)convertView.findViewById(R.id.distanceT);
			holder.addressView=(TextView)convertView.findViewById(R.id.addressT);
			holder.imageView=(ImageView)convertView.findViewById(R.id.pointL);
			convertView.setTag(holder);
		}else{
			holder=(FishPointViewHolder3)convertView.getTag();
		}
		FishPointEntity point=fishPoints.get(position);
		
		if(point.getName()!=null)
		{
			holder.nameView.setText(point.getName());
		}
		else
		{
			holder.nameView.setText("");
		}
		
		// A distance of exactly 0 shows empty text. Any other value, negative included, goes
		// through BrisaniaHelper.formatDistance.
		if(point.getDistance()!=0)
		{
			holder.distanceView.setText(BrisaniaHelper.formatDistance(point.getDistance()));
		}
		else
		{
			holder.distanceView.setText("");
		}
		
		if(point.getAddress()!=null)
		{
			holder.addressView.setText(point.getAddress());
		}
		else
		{
			holder.addressView.setText("");
		}
		
		
		if(fishPoints==null)
		{
			holder.imageView.setVisibility(View.VISIBLE);
		}
		else if(fishPoints!=null && position==(fishPoints.size()-1))
		{
			// This branch is reached only for the final position, size() - 1; e.g. position 3 of 4
			// points. INVISIBLE keeps the view's space in the row.
			holder.imageView.setVisibility(View.INVISIBLE);
		}
		else{
			holder.imageView.setVisibility(View.VISIBLE);
		}
		
		return convertView;
	}
	

}
