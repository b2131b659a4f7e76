/*
 * List adapter for read entries laid out with items_grid; each row shows an author line, a title,
 * a view count, a relative post date and a cover image. getView reuses a ReadViewHolder from the
 * row's tag and sets every field on every call, using defaults when the post info, author, date or
 * cover is missing. This keeps reused rows from showing a previous entry's values.
 */
package com.brisania.fish.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brisania.fish.BrisaniaApplication;
import com.brisania.fish.R;
import com.brisania.fish.entity.ReadEntity;
import com.brisania.fish.helper.BrisaniaHelper;
import com.brisania.fish.util.TimeFormatUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.ParseException;
import java.util.Date;
import java.util.List;

public class ReadListAdapter extends BaseAdapter {
	private Context context;
	private List<ReadEntity> readEntities;
	private ImageLoader imageLoader = ImageLoader.getInstance();

	public ReadListAdapter(Context context, List<ReadEntity> readEntities) {
		this.context = context;
		this.readEntities = readEntities;
	}

	@Override
	public int getCount() {
		return readEntities.size();
	}

	@Override
	public Object getItem(int position) {
		return readEntities.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ReadViewHolder holder;

		if (convertView == null) {
			holder = new ReadViewHolder();
			// Inflated with a null parent, so the root layout params from the XML are not applied.
			convertView = LayoutInflater.from(context).inflate(
					R.layout.items_grid, null);

			holder.titleView = (TextView) convertView
					.findViewById(R.id.spot_help);
			holder.authorView = (TextView) convertView
					.findViewById(R.id.spot_type_name);

			holder.dateView = (TextView) convertView
					.findViewById(R.id.spot_date);
			holder.viewCountView = (TextView) convertView
					.findViewById(R.id.spot_people);
			holder.coverImage = (ImageView) convertView
					.findViewById(R.id.spot_image);

			convertView.setTag(holder);
		} else {
			holder = (ReadViewHolder) convertView.getTag();
		}

		ReadEntity entity = readEntities.get(position);
		// The author name needs post info, an author and a non-empty nickname; if any of these is
		// missing the unknown label is shown instead.
		if (entity.getPostInfo() != null && entity.getPostInfo().getAuthor() != null
				&& entity.getPostInfo().getAuthor().getUserNickname() != null
				&& entity.getPostInfo().getAuthor().getUserNickname().length() > 0) {
			setOriginalAuthorText(holder.authorView, entity.getPostInfo().getAuthor().getUserNickname());
		} else {
			setOriginalAuthorText(holder.authorView, "未知");
		}

		// A null title is set as an empty string so a reused row does not keep the last title.
		if (entity.getTitle() != null) {
			holder.titleView.setText(entity.getTitle());
		} else {
			holder.titleView.setText("");
		}

		if (entity.getPostInfo() != null) {
			// Formatted with %s, so the view count is shown as its string form whatever its
			// numeric type.
			holder.viewCountView.setText(String.format("%s", entity.getPostInfo().getViewCount()));
		} else {
			holder.viewCountView.setText("0");
		}

		// The date string is parsed with the shared BrisaniaHelper.dateFormat and passed to
		// TimeFormatUtils.formatRelativeTime. A string that does not match the pattern shows the
		// unknown label.
		if (entity.getPostInfo() != null && entity.getPostInfo().getPostDate() != null) {
			try {
				Date date = BrisaniaHelper.dateFormat.parse(entity.getPostInfo().getPostDate());
				holder.dateView.setText(TimeFormatUtils.formatRelativeTime(date));
			} catch (ParseException e) {
				holder.dateView.setText("未知");
				e.printStackTrace();
			}
		} else {
			holder.dateView.setText("未知");
		}

		// A non-empty cover URL gets a '/600x600' path appended and loads with placeholder
		// options. Otherwise the default cover drawable is set directly, which also replaces any
		// image left from a previous row.
		if (entity.getCoverUrl() != null && entity.getCoverUrl().length() > 0) {
			imageLoader.displayImage(String.format("%s%s", entity.getCoverUrl(), "/600x600"),
									 holder.coverImage, BrisaniaApplication.getPlaceholderOptions());
		} else {
			holder.coverImage.setImageResource(R.mipmap.ic_read_cover_default);
		}

		return convertView;
	}

	/** Helper method to set text for original author region in list view. */
	private void setOriginalAuthorText(TextView view, String nickName) {
		// Clearing first matters because the TextView is reused. The appends then build the prefix
		// followed by the nickname.
		view.setText("");
		view.append("原创：");
		SpannableString styledName = new SpannableString(nickName);
		// The span runs from 0 to the nickname's length, so only the name is coloured orange_text
		// and the prefix keeps the default colour.
		styledName.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.orange_text)), 0, nickName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		view.append(styledName);
	}
}
