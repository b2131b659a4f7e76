/*
 * Binds OrderEntity items to rows of R.layout.listitem_order, showing a cover, name, status text
 * and colour, unit price, quantity, total, a logistics area and an action area. getView stores the
 * order being bound in currentOrder and the row's views in holder. updateLogisticsInfo reads both
 * fields, so it only applies to the right row when called straight after getView sets them. The
 * history action decides which areas are visible and which status is shown. A tap on a row's
 * cancel button goes through CancelOrderClickListener to initPopupWindow.
 */
package com.brisania.fish.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brisania.fish.BrisaniaApplication;
import com.brisania.fish.R;
import com.brisania.fish.activity.BrisaniaOrderActivity;
import com.brisania.fish.entity.OrderEntity;
import com.makeramen.roundedimageview.RoundedImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class OrderListAdapter extends BaseAdapter {
	/**
	 * Package-visible so CancelOrderClickListener can look up the order by position when it is
	 * clicked.
	 */
	List<OrderEntity> orders;
	private Context context;
	private ImageLoader imageLoader;
	private BrisaniaOrderActivity activity;
	private OrderViewHolder holder;

	/**
	 * The order most recently bound by getView; updateLogisticsInfo reads it here instead of
	 * taking it as a parameter.
	 */
	private OrderEntity currentOrder;
	private View popupView;
	/**
	 * Package-visible so DismissPopupClickListener can call dismiss on it.
	 */
	PopupWindow popupWindow;
	private RelativeLayout popupContainer;
	private TextView popupFirstView;
	private TextView popupSecondView;
	private TextView popupThirdView;
	

	public OrderListAdapter(Context context, List<OrderEntity> orders, ImageLoader imageLoader) {
		this.context = context;
		this.orders = orders;
		this.imageLoader = imageLoader;
		// The context must be a BrisaniaOrderActivity; any other context throws ClassCastException
		// here.
		activity = (BrisaniaOrderActivity) context;
	}

	/**
	 * Shows the logistics views only when the goods type is exactly "goods" and fills in the
	 * company and tracking number, using 暂无 for nulls. E.g. "goods" with a null tranNo shows
	 * "物流单号：暂无". Any other non-null type hides both views, and a null type leaves them as getView
	 * set them.
	 */
	public void updateLogisticsInfo() {
		if (currentOrder.getGoodsType() != null) {
			if (!currentOrder.getGoodsType().equals("goods")) {
				holder.logisticsIconView.setVisibility(View.GONE);
				holder.logisticsLayout.setVisibility(View.GONE);
			} else {
				holder.logisticsIconView.setVisibility(View.VISIBLE);
				holder.logisticsLayout.setVisibility(View.VISIBLE);
				if (currentOrder.getTranCompany() != null) {
					holder.logisticsCompanyView.setText("物流公司：" + currentOrder.getTranCompany());
				} else {
					holder.logisticsCompanyView.setText("物流公司：暂无");
				}
				if (currentOrder.getTranNo() != null) {
					holder.logisticsNumberView.setText("物流单号：" + currentOrder.getTranNo());
				} else {
					holder.logisticsNumberView.setText("物流单号：暂无");
				}

			}
		}
	}

	
	/**
	 * Inflates R.layout.popupwindow_order_detail and caches its container and three text views in
	 * fields, replacing the ones from any earlier call. It then wires the container to
	 * DismissPopupClickListener.
	 */
	public void initPopupWindow(int position, final long id) {

			popupView = LayoutInflater.from(context).inflate(R.layout.popupwindow_order_detail, null);
			popupContainer = (RelativeLayout) popupView.findViewById(R.id.popupWinRelativeLayout);
			popupFirstView = (TextView) popupView.findViewById(R.id.firstText);
			popupSecondView = (TextView) popupView.findViewById(R.id.secondText);
			popupThirdView = (TextView) popupView.findViewById(R.id.thirdText);
			popupContainer.setOnClickListener(new DismissPopupClickListener(this));
		
	}
	
	

	public void setOrders(List<OrderEntity> orders) {
		// A null list is ignored and the current orders stay. Otherwise the list reference is
		// swapped and the view is refreshed through notifyDataSetChanged.
		if (orders != null) {
			this.orders = orders;
			notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		return orders.size();
	}

	@Override
	public Object getItem(int position) {
		return orders.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// holder is reset, then taken from a new instance or from the recycled row's tag, so it
		// matches convertView before the switch runs.
		holder = null;
		if (convertView == null) {
			holder = new OrderViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.listitem_order, null);
			holder.coverView = (RoundedImageView) convertView.findViewById(R.id.avatarImage);
			holder.titleView = (TextView) convertView.findViewById(R.id.nameText);
			holder.statusView = (TextView) convertView.findViewById(R.id.statusText);
			holder.priceView = (TextView) convertView.findViewById(R.id.priceText);
			holder.quantityView = (TextView) convertView.findViewById(R.id.quantulyText);
			holder.totalView = (TextView) convertView.findViewById(R.id.totalText);

			holder.logisticsIconView = (ImageView) convertView.findViewById(R.id.logisticLayout);
			holder.logisticsLayout = (LinearLayout) convertView.findViewById(R.id.logisticLayout2);
			holder.logisticsCompanyView = (TextView) convertView.findViewById(R.id.companyText);
			holder.logisticsNumberView = (TextView) convertView.findViewById(R.id.numberText);

			holder.actionLayout = (RelativeLayout) convertView.findViewById(R.id.actionLayout);
			holder.detailButton = (TextView) convertView.findViewById(R.id.orderDetailButton);
			holder.cancelButton = (TextView) convertView.findViewById(R.id.orderCancelButton);
			convertView.setTag(holder);
		} else {
			holder = (OrderViewHolder) convertView.getTag();
		}

		// This must be set before the switch, because updateLogisticsInfo reads currentOrder and
		// not an argument.
		currentOrder = orders.get(position);

		imageLoader.displayImage(currentOrder.getGoodsCoverImgUrl() + "/100x100", holder.coverView, BrisaniaApplication.getThumbOptions());
		holder.titleView.setText("【" + currentOrder.getGoodsName() + "】");

		// A switch on a String compares with equals, so a null history action throws
		// NullPointerException. An unmatched action changes neither the areas nor the status.
		// "ordered" shows the action area and the logistics icon but hides the logistics details.
		// "paid", "sent" and "finished" hide the actions and let updateLogisticsInfo adjust the
		// logistics by goods type. Only "finished" uses order_status_sear_color.
		switch (currentOrder.getHistoryAction()) {
		case "ordered":
			holder.logisticsIconView.setVisibility(View.VISIBLE);
			holder.logisticsLayout.setVisibility(View.GONE);
			holder.actionLayout.setVisibility(View.VISIBLE);
			holder.statusView.setText("待付款");
			holder.statusView.setTextColor(context.getResources().getColor(R.color.order_status_text_color));
			break;
		case "paid":
			holder.logisticsIconView.setVisibility(View.VISIBLE);
			holder.logisticsLayout.setVisibility(View.VISIBLE);
			holder.actionLayout.setVisibility(View.GONE);
			holder.statusView.setText("待发货");
			holder.statusView.setTextColor(context.getResources().getColor(R.color.order_status_text_color));
			updateLogisticsInfo();
			break;
		case "sent":
			holder.logisticsIconView.setVisibility(View.VISIBLE);
			holder.logisticsLayout.setVisibility(View.VISIBLE);
			holder.actionLayout.setVisibility(View.GONE);
			holder.statusView.setText("待收货");
			holder.statusView.setTextColor(context.getResources().getColor(R.color.order_status_text_color));
			updateLogisticsInfo();
			break;
		case "finished":
			holder.logisticsIconView.setVisibility(View.VISIBLE);
			holder.logisticsLayout.setVisibility(View.VISIBLE);
			holder.actionLayout.setVisibility(View.GONE);
			holder.statusView.setText("已收货");
			holder.statusView.setTextColor(context.getResources().getColor(R.color.order_status_sear_color));
			updateLogisticsInfo();
			break;
		}
		// Values print in their string forms after the ￥ and x prefixes; e.g. a quantity of 2
		// shows "x2".
		holder.priceView.setText("￥" + currentOrder.getGoodsPrice());
		holder.quantityView.setText("x" + currentOrder.getQty());
		holder.totalView.setText("￥" + currentOrder.getPrice());

		// Listeners are recreated on each bind, so the cancel listener captures this row's current
		// position.
		holder.detailButton.setOnClickListener(new EmptyClickListener(this));
		holder.cancelButton.setOnClickListener(new CancelOrderClickListener(this, position));

		return convertView;

	}
}
