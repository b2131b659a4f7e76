/*
 * Extends the topic list to show the newest topics for the stored uid, with this user's locally
 * stored diaries at the top. initData registers with EventBus and a broadcast receiver before the
 * parent loads data, and onDestroy unregisters both. A refresh and each DiaryChangedEvent rebuild
 * the local entries through registerReceiver. A GroupChangedEvent reloads the first page.
 */
package com.brisania.fish.fragment;

import android.content.IntentFilter;
import android.text.TextUtils;

import com.brisania.fish.BrisaniaApplication;
import com.brisania.fish.entity.DiaryChangedEvent;
import com.brisania.fish.entity.DiaryEntity;
import com.brisania.fish.entity.GroupChangedEvent;
import com.brisania.fish.entity.GroupEntity;
import com.brisania.fish.entity.UploadDiaryEntity;
import com.brisania.fish.util.PrefsUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class NewestFragment extends TopicFragment {

	private NewestFreshReceiver receiver;

	public NewestFragment() {
	}

	// Replaces the locally stored diaries at the top of the list with the
	// current database contents.
	private void registerReceiver() {
		// Stays null if the query throws, and then diaries is left as it is.
		List<UploadDiaryEntity> diaryEntities = null;
		try {
			diaryEntities = BrisaniaApplication
					.getDb()
					.selector(UploadDiaryEntity.class)
					.where("uid", "=",
							PrefsUtils.getLong2(context2, "uid",
									0L)).orderBy("createdDate", true).findAll();
		} catch (Exception e) {
			e.printStackTrace();
		}

		List<DiaryEntity> diaryEntities2 = new ArrayList<DiaryEntity>();
		// An empty query result still runs the block, so local entries already in diaries are
		// removed.
		if (diaryEntities != null) {
			for (UploadDiaryEntity diaryEntity : diaryEntities) {
				DiaryEntity diaryEntity2 = new DiaryEntity();
				// The sql flag marks the entry as local, which is how the next call finds and
				// removes it before adding fresh copies.
				diaryEntity2.setSql(true);

				List<String> picStr = new ArrayList<String>();
				List<String> picAngle = new ArrayList<String>();

				String serverStr = diaryEntity.getmPhotoPathList();
				String[] serverPaths = null;
				if (serverStr != null) {
					// The stored list looks like a list's toString form: "[a.jpg, b.jpg]" loses
					// its brackets and splits into a.jpg and b.jpg, while "[]" gives one empty
					// string.
					serverPaths = serverStr.substring(1,
							serverStr.length() - 1).split(", ");
				}
				if (serverPaths != null) {
					String angle = diaryEntity.getmPhotoAngleList();
					if (angle != null) {
						String[] picAngles = null;
						picAngles = angle.substring(1, angle.length() - 1)
								.split(", ");
					}

					for (String serverPath : serverPaths) {
						// Keeps entries that are non-empty and not the text null in any case, so
						// "[null]" yields an empty picture list.
						if (serverPath != null
								&& !serverPath.isEmpty()
								&& !serverPath.equalsIgnoreCase(null)
								&& !serverPath.toString()
										.equalsIgnoreCase("null")
								&& !serverPath.equalsIgnoreCase("null")) {
							picStr.add(serverPath);
						}
					}
					diaryEntity2.setPictureUrls(picStr);
				}

				diaryEntity2.setDiaryContent(diaryEntity.getDiaryContent());
				diaryEntity2.setPublicLevel(diaryEntity.getPublicDiary());
				diaryEntity2.setDevice(diaryEntity.getDevice());

				diaryEntity2.setUserNickname(diaryEntity.getNickname());
				diaryEntity2.setId(0L);
				diaryEntity2.setUserGender(PrefsUtils.getString2(context2,
						"gender", "1"));
				diaryEntity2.setDiaryDate(diaryEntity.getCreatedDate());
				diaryEntity2.setCreatedDate(diaryEntity.getCreatedDate());

				diaryEntity2
						.setCoverUrl(String.format("file://%s",
								diaryEntity.getCoverPath()));
				diaryEntity2.setVideoUrl(diaryEntity.getVideoPath());

				String title = diaryEntity.getDiaryTitle();
				if (!TextUtils.isEmpty(title)) {
					// A title of Pike becomes #Pike#; a null or empty title is set unchanged.
					title = String.format("#%s#", title);
				}
				diaryEntity2.setDiaryTitle(title);
				GroupEntity groupEntity = new GroupEntity();
				groupEntity.setId(diaryEntity.getGroupId());
				groupEntity.setGroupName(diaryEntity.getGroupName());
				diaryEntity2.setTopicGroup(groupEntity);
				diaryEntities2.add(diaryEntity2);
			}

			List<DiaryEntity> diaryEntities4 = new ArrayList<DiaryEntity>();
			// Local entries are collected first and removed in one removeAll after the loop, since
			// removing inside a for-each loop throws ConcurrentModificationException for standard
			// lists.
			for (DiaryEntity diaryEntity3 : diaries) {
				if (diaryEntity3.getSql()) {
					diaryEntities4.add(diaryEntity3);
				}
			}
			diaries.removeAll(diaryEntities4);
			// Index 0 places the local diaries, in query order, ahead of the entries loaded from
			// the server.
			diaries.addAll(0, diaryEntities2);
		}
	}

	@Override
	protected String buildRequestUrl(int page, int perPage) {
		return String.format("http://www.angler-app.example/api/topic/list?p=%s&s=%s&type=%s&uid=%s", page, perPage,
				"new",
				PrefsUtils.getLong2(context2, "uid", 0L));
	}

	@Override
	protected void initData() {
		// EventBus throws when the same subscriber registers twice, so the check lets initData run
		// again without failing.
		if (!EventBus.getDefault().isRegistered(this))
			EventBus.getDefault().register(this);
		receiver = new NewestFreshReceiver(this);
		context2.registerReceiver(receiver, new IntentFilter(
				"BrisaniaFriendFragment"));

		super.initData();
	}

	@Override
	protected void onRefreshData() {
		registerReceiver();
	}

	@Override
	public void onDestroy() {
		EventBus.getDefault().unregister(this);
		context2.unregisterReceiver(receiver);
		super.onDestroy();
	}

	@Subscribe
	public void onEventMainThread(GroupChangedEvent event) {
		reloadFirstPage();
	}

	@Subscribe
	public void onEventMainThread(DiaryChangedEvent event) {
		registerReceiver();
		diaryAdapter.notifyDataSetChanged();
		setEmptyText("\u6682\u65e0\u5e16\u5b50");
	}

}
