/*
 * Shows the signed-in user's saved bank accounts in a list and lets them add, edit or delete one
 * through a popup dialog. Each action starts one of four TaskExecutor inner classes through loader
 * id 0. The task writes its server reply into the shared response field, and the loader callback
 * then checks the mPostParseGet error flags and the reply's status. A successful add, update or
 * delete calls Walletdataxecute, which fetches the list again and rebuilds the adapter. The dialog
 * inputs and selectedBankId must be set before a request starts, because the tasks read those
 * fields, not arguments.
 */
package com.fendano.Unknown.views;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.google.android.material.textfield.TextInputLayout;
import com.fendano.Unknown.R;
import com.fendano.Unknown.comman.loaders.LoaderTask;
import com.fendano.Unknown.comman.loaders.TaskExecutor;
import com.fendano.Unknown.comman.services.gsonvo.GetLanguageData;
import com.fendano.Unknown.comman.services.gsonvo.GetLoginData;
import com.fendano.Unknown.comman.services.webservice.AddBankInfoService;
import com.fendano.Unknown.comman.services.webservice.DeleteBankInfoService;
import com.fendano.Unknown.comman.services.webservice.FetchMyWalletInfoService;
import com.fendano.Unknown.comman.services.webservice.PostParseGet;
import com.fendano.Unknown.comman.services.webservice.UpdateBankInfoService;
import com.fendano.Unknown.comman.utils.AllURL;
import com.fendano.Unknown.comman.utils.CommonHelper;
import com.fendano.Unknown.comman.utils.Snackbar;
import com.fendano.Unknown.comman.utils.Tags;
import com.fendano.Unknown.controllers.MainActivity;
import com.fendano.Unknown.vos.AddBankinfoVo;
import com.fendano.Unknown.vos.ServerResponseVO;

import java.util.ArrayList;

public class FragmentBankDeatils extends NonCartFragment {
    public static final String FRAGMENT_ID = "40";
    public View fragmentView = null;
    public GetLoginData mGetLoginData;
    public PostParseGet mPostParseGet;
    CommonHelper commonHelper;
    //****************************/Add Bank/*******************//
    Dialog addBankDialog;
    TextInputLayout bankNameLayout;
    TextInputLayout accountNoLayout;
    TextInputLayout ifscCodeLayout;
    EditText bankNameEdit;
    EditText accountNoEdit;
    EditText ifscCodeEdit;
    /**
     * Copies of the dialog inputs taken when Save is pressed; the add and update tasks send these,
     * not the live EditText text. They stay empty until the first save.
     */
    String bankNameValue = "";
    String accountNoValue = "";
    String ifscCodeValue = "";
    /**
     * Bank id sent by the update and delete tasks. Row handlers set it just before starting a
     * request.
     */
    String selectedBankId = "";
    String bankDataFlag;
    /**
     * Reply shared by all four tasks. Each task resets it to null before calling its service, and
     * the callback that runs next reads whatever value it holds.
     */
    ServerResponseVO response;
    TextView addBankButton;
    ListView bankListView;
    MyBaseAdapter bankAdapter;
    private GetLanguageData.GetLanguage mGetLanguage;
    /**
     * Starts empty so that the first list load can clear it; each successful fetch then replaces
     * it with the list from the reply.
     */
    private ArrayList<AddBankinfoVo> mAddBankInfoArrayList;

