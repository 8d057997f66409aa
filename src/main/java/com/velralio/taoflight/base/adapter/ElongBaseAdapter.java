/*
 * Adapts a list of items to a ListView-style widget. Subclasses build a row and its holder in
 * createViewHolder and fill it in bindViewHolder. getView calls bindViewHolder on every call, so
 * binding must reset every view it touches.
 */
package com.velralio.taoflight.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter over a list of items. A row's holder is made once by createViewHolder, kept in the
 * row's tag and bound again by bindViewHolder when the row is recycled.
 */
public abstract class ElongBaseAdapter<T> extends BaseAdapter {

    protected Context mContext;
    private LayoutInflater mInflater;
    private List<T> mItems = new ArrayList<T>();

    public ElongBaseAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    public void setItems(List<T> items) {
        // A null list becomes an empty one so getCount never fails. A non-null list is kept as
        // given, not copied.
        mItems = items == null ? new ArrayList<T>() : items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public T getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it does not follow an item when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row takes its root view from the holder and stores the holder in its tag; a
        // recycled row gets that holder back through the tag, which is why every holder must carry
        // its root view.
        if (convertView == null) {
            holder = createViewHolder(position, mInflater, parent);
            convertView = holder.convertView;
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        bindViewHolder(position, holder, convertView, parent);
        return convertView;
    }

    protected abstract ViewHolder createViewHolder(int position, LayoutInflater inflater, ViewGroup parent);

    protected abstract void bindViewHolder(int position, ViewHolder viewHolder, View convertView, ViewGroup parent);

    public static class ViewHolder {
        /**
         * Root view of the row; getView returns it and stores the holder on it.
         */
        final View convertView;

        public ViewHolder(View convertView) {
            this.convertView = convertView;
        }
    }
}
