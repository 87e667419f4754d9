/*
 * Hosts every screen of the app as a fragment in one container, with a navigation drawer, a custom
 * toolbar and a popup menu around it. onCreate copies feature switches from shared preferences
 * into static Tags fields, builds the drawer rows and toolbar buttons, and ends with
 * enterApplication, which picks the first screen from the stored user's is_active value and any
 * saved push payload. Navigation in this file goes through addFragment, which adds rather than
 * replaces and names back-stack entries by class name. backStackListener and onBackPressed branch
 * on currentFragment, which those helpers keep updated. Most network calls run on loader id 0
 * through TaskExecutor subclasses that write results into activity fields read in onLoadFinished.
 */
package com.fendano.Unknown.controllers;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.LoaderManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.Loader;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.InputType;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.facebook.AccessToken;
import com.facebook.FacebookSdk;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.login.LoginManager;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.security.ProviderInstaller;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.textfield.TextInputLayout;
import com.fendano.Unknown.R;
import com.fendano.Unknown.comman.db.helpers.DBService;
import com.fendano.Unknown.comman.loaders.LoaderTaskAndroid;
import com.fendano.Unknown.comman.loaders.LoaderTaskAndroidWithoutProgressDialog;
import com.fendano.Unknown.comman.loaders.TaskExecutor;
import com.fendano.Unknown.comman.services.gsonvo.GetLanguageData;
import com.fendano.Unknown.comman.services.gsonvo.GetLoginData;
import com.fendano.Unknown.comman.services.gsonvo.GetOrderDetailsData;
import com.fendano.Unknown.comman.services.webservice.FetchGuestUserInfoService;
import com.fendano.Unknown.comman.services.webservice.FetchLeftAboutPageService;
import com.fendano.Unknown.comman.services.webservice.FetchLogoutInfoService;
import com.fendano.Unknown.comman.services.webservice.FetchNewsletterInfoService;
import com.fendano.Unknown.comman.services.webservice.FetchNotificationData;
import com.fendano.Unknown.comman.services.webservice.FetchVersionInfoService;
import com.fendano.Unknown.comman.services.webservice.PostParseGet;
import com.fendano.Unknown.comman.services.webservice.UpdateNotificationStatus;
import com.fendano.Unknown.comman.utils.AllURL;
import com.fendano.Unknown.comman.utils.CommonHelper;
import com.fendano.Unknown.comman.utils.CommonUtilities;
import com.fendano.Unknown.comman.utils.Snackbar;
import com.fendano.Unknown.comman.utils.SweetAlertDialog;
import com.fendano.Unknown.comman.utils.Tags;
import com.fendano.Unknown.comman.utils.Utility;
import com.fendano.Unknown.comman.utils.allcommon.CommonClass;
import com.fendano.Unknown.comman.utils.autologout.LogOutTimerUtil;
import com.fendano.Unknown.comman.utils.ui.Common_Data;
import com.fendano.Unknown.comman.utils.ui.FloatingViewService;
import com.fendano.Unknown.views.FragmentAboutNewPage;
import com.fendano.Unknown.views.FragmentBrand;
import com.fendano.Unknown.views.FragmentCart;
import com.fendano.Unknown.views.FragmentCategoryList;
import com.fendano.Unknown.views.FragmentFeedback;
import com.fendano.Unknown.views.FragmentHomeNewTheme;
import com.fendano.Unknown.views.FragmentLoginScreen;
import com.fendano.Unknown.views.FragmentMenu;
import com.fendano.Unknown.views.FragmentMyOrders;
import com.fendano.Unknown.views.FragmentNotification;
import com.fendano.Unknown.views.FragmentPaymentWebview;
import com.fendano.Unknown.views.FragmentCommonDescription;
import com.fendano.Unknown.views.FragmentProductDetails;
import com.fendano.Unknown.views.FragmentProductListing;
import com.fendano.Unknown.views.FragmentResetPassword;
import com.fendano.Unknown.views.FragmentSearchScreen;
import com.fendano.Unknown.views.FragmentUpdateProfile;
import com.fendano.Unknown.views.FragmentVerification;
import com.fendano.Unknown.views.FragmentVerificationForgotPassword;
import com.fendano.Unknown.views.FragmentVerificationWithOtp;
import com.fendano.Unknown.views.FragmentWishList;
import com.fendano.Unknown.views.FragmentYoutubeWebview;
import com.fendano.Unknown.views.ParentFragment;
import com.fendano.Unknown.vos.AboutPageVO;
import com.fendano.Unknown.vos.HomeCategoryVO;
import com.fendano.Unknown.vos.ServerResponseVO;

import java.io.File;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

/**
 * ProviderInstallListener lets the asynchronous security-provider install started in onCreate
 * report back to this activity. LogOutListener lets LogOutTimerUtil call doLogout when the idle
 * timer expires. Fragment add, remove and replace helpers are overrides of CustomFragmentActivity,
 * so other screens can navigate through them.
 */
public class MainActivity extends CustomFragmentActivity implements ProviderInstaller.ProviderInstallListener, LogOutTimerUtil.LogOutListener {

    /**
     * The two badge TextViews live in the custom toolbar view inflated near the end of onCreate.
     * The title, email and login TextViews live in the drawer header, and setGuestData and
     * enterLoginFromGuest rewrite them whenever the stored user changes between guest and
     * signed-in.
     */
    public TextView mTextViewBadgeCart, mTextViewBadgeNotification, mTextViewTitleName, mTextViewTitleEmail, mTextViewLogin;
    public ImageView mImageViewHome, mImageViewSearch, mImageViewNotification, mImageViewBack;
    private DrawerLayout mDrawer;
    public NavigationView navigationViewOld;
    public ActionBarDrawerToggle drawerToggle;
    public Toolbar toolbar;
    boolean isTablet;
    public RelativeLayout mImageViewCart, mRelativeLayoutMain, mRelativeLayoutMore, mRelativeLayoutOptions, mRelativeLayoutTop, mLinearLayoutWishListLeftMenu, mRelativeLayoutHomeMain;
    /**
     * Most of these containers belong to the drawer header and receive TextViews created in code.
     * mLinearLayoutHome, mLinearLayoutWishList and mLinearLayoutAccount belong to the popup menu
     * instead, so they stay null until the toolbar menu button has been tapped once and its popup
     * inflated.
     */
    public LinearLayout mLinearLayoutHome, mLinearLayoutWishList, mLinearLayoutAccount, mLinearLayoutAboutApp, mLinearLayoutMyOrders, mLinearLayoutDynamic, mLinearLayoutHomeDrawer, mLinearLayoutCategories, mLinearLayoutBrands, mLinearLayoutManufacture, mLinearLayoutAboutDynamic, mLinearLayoutFeedback, mLinearLayoutNews, mLinearLayoutZopim, mLinearLayoutBrandsWithImages, mLinearLayoutManufactureWithImages, mLinearLayoutAboutUSWithImages, mLinearLayoutChatWithImages,mLinearLayourStoreSelec,mLinearLayourWatsappChat,mLinearLayoutStoreWithImages,mLinearLayoutWatsappChatWithImages;
    LinearLayout wishlistMainLayout;
    public TextView mTextViewWishlist, mTextViewOrder, mTextViewPowerBy, mTextViewWishlistBadge, mTextViewWishlistBadgeNavigation, mTextViewVersion;
    PostParseGet parseService;
    /**
     * Reloaded from parseService.getUserDataObj at many entry points, because login, guest login
     * and logout replace the stored copy while this activity lives. Across the file is_active "1"
     * is treated as a signed-in user, "2" as a guest and "0" as an inactive account.
     */
    GetLoginData loginData;
    public GetLanguageData.GetLanguage mGetLanguage;
    /**
     * Each preference file is opened once in onCreate and kept; several are reopened by name later
     * (push data, supplier id, my prefs) so that the current stored values are read at that moment
     * rather than the ones seen at creation.
     */
    SharedPreferences loginPrefs, hidePricePrefs, redOfferPrefs, chatBoxPrefs, zopimChatPrefs, categoryImagePrefs, paymentCommentPrefs, groupIdPrefs, guestLoginPrefs, wishlistPricePrefs, defaultPrefs, myPrefs, pushPrefs, pushDataPrefs, supplierPrefs, emailPrefs, languagePrefs, zopimPrefs, platformPrefs, autoLogoutPrefs, socialUrlPrefs, themePrefs;
    SharedPreferences.Editor pushEditor, groupIdEditor, languageEditor;
    /**
     * Last count delivered by MyBroadcastReceiver; getNotificationCount hands it out and it stays
     * 0 until the first broadcast arrives.
     */
    int notificationCount = 0;
    public TextView tvWishlist, tvAccount, tvHome;
    /**
     * currentFragment holds the class name of the fragment most recently added, removed or found
     * in the main container, and click handlers compare it with Tags constants so the screen
     * already showing is not stacked a second time. priceMode comes from the wishlist-price
     * preference and defaults to a single space, which matches none of the "0" to "4" branches and
     * so falls into each else branch.
     */
    String pushNotificationValue = "", priceMode = "", powerByFlag = "", signUpFlag = "", guestLoginValue = "", showCategoryImageValue = "",
            currentFragment = "", deviceId = "", androidId = "", currentDate = "", languageCode = "", autoLogoutValue = "", hideRedOfferValue = "", hidePriceValue = "", hidePaymentCommentValue = "", hideChatHomeValue = "", chatHomeOrLeftValue = "";
    /**
     * mDBService serves cart and wishlist counts and the cart merge after login;
     * mDBServiceCategory is used only for the home-category query in setSocialData.
     */
    public DBService mDBService,mDBServiceCategory;
    boolean isResumed = false, loggedIn;
    /**
     * Request code given to the Play services error dialog in onProviderInstallFailed;
     * onActivityResult compares the returned code against it to arm the provider-install retry.
     */
    private static final int ERROR_DIALOG_REQUEST_CODE = 1;
    /**
     * Set in onActivityResult when the Play services error dialog returns, and consumed by
     * onPostResume, which retries the install once and clears it.
     */
    private boolean mRetryProviderInstall;
    CommonUtilities commonUtilities = new CommonUtilities();
    /**
     * Created and registered in onCreate only when zopimKey equals "1"; onStop unregisters it
     * under the same check.
     */
    BroadcastZopim zopimReceiver;

    /**
     * Both are created by registerBroadcast; onStop unregisters each one that is non-null.
     */
    BroadcastReceiver notificationReceiver, cartReceiver;
    /**
     * Opaque holder set and read through setMsgObject and getMsgObject; nothing in this class
     * inspects its contents.
     */
    private Object msgObject;
    /**
     * Holds one selected order between a call to changeOrderStatus and later calls to
     * getSelectedOrder; it is null until the first change.
     */
    GetOrderDetailsData.OrderDetails orderDetails;
    /**
     * Each response is filled on a loader background thread by its executor (SocialExecutor,
     * GuestUserExecutor or LogoutExecutor, SubscribeNewsExecutor) or by GetVersionInfoProcess, and
     * read on the main thread in the matching onLoadFinished. authResponse is shared by the
     * guest-login and logout flows, so whichever finished last is what the next reader sees.
     */
    ServerResponseVO socialResponse, authResponse, newsletterResponse, versionResponse;
    /**
     * zopimKey works as a switch in two ways: exactly "1" enables the chat receiver and the
     * overlay check, while any non-empty value lets the drawer chat row show. appVersionCode is
     * sent with the version report; zopimLoginValue keeps the last zopimlogin extra received.
     */
    String zopimKey = "", appVersionCode = "", supplierId = "", zopimLoginValue = "", screenResolution = "", brandsEnabled = "", manufacturersEnabled = "", appTheme = "";
    /**
     * Replaced wholesale by the data list of socialResponse; the about-page click handlers index
     * into it at tap time, so they see whichever list is current then.
     */
    private ArrayList<AboutPageVO> mAboutPageVOArrayList;
    HomeCategoryVO homeCategories;
    private LayoutInflater layoutInflater;
    private PopupWindow popupWindow;
    private View popupView;
    CommonHelper commonHelper;
    /**
     * Push notification payload copied from its preference file in onCreate and again in
     * enterApplication, which uses these values to open a cart, wishlist, product or category
     * screen on launch.
     */
    String notificationId = "", notificationCatId = "", notificationCatName = "", notificationProdId = "", notificationSku = "", notificationWishlist = "", notificationCart = "";
    Dialog newsDialog;
    /**
     * subscribeEmail is written by the subscribe dialog on the main thread and read by
     * SubscribeNewsExecutor on its loader thread; osVersion is the release string sent with the
     * version report.
     */
    String subscribeEmail = "", osVersion = "";
    View actionBarView, navHeaderView, ordersView, wishlistView;
    /**
     * facebookUrl, twitterUrl, googleUrl and youtubeUrl start as null, the others as empty
     * strings; all of them are filled only when setSocialData's loader finishes with a non-null
     * status.
     */
    String facebookUrl, twitterUrl, googleUrl, youtubeUrl, pinterestUrl = "", linkedinUrl = "", instagramUrl = "", aboutPage = "";
    private ImageView mImageViewFacebook, mImageViewTwitter, img_Chat,img_Watsapp,img_Category,img_Brand,img_ManuFacture,img_AboutApp,img_FeedbackApp,img_Newsapp,img_Home,img_StoreChange,mImageViewGoogle, mImageViewYoutube, mImageViewInstagram,  mImageViewLinkedin, mImageViewPinterest;
    /**
     * True when the launch intent carried LogoutStoreSelection true and two-store mode is on;
     * enterApplication passes it to the login screen as IS_FROM_TWO_STORE.
     */
    private boolean bln_LogoutOrGuest = false;

