/*
 * Requests the full country list with a body from GetCountryInfo, which takes no arguments, and
 * wraps the reply in a ServerResponseVO. Unlike the sibling services, fetchCountryInfo prints and
 * rethrows every exception instead of swallowing it, so callers must catch it, as FetchCountryData
 * does. The PARAM_ constants name the keys that caller reads from each entry of the reply's detail
 * array.
 */
package com.fendano.Unknown.comman.services.webservice;

import android.content.Context;

import com.fendano.Unknown.comman.services.webservice.requestutils.RequestFactory;
import com.fendano.Unknown.comman.services.webservice.requestutils.requestobjects.GetCountryInfo;
import com.fendano.Unknown.comman.utils.Utility;
import com.fendano.Unknown.comman.utils.network.HttpConnector;
import com.fendano.Unknown.vos.ServerResponseVO;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class FetchCountryService {

public ServerResponseVO fetchCountryInfo(Context context, String url) throws IOException, JSONException
  {
    ServerResponseVO response = new ServerResponseVO();
	try{

	  JSONObject request = generateRequestJSON();

	  Utility.debugger("jvs fetchCountryInfo URL...."+url);

	  JSONObject responseJSON = sendRequest(url, request,context);

	  Utility.debugger("jvs fetchCountryInfo responseJSON...."+responseJSON);

	  if (responseJSON != null)
	  {
		  response.setStatus(responseJSON.getJSONObject("data").getString("status"));
	    response.setMsg(responseJSON.getJSONObject("data").getString("msg"));
	    // The full reply, not just its data part, is kept as data; FetchCountryData parses it
	    // again from this object.
	    response.setData(responseJSON);
	  }

	} catch (Exception e){
		e.printStackTrace();
		// Rethrowing is allowed despite the broad catch because Java's precise rethrow limits e to
		// IOException, JSONException or unchecked types.
		throw e;
	}

    return response;
  }

public JSONObject generateRequestJSON() {

    RequestFactory requestFactory = new RequestFactory();
    JSONObject finalReqObject = requestFactory.getFinalRequestObject(new GetCountryInfo());

    return finalReqObject;
}

  /**
   * Logs a label per failure type and rethrows the same exception; the subclass catches come
   * before IOException, as the compiler requires.
   */
  public JSONObject sendRequest(String url, JSONObject request, Context context)
      throws IOException, JSONException
  {
    ArrayList postParameter = new ArrayList(0);
    try {
      Utility.debugger("jvs URL req"+request.toString());
      JSONObject responseJSON = HttpConnector.getJSONObject(url, request);
      return responseJSON;
    } catch (MalformedURLException ex) {
      Utility.debugger("MalformedURLException");
      ex.printStackTrace();
      throw ex;
    } catch (SocketTimeoutException ex) {
      Utility.debugger("SocketTimeoutException");
      ex.printStackTrace();
      throw ex;
    } catch (IOException ex) {
      Utility.debugger("IOException");
      ex.printStackTrace();
      throw ex;
    } catch (JSONException ex) {
      Utility.debugger("JSONException");
      ex.printStackTrace();
      throw ex;
    } catch (Exception ex) {
      Utility.debugger("Exception");
      ex.printStackTrace();
      throw ex;
    }
  }

  /**
   * Key of the array under data that holds one object per country.
   */
  public static final String PARAM_DETAILS = "detail";
  public static final String PARAM_COUNTRY_ID = "country_id";
  public static final String PARAM_ISO2_CODE = "iso2_code";
  public static final String PARAM_ISO3_CODE = "iso3_code";
  public static final String PARAM_NAME = "name";

}
