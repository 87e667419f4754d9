/*
 * Lets the user file a return for one product of MainActivity's selected order. doWork and
 * onResume refresh the data, getReasons fills the reason spinner from the store, and the Submit
 * button sends the chosen reason, the typed quantity and the comment. Both network calls go
 * through FragmentMyOrders.load, which takes a Runnable that fills a response field and a second
 * Runnable that reads that field and updates the screen. On success the form closes by going back.
 */
package com.fendano.Unknown.views;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.fendano.Unknown.R;
import com.fendano.Unknown.comman.services.gsonvo.GetLanguageData.GetLanguage;
import com.fendano.Unknown.comman.services.gsonvo.GetLoginData;
import com.fendano.Unknown.comman.services.gsonvo.GetOrderDetailsData;
import com.fendano.Unknown.comman.services.gsonvo.GetReasonData;
import com.fendano.Unknown.comman.services.webservice.FetchAddReturnInfoService;
import com.fendano.Unknown.comman.services.webservice.FetchReasonDetailService;
import com.fendano.Unknown.comman.services.webservice.PostParseGet;
import com.fendano.Unknown.comman.utils.AllURL;
import com.fendano.Unknown.comman.utils.Snackbar;
import com.fendano.Unknown.comman.utils.Tags;
import com.fendano.Unknown.controllers.MainActivity;
import com.fendano.Unknown.vos.ImageVO;
import com.fendano.Unknown.vos.ServerResponseVO;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The return form for one product (a GetOrderDetailsData.ItemList under the app_name argument) of
 * MainActivity's selected order: a reason from the store's list, a quantity and a comment.
 */
public class FragmentAddReturnForm extends NonCartFragment {

    GetOrderDetailsData.ItemList item;
    String mStringOrderId = "";
    Spinner mSpinnerReason;
    EditText mEditTextQuantity, mEditTextComment;
    TextView mTextViewSubmit;
    MainActivity mainActivity;
    PostParseGet mPostParseGet;
    GetLanguage mGetLanguage;
    GetLoginData loginData;
    GetReasonData reasonResponse;
    ServerResponseVO returnResponse;
    private View fragmentView = null;

    /**
     * The one image entry that AddReturnFormInfo sends. The form takes no photo, so it is empty.
     */
    public static JSONObject createCustomOptionJsonSingleNew() {
        // An empty JSONObject; nothing in this form adds photo data to it.
        return new JSONObject();
    }

    @Override
    public void doWork() {
        // Runs the base class's work, refreshes the resume data, then requests the reason list.
        super.doWork();
        onResumeData();
        getReasons();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mainActivity = (MainActivity) getActivity();
        mPostParseGet = new PostParseGet(mainActivity);
        mGetLanguage = new GetLanguage();
        // The product arrives as a Parcelable stored under the app_name string used as the
        // argument key.
        item = getArguments().getParcelable(getString(R.string.app_name));
        // The order id is read once here, so MainActivity must have a selected order before this
        // fragment is created.
        mStringOrderId = mainActivity.getSelectedOrder().getOrder_id();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.fragment_add_return_form, container, false);
        // Replaces the empty GetLanguage set in onCreate with the stored labels; the user data is
        // read at the same time for the submit request.
        mGetLanguage = mPostParseGet.getLangDataObj(mainActivity);
        loginData = mPostParseGet.getUserDataObj(mainActivity);

        ((TextView) fragmentView.findViewById(R.id.fragment_add_return_form_textview_product)).setText(item.getName());
        ((TextView) fragmentView.findViewById(R.id.fragment_add_return_form_textview_reason)).setText(mGetLanguage.getReason());
        ((TextView) fragmentView.findViewById(R.id.fragment_add_return_form_textview_quantity)).setText(mGetLanguage.getQuantity());
        mSpinnerReason = fragmentView.findViewById(R.id.fragment_add_return_form_spinner_reason);
        mEditTextQuantity = fragmentView.findViewById(R.id.fragment_add_return_form_edittext_quantity);
        mEditTextComment = fragmentView.findViewById(R.id.fragment_add_return_form_edittext_comment);
        mEditTextComment.setHint(mGetLanguage.getWriteamessage());
        mTextViewSubmit = fragmentView.findViewById(R.id.fragment_add_return_form_textview_submit);
        mTextViewSubmit.setText(mGetLanguage.getSubmit());

        mTextViewSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The selection is null when the reason list has not loaded or came back empty;
                // the request then sends "" as the reason id.
                final GetReasonData.Reason reason = (GetReasonData.Reason) mSpinnerReason.getSelectedItem();
                final String quantity = mEditTextQuantity.getText().toString().trim();
                final String comment = mEditTextComment.getText().toString().trim();
                FragmentMyOrders.load(FragmentAddReturnForm.this, 1, new Runnable() {
                    @Override
                    public void run() {
                        // Runs in the fetch step, so the login data must still hold a user when
                        // Submit is pressed.
                        GetLoginData.User user = loginData.getData().getUser();
                        // In AddReturnFormInfo's order: order, product, quantity, reason, user,
                        // consignment number, additional information, package condition, delivery
                        // status, resolution type, email.
                        returnResponse = new FetchAddReturnInfoService().fetchAddReturnInfo(mainActivity, AllURL.NEW_CRM1_URL + Tags.AddReturnWebservice,
                                mStringOrderId, item.getProduct_id(), quantity, reason == null ? "" : reason.getReason_id(), user.getQes_app_user_id(),
                                "", comment, "", "", "", user.getApp_user_email(), new ArrayList<ImageVO>());
                    }
                }, new Runnable() {
                    @Override
                    public void run() {
                        // A null status shows the general error. Otherwise the store's message is
                        // always shown, and only status "1" closes the form.
                        if (returnResponse.getStatus() == null) {
                            FragmentMyOrders.showError(mainActivity, mGetLanguage);
                        } else {
                            Snackbar.with(mainActivity).text(returnResponse.getMsg()).show(mainActivity);
                            if (returnResponse.getStatus().equalsIgnoreCase("1")) {
                                mainActivity.onBackPressed();
                            }
                        }
                    }
                });
            }
        });
        return fragmentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        onResumeData();
    }

    /**
     * The store's return reasons for this order, into the reason spinner.
     */
    public void getReasons() {
        FragmentMyOrders.load(this, 0, new Runnable() {
            @Override
            public void run() {
                // Asks the store for the return reasons that apply to this order id.
                reasonResponse = new FetchReasonDetailService().fetchReasonDetail(mainActivity, mStringOrderId);
            }
        }, new Runnable() {
            @Override
            public void run() {
                // A missing response or missing data shows the general error, and a status other
                // than "1" shows the store's message. In both cases the spinner keeps its previous
                // adapter, or stays empty.
                if (reasonResponse == null || reasonResponse.getData() == null) {
                    FragmentMyOrders.showError(mainActivity, mGetLanguage);
                } else if (!reasonResponse.getData().getStatus().equalsIgnoreCase("1")) {
                    Snackbar.with(mainActivity).text(reasonResponse.getData().getMsg()).show(mainActivity);
                } else {
                    // ArrayAdapter shows each Reason through its toString(), and getSelectedItem
                    // on Submit returns the same Reason object.
                    ArrayAdapter<GetReasonData.Reason> adapter = new ArrayAdapter<GetReasonData.Reason>(mainActivity,
                            android.R.layout.simple_spinner_item, reasonResponse.getData().getDetails());
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    mSpinnerReason.setAdapter(adapter);
                }
            }
        });
    }
}
