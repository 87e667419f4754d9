/*
 * Fetches the about-page settings and page list from the server and copies them into a
 * ServerResponseVO. fetchAdminDynamicData builds a GetSocialURLInfo request through
 * generateRequestJson and posts it with sendRequest. It then reads four values from the reply's
 * "data" object, and each entry of its "pages" array, into an AboutPageVO. Failures are swallowed,
 * so callers get a VO holding whatever was filled before the error.
 */
package com.fendano.Unknown.comman.services.webservice;

import android.content.Context;

import com.fendano.Unknown.comman.services.webservice.requestutils.RequestFactory;
import com.fendano.Unknown.comman.services.webservice.requestutils.requestobjects.GetSocialURLInfo;
import com.fendano.Unknown.comman.utils.AllURL;
import com.fendano.Unknown.comman.utils.Tags;
import com.fendano.Unknown.comman.utils.Utility;
import com.fendano.Unknown.comman.utils.network.HttpConnector;
import com.fendano.Unknown.vos.AboutPageVO;
import com.fendano.Unknown.vos.ServerResponseVO;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FetchLeftAboutPageService {

    public static final String PARAM_DATA = "data";
    public static final String PARAM_STATUS = "status";
    public static final String PARAM_ABOUT_PAGES = "about_page";
    public static final String PARAM_BRAND_AVAILABLE = "is_brand_available";
    public static final String PARAM_MANUFACTURE_AVAILABLE = "is_manufacture_available";
    public static final String PARAM_PAGES = "pages";
    public static final String PARAM_PAGE_CONTENT = "page_content";
    public static final String PARAM_PAGE_NAME = "page_name";
    public static final String PARAM_EXTERNAL_URL = "external_url";

    /**
     * The post goes to AllURL.NEW_CRM1_URL plus Tags.SocialURLWebservice; mStringURL is only
     * written to the debug log, and mContext is not read.
     */
    public ServerResponseVO fetchAdminDynamicData(Context mContext, String mStringURL) {

        ServerResponseVO serverResponse = new ServerResponseVO();
        try {

            JSONObject mObject = generateRequestJson();
            Utility.debugger("jvs home Dynamicategory url...." + mStringURL);
            Utility.debugger("jvs home Dynamicategory request...." + mObject);

            JSONObject mObject2 = sendRequest(AllURL.NEW_CRM1_URL + Tags.SocialURLWebservice, mObject);

            // A null reply throws here, so the VO comes back with nothing set.
            Utility.debugger("jvs home Dynamicategory response...." + mObject2.toString());

            // All four values are read before any setter runs, so if, for example,
            // "is_brand_available" is missing, none of status, about_page or the two flags is set.
            String status = mObject2.getJSONObject(PARAM_DATA).getString(PARAM_STATUS);
            String about_page = mObject2.getJSONObject(PARAM_DATA).getString(PARAM_ABOUT_PAGES);
            String brand_available = mObject2.getJSONObject(PARAM_DATA).getString(PARAM_BRAND_AVAILABLE);
            String manufacture_available = mObject2.getJSONObject(PARAM_DATA).getString(PARAM_MANUFACTURE_AVAILABLE);


            serverResponse.setStatus(status);
            serverResponse.setAbout_page(about_page);
            serverResponse.setBrandavailable(brand_available);
            serverResponse.setManufactureavailable(manufacture_available);


            AboutPageVO mAboutPageVO = new AboutPageVO();
            ArrayList<AboutPageVO> mAboutPageArraylist = new ArrayList<AboutPageVO>();
            // A missing "pages" array throws after the four values are already stored, leaving
            // only data unset.
            JSONArray mJsonPages = mObject2.getJSONObject(PARAM_DATA).getJSONArray(PARAM_PAGES);


            for (int i = 0; i < mJsonPages.length(); i++) {

                mAboutPageVO = new AboutPageVO();
                // A non-object entry throws to the outer catch, and data stays unset even for
                // earlier pages, since the list is attached only after the loop.
                JSONObject jsonObject = mJsonPages.getJSONObject(i);

                // Each page field is read in its own try, so a page lacking "external_url" is
                // still added with only that field empty.
                try {
                    mAboutPageVO.setPage_content(jsonObject.getString(PARAM_PAGE_CONTENT));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    mAboutPageVO.setPage_name(jsonObject.getString(PARAM_PAGE_NAME));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    mAboutPageVO.setExternal_url(jsonObject.getString(PARAM_EXTERNAL_URL));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                mAboutPageArraylist.add(mAboutPageVO);
            }

            serverResponse.setData(mAboutPageArraylist);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return serverResponse;
    }


    /**
     * GetSocialURLInfo takes no arguments, so every call sends the same request body.
     */
    public JSONObject generateRequestJson() {
        Object mObject = new GetSocialURLInfo();
        JSONObject mObj = new RequestFactory().getFinalRequestObject(mObject);
        return mObj;
    }

    ///***************************************** sendRequest *****************************************///
    public JSONObject sendRequest(String mStringURL, JSONObject mObject) throws IOException, JSONException {

        // Posts with HttpConnector.getJSONObject and rethrows each failure unchanged after logging
        // its type. SocketTimeoutException and MalformedURLException must stay above IOException
        // because they are its subclasses.
        JSONObject mainObject = null;
        try {
            mainObject = HttpConnector.getJSONObject(mStringURL, mObject);

        } catch (MalformedURLException e) {
            Utility.debugger("MalformedURLException");
            e.printStackTrace();
            throw e;
        } catch (SocketTimeoutException se) {
            Utility.debugger("SocketTimeoutException");
            se.printStackTrace();
            throw se;
        } catch (IOException e) {
            Utility.debugger("IOException");
            e.printStackTrace();
            throw e;
        } catch (JSONException e) {
            Utility.debugger("JSONException");
            e.printStackTrace();
            throw e;
        } catch (Exception e) {
            Utility.debugger("Exception");
            e.printStackTrace();
            throw e;
        }
        return mainObject;

    }

}
