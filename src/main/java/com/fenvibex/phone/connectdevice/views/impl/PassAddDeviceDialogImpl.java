/*
 * A full-screen, dimmed, untitled dialog that asks for a password and passes it to a
 * PassAddDeviceListener when the button is pressed with a non-empty field. Errors appear in a text
 * line that is cleared on every press and every show.
 */
package com.fenvibex.phone.connectdevice.views.impl;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.fenvibex.phone.R;
import com.fenvibex.phone.connectdevice.views.PassAddDeviceListener;

public class PassAddDeviceDialogImpl extends Dialog {
    private EditText edit_text_pass;
    private TextView txt_error;

    /**
     * The listener is captured by the button's click handler and called only after validation; the
     * layout is inflated once here.
     */
    public PassAddDeviceDialogImpl(Context context, PassAddDeviceListener passAddDeviceListener) {
        super(context);
        View view = View.inflate(context, R.layout.pass_add_device_layout, null);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(view);
        txt_error = view.findViewById(R.id.txt_error);
        edit_text_pass = view.findViewById(R.id.edit_text_pass);
        view.findViewById(R.id.btn_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the previous message first, so only the current problem is shown.
                showError("");
                // Only an empty field is rejected; whitespace passes through.
                if (edit_text_pass.getText().toString().isEmpty()) {
                    showError(R.string.signin_editTextPassword_len_null);
                } else {
                    // The dialog is not dismissed here.
                    passAddDeviceListener.login(edit_text_pass.getText().toString());

                }
            }
        });
    }

    public void showError(String errors) {
        txt_error.setText(errors);
    }

    /**
     * Takes a string resource id, unlike the overload above, which takes literal text.
     */
    public void showError(int errors) {
        txt_error.setText(errors);
    }

    /**
     * Window size and dim are applied after super.show; the field and error are reset so each
     * opening starts blank.
     */
    @Override
    public void show() {
        super.show();
        setCancelable(true);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.dimAmount = 0.5f;
        getWindow().setAttributes(lp);
        getWindow().setBackgroundDrawableResource(R.color.transparent);
        showError("");
        edit_text_pass.setText("");
    }
}
