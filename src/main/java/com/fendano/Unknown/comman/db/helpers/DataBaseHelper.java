/*
 * Gives the app a writable SQLite file taken from the asset of the same name. createDataBase
 * copies the asset to the databases path once, and openDataBase then opens that copy directly, so
 * createDataBase must run first. Version 1 with empty onCreate and onUpgrade means a newer asset
 * never replaces an existing copy.
 */
package com.fendano.Unknown.comman.db.helpers;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Opens the database that ships in assets, copying it to the app's databases folder the first
 * time it is needed.
 */
public class DataBaseHelper extends SQLiteOpenHelper {

	private final Context mContext;
	private final String mDbName;
	private SQLiteDatabase mDataBase;

	public DataBaseHelper(Context context, String dbName, String packageName) {
		super(context, dbName, null, 1);
		mContext = context;
		mDbName = dbName;
	}

	/**
	 * Copies the bundled database unless a copy already exists.
	 */
	public void createDataBase() {
		File dbFile = mContext.getDatabasePath(mDbName);
		if (dbFile.exists())
			return;
		dbFile.getParentFile().mkdirs();
		try (InputStream in = mContext.getAssets().open(mDbName);
				OutputStream out = new FileOutputStream(dbFile)) {
			byte[] buffer = new byte[4096];
			int length;
			while ((length = in.read(buffer)) > 0)
				out.write(buffer, 0, length);
		} catch (IOException e) {
			// Deleting the partial file lets the next call copy again instead of finding a file
			// and skipping.
			dbFile.delete();
			throw new Error("Error copying database", e);
		}
	}

	public SQLiteDatabase openDataBase() {
		mDataBase = SQLiteDatabase.openDatabase(mContext.getDatabasePath(mDbName).getPath(), null,
				SQLiteDatabase.OPEN_READWRITE);
		return mDataBase;
	}

	@Override
	public synchronized void close() {
		if (mDataBase != null)
			mDataBase.close();
		super.close();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
