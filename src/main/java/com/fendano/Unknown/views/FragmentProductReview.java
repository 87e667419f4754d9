/*
 * Runs the checkout screen. When the view is built it starts loading the user's saved addresses
 * and the cart totals, then lets the user pick or edit an address, apply or browse coupons, and
 * place the order. All network work goes through run(), which starts a TaskExecutor on a loader id
 * (0 totals, 1 addresses, 2 order, 3 address changes). Each task writes its result into a shared
 * response field, and the completion Runnable reads that field on the main thread. Adding, editing
 * or deleting an address reloads the list. Applying a coupon reloads the totals. Placing a cash
 * order first checks cash on delivery for the selected address's zip code.
 */
package com.fendano.Unknown.views;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fendano.Unknown.R;
import com.fendano.Unknown.comman.loaders.LoaderTask;
import com.fendano.Unknown.comman.loaders.TaskExecutor;
import com.fendano.Unknown.comman.services.gsonvo.GetLanguageData;
import com.fendano.Unknown.comman.services.gsonvo.GetLoginData;
import com.fendano.Unknown.comman.services.webservice.AddSingleAddressService;
import com.fendano.Unknown.comman.services.webservice.DeleteAddressService;
import com.fendano.Unknown.comman.services.webservice.EditSingleAddressService;
import com.fendano.Unknown.comman.services.webservice.FetchCODInfoService;
import com.fendano.Unknown.comman.services.webservice.GetAllAddressService;
import com.fendano.Unknown.comman.services.webservice.PaymentRequestParams;
import com.fendano.Unknown.comman.services.webservice.PaymentRequestService;
import com.fendano.Unknown.comman.services.webservice.PostParseGet;
import com.fendano.Unknown.comman.services.webservice.requestutils.requestobjects.PaymentRequestInfo;
import com.fendano.Unknown.comman.utils.AllURL;
import com.fendano.Unknown.comman.utils.CommonHelper;
import com.fendano.Unknown.comman.utils.Snackbar;
import com.fendano.Unknown.comman.utils.Tags;
import com.fendano.Unknown.comman.utils.Utility;
import com.fendano.Unknown.controllers.MainActivity;
import com.fendano.Unknown.vos.CounponlistTypeVO;
import com.fendano.Unknown.vos.ServerResponseVO;
import com.fendano.Unknown.vos.TaxChargeVO2;
import com.fendano.Unknown.vos.UserDetailsVO;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Checkout: the delivery address (the user's saved addresses, which can be added, edited and
 * deleted here), the coupon code and the totals it gives, the payment method, and the order.
 * Opened from the cart and from the coupon list with Tags.CART_TOTAL, Tags.DELIVERY_TYPE and,
 * from the coupon list, the picked code under "getCoupon_code".
 */
public class FragmentProductReview extends CartFragments implements PaymentRequestParams {

    /**
     * Payment method values sent to the store in PaymentRequestInfo and compared in placeOrder to
     * choose the confirmation screen or the payment page.
     */
    public static final String PAYMENT_COD = "cod";
    public static final String PAYMENT_ONLINE = "online";

    MainActivity mainActivity;
    GetLanguageData.GetLanguage mGetLanguage;
    PostParseGet mPostParseGet;
    CommonHelper mCommonHelper;
    GetLoginData userResponse;
    /**
     * Each response is written by one background task and read by that task's completion Runnable,
     * so it must not be read before its loader finishes.
     */
    ServerResponseVO addressResponse, taxResponse, orderResponse, saveResponse;

    /**
     * Taken from the arguments. After every totals load, mStringCouponCode is replaced by the code
     * the store sends back.
     */
    double mCartTotal;
    String mStringDeliveryType = "", mStringCouponCode = "";
    ArrayList<UserDetailsVO> mAddressList = new ArrayList<UserDetailsVO>();
    /**
     * Index into mAddressList of the chosen address, or -1 when the list is empty.
     * selectedAddressId and placeOrder both rely on this range.
     */
    int mSelectedAddress = -1;
    /**
     * Holds the coupon list from the last totals response and is passed to the coupon screen.
     */
    TaxChargeVO2 mTaxCharge = new TaxChargeVO2();

