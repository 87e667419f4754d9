/*
 * Opens a bundled SQLite file through a helper, inserts rows built from parallel column and value
 * arrays, and closes both the database and the helper. The public database field is null until
 * open() runs, so open() must come before insert() or close().
 */
package com.fendano.Unknown.comman.db.helpers;

import android.content.ContentValues;
import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

public class SqliteDB {

	private DataBaseHelper helper;
	public SQLiteDatabase database;

	public SqliteDB(Context context) {
		helper = new DataBaseHelper(context,
				"Qesdemo_v4.sqlite",
				context.getPackageName());
	}

	public void close() {
		database.close();
		helper.close();
	}

	public void insert(String[] columns, String[] values, String tableName) {
		ContentValues initialValues = new ContentValues();
		// One ContentValues row is built by pairing columns[i] with values[i], so values must be
		// at least as long as columns; any extra values are ignored.
		for (int i = 0; i < columns.length; i++)
			initialValues.put(columns[i], values[i]);
		database.insert(tableName, null, initialValues);
	}

	public void open() {

		helper.createDataBase();

		try {
			database = helper.openDataBase();
		} catch (SQLException sqle) {
			throw sqle;

		}

	}

}
