package com.fendano.Unknown.views;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.fendano.Unknown.comman.services.webservice.FetchResendVerificationPasswordService;
import com.fendano.Unknown.comman.utils.AllURL;
import com.fendano.Unknown.comman.utils.Tags;
import com.fendano.Unknown.vos.ServerResponseVO;

/**
 * Forgotten password, step two: the code sent to the e-mail address, which goes on with the new
 * password to the next step.
 */
public class FragmentVerificationForgotPassword extends FragmentVerification {

    @Override
    void showFields() {
        mEditTextPassword.setVisibility(View.GONE);
        mEditTextConfirmPassword.setVisibility(View.GONE);
    }

    /**
     * The server checks the code together with the new password, on the next step.
     */
    @Override
    void submit() {
        FragmentResetPassword fragment = new FragmentResetPassword();
        Bundle bundle = new Bundle(getArguments());
        bundle.putString("code", mStringCode);
        fragment.setArguments(bundle);
        mainActivity.addFragment(fragment, true, FragmentTransaction.TRANSIT_FRAGMENT_OPEN, FragmentResetPassword.class.getName());
    }

    @Override
    void resend() {
        startTask(new ResendForgotCodeExecutor(mainActivity, null));
    }

    public class ResendForgotCodeExecutor extends FragmentLoginScreen.AccountExecutor {
        ResendForgotCodeExecutor(Context context, Bundle bundle) {
            super(context, bundle);
        }

        @Override
        protected Object executeTask() {
            // Without a new password this only sends a new code.
            mResponse = new FetchResendVerificationPasswordService().forgotPassword(mainActivity, AllURL.NEW_CRM1_URL + Tags.ResendPasswordWebservice, mStringEmail, "", "", "", Tags.mStringGCMID, deviceId());
            return null;
        }

        @Override
        void onResult(ServerResponseVO response) {
            resent(response);
        }
    }
}
