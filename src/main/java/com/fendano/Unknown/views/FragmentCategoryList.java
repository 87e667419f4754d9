/*
 * Fetches the supplier's category hierarchy from a web service on a background loader and shows it
 * as a nested, expandable tree. onCreate sets up the activity reference, the response holder and
 * the list, and onCreateView reads the supplier id and finds the container; the fetch depends on
 * both. loadData then runs GetGategoryList, which stores its result in the shared serverResponse
 * field instead of returning it. When the load finishes, onLoadFinished checks the error flags on
 * mPostParseGet, copies the data into categoryList, builds TreeNodes with getCategoryView and adds
 * the resulting tree view to the container.
 */
package com.fendano.Unknown.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ProgressBar;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.fendano.Unknown.R;
import com.fendano.Unknown.comman.loaders.LoaderTaskWithoutProgressDialog;
import com.fendano.Unknown.comman.loaders.TaskExecutor;
import com.fendano.Unknown.comman.services.gsonvo.GetLanguageData;
import com.fendano.Unknown.comman.services.webservice.GetCategoriesService;
import com.fendano.Unknown.comman.services.webservice.PostParseGet;
import com.fendano.Unknown.comman.utils.AllURL;
import com.fendano.Unknown.comman.utils.HeaderHolder;
import com.fendano.Unknown.comman.utils.IconTreeItemHolder;
import com.fendano.Unknown.comman.utils.ProfileHolder;
import com.fendano.Unknown.comman.utils.Snackbar;
import com.fendano.Unknown.comman.utils.Tags;
import com.fendano.Unknown.controllers.MainActivity;
import com.fendano.Unknown.vos.CategoryVO;
import com.fendano.Unknown.vos.ResponseVO;
import com.fendano.Unknown.vos.ServerResponseVO;
import com.unnamed.b.atv.model.TreeNode;
import com.unnamed.b.atv.view.AndroidTreeView;

import java.util.ArrayList;

/**
 * Shows the supplier's categories as an expandable tree. The fetch starts when the fragment's
 * enter animation ends, or at once when it has none (see onCreateAnimation), not in onCreateView.
 */
@SuppressLint("DefaultLocale")
public class FragmentCategoryList extends NonCartFragment implements BundleInterface {
    /**
     * Used as the page id and, with the supplier id appended, as the response id in
     * GetGategoryList; for example, supplier "7" gives response id "217".
     */
    public static final String FRAGMENT_ID="21";
    private ViewGroup containerView;
    private AndroidTreeView mainTreeView;
    TreeNode rootNode;
    View fragmentView=null;
    private ProgressBar pgbCategoryList;
    ArrayList<CategoryVO> categoryList;
    /**
     * Written on the loader's background thread by executeTask and read on the main thread in
     * onLoadFinished.
     */
    ServerResponseVO serverResponse;
    private MainActivity mainActivity;
    private GetLanguageData.GetLanguage mGetLanguage;
    private PostParseGet mPostParseGet;
    private String mStringTimeStamp = "";
    /**
     * Stays empty until onCreateView reads it from preferences, then goes out as the request
     * parameter.
     */
    private String mStringSupplierId = "";
    SharedPreferences timeStampPreferences,supplierPreferences;


    public static FragmentCategoryList newInstance()
    {
        return new FragmentCategoryList();
    }
    @Override
    public void doWork(){
        super.doWork();
        onResumeData();
    }


