package com.fendano.Unknown.comman.utils;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

/**
 * A {@link PagerAdapter} that builds its pages from views, as a list adapter does: a page that
 * leaves the pager is kept and handed back to {@link #getView} as the view to re-use.
 */
public abstract class RecyclingPagerAdapter extends PagerAdapter {

    private final ArrayList<View> mRecycledViews = new ArrayList<>();

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View recycleView = mRecycledViews.isEmpty() ? null : mRecycledViews.remove(mRecycledViews.size() - 1);
        View view = getViewWrapped(position, recycleView, container);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
        mRecycledViews.add((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    /**
     * The view of the page at position; subclasses may map the position first.
     */
    protected View getViewWrapped(int position, View recycleView, ViewGroup container) {
        return getView(position, recycleView, container);
    }

    /**
     * The view of the item at position, built anew or by filling recycleView when it is not null.
     */
    public abstract View getView(int position, View recycleView, ViewGroup container);
}
