/*
 * Changes the account's four-character password in two steps that share the isVisibleNewPass flag.
 * The first Submit with a four-character old password asks SettingsCheckValidPasswordImpl to
 * verify it. Its checkValidOldPassword callback either reveals the new-password field and sets the
 * flag, or shows an error. Once the flag is set, Submit builds a ChangePassword request from both
 * fields and the stored username and sends it through SettingsChangePasswordPresenterImpl. The
 * result arrives in changePassword. Local and remote errors alike are shown through one lazily
 * built dialog keyed by code strings, and a successful change logs the account out and leaves the
 * view.
 */
package com.fenvibex.phone.main.view.settings.impl.settings;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvibex.appcore.activities.BaseActivity;
import com.fenvibex.appcore.models.account.ChangePassword;
import com.fenvibex.appcore.models.account.CheckValid;
import com.fenvibex.appcore.presenters.BasePresenter;
import com.fenvibex.appcore.utils.Information;
import com.fenvibex.appcore.utils.SaveAccount;
import com.fenvibex.appcore.views.AbsBaseView;
import com.fenvibex.phone.R;
import com.fenvibex.phone.main.presenter.settings.impl.SettingsChangePasswordPresenterImpl;
import com.fenvibex.phone.main.presenter.settings.impl.SettingsCheckValidPasswordImpl;
import com.fenvibex.phone.main.view.settings.SettingsChangePassView;
import com.fenvibex.phone.main.view.settings.SettingsCheckPasswordView;

import java.util.Objects;

public class SettingsChangePasswordImpl extends AbsBaseView implements SettingsCheckPasswordView, SettingsChangePassView {
    ImageView imgBack;
    EditText txtOldPass;
    EditText txtNewPass;
    Button btnSubmit;

    /**
     * Built by createDialog on the first error and then reused. isCreated records that, so later
     * calls only refresh the text.
     */
    private Dialog dialog;
    /**
     * isVisibleNewPass switches Submit from verify mode to change mode. Only a "VALID" check
     * result sets it, and nothing here clears it.
     */
    private boolean isVisibleNewPass = false, isCreated = false;
    /**
     * Created anew on each change request. getPresenter returns this one only, so it is null
     * before the first request.
     */
    private SettingsChangePasswordPresenterImpl settingsChangePasswordPresenter;
    /**
     * Created anew on each verify request and not exposed through getPresenter.
     */
    private SettingsCheckValidPasswordImpl settingsCheckValidPassword;

    // dialog layout
    TextView txtInfo;
    Button btnAgree;


    @Override
    protected int getLayoutId() {
        return R.layout.setting_change_password;
    }

