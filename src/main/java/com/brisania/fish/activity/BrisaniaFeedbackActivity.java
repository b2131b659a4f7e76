/*
 * Collects free-text feedback and an optional contact, validates them and posts them as a JSON
 * FeedBackEntity. onCreate binds the views, fills the title bar and reads the stored user id, then
 * wires the clicks. The title-bar right button triggers checkAndSubmit, which calls submitFeedback
 * only when the input passes. The response and error listeners receive this activity and handle
 * the reply.
 */
package com.brisania.fish.activity;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brisania.fish.R;
import com.brisania.fish.entity.FeedBackEntity;
import com.brisania.fish.helper.BrisaniaHelper;
import com.brisania.fish.network.JsonRequest;
import com.brisania.fish.network.RequestManager;
import com.brisania.fish.notify.ToastUtil;
import com.brisania.fish.util.ClickDebouncer;
import com.brisania.fish.util.PrefsUtils;

public class BrisaniaFeedbackActivity extends BrisaniaBaseActivity implements
        View.OnClickListener {
    private EditText contentEdit;
    private EditText contactEdit;
    private TextView backButton;
    private TextView titleText;
    private TextView submitButton;
    private Context context;
    /**
     * Read once in initData from the "uid" preference with 0 as the default, and sent as text as
     * the feedback author.
     */
    private Long userId;

    private void findViews() {
        backButton = (TextView) this.findViewById(R.id.title_bar_left_menu);
        titleText = (TextView) this.findViewById(R.id.title_name);
        submitButton = (TextView) this.findViewById(R.id.title_bar_left_button);
        contactEdit = (EditText) this.findViewById(R.id.feedback_contact);
        contentEdit = (EditText) this.findViewById(R.id.feedback_content);
    }

    private void submitFeedback(String feedbackContent, String contactInfo) {
        // The loading dialog opens before the request is built and queued, so progress is visible
        // while the request is pending.
        showLoadingProgressDialog();
        FeedBackEntity feedback = new FeedBackEntity();
        feedback.setContent(feedbackContent);
        feedback.setCreatedBy("" + userId);
        feedback.setContact(contactInfo);
        // Device label joins brand, model and release: brand "X", model "Y" and release "9" give
        // "X-Y_android9".
        feedback.setOs(Build.BRAND + "-" + Build.MODEL + "_" + "android"
                + Build.VERSION.RELEASE);
        feedback.setVersion("" + BrisaniaHelper.getVersionName(this));
        JsonRequest feedbackRequest = new JsonRequest("http://www.angler-app.example/api/feedback/save", feedback,
                new FeedbackResponseListener(this),
                new FeedbackErrorListener(this));
        feedbackRequest.setTag("launchFeedBack");
        RequestManager.add2(feedbackRequest);

    }

    /**
     * 初始化创建活动
     */
    private void initData() {
        context = this;
        titleText.setText("意见反馈");
        // The shared title-bar button is made visible and relabelled so that it acts as the submit
        // control on this screen.
        submitButton.setVisibility(View.VISIBLE);
        submitButton.setText("提交");
        userId = PrefsUtils.getLong2(this, "uid", 0L);
    }

    /**
     * 设置监听器
     */
    private void setListeners() {
        submitButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
    }

    /**
     * 检测提交的数据是否有效
     */
    private void checkAndSubmit() {
        String feedbackContent = contentEdit.getText().toString().trim();
        String contactInfo = contactEdit.getText().toString().trim();
        if (feedbackContent.equals("")) {
            ToastUtil.showInfoToast(context, "内容不能为空！");
        } else {
            if (!contactInfo.equals("")) {
                if (!BrisaniaHelper.matchesFormat(contactInfo)) {
                    ToastUtil.showInfoToast(context, "请输入正确的联系方式");
                } else {
                    submitFeedback(feedbackContent, contactInfo);
                }
            } else {
                submitFeedback(feedbackContent, contactInfo);
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (ClickDebouncer.isRapidClick()) {
            return;
        }
        switch (view.getId()) {
            // Same id as the relabelled submit button bound in findViews.
            case R.id.title_bar_left_button:
                checkAndSubmit();
                break;
            case R.id.title_bar_left_menu:
                finish();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.brisania_feedback_view);
        findViews();
        initData();
        setListeners();
    }
}
