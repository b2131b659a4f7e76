/*
 * Robolectric tests of the add and edit spot screen against the local backend. Each test signs in
 * a fresh uid and stores a Shanghai location in prefs. The tests fill the form, feed a picked
 * photo back through the activity result, submit, and then read the saved spot back over plain
 * HTTP. The screen is checked on a new spot with a photo, on an edit of that spot, on the album's
 * remaining-photo limit, and on refused input.
 */
package com.brisania.fish.activity;

import static com.brisania.fish.activity.GoodsDetailActivityTest.toast;
import static com.brisania.fish.activity.MainActivityTest.dialogText;
import static com.brisania.fish.activity.MainActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.GridView;

import com.brisania.fish.Backend;
import com.brisania.fish.R;
import com.brisania.fish.entity.ImageEntity;
import com.brisania.fish.util.PrefsUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Adding a spot (opened with no extras) and editing one (flag 233, as My spots opens it). */
@RunWith(RobolectricTestRunner.class)
public class BrisaniaAddPositionActivityTest {

    /**
     * Base of the spot endpoints used to read saved spots back outside the app.
     */
    private static final String HOST = "http://www.angler-hub.example/api/institution/";

    private Application app;
    private long uid;

    @Before
    public void setUp() throws Exception {
        // A fresh uid means that user's spot list starts empty, so counts below are exact.
        uid = Backend.signIn();
        app = RuntimeEnvironment.getApplication();
        // The form takes its starting address from these location prefs.
        PrefsUtils.putFloat(app, "latitude", 31.2304f);
        PrefsUtils.putFloat(app, "longitude", 121.4737f);
        PrefsUtils.putString(app, "city", "上海市");
    }

    private BrisaniaAddPositionActivity open(Intent intent) {
        BrisaniaAddPositionActivity activity = Robolectric.buildActivity(BrisaniaAddPositionActivity.class,
                intent.setClass(app, BrisaniaAddPositionActivity.class)).setup().get();
        // Runs work posted to the main looper during setup before the test touches the views.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * First page of up to 10 of uid's own spots, with no location filter.
     */
    private JSONArray mine() throws Exception {
        return new JSONObject(Backend.get(HOST + "mine?p=1&s=10&lat=&lng=&uid=" + uid))
                .getJSONObject("page").getJSONArray("result");
    }

    /** A new spot with a photo goes up through Qiniu and shows in My spots; edited, its change is kept. */
    @Test
    public void spotIsAddedThenEdited() throws Exception {
        BrisaniaAddPositionActivity activity = open(new Intent());
        // The address is prefilled from the city pref.
        assertTrue(((EditText) activity.findViewById(R.id.address)).getText().toString().startsWith("上海市"));
        String name = "新塘" + uid;
        type(activity, R.id.position_name, name);
        type(activity, R.id.tel, "021-12345678");
        type(activity, R.id.introduction, "鲫鱼多");

        Thread.sleep(360);
        ((GridView) activity.findViewById(R.id.container_icon)).performItemClick(null, 0, 0);
        tap(dialogText(R.id.cast_secondary));
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        ArrayList<ImageEntity> picked = new ArrayList<>();
        picked.add(new ImageEntity("1", "file://" + Backend.picture("spot.png").getPath(), 1000L));
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("selectedImages", picked));

        // Submitting uploads the photo and saves the spot. The success dialog's OK sets RESULT_OK
        // and closes the screen.
        tap(activity.findViewById(R.id.function_icon));
        Backend.await(() -> dialogText(R.id.btn_dialog_single_ok) != null);
        tap(dialogText(R.id.btn_dialog_single_ok));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());

        assertEquals(1, mine().length());
        JSONObject spot = mine().getJSONObject(0);
        assertEquals(name, spot.getString("name"));
        assertEquals("上海市", spot.getString("city"));
        assertEquals(1, spot.getJSONArray("picsList").length());
        // The stored picture URL downloads as a non-empty file.
        assertTrue(Backend.fetch(spot.getJSONArray("picsList").getString(0)).length > 0);

        // flag 233 with fishPointId opens the spot for editing. The name field fills once the spot
        // loads.
        BrisaniaAddPositionActivity editor = open(new Intent().putExtra("flag", 233).putExtra("fishPointId", spot.getLong("id")));
        Backend.await(() -> name.equals(((EditText) editor.findViewById(R.id.position_name)).getText().toString()));
        type(editor, R.id.introduction, "鲫鱼多，夜钓好");
        tap(editor.findViewById(R.id.function_icon));
        Backend.await(() -> dialogText(R.id.btn_dialog_single_ok) != null);

        // info comes back as a JSON string inside the reply, so it is parsed twice.
        JSONObject info = new JSONObject(new JSONObject(Backend.get(HOST + "get/info?id=" + spot.getLong("id")))
                .getString("info"));
        assertEquals("鲫鱼多，夜钓好", info.getString("introduction"));
        // No photo was touched, so the pictures field is unchanged.
        assertEquals(spot.getString("pics"), info.getString("pics"));
    }

    /** With one photo added, the album is asked for two more at most. */
    @Test
    public void albumLimitCountsPhotosAdded() throws Exception {
        BrisaniaAddPositionActivity activity = open(new Intent());
        GridView photos = (GridView) activity.findViewById(R.id.container_icon);
        Thread.sleep(360);
        photos.performItemClick(null, 0, 0);
        tap(dialogText(R.id.cast_secondary));
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The limit is 3 minus the photos already added: 3 with none, and 2 after one below.
        assertEquals(3, picker.getIntExtra("limitSize", 0));
        ArrayList<ImageEntity> picked = new ArrayList<>();
        picked.add(new ImageEntity("1", "file://" + Backend.picture("spot.png").getPath(), 1000L));
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("selectedImages", picked));

        Thread.sleep(360);
        // With one photo at position 0, the add tile has moved to position 1.
        photos.performItemClick(null, 1, 1);
        tap(dialogText(R.id.cast_secondary));
        assertEquals(2, shadowOf(activity).getNextStartedActivityForResult().intent.getIntExtra("limitSize", 0));
    }

    /** An empty field is named and nothing is sent; a name the city already has is refused. */
    @Test
    public void incompleteOrExistingSpotIsRefused() throws Exception {
        BrisaniaAddPositionActivity activity = open(new Intent());
        type(activity, R.id.tel, "021-12345678");
        type(activity, R.id.introduction, "鲫鱼塘");
        tap(activity.findViewById(R.id.function_icon));
        // The first empty field, the name, is reported and nothing is sent.
        assertEquals("请填写钓点名称", toast());

        type(activity, R.id.position_name, "东湖渔场");
        tap(activity.findViewById(R.id.function_icon));
        // Choosing confirm_button submits without a photo.
        tap(dialogText(R.id.confirm_button)); // "直接添加": no photo
        // The backend already has this name in this city, so the refusal toast arrives
        // asynchronously.
        Backend.await(() -> "该钓点已存在".equals(toast()));
        assertEquals("该钓点已存在", toast());
        assertFalse(activity.isFinishing());
        // The refused spot was not saved for this uid.
        assertEquals(0, mine().length());
    }
}
