/*
 * Serves two screens, chosen by whether an order id arrives in the arguments: the list of the
 * user's orders with a pending-order line, or one order's items, returns and actions. Every server
 * call goes through load, which runs a request Runnable off the main thread and then a result
 * Runnable on it. The two Runnables pass replies through fields such as ordersResponse and
 * orderResponse, not through the loader's result. doWork fetches the list or the order to match
 * the inflated layout, and each action redraws from its reply. Tapping a list row pushes a new
 * instance of this class carrying that row's order id.
 */
package com.fendano.Unknown.views;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.fendano.Unknown.R;
import com.fendano.Unknown.comman.loaders.LoaderTask;
import com.fendano.Unknown.comman.loaders.TaskExecutor;
import com.fendano.Unknown.comman.services.gsonvo.GetLanguageData.GetLanguage;
import com.fendano.Unknown.comman.services.gsonvo.GetLoginData;
import com.fendano.Unknown.comman.services.gsonvo.GetOrderDetailsData;
import com.fendano.Unknown.comman.services.gsonvo.GetOrderDetailsData.ItemList;
import com.fendano.Unknown.comman.services.gsonvo.GetOrderDetailsData.OrderDetails;
import com.fendano.Unknown.comman.services.gsonvo.GetReturnDetailsData;
import com.fendano.Unknown.comman.services.webservice.FetchCancelOrderService;
import com.fendano.Unknown.comman.services.webservice.FetchCancelReturnService;
import com.fendano.Unknown.comman.services.webservice.FetchCartDataIntentService;
import com.fendano.Unknown.comman.services.webservice.FetchGetOrderDetailService;
import com.fendano.Unknown.comman.services.webservice.FetchMyOrderService;
import com.fendano.Unknown.comman.services.webservice.FetchPendingOrderService;
import com.fendano.Unknown.comman.services.webservice.FetchReOrderService;
import com.fendano.Unknown.comman.services.webservice.FetchReturnDetailService;
import com.fendano.Unknown.comman.services.webservice.FetchReturnMessageService;
import com.fendano.Unknown.comman.services.webservice.PostParseGet;
import com.fendano.Unknown.comman.utils.AllURL;
import com.fendano.Unknown.comman.utils.CommonHelper;
import com.fendano.Unknown.comman.utils.Snackbar;
import com.fendano.Unknown.comman.utils.Tags;
import com.fendano.Unknown.controllers.MainActivity;
import com.fendano.Unknown.vos.CommentVO;
import com.fendano.Unknown.vos.PendingOrderVOS;
import com.fendano.Unknown.vos.ServerResponseVO;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's orders. Opened with an order id under the app_name argument, it shows that order
 * instead: its items (each can be returned), re-order, cancel with a reason, and the
 * order's returns (cancel, messages).
 */
public class FragmentMyOrders extends NonCartFragment {

    ListView mListView;
    TextView mTextViewNoData, mTextViewPending;
    TextView mTextViewOrder, mTextViewStatus, mTextViewTotal, mTextViewReorder, mTextViewCancel, mTextViewReturns;
    LinearLayout mLinearLayoutItems, mLinearLayoutReturns;
    /**
     * An empty mStringOrderId selects the list screen, and any other value selects the detail
     * screen for that id.
     */
    String mStringOrderId = "", mStringPassword = "";
    MainActivity mainActivity;
    PostParseGet mPostParseGet;
    GetLanguage mGetLanguage;
    GetLoginData loginData;
    /**
     * Each of these is written by a request Runnable on the loader thread and read by the matching
     * result Runnable once the load finishes. A successful cancel copies cancelResponse into
     * orderResponse.
     */
    GetOrderDetailsData ordersResponse, orderResponse, reOrderResponse, cancelResponse;
    PendingOrderVOS pendingResponse;
    GetReturnDetailsData returnsResponse;
    ServerResponseVO returnResponse;
    private View fragmentView = null;

