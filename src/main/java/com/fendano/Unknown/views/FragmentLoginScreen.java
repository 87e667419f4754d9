/*
 * Runs the sign-in and account screens' requests: e-mail and password login, sign-up, forgotten
 * password, one-time code by mobile number, Facebook login, and guest entry. Each button reads its
 * fields and passes an AccountExecutor subclass to startTask. startTask hands it to runTask, which
 * other screens also call, and which runs it on loader 0 and calls onResult only on status "1".
 * Login and Facebook replies go through signIn, which stores the user and calls enterHome.
 * Sign-up, forgotten password and one-time code open the next verification screen through
 * openNext. Guest entry waits for MainActivity to write a group id, then calls enterHome.
 */
package com.fendano.Unknown.views;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.fendano.Unknown.R;
import com.fendano.Unknown.comman.loaders.LoaderTask;
import com.fendano.Unknown.comman.loaders.TaskExecutor;
import com.fendano.Unknown.comman.services.gsonvo.GetLanguageData;
import com.fendano.Unknown.comman.services.gsonvo.GetLoginData;
import com.fendano.Unknown.comman.services.webservice.FetchForgotPasswordService;
import com.fendano.Unknown.comman.services.webservice.FetchLoginUserInfoService;
import com.fendano.Unknown.comman.services.webservice.FetchSocialLoginInfoService;
import com.fendano.Unknown.comman.services.webservice.FetchUserLoginWithOtp;
import com.fendano.Unknown.comman.services.webservice.FetchUserVerifyService;
import com.fendano.Unknown.comman.services.webservice.PostParseGet;
import com.fendano.Unknown.comman.utils.AllURL;
import com.fendano.Unknown.comman.utils.CommonHelper;
import com.fendano.Unknown.comman.utils.Snackbar;
import com.fendano.Unknown.comman.utils.Tags;
import com.fendano.Unknown.comman.utils.ui.Common_Data;
import com.fendano.Unknown.controllers.MainActivity;
import com.fendano.Unknown.controllers.StoreSelection;
import com.fendano.Unknown.vos.ServerResponseVO;

import org.json.JSONObject;

import java.util.Arrays;

/**
 * Sign in with e-mail and password, with a one-time code sent to a mobile number, or with
 * Facebook; guest entry; and the start of sign-up and of a forgotten password.
 */
public class FragmentLoginScreen extends NonCartFragment {

    /**
     * The login starts from MainActivity, so Facebook hands its result, under the SDK's request
     * code, to MainActivity.onActivityResult, which passes it on through fbActivityResult.
     */
    static CallbackManager mCallbackManager = CallbackManager.Factory.create();

    MainActivity mainActivity;
    PostParseGet mPostParseGet;
    CommonHelper mCommonHelper;
    GetLanguageData.GetLanguage mGetLanguage;
    View fragmentView;
    EditText mEditTextEmail, mEditTextPassword, mEditTextMobile;
    /**
     * Filled from the fields, or from the Facebook profile or the one-time-code reply, before each
     * task starts. The executors read them on the loader thread.
     */
    String mStringEmail = "", mStringPassword = "", mStringMobile = "";
    /**
     * Taken from the Facebook profile and sent by SocialLoginExecutor.
     */
    String mStringFirstName = "", mStringLastName = "", mStringSocialId = "";

    /**
     * Opened from inside the app (drawer, menu, chat): back returns to that screen instead of
     * asking to leave the app.
     */
    boolean mBooleanFromMiddle = false;
    /**
     * When true, the change-store link is shown.
     */
    boolean mBooleanFromTwoStore = false;
    /**
     * Kept in a field because SharedPreferences holds its listeners only weakly; without this
     * reference the listener could be collected before it fires.
     */
    SharedPreferences.OnSharedPreferenceChangeListener mGuestListener;

