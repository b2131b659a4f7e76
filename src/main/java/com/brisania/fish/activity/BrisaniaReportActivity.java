/*
 * Report screen for a diary entry: shows eight reasons in a list, with a header row and a footer
 * text field for an optional description, and posts the chosen reason to the server. onCreate sets
 * the layout, then runs initViews, initData and bindListeners in that order, because each step
 * uses what the one before it created. Row taps go to ReportItemClickListener. Submit sends the
 * reason at selectedIndex only when canSubmit is true, and otherwise shows a toast.
 */
package com.brisania.fish.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.brisania.fish.R;
import com.brisania.fish.adapter.ReasonListAdapter;
import com.brisania.fish.notify.ToastUtil;
import com.brisania.fish.util.ClickDebouncer;
import com.brisania.fish.util.PrefsUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.http.RequestParams;
import org.xutils.x;

public class BrisaniaReportActivity extends BrisaniaBaseActivity implements
        android.view.View.OnClickListener {
    private TextView backView;
    private TextView subtitleView;
    private TextView submitView;
    private ListView reasonList;
    private View headerView;
    private View footerView;
    private EditText descriptionEdit;

    /**
     * Each row is a map holding the text under "reason" and the code "1" under "selectedCode";
     * ReasonListAdapter draws these maps.
     */
    List<Map<String, String>> reasons;
    ReasonListAdapter reasonAdapter;
    private Map<String, String> reasonItem1;
    private Map<String, String> reasonItem2;
    private Map<String, String> reasonItem3;
    private Map<String, String> reasonItem4;
    private Map<String, String> reasonItem5;
    private Map<String, String> reasonItem6;
    private Map<String, String> reasonItem7;
    private Map<String, String> reasonItem8;

    private long userId;
    private long diaryId;
    Context context;
    /**
     * Index into reasons of the reason to send; it starts at 0, so the first reason is the
     * default.
     */
    int selectedIndex = 0;
    /**
     * Starts false, so submit only shows a toast until this is set.
     */
    boolean canSubmit = false;

    private void initViews() {
        backView = (TextView) findViewById(R.id.include_tv_back);
        subtitleView = (TextView) findViewById(R.id.include_tv_subtitle);
        submitView = (TextView) findViewById(R.id.include_tv_submit);
        reasonList = (ListView) findViewById(R.id.report_reasons_lv_reasons);

        headerView = getLayoutInflater().inflate(R.layout.list_item_report_header,
                null);
        footerView = getLayoutInflater().inflate(R.layout.list_item_edit_text,
                null);
        // The description field lives in the footer row, below the reasons.
        descriptionEdit = (EditText) footerView.findViewById(R.id.content);
        reasonList.addHeaderView(headerView);
        reasonList.addFooterView(footerView);
    }

    /**
     * The reporter id comes from preferences and the diary id from the "did" extra, which is 0
     * when absent. The eight rows are added in a fixed order, and selectedIndex points into that
     * order.
     */
    private void initData() {
        context = this;
        subtitleView.setText("");
        submitView.setText("");
        userId = PrefsUtils.getLong2(this, "uid", 0L);
        diaryId = getIntent().getLongExtra("did", 0);

        reasons = new ArrayList<Map<String, String>>();
        reasonItem1 = new HashMap<String, String>();
        reasonItem1.put("reason", "");
        reasonItem1.put("selectedCode", "1");
        reasons.add(reasonItem1);
        reasonItem2 = new HashMap<String, String>();
        reasonItem2.put("reason", "");
        reasonItem2.put("selectedCode", "1");
        reasons.add(reasonItem2);
        reasonItem3 = new HashMap<String, String>();
        reasonItem3.put("reason", "");
        reasonItem3.put("selectedCode", "1");
        reasons.add(reasonItem3);
        reasonItem4 = new HashMap<String, String>();
        reasonItem4.put("reason", "");
        reasonItem4.put("selectedCode", "1");
        reasons.add(reasonItem4);
        reasonItem5 = new HashMap<String, String>();
        reasonItem5.put("reason", "");
        reasonItem5.put("selectedCode", "1");
        reasons.add(reasonItem5);
        reasonItem6 = new HashMap<String, String>();
        reasonItem6.put("reason", "");
        reasonItem6.put("selectedCode", "1");
        reasons.add(reasonItem6);
        reasonItem7 = new HashMap<String, String>();
        reasonItem7.put("reason", "");
        reasonItem7.put("selectedCode", "1");
        reasons.add(reasonItem7);
        reasonItem8 = new HashMap<String, String>();
        reasonItem8.put("reason", "其他(收集隐私等)");
        reasonItem8.put("selectedCode", "1");
        reasons.add(reasonItem8);
        reasonAdapter = new ReasonListAdapter(this, reasons);
        reasonList.setAdapter(reasonAdapter);
    }

    private void bindListeners() {
        backView.setOnClickListener(this);
        submitView.setOnClickListener(this);
        headerView.setOnClickListener(null);
        footerView.setOnClickListener(null);
        reasonList.setOnItemClickListener(new ReportItemClickListener(this));

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brisania_report);
        initViews();
        initData();
        bindListeners();
    }

    @Override
    public void onClick(View v) {
        // Rapid repeated taps are ignored.
        if (ClickDebouncer.isRapidClick()){
            return;
        }
        switch (v.getId()) {
            case R.id.include_tv_back:
                finish();
                break;
            case R.id.include_tv_submit:
                if (canSubmit) {
                    submitReport();
                } else {
                    ToastUtil.showInfoToast(context, "");
                }
                break;

            default:
                break;
        }

    }

    /**
     * Posts the diary id, the reason text, the reporter id and, only when it is non-empty, the
     * description as form fields. The user-centre code headers are read from preferences, and the
     * reply goes to ReportCallback.
     */
    private void submitReport() {
        RequestParams params = new RequestParams("http://www.angler.example/api/report/save");
        params.addBodyParameter("diary.id", diaryId + "");
        params.addBodyParameter("reason", reasons.get(selectedIndex)
                .get("reason"));
        if (!descriptionEdit.getText().toString().isEmpty()) {
            params.addBodyParameter("description", descriptionEdit.getText()
                    .toString());
        }
        params.addBodyParameter("createdBy", userId + "");
        params.addHeader("Ucenter-Authorization", "");
        params.addHeader("Ucenter-Code",
                PrefsUtils.getString3(getApplicationContext(), "Access_code"));
        params.addHeader("Ucenter-VerifyCode",
                PrefsUtils.getString3(getApplicationContext(), "Access"));
        x.http().post(params, new ReportCallback(this));
    }
}
