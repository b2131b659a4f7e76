/*
 * Turns a tap on a banner image into navigation chosen by the advertisement's type code.
 * BannerPagerAdapter3 creates one listener per page and passes itself so the listener can start
 * activities from its context. Codes 1 and 2 read a numeric id out of pushUrl, and 3 and 4 pass
 * the attached post's id. Code 5 opens a screen with no extras, -1 hands pushUrl to the system as
 * a viewable URI, and any other code opens pushUrl in the in-app web screen.
 */
package com.brisania.fish.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.brisania.fish.activity.ActivitiesDetailActivity;
import com.brisania.fish.activity.GoodsDetailActivity;
import com.brisania.fish.activity.BrisaniaDiaryDetailActivity;
import com.brisania.fish.activity.BrisaniaWebActivity;
import com.brisania.fish.activity.ReadDetailActivity;
import com.brisania.fish.entity.AdvertiseView;
import com.brisania.fish.log.LogUtil;
import com.brisania.fish.temp.TempFishPositionActivity;
import com.brisania.fish.util.ClickDebouncer;

class BannerClickListener implements View.OnClickListener {
    final BannerPagerAdapter3 adapter;
    final AdvertiseView advertise;

    BannerClickListener(BannerPagerAdapter3 adapter, AdvertiseView advertise) {
        this.adapter = adapter;
        this.advertise = advertise;
    }

    @Override
    public void onClick(View v) {
        // Taps that ClickDebouncer reports as rapid repeats are dropped, so a double tap starts
        // one activity, not two.
        if (!ClickDebouncer.isRapidClick()) {
            int type = advertise.getType();
            LogUtil.log("BannerPagerAdapter", "advertiseType: " + type);
            switch (type) {
                case 1:
                    final Intent didIntent = new Intent(adapter.context,
                            BrisaniaDiaryDetailActivity.class);
                    // For types 1 and 2, pushUrl must hold a decimal number, or parseLong and
                    // parseInt throw NumberFormatException out of onClick. Type 1 sends it as a
                    // long under "did" and type 2 as an int under "giftId".
                    didIntent.putExtra("did", Long.parseLong(
                            advertise.getPushUrl()));
                    adapter.context.startActivity(didIntent);
                    break;
                case 2:
                    final Intent idIntent = new Intent(adapter.context, GoodsDetailActivity.class);
                    idIntent.putExtra("giftId", Integer.parseInt(
                            advertise.getPushUrl()));
                    adapter.context.startActivity(idIntent);
                    break;
                case 3:
                    final Intent detailIntent = new Intent(adapter.context,
                            ActivitiesDetailActivity.class);
                    // Types 3 and 4 take the id from getPostInfo() rather than pushUrl, so the
                    // post info must be set; they differ only in the screen opened.
                    detailIntent.putExtra("postId", advertise.getPostInfo().getId());
                    adapter.context.startActivity(detailIntent);
                    break;
                case 4:
                    final Intent detailIntent2 = new Intent(adapter.context,
                            ReadDetailActivity.class);
                    detailIntent2.putExtra("postId", advertise.getPostInfo().getId());
                    adapter.context.startActivity(detailIntent2);
                    break;
                case 5:
                    final Intent detailIntent3 = new Intent(adapter.context,
                            TempFishPositionActivity.class);
                    adapter.context.startActivity(detailIntent3);
                    break;
                case -1:
                    // A null or empty pushUrl makes the tap do nothing; ACTION_VIEW leaves the
                    // choice of handling app to the system.
                    if (advertise.getPushUrl() != null && advertise.getPushUrl().length() > 0) {
                        final Uri uri = Uri.parse(advertise.getPushUrl());
                        final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        adapter.context.startActivity(intent);
                    }
                    break;
                default:
                    // Every code not listed above, 0 included, lands here and uses the same
                    // empty-URL guard as -1.
                    if (advertise.getPushUrl() != null && advertise.getPushUrl().length() > 0) {
                        final Intent intent = new Intent(adapter.context, BrisaniaWebActivity.class);
                        intent.putExtra("url", advertise.getPushUrl());
                        intent.putExtra("title", advertise.getTitle());
                        adapter.context.startActivity(intent);
                    }
                    break;
            }
        }
    }
}
