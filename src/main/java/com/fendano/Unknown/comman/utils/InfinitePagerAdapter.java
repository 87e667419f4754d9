package com.fendano.Unknown.comman.utils;

import android.view.View;
import android.view.ViewGroup;

/**
 * {@link InfinitePagerAdapter} creates a repeating list of Views from a finite list of
 * Views. Just like a normal pager adapter, this uses view recycling on the inner
 * adapter.
 * <p/>
 * The list of items is repeated LOOPS_COUNT times.
 */
public abstract class InfinitePagerAdapter extends RecyclingPagerAdapter {

    /**
     * With 3 items the pager reports 15 pages. Page 7 maps to item 7 % 3 = 1.
     */
    private static final int LOOPS_COUNT = 5;

    @Deprecated
    @Override
    protected View getViewWrapped(int position, View recycleView, ViewGroup container) {
        /*
         * This method should not be used!
         *
         * Since the overall number of pages is set to getItemCount()*LOOPS_COUNT in this wrapper adapter,
         * the position can be > getItemCount(). The position has to be adjusted here.
         */
        final int itemCount = getItemCount();
        if (itemCount == 0) {
            /*
             * With no items there is nothing to show, and the modulo below would divide by zero,
             * so return null in this case!
             */
            return null;
        } else {
            return getView(position % itemCount, recycleView, container);
        }
    }

    @Override
    public final int getCount() {
        // Final so the repeat count cannot drift from the modulo mapping in getViewWrapped.
        return getItemCount() * LOOPS_COUNT;
    }

    /**
     * @return the number of views available.
     */
    abstract public int getItemCount();

    /**
     * Get a View that displays the data at the specified position in the data set.
     * This default implementation returns null.
     *
     * @param position   The position of the item within the adapter's data set of the item whose
     *                   view we want.
     * @param view       The old view (To be re-used if possible)
     * @param viewGroup  The parent that this view will eventually be attached to
     * @return a View corresponding to the data at the specified position.
     */
    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // Subclasses must override this, since a null view leaves the page empty.
        return null;
    }

}
