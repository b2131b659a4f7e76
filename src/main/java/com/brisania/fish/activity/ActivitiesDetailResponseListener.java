/*
 * Handles the server reply for one activity's details. It maps the JSON "post" field into a
 * PostInfoEntity stored on the owning ActivitiesDetailActivity. It then fills that activity's
 * views with the unescaped title, the view count plus one, the relative post time, the activity
 * date and the HTML content. On success it sets the result and closes the progress dialog. Any
 * exception on the way closes the dialog, shows a toast saying the activity does not exist and
 * finishes the screen.
 */
package com.brisania.fish.activity;

import com.android.volley.Response;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.brisania.fish.R;
import com.brisania.fish.notify.ToastUtil;
import com.brisania.fish.entity.PostInfoEntity;
import com.brisania.fish.helper.BrisaniaHelper;
import com.brisania.fish.util.TimeFormatUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

class ActivitiesDetailResponseListener implements Response.Listener<String> {
    final ActivitiesDetailActivity activity;

    ActivitiesDetailResponseListener(ActivitiesDetailActivity detailActivity) {
        this.activity = detailActivity;
    }

    public void onResponse(String response) {
        try {
            JSONObject json = new JSONObject(response);
            // Turning off FAIL_ON_UNKNOWN_PROPERTIES lets the reply carry fields PostInfoEntity
            // lacks without the mapping throwing.
            ObjectMapper mapper = new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
            // getString returns the nested value as JSON text for Jackson to map. A missing "post"
            // key throws JSONException into the outer catch.
            this.activity.post = mapper.readValue(json.getString("post"), PostInfoEntity.class);
            if (this.activity.post != null) {
                this.activity.timeView.setText(BrisaniaHelper.unescapeHtml(this.activity.post.getPostTitle()));
                // The shown number is the server count plus one, so a viewCount of 41 is displayed
                // as "42".
                this.activity.avatarView.setText(String.format("%s", Integer.valueOf(1 + this.activity.post.getViewCount())));
                // This year-month-day pattern with Chinese unit characters is used only for the
                // activity date below.
                SimpleDateFormat displayFormat = new SimpleDateFormat("yyyy年MM月dd日");
                // A post date that fails to parse is not caught here, so it reaches the outer
                // catch and closes the screen.
                this.activity.zanView.setText(TimeFormatUtils.formatRelativeTime(BrisaniaHelper.dateFormat.parse(this.activity.post.getPostDate())));
                this.activity.nameView.setTextColor(this.activity.context.getResources().getColor(R.color.text_red));
                // A null or empty activity date shows the same "to be decided" text as an
                // unparseable one.
                if ((this.activity.post.getActivityDate() == null) || (this.activity.post.getActivityDate().length() == 0)) {
                    this.activity.nameView.setText("时间：待定");
                } else {
                    try {
                        Date date = BrisaniaHelper.dateFormat.parse(this.activity.post.getActivityDate());
                        this.activity.nameView.setText(String.format("时间：%s", new Object[]{displayFormat.format(date)}));
                    } catch (ParseException parseException) {
                        this.activity.nameView.setText("时间：待定");
                        parseException.printStackTrace();
                    }
                }
                // The HTML is loaded with a null base URL. A null post content throws
                // NullPointerException into the outer catch.
                this.activity.webView.loadDataWithBaseURL(null, this.activity.post.getPostContent().replaceAll("\"", "\\\""), "text/html", "utf-8", null);
            }
            // -1 is Activity.RESULT_OK. It is set even when the mapped post is null.
            this.activity.setResult(-1);
            this.activity.dismissProgressDialog();
        } catch (Exception e) {
            this.activity.dismissProgressDialog();
            e.printStackTrace();
            ToastUtil.showInfoToast(this.activity.context, "活动不存在");
            this.activity.finish();
        }
    }
}
