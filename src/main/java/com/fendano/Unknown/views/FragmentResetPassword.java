/*
 * Reuses the verification form for the last step of password recovery. It hides the code field and
 * the resend link, then submits the email, new password and confirmation to the reset service.
 * Afterwards it shows the service's message and pops the back stack down through the
 * forgot-password verification entry.
 */
package com.fendano.Unknown.views;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.fendano.Unknown.comman.services.webservice.FetchResetPasswordService;
import com.fendano.Unknown.comman.utils.AllURL;
import com.fendano.Unknown.comman.utils.Snackbar;
import com.fendano.Unknown.comman.utils.Tags;
import com.fendano.Unknown.vos.ServerResponseVO;

/**
 * Forgotten password, last step: the new password for the account whose code was checked; then
 * the login screen shows again.
 */
public class FragmentResetPassword extends FragmentVerification {

    @Override
    void showFields() {
        mEditTextCode.setVisibility(View.GONE);
        mTextViewResend.setVisibility(View.GONE);
    }

    @Override
    void submit() {
        startTask(new ResetPasswordExecutor(mainActivity, null));
    }

    public class ResetPasswordExecutor extends FragmentLoginScreen.AccountExecutor {
        ResetPasswordExecutor(Context context, Bundle bundle) {
            super(context, bundle);
        }

        @Override
        protected Object executeTask() {
            // Sends the email, password and confirmation held by the inherited form fields.
            mResponse = new FetchResetPasswordService().resetPassword(mainActivity, AllURL.NEW_CRM1_URL + Tags.ResetPasswordWebservice, mStringEmail, mStringPassword, mStringConfirmPassword);
            return null;
        }

        @Override
        void onResult(ServerResponseVO response) {
            Snackbar.with(mainActivity).text(response.getMsg()).show(mainActivity);
            // POP_BACK_STACK_INCLUSIVE removes the named entry and every entry above it, including
            // this screen. The message and pop happen whatever the status.
            mainActivity.getSupportFragmentManager().popBackStack(FragmentVerificationForgotPassword.class.getName(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }
}
