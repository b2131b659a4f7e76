/*
 * Parses the give list reply into a GiveResponse and updates the BrisaniaGiveMeFragment's paging
 * state. Page 1 replaces earlier items, and the page's hasNext flag decides whether pageIndex
 * advances or noMore is set. appendPage and the indicator resets run after the try block, so they
 * happen even when parsing fails.
 */
package com.brisania.fish.fragment;

import com.android.volley.Response;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.brisania.fish.entity.GiveResponse;

import java.io.IOException;

// GiveMeResponseListener: Response.Listener for the give list GET.
class GiveMeResponseListener implements Response.Listener {
    final BrisaniaGiveMeFragment fragment;

    GiveMeResponseListener(BrisaniaGiveMeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {
        handleGiveResponse((String) response);
    }

    public void handleGiveResponse(String jsonResponse) {
        try {
            ObjectMapper objectMapper = new ObjectMapper();
            // Unknown JSON fields are skipped, so extra server fields do not make the whole parse
            // fail.
            objectMapper.configure(
                    DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
            fragment.giveResponse = objectMapper.readValue(jsonResponse,
                    GiveResponse.class);
            fragment.givePage = fragment.giveResponse.getPage();
            // pageIndex still holds the page just answered, so clearing only on 1 makes a refresh
            // replace the list while later pages append to it.
            if (fragment.pageIndex == 1) {
                fragment.gives.clear();
            }
            // A null page counts as the last one, just like hasNext false. Either sets noMore, so
            // the next load-more shows the footer instead of sending a request.
            if (fragment.givePage != null && fragment.givePage.isHasNext()) {
                fragment.pageIndex = fragment.givePage.getNextPage();
            } else {
                fragment.noMore = true;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Also runs after a failed parse, with whatever giveResponse the fragment held before.
        fragment.appendPage();
        fragment.listView.refreshComplete();
        fragment.listView.loadMoreComplete();
    }
}
