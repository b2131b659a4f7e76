/*
 * Covers DiaryExtraActivity, which shows a diary's full text followed by its pictures. The first
 * test reaches it from the diary detail screen with a real diary; the second opens it directly
 * with an id the server does not know. setUp signs in before each test and keeps that uid as the
 * author of the posted diaries. png produces small encoded images that are uploaded as diary
 * pictures.
 */
package com.brisania.fish.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brisania.fish.Backend;
import com.brisania.fish.R;

import java.io.ByteArrayOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DiaryExtraActivityTest {

    private Application app;
    private long uid;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The signed-in uid is the author of every diary posted in these tests.
        uid = Backend.signIn();
    }

    /**
     * A diary with pictures has the detail's "original text" entry, which opens it (flag 0): the
     * diary's text, then its two pictures. A diary of text alone has no entry.
     */
    @Test
    public void diaryOriginalIsShown() throws Exception {
        // Two uploads attach two pictures, and the detail screen only offers the original-text
        // entry when pictures are present.
        long did = Backend.postDiary(uid, "完整的钓鱼日记", Backend.upload(png()), Backend.upload(png()));
        BrisaniaDiaryDetailActivity detail = BrisaniaDiaryDetailActivityTest.open(did);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_extra_silence).getVisibility());
        MainActivityTest.tap(detail.findViewById(R.id.tv_extra_silence));
        Intent intent = shadowOf(app).getNextStartedActivity();
        // The detail screen passes the diary id under the "eid" extra. The activity is then built
        // from that very intent.
        assertEquals(did, intent.getLongExtra("eid", 0));
        DiaryExtraActivity activity = Robolectric.buildActivity(DiaryExtraActivity.class, intent).setup().get();
        LinearLayout container = (LinearLayout) activity.findViewById(R.id.containerLayout);
        // The container fills only after loading, so its children are counted only once the
        // container has some.
        Backend.await(() -> container.getChildCount() > 0);

        assertEquals("帖子原文", ((TextView) activity.findViewById(R.id.titleTextView)).getText().toString());
        // Three children: the text at index 0 and the two pictures at 1 and 2.
        assertEquals(3, container.getChildCount());
        assertEquals("完整的钓鱼日记", ((TextView) container.getChildAt(0)).getText().toString());
        assertTrue(container.getChildAt(2) instanceof ImageView);
        detail = BrisaniaDiaryDetailActivityTest.open(Backend.postDiary(uid, "只有文字"));
        assertEquals(View.GONE, detail.findViewById(R.id.tv_extra_silence).getVisibility());
    }

    /** An id the server knows nothing of: a busy hint and the screen closes. */
    @Test
    public void unknownDiaryCloses() throws Exception {
        // An id of -1 matches no diary, so the load is expected to fail and close the screen.
        DiaryExtraActivity activity = open(-1);
        Backend.await(activity::isFinishing);

        assertTrue(activity.isFinishing());
        // The text is read from the toast's own view by id, because this toast uses a custom
        // layout.
        assertEquals("服务器繁忙请稍后再试", ((TextView) ShadowToast.getLatestToast().getView()
                .findViewById(R.id.toast_popup_text)).getText().toString());
    }

    private DiaryExtraActivity open(long eid) {
        return Robolectric.buildActivity(DiaryExtraActivity.class,
                new Intent(app, DiaryExtraActivity.class).putExtra("flag", 0).putExtra("eid", eid)).setup().get();
    }

    /**
     * A 40 by 30 bitmap is filled with one opaque colour and PNG-encoded. The quality argument of
     * 100 has no effect, since PNG is lossless.
     */
    private byte[] png() {
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF29ACFF);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }
}
