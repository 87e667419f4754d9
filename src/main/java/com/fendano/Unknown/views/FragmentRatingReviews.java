/*
 * Lets the saved user rate and review one ordered product, then sends the review to the store.
 * onCreate takes the order item from the arguments, which store it under the app-name string.
 * onCreateView loads the language texts and the user, fills the labels, and wires the rating bar,
 * the submit button and a keyboard listener. A rating is recorded only for changes that follow a
 * finger lift on the bar. Submit checks the connection and needs a rating, a title and a message
 * before AddReviewProcess sends them in the background. On status "1" it shows the server's
 * message and goes back.
 */
package com.fendano.Unknown.views;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.fendano.Unknown.R;
import com.fendano.Unknown.comman.services.gsonvo.GetLanguageData;
import com.fendano.Unknown.comman.services.gsonvo.GetLoginData;
import com.fendano.Unknown.comman.services.gsonvo.GetOrderDetailsData;
import com.fendano.Unknown.comman.services.webservice.AddReviewService;
import com.fendano.Unknown.comman.services.webservice.PostParseGet;
import com.fendano.Unknown.comman.utils.CommonHelper;
import com.fendano.Unknown.comman.utils.Snackbar;
import com.fendano.Unknown.comman.utils.TransparentProgressDialog;
import com.fendano.Unknown.comman.utils.Utility;
import com.fendano.Unknown.comman.utils.ui.ActionEditText;
import com.fendano.Unknown.comman.utils.ui.KeyboardUtils;
import com.fendano.Unknown.controllers.MainActivity;
import com.fendano.Unknown.vos.ServerResponseVO;

/**
 * FragmentRatingReviews class use for
 * write a review on product
 */
public class FragmentRatingReviews extends NonCartFragment {

    ActionEditText messageEditText;

    private TextView mTextViewSubmit, mTextViewProductName;
    TextInputLayout titleInputLayout, messageInputLayout;
    EditText titleEditText;

    /**
     * rating is "" until the user rates, then holds the bar value as text, such as "3.5" or "4.0";
     * title and message are read from the fields on each submit.
     */
    String rating = "", message = "", title = "";

    /**
     * Raised on a finger lift and lowered once a change is recorded, so changes the bar gets
     * without such a touch leave rating untouched.
     */
    boolean userTouchedRating = false;

    RatingBar ratingBar;

    /**
     * Replaced by the parcel from the arguments when there are any; otherwise it stays an empty
     * item.
     */
    GetOrderDetailsData.ItemList item;

    Bundle arguments;

    CommonHelper commonHelper;
    MainActivity mainActivity;

    GetLoginData loginData;

    PostParseGet postParser;

    /**
     * Written by the background request and read in onPostExecute; it holds the last reply.
     */
    ServerResponseVO response;

    /**
     * Shown only while the soft keyboard is up, and gone otherwise.
     */
    View lastView;

    private GetLanguageData.GetLanguage mGetLanguage;
    TransparentProgressDialog progressDialog;

    private View fragmentView = null;

    /**
     * Create and return a new instance of this fragment
     *
     * @return FragmentRatingReviews
     */
    public static FragmentRatingReviews newInstance() {
        return new FragmentRatingReviews();
    }

