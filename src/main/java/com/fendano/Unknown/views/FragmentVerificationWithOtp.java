/*
 * Reuses the verification screen with only the code box. Submit sends the request id and code to
 * the login-OTP service and signs in with the reply. Resend asks for a new code for the mobile
 * number.
 */
package com.fendano.Unknown.views;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.fendano.Unknown.comman.services.webservice.FetchResendVerificationLoginWithotpService;
import com.fendano.Unknown.comman.services.webservice.FetchVerificationLoginWithOtp;
import com.fendano.Unknown.comman.utils.AllURL;
import com.fendano.Unknown.comman.utils.Tags;
import com.fendano.Unknown.vos.ServerResponseVO;

import org.json.JSONObject;

/**
 * Sign in with the one-time code sent to the mobile number entered on the login screen.
 */
public class FragmentVerificationWithOtp extends FragmentVerification {

    @Override
    void showFields() {
        mEditTextPassword.setVisibility(View.GONE);
        mEditTextConfirmPassword.setVisibility(View.GONE);
    }

    @Override
    void submit() {
        startTask(new VerifyOtpExecutor(mainActivity, null));
    }

    @Override
    void resend() {
        startTask(new ResendOtpExecutor(mainActivity, null));
    }

    public class VerifyOtpExecutor extends FragmentLoginScreen.AccountExecutor {
        VerifyOtpExecutor(Context context, Bundle bundle) {
            super(context, bundle);
        }

        @Override
        protected Object executeTask() {
            // Only the request id and code are sent. The id is the one from the arguments or from
            // the latest resend reply, and an empty id is sent as is.
            mResponse = new FetchVerificationLoginWithOtp().fetchVerificationCode(mainActivity, AllURL.NEW_CRM1_URL + Tags.VerifyLoginOtpWebservice, mStringRequestId, mStringCode);
            return null;
        }

        @Override
        void onResult(ServerResponseVO response) {
            // Signs in with the e-mail from the arguments and an empty password, since this login
            // takes no password.
            FragmentLoginScreen.signIn(mainActivity, (JSONObject) response.getData(), mStringEmail, "");
        }
    }

    public class ResendOtpExecutor extends FragmentLoginScreen.AccountExecutor {
        ResendOtpExecutor(Context context, Bundle bundle) {
            super(context, bundle);
        }

        @Override
        protected Object executeTask() {
            // Only the mobile number is sent. Its reply's request id replaces the stored one
            // through resent.
            mResponse = new FetchResendVerificationLoginWithotpService().forgotPassword(mainActivity, AllURL.NEW_CRM1_URL + Tags.ResendLoginOtpWebservice, mStringMobile);
            return null;
        }

        @Override
        void onResult(ServerResponseVO response) {
            resent(response);
        }
    }
}