    @Override
    public void doWork() {
        super.doWork();
        onResumeData();
        // This uses the same test as onCreateView, so the request always matches the layout that
        // was inflated.
        if (mStringOrderId.equalsIgnoreCase("")) {
            getOrders();
        } else {
            getOrder();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mainActivity = (MainActivity) getActivity();
        mPostParseGet = new PostParseGet(mainActivity);
        mGetLanguage = new GetLanguage();
        if (getArguments() != null) {
            // The order id is keyed by the app_name string resource, the same key OrderAdapter
            // writes when a row is tapped. The default "" leaves the list screen selected.
            mStringOrderId = getArguments().getString(getString(R.string.app_name), "");
        }
        // The order calls send the stored password as the customer's code.
        mStringPassword = mainActivity.getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_EMAIL, Context.MODE_PRIVATE).getString(Tags.TAG_PASSWORD, "");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mGetLanguage = mPostParseGet.getLangDataObj(mainActivity);
        loginData = mPostParseGet.getUserDataObj(mainActivity);

        // The list layout holds only the list, no-data and pending views. The detail views stay
        // unset in this mode, so only list code may run here.
        if (mStringOrderId.equalsIgnoreCase("")) {
            fragmentView = inflater.inflate(R.layout.fragment_my_orders, container, false);
            mListView = fragmentView.findViewById(R.id.fragment_my_orders_listview);
            mTextViewNoData = fragmentView.findViewById(R.id.fragment_my_orders_textview_nodata);
            mTextViewPending = fragmentView.findViewById(R.id.fragment_my_orders_textview_pending);
            return fragmentView;
        }

        fragmentView = inflater.inflate(R.layout.fragment_order_detail, container, false);
        mTextViewOrder = fragmentView.findViewById(R.id.fragment_order_detail_textview_order);
        mTextViewStatus = fragmentView.findViewById(R.id.fragment_order_detail_textview_status);
        mTextViewTotal = fragmentView.findViewById(R.id.fragment_order_detail_textview_total);
        mLinearLayoutItems = fragmentView.findViewById(R.id.fragment_order_detail_linear_items);
        mLinearLayoutReturns = fragmentView.findViewById(R.id.fragment_order_detail_linear_returns);
        mTextViewReorder = fragmentView.findViewById(R.id.fragment_order_detail_textview_reorder);
        mTextViewCancel = fragmentView.findViewById(R.id.fragment_order_detail_textview_cancel);
        mTextViewReturns = fragmentView.findViewById(R.id.fragment_order_detail_textview_returns);
        // The "%1$s" placeholder is swapped by plain text replacement, not by String.format. A
        // template "Order %1$s" with id "1005" shows "Order 1005".
        mTextViewOrder.setText(mGetLanguage.getStryourorder().replace("%1$s", mStringOrderId));
        mTextViewReorder.setText(mGetLanguage.getReorder());
        mTextViewCancel.setText(mGetLanguage.getCancelorder());
        mTextViewReturns.setText(mGetLanguage.getReturns());

        mTextViewReorder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Loader id 2 belongs to re-order; see load for why each action keeps its own id.
                load(2, new Runnable() {
                    @Override
                    public void run() {
                        reOrderResponse = new FetchReOrderService().reOrders(mainActivity, userId(), mStringOrderId);
                    }
                }, new Runnable() {
                    @Override
                    public void run() {
                        // A reply with no data object is treated the same as no reply at all.
                        if (reOrderResponse == null || reOrderResponse.getData() == null) {
                            showError();
                        } else {
                            Snackbar.with(mainActivity).text(reOrderResponse.getData().getMsg()).show(mainActivity);
                            // The store's cart now holds the order's items: the local cart and its
                            // badge follow it.
                            if (reOrderResponse.getData().getStatus().equalsIgnoreCase("1")) {
                                mainActivity.startService(new Intent(mainActivity, FetchCartDataIntentService.class));
                            }
                        }
                    }
                });
            }
        });

        mTextViewCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Dialog dialog = textDialog(mGetLanguage.getReasonforcancel(), mGetLanguage.getCancelorder());
                dialog.findViewById(R.id.popup_order_message_textview_send).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The remarks are read and trimmed before the dialog is dismissed, and an
                        // empty reason is still sent.
                        final String remarks = ((EditText) dialog.findViewById(R.id.popup_order_message_edittext)).getText().toString().trim();
                        dialog.dismiss();
                        load(3, new Runnable() {
                            @Override
                            public void run() {
                                // This runs off the main thread, so the email and stored password
                                // are read from the fields captured when the view was created.
                                cancelResponse = new FetchCancelOrderService().cancelOrders(mainActivity, mStringOrderId, userId(),
                                        loginData.getData().getUser().getApp_user_email(), mStringPassword, remarks);
                            }
                        }, new Runnable() {
                            @Override
                            public void run() {
                                if (cancelResponse == null || cancelResponse.getData() == null) {
                                    showError();
                                    return;
                                }
                                Snackbar.with(mainActivity).text(cancelResponse.getData().getMsg()).show(mainActivity);
                                // The reply carries the order as it now stands.
                                if (cancelResponse.getData().getStatus().equalsIgnoreCase("1")) {
                                    orderResponse = cancelResponse;
                                    showOrder();
                                }
                            }
                        });
                    }
                });
                dialog.show();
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
     * This needs stored login data that holds a user; otherwise the chain throws
     * NullPointerException. Inside a request Runnable, OrderExecutor catches that exception and
     * the reply field keeps its previous value.
     */
    String userId() {
        return loginData.getData().getUser().getQes_app_user_id();
    }

    void showError() {
        showError(mainActivity, mGetLanguage);
    }

    /**
     * The message for a request that brought no reply: no connection, or no answer from the
     * server.
     */
    static void showError(MainActivity mainActivity, GetLanguage mGetLanguage) {
        // With no connection the check-internet text shows; with a connection, the missing reply
        // is blamed on the server.
        if (!new CommonHelper().check_Internet(mainActivity)) {
            Snackbar.with(mainActivity).text(mGetLanguage.getCheckinternet()).show(mainActivity);
        } else {
            Snackbar.with(mainActivity).text(mGetLanguage.getNotabletocommunicatewithserver()).show(mainActivity);
        }
    }

    void load(int id, Runnable task, Runnable done) {
        load(this, id, task, done);
    }

    /**
     * Runs task off the main thread under the fragment's loader id, then done on the main thread
     * while the fragment is still added.
     */
    static void load(final Fragment fragment, final int id, final Runnable task, final Runnable done) {
        // restartLoader replaces any running loader with the same id, so a second tap on one
        // action supersedes the first. The ids are 0 list, 1 order, 2 re-order, 3 cancel, 4 cancel
        // return and 5 return message, so different requests can run side by side.
        fragment.getLoaderManager().restartLoader(id, null, new LoaderManager.LoaderCallbacks<TaskExecutor>() {
            @Override
            public Loader<TaskExecutor> onCreateLoader(int loaderId, Bundle bundle) {
                // The request Runnable is wrapped in an OrderExecutor, which the LoaderTask runs
                // in the background.
                return new LoaderTask<TaskExecutor>(fragment.getActivity(), new OrderExecutor(fragment.getActivity(), task));
            }

            @Override
            public void onLoadFinished(Loader<TaskExecutor> loader, TaskExecutor executor) {
                // The result step touches views, so it is skipped once the fragment is no longer
                // added. The loader is destroyed first so that its cached result is not delivered
                // to these callbacks again.
                if (fragment.isAdded()) {
                    fragment.getLoaderManager().destroyLoader(id);
                    done.run();
                }
            }

            @Override
            public void onLoaderReset(Loader<TaskExecutor> loader) {
            }
        });
    }

    /**
     * Adapts a plain Runnable to TaskExecutor. The loader's result is always null; the Runnable
     * stores its reply in the fragment's fields instead.
     */
    public static class OrderExecutor extends TaskExecutor {

        Runnable mTask;

        protected OrderExecutor(Context context, Runnable task) {
            super(context, null);
            mTask = task;
        }

        @Override
        protected Object executeTask() {
            try {
                mTask.run();
            } catch (Exception e) {
                // A request that throws is logged and swallowed, leaving its reply field as it
                // was, and the result step then judges that field.
                e.printStackTrace();
            }
            return null;
        }
    }

    public void getOrders() {
        load(0, new Runnable() {
            @Override
            public void run() {
                // Both requests run one after the other on the same loader thread. Only the orders
                // reply decides success; a failed pending reply just hides the pending line.
                ordersResponse = new FetchMyOrderService().fetchMyOrders(mainActivity, Tags.SUPPLIER_ID, userId());
                pendingResponse = new FetchPendingOrderService().PendingOrder(mainActivity, userId(),
                        loginData.getData().getUser().getApp_user_email(), mStringPassword);
            }
        }, new Runnable() {
            @Override
            public void run() {
                if (ordersResponse == null || ordersResponse.getData() == null) {
                    showError();
                    return;
                }
                // With status "1", order "A12", currency "USD" and total 12.5, the line reads
                // "<pending-order text> A12: USD 12.50". The %.2f format follows the default
                // locale, so the decimal separator may be a comma.
                if (pendingResponse != null && "1".equalsIgnoreCase(pendingResponse.getStatus())) {
                    mTextViewPending.setText(mGetLanguage.getPendingorder() + " " + pendingResponse.getOrderNo() + ": "
                            + pendingResponse.getStr_Currency() + " " + String.format("%.2f", pendingResponse.getMyOrderGrandTotal()));
                    mTextViewPending.setVisibility(View.VISIBLE);
                } else {
                    mTextViewPending.setVisibility(View.GONE);
                }
                // The empty list means the adapter always gets a list. When the status is not "1",
                // the list empties and the server's message shows in the no-data view.
                List<OrderDetails> orders = new ArrayList<>();
                if (ordersResponse.getData().getStatus().equalsIgnoreCase("1")) {
                    orders = ordersResponse.getData().getDetails();
                    mTextViewNoData.setVisibility(View.GONE);
                } else {
                    mTextViewNoData.setText(ordersResponse.getData().getMsg());
                    mTextViewNoData.setVisibility(View.VISIBLE);
                }
                mListView.setAdapter(new OrderAdapter(mainActivity, orders));
            }
        });
    }

    /**
     * Draws one row per order. A tap on a row opens that order's detail screen.
     */
    public class OrderAdapter extends ArrayAdapter<OrderDetails> {

        List<OrderDetails> items;

        public OrderAdapter(Context context, List<OrderDetails> items) {
            super(context, R.layout.row_my_orders, items);
            this.items = items;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Recycled rows are reused, but their texts and click listener are set again each
            // time, so a row never keeps an earlier order's data.
            View view = convertView;
            if (view == null) {
                view = mainActivity.getLayoutInflater().inflate(R.layout.row_my_orders, parent, false);
            }
            final OrderDetails order = items.get(position);
            ((TextView) view.findViewById(R.id.row_my_orders_textview_order)).setText(
                    mGetLanguage.getStryourorder().replace("%1$s", order.getOrder_id()) + "  " + order.getCreated_date());
            ((TextView) view.findViewById(R.id.row_my_orders_textview_status)).setText(order.getStatus());
            ((TextView) view.findViewById(R.id.row_my_orders_textview_total)).setText(
                    mGetLanguage.getTotal() + ": " + order.getStore_currency() + " " + order.getGrand_total());

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tapped order becomes MainActivity's selected order before its detail
                    // screen opens.
                    mainActivity.changeOrderStatus(order);
                    FragmentMyOrders fragmentOrder = new FragmentMyOrders();
                    Bundle bundle = new Bundle();
                    // This is written under the same app_name key that onCreate reads the order id
                    // from.
                    bundle.putString(getString(R.string.app_name), order.getOrder_id());
                    fragmentOrder.setArguments(bundle);
                    mainActivity.addFragment(fragmentOrder, true, FragmentTransaction.TRANSIT_FRAGMENT_OPEN,
                            FragmentMyOrders.class.getName());
                }
            });
            return view;
        }
    }

    public void getOrder() {
        load(1, new Runnable() {
            @Override
            public void run() {
                orderResponse = new FetchGetOrderDetailService().fetchGetOrdersDetail(mainActivity, userId(), Tags.SUPPLIER_ID, mStringOrderId);
                // The returns request passes empty strings for its last two arguments and runs
                // right after the order request.
                returnsResponse = new FetchReturnDetailService().fetchReturnData(mainActivity, mStringOrderId, userId(), "", "");
            }
        }, new Runnable() {
            @Override
            public void run() {
                // The order is shown only when its reply has data and status "1". The returns
                // reply is not checked here, so a failed returns request never hides the order.
                if (orderResponse == null || orderResponse.getData() == null) {
                    showError();
                } else if (!orderResponse.getData().getStatus().equalsIgnoreCase("1")) {
                    Snackbar.with(mainActivity).text(orderResponse.getData().getMsg()).show(mainActivity);
                } else {
                    showOrder();
                }
            }
        });
    }

    /**
     * Shows the order in orderResponse and makes it MainActivity's selected order, which the
     * return form reads.
     */
    void showOrder() {
        // Only the first entry of details is used; an empty details list throws
        // IndexOutOfBoundsException here.
        OrderDetails order = orderResponse.getData().getDetails().get(0);
        mainActivity.changeOrderStatus(order);
        mTextViewStatus.setText(order.getStatus() + ", " + order.getPayment_method() + "  " + order.getCreated_date());
        mTextViewTotal.setText(mGetLanguage.getTotal() + ": " + order.getStore_currency() + " " + order.getGrand_total());

        // Clearing both containers first means redrawing after a cancel does not duplicate rows.
        mLinearLayoutItems.removeAllViews();
        for (final ItemList item : order.getItem_list()) {
            View row = mainActivity.getLayoutInflater().inflate(R.layout.row_order_item, mLinearLayoutItems, false);
            ((TextView) row.findViewById(R.id.row_order_item_textview_name)).setText(
                    item.getName() + "  " + item.getQty() + " x " + item.getPrice());
            TextView returnView = row.findViewById(R.id.row_order_item_textview_return);
            returnView.setText(mGetLanguage.getReturnitem());
            returnView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FragmentAddReturnForm fragmentReturn = new FragmentAddReturnForm();
                    Bundle bundle = new Bundle();
                    // The item goes to the return form as a Parcelable under the app_name key, so
                    // ItemList must implement Parcelable.
                    bundle.putParcelable(getString(R.string.app_name), item);
                    fragmentReturn.setArguments(bundle);
                    mainActivity.addFragment(fragmentReturn, true, FragmentTransaction.TRANSIT_FRAGMENT_OPEN,
                            FragmentAddReturnForm.class.getName());
                }
            });
            mLinearLayoutItems.addView(row);
        }

        mLinearLayoutReturns.removeAllViews();
        // The returns heading stays hidden unless the returns reply has status "1". After a
        // cancel, the returns come from the last getOrder, because only the order reply is
        // replaced.
        mTextViewReturns.setVisibility(View.GONE);
        if (returnsResponse != null && returnsResponse.getData() != null && returnsResponse.getData().getStatus().equalsIgnoreCase("1")) {
            mTextViewReturns.setVisibility(View.VISIBLE);
            for (final GetReturnDetailsData.ReturnDetails returnDetails : returnsResponse.getData().getDetails()) {
                View row = mainActivity.getLayoutInflater().inflate(R.layout.row_order_return, mLinearLayoutReturns, false);
                ((TextView) row.findViewById(R.id.row_order_return_textview_name)).setText(returnDetails.getProduct_name() + " ("
                        + returnDetails.getQty() + "): " + returnDetails.getReason() + ", " + returnDetails.getStatus());
                TextView cancelView = row.findViewById(R.id.row_order_return_textview_cancel);
                cancelView.setText(mGetLanguage.getCancelreturn());
                cancelView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each row's listeners capture that row's own returnDetails, since the
                        // loop variable is final per iteration.
                        cancelReturn(returnDetails.getReturn_id());
                    }
                });
                TextView messageView = row.findViewById(R.id.row_order_return_textview_message);
                messageView.setText(mGetLanguage.getWriteamessage());
                messageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sendReturnMessage(returnDetails.getReturn_id());
                    }
                });
                mLinearLayoutReturns.addView(row);
            }
        }
    }

    /**
     * Cancels a return and then reloads the order. The reload uses loader id 1, so the items and
     * returns both come back fresh.
     */
    void cancelReturn(final String returnId) {
        load(4, new Runnable() {
            @Override
            public void run() {
                returnResponse = new FetchCancelReturnService().fetchCancelReturnInfo(mainActivity,
                        AllURL.NEW_CRM1_URL + Tags.CancelReturnWebservice, returnId, loginData.getData().getUser().getApp_user_email());
            }
        }, new Runnable() {
            @Override
            public void run() {
                // A reply without a status counts as no reply. Any other reply shows its message,
                // even when it reports failure, and then triggers the reload.
                if (returnResponse.getStatus() == null) {
                    showError();
                } else {
                    Snackbar.with(mainActivity).text(returnResponse.getMsg()).show(mainActivity);
                    getOrder();
                }
            }
        });
    }

    /**
     * A message on a return; the reply's message thread then shows in the dialog.
     */
    void sendReturnMessage(final String returnId) {
        // Unlike the cancel dialog, this one stays open after Send, so the user can read the
        // thread and write again.
        final Dialog dialog = textDialog(mGetLanguage.getWriteamessage(), mGetLanguage.getSubmit());
        dialog.findViewById(R.id.popup_order_message_textview_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final EditText editText = dialog.findViewById(R.id.popup_order_message_edittext);
                final String message = editText.getText().toString().trim();
                load(5, new Runnable() {
                    @Override
                    public void run() {
                        // returnResponse is shared with cancelReturn; whichever request finishes
                        // last leaves its reply here.
                        returnResponse = new FetchReturnMessageService().getMessageData(mainActivity, AllURL.NEW_CRM1_URL + Tags.ReturnMessageWebservice,
                                returnId, "", loginData.getData().getUser().getApp_user_email(), userId(), "0", message);
                    }
                }, new Runnable() {
                    @Override
                    public void run() {
                        if (returnResponse.getStatus() == null) {
                            showError();
                        } else if (!returnResponse.getStatus().equalsIgnoreCase("1")) {
                            Snackbar.with(mainActivity).text(returnResponse.getMsg()).show(mainActivity);
                        } else {
                            StringBuilder thread = new StringBuilder();
                            // On status "1", the data is read as a list of comments. Each becomes
                            // "name, date:" and then the comment, separated by blank lines, so two
                            // comments give "A, d1:\nc1\n\nB, d2:\nc2" once trimmed.
                            for (CommentVO comment : (ArrayList<CommentVO>) returnResponse.getData()) {
                                thread.append(comment.getMsg_name()).append(", ").append(comment.getDate()).append(":\n")
                                        .append(comment.getComment()).append("\n\n");
                            }
                            ((TextView) dialog.findViewById(R.id.popup_order_message_textview_label)).setText(thread.toString().trim());
                            // The thread replaces the dialog's label and the field is cleared for
                            // the next message.
                            editText.setText("");
                        }
                    }
                });
            }
        });
        dialog.show();
    }

    /**
     * A dialog with a label, a text field, a close button and a send button whose click the
     * caller sets.
     */
    Dialog textDialog(String label, String send) {
        // The dialog is returned unshown, so the caller can set the send listener before calling
        // show. Without a listener, Send does nothing.
        final Dialog dialog = new Dialog(mainActivity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.popup_order_message);
        ((TextView) dialog.findViewById(R.id.popup_order_message_textview_label)).setText(label);
        ((TextView) dialog.findViewById(R.id.popup_order_message_textview_send)).setText(send);
        TextView close = dialog.findViewById(R.id.popup_order_message_textview_close);
        close.setText(mGetLanguage.getCancel());
        // Close only dismisses the dialog and sends nothing.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        return dialog;
    }
}
