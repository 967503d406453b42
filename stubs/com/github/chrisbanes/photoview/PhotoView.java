// Stand-in for PhotoView, a zoomable ImageView that no registry here serves. The app calls only
// ImageView's own members on it, so it is a plain ImageView that layouts inflate.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class PhotoView extends ImageView
{
    public PhotoView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }
}