    /**
     * Walks the list recursively and adds one child to categoryTreeNode for each category it
     * keeps, then returns that same node. An item whose active flag is null is always kept, and
     * one with a flag is kept only when the flag equals "1" in any case. A kept item with a
     * non-empty sub-list becomes a HeaderHolder node with its own children; any other kept item
     * becomes a ProfileHolder leaf. Example: [A("1", children [B(null)]), C("0")] gives root→A→B,
     * and C is dropped.
     */
    public TreeNode getCategoryView(ArrayList<CategoryVO> categoryList , TreeNode categoryTreeNode )
    {
        TreeNode dummyNode;
        for (int i=0; i< categoryList.size(); i++)
        {

                if (categoryList.get(i).getStringIsActive() != null) {
                    if (categoryList.get(i).getStringIsActive().equalsIgnoreCase("1")) {
                        if(categoryList.get(i).getArrayListCategory()!=null && categoryList.get(i).getArrayListCategory().size()>0) {


                            dummyNode = new TreeNode(new IconTreeItemHolder.IconTreeItem(categoryList.get(i).getStringCategoryName(),categoryList.get(i).getImageURLIcon())).setViewHolder(new HeaderHolder(getActivity(),categoryList.get(i).getLevel(),categoryList.get(i)));
                            // The node's view carries its CategoryVO as its tag, so code that
                            // holds only the view can get the category back.
                            dummyNode.getViewHolder().getNodeView().setTag(categoryList.get(i));

                            // The recursive call returns the same dummyNode with the sub-list's
                            // nodes attached, so the tree depth matches the nesting depth of the
                            // data.
                            dummyNode = getCategoryView(categoryList.get(i).getArrayListCategory(), dummyNode);

                        }else {
                            dummyNode = new TreeNode(new IconTreeItemHolder.IconTreeItem(categoryList.get(i).getStringCategoryName(),categoryList.get(i).getImageURLIcon())).setViewHolder(new ProfileHolder(getActivity(),categoryList.get(i).getLevel(),categoryList.get(i)));
                            dummyNode.getViewHolder().getNodeView().setTag(categoryList.get(i));

                        }
                        categoryTreeNode.addChild(dummyNode);
                    }

                }else{

                    // A null active flag counts as active, so these items go through the same
                    // header-or-leaf choice without any filtering.
                    if(categoryList.get(i).getArrayListCategory()!=null && categoryList.get(i).getArrayListCategory().size()>0) {


                        dummyNode = new TreeNode(new IconTreeItemHolder.IconTreeItem(categoryList.get(i).getStringCategoryName(),categoryList.get(i).getImageURLIcon())).setViewHolder(new HeaderHolder(getActivity(),categoryList.get(i).getLevel(),categoryList.get(i)));
                        dummyNode.getViewHolder().getNodeView().setTag(categoryList.get(i));

                        dummyNode = getCategoryView(categoryList.get(i).getArrayListCategory(), dummyNode);

                    }else {
                        dummyNode = new TreeNode(new IconTreeItemHolder.IconTreeItem(categoryList.get(i).getStringCategoryName(),categoryList.get(i).getImageURLIcon())).setViewHolder(new ProfileHolder(getActivity(),categoryList.get(i).getLevel(),categoryList.get(i)));
                        dummyNode.getViewHolder().getNodeView().setTag(categoryList.get(i));

                    }
                    categoryTreeNode.addChild(dummyNode);

                }


        }
        return  categoryTreeNode;
    }


