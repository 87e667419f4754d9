/*
 * Runs as a background IntentService that downloads the signed-in user's addresses and writes them
 * to the local database. onCreate loads the stored login data once. Each intent handled afterwards
 * then uses its user id and email to call GetAllAddressService.
 */
package com.fendano.Unknown.comman.services.webservice;

import android.app.IntentService;
import android.content.Intent;

import com.fendano.Unknown.comman.db.helpers.DBService;
import com.fendano.Unknown.comman.services.gsonvo.GetLoginData;
import com.fendano.Unknown.comman.utils.AllURL;
import com.fendano.Unknown.comman.utils.Tags;
import com.fendano.Unknown.vos.ServerResponseVO;
import com.fendano.Unknown.vos.UserDetailsVO;

import java.util.ArrayList;

public class FetchAddressService extends IntentService {

    GetLoginData loginData;

    ArrayList<UserDetailsVO> addresses;

    ServerResponseVO addressResponse;

    public FetchAddressService() {
        super(FetchAddressService.class.getName());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // onCreate runs before any intent is handled, so this value is ready for onHandleIntent.
        loginData = new PostParseGet(FetchAddressService.this).getUserDataObj(FetchAddressService.this);
        addresses = new ArrayList<UserDetailsVO>();
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        GetAllAddressService getAllAddressService = new GetAllAddressService();
        try {
            addressResponse = getAllAddressService.getAllAddress(FetchAddressService.this,
                    AllURL.NEW_CRM1_URL + Tags.GetAllAddressWebservice,
                    loginData.getData().getUser().getQes_app_user_id(),
                    loginData.getData().getUser().getApp_user_email());
            addresses = (ArrayList<UserDetailsVO>) addressResponse.getData();
            // The database is written only for a non-empty list. Any exception, such as missing
            // login data or a reply whose data is not an ArrayList, is printed and skips the
            // write.
            if (addresses != null && addresses.size() > 0) {
                DBService dbService = new DBService();
                dbService.insertAllAddress(FetchAddressService.this, addresses);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
