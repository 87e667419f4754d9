/*
 * Loads the list of about pages from the server and converts it into AboutPageVO entries inside a
 * ServerResponseVO. getAboutPageData builds the argument-free AboutPagesInfo payload, sends it
 * with sendRequest and passes the reply to parseAllPageData. parseAllPageData reads data.status
 * and data.msg. For a non-zero status it also builds one entry per element of data.pages, using
 * the PARAM_ constants as the JSON keys.
 */
package com.fendano.Unknown.comman.services.webservice;

import android.content.Context;

import com.fendano.Unknown.comman.services.webservice.requestutils.RequestFactory;
import com.fendano.Unknown.comman.services.webservice.requestutils.requestobjects.AboutPagesInfo;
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

public class GetAboutPageService {
    public static final String PARAM_PAGE_NAME = "page_name";

    public static final String PARAM_PAGE_CONTENT = "page_content";

    public static final String PARAM_EXTERNAL_URL = "external_url";

    /**
     * Key of the array under data that holds the page objects.
     */
    public static final String PARAM_PAGES = "pages";

    /**
     * AboutPagesInfo takes no arguments, so the request carries only what RequestFactory adds.
     */
    public JSONObject generateRequestJson() {
        RequestFactory factory = new RequestFactory();
        return factory.getFinalRequestObject(new AboutPagesInfo());
    }

    /**
     * Because of the return inside finally, this method never throws. A failure in building or
     * sending yields a fresh empty VO, and parse problems are handled inside parseAllPageData.
     */
    public ServerResponseVO getAboutPageData(Context context, String url) {

        JSONObject requestObject = null;
        JSONObject responseObject = null;
        ServerResponseVO vo = null;

        try {
            requestObject = generateRequestJson();
            Utility.debugger("jvs getAllStoreAddress url....." + url);
            Utility.debugger("jvs getAllStoreAddress requestJSON....." + requestObject);
            // A null response is passed on as is, and parseAllPageData then returns a VO with no
            // fields set.
            responseObject = sendRequest(url, requestObject, context);
            Utility.debugger("jvs getAllStoreAddress responseJSON....." + responseObject);
            vo = parseAllPageData(context, responseObject);

        } catch (Exception e) {
            vo = new ServerResponseVO();
            e.printStackTrace();

        }
        finally {
            return vo;
        }
    }

    /**
     * Status is read as an int and stored in string form, so a status of 1 becomes "1". A status
     * of 0 leaves data unset, so callers see only status and msg. Any other value, including a
     * negative one, takes the page-reading path.
     */
    public ServerResponseVO parseAllPageData(Context context,JSONObject responseObject) {
        AboutPageVO subVO = null;
        ArrayList<AboutPageVO> allAboutPageVO = new ArrayList<AboutPageVO>();
        ServerResponseVO vo = new ServerResponseVO();
        try {
            JSONObject data = responseObject.getJSONObject("data");
            int status = data.getInt("status");
            vo.setStatus(String.valueOf(status));
            vo.setMsg(data.getString("msg"));
            if(status == 0){
                subVO = new AboutPageVO();
                subVO.setStatus(false);
                subVO.setMsg(data.getString("msg"));
            }
            else{
                subVO = new AboutPageVO();
                subVO.setStatus(true);

                // If pages is missing, this throws to the outer catch, which leaves status and msg
                // set but no data. For example, a pages array of two objects where the second
                // lacks external_url gives a list of two entries, and the second has no external
                // URL.
                JSONArray allAboutPages = data.getJSONArray(PARAM_PAGES);
                for(int i = 0; i < allAboutPages.length(); i++){
                    subVO = new AboutPageVO();
                    JSONObject subObject = allAboutPages.getJSONObject(i);

                    // Each field is read in its own try, so one missing key leaves only that field
                    // unset and the page is still added.
                    try{
                        subVO.setPage_content(subObject.getString(PARAM_PAGE_CONTENT));
                    }
                    catch (Exception e){
                        e.printStackTrace();
                    }

                    try{
                        subVO.setPage_name(subObject.getString(PARAM_PAGE_NAME));
                    }
                    catch (Exception e){
                        e.printStackTrace();
                    }

                    try{
                        subVO.setExternal_url(subObject.getString(PARAM_EXTERNAL_URL));
                    }
                    catch (Exception e){
                        e.printStackTrace();
                    }
                    allAboutPageVO.add(subVO);
                }
                // The list is attached only after every page has been handled. An empty pages
                // array gives an empty list rather than null.
                vo.setData(allAboutPageVO);
            }
        } catch (Exception e) {
            e.printStackTrace();
            subVO = new AboutPageVO();
            subVO.setStatus(false);
            subVO.setMsg("exception");
        }
        finally {
            return vo;
        }

    }

    /**
     * Logs the request, then delegates to HttpConnector. Each catch logs the exception type and
     * rethrows it, and the context argument is unused.
     */
    public JSONObject sendRequest(String url, JSONObject requestJSONObject, Context context) throws IOException, JSONException {
        JSONObject serverResponse = null;
        try {
            Utility.debugger("jvs URL req" + requestJSONObject.toString());
            serverResponse = HttpConnector.getJSONObject(url, requestJSONObject);//Process Request to server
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
        return serverResponse;
    }

}