    View fragmentView;
    LinearLayout mLinearLayoutAddress;
    TextInputLayout mTextInputLayout;
    EditText mEditTextPromocode;
    TextView mTextViewTotals;
    RadioButton mRadioButtonCod, mRadioButtonOnline;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mainActivity = (MainActivity) getActivity();
        mPostParseGet = new PostParseGet(mainActivity);
        mCommonHelper = new CommonHelper();
        // Without arguments the total stays 0 and the delivery type and coupon code stay empty
        // strings.
        if (getArguments() != null) {
            mCartTotal = getArguments().getDouble(Tags.CART_TOTAL);
            mStringDeliveryType = getArguments().getString(Tags.DELIVERY_TYPE, "");
            mStringCouponCode = getArguments().getString("getCoupon_code", "");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.fragment_payment, container, false);
        mGetLanguage = mPostParseGet.getLangDataObj(mainActivity);
        userResponse = mPostParseGet.getUserDataObj(mainActivity);
        mLinearLayoutAddress = fragmentView.findViewById(R.id.fragment_review_linear_address);
        mTextInputLayout = fragmentView.findViewById(R.id.fragment_review_textinput);
        mTextInputLayout.setHint(mGetLanguage.getEntercode());
        mEditTextPromocode = fragmentView.findViewById(R.id.fragment_review_edittext_promocode);
        // Prefills the field with a code picked on the coupon list, or leaves it empty.
        mEditTextPromocode.setText(mStringCouponCode);
        mTextViewTotals = fragmentView.findViewById(R.id.fragment_review_textview_totals);
        mRadioButtonCod = fragmentView.findViewById(R.id.fragment_review_radio_cod);
        mRadioButtonOnline = fragmentView.findViewById(R.id.fragment_review_radio_online);

