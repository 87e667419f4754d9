/*
 * Downloads the country list on the IntentService worker thread and saves it through
 * CommonClass.HashMap_CountrySave. The first try runs FetchCountryService, which rethrows
 * failures, so an error there is printed and no new response is assigned. The second try turns a
 * status of "1" into a list of maps keyed by the FetchCountryService constants plus
 * phone_number_length.
 */
package com.fendano.Unknown.comman.services.webservice;

import android.app.IntentService;
import android.content.Intent;

import com.fendano.Unknown.comman.utils.AllURL;
import com.fendano.Unknown.comman.utils.Tags;
import com.fendano.Unknown.comman.utils.Utility;
import com.fendano.Unknown.comman.utils.allcommon.CommonClass;
import com.fendano.Unknown.vos.ServerResponseVO;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class FetchCountryData extends IntentService {

    ServerResponseVO response;

    public FetchCountryData() {
        super(FetchCountryData.class.getName());
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        try {
            FetchCountryService fetchcountryData = new FetchCountryService();
            response = fetchcountryData.fetchCountryInfo(FetchCountryData.this, AllURL.NEW_CRM1_URL + Tags.GetAllCountriesWebservice);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            Utility.debugger("jvs countryDataExecute status....." + (response != null ? response.getStatus() : null));
            // Status is compared with "1" ignoring case; any other value, or a null response,
            // skips saving entirely.
            if (response != null && response.getStatus() != null && response.getStatus().equalsIgnoreCase("1")) {
                try {
                    // getData holds the whole reply object set by FetchCountryService, so it is
                    // turned back into text and parsed again before the detail array under data is
                    // read.
                    JSONObject r = new JSONObject(String.valueOf(response.getData()));
                    JSONObject jsonobject = r.getJSONObject("data");
                    JSONArray detailsJsonArray = jsonobject.getJSONArray(FetchCountryService.PARAM_DETAILS);

                    ArrayList<HashMap<String, String>> countrylist = new ArrayList<HashMap<String, String>>();

                    for (int i = 0; i < detailsJsonArray.length(); i++) {
                        JSONObject jsonobjectcont = detailsJsonArray.getJSONObject(i);

                        // Every entry must carry all five keys; one missing key throws. Because
                        // saving happens after the loop, the whole list is then dropped, not just
                        // that country.
                        String country_id = jsonobjectcont.getString(FetchCountryService.PARAM_COUNTRY_ID);
                        String iso2_code = jsonobjectcont.getString(FetchCountryService.PARAM_ISO2_CODE);
                        String iso3_code = jsonobjectcont.getString(FetchCountryService.PARAM_ISO3_CODE);
                        String name = jsonobjectcont.getString(FetchCountryService.PARAM_NAME);
                        String phone_number_length = jsonobjectcont.getString("phone_number_length");

                        HashMap<String, String> hashMap = new HashMap<>();
                        hashMap.put(FetchCountryService.PARAM_COUNTRY_ID, country_id);
                        hashMap.put(FetchCountryService.PARAM_ISO2_CODE, iso2_code);
                        hashMap.put(FetchCountryService.PARAM_ISO3_CODE, iso3_code);
                        hashMap.put(FetchCountryService.PARAM_NAME, name);
                        hashMap.put("phone_number_length", phone_number_length);

                        // For a detail array of three countries, the list ends with three maps of
                        // five entries each.
                        countrylist.add(hashMap);
                    }

                    CommonClass.HashMap_CountrySave(FetchCountryData.this, countrylist);

                } catch (Exception ex) {
                    ex.printStackTrace();
                    Utility.debugger("jvs countryDataExecute error....." + ex.getMessage());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
