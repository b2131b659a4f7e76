/*
 * Builds a white rounded card with a grey header, a multi-line text field that has a delete icon,
 * and confirm and cancel buttons below the field on the right and left. The constructor creates
 * the field and both buttons and assigns their ids before calling the init methods. This is needed
 * because initButtons places the buttons below the field's id, while the field itself is only
 * added to the layout last, below the header. Callers attach behaviour through the getters and
 * read the typed text with getText.
 */
package com.brisania.fish.view;

import android.content.Context;
import android.graphics.Color;
import android.text.InputType;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brisania.fish.R;
import com.brisania.fish.helper.BrisaniaHelper;
import com.brisania.fish.widget.DelEditText;

public class InputAlertView extends RelativeLayout {

    /**
     * Used to build views in the init methods; it is the same context passed to super.
     */
    private Context context;

    TextView headline;

    DelEditText input;

    Button cancelBtn, okBtn;

    /**
     * Assigned once when the class is loaded, so every instance's cancel button has the same id.
     */
    private static final int btnId = BrisaniaHelper.nextSequence();

    public InputAlertView(Context context) {
        super(context);
        this.context = context;
        setBackgroundDrawable(BrisaniaHelper.roundedSolidDrawable("#FFFFFF",
                BrisaniaHelper.scaleByDensity(10.0F)));
        setPadding(0, 0, 0, BrisaniaHelper.scaleByDensity(20.0F));

        // DelEditText is given the gray delete drawable and null as its third argument.
        input = new DelEditText(getContext(),
                R.drawable.delete_gray, null);
        input.setId(BrisaniaHelper.nextSequence());
        // Multi-line text input, with content aligned to the top left and at least two lines tall.
        input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        input.setGravity(Gravity.TOP | Gravity.LEFT);
        input.setPadding(BrisaniaHelper.scaleByDensity(15.0F), BrisaniaHelper.scaleByDensity(15.0F),
                BrisaniaHelper.scaleByDensity(15.0F), BrisaniaHelper.scaleByDensity(15.0F));
        input.setBackgroundColor(getResources().getColor(R.color.main_bg));
        input.setMinLines(2);

        okBtn = new Button(context);
        okBtn.setId(BrisaniaHelper.nextSequence());
        cancelBtn = new Button(context);
        cancelBtn.setId(btnId);

        // The order matters: the headline comes first because initInput refers to its id, and the
        // field must already have its id when initButtons runs.
        initHeadline();
        initButtons();
        initInput();

    }

    private void initHeadline() {
        headline = new TextView(context);
        headline.setId(BrisaniaHelper.nextSequence());
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // Light grey background built by the helper from corner values 10, 10, 0 and 0, passed
        // unscaled, unlike the card's density-scaled radius.
        headline.setBackgroundDrawable(BrisaniaHelper.roundRectDrawable("#ececec",
                10.0F, 10.0F, 0.0F, 0.0F));
        headline.setPadding(BrisaniaHelper.scaleByDensity(10.0F),
                BrisaniaHelper.scaleByDensity(30.0F), BrisaniaHelper.scaleByDensity(10.0F),
                BrisaniaHelper.scaleByDensity(30.0F));
        addView(headline, lp);

        // The header text is fixed here; change it through getHeadline.
        headline.setText("发送验证");
        headline.setGravity(Gravity.CENTER_HORIZONTAL);
        headline.setTextSize(BrisaniaHelper.scaleByScaledDensity(24.0F));
        headline.setTextColor(Color.parseColor("#a7a7a7"));
    }

    private void initInput() {
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.BELOW, headline.getId());
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        lp.setMargins(BrisaniaHelper.scaleByDensity(20.0F), BrisaniaHelper.scaleByDensity(20.0F),
                BrisaniaHelper.scaleByDensity(20.0F), BrisaniaHelper.scaleByDensity(20.0F));
        addView(input, lp);
    }

    private void initButtons() {
        LayoutParams lp2 = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lp2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        // Both buttons are aligned below the field and pinned to opposite parent edges, with
        // margins of 40 scaled units on the outer side and 20 on the inner side.
        lp2.addRule(RelativeLayout.BELOW, input.getId());
        lp2.setMargins(BrisaniaHelper.scaleByDensity(20.0F), BrisaniaHelper.scaleByDensity(0.0F),
                BrisaniaHelper.scaleByDensity(40.0F), BrisaniaHelper.scaleByDensity(0.0F));
        okBtn.setText("确认");
        okBtn.setPadding(BrisaniaHelper.scaleByDensity(30.0F), BrisaniaHelper.scaleByDensity(10.0F),
                BrisaniaHelper.scaleByDensity(30.0F), BrisaniaHelper.scaleByDensity(10.0F));
        okBtn.setBackgroundResource(R.drawable.btn_bg);
        okBtn.setTextSize(BrisaniaHelper.scaleByScaledDensity(25.0F));
        okBtn.setTextColor(Color.parseColor("#ffb414"));
        addView(okBtn, lp2);

        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        lp.addRule(RelativeLayout.BELOW, input.getId());
        lp.setMargins(BrisaniaHelper.scaleByDensity(40.0F), BrisaniaHelper.scaleByDensity(0.0F),
                BrisaniaHelper.scaleByDensity(20.0F), BrisaniaHelper.scaleByDensity(0.0F));
        cancelBtn.setLayoutParams(lp);
        cancelBtn.setPadding(BrisaniaHelper.scaleByDensity(30.0F), BrisaniaHelper.scaleByDensity(10.0F),
                BrisaniaHelper.scaleByDensity(30.0F), BrisaniaHelper.scaleByDensity(10.0F));
        // Unlike the confirm button's literal label, this one comes from a string resource.
        cancelBtn.setText(R.string.cancel);
        cancelBtn.setTextSize(BrisaniaHelper.scaleByScaledDensity(25.0F));
        cancelBtn.setTextColor(Color.parseColor("#f86639"));
        cancelBtn.setBackgroundResource(R.drawable.btn_bg_cancel);
        addView(cancelBtn, lp);
    }

    public Button getCancelBtn() {
        return cancelBtn;
    }

    public TextView getHeadline() {
        return headline;
    }

    public EditText getInput() {
        return input;
    }

    public Button getOkBtn() {
        return okBtn;
    }

    public String getText() {
        String text = input.getText().toString();
        // Returns the current text as a String; callers never receive null.
        return text == null ? "" : text;
    }

}
