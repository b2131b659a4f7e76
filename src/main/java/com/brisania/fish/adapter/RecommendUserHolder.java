/*
 * Caches the views of one recommended-user row and fills them. bind loads the user's attachment
 * URL into the rounded avatar with thumbnail options and sets the nickname.
 */
package com.brisania.fish.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brisania.fish.BrisaniaApplication;
import com.brisania.fish.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

class RecommendUserHolder {
    final RecommendUserAdapter adapter;

    private LinearLayout container;
    private RoundedImageView avatar;
    private TextView nicknameView;

    private ImageLoader imageLoader;

    RecommendUserHolder(RecommendUserAdapter adapter, View view) {
        this.adapter = adapter;
        // Takes the library's shared loader instance, so every holder uses the same cache and
        // queue.
        this.imageLoader = ImageLoader.getInstance();

        this.container = (LinearLayout) view.findViewById(R.id.user_container);
        this.avatar = (RoundedImageView) view.findViewById(R.id.user_avatar);
        this.nicknameView = (TextView) view.findViewById(R.id.user_third);

        // This tag is what lets RecommendUserAdapter get this holder back from a recycled view.
        view.setTag(this);
    }

    final void bind(RecommendUser user) {
        // The URL is used as given, unlike the care list, which appends a size path before
        // loading.
        imageLoader.displayImage(user.getUserAttachmentUrl(), avatar, BrisaniaApplication.getThumbOptions());
        nicknameView.setText(user.getNickName());
    }
}
