/*
 * Starts the app the way the launcher does and drives MainActivity's shell against the store
 * server. start sets up StoreSelection, takes the intent it fired, runs an optional preference
 * change, then launches MainActivity through Screens and idles the main looper. Tests sign in
 * through Screens.signIn before start when they need a user. They then tap drawer rows, toolbar
 * icons, the overflow popup or dialogs, and assert on the fragment Screens.current reports, on
 * snackbars, on stored user data or on the next started activity. The drawer helpers must call
 * settleDrawer after every open or tap, or the drawer never finishes sliding.
 */
package com.fendano.Unknown.controllers;

import com.fendano.Unknown.Screens;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.fendano.Unknown.R;
import com.fendano.Unknown.StoreServer;
import com.fendano.Unknown.comman.services.webservice.FetchNotificationData;
import com.fendano.Unknown.comman.services.webservice.FetchSocialURLIntentService;
import com.fendano.Unknown.comman.services.webservice.PostParseGet;
import com.fendano.Unknown.comman.utils.SweetAlertDialog;
import com.fendano.Unknown.comman.utils.Tags;
import com.fendano.Unknown.views.FragmentBrand;
import com.fendano.Unknown.views.FragmentCart;
import com.fendano.Unknown.views.FragmentCategoryList;
import com.fendano.Unknown.views.FragmentFeedback;
import com.fendano.Unknown.views.FragmentHomeNewTheme;
import com.fendano.Unknown.views.FragmentLoginScreen;
import com.fendano.Unknown.views.FragmentMenu;
import com.fendano.Unknown.views.FragmentMyOrders;
import com.fendano.Unknown.views.FragmentNotification;
import com.fendano.Unknown.views.FragmentProductListing;
import com.fendano.Unknown.views.FragmentSearchScreen;
import com.fendano.Unknown.views.FragmentWishList;
import com.facebook.FacebookSdk;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static com.fendano.Unknown.Screens.context;
import static com.fendano.Unknown.Screens.current;
import static com.fendano.Unknown.Screens.idle;
import static com.fendano.Unknown.Screens.signIn;
import static com.fendano.Unknown.Screens.snackbar;
import static com.fendano.Unknown.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app as a user starts it (StoreSelection, then MainActivity) against the store server, and
 * MainActivity's shell: drawer, toolbar, overflow menu, newsletter, guest login, logout,
 * auto-logout.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {

    @After
    public void closeScreens() {
        // Runs after every test, including failing ones, so screens left open by one test are
        // closed before the next.
        Screens.closeAll();
    }

    @ClassRule
    public static StoreServer storeServer = new StoreServer();


    /** The launcher, then (after the optional change of settings) the activity it starts. */
    static MainActivity start(Runnable afterLauncher) {
        // setup() takes the launcher through create, start and resume; on the way it starts
        // MainActivity and finishes itself, which the next two lines check.
        StoreSelection launcher = Robolectric.buildActivity(StoreSelection.class).setup().get();
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertTrue(launcher.isFinishing());
        // Runs between the two activities, so a preference written here is seen by MainActivity
        // but was not seen by the launcher.
        if (afterLauncher != null) {
            afterLauncher.run();
        }
        // The launcher's own intent is reused, so MainActivity gets whatever extras StoreSelection
        // put on it.
        MainActivity activity = Screens.launch(next);
        idle();
        return activity;
    }

    static DrawerLayout drawer(MainActivity activity) {
        return activity.findViewById(R.id.activity_main_drawer_layout);
    }

    /** Robolectric draws no frames, which drive the drawer's slide: this stands in for them. */
    static void settleDrawer(MainActivity activity) {
        // Twenty rounds of 50 ms give one second of simulated time. computeScroll after each round
        // moves the drawer's scroller on, so an open or close completes.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            drawer(activity).computeScroll();
        }
    }

    static void openDrawer(MainActivity activity) {
        drawer(activity).openDrawer(GravityCompat.START);
        settleDrawer(activity);
        // Fails at once if the drawer did not open, before any row is tapped.
        assertTrue(drawer(activity).isDrawerOpen(GravityCompat.START));
    }

    /** Opens the drawer and taps the row built in the given drawer section. */
    static void tapDrawerRow(MainActivity activity, int sectionId) {
        openDrawer(activity);
        ((ViewGroup) activity.navigationViewOld.getHeaderView(0).findViewById(sectionId)).getChildAt(0).performClick();
        settleDrawer(activity);
    }

    /** Draws the activity's window into target/screen-NAME.png. */
    static void screenshot(MainActivity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, so the activity must have been laid out
        // first; start's idle call sees to that.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // FileOutputStream does not create directories, so the target directory must already exist
        // or this throws.
        try (FileOutputStream out = new FileOutputStream(new File("target", "screen-" + name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void startNewUserSeesLoginScreen() throws Exception {
        MainActivity activity = start(null);
        assertTrue(current(activity) instanceof FragmentLoginScreen);
        // The first row of the home section is a TextView whose text is the drawer's Home label.
        assertEquals("Home", ((TextView) ((ViewGroup) activity.navigationViewOld.getHeaderView(0)
                .findViewById(R.id.nav_header_test_linear_home)).getChildAt(0)).getText().toString());
        screenshot(activity, "new-user");
    }

    @Test
    public void startWithoutTheLoggedInFlagShowsNoScreenAndPauses() {
        // The flag is cleared only after the launcher has run, so MainActivity starts without it
        // and adds no fragment.
        MainActivity activity = start(() -> context().getSharedPreferences("MyPrefsFile", 0).edit().putBoolean("hasLoggedIn", false).commit());
        assertEquals(null, current(activity));
        activity.onBackPressed();
        // With no fragment shown, back brings up a SweetAlertDialog rather than closing the
        // activity.
        assertTrue(ShadowDialog.getLatestDialog() instanceof SweetAlertDialog);
        Screens.closeAll();
    }

    @Test
    public void startSignedInUserSeesHome() throws Exception {
        // Signing in before start stores the user, so MainActivity opens on home instead of the
        // login screen.
        signIn();
        MainActivity activity = start(null);
        assertTrue(current(activity) instanceof FragmentHomeNewTheme);
        assertEquals("asha@shop.test", activity.mTextViewTitleEmail.getText().toString());
        assertEquals("Version 1.0", activity.mTextViewVersion.getText().toString());
        // Home counts the unread notifications, and its prices carry the store's currency symbol.
        Robolectric.buildIntentService(FetchNotificationData.class, Screens.started(FetchNotificationData.class)).create().handleIntent();
        idle();
        // The badge turns visible and shows the count of unread notifications in the seed data,
        // here 2.
        assertEquals(View.VISIBLE, activity.mTextViewBadgeNotification.getVisibility());
        assertEquals("2", activity.mTextViewBadgeNotification.getText().toString());
        // Prices load asynchronously, so the test polls the home fragment's view tree until a
        // price appears.
        waitFor(() -> showsPrice(current(activity).getView(), "$"));
        screenshot(activity, "signed-in");
    }

    /**
     * Walks the view tree depth first and returns true at the first TextView whose whole text is
     * the symbol followed by digits, dots or commas.
     */
    static boolean showsPrice(View view, String symbol) {
        if (view instanceof TextView) {
            // \Q...\E makes the symbol literal, so "$" is not read as an end anchor. "$12.50"
            // matches, while "$ 12" and "Price $5" do not, because matches() needs the whole text
            // to fit.
            return ((TextView) view).getText().toString().matches("\\Q" + symbol + "\\E[0-9.,]+");
        }
        // The instanceof check in the loop condition makes any view that is neither a TextView nor
        // a ViewGroup return false without looping.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (showsPrice(((ViewGroup) view).getChildAt(i), symbol)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void drawerEntriesOpenTheirScreensAndCloseTheDrawer() throws Exception {
        signIn();
        MainActivity activity = start(null);
        // rows and screens are parallel arrays: the row at index i must open the fragment class at
        // index i.
        int[] rows = {R.id.nav_header_test_linear_categories, R.id.nav_header_test_linear_brands,
                R.id.nav_header_test_linear_about_feedback};
        Class<?>[] screens = {FragmentCategoryList.class, FragmentBrand.class, FragmentFeedback.class};
        for (int i = 0; i < rows.length; i++) {
            tapDrawerRow(activity, rows[i]);
            assertEquals(screens[i], current(activity).getClass());
            // Each row must also close the drawer, which settleDrawer in tapDrawerRow lets finish.
            assertFalse(drawer(activity).isDrawerOpen(GravityCompat.START));
        }
        openDrawer(activity);
        // The wishlist and my-orders rows are clicked as the views found by id, not as a section's
        // first child, and only the looper is idled afterwards.
        activity.navigationViewOld.getHeaderView(0).findViewById(R.id.nav_header_test_linear_wishlist).performClick();
        idle();
        assertTrue(current(activity) instanceof FragmentWishList);
        // The drawer is not reopened before this click; the row is clicked on the header view
        // directly.
        activity.navigationViewOld.getHeaderView(0).findViewById(R.id.nav_header_test_linear_myorder).performClick();
        idle();
        assertTrue(current(activity) instanceof FragmentMyOrders);
    }

    @Test
    public void drawerCategoryRowsComeFromTheStoreAndOpenTheirProducts() throws Exception {
        signIn();
        // The first start only launches the social-URL service; its results reach the drawer on a
        // later start.
        start(null);
        // Started at start; the next start shows what it stored.
        Robolectric.buildIntentService(FetchSocialURLIntentService.class, Screens.started(FetchSocialURLIntentService.class)).create().handleIntent();
        MainActivity activity = start(null);
        // Category rows are built asynchronously into the dynamic section, so the test waits for
        // them and for the Facebook icon the stored social data makes visible.
        waitFor(() -> ((ViewGroup) activity.navigationViewOld.getHeaderView(0).findViewById(R.id.nav_header_test_linear_dynamic)).getChildCount() > 0);
        waitFor(() -> activity.navigationViewOld.getHeaderView(0).findViewById(R.id.nav_header_test_imageview_facebook).getVisibility() == View.VISIBLE);
        openDrawer(activity);
        ((ViewGroup) ((ViewGroup) activity.navigationViewOld.getHeaderView(0).findViewById(R.id.nav_header_test_linear_dynamic)).getChildAt(0)).getChildAt(1).performClick();
        settleDrawer(activity);
        assertTrue(current(activity) instanceof FragmentProductListing);
        assertFalse(drawer(activity).isDrawerOpen(GravityCompat.START));
    }

    @Test
    public void feedbackNeedsASignedInUser() throws Exception {
        MainActivity activity = start(null);
        // Guest login is asynchronous; the wait ends once PostParseGet has stored user data for
        // the guest.
        activity.loginAsGuestUser();
        waitFor(() -> new PostParseGet(context()).getUserDataObj(context()).getData() != null);
        // A new start picks up the stored guest, as a relaunched app would.
        MainActivity guest = start(null);
        tapDrawerRow(guest, R.id.nav_header_test_linear_about_feedback);
        // A guest tapping the feedback row gets this snackbar and stays off the feedback screen.
        assertEquals("Please login to give feedback", snackbar(guest));
        assertFalse(current(guest) instanceof FragmentFeedback);
    }

    @Test
    public void toolbarButtonsOpenTheirScreens() throws Exception {
        signIn();
        MainActivity activity = start(null);
        activity.mImageViewSearch.performClick();
        idle();
        assertTrue(current(activity) instanceof FragmentSearchScreen);
        activity.mImageViewNotification.performClick();
        idle();
        assertTrue(current(activity) instanceof FragmentNotification);
        activity.mImageViewCart.performClick();
        idle();
        assertTrue(current(activity) instanceof FragmentCart);
        activity.mImageViewHome.performClick();
        idle();
        assertTrue(current(activity) instanceof FragmentHomeNewTheme);
        // The home button also empties the fragment back stack, so back from home has no earlier
        // screen to return to.
        assertEquals(0, activity.getSupportFragmentManager().getBackStackEntryCount());
        // The new home screen covers the one below it.
        assertEquals(255, ((ColorDrawable) current(activity).getView().getBackground()).getAlpha());
    }

    @Test
    public void overflowMenuShowsItsEntriesAndOpensTheAccount() throws Exception {
        signIn();
        MainActivity activity = start(null);
        // The menu icon opens the overflow popup; its labels are read through the activity's
        // fields.
        activity.findViewById(R.id.actionbar_title_relative_menu).performClick();
        idle();
        assertEquals("Home", activity.tvHome.getText().toString());
        assertEquals("Wishlist", activity.tvWishlist.getText().toString());
        assertEquals("My Account", activity.tvAccount.getText().toString());
        // The account row of the popup opens FragmentMenu.
        activity.mLinearLayoutAccount.performClick();
        idle();
        assertTrue(current(activity) instanceof FragmentMenu);
    }

    @Test
    public void newsletterPopupAsksForAnEmailThenSubscribes() throws Exception {
        signIn();
        MainActivity activity = start(null);
        tapDrawerRow(activity, R.id.nav_header_test_linear_news);
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText email = dialog.findViewById(R.id.popup_news_edittext_email);
        // The popup's email field starts out filled with the signed-in user's email.
        assertEquals("asha@shop.test", email.getText().toString());
        email.setText("");
        // An empty email is refused inside the dialog: the alert line turns visible and the dialog
        // stays open.
        dialog.findViewById(R.id.popup_news_textview_subscribe).performClick();
        TextView alert = dialog.findViewById(R.id.popup_news_textview_alert);
        assertEquals(View.VISIBLE, alert.getVisibility());
        assertEquals("Enter e-mail", alert.getText().toString());
        email.setText("reader@shop.test");
        dialog.findViewById(R.id.popup_news_textview_subscribe).performClick();
        // A valid email is sent to the server, and the dialog closes only once the reply is
        // handled.
        waitFor(() -> !dialog.isShowing());
        idle();
        assertEquals("Thank you for subscribing", snackbar(activity));
    }

    @Test
    public void guestLoginStoresTheGuestTheStoreGave() throws Exception {
        MainActivity activity = start(null);
        activity.loginAsGuestUser();
        waitFor(() -> new PostParseGet(context()).getUserDataObj(context()).getData() != null);
        // The guest the server creates has is_active "2", which the guest tests rely on.
        assertEquals("2", new PostParseGet(context()).getUserDataObj(context()).getData().getUser().getIs_active());
        // Guest login also stores a group id under its own preference group; an empty default
        // shows it was never written.
        assertFalse(context().getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_GROUP_ID, 0).getString(Tags.GROUP_ID, "").isEmpty());
    }

    @Test
    public void logoutDropsTheUserAndReturnsToStoreSelection() throws Exception {
        // Logout signs out of Facebook too, which needs the SDK set up (placeholder ids; its
        // background calls to Facebook are dropped).
        FacebookSdk.setApplicationId("0");
        FacebookSdk.setClientToken("0");
        FacebookSdk.setExecutor(command -> { });
        FacebookSdk.sdkInitialize(context());
        signIn();
        MainActivity activity = start(null);
        // logout finishes MainActivity once sign-out is done; the test waits for that, then reads
        // the intent it started.
        activity.logout();
        waitFor(activity::isFinishing);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(StoreSelection.class.getName(), next.getComponent().getClassName());
        // The StoreSelection intent carries LogoutStoreSelection = true.
        assertTrue(next.getBooleanExtra("LogoutStoreSelection", false));
        // The stored user is gone after logout, so PostParseGet returns no data.
        assertEquals(null, new PostParseGet(context()).getUserDataObj(context()).getData());
    }

    @Test
    public void autoLogoutOpensTheAccountMenuAfterTheIdleMinutes() throws Exception {
        // The account menu then signs out, of Facebook too (see the logout test).
        FacebookSdk.setApplicationId("0");
        FacebookSdk.setClientToken("0");
        FacebookSdk.setExecutor(command -> { });
        FacebookSdk.sdkInitialize(context());
        signIn();
        // The stored email is written before start, alongside the sign-in.
        context().getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_EMAIL, 0).edit().putString(Tags.TAG_EMAIL_ID, "asha@shop.test").commit();
        // AutoLogout "2" is written after the launcher has run, so only MainActivity reads it.
        MainActivity activity = start(() -> context().getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_APP_AUTOLOGOUT, 0)
                .edit().putString("AutoLogout", "2").commit());
        // 100 s idle, then an interaction, then 100 s more leaves home showing, so the interaction
        // restarted the timer. 25 s later, 125 s after the interaction, the account menu opens.
        // The timeout therefore lies between 100 and 125 s, which fits the two idle minutes the
        // test name speaks of.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(100));
        activity.onUserInteraction();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(100));
        assertTrue(current(activity) instanceof FragmentHomeNewTheme);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(25));
        assertTrue(current(activity) instanceof FragmentMenu);
        // The account menu is opened with the argument AutoLogout = "Yes", and with it the menu
        // goes on to sign out and finish the activity.
        assertEquals("Yes", current(activity).getArguments().getString("AutoLogout"));
        waitFor(activity::isFinishing);
        assertEquals(StoreSelection.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void chosenLanguageIsKeptAcrossTheRestart() throws Exception {
        MainActivity activity = start(null);
        try {
            // The chosen language is stored, then the static is reset to "en". The second start
            // can only bring "fr" back by reading it from storage.
            activity.setLanguage("fr");
            Tags.LANGUAGE_CODE = "en";
            start(null);
            assertEquals("fr", Tags.LANGUAGE_CODE);
        } finally {
            // Restores the shared static even if an assertion fails, so later tests run in
            // English.
            Tags.LANGUAGE_CODE = "en";
        }
    }
}
