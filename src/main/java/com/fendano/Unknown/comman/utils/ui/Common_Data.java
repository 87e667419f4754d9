package com.fendano.Unknown.comman.utils.ui;

import android.content.Context;
import android.content.pm.PackageManager;

import java.io.File;

/**
 * The app's version name and the folder where it keeps its files.
 */
public class Common_Data {

    public static String GetVersionInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static File Filedata(Context context) {
        return context.getFilesDir();
    }
}
