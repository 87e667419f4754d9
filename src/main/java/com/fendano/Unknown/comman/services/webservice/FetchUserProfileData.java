/*
 * An IntentService that loads the stored login data, passes it with its user id to ShowProfile,
 * and saves the returned object back only when its status is "1". onCreate builds the PostParseGet
 * helper before any intent is handled.
 */
package com.fendano.Unknown.comman.services.webservice;

import android.app.IntentService;
import android.content.Intent;

import com.fendano.Unknown.comman.services.gsonvo.GetLoginData;

public class FetchUserProfileData extends IntentService {

    private PostParseGet mPostParseGet;
    private GetLoginData mGetLoginData;

    /**
     * Instantiates a new Intent service.
     */
    public FetchUserProfileData() {
        super(FetchUserProfileData.class.getName());
    }


    @Override
    public void onCreate() {
        super.onCreate();
        mPostParseGet=new PostParseGet(FetchUserProfileData.this);
        mGetLoginData =new GetLoginData();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // The user id for the request is read from this stored copy without null checks.
        mGetLoginData=mPostParseGet.getUserDataObj(FetchUserProfileData.this);
        /*** Webservice to show the userinfo  ****/
        mGetLoginData=(GetLoginData) mPostParseGet.ShowProfile(mGetLoginData, mGetLoginData.getData().getUser().getQes_app_user_id());
        // Any other status, or a null result, leaves the stored copy unchanged.
        if(mGetLoginData!=null &&mGetLoginData.getData()!=null && mGetLoginData.getData().getStatus().equalsIgnoreCase("1")){
            mPostParseGet.setUserDataObj(FetchUserProfileData.this,mGetLoginData);
        }
    }


}
