/*
 * Loads the signed-in user's profile when the view is built, lets the user edit first name, last
 * name and mobile number, and sends password changes. Every server call goes through startTask,
 * which checks the connection and hands an executor to FragmentLoginScreen.runTask. Each
 * executor's executeTask builds a request from this fragment's string fields, and its onResult
 * updates the screen. The click listeners copy the edit texts into those fields before a task
 * starts, so executeTask never reads views. The profile fetched first is kept in mJSONObjectUser,
 * and its other fields are sent back with each update.
 */
package com.fendano.Unknown.views;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.fendano.Unknown.R;
import com.fendano.Unknown.comman.services.gsonvo.GetLanguageData;
import com.fendano.Unknown.comman.services.gsonvo.GetLoginData;
import com.fendano.Unknown.comman.services.webservice.FetchChangePasswordService;
import com.fendano.Unknown.comman.services.webservice.FetchUpdateUserProfileService;
import com.fendano.Unknown.comman.services.webservice.FetchViewProfileService;
import com.fendano.Unknown.comman.services.webservice.PostParseGet;
import com.fendano.Unknown.comman.utils.AllURL;
import com.fendano.Unknown.comman.utils.CommonHelper;
import com.fendano.Unknown.comman.utils.Snackbar;
import com.fendano.Unknown.comman.utils.Tags;
import com.fendano.Unknown.controllers.MainActivity;
import com.fendano.Unknown.vos.ServerResponseVO;

import org.json.JSONObject;

/**
 * Shows the signed-in user's profile, saves changes to it, and changes the password.
 */
public class FragmentUpdateProfile extends NonCartFragment {

    MainActivity mainActivity;
    PostParseGet mPostParseGet;
    CommonHelper mCommonHelper;
    GetLanguageData.GetLanguage mGetLanguage;
    GetLoginData mGetLoginData;
    View fragmentView;
    EditText mEditTextFirstName, mEditTextLastName, mEditTextMobile;
    EditText mEditTextOldPassword, mEditTextNewPassword;
    TextView mTextViewEmail;
    /**
     * Taken from the stored login data in onCreateView and sent with the requests. The e-mail is
     * shown in a TextView rather than an edit field.
     */
    String mStringUserId = "", mStringEmail = "";
    /**
     * Trimmed copies of the edit texts, made on the update click just before the task starts. An
     * update sent before the profile loads carries whatever the user typed, even empty strings.
     */
    String mStringFirstName = "", mStringLastName = "", mStringMobile = "";
    /**
     * Copied untrimmed on the change-password click, so leading or trailing spaces stay part of
     * the password.
     */
    String mStringOldPassword = "", mStringNewPassword = "";

