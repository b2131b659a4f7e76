/*
 * Grid adapter over a list of AlbumEntity items. getView inflates grid_view_item only when no
 * recycled cell is given, stores an AlbumViewHolder in the view's tag and lets that holder bind
 * each album. The holder is built with this adapter, so it can reach the adapter's package-visible
 * members.
 */
package com.brisania.fish.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.brisania.fish.R;
import com.brisania.fish.entity.AlbumEntity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class AlbumListAdapter extends BaseAdapter {
	private Context context;
	private List<AlbumEntity> albums;
	ImageLoader imageLoader = ImageLoader.getInstance();

	public AlbumListAdapter(Context context, List<AlbumEntity> albums) {
		this.context = context;
		this.albums = albums;
	}

	public AlbumEntity getAlbum(int position) {
		return albums.get(position);
	}

	@Override
	public int getCount() {
		return albums.size();
	}

	@Override
	public Object getItem(int position) {
		return getAlbum(position);
	}

	@Override
	public long getItemId(int position) {
		// Item ids are simply positions, so an item's id changes whenever the list is reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AlbumViewHolder holder;

		// A null convertView means there is no recycled cell to reuse. Inflating against the
		// parent with attachToRoot false keeps the grid's layout params without adding the view to
		// the parent.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.grid_view_item, parent, false);
            holder = new AlbumViewHolder(this, convertView);
            convertView.setTag(holder);
		} else {
			holder = (AlbumViewHolder) convertView.getTag();
		}

        // Runs for new and reused cells alike, so the holder must overwrite everything it sets.
        holder.bind(albums.get(position));
		return convertView;
	}
}
