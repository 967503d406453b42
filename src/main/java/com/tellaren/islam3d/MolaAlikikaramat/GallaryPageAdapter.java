/*
 * Feeds an AdapterView with image thumbnails from the resource IDs in mThumbIds. It reuses a
 * recycled ImageView when one is passed in and otherwise creates a center-cropped one. The array
 * starts empty, so getCount reports zero until IDs are added to it.
 */
package com.tellaren.islam3d.MolaAlikikaramat;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

public class GallaryPageAdapter extends BaseAdapter
{
    private Context mContext;

    public Integer[] mThumbIds = {
    };


    public GallaryPageAdapter(Context c)
    {
        mContext = c;
    }

    public int getCount()
    {
        return mThumbIds.length;
    }

    public Object getItem(int position)
    {
        return mThumbIds[position];
    }

    public long getItemId(int position)
    {
        // Every item reports id 0.
        return 0;
    }


    public View getView(int position, View convertView, ViewGroup parent)
    {
        ImageView imageView;
        if (convertView == null)
        {
            imageView = new ImageView(mContext);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        } else {
            imageView = (ImageView) convertView;
        }
        imageView.setImageResource(mThumbIds[position]);
        return imageView;
    }
}
