/*
 * Saves one postal address for a user at a URL given by the caller and returns the server's answer
 * as a ServerResponseVO, including the new address id on success. addSingleAddress forwards its
 * fourteen address strings to generateRequestJSON, which places them in an AddAddressInfo and runs
 * it through RequestFactory.getFinalRequestObject. sendRequest then posts that with
 * HttpConnector.getJSONObject, logging and rethrowing any failure. addSingleAddress catches all
 * exceptions, so the caller receives a ServerResponseVO whose fields are set only as far as
 * parsing got.
 */
package com.fendano.Unknown.comman.services.webservice;

import android.content.Context;

import com.fendano.Unknown.comman.services.webservice.requestutils.RequestFactory;
import com.fendano.Unknown.comman.services.webservice.requestutils.requestobjects.AddAddressInfo;
import com.fendano.Unknown.comman.utils.Utility;
import com.fendano.Unknown.comman.utils.network.HttpConnector;
import com.fendano.Unknown.vos.ServerResponseVO;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

public class AddSingleAddressService {

    /**
     * isDefault is a String, not a boolean, and is sent as given. The fourteen fields keep the
     * same order through generateRequestJSON to the AddAddressInfo constructor, which takes them
     * by position.
     */
    public ServerResponseVO addSingleAddress(Context context, String url, String email, String userId, String
            regionName, String city, String street, String street2, String company, String postcode,
                                             String firstName, String lastName, String telephone, String countryId, String regionId
            , String isDefault) {
        ServerResponseVO serverResponseVO = new ServerResponseVO();
        try {
            JSONObject request = generateRequestJSON(email, userId, regionName, city, street, street2, company,
                    postcode, firstName, lastName, telephone, countryId, regionId, isDefault);
            Utility.debugger("jvs addSingleAddress URL....." + url);
            Utility.debugger("jvs addSingleAddress requestJSON...." + request);
            JSONObject responseJSON = sendRequest(url, request, context);
            Utility.debugger("jvs addSingleAddress responseJSON...." + responseJSON);
            if (responseJSON != null) {

                serverResponseVO.setStatus(responseJSON.getJSONObject("data").getString("status"));
                serverResponseVO.setMsg(responseJSON.getJSONObject("data").getString("msg"));
                serverResponseVO.setData(responseJSON);

                // address_id is read only when status equals "1", compared case-insensitively. For
                // example, status "1" with no address_id throws a JSONException into the catch,
                // leaving status, msg and data set but address_id unset; status "0" never looks
                // for address_id.
                if (serverResponseVO.getStatus().equalsIgnoreCase("1")) {
                    serverResponseVO.setAddress_id(responseJSON.getJSONObject("data").getString("address_id"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
        return serverResponseVO;
    }


    public JSONObject generateRequestJSON(String email, String userId, String
            regionName, String city, String street, String street2, String company, String postcode,
                                          String firstName, String lastName, String telephone, String countryId, String
                                                  regionId, String isDefault) {
        RequestFactory requestFactory = new RequestFactory();
        JSONObject requestObject = requestFactory.getFinalRequestObject(new AddAddressInfo(email, userId,
                regionName, city, street, street2, company, postcode, firstName, lastName, telephone, countryId, regionId,
                isDefault));
        return requestObject;
    }

    public JSONObject sendRequest(String url, JSONObject requestData, Context applicationContext) throws
            IOException, JSONException {

        try {
            // requestData.toString() runs before the post, so the body is logged even when the
            // network call then fails.
            Utility.debugger("jvs URL req" + requestData.toString());
            JSONObject json = HttpConnector.getJSONObject(url, requestData);
            return json;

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
    }
}
