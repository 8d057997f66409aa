package com.velralio.taoflight.base.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.velralio.android.taoflight.R;
import com.velralio.taoflight.entity.Info;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * Pages of the banner carousel: one picture per ad. Positions wrap around the ad list, so the
 * carousel can keep moving forward.
 */
public class HomeAdsGalleryAdapter extends android.widget.BaseAdapter {

    private List<Info> mAds;
    private DisplayImageOptions mOptions = new DisplayImageOptions.Builder()
            .showImageForEmptyUri(R.drawable.no_hotelpic).showStubImage(R.drawable.no_hotelpic)
            .showImageOnFail(R.drawable.no_hotelpic).cacheInMemory().build();

    public HomeAdsGalleryAdapter(List<Info> ads) {
        mAds = ads;
    }

    @Override
    public int getCount() {
        // More than one ad: an endless strip, so a forward fling never reaches the end.
        return mAds.size() > 1 ? Integer.MAX_VALUE : mAds.size();
    }

    @Override
    public Info getItem(int position) {
        return mAds.get(position % mAds.size());
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView = convertView instanceof ImageView ? (ImageView) convertView
                : new ImageView(parent.getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        Info info = getItem(position);
        imageView.setContentDescription(info.getAdName());
        ImageLoader.getInstance().displayImage(info.getPicUrl(), imageView, mOptions);
        return imageView;
    }
}
