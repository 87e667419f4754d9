/*
 * Reuses the verification screen with only the code box shown. Submit checks the code with the
 * forgot-code service and then opens FragmentResetPassword. Resend asks the resend-password
 * service for a fresh code.
 */
package com.fendano.Unknown.views;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.fendano.Unknown.comman.services.webservice.FetchResendVerificationPasswordService;
import com.fendano.Unknown.comman.services.webservice.FetchVerificationCodeForgotService;
import com.fendano.Unknown.comman.utils.AllURL;
import com.fendano.Unknown.comman.utils.Tags;
import com.fendano.Unknown.vos.ServerResponseVO;

/**
 * Forgotten password, step two: the code sent to the e-mail address, checked before the new
 * password is asked for on the next step.
 */
public class FragmentVerificationForgotPassword extends FragmentVerification {

    @Override
    void showFields() {
        // Only the code box stays, so the inherited submit check requires a code.
        mEditTextPassword.setVisibility(View.GONE);
        mEditTextConfirmPassword.setVisibility(View.GONE);
    }

    @Override
    void submit() {
        startTask(new VerifyForgotCodeExecutor(mainActivity, null));
    }

    public class VerifyForgotCodeExecutor extends FragmentLoginScreen.AccountExecutor {
        VerifyForgotCodeExecutor(Context context, Bundle bundle) {
            super(context, bundle);
        }

        @Override
        protected Object executeTask() {
            // Sends only the e-mail, an empty string and the code; the request id kept by resent
            // is not part of this check.
            mResponse = new FetchVerificationCodeForgotService().fetchVerificationCodeForgot(mainActivity, AllURL.NEW_CRM1_URL + Tags.VerifyCodeForgotWebservice, mStringEmail, "", mStringCode);
            return null;
        }

        @Override
        void onResult(ServerResponseVO response) {
            FragmentResetPassword fragment = new FragmentResetPassword();
            // Gives the reset screen a copy of this screen's arguments, so it gets the same
            // e-mail, mobile and request id without sharing the Bundle.
            fragment.setArguments(new Bundle(getArguments()));
            mainActivity.addFragment(fragment, true, FragmentTransaction.TRANSIT_FRAGMENT_OPEN, FragmentResetPassword.class.getName());
        }
    }

    @Override
    void resend() {
        // Overrides the base resend, so the new code comes from the forgotten-password service,
        // sent with the GCM id in Tags and the device id.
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
