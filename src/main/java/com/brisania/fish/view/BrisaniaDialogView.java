/*
 * Builds a white rounded card holding a centered headline with a leading icon, a full-width
 * centered text field, and two buttons pinned left and right below it. The constructor runs the
 * three init steps in a fixed order because each view's RelativeLayout rule points at the id of
 * the view created before it: the field sits below the headline, and both buttons sit below the
 * field. Callers then fill the views through setHeadline, setEditHint, setEditText and setBtnText.
 * Each of these accepts a string resource id, a String or any other CharSequence, and the headline
 * and buttons fall back to built-in labels when given null.
 */
package com.brisania.fish.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brisania.fish.R;
import com.brisania.fish.helper.BrisaniaHelper;

public class BrisaniaDialogView extends RelativeLayout {

    /**
     * Created in the init methods and exposed through the getters.
     */
    TextView headline, leftBtn, rightBtn;

    EditText input;

    /**
     * Never assigned in this class, so they are null during construction and the init methods fall
     * back to the default labels.
     */
    Object headlineText, leftBtnText, rightBtnText;

    /**
     * Also null during construction, so the setEditHint call in initInput changes nothing.
     */
    private Object editHint;

    /**
     * Keeps the field disabled until setEditHint is called with a non-null value.
     */
    private boolean editable = false;

    public BrisaniaDialogView(Context context) {
        super(context);

        // The corner radius and bottom padding are both 20 passed through the helper's density
        // scaling.
        setBackgroundDrawable(BrisaniaHelper.roundedSolidDrawable("#FFFFFF",
                BrisaniaHelper.scaleByDensity(20.0F)));
        setPadding(0, 0, 0, BrisaniaHelper.scaleByDensity(20.0F));

        initHeadline();
        initInput();
        initButtons();
    }

    private void initHeadline() {
        headline = new TextView(getContext());
        // The id comes from the helper's sequence so that the BELOW rules in initInput and
        // initButtons can reference this view.
        headline.setId(BrisaniaHelper.nextSequence());
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // Puts the house drawable to the left of the headline text.
        headline.setCompoundDrawablesWithIntrinsicBounds(getResources()
                .getDrawable(R.drawable.house), null, null, null);
        headline.setCompoundDrawablePadding(BrisaniaHelper.scaleByDensity(10.0F));
        headline.setPadding(BrisaniaHelper.scaleByDensity(10.0F), BrisaniaHelper.scaleByDensity(20.0F),
                BrisaniaHelper.scaleByDensity(10.0F), BrisaniaHelper.scaleByDensity(10.0F));
        addView(headline, lp);

        // Applies the default headline because headlineText is still null here.
        setHeadline(headlineText);
        headline.setGravity(Gravity.CENTER_HORIZONTAL);
        headline.setTextSize(BrisaniaHelper.scaleByScaledDensity(40.0F));
        headline.setTextColor(Color.parseColor("#333333"));
    }

    private void initInput() {
        input = new EditText(getContext());
        input.setTextColor(Color.parseColor("#333333"));
        input.setId(BrisaniaHelper.nextSequence());
        // Starts disabled because editable is false.
        input.setEnabled(editable);
        input.setGravity(Gravity.CENTER);
        input.setPadding(BrisaniaHelper.scaleByDensity(15.0F), BrisaniaHelper.scaleByDensity(15.0F),
                BrisaniaHelper.scaleByDensity(15.0F), BrisaniaHelper.scaleByDensity(15.0F));
        input.setBackgroundColor(getResources().getColor(R.color.main_bg));
        input.setTextSize(BrisaniaHelper.scaleByScaledDensity(40.0F));
        // Has no effect at construction since editHint is null; it only matters when the method is
        // called later with a value.
        setEditHint(editHint);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // Requires headline to exist with its id, which is why initHeadline runs first.
        lp.addRule(RelativeLayout.BELOW, headline.getId());
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        lp.setMargins(BrisaniaHelper.scaleByDensity(20.0F), BrisaniaHelper.scaleByDensity(20.0F),
                BrisaniaHelper.scaleByDensity(20.0F), BrisaniaHelper.scaleByDensity(30.0F));
        addView(input, lp);
    }

