/*
 * Sends a product search to a server and turns its reply into a list of product entries.
 * fetchIntelligentSearch drives the flow: generateRequestJson wraps the search fields through
 * RequestFactory, sendRequest posts that JSON with HttpConnector and returns the parsed reply, and
 * parseSearchData reads the "details" array into GetOrderData.ProductList items. The result goes
 * back in a ServerResponseVO whose status is "1" only when the server said "1" and at least one
 * item was parsed.
 */
package com.fendano.Unknown.comman.services.webservice;

import android.content.Context;

import com.fendano.Unknown.R;
import com.fendano.Unknown.comman.services.gsonvo.GetOrderData;
import com.fendano.Unknown.comman.services.webservice.requestutils.RequestFactory;
import com.fendano.Unknown.comman.services.webservice.requestutils.requestobjects.HomeIntelligentSearchInfo;
import com.fendano.Unknown.comman.utils.Utility;
import com.fendano.Unknown.comman.utils.network.HttpConnector;
import com.fendano.Unknown.vos.ServerResponseVO;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FetchIntelligentSearchResult {


    /**
     * Keys read from the reply: "status", "msg" and "details" sit inside the "data" object, and
     * the last four sit inside each "details" element.
     */
    public static final String PARAM_STATUS = "status";
    public static final String PARAM_MSG = "msg";
    public static final String PARAM_DATA = "data";
    public static final String PARAM_DETAILS = "details";
    public static final String PARAM_SKU = "sku";
    public static final String PARAM_NAME = "name";
    public static final String PARAM_PRODUCTID = "productid";
    public static final String PARAM_PRODUCT_DETAIL_TYPE = "product_detail_type";

    /**
     * Returns a VO in one of four states: status "1" with the product list as data; status "0"
     * with the error_response text when the server said "1" but no items came out; status "0" with
     * no message for any other server status; or an untouched VO when the reply is null or any
     * step throws.
     */
    public ServerResponseVO fetchIntelligentSearch(Context context, String mURL, String memberid, String sessiontoken, String businessunit, String productid, String sortingtype, String searchtype, String searchstring) {

        ServerResponseVO serverResponse = new ServerResponseVO();
        try {
            JSONObject requestObject = generateRequestJson(memberid, sessiontoken, businessunit, productid, sortingtype, searchtype, searchstring);
            Utility.debugger("jvs intelligent search mStringURL....." + mURL);
            JSONObject responseSearch = sendRequest(mURL, requestObject, context);
            if (responseSearch != null) {
                // A missing "data" or "status" throws here and ends in the catch below.
                String status = responseSearch.getJSONObject(PARAM_DATA).getString(PARAM_STATUS);
                if (status.equalsIgnoreCase("1")) {
                    Utility.debugger("jvs intelligent search response...." + responseSearch);

                    ArrayList<GetOrderData.ProductList> searchData = parseSearchData(context, responseSearch);
                    // An empty list also comes back when "msg" is missing, because parseSearchData
                    // reads it before the items, so that case reaches the error_response branch
                    // too.
                    if (searchData != null && searchData.size() > 0) {
                        serverResponse.setData(searchData);
                        serverResponse.setStatus("1");
                    } else {
                        serverResponse.setStatus("0");
                        serverResponse.setMsg(context.getResources().getString(R.string.error_response));
                    }
                } else {
                    serverResponse.setStatus("0");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // on failure an empty response is returned
            serverResponse = new ServerResponseVO();
        }
        return serverResponse;
    }

    /**
     * HomeIntelligentSearchInfo holds the seven values, and RequestFactory turns it into the
     * JSONObject that sendRequest posts.
     */
    public JSONObject generateRequestJson(String memberid, String sessiontoken, String businessunit, String productid, String sortingtype, String searchtype, String searchstring) {
        Object mObject = new HomeIntelligentSearchInfo(memberid, sessiontoken, businessunit, productid, sortingtype, searchtype, searchstring);
        JSONObject mObj = new RequestFactory().getFinalRequestObject(mObject);
        Utility.debugger("jvs intelligent search requestObject..." + mObj.toString());
        return mObj;
    }

    /**
     * Never returns null. "status" is read with getInt, so it must be a number or a numeric
     * string, and "msg" must be present; otherwise the outer catch returns the list while it is
     * still empty. With status 0 the list also stays empty.
     */
    public ArrayList<GetOrderData.ProductList> parseSearchData(Context mContext, JSONObject mObject) {

        GetOrderData.ProductList productList = new GetOrderData.ProductList();
        ArrayList<GetOrderData.ProductList> productLists = new ArrayList<GetOrderData.ProductList>();

        ServerResponseVO serverResponseVO = new ServerResponseVO();
        try {
            JSONObject mJsonObject = mObject.getJSONObject(PARAM_DATA);
            int status = mJsonObject.getInt(PARAM_STATUS);
            serverResponseVO.setStatus(String.valueOf(status));
            serverResponseVO.setMsg(mJsonObject.getString(PARAM_MSG));
            if (status == 0) {
                productList.setStatus(false);
                productList.setMsg(mJsonObject.getString(PARAM_MSG));

            } else {
                productList.setStatus(true);
                JSONArray mArray = mJsonObject.getJSONArray(PARAM_DETAILS);
                for (int i = 0; i < mArray.length(); i++) {
                    productList = new GetOrderData.ProductList();
                    // If an element is not an object, getJSONObject throws and the outer catch
                    // returns the items already added, so elements 0 and 1 survive when element 2
                    // is bad.
                    JSONObject jsonObject = mArray.getJSONObject(i);

                    // Each field is read in its own try, so a missing key leaves only that field
                    // unset and the item is still added; an element with only "sku" and "name"
                    // yields an item with no product id or detail type.
                    try {
                        productList.setSku(jsonObject.getString(PARAM_SKU));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        productList.setName(jsonObject.getString(PARAM_NAME));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        productList.setProduct_id(jsonObject.getString(PARAM_PRODUCTID));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        productList.setProduct_detail_type(jsonObject.getString(PARAM_PRODUCT_DETAIL_TYPE));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    productLists.add(productList);
                }

                serverResponseVO.setData(productLists);
            }


        } catch (Exception e) {
            e.printStackTrace();
            productList.setStatus(false);
            productList.setMsg("exception");
        }
        return productLists;

    }

    ///***************************************** sendRequest *****************************************///
    public JSONObject sendRequest(String mStringURL, JSONObject mObject, Context mContext) throws IOException, JSONException {

        // Posts mObject to mStringURL with HttpConnector.getJSONObject and returns its result;
        // mContext is not read. Each failure is logged by type and rethrown unchanged, so the
        // caller's catch decides the outcome.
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
