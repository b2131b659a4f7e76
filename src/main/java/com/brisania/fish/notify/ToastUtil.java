/*
 * Shows short toasts on the given Context. The success, error and info variants inflate the same
 * success_toast layout and differ only in the icon they set and in whether the text comes from a
 * string resource or a String. showCustomToast instead builds a rounded, semi-transparent black
 * TextView in code and places it near the top. Every method returns without showing anything when
 * its text is null.
 */
package com.brisania.fish.notify;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.brisania.fish.R;
import com.brisania.fish.helper.BrisaniaHelper;

import org.xutils.common.util.DensityUtil;

public class ToastUtil {
    /**
     * 显示成功信息提示
     *
     * @param context
     * @param contentResId
     */
    public static void showSuccessToast(Context context, int contentResId) {
        // getText resolves the resource id; an unknown id throws instead of returning null.
        CharSequence text = context.getText(contentResId);
        if (text == null || text == "") {
            return;
        }
        Toast toast = new Toast(context);
        LayoutInflater inflate = LayoutInflater.from(context);
        // Inflated with no parent, so the view reaches the screen only through toast.setView.
        View vI = inflate.inflate(R.layout.success_toast, null);
        // 设置图标
        ImageView image = (ImageView) vI.findViewById(R.id.toast_popup_icon);
        image.setImageResource(R.drawable.icon_toast_success);

        // 设置内容
        TextView v = (TextView) vI.findViewById(R.id.toast_popup_text);
        v.setText(text);

        toast.setView(vI);
        // CENTER gravity with zero offsets puts the toast in the middle of the screen.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
     * 显示成功信息提示
     *
     * @param context
     * @param content
     */
    public static void showSuccessText(Context context, String content) {
        // "".endsWith(content) is true only when content is empty, so this returns for null or
        // empty text.
        if (content == null || "".endsWith(content)) {
            return;
        }

        Toast toast = new Toast(context);
        LayoutInflater inflate = LayoutInflater.from(context);
        View vI = inflate.inflate(R.layout.success_toast, null);
        // 设置图标
        ImageView image = (ImageView) vI.findViewById(R.id.toast_popup_icon);
        image.setImageResource(R.drawable.icon_toast_success);

        // 设置内容
        TextView v = (TextView) vI.findViewById(R.id.toast_popup_text);
        v.setText(content);

        toast.setView(vI);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
     * 显示错误信息提示
     *
     * @param context
     * @param contentResId
     */
    public static void showErrorToast(Context context, int contentResId) {
        CharSequence text = context.getText(contentResId);
        if (text == null || text == "") {
            return;
        }
        Toast toast = new Toast(context);
        LayoutInflater inflate = LayoutInflater.from(context);
        View vI = inflate.inflate(R.layout.success_toast, null);
        // 设置图标
        ImageView image = (ImageView) vI.findViewById(R.id.toast_popup_icon);
        // Same layout as the success toasts; only this icon marks it as an error.
        image.setImageResource(R.drawable.icon_toast_error);

        // 设置内容
        TextView v = (TextView) vI.findViewById(R.id.toast_popup_text);
        v.setText(text);

        toast.setView(vI);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
     * 显示信息提示
     *
     * @param context
     * @param text
     */
    public static void showInfoToast(Context context, String text) {
        if (text == null || text.length() <= 0) {
            return;
        }
        Toast toast = new Toast(context);
        LayoutInflater inflate = LayoutInflater.from(context);
        View vI = inflate.inflate(R.layout.success_toast, null);
        // 设置图标
        ImageView image = (ImageView) vI.findViewById(R.id.toast_popup_icon);
        // Info toasts carry the ic_flag_on icon; PayResultHandler shows its payment status
        // messages through this method.
        image.setImageResource(R.drawable.ic_flag_on);

        // 设置内容
        TextView v = (TextView) vI.findViewById(R.id.toast_popup_text);
        v.setText(text);

        toast.setView(vI);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
     * 显示自定义的Toast
     *
     * @param context
     */
    public static void showCustomToast(Context context, String text) {
        if (text == null || "".equals(text))
            return;

        // The background is black at alpha 180 of 255, about 70 percent opaque, with a corner
        // radius of 5, which GradientDrawable takes in pixels.
        Toast toast = new Toast(context);
        // 使用GradientDrawable生成圆角矩形
        GradientDrawable background = new GradientDrawable();

        // 设置背景色
        background.setColor(Color.parseColor("#000000"));
        // 透明度
        background.setAlpha(180);
        // 可以设置圆角矩形的圆角半径，可以分别设置每个角落的半径。
        background.setCornerRadius(5);

        // 使用TextView作为Toast显示
        TextView tv = new TextView(context);
        // Size and padding go through BrisaniaHelper scaling, so they follow its screen adaptation
        // rather than plain sp or dp.
        tv.setTextSize(BrisaniaHelper.scaleByScaledDensity(30));
        tv.setTextColor(Color.parseColor("#FFFFFF"));

        // 背景形状
        tv.setBackgroundDrawable(background);
        tv.setText(text);
        // Centers the text inside its own background, apart from where the toast itself sits.
        tv.setGravity(Gravity.CENTER);

        ViewGroup.LayoutParams layoutP = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        tv.setLayoutParams(layoutP);
        // Horizontal padding 20 goes through dipToPx and vertical padding 10 through
        // scaleByDensity; setPadding takes the resulting pixel values.
        tv.setPadding(BrisaniaHelper.dipToPx(20), BrisaniaHelper.scaleByDensity(10),
                BrisaniaHelper.dipToPx(20), BrisaniaHelper.scaleByDensity(10));
        // 设置显示视图
        toast.setView(tv);
        // Anchored at top center and pushed down by 50 dp, converted by the xUtils DensityUtil
        // rather than BrisaniaHelper.
        toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL,
                0,
                DensityUtil.dip2px(50));
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }
}