    /**
     * The profile as the server sent it; the fields this screen does not show are sent back
     * unchanged.
     */
    JSONObject mJSONObjectUser = new JSONObject();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mainActivity = (MainActivity) getActivity();
        mPostParseGet = new PostParseGet(mainActivity);
        mCommonHelper = new CommonHelper();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.fragment_update_profile, container, false);
        mGetLanguage = mPostParseGet.getLangDataObj(mainActivity);
        mGetLoginData = mPostParseGet.getUserDataObj(mainActivity);
        mStringUserId = mGetLoginData.getData().getUser().getQes_app_user_id();
        mStringEmail = mGetLoginData.getData().getUser().getApp_user_email();

        mTextViewEmail = fragmentView.findViewById(R.id.fragment_update_profile_textview_email);
        mEditTextFirstName = fragmentView.findViewById(R.id.fragment_update_profile_edittext_first_name);
        mEditTextLastName = fragmentView.findViewById(R.id.fragment_update_profile_edittext_last_name);
        mEditTextMobile = fragmentView.findViewById(R.id.fragment_update_profile_edittext_mobile);
        mEditTextOldPassword = fragmentView.findViewById(R.id.fragment_update_profile_edittext_old_password);
        mEditTextNewPassword = fragmentView.findViewById(R.id.fragment_update_profile_edittext_new_password);
        TextView update = fragmentView.findViewById(R.id.fragment_update_profile_textview_update);
        TextView changePassword = fragmentView.findViewById(R.id.fragment_update_profile_textview_change_password);

        mTextViewEmail.setText(mStringEmail);
        mEditTextFirstName.setHint(mGetLanguage.getFirstname());
        mEditTextLastName.setHint(mGetLanguage.getLastname());
        mEditTextMobile.setHint(mGetLanguage.getMobileno());
        mEditTextOldPassword.setHint(mGetLanguage.getOldpassword());
        mEditTextNewPassword.setHint(mGetLanguage.getNewpassword());
        update.setText(mGetLanguage.getUpdate());
        changePassword.setText(mGetLanguage.getChangepassword());

        update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mStringFirstName = mEditTextFirstName.getText().toString().trim();
                mStringLastName = mEditTextLastName.getText().toString().trim();
                mStringMobile = mEditTextMobile.getText().toString().trim();
                startTask(new UpdateProfileExecutor(mainActivity, null));
            }
        });
        changePassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mStringOldPassword = mEditTextOldPassword.getText().toString();
                mStringNewPassword = mEditTextNewPassword.getText().toString();
                startTask(new ChangePasswordExecutor(mainActivity, null));
            }
        });
        // The profile request starts as soon as the view is built. Until its reply arrives, the
        // fields are empty and mJSONObjectUser is the empty object.
        startTask(new ViewProfileExecutor(mainActivity, null));
        return fragmentView;
    }

    @Override
    public void setDrawerStatus() {
        mainActivity.enableDrawer();
    }

    /**
     * With no connection this shows the language's check-internet message and starts nothing, so
     * the user must tap again once online.
     */
    void startTask(FragmentLoginScreen.AccountExecutor executor) {
        if (!mCommonHelper.check_Internet(mainActivity)) {
            Snackbar.with(mainActivity).text(mGetLanguage.getCheckinternet()).show(mainActivity);
            return;
        }
        FragmentLoginScreen.runTask(this, executor);
    }

    /**
     * optString gives "" for a missing key. So before the profile loads, or for any key the server
     * left out, the update sends "" for that field.
     */
    String user(String key) {
        return mJSONObjectUser.optString(key);
    }

    public class ViewProfileExecutor extends FragmentLoginScreen.AccountExecutor {
        ViewProfileExecutor(Context context, Bundle bundle) {
            super(context, bundle);
        }

        @Override
        protected Object executeTask() {
            // The reply is kept in the inherited mResponse; executeTask itself returns null.
            mResponse = new FetchViewProfileService().fetchViewProfileInfo(mainActivity, AllURL.NEW_CRM1_URL + Tags.ViewProfileWebservice, mStringUserId);
            return null;
        }

        @Override
        void onResult(ServerResponseVO response) {
            // Reads data.user from the reply. Only when that object is present are the stored
            // profile and the three edit texts replaced; otherwise the form keeps what it had.
            JSONObject user = ((JSONObject) response.getData()).optJSONObject("data").optJSONObject("user");
            if (user != null) {
                mJSONObjectUser = user;
                mEditTextFirstName.setText(user("app_user_firstname"));
                mEditTextLastName.setText(user("app_user_lastname"));
                mEditTextMobile.setText(user("app_user_mobileno"));
            }
        }
    }

    public class UpdateProfileExecutor extends FragmentLoginScreen.AccountExecutor {
        UpdateProfileExecutor(Context context, Bundle bundle) {
            super(context, bundle);
        }

        @Override
        protected Object executeTask() {
            // The three edited values go with the user id. The address, location, company, contact
            // and country-code values come unchanged from the fetched profile through user().
            mResponse = new FetchUpdateUserProfileService().fetchUpdateUserProfileInfo(mainActivity, AllURL.NEW_CRM1_URL + Tags.UpdateProfileWebservice, mStringUserId, mStringFirstName, mStringLastName,
                    user("address1"), user("address2"), mStringMobile, user("country"), user("country_id"), user("state"), user("state_id"),
                    user("city"), user("zipcode"), user("company_name"), user("contact_no"), user("country_code"));
            return null;
        }

        @Override
        void onResult(ServerResponseVO response) {
            Snackbar.with(mainActivity).text(response.getMsg()).show(mainActivity);
            // A reply that carries the saved user replaces the stored one, so the drawer header
            // shows the new name.
            JSONObject reply = (JSONObject) response.getData();
            if (reply.optJSONObject("data") != null && reply.optJSONObject("data").has("user")) {
                mPostParseGet.setUserDataObj(mainActivity, reply);
            }
            // Runs after every update reply, whether or not it carried a user.
            mainActivity.enterLoginFromGuest();
        }
    }

    public class ChangePasswordExecutor extends FragmentLoginScreen.AccountExecutor {
        ChangePasswordExecutor(Context context, Bundle bundle) {
            super(context, bundle);
        }

        @Override
        protected Object executeTask() {
            // Sends the user id and e-mail with both passwords exactly as typed.
            mResponse = new FetchChangePasswordService().changePassword(mainActivity, AllURL.NEW_CRM1_URL + Tags.ChangePasswordWebservice, mStringUserId, mStringEmail, mStringOldPassword, mStringNewPassword);
            return null;
        }

        @Override
        void onResult(ServerResponseVO response) {
            Snackbar.with(mainActivity).text(response.getMsg()).show(mainActivity);
            // Saves the new password under Tags.TAG_PASSWORD in the private preferences named by
            // Tags.TAG_SHARED_PREFERENCE_EMAIL. commit writes synchronously before the boxes are
            // cleared.
            mainActivity.getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_EMAIL, Context.MODE_PRIVATE).edit().putString(Tags.TAG_PASSWORD, mStringNewPassword).commit();
            // With both boxes cleared, another tap sends empty passwords rather than repeating the
            // change.
            mEditTextOldPassword.setText("");
            mEditTextNewPassword.setText("");
        }
    }
}
