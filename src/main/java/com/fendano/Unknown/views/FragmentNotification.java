/*
 * Loads the notification list in a background task and binds it through NotificationAdapter;
 * marking a notification read and deleting one each run their own background task. Each task
 * passes its reply from a work runnable to a result runnable through a field, and hands the pair
 * to FragmentMyOrders.load under its own id (0 list, 1 read, 2 delete). A successful read reloads
 * the whole list. A delete reply already holds the remaining list, so it is bound directly. Every
 * bind of the list also starts FetchNotificationData.
 */
package com.fendano.Unknown.views;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.fendano.Unknown.R;
import com.fendano.Unknown.comman.services.gsonvo.GetLanguageData.GetLanguage;
import com.fendano.Unknown.comman.services.gsonvo.GetLoginData;
import com.fendano.Unknown.comman.services.gsonvo.GetNotificationData;
import com.fendano.Unknown.comman.services.gsonvo.GetNotificationData.Details;
import com.fendano.Unknown.comman.services.webservice.FetchDeleteNotificationService;
import com.fendano.Unknown.comman.services.webservice.FetchNotificationData;
import com.fendano.Unknown.comman.services.webservice.FetchNotificationListService;
import com.fendano.Unknown.comman.services.webservice.FetchReadNotificationService;
import com.fendano.Unknown.comman.services.webservice.PostParseGet;
import com.fendano.Unknown.comman.utils.AllURL;
import com.fendano.Unknown.comman.utils.Snackbar;
import com.fendano.Unknown.comman.utils.SweetAlertDialog;
import com.fendano.Unknown.comman.utils.Tags;
import com.fendano.Unknown.controllers.MainActivity;
import com.fendano.Unknown.vos.ServerResponseVO;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's notifications: an unread one is marked read when tapped, and each can be deleted.
 * After each change the toolbar badge is recounted (FetchNotificationData).
 */
public class FragmentNotification extends NonCartFragment {

    ListView mListView;
    TextView mTextViewNoData;
    MainActivity mainActivity;
    PostParseGet mPostParseGet;
    GetLanguage mGetLanguage;
    GetLoginData loginData;
    /**
     * Replies of the list and delete requests; both are GetNotificationData, so showNotifications
     * can bind either one.
     */
    GetNotificationData notificationResponse, deleteResponse;
    /**
     * Reply of the mark-read request; it is set to null when the request throws, so the result
     * runnable reports an error.
     */
    ServerResponseVO readResponse;
    private View fragmentView = null;

