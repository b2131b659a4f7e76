/*
 * Position search screen: a grid of fishing points in the list header and a result list below it,
 * with a text view shown when the list has no rows. initData builds both adapters on empty lists
 * and then fills them with the same six entries, all with one fixed name. The only bound listener
 * is the cancel button, which closes the screen.
 */
package com.brisania.fish.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.brisania.fish.R;
import com.brisania.fish.adapter.FishPointAdapter3;
import com.brisania.fish.adapter.FishPointAdapter4;
import com.brisania.fish.entity.FishPointEntity;
import com.brisania.fish.util.ClickDebouncer;
import com.brisania.fish.view.GridViewCanNotScroll;

import java.util.ArrayList;
import java.util.List;

public class BrisaniaSearchPositionActivity extends BrisaniaBaseActivity implements
        View.OnClickListener {
    private EditText searchEdit;
    private TextView cancelView;
    private ListView resultList;
    private TextView emptyView;
    private GridViewCanNotScroll gridView;

    private List<FishPointEntity> gridPositions;
    private FishPointAdapter4 gridAdapter;
    private List<FishPointEntity> listPositions;
    private FishPointAdapter3 listAdapter;

    /**
     * The grid is in an inflated header row; setEmptyView shows emptyView while the list adapter
     * has no rows.
     */
    private void initViews() {
        searchEdit = (EditText) findViewById(R.id.include_et_search);
        cancelView = (TextView) findViewById(R.id.activity_brisania_search_position_tv_cancel);
        resultList = (ListView) findViewById(R.id.activity_brisania_search_position_lv_result);
        emptyView = (TextView) findViewById(R.id.activity_brisania_search_position_tv_empty);

        View header = getLayoutInflater().inflate(
                R.layout.list_item_horizontal_grid, null);
        gridView = (GridViewCanNotScroll) header
                .findViewById(R.id.list_item_horizontal_grid_hgv_fishpiont);

        resultList.setEmptyView(emptyView);
        resultList.addHeaderView(header);
    }

    /**
     * Each adapter is built on its list before the list is filled, so notifyDataSetChanged is
     * enough to show the entries.
     */
    private void initData() {
        gridPositions = new ArrayList<FishPointEntity>();
        gridAdapter = new FishPointAdapter4(this, gridPositions);
        gridView.setAdapter(gridAdapter);

        listPositions = new ArrayList<FishPointEntity>();
        listAdapter = new FishPointAdapter3(this, listPositions);
        resultList.setAdapter(listAdapter);

        addDummyPositions();
    }

    /**
     * Each of the six entities is added to both lists, so the grid and the list hold the same
     * objects and a change to one entry appears in both views.
     */
    private void addDummyPositions() {
        FishPointEntity entity = null;
        for (int i = 0; i < 6; i++) {
            entity = new FishPointEntity();
            entity.setName("成华东方钓场");
            gridPositions.add(entity);
            listPositions.add(entity);
        }
        gridAdapter.notifyDataSetChanged();
        listAdapter.notifyDataSetChanged();
    }

    private void bindListeners() {
        cancelView.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_position);
        initViews();
        initData();
        bindListeners();
    }

    @Override
    public void onClick(View v) {
        // Rapid repeated taps are ignored, and only the cancel view is handled.
        if (ClickDebouncer.isRapidClick()){
            return;
        }
        switch (v.getId()) {
            case R.id.activity_brisania_search_position_tv_cancel:
                finish();
                break;

            default:
                break;
        }
    }

}