    //*************************Focus View request******************//
    private void requestFocus(View view) {
        // Only when the view actually took focus is the soft input mode forced to always visible.
        if (view.requestFocus()) {
            mActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    //*************************Account No validation******************//
    private boolean validateAccountNo() {
        // The EditText is read live and trimmed, so input made only of spaces counts as empty and
        // fails. The stored copy used for the length check is not trimmed.
        if (accountNoEdit.getText().toString().trim().isEmpty()) {
            Snackbar.with(mActivity).text("Please Enter Account No").show(mActivity);
            accountNoLayout.setError("Please Enter Account No");
            requestFocus(accountNoEdit);
            commonHelper.hideKeyboard(mActivity);

            return false;
        } else {
            // Clearing the error on success removes a message left by an earlier failed attempt.
            accountNoLayout.setErrorEnabled(false);
        }

        return true;
    }

    //*************************Bank Name validation******************//
    private boolean validateBankName() {
        if (bankNameEdit.getText().toString().trim().isEmpty()) {
            Snackbar.with(mActivity).text("Please Enter Bank Name").show(mActivity);
            bankNameLayout.setError("Please Enter Bank Name");
            requestFocus(bankNameEdit);
            commonHelper.hideKeyboard(mActivity);

            return false;
        } else {
            bankNameLayout.setErrorEnabled(false);
        }

        return true;
    }

    //*************************Ifsc Code validation******************//
    private boolean validateIFSCCode() {
        if (ifscCodeEdit.getText().toString().trim().isEmpty()) {
            Snackbar.with(mActivity).text("Please Enter IFSC Code").show(mActivity);
            ifscCodeLayout.setError("Please Enter IFSC Code");
            requestFocus(ifscCodeEdit);
            commonHelper.hideKeyboard(mActivity);

            return false;
        } else {
            ifscCodeLayout.setErrorEnabled(false);
        }

        return true;
    }

    /**
     * Sends the add request with the values captured by the add dialog's Save handler. Those
     * values must be filled before this is called.
     */
    public void AddBankData() {

        getLoaderManager().restartLoader(0, null, new LoaderManager.LoaderCallbacks<TaskExecutor>() {
            @Override
            public Loader<TaskExecutor> onCreateLoader(int id, Bundle args) {
                return new LoaderTask<>(mActivity, new GetBankData(mActivity, null));
            }

            @Override
            public void onLoaderReset(Loader<TaskExecutor> loader) {
            }

            @Override
            public void onLoadFinished(Loader<TaskExecutor> loader, TaskExecutor taskExecutor) {

                // The callback does nothing if the fragment is no longer attached, because the
                // snackbar and dialog need a live activity.
                if (isAdded()) {
                    // The loader is destroyed once its result arrives, which frees id 0 for the
                    // next request and stops LoaderManager from delivering this result again to
                    // the same callbacks.
                    getLoaderManager().destroyLoader(0);

                    // Failure Response validation
                    if (mPostParseGet.isNetError) {

                        Snackbar.with(mActivity).text(mGetLanguage.getCheckinternet()).show(mActivity);

                        return;
                    } else if (mPostParseGet.isOtherError) {

                        Snackbar.with(mActivity).text(mGetLanguage.getNotabletocommunicatewithserver()).show(mActivity);

                        return;
                    }
                    // Only status "1" closes the dialog and refreshes the list; any other reply
                    // shows its message and leaves the dialog open.
                    if (response != null && "1".equalsIgnoreCase(response.getStatus())) {
                        addBankDialog.dismiss();
                        Walletdataxecute();
                    } else {
                        Snackbar.with(mActivity).text(response != null && response.getMsg() != null ? response.getMsg() : mGetLanguage.getNotabletocommunicatewithserver()).show(mActivity);
                    }
                }
            }
        });
    }

    /**
     * Deletes the account whose id is in selectedBankId. The row's delete button sets that id and
     * calls this at once, with no confirmation step.
     */
    public void DeleteBank() {

        getLoaderManager().restartLoader(0, null, new LoaderManager.LoaderCallbacks<TaskExecutor>() {
            @Override
            public Loader<TaskExecutor> onCreateLoader(int id, Bundle args) {
                return new LoaderTask<>(mActivity, new DeleteBankData(mActivity, null));
            }

            @Override
            public void onLoaderReset(Loader<TaskExecutor> loader) {
            }

            @Override
            public void onLoadFinished(Loader<TaskExecutor> loader, TaskExecutor taskExecutor) {

                if (isAdded()) {
                    getLoaderManager().destroyLoader(0);

                    // Failure Response validation
                    if (mPostParseGet.isNetError) {

                        Snackbar.with(mActivity).text(mGetLanguage.getCheckinternet()).show(mActivity);

                        return;
                    } else if (mPostParseGet.isOtherError) {

                        Snackbar.with(mActivity).text(mGetLanguage.getNotabletocommunicatewithserver()).show(mActivity);

                        return;
                    }
                    // On success the list is fetched again. Delete opens no dialog, so there is
                    // nothing to dismiss here.
                    if (response != null && "1".equalsIgnoreCase(response.getStatus())) {
                        Walletdataxecute();
                    } else {
                        Snackbar.with(mActivity).text(response != null && response.getMsg() != null ? response.getMsg() : mGetLanguage.getNotabletocommunicatewithserver()).show(mActivity);
                    }
                }
            }
        });
    }

    /**
     * Builds a new add dialog each time and rebinds the layout and EditText fields to it, so the
     * validate methods read this dialog's inputs.
     */
    public void DilogbankDetails() {
        addBankDialog = new Dialog(mActivity);
        addBankDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        addBankDialog.setContentView(R.layout.popup_add_bankdetalis);


        bankNameLayout = addBankDialog.findViewById(R.id.popup_add_bank_details_input_layout_Bank_name);
        accountNoLayout = addBankDialog.findViewById(R.id.popup_add_bank_details_input_layout_account_no);
        ifscCodeLayout = addBankDialog.findViewById(R.id.popup_add_bank_details_input_layout_ifsc_code);

        // The hints are fixed English text, not taken from mGetLanguage.
        bankNameLayout.setHint("Bank Name");
        accountNoLayout.setHint("Account No");
        ifscCodeLayout.setHint("IFSC Code");

        bankNameEdit = addBankDialog.findViewById(R.id.popup_add_bank_edittext_Bank_name);
        accountNoEdit = addBankDialog.findViewById(R.id.popup_add_bank_edittext_account_no);
        ifscCodeEdit = addBankDialog.findViewById(R.id.popup_add_bank_edittext_ifsc_code);

        TextView saveDtaButton = addBankDialog.findViewById(R.id.popup_add_bank_textview_save_Details);

        saveDtaButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bankNameValue = bankNameEdit.getText().toString();
                accountNoValue = accountNoEdit.getText().toString();
                ifscCodeValue = ifscCodeEdit.getText().toString();
                // Checks run in order and the first failure stops the save. For example, a blank
                // bank name shows only the bank name error, and the account number is not checked.
                if (!validateBankName()) {
                    return;
                }
                if (!validateAccountNo()) {
                    return;
                }
                // A length of 16 characters is allowed and 17 is rejected. The length is counted
                // on the untrimmed text, so spaces count.
                if (accountNoValue.length() > 16) {
                    Snackbar.with(mActivity).text("Please Enter Valid Account No").show(mActivity);
                    return;
                }
                if (!validateIFSCCode()) {
                    return;
                }
                // An IFSC value of up to 11 characters passes; a 12-character value is rejected
                // here.
                if (ifscCodeValue.length() > 11) {
                    Snackbar.with(mActivity).text("Please Enter Valid IFSC Code").show(mActivity);
                    return;
                }
                // The dialog stays open during the request. The add callback dismisses it only
                // when the reply status is "1".
                AddBankData();
            }
        });

