/*
 * Shows a full-screen translucent guide over the current screen that highlights either the
 * add-device button or the scan-code button, chosen by the action code. Tapping the highlighted
 * icon forwards to the GuideViewListener and closes the dialog, while skip closes it without a
 * callback.
 */
package com.fenvibex.phone.connectdevice.views.impl;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenvibex.phone.R;
import com.fenvibex.phone.connectdevice.views.GuideViewListener;

public class GuideDialogImpl extends Dialog {
    public static final int ADD_DEVICE = 0;
    public static final int SCAN_QR_CODE = 1;

    public GuideDialogImpl(Context context, int action, GuideViewListener guideViewListener) {
        super(context);
        ConstraintLayout.LayoutParams lp = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT);
        View view = View.inflate(context, R.layout.guide_connect_device_layout, null);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(view, lp);
        // ADD_DEVICE hides the QR icon, its background and its arrow, SCAN_QR_CODE hides the add
        // ones, and any other value hides nothing. INVISIBLE keeps their space, so the remaining
        // icon stays in place.
        if (action == ADD_DEVICE) {
            view.findViewById(R.id.img_qrcode).setVisibility(View.INVISIBLE);
            view.findViewById(R.id.img_qrcode_bg).setVisibility(View.INVISIBLE);
            view.findViewById(R.id.img_arrow_qr).setVisibility(View.INVISIBLE);
        } else if (action == SCAN_QR_CODE) {
            view.findViewById(R.id.img_add).setVisibility(View.INVISIBLE);
            view.findViewById(R.id.img_add_bg).setVisibility(View.INVISIBLE);
            view.findViewById(R.id.img_arrow_add).setVisibility(View.INVISIBLE);
        }
        view.findViewById(R.id.btn_skip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The listener is called before dismiss, so it runs while the dialog is still showing.
        view.findViewById(R.id.img_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                guideViewListener.addDevice();
                dismiss();
            }
        });
        view.findViewById(R.id.img_qrcode).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                guideViewListener.scanQrCode();
                dismiss();
            }
        });
    }

    @Override
    public void show() {
        super.show();
        setCancelable(true);
        // Set after super.show(): the window fills the screen, the content behind is dimmed by
        // half, and the window background is made transparent so only the guide layout draws.
        WindowManager.LayoutParams wl = getWindow().getAttributes();
        wl.width = ConstraintLayout.LayoutParams.MATCH_PARENT;
        wl.height = ConstraintLayout.LayoutParams.MATCH_PARENT;
        wl.dimAmount = 0.5f;
        getWindow().setAttributes(wl);
        getWindow().setBackgroundDrawableResource(R.color.transparent);
    }
}
