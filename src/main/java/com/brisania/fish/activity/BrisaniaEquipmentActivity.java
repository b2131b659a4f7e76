/*
 * Shows a titled screen listing four fixed equipment entries through EquipmentAdapter, with a back
 * control that closes it. onCreate inflates the layout and then calls findViews, initData and
 * setListeners in that order, because the later two use the views the first one finds.
 */
package com.brisania.fish.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.brisania.fish.R;
import com.brisania.fish.adapter.EquipmentAdapter;
import com.brisania.fish.entity.EquipmentEntity;
import com.brisania.fish.util.ClickDebouncer;

import java.util.ArrayList;

public class BrisaniaEquipmentActivity extends BrisaniaBaseActivity implements
		View.OnClickListener {
	private EquipmentAdapter equipmentAdapter;
	private ArrayList<EquipmentEntity> equipments;
	private ListView equipmentList;
	private TextView backButton;
	private TextView titleText;
	private TextView drawableButton;

	private void findViews() {
		titleText = (TextView) this.findViewById(R.id.title_name);
		backButton = (TextView) this.findViewById(R.id.title_bar_left_menu);
		drawableButton = (TextView) this
				.findViewById(R.id.title_bar_left_button);
		equipmentList = (ListView) findViewById(R.id.equipment_list);
	}

	private void initData() {
		titleText.setText("装备");
		Drawable d = getResources().getDrawable(R.drawable.cm_back_arrow);
		// Puts the back-arrow icon on the right side of the title-bar button; the other three
		// sides get no drawable.
		drawableButton.setCompoundDrawablesWithIntrinsicBounds(null, null, d,
				null);
		equipments = new ArrayList<EquipmentEntity>();
		equipments.add(new EquipmentEntity("示例牌鱼竿", "示例钓具有限公司", true));
		equipments.add(new EquipmentEntity("示例牌寒光鲤", "示例钓具有限公司", false));
		equipments.add(new EquipmentEntity("保罗鱼漂", "xxxxx厂商", true));
		equipments.add(new EquipmentEntity("智能鱼探", "xxxxx厂商", false));
		// imageLoader is not declared in this class and is inherited; the adapter receives the
		// same list object filled just above.
		equipmentAdapter = new EquipmentAdapter(this, equipments, imageLoader);
		equipmentList.setAdapter(equipmentAdapter);
	}

	private void setListeners() {
		// Only the back menu gets a listener, so the arrow button does nothing when tapped.
		backButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Clicks that ClickDebouncer reports as too quick are dropped before the view id is
		// checked.
		if (ClickDebouncer.isRapidClick()) {
			return;
		}
		switch (v.getId()) {
		case R.id.title_bar_left_menu:
			finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.brisania_equipment_info);
		findViews();
		initData();
		setListeners();

	}
}
