/*
 * Handles one video detail page response. It copies the video fields from "info.detail" onto
 * activity.video and rebinds them, then reads the "content" comment array into commentList,
 * replacing it on page 1 and appending on later pages. hasNext and nextPage then set pageNo or
 * noMore. The comment count, empty view and indicators are updated whether or not parsing
 * succeeded.
 */
package com.brisania.fish.activity;

import com.android.volley.Response.Listener;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.brisania.fish.entity.CommentEntity;
import com.brisania.fish.entity.VideoEntity;

import java.util.List;

import org.json.JSONObject;

class VideoDetailPageListener implements Listener<String> {

    final VideoDetailActivity activity;

    VideoDetailPageListener(VideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject json = new JSONObject(response);
            // When info is absent, the video is left as it is and only the comments are processed.
            JSONObject info = json.optJSONObject("info");
            if (info != null) {
                // detail is JSON text of its own, parsed separately from the outer object.
                String detail = info.optString("detail");
                ObjectMapper objectMapper = new ObjectMapper()
                        .configure(
                                DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES,
                                false);
                VideoEntity video = objectMapper.readValue(detail,
                        VideoEntity.class);
                if (video != null) {
                    // Fields are copied into the existing activity.video object instead of
                    // replacing it, so any field not listed here keeps its value.
                    activity.video.setTitle(video.getTitle());
                    activity.video.setDescription(video.getDescription());
                    activity.video.setCoverUrl(video.getCoverUrl());
                    activity.video.setVideoUrl(video.getVideoUrl());
                    activity.video.setShareUrl(video.getShareUrl());
                    activity.video.setIsFavor(video.getIsFavor());
                    activity.video.setFavorCount(video.getFavorCount());
                    activity.video.setAuthorName(video.getAuthorName());
                    activity.video.setCommentCount(video.getCommentCount());
                    activity.video.setCreatedDate(video.getCreatedDate());
                    activity.video.setIsFollower(video.getIsFollower());
                    // Called after every field is copied, so the screen is bound from the complete
                    // update.
                    activity.bindVideoInfo();
                }
            }
            String content = json.optString("content");
            ObjectMapper objectMapper = new ObjectMapper()
                    .configure(
                            DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES,
                            false);
            // A parse failure in info above skips this part too, because both share one try.
            List<CommentEntity> comments = objectMapper.readValue(content,
                    new VideoDetailCommentTypeRef(this));
            if (comments != null) {
                // pageNo 1 means a fresh load, so old comments are dropped before the new page is
                // added.
                if (activity.pageNo == 1) {
                    activity.commentList.clear();
                }
                activity.commentList.addAll(comments);
                activity.commentAdapter.notifyDataSetChanged();
            }
            // Example: hasNext missing and nextPage 2 gives pageNo 2; hasNext false sets noMore
            // and keeps pageNo.
            boolean hasNext = json.optBoolean("hasNext", true);
            if (hasNext) {
                activity.pageNo = json.optInt("nextPage", activity.pageNo);
            } else {
                activity.noMore = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // These run outside the try, so the count, empty view and indicators update even when
        // parsing fails.
        activity.updateCommentCount();
        activity.updateEmptyView("暂无评论");
        activity.listView.refreshComplete();
        activity.listView.loadMoreComplete();
    }

}
