package com.fendano.Unknown.comman.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * A spinner on a transparent dialog, shown while a request runs. resourceIdImage is the
 * spinner's drawable (0: the platform's); cancelable says whether back closes it.
 */
public class TransparentProgressDialog extends Dialog {

    public TransparentProgressDialog(Context context, int resourceIdImage, boolean cancelable) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCancelable(cancelable);
        setCanceledOnTouchOutside(false);
        ProgressBar progressBar = new ProgressBar(context);
        if (resourceIdImage != 0) {
            progressBar.setIndeterminateDrawable(context.getResources().getDrawable(resourceIdImage));
        }
        setContentView(progressBar);
    }
}
