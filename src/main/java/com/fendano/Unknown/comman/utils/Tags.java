/*
 * Collects string keys, process-wide settings, feature switches, fragment tags and web-service
 * names as static fields, with no methods. Constants are shared so that a name written in one
 * place matches where it is read, such as a bundle filled by one screen and read by the next, or a
 * preference file saved in one run and opened in a later one. The fields without final are plain
 * statics: any code may overwrite them, every reader sees the same value, and they return to their
 * defaults when the process restarts.
 */
package com.fendano.Unknown.comman.utils;

/**
 * Shared keys, flags and endpoint names. Every endpoint constant equals its own name; the store
 * server routes POST /<name>. Every TAG_FRAGMENT_* equals the fragment's full class name.
 */
public class Tags {

	// ###########################Store#############################
	public static final String SUPPLIER_ID = "1";
	/**
	 * ANDROID_DEVICE_NAME and AppDeviceType differ only in case, "Android" versus "android", so
	 * code that compares or sends them must use the one whose exact casing the other side expects.
	 */
	public static final String ANDROID_ID = "android_id";
	public static final String ANDROID_DEVICE_NAME = "Android";
	public static final String AppDeviceType = "android";
	public static final String GUEST_USER_NAME = "Guest";
	public static final String FLAG = "1";
	public static final String FOLDERPATH = "/";
	/**
	 * Ends with a space, so a number appended straight after it reads as "MRP 499" with no extra
	 * separator needed.
	 */
	public static final String PRICE_MRP = "MRP ";
	public static final String str_WatsappChatNo = "";
	/**
	 * BrandAdapter receives one of these two values as its category type and puts it in the
	 * listing fragment's bundle under "cattype", so the fragment reading that bundle must compare
	 * against these same strings.
	 */
	public static final String listingTypeBrands = "brands";
	public static final String listingTypeManufactures = "manufactures";

	// ###########################Values set at run time#############################
	public static String AppTheme = "";
	/**
	 * Holds "en" until code assigns another code; because the field is shared, one assignment
	 * changes the value for every later reader in the process.
	 */
	public static String LANGUAGE_CODE = "en";
	public static String mStringGCMID = "";
	/**
	 * These user fields stay as declared until code assigns them, and keep the last assignment
	 * until reassigned or the process restarts, so they are not cleared on their own.
	 */
	public static String User_Id = "";
	public static String User_name = "";
	public static String Email_Id = "";
	/**
	 * Unlike FINAL_ORDER_NUMBER below, this starts out holding the text "final_order_id"; being
	 * non-final, one assignment anywhere replaces it for all readers.
	 */
	public static String FINAL_ORDER_ID = "final_order_id";
	public static String FINAL_ORDER_NUMBER = "";
	public static String str_Click_VideoURL = "";
	/**
	 * LogOutTimerUtil.startLogoutTimer passes this as the postDelayed delay in milliseconds, e.g.
	 * 300000 fires doLogout five minutes after the last start; at the default 0 the logout runs on
	 * the next pass of the main loop.
	 */
	public static int LOGOUT_TIMING = 0;
	public static boolean LogoutFeatureDoNot = false;
	/**
	 * These run-time switches all start false, so whatever they gate stays off until some code
	 * sets them to true.
	 */
	public static boolean ShowRedDiscountPrice = false;
	public static boolean ShowWSPMSPPrice = false;
	public static boolean bln_HidePaymentCommentBox = false;
	public static boolean bln_RemoveChatHomeOrSide = false;
	public static boolean bln_ChatInHome_SideMenu = false;
	public static boolean CategoryWithImages = false;

	// ###########################Features#############################
	public static final boolean bln_TwoStoreNeeded = false;
	/**
	 * Like bln_TwoStoreNeeded above, these final booleans are compile-time constants: the compiler
	 * copies their values into each class that tests them and may drop the branch that can't run,
	 * so changing one needs a rebuild of every class that uses it.
	 */
	public static final boolean bln_WatsappChat = false;
	public static final boolean bln_OutOfStockDisplayToAllPage = true;
	public static final boolean TAG_ONLY_PRICE = false;
	public static final boolean Listing_Varient_Product_DetailsPage = false;
	public static final boolean ShowAnoraFashionMultiple = false;
	public static final boolean TAG_PRICE_DISPLAY_ANOTHER_USER = false;