    /**
     * MainActivity's result for the Facebook request reaches the static callback manager here.
     */
    public static void fbActivityResult(int requestCode, int resultCode, Intent data) {
        mCallbackManager.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Lets the caller decide how back should behave on this screen.
     */
    public boolean getInnerFlag() {
        return mBooleanFromMiddle;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mainActivity = (MainActivity) getActivity();
        mPostParseGet = new PostParseGet(mainActivity);
        mCommonHelper = new CommonHelper();
        if (getArguments() != null) {
            // Both flags default to false when the argument is missing.
            mBooleanFromMiddle = getArguments().getBoolean(Tags.IS_FROM_MIDDLE, false);
            mBooleanFromTwoStore = getArguments().getBoolean(Tags.IS_FROM_TWO_STORE, false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.fragment_login_screen, container, false);
        mGetLanguage = mPostParseGet.getLangDataObj(mainActivity);

        mEditTextEmail = fragmentView.findViewById(R.id.fragment_login_edittext_email);
        mEditTextPassword = fragmentView.findViewById(R.id.fragment_login_edittext_password);
        mEditTextMobile = fragmentView.findViewById(R.id.fragment_login_edittext_mobile);
        mEditTextEmail.setHint(mGetLanguage.getEnteremail());
        mEditTextPassword.setHint(mGetLanguage.getPassword());
        mEditTextMobile.setHint(mGetLanguage.getMobileno());
        ((TextView) fragmentView.findViewById(R.id.fragment_login_textview_title)).setText(mGetLanguage.getLoginorsignup());

        TextView login = fragmentView.findViewById(R.id.fragment_login_textview_login);
        login.setText(mGetLanguage.getLogin());
        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // readEmail stores the trimmed address in mStringEmail before any task is started.
                if (readEmail()) {
                    // The password is sent as typed, untrimmed and with no check of its own.
                    mStringPassword = mEditTextPassword.getText().toString();
                    startTask(new LoginExecutor(mainActivity, null));
                }
            }
        });

