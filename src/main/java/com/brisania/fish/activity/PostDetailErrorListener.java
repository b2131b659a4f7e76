/*
 * Ends ReadDetailActivity when the post request fails: it closes the progress dialog, logs the
 * error, toasts a fixed message and finishes the screen.
 */
package com.brisania.fish.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.brisania.fish.notify.ToastUtil;

class PostDetailErrorListener implements Response.ErrorListener
{
	final ReadDetailActivity activity;

	PostDetailErrorListener(final ReadDetailActivity readdetailactivity)
	{
		activity = readdetailactivity;
	}

	public void onErrorResponse(VolleyError volleyerror)
	{
		activity.dismissProgressDialog();
		volleyerror.printStackTrace();
		ToastUtil.showInfoToast(activity.context, "\u7F51\u7EDC\u4E0D\u7ED9\u529B");
		activity.finish();
	}
}