	// ###########################Bundle and intent keys#############################
	public static final String BRAND_TYPE = "brand_type";
	/**
	 * BrandAdapter stores the brand's id under CATEGORY_KEY and its title under PRODUCT_NAME; the
	 * reading fragment must fetch with the same constants, since a differing key returns null.
	 */
	public static final String CATEGORY_KEY = "category_key";
	public static final String PRODUCT_KEY = "product_key";
	public static final String PRODUCT_NAME = "product_name";
	public static final String CART_TOTAL = "cart_total";
	public static final String DELIVERY_TYPE = "delivery_type";
	public static final String IMAGES_INTENT = "images_intent";
	public static final String IMAGES_POSITION = "images_position";
	/**
	 * Sku_id ("sku_id") and INTENT_PARAM_SKU ("intent_param_sku") below are separate keys, as are
	 * Product_id and INTENT_PARAM_PRODUCT_ID; a value put under one is not found under the other.
	 */
	public static final String Sku_id = "sku_id";
	public static final String Product_id = "product_id";
	/**
	 * These two keys are camelCase strings equal to their field names, unlike the snake_case
	 * values around them, so their exact case matters when read back.
	 */
	public static final String isFromOrder = "isFromOrder";
	public static final String isForSearchHide = "isForSearchHide";
	public static final String IS_FROM_MIDDLE = "is_from_middle";
	public static final String IS_FROM_TWO_STORE = "is_from_two_store";
	public static final String URL_GENERAL = "url_general";
	public static final String INTENT_PARAM_SKU = "intent_param_sku";
	public static final String INTENT_PARAM_PRODUCT_ID = "intent_param_product_id";

	// ###########################Preference files#############################
	public static final String TAG_SHARED_PREFERENCE_LOGIN = "SHARED_PREFRENCE_LOGIN";
	/**
	 * The saved files are named by these strings, not by the field names, and the strings spell
	 * "PREFRENCE"; changing a value would open a new empty file and leave data saved under the old
	 * name unread.
	 */
	public static final String TAG_SHARED_PREFERENCE_EMAIL = "SHARED_PREFRENCE_EMAIL";
	public static final String TAG_SHARED_PREFERENCE_GROUP_ID = "SHARED_PREFRENCE_GROUP_ID";
	/**
	 * The field name lacks SHARED_PREFERENCE, but the value keeps the same "SHARED_PREFRENCE_"
	 * prefix as the other file names.
	 */
	public static final String TAG_GROUP_ID_WITH_GET_METHOD = "SHARED_PREFRENCE_GROUP_ID_GET_METHOD";
	public static final String TAG_SHARED_PREFERENCE_SUPPLIER_ID = "SHARED_PREFRENCE_SUPPLIER_ID";
	public static final String TAG_SHARED_PREFERENCE_APP_THEME = "SHARED_PREFRENCE_APP_THEME";
	public static final String TAG_SHARED_PREFERENCE_APP_VIEW = "SHARED_PREFRENCE_APP_VIEW";
	public static final String TAG_SHARED_PREFERENCE_APP_PLATFORM = "SHARED_PREFRENCE_APP_PLATFORM";
	public static final String TAG_SHARED_PREFERENCE_APP_AUTOLOGOUT = "SHARED_PREFRENCE_APP_AUTOLOGOUT";
	public static final String TAG_SHARED_PREFERENCE_APP_REMOVE_RED_OFFER = "SHARED_PREFRENCE_APP_REMOVE_RED_OFFER";
	public static final String TAG_SHARED_PREFERENCE_APP_HIDE_PRICE = "SHARED_PREFRENCE_APP_HIDE_PRICE";
	public static final String TAG_SHARED_PREFERENCE_APP_HIDE_PAYMENT_COMMENT = "SHARED_PREFRENCE_APP_HIDE_PAYMENT_COMMENT";
	public static final String TAG_SHARED_PREFERENCE_APP_HIDE_CHATBOX = "SHARED_PREFRENCE_APP_HIDE_CHATBOX";
	public static final String TAG_SHARED_PREFERENCE_APP_ZOPIMCHAT_HOME_OR_SIDEMENU = "SHARED_PREFRENCE_APP_ZOPIMCHAT_HOME_OR_SIDEMENU";
	public static final String TAG_SHARED_PREFERENCE_APP_SHOW_CATEGORY_IMAGE = "SHARED_PREFRENCE_APP_SHOW_CATEGORY_IMAGE";
	public static final String TAG_SHARED_PREFERENCE_APP_PIECE_CALCULATION = "SHARED_PREFRENCE_APP_PIECE_CALCULATION";
	public static final String TAG_SHARED_PREFERENCE_APP_SET_CALCULATION = "SHARED_PREFRENCE_APP_SET_CALCULATION";
	/**
	 * PUSH_NOTIFICATION and PUSH_NOTIFICATION_DATA are two distinct files, and NOTIFICATION below
	 * is a third, so data written to one is not visible through the others.
	 */
	public static final String TAG_SHARED_PREFERENCE_PUSH_NOTIFICATION = "SHARED_PREFRENCE_PUSH_NOTIFICATION";
	public static final String TAG_SHARED_PREFERENCE_PUSH_NOTIFICATION_DATA = "SHARED_PREFRENCE_PUSH_NOTIFICATION_DATA";
	public static final String TAG_SHARED_PREFERENCE_NOTIFICATION = "SHARED_PREFRENCE_NOTIFICATION";
	public static final String TAG_SHARED_PREFERENCE_ZOPIM_KEY = "SHARED_PREFRENCE_ZOPIM_KEY";
	public static final String TAG_SHARED_PREFERENCE_MYID = "SHARED_PREFRENCE_MYID";
	public static final String TAG_SHARED_PREFERENCE_DEEPLINK = "SHARED_PREFRENCE_DEEPLINK";
	public static final String TAG_SHARED_PREFERENCE_TIME_STAMP = "SHARED_PREFRENCE_TIME_STAMP";
	/**
	 * These three field names drop "PREFERENCE", but their values still start with
	 * "SHARED_PREFRENCE_", so a search by that prefix finds them with the rest.
	 */
	public static final String TAG_SHARED_IMAGE_SCALE = "SHARED_PREFRENCE_IMAGE_SCALE";
	public static final String TAG_SHARED_ADD_BUTTON = "SHARED_PREFRENCE_ADD_BUTTON";
	public static final String TAG_SHARED_IMAGE_SIZE = "SHARED_PREFRENCE_IMAGE_SIZE";

