/*
 * Shows an HTML description passed in through the fragment's arguments, rendered into a TextView.
 * onCreate reads the text, and onCreateView renders it. On resume, it hides the keyboard and shows
 * the activity's options bar, search icon and toolbar.
 */
package com.fendano.Unknown.views;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.fendano.Unknown.R;
import com.fendano.Unknown.comman.services.webservice.PostParseGet;
import com.fendano.Unknown.comman.utils.ui.MyTagHandler;
import com.fendano.Unknown.controllers.MainActivity;

public class FragmentCommonDescription extends NonCartFragment
{
    public static final String FRAGMENT_ID="34";
    private MainActivity mainActivity;
    private PostParseGet mPostParseGet;
    public View fragmentView=null;
    String description = "";
    TextView descriptionTitle;
    Bundle arguments;

    public FragmentCommonDescription()
    {

    }

    public static FragmentCommonDescription newInstance()
    {
        return new FragmentCommonDescription();
    }

    @Override
    public void doWork(){
        super.doWork();
        onResumeData();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        mainActivity=(MainActivity)getActivity();
        mPostParseGet=new PostParseGet(mainActivity);

        arguments=getArguments();
        // Without arguments the description stays empty, so the TextView shows nothing.
        if (arguments!=null){

            // The key is the text of the app_name string resource; if the bundle has no entry
            // under it, getString gives null in place of the empty default.
            description=arguments.getString(getString(R.string.app_name));

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {

        fragmentView=inflater.inflate(R.layout.fragment_text_description, container, false);

        descriptionTitle= fragmentView.findViewById(R.id.fragment_text_description_textview_title);
        // MyTagHandler is given the tags that Html does not handle itself; the null ImageGetter
        // means no image is loaded for img tags.
        descriptionTitle.setText(Html.fromHtml(description, null, new MyTagHandler()));

        return fragmentView;
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
    }
    @Override
    public void onResume()
    {
        super.onResume();
        // The keyboard is set to stay hidden each time this screen resumes.
        mainActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        onResumeData();


    }

    /**
     * Also called from doWork. It shows each of the three activity views that is not null.
     */
    public void onResumeData(){
        if (mainActivity.mRelativeLayoutOptions!=null){
            mainActivity.mRelativeLayoutOptions.setVisibility(View.VISIBLE);

        }

        if (mainActivity.mImageViewSearch!=null){
            mainActivity.mImageViewSearch.setVisibility(View.VISIBLE);
        }

        if (mainActivity.toolbar!=null){
            mainActivity.toolbar.setVisibility(View.VISIBLE);

        }
    }
}
