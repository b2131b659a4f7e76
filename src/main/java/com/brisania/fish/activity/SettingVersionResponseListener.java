/*
 * Handles a version-check reply: it closes the dialog, reads the JSON, and when "result" is
 * positive maps "version" to Version, showing the update dialog only for a non-empty download URL.
 */
package com.brisania.fish.activity;

import com.android.volley.Response;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.brisania.fish.entity.Version;

import org.json.JSONObject;

class SettingVersionResponseListener implements Response.Listener<String>
{

	final SettingActivity activity;

	SettingVersionResponseListener(SettingActivity settingactivity)
	{
		activity = settingactivity;
	}

	@Override
	public void onResponse(String s)
	{
		JSONObject jsonobject;
		activity.dismissProgressDialog();
		try
		{
			jsonobject = new JSONObject(s);
			if(jsonobject.getInt("result") > 0)
			{
				Version version = (new ObjectMapper()).readValue(jsonobject.getJSONObject("version").toString(), Version.class);
				if(version.getDownloadUrl() != null && !version.getDownloadUrl().equals(""))
				{
					activity.showUpdateDialog(version);
				}
			}
		}
		catch(Exception exception)
		{
			// Malformed JSON or mapping errors are only logged, so no dialog appears.
			exception.printStackTrace();
		}
	}
}
