package com.fendano.Unknown.comman.services.webservice;

import android.content.Context;

import com.fendano.Unknown.comman.services.webservice.requestutils.RequestFactory;
import com.fendano.Unknown.comman.services.webservice.requestutils.requestobjects.GetUserZipcode;
import com.fendano.Unknown.comman.utils.Utility;
import com.fendano.Unknown.comman.utils.network.HttpConnector;
import com.fendano.Unknown.vos.ServerResponseVO;
import com.fendano.Unknown.vos.ZipCodeVO;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class to fetch zipcode details and send it to server.
 */
public class FetchUserZipcodeService {


    /**
     * Sets zipcode request.
     *
     * @param context the context
     * @param mUrl    url
     * @param mStringZipCode  zipcode
     * @return the server response
     */
    public ServerResponseVO UesrLoginOtp(Context context, String mUrl, String mStringZipCode) {
        // Created before the try so a response object is always returned.
        ServerResponseVO mServerResponseVO = new ServerResponseVO();
        JSONObject responseJSON;
        try {
            JSONObject requestJSON =generateRequestJSON(mStringZipCode);
            Utility.debugger("jvs login zip code url...."+mUrl);
            Utility.debugger("jvs login zipcode request...."+requestJSON);
            responseJSON = sendRequest(mUrl, requestJSON, context);
            Utility.debugger("jvs login zipcode response...."+responseJSON);
            if (responseJSON != null) {
                // "status" and "msg" are read at the top level of the response, not from a nested
                // "data" object.
                mServerResponseVO.setStatus(responseJSON
                        .getString("status"));
                mServerResponseVO.setMsg(responseJSON
                        .getString("msg"));
                // "details" is read only when status is "1", and its "city", "state" and "country"
                // are then all required. For any other status, data stays unset.
                if(mServerResponseVO.getStatus().equalsIgnoreCase("1")){
                    JSONObject detailsJSON = responseJSON.getJSONObject("details");
                    ZipCodeVO zipCodeVO=new ZipCodeVO();
                    zipCodeVO.setCity(detailsJSON.getString("city"));
                    zipCodeVO.setState(detailsJSON.getString("state"));
                    zipCodeVO.setCountry(detailsJSON.getString("country"));
                    // Data holds a ZipCodeVO here rather than the raw JSON the other services
                    // store, so callers must read it as that type.
                    mServerResponseVO.setData(zipCodeVO);
                }
            }
        } catch (Exception e) {
            // All failures stop here. A missing "details" key leaves status and msg set but data
            // unset.
            e.printStackTrace();
        }

        return mServerResponseVO;

    }

    /**
     * Generate request json.
     *
     * @param mStringZipCode  zipcode
     * @return the json object
     */
    public JSONObject generateRequestJSON(String mStringZipCode) {
        RequestFactory requestFactory = new RequestFactory();
        return requestFactory.getFinalRequestObject(new GetUserZipcode(mStringZipCode));
    }

    /**
     * Sends the request json to the given url.
     *
     * @param requestJSON the request json
     * @param context     the context
     * @return the response json
     * @throws SocketTimeoutException the socket time out exception
     * @throws MalformedURLException  the malformed url exception
     * @throws IOException            IoException
     * @throws JSONException          JSONException
     */
    public JSONObject sendRequest(String BASE_URL, JSONObject requestJSON, Context context) throws IOException, JSONException {


        try {

            Utility.debugger("jvs URL req" + requestJSON.toString());
            // A null result passes to the caller's null check, which then leaves every field
            // unset.
            return HttpConnector.getJSONObject(BASE_URL,requestJSON);
        } catch (final MalformedURLException e) {
            Utility.debugger("MalformedURLException");
            e.printStackTrace();
            throw e;
        } catch (final SocketTimeoutException e) {
            Utility.debugger("SocketTimeoutException");
            e.printStackTrace();

            throw e;
        } catch (final IOException e) {
            Utility.debugger("IOException");
            e.printStackTrace();
            throw e;
        } catch (final JSONException e) {
            Utility.debugger("JSONException");
            e.printStackTrace();
            throw e;
        } catch (final Exception e) {
            Utility.debugger("Exception");
            e.printStackTrace();

            throw e;
        }
    }
}
