/*
 * Shows the user's income transactions as a paged pull-to-refresh list. reloadData resets the
 * paging and requests page 1, and the response and error listeners are built with a reference to
 * this fragment. refreshContent appends the page held in incomePage and switches between the list
 * and the empty text. pageIndex, noMore, incomePage and incomeResponse are package-visible state
 * shared with those listeners.
 */
package com.brisania.fish.fragment;

import android.view.View;
import android.widget.TextView;

import com.brisania.fish.R;
import com.brisania.fish.adapter.IncomeOrPayAdapter;
import com.brisania.fish.entity.IncomeOrPayResponse;
import com.brisania.fish.entity.IncomeOrPayView;
import com.brisania.fish.entity.PageResponse;
import com.brisania.fish.network.RequestManager;
import com.brisania.fish.network.StringRequest;
import com.brisania.fish.util.PrefsUtils;
import com.brisania.fish.view.PtrListView;

import java.util.ArrayList;
import java.util.List;

public class BrisaniaIncomeFragment extends BaseFragment {

    private TextView emptyText;

    PtrListView listView;

    int pageIndex = 1;

    private long userId;

    IncomeOrPayResponse incomeResponse;
    PageResponse<IncomeOrPayView> incomePage;
    List<IncomeOrPayView> incomes;

    private IncomeOrPayAdapter incomeAdapter;

    private int pageSize = 10;
    boolean noMore = false;

    /**
     * This appends and never clears, so repeated calls with the same incomePage add its rows
     * again. The list and the empty text are toggled so that exactly one of them is visible.
     */
    final void refreshContent() {
        if (incomePage != null) {
            incomes.addAll(incomePage.getResult());
            incomeAdapter.notifyDataSetChanged();
        }
        if (incomes != null && incomes.size() != 0) {
            emptyText.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        } else {
            emptyText.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        }
    }

    final void requestIncomeData() {
        // The query uses the same s/uid/p paging as the gift list. At the defaults, page 1 asks
        // for s=10 and p=1.
        String url = String.format("http://www.angler-app.example/api/user/transaction/income?s=%s&uid=%s&p=%s", pageSize, userId, pageIndex);
        StringRequest incomeRequest = new StringRequest(url, new IncomeResponseListener(this), new IncomeErrorListener(this));
        incomeRequest.setTag("getIncomeData");
        RequestManager.add2(incomeRequest);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_incomefragment;
    }

    @Override
    protected void bindViews() {
        listView = (PtrListView) rootView.findViewById(R.id.income_list);
        emptyText = (TextView) rootView.findViewById(R.id.income_empty_text);
    }

    @Override
    protected void initData() {
        userId = PrefsUtils.getLong3(getActivity(), "uid");
        incomes = new ArrayList<>();
        incomeAdapter = new IncomeOrPayAdapter(getActivity(), incomes);
        listView.getLVContent().setAdapter(incomeAdapter);
        reloadData();
    }

    @Override
    protected void bindListeners() {
        listView.setOnRefreshListener(new IncomeRefreshListener(this));
    }

    /**
     * Resets pageIndex to 1 and clears noMore before requesting. The incomes list is not emptied
     * here.
     */
    public void reloadData() {
        pageIndex = 1;
        noMore = false;
        requestIncomeData();
    }

    @Override
    public void onClick(View v) {

    }
}
