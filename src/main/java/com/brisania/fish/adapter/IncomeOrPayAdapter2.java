/*
 * Lists income and payment records, one item_income row per IncomeOrPayView. getView caches the
 * row's five views in an IncomeOrPayHolder2 kept in the view tag. It then fills a fixed icon, the
 * memo, the formatted creation date, the amount without its sign plus a 元 suffix, and a status
 * label. The label's text depends on both the status code and the category, while its colour
 * depends on the status alone.
 */
package com.brisania.fish.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brisania.fish.R;
import com.brisania.fish.entity.IncomeOrPayView;
import com.brisania.fish.util.TimeFormatUtils;

import java.util.List;

public class IncomeOrPayAdapter2 extends BaseAdapter {

    private Context context;
    private List<IncomeOrPayView> items;

    public IncomeOrPayAdapter2(Context context, List<IncomeOrPayView> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        IncomeOrPayHolder2 holder;
        if (convertView == null) {
            holder = new IncomeOrPayHolder2();
            // Inflated with a null parent, so layout params declared on the root of item_income
            // are not applied to the row.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_income, null);
            holder.icon = (ImageView) convertView.findViewById(R.id.image_bill_icon);
            holder.memoText = (TextView) convertView.findViewById(R.id.text_memo);
            holder.dateText = (TextView) convertView.findViewById(R.id.text_date);
            holder.amountText = (TextView) convertView.findViewById(R.id.text_amount);
            holder.statusText = (TextView) convertView.findViewById(R.id.text_status);
            convertView.setTag(holder);
        } else {
            holder = (IncomeOrPayHolder2) convertView.getTag();
        }

        IncomeOrPayView item = items.get(position);

        // Every row gets the same icon, whatever its category or status.
        holder.icon.setImageResource(R.drawable.ic_bear_small);
        // Memo and date are set when present and cleared otherwise, so a recycled row does not
        // keep the text of the previous item.
        if (item.getMemo() != null) {
            holder.memoText.setText(item.getMemo());
        } else {
            holder.memoText.setText("");
        }

        if (item.getCreatedDate() != null) {
            holder.dateText.setText(TimeFormatUtils.formatDateTime(item.getCreatedDate()));
        } else {
            holder.dateText.setText("");
        }

        // Math.abs drops the sign, so a negative amount shows without its minus.
        holder.amountText.setText(Math.abs(item.getAmount()) + "元");
        // Status 0 and 2 use the red colour, status 1 the grey. For any other status, or a
        // category other than reward, charge or goods, the label's text and colour are left as
        // they were, so a recycled row keeps its previous label. Switching on a null category
        // string throws NullPointerException.
        switch (item.getStatus()) {
            case 0: {//交易失败
                holder.statusText.setTextColor(Color.parseColor("#ff3600"));
                // Failure labels: reward reads as tip failed, charge as top-up failed, goods as
                // purchase failed.
                switch (item.getCategory()) {
                    case "reward": {
                        holder.statusText.setText("打赏失败");
                        break;
                    }
                    case "charge": {
                        holder.statusText.setText("充值失败");
                        break;
                    }
                    case "goods": {
                        holder.statusText.setText("购买失败");
                        break;
                    }
                }
                break;
            }
            case 1: {//交易成功
                holder.statusText.setTextColor(Color.parseColor("#aaacad"));
                // Success labels use the same three categories: tip, top-up and purchase
                // succeeded.
                switch (item.getCategory()) {
                    case "reward": {
                        holder.statusText.setText("打赏成功");
                        break;
                    }
                    case "charge": {
                        holder.statusText.setText("充值成功");
                        break;
                    }
                    case "goods": {
                        holder.statusText.setText("购买成功");
                        break;
                    }
                }
                break;
            }
            // Status 2 is red like a failure; reward and goods read as awaiting payment, charge as
            // cancelled.
            case 2: {
                holder.statusText.setTextColor(Color.parseColor("#ff3600"));
                switch (item.getCategory()) {
                    case "reward": {
                        holder.statusText.setText("待付款");
                        break;
                    }
                    case "charge": {
                        holder.statusText.setText("已取消");
                        break;
                    }
                    case "goods": {
                        holder.statusText.setText("待付款");
                        break;
                    }
                }
            }
        }
        return convertView;
    }
}
