/*
 * Drives each account web-service client against the local store server. Every test calls a Fetch
 * service with the context and a URL built from a Tags endpoint name, then checks the returned
 * ServerResponseVO. It checks the status ("1" accepted, "0" refused), the message, a top-level
 * field read by field, or the JSON under data read by data. Codes that the server sends by email
 * or to a mobile are read back with lastCode, keyed by email, mobile or userid. This lets each
 * verification flow run to its end. ctx, url, the seeded user's USER, EMAIL, PASSWORD and MOBILE,
 * and signIn come from StoreTest.
 */
package com.fendano.Unknown.comman.services.webservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.fendano.Unknown.comman.utils.Tags;
import com.fendano.Unknown.vos.ServerResponseVO;

import org.json.JSONObject;
import org.junit.Test;

/** Sign-in, sign-up, codes, passwords and profile through the account services. */
public class AccountServicesTest extends StoreTest {

    /**
     * Signs in as role "customer" on platform "android" with the device id in Tags.mStringGCMID.
     * The two leading empty strings are passed through unchanged.
     */
    ServerResponseVO login(String email, String password) {
        return new FetchLoginUserInfoService().fetchLoginUserInformation(ctx, url(Tags.LoginWebservice), "", "",
                email, password, "customer", Tags.mStringGCMID, "android");
    }

    @Test
    public void signInGivesTheUserAndAWrongPasswordIsRefused() throws Exception {
        ServerResponseVO vo = login(EMAIL, PASSWORD);
        assertEquals("1", vo.getStatus());
        assertEquals("1", field(vo, "passwordavailable"));
        assertEquals(USER, data(vo).getJSONObject("user").getString("qes_app_user_id"));

        vo = login(EMAIL, "wrong");
        assertEquals("0", vo.getStatus());
        assertEquals("Wrong password", vo.getMsg());
    }

    @Test
    public void signOutHandsBackAGuestAndKeepsItsGroup() throws Exception {
        ServerResponseVO vo = new FetchLogoutInfoService().fetchLogoutInformation(ctx, url(Tags.SignOutWebservice), "device-1");
        assertEquals("1", vo.getStatus());
        assertEquals("1", vo.getGuest_login());
        assertNotEquals(USER, vo.getQes_app_user_id());
        assertEquals("0", ctx.getSharedPreferences(Tags.TAG_GROUP_ID_WITH_GET_METHOD, 0).getString(Tags.GROUP_ID_GET_METHOD, ""));
    }

    @Test
    public void guestLoginIsOneGuestPerDevice() {
        FetchGuestUserInfoService service = new FetchGuestUserInfoService();
        ServerResponseVO first = service.fetchGuestUserInformation(ctx, url(Tags.GuestUserWebservice), "device-2", "", "android");
        assertEquals("1", first.getStatus());
        assertEquals("Welcome", first.getMsg());
        assertEquals("0", first.getGroup_id());
        assertEquals(first.getQes_app_user_id(), service.fetchGuestUserInformation(ctx, url(Tags.GuestUserWebservice),
                "device-2", "", "android").getQes_app_user_id());
    }

    @Test
    public void signUpSendsACodeThatVerifiesTheNewAccount() throws Exception {
        ServerResponseVO vo = new FetchUserVerifyService().verifyUser(ctx, url(Tags.VerifyUserWebservice), "", "new@shop.test", "", "device-3", "1.0");
        assertEquals("1", vo.getStatus());
        assertEquals("0", field(vo, "passwordavailable"));
        String requestId = data(vo).getString("request_id"), code = lastCode("email=new@shop.test");

        FetchVerificationCodeService verify = new FetchVerificationCodeService();
        assertEquals("0", verify.fetchVerificationCode(ctx, url(Tags.VerifyCodeWebservice), "new@shop.test", "", "", "0",
                requestId, "pw12345", "000000".equals(code) ? "111111" : "000000").getStatus());
        vo = verify.fetchVerificationCode(ctx, url(Tags.VerifyCodeWebservice), "new@shop.test", "", "", "0", requestId, "pw12345", code);
        assertEquals("1", vo.getStatus());
        assertEquals("1", data(vo).getJSONObject("user").getString("is_active"));
        assertEquals("1", login("new@shop.test", "pw12345").getStatus());
    }

