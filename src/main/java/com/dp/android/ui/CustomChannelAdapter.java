/*
 * Turns each integer channel code in the list into a list row by showing a fixed label and icon
 * for it. The code comes from the list element at that position. Codes 1 to 8 each choose one
 * label and drawable in getView. Rows reuse the shared share_list_item layout, which holds one
 * icon view and one text view.
 */
package com.dp.android.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dp.android.elong.R;

import java.util.List;

public class CustomChannelAdapter extends BaseAdapter {
	/**
	 * Channel codes in display order. The adapter keeps this reference and reads it on every call,
	 * so changes to the list show up on the next redraw.
	 */
	private List<Integer> list;
	private Context context;

	public CustomChannelAdapter(List<Integer> list, Context context) {
		this.list = list;
		this.context = context;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so the adapter offers no stable per-row ids.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view;
		// A recycled row already holds both child views, so a new layout is inflated only when
		// nothing is recycled. It is inflated with a null parent.
		if (convertView == null) {
			LayoutInflater inflater = LayoutInflater.from(context);
			view = inflater.inflate(R.layout.share_list_item, null);
		} else {
			view = convertView;
		}

		ImageView imageView = (ImageView) view.findViewById(R.id.share_list_item_icon);
		TextView textView = (TextView) view.findViewById(R.id.share_list_item_textview);

		// getItem returns the boxed Integer from the list; unboxing a null element would throw
		// here.
		int itemnumber = (Integer) getItem(position);
		// Any code outside 1 to 8 matches no case and changes nothing, so a recycled row keeps the
		// label and icon it showed before.
		switch (itemnumber) {
		case 1:
			textView.setText("国内酒店");
			imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.custom_hotel));
			break;
		case 2:
			textView.setText("机票");
			imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.custom_fly));
			break;
		case 3:
			textView.setText("团购");
			imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.custom_tuan));
			break;
		case 4:
			textView.setText("国际酒店");
			imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.custom_internl));
			break;
		case 5:
			// Code 5 reuses the icon of code 3, and code 6 reuses the icon of code 4; only the
			// labels differ.
			textView.setText("国内投诉");
			imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.custom_tuan));
			break;
		case 6:
			textView.setText("国际投诉");
			imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.custom_internl));
			break;
		case 7:
			textView.setText("拨打客服");
			imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.custom_edit_phone_by_call));
			break;
		case 8:
			textView.setText("在线修改");
			imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.edit_edit_phone_in_app));
			break;
		}

		return view;
	}
}