        addBankDialog.show();

    }

    /**
     * Sends the edited values with selectedBankId. The dialog it dismisses on success is the edit
     * dialog, because the edit handler reassigns addBankDialog.
     */
    public void UpdateBank() {
        getLoaderManager().restartLoader(0, null, new LoaderManager.LoaderCallbacks<TaskExecutor>() {
            @Override
            public Loader<TaskExecutor> onCreateLoader(int id, Bundle args) {
                return new LoaderTask<>(mActivity, new UpdateBankData(mActivity, null));
            }

            @Override
            public void onLoaderReset(Loader<TaskExecutor> loader) {
            }

            @Override
            public void onLoadFinished(Loader<TaskExecutor> loader, TaskExecutor taskExecutor) {

                if (isAdded()) {
                    getLoaderManager().destroyLoader(0);

                    // Failure Response validation
                    if (mPostParseGet.isNetError) {

                        Snackbar.with(mActivity).text(mGetLanguage.getCheckinternet()).show(mActivity);

                        return;
                    } else if (mPostParseGet.isOtherError) {

                        Snackbar.with(mActivity).text(mGetLanguage.getNotabletocommunicatewithserver()).show(mActivity);

                        return;
                    }
                    // Same rule as add: status "1" closes the edit dialog and reloads the list,
                    // and any other reply shows the server message or the generic one.
                    if (response != null && "1".equalsIgnoreCase(response.getStatus())) {
                        addBankDialog.dismiss();
                        Walletdataxecute();
                    } else {
                        Snackbar.with(mActivity).text(response != null && response.getMsg() != null ? response.getMsg() : mGetLanguage.getNotabletocommunicatewithserver()).show(mActivity);
                    }
                }
            }
        });
    }

    /**
     * Loads the account list. It runs when the view is created and again after each successful
     * add, update or delete.
     */
    public void Walletdataxecute() {

        getLoaderManager().restartLoader(0, null, new LoaderManager.LoaderCallbacks<TaskExecutor>() {
            @Override
            public Loader<TaskExecutor> onCreateLoader(int id, Bundle args) {
                return new LoaderTask<>(mActivity, new GetMyWallet(mActivity, null));
            }

            @Override
            public void onLoaderReset(Loader<TaskExecutor> loader) {
            }

            @Override
            public void onLoadFinished(Loader<TaskExecutor> loader, TaskExecutor taskExecutor) {

                if (isAdded()) {
                    getLoaderManager().destroyLoader(0);

                    // Failure Response validation
                    if (mPostParseGet.isNetError) {

                        Snackbar.with(mActivity).text(mGetLanguage.getCheckinternet()).show(mActivity);

                        return;
                    } else if (mPostParseGet.isOtherError) {

                        Snackbar.with(mActivity).text(mGetLanguage.getNotabletocommunicatewithserver()).show(mActivity);

                        return;
                    }
                    // A null reply, a null status or a status other than "1" leaves the current
                    // list on screen and shows no message.
                    if (response != null && response.getStatus() != null) {

                        if (response.getStatus().equalsIgnoreCase("1")) {

                            // Clearing empties the list the old adapter still holds before the
                            // field is pointed at the list from the reply.
                            mAddBankInfoArrayList.clear();
                            mAddBankInfoArrayList = response.getAddBankinfos();

                            // A new adapter is built for every successful fetch instead of
                            // updating the old one in place.
                            bankAdapter = new MyBaseAdapter(mActivity, R.layout.row_bank_details, mAddBankInfoArrayList);
                            bankListView.setAdapter(bankAdapter);
                        }
                    }
                }
            }
        });
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast assumes the fragment is hosted by MainActivity; any other host would throw a
        // ClassCastException here.
        mActivity = (MainActivity) getActivity();
        // Object of PostParseGet
        mPostParseGet = new PostParseGet(mActivity);
        // Object of GetLoginData
        mGetLoginData = new GetLoginData();
        commonHelper = new CommonHelper();
        mGetLanguage = new GetLanguageData.GetLanguage();
        // Without this empty list, the first clear() in Walletdataxecute would have no list to act
        // on.
        mAddBankInfoArrayList = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.fragment_bankaccount_details, container, false);
        addBankButton = fragmentView.findViewById(R.id.fragment_bank_details_add_bank);
        bankListView = fragmentView.findViewById(R.id.fragment_bank_details_listview);

        // Login and language data are loaded before the first fetch, because every task reads the
        // user id from mGetLoginData and every callback reads messages from mGetLanguage.
        mGetLoginData = mPostParseGet.getUserDataObj(mActivity);
        mGetLanguage = mPostParseGet.getLangDataObj(mActivity);
        Walletdataxecute();

        addBankButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DilogbankDetails();
            }
        });
        return fragmentView;
    }

    /**
     * Draws one row per account, showing a masked account number and wiring the row's edit and
     * delete buttons. It keeps the same list it passes to ArrayAdapter.
     */
    public class MyBaseAdapter extends ArrayAdapter<AddBankinfoVo> {
        ArrayList<AddBankinfoVo> bankItems;

        public MyBaseAdapter(Context context, int textViewResourceId, ArrayList<AddBankinfoVo> objects) {
            super(context, textViewResourceId, objects);
            bankItems = objects;
        }

        @Override
        public int getCount() {
            // The row count comes from the list given to the constructor, which is the list from
            // the latest successful fetch.
            return bankItems.size();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder mViewHolder = null;
            // New rows are inflated and their views are stored in a ViewHolder tag; recycled rows
            // reuse the stored views and skip the lookups.
            if (convertView == null) {
                convertView = mActivity.getLayoutInflater().inflate(R.layout.row_bank_details, parent, false);
                mViewHolder = new ViewHolder();
                mViewHolder.bankNameText = convertView.findViewById(R.id.row_bank_textview_bankname_value);
                mViewHolder.accountNoText = convertView.findViewById(R.id.row_bank_textview_AccountNo_value);
                mViewHolder.ifscText = convertView.findViewById(R.id.row_bank_textview_ifsc_value);
                mViewHolder.editButton = convertView.findViewById(R.id.row_bank_details_imageview_edit);
                mViewHolder.deleteButton = convertView.findViewById(R.id.row_bank_details_imageview_delete);
                convertView.setTag(mViewHolder);
            } else {
                mViewHolder = (ViewHolder) convertView.getTag();
            }
            // Every row drawn overwrites selectedBankId, so after scrolling it holds the id of the
            // last row rendered. The edit save and delete handlers set it again from their own
            // position before starting a request.
            selectedBankId = bankItems.get(position).getBank_id();
            mViewHolder.bankNameText.setText(bankItems.get(position).getBank_name());
            mViewHolder.ifscText.setText(bankItems.get(position).getBank_ifsc());
            // Example: "123456789012" becomes "********9012". Each word character is replaced only
            // if the next four characters are also word characters, so a separator splits the
            // number into runs that are masked one by one.
            String mask = "\\w(?=\\w{4})";	// masks every word character except the last four
            String mSource = bankItems.get(position).getBank_account_number();
            // Only the text shown in the row is masked; the account number stored in the list
            // keeps its full value.
            String masked = mSource.replaceAll(mask, "*");
            mViewHolder.accountNoText.setText(masked);
            mViewHolder.editButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedBankId = bankItems.get(position).getBank_id();
                    // The edit dialog uses the same layout as the add dialog, but its save handler
                    // calls UpdateBank instead of AddBankData.
                    addBankDialog = new Dialog(mActivity);
                    addBankDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    addBankDialog.setContentView(R.layout.popup_add_bankdetalis);


                    // The fields are rebound to this dialog, so the validate methods, which read
                    // the fields, check its inputs.
                    bankNameLayout = addBankDialog.findViewById(R.id.popup_add_bank_details_input_layout_Bank_name);
                    accountNoLayout = addBankDialog.findViewById(R.id.popup_add_bank_details_input_layout_account_no);
                    ifscCodeLayout = addBankDialog.findViewById(R.id.popup_add_bank_details_input_layout_ifsc_code);

                    bankNameLayout.setHint("Bank Name");
                    accountNoLayout.setHint("Account No");
                    ifscCodeLayout.setHint("IFSC Code");

                    bankNameEdit = addBankDialog.findViewById(R.id.popup_add_bank_edittext_Bank_name);
                    accountNoEdit = addBankDialog.findViewById(R.id.popup_add_bank_edittext_account_no);
                    ifscCodeEdit = addBankDialog.findViewById(R.id.popup_add_bank_edittext_ifsc_code);

                    // The fields are filled from this row, with the full, unmasked account number,
                    // so the user edits the stored values.
                    bankNameEdit.setText(bankItems.get(position).getBank_name());
                    accountNoEdit.setText(bankItems.get(position).getBank_account_number());
                    ifscCodeEdit.setText(bankItems.get(position).getBank_ifsc());

                    TextView saveDtaButton = addBankDialog.findViewById(R.id.popup_add_bank_textview_save_Details);

                    saveDtaButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            bankNameValue = bankNameEdit.getText().toString();
                            accountNoValue = accountNoEdit.getText().toString();
                            ifscCodeValue = ifscCodeEdit.getText().toString();
                            // The same checks as the add dialog.
                            if (!validateBankName() || !validateAccountNo() || !validateIFSCCode()) {
                                return;
                            }
                            // If both values are too long, only the account number message is
                            // shown, since it is checked first in the ternary.
                            if (accountNoValue.length() > 16 || ifscCodeValue.length() > 11) {
                                Snackbar.with(mActivity).text(accountNoValue.length() > 16 ? "Please Enter Valid Account No" : "Please Enter Valid IFSC Code").show(mActivity);
                                return;
                            }
                            // The id is set again just before the request, because drawing other
                            // rows may have overwritten selectedBankId since the dialog opened.
                            selectedBankId = bankItems.get(position).getBank_id();
                            UpdateBank();
                        }
                    });

                    addBankDialog.show();


                }
            });
            // The id is taken from this row's position when clicked, not from the value left by
            // the last row drawn.
            mViewHolder.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedBankId = bankItems.get(position).getBank_id();
                    DeleteBank();
                }
            });
            return convertView;
        }
    }

    /**
     * Static holder for one row's views, stored as the row's tag so recycled rows skip
     * findViewById.
     */
    static class ViewHolder {
        TextView bankNameText;
        TextView accountNoText;
        TextView ifscText;
        ImageView editButton;
        ImageView deleteButton;
    }

    /**
     * Background task for the add action. It reads the fragment's value fields and stores the
     * reply in response.
     */
    public class GetBankData extends TaskExecutor {

        /**
         * Parametrized Contructor
         *
         * @param taskContext The context
         * @param args        The arguments
         */
        protected GetBankData(Context taskContext, Bundle args) {
            super(taskContext, args);
        }

        @Override
        protected Object executeTask() {
            // Any exception is printed and swallowed and null is returned. The callback never uses
            // the return value and reads the response field instead, which an exception leaves
            // null rather than holding an earlier reply.
            response = null;
            try {
                bankDataFlag = "1";
                AddBankInfoService mAddBankInfoService = new AddBankInfoService();
                // Sends the user id from the login data, the three saved inputs and the action
                // "add" to the AddBankDeatils endpoint. A null anywhere in the login chain throws
                // and is caught, so response stays null and the callback shows the generic server
                // message.
                response = mAddBankInfoService.fetchbankdata(mActivity, AllURL.NEW_CRM1_URL + Tags.AddBankDeatils, mGetLoginData.getData().getUser().getQes_app_user_id(), bankNameValue, accountNoValue, ifscCodeValue, "add");
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    /**
     * Task for the edit action. It works like GetBankData, but also sends selectedBankId.
     */
    public class UpdateBankData extends TaskExecutor {

        /**
         * Parametrized Contructor
         *
         * @param taskContext The context
         * @param args        The arguments
         */
        protected UpdateBankData(Context taskContext, Bundle args) {
            super(taskContext, args);
        }

        @Override
        protected Object executeTask() {
            response = null;
            try {
                UpdateBankInfoService mUpdateBankInfoService = new UpdateBankInfoService();
                // Uses the same endpoint as add, but with the action "update" and the id of the
                // account being changed.
                response = mUpdateBankInfoService.fetchbankdata(mActivity, AllURL.NEW_CRM1_URL + Tags.AddBankDeatils, mGetLoginData.getData().getUser().getQes_app_user_id(), bankNameValue, accountNoValue, ifscCodeValue, "update", selectedBankId);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    /**
     * Task for the delete action; it sends only the user id and selectedBankId.
     */
    public class DeleteBankData extends TaskExecutor {

        /**
         * Parametrized Contructor
         *
         * @param taskContext The context
         * @param args        The arguments
         */
        protected DeleteBankData(Context taskContext, Bundle args) {
            super(taskContext, args);
        }

        @Override
        protected Object executeTask() {
            response = null;
            try {
                DeleteBankInfoService mDeleteBankInfoService = new DeleteBankInfoService();
                // Goes to the DeleteBankDeatils endpoint. An exception leaves response null, and
                // the delete callback then shows the generic server message.
                response = mDeleteBankInfoService.deletebankdata(mActivity, AllURL.NEW_CRM1_URL + Tags.DeleteBankDeatils, mGetLoginData.getData().getUser().getQes_app_user_id(), selectedBankId);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    /**
     * Task that loads the account list; the reply's getAddBankinfos supplies the rows for the
     * adapter.
     */
    public class GetMyWallet extends TaskExecutor {

        /**
         * Parametrized Contructor
         *
         * @param taskContext The context
         * @param args        The arguments
         */
        protected GetMyWallet(Context taskContext, Bundle args) {
            super(taskContext, args);
        }

        @Override
        protected Object executeTask() {
            response = null;
            try {
                FetchMyWalletInfoService mFetchMyWalletInfoService = new FetchMyWalletInfoService();
                // Sends only the user id to the WalletTransction endpoint. Nothing else from the
                // fragment is used, so this task can run before any dialog has been opened.
                response = mFetchMyWalletInfoService.fetwalletdata(mActivity, AllURL.NEW_CRM1_URL + Tags.WalletTransction, mGetLoginData.getData().getUser().getQes_app_user_id());
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    }
}