    @Test
    public void loginWithOtpSignsInWithTheCodeSentToTheMobile() throws Exception {
        ServerResponseVO vo = new FetchUserLoginWithOtp().UesrLoginOtp(ctx, url(Tags.LoginWithOtpWebservice), MOBILE, "", "device-4", "1.0");
        assertEquals("1", vo.getStatus());
        assertEquals(EMAIL, field(vo, "email"));
        String requestId = ((JSONObject) vo.getData()).getString("request_id");

        vo = new FetchResendVerificationLoginWithotpService().forgotPassword(ctx, url(Tags.ResendLoginOtpWebservice), MOBILE);
        assertEquals("1", vo.getStatus());
        String code = lastCode("mobile=" + MOBILE);
        requestId = ((JSONObject) vo.getData()).optString("request_id", requestId);

        FetchVerificationLoginWithOtp verify = new FetchVerificationLoginWithOtp();
        assertEquals("0", verify.fetchVerificationCode(ctx, url(Tags.VerifyLoginOtpWebservice), requestId, "x").getStatus());
        vo = verify.fetchVerificationCode(ctx, url(Tags.VerifyLoginOtpWebservice), requestId, code);
        assertEquals("1", vo.getStatus());
        assertEquals(USER, data(vo).getJSONObject("user").getString("qes_app_user_id"));
    }

    @Test
    public void newMobileIsSavedWithItsOtp() throws Exception {
        FetchUserOTPService service = new FetchUserOTPService();
        assertEquals("1", service.verifyOTP(ctx, url(Tags.VerifyUserOtpWebservice), USER, "91", "9000000001", "", "d", "1.0").getStatus());
        assertEquals("0", service.verifyOTP(ctx, url(Tags.VerifyUserOtpWebservice), USER, "91", "9000000001", "x", "d", "1.0").getStatus());
        String code = lastCode("mobile=9000000001");
        assertEquals("1", service.verifyOTP(ctx, url(Tags.VerifyUserOtpWebservice), USER, "91", "9000000001", code, "d", "1.0").getStatus());
        ServerResponseVO profile = new FetchViewProfileService().fetchViewProfileInfo(ctx, url(Tags.ViewProfileWebservice), USER);
        assertEquals("9000000001", data(profile).getJSONObject("user").getString("app_user_mobileno"));
    }

    @Test
    public void forgotPasswordCodeSetsANewPassword() throws Exception {
        ServerResponseVO vo = new FetchForgotPasswordService().forgotPassword(ctx, url(Tags.ForgotPasswordWebservice), "", EMAIL, "", "", "");
        assertEquals("1", vo.getStatus());
        assertEquals("1", field(vo, "passwordavailable"));
        FetchResendVerificationPasswordService reset = new FetchResendVerificationPasswordService();
        assertEquals("1", reset.forgotPassword(ctx, url(Tags.ResendPasswordWebservice), EMAIL, "", "", "", "", "d").getStatus());
        String code = lastCode("email=" + EMAIL);

        assertEquals("0", reset.forgotPassword(ctx, url(Tags.ResendPasswordWebservice), EMAIL, code, "newpass1", "other", "", "d").getStatus());
        assertEquals("1", reset.forgotPassword(ctx, url(Tags.ResendPasswordWebservice), EMAIL, code, "newpass1", "newpass1", "", "d").getStatus());
        assertEquals("0", login(EMAIL, PASSWORD).getStatus());
        assertEquals("1", login(EMAIL, "newpass1").getStatus());
    }

    @Test
    public void resetPasswordNeedsTheVerifiedCode() throws Exception {
        FetchResetPasswordService reset = new FetchResetPasswordService();
        assertEquals("0", reset.resetPassword(ctx, url(Tags.ResetPasswordWebservice), USER, "newpass2", "newpass2").getStatus());
        new FetchForgotPasswordService().forgotPassword(ctx, url(Tags.ForgotPasswordWebservice), USER, EMAIL, "", "", "");
        FetchVerificationCodeForgotService verify = new FetchVerificationCodeForgotService();
        assertEquals("0", verify.fetchVerificationCodeForgot(ctx, url(Tags.VerifyCodeForgotWebservice), USER, "", "x").getStatus());
        assertEquals("1", verify.fetchVerificationCodeForgot(ctx, url(Tags.VerifyCodeForgotWebservice), USER, "",
                lastCode("userid=" + USER)).getStatus());
        assertEquals("1", reset.resetPassword(ctx, url(Tags.ResetPasswordWebservice), USER, "newpass2", "newpass2").getStatus());
        assertEquals("1", login(EMAIL, "newpass2").getStatus());
    }

