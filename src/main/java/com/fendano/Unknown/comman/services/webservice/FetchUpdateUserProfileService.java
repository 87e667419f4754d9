package com.fendano.Unknown.comman.services.webservice;

import android.content.Context;

import com.fendano.Unknown.comman.services.webservice.requestutils.RequestFactory;
import com.fendano.Unknown.comman.services.webservice.requestutils.requestobjects.UpdateUserProfileInfo;
import com.fendano.Unknown.comman.utils.Utility;
import com.fendano.Unknown.comman.utils.network.HttpConnector;
import com.fendano.Unknown.vos.ServerResponseVO;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class to fetch  details and send it to server.
 */
public class FetchUpdateUserProfileService {


    /**
     * Sets update user info request.
     *
     * @param context the context
     * @param mUrl    url
     * @param mStringUser_id  user_id
     * @param mStringFirstName  firstname
     * @param mStringLastName lastname
     * @param mStringAdd1 add1
     * @param mStringAdd2 add2
     * @param mStringMobileNo Mobileno
     * @param mStringCountry  country
     * @param mStringCountryId countryid
     * @param mStringState  state
     * @param mStringStateId stateid
     * @param mStringCity  city
     * @param mStringZipCode zipcode
     * @param mStringCompanyName companyname
     * @param mStringContactNo contactno
     * @param mStringPhoneCode phonecode
     * @return the server response
     */
    public ServerResponseVO fetchUpdateUserProfileInfo(Context context, String mUrl
            ,String mStringUser_id,String mStringFirstName,String mStringLastName,String mStringAdd1,String mStringAdd2,String mStringMobileNo,
                                                       String mStringCountry,String mStringCountryId,String mStringState,String mStringStateId,String mStringCity,
                                                       String mStringZipCode,String mStringCompanyName,String mStringContactNo,String mStringPhoneCode) {
        // The response object is created before the try, so one is always returned. On any failure
        // it keeps only the fields that were set before the error.
        ServerResponseVO mServerResponseVO = new ServerResponseVO();
        JSONObject responseJSON;
        try {
            // All fifteen arguments are Strings, so a swapped pair still compiles. The order must
            // match the UpdateUserProfileInfo constructor, which takes the user id first.
            JSONObject requestJSON = generateRequestJSON(mStringUser_id,mStringFirstName,mStringLastName,mStringAdd1,mStringAdd2,mStringMobileNo,
                    mStringCountry,mStringCountryId,mStringState,mStringStateId,mStringCity,mStringZipCode,mStringCompanyName,mStringContactNo,mStringPhoneCode);
            Utility.debugger("jvs update URL "+mUrl);
            Utility.debugger("jvs mStringFirstName "+mStringFirstName);
            Utility.debugger("jvs mStringLastName "+mStringLastName);
            Utility.debugger("jvs mStringAdd1 "+mStringAdd1);
            Utility.debugger("jvs mStringAdd2 "+mStringAdd2);
            Utility.debugger("jvs mStringMobileNo "+mStringMobileNo);
            Utility.debugger("jvs mStringCountry "+mStringCountry);
            Utility.debugger("jvs mStringCountryID "+mStringCountryId);
            Utility.debugger("jvs mStringState "+mStringState);
            Utility.debugger("jvs mStringStateID "+mStringStateId);
            Utility.debugger("jvs mStringCity "+mStringCity);
            Utility.debugger("jvs mStringZipCode "+mStringZipCode);
            Utility.debugger("jvs mStringCompanyName "+mStringCompanyName);
            Utility.debugger("jvs mStringContactNo "+mStringContactNo);
            Utility.debugger("jvs mStringPhoneCode "+mStringPhoneCode);


            // sendRequest rethrows network and JSON errors. They end up in the catch below and
            // never reach this method's caller.
            responseJSON = sendRequest(mUrl, requestJSON, context);
            Utility.debugger("jvs responseJSON fetchUpdateUserProfileInfo "+responseJSON);
            // A null response leaves status, msg and data unset, so callers must cope with a
            // ServerResponseVO that has no status.
            if (responseJSON != null) {
                // Status and msg sit inside the nested "data" object. getString throws
                // JSONException when either key is missing, and then setData is skipped as well.
                mServerResponseVO.setStatus(responseJSON.getJSONObject("data")
                        .getString("status"));
                mServerResponseVO.setMsg(responseJSON.getJSONObject("data")
                        .getString("msg"));
                // The whole response is stored, not only "data", so callers can read any other
                // field from it.
                mServerResponseVO.setData(responseJSON);
            }
        } catch (Exception e) {
            // Every exception stops here. The caller can only tell that something failed because
            // fields are missing from the returned object.
            e.printStackTrace();
        }

        return mServerResponseVO;

    }

    /**
     * Generate request json.
     *
     * @param mStringFirstName    firstname
     * @param mStringLastName     lastname
     * @param mStringAdd1     add1
     * @param mStringAdd2 add2
     * @param mStringMobileNo Mobileno
     * @param mStringCountry  country
     * @param mStringCountryId countryid
     * @param mStringState  state
     * @param mStringStateId stateid
     * @param mStringCity  city
     * @param mStringZipCode zipcode
     * @param mStringCompanyName companyname
     * @param mStringContactNo contactno
     * @param mStringPhoneCode phonecode
     * @param mStringUser_id  user_id
     * @return the json object
     */
    public JSONObject generateRequestJSON(String mStringUser_id,String mStringFirstName,String mStringLastName,String mStringAdd1,String mStringAdd2,String mStringMobileNo,
                                          String mStringCountry,String mStringCountryId,String mStringState,String mStringStateId,String mStringCity,String mStringZipCode,
                                          String mStringCompanyName,String mStringContactNo,String mStringPhoneCode) {


        RequestFactory requestFactory = new RequestFactory();
        // RequestFactory turns the request object into the JSON body that is sent, so field names
        // and layout are decided there, not here.
        return requestFactory.getFinalRequestObject(new UpdateUserProfileInfo(mStringUser_id,mStringFirstName,mStringLastName,mStringAdd1,mStringAdd2,mStringMobileNo,
                mStringCountry,mStringCountryId,mStringState,mStringStateId,mStringCity,mStringZipCode,mStringCompanyName,mStringContactNo,mStringPhoneCode));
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
            // Whatever HttpConnector returns, including null, is passed straight back to the
            // caller.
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