    private void initButtons() {

        leftBtn = new TextView(getContext());
        rightBtn = new TextView(getContext());

        leftBtn.setId(BrisaniaHelper.nextSequence());
        rightBtn.setId(BrisaniaHelper.nextSequence());

        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        // Both buttons depend on input's id, so initInput must run before this method.
        lp.addRule(RelativeLayout.BELOW, input.getId());
        lp.setMargins(BrisaniaHelper.scaleByDensity(40.0F), BrisaniaHelper.scaleByDensity(0.0F),
                BrisaniaHelper.scaleByDensity(20.0F), BrisaniaHelper.scaleByDensity(0.0F));
        leftBtn.setGravity(Gravity.CENTER);
        leftBtn.setTextSize(BrisaniaHelper.scaleByScaledDensity(35.0F));
        leftBtn.setBackgroundResource(R.drawable.btn_bg_cancel);
        // The builder receives a normal colour and a second colour, so the label colour changes
        // with the button's state.
        leftBtn.setTextColor(BrisaniaHelper.buildColorStateList("#333333", "#ff5c33"));
        addView(leftBtn, lp);

        LayoutParams lp2 = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lp2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        lp2.addRule(RelativeLayout.BELOW, input.getId());
        lp2.setMargins(BrisaniaHelper.scaleByDensity(20.0F), BrisaniaHelper.scaleByDensity(0.0F),
                BrisaniaHelper.scaleByDensity(40.0F), BrisaniaHelper.scaleByDensity(0.0F));
        rightBtn.setGravity(Gravity.CENTER);
        rightBtn.setTextSize(BrisaniaHelper.scaleByScaledDensity(35.0F));
        rightBtn.setBackgroundResource(R.drawable.btn_bg);
        rightBtn.setTextColor(BrisaniaHelper.buildColorStateList("#333333", "#febb1a"));
        addView(rightBtn, lp2);

        // Both arguments are null at this point, so each button gets its default label.
        setBtnText(leftBtnText, rightBtnText);
    }

    public TextView getHeadline() {
        return headline;
    }

    public EditText getInput() {
        return input;
    }

    public TextView getLeftBtn() {
        return leftBtn;
    }

    public TextView getRightBtn() {
        return rightBtn;
    }

    public String getText() {
        String text = input.getText().toString();
        // Returns the field's current content as a String, and callers get an empty string rather
        // than null.
        return text == null ? "" : text;
    }

    /**
     * For each side, an Integer goes to setText(int) as a string resource id, and a String or
     * other CharSequence is shown as is. Null selects a fixed default label, and any other type
     * leaves that button's text unchanged.
     */
    public void setBtnText(Object left, Object right) {
        if (left != null) {
            if (left instanceof Integer)
                leftBtn.setText((Integer) left);
            if (left instanceof String) {
                leftBtn.setText((String) left);
            } else if (left instanceof CharSequence) {
                leftBtn.setText((CharSequence) left);
            }

        } else {
            leftBtn.setText("好的");
        }

        if (right != null) {
            if (right instanceof Integer)
                rightBtn.setText((Integer) right);
            if (right instanceof String) {
                rightBtn.setText((String) right);
            } else if (right instanceof CharSequence) {
                rightBtn.setText((CharSequence) right);
            }
        } else {
            rightBtn.setText("取消");
        }
    }

    /**
     * The value becomes the field's actual text, not its hint, and the field is enabled so the
     * user can edit it. Null leaves both the text and the enabled state alone.
     */
    public void setEditHint(Object hint) {
        if (hint != null) {
            input.setEnabled(true);
            if (hint instanceof Integer)
                input.setText((Integer) hint);
            if (hint instanceof String) {
                input.setText((String) hint);
            } else if (hint instanceof CharSequence) {
                input.setText((CharSequence) hint);
            }
        }
    }

    /**
     * Shows the value as read-only text by disabling the field; null leaves the field as it was.
     */
    public void setEditText(Object text) {
        if (text != null) {
            input.setEnabled(false);
            if (text instanceof Integer)
                input.setText((Integer) text);
            if (text instanceof String) {
                input.setText((String) text);
            } else if (text instanceof CharSequence) {
                input.setText((CharSequence) text);
            }
        }
    }

    /**
     * Uses the same type handling as setBtnText, with a fixed default headline for null.
     */
    public void setHeadline(Object text) {
        if (text != null) {
            if (text instanceof Integer)
                headline.setText((Integer) text);
            if (text instanceof String) {
                headline.setText((String) text);
            } else if (text instanceof CharSequence) {
                headline.setText((CharSequence) text);
            }
        } else {
            headline.setText("亲，注意哦");
        }
    }
}
