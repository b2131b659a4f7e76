/*
 * Volley success callback that turns the home-feed JSON into the fragment's banner,
 * recommended-user and diary lists. Page 1 replaces what the lists held, and later pages only
 * append diaries. It then advances fragment.page or sets loadingMore, which
 * HomeRefreshListener.onLoadMore checks. The refresh and load-more spinners are stopped at the end
 * in every case.
 */
package com.brisania.fish.fragment;

import com.android.volley.Response;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.brisania.fish.adapter.BannerPagerAdapter3;
import com.brisania.fish.adapter.RecommendUser;
import com.brisania.fish.entity.AdvertiseView;
import com.brisania.fish.entity.DiaryEntity;

import java.util.List;

import org.json.JSONObject;

/**
 * Answer of /api/content/home/v2: its "result" holds the banners ("advertises") and recommended
 * anglers ("users") on the first page, and a page of diaries ("diaries"); "hasNext"/"nextPage"
 * page the diaries as /api/topic/list does.
 */
class HomeFeedResponseListener implements Response.Listener<String> {
    final HomeFragment fragment;

    HomeFeedResponseListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject result = new JSONObject(response).getJSONObject("result");
            // Unknown JSON fields are ignored instead of failing the whole parse, so extra server
            // fields do not lose the page.
            ObjectMapper mapper = new ObjectMapper().configure(
                    DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
            // A missing array reads as "[]" and becomes an empty list rather than an error.
            List<DiaryEntity> diaries = mapper.readValue(result.optString("diaries", "[]"),
                    mapper.getTypeFactory().constructCollectionType(List.class, DiaryEntity.class));
            if (fragment.page == 1) {
                List<AdvertiseView> banners = mapper.readValue(result.optString("advertises", "[]"),
                        mapper.getTypeFactory().constructCollectionType(List.class, AdvertiseView.class));
                // An empty banner array keeps the banners already shown instead of blanking the
                // pager.
                if (banners.size() > 0) {
                    fragment.banners.clear();
                    fragment.banners.addAll(banners);
                    fragment.bannerAdapter = new BannerPagerAdapter3(fragment.context2, fragment.banners);
                    fragment.bannerView.setUp(fragment.context2, fragment.banners.size(),
                            fragment.bannerAdapter, fragment.bannerView.getLayoutParams().height);
                }
                List<RecommendUser> users = mapper.readValue(result.optString("users", "[]"),
                        mapper.getTypeFactory().constructCollectionType(List.class, RecommendUser.class));
                fragment.recommendUsers.clear();
                fragment.recommendUsers.addAll(users);
                fragment.recommendUserAdapter.notifyDataSetChanged();
                fragment.moreUsersLayout.setVisibility(users.size() > 0 ? android.view.View.VISIBLE
                        : android.view.View.GONE);
                // Diaries are cleared only on page 1, just before the new ones are added, so a
                // refresh replaces the list while later pages append to it.
                fragment.diaries.clear();
            }
            fragment.diaries.addAll(diaries);
            fragment.diaryAdapter.notifyDataSetChanged();
            // For example, page 1 with hasNext true and nextPage 2 sets page to 2, while hasNext
            // false keeps the page and sets loadingMore, which ends paging. A missing nextPage
            // keeps the current page.
            if (result.optBoolean("hasNext", false)) {
                fragment.page = result.optInt("nextPage", fragment.page);
            } else {
                fragment.loadingMore = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // These run after the catch, so a malformed answer or a missing "result" still updates the
        // empty hint and ends both spinners.
        HomeFragment.showEmptyHint(fragment, "");
        fragment.listView.refreshComplete();
        fragment.listView.loadMoreComplete();
    }
}
