package com.fendano.Unknown.views;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.fendano.Unknown.comman.services.webservice.FetchForgotPasswordService;
import com.fendano.Unknown.comman.services.webservice.FetchVerificationCodeForgotService;
import com.fendano.Unknown.comman.utils.AllURL;
import com.fendano.Unknown.comman.utils.Snackbar;
import com.fendano.Unknown.comman.utils.Tags;
import com.fendano.Unknown.vos.ServerResponseVO;

/**
 * Forgotten password, step two: the code sent to the e-mail address. A right code leads on to
 * the new password.
 */
public class FragmentVerificationForgotPassword extends FragmentVerification {

    @Override
    void showFields() {
        mEditTextPassword.setVisibility(View.GONE);
        mEditTextConfirmPassword.setVisibility(View.GONE);
    }

    @Override
    FragmentLoginScreen.AccountExecutor submitExecutor() {
        return new VerifyForgotCodeExecutor(mainActivity, null);
    }

    @Override
    FragmentLoginScreen.AccountExecutor resendExecutor() {
        return new ResendForgotCodeExecutor(mainActivity, null);
    }

    public class VerifyForgotCodeExecutor extends FragmentLoginScreen.AccountExecutor {
        VerifyForgotCodeExecutor(Context context, Bundle bundle) {
            super(context, bundle);
        }

        @Override
        protected Object executeTask() {
            mResponse = new FetchVerificationCodeForgotService().fetchVerificationCodeForgot(mainActivity, AllURL.NEW_CRM1_URL + Tags.VerifyCodeForgotWebservice, mStringEmail, mStringMobile, mStringCode);
            return null;
        }

        @Override
        void onResult(ServerResponseVO response) {
            FragmentResetPassword fragment = new FragmentResetPassword();
            fragment.setArguments(getArguments());
            mainActivity.addFragment(fragment, true, FragmentTransaction.TRANSIT_FRAGMENT_OPEN, FragmentResetPassword.class.getName());
        }
    }

    public class ResendForgotCodeExecutor extends FragmentLoginScreen.AccountExecutor {
        ResendForgotCodeExecutor(Context context, Bundle bundle) {
            super(context, bundle);
        }

        @Override
        protected Object executeTask() {
            mResponse = new FetchForgotPasswordService().forgotPassword(mainActivity, AllURL.NEW_CRM1_URL + Tags.ForgotPasswordWebservice, "", mStringEmail, mStringMobile, Tags.mStringGCMID, "");
            return null;
        }

        @Override
        void onResult(ServerResponseVO response) {
            Snackbar.with(mainActivity).text(response.getMsg()).show(mainActivity);
        }
    }
}
