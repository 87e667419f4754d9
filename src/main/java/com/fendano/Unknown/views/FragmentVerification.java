/*
 * Drives the code-entry screen shared by sign-up, forgotten-password and one-time-code login. The
 * e-mail, mobile number and request id arrive as arguments, and the layout offers a code box, two
 * password boxes, a resend link and a submit button. Subclasses override showFields to hide boxes,
 * and override submit and resend to pick their own executors. The base sends the code with a
 * password to the verify-code service and signs in with the reply. Each resend replaces
 * mStringRequestId with the id in its reply, so later submits send the newest code's id.
 */
package com.fendano.Unknown.views;

import android.content.Context;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.fendano.Unknown.R;
import com.fendano.Unknown.comman.services.gsonvo.GetLanguageData;
import com.fendano.Unknown.comman.services.webservice.FetchUserVerifyService;
import com.fendano.Unknown.comman.services.webservice.FetchVerificationCodeService;
import com.fendano.Unknown.comman.services.webservice.PostParseGet;
import com.fendano.Unknown.comman.utils.AllURL;
import com.fendano.Unknown.comman.utils.CommonHelper;
import com.fendano.Unknown.comman.utils.Snackbar;
import com.fendano.Unknown.comman.utils.Tags;
import com.fendano.Unknown.comman.utils.ui.Common_Data;
import com.fendano.Unknown.controllers.MainActivity;
import com.fendano.Unknown.vos.ServerResponseVO;

import org.json.JSONObject;

/**
 * Sign-up step two: the code sent to the new e-mail address and the password of the new account.
 * The other code and password screens extend it and show only the fields they need.
 */
public class FragmentVerification extends NonCartFragment {

    MainActivity mainActivity;
    PostParseGet mPostParseGet;
    CommonHelper mCommonHelper;
    GetLanguageData.GetLanguage mGetLanguage;
    View fragmentView;
    EditText mEditTextCode, mEditTextPassword, mEditTextConfirmPassword;
    TextView mTextViewTitle, mTextViewResend;
    /**
     * Read from the arguments in onCreate, each "" when absent. Only mStringRequestId is changed
     * later, by resent.
     */
    String mStringEmail = "", mStringMobile = "", mStringRequestId = "";
    String mStringCode = "", mStringPassword = "", mStringConfirmPassword = "";