    @Override
    public void doWork() {
        super.doWork();

        onResumeData();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mainActivity = (MainActivity) getActivity();

        commonHelper = new CommonHelper();

        postParser = new PostParseGet(mainActivity);

        loginData = new GetLoginData();

        item = new GetOrderDetailsData.ItemList();

        arguments = getArguments();

        mGetLanguage = new GetLanguageData.GetLanguage();

        if (arguments != null) {

            // The sender must store the order item under the app-name string as its key.
            item = arguments.getParcelable(getString(R.string.app_name));
            Utility.debugger("jvs product id...." + item.getProduct_id());

        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        fragmentView = inflater.inflate(R.layout.fragment_rating_reviews, container, false);

        // The stored language texts replace the empty object; every hint, label and message below
        // is taken from them.
        mGetLanguage = postParser.getLangDataObj(mainActivity);

        titleEditText = fragmentView.findViewById(R.id.fragment_rating_reviews_edittext_review_title);

        messageEditText = fragmentView.findViewById(R.id.fragment_rating_reviews_edittext_review);
        titleInputLayout = fragmentView.findViewById(R.id.fragment_rating_reviews_input_layout_title);

        titleInputLayout.setHint(mGetLanguage.getTitle());

        messageInputLayout = fragmentView.findViewById(R.id.fragment_rating_reviews_input_layout_message);

        messageInputLayout.setHint(mGetLanguage.getWriteamessage());

        lastView = fragmentView.findViewById(R.id.fragment_rating_reviews_viewlast);

        mTextViewSubmit = fragmentView.findViewById(R.id.fragment_rating_reviews_textview_submit);
        mTextViewSubmit.setText(mGetLanguage.getSubmit());

        mTextViewProductName = fragmentView.findViewById(R.id.fragment_rating_reviews_textview_how_you_rate);
        ratingBar = fragmentView.findViewById(R.id.fragment_rating_reviews_ratingbar);

        // The stored user supplies the id, email and full name sent with the review.
        loginData = postParser.getUserDataObj(mainActivity);

        if (item != null) {
            // The "%1$s" placeholder in the language text becomes the item name, passed through
            // the dynamic_val format.
            mTextViewProductName.setText(mGetLanguage.getHowwouldyourate().replace("%1$s", getString(R.string.dynamic_val, item.getName())));
        }

        ratingBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Returning false lets the bar still handle the touch. The listener runs before
                // the bar does, so a change the bar reports for this lift finds the flag already
                // raised.
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    userTouchedRating = true;
                }
                return false;
            }
        });

        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float value, boolean fromUser) {

                if (userTouchedRating) {

                    // For example, three and a half stars give "3.5" and four stars give "4.0".
                    rating = String.valueOf(value);

                    userTouchedRating = false;

                }

            }
        });

        mTextViewSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The connection is checked first, so nothing is read or checked while offline.
                if (!commonHelper.check_Internet(getActivity())) {
                    Snackbar.with(mainActivity).text(mGetLanguage.getCheckinternet()).show(mainActivity);
                } else {

                    message = messageEditText.getText().toString().trim();
                    title = titleEditText.getText().toString().trim();

                    // "0.0" covers a bar moved back to zero stars. The checks run in order, so
                    // only the first missing item is reported.
                    if (rating.equalsIgnoreCase("") || rating.equalsIgnoreCase("0.0")) {
                        Snackbar.with(mainActivity).text(mGetLanguage.getPleasegiverating()).show(mainActivity);
                    } else if (title.equalsIgnoreCase("")) {
                        Snackbar.with(mainActivity).text(mGetLanguage.getPleaseentertitle()).show(mainActivity);
                    } else if (message.equalsIgnoreCase("")) {
                        Snackbar.with(mainActivity).text(mGetLanguage.getPleaseentermessage()).show(mainActivity);
                    } else {
                        // A new task is made on each tap, since one AsyncTask instance can run
                        // only once.
                        new AddReviewProcess().execute();
                    }

                }

            }
        });

        KeyboardUtils.addKeyboardToggleListener(mainActivity, new KeyboardUtils.SoftKeyboardToggleListener() {
            @Override
            public void onToggleSoftKeyboard(boolean isVisible) {

                // The keyboard state drives lastView, shown while the keyboard is up.
                if (isVisible) {
                    lastView.setVisibility(View.VISIBLE);
                } else {
                    lastView.setVisibility(View.GONE);
                }

            }
        });

        return fragmentView;
    }

    @Override
    public void onResume() {

        super.onResume();
        onResumeData();

    }

    @Override
    public void onDestroyView() {
        // A review still being sent ends with the screen: its progress dialog goes with it, since
        // onPostExecute only dismisses it while the screen is there.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        super.onDestroyView();
    }

    public void onResumeData() {
        // The options bar, search icon and toolbar are each made visible only if the activity has
        // them.
        if (mainActivity.mRelativeLayoutOptions != null) {
            mainActivity.mRelativeLayoutOptions.setVisibility(View.VISIBLE);
        }

        if (mainActivity.mImageViewSearch != null) {
            mainActivity.mImageViewSearch.setVisibility(View.VISIBLE);
        }

        if (mainActivity.toolbar != null) {
            mainActivity.toolbar.setVisibility(View.VISIBLE);
        }

    }

    /**
     * onPreExecute shows the progress dialog on the main thread, doInBackground sends the review,
     * and onPostExecute handles the reply back on the main thread.
     */
    public class AddReviewProcess extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {

            // The regex trims trailing dots and zeros, so "4.0" is sent as "4" and "3.5" stays
            // "3.5". The name is first and last name joined by one space. The user's data must be
            // present, since each value is read through getData().getUser().
            response = new AddReviewService().addReview(mainActivity, item.getProduct_id(), loginData.getData().getUser().getQes_app_user_id(), loginData.getData().getUser().getApp_user_email(), loginData.getData().getUser().getApp_user_firstname() + " " + loginData.getData().getUser().getApp_user_lastname(), rating.replaceAll("[.0]+$", ""), title, message, item.getProduct_type());

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // Once the fragment has left its activity, none of the screen updates below run.
            if (isAdded()) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                // The connection is checked again after the request; offline, this message is
                // shown in place of the reply.
                if (!commonHelper.check_Internet(mainActivity)) {
                    Snackbar.with(mainActivity).text(mGetLanguage.getCheckinternet()).show(mainActivity);
                } else {

                    // A null response, or one without a status (the store could not be reached),
                    // leaves the screen unchanged with no message.
                    if (response != null && response.getStatus() != null) {
                        Utility.debugger("jvs AddReviewProcess status...." + response.getStatus());
                        Utility.debugger("jvs AddReviewProcess msgggg...." + response.getMsg());
                        // Status "1" shows the message and returns to the previous screen; any
                        // other status shows the message and leaves the form filled in for another
                        // try.
                        if (response.getStatus().equalsIgnoreCase("1")) {
                            Snackbar.with(mainActivity).text(response.getMsg()).show(mainActivity);
                            mainActivity.onBackPressed();
                        } else {
                            Snackbar.with(mainActivity).text(response.getMsg()).show(mainActivity);
                        }
                    }
                }

            }

            super.onPostExecute(aVoid);
        }

        @Override
        protected void onPreExecute() {

            // Kept in a field so that both onPostExecute and onDestroyView can dismiss it.
            progressDialog = new TransparentProgressDialog(mainActivity, 0, false);
            progressDialog.show();

            super.onPreExecute();
        }
    }
}
