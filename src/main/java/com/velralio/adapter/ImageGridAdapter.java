/*
 * Renders album pictures as a grid and toggles each picture's selection on tap. Two records of the
 * selection are kept in step: the item's isSelected flag drives the check mark, and map records
 * chosen ids to paths for the caller to read. The limit counts the pictures already stored in Bimp
 * (drr or cdrr, chosen by complaintTag) plus those in map. A refused pick goes to the handler,
 * while an accepted pick or a removal reports the new map size through TextCallback.
 */
package com.velralio.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.dp.android.elong.R;
import com.velralio.entity.ImageItem;
import com.velralio.utils.Bimp;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Album grid with a check mark on each chosen picture. map holds the chosen pictures (image id to
 * path) in the order they were picked. Picking more than the limit allows, counting the pictures
 * already kept in Bimp, sends message 0 to the handler instead.
 */
public class ImageGridAdapter extends BaseAdapter {

    /**
     * Receives the number of pictures picked on this page after each accepted toggle; refused
     * picks do not call it.
     */
    public interface TextCallback {
        void onListen(int count);
    }

    public Map<String, String> map = new LinkedHashMap<String, String>();

    private final Activity act;
    private final List<ImageItem> dataList;
    private final Handler mHandler;
    private final int maxCount;
    private final String complaintTag;
    private TextCallback textCallback;

    public ImageGridAdapter(Activity act, List<ImageItem> list, Handler handler, int maxCount) {
        this(act, list, handler, maxCount, null);
    }

    public ImageGridAdapter(Activity act, List<ImageItem> list, Handler handler, int maxCount, String complaintTag) {
        this.act = act;
        this.dataList = list;
        this.mHandler = handler;
        this.maxCount = maxCount;
        this.complaintTag = complaintTag;
    }

    public void setTextCallback(TextCallback listener) {
        textCallback = listener;
    }

    @Override
    public int getCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public ImageItem getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /** Pictures kept before this page opened: the complaint list in complaint mode, else the other. */
    private int storedCount() {
        return TextUtils.isEmpty(complaintTag) ? Bimp.drr.size() : Bimp.cdrr.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(act).inflate(R.layout.image_grid_item, parent, false);
        }
        final ImageItem item = getItem(position);
        ImageView image = (ImageView) convertView.findViewById(R.id.image_grid_item_image);
        final ImageView check = (ImageView) convertView.findViewById(R.id.image_grid_item_check);
        // Prefers the thumbnail and uses the full image path only when no thumbnail path is set.
        String path = !TextUtils.isEmpty(item.thumbnailPath) ? item.thumbnailPath : item.imagePath;
        Bitmap bitmap = null;
        // A decode failure leaves the cell blank instead of ending getView with an exception.
        try {
            bitmap = path == null ? null : Bimp.revitionImageSize(path);
        } catch (Exception e) {
            bitmap = null;
        }
        image.setImageBitmap(bitmap);
        // Set on every bind because a recycled view still shows the previous picture's check mark.
        check.setVisibility(item.isSelected ? View.VISIBLE : View.GONE);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.isSelected) {
                    item.isSelected = false;
                    map.remove(item.imageId);
                } else if (storedCount() + map.size() < maxCount) {
                    item.isSelected = true;
                    map.put(item.imageId, item.imagePath);
                } else {
                    if (mHandler != null) {
                        mHandler.sendEmptyMessage(0);
                    }
                    // Returning here leaves the check mark and the callback count untouched.
                    return;
                }
                check.setVisibility(item.isSelected ? View.VISIBLE : View.GONE);
                if (textCallback != null) {
                    textCallback.onListen(map.size());
                }
            }
        });
        return convertView;
    }
}
