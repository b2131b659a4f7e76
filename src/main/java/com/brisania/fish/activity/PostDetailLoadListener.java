/*
 * Fills ReadDetailActivity from a post reply. The JSON "post" string is mapped to PostInfoEntity,
 * kept in postInfo, and written into the text views, the title and the web view. Any exception
 * along the way, whether from JSON, mapping or date parsing, closes the dialog, toasts and
 * finishes the activity.
 */
package com.brisania.fish.activity;

import com.android.volley.Response;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.brisania.fish.entity.PostInfoEntity;
import com.brisania.fish.helper.BrisaniaHelper;
import com.brisania.fish.notify.ToastUtil;
import com.brisania.fish.util.TimeFormatUtils;

import org.json.JSONObject;

class PostDetailLoadListener implements Response.Listener<String>
{
	final ReadDetailActivity activity;

	PostDetailLoadListener(final ReadDetailActivity readdetailactivity)
	{
		activity = readdetailactivity;
	}

	@Override
	public void onResponse(String s)
	{
		try
		{
			s = (new JSONObject(s)).getString("post");
			// Unknown properties are ignored, so extra server fields do not fail the mapping.
			activity.postInfo = (new ObjectMapper()).configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false).readValue(s, PostInfoEntity.class);
			if(activity.postInfo != null)
			{
				// The views are filled by content, not by name: timeView gets the unescaped title,
				// authorView the view count plus one, and countView the relative post date.
				activity.timeView.setText(BrisaniaHelper.unescapeHtml(activity.postInfo.getPostTitle()));
				activity.authorView.setText((new StringBuilder(String.valueOf(activity.postInfo.getViewCount() + 1))).toString());
				activity.countView.setText(TimeFormatUtils.formatRelativeTime(BrisaniaHelper.dateFormat.parse(activity.postInfo.getPostDate())));
				// A null author, a null nickname or an empty nickname falls back to a fixed title
				// text.
				if(activity.postInfo.getAuthor() == null || activity.postInfo.getAuthor().getUserNickname() == null || activity.postInfo.getAuthor().getUserNickname().length() <= 0)
				{
					activity.setPostTitle("\u672a\u77E5");
				} else
				{
					activity.setPostTitle(activity.postInfo.getAuthor().getUserNickname());
				}
				activity.contentWebView.loadDataWithBaseURL(null, activity.postInfo.getPostContent().replaceAll("\"", "\\\""), "text/html", "utf-8", null);
			}
			// -1 is RESULT_OK, and it is set even when postInfo came back null.
			activity.setResult(-1);
			activity.dismissProgressDialog();
		} catch(Exception exception)
		{
			activity.dismissProgressDialog();
			exception.printStackTrace();
			ToastUtil.showInfoToast(activity.context, "\u6587\u7AE0\u4E0D\u5B58\u5728");
			activity.finish();
		}
	}
}
