package com.fendano.Unknown.comman.loaders;

import android.content.Context;
import android.os.Bundle;

/**
 * One background job run by a loader: executeTask() runs off the main thread, and the loader then
 * hands this executor back to onLoadFinished.
 */
public abstract class TaskExecutor {

    protected Context mContext;
    protected Bundle mBundle;

    protected TaskExecutor(Context context, Bundle bundle) {
        mContext = context;
        mBundle = bundle;
    }

    protected abstract Object executeTask();
}
