/*
 * Shows a modal dialog without a title bar, built from the dialog_register layout, that displays
 * the given message and closes only through its OK button.
 */
package com.braberex.landmarklive.tools;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.braberex.landmarklive.R;

public class AlertDialogClass {
    public static void makeDialog(Context context, String message, boolean isNavigate) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_register);
        Button btnOK = dialog.findViewById(R.id.btnOK);
        TextView tvDescription = dialog.findViewById(R.id.tvDescription);
        // Back presses and outside taps won't close the dialog, so OK is the only way out.
        dialog.setCancelable(false);
        tvDescription.setText(message);
        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }
}
