package com.fendano.Unknown.comman.db.helpers;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;


import com.fendano.Unknown.comman.db.tabels.CartItemMst;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SqliteDBTest {

    @Test
    public void insertedRowIsReadBackFromTheBundledDatabase() {
        SqliteDB db = new SqliteDB(RuntimeEnvironment.getApplication());
        db.open();
        db.insert(new String[]{CartItemMst.UID, CartItemMst.SKU, CartItemMst.QTY},
                new String[]{"7", "SKU-1", "2"}, CartItemMst.TABLE_NAME);
        db.close();

        db.open();
        Cursor c = db.database.rawQuery("SELECT " + CartItemMst.QTY + " FROM " + CartItemMst.TABLE_NAME
                + " WHERE " + CartItemMst.SKU + "=?", new String[]{"SKU-1"});
        c.moveToFirst();
        assertEquals(1, c.getCount());
        assertEquals("2", c.getString(0));
        c.close();
        db.close();
    }
}
