/*
 * Shows comment entities in comment_item rows. getView inflates a row only when none is recycled.
 * The CommentViewHolder constructor stores itself in the row's tag, which is how the else branch
 * reads it back, and bind then fills the row.
 */
package com.brisania.fish.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.brisania.fish.R;
import com.brisania.fish.entity.CommentEntity;

import java.util.List;

public class CommentAdapter extends BaseAdapter{
	
	Context context;
	private List<CommentEntity> comments;
	
	public CommentAdapter(Context context,List<CommentEntity> comments){
		super();
		this.context = context;
		this.comments = comments;
	}
	
	@Override
	public int getCount() {
		return comments.size();
	}

	@Override
	public Object getItem(int position) {
		return comments.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CommentViewHolder holder;
		
		if(convertView == null){
			convertView = LayoutInflater.from(context).inflate(R.layout.comment_item, parent,false);
			// No setTag call is needed here, because the holder's constructor already tags the
			// view.
			holder = new CommentViewHolder(this, convertView);
		}else{
			holder = (CommentViewHolder) convertView.getTag();
		}
		holder.bind(comments.get(position));
		
		return convertView;
	}
}