    /**
     * The id of the code a reply says was sent, at its top level or under "data"; "" if none.
     */
    static String requestId(ServerResponseVO response) {
        JSONObject reply = (JSONObject) response.getData();
        if (reply == null) {
            return "";
        }
        JSONObject data = reply.optJSONObject("data");
        // The top-level id wins when present or when there is no data object. For example,
        // {"request_id":"5","data":{"request_id":"7"}} gives "5", {"data":{"request_id":"7"}}
        // gives "7", and {"msg":"x"} gives "".
        return data == null || reply.has("request_id") ? reply.optString("request_id") : data.optString("request_id");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mainActivity = (MainActivity) getActivity();
        mPostParseGet = new PostParseGet(mainActivity);
        mCommonHelper = new CommonHelper();
        if (getArguments() != null) {
            mStringEmail = getArguments().getString(Tags.TAG_EMAIL_ID, "");
            mStringMobile = getArguments().getString("mobile", "");
            mStringRequestId = getArguments().getString("request_id", "");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.fragment_verification, container, false);
        mGetLanguage = mPostParseGet.getLangDataObj(mainActivity);

        mTextViewTitle = fragmentView.findViewById(R.id.fragment_verification_textview_title);
        mEditTextCode = fragmentView.findViewById(R.id.fragment_verification_edittext_code);
        mEditTextPassword = fragmentView.findViewById(R.id.fragment_verification_edittext_password);
        mEditTextConfirmPassword = fragmentView.findViewById(R.id.fragment_verification_edittext_confirm_password);
        mTextViewResend = fragmentView.findViewById(R.id.fragment_verification_textview_resend);
        TextView submit = fragmentView.findViewById(R.id.fragment_verification_textview_submit);

        // The title names where the code went: the e-mail, or the mobile number when the e-mail is
        // "".
        mTextViewTitle.setText(mStringEmail.equalsIgnoreCase("") ? mStringMobile : mStringEmail);
        mEditTextCode.setHint(mGetLanguage.getEntercode());
        mEditTextPassword.setHint(mGetLanguage.getPassword());
        mEditTextConfirmPassword.setHint(mGetLanguage.getConfirmpassword());
        mTextViewResend.setText(mGetLanguage.getResendcode());
        submit.setText(mGetLanguage.getSubmit());
        // Runs after the views are found and labelled, so an override can hide any of them.
        showFields();

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mStringCode = mEditTextCode.getText().toString().trim();
                mStringPassword = mEditTextPassword.getText().toString();
                mStringConfirmPassword = mEditTextConfirmPassword.getText().toString();
                // The empty-code check applies only while the code box is visible. The password
                // boxes are read but not checked here.
                if (mEditTextCode.getVisibility() == View.VISIBLE && mStringCode.equalsIgnoreCase("")) {
                    Snackbar.with(mainActivity).text(mGetLanguage.getEntercode()).show(mainActivity);
                } else {
                    submit();
                }
            }
        });
        mTextViewResend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resend();
            }
        });
        return fragmentView;
    }

    /**
     * Sign-up asks for the code and the new account's password.
     */
    void showFields() {
        mEditTextConfirmPassword.setVisibility(View.GONE);
    }

    /**
     * Hook for subclasses; the base verifies the sign-up code.
     */
    void submit() {
        startTask(new VerifyCodeExecutor(mainActivity, null));
    }

    /**
     * Hook for subclasses; the base asks the verify-user service to send a new code.
     */
    void resend() {
        startTask(new ResendCodeExecutor(mainActivity, null));
    }

    /**
     * Offline, the check-internet message is shown and no task runs.
     */
    void startTask(FragmentLoginScreen.AccountExecutor executor) {
        if (!mCommonHelper.check_Internet(mainActivity)) {
            Snackbar.with(mainActivity).text(mGetLanguage.getCheckinternet()).show(mainActivity);
            return;
        }
        FragmentLoginScreen.runTask(this, executor);
    }

    /**
     * ANDROID_ID from the secure settings, sent with resend requests.
     */
    String deviceId() {
        return Settings.Secure.getString(mainActivity.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    @Override
    public void setDrawerStatus() {
        mainActivity.disableDrawer();
    }

    public class VerifyCodeExecutor extends FragmentLoginScreen.AccountExecutor {
        VerifyCodeExecutor(Context context, Bundle bundle) {
            super(context, bundle);
        }

        @Override
        protected Object executeTask() {
            // Sends e-mail, mobile, an empty string, "0", the current request id, the password and
            // the code.
            mResponse = new FetchVerificationCodeService().fetchVerificationCode(mainActivity, AllURL.NEW_CRM1_URL + Tags.VerifyCodeWebservice, mStringEmail, mStringMobile, "", "0", mStringRequestId, mStringPassword, mStringCode);
            return null;
        }

        @Override
        void onResult(ServerResponseVO response) {
            // Signs in with the reply and the e-mail and password just used.
            FragmentLoginScreen.signIn(mainActivity, (JSONObject) response.getData(), mStringEmail, mStringPassword);
        }
    }

    public class ResendCodeExecutor extends FragmentLoginScreen.AccountExecutor {
        ResendCodeExecutor(Context context, Bundle bundle) {
            super(context, bundle);
        }

        @Override
        protected Object executeTask() {
            // Sends mobile and e-mail with an empty string, the device id and the app version
            // info.
            mResponse = new FetchUserVerifyService().verifyUser(mainActivity, AllURL.NEW_CRM1_URL + Tags.VerifyUserWebservice, mStringMobile, mStringEmail, "", deviceId(), Common_Data.GetVersionInfo(mainActivity));
            return null;
        }

        @Override
        void onResult(ServerResponseVO response) {
            resent(response);
        }
    }

    /**
     * A new code was sent: its id replaces the old one.
     */
    void resent(ServerResponseVO response) {
        Snackbar.with(mainActivity).text(response.getMsg()).show(mainActivity);
        // A reply with no request_id at either level sets the id to "", so the next submit sends
        // an empty id.
        mStringRequestId = requestId(response);
    }
}
