package com.fendano.Unknown.comman.services.webservice;

import android.content.Context;
import android.database.Cursor;

import com.fendano.Unknown.StoreServer;
import com.fendano.Unknown.comman.db.helpers.SqliteDB;
import com.fendano.Unknown.comman.utils.AllURL;
import com.fendano.Unknown.comman.utils.Tags;
import com.fendano.Unknown.vos.ServerResponseVO;
import com.google.gson.Gson;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/** Service tests against the store server, fresh from its seed data for each test (user 101, asha@shop.test). */
@RunWith(RobolectricTestRunner.class)
public abstract class StoreTest {

    @ClassRule
    public static StoreServer storeServer = new StoreServer();

    static final String EMAIL = "asha@shop.test", PASSWORD = "secret123", USER = "101", MOBILE = "9876543210";

    final Context ctx = RuntimeEnvironment.getApplication();

    @Before
    public void resetStore() throws Exception {
        StoreServer.get("_test/reset");
    }

    static String url(String endpoint) {
        return AllURL.NEW_CRM1_URL + endpoint;
    }

    /** The reply's data object that the service keeps. */
    static JSONObject data(ServerResponseVO vo) throws Exception {
        return ((JSONObject) vo.getData()).getJSONObject("data");
    }

    /** A Gson-read reply back as JSON, to read fields that have no getter. */
    static JSONObject json(Object vo) throws Exception {
        return new JSONObject(new Gson().toJson(vo));
    }

    static Object field(Object vo, String name) throws Exception {
        Field f = vo.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(vo);
    }

    /** The first column of the first row of a query on the app's database, or null. */
    String query(String sql, String... args) {
        SqliteDB db = new SqliteDB(ctx);
        db.open();
        Cursor c = db.database.rawQuery(sql, args);
        String value = c.moveToFirst() ? c.getString(0) : null;
        c.close();
        db.close();
        return value;
    }

    static String lastCode(String who) throws Exception {
        return StoreServer.lastCode(who);
    }

    /** Signs asha in and keeps her as the app's user, as the login screen does. */
    void signIn() throws Exception {
        ServerResponseVO login = new FetchLoginUserInfoService().fetchLoginUserInformation(ctx, url(Tags.LoginWebservice),
                "", "", EMAIL, PASSWORD, "customer", Tags.mStringGCMID, "android");
        new PostParseGet(ctx).setUserDataObj(ctx, (JSONObject) login.getData());
    }
}
