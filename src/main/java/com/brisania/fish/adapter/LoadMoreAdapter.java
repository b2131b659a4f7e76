/*
 * Base adapter for a list that can end with one extra loading row. Subclasses supply a holder
 * factory and a bind step, and getView sends each position either to them or to a progress-bar
 * row, depending on whether it lies past the data items. The showLoading flag adds that trailing
 * row to the count, and the row is never enabled.
 */
package com.brisania.fish.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import java.util.ArrayList;
import java.util.List;

/**
 * @param <T> 资源项目数据类型
 * @param <H> 资源项目视图持有者类型
 */
public abstract class LoadMoreAdapter<T, H extends ViewHolder> extends BaseAdapter {

    protected final int layoutRes;

    protected final List<T> items;

    protected final Context context;

    protected boolean showLoading = false;

    protected static final String TAG = LoadMoreAdapter.class.getSimpleName();

    /**
     * 构造方法
     */
    public LoadMoreAdapter(Context context, int layoutRes, List<T> items) {

        // The given list is copied, or an empty list is used for null, so setItems never changes
        // the caller's list.
        this.items = (null == items) ? new ArrayList<T>() : new ArrayList<T>(items);
        this.context = context;
        this.layoutRes = layoutRes;
    }

    /**
     * 创建视图持有者
     */
    protected abstract H createViewHolder(int position, View view, ViewGroup parent);

    /**
     * 绑定视图持有者的视图组件
     *
     * @param vh   视图持有者
     * @param item 单条数据
     */
    protected abstract void bindViewHolder(H vh, T item);

    /**
     * 设置数据源
     */
    public void setItems(List<T> resources) {

        // The contents are replaced in place because items is final, and the notify call redraws
        // the list.
        items.clear();
        items.addAll(resources);
        notifyDataSetChanged();
    }

    /**
     * 获取数量
     */
    @Override
    public int getCount() {

        // With 10 items and showLoading true this returns 11, and position 10 is the loading row.
        return items.size() + (showLoading ? 1 : 0);
    }

    /**
     * 获取指定位置数据
     */
    @Override
    public T getItem(int posotion) {
        // Any position past the data, which is the loading row, returns null.
        return (posotion >= items.size()) ? null : items.get(posotion);
    }

    /**
     * 获取指定位置ID
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * 获取类型数量
     */
    @Override
    public int getViewTypeCount() {
        return 2; // 0表示正常数据类型, 1表示正在加载类型
    }

    /**
     * 获取指定位置的视图类型
     */
    @Override
    public int getItemViewType(int position) {
        return (position >= items.size()) ? 1 : 0; // 设置正在加载类型
    }

    /**
     * 获取视图
     */
    @Override
    public View getView(int position, View view, ViewGroup parent) {

        View resultView = null; // 返回的视图
        int itemType = getItemViewType(position); // 获取视图类型

        if (0 == itemType) { // 如果是正常类型

            // The factory receives the recycled view, so reusing it is up to the subclass. The
            // bound item is stored in the holder's tag after binding.
            H vh = createViewHolder(position, view, parent);
            T item = getItem(position);
            bindViewHolder(vh, item);
            vh.setTag(item);
            resultView = vh.getView();

        } else { // 否则是正在加载类型

            resultView = createLoadingView(view, parent);
        }

        return resultView;
    }

    /**
     * Only data items are enabled; the loading item is not.
     */
    @Override
    public boolean isEnabled(int position) {
        return position < items.size(); // only the first items are enabled.
    }

    /**
     * 创建正在加载视图
     */
    private View createLoadingView(View view, ViewGroup parent) {

        // A recycled view is returned unchanged. Only loading rows reach this method, because
        // getItemViewType gives them their own type.
        if (null == view) {

            FrameLayout frame = new FrameLayout(context);
            view = frame;
            frame.setForegroundGravity(Gravity.CENTER); // 居中
            ProgressBar loading = new ProgressBar(context); // 创建滚动条
            frame.addView(loading); // 添加到容器
        }

        return view;
    }

}
