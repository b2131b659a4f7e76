/*
 * Parses the my-give reply into a GiveResponse and updates the BrisaniaMyGiveFragment's paging
 * state. Page 1 replaces giveList, and the page's hasNext flag decides whether pageIndex advances
 * or noMore is set. onDataLoaded and the indicator resets run after the try block, so they happen
 * even when parsing fails.
 */
package com.brisania.fish.fragment;

import com.android.volley.Response;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.brisania.fish.entity.GiveResponse;

import java.io.IOException;

// MyGiveResponseListener: Response.Listener for the my-give list GET.
class MyGiveResponseListener implements Response.Listener {
    final BrisaniaMyGiveFragment fragment;

    MyGiveResponseListener(BrisaniaMyGiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {
        handleMyGiveResponse((String) response);
    }

    public void handleMyGiveResponse(String jsonResponse) {
        try {
            ObjectMapper objectMapper = new ObjectMapper();
            // Unknown JSON fields are skipped, so extra server fields do not make the parse fail.
            objectMapper.configure(
                    DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
            fragment.giveResponse = objectMapper.readValue(
                    jsonResponse,
                    GiveResponse.class);
            fragment.givePage = fragment.giveResponse.getPage();
            // Clearing only while pageIndex is still 1 makes a refresh replace the list while
            // later pages append to it.
            if (fragment.pageIndex == 1) {
                fragment.giveList.clear();
            }
            // Example: hasNext with nextPage 2 sets pageIndex to 2; a null page or hasNext false
            // sets noMore, so the next load-more shows the footer.
            if (fragment.givePage != null && fragment.givePage.isHasNext()) {
                fragment.pageIndex = fragment.givePage.getNextPage();
            } else {
                fragment.noMore = true;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Also runs after a failed parse, with whatever giveResponse the fragment held before.
        fragment.onDataLoaded();
        fragment.listView.refreshComplete();
        fragment.listView.loadMoreComplete();
    }
}
