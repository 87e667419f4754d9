package com.fendano.Unknown.comman.utils;

import android.content.Context;

import com.fendano.Unknown.vos.CategoryVO;

/**
 * Tree node view for a category without children (a leaf of the category tree). It shows and
 * opens the category as HeaderHolder does; createNodeView hides the arrow of a leaf.
 */
public class ProfileHolder extends HeaderHolder {

    public ProfileHolder(Context context, int level, CategoryVO cat) {
        super(context, level, cat);
    }
}
