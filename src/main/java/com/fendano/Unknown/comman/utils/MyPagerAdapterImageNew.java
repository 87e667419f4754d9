/*
 * Supplies gallery page fragments for a ViewPager that looks endless. getCount reports PAGES *
 * LOOPS pages, and getItem maps any position back onto the product list with modulo. The
 * list-taking constructor sets PAGES to the list size and FIRST_PAGE to the middle of that range,
 * so paging can start there and move both ways.
 */
package com.fendano.Unknown.comman.utils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.fendano.Unknown.controllers.MainActivity;
import com.fendano.Unknown.vos.StoreProduct;

import java.util.ArrayList;

public class MyPagerAdapterImageNew extends FragmentPagerAdapter implements ViewPager.OnPageChangeListener {
    private MainActivity mMainActivity;
    public int PAGES = 5;
    public final int LOOPS = 100000;
    public int FIRST_PAGE = PAGES * LOOPS / 2;

    public static final float BIG_SCALE = 1.0f;
    public final float SMALL_SCALE = 0.7f;
    public final float DIFF_SCALE = BIG_SCALE - SMALL_SCALE;
    private float scale;

    private ArrayList<StoreProduct> mArrayListImages;

    public MyPagerAdapterImageNew(MainActivity mActivity, FragmentManager fm, int count) {
        super(fm);
        mMainActivity=mActivity;
    }

    @Override
    public Fragment getItem(int position) {
        // Only the exact FIRST_PAGE gets scale 1.0, and every other page gets 0.7. With 4 images,
        // position 200001 maps to index 1 with scale 0.7.
        if (position == FIRST_PAGE)
            scale = BIG_SCALE;
        else
            scale = SMALL_SCALE;

        position = position % PAGES;

        return FragmentProfileDetailsGalleryNew.newInstance(mMainActivity,mArrayListImages.get(position).getImgUrl(),mArrayListImages.get(position).getCategoryId(), scale);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public int getCount() {
        return PAGES * LOOPS;
    }

    /**
     * Reads the list size directly rather than the PAGES field.
     */
    public int getPAGES() {
        return mArrayListImages.size();
    }

    public MyPagerAdapterImageNew(FragmentActivity mActivity, FragmentManager fm, int count, ArrayList<StoreProduct> mArrayListImages1) {
        super(fm);
        this.mMainActivity = (MainActivity) mActivity;
        this.mArrayListImages = mArrayListImages1;
        // PAGES belongs to this adapter, so building another one leaves it alone.
        PAGES = mArrayListImages1.size();
        // With 4 images, FIRST_PAGE is 4 * 100000 / 2 = 200000, and 200000 % 4 is 0, so the middle
        // page shows the first image.
        FIRST_PAGE = PAGES * LOOPS / 2;
    }

    @Override
    public int getItemPosition(Object object)
    {
        // Returning POSITION_NONE makes ViewPager treat every page as changed on
        // notifyDataSetChanged, so pages are rebuilt with fresh data.
        return POSITION_NONE;
    }
}
