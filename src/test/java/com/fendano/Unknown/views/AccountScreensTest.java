/*
 * Tests the account screens as a user meets them in MainActivity against the store server, using
 * the screen helpers of ScreenTest: activity, context, tap, top, snackbar, waitFor and idle.
 * Before each test the store data is reset and the preferences are set so the app opens straight
 * on a screen. launch(false) opens the login screen, and launch(true) signs in first. Each test
 * types into the top fragment's fields, taps, waits for the next fragment or a snackbar, then
 * checks the user PostParseGet has stored. The Facebook test also sends every https connection to
 * GraphMe, so the SDK's profile request gets a fixed reply.
 */
package com.fendano.Unknown.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.FacebookActivity;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginClient;
import com.facebook.login.LoginFragment;
import com.fendano.Unknown.R;
import com.fendano.Unknown.Screens;
import com.fendano.Unknown.StoreServer;
import com.fendano.Unknown.comman.services.gsonvo.GetLoginData;
import com.fendano.Unknown.comman.services.webservice.PostParseGet;
import com.fendano.Unknown.comman.utils.AllURL;
import com.fendano.Unknown.comman.utils.Tags;
import com.fendano.Unknown.comman.utils.network.HttpConnector;
import com.fendano.Unknown.controllers.MainActivity;
import com.fendano.Unknown.controllers.StoreSelection;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;


