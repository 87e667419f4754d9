/*
 * Fetches the brand list for a category from a web service and turns it into BrandVO objects
 * inside a ServerResponseVO. fetchBrandResult drives the flow: generateRequestJson wraps the
 * arguments in a BrandInfoNew through RequestFactory, sendRequest posts it with HttpConnector, and
 * parseSearchData walks the "details" array of the reply. A status of "1" with the list as data
 * comes back only when the reply's data.status is "1" and at least one brand is parsed. Other
 * replies give status "0", and a null reply or an exception gives a response with no status set.
 */
package com.fendano.Unknown.comman.services.webservice;

import android.content.Context;

import com.fendano.Unknown.R;
import com.fendano.Unknown.comman.services.webservice.requestutils.RequestFactory;
import com.fendano.Unknown.comman.services.webservice.requestutils.requestobjects.BrandInfoNew;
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

public class BrandResultNew {

    /**
     * Reply keys: status, msg and details are read under the top-level "data" object, and logo,
     * id, title and categoryid are read from each element of details.
     */
    public static final String PARAM_DATA = "data";
    public static final String PARAM_STATUS = "status";
    public static final String PARAM_MSG = "msg";
    public static final String PARAM_DETAILS = "details";
    public static final String PARAM_LOGO = "logo";
    public static final String PARAM_ID = "id";
    public static final String PARAM_TITLE = "title";
    public static final String PARAM_CATEGORY_ID = "categoryid";

    /**
     * Callers must handle three outcomes: status "1", status "0", and a response with no status at
     * all when the reply is null or any step throws.
     */
    public ServerResponseVO fetchBrandResult(Context context, String webservice_url, String categoryId, String type,
                                             String deviceId, String deviceType, String deviceToken) {
        ServerResponseVO serverResponseVO = new ServerResponseVO();
        try {
            JSONObject requestObj = generateRequestJson(categoryId, type, deviceId, deviceType, deviceToken);
            Utility.debugger("jvs fetchBrandResult URL...." + webservice_url);
            JSONObject responseJSON = sendRequest(webservice_url, requestObj, context);
            Utility.debugger("jvs fetchBrandResult request...." + requestObj);
            if (responseJSON != null) {
                // If the data object or its status key is missing, this line throws and the catch
                // below returns a fresh empty response.
                if (responseJSON.getJSONObject(PARAM_DATA).getString(PARAM_STATUS).equalsIgnoreCase("1")) {
                    Utility.debugger("jvs fetchBrandResult response...." + responseJSON);
                    ArrayList<BrandVO> objectVos = parseSearchData(context, responseJSON);
                    // An empty list also comes from a failed parse. For example, a status-1 reply
                    // without a msg key makes parseSearchData stop before reading details, so this
                    // branch reports "0" with the error_response text.
                    if (objectVos != null && objectVos.size() > 0) {
                        serverResponseVO.setData(objectVos);
                        serverResponseVO.setStatus("1");
                    } else {
                        serverResponseVO.setStatus("0");
                        serverResponseVO.setMsg(context.getResources().getString(R.string.error_response));
                    }
                } else {
                    // Unlike the empty-list branch, no message is set here.
                    serverResponseVO.setStatus("0");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // on any failure an empty response is returned
            serverResponseVO = new ServerResponseVO();
        }
        return serverResponseVO;

    }

    public JSONObject generateRequestJson(String categoryId, String type, String deviceId, String deviceType, String deviceToken) {
        RequestFactory factory = new RequestFactory();
        JSONObject requestObj = factory.getFinalRequestObject(new BrandInfoNew(categoryId, type, deviceId, deviceType, deviceToken));
        return requestObj;
    }

    /**
     * Builds one BrandVO per element of data.details and returns the list, which may be empty.
     * data.status must be readable as an int and data.msg must be present, or no entries are
     * parsed.
     */
    public ArrayList<BrandVO> parseSearchData(Context context, JSONObject object) {
        ArrayList<BrandVO> values = new ArrayList<BrandVO>();
        ServerResponseVO serverResponseVO = new ServerResponseVO();
        try {
            JSONObject jsonObject = object.getJSONObject(PARAM_DATA);
            serverResponseVO.setStatus(String.valueOf(jsonObject.getInt(PARAM_STATUS)));
            serverResponseVO.setMsg(jsonObject.getString(PARAM_MSG));
            JSONArray details = jsonObject.getJSONArray(PARAM_DETAILS);
            // An element that is not a JSON object throws from getJSONObject and ends the loop at
            // that index.
            for (int i = 0; i < details.length(); i++) {
                BrandVO vo = new BrandVO();
                JSONObject jsonChild = details.getJSONObject(i);
                // Each field is read in its own try, so a missing key leaves only that field unset
                // and the entry is still added. For example, {"id":"7","title":"X"} gives a
                // BrandVO with an id and title but no logo or category id.
                try {
                    vo.setLogo_image(jsonChild.getString(PARAM_LOGO));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    vo.setId(jsonChild.getString(PARAM_ID));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    vo.setTitle(jsonChild.getString(PARAM_TITLE));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    vo.setCategoryId(jsonChild.getString(PARAM_CATEGORY_ID));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                values.add(vo);
            }
            serverResponseVO.setData(values);

        } catch (Exception e) {
            // the entries parsed so far are still returned
            e.printStackTrace();
        }
        return values;
    }

    /**
     * Logs which kind of failure occurred and rethrows it unchanged, so the caller's catch decides
     * the result. The separate catch blocks differ only in the logged label.
     */
    public JSONObject sendRequest(String webservice_url, JSONObject requestJSON, Context ctx) throws IOException, JSONException {
        JSONObject responseJSON = null;
        try {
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
