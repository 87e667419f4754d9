/*
 * Builds the row view for one category node in a tree. The row shows the node's name, an optional
 * icon loaded with Glide, and a plus/minus arrow whose image follows whether the node is expanded.
 * The constructor stores the host activity, the depth and the category. createNodeView inflates
 * the row, tags its views with that category and indents the empty label by depth. Unless the
 * stored platform preference is "Free", it also wires a click on the name that opens a brand
 * screen or a product listing through the host activity.
 */
package com.fendano.Unknown.comman.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.fendano.Unknown.R;
import com.fendano.Unknown.controllers.MainActivity;
import com.fendano.Unknown.views.FragmentBrand;
import com.fendano.Unknown.views.FragmentProductListing;
import com.fendano.Unknown.vos.CategoryVO;
import com.unnamed.b.atv.model.TreeNode;

public class HeaderHolder extends TreeNode.BaseNodeViewHolder<IconTreeItemHolder.IconTreeItem> {

    private TextView tvValue;
    CategoryVO category;
    MainActivity hostActivity;
    private ImageView arrowView;
    private SharedPreferences mPreferencesAppPlatform;
    private String mStringAppPlatform = "";
    private TextView txtEmpty;
    private ImageView img_Icon;
    private int level;
    private LayoutInflater inflater;
    private View view;

    public HeaderHolder(Context context, int level, CategoryVO cat) {
        super(context);
        // The context must be a MainActivity; any other context makes this cast throw
        // ClassCastException.
        hostActivity = (MainActivity) context;
        this.level = level;
        this.category = cat;
    }

    public void setPadding(int i) {
        // Indents txtEmpty by 25 pixels per level, so level 3 gives a left margin of 75. It does
        // nothing until createNodeView has found that view.
        if(txtEmpty!=null){
            RelativeLayout.LayoutParams txtEmptyParams = new RelativeLayout.LayoutParams(
                    new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));
                            txtEmptyParams.setMargins(i*25, 0, 0, 0);
            txtEmpty.setLayoutParams(txtEmptyParams);
        }
    }

    @Override
    public void toggle(boolean active) {
        // arrowView is assigned in createNodeView, so this must run after it. An expanded node
        // shows ic_minus and a collapsed one shows ic_plus.
        arrowView.setImageDrawable(context.getResources().getDrawable(
                active ? R.drawable.ic_minus : R.drawable.ic_plus));
    }

    @Override
    public View createNodeView(TreeNode node, IconTreeItemHolder.IconTreeItem value) {
        inflater = LayoutInflater.from(context);
        view = inflater.inflate(R.layout.layout_header_node, null, false);

        tvValue = view.findViewById(R.id.header_node_value_textview);
        txtEmpty = view.findViewById(R.id.txtHeaderEmpty);
        img_Icon = view.findViewById(R.id.img_icons);

        tvValue.setText(value.text);
        arrowView = view.findViewById(R.id.arrow_icon);
        String mStringImagePath = value.imageuRL;

        // A null or empty URL sets the placeholder as the background. Otherwise Glide loads the
        // URL into the icon, showing the placeholder while it loads, and any exception is only
        // printed.
        if (mStringImagePath != null) {
            if (mStringImagePath.equalsIgnoreCase("")) {
                img_Icon.setBackgroundResource(R.drawable.bg_placeholder);
            } else {
                try{
                    Glide.with(this.hostActivity)
                            .load(value.imageuRL)
                            .placeholder(R.drawable.bg_placeholder)
                            .into(img_Icon);
                }catch (Exception e){e.printStackTrace();}
            }
        } else {
            img_Icon.setBackgroundResource(R.drawable.bg_placeholder);
        }

        // This flag alone decides whether the icon is shown, whatever the load result.
        if(Tags.CategoryWithImages){
            img_Icon.setVisibility(View.VISIBLE);
        }else{
            img_Icon.setVisibility(View.GONE);
        }

        // A leaf cannot expand, so its arrow is hidden.
        if (node.isLeaf()) {
            arrowView.setVisibility(View.GONE);
        }

        // The click listener reads the category back from the clicked view's tag, so these tags
        // must be set before any click.
        view.setTag(category);
        tvValue.setTag(category);
        img_Icon.setTag(category);


        setPadding(level);

        // A missing key reads as "", which is not "Free", so clicks stay enabled.
        mPreferencesAppPlatform = this.hostActivity.getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_APP_PLATFORM, Context.MODE_PRIVATE);
        mStringAppPlatform = mPreferencesAppPlatform.getString(Tags.PLATFORMKEY, "");
        if (!mStringAppPlatform.equalsIgnoreCase("Free")) {
            tvValue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CategoryVO categoryVO = (CategoryVO) v.getTag();
                    // A null type opens the product listing for this category id, with an empty
                    // product key and name. A non-empty type opens the brand screen with that type
                    // and category id. An empty type only shows a no-data snackbar.
                    if (categoryVO.getType() != null) {

                        if (!categoryVO.getType().equalsIgnoreCase("")) {
                            Fragment mFragmentCatList = new FragmentBrand();
                            Bundle mBundleCatList = new Bundle();
                            mBundleCatList.putString(Tags.BRAND_TYPE, categoryVO.getType());
                            mBundleCatList.putString(Tags.CATEGORY_KEY, categoryVO.getStringCategoryId());
                            mFragmentCatList.setArguments(mBundleCatList);
                            hostActivity.addFragment(mFragmentCatList, true, FragmentTransaction.TRANSIT_FRAGMENT_OPEN, FragmentBrand.class.getName());
                        } else {
                            Snackbar.with(hostActivity).text(hostActivity.getString(R.string.no_data)).show(hostActivity);
                        }


                    } else {
                        Fragment mFragmentCatList = new FragmentProductListing();
                        Bundle mBundleCatList = new Bundle();
                        mBundleCatList.putString(Tags.PRODUCT_KEY, "");
                        mBundleCatList.putString(Tags.PRODUCT_NAME, "");
                        mBundleCatList.putString(Tags.CATEGORY_KEY, categoryVO.getStringCategoryId());
                        mFragmentCatList.setArguments(mBundleCatList);
                        hostActivity.addFragment(mFragmentCatList, true, FragmentTransaction.TRANSIT_FRAGMENT_OPEN, FragmentProductListing.class.getName());
                    }
                }
            });
        }

        return view;
    }
}