/**
 * The account screens as a user meets them in MainActivity, against the store server: its
 * account asha@shop.test / secret123 (mobile 9876543210).
 */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest extends ScreenTest {

    @ClassRule
    public static StoreServer storeServer = new StoreServer();

    @Before
    public void freshStore() throws Exception {
        // Each test starts from the server's seed data, so edits made by one test, such as bank
        // rows or passwords, do not leak into the next.
        StoreServer.get("_test/reset");
        // With hasLoggedIn true, MainActivity opens on the login or home fragment. When it is
        // false, the shell shows no screen at all, as MainActivityTest checks.
        context.getSharedPreferences("MyPrefsFile", 0).edit().putBoolean("hasLoggedIn", true).commit();
        // Theme "1" is stored before launch so the app always starts in the same theme.
        context.getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_APP_THEME, 0).edit().putString(Tags.THEME, "1").commit();
    }

    @Test
    public void signInWithTheStoresAccountLandsOnHome() {
        launch(false);
        type(R.id.fragment_login_edittext_email, "asha@shop.test");
        type(R.id.fragment_login_edittext_password, "secret123");
        tap(R.id.fragment_login_textview_login);
        waitFor(() -> top() instanceof FragmentHomeNewTheme);
        // The stored user id is the seed account's id, 101.
        assertEquals("101", user().getQes_app_user_id());
    }

    /**
     * The SDK's login activity is started; its result comes back as Android hands it; the Graph
     * API's /me, which can't be reached here, is answered by GraphMe below.
     */
    @Test
    public void facebookSignInLandsOnHomeWithTheFacebookName() {
        // Here the SDK's background work really runs, unlike in facebookWithoutNetwork, where it
        // is dropped. The profile request must actually be made.
        FacebookSdk.setExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        // The JVM accepts only one stream handler factory; a second call throws an Error.
        // Returning null for any other protocol keeps the default handler, so only https goes to
        // GraphMe.
        URL.setURLStreamHandlerFactory(protocol -> "https".equals(protocol) ? new URLStreamHandler() {
            @Override
            protected URLConnection openConnection(URL url) {
                return new GraphMe(url);
            }
        } : null);
        launch(false);
        tap(R.id.fragment_login_textview_facebook);
        // The Facebook button starts FacebookActivity for a result; the login request is read back
        // out of that intent.
        ShadowActivity.IntentForResult login = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(FacebookActivity.class.getName(), login.intent.getComponent().getClassName());
        LoginClient.Request request = login.intent.getBundleExtra(LoginFragment.REQUEST_KEY).getParcelable(LoginFragment.EXTRA_REQUEST);
        // The token uses the request's own application id and permissions, and its user id fb-77
        // matches the id in GraphMe's reply.
        AccessToken token = new AccessToken("fb-token", request.getApplicationId(), "fb-77", request.getPermissions(), null, null, AccessTokenSource.WEB_VIEW, null, null, null);
        Intent result = new Intent().putExtra(LoginFragment.RESULT_KEY, LoginClient.Result.createTokenResult(request, token));
        // Hands the result to the activity as Android would on RESULT_OK, which makes the SDK
        // fetch the profile with this token.
        shadowOf(activity).receiveResult(login.intent, Activity.RESULT_OK, result);
        waitFor(() -> top() instanceof FragmentHomeNewTheme);
        // The drawer title is the first and last name from GraphMe's /me reply, joined with a
        // space.
        assertEquals("Mira Lund", ((TextView) activity.findViewById(R.id.nav_header_test_textview_title)).getText().toString());
    }

    /**
     * STAND-IN for the Graph API: answers /me for the token handed back above; anything else
     * fails as without a network.
     */
    static class GraphMe extends HttpURLConnection {
        /**
         * Builds a connection for the given URL without opening any socket.
         */
        GraphMe(URL url) {
            super(url);
        }

        @Override
        public InputStream getInputStream() throws IOException {
            // The check is on the path and on the token carried in the query.
            if (!url.getPath().endsWith("/me") || !url.getQuery().contains("access_token=fb-token")) {
                throw new IOException("Facebook can't be reached here");
            }
            return new ByteArrayInputStream("{\"id\":\"fb-77\",\"first_name\":\"Mira\",\"last_name\":\"Lund\",\"email\":\"mira@fb.test\"}".getBytes());
        }

        @Override
        public int getResponseCode() {
            // Always 200, even for requests whose body getInputStream refuses with an IOException.
            return 200;
        }

        @Override
        public void connect() {
        }

        @Override
        public void disconnect() {
        }

        @Override
        public boolean usingProxy() {
            return false;
        }
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        launch(false);
        type(R.id.fragment_login_edittext_email, "asha@shop.test");
        type(R.id.fragment_login_edittext_password, "nope");
        tap(R.id.fragment_login_textview_login);
        // The snackbar text comes from the server's reply, and the app stays on the login screen.
        waitFor(() -> "Wrong password".equals(snackbar()));
        assertTrue(top() instanceof FragmentLoginScreen);
    }

    @Test
    public void guestEntersHome() {
        launch(false);
        tap(R.id.fragment_login_textview_skip);
        waitFor(() -> top() instanceof FragmentHomeNewTheme);
        // The server's guest user has is_active "2".
        assertEquals("2", user().getIs_active());
    }

    @Test
    public void newUserSignsUpWithTheEmailedCode() throws Exception {
        launch(false);
        type(R.id.fragment_login_edittext_email, "ravi@shop.test");
        tap(R.id.fragment_login_textview_signup);
        waitFor(() -> top() instanceof FragmentVerification);
        // StoreServer.lastCode returns the last code the server sent to the given email key; that
        // is the code a user would read in the mail.
        type(R.id.fragment_verification_edittext_code, StoreServer.lastCode("email=ravi@shop.test"));
        type(R.id.fragment_verification_edittext_password, "pass1");
        tap(R.id.fragment_verification_textview_submit);
        waitFor(() -> top() instanceof FragmentHomeNewTheme);
        assertEquals("ravi@shop.test", user().getApp_user_email());
    }

    @Test
    public void forgottenPasswordIsResetThenSignsIn() throws Exception {
        launch(false);
        type(R.id.fragment_login_edittext_email, "asha@shop.test");
        tap(R.id.fragment_login_textview_forgot_password);
        waitFor(() -> top() instanceof FragmentVerificationForgotPassword);
        type(R.id.fragment_verification_edittext_code, StoreServer.lastCode("email=asha@shop.test"));
        tap(R.id.fragment_verification_textview_submit);
        waitFor(() -> top() instanceof FragmentResetPassword);
        type(R.id.fragment_verification_edittext_password, "fresh9");
        // The confirmation differs by one character, so the screen must refuse with a snackbar
        // before anything is sent.
        type(R.id.fragment_verification_edittext_confirm_password, "fresh8");
        tap(R.id.fragment_verification_textview_submit);
        waitFor(() -> "Passwords do not match".equals(snackbar()));
        // Only the confirmation is retyped; the password field still holds the first entry.
        type(R.id.fragment_verification_edittext_confirm_password, "fresh9");
        tap(R.id.fragment_verification_textview_submit);
        waitFor(() -> top() instanceof FragmentLoginScreen);
        // The new password now signs in, which shows that the reset reached the server.
        type(R.id.fragment_login_edittext_password, "fresh9");
        tap(R.id.fragment_login_textview_login);
        waitFor(() -> top() instanceof FragmentHomeNewTheme);
    }

    @Test
    public void oneTimeCodeSentToTheMobileSignsIn() throws Exception {
        launch(false);
        type(R.id.fragment_login_edittext_mobile, "9876543210");
        tap(R.id.fragment_login_textview_login_otp);
        waitFor(() -> top() instanceof FragmentVerificationWithOtp);
        // The code key here is the mobile number, not an email.
        type(R.id.fragment_verification_edittext_code, StoreServer.lastCode("mobile=9876543210"));
        tap(R.id.fragment_verification_textview_submit);
        waitFor(() -> top() instanceof FragmentHomeNewTheme);
        assertEquals("101", user().getQes_app_user_id());
    }

    @Test
    public void profileShowsTheServersNameAndSavesAChange() {
        openFromAccountMenu(R.id.fragment_menu_textview_profile);
        // The profile fields fill asynchronously from the server, so the test waits for the seeded
        // first name before editing.
        waitFor(() -> "Asha".equals(text(R.id.fragment_update_profile_edittext_first_name)));
        type(R.id.fragment_update_profile_edittext_first_name, "Asha Rani");
        tap(R.id.fragment_update_profile_textview_update);
        waitFor(() -> "Your profile has been saved".equals(snackbar()));
        // The stored user takes the saved name as well, not only the server.
        assertEquals("Asha Rani", user().getApp_user_firstname());
    }

    @Test
    public void bankDetailsAreListedAddedAndDeleted() {
        openFromAccountMenu(R.id.fragment_menu_textview_bank_details);
        ListView list = top().getView().findViewById(R.id.fragment_bank_details_listview);
        // The seed data gives this user one bank row.
        waitFor(() -> list.getCount() == 1);
        tap(R.id.fragment_bank_details_add_bank);
        View dialog = ((FragmentBankDeatils) top()).addBankDialog.getWindow().getDecorView();
        ((EditText) dialog.findViewById(R.id.popup_add_bank_edittext_Bank_name)).setText("City Bank");
        ((EditText) dialog.findViewById(R.id.popup_add_bank_edittext_account_no)).setText("5555666677");
        ((EditText) dialog.findViewById(R.id.popup_add_bank_edittext_ifsc_code)).setText("CITI0001");
        dialog.findViewById(R.id.popup_add_bank_textview_save_Details).performClick();
        waitFor(() -> list.getCount() == 2);
        View row = list.getAdapter().getView(1, null, list);
        // The account number shows only its last four digits: the 10-digit 5555666677 becomes six
        // asterisks and 6677.
        assertEquals("******6677", ((TextView) row.findViewById(R.id.row_bank_textview_AccountNo_value)).getText().toString());
        row.findViewById(R.id.row_bank_details_imageview_delete).performClick();
        waitFor(() -> list.getCount() == 1);
    }

    @Test
    public void bankEditSavesTheRowTappedAndARefusedChangeKeepsTheDialog() throws Exception {
        // A second bank is added straight over HTTP as user 101, and its bank_id is kept for the
        // delete further down.
        String city = HttpConnector.getJSONObject(AllURL.NEW_CRM1_URL + Tags.AddBankDeatils, new JSONObject("{\"userid\":\"101\","
                + "\"bank_name\":\"City Bank\",\"bank_account_number\":\"5555666677\",\"bank_ifsc\":\"CITI0001\",\"type\":\"add\"}"))
                .getJSONObject("data").getString("bank_id");
        openFromAccountMenu(R.id.fragment_menu_textview_bank_details);
        ListView list = top().getView().findViewById(R.id.fragment_bank_details_listview);
        // Row 0 is the seeded bank and row 1 the one added above; the assertions after the edit
        // depend on this order.
        waitFor(() -> list.getCount() == 2);
        // Opens the edit dialog for row 0; the dialog is kept so its later state can be checked.
        list.getAdapter().getView(0, null, list).findViewById(R.id.row_bank_details_imageview_edit).performClick();
        Dialog edit = ((FragmentBankDeatils) top()).addBankDialog;
        // the keyboard opens over the list, which redraws its rows
        list.getAdapter().getView(1, null, list);
        saveBank(edit, "Home Bank");
        waitFor(() -> !edit.isShowing());
        // Row 0 takes the new name and row 1 keeps City Bank, so the save went to the row that was
        // tapped, not to the row drawn last.
        waitFor(() -> "Home Bank".equals(bankName(list, 0)));
        assertEquals("City Bank", bankName(list, 1));

        // deleted elsewhere meanwhile: the store refuses the change and the dialog stays
        HttpConnector.getJSONObject(AllURL.NEW_CRM1_URL + Tags.DeleteBankDeatils, new JSONObject("{\"userid\":\"101\",\"bank_id\":\"" + city + "\"}"));
        // Row 1 still lists the bank the server has just deleted, so saving it is refused.
        list.getAdapter().getView(1, null, list).findViewById(R.id.row_bank_details_imageview_edit).performClick();
        Dialog second = ((FragmentBankDeatils) top()).addBankDialog;
        saveBank(second, "Town Bank");
        waitFor(() -> "Bank details not found".equals(snackbar()));
        // A refused save leaves the dialog open with what was typed.
        assertTrue(second.isShowing());
    }

    /**
     * Replaces only the bank name and saves; the other fields keep what the dialog was opened
     * with.
     */
    static void saveBank(Dialog dialog, String name) {
        ((EditText) dialog.findViewById(R.id.popup_add_bank_edittext_Bank_name)).setText(name);
        dialog.findViewById(R.id.popup_add_bank_textview_save_Details).performClick();
    }

    /**
     * Builds a fresh row view for the position from the adapter, so it reads the adapter's current
     * data, not a view already on screen.
     */
    static String bankName(ListView list, int position) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.row_bank_textview_bankname_value)).getText().toString();
    }

    @Test
    public void feedbackIsSentByANewUserWithOnlyAnEmail() throws Exception {
        // Runs the sign-up test as a first step, so the activity already belongs to the new
        // account and openFromAccountMenu does not relaunch as the seed user.
        newUserSignsUpWithTheEmailedCode();
        openFromAccountMenu(R.id.fragment_menu_textview_feedback);
        // The feedback form is built from the server's fields, four children here; the test waits
        // for them before filling them in.
        waitFor(() -> ((android.view.ViewGroup) top().getView().findViewById(R.id.fragment_feedback_linear_fields)).getChildCount() == 4);
        android.view.ViewGroup fields = top().getView().findViewById(R.id.fragment_feedback_linear_fields);
        ((RadioButton) ((android.view.ViewGroup) fields.getChildAt(1)).getChildAt(0)).setChecked(true);
        ((EditText) fields.getChildAt(3)).setText("Quick delivery");
        tap(R.id.fragment_feedback_textview_submit);
        waitFor(() -> "Thank you, we will contact you".equals(snackbar()));
        // After sending, the app returns to the account menu.
        assertTrue(top() instanceof FragmentMenu);
    }

    @Test
    public void signOutFromTheAccountMenuReturnsToTheStoreChoice() {
        // Must come before the menu is opened, since the logout row signs out of the Facebook SDK
        // as well.
        facebookWithoutNetwork();
        openFromAccountMenu(R.id.fragment_menu_textview_logout);
        waitFor(() -> activity.isFinishing());
        assertEquals(StoreSelection.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Sign-out also signs out of Facebook, whose SDK needs ids (placeholders; its background
     * calls are dropped).
     */
    void facebookWithoutNetwork() {
        FacebookSdk.setApplicationId("0");
        FacebookSdk.setClientToken("0");
        FacebookSdk.setExecutor(command -> { });
        FacebookSdk.sdkInitialize(context);
    }

    /**
     * Signed in as the store's account (unless the test has already started the app as another
     * user); the overflow popup's account row, then a row of the menu.
     */
    void openFromAccountMenu(int row) {
        // Reuses an activity the test has already started, for example as a newly signed-up user;
        // otherwise signs in as the seed account and launches.
        if (activity == null) {
            launch(true);
        }
        activity.findViewById(R.id.actionbar_title_relative_menu).performClick();
        idle();
        // The popup is not part of the activity's views, so its account row is found through the
        // application's latest popup window.
        shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.popup_menu_linear_account).performClick();
        waitFor(() -> top() instanceof FragmentMenu);
        // The row is tapped in the account menu, which is the top fragment by now.
        tap(row);
        idle();
    }

    void launch(boolean signedIn) {
        if (signedIn) {
            // Signs in and stores the email preference before launching, so the activity opens as
            // a signed-in user.
            Screens.signIn();
            context.getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_EMAIL, 0).edit().putString(Tags.TAG_EMAIL_ID, "asha@shop.test").commit();
        }
        // Screens.launch gets a null intent here, unlike MainActivityTest, which passes the
        // launcher's intent.
        activity = Screens.launch(null);
        idle();
    }

    GetLoginData.User user() {
        // Reads the user PostParseGet has stored. With no one signed in, getData() returns null
        // and this throws, so it is called only after a sign-in.
        return new PostParseGet(context).getUserDataObj(context).getData().getUser();
    }

    void type(int id, String text) {
        ((EditText) top().getView().findViewById(id)).setText(text);
    }

    String text(int id) {
        return ((TextView) top().getView().findViewById(id)).getText().toString();
    }
}
