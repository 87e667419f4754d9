package com.fendano.Unknown.comman.loaders;

import android.content.AsyncTaskLoader;
import android.content.Context;

/**
 * Runs a TaskExecutor on the framework loader (Activity.getLoaderManager()) and delivers the
 * executor itself.
 */
public class LoaderTaskAndroidWithoutProgressDialog<T extends TaskExecutor> extends AsyncTaskLoader<T> {

    T mExecutor;

    public LoaderTaskAndroidWithoutProgressDialog(Context context, T executor) {
        super(context);
        mExecutor = executor;
    }

    @Override
    protected void onStartLoading() {
        forceLoad();
    }

    @Override
    public T loadInBackground() {
        mExecutor.executeTask();
        return mExecutor;
    }
}
