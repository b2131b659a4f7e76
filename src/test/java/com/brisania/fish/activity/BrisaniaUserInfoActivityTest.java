/*
 * Edits a profile from the Me tab. It opens the info screen from the Me tab's click, waits for the
 * stored nickname and checks an empty one is refused. It then changes nickname, gender, birthday
 * and avatar and saves. Afterwards the Me tab header shows the new nickname, and the server
 * returns each changed field, including the avatar bytes fetched back from its URL.
 */
package com.brisania.fish.activity;

import static com.brisania.fish.activity.MainActivityTest.tap;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.brisania.fish.Backend;
import com.brisania.fish.R;
import com.brisania.fish.entity.ImageEntity;
import com.brisania.fish.fragment.BrisaniaMyFragment;
import com.brisania.fish.fragment.BrisaniaMyFragmentTest;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Editing the profile as the Me tab opens it; avatar, nickname, gender and birthday come
 * back, and the Me tab shows the new nickname.
 */
@RunWith(RobolectricTestRunner.class)
public class BrisaniaUserInfoActivityTest {

    @Test
    public void profileIsSavedAndEmptyNicknameRefused() throws Exception {
        Backend.start();
        Application app = RuntimeEnvironment.getApplication();
        long uid = Backend.newUser("13800000066", "pass66", "资料钓友");
        // The Me tab has to show the signed-in user before its header and its profile entry can be
        // used.
        BrisaniaMyFragmentTest.signIn(uid, "资料钓友");
        BrisaniaMyFragment me = BrisaniaLoginActivityTest.meTab();
        TextView header = me.getView().findViewById(R.id.my_nickname);
        assertEquals("资料钓友", header.getText().toString());
        tap(me.getView().findViewById(R.id.my_user_info_layout));
        // Builds the info screen from the intent the Me tab started, as the framework would.
        BrisaniaUserInfoActivity activity = Robolectric.buildActivity(BrisaniaUserInfoActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        EditText nickname = activity.findViewById(R.id.et_nick);
        // The current profile loads asynchronously, and the nickname field fills once it arrives.
        Backend.await(() -> "资料钓友".equals(nickname.getText().toString()));

        nickname.setText("");
        tap(activity.findViewById(R.id.action));
        // An empty nickname is refused with a toast before any request, and the screen stays open.
        assertEquals("请填写您的昵称", GoodsDetailActivityTest.toast());
        assertFalse(activity.isFinishing());

        nickname.setText("新昵称六六");
        tap(activity.findViewById(R.id.tv_gender));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.cast_secondary));
        tap(activity.findViewById(R.id.tv_birthday));
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so month 4 is May and the field shows 1990-05-20.
        date.updateDate(1990, 4, 20);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the date callback posted to the main looper so the field is updated before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1990-05-20", ((TextView) activity.findViewById(R.id.tv_birthday)).getText().toString());

        File picture = File.createTempFile("avatar", ".png");
        Files.write(picture.toPath(), new byte[] {1, 2, 3, 4});
        tap(activity.findViewById(R.id.iv_photo));
        // The photo source dialog's secondary option starts the picker.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.cast_secondary));
        Intent picker = shadowOf(activity).getNextStartedActivity();
        List<ImageEntity> picked = new ArrayList<>(List.of(new ImageEntity("1", "file://" + picture.getPath(), 0)));
        // putExtra needs the ArrayList type, and List.of is wrapped in a new ArrayList to get one.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("selectedImages", (ArrayList<ImageEntity>) picked));

        tap(activity.findViewById(R.id.action));
        Backend.await(activity::isFinishing);
        // Saving finishes the screen and the Me tab header picks up the new nickname.
        assertEquals("新昵称六六", header.getText().toString());

        JSONObject user = new JSONObject(Backend.get("http://www.app-server.example/api/user/info?uid=" + uid));
        assertEquals("新昵称六六", user.getString("userNickname"));
        assertEquals(1, user.getInt("gender"));
        assertEquals("1990-05-20", user.getString("birthdate"));
        // The avatar URL serves back exactly the bytes that were picked.
        assertArrayEquals(new byte[] {1, 2, 3, 4}, Backend.fetch(user.getString("userAttachmentUrl")));
    }
}