    /**
     * Does nothing unless the fragment is attached. restartLoader with id 0 replaces any earlier
     * loader under that id, so each call starts a new fetch.
     */
    public void loadData() {
        if (isAdded()) {
            getLoaderManager().restartLoader(0, null, new LoaderManager.LoaderCallbacks<TaskExecutor>() {
                @Override
                public Loader<TaskExecutor> onCreateLoader(int id, Bundle args) {
                    return new LoaderTaskWithoutProgressDialog<>(mainActivity,
                            new GetGategoryList(mainActivity, null));
                }

                @Override
                public void onLoadFinished(Loader<TaskExecutor> loader, TaskExecutor data) {
                    // Checked again because the fragment may have been detached while the
                    // background request was running.
                    if (isAdded()) {
                        // Destroying loader 0 keeps the LoaderManager from delivering this result
                        // again when callbacks are registered later.
                        getLoaderManager().destroyLoader(0);
                        // The network-error flag is checked before the general one, so only one
                        // snackbar shows, and its text comes from mGetLanguage.
                        if (mPostParseGet.isNetError) {
                            Snackbar.with(mainActivity).text(mGetLanguage.getCheckinternet()).show(mainActivity);
                        } else if (mPostParseGet.isOtherError) {
                            Snackbar.with(mainActivity)
                                    .text(mGetLanguage.getNotabletocommunicatewithserver()).show(mainActivity);
                        } else {


                            // The tree is built only when the status is "1" (case ignored); a null
                            // response, null status or any other status leaves the container
                            // empty, but it is still made visible below.
                            if (serverResponse != null && serverResponse.getStatus()!=null && serverResponse.getStatus().equalsIgnoreCase("1")) {

                                // Clearing first stops a repeated load from adding the same
                                // categories twice.
                                categoryList.clear();
                                categoryList.addAll((ArrayList<CategoryVO>) serverResponse.getData());
                                // A fresh root for each load, so nodes from an earlier result are
                                // not reused.
                                rootNode = TreeNode.root();
                                getCategoryView(categoryList, rootNode);

                                mainTreeView = new AndroidTreeView(getActivity(), rootNode);
                                mainTreeView.setDefaultAnimation(true);
                                mainTreeView.setDefaultContainerStyle(R.style.TreeNodeStyleDivided, true);

                                containerView.addView(mainTreeView.getView());
                                containerView.invalidate();
                            }

                        }

                        // Runs for every outcome, errors included, so the spinner never stays on
                        // once the load has finished.
                        if (pgbCategoryList != null){
                            pgbCategoryList.setVisibility(View.GONE);
                        }

                        containerView.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onLoaderReset(Loader<TaskExecutor> loader) {

                }
            });


        }

    }

    /**
     * Runs on the loader's background thread. It returns null and writes the response to the outer
     * serverResponse field. If the request throws, the trace is printed and serverResponse keeps
     * its earlier value, which at first is the empty object from onCreate.
     */
    public class GetGategoryList extends TaskExecutor {
        protected GetGategoryList(Context context, Bundle args) {
            super(context, args);
        }

        @Override
        protected Object executeTask() {
            GetCategoriesService getCategoriesService=new GetCategoriesService();
            ResponseVO responseVO=new ResponseVO();
            responseVO.setRequestParams(mStringSupplierId);
            responseVO.setResponseId(FRAGMENT_ID+mStringSupplierId);
            responseVO.setPageId(FRAGMENT_ID);
            try {
                // The endpoint is the base URL joined with the category service tag.
                serverResponse=getCategoriesService.getAllCategories(mainActivity,responseVO,AllURL.NEW_CRM1_URL+ Tags.GetCategoryWebservice,true);

            }catch(Exception e){
                e.printStackTrace();
            }
            return null;
        }



    }


    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // The cast requires the host activity to be MainActivity; any other host throws
        // ClassCastException here.
        mainActivity=(MainActivity)getActivity();
        mPostParseGet=new PostParseGet(mainActivity);
        serverResponse=new ServerResponseVO();
        categoryList=new ArrayList<>();
        // A placeholder that onCreateView replaces with the object from getLangDataObj.
        mGetLanguage=new GetLanguageData.GetLanguage();
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        Animation animation = null;
        if (nextAnim == 0) {
            // No transition animation, so none ends: the fetch starts now.
            loadData();
            return null;
        }
        try {
            // If loading throws, the trace is printed and null is returned without a listener, so
            // no fetch starts from this method.
            animation = AnimationUtils.loadAnimation(mainActivity, nextAnim);


            animation.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The enter flag is not checked, so the end of an exit animation also calls
                    // loadData, which does nothing once the fragment is no longer added.
                    loadData();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return animation;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        // Inflated without a parent, so the root's layout_ attributes are not resolved against a
        // container.
        fragmentView=inflater.inflate(R.layout.fragment_category,null);
        mGetLanguage = mPostParseGet.getLangDataObj(mainActivity);
        containerView = fragmentView.findViewById(R.id.group_item_container);

        pgbCategoryList=fragmentView.findViewById(R.id.pgbCategoryList);


        supplierPreferences=mainActivity.getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_SUPPLIER_ID,Context.MODE_PRIVATE);
        // Falls back to Tags.SUPPLIER_ID when no supplier id has been saved.
        mStringSupplierId=supplierPreferences.getString(Tags.TAG_SUP_ID, Tags.SUPPLIER_ID);

        timeStampPreferences=mainActivity.getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_TIME_STAMP,Context.MODE_PRIVATE);
        mStringTimeStamp=timeStampPreferences.getString(Tags.TAG_DATE_STAMP,"");



        return fragmentView;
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
     * Also called from doWork. It shows the activity's options bar, search icon and toolbar,
     * skipping any of them that is null.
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

    @Override
    public void setDrawerStatus() {
        mainActivity.enableDrawer();
    }



    @Override
    public Bundle getBundle(Object object) {
        // Returns null for any object.
        return null;
    }
}