        fragmentView.findViewById(R.id.fragment_review_textview_apply).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The typed code replaces the current one before the request. The store's answer
                // in loadTotals may replace it again.
                mStringCouponCode = mEditTextPromocode.getText().toString().trim();
                loadTotals();
            }
        });
        fragmentView.findViewById(R.id.fragment_review_textview_coupons).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Fragment fragmentCouponCode = new FragmentCouponCode();
                Bundle bundle = new Bundle();
                // Passes the coupons from the most recent totals response along with the cart
                // total.
                bundle.putParcelable("coupon_code", mTaxCharge);
                bundle.putDouble(Tags.CART_TOTAL, mCartTotal);
                fragmentCouponCode.setArguments(bundle);
                mainActivity.addFragment(fragmentCouponCode, true,
                        FragmentTransaction.TRANSIT_FRAGMENT_OPEN, FragmentCouponCode.class.getName());
            }
        });
        fragmentView.findViewById(R.id.fragment_review_textview_add_address).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAddressDialog(null);
            }
        });
        fragmentView.findViewById(R.id.fragment_review_textview_place_order).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                placeOrder();
            }
        });
        // Both loads start on their own loader ids. mSelectedAddress is still -1 at this point, so
        // this first totals request carries an empty address id unless the address load has
        // already finished.
        loadAddresses();
        loadTotals();
        return fragmentView;
    }

    String userId() {
        // Expects the stored login data to contain a user. The same id and email identify the user
        // in every request here.
        return userResponse.getData().getUser().getQes_app_user_id();
    }

    String email() {
        return userResponse.getData().getUser().getApp_user_email();
    }

    /**
     * Runs task on loader id; done runs on the main thread when it finished online.
     */
    void run(final int id, final TaskExecutor task, final Runnable done) {
        // restartLoader replaces any loader already using this id. For example, a second tap on
        // apply supersedes the earlier totals request instead of queuing behind it.
        getLoaderManager().restartLoader(id, null, new LoaderManager.LoaderCallbacks<TaskExecutor>() {
            @Override
            public Loader<TaskExecutor> onCreateLoader(int loaderId, Bundle args) {
                return new LoaderTask<TaskExecutor>(mainActivity, task);
            }

            @Override
            public void onLoadFinished(Loader<TaskExecutor> loader, TaskExecutor data) {
                // If the fragment is no longer attached, the result is ignored and done never
                // runs.
                if (isAdded()) {
                    // Destroying the finished loader lets the next call with this id start a fresh
                    // task instead of redelivering this result.
                    getLoaderManager().destroyLoader(id);
                    // The network-error flag lives on the shared PostParseGet. When it is set,
                    // done is skipped and only the check-internet message shows.
                    if (mPostParseGet.isNetError) {
                        Snackbar.with(mainActivity).text(mGetLanguage.getCheckinternet()).show(mainActivity);
                    } else {
                        done.run();
                    }
                }
            }

            @Override
            public void onLoaderReset(Loader<TaskExecutor> loader) {
            }
        });
    }

    public void loadAddresses() {
        run(1, new TaskExecutor(mainActivity, null) {
            @Override
            protected Object executeTask() {
                if (mPostParseGet.check_Internet()) {
                    // Without internet this assignment is skipped and addressResponse keeps its
                    // previous value.
                    addressResponse = new GetAllAddressService().getAllAddress(mainActivity,
                            AllURL.NEW_CRM1_URL + Tags.GetAllAddressWebservice, userId(), email());
                }
                return null;
            }
        }, new Runnable() {
            @Override
            public void run() {
                // Starts from a fresh empty list, so a failed or empty response leaves no
                // addresses on screen.
                mAddressList = new ArrayList<UserDetailsVO>();
                if ("1".equalsIgnoreCase(addressResponse.getStatus()) && addressResponse.getData() != null) {
                    mAddressList = (ArrayList<UserDetailsVO>) addressResponse.getData();
                }
                // Selects the first address by default, but the last entry whose is_default is "1"
                // wins. With three addresses where index 2 is marked, mSelectedAddress ends at 2;
                // with none marked it stays 0.
                mSelectedAddress = mAddressList.isEmpty() ? -1 : 0;
                for (int i = 0; i < mAddressList.size(); i++) {
                    if ("1".equals(mAddressList.get(i).getIs_default())) {
                        mSelectedAddress = i;
                    }
                }
                showAddresses();
            }
        });
    }

    void showAddresses() {
        // Every call rebuilds all rows from scratch. The single checked row comes only from
        // comparing each position with mSelectedAddress.
        mLinearLayoutAddress.removeAllViews();
        for (int i = 0; i < mAddressList.size(); i++) {
            // Each row's listeners capture their own position and address.
            final int position = i;
            final UserDetailsVO address = mAddressList.get(i);
            View row = mainActivity.getLayoutInflater().inflate(R.layout.row_address, mLinearLayoutAddress, false);
            RadioButton radioButton = row.findViewById(R.id.row_address_radio);
            radioButton.setText(address.getApp_user_firstname() + " " + address.getApp_user_lastname() + ", "
                    + address.getApp_user_address1() + ", " + address.getApp_user_city_id() + " "
                    + address.getApp_user_zip_id());
            radioButton.setChecked(position == mSelectedAddress);
            radioButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Choosing an address only moves the index and redraws the rows. The totals
                    // are not reloaded here.
                    mSelectedAddress = position;
                    showAddresses();
                }
            });
            row.findViewById(R.id.row_address_imageview_edit).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showAddressDialog(address);
                }
            });
            row.findViewById(R.id.row_address_imageview_delete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Deleting goes through saveAddress without a dialog, so on success only the
                    // list reloads.
                    saveAddress(new TaskExecutor(mainActivity, null) {
                        @Override
                        protected Object executeTask() {
                            if (mPostParseGet.check_Internet()) {
                                saveResponse = new DeleteAddressService().deleteAddress(mainActivity,
                                        AllURL.NEW_CRM1_URL + Tags.DeleteAddressWebservice, email(), userId(), address.getAddress_id());
                            }
                            return null;
                        }
                    }, null);
                }
            });
            mLinearLayoutAddress.addView(row);
        }
    }

    /**
     * The add / edit address form; address is null to add one.
     */
    void showAddressDialog(final UserDetailsVO address) {
        final Dialog dialog = new Dialog(mainActivity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.popup_add_address);
        final EditText firstName = dialog.findViewById(R.id.popup_add_address_edittext_firstname);
        final EditText lastName = dialog.findViewById(R.id.popup_add_address_edittext_lastname);
        final EditText street = dialog.findViewById(R.id.popup_add_address_edittext_street);
        final EditText city = dialog.findViewById(R.id.popup_add_address_edittext_city);
        final EditText region = dialog.findViewById(R.id.popup_add_address_edittext_region);
        final EditText postcode = dialog.findViewById(R.id.popup_add_address_edittext_postcode);
        final EditText country = dialog.findViewById(R.id.popup_add_address_edittext_country);
        final EditText telephone = dialog.findViewById(R.id.popup_add_address_edittext_telephone);
        // Editing prefills the form from the existing address. Adding leaves every field empty.
        if (address != null) {
            firstName.setText(address.getApp_user_firstname());
            lastName.setText(address.getApp_user_lastname());
            street.setText(address.getApp_user_address1());
            city.setText(address.getApp_user_city_id());
            region.setText(address.getApp_user_state_name());
            postcode.setText(address.getApp_user_zip_id());
            country.setText(address.getCountry_id());
            telephone.setText(address.getApp_user_mobileno());
        }
        dialog.findViewById(R.id.popup_add_address_textview_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Index order is 0 first name, 1 last name, 2 street, 3 city, 4 region, 5
                // postcode, 6 country, 7 telephone. The service calls below take these by index in
                // a different order. The text is read here on the main thread, before the task
                // starts.
                final String[] values = {firstName.getText().toString().trim(), lastName.getText().toString().trim(),
                        street.getText().toString().trim(), city.getText().toString().trim(), region.getText().toString().trim(),
                        postcode.getText().toString().trim(), country.getText().toString().trim(), telephone.getText().toString().trim()};
                saveAddress(new TaskExecutor(mainActivity, null) {
                    @Override
                    protected Object executeTask() {
                        if (mPostParseGet.check_Internet()) {
                            if (address == null) {
                                // A new address is sent with empty second line, company and state
                                // id, and with default flag "0".
                                saveResponse = new AddSingleAddressService().addSingleAddress(mainActivity,
                                        AllURL.NEW_CRM1_URL + Tags.AddAddressWebservice, email(), userId(), values[4], values[3],
                                        values[2], "", "", values[5], values[0], values[1], values[7], values[6], "", "0");
                            } else {
                                // Editing keeps the address's second line, company, state id,
                                // default flag and id. Only the form fields are replaced.
                                saveResponse = new EditSingleAddressService().editSingleAddress(mainActivity,
                                        AllURL.NEW_CRM1_URL + Tags.EditAddressWebservice, email(), userId(), values[4], values[3],
                                        values[2], address.getApp_user_address2(), address.getApp_user_company_name(), values[5],
                                        values[0], values[1], values[7], values[6], address.getApp_user_state_id(),
                                        address.getIs_default(), address.getAddress_id());
                            }
                        }
                        return null;
                    }
                }, dialog);
            }
        });
        dialog.show();
    }

    /**
     * Runs an address add / edit / delete; on success the dialog (if any) closes and the list
     * reloads, otherwise the store's message shows.
     */
    void saveAddress(TaskExecutor task, final Dialog dialog) {
        // Cleared first, so a task that skips the request (no internet) leaves an empty response
        // instead of the previous one.
        saveResponse = new ServerResponseVO();
        // Add, edit and delete share id 3, so starting one replaces any that is still pending.
        run(3, task, new Runnable() {
            @Override
            public void run() {
                // The store's message shows whether the change succeeded or failed.
                Snackbar.with(mainActivity).text(saveResponse.getMsg()).show(mainActivity);
                if ("1".equalsIgnoreCase(saveResponse.getStatus())) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    // Reloading recomputes the selection from the default flag, so a manual pick
                    // is not kept.
                    loadAddresses();
                }
            }
        });
    }

    String selectedAddressId() {
        // Empty string when no address is selected. Otherwise it is the selected entry's address
        // id.
        return mSelectedAddress < 0 ? "" : mAddressList.get(mSelectedAddress).getAddress_id();
    }

    /**
     * The totals of the cart with mStringCouponCode; a code the store refuses is shown as the
     * field's error and dropped.
     */
    public void loadTotals() {
        run(0, new TaskExecutor(mainActivity, null) {
            @Override
            protected Object executeTask() {
                // Reset each run, so a skipped request leads to the missing-data message rather
                // than stale totals.
                taxResponse = new ServerResponseVO();
                if (mPostParseGet.check_Internet()) {
                    // Totals are requested with an empty payment method but with the current
                    // address, coupon, delivery type and cart total.
                    taxResponse = new PaymentRequestService().sendPaymentRequest(mainActivity, AllURL.NEW_CRM1_URL + Tags.GetTaxChargeWebservice,
                            new PaymentRequestInfo(userId(), email(), selectedAddressId(), "", mStringCouponCode, mStringDeliveryType, mCartTotal));
                }
                return null;
            }
        }, new Runnable() {
            @Override
            public void run() {
                JSONObject data = (JSONObject) taxResponse.getData();
                // With no data object, only the server message shows; the totals, coupon list and
                // field error keep their old values.
                if (data == null) {
                    Snackbar.with(mainActivity).text(mGetLanguage.getNotabletocommunicatewithserver()).show(mainActivity);
                    return;
                }
                // Five values are formatted by price into the checkout_totals string in a fixed
                // order: subtotal, tax, shipping, discount, grand total.
                mTextViewTotals.setText(getString(R.string.checkout_totals, price(data, SUBTOTAL), price(data, TAX),
                        price(data, SHIPPING), price(data, DISCOUNT), price(data, GRAND_TOTAL)));
                // A missing coupon_list parses as "[]", so the coupon screen then gets an empty
                // list.
                ArrayList<CounponlistTypeVO> coupons = new Gson().fromJson(data.optJSONArray("coupon_list") == null ? "[]"
                        : data.optJSONArray("coupon_list").toString(), new TypeToken<ArrayList<CounponlistTypeVO>>() {
                }.getType());
                mTaxCharge.setCounponlistTypeVOS(coupons);
                // The store's code replaces the local one. If the key is absent, optString returns
                // "" and the code is cleared, so a refused code is not sent again.
                mStringCouponCode = data.optString(COUPAN_CODE);
                // Status "1" clears the field error and shows any non-empty coupon message. Any
                // other status shows the store's message as the field error.
                if (taxResponse.getStatus().equalsIgnoreCase("1")) {
                    mTextInputLayout.setError(null);
                    if (!data.optString(COUPAN_MSG).equalsIgnoreCase("")) {
                        Snackbar.with(mainActivity).text(data.optString(COUPAN_MSG)).show(mainActivity);
                    }
                } else {
                    mTextInputLayout.setError(taxResponse.getMsg());
                }
            }
        });
    }

    String price(JSONObject data, String key) {
        // optDouble falls back to 0 when the key is missing or not a number. For example, a
        // response without TAX still fills that slot with 0 formatted through "0.00".
        return Utility.getDecimalFormateForCheckout(mainActivity, data.optDouble(key, 0), 1, "0.00");
    }

    /**
     * Cash on delivery is first checked for the address's zip code; a placed cash order shows its
     * confirmation, an online one opens the payment page.
     */
    public void placeOrder() {
        // If neither button is checked, an empty payment method is sent and the order takes the
        // online branch below.
        final String paymentMethod = mRadioButtonCod.isChecked() ? PAYMENT_COD : mRadioButtonOnline.isChecked() ? PAYMENT_ONLINE : "";
        run(2, new TaskExecutor(mainActivity, null) {
            @Override
            protected Object executeTask() {
                orderResponse = new ServerResponseVO();
                if (mPostParseGet.check_Internet()) {
                    // The cash check runs only when cash is chosen and an address exists. A status
                    // other than "1" stops the task with the check's own response, so its message
                    // shows and no order is sent.
                    if (paymentMethod.equals(PAYMENT_COD) && mSelectedAddress >= 0) {
                        orderResponse = new FetchCODInfoService().fetchCODInformation(mainActivity, AllURL.NEW_CRM1_URL + Tags.CODCheckWebservice,
                                mAddressList.get(mSelectedAddress).getApp_user_zip_id());
                        if (!"1".equalsIgnoreCase(orderResponse.getStatus())) {
                            return null;
                        }
                    }
                    // The order reuses the same user, address, coupon, delivery type and total as
                    // the totals request, plus the payment method.
                    orderResponse = new PaymentRequestService().sendPaymentRequest(mainActivity, AllURL.NEW_CRM1_URL + Tags.PlaceOrderWebservice,
                            new PaymentRequestInfo(userId(), email(), selectedAddressId(), paymentMethod, mStringCouponCode, mStringDeliveryType, mCartTotal));
                }
                return null;
            }
        }, new Runnable() {
            @Override
            public void run() {
                // Any status other than "1" shows the store's message and stays on this screen.
                if (!"1".equalsIgnoreCase(orderResponse.getStatus())) {
                    Snackbar.with(mainActivity).text(orderResponse.getMsg()).show(mainActivity);
                    return;
                }
                JSONObject data = (JSONObject) orderResponse.getData();
                Bundle bundle = new Bundle();
                // The item count and grand total go to both the confirmation screen and the
                // payment page. A missing total becomes 0.
                bundle.putString("totalproducts", data.optString("total_items"));
                bundle.putDouble("totalprice", data.optDouble(GRAND_TOTAL, 0));
                // A cash order opens the confirmation screen with the order number, the store's
                // message and both success flags set.
                if (paymentMethod.equals(PAYMENT_COD)) {
                    Fragment fragmentConfirmOrder = new FragmentConfirmOrder();
                    bundle.putString(Tags.FINAL_ORDER_ID, data.optString("order_number"));
                    bundle.putString("final_order_status_msg", orderResponse.getMsg());
                    bundle.putBoolean("final_order_status_code", true);
                    bundle.putString("codsuccess", orderResponse.getMsg());
                    bundle.putBoolean("codthankyou", true);
                    fragmentConfirmOrder.setArguments(bundle);
                    mainActivity.addFragment(fragmentConfirmOrder, true,
                            FragmentTransaction.TRANSIT_FRAGMENT_OPEN, Tags.TAG_FRAGMENT_CONFIRMORDER);
                } else {
                    // The order number for online payment is kept in a static field on Tags rather
                    // than in the bundle.
                    Tags.FINAL_ORDER_NUMBER = data.optString("order_number");
                    Fragment fragmentPaymentWebview = new FragmentPaymentWebview();
                    // The payment URL is stored under the app_name string resource as its key.
                    bundle.putString(getString(R.string.app_name), data.optString("payment_url"));
                    fragmentPaymentWebview.setArguments(bundle);
                    mainActivity.addFragment(fragmentPaymentWebview, true,
                            FragmentTransaction.TRANSIT_FRAGMENT_OPEN, Tags.TAG_FRAGMENT_PAYMENTWEBVIEW);
                }
            }
        });
    }
}
