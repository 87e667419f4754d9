/*
 * Sends an edited address to a web service and reports the outcome. editSingleAddress passes its
 * fifteen address values to generateRequestJSON, which wraps them in an EditAddressInfo through
 * RequestFactory, and sendRequest posts the JSON. The reply's data.status, data.msg and the whole
 * reply are copied into a ServerResponseVO. When the status is "1", the reply's data.address_id is
 * stored as well.
 */
package com.fendano.Unknown.comman.services.webservice;

import android.content.Context;

import com.fendano.Unknown.comman.services.webservice.requestutils.RequestFactory;
import com.fendano.Unknown.comman.services.webservice.requestutils.requestobjects.EditAddressInfo;
import com.fendano.Unknown.comman.utils.Utility;
import com.fendano.Unknown.comman.utils.network.HttpConnector;
import com.fendano.Unknown.vos.ServerResponseVO;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

public class EditSingleAddressService {

    /**
     * Every value is a String, isDefault included, so swapping two arguments still compiles but
     * sends them under the wrong fields. The order here must match generateRequestJSON. No
     * exception escapes this method.
     */
    public ServerResponseVO editSingleAddress(Context ctx, String webservice_url, String email, String userId, String regionName,
                                              String city, String street, String street2, String company, String postcode, String firstName,
                                              String lastName, String telephone, String countryId, String regionId, String isDefault, String addressId) {

        ServerResponseVO serverResponseVO = new ServerResponseVO();
        try {
            JSONObject requestObject = generateRequestJSON(email, userId, regionName, city, street, street2, company, postcode, firstName, lastName, telephone, countryId, regionId, isDefault, addressId);
            Utility.debugger("jvs jvs view URL " + webservice_url);
            JSONObject responseJSON = sendRequest(webservice_url, requestObject, ctx);
            Utility.debugger("jvs responseJSON fetchSingleAddress " + responseJSON);
            // A null reply, or an exception thrown before this point, returns an empty response.
            if (responseJSON != null) {
                serverResponseVO.setStatus(responseJSON.getJSONObject("data").getString("status"));
                serverResponseVO.setMsg(responseJSON.getJSONObject("data").getString("msg"));
                serverResponseVO.setData(responseJSON);
                // address_id is read only on status "1", so a "0" reply need not carry it. If a
                // "1" reply lacks address_id, the exception is caught and the response keeps its
                // status, msg and data but has no address id.
                if (serverResponseVO.getStatus().equalsIgnoreCase("1")) {
                    serverResponseVO.setAddress_id(responseJSON.getJSONObject("data").getString("address_id"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return serverResponseVO;
    }

    /**
     * The fifteen values go to EditAddressInfo in the same order.
     */
    public JSONObject generateRequestJSON(String email, String userId, String regionName, String city, String street, String street2, String company,
                                          String postcode, String firstName, String lastName, String telephone, String countryId, String regionId, String isDefault,
                                          String addressId) {
        RequestFactory factory = new RequestFactory();
        JSONObject requestObject = factory.getFinalRequestObject(new EditAddressInfo(email, userId, regionName, city, street, street2, company, postcode, firstName,
                lastName, telephone, countryId, regionId, isDefault, addressId));
        return requestObject;
    }

    /**
     * Logs the request before posting. If the post fails, it logs which kind of failure occurred
     * and rethrows it unchanged, so editSingleAddress's catch handles it. The separate catch
     * blocks differ only in their label.
     */
    public JSONObject sendRequest(String webservice_url, JSONObject requestJSON, Context ctx) throws IOException,
            JSONException {
        JSONObject responseJSON = null;
        try {
            Utility.debugger("jvs URL req" + requestJSON.toString());
            responseJSON = HttpConnector.getJSONObject(webservice_url, requestJSON);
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
        return responseJSON;
    }
}
