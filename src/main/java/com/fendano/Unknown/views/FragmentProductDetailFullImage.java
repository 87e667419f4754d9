/*
 * Shows a swipeable full-screen gallery of the picture or video addresses passed in the fragment's
 * arguments, starting at a given index. onCreate reads the list and the start index and configures
 * the shared image loader. onCreateView builds the pager with the inner adapter, registers the
 * fragment as its page listener and moves to the start page. The adapter inflates one page per
 * entry, tags it with its position and loads its picture; entries ending in ".mp4" also get a
 * visible video view. When a page is selected, the fragment uses those tags to decide which
 * attached page may play its video. onResume and doWork both hide the activity's options bar.
 */
package com.fendano.Unknown.views;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.fendano.Unknown.R;
import com.fendano.Unknown.comman.services.webservice.PostParseGet;
import com.fendano.Unknown.comman.utils.Tags;
import com.fendano.Unknown.controllers.MainActivity;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;
import it.sephiroth.android.library.imagezoom.ImageViewTouchBase;

import java.util.ArrayList;

/**
 * FragmentProductDetailFullImage class use for
 * display full image.
 */
public class FragmentProductDetailFullImage extends NonCartFragment implements ViewPager.OnPageChangeListener {

    public static final String FRAGMENT_ID = "34";
    SharedPreferences sharedPreferences;

    ProductFullImageAdapter adapter;
    ArrayList<String> images;
    /**
     * Index of the first page shown: 0 unless the arguments give another, and applied only after
     * the adapter is set.
     */
    int imagePosition = 0;
    ViewPager viewPager;
    Bundle arguments;
    private ImageView[] dots;
    private int dotsCount;
    private View fragmentView = null;
    private MainActivity mainActivity;
    private PostParseGet mPostParseGet;

    /**
     * Create and return a new instance of this fragment
     *
     * @return FragmentProductDetailFullImage
     */
    public static FragmentProductDetailFullImage newInstance() {
        return new FragmentProductDetailFullImage();
    }

    @Override
    public void doWork() {
        // The base class work runs first, then the options bar is hidden again as on resume.
        super.doWork();

        onResumeData();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mainActivity = (MainActivity) getActivity();
        // The image loader needs its configuration before the first page asks it for an image.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(mainActivity));

        // Without arguments the list stays empty, so the pager has no pages and the start index
        // stays 0.
        arguments = getArguments();
        mPostParseGet = new PostParseGet(mainActivity);
        images = new ArrayList<>();
        if (arguments != null) {
            images = arguments.getStringArrayList(Tags.IMAGES_INTENT);
            // Bundle.getInt returns 0 for a missing key, so the gallery then opens on the first
            // entry.
            imagePosition = arguments.getInt(Tags.IMAGES_POSITION);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.fragment_full_image, container, false);

        viewPager = fragmentView.findViewById(R.id.fragment_full_image_view_pager);

        sharedPreferences = mainActivity.getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_SUPPLIER_ID, Context.MODE_PRIVATE);

        // The adapter keeps this same list, so its page count is the list's size.
        adapter = new ProductFullImageAdapter(mainActivity, images);
        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(this);
        // ViewPager clamps this index into the page range. It is stored before the pages are
        // built, so instantiateItem can already compare each new page with the current item.
        viewPager.setCurrentItem(imagePosition);

        return fragmentView;
    }

    @Override
    public void onResume() {

        super.onResume();
        // Keeps the soft keyboard hidden while the gallery is shown.
        mainActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        onResumeData();

    }

    public void onResumeData() {
        // INVISIBLE hides the options bar but keeps its space in the layout.
        mainActivity.mRelativeLayoutOptions.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Only the shown page's video plays; the pages built beside it are paused.
        for (int i = 0; i < viewPager.getChildCount(); i++) {
            View page = viewPager.getChildAt(i);
            VideoView videoView = page.findViewById(R.id.detail_full_video);
            // The tag is the Integer set in instantiateItem, so equals compares values: with pages
            // 1, 2 and 3 attached and position 2 selected, only page 2 plays, and only if its
            // video view was made visible.
            if (page.getTag().equals(position) && videoView.getVisibility() == View.VISIBLE) {
                videoView.start();
            } else {
                videoView.pause();
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Each page is its own view, so the view itself serves as the page key, which isViewFromObject
     * compares by identity and destroyItem removes.
     */
    public class ProductFullImageAdapter extends PagerAdapter {

        LayoutInflater inflater;
        ArrayList<String> images;

        public ProductFullImageAdapter(Activity activity, ArrayList<String> images) {
            this.images = images;
            inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public View instantiateItem(@NonNull ViewGroup container, int position) {
            // Inflated without attaching; the page joins the container only after it is tagged.
            View itemView = inflater.inflate(R.layout.detail_full_image, container, false);
            ImageViewTouchBase imageView = (ImageViewTouch) itemView.findViewById(R.id.detail_full_bigimageview);
            imageView.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
            VideoView videoView = itemView.findViewById(R.id.detail_full_video);

            // A null or empty entry still yields a tagged, added page, just with no picture, so
            // the page positions match the list indexes.
            if (images.get(position) != null && !images.get(position).equalsIgnoreCase("")) {
                // The suffix check is case-sensitive, so ".MP4" is treated as an image. A video
                // plays when its page is the one shown; onPageSelected plays it later otherwise.
                if (images.get(position).endsWith(".mp4")) {
                    // The same address also goes to the zoomable picture view beneath the video.
                    ImageLoader.getInstance().displayImage(images.get(position), imageView);
                    ImageLoader.getInstance().clearMemoryCache();
                    videoView.setVisibility(View.VISIBLE);
                    videoView.setVideoPath(images.get(position));
                    if (position == viewPager.getCurrentItem()) {
                        videoView.start();
                    }
                } else {
                    ImageLoader.getInstance().displayImage(images.get(position), imageView);
                    ImageLoader.getInstance().clearMemoryCache();
                }
            }
            // onPageSelected reads this tag to match attached pages with the selected position.
            itemView.setTag(position);
            container.addView(itemView);
            return itemView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // The cast needs the page layout's root to be a RelativeLayout; the object is the view
            // returned by instantiateItem.
            container.removeView((RelativeLayout) object);
        }
    }
}
