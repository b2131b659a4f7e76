/*
 * Parses one page of topic diaries, restarting the list on page one and appending otherwise, then
 * advances the page cursor or flags that no pages remain.
 */
package com.brisania.fish.fragment;

import com.android.volley.Response;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.brisania.fish.entity.DiaryEntity;

import java.util.List;

import org.json.JSONObject;

class TopicResponseListener implements Response.Listener<String> {

  private final TopicFragment host;

  TopicResponseListener(final TopicFragment host) {
    this.host = host;
  }

  @Override
  public void onResponse(final String response) {
    try {
      final JSONObject json = new JSONObject(response);
      final List<DiaryEntity> items =
        new ObjectMapper()
          .configure(
            DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
          .readValue(json.optString("content"),
            new TopicDiaryTypeReference(this));
      if (items != null) {
        // Page one clears the old diaries and calls onRefreshData before the new items are added.
        if (this.host.page == 1) {
          this.host.diaries.clear();
          this.host.onRefreshData();
        }
        this.host.diaries.addAll(items);
        this.host.diaryAdapter.notifyDataSetChanged();
      }
      // A missing hasNext counts as true and a missing nextPage keeps the current page; hasNext
      // true with nextPage 2 moves page to 2.
      if (json.optBoolean("hasNext", true)) {
        this.host.page = json.optInt("nextPage", this.host.page);
      } else {
        this.host.isLoadingMore = true;
      }
    } catch (final Exception ex) {
      ex.printStackTrace();
    }
    // These run after success and after any exception, so both indicators always stop.
    this.host.setEmptyText("");
    this.host.listView.refreshComplete();
    this.host.listView.loadMoreComplete();
  }
}
