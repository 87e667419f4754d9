/*
 * Shows one pager page. newInstance packs the image URL, category id and scale into the arguments.
 * onCreate keeps the host activity, and onCreateView inflates the page, scales it, loads the image
 * and wires the tap.
 */
package com.fendano.Unknown.comman.utils;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.fendano.Unknown.R;
import com.fendano.Unknown.controllers.MainActivity;
import com.fendano.Unknown.views.FragmentProductListing;

/**
 * One page of MyPagerAdapterImageNew: an image from a URL, drawn at the scale the adapter gives.
 * Tapping it opens the product listing of the category the adapter gives with it, as
 * FragmentProfileDetailsGallery does with the category in its file name.
 */
public class FragmentProfileDetailsGalleryNew extends Fragment {

    /**
     * Set in onCreate by casting the host, so the fragment works only inside MainActivity; any
     * other host throws ClassCastException.
     */
    MainActivity mainActivity;

    public static Fragment newInstance(MainActivity activity, String imgUrl, String categoryId, float scale) {
        Bundle args = new Bundle();
        args.putString("fileUrl", imgUrl);
        args.putString("categoryId", categoryId);
        args.putFloat("scale", scale);
        // Fragment.instantiate builds the fragment through its no-argument constructor and
        // attaches the bundle. The three values therefore come back from getArguments() even after
        // the system recreates the fragment.
        return Fragment.instantiate(activity, FragmentProfileDetailsGalleryNew.class.getName(), args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mainActivity = (MainActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With no container there is nothing to attach the page to, so no view is built.
        if (null == container) {
            return null;
        }
        RelativeLayout rl = (RelativeLayout) inflater.inflate(R.layout.item_pager_image, container, false);
        ImageView mImageView = rl.findViewById(R.id.item_pager_image_imageview);
        final String categoryId = getArguments().getString("categoryId");
        // Both axes take the same factor around the view's default center pivot. For example, a
        // scale of 0.9 shrinks the page to 90% of its width and height.
        rl.setScaleX(getArguments().getFloat("scale"));
        rl.setScaleY(getArguments().getFloat("scale"));

        Glide.with(mainActivity).load(getArguments().getString("fileUrl")).placeholder(R.drawable.bg_placeholder).into(mImageView);

        rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null or empty category id makes the tap do nothing. Otherwise a product
                // listing opens with an empty name and key and FROM_SEARCH false, with the
                // category id under Tags.CATEGORY_KEY.
                if (categoryId != null && !categoryId.equalsIgnoreCase("")) {
                    Fragment fragment = new FragmentProductListing();
                    Bundle bundle = new Bundle();
                    bundle.putString(Tags.PRODUCT_NAME, "");
                    bundle.putString(Tags.PRODUCT_KEY, "");
                    bundle.putString(Tags.CATEGORY_KEY, categoryId);
                    bundle.putBoolean("FROM_SEARCH", false);
                    fragment.setArguments(bundle);
                    mainActivity.addFragment(fragment, true, FragmentTransaction.TRANSIT_FRAGMENT_OPEN, FragmentProductListing.class.getName());
                }
            }
        });

        return rl;
    }
}
