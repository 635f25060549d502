/*
 * Runs a two-step sign-in. First the username is validated locally and then sent to the
 * presenter's validity check while the password field is hidden. After a successful check, the
 * password field appears and the same button is rebound to sign in. When SaveAccount holds both a
 * username and a password, init signs in with them at once. A successful sign-in copies the first
 * returned profile into the shared Information instance, opens ConnectDeviceActivityImpl and
 * closes this activity. An another-device answer instead requests a type "4" code and opens the
 * login OTP view. Editing the username after a successful check returns the screen to the username
 * step.
 */
package com.fenvibex.phone.account.views.impl;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvibex.appcore.models.account.CheckValid;
import com.fenvibex.appcore.models.account.GetCodeAnotherDevice;
import com.fenvibex.appcore.models.account.SignIn;
import com.fenvibex.appcore.presenters.BasePresenter;
import com.fenvibex.appcore.utils.DefineView;
import com.fenvibex.appcore.utils.Information;
import com.fenvibex.appcore.utils.SaveAccount;
import com.fenvibex.appcore.views.AbsBaseView;
import com.fenvibex.phone.R;
import com.fenvibex.phone.account.activities.AccountActivity;
import com.fenvibex.phone.account.presenters.LoginMainPresenter;
import com.fenvibex.phone.account.presenters.impl.LoginMainPresenterImpl;
import com.fenvibex.phone.account.views.LoginMainView;
import com.fenvibex.phone.account.views.LoginOtpView;
import com.fenvibex.phone.connectdevice.activities.impl.ConnectDeviceActivityImpl;
import com.fenvibex.phone.utils.DialogUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LoginMainViewImpl extends AbsBaseView implements LoginMainView {
    LoginMainPresenter presenter;
    Button buttonCont;
    /**
     * Bound to the same btnSignin widget as buttonCont, so changing this text relabels the button
     * whose click listener buttonCont replaces.
     */
    Button buttonSignIn;
    SignIn.Request requestSignIn;
    EditText editUser, editPass;
    /**
     * The current watcher is kept so that a later successful check can remove it before attaching
     * a new one.
     */
    TextWatcher usernameWatcher;
    TextView tvLinkFooter, tvFooter, tvForgotPassword;
    CheckValid.Request requestcheckValid;
    /**
     * Created fresh in each another-device callback, unlike the other two requests, which init
     * creates once.
     */
    GetCodeAnotherDevice.Request requestgetCode;

    ImageView buttonbackpairing;
    TextView textviewsigningactivity;

    @Override
    protected void init() {
        requestcheckValid = new CheckValid.Request();
        requestSignIn = new SignIn.Request();
        presenter = new LoginMainPresenterImpl(this);
        buttonCont = view.findViewById(R.id.btnSignin);
        editUser = view.findViewById(R.id.edtSignInUserName);
        tvLinkFooter = view.findViewById(R.id.tvLinkFooter);
        tvForgotPassword = view.findViewById(R.id.tvForgotPassword);
        tvFooter = view.findViewById(R.id.tvFooter);
        editPass = view.findViewById(R.id.edtSignInPassword);
        buttonSignIn = view.findViewById(R.id.btnSignin);

        buttonbackpairing = view.findViewById(R.id.buttonbackpairing);
        textviewsigningactivity = view.findViewById(R.id.textviewsigningactivity);

        // The shared header's back arrow and title are hidden on this screen.
        buttonbackpairing.setVisibility(View.GONE);
        textviewsigningactivity.setVisibility(View.GONE);

        // Sign in automatically with stored credentials, otherwise ask for the username; the
        // username step is set up either way, so a failed automatic sign-in leaves a working screen
        if (!SaveAccount.getInstance().getUsername(getActivity()).equals("") &&
                !SaveAccount.getInstance().getPass(getActivity()).equals("")) {
            // The automatic sign-in uses the stored pair directly and does not copy the password
            // into Information.
            requestSignIn.setPassword(SaveAccount.getInstance().getPass(getActivity()));
            requestSignIn.setUsername(SaveAccount.getInstance().getUsername(getActivity()));
            // The username step is wired before the request goes out, so the button and links
            // already work whichever callback answers.
            EditUsername();
            presenter.signIn(requestSignIn);
        } else {

            EditUsername();

        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.login_main_view;
    }

    @Override
    public boolean onKeyDown(int keycode, KeyEvent e) {
        // No key, back included, is consumed by this view.
        return false;
    }

    @Override
    public BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    public void onBackView(Bundle bundle) {

    }

    /**
     * Restores the username step: it hides the password field and replaces the button's single
     * click listener with the username check. It also points the forgot link back to
     * FORGET_ACCOUNT_VIEW. Any typed password text is kept while the field is hidden.
     */
    public void EditUsername() {
        tvForgotPassword.setText(getResources().getString(R.string.forgot_account));
        tvFooter.setText(getResources().getString(R.string.no_account_text));
        tvLinkFooter.setText(getResources().getString(R.string.signup_free_text));

        editPass.setVisibility(View.GONE);
        buttonCont.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkUsername(editUser.getText().toString())) {
                    requestcheckValid.setUsername(editUser.getText().toString());
                    // The check is sent with type "1" and whatever phone Information holds at that
                    // moment.
                    requestcheckValid.setType("1");
                    requestcheckValid.setPhone(Information.getInstance().getPhone());
                    presenter.checkValid(requestcheckValid);
                }

            }
        });

        tvLinkFooter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((AccountActivity) getActivity()).changeView(DefineView.REGIS_PHONE_VIEW);
            }
        });


        tvForgotPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((AccountActivity) getActivity()).changeView(DefineView.FORGET_ACCOUNT_VIEW);
            }
        });
    }

    /**
     * Shows the matching dialog and returns false on any failure. An empty name gets its own
     * message, while a bad length or a bad character shares a second message.
     */
    public Boolean checkUsername(String username) {
        if (username.equals("")) {

            DialogUtils.newDialogInstance(getActivity(),
                    getResources().getString(R.string.noti_title),
                    getResources().getString(R.string.signin_user_null),
                    getResources().getString(R.string.noti_agree),
                    "",
                    new DialogUtils.DialogListener() {
                        @Override
                        public void onClick(int index) {
                        }
                    }).show();
            return false;
        } else {

            // The flag starts true and each rule can only turn it false.
            boolean valid = true;

            // 2 to 12 characters, letters, digits and spaces only
            valid = valid && (username.length() >= 2 && username.length() <= 12);

            // Newlines become spaces, so a name containing a newline passes the character test.
            username = username.replace("\n", " ");
            // Rejects any character outside a-z, A-Z, 0-9 and space. For example, "ab 12" passes,
            // while "abc_1" fails on "_" and "tên" fails on "ê".
            Pattern pattern = Pattern.compile("[^a-z0-9 ]", Pattern.CASE_INSENSITIVE);

            Matcher m = pattern.matcher(username);

            valid = valid && !m.find();
            if (valid) {
                return true;
            } else {
                DialogUtils.newDialogInstance(getActivity(),
                        getResources().getString(R.string.noti_title),
                        getResources().getString(R.string.signin_editTextusername),
                        getResources().getString(R.string.noti_agree),
                        "",
                        new DialogUtils.DialogListener() {
                            @Override
                            public void onClick(int index) {
                            }
                        }).show();
                return false;
            }
        }

    }

    @Override
    public void dataCheckValidSuccess(CheckValid.Response response) {

        tvForgotPassword.setText(getResources().getString(R.string.forgot_password));

        // The checked name is read from the field again, and this is the username the sign-in
        // request later uses.
        Information.getInstance().setUsername(editUser.getText().toString());
        editPass.setVisibility(View.VISIBLE);
        buttonSignIn.setText(getResources().getString(R.string.signin));
        // Focuses and clicks the now visible password field so input moves to it.
        editPass.requestFocus();
        editPass.performClick();
        buttonCont.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The only password rule enforced here is that the password is not empty.
                if (checkPass(editPass.getText().toString())){
                    // Storing the password in Information lets dataSignInSuccess save this pair
                    // after a manual sign-in.
                    Information.getInstance().setPass(editPass.getText().toString());
                    requestSignIn.setPassword(editPass.getText().toString());
                    requestSignIn.setUsername(Information.getInstance().getUsername());
                    presenter.signIn(requestSignIn);

                }
            }
        });

        // Editing the username goes back to the username step; the watcher of an earlier
        // successful check is replaced, not added to
        editUser.removeTextChangedListener(usernameWatcher);
        // beforeTextChanged fires on every edit, and the watcher stays attached afterwards, so
        // each later keystroke in the username resets to the username step again.
        usernameWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                EditUsername();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        editUser.addTextChangedListener(usernameWatcher);

        // Until EditUsername runs again, the forgot link leads to password recovery instead of
        // account recovery.
        tvForgotPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((AccountActivity)getActivity()).changeView(DefineView.FORGET_PASS_VIEW);
            }
        });


    }

    public Boolean checkPass(String pass) {
        if (pass.length() == 0) {
            DialogUtils.newDialogInstance(getActivity(),
                    getResources().getString(R.string.noti_title),
                    getResources().getString(R.string.signin_editTextPassword_len_null),
                    getResources().getString(R.string.noti_agree),
                    "",
                    new DialogUtils.DialogListener() {
                        @Override
                        public void onClick(int index) {

                        }
                    }).show();
            return false;
        }
        return true;
    }

    @Override
    public void dataCheckValidFail(CheckValid.Response response) {

        DialogUtils.newDialogInstance(getActivity(), getResources().getString(R.string.noti_title),
                getResources().getString(R.string.fail_text),
                getResources().getString(R.string.noti_agree),
                "",
                new DialogUtils.DialogListener() {
                    @Override
                    public void onClick(int index) {


                    }
                }).show();
    }

    @Override
    public void datacheckValidInvalid(CheckValid.Response response) {
        DialogUtils.newDialogInstance(getActivity(), getResources().getString(R.string.noti_title),
                getResources().getString(R.string.signin_user_wrong),
                getResources().getString(R.string.noti_agree),
                "",
                new DialogUtils.DialogListener() {
                    @Override
                    public void onClick(int index) {

                    }
                }).show();
        // This is the only failure callback that calls SaveAccount.logOut.
        SaveAccount.getInstance().logOut(getContext());
    }

    @Override
    public void dataSignInSuccess(SignIn.Response response) {
        // Every profile field comes from the first item, so the response must hold at least one
        // item or get(0) throws.
        Information.getInstance().setUsername(response.getContent().getItem().get(0).getUsername());
        Information.getInstance().setDisplayName(response.getContent().getItem().get(0).getDisplayname());
        Information.getInstance().setPhone(response.getContent().getItem().get(0).getPhone());
        Information.getInstance().setUserid(response.getContent().getItem().get(0).getUserid());
        Information.getInstance().setGender(response.getContent().getItem().get(0).getGender());

        startActivity(new Intent(getActivity(), ConnectDeviceActivityImpl.class));
        // finish() does not stop this method, so the save below still runs after the next activity
        // starts.
        getActivity().finish();

        // Saves only when nothing is stored, so an automatic sign-in, which needs a stored pair,
        // does not save again. A manual sign-in saves the password set from the field before
        // signing in.
        if (SaveAccount.getInstance().getUsername(getActivity()).equals("") &&
                SaveAccount.getInstance().getPass(getActivity()).equals("")) {

            SaveAccount.getInstance().saveAccount(getActivity(),
                    Information.getInstance().getUsername(),
                    Information.getInstance().getPass());
        }
    }

    @Override
    public void dataSignInFail(SignIn.Response response) {
        DialogUtils.newDialogInstance(getActivity(),
                getResources().getString(R.string.noti_title),
                getResources().getString(R.string.login_fail),
                getResources().getString(R.string.noti_agree),
                "",
                new DialogUtils.DialogListener() {
                    @Override
                    public void onClick(int index) {

                    }
                }).show();

    }

    @Override
    public void dataSignInError(SignIn.Response response) {
        DialogUtils.newDialogInstance(getActivity(),
                getResources().getString(R.string.noti_title),
                getResources().getString(R.string.login_fail_system),
                getResources().getString(R.string.noti_agree),
                "",
                new DialogUtils.DialogListener() {
                    @Override
                    public void onClick(int index) {

                    }
                }).show();

    }

    @Override
    public void dataSignInAnotherDevice(SignIn.Response response) {
        requestgetCode = new GetCodeAnotherDevice.Request();
        // The password is read from the field text, which is still empty if the sign-in came from
        // stored credentials without any typing.
        Information.getInstance().setPass(editPass.getText().toString());

        Information.getInstance().setUsername(response.getContent().getItem().get(0).getUsername());
        Information.getInstance().setDisplayName(response.getContent().getItem().get(0).getDisplayname());
        Information.getInstance().setPhone(response.getContent().getItem().get(0).getPhone());
        Information.getInstance().setUserid(response.getContent().getItem().get(0).getUserid());
        Information.getInstance().setGender(response.getContent().getItem().get(0).getGender());

        // Type "4" marks the request as the another-device code, and it uses the phone just
        // returned by the sign-in.
        requestgetCode.setType("4");
        requestgetCode.setUsername(Information.getInstance().getUsername());
        requestgetCode.setPhone(Information.getInstance().getPhone());

        presenter.getCodeAnotherDevice(requestgetCode);

    }

    @Override
    public void dataSignInPassWrong(SignIn.Response response) {
        DialogUtils.newDialogInstance(getActivity(),
                getResources().getString(R.string.noti_title),
                getResources().getString(R.string.signin_password_wrong),
                getResources().getString(R.string.noti_agree),
                "",
                new DialogUtils.DialogListener() {
                    @Override
                    public void onClick(int index) {

                    }
                }).show();
        // Clears the wrong password but stays on the password step, with the button still bound to
        // sign in.
        editPass.setText("");

    }

    @Override
    public void dataSignInNotSignUp(SignIn.Response response) {
        DialogUtils.newDialogInstance(getActivity(),
                getResources().getString(R.string.noti_title),
                getResources().getString(R.string.signin_user_wrong),
                getResources().getString(R.string.noti_agree),
                "",
                new DialogUtils.DialogListener() {
                    @Override
                    public void onClick(int index) {

                    }
                }).show();
    }

    @Override
    public void dataGetCodeSuccess(GetCodeAnotherDevice.Response response) {
        Bundle bundle = new Bundle();
        // The response's time value is passed to the login OTP screen under the key defined in
        // LoginOtpView.
        bundle.putString(LoginOtpView.getTimeCode.timeCodeKey,response.getContent().getTimegetcode());
        ((AccountActivity) getActivity()).changeView(DefineView.LOGIN_OTP_VIEW,bundle);
    }

    @Override
    public void dataGetCodeFail(GetCodeAnotherDevice.Response response) {
        DialogUtils.newDialogInstance(getActivity(),getResources().getString(R.string.noti_title),
                getResources().getString(R.string.otp_sms_fail),
                getResources().getString(R.string.noti_agree),"",
                new DialogUtils.DialogListener() {
                    @Override
                    public void onClick(int index) {

                    }
                }).show();
    }

    @Override
    public void dataGetCodeWaitFail(GetCodeAnotherDevice.Response response) {
        Bundle bundle = new Bundle();
        // A wait answer is treated like success: the same key, value and target view are used.
        bundle.putString(LoginOtpView.getTimeCode.timeCodeKey,response.getContent().getTimegetcode());
        ((AccountActivity) getActivity()).changeView(DefineView.LOGIN_OTP_VIEW,bundle);
    }

}
