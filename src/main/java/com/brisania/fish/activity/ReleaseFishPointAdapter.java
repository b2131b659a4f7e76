/*
 * Binds each FishPointEntity row for ReleaseFishActivity through AbstractHolderAdapter's
 * ViewHolder: the logo image, the name, last release time text, and the video and picture counts.
 */
package com.brisania.fish.activity;

import android.content.Context;

import com.brisania.fish.R;
import com.brisania.fish.adapter.AbstractHolderAdapter;
import com.brisania.fish.adapter.ViewHolder;
import com.brisania.fish.entity.FishPointEntity;
import com.brisania.fish.helper.BrisaniaHelper;
import com.brisania.fish.util.TimeFormatUtils;

import java.util.Date;
import java.util.List;

class ReleaseFishPointAdapter extends AbstractHolderAdapter<FishPointEntity>
{

	final ReleaseFishActivity activity;

	ReleaseFishPointAdapter(ReleaseFishActivity releasefishactivity, Context context, int i, List list)
	{
		super(context, i, list);
		activity = releasefishactivity;
	}

	protected void bindViewHolder(ViewHolder viewholder, FishPointEntity fishpointentity)
	{
		// "/600x600" is appended to the logo URL; through String.valueOf, a null URL becomes the
		// text "null/600x600".
		viewholder.setImage(R.id.bg_img, (new StringBuilder(String.valueOf(fishpointentity.getLogoUrl()))).append("/600x600").toString(), BrisaniaHelper.getThumbOptions());
		// Appending to an empty StringBuilder turns a null name into the text "null".
		viewholder.setText2(R.id.name_tv, (new StringBuilder()).append(fishpointentity.getName()).toString());
		// A newFishTime of 0 shows a fixed fallback text. Any other value is read as epoch
		// milliseconds by new Date and formatted by formatRelativeTime after a fixed label.
		if(fishpointentity.getNewFishTime() != 0L)
		{
			viewholder.setText2(R.id.time_tv, (new StringBuilder("\u4E0A\u6B21\u653E\u9C7C\u65F6\u95F4:")).append(TimeFormatUtils.formatRelativeTime(new Date(fishpointentity.getNewFishTime()))).toString());
		} else
		{
			viewholder.setText2(R.id.time_tv, "\u6682\u65E0\u653E\u9C7C\u65F6\u95F4");
		}
		viewholder.setText2(R.id.media_num_tv, (new StringBuilder()).append(fishpointentity.getVideoCount()).toString());
		viewholder.setText2(R.id.pic_num_tv, (new StringBuilder()).append(fishpointentity.getPicCount()).toString());
	}
}
