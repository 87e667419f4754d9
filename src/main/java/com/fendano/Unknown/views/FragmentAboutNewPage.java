/*
 * Fragment that shows a version label and a list of pages fetched from the server; tapping a page
 * opens its external link or its text. onCreate sets up the host reference and helpers, then
 * onCreateView inflates the layout, loads language data, starts FetchSocialURLIntentService and
 * calls getAllAboutData. That method restarts loader 0, whose GetAboutPage task runs the web call
 * in the background and writes the reply into the shared serverResponse field instead of returning
 * it. onLoadFinished then reads that field and the postParseGet error flags, and either shows an
 * error snackbar or binds the pages to MyBaseAdapter.
 */
package com.fendano.Unknown.views;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.fendano.Unknown.R;
import com.fendano.Unknown.comman.loaders.LoaderTask;
import com.fendano.Unknown.comman.loaders.TaskExecutor;
import com.fendano.Unknown.comman.services.gsonvo.GetLanguageData;
import com.fendano.Unknown.comman.services.webservice.FetchSocialURLIntentService;
import com.fendano.Unknown.comman.services.webservice.GetAboutPageService;
import com.fendano.Unknown.comman.services.webservice.PostParseGet;
import com.fendano.Unknown.comman.utils.AllURL;
import com.fendano.Unknown.comman.utils.ClickGuard;
import com.fendano.Unknown.comman.utils.CommonHelper;
import com.fendano.Unknown.comman.utils.Snackbar;
import com.fendano.Unknown.comman.utils.Tags;
import com.fendano.Unknown.controllers.MainActivity;
import com.fendano.Unknown.vos.AboutPageVO;
import com.fendano.Unknown.vos.ServerResponseVO;

import java.util.ArrayList;

/**
 * Shows the app version and the list of about pages loaded from the server.
 */
public class FragmentAboutNewPage extends NonCartFragment {

    private MyBaseAdapter mBaseAdapter;
    ListView listView;
    PostParseGet postParseGet;
    ServerResponseVO serverResponse;
    ArrayList<AboutPageVO> aboutPages;
    private View fragmentView = null;
    private MainActivity mainActivity;
    private CommonHelper mCommonHelper;
    private TextView mTextViewVersion;
    private GetLanguageData.GetLanguage mGetLanguage;
    public static final String FRAGMENT_ID = "29";

    public void getAllAboutData()
    {
        // restartLoader drops any existing loader with id 0, so each call fetches again instead of
        // handing back an earlier result.
        getLoaderManager().restartLoader(0, null, new LoaderManager.LoaderCallbacks<TaskExecutor>()
        {
            @Override
            public Loader<TaskExecutor> onCreateLoader(int id, Bundle args)
            {
                // The task's return value is null; the callback reads its outcome from
                // serverResponse.
                return new LoaderTask<>(mainActivity, new GetAboutPage(mainActivity, null));
            }

            @Override
            public void onLoadFinished(Loader<TaskExecutor> loader, TaskExecutor data)
            {

                // The load may finish after the fragment is detached, so UI work runs only while
                // it is still added.
                if (isAdded())
                {
                    // The loader is destroyed right away, so this result is not delivered to the
                    // callback a second time.
                    getLoaderManager().destroyLoader(0);
                    // A network error takes precedence over any other error, so at most one
                    // snackbar is shown.
                    if (postParseGet.isNetError)
                    {
                        Snackbar.with(mainActivity).text(mGetLanguage.getCheckinternet()).show(mainActivity);
                    }
                    else
                    {
                        if (postParseGet.isOtherError)
                        {
                            Snackbar.with(mainActivity).text(mGetLanguage.getNotabletocommunicatewithserver()).show(mainActivity);
                        }
                        else
                        {
                            if (serverResponse != null)
                            {
                                if (serverResponse.getStatus() != null)
                                {
                                    // Only a status of "1", compared case-insensitively, fills the
                                    // list; any other status, or missing data, leaves the list as
                                    // it was with no message.
                                    if (serverResponse.getStatus().equalsIgnoreCase("1"))
                                    {
                                        if (serverResponse.getData() != null)
                                        {
                                            // The cast is unchecked: if getData holds another
                                            // type, a ClassCastException surfaces later when the
                                            // adapter reads an item.
                                            aboutPages = (ArrayList<AboutPageVO>) serverResponse.getData();

                                            // Each successful load builds a new adapter, replacing
                                            // whatever the list showed before.
                                            mBaseAdapter = new MyBaseAdapter(mainActivity, R.layout.row_page, aboutPages);
                                            listView.setAdapter(mBaseAdapter);


                                        }


                                    }
                                }
                            }
                        }
                    }

                }
            }

            @Override
            public void onLoaderReset(Loader<TaskExecutor> loader)
            {
            }
        });
    }

    /**
     * Undoes what CartFragments.doWork hides: it shows the options layout, search icon and toolbar
     * again.
     */
    @Override
    public void doWork() {
        super.doWork();
        onResumeData();
    }

    /**
     * Instantiates a new about us fragment.
     */
    public FragmentAboutNewPage() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host must be a MainActivity, since this cast runs when the fragment is created.
        mainActivity = (MainActivity) getActivity();
        postParseGet = new PostParseGet(mainActivity);
        // This default language object is replaced in onCreateView with the loaded language data.
        mGetLanguage = new GetLanguageData.GetLanguage();
        mCommonHelper = new CommonHelper();

