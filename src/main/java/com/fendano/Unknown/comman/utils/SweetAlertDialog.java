/*
 * Builds a message dialog in code, with the view tree made in onCreate from fields that the
 * chained setters fill beforehand. Each setter only stores a value and returns the dialog, so
 * setters must run before the dialog is first shown; onCreate reads the fields once and later
 * calls don't change the built widgets. The two buttons send clicks to their listener, or dismiss
 * when none is set. A subclass can set mVertical before onCreate to stack the buttons.
 */
package com.fendano.Unknown.comman.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A confirm dialog: a message with a confirm button and an optional cancel button beside it.
 * Without a listener a button just closes the dialog.
 */
public class SweetAlertDialog extends Dialog {

    /**
     * Defaults used when the matching setter is never called; onCreate copies them into the
     * widgets.
     */
    String mStringContent = "", mStringConfirm = "OK", mStringCancel = "Cancel";
    /**
     * mShowCancel starts false, so the cancel button is hidden unless showCancelButton(true) is
     * called; mVertical is only set by subclasses.
     */
    boolean mShowCancel, mVertical;
    /**
     * A null listener means the button just dismisses; a set listener replaces that, so it must
     * dismiss the dialog itself if it should close.
     */
    OnSweetClickListener mConfirmClickListener, mCancelClickListener;

    public interface OnSweetClickListener {
        void onClick(SweetAlertDialog sweetAlertDialog);
    }

    public SweetAlertDialog(Context context) {
        super(context);
    }

    /**
     * Dialog runs onCreate once, on the first show(), so the setters' values are read at that
     * moment and not afterwards.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, since a window feature can't be requested once content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(40, 40, 40, 40);
        TextView content = new TextView(getContext());
        content.setText(mStringContent);
        root.addView(content);
        LinearLayout buttons = new LinearLayout(getContext());
        root.addView(buttons);
        Button cancel = new Button(getContext());
        cancel.setText(mStringCancel);
        // GONE rather than INVISIBLE, so a hidden cancel button takes no room and confirm fills
        // its place.
        cancel.setVisibility(mShowCancel ? View.VISIBLE : View.GONE);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a listener set the dialog stays open; the listener gets the dialog so it
                // can call dismissWithAnimation() or dismiss().
                if (mCancelClickListener != null) {
                    mCancelClickListener.onClick(SweetAlertDialog.this);
                } else {
                    dismiss();
                }
            }
        });
        Button confirm = new Button(getContext());
        confirm.setText(mStringConfirm);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mConfirmClickListener != null) {
                    mConfirmClickListener.onClick(SweetAlertDialog.this);
                } else {
                    dismiss();
                }
            }
        });
        // The order of addView sets the layout: stacked puts confirm above cancel, side by side
        // puts cancel on the left of confirm.
        if (mVertical) {
            buttons.setOrientation(LinearLayout.VERTICAL);
            buttons.addView(confirm);
            buttons.addView(cancel);
        } else {
            buttons.addView(cancel);
            buttons.addView(confirm);
        }
        setContentView(root);
    }

    public SweetAlertDialog setContentText(String text) {
        mStringContent = text;
        return this;
    }

    public SweetAlertDialog setConfirmText(String text) {
        mStringConfirm = text;
        return this;
    }

    public SweetAlertDialog setCancelText(String text) {
        mStringCancel = text;
        return this;
    }

    public SweetAlertDialog showCancelButton(boolean show) {
        mShowCancel = show;
        return this;
    }

    public SweetAlertDialog setConfirmClickListener(OnSweetClickListener listener) {
        mConfirmClickListener = listener;
        return this;
    }

    public SweetAlertDialog setCancelClickListener(OnSweetClickListener listener) {
        mCancelClickListener = listener;
        return this;
    }

    /**
     * No animation is run; this closes the dialog the same way dismiss() does.
     */
    public void dismissWithAnimation() {
        dismiss();
    }
}
