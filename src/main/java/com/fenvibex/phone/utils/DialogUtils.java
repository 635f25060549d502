/*
 * Builds two kinds of modal dialog and returns them without showing them, so the caller must call
 * show(). The first uses the dialog_alert_view layout, with two text views acting as buttons that
 * report POSITIVE or NEGATIVE to a DialogListener. Its texts, button visibility and click handlers
 * are applied only in onShow, so before show() its views are blank and its buttons unbound. The
 * second is a themed AlertDialog holding a masked numeric field, reporting the typed text or a
 * cancel to a DialogEditListener.
 */
package com.fenvibex.phone.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.text.InputType;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvibex.phone.R;

public class DialogUtils {

    /**
     * Result codes handed to DialogListener.onClick by the two buttons of newDialogInstance.
     */
    public static final int NEGATIVE = 0;
    public static final int POSITIVE = 1;

    /**
     * Called with POSITIVE or NEGATIVE just before the dialog is dismissed.
     */
    public interface DialogListener {
        public abstract void onClick(int result);
    }
    /**
     * onSubmitText receives the field's text as typed, possibly empty; onCancel is reachable only
     * when a negative button was added.
     */
    public interface DialogEditListener {
        public abstract void onSubmitText(String value);
        public abstract void onCancel();
    }

    public static Dialog newDialogInstance(Context context, String title, String content, String posName, String negName,
                                           DialogListener listener) {
        final Dialog dialog = new Dialog(context);
        // The window's own title bar is removed, so the layout's dialog_title view serves as the
        // heading.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_alert_view);

        final TextView tvTitle = (TextView) dialog.findViewById(R.id.dialog_title);
        final TextView tvContent = (TextView) dialog.findViewById(R.id.dialog_content);
        final TextView tvPossitive = (TextView) dialog.findViewById(R.id.dialog_positive);
        final TextView tvNegative = (TextView) dialog.findViewById(R.id.dialog_negative);

        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                // The window takes the full screen width, while its height follows the content.
                dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

                tvTitle.setText(title);
                tvContent.setText(content);

                // A null or empty label hides that button, e.g. negName "" leaves only the
                // positive button.
                if (posName == null || posName.equals(""))
                    tvPossitive.setVisibility(View.GONE);
                else
                    tvPossitive.setText(posName);

                if (negName == null || negName.equals(""))
                    tvNegative.setVisibility(View.GONE);
                else
                    tvNegative.setText(negName);

                tvPossitive.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The listener is optional; the dialog is dismissed whether or not one was
                        // given, after any callback runs.
                        if (listener != null)
                            listener.onClick(POSITIVE);
                        dialog.dismiss();
                    }
                });

                tvNegative.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null)
                            listener.onClick(NEGATIVE);
                        dialog.dismiss();
                    }
                });
            }
        });

        return dialog;
    }

    public static AlertDialog newDialogEditInstance(Context context, String title, String message, String hint, String positiveText, String negativeText, DialogEditListener listener) {
        AlertDialog dialog;

        // Devices on API 21 and above get a separate theme.
        if (Build.VERSION.SDK_INT >= 21)
            dialog = new AlertDialog.Builder(context, R.style.DialogThemeApi21).create();
        else
            dialog = new AlertDialog.Builder(context, R.style.DialogTheme).create();

        dialog.setTitle(title);
        dialog.setMessage(message);
        final EditText input = new EditText(context);
        input.setHint(hint);
        // Gives the field the edtDialog resource id, so it can be looked up by that id.
        input.setId(R.id.edtDialog);
        // The number class with the password variation gives a digit keyboard and masks the digits
        // entered.
        input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        input.setHintTextColor(Color.GRAY);
        input.setLinkTextColor(Color.BLUE);
        input.setHighlightColor(Color.BLUE);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        input.setLayoutParams(lp);
        dialog.setView(input);
        dialog.setIcon(R.drawable.key_parental);

        // The text is read at click time; AlertDialog buttons dismiss the dialog once this handler
        // returns.
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, positiveText, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if (listener != null)
                    listener.onSubmitText(input.getText().toString());
            }
        });
        // An empty negativeText leaves the dialog with only the positive button, so onCancel is
        // never called from a button.
        if (!negativeText.equals("")) {
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, negativeText, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    if (listener != null) listener.onCancel();
                }
            });
        }
        return dialog;
    }
}
