/*
 * Renders one wallet record per row. The row's views are looked up once into an IncomeOrPayHolder
 * kept as the view's tag. Each getView then writes the memo, a relative date, the amount with a
 * yuan suffix, and a status label. The label's color comes from the numeric status alone and its
 * text from the pair of status and category.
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

/*
* Adapter for income and payment records.
*/
public class IncomeOrPayAdapter extends BaseAdapter {

    private Context context;
    private List<IncomeOrPayView> records;

    public IncomeOrPayAdapter(Context context, List<IncomeOrPayView> records) {
        this.context = context;
        this.records = records;
    }

    @Override
    public int getCount() {
        return records.size();
    }

    @Override
    public Object getItem(int position) {
        return records.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        IncomeOrPayHolder holder;
        if (null == convertView) {
            holder = new IncomeOrPayHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_income_pay, null);
            holder.icon = (ImageView) convertView.findViewById(R.id.img_icon);
            holder.memo = (TextView) convertView.findViewById(R.id.tv_title);
            holder.date = (TextView) convertView.findViewById(R.id.tv_date);
            holder.amount = (TextView) convertView.findViewById(R.id.tv_price);
            holder.status = (TextView) convertView.findViewById(R.id.tv_status);
            convertView.setTag(holder);
        } else {
            // Recycled rows reuse the cached views, so every field below is overwritten on each
            // call.
            holder = (IncomeOrPayHolder) convertView.getTag();
        }
        IncomeOrPayView record = records.get(position);
        // Every row gets the same wallet icon regardless of category.
        holder.icon.setImageResource(R.drawable.wallet);

        // usage or income
        if (null != record.getMemo()) {
            holder.memo.setText(record.getMemo());
        } else {
            holder.memo.setText("");
        }
        // A null date is blanked, like a null memo, so a recycled row never keeps the previous
        // record's text for these fields.
        if (null != record.getCreatedDate()) {
            holder.date.setText(TimeFormatUtils.formatRelativeTime(record.getCreatedDate()));
        } else {
            holder.date.setText("");
        }
        // The amount is formatted with %s and a yuan suffix; for example, 12.5 becomes "12.5元".
        holder.amount.setText(String.format("%s元", record.getAmount()));


        // Statuses 2 and 0 both use red #ff3600 and status 1 uses grey #aaacad. Any other status
        // changes neither the color nor the text.
        switch (record.getStatus()) {
            case 2:
                holder.status.setTextColor(Color.parseColor("#ff3600"));
                // Within each status only reward, charge and goods set text. Any other category
                // leaves the text as it was, while the color has already been set.
                switch (record.getCategory()) {
                    case "reward":
                        // Status 2 is the pending state: reward waits for the other side to pay,
                        // charge reads in progress or cancelled, and goods reads awaiting payment.
                        holder.status.setText("等待对方付款");
                        break;
                    case "charge":
                        holder.status.setText("进行中或已取消");
                        break;
                    case "goods":
                        holder.status.setText("待付款");
                        break;
                }
                break;
            case 1:
                holder.status.setTextColor(Color.parseColor("#aaacad"));
                switch (record.getCategory()) {
                    case "reward":
                        // Status 1 shows success text for reward, charge and goods.
                        holder.status.setText("打赏成功");
                        break;
                    case "charge":
                        holder.status.setText("充值成功");
                        break;
                    case "goods":
                        holder.status.setText("购买成功");
                        break;
                }
                break;
            case 0:
                holder.status.setTextColor(Color.parseColor("#ff3600"));
                switch (record.getCategory()) {
                    case "reward":
                        // Status 0 shows failure text for reward, charge and goods.
                        holder.status.setText("打赏失败");
                        break;
                    case "charge":
                        holder.status.setText("充值失败");
                        break;
                    case "goods":
                        holder.status.setText("购买失败");
                        break;
                }
                break;
        }
        return convertView;
    }

}
