/*
 * Lists cities by region name, each row with an optional initial-letter header. For fast
 * scrolling, it answers section lookups by finding the first city whose initial starts with the
 * requested character. A row shows its initial only when the city is flagged for it, and the
 * initial is always stored in that view's tag.
 */
package com.brisania.fish.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.brisania.fish.R;
import com.brisania.fish.entity.City;

import java.util.List;

public class CityAdapter extends BaseAdapter implements SectionIndexer {
    private List<City> cities;
    private Context context;
    
    public CityAdapter(Context context, List<City> cities){
        this.cities = cities;
        this.context = context;
    }
    
    @Override
    public int getCount() {
        return cities.size();
    }

    @Override
    public Object getItem(int position) {
        return cities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    
    
    @Override
    public int getPositionForSection(int sectionIndex) {
        // The scan runs from the top, so the first match wins. sectionIndex is compared as a
        // character code: 66 matches the first city whose initial starts with 'B'. Cities with a
        // null or empty initial are skipped, and -1 means no city matched.
        for (int i = 0; i < cities.size(); i++) {
            String regionNameInitial = cities.get(i).getRegionNameInitial();
            if (regionNameInitial != null && !"".equals(regionNameInitial)) {
                if (regionNameInitial.charAt(0) == sectionIndex) {
                    return i;
                }
            }
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        return 0;
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CityViewHolder holder;
        if(convertView==null){
            holder=new CityViewHolder();
            convertView=LayoutInflater.from(context).inflate(R.layout.cites_item, null);
            holder.nameText=(TextView) convertView.findViewById(R.id.tv_name);
            holder.initialText=(TextView) convertView.findViewById(R.id.tv_initial);
            convertView.setTag(holder);
        }else {
            holder=(CityViewHolder) convertView.getTag();
        }
        City city=cities.get(position);
        holder.nameText.setText(city.getRegionName());
        // Only cities flagged to show their initial display the header. The others use GONE, so
        // the header takes no space.
        if(city.isRegionNameInitialShow()){
            holder.initialText.setVisibility(View.VISIBLE);
            holder.initialText.setText(city.getRegionNameInitial());
        }else{
            holder.initialText.setVisibility(View.GONE);
        }
        // The tag is set even when the header is hidden, so every row carries its initial.
        holder.initialText.setTag(city.getRegionNameInitial());
        return convertView;
    }

}
