/*
 * Shows a single-choice list built from a string list passed in the intent, marking the previously
 * chosen index. initData reads the title, position and options, and finishes at once with a toast
 * if the options are missing or empty. Otherwise it wraps each option in a ChoiceEntity flagged
 * selected when its index equals the position. Item clicks go to ChoiceItemClickListener, built
 * with this activity.
 */
package com.brisania.fish.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.brisania.fish.R;
import com.brisania.fish.adapter.ChoiceAdapter;
import com.brisania.fish.entity.ChoiceEntity;
import com.brisania.fish.notify.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.util.DensityUtil;

public class ChoiceActivity extends BaseActivity {

    /**
     * 返回键
     */
    private TextView backButton;

    /**
     * 标题
     */
    private TextView titleView;

    /**
     * 功能键
     */
    private TextView rightButton;

    /**
     * 选项列表
     */
    private ListView listView;

    /**
     * 空提示
     */
    private TextView emptyView;

    /**
     * 头部
     */
    private View headerView;

    /**
     * 选择列表
     */
    private List<ChoiceEntity> choices;

    /**
     * 选择数据
     */
    private ArrayList<String> options;

    /**
     * 选择适配器
     */
    private ChoiceAdapter choiceAdapter;

    /**
     * 选择的位置
     */
    private int selectedPosition;

    /**
     * Shows the hint text only when choices is empty; otherwise it is hidden.
     */
    private void showEmptyHint(String emptyString) {
        emptyView.setText(emptyString);
        if (choices.size() > 0) {
            emptyView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choice;
    }

    @Override
    protected void initViews() {
        backButton = (TextView) findViewById(R.id.back_button);
        titleView = (TextView) findViewById(R.id.title_text);
        rightButton = (TextView) findViewById(R.id.right_function);
        listView = (ListView) findViewById(R.id.choice_list);
        headerView = LayoutInflater.from(context).inflate(R.layout.view_empty_header, null);
        emptyView = (TextView) headerView.findViewById(R.id.empty_view);
    }

    @Override
    protected void initData() {
        titleView.setText(getIntent().getStringExtra("title"));
        // With no extra, index 0 is marked. A position outside the list marks no row at all.
        selectedPosition = getIntent().getIntExtra("position", 0);
        options = (ArrayList<String>) getIntent().getSerializableExtra("datas");

        // The return after finish stops the rest of initData from running on null options;
        // bindListeners still runs afterwards in onCreate.
        if (options == null || options.size() <= 0) {
            ToastUtil.showInfoToast(context, "服务器繁忙，请稍后再试");
            finish();
            return;
        }

        choices = new ArrayList<ChoiceEntity>();
        for (int i = 0; i < options.size(); i++) {
            // Exactly one entity is selected when position is in range. With three options and
            // position 1, the flags are false, true, false.
            boolean isSelected = i == selectedPosition;
            choices.add(new ChoiceEntity(options.get(i), isSelected));
        }
        choiceAdapter = new ChoiceAdapter(context, choices);
        // The header height is half the screen minus 48dp, so the hint sits roughly mid-screen
        // when shown.
        emptyView.getLayoutParams().height = (DensityUtil.getScreenHeight() - DensityUtil.dip2px(48)) / 2;
        listView.addHeaderView(headerView);
        listView.setAdapter(choiceAdapter);
        // choices is non-empty by this point, so this call hides the hint while keeping its text
        // set.
        showEmptyHint("服务器繁忙");
    }

    @Override
    protected void bindListeners() {
        backButton.setOnClickListener(this);
        listView.setOnItemClickListener(new ChoiceItemClickListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_button:
                finish();
                break;
            default:
                break;
        }
    }
}
