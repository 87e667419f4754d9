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
 * SweetAlertDialog with its buttons stacked, confirm above cancel.
 * Without a listener a button just closes the dialog.
 */
public class SweetAlertDialogVerticle extends Dialog {

    String mStringContent = "", mStringConfirm = "OK", mStringCancel = "Cancel";
    boolean mShowCancel;
    OnSweetClickListener mConfirmClickListener, mCancelClickListener;

    public interface OnSweetClickListener {
        void onClick(SweetAlertDialogVerticle sweetAlertDialog);
    }

    public SweetAlertDialogVerticle(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(40, 40, 40, 40);
        TextView content = new TextView(getContext());
        content.setText(mStringContent);
        root.addView(content);
        LinearLayout buttons = new LinearLayout(getContext());
        buttons.setOrientation(LinearLayout.VERTICAL);
        root.addView(buttons);
        Button confirm = new Button(getContext());
        confirm.setText(mStringConfirm);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mConfirmClickListener != null) {
                    mConfirmClickListener.onClick(SweetAlertDialogVerticle.this);
                } else {
                    dismiss();
                }
            }
        });
        buttons.addView(confirm);
        Button cancel = new Button(getContext());
        cancel.setText(mStringCancel);
        cancel.setVisibility(mShowCancel ? View.VISIBLE : View.GONE);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCancelClickListener != null) {
                    mCancelClickListener.onClick(SweetAlertDialogVerticle.this);
                } else {
                    dismiss();
                }
            }
        });
        buttons.addView(cancel);
        setContentView(root);
    }

    public SweetAlertDialogVerticle setContentText(String text) {
        mStringContent = text;
        return this;
    }

    public SweetAlertDialogVerticle setConfirmText(String text) {
        mStringConfirm = text;
        return this;
    }

    public SweetAlertDialogVerticle setCancelText(String text) {
        mStringCancel = text;
        return this;
    }

    public SweetAlertDialogVerticle showCancelButton(boolean show) {
        mShowCancel = show;
        return this;
    }

    public SweetAlertDialogVerticle setConfirmClickListener(OnSweetClickListener listener) {
        mConfirmClickListener = listener;
        return this;
    }

    public SweetAlertDialogVerticle setCancelClickListener(OnSweetClickListener listener) {
        mCancelClickListener = listener;
        return this;
    }

    public void dismissWithAnimation() {
        dismiss();
    }
}
