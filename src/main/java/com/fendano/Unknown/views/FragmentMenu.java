/*
 * Builds the account menu from the stored language and login data, and a single test of the stored
 * user decides which rows show. Profile, bank details, feedback and sign-out appear only for an
 * active user, and sign-in appears only otherwise. Each row opens its screen on top of the menu
 * through MainActivity.addFragment. An AutoLogout argument of "Yes" makes onCreate call logout
 * before any view is built.
 */
package com.fendano.Unknown.views;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.fendano.Unknown.R;
import com.fendano.Unknown.comman.services.gsonvo.GetLanguageData;
import com.fendano.Unknown.comman.services.gsonvo.GetLoginData;
import com.fendano.Unknown.comman.services.webservice.PostParseGet;
import com.fendano.Unknown.comman.utils.Tags;
import com.fendano.Unknown.controllers.MainActivity;

/**
 * The account menu of the overflow popup: profile, bank details, feedback and sign-out for a
 * signed-in user, sign-in for a guest. Opened with "AutoLogout" "Yes" after the idle time, it
 * signs the user out at once.
 */
public class FragmentMenu extends NonCartFragment {

    MainActivity mainActivity;
    PostParseGet mPostParseGet;
    GetLanguageData.GetLanguage mGetLanguage;
    GetLoginData mGetLoginData;
    View fragmentView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast requires the host activity to be MainActivity; any other host throws
        // ClassCastException here.
        mainActivity = (MainActivity) getActivity();
        mPostParseGet = new PostParseGet(mainActivity);
        // Calling equalsIgnoreCase on the literal makes a missing AutoLogout argument (null)
        // compare false instead of throwing.
        if (getArguments() != null && "Yes".equalsIgnoreCase(getArguments().getString("AutoLogout"))) {
            mainActivity.logout();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.fragment_menu, container, false);
        mGetLanguage = mPostParseGet.getLangDataObj(mainActivity);
        mGetLoginData = mPostParseGet.getUserDataObj(mainActivity);
        // Every link of the chain must be non-null and is_active must equal "1", ignoring case.
        // With no stored login data, for example, signedIn is false and only the sign-in row
        // shows.
        boolean signedIn = mGetLoginData != null && mGetLoginData.getData() != null && mGetLoginData.getData().getUser() != null
                && mGetLoginData.getData().getUser().getIs_active().equalsIgnoreCase("1");

        ((TextView) fragmentView.findViewById(R.id.fragment_menu_textview_title)).setText(mGetLanguage.getAccount());
        row(R.id.fragment_menu_textview_profile, mGetLanguage.getMyprofile(), signedIn, FragmentUpdateProfile.class, null);
        row(R.id.fragment_menu_textview_bank_details, mGetLanguage.getBankdetails(), signedIn, FragmentBankDeatils.class, null);
        row(R.id.fragment_menu_textview_feedback, mGetLanguage.getFeedback(), signedIn, FragmentFeedback.class, null);
        // Only the sign-in screen gets arguments, with IS_FROM_MIDDLE set to true; the other rows
        // pass null.
        Bundle b = new Bundle();
        b.putBoolean(Tags.IS_FROM_MIDDLE, true);
        row(R.id.fragment_menu_textview_login, mGetLanguage.getLogin(), !signedIn, FragmentLoginScreen.class, b);

        TextView logout = fragmentView.findViewById(R.id.fragment_menu_textview_logout);
        logout.setText(mGetLanguage.getLogout());
        logout.setVisibility(signedIn ? View.VISIBLE : View.GONE);
        logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mainActivity.logout();
            }
        });
        return fragmentView;
    }

    /**
     * A menu row that opens its screen on top of the menu.
     */
    void row(int id, String label, boolean visible, final Class<? extends Fragment> screen, final Bundle args) {
        TextView row = fragmentView.findViewById(id);
        row.setText(label);
        row.setVisibility(visible ? View.VISIBLE : View.GONE);
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The screen is created by class name with the given arguments, so each screen
                // class needs a public no-argument constructor. The class name also serves as the
                // back-stack tag.
                Fragment fragment = Fragment.instantiate(mainActivity, screen.getName(), args);
                mainActivity.addFragment(fragment, true, FragmentTransaction.TRANSIT_FRAGMENT_OPEN, screen.getName());
            }
        });
    }

    @Override
    public void setDrawerStatus() {
        // The drawer stays enabled while this menu is showing.
        mainActivity.enableDrawer();
    }
}
