/*
 * Runs a background queue that publishes the signed-in user's locally saved diaries, one at a
 * time. Each diary passes through a chain of asynchronous steps. An upload token is fetched, then
 * the video (if any) is sent to Qiniu storage, then each still-local picture, and finally the
 * diary is posted to the server. The callback classes move the chain forward by calling back into
 * this service's package-private methods. The shared isIdle flag lets a start command begin a
 * chain only when none is running, and failures reported by the callbacks reset it through
 * markUploadFailed.
 */
package com.brisania.fish.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;

import com.brisania.fish.BrisaniaApplication;
import com.brisania.fish.entity.DiaryPic;
import com.brisania.fish.entity.UploadDiaryEntity;
import com.brisania.fish.helper.BrisaniaHelper;
import com.brisania.fish.network.RequestManager;
import com.brisania.fish.network.StringRequest;
import com.brisania.fish.notify.MessageHelper;
import com.brisania.fish.util.PrefsUtils;
import com.brisania.fish.util.TimeFormatUtils;
import com.qiniu.android.storage.UploadManager;

import java.io.File;
import java.util.Date;
import java.util.List;

import org.xutils.DbManager;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class BrisaniaUploadService extends Service {
	/**
	 * Shows the notifications: id 997 while uploading, and 999 for the final success or failure
	 * message.
	 */
	MessageHelper notifier;
	/**
	 * The current user id, reloaded from preferences for each diary and reused in the token
	 * request URL.
	 */
	private long uid;
	/**
	 * Shared with the callback classes, which save uploaded pictures and delete posted diaries
	 * through it.
	 */
	DbManager dbManager = BrisaniaApplication.getDb();

	/**
	 * 是否处于空闲状态
	 */
	private boolean isIdle = true;

	/**
	 * 上下文
	 */
	private Context context;

	@Override
	public IBinder onBind(Intent intent) {
		// Returns null, so clients cannot bind; the service is only driven by start commands.
		return null;
	}

	@Override
	public void onCreate() {
		context = this;
		notifier = new MessageHelper(this);
		super.onCreate();
	}

	@Override
	public void onDestroy() {
		notifier.cancelAll();
		System.gc();
		super.onDestroy();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Start commands that arrive while a diary is in progress are ignored; after each
		// successful post the running chain picks up newly queued diaries itself.
		if (isIdle) {
			uploadNextDiary();
		}

		return super.onStartCommand(intent, flags, startId);
	}

	/**
	 * 获取下一篇要上传的日记
	 */
	final void uploadNextDiary() {
		// Marked busy before any asynchronous work, so a repeated start command cannot begin a
		// second chain.
		isIdle = false;

		uid = PrefsUtils.getLong2(this, "uid", 0L);
		try {
			// Only the current user's diaries are considered and the first one returned is
			// uploaded; a diary whose earlier attempt failed is never deleted, so it stays queued
			// and can be picked again.
			List<UploadDiaryEntity> list = dbManager.selector(UploadDiaryEntity.class).where("uid", "=", uid).findAll();
			if (list != null && list.size() > 0) {
				notifier.showNotification(997, "上传中...");

				final UploadDiaryEntity entity = list.get(0);

				// Chooses the first token type: a diary with a video gets a video token first, and
				// its pictures are handled after the video upload completes.
				if (TextUtils.isEmpty(entity.getVideoPath())) {
					// 如果记录中没有视频 需要先去获取图片上传的Token
					fetchUploadToken(entity, "image");
				} else {
					// 如果有视频 则先去获取视频上传的token
					fetchUploadToken(entity, "video");
				}
			} else {
				// No diaries are queued for this user, so the service returns to idle.
				isIdle = true;
				// Picture rows are dropped only when no diary of any user is waiting, because this
				// query, unlike the one above, has no uid filter.
				if (dbManager.findFirst(UploadDiaryEntity.class) == null) {
					dbManager.dropTable(DiaryPic.class);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			isIdle = true;
		}
	}

	/**
	 * 获取7牛的上传Token
	 * 
	 * @param contentType
	 *            7牛内容类型
	 */
	final void fetchUploadToken(final UploadDiaryEntity entity, final String contentType) {
		// The type parameter selects the token kind; TokenCallback receives the same contentType
		// and dispatches on it.
		String url = String.format("https://www.diary-upload.example/api/qiniu/token?uid=%s&type=%s", uid, contentType);
		StringRequest request = new StringRequest(url, new TokenCallback(this, contentType, entity), new TokenErrorListener(this));
		request.setTag("getQiNiuToken");
		RequestManager.add2(request);
	}

	/**
	 * 上传本地图片
	 * 
	 * @param entity
	 *            要上传的日记
	 * @param list
	 *            图片列表
	 * @param index
	 *            当前上传的图片序号
	 * @param token
	 *            上传的token
	 */
	final void uploadPicture(UploadDiaryEntity entity, List<DiaryPic> list, int index, String token) {
		// Pictures are uploaded one at a time: index runs from 0 to list.size() - 1, and each
		// completion handler calls back here with index + 1.
		DiaryPic pic = list.get(index);

		// Every picture is compressed into this same temporary path; the next picture is
		// compressed only after the previous upload's handler has run.
		final String dstPath = getExternalCacheDir() + "/image/temp.png";
		File file = new File(dstPath);
		file.getParentFile().mkdirs();
		BrisaniaHelper.compressImage(pic.getLocalPath(), dstPath);

		// If compression produced no file, the picture is skipped and stays marked local. The
		// chain then moves to the next index or, after the last one, straight to building the
		// picture list.
		if (file.exists() && file.isFile()) {
			// uploadManager has already been created by TokenCallback, because this step only runs
			// after a valid token arrives.
			uploadManager.put(file, null, token, new PictureUploadHandler(this, pic, index, list, entity, token), null);
		} else {
			if (index < list.size() - 1) {
				uploadPicture(entity, list, ++index, token);
			} else {
				fillPictureUrls(entity);
			}
		}

	}

	/**
	 * Created lazily by TokenCallback on the first valid token and reused for later uploads.
	 */
	UploadManager uploadManager;

	/**
	 * 上传本地图片
	 * 
	 * @param entity
	 *            要上传的日记
	 * @param token
	 *            上传的token
	 */
	final void uploadLocalPictures(final UploadDiaryEntity entity, final String token) {
		try {
			// Only pictures still flagged local are sent; PictureUploadHandler clears the flag
			// after each success, so a retried diary does not upload them again.
			List<DiaryPic> list = dbManager.selector(DiaryPic.class).where("diaryId", "=", entity.getId()).and("local", "=", true).findAll();
			if (list != null && list.size() > 0) {
				uploadPicture(entity, list, 0, token);
			} else {
				// With no pending pictures, goes straight to collecting the ids of pictures
				// already uploaded.
				fillPictureUrls(entity);
			}
		} catch (Exception e) {
			markUploadFailed();
			e.printStackTrace();
		}
	}

	/**
	 * 填充图片地址 将已上传图片的地址以逗号连接，发帖时将其放入uploadDiaryEntity中的diaryPictures字段中
	 */
	final void fillPictureUrls(UploadDiaryEntity entity) {
		try {
			// Collects every picture of this diary that is already uploaded, including ones from
			// an earlier attempt.
			List<DiaryPic> list = dbManager.selector(DiaryPic.class).where("diaryId", "=", entity.getId()).and("local", "=", false).findAll();
			if (list != null && list.size() > 0) {
				StringBuilder builder = new StringBuilder();
				for (DiaryPic pic : list) {
					builder.append(pic.getPhotoUrl()).append(",");
				}

				String result = builder.toString();
				// Drops the trailing comma: for ids a and b the builder holds "a,b," and the
				// result is "a,b".
				result = result.substring(0, result.lastIndexOf(","));

				entity.setDiaryPictures(result);
			}

			// The diary is posted even when it has no uploaded pictures; diaryPictures is then
			// left as it was.
			postDiary(entity);
		} catch (Exception e) {
			markUploadFailed();
			e.printStackTrace();
		}
	}

	/**
	 * 上传视频
	 * 
	 * @param entity
	 *            要上传的日记
	 * @param token
	 *            上传的Token
	 */
	final void uploadVideo(UploadDiaryEntity entity, String token) {
		File video = new File(entity.getVideoPath());
		// A missing video file is not treated as an error: the video is skipped and the chain
		// continues by requesting an image token for the pictures.
		if (video.exists() && video.isFile()) {
			uploadManager.put(video, null, token, new VideoUploadHandler(this, entity), null);
		} else {
			fetchUploadToken(entity, "image");
		}

	}

	/**
	 * 标注上传失败
	 */
	final void markUploadFailed() {
		// Ends the chain; the diary stays in the table, so a later start command can pick it up
		// again.
		isIdle = true;
		// Removes the in-progress notification before showing the failure message.
		notifier.cancelAll();
		notifier.showNotification(999, "上传失败");
	}

	private void postDiary(UploadDiaryEntity photo) {
		RequestParams params = buildRequestParams(photo, "https://www.diary-upload.example/api/topic/save");
		x.http().post(params, new TopicSaveCallback(this, photo));
	}

	private RequestParams buildRequestParams(UploadDiaryEntity entity, String url) {
		RequestParams params = new RequestParams(url);

		params.addBodyParameter("createdBy", String.format("%s", entity.getUid()));
		params.addBodyParameter("topicGroupId", String.format("%s", entity.getGroupId()));

		if (entity.getDiaryContent() != null) {
			params.addBodyParameter("diaryContent", entity.getDiaryContent());
		}
		if (entity.getDiaryTitle() != null) {
			params.addBodyParameter("diaryTitle", entity.getDiaryTitle());
		}

		if (!TextUtils.isEmpty(entity.getAttachmentId())) {
			params.addBodyParameter("attachmentId", entity.getAttachmentId());
		}

		if (!TextUtils.isEmpty(entity.getContentType())) {
			params.addBodyParameter("contentType", entity.getContentType());
		}

		params.addBodyParameter("publicDiary", String.format("%s", entity.getPublicDiary()));
		params.addBodyParameter("diaryPictures", entity.getDiaryPictures());

		// diaryDate and createdDate are both formatted from the diary's creation time.
		String diaryDate = TimeFormatUtils.formatDateTime(new Date(entity.getCreatedDate()));
		params.addBodyParameter("diaryDate", diaryDate);

		params.addBodyParameter("createdDate", TimeFormatUtils.formatDateTime(new Date(entity.getCreatedDate())));

		if (entity.getLocal() != null) {
			params.addBodyParameter("local", entity.getLocal());
		}

		params.addBodyParameter("device", entity.getDevice());

		// The location is taken from values stored in preferences, not from the diary record.
		params.addBodyParameter("lng", String.format("%s", PrefsUtils.getFloatOrDefault(context, "longitude")));
		params.addBodyParameter("lat", String.format("%s", PrefsUtils.getFloatOrDefault(context, "latitude")));

		if (entity.getPositionId() != null) {
			params.addBodyParameter("institution.id", String.format("%s", entity.getPositionId()));
		}

		// Fishing-session timing is sent only for diaries flagged as smart fish records.
		if (entity.isSmartFish()) {
			params.addBodyParameter("fishRecord.startDate", entity.getStartDate());
			params.addBodyParameter("fishRecord.endDate", entity.getEndDate());
			params.addBodyParameter("fishRecord.duration", entity.getDuration());
		}

		params.addHeader("Ucenter-Authorization", "YOUR_APP_ID:YOUR_APP_SECRET");
		// The same two stored access values are sent under both the Ucenter and the User header
		// names.
		params.addHeader("Ucenter-Code", PrefsUtils.getString3(getApplicationContext(), "Access_code"));
		params.addHeader("Ucenter-VerifyCode", PrefsUtils.getString3(getApplicationContext(), "Access"));
		params.addHeader("User-Code", PrefsUtils.getString3(getApplicationContext(), "Access_code"));
		params.addHeader("User-VerifyCode", PrefsUtils.getString3(getApplicationContext(), "Access"));
		params.addHeader("User-Agent", "Android/" + Build.VERSION.SDK_INT);

		return params;
	}
}