    @Test
    public void changePasswordChecksTheOldOne() {
        FetchChangePasswordService service = new FetchChangePasswordService();
        assertEquals("0", service.changePassword(ctx, url(Tags.ChangePasswordWebservice), USER, EMAIL, "wrong", "newpass3").getStatus());
        assertEquals("1", service.changePassword(ctx, url(Tags.ChangePasswordWebservice), USER, EMAIL, PASSWORD, "newpass3").getStatus());
        assertEquals("1", login(EMAIL, "newpass3").getStatus());
    }

    @Test
    public void profileIsViewedAndUpdated() throws Exception {
        FetchUpdateUserProfileService update = new FetchUpdateUserProfileService();
        assertEquals("0", update.fetchUpdateUserProfileInfo(ctx, url(Tags.UpdateProfileWebservice), USER, "", "Patel",
                "", "", MOBILE, "", "", "", "", "", "", "", "", "91").getStatus());
        assertEquals("1", update.fetchUpdateUserProfileInfo(ctx, url(Tags.UpdateProfileWebservice), USER, "Asha", "Rao",
                "1 Lake View", "", MOBILE, "India", "IN", "Maharashtra", "11", "Pune", "411001", "", "", "91").getStatus());

        ServerResponseVO vo = new FetchViewProfileService().fetchViewProfileInfo(ctx, url(Tags.ViewProfileWebservice), USER);
        assertEquals("1", vo.getStatus());
        assertEquals("1", field(vo, "passwordavailable"));
        JSONObject user = data(vo).getJSONObject("user");
        assertEquals("Rao", user.getString("app_user_lastname"));
        assertEquals("Pune", user.getString("city"));
        assertEquals("0", new FetchViewProfileService().fetchViewProfileInfo(ctx, url(Tags.ViewProfileWebservice), "999").getStatus());
    }

    @Test
    public void userProfileServiceStoresTheFreshProfile() throws Exception {
        signIn();
        new FetchUpdateUserProfileService().fetchUpdateUserProfileInfo(ctx, url(Tags.UpdateProfileWebservice), USER, "Asha", "Rao",
                "", "", MOBILE, "", "", "", "", "", "", "", "", "91");
        FetchUserProfileData service = org.robolectric.Robolectric.buildIntentService(FetchUserProfileData.class).create().get();
        service.onHandleIntent(new android.content.Intent(ctx, FetchUserProfileData.class));
        assertEquals("Rao", new PostParseGet(ctx).getUserDataObj(ctx).getData().getUser().getApp_user_lastname());

        new PostParseGet(ctx).setUserDataObj(ctx, new JSONObject("{data:{status:'1',user:{qes_app_user_id:'999',app_user_lastname:'Kept'}}}"));
        service.onHandleIntent(new android.content.Intent(ctx, FetchUserProfileData.class));
        assertEquals("Kept", new PostParseGet(ctx).getUserDataObj(ctx).getData().getUser().getApp_user_lastname());
    }

    @Test
    public void socialLoginMakesOrFindsTheAccount() throws Exception {
        FetchSocialLoginInfoService service = new FetchSocialLoginInfoService();
        ServerResponseVO vo = service.fetchSocialLoginInformation(ctx, url(Tags.SocialLoginWebservice), "Asha", "Patel", EMAIL,
                "fb-1", "", "facebook", "", "", "", "", "", "android", "1");
        assertEquals(USER, data(vo).getJSONObject("user").getString("qes_app_user_id"));
        vo = service.fetchSocialLoginInformation(ctx, url(Tags.SocialLoginWebservice), "Ravi", "K", "ravi@shop.test",
                "fb-2", "", "facebook", "", "", "", "", "", "android", "1");
        assertEquals("0", field(vo, "passwordavailable"));
        assertNotEquals(USER, data(vo).getJSONObject("user").getString("qes_app_user_id"));
        assertEquals("0", service.fetchSocialLoginInformation(ctx, url(Tags.SocialLoginWebservice), "", "", "",
                "", "", "facebook", "", "", "", "", "", "android", "1").getStatus());
    }

    @Test
    public void walletAmountIsTheUsersBalance() throws Exception {
        FetchWalletAmountInfoService service = new FetchWalletAmountInfoService();
        ServerResponseVO vo = service.fetwalletdata(ctx, url(Tags.WalletAmountWebservice), EMAIL, MOBILE, USER, "1");
        assertEquals("250.00", field(vo, "wallet_amt_use"));
        assertEquals("0", service.fetwalletdata(ctx, url(Tags.WalletAmountWebservice), "", "", "999", "1").getStatus());
    }
}
