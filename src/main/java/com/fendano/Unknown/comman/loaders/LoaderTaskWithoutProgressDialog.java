package com.fendano.Unknown.comman.loaders;

import android.content.Context;

import androidx.loader.content.AsyncTaskLoader;

/**
 * Runs a TaskExecutor on an androidx loader and delivers the executor itself.
 */
public class LoaderTaskWithoutProgressDialog<T extends TaskExecutor> extends AsyncTaskLoader<T> {

    T mExecutor;

    public LoaderTaskWithoutProgressDialog(Context context, T executor) {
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
