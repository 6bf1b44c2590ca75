package com.brivivel.helper;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.brivivel.listener.DialogClickListener;
import com.brivivel.listener.OptionDialogClickListener;
import com.brivivel.madnivideos.R;

/**
 * The app's dialogs: the rating prompt, the notification setting and error messages. Buttons are
 * passed on to the listener given, when there is one.
 */
public class AppExceptionHandling {
    private Context mContext;
    private DialogClickListener mDialogClickListener;
    private OptionDialogClickListener mOptionDialogClickListener;
    private boolean mCancelable = true;

    public AppExceptionHandling(Context context, DialogClickListener listener) {
        mContext = context;
        mDialogClickListener = listener;
    }

    public AppExceptionHandling(Context context, DialogClickListener listener, boolean cancelable) {
        this(context, listener);
        mCancelable = cancelable;
    }

    public AppExceptionHandling(Context context, OptionDialogClickListener listener) {
        mContext = context;
        mOptionDialogClickListener = listener;
    }

    /**
     * Asks to rate the app: "Rate Us" calls rateUsClick, "Cancel" calls cancelClick.
     */
    public void showAlertDialog(String title, String message) {
        new AlertDialog.Builder(mContext)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(mCancelable)
                .setPositiveButton("Rate Us", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mDialogClickListener.rateUsClick();
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mDialogClickListener.cancelClick();
                    }
                })
                .show();
    }

    /**
     * The daily notification setting: option 0 is On, 1 is Off, the current one checked.
     */
    public void showOptionDialog(boolean on) {
        new AlertDialog.Builder(mContext)
                .setTitle("Daily Notification")
                .setCancelable(mCancelable)
                .setSingleChoiceItems(new String[]{"On", "Off"}, on ? 0 : 1, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mOptionDialogClickListener.optionSelect(which);
                    }
                })
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mOptionDialogClickListener.okClick();
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mOptionDialogClickListener.cancelClick();
                    }
                })
                .show();
    }

    /**
     * Code 1 is a failed request; any other code is an answer that could not be read.
     */
    public void showErrorMessage(int code) {
        String message = code == 1 ? mContext.getString(R.string.request_failed) : mContext.getString(R.string.went_wrong);
        new AlertDialog.Builder(mContext)
                .setTitle("Error")
                .setMessage(message)
                .setCancelable(mCancelable)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (mDialogClickListener != null)
                            mDialogClickListener.okClick();
                    }
                })
                .show();
    }
}
