/*
 * ArrayAdapter whose items are either Bitmaps or drawable resource ids. They are bound into a
 * recycled ImageView rather than into a text view. getView only fills a convertView that is
 * already an ImageView; any other view, including null, is returned unchanged.
 */
package com.dp.android.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.dp.android.elong.Utils;

import java.util.List;

public class ImageArrayAdapter extends ArrayAdapter {

	public ImageArrayAdapter(Context context, int resource, int textViewResourceId, List objects) {
		super(context, resource, textViewResourceId, objects);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView instanceof ImageView) {
			Object data = getItem(position);
			if (data instanceof Bitmap) {
				((ImageView) convertView).setImageBitmap((Bitmap) data);
			} else if (data instanceof Integer) {
				// The boxed id goes through Utils.convertToInt with a default of 0, and a result
				// of -1 is skipped so no drawable is loaded for it.
				int id = Utils.convertToInt(data, 0);
				if (id != -1) {
					((ImageView) convertView).setImageDrawable(getContext().getResources().getDrawable(id));
				}
			}
		}
		return convertView;
	}

}
