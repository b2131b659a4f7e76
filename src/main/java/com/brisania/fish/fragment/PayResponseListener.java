/*
 * Parses one page of the payment list into the host, clears old rows on page one, then advances
 * the page cursor or marks the end before telling the host the data is ready.
 */
package com.brisania.fish.fragment;

import com.android.volley.Response;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.brisania.fish.entity.IncomeOrPayResponse;

import java.io.IOException;

class PayResponseListener implements Response.Listener<String> {

  private final BrisaniaPayFragment host;

  PayResponseListener(final BrisaniaPayFragment host) {
    this.host = host;
  }

  @Override
  public void onResponse(final String response) {
    try {
      this.host.payResponse =
        new ObjectMapper()
          .configure(
            DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
          .readValue(response, IncomeOrPayResponse.class);
      this.host.payPage = this.host.payResponse.getPage();
      // Clearing happens before onDataLoaded, so a first-page load replaces rows instead of
      // appending to them.
      if (this.host.pageIndex == 1) {
        this.host.payList.clear();
      }
      // Example: a page with hasNext true and nextPage 3 sets pageIndex to 3; hasNext false or a
      // missing page object sets noMore instead.
      if (this.host.payPage != null && this.host.payPage.isHasNext()) {
        this.host.pageIndex = this.host.payPage.getNextPage();
      } else {
        this.host.noMore = true;
      }
      this.host.onDataLoaded();
    } catch (final IOException ex) {
      ex.printStackTrace();
    }

    // Both indicators stop after a parse failure as well as after success.
    this.host.listView.refreshComplete();
    this.host.listView.loadMoreComplete();
  }
}
