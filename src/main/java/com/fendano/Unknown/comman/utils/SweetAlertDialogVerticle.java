/*
 * Stacks the buttons by setting the inherited mVertical flag before onCreate reads it, and adds a
 * listener type whose default method hands the dialog on typed as this subclass.
 */
package com.fendano.Unknown.comman.utils;

import android.content.Context;

/**
 * SweetAlertDialog with its buttons stacked, confirm above cancel.
 */
public class SweetAlertDialogVerticle extends SweetAlertDialog {

    public interface OnSweetClickListener extends SweetAlertDialog.OnSweetClickListener {
        void onClick(SweetAlertDialogVerticle sweetAlertDialog);

        @Override
        default void onClick(SweetAlertDialog sweetAlertDialog) {
            // The cast holds only when the listener is attached to a SweetAlertDialogVerticle; on
            // a plain SweetAlertDialog it throws ClassCastException.
            onClick((SweetAlertDialogVerticle) sweetAlertDialog);
        }
    }

    public SweetAlertDialogVerticle(Context context) {
        super(context);
        mVertical = true;
    }
}