        TextView signUp = fragmentView.findViewById(R.id.fragment_login_textview_signup);
        signUp.setText(mGetLanguage.getSignup());
        signUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (readEmail()) {
                    // Sign-up sends only the validated e-mail address.
                    startTask(new SignUpExecutor(mainActivity, null));
                }
            }
        });

        TextView forgot = fragmentView.findViewById(R.id.fragment_login_textview_forgot_password);
        forgot.setText(mGetLanguage.getForgotpassword());
        forgot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (readEmail()) {
                    startTask(new ForgotPasswordExecutor(mainActivity, null));
                }
            }
        });

        TextView otp = fragmentView.findViewById(R.id.fragment_login_textview_login_otp);
        otp.setText(mGetLanguage.getLoginwithotp());
        otp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The mobile number is not checked here; the server's reply decides whether a code
                // is sent.
                mStringMobile = mEditTextMobile.getText().toString().trim();
                startTask(new OtpExecutor(mainActivity, null));
            }
        });

        TextView facebook = fragmentView.findViewById(R.id.fragment_login_textview_facebook);
        facebook.setText(mGetLanguage.getLoginwithfacebook());
        facebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                facebookLogin();
            }
        });

        TextView skip = fragmentView.findViewById(R.id.fragment_login_textview_skip);
        skip.setText(mGetLanguage.getSkip());
        skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // MainActivity stores the guest and then its group id; that write means the guest
                // is in. The key is cleared first so that the same group id is a change again.
                final SharedPreferences groupPrefs = mainActivity.getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_GROUP_ID, Context.MODE_PRIVATE);
                // commit writes synchronously, so the key is gone before the listener is
                // registered and before MainActivity writes the new value.
                groupPrefs.edit().remove(Tags.GROUP_ID).commit();
                mGuestListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
                    @Override
                    public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
                        if (Tags.GROUP_ID.equals(key)) {
                            // Unregisters before entering, so the listener acts only once per tap.
                            groupPrefs.unregisterOnSharedPreferenceChangeListener(this);
                            enterHome(mainActivity);
                        }
                    }
                };
                groupPrefs.registerOnSharedPreferenceChangeListener(mGuestListener);
                // MainActivity's write of the group id is what triggers the listener above.
                mainActivity.loginAsGuestUser();
            }
        });

        // Shown only when the login follows a sign-out with two stores: it leads back to the
        // store choice.
        TextView changeStore = fragmentView.findViewById(R.id.fragment_login_textview_change_store);
        changeStore.setText(R.string.ChangeStore);
        // Hidden unless the screen was opened with the two-store flag.
        changeStore.setVisibility(mBooleanFromTwoStore ? View.VISIBLE : View.GONE);
        changeStore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mainActivity, StoreSelection.class));
                // Finishing the activity stops back from returning to this login screen.
                mainActivity.finish();
            }
        });
        return fragmentView;
    }

    @Override
    public void doWork() {
        super.doWork();
        // The toolbar is hidden here and again on every resume.
        mainActivity.toolbar.setVisibility(View.GONE);
    }

    @Override
    public void setDrawerStatus() {
        mainActivity.disableDrawer();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplied on each resume, so the toolbar and drawer stay hidden even if another screen
        // changed them.
        mainActivity.toolbar.setVisibility(View.GONE);
        mainActivity.disableDrawer();
    }

    /**
     * Reads the e-mail field; without a valid address it asks for one, as the newsletter popup
     * does.
     */
    boolean readEmail() {
        mStringEmail = mEditTextEmail.getText().toString().trim();
        if (!mCommonHelper.isValidEmail(mStringEmail)) {
            Snackbar.with(mainActivity).text(mGetLanguage.getEnteremail()).show(mainActivity);
            return false;
        }
        return true;
    }

    void facebookLogin() {
        // The callback goes to the static manager that fbActivityResult feeds.
        LoginManager.getInstance().registerCallback(mCallbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(), new GraphRequest.GraphJSONObjectCallback() {
                    @Override
                    public void onCompleted(JSONObject object, GraphResponse response) {
                        // A null profile or a detached fragment ends the flow without a request.
                        if (object != null && isAdded()) {
                            mStringSocialId = object.optString("id");
                            mStringFirstName = object.optString("first_name");
                            mStringLastName = object.optString("last_name");
                            // optString gives "" for a field the profile lacks, such as an e-mail
                            // address that was not granted.
                            mStringEmail = object.optString("email");
                            startTask(new SocialLoginExecutor(mainActivity, null));
                        }
                    }
                });
                Bundle parameters = new Bundle();
                // Asks the Graph API for only the four fields read above.
                parameters.putString("fields", "id,first_name,last_name,email");
                request.setParameters(parameters);
                request.executeAsync();
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onError(FacebookException error) {
                if (isAdded()) {
                    Snackbar.with(mainActivity).text(error.getMessage()).show(mainActivity);
                }
            }
        });
        // Starts the login from MainActivity, whose activity result returns through
        // fbActivityResult.
        LoginManager.getInstance().logInWithReadPermissions(mainActivity, Arrays.asList("public_profile", "email"));
    }

    /**
     * Runs one request when online.
     */
    void startTask(final AccountExecutor executor) {
        // Offline, the user is told to check the connection and no request is made.
        if (!mCommonHelper.check_Internet(mainActivity)) {
            Snackbar.with(mainActivity).text(mGetLanguage.getCheckinternet()).show(mainActivity);
            return;
        }
        runTask(this, executor);
    }

    /**
     * Shared by the account screens: loader 0, then the server's message or, on status "1", the
     * executor's onResult.
     */
    static void runTask(final Fragment fragment, final AccountExecutor executor) {
        // Requires the fragment to be hosted by a MainActivity.
        final MainActivity activity = (MainActivity) fragment.getActivity();
        // Every call uses id 0, so starting a new request on the same fragment replaces one still
        // running.
        fragment.getLoaderManager().restartLoader(0, null, new LoaderManager.LoaderCallbacks<TaskExecutor>() {
            @Override
            public Loader<TaskExecutor> onCreateLoader(int id, Bundle args) {
                return new LoaderTask<TaskExecutor>(activity, executor);
            }

            @Override
            public void onLoadFinished(Loader<TaskExecutor> loader, TaskExecutor data) {
                if (fragment.isAdded()) {
                    // Destroying the loader stops the result from being delivered again and frees
                    // id 0 for the next request.
                    fragment.getLoaderManager().destroyLoader(0);
                    // No status: the request failed or the reply was not understood.
                    if (executor.mResponse == null || executor.mResponse.getStatus() == null) {
                        // The method is static, so it loads the language data here instead of
                        // using the fragment's copy.
                        Snackbar.with(activity).text(new PostParseGet(activity).getLangDataObj(activity).getNotabletocommunicatewithserver()).show(activity);
                    } else if (executor.mResponse.getStatus().equalsIgnoreCase("1")) {
                        executor.onResult(executor.mResponse);
                    } else {
                        // Any status other than "1" shows the server's own message, and onResult
                        // does not run.
                        Snackbar.with(activity).text(executor.mResponse.getMsg()).show(activity);
                    }
                }
            }

            @Override
            public void onLoaderReset(Loader<TaskExecutor> loader) {
            }
        });
    }

    /**
     * A request whose reply goes to mResponse; onResult runs on the main thread when its status
     * is "1".
     */
    abstract static class AccountExecutor extends TaskExecutor {
        /**
         * Set inside executeTask on the loader thread and read by runTask once loading has
         * finished.
         */
        ServerResponseVO mResponse;

        AccountExecutor(Context context, Bundle bundle) {
            super(context, bundle);
        }

        /**
         * Called by runTask only for status "1", with the same object stored in mResponse.
         */
        abstract void onResult(ServerResponseVO response);
    }

    /**
     * Stores the signed-in user from a login-shaped reply ({"data":{"user":{...}}}) and opens
     * the screen MainActivity shows that user. The password is kept for the auto-logout.
     */
    static void signIn(MainActivity activity, JSONObject reply, String email, String password) {
        PostParseGet postParseGet = new PostParseGet(activity);
        // The reply is stored first and then read back parsed, so the checks below work on the
        // stored copy.
        postParseGet.setUserDataObj(activity, reply);
        GetLoginData loginData = postParseGet.getUserDataObj(activity);
        // When the stored reply has a user, the globals are set and the server's e-mail address
        // replaces the one passed in.
        if (loginData != null && loginData.getData() != null && loginData.getData().getUser() != null) {
            Tags.User_Id = loginData.getData().getUser().getQes_app_user_id();
            Tags.User_name = loginData.getData().getUser().getApp_user_firstname();
            Tags.Email_Id = loginData.getData().getUser().getApp_user_email();
            email = Tags.Email_Id;
        }
        SharedPreferences.Editor editor = activity.getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_EMAIL, Context.MODE_PRIVATE).edit();
        editor.putString(Tags.TAG_EMAIL_ID, email);
        // Facebook sign-in passes "", so no password is stored for it.
        editor.putString(Tags.TAG_PASSWORD, password);
        // commit writes synchronously, so the values are saved before enterHome opens the next
        // screen.
        editor.commit();
        enterHome(activity);
    }

    /**
     * Clears every screen, then lets MainActivity open the first screen for the stored user.
     */
    static void enterHome(MainActivity activity) {
        FragmentManager fm = activity.getSupportFragmentManager();
        // Pops the whole back stack so back cannot return to any earlier screen.
        fm.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        FragmentTransaction ft = fm.beginTransaction();
        // Removes the fragments left after popping, this login screen among them.
        for (Fragment fragment : fm.getFragments()) {
            ft.remove(fragment);
        }
        // commitNow finishes the removal before enterApplication adds the next screen.
        ft.commitNow();
        activity.enterApplication();
    }

    public class LoginExecutor extends AccountExecutor {
        LoginExecutor(Context context, Bundle bundle) {
            super(context, bundle);
        }

        @Override
        protected Object executeTask() {
            // The store server needs no consumer key or secret.
            mResponse = new FetchLoginUserInfoService().fetchLoginUserInformation(mainActivity, AllURL.NEW_CRM1_URL + Tags.LoginWebservice, "", "", mStringEmail, mStringPassword, "customer", Tags.mStringGCMID, getString(R.string.device_type));
            return null;
        }

        @Override
        void onResult(ServerResponseVO response) {
            signIn(mainActivity, (JSONObject) response.getData(), mStringEmail, mStringPassword);
        }
    }

    public class SocialLoginExecutor extends AccountExecutor {
        SocialLoginExecutor(Context context, Bundle bundle) {
            super(context, bundle);
        }

        @Override
        protected Object executeTask() {
            // Marks the account as coming from "facebook" and sends its Facebook id.
            mResponse = new FetchSocialLoginInfoService().fetchSocialLoginInformation(mainActivity, AllURL.NEW_CRM1_URL + Tags.SocialLoginWebservice, mStringFirstName, mStringLastName, mStringEmail, mStringSocialId, "", "facebook", Tags.mStringGCMID, "", "", "", "", getString(R.string.device_type), "1");
            return null;
        }

        @Override
        void onResult(ServerResponseVO response) {
            // A Facebook login has no password, so "" is stored.
            signIn(mainActivity, (JSONObject) response.getData(), mStringEmail, "");
        }
    }

    /**
     * Sends a code to an e-mail address that has no password yet; an account with a password is
     * told to sign in.
     */
    public class SignUpExecutor extends AccountExecutor {
        SignUpExecutor(Context context, Bundle bundle) {
            super(context, bundle);
        }

        @Override
        protected Object executeTask() {
            mResponse = new FetchUserVerifyService().verifyUser(mainActivity, AllURL.NEW_CRM1_URL + Tags.VerifyUserWebservice, "", mStringEmail, "", deviceId(), Common_Data.GetVersionInfo(mainActivity));
            return null;
        }

        @Override
        void onResult(ServerResponseVO response) {
            Snackbar.with(mainActivity).text(response.getMsg()).show(mainActivity);
            // Only an account without a password is sent to the code check; otherwise only the
            // message is shown and this screen stays.
            if (!"1".equalsIgnoreCase(response.getPasswordavailable())) {
                openNext(new FragmentVerification(), response);
            }
        }
    }

    public class ForgotPasswordExecutor extends AccountExecutor {
        ForgotPasswordExecutor(Context context, Bundle bundle) {
            super(context, bundle);
        }

        @Override
        protected Object executeTask() {
            mResponse = new FetchForgotPasswordService().forgotPassword(mainActivity, AllURL.NEW_CRM1_URL + Tags.ForgotPasswordWebservice, "", mStringEmail, "", Tags.mStringGCMID, "");
            return null;
        }

        @Override
        void onResult(ServerResponseVO response) {
            Snackbar.with(mainActivity).text(response.getMsg()).show(mainActivity);
            // Always opens the code check for the new password after a successful reply.
            openNext(new FragmentVerificationForgotPassword(), response);
        }
    }

    public class OtpExecutor extends AccountExecutor {
        OtpExecutor(Context context, Bundle bundle) {
            super(context, bundle);
        }

        @Override
        protected Object executeTask() {
            // Sends the typed mobile number, the device id and the app version.
            mResponse = new FetchUserLoginWithOtp().UesrLoginOtp(mainActivity, AllURL.NEW_CRM1_URL + Tags.LoginWithOtpWebservice, mStringMobile, "", deviceId(), Common_Data.GetVersionInfo(mainActivity));
            return null;
        }

        @Override
        void onResult(ServerResponseVO response) {
            Snackbar.with(mainActivity).text(response.getMsg()).show(mainActivity);
            // The address and number from the reply replace the typed ones before openNext passes
            // them on.
            mStringEmail = response.getEmail();
            mStringMobile = response.getMobile();
            openNext(new FragmentVerificationWithOtp(), response);
        }
    }

    String deviceId() {
        // The device's Android id, sent with the sign-up and one-time-code requests.
        return Settings.Secure.getString(mainActivity.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Opens the next step with the e-mail and mobile number entered here, and the id of the code
     * the server just sent.
     */
    void openNext(Fragment fragment, ServerResponseVO response) {
        Bundle bundle = new Bundle();
        // The code's id is read from the reply by FragmentVerification.requestId.
        bundle.putString("request_id", FragmentVerification.requestId(response));
        bundle.putString(Tags.TAG_EMAIL_ID, mStringEmail);
        bundle.putString("mobile", mStringMobile);
        fragment.setArguments(bundle);
        // Added under a tag equal to the fragment's class name.
        mainActivity.addFragment(fragment, true, FragmentTransaction.TRANSIT_FRAGMENT_OPEN, fragment.getClass().getName());
    }
}
