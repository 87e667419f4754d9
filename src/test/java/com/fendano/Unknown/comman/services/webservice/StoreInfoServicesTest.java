/*
 * Drives the store information services against the local test server. These cover bank details
 * and wallet, bank requests, newsletter, feedback and contact forms, about pages, social links,
 * currencies, countries and states, sales representatives, web pop-ups, seller id and version
 * check. Some tests check only the returned status or message; others check what a service stores:
 * shared preferences, rows in currency_mst and country_mst, or home categories read back through
 * DBService. The bank test goes through add, update and delete in order, and reads the wallet
 * after each step to see the change. A bad or unknown input is expected to give status "0".
 */
package com.fendano.Unknown.comman.services.webservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;

import com.fendano.Unknown.R;
import com.fendano.Unknown.comman.db.helpers.DBService;
import com.fendano.Unknown.comman.services.webservice.requestutils.FetchWebPopUpInfoService;
import com.fendano.Unknown.comman.utils.AllURL;
import com.fendano.Unknown.comman.utils.Tags;
import com.fendano.Unknown.vos.AboutPageVO;
import com.fendano.Unknown.vos.AddBankinfoVo;
import com.fendano.Unknown.vos.ServerResponseVO;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.HashMap;

/** Bank details, wallet, store pages, lists and forms through their services. */
public class StoreInfoServicesTest extends StoreTest {

    /**
     * Reads a user's wallet; the bank test uses it to see the bank list after each change.
     */
    ServerResponseVO wallet(String userId) {
        return new FetchMyWalletInfoService().fetwalletdata(ctx, url(Tags.WalletTransction), userId);
    }

    @Test
    public void bankDetailsAreAddedUpdatedAndDeleted() {
        AddBankInfoService add = new AddBankInfoService();
        // Adding a bank with no IFSC code fails. With the code, the bank is added after the one
        // USER already has, at index 1.
        assertEquals("0", add.fetchbankdata(ctx, url(Tags.AddBankDeatils), USER, "City Bank", "9988", "", "add").getStatus());
        assertEquals("1", add.fetchbankdata(ctx, url(Tags.AddBankDeatils), USER, "City Bank", "9988", "CITI0001", "add").getStatus());
        AddBankinfoVo added = wallet(USER).getAddBankinfos().get(1);
        assertEquals("CITI0001", added.getBank_ifsc());

        // Update goes to the same URL as add, with "update" as the action and the added entry's
        // bank id; the account number then reads "1122".
        assertEquals("1", new UpdateBankInfoService().fetchbankdata(ctx, url(Tags.AddBankDeatils), USER, "City Bank", "1122",
                "CITI0001", "update", added.getBank_id()).getStatus());
        assertEquals("1122", wallet(USER).getAddBankinfos().get(1).getBank_account_number());

        DeleteBankInfoService delete = new DeleteBankInfoService();
        // Deleting works once: a second delete of the same id fails, and only the original bank
        // remains.
        assertEquals("1", delete.deletebankdata(ctx, url(Tags.DeleteBankDeatils), USER, added.getBank_id()).getStatus());
        assertEquals("0", delete.deletebankdata(ctx, url(Tags.DeleteBankDeatils), USER, added.getBank_id()).getStatus());
        assertEquals(1, wallet(USER).getAddBankinfos().size());
    }

    @Test
    public void walletHoldsTransactionsBalanceAndBanks() throws Exception {
        JSONObject vo = json(wallet(USER));
        // The wallet carries the referral code, transaction summaries, balance entries and the
        // bank list, with the seeded bank first.
        assertEquals("ASHA101", vo.getString("referalcode"));
        assertEquals("250.00", vo.getJSONArray("walletDeatils").getJSONObject(1).getString("total_summary"));
        assertEquals("250.00", vo.getJSONArray("walletInfoVos").getJSONObject(0).getString("w_amount"));
        assertEquals("State Bank", wallet(USER).getAddBankinfos().get(0).getBank_name());
        // An unknown user's wallet gives status "0".
        assertEquals("0", wallet("999").getStatus());
    }

    @Test
    public void bankRequestNeedsAKnownBank() {
        SendBankRequestInfoService service = new SendBankRequestInfoService();
        // Only the request for "1" succeeds; "9" gives status "0".
        assertEquals("1", service.senddata(ctx, url(Tags.SendBankRequestWebservice), "1", "r1").getStatus());
        assertEquals("0", service.senddata(ctx, url(Tags.SendBankRequestWebservice), "9", "r2").getStatus());
    }