	// ###########################Preference keys#############################
	public static final String TAG_USER_ID = "user_id";
	/**
	 * Key strings stored inside the preference files above; the same key in two different files
	 * names two separate entries.
	 */
	public static final String TAG_EMAIL_ID = "email_id";
	public static final String TAG_PASSWORD = "password";
	public static final String TAG_DEVICE_ID_PREF = "device_id";
	public static final String TAG_GUEST_LOGIN = "guest_login";
	public static final String TAG_SUP_ID = "sup_id";
	public static final String TAG_WISHLIST_PRICE = "wishlist_price";
	public static final String TAG_DATE_STAMP = "date_stamp";
	/**
	 * GROUP_ID and GROUP_ID_GET_METHOD are keys, distinct from the file names
	 * TAG_SHARED_PREFERENCE_GROUP_ID and TAG_GROUP_ID_WITH_GET_METHOD; passing a file constant
	 * where a key is expected finds nothing.
	 */
	public static final String GROUP_ID = "group_id";
	public static final String GROUP_ID_GET_METHOD = "group_id_get_method";
	public static final String THEME = "theme";
	public static final String VIEWTYPE = "view_type";
	public static final String PLATFORMKEY = "platform";
	public static final String ZOPIMKEY = "zopim_key";
	public static final String REG_ID = "registration_id";
	public static final String PUSH_NOTIFICATION_KEY = "push_notification";
	public static final String BACK_FLAG_NEW = "back_flag_new";
	public static final String FACEBOOK_URL = "facebook_url";
	/**
	 * The value is "google_plus_url", not "google_url", so code that derives the key from the
	 * field name instead of using the constant would miss it.
	 */
	public static final String GOOGLE_URL = "google_plus_url";
	public static final String TWITTER_URL = "twitter_url";
	public static final String YOUTUBE_URL = "youtube_url";
	public static final String LINKEDIN_URL = "linkedin_url";
	public static final String PINTEREST_URL = "pinterest_url";
	public static final String INSTAGRAM_URL = "instagram_url";

