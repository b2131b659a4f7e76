/*
 * Shows a full-screen focusable popup whose title and visible button follow the paid flag, and
 * reports at most one callback per showing: a button tap reports its choice, any other dismissal
 * reports onDismiss. The chosen flag, reset in show and set in onClick, tells the two dismissal
 * paths apart.
 */
package com.brisania.fish.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brisania.fish.R;

/**
 * The popup after a purchase: paid shows "my orders", not paid shows "pay again"; both can close.
 * A choice reaches the PayOptionsListener; going away without one reports onDismiss.
 */
public class SelectorPopup implements View.OnClickListener, PopupWindow.OnDismissListener {

    private final PopupWindow popupWindow;
    private final TextView titleView;
    private final TextView ordersButton;
    private final TextView payButton;
    private PayOptionsListener listener;
    private boolean chosen;

    public SelectorPopup(Context context, boolean paid) {
        View view = LayoutInflater.from(context).inflate(R.layout.popup_selector, null);
        titleView = (TextView) view.findViewById(R.id.selector_title);
        ordersButton = (TextView) view.findViewById(R.id.selector_orders);
        payButton = (TextView) view.findViewById(R.id.selector_pay);
        ordersButton.setOnClickListener(this);
        payButton.setOnClickListener(this);
        view.findViewById(R.id.selector_close).setOnClickListener(this);
        popupWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
        // An empty background drawable lets the back key and touches outside dismiss the popup.
        popupWindow.setBackgroundDrawable(new BitmapDrawable(context.getResources(), (Bitmap) null));
        popupWindow.setOnDismissListener(this);
        updateChoice(paid);
    }

    public void setDismissListener(PayOptionsListener listener) {
        this.listener = listener;
    }

    public void updateChoice(boolean paid) {
        // For example, paid true shows the success title with only the orders button; false shows
        // the unfinished title with only the pay button.
        titleView.setText(paid ? "购买成功" : "支付未完成");
        ordersButton.setVisibility(paid ? View.VISIBLE : View.GONE);
        payButton.setVisibility(paid ? View.GONE : View.VISIBLE);
    }

    public void show(View anchor) {
        chosen = false;
        popupWindow.showAtLocation(anchor, Gravity.CENTER, 0, 0);
    }

    @Override
    public void onClick(View v) {
        // Set before dismiss, which calls onDismiss at once; otherwise a tap would also report
        // onDismiss.
        chosen = true;
        popupWindow.dismiss();
        if (listener == null) {
            return;
        }
        if (v == ordersButton) {
            listener.onOrdersOpened();
        } else if (v == payButton) {
            listener.onPayRequested();
        } else {
            // Any other clicked view is the close button, the only remaining view given this click
            // listener.
            listener.onClose();
        }
    }

    @Override
    public void onDismiss() {
        if (!chosen && listener != null) {
            listener.onDismiss();
        }
    }
}
