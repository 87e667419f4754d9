/*
 * Copies the store settings bundled in assets/store_settings.json into the SharedPreferences files
 * that MainActivity reads. It stores the language labels through PostParseGet and starts
 * FetchSocialURLIntentService. It then hands over to MainActivity and finishes, so it never stays
 * on screen. Every step runs synchronously in onCreate, before the intent to MainActivity is
 * built.
 */
package com.fendano.Unknown.controllers;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.fendano.Unknown.comman.services.webservice.FetchSocialURLIntentService;
import com.fendano.Unknown.comman.services.webservice.PostParseGet;
import com.fendano.Unknown.comman.utils.Tags;

import org.json.JSONObject;

import java.io.InputStream;

/**
 * The launcher, and where logout returns to. The store's settings and its language labels ship
 * with the app in assets/store_settings.json; they go into the preferences MainActivity reads, the
 * store's social links and drawer categories are fetched (FetchSocialURLIntentService), then
 * MainActivity starts with this activity's extras (e.g. "LogoutStoreSelection").
 */
public class StoreSelection extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            InputStream inputStream = getAssets().open("store_settings.json");
            // The whole asset is read into one array sized by available(), then decoded as UTF-8
            // JSON.
            byte[] bytes = new byte[inputStream.available()];
            inputStream.read(bytes);
            inputStream.close();
            JSONObject store = new JSONObject(new String(bytes, "UTF-8"));

            // The supplier id comes from the Tags.SUPPLIER_ID constant, not from the JSON.
            putSetting(Tags.TAG_SHARED_PREFERENCE_SUPPLIER_ID, Tags.TAG_SUP_ID, Tags.SUPPLIER_ID);
            // getString throws JSONException when a key is missing. The catch below then skips
            // every later setting, while the settings already written stay stored.
            putSetting(Tags.TAG_SHARED_PREFERENCE_APP_THEME, Tags.THEME, store.getString("theme"));
            putSetting("SHARED_PREFRENCE_WISHLIST_PRICE", Tags.TAG_WISHLIST_PRICE, store.getString("wishlist_price"));
            putSetting("SHARED_PREFRENCE_GUESST_LOGIN", Tags.TAG_GUEST_LOGIN, store.getString("guest_login"));
            putSetting(Tags.TAG_SHARED_PREFERENCE_ZOPIM_KEY, Tags.ZOPIMKEY, store.getString("zopim_key"));
            putSetting("SHARED_PREFRENCE_ADD_BUTTON", Tags.TAG_SHARED_ADD_BUTTON, store.getString("add_button"));
            putSetting("SHARED_PREFRENCE_IMAGE_SCALE", Tags.TAG_SHARED_IMAGE_SCALE, store.getString("image_scale"));
            putSetting("SHARED_PREFRENCE_IMAGE_SIZE", Tags.TAG_SHARED_IMAGE_SIZE, store.getString("image_size"));
            // These six flags are all written into the same preferences file as the chat key,
            // under their JSON key names.
            for (String key : new String[]{"powerby", "signupflag", "enable_leftmenu_brands", "enable_leftmenu_manufacturer", "skuname", "skuenabled"}) {
                putSetting(Tags.TAG_SHARED_PREFERENCE_ZOPIM_KEY, key, store.getString(key));
            }
            putSetting(Tags.TAG_SHARED_PREFERENCE_APP_AUTOLOGOUT, "AutoLogout", store.getString("AutoLogout"));
            putSetting(Tags.TAG_SHARED_PREFERENCE_APP_REMOVE_RED_OFFER, "HideRedOffer", store.getString("HideRedOffer"));
            putSetting(Tags.TAG_SHARED_PREFERENCE_APP_HIDE_PRICE, "HidePrice", store.getString("HidePrice"));
            putSetting(Tags.TAG_SHARED_PREFERENCE_APP_HIDE_PAYMENT_COMMENT, "HidePaymentComment", store.getString("HidePaymentComment"));
            putSetting(Tags.TAG_SHARED_PREFERENCE_APP_HIDE_CHATBOX, "HideChatHomePage", store.getString("HideChatHomePage"));
            putSetting(Tags.TAG_SHARED_PREFERENCE_APP_ZOPIMCHAT_HOME_OR_SIDEMENU, "ChatHomeOrLeftSettingPage", store.getString("ChatHomeOrLeftSettingPage"));
            putSetting(Tags.TAG_SHARED_PREFERENCE_APP_SHOW_CATEGORY_IMAGE, "ShowCategoryImage", store.getString("ShowCategoryImage"));
            // The language object is wrapped under "data" before it is handed to setLangDataObj.
            new PostParseGet(this).setLangDataObj(this, new JSONObject().put("data", store.getJSONObject("language")));
            getSharedPreferences("MyPrefsFile", MODE_PRIVATE).edit().putBoolean("hasLoggedIn", true).commit();
            startService(new Intent(this, FetchSocialURLIntentService.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
        Intent intent = new Intent(this, MainActivity.class);
        // Extras such as the logout marker are passed on unchanged, so MainActivity can tell why
        // it was started.
        if (getIntent().getExtras() != null) {
            intent.putExtras(getIntent().getExtras());
        }
        startActivity(intent);
        // Finishing removes this activity from the back stack, so Back from MainActivity does not
        // return here.
        finish();
    }

    void putSetting(String file, String key, String value) {
        // commit writes synchronously, so each value is on disk before MainActivity starts and
        // reads it.
        getSharedPreferences(file, MODE_PRIVATE).edit().putString(key, value).commit();
    }
}