        // The list stays empty until a load succeeds and replaces it.
        aboutPages = new ArrayList<>();
    }

    /**
     * Holds the row's name view in the row's tag, so recycled rows skip the findViewById lookup.
     */
    public class ViewHolder {
        TextView nameTextView;
    }

    public class MyBaseAdapter extends ArrayAdapter<AboutPageVO> {
        ArrayList<AboutPageVO> pages;

        public MyBaseAdapter(Context context, int resource,
                             ArrayList<AboutPageVO> pages) {
            super(context, resource, pages);
            this.pages = pages;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A null convertView means a fresh row to inflate; otherwise the recycled row's holder
            // is reused.
            ViewHolder holder = null;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = mainActivity.getLayoutInflater().inflate(
                        R.layout.row_page, parent, false);

                holder.nameTextView = convertView
                        .findViewById(R.id.row_page_textview_name);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // A null or empty name sets blank text, so a recycled row does not keep the name of
            // the page it showed before.
            if (pages.get(position).getPage_name() != null && !pages.get(position).getPage_name().equalsIgnoreCase("")) {
                holder.nameTextView.setText(pages.get(position).getPage_name());
            } else {
                holder.nameTextView.setText("");
            }

            // The listener is set again on every bind, so it reads the page at the row's current
            // position rather than at the one it was first made for.
            convertView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Without a connection, the tap only shows a snackbar and opens nothing.
                    if (!mCommonHelper.check_Internet(getActivity())) {
                        Snackbar.with(mainActivity).text(mGetLanguage.getCheckinternet()).show(mainActivity);
                        return;
                    }

                    // A non-empty external URL wins over page content; if both are empty, the tap
                    // does nothing.
                    if (!pages.get(position).getExternal_url().equalsIgnoreCase("")) {
                        FragmentYoutubeWebview webview = new FragmentYoutubeWebview();
                        Bundle mBundle = new Bundle();
                        // The URL is stored under the app_name string as its key, so the web view
                        // fragment must read it with the same key.
                        mBundle.putString(getString(R.string.app_name), pages.get(position).getExternal_url());
                        webview.setArguments(mBundle);
                        mainActivity.addFragment(webview, true,
                                FragmentTransaction.TRANSIT_FRAGMENT_OPEN,
                                FragmentYoutubeWebview.class.getName());
                    } else if (!pages.get(position).getPage_content().equalsIgnoreCase("")) {
                        FragmentCommonDescription mFragmentProductDetailFullDescription = new FragmentCommonDescription();
                        Bundle bundle_selected_categaory = new Bundle();
                        bundle_selected_categaory.putString(getString(R.string.app_name), pages.get(position).getPage_content());
                        // The "fromabout" flag tells FragmentCommonDescription that the text comes
                        // from an about page.
                        bundle_selected_categaory.putBoolean("fromabout", true);
                        mFragmentProductDetailFullDescription.setArguments(bundle_selected_categaory);
                        mainActivity.addFragment(mFragmentProductDetailFullDescription,
                                true, FragmentTransaction.TRANSIT_FRAGMENT_OPEN,
                                FragmentCommonDescription.class
                                        .getName());
                    }
                }
            });

            ClickGuard.guard(convertView);

            return convertView;
        }

    }

    /**
     * Background task for the loader: it stores the reply in serverResponse and returns null. If
     * the call throws, the exception is only printed and serverResponse keeps its earlier value,
     * which is null on the first load, so no list and no snackbar appear.
     */
    public class GetAboutPage extends TaskExecutor {

        protected GetAboutPage(Context context, Bundle bundle) {
            super(context, bundle);
        }

        @Override
        protected Object executeTask() {
            try {
                // The endpoint is the NEW_CRM1_URL base with the GetPagesWebservice path appended.
                serverResponse = new GetAboutPageService().getAboutPageData(mainActivity, AllURL.NEW_CRM1_URL  + Tags.GetPagesWebservice);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

    }

    @Override
    public View onCreateView(final LayoutInflater inflater,
                             final ViewGroup container, final Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.fragment_about_page, container,
                false);

        // The loaded language data must be in place before the version label below is built from
        // it.
        mGetLanguage = postParseGet.getLangDataObj(mainActivity);

        postParseGet.getUserDataObj(mainActivity);

        mTextViewVersion = fragmentView.findViewById(R.id.fragment_about_page_textview_app_version);
        listView = fragmentView.findViewById(R.id.fragment_about_page_listview);

        // The label is the localized version word, a space, then the app_version string resource.
        mTextViewVersion.setText(mGetLanguage.getVersion() + " " + getString(R.string.app_version));
        Intent intent = new Intent(mainActivity, FetchSocialURLIntentService.class);
        // The service is started each time the view is created, so each visit to this page
        // triggers it again.
        mainActivity.startService(intent);
        // The first fetch starts here, so each time the view is recreated the list is loaded
        // again.
        getAllAboutData();
        return fragmentView;
    }

    @Override
    public void setDrawerStatus() {
        // The navigation drawer stays usable while this page is shown.
        mainActivity.enableDrawer();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The soft keyboard is kept hidden, since this page has no text input.
        mainActivity.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
        );
        onResumeData();
    }

    /**
     * Shows the options layout, search icon and toolbar, checking each one for null, and runs on
     * every resume as well as from doWork.
     */
    public void onResumeData() {
        if(mainActivity.mRelativeLayoutOptions != null)
            mainActivity.mRelativeLayoutOptions.setVisibility(View.VISIBLE);
        if(mainActivity.mImageViewSearch != null)
            mainActivity.mImageViewSearch.setVisibility(View.VISIBLE);
        if(mainActivity.toolbar != null)
            mainActivity.toolbar.setVisibility(View.VISIBLE);
    }
}