	// ###########################Fragment tags#############################
	public static final String TAG_FRAGMENT_HOME = "com.fendano.Unknown.views.FragmentHome";
	/**
	 * Each value is a literal copy of a class name, so renaming or moving a fragment class leaves
	 * its tag on the old name unless the string is edited too.
	 */
	public static final String TAG_FRAGMENT_HOME_NEW_THEME = "com.fendano.Unknown.views.FragmentHomeNewTheme";
	public static final String TAG_FRAGMENT_LOGIN = "com.fendano.Unknown.views.FragmentLoginScreen";
	public static final String TAG_FRAGMENT_CART = "com.fendano.Unknown.views.FragmentCart";
	public static final String TAG_FRAGMENT_CONFIRMORDER = "com.fendano.Unknown.views.FragmentConfirmOrder";
	public static final String TAG_FRAGMENT_PRODUCT_DETAIL = "com.fendano.Unknown.views.FragmentProductDetails";
	/**
	 * BrandAdapter tags the listing it adds with FragmentProductListing.class.getName(), which
	 * equals this value, so a lookup by this constant finds that fragment.
	 */
	public static final String TAG_FRAGMENT_PRODUCTLISTING_DESIGN = "com.fendano.Unknown.views.FragmentProductListing";
	public static final String TAG_FRAGMENT_PAYMENTWEBVIEW = "com.fendano.Unknown.views.FragmentPaymentWebview";
	public static final String TAG_FRAGMENT_CATEGORY_LIST = "com.fendano.Unknown.views.FragmentCategoryList";
	public static final String TAG_FRAGMENT_FEEDBACK = "com.fendano.Unknown.views.FragmentFeedback";
	public static final String TAG_FRAGMENT_ABOUTNEWPAGE = "com.fendano.Unknown.views.FragmentAboutNewPage";
	public static final String TAG_FRAGMENT_BRAND = "com.fendano.Unknown.views.FragmentBrand";
	public static final String TAG_FRAGMENT_MYORDER = "com.fendano.Unknown.views.FragmentMyOrders";
	public static final String TAG_FRAGMENT_WISHLIST = "com.fendano.Unknown.views.FragmentWishList";
	public static final String TAG_FRAGMENT_MENU = "com.fendano.Unknown.views.FragmentMenu";
	public static final String TAG_FRAGMENT_SEARCH_SCREEN = "com.fendano.Unknown.views.FragmentSearchScreen";
	/**
	 * The value names FragmentNotification, not a class ending in "All", despite the field's name.
	 */
	public static final String TAG_FRAGMENT_NOTIFICATIONALL = "com.fendano.Unknown.views.FragmentNotification";

	// ###########################Endpoints#############################
	public static final String AddBankDeatils = "AddBankDeatils";
	/**
	 * These three keep exactly these spellings and have no Webservice suffix; since the value is
	 * the name sent to the server, changing a letter changes the service that is called.
	 */
	public static final String DeleteBankDeatils = "DeleteBankDeatils";
	public static final String WalletTransction = "WalletTransction";
	public static final String AddCartWebservice = "AddCartWebservice";
	public static final String AddReviewWebservice = "AddReviewWebservice";
	public static final String AddWishlistWebservice = "AddWishlistWebservice";
	public static final String CancelOrderWebservice = "CancelOrderWebservice";
	public static final String DeleteNotificationWebservice = "DeleteNotificationWebservice";
	public static final String DeleteWishlistWebservice = "DeleteWishlistWebservice";
	public static final String FetchVerifyPayment = "FetchVerifyPayment";
	public static final String GetAllAddressWebservice = "GetAllAddressWebservice";
	public static final String GetAllCartWebservice = "GetAllCartWebservice";
	public static final String GetAllCountriesWebservice = "GetAllCountriesWebservice";
	public static final String GetAllOrdersWebservice = "GetAllOrdersWebservice";
	public static final String GetBrandsWebservice = "GetBrandsWebservice";
	public static final String GetCategoryProductSearchWebservice = "GetCategoryProductSearchWebservice";
	public static final String GetCategoryWebservice = "GetCategoryWebservice";
	public static final String GetHomeCountWebservice = "GetHomeCountWebservice";
	public static final String GetOrdersDetailWebservice = "GetOrdersDetailWebservice";
	public static final String GetPagesWebservice = "GetPagesWebservice";
	public static final String GetPendingOrderDetails = "GetPendingOrderDetails";
	public static final String GetStatesWebservice = "GetStatesWebservice";
	public static final String GetWishlistWebservice = "GetWishlistWebservice";
	public static final String GuestUserWebservice = "GuestUserWebservice";
	public static final String HomeScreenWebservice = "HomeScreenWebservice";
	/**
	 * Endpoint names are matched as written, including case, so "NewGETProductRelatedsWebservice"
	 * must keep its upper-case GET and trailing "s".
	 */
	public static final String NewGETProductRelatedsWebservice = "NewGETProductRelatedsWebservice";
	public static final String NewHomeScreenWebservice = "NewHomeScreenWebservice";
	public static final String NotificationListWebservice = "NotificationListWebservice";
	public static final String OrderReasonWebservice = "OrderReasonWebservice";
	public static final String ReOrderWebservice = "ReOrderWebservice";
	public static final String ReturnDetailWebservice = "ReturnDetailWebservice";
	public static final String SignOutWebservice = "SignOutWebservice";
	public static final String SocialURLWebservice = "SocialURLWebservice";
	public static final String UpdateCartWebservice = "UpdateCartWebservice";
	public static final String UpdateNotificationWebservice = "UpdateNotificationWebservice";
	/**
	 * The only endpoint here that starts in lower case; the value must keep that case.
	 */
	public static final String subscribeForNewsWebservice = "subscribeForNewsWebservice";

