/*
 * Fetches brands for a category and turns them into BrandVO objects carrying a logo and a category
 * id. fetchBrandResult builds the request from the category id and key and posts it through
 * sendRequest. It parses the reply only when data.status equals "1". A non-empty parse yields
 * status "1" with the list as data, while an empty parse yields "0" with the error_response text.
 * Another status yields "0" alone, and a null reply or any exception yields a response with no
 * status set.
 */
package com.fendano.Unknown.comman.services.webservice;

import android.content.Context;

import com.fendano.Unknown.R;
import com.fendano.Unknown.comman.services.webservice.requestutils.RequestFactory;
import com.fendano.Unknown.comman.services.webservice.requestutils.requestobjects.GetBrandInfo;
import com.fendano.Unknown.comman.utils.Utility;
import com.fendano.Unknown.comman.utils.network.HttpConnector;
import com.fendano.Unknown.vos.BrandVO;
import com.fendano.Unknown.vos.ServerResponseVO;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FetchBrandResult {
    /**
     * Keys of the reply envelope ("data" with status, msg and the details array) and of each
     * details entry.
     */
    public static final String PARAM_DATA = "data";
    public static final String PARAM_STATUS = "status";
    public static final String PARAM_MSG = "msg";
    public static final String PARAM_DETAILS = "details";
    public static final String PARAM_CATEGORY_ID = "categoryid";
    public static final String PARAM_LOGO = "logo";

    /**
     * @param mContext context used for resources
     * @return response holding the parsed brands
     */
    public ServerResponseVO fetchBrandResult(Context mContext,
                                          String mStringURL, String str_categoryID, String key) {
        ServerResponseVO mServerRespVO = new ServerResponseVO();
        try {
            JSONObject requestObject = generateRequestJson(str_categoryID, key);
            Utility.debugger("jvs fetchBrandResult mStringURL........" + mStringURL);
            // Exceptions from the request land in the catch below, which returns an empty response
            // instead of throwing.
            JSONObject responseJSON = sendRequest(mStringURL, requestObject, mContext);
            if (responseJSON != null) {
                JSONObject mJsonObject = responseJSON.getJSONObject(PARAM_DATA);
                // The status is compared as text, ignoring case.
                if (mJsonObject.getString(PARAM_STATUS).equalsIgnoreCase("1")) {
                    Utility.debugger("jvs fetchBrandResult response........" + responseJSON);

                    // A reply with status "1" but no "msg" or "details" key parses to an empty
                    // list. It is therefore reported as status "0" with the generic message.
                    ArrayList<BrandVO> mBrandVO = parseSearchData(mContext, responseJSON);
                    if (mBrandVO != null && mBrandVO.size() > 0) {
                        mServerRespVO = new ServerResponseVO();
                        mServerRespVO.setData(mBrandVO);
                        mServerRespVO.setStatus("1");
                    } else {
                        mServerRespVO = new ServerResponseVO();
                        mServerRespVO.setStatus("0");
                        mServerRespVO.setMsg(mContext.getResources()
                                .getString(R.string.error_response));
                    }

                } else {
                    mServerRespVO = new ServerResponseVO();
                    mServerRespVO.setStatus("0");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            mServerRespVO = new ServerResponseVO();

        }
        return mServerRespVO;
    }

    /**
     * To generate brand request json object
     *
     * @return jsonObject
     */
    public JSONObject generateRequestJson(String str_categoryID, String key) {
        RequestFactory mRequestObject = new RequestFactory();
        // GetBrandInfo receives the category id and key, and RequestFactory turns it into the JSON
        // body. That body is logged here and again in sendRequest.
        JSONObject requestObject = mRequestObject
                .getFinalRequestObject(new GetBrandInfo(str_categoryID, key));
        Utility.debugger("jvs brand requestObject........" + requestObject.toString());
        return requestObject;
    }

    /**
     * Parses the brands; stops at the first entry that cannot be read
     * and returns what was parsed so far.
     *
     * @param context
     * @param responseBody
     * @return ArrayList<BrandVO>
     */
    public ArrayList<BrandVO> parseSearchData(Context context,
                                              JSONObject responseBody) {
        BrandVO categoryVO = new BrandVO();
        ArrayList<BrandVO> arrayList = new ArrayList<BrandVO>();
        ServerResponseVO serveRespVO = new ServerResponseVO();
        try {
            JSONObject mJsonObject = responseBody.getJSONObject(PARAM_DATA);
            serveRespVO.setStatus(String.valueOf(mJsonObject.getInt(PARAM_STATUS)));
            serveRespVO.setMsg(mJsonObject.getString(PARAM_MSG));

            JSONArray sdk = mJsonObject.getJSONArray(PARAM_DETAILS);

            for (int i = 0; i < sdk.length(); i++) {
                // One BrandVO is made per entry, and each of the two reads below fails on its own.
                // For details [{"logo":"a.png"},{"categoryid":"7"}] the list holds two brands: the
                // first has no category id and the second has no logo.
                categoryVO = new BrandVO();
                JSONObject sdkInfo = sdk.getJSONObject(i);

                try {
                    categoryVO.setLogo_image(sdkInfo.getString(PARAM_LOGO));

                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    categoryVO.setCategoryId(sdkInfo.getString(PARAM_CATEGORY_ID));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                arrayList.add(categoryVO);
            }
            serveRespVO.setData(arrayList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return arrayList;
    }

    /**
     * Logs the body and returns HttpConnector's reply unchanged. Failures are logged by kind and
     * rethrown as is, with the IOException subclasses caught first as Java requires.
     */
    public JSONObject sendRequest(String mStringURL, JSONObject requestObject, Context mContext)
            throws IOException, JSONException {
        JSONObject resObject = null;
        try {
            Utility.debugger("jvs URL req"+requestObject.toString());
            resObject = HttpConnector.getJSONObject(mStringURL, requestObject);
        } catch (MalformedURLException e) {
            Utility.debugger("MalformedURLException");
            e.printStackTrace();
            throw e;
        } catch (SocketTimeoutException e) {
            Utility.debugger("SocketTimeoutException");
            e.printStackTrace();
            throw e;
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
        return resObject;
    }
}