   /**
    * Probes overlay permission by actually adding and removing a zero-sized, transparent window
    * that takes neither focus nor touches. When the window manager rejects the window the
    * exception is caught and false is returned; true means the add succeeded. The view is removed
    * straight away, so a successful probe leaves nothing on screen.
    */
   public static boolean canDrawOverlays(Context context) {
        try {
            WindowManager mgr = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            if(mgr==null) return false; //getSystemService might return null
            View view = new View(context);
            WindowManager.LayoutParams lp;
            // From Android O onward apps must use TYPE_APPLICATION_OVERLAY for overlay windows,
            // while older releases use TYPE_SYSTEM_ALERT, so the window type follows the running
            // SDK level.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                lp = new WindowManager.LayoutParams(0,0,WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, PixelFormat.TRANSPARENT);
            }
            else {
                lp = new WindowManager.LayoutParams(0,0,WindowManager.LayoutParams.TYPE_SYSTEM_ALERT, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, PixelFormat.TRANSPARENT);
            }
            view.setLayoutParams(lp);
            mgr.addView(view, lp);
            mgr.removeView(view);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Order matters here: the image library and Facebook SDK are set up before the layout is
     * inflated, static Tags switches are set from preferences before any drawer row reads them,
     * and enterApplication runs last, after every view it touches has been looked up and given its
     * listener.
     */
    @SuppressLint("ResourceType")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fresco is initialized before setContentView so any drawee view in the inflated layouts
        // finds its pipeline ready.
        Fresco.initialize(this);
        FacebookSdk.sdkInitialize(getApplicationContext());
        // The manifest turns the SDK's own start off; its Graph requests need it completed
        // (app events stay off there).
        FacebookSdk.fullyInitialize();
        // Runs off the main thread and reports through onProviderInstalled or
        // onProviderInstallFailed on this activity, which may happen after onCreate has returned.
        ProviderInstaller.installIfNeededAsync(this, this);
        setContentView(R.layout.activity_main);
        // LogoutStoreSelection is the same extra name logout() puts on its StoreSelection intent.
        // It is read only in two-store mode; otherwise bln_LogoutOrGuest stays false.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && Tags.bln_TwoStoreNeeded) {
            bln_LogoutOrGuest = bundle.getBoolean("LogoutStoreSelection");
        }
        // Registered before enterApplication adds the first fragment, so every later back-stack
        // change refreshes toolbar, drawer and home state through backStackListener.
        getSupportFragmentManager().addOnBackStackChangedListener(backStackListener);
        // Secure Android id, sent by the guest-login and sign-out requests as the device
        // identifier.
        androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        isTablet = getResources().getBoolean(R.bool.isTablet);
        osVersion = android.os.Build.VERSION.RELEASE;
        screenResolution = CommonHelper.getScreenResolution(getApplicationContext());
        parseService = new PostParseGet(MainActivity.this);
        mDBService = new DBService();
        mDBServiceCategory = new DBService();
        loginData = new GetLoginData();
        homeCategories = new HomeCategoryVO();
        commonHelper = new CommonHelper();
        new FragmentLoginScreen();
        mAboutPageVOArrayList = new ArrayList<>();// arraylist for parse
        mGetLanguage = new GetLanguageData.GetLanguage();
        // User and language data come from parseService's stored copies; the labels set throughout
        // onCreate are taken from mGetLanguage, so it has to be loaded before any view text is
        // assigned.
        loginData = parseService.getUserDataObj(this);
        mGetLanguage = parseService.getLangDataObj(this);
        loginPrefs = getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_LOGIN, MODE_PRIVATE);

        defaultPrefs = PreferenceManager.getDefaultSharedPreferences(this);
        groupIdPrefs = getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_GROUP_ID, MODE_PRIVATE);
        groupIdEditor = groupIdPrefs.edit();

        // The guest login switch is used by enterApplication, where "0" sends a stored guest to
        // the login screen instead of home.
        guestLoginPrefs = getSharedPreferences("SHARED_PREFRENCE_GUESST_LOGIN", MODE_PRIVATE);
        guestLoginValue = guestLoginPrefs.getString(Tags.TAG_GUEST_LOGIN, "");

        themePrefs = getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_APP_THEME, MODE_PRIVATE);
        if (themePrefs != null) {
            appTheme = themePrefs.getString(Tags.THEME, "");
        }
        wishlistPricePrefs = getSharedPreferences("SHARED_PREFRENCE_WISHLIST_PRICE", MODE_PRIVATE);
        if (wishlistPricePrefs != null) {
            // A missing preference yields a single space, so none of the price-mode checks below
            // treat it as "0" to "4".
            priceMode = wishlistPricePrefs.getString(Tags.TAG_WISHLIST_PRICE, " ");
        }
        languagePrefs = getSharedPreferences("SHARED_PREFRENCE_LANGUAGE", MODE_PRIVATE);
        languageEditor = languagePrefs.edit();
        if (languagePrefs != null) {
            languageCode = languagePrefs.getString("", "");
        }

        if (languageCode.equalsIgnoreCase("")) {
            languageCode = Tags.LANGUAGE_CODE;
        }
        // Applies the locale before any localized view is built in this method and, unlike
        // setLanguage(String), does not restart the activity.
        setLanguage();

        // Copied into the static field that every home-navigation handler checks; with an empty
        // theme those handlers add no home screen at all.
        Tags.AppTheme = appTheme;
        pushDataPrefs = getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_PUSH_NOTIFICATION_DATA, MODE_PRIVATE);
        notificationId = pushDataPrefs.getString("notification_id", "");
        notificationCatId = pushDataPrefs.getString("notification_cat_id", "");
        notificationCatName = pushDataPrefs.getString("notification_cat_name", "");
        notificationProdId = pushDataPrefs.getString("notification_prod_id", "");
        notificationSku = pushDataPrefs.getString("notification_sku", "");
        notificationWishlist = pushDataPrefs.getString("notification_wishlist", "");
        notificationCart = pushDataPrefs.getString("notification_cart", "");

        // Supplier id used by setSocialData's category query; checkCartCount reads the same key
        // again with Tags.SUPPLIER_ID as default.
        supplierPrefs = getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_SUPPLIER_ID, MODE_PRIVATE);
        supplierId = supplierPrefs.getString(Tags.TAG_SUP_ID, "");

        zopimPrefs = getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_ZOPIM_KEY, MODE_PRIVATE);
        // One preference file carries several switches: the chat key, the powered-by flag, the
        // sign-up label flag and the brand and manufacturer drawer flags.
        zopimKey = zopimPrefs.getString(Tags.ZOPIMKEY, "");
        powerByFlag = zopimPrefs.getString("powerby", "");
        signUpFlag = zopimPrefs.getString("signupflag", "");
        brandsEnabled = zopimPrefs.getString("enable_leftmenu_brands", "");
        manufacturersEnabled = zopimPrefs.getString("enable_leftmenu_manufacturer", "");


        emailPrefs = getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_EMAIL, MODE_PRIVATE);
        deviceId = emailPrefs.getString(Tags.TAG_DEVICE_ID_PREF, "");
        // A zopimKey of exactly "1" enables the receiver; ZopimChatFunction_HideShow shows the
        // chat row for any non-empty key.
        if (zopimKey.equalsIgnoreCase("1")) {
            zopimReceiver = new BroadcastZopim();
            registerReceiver(zopimReceiver, new IntentFilter("com.tutorialspoint.CUSTOM_INTENT"));
        }

        // The stored push registration id becomes the static Tags.mStringGCMID that
        // GuestUserExecutor sends; an empty stored id leaves the static value untouched.
        if (!defaultPrefs.getString(Tags.REG_ID, "").equalsIgnoreCase("")) {
            Tags.mStringGCMID = defaultPrefs.getString(Tags.REG_ID, "");
        }

        myPrefs = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
        // hasLoggedIn gates all of enterApplication's screen selection and notification handling.
        loggedIn = myPrefs.getBoolean("hasLoggedIn", false);
        platformPrefs = getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_APP_PLATFORM, MODE_PRIVATE);

        // Auto logout feature
        autoLogoutPrefs = getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_APP_AUTOLOGOUT, 0);
        autoLogoutValue = autoLogoutPrefs.getString("AutoLogout", "");
        // The stored value is in minutes: "5" becomes 5 * 60 * 1000 = 300000 ms. A non-numeric
        // value makes Integer.valueOf throw NumberFormatException, which escapes onCreate. An
        // empty value turns the feature off, and onStart and onUserInteraction check that flag
        // before starting LogOutTimerUtil.
        if (autoLogoutValue.equalsIgnoreCase("")) {
            Tags.LogoutFeatureDoNot = false;
        } else {
            Tags.LogoutFeatureDoNot = true;
            Tags.LOGOUT_TIMING = Integer.valueOf(autoLogoutValue) * (60 * 1000);
        }

        // Hide red offer feature
        redOfferPrefs = getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_APP_REMOVE_RED_OFFER, MODE_PRIVATE);
        hideRedOfferValue = redOfferPrefs.getString("HideRedOffer", "");
        // An empty value or "0" keeps the red discount price shown; any other value, such as "1",
        // sets ShowRedDiscountPrice to false.
        if (!hideRedOfferValue.equalsIgnoreCase("") && !hideRedOfferValue.equalsIgnoreCase("0")) {
            Tags.ShowRedDiscountPrice = false;
        }
        else {
            Tags.ShowRedDiscountPrice = true;
        }


        // Hide WSP MSP feature
        hidePricePrefs = getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_APP_HIDE_PRICE, MODE_PRIVATE);
        hidePriceValue = hidePricePrefs.getString("HidePrice", "");
        // Any value other than empty or "0" sets ShowWSPMSPPrice to true, and empty or "0" sets it
        // to false.
        if (!hidePriceValue.equalsIgnoreCase("") && !hidePriceValue.equalsIgnoreCase("0")) {
            Tags.ShowWSPMSPPrice = true;
        }
        else {
            Tags.ShowWSPMSPPrice = false;
        }

        // Hide payment comment feature
        paymentCommentPrefs = getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_APP_HIDE_PAYMENT_COMMENT, MODE_PRIVATE);
        hidePaymentCommentValue = paymentCommentPrefs.getString("HidePaymentComment", "");
        // Any value other than empty or "0" sets bln_HidePaymentCommentBox to false; empty or "0"
        // sets it to true.
        if (!hidePaymentCommentValue.equalsIgnoreCase("") && !hidePaymentCommentValue.equalsIgnoreCase("0")) {
            Tags.bln_HidePaymentCommentBox = false;
        }
        else {
            Tags.bln_HidePaymentCommentBox = true;
        }


        // Hide chat in home page or left side menu feature
        chatBoxPrefs = getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_APP_HIDE_CHATBOX, MODE_PRIVATE);
        hideChatHomeValue = chatBoxPrefs.getString("HideChatHomePage", "");
        zopimChatPrefs = getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_APP_ZOPIMCHAT_HOME_OR_SIDEMENU, MODE_PRIVATE);
        chatHomeOrLeftValue  = zopimChatPrefs.getString("ChatHomeOrLeftSettingPage", "");

        Log.v("log_tag","Chat Home Page Left Side or "+chatHomeOrLeftValue);
        // Only "0" sets bln_RemoveChatHomeOrSide; then a placement of "" or "true" sets
        // bln_ChatInHome_SideMenu true and anything else sets it false. With any other hide value
        // bln_ChatInHome_SideMenu keeps whatever static value it already had.
        // ZopimChatFunction_HideShow reads both flags on every resume.
        if (hideChatHomeValue.equalsIgnoreCase("0")) {
            Tags.bln_RemoveChatHomeOrSide = true;
            if (chatHomeOrLeftValue.equalsIgnoreCase("")) {
                Tags.bln_ChatInHome_SideMenu = true;
            }
            else if (chatHomeOrLeftValue.equalsIgnoreCase("true")) {
                Tags.bln_ChatInHome_SideMenu = true;
            }
            else {
                Tags.bln_ChatInHome_SideMenu = false;
            }

        }
        else {
            Tags.bln_RemoveChatHomeOrSide = false;
        }

        // Category with images feature
        categoryImagePrefs = getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_APP_SHOW_CATEGORY_IMAGE, MODE_PRIVATE);
        showCategoryImageValue = categoryImagePrefs.getString("ShowCategoryImage", "");
        // Any value other than empty or "0" turns category images on; CategoryWithImages is
        // static, so other screens see the choice from this point on.
        if (!showCategoryImageValue.equalsIgnoreCase("") && !showCategoryImageValue.equalsIgnoreCase("0")) {
            Tags.CategoryWithImages = true;
        }
        else {
            Tags.CategoryWithImages = false;
        }

        // Set a Toolbar to replace the ActionBar.
        toolbar = findViewById(R.id.activity_main_toolbar);
        setSupportActionBar(toolbar);

        // Adjust-pan shifts the window content up instead of resizing it when the soft keyboard
        // opens.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            // With a translucent status bar the content draws beneath it; the toolbar gets
            // padding_7 on both sides while its top and bottom padding are kept.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            toolbar.setPadding((int) getResources().getDimension(R.dimen.padding_7), toolbar.getPaddingTop(), (int) getResources().getDimension(R.dimen.padding_7), toolbar.getPaddingBottom());
        }

        // Find our drawer view
        navigationViewOld = findViewById(R.id.activity_main_navigation_view);
        mDrawer = findViewById(R.id.activity_main_drawer_layout);
        // The toggle is built after mDrawer and toolbar are found because it binds to both;
        // onPostCreate and onConfigurationChanged keep its icon in sync with the drawer.
        drawerToggle = setupDrawerToggle();

        Log.v("log_tag","Value "+ bln_LogoutOrGuest);

        // Inflated without attaching (false) and added to the NavigationView with addHeaderView
        // only after all its texts and listeners are set.
        navHeaderView = getLayoutInflater().inflate(R.layout.nav_header_new, navigationViewOld, false);

        // Header views are looked up in navHeaderView, not in the activity, because the header is
        // not part of the window until addHeaderView runs.
        mTextViewTitleName = navHeaderView.findViewById(R.id.nav_header_test_textview_title);
        mTextViewVersion = navHeaderView.findViewById(R.id.nav_header_new_textview_version);
        mTextViewPowerBy = navHeaderView.findViewById(R.id.nav_header_new_textview_poweredby);
        mTextViewTitleEmail = navHeaderView.findViewById(R.id.nav_header_test_textview_title_email);

        mTextViewWishlist = navHeaderView.findViewById(R.id.nav_header_test_textview_wishlist);
        mTextViewOrder = navHeaderView.findViewById(R.id.nav_header_test_textview_myorder);
        mTextViewWishlistBadgeNavigation = navHeaderView.findViewById(R.id.nav_header_test_textview_wishlist_count);

        mLinearLayoutMyOrders = navHeaderView.findViewById(R.id.nav_header_test_linear_myorder);
        mLinearLayoutWishListLeftMenu = navHeaderView.findViewById(R.id.nav_header_test_linear_wishlist);
        mLinearLayoutDynamic = navHeaderView.findViewById(R.id.nav_header_test_linear_dynamic);
        mLinearLayoutHomeDrawer = navHeaderView.findViewById(R.id.nav_header_test_linear_home);

        mLinearLayoutCategories = navHeaderView.findViewById(R.id.nav_header_test_linear_categories);
        mLinearLayoutBrands = navHeaderView.findViewById(R.id.nav_header_test_linear_brands);
        mLinearLayoutManufacture = navHeaderView.findViewById(R.id.nav_header_test_linear_manufactures);
        mLinearLayoutAboutApp = navHeaderView.findViewById(R.id.nav_header_test_linear_about_app);
        mLinearLayoutAboutDynamic = navHeaderView.findViewById(R.id.nav_header_test_linear_about);
        mLinearLayoutFeedback = navHeaderView.findViewById(R.id.nav_header_test_linear_about_feedback);
        mLinearLayoutNews = navHeaderView.findViewById(R.id.nav_header_test_linear_news);
        mLinearLayoutZopim = navHeaderView.findViewById(R.id.nav_header_test_linear_zopimchat);
        mLinearLayourWatsappChat = navHeaderView.findViewById(R.id.nav_header_test_linear_watsapp);
        mLinearLayourStoreSelec = navHeaderView.findViewById(R.id.nav_header_test_linear_store_sel);
        wishlistMainLayout = navHeaderView.findViewById(R.id.nav_header_test_linear_wishlist_main);

        mRelativeLayoutHomeMain = navHeaderView.findViewById(R.id.nav_header_test_relative_home);
        mRelativeLayoutHomeMain.setVisibility(View.VISIBLE);

        // The WithImages sections wrap matching rows; setSocialData and ZopimChatFunction_HideShow
        // toggle these wrappers rather than only the inner rows.
        mLinearLayoutBrandsWithImages = navHeaderView.findViewById(R.id.nav_header_test_linear_brand_section);
        mLinearLayoutManufactureWithImages = navHeaderView.findViewById(R.id.nav_header_test_linear_ManuFactures_section);
        mLinearLayoutAboutUSWithImages = navHeaderView.findViewById(R.id.nav_header_test_linear_about_app_section);
        mLinearLayoutChatWithImages = navHeaderView.findViewById(R.id.nav_header_test_linear_zopimchat_app_section);
        mLinearLayoutWatsappChatWithImages = navHeaderView.findViewById(R.id.nav_header_test_linear_watsapp_app_section);
        mLinearLayoutStoreWithImages = navHeaderView.findViewById(R.id.nav_header_test_linear_store_sel_app_section);
        mRelativeLayoutTop = navHeaderView.findViewById(R.id.nav_header_test_linear_top);

        mTextViewLogin = navHeaderView.findViewById(R.id.nav_header_test_login);
        ordersView = navHeaderView.findViewById(R.id.nav_header_test_view_orders);
        wishlistView = navHeaderView.findViewById(R.id.nav_header_test_view_wishlist);

        mImageViewYoutube = navHeaderView.findViewById(R.id.nav_header_test_imageview_youtube);
        mImageViewFacebook = navHeaderView.findViewById(R.id.nav_header_test_imageview_facebook);
        mImageViewGoogle = navHeaderView.findViewById(R.id.nav_header_test_imageview_google);
        mImageViewTwitter = navHeaderView.findViewById(R.id.nav_header_test_imageview_twitter);
        mImageViewInstagram = navHeaderView.findViewById(R.id.nav_header_test_imageview_instagram);
        mImageViewLinkedin = navHeaderView.findViewById(R.id.nav_header_test_imageview_linkedin);
        mImageViewPinterest = navHeaderView.findViewById(R.id.nav_header_test_imageview_pinterest);


        // These icons are passed to commonUtilities.TextviewData together with the row text built
        // for them below.
        img_Home = navHeaderView.findViewById(R.id.img_Home);
        img_Category = navHeaderView.findViewById(R.id.img_category);
        img_Brand = navHeaderView.findViewById(R.id.img_brand);
        img_ManuFacture = navHeaderView.findViewById(R.id.img_ManuFactures);
        img_AboutApp = navHeaderView.findViewById(R.id.img_about_app);
        img_FeedbackApp = navHeaderView.findViewById(R.id.img_feedback_app);
        img_Newsapp = navHeaderView.findViewById(R.id.img_news_app);
        img_Chat = navHeaderView.findViewById(R.id.img_zopim_app);
        img_Watsapp = navHeaderView.findViewById(R.id.img_watsapp_app);
        img_StoreChange = navHeaderView.findViewById(R.id.img_store_sel_app);

        // Reloaded right before the header texts, wishlist badge and price-mode sections are
        // decided from it.
        loginData = parseService.getUserDataObj(MainActivity.this);

        mTextViewWishlist.setText(mGetLanguage.getWishlist());
        mTextViewOrder.setText(mGetLanguage.getOrders());
        // here i use signupFlag for , if we get "0" means login page display only  "1" means loginorsignup
        if (signUpFlag.equalsIgnoreCase("0")) {
            mTextViewLogin.setText(mGetLanguage.getLogin());
        } else {
            mTextViewLogin.setText(mGetLanguage.getLoginorsignup());
        }
        // Guests ("2") get the guest greeting, a visible login link and a non-clickable top
        // section; other users get their name and email; with no stored user the header is left
        // untouched.
        setGuestData();
        mTextViewPowerBy.setText(mGetLanguage.getPowerbyqes());
        if (powerByFlag.equalsIgnoreCase("1")) {
            // show the powered-by label only when enabled
            mTextViewPowerBy.setVisibility(View.VISIBLE);
        } else {
            mTextViewPowerBy.setVisibility(View.GONE);
        }

        mTextViewPowerBy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the fixed powered-by address through whichever app handles ACTION_VIEW; no
                // connectivity check is made first.
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.vendor.example/"));
                startActivity(i);
            }
        });

        // The drawer wishlist badge is counted only when user data exists; otherwise the count
        // stays 0 and the badge is hidden.
        int integerWishlistCount = 0;
        DBService dbService = new DBService();

        if (loginData.getData() != null && loginData.getData().getUser() != null) {
            try {
                integerWishlistCount = dbService.getWishListCount(MainActivity.this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (integerWishlistCount > 0) {
            mTextViewWishlistBadgeNavigation.setText(String.valueOf(integerWishlistCount));
            mTextViewWishlistBadgeNavigation.setVisibility(View.VISIBLE);
        } else {
            mTextViewWishlistBadgeNavigation.setText("");
            mTextViewWishlistBadgeNavigation.setVisibility(View.GONE);
        }


        // Localized label followed by the version string returned by Common_Data.GetVersionInfo.
        mTextViewVersion.setText( mGetLanguage.getVersion()+" " +  Common_Data.GetVersionInfo(MainActivity.this ));
        // Price mode "0" hides the wishlist/orders section and both separators, then brings the
        // section back with only the orders entry for an active "1" or guest "2" user. Modes "1"
        // and "2" show orders and both separators, and any other value, including the single-space
        // default, shows the separators only.
        if (priceMode.equalsIgnoreCase("0")) {
            // hide myorder and offerlist if price mode 0
            wishlistMainLayout.setVisibility(View.GONE);
            ordersView.setVisibility(View.GONE);
            wishlistView.setVisibility(View.GONE);

            if (loginData != null && loginData.getData() != null && loginData.getData().getUser() != null) {
                // show the orders entry for logged-in and guest users
                if (loginData.getData().getUser().getIs_active().equalsIgnoreCase("2") || loginData.getData().getUser().getIs_active().equalsIgnoreCase("1")) {
                    wishlistMainLayout.setVisibility(View.VISIBLE);
                    mLinearLayoutWishListLeftMenu.setVisibility(View.GONE);
                    mLinearLayoutMyOrders.setVisibility(View.VISIBLE);

                    // Full width with weight 100 lets the orders entry take the whole row the
                    // hidden wishlist entry leaves empty.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 100.0f);

                    wishlistView.setVisibility(View.VISIBLE);
                    mLinearLayoutMyOrders.setLayoutParams(layoutParams);
                }
            }
        }
        else if (priceMode.equalsIgnoreCase("1")) {
            mLinearLayoutMyOrders.setVisibility(View.VISIBLE);
            ordersView.setVisibility(View.VISIBLE);
            wishlistView.setVisibility(View.VISIBLE);
        }
        else if (priceMode.equalsIgnoreCase("2")) {
            mLinearLayoutMyOrders.setVisibility(View.VISIBLE);
            ordersView.setVisibility(View.VISIBLE);
            wishlistView.setVisibility(View.VISIBLE);
        } else {
            // show both myorder and offerlist separators for other price modes
            ordersView.setVisibility(View.VISIBLE);
            wishlistView.setVisibility(View.VISIBLE);
        }

        // Each social icon checks connectivity and then opens its URL in the in-app webview
        // through openYoutubeWebview, which also closes the drawer. The URL field is read at tap
        // time, so it reflects the latest setSocialData result.
        mImageViewYoutube.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!commonHelper.check_Internet(MainActivity.this)) {
                    Snackbar.with(MainActivity.this).text(mGetLanguage.getCheckinternet()).show(MainActivity.this);
                } else {
                    openYoutubeWebview(youtubeUrl);
                }
            }
        });

        mImageViewGoogle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!commonHelper.check_Internet(MainActivity.this)) {
                    Snackbar.with(MainActivity.this).text(mGetLanguage.getCheckinternet()).show(MainActivity.this);
                } else {
                    openYoutubeWebview(googleUrl);
                }
            }
        });

        mImageViewFacebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!commonHelper.check_Internet(MainActivity.this)) {
                    Snackbar.with(MainActivity.this).text(mGetLanguage.getCheckinternet()).show(MainActivity.this);
                } else {
                    openYoutubeWebview(facebookUrl);
                }
            }
        });

        mImageViewTwitter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!commonHelper.check_Internet(MainActivity.this)) {
                    Snackbar.with(MainActivity.this).text(mGetLanguage.getCheckinternet()).show(MainActivity.this);
                } else {
                    openYoutubeWebview(twitterUrl);
                }
            }
        });

        mImageViewPinterest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!commonHelper.check_Internet(MainActivity.this)) {
                    Snackbar.with(MainActivity.this).text(mGetLanguage.getCheckinternet()).show(MainActivity.this);
                } else {
                    openYoutubeWebview(pinterestUrl);
                }
            }
        });


        mImageViewInstagram.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!commonHelper.check_Internet(MainActivity.this)) {
                    Snackbar.with(MainActivity.this).text(mGetLanguage.getCheckinternet()).show(MainActivity.this);
                } else {
                    openYoutubeWebview(instagramUrl);
                }
            }
        });

        mImageViewLinkedin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!commonHelper.check_Internet(MainActivity.this)) {
                    Snackbar.with(MainActivity.this).text(mGetLanguage.getCheckinternet()).show(MainActivity.this);
                } else {
                    openYoutubeWebview(linkedinUrl);
                }
            }
        });

        // Drawer rows are TextViews built in code and styled together with their icon by
        // commonUtilities.TextviewData. This local tvHome shadows the field of the same name,
        // which the popup menu sets later. The home container gets a matching listener further
        // down, so a tap on the text or on the row around it behaves the same.
        TextView tvHome = new TextView(this);
        tvHome.setText(mGetLanguage.getHome());
        tvHome.setId(999);
        commonUtilities.TextviewData(MainActivity.this, tvHome, img_Home);
        tvHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Home opens only when a theme is set and home is not already current; the drawer
                // closes either way. It is added without a back-stack entry, so it goes on top of
                // the fragments already in the container.
                if (!Tags.AppTheme.equalsIgnoreCase("")) {
                    if (!currentFragment.equalsIgnoreCase(Tags.TAG_FRAGMENT_HOME_NEW_THEME)) {
                        Fragment f = new FragmentHomeNewTheme();
                        Bundle args = new Bundle();
                        args.putBoolean(getString(R.string.app_name), false);
                        args.putString("fromhome", "Yes");
                        f.setArguments(args);
                        addFragment(f, false, FragmentTransaction.TRANSIT_FRAGMENT_OPEN, Tags.TAG_FRAGMENT_HOME_NEW_THEME);
                    }
                }
                mDrawer.closeDrawers();
            }
        });
        mLinearLayoutHomeDrawer.addView(tvHome);

        TextView tvCategories = new TextView(this);
        tvCategories.setText(mGetLanguage.getCategories());
        tvCategories.setId(888);
        commonUtilities.TextviewData(MainActivity.this, tvCategories, img_Category);
        tvCategories.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!currentFragment.equalsIgnoreCase(Tags.TAG_FRAGMENT_CATEGORY_LIST)) {
                    openVategoryListScreen();
                }
                mDrawer.closeDrawers();
            }
        });
        mLinearLayoutCategories.addView(tvCategories);

        TextView tvFeedback = new TextView(this);
        tvFeedback.setText(mGetLanguage.getFeedback());
        tvFeedback.setId(225);
        // The placeholder image is set before TextviewData receives the ImageView, so the row
        // starts out with that image.
        img_FeedbackApp.setImageResource(R.drawable.bg_placeholder);
        commonUtilities.TextviewData(MainActivity.this, tvFeedback, img_FeedbackApp);
        tvFeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // feedback needs a logged-in user
                if (!loginData.getData().getUser().getIs_active().equalsIgnoreCase("1")) {
                    Snackbar.with(MainActivity.this).text(mGetLanguage.getPleaselogintogivefeedback()).show(MainActivity.this);
                    mDrawer.closeDrawers();
                } else {
                    if (!currentFragment.equalsIgnoreCase(Tags.TAG_FRAGMENT_FEEDBACK)) {
                        openFeedbackScreen();
                    }
                    mDrawer.closeDrawers();
                }
            }
        });
        mLinearLayoutFeedback.addView(tvFeedback);

        // Dynamic TextView For News Subscriber Start
        TextView tvNews = new TextView(this);
        tvNews.setText(mGetLanguage.getSubscribefornews());
        tvNews.setId(223);
        img_Newsapp.setImageResource(R.drawable.bg_placeholder);
        commonUtilities.TextviewData(MainActivity.this, tvNews, img_Newsapp);
        tvNews.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDrawer.closeDrawers();
                dialogSubscribeNews();
            }
        });
        mLinearLayoutNews.addView(tvNews);
        // Dynamic TextView For News Subscriber End

        mLinearLayoutHomeDrawer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Tags.AppTheme.equalsIgnoreCase("")) {
                    if (!currentFragment.equalsIgnoreCase(Tags.TAG_FRAGMENT_HOME_NEW_THEME)) {
                        Fragment f = new FragmentHomeNewTheme();
                        Bundle args = new Bundle();
                        args.putBoolean(getString(R.string.app_name), false);
                        args.putString("fromhome", "Yes");
                        f.setArguments(args);
                        addFragment(f, false, FragmentTransaction.TRANSIT_FRAGMENT_OPEN, Tags.TAG_FRAGMENT_HOME_NEW_THEME);
                    }
                }
                mDrawer.closeDrawers();
            }
        });
        mLinearLayoutCategories.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!currentFragment.equalsIgnoreCase(Tags.TAG_FRAGMENT_CATEGORY_LIST)) {
                    openVategoryListScreen();
                }
                mDrawer.closeDrawers();
            }
        });

        mLinearLayoutAboutApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!currentFragment.equalsIgnoreCase(Tags.TAG_FRAGMENT_ABOUTNEWPAGE)) {
                    openAbountPageScreen();
                }
                mDrawer.closeDrawers();
            }
        });

        // Brands and manufacturers both open FragmentBrand, told apart by BRAND_TYPE "1" or "2"
        // with an empty CATEGORY_KEY. Both are skipped while currentFragment equals
        // TAG_FRAGMENT_BRAND, whichever of the two types that screen is showing.
        mLinearLayoutBrands.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Fragment fragmentBrand;
                if (!currentFragment.equalsIgnoreCase(Tags.TAG_FRAGMENT_BRAND)) {
                    fragmentBrand = new FragmentBrand();
                    Bundle b1 = new Bundle();
                    b1.putString(Tags.BRAND_TYPE, "1");
                    b1.putString(Tags.CATEGORY_KEY, "");
                    fragmentBrand.setArguments(b1);
                    addFragment(fragmentBrand, true, FragmentTransaction.TRANSIT_FRAGMENT_OPEN, FragmentBrand.class.getName());
                }
                mDrawer.closeDrawers();
            }
        });

        mLinearLayoutManufacture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Fragment fragmentBrand;
                if (!currentFragment.equalsIgnoreCase(Tags.TAG_FRAGMENT_BRAND)) {

                    fragmentBrand = new FragmentBrand();
                    Bundle b1 = new Bundle();
                    b1.putString(Tags.BRAND_TYPE, "2");
                    b1.putString(Tags.CATEGORY_KEY, "");
                    fragmentBrand.setArguments(b1);
                    addFragment(fragmentBrand, true, FragmentTransaction.TRANSIT_FRAGMENT_OPEN, FragmentBrand.class.getName());
                }
                mDrawer.closeDrawers();
            }
        });

        mLinearLayoutFeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // feedback needs a logged-in user
                if (!loginData.getData().getUser().getIs_active().equalsIgnoreCase("1")) {
                    Snackbar.with(MainActivity.this).text(mGetLanguage.getPleaselogintogivefeedback()).show(MainActivity.this);
                    mDrawer.closeDrawers();
                } else {
                    if (!currentFragment.equalsIgnoreCase(Tags.TAG_FRAGMENT_FEEDBACK)) {
                        openFeedbackScreen();
                    }
                    mDrawer.closeDrawers();
                }
            }
        });

        mLinearLayoutNews.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDrawer.closeDrawers();
                dialogSubscribeNews();
            }
        });

        // Tapping the email in the header opens profile editing after a connectivity check; the
        // drawer closes first.
        mTextViewTitleEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!commonHelper.check_Internet(getApplicationContext())) {
                    Snackbar.with(MainActivity.this).text(mGetLanguage.getCheckinternet()).show(MainActivity.this);
                } else {
                    mDrawer.closeDrawers();
                    Fragment fragmentUpdate = new FragmentUpdateProfile();
                    addFragment(fragmentUpdate, true, FragmentTransaction.TRANSIT_FRAGMENT_OPEN, FragmentUpdateProfile.class.getName());
                }
            }
        });

        // Passes the current user id under the app-name key together with IS_FROM_MIDDLE true, the
        // same flag enterLoginFromGuest sets when it opens login mid-session. Expects stored user
        // data, since the id is read directly.
        mTextViewLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!commonHelper.check_Internet(getApplicationContext())) {
                    Snackbar.with(MainActivity.this).text(mGetLanguage.getCheckinternet()).show(MainActivity.this);
                } else {
                    mDrawer.closeDrawers();
                    Fragment fragmentLogin = new FragmentLoginScreen();
                    Bundle b = new Bundle();
                    b.putBoolean(Tags.IS_FROM_MIDDLE, true);
                    b.putString(getString(R.string.app_name), loginData.getData().getUser().getQes_app_user_id());
                    fragmentLogin.setArguments(b);
                    addFragment(fragmentLogin, true, FragmentTransaction.TRANSIT_FRAGMENT_OPEN, FragmentLoginScreen.class.getName());
                }

            }
        });

        // Only an active "1" user reaches My Orders; anyone else, guests included, gets the login
        // screen. The current fragment's name is taken before the back stack is cleared, so the
        // duplicate check compares against the screen that was showing at the tap.
        mLinearLayoutMyOrders.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!commonHelper.check_Internet(getApplicationContext())) {
                    Snackbar.with(MainActivity.this).text(mGetLanguage.getCheckinternet()).show(MainActivity.this);
                } else {

                    if (loginData.getData().getUser().getIs_active().equalsIgnoreCase("1")) {
                        Fragment fragmentCurrent = getSupportFragmentManager().findFragmentById(R.id.activity_main_container);
                        currentFragment = fragmentCurrent.getClass().getName();
                        clearBackStackZero();


                        if (!currentFragment.equalsIgnoreCase(Tags.TAG_FRAGMENT_MYORDER)) {
                            clearBackStackZero();
                            FragmentMyOrders fragmentMyOrder = new FragmentMyOrders();
                            addFragment(fragmentMyOrder, true, FragmentTransaction.TRANSIT_FRAGMENT_OPEN, FragmentMyOrders.class.getName());
                        }

                    } else {
                        Fragment fragmentLogin = new FragmentLoginScreen();
                        Bundle b = new Bundle();
                        b.putBoolean(Tags.IS_FROM_MIDDLE, true);
                        b.putString(getString(R.string.app_name), loginData.getData().getUser().getQes_app_user_id());
                        fragmentLogin.setArguments(b);
                        addFragment(fragmentLogin, true, FragmentTransaction.TRANSIT_FRAGMENT_OPEN, FragmentLoginScreen.class.getName());
                    }
                    mDrawer.closeDrawers();

                }
            }
        });

        // Unlike the other drawer rows, this one opens the wishlist without closing the drawer.
        mLinearLayoutWishListLeftMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!commonHelper.check_Internet(getApplicationContext())) {
                    Snackbar.with(MainActivity.this).text(mGetLanguage.getCheckinternet()).show(MainActivity.this);
                } else {
                    Fragment fragmentCurrent = getSupportFragmentManager().findFragmentById(R.id.activity_main_container);
                    currentFragment = fragmentCurrent.getClass().getName();
                    if (!currentFragment.equalsIgnoreCase(Tags.TAG_FRAGMENT_WISHLIST)) {
                        openWishlistScreen();
                    }
                }
            }
        });

        // Added only after every header view has its text and listener, so the header appears
        // fully set up.
        navigationViewOld.addHeaderView(navHeaderView);

        // DISPLAY_SHOW_CUSTOM makes the action bar show only the custom view set at the end of
        // onCreate, with no title or home icon.
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBarView = getLayoutInflater().inflate(R.layout.actionbar_title, null);

        mImageViewBack = actionBarView.findViewById(R.id.actionbar_title_image_back);
        mImageViewCart = actionBarView.findViewById(R.id.actionbar_title_relative_cart);
        mImageViewHome = actionBarView.findViewById(R.id.actionbar_title_image_home);
        mImageViewSearch = actionBarView.findViewById(R.id.actionbar_title_image_search);
        mImageViewNotification = actionBarView.findViewById(R.id.actionbar_title_image_notification);
        mTextViewBadgeCart = actionBarView.findViewById(R.id.actionbar_title_textview_badge_cart);
        mTextViewBadgeNotification = actionBarView.findViewById(R.id.actionbar_title_textview_badge_notification);
        mRelativeLayoutMore = actionBarView.findViewById(R.id.actionbar_title_relative_menu);

        mRelativeLayoutOptions = actionBarView.findViewById(R.id.actionbar_title_relative_options);
        mRelativeLayoutMain = actionBarView.findViewById(R.id.actionbar_title_relative_main);
        // Cart icon by price mode: "0" and "2" hide icon and badge; "3" and "4" hide them for a
        // guest ("2") and show the icon for others, leaving it unchanged when no user is stored;
        // any other value shows the icon. showCart and enterLoginFromGuest apply the same modes
        // again later.
        if (priceMode.equalsIgnoreCase("0") || priceMode.equalsIgnoreCase("2")) {
            mImageViewCart.setVisibility(View.GONE);
            mTextViewBadgeCart.setVisibility(View.GONE);
        }
        else if (priceMode.equalsIgnoreCase("3") || priceMode.equalsIgnoreCase("4")) {
            if (loginData != null && loginData.getData() != null && loginData.getData().getUser() != null) {
                if (loginData.getData().getUser().getIs_active().equalsIgnoreCase("2")) {
                    mImageViewCart.setVisibility(View.GONE);
                    mTextViewBadgeCart.setVisibility(View.GONE);
                }
                else {
                    mImageViewCart.setVisibility(View.VISIBLE);
                }
            }
        }
        else {
            mImageViewCart.setVisibility(View.VISIBLE);
        }
        mImageViewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });


        // The popup menu is rebuilt on every tap after a connectivity check, and its views replace
        // the fields from any earlier popup. updateWishListCount reads those fields, so it runs
        // only after they have been found.
        mRelativeLayoutMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!commonHelper.check_Internet(getApplicationContext())) {
                    Snackbar.with(MainActivity.this).text(mGetLanguage.getCheckinternet()).show(MainActivity.this);
                } else {
                    layoutInflater = (LayoutInflater) getBaseContext().getSystemService(LAYOUT_INFLATER_SERVICE);
                    popupView = layoutInflater.inflate(R.layout.popup_menu, null);

                    popupWindow = new PopupWindow(popupView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                    popupWindow.setOutsideTouchable(true);
                    popupWindow.setFocusable(true);
                    Drawable d = new ColorDrawable(getResources().getColor(R.color.darkest_white));
                    popupWindow.setBackgroundDrawable(d);
                    if (isTablet) {
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                popupWindow.showAtLocation(popupView, Gravity.TOP,
                                        getResources().getInteger(R.integer.popup_xtab),
                                        getResources().getInteger(R.integer.popup_ytab));
                            }
                        }, 100L);

                    } else {
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                popupWindow.showAtLocation(popupView, Gravity.TOP,
                                        getResources().getInteger(R.integer.popup_x),
                                        getResources().getInteger(R.integer.popup_y));
                            }
                        }, 100L);
                    }

                    mLinearLayoutHome = popupView.findViewById(R.id.popup_menu_linear_home);
                    mLinearLayoutWishList = popupView.findViewById(R.id.popup_menu_linear_wishlist );
                    mLinearLayoutAccount = popupView.findViewById(R.id.popup_menu_linear_account);
                    mTextViewWishlistBadge = popupView.findViewById(R.id.popup_menu_textview_wishlist_count);


                    tvAccount = popupView.findViewById(R.id.tvAccount);
                    tvWishlist = popupView.findViewById(R.id.tvWishlist);
                    // The qualified name is needed because onCreate's local tvHome shadows the
                    // field inside this listener.
                    MainActivity.this.tvHome = popupView.findViewById(R.id.tvHome);
                    MainActivity.this.tvHome.setText(mGetLanguage.getHome());
                    tvWishlist.setText(mGetLanguage.getWishlist());
                    tvAccount.setText(mGetLanguage.getAccount());
                    updateWishListCount();
                    loginData = parseService.getUserDataObj(MainActivity.this);

                    mLinearLayoutHome.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The current name is taken before the whole back stack is cleared,
                            // then home is added unless it was already showing.
                            Fragment fragmentCurrent = getSupportFragmentManager().findFragmentById(R.id.activity_main_container);
                            currentFragment = fragmentCurrent.getClass().getName();
                            clearBackStackZero();
                            clearBackStackZero();
                            if (!currentFragment.equalsIgnoreCase(Tags.TAG_FRAGMENT_HOME_NEW_THEME)) {
                                Fragment f = new FragmentHomeNewTheme();
                                Bundle args = new Bundle();
                                args.putBoolean(getString(R.string.app_name), false);
                                args.putString("fromhome", "Yes");
                                f.setArguments(args);
                                addFragment(f, false, FragmentTransaction.TRANSIT_FRAGMENT_OPEN, Tags.TAG_FRAGMENT_HOME_NEW_THEME);
                            }
                            popupWindow.dismiss();
                        }
                    });

                    mLinearLayoutWishList.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (!commonHelper.check_Internet(getApplicationContext())) {
                                Snackbar.with(MainActivity.this).text(mGetLanguage.getCheckinternet()).show(MainActivity.this);
                            } else {
                                Fragment fragmentCurrent = getSupportFragmentManager().findFragmentById(R.id.activity_main_container);
                                currentFragment = fragmentCurrent.getClass().getName();
                                // In price mode "0" the popup's wishlist entry only dismisses the
                                // popup.
                                if (priceMode.equalsIgnoreCase("0")) {
                                    popupWindow.dismiss();
                                } else {
                                    if (!currentFragment.equalsIgnoreCase(Tags.TAG_FRAGMENT_WISHLIST)) {
                                        openWishlistScreen();
                                    }
                                    popupWindow.dismiss();
                                }
                            }
                        }
                    });

                    mLinearLayoutAccount.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (!commonHelper.check_Internet(getApplicationContext())) {
                                Snackbar.with(MainActivity.this).text(mGetLanguage.getCheckinternet()).show(MainActivity.this);
                            } else {
                                Fragment fragmentCurrent = getSupportFragmentManager().findFragmentById(R.id.activity_main_container);
                                currentFragment = fragmentCurrent.getClass().getName();

                                if (!currentFragment.equalsIgnoreCase(Tags.TAG_FRAGMENT_MENU)) {
                                    FragmentMenu fragmentCont = new FragmentMenu();
                                    addFragment(fragmentCont, true, FragmentTransaction.TRANSIT_FRAGMENT_OPEN, FragmentMenu.class.getName());
                                }
                                popupWindow.dismiss();
                            }
                        }
                    });
                    popupWindow.showAsDropDown(mRelativeLayoutMore);
                }
            }
        });

        // Search opens without a connectivity check, with FROM_SEARCH and isForSearchHide set and
        // an empty category key.
        mImageViewSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Fragment fragmentCurrent = getSupportFragmentManager().findFragmentById(R.id.activity_main_container);
                currentFragment = fragmentCurrent.getClass().getName();
                if (!currentFragment.equalsIgnoreCase(Tags.TAG_FRAGMENT_SEARCH_SCREEN)) {
                    Fragment fragmentSearch = new FragmentSearchScreen();
                    Bundle b = new Bundle();
                    b.putBoolean("FROM_SEARCH", true);
                    b.putString(Tags.CATEGORY_KEY, "");
                    b.putBoolean(Tags.isForSearchHide, true);
                    fragmentSearch.setArguments(b);
                    addFragment(fragmentSearch, true, FragmentTransaction.TRANSIT_FRAGMENT_OPEN, Tags.TAG_FRAGMENT_SEARCH_SCREEN);
                }
            }
        });

        mImageViewNotification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!commonHelper.check_Internet(getApplicationContext())) {
                    Snackbar.with(MainActivity.this).text(mGetLanguage.getCheckinternet()).show(MainActivity.this);
                } else {
                    Fragment fragmentCurrent = getSupportFragmentManager().findFragmentById(R.id.activity_main_container);
                    currentFragment = fragmentCurrent.getClass().getName();
                    if (!currentFragment.equalsIgnoreCase(Tags.TAG_FRAGMENT_NOTIFICATIONALL)) {
                        FragmentNotification fragmentNotification = new FragmentNotification();
                        addFragment(fragmentNotification, true, FragmentTransaction.TRANSIT_FRAGMENT_OPEN, FragmentNotification.class.getName());
                    }
                }
            }
        });

        // The home button reloads the stored user, clears the back stack and adds home only when a
        // theme is set and home was not already current.
        mImageViewHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loginData = parseService.getUserDataObj(MainActivity.this);
                Fragment fragmentCurrent = getSupportFragmentManager().findFragmentById(R.id.activity_main_container);
                currentFragment = fragmentCurrent.getClass().getName();
                clearBackStackZero();
                if (!Tags.AppTheme.equalsIgnoreCase("")) {
                    if (!currentFragment.equalsIgnoreCase(Tags.TAG_FRAGMENT_HOME_NEW_THEME)) {
                        Fragment f = new FragmentHomeNewTheme();
                        Bundle args = new Bundle();
                        args.putBoolean(getString(R.string.app_name), false);
                        args.putString("fromhome", "Yes");
                        f.setArguments(args);
                        addFragment(f, false, FragmentTransaction.TRANSIT_FRAGMENT_OPEN, Tags.TAG_FRAGMENT_HOME_NEW_THEME);
                    }
                }
            }
        });

        // Badge and icon share the same behaviour, so either tap target opens the cart after a
        // connectivity check.
        mTextViewBadgeCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!commonHelper.check_Internet(getApplicationContext())) {
                    Snackbar.with(MainActivity.this).text(mGetLanguage.getCheckinternet()).show(MainActivity.this);
                } else {
                    Fragment fragmentCurrent = getSupportFragmentManager().findFragmentById(R.id.activity_main_container);
                    currentFragment = fragmentCurrent.getClass().getName();
                    if (!currentFragment.equalsIgnoreCase(Tags.TAG_FRAGMENT_CART)) {
                        openCartScreen();
                    }
                }
            }
        });

        mImageViewCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!commonHelper.check_Internet(getApplicationContext())) {
                    Snackbar.with(MainActivity.this).text(mGetLanguage.getCheckinternet()).show(MainActivity.this);
                } else {
                    Fragment fragmentCurrent = getSupportFragmentManager().findFragmentById(R.id.activity_main_container);
                    currentFragment = fragmentCurrent.getClass().getName();
                    if (!currentFragment.equalsIgnoreCase(Tags.TAG_FRAGMENT_CART)) {
                        openCartScreen();
                    }
                }
            }
        });

        // The custom view is installed before enterApplication chooses the first screen, so the
        // toolbar buttons exist when that screen starts.
        getSupportActionBar().setCustomView(actionBarView);
        enterApplication();
    }

    /**
     * Registers the notification-count and cart-count receivers for the action strings from
     * resources; onStop unregisters whichever of the two is non-null.
     */
    public void registerBroadcast() {
        notificationReceiver = new MyBroadcastReceiver();
        registerReceiver(notificationReceiver, new IntentFilter(getString(R.string.notification_action)));
        cartReceiver = new MyBroadcastReceiverCart();
        registerReceiver(cartReceiver, new IntentFilter(getString(R.string.cart_count)));
    }

    /**
     * Handles zopimlogin broadcasts: a missing extra returns at once and an empty one does
     * nothing. A non-empty value sends a guest to the login screen, or starts chat through
     * CommonClass for any other user. With no stored user nothing happens.
     */
    public class BroadcastZopim extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the presence and emptiness of this extra matter; its value is kept in
            // zopimLoginValue.
            zopimLoginValue = intent.getStringExtra("zopimlogin");
            if (zopimLoginValue == null) {
                return;
            }
            if (zopimLoginValue != null && !zopimLoginValue.equalsIgnoreCase("")) {
                if (loginData != null && loginData.getData() != null && loginData.getData().getUser() != null) {
                    if (loginData.getData().getUser().getIs_active().equalsIgnoreCase("2")) {
                        Bundle b = new Bundle();
                        Fragment fragmentLogin = new FragmentLoginScreen();
                        b.putBoolean(Tags.IS_FROM_MIDDLE, true);
                        b.putString(getString(R.string.app_name), "");
                        fragmentLogin.setArguments(b);
                        addFragment(fragmentLogin, true, FragmentTransaction.TRANSIT_FRAGMENT_OPEN, FragmentLoginScreen.class.getName());
                    } else {
                        CommonClass cmn = new CommonClass();
                        cmn.ZopimChatStart(MainActivity.this, zopimKey);
                    }
                }
            }
        }
    }

    /**
     * Shows the notification badge only for an active "1" user and only for a positive count; a
     * count of 0, a negative count or a missing extra hides it, because getIntExtra returns the
     * default 0 when the extra is absent or not an int. Other users get the badge cleared and
     * hidden.
     */
    public class MyBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            notificationCount = intent.getIntExtra(getString(R.string.notification_count), 0);
            if (loginData.getData().getUser().getIs_active().equalsIgnoreCase("1")) {
                int count = notificationCount;
                if (count != 0) {
                    if (count > 0) {
                        mTextViewBadgeNotification.setText(String.valueOf(count));
                        mTextViewBadgeNotification.setVisibility(View.VISIBLE);
                    } else {
                        mTextViewBadgeNotification.setVisibility(View.GONE);
                    }
                } else {
                    mTextViewBadgeNotification.setVisibility(View.GONE);
                }
            } else {
                mTextViewBadgeNotification.setText("");
                mTextViewBadgeNotification.setVisibility(View.GONE);
            }
            // Marks the broadcast as handled for senders that dispatched it as an ordered
            // broadcast.
            setResultCode(Activity.RESULT_OK);
        }
    }

    /**
     * Any cart-count broadcast recomputes the count from the database; the intent's extras are not
     * read.
     */
    public class MyBroadcastReceiverCart extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            checkCartCount();
        }
    }

    /**
     * Falls back to Tags.SUPPLIER_ID when no supplier id is stored. An empty result or a missing
     * user leaves the badge as it was; otherwise the count comes from the local database for this
     * supplier and user.
     */
    public void checkCartCount() {
        supplierPrefs = getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_SUPPLIER_ID, MODE_PRIVATE);
        supplierId = supplierPrefs.getString(Tags.TAG_SUP_ID, Tags.SUPPLIER_ID);
        if (!supplierId.equalsIgnoreCase("")) {
            if (loginData.getData() != null && loginData.getData().getUser() != null) {
                int integerCartCount = mDBService.getTotalCartCount(MainActivity.this, supplierId, loginData.getData().getUser().getQes_app_user_id());
                updateCartCount(integerCartCount);
            }
        }
    }

    /**
     * Writes the badge text first and then lets showCart re-apply the price-mode and guest rules,
     * so showCart decides the final visibility. For example a count of 3 in price mode "2" writes
     * "3" and is then hidden.
     */
    public void updateCartCount(int integerCartCount) {
        if (integerCartCount <= 0) {
            mTextViewBadgeCart.setText("");
            mTextViewBadgeCart.setVisibility(View.GONE);
        } else {
            mTextViewBadgeCart.setText(String.valueOf(integerCartCount));
            mTextViewBadgeCart.setVisibility(View.VISIBLE);
        }
        showCart();
    }

    /**
     * Builds a fresh subscribe dialog on each call, pre-filled with the stored user's email.
     * Submit validates the field and starts subscribeForNewsletter, which dismisses the dialog
     * once the server answers.
     */
    public void dialogSubscribeNews() {

        newsDialog = new Dialog(this);
        newsDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        newsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        newsDialog.setContentView(R.layout.popup_news);
        // Touches outside do not close the dialog; only Cancel or a server reply does.
        newsDialog.setCanceledOnTouchOutside(false);

        final TextView textViewSubmitLogin = newsDialog.findViewById(R.id.popup_news_textview_subscribe);
        final TextView textViewCancel = newsDialog.findViewById(R.id.popup_news_textview_cancel_order);
        final TextView textViewAlert = newsDialog.findViewById(R.id.popup_news_textview_alert);
        final EditText editText = newsDialog.findViewById(R.id.popup_news_edittext_email);
        final TextView textSubscribeForNews = newsDialog.findViewById(R.id.popup_news_textview_password_lable);
        final TextInputLayout inputLayoutEmail = newsDialog.findViewById(R.id.popup_news_input_layout_email);

        textSubscribeForNews.setText(mGetLanguage.getSubscribefornews());
        inputLayoutEmail.setHint(mGetLanguage.getEnteremail());

        textViewSubmitLogin.setText(mGetLanguage.getSubscribe());
        textViewCancel.setText(mGetLanguage.getCancel());

        // Expects stored user data; a guest's stored email is the empty string written by
        // loginAsGuestUser, which leaves the field blank.
        editText.setText(loginData.getData().getUser().getApp_user_email());

        textViewCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                newsDialog.dismiss();
            }
        });

        textViewSubmitLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stored before validation so SubscribeNewsExecutor reads the trimmed text on its
                // loader thread.
                subscribeEmail = editText.getText().toString().trim();
                if (!validateEmail(editText, inputLayoutEmail)) {
                    textViewAlert.setVisibility(View.VISIBLE);
                    textViewAlert.setText(mGetLanguage.getEnteremail());
                    textViewAlert.setTextColor(getResources().getColor(R.color.blue_color));
                } else {
                    subscribeForNewsletter();
                }
            }
        });
        newsDialog.show();
        editText.requestFocus();
    }

    /**
     * An empty or malformed address focuses the field and returns false; only a valid address
     * turns off the layout's error state.
     */
    private boolean validateEmail(EditText editTextEmail, TextInputLayout inputLayoutEmail) {

        String str_email = editTextEmail.getText().toString().trim();

        if (str_email.isEmpty() || !commonHelper.isValidEmail(str_email)) {
            requestFocus(editTextEmail);
            return false;
        } else {
            inputLayoutEmail.setErrorEnabled(false);
        }
        return true;
    }

    /**
     * Forces the soft keyboard to stay visible only when the view actually took focus.
     */
    private void requestFocus(View view) {
        if (view.requestFocus()) {
            this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    /**
     * Uses loader id 0, the same id as setSocialData, loginAsGuestUser and logout, so starting it
     * restarts whatever loader holds that id. The executor fills newsletterResponse off the main
     * thread and onLoadFinished reads it on the main thread.
     */
    public void subscribeForNewsletter() {
        getLoaderManager().restartLoader(0, null, new LoaderManager.LoaderCallbacks<TaskExecutor>() {

            @Override
            public Loader<TaskExecutor> onCreateLoader(int i, Bundle bundle) {
                // Built with a null bundle because the executor reads subscribeEmail from the
                // activity instead.
                TaskExecutor executor = new SubscribeNewsExecutor(MainActivity.this, null);
                return new LoaderTaskAndroid<>(MainActivity.this, executor);
            }

            @Override
            public void onLoadFinished(Loader<TaskExecutor> loader, TaskExecutor taskExecutor) {
                // The loader is destroyed at once so the next restartLoader(0) by any flow starts
                // from a clean state.
                getLoaderManager().destroyLoader(0);

                // Outcome is taken from parseService's isNetError and isOtherError flags; only
                // when both are false is the response itself read.
                if (parseService.isNetError) {
                    Snackbar.with(MainActivity.this).text(mGetLanguage.getCheckinternet()).show(MainActivity.this);
                } else if (parseService.isOtherError) {
                    Snackbar.with(MainActivity.this).text(mGetLanguage.getNotabletocommunicatewithserver()).show(MainActivity.this);
                } else {
                    if (newsletterResponse != null) {
                        if (newsletterResponse.getStatus() != null) {
                            // Success and failure both hide the keyboard and show the server's
                            // message, then close the dialog; it stays open when the response or
                            // its status is null.
                            if (newsletterResponse.getStatus().equalsIgnoreCase("1")) {
                                commonHelper.hideKeyboard(MainActivity.this);
                                Snackbar.with(MainActivity.this).text(newsletterResponse.getMsg()).show(MainActivity.this);
                            } else {
                                commonHelper.hideKeyboard(MainActivity.this);
                                Snackbar.with(MainActivity.this).text(newsletterResponse.getMsg()).show(MainActivity.this);
                            }
                            newsDialog.dismiss();
                        }
                    }
                }
            }

            @Override
            public void onLoaderReset(Loader<TaskExecutor> loader) {
            }
        });
    }

    /**
     * Posts subscribeEmail to the newsletter endpoint and returns null, handing the reply over
     * through newsletterResponse. An exception is printed and leaves the previous value in that
     * field.
     */
    public class SubscribeNewsExecutor extends TaskExecutor {

        protected SubscribeNewsExecutor(Context context, Bundle bundle) {
            super(context, bundle);
        }

        @Override
        protected Object executeTask() {
            try {
                FetchNewsletterInfoService newsletterService = new FetchNewsletterInfoService();
                newsletterResponse = newsletterService.fetchNewsletter(MainActivity.this, AllURL.NEW_CRM1_URL + Tags.subscribeForNewsWebservice, subscribeEmail);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    public void openVategoryListScreen() {
        FragmentCategoryList fCategory = new FragmentCategoryList();
        addFragment(fCategory, true, FragmentTransaction.TRANSIT_FRAGMENT_OPEN, FragmentCategoryList.class.getName());
    }

    public void openFeedbackScreen() {
        FragmentFeedback fFeedBack = new FragmentFeedback();
        addFragment(fFeedBack, true, FragmentTransaction.TRANSIT_FRAGMENT_OPEN, FragmentFeedback.class.getName());
    }

    public void openAbountPageScreen() {
        FragmentAboutNewPage fAbout = new FragmentAboutNewPage();
        addFragment(fAbout, true, FragmentTransaction.TRANSIT_FRAGMENT_OPEN, FragmentAboutNewPage.class.getName());
    }

    /**
     * Passes the URL under the app-name key, pushes the webview with a back-stack entry and closes
     * the drawer, so callers from drawer rows need not close it themselves.
     */
    public void openYoutubeWebview(String url) {
        FragmentYoutubeWebview fWebView = new FragmentYoutubeWebview();
        Bundle b = new Bundle();
        b.putString(getString(R.string.app_name), url);
        fWebView.setArguments(b);
        addFragment(fWebView, true, FragmentTransaction.TRANSIT_FRAGMENT_OPEN, FragmentYoutubeWebview.class.getName());
        mDrawer.closeDrawers();
    }

    /**
     * Rebuilds the single chat row, replacing any earlier one through removeAllViews, so the call
     * from every onResume never stacks rows. When bln_RemoveChatHomeOrSide is false the row shows
     * for any non-empty zopimKey; when it is true, bln_ChatInHome_SideMenu hides the row outright
     * and otherwise the key decides.
     */
    public void ZopimChatFunction_HideShow(int id) {
        TextView tvZopimChat = new TextView(MainActivity.this);
        tvZopimChat.setText(mGetLanguage.getZopimchat());
        tvZopimChat.setId(id);
        img_Chat.setImageResource(R.drawable.bg_placeholder);
        commonUtilities.TextviewData(MainActivity.this, tvZopimChat, img_Chat);
        mLinearLayoutZopim.removeAllViews();
        mLinearLayoutZopim.addView(tvZopimChat);

        tvZopimChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommonClass cmn = new CommonClass();
                cmn.ZopimChatStart(MainActivity.this, MainActivity.this.zopimKey);
            }
        });
        if (Tags.bln_RemoveChatHomeOrSide) {
            if (Tags.bln_ChatInHome_SideMenu) {
                mLinearLayoutChatWithImages.setVisibility(View.GONE);
            }
            else {
                if (!zopimKey.equalsIgnoreCase("")) {
                    mLinearLayoutChatWithImages.setVisibility(View.VISIBLE);
                }
                else {
                    mLinearLayoutChatWithImages.setVisibility(View.GONE);
                }
            }
        }
        else {
            if (!zopimKey.equalsIgnoreCase("")) {
                mLinearLayoutChatWithImages.setVisibility(View.VISIBLE);
            }
            else {
                mLinearLayoutChatWithImages.setVisibility(View.GONE);
            }
        }

    }

    // Starts the floating chat service with the current user's details.
    private void initializeView() {
        // A guest ("2") starts the floating service with startzopim "2" only; every other user
        // sends "1" plus full name, email and phone. Nothing starts without stored user data.
        if (loginData != null && loginData.getData() != null && loginData.getData().getUser() != null) {
            if (loginData.getData().getUser().getIs_active().equalsIgnoreCase("2")) {
                Intent chatIntent = new Intent(MainActivity.this, FloatingViewService.class);
                chatIntent.putExtra("startzopim", "2");
                startService(chatIntent);
            } else {
                Intent chatIntent = new Intent(MainActivity.this, FloatingViewService.class);
                chatIntent.putExtra("startzopim", "1");
                chatIntent.putExtra("startzopimname", loginData.getData().getUser().getApp_user_firstname() + " " + loginData.getData().getUser().getApp_user_lastname());
                chatIntent.putExtra("startzopimemail", loginData.getData().getUser().getApp_user_email());
                chatIntent.putExtra("startzopimphone", loginData.getData().getUser().getApp_user_mobileno());
                startService(chatIntent);
            }
        }
    }

    /**
     * Chooses the first screen. It refreshes the push switch and saved notification data and the
     * drawer wishlist badge, then, only when hasLoggedIn is true, picks home or login from the
     * stored user, runs enterLoginFromGuest and opens whatever a saved notification points to.
     * With hasLoggedIn false no screen is added here.
     */
    public void enterApplication() {

        loginData = parseService.getUserDataObj(MainActivity.this);
        loginPrefs = getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_LOGIN, MODE_PRIVATE);

        defaultPrefs = PreferenceManager.getDefaultSharedPreferences(this);

        pushPrefs = getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_PUSH_NOTIFICATION, MODE_PRIVATE);
        
        // The push switch defaults to "Y" and is written back the first time so the key exists
        // afterwards; once pushNotificationValue is set, later calls skip this.
        if (pushNotificationValue.equalsIgnoreCase("")) {
            pushNotificationValue = pushPrefs.getString(Tags.PUSH_NOTIFICATION_KEY, "Y");
            pushEditor = pushPrefs.edit();
            pushEditor.putString(Tags.PUSH_NOTIFICATION_KEY, pushNotificationValue);
            System.out.println("jvs mStringPushNotification --->" + pushNotificationValue);
            pushEditor.commit();
        }

        myPrefs = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
        loggedIn = myPrefs.getBoolean("hasLoggedIn", false);

        pushDataPrefs = getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_PUSH_NOTIFICATION_DATA, MODE_PRIVATE);
        notificationId = pushDataPrefs.getString("notification_id", "");
        notificationCatId = pushDataPrefs.getString("notification_cat_id", "");
        notificationCatName = pushDataPrefs.getString("notification_cat_name", "");
        notificationProdId = pushDataPrefs.getString("notification_prod_id", "");
        notificationSku = pushDataPrefs.getString("notification_sku", "");
        notificationWishlist = pushDataPrefs.getString("notification_wishlist", "");
        notificationCart = pushDataPrefs.getString("notification_cart", "");
        updateWishListCountNavigation();
        if (loggedIn) {

            if (loginData != null && loginData.getData() != null) {

                if (loginData.getData().getUser() != null) {
                    // A signed-in start needs all three: non-empty user id, is_active "1" and
                    // non-empty email. A "1" user with an empty email falls through to the final
                    // else and lands on login with the id preferences wiped.
                    if (!loginData.getData().getUser().getQes_app_user_id().equalsIgnoreCase("") && loginData.getData().getUser().getIs_active().equalsIgnoreCase("1") && !loginData.getData().getUser().getApp_user_email().equalsIgnoreCase("")) {
                        // Both clears run before home is added, so no earlier history stays behind
                        // the new home screen.
                        clearBackStackZero();
                        clearBackStack();
                        if (!Tags.AppTheme.equalsIgnoreCase("")) {
                            Fragment f = new FragmentHomeNewTheme();
                            Bundle args = new Bundle();
                            args.putBoolean(getString(R.string.app_name), false);
                            f.setArguments(args);
                            addFragment(f, false, FragmentTransaction.TRANSIT_FRAGMENT_OPEN, Tags.TAG_FRAGMENT_HOME_NEW_THEME);
                        } else {
                            Fragment f = new FragmentHomeNewTheme();
                            Bundle args = new Bundle();
                            args.putBoolean(getString(R.string.app_name), false);
                            f.setArguments(args);
                            addFragment(f, false, FragmentTransaction.TRANSIT_FRAGMENT_OPEN, Tags.TAG_FRAGMENT_HOME_NEW_THEME);
                        }
                    } else if (!loginData.getData().getUser().getQes_app_user_id().equalsIgnoreCase("") && loginData.getData().getUser().getIs_active().equalsIgnoreCase("2")) {
                        clearBackStackZero();
                        clearBackStack();
                        if (guestLoginValue.equalsIgnoreCase("0")) {
                            Bundle b = new Bundle();
                            Fragment fragmentLogin = new FragmentLoginScreen();
                            b.putString(getString(R.string.app_name), "");
                            fragmentLogin.setArguments(b);
                            addFragment(fragmentLogin, false, FragmentTransaction.TRANSIT_FRAGMENT_OPEN, FragmentLoginScreen.class.getName());
                        } else if (!Tags.AppTheme.equalsIgnoreCase("")) {
                            Fragment f = new FragmentHomeNewTheme();
                            Bundle args = new Bundle();
                            args.putBoolean(getString(R.string.app_name), false);
                            f.setArguments(args);
                            addFragment(f, false, FragmentTransaction.TRANSIT_FRAGMENT_OPEN, Tags.TAG_FRAGMENT_HOME_NEW_THEME);
                        }
                    } else if (!loginData.getData().getUser().getQes_app_user_id().equalsIgnoreCase("") && loginData.getData().getUser().getIs_active().equalsIgnoreCase("0")) {
                        clearBackStackZero();
                        clearBackStack();
                        removeAllBackFragments();
                        try {
                            getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_MYID, MODE_PRIVATE).edit().clear().commit();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        Bundle b = new Bundle();
                        Fragment fragmentLogin = new FragmentLoginScreen();
                        b.putString(getString(R.string.app_name), "");
                        fragmentLogin.setArguments(b);
                        addFragment(fragmentLogin, false, FragmentTransaction.TRANSIT_FRAGMENT_OPEN, FragmentLoginScreen.class.getName());
                    } else {
                        clearBackStackZero();
                        clearBackStack();
                        removeAllBackFragments();
                        try {
                            getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_MYID, MODE_PRIVATE).edit().clear().commit();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        Bundle b = new Bundle();
                        Fragment fragmentLogin = new FragmentLoginScreen();
                        b.putString(getString(R.string.app_name), "");
                        fragmentLogin.setArguments(b);
                        addFragment(fragmentLogin, false, FragmentTransaction.TRANSIT_FRAGMENT_OPEN, FragmentLoginScreen.class.getName());
                    }
                }
            } else {
                // No stored data block at all: history and MYID preferences are wiped and login
                // opens; in two-store mode the screen also receives IS_FROM_TWO_STORE from the
                // launch extra.
                clearBackStackZero();
                clearBackStack();
                removeAllBackFragments();
                try {
                    getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_MYID, MODE_PRIVATE).edit().clear().commit();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Bundle b = new Bundle();
                if (Tags.bln_TwoStoreNeeded) {
                    if (bln_LogoutOrGuest) {
                        Fragment fragmentLogin = new FragmentLoginScreen();
                        b.putString(getString(R.string.app_name), "");
                        b.putBoolean(Tags.IS_FROM_TWO_STORE, bln_LogoutOrGuest);
                        fragmentLogin.setArguments(b);
                        addFragment(fragmentLogin, false, FragmentTransaction.TRANSIT_FRAGMENT_OPEN, FragmentLoginScreen.class.getName());
                    }
                    else {
                        Fragment fragmentLogin = new FragmentLoginScreen();
                        b.putString(getString(R.string.app_name), "");
                        b.putBoolean(Tags.IS_FROM_TWO_STORE, bln_LogoutOrGuest);
                        fragmentLogin.setArguments(b);
                        addFragment(fragmentLogin, false, FragmentTransaction.TRANSIT_FRAGMENT_OPEN, FragmentLoginScreen.class.getName());
                    }
                }
                else {
                    Fragment fragmentLogin = new FragmentLoginScreen();
                    b.putString(getString(R.string.app_name), "");
                    fragmentLogin.setArguments(b);
                    addFragment(fragmentLogin, false, FragmentTransaction.TRANSIT_FRAGMENT_OPEN, FragmentLoginScreen.class.getName());
                }
            }

            // Runs after the first screen is chosen: it pushes a login screen when a data block
            // exists without a user, fixes the header and cart icon for a guest, and for other
            // users runs the cart and wishlist merge with their id.
            enterLoginFromGuest();
            // Cart takes priority over wishlist, and both over product or category targets. Cart
            // and wishlist targets clear the saved payload once opened.
            if (!notificationCart.equalsIgnoreCase("") && notificationCart.equalsIgnoreCase("1")) {
                openCartScreen();
                getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_PUSH_NOTIFICATION_DATA, MODE_PRIVATE).edit().clear().commit();
            } else if (!notificationWishlist.equalsIgnoreCase("") && notificationWishlist.equalsIgnoreCase("1")) {
                openWishlistScreen();
                getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_PUSH_NOTIFICATION_DATA, MODE_PRIVATE).edit().clear().commit();
            } else {
                // With both category and product ids, an active "1" user gets home added again
                // ahead of the target screen added next, and anyone else gets login marked with
                // notificationkey. The saved payload is then cleared.
                if (!notificationCatId.equalsIgnoreCase("") && !notificationProdId.equalsIgnoreCase("")) {
                    if (loginData != null && loginData.getData() != null && loginData.getData().getUser() != null) {
                        if (!loginData.getData().getUser().getQes_app_user_id().equalsIgnoreCase("") && loginData.getData().getUser().getIs_active().equalsIgnoreCase("1")) {
                            if (!Tags.AppTheme.equalsIgnoreCase("")) {
                                Fragment f = new FragmentHomeNewTheme();
                                Bundle args = new Bundle();
                                args.putBoolean(getString(R.string.app_name), false);
                                f.setArguments(args);
                                addFragment(f, false, FragmentTransaction.TRANSIT_FRAGMENT_OPEN, Tags.TAG_FRAGMENT_HOME_NEW_THEME);
                            }
                        } else {
                            Fragment f = new FragmentLoginScreen();
                            Bundle b = new Bundle();
                            b.putString("notificationkey", "action");
                            b.putString(getString(R.string.app_name), "");
                            f.setArguments(b);
                            addFragment(f, false, FragmentTransaction.TRANSIT_FRAGMENT_OPEN, FragmentLoginScreen.class.getName());
                        }
                    } else {
                        Bundle b = new Bundle();
                        Fragment fragmentLogin = new FragmentLoginScreen();
                        b.putString(getString(R.string.app_name), "");
                        fragmentLogin.setArguments(b);
                        addFragment(fragmentLogin, false, FragmentTransaction.TRANSIT_FRAGMENT_OPEN, FragmentLoginScreen.class.getName());
                    }
                    // Clearing the preference file leaves the fields already read untouched, so
                    // the steps below still see the product and category ids.
                    pushDataPrefs = getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_PUSH_NOTIFICATION_DATA, MODE_PRIVATE);
                    pushDataPrefs.edit().clear().commit();
                }

                // Product plus SKU opens product details on the back stack; otherwise a category
                // id opens the listing. Example: product "12" with SKU "A1" and no category skips
                // the block above and lands here on details, while category "5" alone opens the
                // listing. Either way UpdateNotificationStatus is started with the notification
                // id.
                if (!notificationProdId.equalsIgnoreCase("") && !notificationSku.equalsIgnoreCase("")) {

                    Fragment fProductDetails = new FragmentProductDetails();
                    Bundle b = new Bundle();
                    b.putString(Tags.Sku_id, notificationSku);
                    b.putString(Tags.Product_id, notificationProdId);
                    b.putBoolean(Tags.isFromOrder, true);
                    b.putBoolean(Tags.isForSearchHide, false);
                    fProductDetails.setArguments(b);
                    addFragment(fProductDetails, true, FragmentTransaction.TRANSIT_FRAGMENT_OPEN, FragmentProductDetails.class.getName());

                    Intent intentUpdateNotification = new Intent(MainActivity.this, UpdateNotificationStatus.class);
                    intentUpdateNotification.putExtra("notification_id", notificationId);
                    startService(intentUpdateNotification);

                } else if (!notificationCatId.equalsIgnoreCase("")) {
                    FragmentProductListing fProductListing = new FragmentProductListing();
                    Bundle args1 = new Bundle();
                    args1.putString(Tags.PRODUCT_KEY, "");
                    args1.putString(Tags.PRODUCT_NAME, notificationCatName);
                    args1.putString(Tags.CATEGORY_KEY, notificationCatId);
                    args1.putBoolean("FROM_SEARCH", false);
                    fProductListing.setArguments(args1);
                    addFragment(fProductListing, true, FragmentTransaction.TRANSIT_FRAGMENT_OPEN, Tags.TAG_FRAGMENT_PRODUCTLISTING_DESIGN);

                    Intent intentUpdateNotification = new Intent(MainActivity.this, UpdateNotificationStatus.class);
                    intentUpdateNotification.putExtra("notification_id", notificationId);
                    startService(intentUpdateNotification);
                } else {
                    // With no notification target at all, BACK_FLAG_NEW is stored as true in
                    // MyPrefsFile.
                    myPrefs.edit().putBoolean(Tags.BACK_FLAG_NEW, true).commit();
                }
            }
        }
    }

    /**
     * Returns the order last passed to changeOrderStatus, or null when none has been set.
     */
    public GetOrderDetailsData.OrderDetails getSelectedOrder() {
        return orderDetails;
    }

    public void changeOrderStatus(GetOrderDetailsData.OrderDetails selectedOrder) {
        this.orderDetails = selectedOrder;
    }

    /**
     * Returns the last count delivered by MyBroadcastReceiver, 0 before any broadcast arrives.
     */
    public int getNotificationCount() {
        int count;
        try {
            count = notificationCount;
        } catch (Exception e) {
            e.printStackTrace();
            count = 0;
        }
        return count;
    }

    /**
     * Recomputes only the badge's visibility, leaving the text updateCartCount set. Price modes
     * "0", "2" and an empty mode hide it outright; the single-space default does not match and
     * goes on. The count uses Tags.SUPPLIER_ID, while checkCartCount uses the stored supplier id.
     * A guest in modes "3" or "4" never sees the badge; everyone else sees it only for a count
     * above 0.
     */
    public void showCart() {
        loginData = parseService.getUserDataObj(this);
        if (priceMode.equalsIgnoreCase("0") || priceMode.equalsIgnoreCase("2") || priceMode.equalsIgnoreCase("")) {
            mTextViewBadgeCart.setVisibility(View.GONE);
        } else {
            try {
                if (loginData != null) {
                    if (loginData.getData() != null) {
                        if (loginData.getData().getUser() != null) {
                            int integerCartCount = mDBService.getTotalCartCount(MainActivity.this, Tags.SUPPLIER_ID, loginData.getData().getUser().getQes_app_user_id());
                            if (loginData.getData().getUser().getIs_active().equalsIgnoreCase("2")) {
                                if (priceMode.equalsIgnoreCase("3") || priceMode.equalsIgnoreCase("4")) {
                                    mTextViewBadgeCart.setVisibility(View.GONE);
                                }
                                else {
                                    if (integerCartCount <= 0) {
                                        mTextViewBadgeCart.setVisibility(View.GONE);
                                    } else {
                                        mTextViewBadgeCart.setVisibility(View.VISIBLE);
                                    }
                                }
                            } else {
                                if (integerCartCount <= 0) {
                                    mTextViewBadgeCart.setVisibility(View.GONE);
                                } else {
                                    mTextViewBadgeCart.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sets isResumed, sends the version report when Tags.FLAG is "1", and rebuilds the chat drawer
     * row so chat flags or zopimKey changed elsewhere take effect.
     */
    @Override
    protected void onResume() {
        super.onResume();
        isResumed = true;
        if (Tags.FLAG.equalsIgnoreCase("1")) {
            new GetVersionInfoProcess().execute();
        }

        ZopimChatFunction_HideShow(125);
    }

    /**
     * Background version report: it sends device id, date, app version code, device type, device
     * name, OS release and screen resolution, plus the user's email when one is stored, and keeps
     * the reply in versionResponse. onPostExecute does nothing with it.
     */
    public class GetVersionInfoProcess extends AsyncTask<Void, Void, Void> {


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            Date c = Calendar.getInstance().getTime();
            // The date is formatted as year-month-day using the default locale.
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
            currentDate = df.format(c);


            // Email is included only when a user record exists; otherwise an empty string is sent
            // in its place.
            if (loginData != null && loginData.getData() != null && loginData.getData().getUser() != null) {
                try {
                    FetchVersionInfoService getVersion = new FetchVersionInfoService();
                    versionResponse = getVersion.fetchVersionInformation(MainActivity.this,
                            AllURL.GET_VERSION_URL, Tags.ANDROID_ID, currentDate, appVersionCode,
                            getString(R.string.device_type), loginData.getData().getUser().getApp_user_email(), Tags.ANDROID_DEVICE_NAME, osVersion, screenResolution);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    FetchVersionInfoService getVersion = new FetchVersionInfoService();
                    versionResponse = getVersion.fetchVersionInformation(MainActivity.this,
                            AllURL.GET_VERSION_URL, Tags.ANDROID_ID, currentDate, appVersionCode,
                            getString(R.string.device_type), "", Tags.ANDROID_DEVICE_NAME, osVersion, screenResolution);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
        }
    }

    /**
     * Starts the idle logout timer when auto-logout is configured; onUserInteraction restarts it
     * on every touch or key, so only real inactivity leads to doLogout.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (Tags.LogoutFeatureDoNot) {
            LogOutTimerUtil.startLogoutTimer(this, this);
        }

    }

    /**
     * Clears isResumed and unregisters receivers. Each unregister sits in try/catch because
     * unregistering a receiver that is not registered throws IllegalArgumentException.
     * zopimReceiver is only attempted under the same zopimKey "1" check used when it was
     * registered.
     */
    @Override
    protected void onStop() {
        super.onStop();
        isResumed = false;
        // Finalization and garbage collection requests are only hints to the runtime and do not
        // guarantee a collection.
        System.runFinalization();
        Runtime.getRuntime().gc();
        try {
            if (notificationReceiver != null) unregisterReceiver(notificationReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (cartReceiver != null) unregisterReceiver(cartReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (zopimKey.equalsIgnoreCase("1")) {
            try {
                if (zopimReceiver != null) unregisterReceiver(zopimReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Header state from loginData: a guest gets the guest greeting, a visible login link and a
     * non-clickable top section. Other users get their full name and email, or the welcome text
     * with the email when the first name is empty, and a clickable top section. No stored user
     * leaves the header as it was.
     */
    public void setGuestData() {
        if (loginData != null && loginData.getData() != null && loginData.getData().getUser() != null) {
            // check logged in user or guest
            if (loginData.getData().getUser().getIs_active().equalsIgnoreCase("2")) {
                // it is guest
                mTextViewTitleName.setText(mGetLanguage.getHiguest());
                mTextViewTitleEmail.setVisibility(View.GONE);
                mTextViewLogin.setVisibility(View.VISIBLE);
                mRelativeLayoutTop.setClickable(false);
                mRelativeLayoutTop.setEnabled(false);
            } else {
                if (loginData.getData().getUser() != null) {
                    if (!loginData.getData().getUser().getApp_user_firstname().equalsIgnoreCase("")) {
                        // Sentence capitalization for the name shown in the header.
                        mTextViewTitleName.setInputType(InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
                        mTextViewTitleName.setText(loginData.getData().getUser().getApp_user_firstname() + " " + loginData.getData().getUser().getApp_user_lastname());
                        mTextViewTitleEmail.setVisibility(View.VISIBLE);
                        mTextViewTitleEmail.setText(loginData.getData().getUser().getApp_user_email());
                    } else {
                        mTextViewTitleName.setText(mGetLanguage.getWelcome());
                        mTextViewTitleEmail.setText(loginData.getData().getUser().getApp_user_email());
                    }
                } else {
                    mTextViewTitleName.setText(mGetLanguage.getWelcome());
                    mTextViewTitleEmail.setText(loginData.getData().getUser().getApp_user_email());
                }
                mTextViewLogin.setVisibility(View.GONE);
                mRelativeLayoutTop.setClickable(true);
                mRelativeLayoutTop.setEnabled(true);

            }
        }
    }

    private ActionBarDrawerToggle setupDrawerToggle() {
        return new ActionBarDrawerToggle(this, mDrawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu, menu);
        return true;
    }

    /**
     * Records the current fragment name first, then hands every non-zero request code to
     * FragmentLoginScreen.fbActivityResult. The Play services error dialog returns code 1, which
     * arms the provider-install retry that onPostResume performs.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Fragment fragmentCurrent = getSupportFragmentManager().findFragmentById(R.id.activity_main_container);
        if (fragmentCurrent != null) {
            currentFragment = fragmentCurrent.getClass().getName();
        }

        if (requestCode == 0) {
            FragmentLoginScreen llCurrent = (FragmentLoginScreen) getSupportFragmentManager().findFragmentById(R.id.fragment_login_temp_relative_container);
        } else {
            FragmentLoginScreen llCurrent = (FragmentLoginScreen) getSupportFragmentManager().findFragmentById(R.id.fragment_login_temp_relative_container);
            FragmentLoginScreen.fbActivityResult(requestCode, resultCode, data);
        }
        // This result is also passed to FragmentLoginScreen.fbActivityResult by the branch above.
        if (requestCode == ERROR_DIALOG_REQUEST_CODE) {
            mRetryProviderInstall = true;
        }
        if (zopimKey.equalsIgnoreCase("1") && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            boolean isEnabled = canDrawOverlays(MainActivity.this);
            if (isEnabled) {
                finish();
            }
        }
    }

    /**
     * Order of checks: an open drawer only closes; when currentFragment matches either home tag
     * the stack is cleared and the exit dialog shown; other screens get their specific handling
     * before the generic remove-and-pop. The name is refreshed from the container first so a stale
     * currentFragment does not choose the wrong branch.
     */
    @Override
    public void onBackPressed() {
        FragmentManager fm = getSupportFragmentManager();
        Fragment fragmentCurrent = getSupportFragmentManager().findFragmentById(R.id.activity_main_container);
        if (fragmentCurrent != null && fragmentCurrent.getClass().getName() != null) {
            currentFragment = fragmentCurrent.getClass().getName();
        }
        Utility.debugger("jvs on back mCurrentFragment..." + currentFragment);
        if (mDrawer.isDrawerOpen(Gravity.LEFT)) {
            mDrawer.closeDrawer(Gravity.LEFT);
        } else if (!currentFragment.equalsIgnoreCase(Tags.TAG_FRAGMENT_HOME) && !currentFragment.equalsIgnoreCase(Tags.TAG_FRAGMENT_HOME_NEW_THEME)) {
            // On login a guest simply goes back. A signed-in user sees the exit dialog when the
            // login screen's inner flag is false and goes back when it is true; without user data
            // the exit dialog is shown. The screen is looked up by Tags.TAG_FRAGMENT_LOGIN.
            if (currentFragment.equalsIgnoreCase(Tags.TAG_FRAGMENT_LOGIN)) {

                if (loginData != null && loginData.getData() != null && loginData.getData().getUser() != null) {
                    if (loginData.getData().getUser().getIs_active().equalsIgnoreCase("2")) {
                        super.onBackPressed();
                    } else {
                        if (!((FragmentLoginScreen) getSupportFragmentManager().findFragmentByTag(Tags.TAG_FRAGMENT_LOGIN)).getInnerFlag()) {
                            callExitAppSweetAlertDialog();
                        } else {
                            if (((FragmentLoginScreen) getSupportFragmentManager().findFragmentByTag(Tags.TAG_FRAGMENT_LOGIN)).getInnerFlag()) {
                                super.onBackPressed();
                            }
                        }
                    }
                } else {
                    callExitAppSweetAlertDialog();
                }
            } else if (currentFragment.equalsIgnoreCase(Tags.TAG_FRAGMENT_CONFIRMORDER)) {
                removeAllBackFragments();
                clearBackStackZero();
                if (!Tags.AppTheme.equalsIgnoreCase("")) {
                    Fragment f = new FragmentHomeNewTheme();
                    Bundle args = new Bundle();
                    args.putBoolean(getString(R.string.app_name), false);
                    f.setArguments(args);
                    addFragment(f, false, FragmentTransaction.TRANSIT_FRAGMENT_OPEN, Tags.TAG_FRAGMENT_HOME_NEW_THEME);
                }
            } else if (currentFragment.equalsIgnoreCase(Tags.TAG_FRAGMENT_CART)) {
                ((FragmentCart) getSupportFragmentManager().findFragmentByTag(Tags.TAG_FRAGMENT_CART)).sendAndUpdateCart();
                // Popped only after FragmentCart.sendAndUpdateCart has run; the cart is found by
                // TAG_FRAGMENT_CART, the tag openCartScreen gives it.
                super.onBackPressed();
            } else if (currentFragment.equalsIgnoreCase(Tags.TAG_FRAGMENT_PRODUCT_DETAIL)) {
                // Leaving product details frees memory, clears the deep-link preferences and
                // recounts the drawer wishlist badge from the database before popping.
                commonHelper.freeMemory();
                SharedPreferences myPrefs = getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_DEEPLINK, MODE_PRIVATE);
                myPrefs.edit().clear().commit();
                updateWishListCountNavigation();
                super.onBackPressed();
            } else if (currentFragment.equalsIgnoreCase(Tags.TAG_FRAGMENT_PRODUCTLISTING_DESIGN)) {
                commonHelper.freeMemory();
                updateWishListCountNavigation();
                super.onBackPressed();
            } else if (currentFragment.equalsIgnoreCase(Tags.TAG_FRAGMENT_PAYMENTWEBVIEW)) {
                // The payment page is not popped here: with an order number it asks the webview
                // fragment to cancel the order, otherwise it only shows the transaction-aborted
                // message.
                if (!Tags.FINAL_ORDER_NUMBER.equalsIgnoreCase("")) {
                    ((FragmentPaymentWebview) getSupportFragmentManager().findFragmentByTag(Tags.TAG_FRAGMENT_PAYMENTWEBVIEW)).cancelOrder();
                } else {
                    Snackbar.with(MainActivity.this).text(mGetLanguage.getTransactionabort()).show(MainActivity.this);
                }

            } else if (fm.getBackStackEntryCount() == 0) {
                // Nothing left to pop, so leaving this screen would leave the app; the user is
                // asked first.
                callExitAppSweetAlertDialog();
                return;
            } else {
                // addFragment adds rather than replaces, so the current fragment is removed
                // explicitly before the back stack pops.
                removeFragment(fragmentCurrent, fragmentCurrent.getClass().getName());
                super.onBackPressed();
            }
        } else {
            // On home any remaining history is dropped and the exit dialog shown.
            clearBackStackZero();
            callExitAppSweetAlertDialog();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        drawerToggle.onConfigurationChanged(newConfig);
    }

    /**
     * Confirm stops the floating chat service, finishes the activity and clears the deep-link
     * preferences; cancel only dismisses. All texts come from mGetLanguage.
     */
    public void callExitAppSweetAlertDialog() {
        new SweetAlertDialog(MainActivity.this)
                .setContentText(mGetLanguage.getWanttoexist())
                .setConfirmText(mGetLanguage.getYes())
                .setCancelText(mGetLanguage.getNo())
                .showCancelButton(true)
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismissWithAnimation();
                        try {
                            stopService(new Intent(MainActivity.this, FloatingViewService.class));
                            finish();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        SharedPreferences myPrefs = MainActivity.this.getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_DEEPLINK, MODE_PRIVATE);
                        myPrefs.edit().clear().commit();
                    }
                })
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismissWithAnimation();
                    }
                })
                .show();
    }

    /**
     * Removes whatever sits in the main container; with an empty container the transaction commits
     * with nothing to do.
     */
    public void removeCurrentFragment() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.activity_main_container);
        if (currentFragment != null)
            ft.remove(currentFragment);
        ft.commit();

    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Sync the toggle state after onRestoreInstanceState has occurred.
        drawerToggle.syncState();
    }

    public void setMsgObject(Object msgObject) {
        this.msgObject = msgObject;
    }

    public Object getMsgObject() {
        return msgObject;
    }

    /**
     * Locks the drawer closed and swaps the hamburger for the back image; enableDrawer reverses
     * both. The null check covers calls made before onCreate has found the drawer.
     */
    public void disableDrawer() {
        if (mDrawer != null) {
            mDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            drawerToggle.setDrawerIndicatorEnabled(false);
            mImageViewBack.setVisibility(View.VISIBLE);
        }
    }

    public void enableDrawer() {
        if (mDrawer != null) {
            mDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            drawerToggle.setDrawerIndicatorEnabled(true);
            mImageViewBack.setVisibility(View.GONE);
        }
    }

    /**
     * Fetches the social and about-page data into socialResponse on the loader thread; an
     * exception leaves the previous value.
     */
    public class SocialExecutor extends TaskExecutor {
        protected SocialExecutor(Context context, Bundle savedInstance) {
            super(context, savedInstance);
        }

        @Override
        protected Object executeTask() {
            FetchLeftAboutPageService leftPageService = new FetchLeftAboutPageService();
            try {
                socialResponse = leftPageService.fetchAdminDynamicData(MainActivity.this, AllURL.NEW_CRM1_URL + Tags.SocialURLWebservice);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }
    }

    /**
     * After each back-stack change it finds the new top screen, lets a ParentFragment refresh
     * itself through setDrawerStatus and doWork, and sets the toolbar. Entries are found with
     * findFragmentByTag using the entry name, which addFragment sets to the class name, so the
     * lookup succeeds only when the tag passed to addFragment was that class name too.
     */
    private FragmentManager.OnBackStackChangedListener backStackListener = new FragmentManager.OnBackStackChangedListener() {
        @Override
        public void onBackStackChanged() {
            int count = getSupportFragmentManager().getBackStackEntryCount();
            Fragment fragmentCurrent = getSupportFragmentManager().findFragmentById(R.id.activity_main_container);
            if (fragmentCurrent != null) {
                currentFragment = fragmentCurrent.getClass().getName();
            }
            actionBarView = getLayoutInflater().inflate(R.layout.actionbar_title, null);
            Utility.debugger("jvs on back press name......" + currentFragment + " page count..." + count);

            // Login, verification, password reset and OTP screens hide the toolbar; every other
            // top screen shows it.
            if (count != 0) {
                String name = getSupportFragmentManager().getBackStackEntryAt(count - 1).getName();
                commonHelper.hideKeyboard(MainActivity.this);
                Utility.debugger("jvs name..." + name);
                if (getSupportFragmentManager().findFragmentByTag(name) != null) {
                    ((ParentFragment) getSupportFragmentManager().findFragmentByTag(name)).setDrawerStatus();
                    ((ParentFragment) getSupportFragmentManager().findFragmentByTag(name)).doWork();
                }

                if (getSupportFragmentManager().findFragmentByTag(name) instanceof FragmentVerificationForgotPassword || getSupportFragmentManager().findFragmentByTag(name) instanceof FragmentLoginScreen || getSupportFragmentManager().findFragmentByTag(name) instanceof FragmentResetPassword || getSupportFragmentManager().findFragmentByTag(name) instanceof FragmentVerification || getSupportFragmentManager().findFragmentByTag(name) instanceof FragmentVerificationWithOtp) {
                    toolbar.setVisibility(View.GONE);
                } else {
                    toolbar.setVisibility(View.VISIBLE);
                }
            } else if (count == 1) {
                String name = getSupportFragmentManager().getBackStackEntryAt(count - 1).getName();
                commonHelper.hideKeyboard(MainActivity.this);
                ((ParentFragment) getSupportFragmentManager().findFragmentByTag(name)).setDrawerStatus();
                ((ParentFragment) getSupportFragmentManager().findFragmentByTag(name)).doWork();

                if (getSupportFragmentManager().findFragmentByTag(name) instanceof FragmentLoginScreen) {
                    toolbar.setVisibility(View.GONE);
                }
            } else {
                // With an empty stack the fragment in the container is refreshed, and the catch
                // covers a fragment that is not a ParentFragment. Reaching home this way also
                // resets toolbar, drawer, cart and notification state through setHomePageData.
                if (fragmentCurrent != null) {
                    try {
                        ((ParentFragment) fragmentCurrent).doWork();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (currentFragment.equalsIgnoreCase(Tags.TAG_FRAGMENT_HOME)) {
                    setHomePageData();
                }
                else if (currentFragment.equalsIgnoreCase(Tags.TAG_FRAGMENT_HOME_NEW_THEME)) {
                    setHomePageData();
                }
            }
        }
    };

    /**
     * Puts the activity into home state: toolbar shown, drawer unlocked, history dropped, cart
     * badge recounted, portrait orientation locked, keyboard hidden and options shown. For an
     * active "1" user it also starts FetchNotificationData, which assumes a stored user when a
     * data block exists.
     */
    public void setHomePageData() {
        toolbar.setVisibility(View.VISIBLE);
        enableDrawer();
        clearBackStackZero();
        checkCartCount();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        commonHelper.hideKeyboard(MainActivity.this);
        if (mRelativeLayoutOptions != null)
            mRelativeLayoutOptions.setVisibility(View.VISIBLE);
        loginData = parseService.getUserDataObj(this);
        // The toolbar's notification count of a signed-in user
        if (loginData.getData() != null && loginData.getData().getUser().getIs_active().equalsIgnoreCase("1")) {
            startService(new Intent(this, FetchNotificationData.class));
        }
    }

    /**
     * popBackStack is asynchronous, so the entry count does not drop while the loop runs: with 3
     * entries the loop queues 3 pops, which empty the stack once they execute.
     */
    public void clearBackStackZero() {
        FragmentManager fm = getSupportFragmentManager();
        for (int i = 0; i < fm.getBackStackEntryCount(); ++i) {
            fm.popBackStack();
        }
    }

    /**
     * Depends on the theme: "1" pops back through the entry named TAG_FRAGMENT_HOME inclusive, any
     * other non-empty theme pops every entry, and an empty theme or empty stack does nothing.
     */
    public void clearBackStack() {
        FragmentManager fm = getSupportFragmentManager();
        if (fm.getBackStackEntryCount() > 0) {
            if (!Tags.AppTheme.equalsIgnoreCase("")) {
                if (Tags.AppTheme.equalsIgnoreCase("1")) {
                    fm.popBackStack(Tags.TAG_FRAGMENT_HOME, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                } else {
                    fm.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                }
            }
        }
    }

    public void RemoveAllFragment() {
        getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    /**
     * Pops through the first entry inclusive, which clears the whole history, then also removes
     * the fragment left in the container, since a fragment added without a back-stack entry is not
     * popped.
     */
    public void removeAllBackFragments() {
        FragmentManager fm = getSupportFragmentManager();
        if (fm.getBackStackEntryCount() > 0) {
            FragmentManager.BackStackEntry first = fm.getBackStackEntryAt(0);
            fm.popBackStack(first.getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
            removeCurrentFragment();
        }
    }

    /**
     * Adds on top of the container rather than replacing, so earlier fragments stay attached
     * underneath. currentFragment is set before commit, so duplicate checks made right after
     * already see the new screen. The back-stack entry is named by class name regardless of the
     * tag argument.
     */
    @Override
    public void addFragment(Fragment fragment, boolean AddToBackStack, int anim, String tag) {
        commonHelper.checkMemoryHeap();
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.setCustomAnimations(R.anim.anim_slide_in_left_fragment, R.anim.anim_slide_in_left_fragment);
        ft.add(R.id.activity_main_container, fragment, tag);
        currentFragment = fragment.getClass().getName();
        ft.setTransition(anim);
        if (AddToBackStack)
            ft.addToBackStack(fragment.getClass().getName());
        ft.commit();
    }

    /**
     * Same as addFragment but without the custom slide animations.
     */
    @Override
    public void addFragmentWithoutAnimation(Fragment fragment, boolean AddToBackStack, int anim, String tag) {
        commonHelper.checkMemoryHeap();
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(R.id.activity_main_container, fragment, tag);
        currentFragment = fragment.getClass().getName();
        ft.setTransition(anim);
        if (AddToBackStack)
            ft.addToBackStack(fragment.getClass().getName());
        ft.commit();
    }

    /**
     * currentFragment is set to the removed fragment's class name; onBackPressed pops right after,
     * and backStackListener then reads the container again.
     */
    @Override
    public void removeFragment(Fragment fragment, String tag) {
        commonHelper.checkMemoryHeap();
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.setCustomAnimations(R.anim.anim_slide_out_right_fragment, R.anim.anim_slide_out_right_fragment);
        ft.remove(fragment);
        currentFragment = fragment.getClass().getName();
        ft.commit();
    }

    /**
     * Unlike addFragment, this removes everything in the container and leaves the new fragment
     * alone there.
     */
    @Override
    public void replaceFragment(Fragment fragment, boolean AddToBackStack, int anim, String tag) {
        commonHelper.checkMemoryHeap();
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.setCustomAnimations(R.anim.anim_slide_in_left_fragment, R.anim.anim_slide_in_left_fragment);
        ft.replace(R.id.activity_main_container, fragment, tag);
        currentFragment = fragment.getClass().getName();
        ft.setTransition(anim);
        if (AddToBackStack)
            ft.addToBackStack(fragment.getClass().getName());
        ft.commit();
    }

    /**
     * Applies the locale, stores the choice under the key onCreate reads, then restarts the
     * activity.
     */
    public void setLanguage(String language) {
        Configuration config = new Configuration();
        config.locale = new Locale(language);
        // Null display metrics keep the current ones while only the locale changes.
        getResources().updateConfiguration(config, null);

        languageEditor.putString("", language);
        languageEditor.commit();

        changeConfig();
    }

    /**
     * Restarts by finishing and relaunching with the same intent, so its extras, such as
     * LogoutStoreSelection, are delivered again; NO_ANIMATION hides the transition.
     */
    public void changeConfig() {
        Intent intent = getIntent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        finish();
        startActivity(intent);
    }

    /**
     * Applies languageCode without restarting and publishes it as Tags.LANGUAGE_CODE. onCreate
     * already replaces an empty code with Tags.LANGUAGE_CODE, so the "en" fallback applies only
     * when that static was empty too.
     */
    public void setLanguage() {
        Configuration config = new Configuration();
        config.locale = new Locale(languageCode);
        getResources().updateConfiguration(config, null);

        if (!languageCode.equalsIgnoreCase("")) {
            Tags.LANGUAGE_CODE = languageCode;
        } else {
            Tags.LANGUAGE_CODE = "en";
        }

    }

    /**
     * First rebuilds the dynamic category rows from the local database for supplierId, then starts
     * loader 0 to fetch social and about-page data and rebuilds the remaining drawer rows when it
     * finishes. Row changes in the first part go through runOnUiThread, which queues them in order
     * off the main thread and runs them at once on it, so the clear always comes before the adds.
     */
    public void setSocialData() {
        homeCategories = mDBServiceCategory.getHomeCategories(MainActivity.this, supplierId);

        if (homeCategories != null) {
            try {
                if (homeCategories.getHomeCategoryTypeVOs().size() > 0) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Clears only when the container already has children.
                            if (null != mLinearLayoutDynamic && null != mLinearLayoutDynamic.getChildAt(0)) {
                                mLinearLayoutDynamic.removeAllViews();
                            }
                        }
                    });

                    for (int i = 0; i < homeCategories.getHomeCategoryTypeVOs().size(); i++) {

                        Log.v("log_tag","Name of Category "+homeCategories.getHomeCategoryTypeVOs().get(i).getCategoryName());

                        // _31sdp rounded to whole pixels gives the icon's square size; left
                        // padding is 5dp in pixels, for example 10 px at density 2.0, and top
                        // padding is _9sdp.
                        int Drawable_Size = Math.round(getResources().getDimension(R.dimen._31sdp));
                        final LinearLayout ll = new LinearLayout(this);
                        ll.setOrientation(LinearLayout.HORIZONTAL);
                        final LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(Drawable_Size, Drawable_Size);
                        final ImageView icon = new ImageView(this);
                        icon.setImageResource(R.drawable.bg_placeholder);


                        icon.setLayoutParams(lp1);
                        int Iconwidth = Math.round(getResources().getDimension(R.dimen._9sdp));
                        icon.setPadding((int) (5 * getResources().getDisplayMetrics().density), Iconwidth, 0, 0);

                        // Glide loads the category icon, showing the placeholder while it loads.
                        Glide.with(MainActivity.this).load(homeCategories.getHomeCategoryTypeVOs().get(i).getCategoryIcon())
                                .placeholder(R.drawable.bg_placeholder)
                                .into(icon); // here we  set image with glide

                        System.out.println("jvs Page Name 1 ---->" + homeCategories.getHomeCategoryTypeVOs().get(i).getCategoryName());

                        final TextView tv = new TextView(this);
                        tv.setText(homeCategories.getHomeCategoryTypeVOs().get(i).getCategoryName());
                        tv.setId(i);
                        commonUtilities.TextViewDynamic(MainActivity.this, tv, icon);

                        // The loop index is copied into a final variable for the listener; the tap
                        // reads homeCategories at click time with that index.
                        final int J = i;
                        tv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Skipped while a product listing is current; otherwise opens the
                                // listing for this row's category id and closes the drawer.
                                if (!currentFragment.equalsIgnoreCase(Tags.TAG_FRAGMENT_PRODUCTLISTING_DESIGN)) {
                                    FragmentProductListing fProductListing = new FragmentProductListing();
                                    Bundle args1 = new Bundle();
                                    args1.putString(Tags.PRODUCT_KEY, "");
                                    args1.putString(Tags.CATEGORY_KEY, homeCategories.getHomeCategoryTypeVOs().get(J).getCategoryId());
                                    args1.putBoolean("FROM_SEARCH", false);
                                    fProductListing.setArguments(args1);
                                    addFragment(fProductListing, true, FragmentTransaction.TRANSIT_FRAGMENT_OPEN, Tags.TAG_FRAGMENT_PRODUCTLISTING_DESIGN);
                                }
                                mDrawer.closeDrawers();
                            }
                        });

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (mLinearLayoutDynamic != null) {
                                    ll.addView(icon);
                                    ll.addView(tv);
                                    mLinearLayoutDynamic.addView(ll);
                                }
                            }
                        });

                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        // Loader 0 without a progress dialog; SocialExecutor fills socialResponse and
        // onLoadFinished runs on the main thread.
        getLoaderManager().restartLoader(0, null, new LoaderManager.LoaderCallbacks<TaskExecutor>() {
            @Override
            public Loader<TaskExecutor> onCreateLoader(int id, Bundle args) {
                TaskExecutor socialExecutor = new SocialExecutor(MainActivity.this, null);
                return new LoaderTaskAndroidWithoutProgressDialog<>(MainActivity.this, socialExecutor);
            }

            @SuppressLint("ResourceType")
            @Override
            public void onLoadFinished(Loader<TaskExecutor> loader, TaskExecutor data) {

                getLoaderManager().destroyLoader(0);

                if (parseService.isNetError) {
                    Snackbar.with(MainActivity.this).text(mGetLanguage.getCheckinternet()).show(MainActivity.this);
                } else if (parseService.isOtherError) {
                    Snackbar.with(MainActivity.this).text(mGetLanguage.getNotabletocommunicatewithserver()).show(MainActivity.this);
                } else {

                    if (socialResponse != null) {
                        if (socialResponse.getStatus() != null) {
                            // The link URLs are read back from their preference file rather than
                            // from socialResponse; a non-null status only triggers the refresh.
                            // Each icon is hidden when its URL is empty and shown otherwise.
                            socialUrlPrefs = getSharedPreferences("SHARED_PREFRENCE_SOCIAL_URL_DATA", MODE_PRIVATE);
                            facebookUrl = socialUrlPrefs.getString(Tags.FACEBOOK_URL, "");
                            googleUrl = socialUrlPrefs.getString(Tags.GOOGLE_URL, "");
                            twitterUrl = socialUrlPrefs.getString(Tags.TWITTER_URL, "");
                            youtubeUrl = socialUrlPrefs.getString(Tags.YOUTUBE_URL, "");
                            pinterestUrl = socialUrlPrefs.getString(Tags.PINTEREST_URL, "");
                            linkedinUrl = socialUrlPrefs.getString(Tags.LINKEDIN_URL, "");
                            instagramUrl = socialUrlPrefs.getString(Tags.INSTAGRAM_URL, "");

                            if (facebookUrl.equalsIgnoreCase("")) {
                                mImageViewFacebook.setVisibility(View.GONE);
                            } else {
                                mImageViewFacebook.setVisibility(View.VISIBLE);
                            }

                            if (youtubeUrl.equalsIgnoreCase("")) {
                                mImageViewYoutube.setVisibility(View.GONE);
                            } else {
                                mImageViewYoutube.setVisibility(View.VISIBLE);
                            }

                            if (twitterUrl.equalsIgnoreCase("")) {
                                mImageViewTwitter.setVisibility(View.GONE);
                            } else {
                                mImageViewTwitter.setVisibility(View.VISIBLE);
                            }
                            if (googleUrl.equalsIgnoreCase("")) {
                                mImageViewGoogle.setVisibility(View.GONE);
                            } else {
                                mImageViewGoogle.setVisibility(View.VISIBLE);
                            }
                            if (instagramUrl.equalsIgnoreCase("")) {
                                mImageViewInstagram.setVisibility(View.GONE);
                            } else {
                                mImageViewInstagram.setVisibility(View.VISIBLE);
                            }
                            if (pinterestUrl.equalsIgnoreCase("")) {
                                mImageViewPinterest.setVisibility(View.GONE);

                            } else {
                                mImageViewPinterest.setVisibility(View.VISIBLE);
                            }
                            if (linkedinUrl.equalsIgnoreCase("")) {
                                mImageViewLinkedin.setVisibility(View.GONE);
                            } else {
                                mImageViewLinkedin.setVisibility(View.VISIBLE);
                            }

                            // Everything below needs the response's data list: the about-page list
                            // and the about, brands, manufacturer, chat-app and store rows are
                            // rebuilt only when it is non-null.
                            if (socialResponse.getData() != null) {
                                mAboutPageVOArrayList.clear();
                                mAboutPageVOArrayList = (ArrayList<AboutPageVO>) socialResponse.getData();
                                aboutPage = socialResponse.getAbout_page();
                                final TextView tvAbout = new TextView(MainActivity.this);
                                tvAbout.setText(mGetLanguage.getAbout() + " " + getString(R.string.app_name));
                                tvAbout.setId(666);

                                commonUtilities.TextviewData(MainActivity.this, tvAbout, img_AboutApp);
                                tvAbout.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        if (!currentFragment.equalsIgnoreCase(Tags.TAG_FRAGMENT_ABOUTNEWPAGE)) {
                                            openAbountPageScreen();
                                        }
                                        mDrawer.closeDrawers();
                                    }
                                });
                                mLinearLayoutAboutApp.removeAllViews();
                                mLinearLayoutAboutApp.addView(tvAbout);

                                // The about row shows only when about_page is neither empty nor
                                // "0".
                                if (aboutPage.equalsIgnoreCase("") || aboutPage.equalsIgnoreCase("0")) {
                                    mLinearLayoutAboutApp.setVisibility(View.GONE);
                                } else {
                                    mLinearLayoutAboutApp.setVisibility(View.VISIBLE);
                                }

                                TextView tvBrands = new TextView(MainActivity.this);
                                tvBrands.setText(mGetLanguage.getBrands());
                                tvBrands.setId(150);
                                commonUtilities.TextviewData(MainActivity.this, tvBrands, img_Brand);
                                tvBrands.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        if (!currentFragment.equalsIgnoreCase(Tags.TAG_FRAGMENT_BRAND)) {
                                            Fragment  fragmentBrand = new FragmentBrand();
                                            Bundle b = new Bundle();
                                            b.putString(Tags.BRAND_TYPE, "1");
                                            b.putString(Tags.CATEGORY_KEY, "");
                                            // This row adds cattype Tags.listingTypeBrands beside
                                            // BRAND_TYPE "1"; the container listener set in
                                            // onCreate sends no cattype.
                                            b.putString("cattype", Tags.listingTypeBrands);
                                            fragmentBrand.setArguments(b);
                                            addFragment(fragmentBrand, true, FragmentTransaction.TRANSIT_FRAGMENT_OPEN, FragmentBrand.class.getName());
                                        }
                                        mDrawer.closeDrawers();
                                    }
                                });
                                mLinearLayoutBrands.removeAllViews();
                                mLinearLayoutBrands.addView(tvBrands);

                                // Brands show only when the flag is neither empty nor "0", and the
                                // plain row and its image section follow the same flag.
                                if (!brandsEnabled.equalsIgnoreCase("0") && !brandsEnabled.equalsIgnoreCase("")) {
                                    mLinearLayoutBrands.setVisibility(View.VISIBLE);
                                    mLinearLayoutBrandsWithImages.setVisibility(View.VISIBLE);
                                } else {
                                    mLinearLayoutBrands.setVisibility(View.GONE);
                                    mLinearLayoutBrandsWithImages.setVisibility(View.GONE);
                                }

                                TextView tvManufacture = new TextView(MainActivity.this);
                                tvManufacture.setText(mGetLanguage.getManufactures());
                                tvManufacture.setId(150);
                                commonUtilities.TextviewData(MainActivity.this, tvManufacture, img_ManuFacture);
                                tvManufacture.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        if (!currentFragment.equalsIgnoreCase(Tags.TAG_FRAGMENT_BRAND)) {
                                            Fragment fragmentBrand = new FragmentBrand();
                                            Bundle b = new Bundle();
                                            b.putString(Tags.BRAND_TYPE, "2");
                                            b.putString(Tags.CATEGORY_KEY, "");
                                            b.putString("cattype", Tags.listingTypeManufactures);
                                            fragmentBrand.setArguments(b);
                                            addFragment(fragmentBrand, true, FragmentTransaction.TRANSIT_FRAGMENT_OPEN, FragmentBrand.class.getName());
                                        }
                                        mDrawer.closeDrawers();
                                    }
                                });
                                mLinearLayoutManufacture.removeAllViews();
                                mLinearLayoutManufacture.addView(tvManufacture);

                                if (!manufacturersEnabled.equalsIgnoreCase("0") && !manufacturersEnabled.equalsIgnoreCase("")) {
                                    mLinearLayoutManufacture.setVisibility(View.VISIBLE);
                                    mLinearLayoutManufactureWithImages.setVisibility(View.VISIBLE);
                                } else {
                                    mLinearLayoutManufacture.setVisibility(View.GONE);
                                    mLinearLayoutManufactureWithImages.setVisibility(View.GONE);
                                }

                                TextView tvWatsapp = new TextView(MainActivity.this);
                                tvWatsapp.setText(getResources().getString(R.string.WhatsappName));
                                tvWatsapp.setId(125);
                                img_Watsapp.setImageResource(R.drawable.bg_placeholder);
                                commonUtilities.TextviewData(MainActivity.this, tvWatsapp, img_Watsapp);
                                mLinearLayourWatsappChat.removeAllViews();
                                mLinearLayourWatsappChat.addView(tvWatsapp);

                                tvWatsapp.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // Builds a WhatsApp send link from a fixed prefix,
                                        // Tags.str_WatsappChatNo and the URL-encoded greeting,
                                        // restricts the intent to the WhatsApp package, and starts
                                        // it only when an app resolves it, so nothing happens when
                                        // that package is missing.
                                        PackageManager pm=getPackageManager();
                                        Intent sendIntent = new Intent(Intent.ACTION_VIEW);
                                        Log.v("log_tag","No "+Tags.str_WatsappChatNo);

                                        try {
                                            String url = "https://api.whatsapp.com/send?phone="+ "+91"+"" +Tags.str_WatsappChatNo +"&text=" + "" + URLEncoder.encode("Hi", "UTF-8");
                                            sendIntent.setPackage("com.whatsapp");
                                            sendIntent.setData(Uri.parse(url));
                                            if (sendIntent.resolveActivity(pm) != null) {
                                                startActivity(sendIntent);
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            Log.v("log_tag","Error "+e.getMessage());

                                        }
                                    }
                                });

                                if (Tags.bln_WatsappChat) {
                                    mLinearLayoutWatsappChatWithImages.setVisibility(View.GONE);
                                }
                                else {
                                    mLinearLayoutWatsappChatWithImages.setVisibility(View.GONE);
                                }

                                TextView tvStore = new TextView(MainActivity.this);
                                tvStore.setText(getResources().getString(R.string.ChangeStore));
                                tvStore.setId(263);
                                img_StoreChange.setImageResource(R.drawable.bg_placeholder);
                                commonUtilities.TextviewData(MainActivity.this, tvStore, img_StoreChange);
                                mLinearLayourStoreSelec.removeAllViews();
                                mLinearLayourStoreSelec.addView(tvStore);

                                tvStore.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // Store change wipes the saved currency and payment
                                        // preferences, then runs logout(), which on success with a
                                        // non-null guest_login restarts at StoreSelection.
                                        getSharedPreferences("SHARED_PREFRENCE_CURRENCY", MODE_PRIVATE).edit().clear().commit();
                                        getSharedPreferences("SHARED_PREFRENCE_CURRENCY_SYMBOL", MODE_PRIVATE).edit().clear().commit();
                                        getSharedPreferences("SHARED_PREFRENCE_CCAVENUE_DATA", MODE_PRIVATE).edit().clear().commit();
                                        getSharedPreferences("SHARED_PREFRENCE_CURRENCY_NAME", MODE_PRIVATE).edit().clear().commit();
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                logout();
                                            }
                                        });
                                    }
                                });

                                // The store-change section shows only in two-store mode.
                                if (Tags.bln_TwoStoreNeeded) {
                                    mLinearLayoutStoreWithImages.setVisibility(View.VISIBLE);
                                }
                                else {
                                    mLinearLayoutStoreWithImages.setVisibility(View.GONE);
                                }


                                if (mAboutPageVOArrayList != null && mAboutPageVOArrayList.size() > 0) {

                                    // This callback runs on the main thread, so the posted clear
                                    // runs immediately, before the loop adds the pages.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (null != mLinearLayoutAboutDynamic && null != mLinearLayoutAboutDynamic.getChildAt(0)) {
                                                mLinearLayoutAboutDynamic.removeAllViews();
                                            }
                                        }
                                    });

                                    for (int k = 0; k < mAboutPageVOArrayList.size(); k++) {

                                        int Drawable_Size = Math.round(getResources().getDimension(R.dimen._31sdp));
                                        final LinearLayout ll = new LinearLayout(MainActivity.this);
                                        ll.setOrientation(LinearLayout.HORIZONTAL);
                                        final LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(Drawable_Size, Drawable_Size);
                                        // Margins are raw pixels (5 px left); the padding below is
                                        // 5dp converted with the display density.
                                        lp1.gravity = Gravity.CENTER_VERTICAL;
                                        lp1.setMargins(5, 0, 0, 0);
                                        final ImageView icon = new ImageView(MainActivity.this);
                                        Glide.with(MainActivity.this).load("")
                                                .placeholder(R.drawable.bg_placeholder)
                                                .into(icon); // here we  set image with glide


                                        icon.setLayoutParams(lp1);
                                        int Iconwidth = (int) (5 * getResources().getDisplayMetrics().density);
                                        icon.setPadding(Iconwidth, Iconwidth, 0, 0);

                                        System.out.println("jvs Page Name 2 ---->" + mAboutPageVOArrayList.get(k).getPage_name());

                                        final TextView tv = new TextView(MainActivity.this);
                                        tv.setText(mAboutPageVOArrayList.get(k).getPage_name());
                                        tv.setId(k);
                                        commonUtilities.TextViewDynamic(MainActivity.this, tv, icon);
                                        final int J = k;
                                        tv.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                // An external URL takes priority and opens in the
                                                // webview; otherwise non-empty page content opens
                                                // FragmentCommonDescription with fromabout and
                                                // frommain set. A page with neither does nothing and
                                                // leaves the drawer open.
                                                if (!mAboutPageVOArrayList.get(J).getExternal_url().equalsIgnoreCase("")) {
                                                    openYoutubeWebview(mAboutPageVOArrayList.get(J).getExternal_url());
                                                } else {
                                                    if (!mAboutPageVOArrayList.get(J).getPage_content().equalsIgnoreCase("")) {
                                                        Fragment f = new FragmentCommonDescription();
                                                        Bundle args = new Bundle();
                                                        args.putString(getString(R.string.app_name), mAboutPageVOArrayList.get(J).getPage_content());
                                                        args.putBoolean("fromabout", true);
                                                        args.putBoolean("frommain", true);
                                                        f.setArguments(args);
                                                        addFragment(f, true, FragmentTransaction.TRANSIT_FRAGMENT_OPEN, FragmentCommonDescription.class.getName());
                                                        mDrawer.closeDrawers();
                                                    }
                                                }

                                            }
                                        });
                                        ll.addView(icon);
                                        ll.addView(tv);
                                        mLinearLayoutAboutDynamic.addView(ll);
                                    }
                                }
                            }
                        }
                    }

                }
            }

            @Override
            public void onLoaderReset(Loader<TaskExecutor> loader) {

            }
        });
    }

    public void openWishlistScreen() {
        FragmentWishList fWish = new FragmentWishList();
        addFragment(fWish, true, FragmentTransaction.TRANSIT_FRAGMENT_OPEN, FragmentWishList.class.getName());
    }

    /**
     * Tagged with Tags.TAG_FRAGMENT_CART so onBackPressed can find it and call sendAndUpdateCart
     * before popping.
     */
    public void openCartScreen() {
        FragmentCart fCart = new FragmentCart();
        addFragment(fCart, true, FragmentTransaction.TRANSIT_FRAGMENT_OPEN, Tags.TAG_FRAGMENT_CART);
    }

    /**
     * Counts the wishlist from the database whatever the login state, inside runOnUiThread so it
     * can be called from any thread. A count above 0 shows on the drawer badge; 0 or a database
     * error hides it.
     */
    public void updateWishListCountNavigation() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mDBService == null) {
                    mDBService = new DBService();
                }

                int integerWishlistCount = 0;
                try {
                    integerWishlistCount = mDBService.getWishListCount(MainActivity.this);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (integerWishlistCount > 0) {
                    mTextViewWishlistBadgeNavigation.setVisibility(View.VISIBLE);
                    mTextViewWishlistBadgeNavigation.setText(String.valueOf(integerWishlistCount));
                } else {
                    mTextViewWishlistBadgeNavigation.setText("");
                    mTextViewWishlistBadgeNavigation.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Needs mTextViewWishlistBadge and mLinearLayoutWishList from the popup menu, so it is called
     * after the popup is built. Counts only when user data exists. A count of 3 shows "(3)" in the
     * popup and "3" in the drawer; price mode "0" keeps the popup wishlist entry hidden either
     * way.
     */
    public void updateWishListCount() {

        if (mDBService == null) {
            mDBService = new DBService();
        }

        int integerWishlistCount = 0;
        if (loginData.getData() != null && loginData.getData().getUser() != null) {
            try {
                integerWishlistCount = mDBService.getWishListCount(MainActivity.this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (integerWishlistCount > 0) {
            if (priceMode.equalsIgnoreCase("0")) {
                mLinearLayoutWishList.setVisibility(View.GONE);
                mTextViewWishlistBadge.setVisibility(View.GONE);
            } else {
                mLinearLayoutWishList.setVisibility(View.VISIBLE);
                mTextViewWishlistBadge.setVisibility(View.VISIBLE);
            }

            mTextViewWishlistBadge.setText("(" + String.valueOf(integerWishlistCount) + ")");
            mTextViewWishlistBadgeNavigation.setVisibility(View.VISIBLE);
            mTextViewWishlistBadgeNavigation.setText(String.valueOf(integerWishlistCount));
        } else {
            if (priceMode.equalsIgnoreCase("0")) {
                if (mLinearLayoutWishList != null) {
                    mLinearLayoutWishList.setVisibility(View.GONE);
                }

            } else {
                if (mLinearLayoutWishList != null) {
                    mLinearLayoutWishList.setVisibility(View.VISIBLE);
                }
            }

            mTextViewWishlistBadge.setText("");
            mTextViewWishlistBadgeNavigation.setText("");
            mTextViewWishlistBadgeNavigation.setVisibility(View.GONE);
            mTextViewWishlistBadge.setVisibility(View.GONE);
        }
    }

    /**
     * Syncs drawer and cart icon with the reloaded user. A data block without a user pushes a
     * login screen with IS_FROM_MIDDLE; a guest gets the guest header and, in price modes "3" and
     * "4", no cart. A signed-in user gets the cart back in those modes, has
     * replaceCartAndWishlistItem run with their id, and sees name and email. Nothing happens when
     * loginData or its data is null.
     */
    public void enterLoginFromGuest() {

        loginData = parseService.getUserDataObj(MainActivity.this);


        if (loginData != null && loginData.getData() != null) {
            if (loginData.getData().getUser() == null) {
                Fragment fragmentLogin = new FragmentLoginScreen();
                Bundle b = new Bundle();
                b.putBoolean(Tags.IS_FROM_MIDDLE, true);
                fragmentLogin.setArguments(b);
                addFragment(fragmentLogin, true, FragmentTransaction.TRANSIT_FRAGMENT_OPEN, FragmentLoginScreen.class.getName());
            } else if (loginData.getData().getUser().getIs_active().equalsIgnoreCase("2")) {
                // it is guest
                if (priceMode.equalsIgnoreCase("3") || priceMode.equalsIgnoreCase("4")) {
                    mImageViewCart.setVisibility(View.GONE);
                    mTextViewBadgeCart.setVisibility(View.GONE);
                }
                mTextViewTitleName.setText(mGetLanguage.getHiguest());
                mTextViewTitleEmail.setVisibility(View.GONE);
                mTextViewLogin.setVisibility(View.VISIBLE);
                mRelativeLayoutTop.setClickable(false);
                mRelativeLayoutTop.setEnabled(false);
            } else {
                // for LoggedIn User
                if (priceMode.equalsIgnoreCase("3") || priceMode.equalsIgnoreCase("4")) {
                    mImageViewCart.setVisibility(View.VISIBLE);
                }

                mDBService.replaceCartAndWishlistItem(MainActivity.this, loginData.getData().getUser().getQes_app_user_id());
                if (loginData.getData().getUser() != null) {
                    if (!loginData.getData().getUser().getApp_user_firstname().equalsIgnoreCase("")) {
                        mTextViewTitleName.setInputType(InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
                        mTextViewTitleName.setText(loginData.getData().getUser().getApp_user_firstname() + " " + loginData.getData().getUser().getApp_user_lastname());
                        mTextViewTitleEmail.setVisibility(View.VISIBLE);
                        mTextViewTitleEmail.setText(loginData.getData().getUser().getApp_user_email());
                    } else {
                        mTextViewTitleName.setText(mGetLanguage.getWelcome());
                        mTextViewTitleEmail.setText(loginData.getData().getUser().getApp_user_email());
                    }
                } else {
                    mTextViewTitleName.setText(mGetLanguage.getWelcome());
                    mTextViewTitleEmail.setText(loginData.getData().getUser().getApp_user_email());
                }
                mTextViewLogin.setVisibility(View.GONE);
                mRelativeLayoutTop.setClickable(true);
                mRelativeLayoutTop.setEnabled(true);
            }
        }
    }

    /**
     * Registers this device as a guest through loader 0. On status "1" it stores a minimal user
     * record with the guest name, empty email, server user and group ids and is_active 2, then
     * saves the group id; other statuses show the server message. A JSON error skips the record
     * but the group id is still saved.
     */
    public void loginAsGuestUser() {

        getLoaderManager().restartLoader(0, null, new LoaderManager.LoaderCallbacks<TaskExecutor>() {
            @Override
            public Loader<TaskExecutor> onCreateLoader(int id, Bundle args) {
                TaskExecutor guestUserExecutor = new GuestUserExecutor(MainActivity.this, null);
                return new LoaderTaskAndroidWithoutProgressDialog<>(MainActivity.this, guestUserExecutor);
            }

            @Override
            public void onLoadFinished(Loader<TaskExecutor> loader, TaskExecutor data) {

                getLoaderManager().destroyLoader(0);

                if (parseService.isNetError) {
                    Snackbar.with(MainActivity.this).text(mGetLanguage.getCheckinternet()).show(MainActivity.this);
                } else if (parseService.isOtherError) {
                    Snackbar.with(MainActivity.this).text(mGetLanguage.getNotabletocommunicatewithserver()).show(MainActivity.this);
                } else {

                    if (authResponse != null) {
                        if (authResponse.getStatus() != null) {
                            if (authResponse.getStatus().equalsIgnoreCase("1")) {
                                try {
                                    JSONObject root = new JSONObject();
                                    JSONObject jsonObjectData = new JSONObject();
                                    JSONObject jsonObjectUser = new JSONObject();

                                    jsonObjectUser.put("qes_app_user_id", authResponse.getQes_app_user_id());
                                    jsonObjectUser.put("app_user_firstname", Tags.GUEST_USER_NAME);
                                    jsonObjectUser.put("group_id", authResponse.getGroup_id());
                                    jsonObjectUser.put("app_user_email", "");
                                    jsonObjectUser.put("is_active", 2);
                                    jsonObjectData.put("user", jsonObjectUser);
                                    root.put("data", jsonObjectData);

                                    // This record is what getUserDataObj returns from now on, so
                                    // later is_active checks see the guest.
                                    parseService.setUserDataObj(MainActivity.this, root);

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                groupIdEditor.putString(Tags.GROUP_ID, authResponse.getGroup_id());
                                groupIdEditor.commit();

                            } else {
                                Snackbar.with(MainActivity.this).text(authResponse.getMsg()).show(MainActivity.this);
                            }
                        }
                    }

                }
            }

            @Override
            public void onLoaderReset(Loader<TaskExecutor> loader) {

            }
        });
    }

    /**
     * Sends the android id, the static push registration id and the device type to the guest
     * endpoint; the reply goes into authResponse, which logout also writes.
     */
    public class GuestUserExecutor extends TaskExecutor {
        protected GuestUserExecutor(Context context, Bundle savedInstance) {
            super(context, savedInstance);
        }

        @Override
        protected Object executeTask() {
            try {

                FetchGuestUserInfoService guestUserInfoService = new FetchGuestUserInfoService();
                if (deviceId.equalsIgnoreCase("")) {
                    authResponse = guestUserInfoService.fetchGuestUserInformation(MainActivity.this, AllURL.NEW_CRM1_URL + Tags.GuestUserWebservice, androidId, Tags.mStringGCMID, getString(R.string.device_type));
                } else {
                    authResponse = guestUserInfoService.fetchGuestUserInformation(MainActivity.this, AllURL.NEW_CRM1_URL + Tags.GuestUserWebservice, androidId, Tags.mStringGCMID, getString(R.string.device_type));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    @Override
    public void onProviderInstalled() {

    }

    // Called when the security provider cannot be installed.
    private void onProviderInstallerNotAvailable() {
    }

    /**
     * A recoverable Play services error shows its dialog with ERROR_DIALOG_REQUEST_CODE, whose
     * result comes back through onActivityResult and leads to one retry in onPostResume. A cancel
     * or a non-recoverable error ends in onProviderInstallerNotAvailable, which does nothing.
     */
    @Override
    public void onProviderInstallFailed(int errorCode, Intent recoveryIntent) {
        if (GooglePlayServicesUtil.isUserRecoverableError(errorCode)) {
            // Recoverable error. Show a dialog prompting the user to install/update/enable Google Play services.
            GooglePlayServicesUtil.showErrorDialogFragment(errorCode, MainActivity.this, ERROR_DIALOG_REQUEST_CODE, new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    // The user chose not to take the recovery action.
                    onProviderInstallerNotAvailable();
                }
            });
        } else {
            // Google Play services is not available.
            onProviderInstallerNotAvailable();
        }
    }

    /**
     * The retry runs after the activity has resumed from the dialog, and the flag is cleared on
     * every call, so each dialog result gives at most one retry.
     */
    @Override
    protected void onPostResume() {
        super.onPostResume();
        // Retry installing the security provider after a recoverable error.
        if (mRetryProviderInstall) {
            ProviderInstaller.installIfNeededAsync(this, this);
        }
        mRetryProviderInstall = false;
    }

    /**
     * Sends only the android id to the sign-out endpoint and stores the reply in authResponse.
     */
    public class LogoutExecutor extends TaskExecutor {
        protected LogoutExecutor(Context context, Bundle savedInstance) {
            super(context, savedInstance);
        }

        @Override
        protected Object executeTask() {
            try {
                FetchLogoutInfoService logoutService = new FetchLogoutInfoService();
                authResponse = logoutService.fetchLogoutInformation(MainActivity.this, AllURL.NEW_CRM1_URL + Tags.SignOutWebservice, androidId);

            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    /**
     * Runs sign-out through loader 0. On status "1" it wipes local addresses, cart and wishlist,
     * recounts the drawer badge, broadcasts a cleared notification count, clears several
     * preference files, signs out of Facebook and stops the floating chat. Only with guest_login
     * present does it go on to wipe credentials and restart at StoreSelection. A null response or
     * status does nothing, and the network error flags are not read here.
     */
    public void logout() {
        getLoaderManager().restartLoader(0, null, new LoaderManager.LoaderCallbacks<TaskExecutor>() {
            @Override
            public Loader<TaskExecutor> onCreateLoader(int id, Bundle args) {
                TaskExecutor logoutExecutor = new LogoutExecutor(MainActivity.this, null);
                return new LoaderTaskAndroidWithoutProgressDialog<>(MainActivity.this, logoutExecutor);
            }

            @SuppressLint("ResourceType")
            @Override
            public void onLoadFinished(Loader<TaskExecutor> loader, TaskExecutor data) {
                getLoaderManager().destroyLoader(0);

                if (authResponse != null) {
                    if (authResponse.getStatus() != null) {
                        if (authResponse.getStatus().equalsIgnoreCase("1")) {
                            DBService db = new DBService();
                            db.deleteAllAdressCartAndWishlistItem(MainActivity.this);
                            updateWishListCountNavigation();


                            // The count extra is an empty String; MyBroadcastReceiver reads it
                            // with getIntExtra, gets the default 0 for the mismatched type, and
                            // hides the badge.
                            Intent notifIntent = new Intent();
                            notifIntent.putExtra(getString(R.string.notification_count), "");
                            notifIntent.setAction(getString(R.string.notification_action));
                            sendBroadcast(notifIntent);
                            getSharedPreferences("SHARED_PREFRENCE_PHONE_CODE_SLECTED", MODE_PRIVATE).edit().clear().commit();
                            getSharedPreferences("savesellerid", MODE_PRIVATE).edit().clear().commit();
                            getSharedPreferences("SHARED_PREFRENCE_WISHLIST_PRICE", MODE_PRIVATE).edit().clear().commit();

                            // Facebook sign-out plus clearing the current access token, so a later
                            // social login starts without the previous session.
                            LoginManager.getInstance().logOut();
                            AccessToken.setCurrentAccessToken(null);

                            stopService(new Intent(MainActivity.this, FloatingViewService.class));

                            if (authResponse.getGuest_login() != null) {
                                // The handler is created on the main thread and runs the remaining
                                // cleanup as a later message rather than inside onLoadFinished.
                                Handler handler = new Handler() {
                                    @Override
                                    public void handleMessage(Message msg) {
                                        if (msg.what == 1) {
                                            clearTagsSharedPrefData();
                                            getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_EMAIL, MODE_PRIVATE).edit().clear().commit();
                                            getSharedPreferences(Tags.TAG_EMAIL_ID, MODE_PRIVATE).edit().clear().commit();
                                            getSharedPreferences(Tags.TAG_PASSWORD, MODE_PRIVATE).edit().clear().commit();
                                            getSharedPreferences("SHARED_PREFRENCE_WISHLIST_PRICE", MODE_PRIVATE).edit().clear().commit();

                                            try {
                                                File f = Common_Data.Filedata(MainActivity.this);
                                                // The recently-viewed file path joins
                                                // Common_Data.Filedata, Tags.FOLDERPATH, the app
                                                // name and Recentlyview; any exception while
                                                // building or deleting it is printed and skipped.
                                                f = new File(f + Tags.FOLDERPATH + getString(R.string.app_name) + "/" + "Recentlyview");
                                                f.delete();
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }

                                            try {
                                                getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_MYID, MODE_PRIVATE).edit().clear().commit();
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }

                                            // StoreSelection receives LogoutStoreSelection true,
                                            // the extra name onCreate reads in two-store mode, and
                                            // this activity finishes.
                                            Intent redirectIntent = new Intent(MainActivity.this, StoreSelection.class);
                                            redirectIntent.putExtra("LogoutStoreSelection", true);
                                            MainActivity.this.startActivity(redirectIntent);
                                            MainActivity.this.finish();
                                        }

                                    }
                                };
                                handler.sendEmptyMessage(1);
                            }
                        }
                    }
                }
            }

            @Override
            public void onLoaderReset(Loader<TaskExecutor> loader) {
            }
        });
    }

    /**
     * While the payment webview is current, every other non-null fragment in the manager is
     * removed, each in its own transaction. The floating chat service is stopped on every pause.
     */
    @Override
    protected void onPause() {
        super.onPause();
        isResumed = false;
        Utility.debugger("jvs on pause...");
        Fragment fragmentCurrent = getSupportFragmentManager().findFragmentById(R.id.activity_main_container);
        Log.v("log_tag","On Pause Data ");
        if (fragmentCurrent != null && fragmentCurrent.getClass().getName() != null) {
            currentFragment = fragmentCurrent.getClass().getName();

            if (Tags.TAG_FRAGMENT_PAYMENTWEBVIEW.equalsIgnoreCase(currentFragment)) {
                if (getSupportFragmentManager().getFragments() != null && getSupportFragmentManager().getFragments().size() > 0) {
                    for (int i = 0; i < getSupportFragmentManager().getFragments().size(); i++) {
                        Fragment fragmentItem = getSupportFragmentManager().getFragments().get(i);

                        if (fragmentItem != null) {

                            // A fragment whose tag equals currentFragment is kept; every other one
                            // is removed.
                            if (!currentFragment.equalsIgnoreCase(getSupportFragmentManager().getFragments().get(i).getTag())) {
                                getSupportFragmentManager()
                                        .beginTransaction()
                                        .remove(fragmentItem)
                                        .commit();
                            }
                            Log.v("log_tag","In Data ");
                        }
                    }
                }
            }
        }

        try {
            stopService(new Intent(MainActivity.this, FloatingViewService.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Every touch or key restarts the idle logout timer while auto-logout is configured.
     */
    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
        if (Tags.LogoutFeatureDoNot) {
            LogOutTimerUtil.startLogoutTimer(this, this);
        }

    }

    /**
     * Stops the floating chat service after super.onDestroy; the try/catch keeps a failing stop
     * from escaping.
     */
    @Override
    protected void onDestroy() {

        System.runFinalization();
        Runtime.getRuntime().gc();
        super.onDestroy();
        try {
            stopService(new Intent(MainActivity.this, FloatingViewService.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called by LogOutTimerUtil when the idle time runs out. It reads the saved email and password
     * from the email preference file; with both empty nothing happens, otherwise FragmentMenu
     * opens with AutoLogout "Yes" unless the menu is already current. Only whether a password is
     * set gets logged, not its value.
     */
    @Override
    public void doLogout() {
        SharedPreferences loginPrefs = getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_EMAIL, MODE_PRIVATE);
        String email_id = loginPrefs.getString(Tags.TAG_EMAIL_ID, "");
        String password = loginPrefs.getString(Tags.TAG_PASSWORD, "");
        Log.v("log_tag", "check Email " + email_id);
        Log.v("log_tag", "check Password " + (password.equalsIgnoreCase("") ? "empty" : "set"));

        if (email_id.equalsIgnoreCase("") && password.equalsIgnoreCase("")) {
        }
        else {
            Fragment fragmentCurrent = getSupportFragmentManager().findFragmentById(R.id.activity_main_container);
            currentFragment = fragmentCurrent == null ? "" : fragmentCurrent.getClass().getName();

            if (!currentFragment.equalsIgnoreCase(Tags.TAG_FRAGMENT_MENU)) {
                Fragment fragmentCont = new FragmentMenu();
                Bundle b = new Bundle();
                b.putString("AutoLogout", "Yes");
                fragmentCont.setArguments(b);
                addFragment(fragmentCont, true, FragmentTransaction.TRANSIT_FRAGMENT_OPEN, FragmentMenu.class.getName());
            }
        }
    }

    /**
     * Resets the static user id, name and email; logout's cleanup step calls it before wiping the
     * credential preferences.
     */
    public void clearTagsSharedPrefData() {
        Tags.User_Id = "";
        Tags.User_name = "";
        Tags.Email_Id = "";
        // Removing the push notification details also in the logout
        pushDataPrefs = getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_PUSH_NOTIFICATION_DATA, MODE_PRIVATE);
        pushDataPrefs.edit().clear().commit();

    }
}