    @Override
    protected void init() {
        imgBack = view.findViewById(R.id.img_back);
        txtOldPass = view.findViewById(R.id.txtOldPass);
        txtNewPass = view.findViewById(R.id.txtNewPass);
        btnSubmit = view.findViewById(R.id.submitPassword);
        // The old-password field gets focus first, because the new-password field only becomes
        // relevant after verification.
        txtOldPass.requestFocus();
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((BaseActivity) getActivity()).backView();
            }
        });
        txtOldPass.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Done only closes the keyboard. Submitting still needs the button.
                if(actionId == EditorInfo.IME_ACTION_DONE)
                {
                    closeKeyboard();
                    return true;
                }
                return false;
            }
        });
        txtNewPass.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if(actionId == EditorInfo.IME_ACTION_DONE)
                {
                    closeKeyboard();
                    return true;
                }
                return false;
            }

        });
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The old password must be exactly four characters before anything is sent. For
                // example, "123" shows WEAK_OLD_PASSWORD and an empty field shows
                // NO_INPUT_OLD_PASSWORD, with no request made.
                if (txtOldPass.length() == 4) {
                    if (!isVisibleNewPass) {
                        settingsCheckValidPassword = new SettingsCheckValidPasswordImpl(SettingsChangePasswordImpl.this);
                        // The check is asynchronous. The mode change happens later in
                        // checkValidOldPassword, not in this click.
                        settingsCheckValidPassword.checkValid(new CheckValid.Request(),txtOldPass.getText().toString());
                    } else {
                        if (txtOldPass.length() == 4) {
                            // The new password also needs exactly four characters. For example,
                            // "12" shows WEAK_NEW_PASSWORD and an empty field shows
                            // NO_INPUT_NEW_PASSWORD.
                            if (txtNewPass.length() == 4) {
                                settingsChangePasswordPresenter = new SettingsChangePasswordPresenterImpl(SettingsChangePasswordImpl.this);
                                // The old password travels again with the change request, together
                                // with the username from Information and the new password.
                                ChangePassword.Request request = new ChangePassword.Request();
                                request.setPassword(txtOldPass.getText().toString());
                                request.setUsername(Information.getInstance().getUsername());
                                request.setPasswordNew(txtNewPass.getText().toString());
                                settingsChangePasswordPresenter.changePassword(request);
                            } else {
                                if (txtNewPass.length() == 0) {
                                    showDialog("NO_INPUT_NEW_PASSWORD");
                                } else {
                                    showDialog("WEAK_NEW_PASSWORD");
                                }
                            }
                        } else {
                            if (txtOldPass.length() == 0) {
                                showDialog("NO_INPUT_OLD_PASSWORD");
                            } else {
                                showDialog("WEAK_OLD_PASSWORD");
                            }
                        }
                    }
                } else {
                    if (txtOldPass.length() == 0) showDialog("NO_INPUT_OLD_PASSWORD");
                    else showDialog("WEAK_OLD_PASSWORD");
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        return false;
    }

    @Override
    public void onBackView(Bundle arguments) {

    }

    @Override
    public BasePresenter getPresenter() {
        return settingsChangePasswordPresenter;
    }


    @Override
    public void checkValidOldPassword(String valid) {
        // Any result other than "VALID" shows the wrong-password message. On "VALID" the new field
        // appears, the button is relabelled to update and focus moves there.
        if(valid.equals("VALID"))
        {
            txtNewPass.setVisibility(View.VISIBLE);
            isVisibleNewPass = true;
            btnSubmit.setText(getString(R.string.update));
            txtNewPass.requestFocus();
        }
        else showDialog("INVALID");
    }

    @Override
    public void changePassword(String checkError) {
        // On "SUCCESSFUL" the code shows a toast, logs out through SaveAccount, closes any open
        // dialog and navigates back. Any other code goes to showDialog.
        if(checkError.equals("SUCCESSFUL")) {
            Toast.makeText(getContext(),"Đổi mật khẩu thành công",Toast.LENGTH_SHORT).show();
            SaveAccount.getInstance().logOut(getContext());
            if (dialog != null) {
                dialog.dismiss();
            }
            ((BaseActivity) this.getActivity()).backView();
        } else showDialog(checkError);
    }

    private void createDialog() {
        // The dialog uses DialogTheme with no title bar, centred and sized to its content.
        // requireNonNull throws if the view has no context.
        dialog = new Dialog(Objects.requireNonNull(SettingsChangePasswordImpl.this.getContext()), R.style.DialogTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(R.layout.settings_changepassword_dialog);
        Objects.requireNonNull(dialog.getWindow()).setGravity(Gravity.CENTER);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);

        txtInfo = dialog.findViewById(R.id.information);
        btnAgree = dialog.findViewById(R.id.agree);
        btnAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is hidden rather than dismissed so the same instance can be shown
                // again. onDetach dismisses it for good.
                dialog.hide();
            }
        });
    }

    private void showDialog(String checkError) {
        // Lazy creation means txtInfo and btnAgree are set only from the first error onward.
        if(!isCreated) {
            createDialog();
            isCreated = true;
        }
        switch (checkError)
        {
            case "INVALID":
                txtInfo.setText(getString(R.string.signin_password_wrong));
                break;
            case "NO_INPUT_OLD_PASSWORD":
                txtInfo.setText(getString(R.string.must_input_oldpass));
                break;
            case "WEAK_OLD_PASSWORD":
                txtInfo.setText(getString(R.string.signin_editOldTextPassword_len));
                break;
            case "ILLEGAL_PASSWORD":
                txtInfo.setText(getString(R.string.signin_password_nomarl));
                break;
            case "WRONG_OLD_PASSWORD":
                txtInfo.setText(getString(R.string.wrong_old_password));
                break;
            case "UNSUCCESSFUL":
                txtInfo.setText(getString(R.string.unsuccessful_change_password));
                break;
            case "SYSTEM_ERROR":
                txtInfo.setText(getString(R.string.login_fail_system));
                break;
            case "NO_INPUT_NEW_PASSWORD":
                txtInfo.setText(getString(R.string.must_input_newpass));
                break;
            case "WEAK_NEW_PASSWORD":
                txtInfo.setText(getString(R.string.signin_editNewTextPassword_len));
                break;
            // Unknown codes leave the previous message in place, or the layout's default on first
            // use, and the dialog is still shown.
            default:
                break;
        }
        dialog.show();
    }


    @Override
    public void onDetach() {
        super.onDetach();
        // Dismissing here stops the dialog from outliving the view's window.
        if (dialog != null)
            dialog.dismiss();
    }
    private void closeKeyboard() {
        // A null context means the view is detached, so nothing is done. The keyboard is only
        // hidden when some view holds focus, because its window token is needed.
        if(getContext() != null){
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            View currentFocus = getActivity().getCurrentFocus();
            if (currentFocus != null) {
                imm.hideSoftInputFromWindow(currentFocus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }
}
