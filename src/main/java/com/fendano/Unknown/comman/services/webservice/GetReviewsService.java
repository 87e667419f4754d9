/*
 * Fetches the reviews of one product from a web service and turns the JSON reply into a
 * ServerResponseVO holding GetReviewVO items. getRatingProduct drives the flow:
 * generateRequestJson builds the body through RequestFactory, sendRequest sends it with
 * HttpConnector, and parseGetProductReviewList reads the reply. The class keeps no state between
 * calls. Its string constants are JSON keys, but only data, reviews and the five review fields are
 * read here.
 */
package com.fendano.Unknown.comman.services.webservice;

import android.content.Context;

import com.fendano.Unknown.comman.services.webservice.requestutils.RequestFactory;
import com.fendano.Unknown.comman.services.webservice.requestutils.requestobjects.GetReviewInfo;
import com.fendano.Unknown.comman.utils.Utility;
import com.fendano.Unknown.comman.utils.network.HttpConnector;
import com.fendano.Unknown.vos.GetReviewVO;
import com.fendano.Unknown.vos.ServerResponseVO;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetReviewsService {


    /**
     * Keys of the reply: data wraps everything, reviews holds the list, and the PARAM_REVIEWS_*
     * keys name the fields of each review entry.
     */
    public static final String PARAM_REVIEWS = "reviews";
    public static final String PARAM_PACK_ID = "purchasetypeid";
    public static final String PARAM_DATA = "data";

    public static final String PARAM_REVIEWS_NAME = "name";
    public static final String PARAM_REVIEWS_RATING = "rating";
    public static final String PARAM_REVIEWS_TITLE = "review_title";
    public static final String PARAM_REVIEWS_DESCRIPTION = "review_description";
    public static final String PARAM_REVIEWS_DATE = "created_at";

    /**
     * Product-level keys are declared alongside; PARAM_NAME and PARAM_REVIEWS_NAME share the value
     * name, so either one reads the same field.
     */
    public static final String PARAM_TYPE_ID = "typeid";
    public static final String PARAM_CATEGORY_ID = "category_id";
    public static final String PARAM_PRODUCT_ID = "productid";
    public static final String PARAM_PRODUCT_NAME = "product_name";
    public static final String PARAM_IMAGE = "image";
    public static final String PARAM_DETAILS = "details";
    public static final String PARAM_NAME = "name";
    public static final String PARAM_AVERAGE_RATING = "average_rating";
    public static final String PARAM_TOTAL_REVIEWS = "total_reviews";
    public static final String PARAM_TITLE = "title";
    public static final String PARAM_MAXIMUM_QTY = "maximum_quantity";
    public static final String PARAM_MINIMUM_QTY = "minimum_quantity";
    public static final String PARAM_PRICE = "price";
    public static final String PARAM_SRP = "srp";
    public static final String PARAM_UPC = "upc";
    public static final String PARAM_PACK_PRICE = "pack_price";
    public static final String PARAM_PACK_TYPE = "type";
    public static final String PARAM_PACK_QTY = "pack_qty";
    public static final String PARAM_DISCOUNT = "discount";
    public static final String PARAM_INDEX = "index";
    public static final String PARAM_TOTAL_COOUNT = "total_count";
    public static final String PARAM_SKU = "sku";
    public static final String PARAM_CATEGORY_NAME = "category_name";
    public static final String PARAM_STOCK_STATUS = "stock_status";
    public static final String PARAM_PRODUCT_IMAGES = "product_image";
    public static final String PARAM_ITEM_LIST = "item_list";
    public static final String PARAM_CURRENCY = "currency";
    public static final String PARAM_OFFER = "offer";
    public static final String PARAM_PACKAGE_DETAILS = "package_details";
    public static final String PARAM_OTHER_ITEMS = "other_items";
    public static final String PARAM_RELATED_ITEMS = "related_items";
    public static final String PARAM_PRODUCT_SMALL_IMAGE = "smallimageurl";
    public static final String PARAM_PRODUCT_DESCRIPTION = "shortdescription";
    public static final String PARAM_PRODUCT_DETAILS = "product_details";


    /**
     * Never throws: any failure while building, sending or parsing is logged and replaced by a new
     * ServerResponseVO, so callers get an object with nothing set by this class rather than an
     * exception.
     */
    public ServerResponseVO getRatingProduct(Context context, String url,
            String productId) {
        ServerResponseVO obj_ServerResponseVO = new ServerResponseVO();
        JSONObject request = null;
        JSONObject response = null;
        try {
            Utility.debugger("jvs getRating url ....." + url);
            // generate json header

            request = generateRequestJson(productId);
            Utility.debugger("jvs getRating request ....."
                    + request.toString());

            // make request
            response = sendRequest(url, request, context);
            obj_ServerResponseVO = parseGetProductReviewList(context,response);
            Utility.debugger("jvs getRating response....."
                    + response.toString());
        } catch (Exception e) {
            e.printStackTrace();
            obj_ServerResponseVO = new ServerResponseVO();
        }
        return obj_ServerResponseVO;
    }

    /**
     * Wraps productId in GetReviewInfo and lets RequestFactory produce the final request object;
     * productId is passed on unchecked.
     */
    public JSONObject generateRequestJson(String productId) {

        RequestFactory obj_RequestFactory = new RequestFactory();
        return obj_RequestFactory.getFinalRequestObject(new GetReviewInfo(
                productId));

    }

    /**
     * Delegates to HttpConnector.getJSONObject and only logs the kind of exception before
     * rethrowing the same object. MalformedURLException and SocketTimeoutException must stay above
     * IOException, since both are subclasses of it and a catch placed after it would not compile.
     * The last catch of Exception relies on precise rethrow, which lets the throws clause stay at
     * IOException and JSONException.
     */
    public JSONObject sendRequest(String url, JSONObject request,
            Context context) throws IOException, JSONException {
        try {
            return HttpConnector.getJSONObject(url,request);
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

    /**
     * Reads data.status: 0 means failure and only msg is copied, while any other value means
     * success and data.reviews is turned into a list. Errors never escape. The outer catch returns
     * whatever was filled in so far, so a reply with status 1 but no reviews key yields status "1"
     * and no data.
     */
    public ServerResponseVO parseGetProductReviewList(Context context,
            JSONObject result) {
        ServerResponseVO obj = new ServerResponseVO();
        // Starts empty, so a success reply with an empty reviews array still sets data to an empty
        // list.
        ArrayList<GetReviewVO> reviews = new ArrayList<GetReviewVO>(0);
        JSONArray tagArray = null;
        try {
            JSONObject jObj = result.getJSONObject(PARAM_DATA);
            // Parse Success flag
            int status = jObj.getInt("status");
            obj.setStatus(String.valueOf(status));
            if (status == 0) {
                obj.setMsg(jObj.getString("msg"));
            } else {
                tagArray = jObj.getJSONArray(PARAM_REVIEWS);
                for (int i = 0; i < tagArray.length(); i++) {
                    // An element that is not a JSON object fails here and is skipped, and the rest
                    // of the array is still read.
                    try {
                        JSONObject jObjItem = tagArray.getJSONObject(i);
                        GetReviewVO obj_temp = new GetReviewVO();
                        // Each field has its own try, so a missing key leaves only that field
                        // unset. For example {"name":"A","rating":"4"} becomes one review with
                        // name and rating set, and title, description and date left untouched.
                        try{
                            obj_temp.setName(jObjItem.getString(PARAM_REVIEWS_NAME));
                        }catch (Exception e) {}
                        try{
                            obj_temp.setRating(jObjItem.getString(PARAM_REVIEWS_RATING));
                        }catch (Exception e) {}
                        try{
                            obj_temp.setReview_title(jObjItem.getString(PARAM_REVIEWS_TITLE));
                        }catch (Exception e) {}
                        try{
                            obj_temp.setReview_description(jObjItem.getString(PARAM_REVIEWS_DESCRIPTION));
                        }catch (Exception e) {}
                        try{
                            obj_temp.setCreated_at(jObjItem.getString(PARAM_REVIEWS_DATE));
                        }catch (Exception e) {}

                        reviews.add(obj_temp);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Set only on the success branch; on status 0 the data of ServerResponseVO is left
                // as it was.
                obj.setData(reviews);

            }
            return obj;
        } catch (Exception e) {
            e.printStackTrace();
            return obj;
        }
    }
}
