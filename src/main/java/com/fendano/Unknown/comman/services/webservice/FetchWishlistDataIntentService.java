/*
 * Downloads the signed-in user's wishlist in the background and stores it in the local database.
 * onCreate sets up the login data holder and PostParseGet. For each intent, onHandleIntent reads
 * the saved user, calls GetAllWishlistService and hands a non-empty item list to DBService.
 */
package com.fendano.Unknown.comman.services.webservice;

import android.app.IntentService;
import android.content.Intent;

import com.fendano.Unknown.comman.db.helpers.DBService;
import com.fendano.Unknown.comman.services.gsonvo.GetLoginData;
import com.fendano.Unknown.comman.services.gsonvo.GetOrderData;
import com.fendano.Unknown.comman.utils.AllURL;
import com.fendano.Unknown.comman.utils.Tags;
import com.fendano.Unknown.vos.ServerResponseVO;

import java.util.ArrayList;

public class FetchWishlistDataIntentService extends IntentService {

    GetLoginData loginData;
    PostParseGet postParseGet;
    ServerResponseVO wishlistResponse;
    ArrayList<GetOrderData.ProductList> wishlistItems;

    public FetchWishlistDataIntentService() {
        super(FetchWishlistDataIntentService.class.getName());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        loginData = new GetLoginData();
        postParseGet = new PostParseGet(this);
        wishlistItems = new ArrayList<>();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // The user is reloaded on every intent, so a login change between intents is picked up. If
        // the stored login data lacks a user, the chained getters below throw and the catch ends
        // the work silently.
        loginData = postParseGet.getUserDataObj(FetchWishlistDataIntentService.this);
        GetAllWishlistService service = new GetAllWishlistService();
        try {
            wishlistResponse = service.getAllWishlist(FetchWishlistDataIntentService.this, AllURL.NEW_CRM1_URL + Tags.GetWishlistWebservice, loginData.getData().getUser().getQes_app_user_id(), loginData.getData().getUser().getApp_user_email());
            // The cast assumes getData holds an ArrayList of product entries. Any other type
            // throws ClassCastException, which the catch below handles.
            wishlistItems = (ArrayList<GetOrderData.ProductList>) wishlistResponse.getData();

            // A null or empty list leaves the database untouched, so a previously stored wishlist
            // is not cleared.
            if (wishlistItems != null) {
                if (wishlistItems.size() > 0) {
                    DBService dbService = new DBService();
                    dbService.insertAllWishlist(this, wishlistItems, loginData.getData().getUser().getQes_app_user_id());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
