/*
 * Wraps a loading dialog that cannot be cancelled, built from loading_progress_layout, with a
 * ten-second timer that dismisses it on its own. showDialog shows the dialog, makes the window
 * background transparent and starts the timer. dismissDialog closes the dialog and cancels that
 * timer. A null context leaves every field unset, so a later showDialog throws inside its try
 * block and the error is only logged.
 */
package com.fenvibex.appcore.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.util.Log;

import com.fenvibex.appcore.R;

public class ShowLoading {
    private Dialog progressDialog;
    private Handler handler;
    private Runnable runnable;
    public ShowLoading(Context context) {
        if (context == null) return;
        progressDialog = new Dialog(context);
        progressDialog.setContentView(R.layout.loading_progress_layout);
        progressDialog.setCancelable(false);
        if(handler == null) {
            // Handler() binds to the calling thread's Looper, so the timeout runs on the thread
            // that built this object.
            handler = new Handler();
            runnable = new Runnable() {
                @Override
                public void run() {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                }
            };
        }

    }

    public void showDialog() {
        try {
            progressDialog.show();
                if (progressDialog.getWindow() != null) {
                    progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                }
            // The delay is 10000 ms. If dismissDialog is not called within ten seconds, the
            // runnable closes the dialog.
            handler.postDelayed(runnable, 10000);
        } catch (Exception exception) {
            Log.d("ShowLoading", "OnError: " + exception.getMessage());
        }
    }

    public void dismissDialog() {
        if (progressDialog == null) return;
        try {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
                // The timer is cancelled only while the dialog is still showing. Once the timeout
                // has dismissed the dialog, no callback is left pending.
                handler.removeCallbacks(runnable);
            }
        } catch (Exception exception) {
            Log.d("ShowLoading", "OnError: " + exception.getMessage());
        }
    }
}
