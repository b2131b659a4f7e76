/*
 * Parses the groups response, replaces the host's full group list with it and rebuilds the
 * followed list, then resets the empty-state text, the tab titles and the pull-refresh state.
 */
package com.brisania.fish.fragment;

import com.android.volley.Response;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.brisania.fish.entity.GroupEntity;

import java.util.List;

import org.json.JSONObject;

class AttentionResponseListener implements Response.Listener<String> {

  private final AttentionGroupFragment host;

  AttentionResponseListener(final AttentionGroupFragment host) {
    this.host = host;
  }

  @Override
  public void onResponse(final String response) {
    try {
      final JSONObject json = new JSONObject(response);

      // The list arrives as a JSON string under the content key, and unknown fields are ignored,
      // so extra server fields do not make parsing fail.
      final List<GroupEntity> items =
        new ObjectMapper()
          .configure(
            DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
          .readValue(json.optString("content"),
            new AttentionGroupTypeReference(this));
      if (items != null) {
        this.host.allGroups.clear();
        this.host.allGroups.addAll(items);
        this.host.allAdapter.notifyDataSetChanged();

        this.host.refreshAttentionList();
      }

    } catch (final Exception ex) {
      ex.printStackTrace();
    }
    // These steps run after success and after any exception alike, so the refresh indicator always
    // stops.
    this.host.updateEmptyHint("");
    this.host.emptyText.setText("还没有关注的话题");
    this.host.updateTabTitles();
    this.host.listView.refreshComplete();
  }
}
