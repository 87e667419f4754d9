package com.fendano.Unknown.comman.utils.allcommon;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.widget.Toast;

import com.fendano.Unknown.comman.db.helpers.SqliteDB;
import com.fendano.Unknown.comman.db.tabels.Country_Mst;
import com.fendano.Unknown.comman.db.tabels.OfflineMst;
import com.fendano.Unknown.vos.ResponseVO;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Helpers shared across screens.
 * ZopimChatStart is a STAND-IN: the store's live chat (Zopim) is a host that cannot be had here,
 * so it only tells the user that chat is not available.
 */
public class CommonClass {

    public void ZopimChatStart(Context context, String zopimKey) {
        Toast.makeText(context, "Chat is not available", Toast.LENGTH_SHORT).show();
    }

    /**
     * Replaces the rows of country_mst with the list; the map keys are its column names.
     */
    public static void HashMap_CountrySave(Context context, ArrayList<HashMap<String, String>> countryList) {
        String[] columns = {Country_Mst.COUNTRY_ID, Country_Mst.NAME, Country_Mst.ISO_CODE2, Country_Mst.ISO_CODE3, Country_Mst.PHONENUMBER_LENGTH};
        SqliteDB db = new SqliteDB(context);
        db.open();
        db.database.delete(Country_Mst.TABLE_NAME, null, null);
        for (HashMap<String, String> country : countryList) {
            String[] values = new String[columns.length];
            for (int i = 0; i < columns.length; i++)
                values[i] = country.get(columns[i]);
            db.insert(columns, values, Country_Mst.TABLE_NAME);
        }
        db.close();
    }

    /**
     * Escapes the spaces of a URL built from user values.
     */
    public static String URL_AllURL(String url) {
        return url.replace(" ", "%20");
    }

    /**
     * Keeps one reply per response id in an offline table (offline_mst or offline_home_mst, which
     * share their columns): the row of the same id is replaced.
     */
    public static void OfflineDataSave(Context context, ResponseVO responseVO, String tableName) {
        SqliteDB db = new SqliteDB(context);
        db.open();
        db.database.delete(tableName, OfflineMst.RESPONSE_ID + "=?", new String[]{responseVO.getResponseId()});
        db.insert(new String[]{OfflineMst.PAGE_ID, OfflineMst.RESPONSE_ID, OfflineMst.RESPONSE, OfflineMst.QUERY_PARAMS},
                new String[]{responseVO.getPageId(), responseVO.getResponseId(), responseVO.getResponse(), responseVO.getRequestParams()}, tableName);
        db.close();
    }

    /**
     * The screen width in dp, e.g. 411 on a 1080 px wide screen of density 2.625.
     */
    public int DeviceWidth_DP(Activity activity) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return (int) (displayMetrics.widthPixels / displayMetrics.density);
    }

    /**
     * Banner heights for a banner width in px: small 3:1, large 2:1, extra large 4:3.
     */
    public int HeightSmallBanner(int width) {
        return width / 3;
    }

    public int HeightLargeBanner(int width) {
        return width / 2;
    }

    public int HeightExtraLargeBanner(int width) {
        return width * 3 / 4;
    }
}
