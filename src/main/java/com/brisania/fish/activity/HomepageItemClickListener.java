/*
 * Routes taps on the homepage's shared list to a detail screen chosen by the activity's
 * currentTab. The diary tab opens BrisaniaDiaryDetailActivity. The follow and fans tabs open
 * another BrisaniaHomepageActivity for the tapped user's id. Every destination is started for a
 * result.
 */
package com.brisania.fish.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brisania.fish.entity.PeopleInfo;
import com.brisania.fish.util.ClickDebouncer;

/**
 * Homepage diary list item click handler.
 */
class HomepageItemClickListener implements AdapterView.OnItemClickListener {

    private final BrisaniaHomepageActivity activity;

    HomepageItemClickListener(BrisaniaHomepageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // Rapid repeat taps and position 0 are ignored. Every tab maps a tap to its list with
        // position - 1, so position 3 reads index 2.
        if (ClickDebouncer.isRapidClick() || position == 0) {
            return;
        }
        // Tab 1 and any other value fall to default and do nothing.
        switch (activity.currentTab) {
        case 0: {// 日记
            // The clicked index is kept on the activity as diaryPosition, as well as being used
            // for the lookup below.
            activity.diaryPosition = position - 1;
            Intent intent = new Intent(activity.context,
                    BrisaniaDiaryDetailActivity.class);
            intent.putExtra(
                    "did",
                    activity.diaryList.get(activity.diaryPosition)
                            .getId());
            intent.putExtra("isCareGone", true);
            // Request code 13 marks a diary detail launch; the follow and fans tabs both use 234.
            activity.startActivityForResult(intent,
                    13);
            break;
        }
        case 2: {// 关注
            PeopleInfo entity = activity.followList.get(position - 1);
            Intent toPersonal = new Intent(activity.context,
                    BrisaniaHomepageActivity.class);
            // Both people tabs start the homepage with FLAG_ACTIVITY_NEW_TASK and pass the user id
            // as "personalUid".
            toPersonal.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            toPersonal.putExtra("personalUid", entity.getUserInfo()
                    .getId());
            activity.startActivityForResult(toPersonal,
                    234);
            break;
        }
        case 3: {// 粉丝
            // Same as the follow tab, except the entry comes from fansList.
            PeopleInfo entity = activity.fansList.get(position - 1);
            Intent toPersonal = new Intent(activity.context,
                    BrisaniaHomepageActivity.class);
            toPersonal.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            toPersonal.putExtra("personalUid", entity.getUserInfo()
                    .getId());
            activity.startActivityForResult(toPersonal,
                    234);
            break;
        }
        default:
            break;
        }
    }
}