    @Override
    public void doWork() {
        super.doWork();
        // onResumeData runs here as it does in onResume, but only doWork goes on to fetch the list
        // itself.
        onResumeData();
        getNotifications();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mainActivity = (MainActivity) getActivity();
        mPostParseGet = new PostParseGet(mainActivity);
        // A blank language object keeps mGetLanguage non-null until onCreateView replaces it with
        // the stored language data.
        mGetLanguage = new GetLanguage();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.fragment_notification, container, false);
        mGetLanguage = mPostParseGet.getLangDataObj(mainActivity);
        // userId() reads loginData, which is first set here.
        loginData = mPostParseGet.getUserDataObj(mainActivity);
        mListView = fragmentView.findViewById(R.id.fragment_notification_listview);
        mTextViewNoData = fragmentView.findViewById(R.id.fragment_notification_textview_nodata);
        return fragmentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        onResumeData();
    }

    String userId() {
        // Precondition: loginData holds a logged-in user. All three requests send this id.
        return loginData.getData().getUser().getQes_app_user_id();
    }

    public void getNotifications() {
        // Id 0 keeps this request apart from the read (1) and delete (2) tasks; the second
        // runnable reads notificationResponse, which the first one sets.
        FragmentMyOrders.load(this, 0, new Runnable() {
            @Override
            public void run() {
                notificationResponse = new FetchNotificationListService().listNotification(mainActivity, userId());
            }
        }, new Runnable() {
            @Override
            public void run() {
                showNotifications(notificationResponse);
            }
        });
    }

    void showNotifications(GetNotificationData response) {
        // A missing reply or data section counts as a failure: the generic error is shown and the
        // rows already on screen stay as they are.
        if (response == null || response.getData() == null) {
            FragmentMyOrders.showError(mainActivity, mGetLanguage);
            return;
        }
        // Starts empty so that any status other than "1" still sets an adapter and clears the rows
        // of an earlier bind; e.g. status "0" shows only the server's msg text.
        List<Details> details = new ArrayList<>();
        if ("1".equalsIgnoreCase(response.getData().getStatus())) {
            details = response.getData().getDetails();
            mTextViewNoData.setVisibility(View.GONE);
        } else {
            mTextViewNoData.setText(response.getData().getMsg());
            mTextViewNoData.setVisibility(View.VISIBLE);
        }
        // A new adapter is set on every bind instead of updating the old one.
        mListView.setAdapter(new NotificationAdapter(mainActivity, details));
        mainActivity.startService(new Intent(mainActivity, FetchNotificationData.class));
    }

    void readNotification(final String notificationId) {
        FragmentMyOrders.load(this, 1, new Runnable() {
            @Override
            public void run() {
                // Any exception from the request is caught and turned into a null reply, which the
                // result runnable shows as the generic error.
                try {
                    readResponse = new FetchReadNotificationService().readNotification(mainActivity,
                            AllURL.NEW_CRM1_URL + Tags.UpdateNotificationWebservice, userId(), notificationId);
                } catch (Exception e) {
                    readResponse = null;
                    e.printStackTrace();
                }
            }
        }, new Runnable() {
            @Override
            public void run() {
                // Three outcomes: no reply or no status shows the generic error; status "1"
                // reloads the list so the row turns read and the badge is recounted; any other
                // status shows the server's message.
                if (readResponse == null || readResponse.getStatus() == null) {
                    FragmentMyOrders.showError(mainActivity, mGetLanguage);
                } else if (readResponse.getStatus().equalsIgnoreCase("1")) {
                    getNotifications();
                } else {
                    Snackbar.with(mainActivity).text(readResponse.getMsg()).show(mainActivity);
                }
            }
        });
    }

    void deleteNotification(final String notificationId) {
        FragmentMyOrders.load(this, 2, new Runnable() {
            @Override
            public void run() {
                // The second argument is sent as the notification id; the reply lists the rest.
                deleteResponse = new FetchDeleteNotificationService().deleteNotification(mainActivity, notificationId, userId());
            }
        }, new Runnable() {
            @Override
            public void run() {
                // The delete reply carries the list left after deletion, so it is bound without a
                // second fetch; its message is shown first.
                if (deleteResponse == null || deleteResponse.getData() == null) {
                    FragmentMyOrders.showError(mainActivity, mGetLanguage);
                } else {
                    Snackbar.with(mainActivity).text(deleteResponse.getData().getMsg()).show(mainActivity);
                    showNotifications(deleteResponse);
                }
            }
        });
    }

    public class NotificationAdapter extends ArrayAdapter<Details> {

        /**
         * Rows read their data from this list, the same one passed to the ArrayAdapter
         * constructor.
         */
        List<Details> items;

        public NotificationAdapter(Context context, List<Details> items) {
            super(context, R.layout.row_notification, items);
            this.items = items;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View view = convertView;
            // Reuses a recycled row when one is given; every text, style and listener below is set
            // again, so nothing from the row's earlier item remains.
            if (view == null) {
                view = mainActivity.getLayoutInflater().inflate(R.layout.row_notification, parent, false);
            }
            final Details notification = items.get(position);
            // is_read "0" means unread: the title is bold and dark, and a tap marks it read. Any
            // other value gives a normal-weight title in the read colour, and a tap does nothing.
            final boolean unread = notification.getIs_read().equalsIgnoreCase("0");
            TextView title = view.findViewById(R.id.row_notification_textview_title);
            title.setText(notification.getTitle());
            title.setTypeface(null, unread ? Typeface.BOLD : Typeface.NORMAL);
            title.setTextColor(getResources().getColor(unread ? R.color.text_dark : R.color.orders_read));
            ((TextView) view.findViewById(R.id.row_notification_textview_message)).setText(notification.getMessage());
            ((TextView) view.findViewById(R.id.row_notification_textview_date)).setText(notification.getCreated_date());

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (unread) {
                        readNotification(notification.getNotification_id());
                    }
                }
            });

            view.findViewById(R.id.row_notification_imageview_delete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Deletion waits for the confirm button; the prompt joins the localized remove
                    // word, a space and the title, e.g. "<remove> Sale starts?".
                    new SweetAlertDialog(mainActivity)
                            .setContentText(mGetLanguage.getRemove() + " " + notification.getTitle() + "?")
                            .setConfirmText(mGetLanguage.getYes())
                            .setCancelText(mGetLanguage.getNo())
                            .showCancelButton(true)
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    // The dialog is dismissed before the request starts; the
                                    // cancel button leaves the notification in place.
                                    sweetAlertDialog.dismiss();
                                    deleteNotification(notification.getNotification_id());
                                }
                            })
                            .show();
                }
            });
            return view;
        }
    }
}
