/*
 * Binds each BrandVO to a view inflated from the layout id passed in, loads its logo through Glide
 * and sets a click that fills a Bundle and asks MainActivity to add a FragmentProductListing. The
 * same list is given to ArrayAdapter and kept here, so positions index one list, and changes to it
 * need notifyDataSetChanged before the grid redraws. Every tile gets its title text even when
 * hidden, since showTitle only sets visibility.
 */
package com.fendano.Unknown.comman.utils.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.fendano.Unknown.R;
import com.fendano.Unknown.comman.utils.Tags;
import com.fendano.Unknown.controllers.MainActivity;
import com.fendano.Unknown.views.FragmentProductListing;
import com.fendano.Unknown.vos.BrandVO;

import java.util.ArrayList;

/**
 * Grid adapter for brands and manufacturers: each tile shows the logo and, when showTitle is set,
 * the title. A tap opens the product listing of that brand, typed by the listing type
 * (Tags.listingTypeBrands or Tags.listingTypeManufactures) the adapter was given.
 */
public class BrandAdapter extends ArrayAdapter<BrandVO> {
    /**
     * Kept as MainActivity rather than a plain Context because both inflating and addFragment are
     * called on it.
     */
    private MainActivity mainActivity;
    private ArrayList<BrandVO> items;
    private int mIntLayout;
    private boolean mBooleanShowTitle;
    private String mStringCategoryType;

    public BrandAdapter(MainActivity mainActivity, ArrayList<BrandVO> items, int layout, boolean showTitle, String categoryType) {
        super(mainActivity, layout, items);
        this.mainActivity = mainActivity;
        this.items = items;
        this.mIntLayout = layout;
        this.mBooleanShowTitle = showTitle;
        this.mStringCategoryType = categoryType;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled view keeps the previous brand's image, text and click listener, so every one
        // of them is set again below.
        if (convertView == null) {
            convertView = mainActivity.getLayoutInflater().inflate(mIntLayout, parent, false);
        }
        ImageView imageView = convertView.findViewById(R.id.row_product_brand_imageview);
        TextView textView = convertView.findViewById(R.id.row_product_brand_textview_name);

        // Glide shows the placeholder until the logo loads, and a new load on a reused ImageView
        // replaces its earlier request, so a fast scroll doesn't show another brand's logo.
        Glide.with(mainActivity).load(items.get(position).getLogo_image()).placeholder(R.drawable.bg_placeholder).into(imageView);
        textView.setText(items.get(position).getTitle());
        // GONE, so tiles without titles shrink to the logo instead of keeping an empty text row.
        textView.setVisibility(mBooleanShowTitle ? View.VISIBLE : View.GONE);

        // The listener is replaced on each bind, so it always uses the position this view was last
        // bound to.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentProductListing fragmentProductListing = new FragmentProductListing();
                Bundle bundle = new Bundle();
                // Marks the listing as opened from a brand tile rather than from search.
                bundle.putBoolean("FROM_SEARCH", false);
                bundle.putString("cattype", mStringCategoryType);
                bundle.putString(Tags.CATEGORY_KEY, items.get(position).getId());
                bundle.putString(Tags.PRODUCT_NAME, items.get(position).getTitle());
                fragmentProductListing.setArguments(bundle);
                // The tag is the class name, equal to Tags.TAG_FRAGMENT_PRODUCTLISTING_DESIGN, so
                // the fragment can later be found by that constant.
                mainActivity.addFragment(fragmentProductListing, true, FragmentTransaction.TRANSIT_FRAGMENT_OPEN, FragmentProductListing.class.getName());
            }
        });

        return convertView;
    }
}
