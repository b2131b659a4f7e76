/*
 * Opens the equipment list the way the fish page does: the fragment's tip text is tapped, and the
 * intent it starts is used to build the activity. Each of the four adapter rows is then built
 * without a recycled view and checked for its name, its maker text and the drawable resource of
 * its selection mark.
 */
package com.brisania.fish.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.brisania.fish.R;
import com.brisania.fish.fragment.BrisaniaFishFragment;
import com.brisania.fish.fragment.BrisaniaFishFragmentTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The equipment list as the fish page's 装备 opens it, each row's name, maker and selected mark. */
@RunWith(RobolectricTestRunner.class)
public class BrisaniaEquipmentActivityTest {

    @Test
    public void equipmentIsListedWithSelection() throws Exception {
        BrisaniaFishFragment fish = BrisaniaFishFragmentTest.openFromMe();
        MainActivityTest.tap(fish.findViewById(R.id.tip_text));
        // Building the activity from the started intent, rather than a new one, ties the test to
        // the extras the fish page actually sends.
        Intent equipment = shadowOf(fish).getNextStartedActivity();
        assertEquals(BrisaniaEquipmentActivity.class.getName(), equipment.getComponent().getClassName());
        BrisaniaEquipmentActivity activity = Robolectric.buildActivity(BrisaniaEquipmentActivity.class, equipment).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.equipment_list);

        assertEquals(4, list.getAdapter().getCount());
        String[][] rows = {{"示例牌鱼竿", "示例钓具有限公司"}, {"示例牌寒光鲤", "示例钓具有限公司"},
                {"保罗鱼漂", "xxxxx厂商"}, {"智能鱼探", "xxxxx厂商"}};
        int[] marks = {R.drawable.equip_check_check, R.drawable.equip_btn_unpress,
                R.drawable.equip_check_check, R.drawable.equip_btn_unpress};
        for (int i = 0; i < rows.length; i++) {
            // With a null convertView, each row is built fresh, so every row is checked
            // independently of recycling.
            View row = list.getAdapter().getView(i, null, list);
            assertEquals(rows[i][0], ((TextView) row.findViewById(R.id.tv_equip_name)).getText().toString());
            assertEquals(rows[i][1], ((TextView) row.findViewById(R.id.tv_equip_from)).getText().toString());
            // getCreatedFromResId reports the resource a drawable was loaded from. Rows 0 and 2
            // expect the checked mark, and rows 1 and 3 the unpressed one.
            assertEquals(marks[i], shadowOf(((ImageView) row.findViewById(R.id.iv_equip_selected)).getDrawable())
                    .getCreatedFromResId());
        }
    }
}
