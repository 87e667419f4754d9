/*
 * Shows one picture, from a web address or a local file path, as a page that can lead to a product
 * listing. newInstance stores the address and a scale in the arguments. onCreateView reads the
 * address, takes a category id from the file name, loads the picture with Glide and makes the
 * whole page clickable. A tap opens the product listing for that category through the activity's
 * addFragment, unless the id is "0".
 */
package com.fendano.Unknown.views;

import android.net.Uri;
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
import com.fendano.Unknown.comman.utils.Tags;
import com.fendano.Unknown.comman.utils.Utility;
import com.fendano.Unknown.controllers.MainActivity;

import java.io.File;

public class FragmentProfileDetailsGallery extends Fragment {

    MainActivity mainActivity;
    /**
     * Set in onCreateView and read later by the click listener; it stays empty until the view is
     * built.
     */
    String categoryId = "";

    /**
     * Create and return a new instance of this fragment
     *
     * @return FragmentProfileDetailsGallery
     */
    public static Fragment newInstance(MainActivity activity, String fileUrl, float scale) {
        Bundle args = new Bundle();
        args.putString("fileUrl", fileUrl);
        args.putFloat("scale", scale);
        // Fragment.instantiate makes the fragment through its no-argument constructor and attaches
        // these arguments, so onCreateView can read them back.
        return Fragment.instantiate(activity, FragmentProfileDetailsGallery.class.getName(), args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mainActivity = (MainActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (null == container) {
            // With no parent to inflate into, no view is built, so no picture is loaded and no tap
            // handler is set.
            return null;
        }
        RelativeLayout rl = (RelativeLayout) inflater.inflate(R.layout.item_pager_image, container, false);
        // The arguments must come from newInstance; the path must hold the "fileUrl" entry.
        String mPath = getArguments().getString("fileUrl");
        ImageView mImageView = rl.findViewById(R.id.item_pager_image_imageview);
        Utility.debugger("jvs mPath original..." + mPath);

        // Takes the file name after the last "/". For example, ".../12+banner.jpg" gives
        // "12+banner.jpg", and categoryId becomes "12". A name without "+" has no category.
        String fileName = mPath.substring(mPath.lastIndexOf("/") + 1);
        Utility.debugger("jvs mPath new..." + mPath.substring(mPath.lastIndexOf("/") + 1));

        // the category id is the file name part before the first "+", else "0"
        categoryId = fileName.contains("+") ? fileName.substring(0, fileName.indexOf("+")) : "0";

        Utility.debugger("jvs mPath id..." + categoryId);

        // Uri.fromFile escapes the path itself. This Uri is only used for paths that do not start
        // with "http".
        Uri imageUri = Uri.fromFile(new File(mPath));

        try {
            // The prefix test also matches "https" addresses, which Glide loads from the network;
            // anything else is loaded as a local file.
            if (mPath.startsWith("http")) {
                Glide.with(mainActivity).load(mPath).placeholder(R.drawable.bg_placeholder).into(mImageView);
            } else {
                Glide.with(mainActivity).load(imageUri).placeholder(R.drawable.bg_placeholder).into(mImageView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // "0" means the file name had no "+", so the tap does nothing. A name such as
                // "+x.jpg" gives an empty id, which is not "0" and still opens a listing.
                if (!categoryId.equalsIgnoreCase("0")) {
                    Fragment fragment = new FragmentProductListing();
                    Bundle bundle = new Bundle();
                    bundle.putString(Tags.PRODUCT_NAME, "");
                    bundle.putString(Tags.PRODUCT_KEY, "");
                    // Only the category carries a value; the product name and key go empty, with
                    // FROM_SEARCH false.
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
