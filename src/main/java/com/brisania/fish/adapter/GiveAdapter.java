/*
 * Binds a list of GiveEntity records to rows of R.layout.listitem_give. getView inflates a row and
 * caches its views in a GiveViewHolder tag the first time, and reuses that tag for recycled rows.
 * It then fills the avatar, name, relative time, a message built from the recipient's name and the
 * fee. Avatars load asynchronously through the shared ImageLoader with the application's thumbnail
 * options.
 */
package com.brisania.fish.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brisania.fish.BrisaniaApplication;
import com.brisania.fish.R;
import com.brisania.fish.entity.GiveEntity;
import com.brisania.fish.util.TimeFormatUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class GiveAdapter extends BaseAdapter {
	private Context context;
	private List<GiveEntity> gives;
	private ImageLoader imageLoader;
	public GiveAdapter(Context context,List<GiveEntity> gives,ImageLoader imageLoader)
	{
		this.context=context;
		this.gives=gives;
		this.imageLoader=imageLoader;
	}
	@Override
	public int getCount() {
		return gives.size();
	}

	@Override
	public Object getItem(int position) {
		return gives.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids are just the position, so an id does not stay with an item when the list
		// changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GiveViewHolder holder=null;
		if(convertView==null)
		{
			holder=new GiveViewHolder();
			// Inflated without a parent, so the layout_ attributes on the XML root are not
			// applied.
			convertView=LayoutInflater.from(context).inflate(R.layout.listitem_give, null);
			holder.avatarView=(ImageView)convertView.findViewById(R.id.giveAvatarImage);
			holder.nameView=(TextView)convertView.findViewById(R.id.nameText);
			holder.timeView=(TextView)convertView.findViewById(R.id.giveTimeText);
			holder.feeView=(TextView)convertView.findViewById(R.id.feeText);
			holder.messageView=(TextView)convertView.findViewById(R.id.messageText);
			convertView.setTag(holder);
		}else{
			holder=(GiveViewHolder)convertView.getTag();
		}
		
		GiveEntity give=gives.get(position);
		
		if(give.getToAvatarUrl()!=null)
		{
			imageLoader.displayImage(give.getToAvatarUrl(), holder.avatarView, BrisaniaApplication.getThumbOptions());
		}
		if(give.getCreateByName()!=null)
		{
			holder.nameView.setText(give.getToName());
		}
		if(give.getCreatedDate()!=null)
		{
			holder.timeView.setText(TimeFormatUtils.formatRelativeTime(give.getCreatedDate()));
		}
		// The message line and the fee are written on every bind; e.g. a recipient named Li gives
		// "我打赏了Li".
		holder.messageView.setText("我打赏了"+give.getToName());
		// The fee appears as the string form of getFee followed by 元; e.g. a fee of 5 gives "5元".
		holder.feeView.setText(give.getFee()+"元");
		
		return convertView;
	}

}
