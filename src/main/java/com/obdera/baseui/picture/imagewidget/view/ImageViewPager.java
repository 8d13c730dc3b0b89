/*
 * A ViewPager subclass with only the inflation constructor, so it can be created from layout XML
 * but not from code alone.
 */
package com.obdera.baseui.picture.imagewidget.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The image viewer's pager (image_pager_layout)
 */
public class ImageViewPager extends ViewPager {

    public ImageViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
