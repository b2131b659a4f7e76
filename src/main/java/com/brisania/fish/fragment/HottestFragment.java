/*
 * Points TopicFragment's list at hot topics: the URL carries the page, the page size, a fixed type
 * of hot and the saved uid, which is 0 if none is saved.
 */
package com.brisania.fish.fragment;

import com.brisania.fish.util.PrefsUtils;

public class HottestFragment extends TopicFragment {

    @Override
    protected String buildRequestUrl(int page, int pageSize) {
        String url = String.format("http://www.anglers.example/api/topic/list?p=%s&s=%s&type=%s&uid=%s", page, pageSize,
                "hot", PrefsUtils.getLong2(context2, "uid", 0L));
        return url;
    }

    @Override
    protected void onRefreshData() {
    }

}
