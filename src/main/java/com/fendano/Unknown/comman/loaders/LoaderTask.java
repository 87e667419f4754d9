package com.fendano.Unknown.comman.loaders;

import android.content.Context;

import com.fendano.Unknown.comman.utils.TransparentProgressDialog;

/**
 * LoaderTaskWithoutProgressDialog with a progress dialog shown while the task runs.
 */
public class LoaderTask<T extends TaskExecutor> extends LoaderTaskWithoutProgressDialog<T> {

    TransparentProgressDialog mProgressDialog;

    public LoaderTask(Context context, T executor) {
        super(context, executor);
        mProgressDialog = new TransparentProgressDialog(context, 0, false);
    }

    @Override
    protected void onStartLoading() {
        mProgressDialog.show();
        super.onStartLoading();
    }

    @Override
    public void deliverResult(T data) {
        mProgressDialog.dismiss();
        super.deliverResult(data);
    }

    /**
     * A loader replaced by restartLoader, cancelled or destroyed delivers nothing: its dialog
     * closes here.
     */
    @Override
    public void onCanceled(T data) {
        mProgressDialog.dismiss();
        super.onCanceled(data);
    }

    @Override
    protected void onAbandon() {
        mProgressDialog.dismiss();
        super.onAbandon();
    }

    @Override
    protected void onReset() {
        mProgressDialog.dismiss();
        super.onReset();
    }
}