	// Endpoints of services that take their URL as an argument (FetchBrandResult uses
	// GetBrandsWebservice).
	public static final String AddAddressWebservice = "AddAddressWebservice";
	/**
	 * Add, Edit and Delete address are three separate names, one per operation, rather than one
	 * name with a mode.
	 */
	public static final String EditAddressWebservice = "EditAddressWebservice";
	public static final String DeleteAddressWebservice = "DeleteAddressWebservice";
	public static final String DeleteCartWebservice = "DeleteCartWebservice";
	public static final String FeedbackFormWebservice = "FeedbackFormWebservice";
	public static final String AddReturnWebservice = "AddReturnWebservice";
	public static final String CODCheckWebservice = "CODCheckWebservice";
	public static final String VerifyCODOTPWebservice = "VerifyCODOTPWebservice";
	public static final String CancelReturnWebservice = "CancelReturnWebservice";
	public static final String ChangePasswordWebservice = "ChangePasswordWebservice";
	public static final String ContactUsWebservice = "ContactUsWebservice";
	public static final String GetCurrencyWebservice = "GetCurrencyWebservice";
	public static final String CustomerCheckWebservice = "CustomerCheckWebservice";
	public static final String ForgotPasswordWebservice = "ForgotPasswordWebservice";
	public static final String IntelligentSearchWebservice = "IntelligentSearchWebservice";
	public static final String LoginWebservice = "LoginWebservice";
	public static final String PriceDropWebservice = "PriceDropWebservice";
	public static final String WebPopupWebservice = "WebPopupWebservice";
	public static final String ResendLoginOtpWebservice = "ResendLoginOtpWebservice";
	public static final String ResendPasswordWebservice = "ResendPasswordWebservice";
	public static final String ResetPasswordWebservice = "ResetPasswordWebservice";
	public static final String ReturnMessageWebservice = "ReturnMessageWebservice";
	public static final String GetSellerIdWebservice = "GetSellerIdWebservice";
	public static final String SocialLoginWebservice = "SocialLoginWebservice";
	public static final String SubmitFormWebservice = "SubmitFormWebservice";
	public static final String UpdateProfileWebservice = "UpdateProfileWebservice";
	public static final String LoginWithOtpWebservice = "LoginWithOtpWebservice";
	public static final String VerifyOrderOtpWebservice = "VerifyOrderOtpWebservice";
	public static final String VerifyUserOtpWebservice = "VerifyUserOtpWebservice";
	public static final String VerifyUserWebservice = "VerifyUserWebservice";
	public static final String GetZipcodeWebservice = "GetZipcodeWebservice";
	public static final String VerifyCodeForgotWebservice = "VerifyCodeForgotWebservice";
	public static final String VerifyCodeWebservice = "VerifyCodeWebservice";
	public static final String VerifyLoginOtpWebservice = "VerifyLoginOtpWebservice";
	public static final String ViewProfileWebservice = "ViewProfileWebservice";
	public static final String WalletAmountWebservice = "WalletAmountWebservice";
	public static final String GetReviewsWebservice = "GetReviewsWebservice";
	public static final String SalesRepHelpUsWebservice = "SalesRepHelpUsWebservice";
	public static final String SendBankRequestWebservice = "SendBankRequestWebservice";
	public static final String GetProductDetailWebservice = "GetProductDetailWebservice";
	public static final String GetTaxChargeWebservice = "GetTaxChargeWebservice";
	/**
	 * As with every endpoint above, the value must stay equal to the field name, so renaming the
	 * field alone breaks the rule stated for this class.
	 */
	public static final String PlaceOrderWebservice = "PlaceOrderWebservice";
}