    @Test
    public void newsletterTakesAnEmailOnce() {
        FetchNewsletterInfoService service = new FetchNewsletterInfoService();
        // An email subscribes only once: the repeat gets the already-subscribed message, and a
        // malformed email gives status "0".
        assertEquals("Thank you for subscribing", service.fetchNewsletter(ctx, url(Tags.subscribeForNewsWebservice), "me@shop.test").getMsg());
        assertEquals("You are already subscribed", service.fetchNewsletter(ctx, url(Tags.subscribeForNewsWebservice), "me@shop.test").getMsg());
        assertEquals("0", service.fetchNewsletter(ctx, url(Tags.subscribeForNewsWebservice), "not-an-email").getStatus());
    }

    @Test
    public void feedbackFormIsReadAndSent() throws Exception {
        // The form's status is in str_Status. Each field has a key, and the first field also has a
        // list of three options.
        JSONObject form = json(new FeedbackFormService().FetchFeedbackForm(ctx, url(Tags.FeedbackFormWebservice)));
        assertEquals("1", form.getString("str_Status"));
        JSONObject first = form.getJSONArray("data").getJSONObject(0);
        assertEquals("experience", first.getString("key"));
        assertEquals(3, first.getJSONArray("options").length());
        assertEquals("1", form.getJSONArray("data").getJSONObject(1).getString("str_Text_Or_Options"));

        FetchSubmitFormService submit = new FetchSubmitFormService();
        // Submitting the form with the app name and the sender's details is expected to succeed.
        assertEquals("1", submit.fetchSubmitForm(ctx, url(Tags.SubmitFormWebservice), ctx.getString(R.string.app_name), "Asha Patel",
                "", "", "Good", "91", USER, "", "", MOBILE).getStatus());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aboutPagesAndTheMenusPageList() {
        // Pages come back as AboutPageVO objects in server order; the second is the privacy
        // policy.
        ArrayList<AboutPageVO> pages = (ArrayList<AboutPageVO>) new GetAboutPageService().getAboutPageData(ctx, url(Tags.GetPagesWebservice)).getData();
        assertEquals("Privacy policy", pages.get(1).getPage_name());
        // The menu service also returns the about_page flag and an external URL for each page.
        ServerResponseVO menu = new FetchLeftAboutPageService().fetchAdminDynamicData(ctx, url(Tags.SocialURLWebservice));
        assertEquals("1", menu.getAbout_page());
        assertEquals("http://127.0.0.1/terms", ((ArrayList<AboutPageVO>) menu.getData()).get(2).getExternal_url());
    }

    @Test
    public void socialLinksServiceKeepsTheLinksAndDrawerCategories() {
        // The run saves the social links in their own preferences file; the Google key is expected
        // to be absent, not stored empty.
        Robolectric.buildIntentService(FetchSocialURLIntentService.class).create().get()
                .onHandleIntent(new Intent(ctx, FetchSocialURLIntentService.class));
        SharedPreferences links = ctx.getSharedPreferences("SHARED_PREFRENCE_SOCIAL_URL_DATA", 0);
        assertEquals("https://facebook.example/shop", links.getString(Tags.FACEBOOK_URL, ""));
        assertFalse(links.contains(Tags.GOOGLE_URL));
        // The same run stores the drawer's home categories, which are read back through DBService
        // for the supplier.
        assertEquals("Home", new DBService().getHomeCategories(ctx, Tags.SUPPLIER_ID).getHomeCategoryTypeVOs().get(1).getCategoryName());
    }

    @Test
    public void currenciesAreStoredWithTheFirstAsTheShopsCurrency() throws Exception {
        // Currencies land in currency_mst, two rows here, each rate read back as text such as
        // "83.10".
        new FetchCurrencyService().fetchCurrencyInfo(ctx, url(Tags.GetCurrencyWebservice), Tags.SUPPLIER_ID);
        assertEquals("2", query("SELECT COUNT(*) FROM currency_mst"));
        assertEquals("83.10", query("SELECT currency_rate FROM currency_mst WHERE currency=?", "INR"));
        // The first currency of the list, USD, is kept in the currency preferences as the shop's
        // currency.
        assertEquals("USD", ctx.getSharedPreferences("SHARED_PREFRENCE_CURRENCY", 0).getString("", ""));
    }

    @Test
    public void countriesAreStoredAndStatesFollowTheCountry() throws Exception {
        // Countries go to country_mst along with their ISO3 codes.
        Robolectric.buildIntentService(FetchCountryData.class).create().get().onHandleIntent(new Intent(ctx, FetchCountryData.class));
        assertEquals("IND", query("SELECT iso3_code FROM country_mst WHERE country_id=?", "IN"));
        // States are fetched per country: IN has states, and FR gives status "0".
        assertEquals("1", json(new FetchStateService().fetchStateData(ctx, "IN")).getJSONObject("data").getString("status"));
        assertEquals("0", json(new FetchStateService().fetchStateData(ctx, "FR")).getJSONObject("data").getString("status"));
    }

    @Test
    public void contactFormSendsItsExtraFields() {
        // Extra contact fields are EditTexts matched to names by view id: id 7 maps to "city",
        // with "Pune" as its value.
        EditText city = new EditText(ctx);
        city.setId(7);
        HashMap<String, String> ids = new HashMap<>();
        ids.put("7", "city");
        FetchContactInfoService service = new FetchContactInfoService();
        ArrayList<EditText> fields = new ArrayList<>();
        fields.add(city);
        ArrayList<String> values = new ArrayList<>();
        values.add("Pune");
        assertEquals("1", service.fetchContactUsInformation(ctx, url(Tags.ContactUsWebservice), "Asha", EMAIL, MOBILE, "Hello",
                values, fields, ids).getStatus());
        // An empty message is refused.
        assertEquals("0", service.fetchContactUsInformation(ctx, url(Tags.ContactUsWebservice), "Asha", EMAIL, MOBILE, "",
                values, fields, ids).getStatus());
    }

    @Test
    public void salesRepresentativesAndHelpUsChoices() throws Exception {
        // One reply holds two lists, sales representatives and help-us choices, each read by
        // index.
        ServerResponseVO vo = new SalesRespHelpUsServe().getSalesRespHelpUsServeData(ctx, url(Tags.SalesRepHelpUsWebservice), "device",
                "1", "0", USER);
        JSONObject lists = json(vo.getData());
        assertEquals("John", lists.getJSONArray("salesRepreVo").getJSONObject(1).getString("name"));
        assertEquals("Advert", lists.getJSONArray("helpUsServeVo").getJSONObject(2).getString("title"));
    }

    @Test
    public void webPopupShowsThePageOfItsKey() throws Exception {
        FetchWebPopUpInfoService service = new FetchWebPopUpInfoService();
        // The key picks the page, whose HTML content comes back as is; an unknown key gives status
        // "0".
        JSONObject popup = json(service.fetchwebpopup(ctx, url(Tags.WebPopupWebservice), "privacy"));
        assertEquals("<p>We keep your data to run your orders.</p>", popup.getJSONArray("addWebPopupinfoVos").getJSONObject(0).getString("page_content"));
        assertEquals("0", service.fetchwebpopup(ctx, url(Tags.WebPopupWebservice), "nothing").getStatus());
    }

    @Test
    public void sellerIdOfTheCompany() throws Exception {
        FetchSellerID service = new FetchSellerID();
        // The seller_id field of the reply equals the supplier id; "9" as the last argument gives
        // status "0".
        assertEquals(Tags.SUPPLIER_ID, field(service.fetchSellerIDInformation(ctx, url(Tags.GetSellerIdWebservice), "", "1"), "seller_id"));
        assertEquals("0", service.fetchSellerIDInformation(ctx, url(Tags.GetSellerIdWebservice), "", "9").getStatus());
    }

    @Test
    public void versionCheckTellsOfAnUpdate() throws Exception {
        FetchVersionInfoService service = new FetchVersionInfoService();
        // This call uses the fixed version URL instead of url(...). App version "0.9" is told of
        // an update, and "1.0" is not.
        ServerResponseVO vo = service.fetchVersionInformation(ctx, AllURL.GET_VERSION_URL, "device", "2024-05-01", "0.9", "android",
                EMAIL, "robolectric", "15", "1080x1920");
        assertEquals("1", data(vo).getString("update_available"));
        vo = service.fetchVersionInformation(ctx, AllURL.GET_VERSION_URL, "device", "2024-05-01", "1.0", "android", "", "robolectric", "15", "1080x1920");
        assertEquals("0", data(vo).getString("update_available"));
    }
}
