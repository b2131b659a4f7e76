/*
 * Handles the group-info reply. The "result" field is mapped to a GroupEntity, stored on
 * GroupDetailActivity and shown. It is then set as the activity result under "groupEntity", and a
 * GroupChangedEvent is posted on the default EventBus. Any parse or mapping failure shows a
 * busy-server toast instead. Either way, the edit and join buttons are re-enabled at the end.
 */
package com.brisania.fish.activity;

import android.app.Activity;
import android.content.Intent;

import com.android.volley.Response.Listener;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.brisania.fish.entity.GroupChangedEvent;
import com.brisania.fish.entity.GroupEntity;
import com.brisania.fish.notify.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

class GroupDetailInfoListener implements Listener {

	final GroupDetailActivity activity;

	GroupDetailInfoListener(GroupDetailActivity activity) {
		this.activity = activity;
	}

	public void handleGroupDetail(String response) {
		try {
			JSONObject res = new JSONObject(response);
			ObjectMapper mapper = new ObjectMapper();
			// Unknown JSON fields are ignored, so extra server fields do not make readValue throw.
			mapper.configure(
					DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
			GroupEntity group = mapper.readValue(
					res.optString("result"), GroupEntity.class);
			if (group != null) {
				activity.groupEntity = group;
				activity.updateGroupInfo();

				Intent data = new Intent();
				data.putExtra("groupEntity",
						activity.groupEntity);
				// setResult only stores the data; the caller receives it when this activity
				// finishes.
				activity.setResult(Activity.RESULT_OK, data);
				EventBus.getDefault().post(
						new GroupChangedEvent());
			}
		} catch (Exception e) {
			ToastUtil.showInfoToast(activity.context, "服务器繁忙");
			e.printStackTrace();
		}
		activity.editButton.setEnabled(true);
		activity.joinButton.setEnabled(true);
	}

	@Override
	public void onResponse(Object response) {
		handleGroupDetail((String) response);
	}
}
