/*
 * Parses one page of the full gift list, clears the list on page one, moves the page cursor
 * forward when more pages exist and lets the host append the results.
 */
package com.brisania.fish.fragment;

import com.android.volley.Response;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.brisania.fish.entity.GiftResponse;

import java.io.IOException;

class SellAllResponseListener implements Response.Listener<String> {

  private final BrisaniaSellAllFragment host;

  SellAllResponseListener(final BrisaniaSellAllFragment host) {
    this.host = host;
  }

  @Override
  public void onResponse(final String response) {
    try {
      this.host.response =
        new ObjectMapper().readValue(response, GiftResponse.class);
      if (this.host.page == 1) {
        this.host.goods.clear();
      }
      // When hasNext is false or the response is null, page keeps its current value.
      if (this.host.response != null && this.host.response.isHasNext()) {
        this.host.page = this.host.response.getNextPage();
      }
      this.host.appendResult();
    } catch (final IOException ex) {
      ex.printStackTrace();
    }

    // Loading is hidden after success and after a parse failure alike.
    this.host.hideLoading();
  }
}
