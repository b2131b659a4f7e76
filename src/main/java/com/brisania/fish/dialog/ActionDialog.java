/*
 * Builds a bottom-anchored action sheet from the dialog_action layout and routes its clicks to
 * callbacks. createDialog must be called first: it inflates the views, creates and configures the
 * Dialog window, binds this object to all nine clickable views, and returns the Dialog. The four
 * option views call the MenuListener. The cancel, third, fourth and choice views call their
 * listeners only once those are set. The set* methods and updateChoice touch views that exist only
 * after createDialog. Rapid repeat clicks are dropped, and no click handled here dismisses the
 * dialog.
 */
package com.brisania.fish.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.brisania.fish.R;
import com.brisania.fish.util.ClickDebouncer;

public class ActionDialog implements View.OnClickListener {

    private Context context;
    private View contentView;
    private Dialog dialog;
    private MenuListener menuListener;
    private CancelListener2 cancelListener;
    private FirstActionListener thirdListener;
    private SecondActionListener fourthListener;
    private ChoiceListener choiceListener;

    private TextView firstChoiceView;
    private TextView secondChoiceView;
    private TextView thirdActionView;
    private TextView fourthActionView;
    private TextView optionOne;
    private TextView optionTwo;
    private TextView optionFour;
    private TextView optionThree;
    private TextView cancelView;

    /**
     * The order matters: initViews creates the views and Dialog, configureWindow needs both, and
     * bindClickListeners needs the views. Calling it again builds a fresh view tree and Dialog.
     */
    public Dialog createDialog(Context context, MenuListener menuListener) {
        this.context = context;
        this.menuListener = menuListener;
        initViews();
        configureWindow();
        bindClickListeners();
        return dialog;
    }

    /**
     * Each setter makes its view visible and stores the callback. None may run before
     * createDialog, because the views are still null until then.
     */
    public void setCancelListener(CancelListener2 pl) {
        cancelView.setVisibility(View.VISIBLE);
        cancelListener = pl;
    }

    /**
     * The visible pair is set before the listener is stored. true shows only secondChoiceView,
     * false shows only firstChoiceView.
     */
    public void setChoiceListener(ChoiceListener cl, boolean isFirstChosen) {
        updateChoice(isFirstChosen);
        choiceListener = cl;
    }

    public void setThirdListener(FirstActionListener pl) {
        thirdActionView.setVisibility(View.VISIBLE);
        thirdListener = pl;
    }

    public void setFourthListener(SecondActionListener pl) {
        fourthActionView.setVisibility(View.VISIBLE);
        fourthListener = pl;
    }

    private void initViews() {
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_action, null);
        optionOne = (TextView) contentView.findViewById(R.id.option_one);
        optionTwo = (TextView) contentView.findViewById(R.id.option_two);
        optionThree = (TextView) contentView.findViewById(R.id.option_three);
        optionFour = (TextView) contentView.findViewById(R.id.option_four);
        thirdActionView = (TextView) contentView.findViewById(R.id.third);
        firstChoiceView = (TextView) contentView.findViewById(R.id.first_choice);
        secondChoiceView = (TextView) contentView.findViewById(R.id.second_choice);
        fourthActionView = (TextView) contentView.findViewById(R.id.fourth);
        cancelView = (TextView) contentView.findViewById(R.id.cancel);
        // The Dialog is created here, so configureWindow must run after initViews.
        dialog = new Dialog(context, R.style.ActionDialog);
    }

    /**
     * The window spans the full width, wraps its height, sits at the bottom, dims behind at 0.2,
     * and closes on an outside touch. onWindowAttributesChanged applies the edited attributes.
     */
    private void configureWindow() {
        Window win = dialog.getWindow();
        win.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.dimAmount = 0.2f;
        lp.gravity = Gravity.BOTTOM;
        dialog.onWindowAttributesChanged(lp);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(contentView);
    }

    private void bindClickListeners() {
        optionOne.setOnClickListener(this);
        optionTwo.setOnClickListener(this);
        optionFour.setOnClickListener(this);
        optionThree.setOnClickListener(this);
        fourthActionView.setOnClickListener(this);
        firstChoiceView.setOnClickListener(this);
        secondChoiceView.setOnClickListener(this);
        thirdActionView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
    }

    /**
     * Public so a caller can flip the visible choice later; exactly one of the two views stays
     * visible.
     */
    public void updateChoice(boolean value) {
        if (value) {
            secondChoiceView.setVisibility(View.VISIBLE);
            firstChoiceView.setVisibility(View.GONE);
        } else {
            secondChoiceView.setVisibility(View.GONE);
            firstChoiceView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // Taps that ClickDebouncer flags as too quick are ignored for every view in the sheet.
        if (ClickDebouncer.isRapidClick()) return;

        switch (v.getId()) {
            case R.id.cancel:
                // Optional callbacks are null until their setter runs, so each is checked; the
                // MenuListener is not checked, since createDialog always receives it.
                if (cancelListener != null) {
                    cancelListener.onCancel();
                }
                break;
            case R.id.option_one:
                menuListener.onOption2();
                break;
            case R.id.option_two:
                menuListener.onOption1();
                break;
            case R.id.option_three:
                menuListener.onOption3();
                break;
            case R.id.option_four:
                menuListener.onOption4();
                break;
            case R.id.fourth:
                if (fourthListener != null) {
                    fourthListener.onAction();
                }
                break;
            case R.id.first_choice:
                if (choiceListener != null) {
                    choiceListener.onFirstChoice();
                }
                break;
            case R.id.second_choice:
                if (choiceListener != null) {
                    choiceListener.onSecondChoice();
                }
                break;
            case R.id.third:
                if (thirdListener != null) {
                    thirdListener.onAction();
                }
                break;
            default:
                break;
        }
    }
}
