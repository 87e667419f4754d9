/*
 * Runs on the IntentService worker thread to refresh the local cart from the server for the stored
 * user. It reads the login through PostParseGet and fetches the cart with GetAllCartService. It
 * then deletes that user's cart rows for Tags.SUPPLIER_ID, writes the fetched items back and
 * broadcasts the cart_count action so listeners can recount.
 */
package com.fendano.Unknown.comman.services.webservice;

import android.app.IntentService;
import android.content.Intent;

import com.fendano.Unknown.R;
import com.fendano.Unknown.comman.db.helpers.DBService;
import com.fendano.Unknown.comman.services.gsonvo.GetLoginData;
import com.fendano.Unknown.comman.utils.AllURL;
import com.fendano.Unknown.comman.utils.Tags;
import com.fendano.Unknown.vos.ProductDetailVO;
import com.fendano.Unknown.vos.ServerResponseVO;

import java.util.ArrayList;

public class FetchCartDataIntentService extends IntentService {

    ServerResponseVO cartResponse;

    ArrayList<ProductDetailVO> cartItems;

    PostParseGet postParser;
    GetLoginData loginData;

    public FetchCartDataIntentService() {
        super(FetchCartDataIntentService.class.getName());
    }


    @Override
    public void onCreate() {
        super.onCreate();
        loginData = new GetLoginData();
        // Built in onCreate because it takes the service as a Context, which is not usable from
        // the constructor.
        postParser = new PostParseGet(FetchCartDataIntentService.this);

        cartItems = new ArrayList<>();
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        loginData = postParser.getUserDataObj(FetchCartDataIntentService.this);

        GetAllCartService cartfetch = new GetAllCartService();
        try {
            // With no stored user, nothing is fetched, deleted or broadcast.
            if (loginData != null && loginData.getData() != null && loginData.getData().getUser() != null) {
                cartResponse = cartfetch.getAllCart(FetchCartDataIntentService.this, AllURL.NEW_CRM1_URL + Tags.GetAllCartWebservice, loginData.getData().getUser().getQes_app_user_id(), loginData.getData().getUser().getApp_user_email());
                // An empty store cart comes without a list: it is an empty list.
                cartItems = cartResponse.getData() != null ? (ArrayList<ProductDetailVO>) cartResponse.getData() : new ArrayList<ProductDetailVO>();

                // The delete runs before the add so items dropped on the server also vanish
                // locally. Any exception on the way skips the broadcast, so listeners keep the old
                // count.
                DBService dbservice = new DBService();
                dbservice.deleteAllCartItem(FetchCartDataIntentService.this, loginData.getData().getUser().getQes_app_user_id(), Tags.SUPPLIER_ID);
                dbservice.addOrUpdateMultipleItemToCart(FetchCartDataIntentService.this, cartItems);

                // Broadcast so the cart count gets updated
                Intent localBroadCast = new Intent();
                localBroadCast.setAction(getString(R.string.cart_count));
                sendBroadcast(localBroadCast);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
