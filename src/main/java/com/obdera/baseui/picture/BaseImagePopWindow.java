/*
 * A full-screen, transparent popup that pages through a list of image paths. It builds one view
 * per path, starts at the given index, and shows a row of dots when there is more than one image.
 * The constructor copies the ImageDatas fields and inflates the layout. It then calls initPages,
 * which builds every page up front and ends by installing the adapter, and finally setListen,
 * which attaches the scroll listener. Tapping any page plays the out-transform on the current
 * page, and the popup is dismissed once that transform reports completion.
 */
package com.obdera.baseui.picture;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.obdera.baseui.R;
import com.obdera.baseui.picture.imagewidget.PhotoViewAttacher;
import com.obdera.baseui.picture.imagewidget.entity.ImageDatas;
import com.obdera.baseui.picture.imagewidget.entity.ImageLocation;
import com.obdera.baseui.picture.imagewidget.view.ImageViewPager;
import com.obdera.baseui.picture.imagewidget.view.SmoothPhoto;
import com.obdera.framework.utils.AppUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * pad 图片滑动类
 */
public class BaseImagePopWindow extends PopupWindow {

    private View baseImagePopview;
    private Context context;
    private List<String> imagePaths;
    private ImageViewPager viewPager;
    private LinearLayout rootlayout;
    private ArrayList<SmoothPhoto> ivList;
    private int index;
    private DisplayImageOptions options;
    private PopupWindow popupWindow;
    private boolean isLocal;
    private ImageLocation locs;

    /**
     * imagePaths must be non-null, and locs must be non-null whenever imagePaths has entries,
     * because initPages dereferences both.
     */
    public BaseImagePopWindow(Context context, ImageDatas imageDatas) {
        isLocal = imageDatas.isLocal;
        locs = imageDatas.locs;
        index = imageDatas.index;
        imagePaths = imageDatas.imagePaths;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // It is inflated with no parent, so the popup's size comes from the setWidth and setHeight
        // calls below.
        baseImagePopview = inflater.inflate(R.layout.image_pager_layout,
                null);
        this.context = context;
        this.setContentView(baseImagePopview);
        this.setBackgroundDrawable(new ColorDrawable(
                android.graphics.Color.TRANSPARENT));
        this.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        this.setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
        ivList = new ArrayList<>();
        viewPager = (ImageViewPager) baseImagePopview
                .findViewById(R.id.image_viewpager);
        rootlayout = (LinearLayout) baseImagePopview
                .findViewById(R.id.image_doteroot);
        // ivList, viewPager and rootlayout must be assigned before this call, because initPages
        // fills ivList and ends in setAdapter, which uses viewPager and rootlayout.
        initPages();
        setListen();
    }

