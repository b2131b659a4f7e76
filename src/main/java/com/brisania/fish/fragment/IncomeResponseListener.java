/*
 * Parses the income list into an IncomeOrPayResponse and updates the BrisaniaIncomeFragment's
 * paging state: page 1 clears incomes, a page with hasNext moves pageIndex on, and otherwise
 * noMore is set. refreshContent sits inside the try, so a parse failure skips the redraw. Both
 * list indicators are still ended afterwards in every case.
 */
package com.brisania.fish.fragment;

import com.android.volley.Response;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.brisania.fish.entity.IncomeOrPayResponse;

import java.io.IOException;

// IncomeResponseListener: Response.Listener for the income list.
class IncomeResponseListener implements Response.Listener {
    final BrisaniaIncomeFragment fragment;

    IncomeResponseListener(BrisaniaIncomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {
        handleIncomeResponse((String) response);
    }

    public void handleIncomeResponse(String jsonResponse) {
        try {
            ObjectMapper objectMapper = new ObjectMapper();
            objectMapper.configure(
                    DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
            fragment.incomeResponse = objectMapper.readValue(
                    jsonResponse,
                    IncomeOrPayResponse.class);
            fragment.incomePage = fragment.incomeResponse.getPage();
            // pageIndex still holds the page just answered, so 1 means a first load or a refresh,
            // and only then is the old list dropped.
            if (fragment.pageIndex == 1) {
                fragment.incomes.clear();
            }
            // Example: a page with hasNext and nextPage 3 sets pageIndex to 3 for the next
            // load-more; a null page or hasNext false sets noMore instead.
            if (fragment.incomePage != null && fragment.incomePage.isHasNext()) {
                fragment.pageIndex = fragment.incomePage.getNextPage();
            } else {
                fragment.noMore = true;
            }
            fragment.refreshContent();
        } catch (IOException e) {
            e.printStackTrace();
        }
        fragment.listView.refreshComplete();
        fragment.listView.loadMoreComplete();

    }

}
