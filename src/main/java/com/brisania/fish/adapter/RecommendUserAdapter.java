/*
 * List adapter for RecommendUser items laid out with items_recommend_user. A new row gets a
 * RecommendUserHolder, which stores itself in the view's tag, and every row is rebound with the
 * user at its position.
 */
package com.brisania.fish.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.brisania.fish.R;

import java.util.List;

public class RecommendUserAdapter extends BaseAdapter {
    private Context context;
    private List<RecommendUser> users;

    public RecommendUserAdapter(Context context, List<RecommendUser> users) {
        this.context = context;
        this.users = users;
    }

    @Override
    public int getCount() {
        return users.size();
    }

    @Override
    public Object getItem(int position) {
        return users.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RecommendUserHolder holder;

        if (convertView == null) {
            convertView = LayoutInflater.from(context)
                                        .inflate(R.layout.items_recommend_user, parent, false);
            // There is no setTag call here because the holder's constructor tags the view itself;
            // the reuse branch below depends on that.
            holder = new RecommendUserHolder(this, convertView);
        } else {
            holder = (RecommendUserHolder) convertView.getTag();
        }

        // Runs for new and recycled rows alike, so the holder overwrites the avatar and nickname
        // every time.
        holder.bind(users.get(position));

        return convertView;
    }
}