    private void initPages() {
        // These options are shared by every page. RGB_565 stores 2 bytes per pixel instead of 4,
        // and resetViewBeforeLoading clears the previous content before a new load.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.image_pager_loading)
                .bitmapConfig(Bitmap.Config.RGB_565).cacheInMemory(true).cacheOnDisk(true)
                .imageScaleType(ImageScaleType.EXACTLY).resetViewBeforeLoading(true).build();
        for (int i = 0; i < imagePaths.size(); i++) {
            final SmoothPhoto iv = new SmoothPhoto(context);
            android.support.v4.view.ViewPager.LayoutParams params = new android.support.v4.view.ViewPager.LayoutParams();
            params.height = LinearLayout.LayoutParams.MATCH_PARENT;
            params.width = LinearLayout.LayoutParams.MATCH_PARENT;
            // Every page gets the same origin from locs, not one per image.
            iv.setOriginalInfo(locs.locX, locs.locY, locs.width,
                    locs.height);
            // Only the page at index gets transformIn. If index lies outside 0..size-1, no page
            // does.
            if (i == index) {
                iv.transformIn();
            } else {
                iv.endTransfinish();
            }
            // The tap handler calls back(), which acts on the pager's current page rather than on
            // the view that was tapped.
            iv.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {

                @Override
                public void onViewTap(View view, float x, float y) {
                    back();

                }
            });

            iv.setLayoutParams(params);
            ivList.add(iv);

        }
        setAdapter();

    }

    /**
     * Dismissal waits for the listener to report STATE_TRANSFORM_OUT. Any other completion mode
     * leaves the popup showing.
     */
    private void back() {

        int curPosition = viewPager.getCurrentItem();
        SmoothPhoto currentPhotoView = ivList.get(curPosition);
        currentPhotoView.transformOut();
        currentPhotoView.setOntransformListener(new SmoothPhoto.TransformListener() {

            @Override
            public void onTransformComplete(int mode) {
                if (mode == SmoothPhoto.STATE_TRANSFORM_OUT) {
                    dismiss();
                }
            }
        });

    }

    private void setListen() {
        // Dots follow onPageScrolled's position, which is the leftmost visible page. Dragging from
        // page 2 toward page 1 therefore highlights dot 1 as soon as the drag begins.
        // onPageSelected does nothing.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {


            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                refreshDote(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {


            }
        });

    }

    /**
     * The current item is set only after the adapter is installed. Dots are built only for two or
     * more paths, so a single image shows no indicator.
     */
    private void setAdapter() {
        SmoothAdapter smoothAdapter = new SmoothAdapter();
        viewPager.setAdapter(smoothAdapter);
        viewPager.setCurrentItem(index);
        if (imagePaths.size() > 1) {
            initeDote(index);
        }
    }

    private void initeDote(int selected) {

        // Clearing the row first keeps repeated calls from adding duplicate dots.
        rootlayout.removeAllViews();
        for (int i = 0; i < imagePaths.size(); i++) {
            ImageView iv = new ImageView(context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Spacing of 3 dp, converted to px by AppUtil.dip2px.
            params.rightMargin = AppUtil.dip2px(3);
            if (i != selected) {
                iv.setBackgroundResource(R.drawable.image_dote_white);
            } else {
                iv.setBackgroundResource(R.drawable.image_dote_blue);
            }
            iv.setLayoutParams(params);
            rootlayout.addView(iv);
        }
    }

    private void refreshDote(int index) {
        // This is the same size check as in setAdapter, so with one image the empty dot row is
        // never touched. The parameter shadows the index field.
        if (imagePaths.size() > 1) {
            for (int i = 0; i < rootlayout.getChildCount(); i++) {
                ImageView dote = (ImageView) rootlayout.getChildAt(i);
                if (i == index) {
                    dote.setBackgroundResource(R.drawable.image_dote_blue);

                } else {
                    dote.setBackgroundResource(R.drawable.image_dote_white);
                }
            }
        }
    }

    /**
     * Pages are not created here; each position maps to the prebuilt view at the same position in
     * ivList.
     */
    private class SmoothAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return imagePaths.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        /**
         * Returning POSITION_NONE unconditionally means any notifyDataSetChanged call would remove
         * and re-instantiate every page.
         */
        @Override
        public int getItemPosition(Object object) {
            // 手动调用notifyDataSetChanged后，每个View都会先调用本函数，传入参数为view对应的位置。
            // 如果不再显示了，返回POSITION_NONE。如果仍然显示，返回POSITION_UNCHANGED，既不刷新。

            return POSITION_NONE;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

            // The view is only detached from the pager. It stays in ivList and is added back by
            // instantiateItem when the page returns.
            container.removeView((View) object);

        }

        @Override
        public SmoothPhoto instantiateItem(ViewGroup container, final int position) {
            SmoothPhoto smoothPhoto = ivList.get(position);
            ImageLoader.getInstance().displayImage(isLocal ? "file://" + imagePaths.get(position) : imagePaths.get(position), smoothPhoto, options);
            container.addView(smoothPhoto);

            return smoothPhoto;
        }

    }

}
