/*
 * Stand-in for the iOS-style alert dialog library (no registry serves it): a plain AlertDialog
 * that shows the message and one positive button, in the colours and sizes given to its Builder.
 */
package com.wc.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class IosDialog extends AlertDialog {

    public interface OnClickListener {
        void onClick(IosDialog dialog, View which);
    }

    private int messageColor = Color.BLACK;
    private int messageSize = 16;
    private int positiveButtonColor = Color.BLACK;
    private int positiveButtonSize = 16;

    private IosDialog(Context context) {
        super(context);
    }

    /** The message and button exist once the dialog is created, so they are styled here. */
    @Override
    protected void onStart() {
        super.onStart();
        TextView message = findViewById(android.R.id.message);
        if (message != null) {
            message.setTextColor(messageColor);
            message.setTextSize(messageSize);
        }
        Button positive = getButton(BUTTON_POSITIVE);
        if (positive != null) {
            positive.setTextColor(positiveButtonColor);
            positive.setTextSize(positiveButtonSize);
        }
    }

    public static class Builder {
        private final Context context;
        private String message;
        private int messageColor = Color.BLACK;
        private int messageSize = 16;
        private int positiveButtonColor = Color.BLACK;
        private int positiveButtonSize = 16;
        private String positiveText;
        private OnClickListener positiveListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setMessageColor(int color) {
            this.messageColor = color;
            return this;
        }

        /** Text size in sp. */
        public Builder setMessageSize(int size) {
            this.messageSize = size;
            return this;
        }

        public Builder setPositiveButtonColor(int color) {
            this.positiveButtonColor = color;
            return this;
        }

        /** Text size in sp. */
        public Builder setPositiveButtonSize(int size) {
            this.positiveButtonSize = size;
            return this;
        }

        /** A tap on the button calls the listener, then closes the dialog. */
        public Builder setPositiveButton(String text, OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public IosDialog build() {
            final IosDialog dialog = new IosDialog(context);
            dialog.setMessage(message);
            dialog.messageColor = messageColor;
            dialog.messageSize = messageSize;
            dialog.positiveButtonColor = positiveButtonColor;
            dialog.positiveButtonSize = positiveButtonSize;
            if (positiveText != null) {
                dialog.setButton(BUTTON_POSITIVE, positiveText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        if (positiveListener != null) {
                            positiveListener.onClick(dialog, dialog.getButton(BUTTON_POSITIVE));
                        }
                    }
                });
            }
            return dialog;
        }
    }
}
