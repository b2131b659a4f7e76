/*
 * A centered dialog that shows a sign-in streak message. The constructor inflates the layout,
 * sizes and dims the window, and makes a tap on the content dismiss it. bind writes the message in
 * pieces, with the consecutive-day count and the still-needed count each bold and colored, and
 * then starts loading the medal image. The closing segment with the image is appended later by
 * SignInImageListener, which uses the package-private context and messageView.
 */
package com.brisania.fish.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.brisania.fish.BrisaniaApplication;
import com.brisania.fish.R;
import com.brisania.fish.entity.SignInEntity;
import com.nostra13.universalimageloader.core.ImageLoader;

public class SignInDialog extends Dialog {

    private View contentView;
    Context context;
    TextView messageView;
    /**
     * Shares the ImageLoader singleton, which must be configured before bind loads an image.
     */
    private ImageLoader imageLoader = ImageLoader.getInstance();

    /**
     * Setup runs in the constructor, so the dialog is ready to show as soon as it exists.
     */
    public SignInDialog(Context context, int theme) {
        super(context, theme);
        init(context);
    }

    private void initViews() {
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_sign_in, null);
        messageView = (TextView) contentView.findViewById(R.id.message);
    }

    /**
     * context is stored before initViews because inflation uses it.
     */
    private void init(Context context) {
        this.context = context;
        initViews();
        configureWindow();
        bindClickListeners();
    }

    private void configureWindow() {
        Window win = getWindow();
        win.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.dimAmount = 0.5f;
        lp.gravity = Gravity.CENTER;
        // The window wraps its content, is centered, and dims the background by half.
        onWindowAttributesChanged(lp);
        this.setCanceledOnTouchOutside(true);
        this.setContentView(contentView);
    }

    private void bindClickListeners() {
        contentView.setOnClickListener(new DismissClickListener2(this));
    }

    public void bind(SignInEntity signInInfo) {
        // setText("") clears any earlier message, since every later piece is appended.
        messageView.setText("");
        messageView.append("您已经连续签到");

        // The count is turned into text and the span covers all of it; for example, 12 becomes
        // "12" with span 0 to 2.
        String count = String.format("%s", signInInfo.getLoginCount());
        SpannableString span = new SpannableString(count);
        span.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.sign_in_continuous)),
                0, count.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new StyleSpan(Typeface.BOLD),
                0, count.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        messageView.append(span);

        messageView.append("天，继续签到");

        count = String.format("%s", signInInfo.getStillNeedCount());
        span = new SpannableString(count);
        span.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.sign_in_still_need)),
                0, count.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new StyleSpan(Typeface.BOLD),
                0, count.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        messageView.append(span);

        // The trailing space separates the medal name from the image segment added later.
        messageView.append(String.format("天，就能获得“%s” ", signInInfo.getMedalName()));

        // The text has two leading spaces; the listener puts the image over the first one, leaving
        // one space before the final words.
        SpannableString messageText = new SpannableString("  徽章了");
        // "/50x50" is appended to the medal URL, so a URL X becomes X/50x50.
        String url = String.format("%s/50x50", signInInfo.getMedalUrl());
        // Loading is asynchronous, so the image segment is appended only when the listener gets a
        // result.
        imageLoader.loadImage(url, BrisaniaApplication.getCoverOptions(), new SignInImageListener(this, messageText));
    }
}
