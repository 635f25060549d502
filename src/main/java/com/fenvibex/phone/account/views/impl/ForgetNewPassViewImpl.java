/*
 * Runs the last step of password recovery: the user sets a new four-character password, which is
 * sent to the server and then used to sign in straight away. The confirm button checks the field,
 * then sends a change request filled from the Information singleton and the field. The presenter
 * answers through the dataChangePass* callbacks. On success, dataChangePassSuccess starts a
 * sign-in, whose dataSignIn* callbacks either open the device screen or, for an account active on
 * another device, request a code and move to the login OTP view.
 */
package com.fenvibex.phone.account.views.impl;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvibex.appcore.models.account.ChangeForgotPassword;
import com.fenvibex.appcore.models.account.GetCodeAnotherDevice;
import com.fenvibex.appcore.models.account.SignIn;
import com.fenvibex.appcore.presenters.BasePresenter;
import com.fenvibex.appcore.utils.DefineView;
import com.fenvibex.appcore.utils.Information;
import com.fenvibex.appcore.utils.SaveAccount;
import com.fenvibex.appcore.views.AbsBaseView;
import com.fenvibex.phone.R;
import com.fenvibex.phone.account.activities.AccountActivity;
import com.fenvibex.phone.account.presenters.ForgetNewPassPresenter;
import com.fenvibex.phone.account.presenters.impl.ForgetNewPassPresenterImpl;
import com.fenvibex.phone.account.views.ForgetNewPassView;
import com.fenvibex.phone.account.views.LoginOtpView;
import com.fenvibex.phone.connectdevice.activities.impl.ConnectDeviceActivityImpl;
import com.fenvibex.phone.utils.DialogUtils;

public class ForgetNewPassViewImpl extends AbsBaseView implements ForgetNewPassView {

    ImageView buttonbackpairing;
    EditText editPass;
    Button buttonCont;
    TextView textviewsigningactivity;
    ForgetNewPassPresenter presenter;
    /**
     * These two requests are created once in init and refilled on each attempt, so values from an
     * earlier tap are overwritten. requestgetCode is instead created fresh in
     * dataSignInAnotherDevice and stays null until then.
     */
    ChangeForgotPassword.Request requestchangePass;
    SignIn.Request requestsignIn;
    GetCodeAnotherDevice.Request requestgetCode;

    @Override
    protected int getLayoutId() {
        return R.layout.phone_number_view;
    }

    @Override
    public void onBackView(Bundle data) {

    }

    @Override
    protected void init() {
        // The presenter is given this view, so its results come back through the data* callbacks
        // below.
        presenter = new ForgetNewPassPresenterImpl(this);

        requestchangePass = new ChangeForgotPassword.Request();
        requestsignIn = new SignIn.Request();
        buttonCont = view.findViewById(R.id.btnSignin);
        editPass = view.findViewById(R.id.edtSignUpPhone);
        buttonbackpairing = view.findViewById(R.id.buttonbackpairing);
        textviewsigningactivity = view.findViewById(R.id.textviewsigningactivity);
        textviewsigningactivity.setText(getResources().getString(R.string.forget_pass_text));
        editPass.setHint(getResources().getString(R.string.input_new_password));
        // The phone_number_view layout is also used by the OTP screen, which puts an icon on this
        // field. Here any compound drawable is cleared and the input is masked so the field works
        // as a password entry.
        editPass.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        editPass.setTransformationMethod(PasswordTransformationMethod.getInstance());
        buttonCont.setText(getResources().getString(R.string.confirm));

        buttonCont.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Empty input shows the must_input_newpass dialog and sends nothing. Non-empty
                // input must still pass checkPass before any request is made.
                if (editPass.getText().toString().equals("")) {
                    DialogUtils.newDialogInstance(getActivity(),
                            getResources().getString(R.string.noti_title),
                            getResources().getString(R.string.must_input_newpass),
                            getResources().getString(R.string.noti_agree),
                            "",
                            new DialogUtils.DialogListener() {
                                @Override
                                public void onClick(int which) {

                                }
                            }).show();
                } else {
                    if (checkPass(editPass.getText().toString())) {
                        // Phone and username come from the Information singleton, which earlier
                        // recovery steps fill in; only the new password is read from the field.
                        requestchangePass.setPhone(Information.getInstance().getPhone());
                        requestchangePass.setPasswordNew(editPass.getText().toString());
                        requestchangePass.setUsername(Information.getInstance().getUsername());
                        // The reply arrives in one of the dataChangePass* callbacks.
                        presenter.changeForgotPass(requestchangePass);
                    }
                }
            }
        });
        buttonbackpairing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((AccountActivity) getActivity()).backView();
            }
        });
    }

    /**
     * The back key returns to the previous view through AccountActivity. The method returns true
     * for every key code, including the ones it does not handle.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                ((AccountActivity) getActivity()).backView();
                break;
        }
        return true;
    }

    @Override
    public BasePresenter getPresenter() {
        return presenter;
    }


    /**
     * Accepts only passwords of exactly four characters. Each rejection shows its own dialog, so
     * callers only need the result. For example, "12345" has length 5, fails the second test,
     * shows signin_editTextPassword_len and returns false, while "1234" returns true.
     */
    public Boolean checkPass(String pass) {
        if (pass.length() == 0) {
            DialogUtils.newDialogInstance(getActivity(),
                    getResources().getString(R.string.noti_title),
                    getResources().getString(R.string.signin_editTextPassword_len_null),
                    getResources().getString(R.string.noti_agree),
                    "",
                    new DialogUtils.DialogListener() {
                        @Override
                        public void onClick(int which) {

                        }
                    }).show();
            return false;
        }
        if (pass.length() != 4) {
            DialogUtils.newDialogInstance(getActivity(),
                    getResources().getString(R.string.noti_title),
                    getResources().getString(R.string.signin_editTextPassword_len),
                    getResources().getString(R.string.noti_agree),
                    "",
                    new DialogUtils.DialogListener() {
                        @Override
                        public void onClick(int which) {

                        }
                    }).show();
            return false;
        }
        return true;
    }

    /**
     * The typed password is kept in the field, so the user can press confirm again without
     * retyping.
     */
    @Override
    public void dataChangePassFail(ChangeForgotPassword.Response response) {
        DialogUtils.newDialogInstance(getActivity(),
                getResources().getString(R.string.noti_title),
                getResources().getString(R.string.unsuccessful_change_password),
                getResources().getString(R.string.noti_agree),
                "",
                new DialogUtils.DialogListener() {
                    @Override
                    public void onClick(int which) {

                    }
                }).show();
    }

    /**
     * The new password is stored in Information before signing in, because dataSignInSuccess later
     * saves Information's password into SaveAccount. The sign-in reuses the username already held
     * in Information.
     */
    @Override
    public void dataChangePassSuccess(ChangeForgotPassword.Response response) {

        Information.getInstance().setPass(editPass.getText().toString());

        requestsignIn.setPassword(editPass.getText().toString());
        requestsignIn.setUsername(Information.getInstance().getUsername());
        presenter.signIn(requestsignIn);
    }

    @Override
    public void dataChangePassUserNotSignup(ChangeForgotPassword.Response response) {
        DialogUtils.newDialogInstance(getActivity(),
                getResources().getString(R.string.noti_title),
                getResources().getString(R.string.signin_user_wrong),
                getResources().getString(R.string.noti_agree),
                "",
                new DialogUtils.DialogListener() {
                    @Override
                    public void onClick(int which) {

                    }
                }).show();
    }

    @Override
    public void dataChangePassInvalid(ChangeForgotPassword.Response response) {
        DialogUtils.newDialogInstance(getActivity(),
                getResources().getString(R.string.noti_title),
                getResources().getString(R.string.signin_password_nomarl),
                getResources().getString(R.string.noti_agree),
                "",
                new DialogUtils.DialogListener() {
                    @Override
                    public void onClick(int which) {

                    }
                }).show();
    }

    /**
     * Copies the user fields from the first item of the response into Information, opens
     * ConnectDeviceActivityImpl and finishes the hosting activity. An empty item list would throw
     * at get(0).
     */
    @Override
    public void dataSignInSuccess(SignIn.Response response) {
        Information.getInstance().setUsername(response.getContent().getItem().get(0).getUsername());
        Information.getInstance().setDisplayName(response.getContent().getItem().get(0).getDisplayname());
        Information.getInstance().setPhone(response.getContent().getItem().get(0).getPhone());
        Information.getInstance().setUserid(response.getContent().getItem().get(0).getUserid());
        Information.getInstance().setGender(response.getContent().getItem().get(0).getGender());
        startActivity(new Intent(getActivity(), ConnectDeviceActivityImpl.class));
        getActivity().finish();

        // The account is saved only when neither a username nor a password is stored yet, so an
        // existing saved account is left as it is. The password saved is the one set in
        // dataChangePassSuccess.
        if (SaveAccount.getInstance().getUsername(getActivity()).equals("") && SaveAccount.getInstance().getPass(getActivity()).equals("")) {
            SaveAccount.getInstance().saveAccount(getActivity(), Information.getInstance().getUsername(), Information.getInstance().getPass());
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
                    public void onClick(int which) {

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
                    public void onClick(int which) {

                    }
                }).show();
    }

    /**
     * The account is active on another device. The password and profile are stored as on success,
     * but instead of opening the device screen, a verification code is requested with type "4" for
     * the stored username and phone.
     */
    @Override
    public void dataSignInAnotherDevice(SignIn.Response response) {
        requestgetCode = new GetCodeAnotherDevice.Request();

        Information.getInstance().setPass(editPass.getText().toString());
        Information.getInstance().setUsername(response.getContent().getItem().get(0).getUsername());
        Information.getInstance().setDisplayName(response.getContent().getItem().get(0).getDisplayname());
        Information.getInstance().setPhone(response.getContent().getItem().get(0).getPhone());
        Information.getInstance().setUserid(response.getContent().getItem().get(0).getUserid());
        Information.getInstance().setGender(response.getContent().getItem().get(0).getGender());

        requestgetCode.setType("4");
        requestgetCode.setUsername(Information.getInstance().getUsername());
        requestgetCode.setPhone(Information.getInstance().getPhone());

        // The reply arrives in one of the dataGetCode* callbacks.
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
                    public void onClick(int which) {

                    }
                }).show();
        // The field is cleared so the next attempt starts empty.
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
                    public void onClick(int which) {

                    }
                }).show();
    }

    @Override
    public void dataGetCodeSuccess(GetCodeAnotherDevice.Response response) {

        Bundle bundle = new Bundle();
        // The server's timegetcode string reaches LOGIN_OTP_VIEW in a bundle under
        // LoginOtpView.getTimeCode.timeCodeKey.
        bundle.putString(LoginOtpView.getTimeCode.timeCodeKey, response.getContent().getTimegetcode());
        ((AccountActivity) getActivity()).changeView(DefineView.LOGIN_OTP_VIEW, bundle);
    }

    @Override
    public void dataGetCodeFail(GetCodeAnotherDevice.Response response) {
        DialogUtils.newDialogInstance(getActivity(),
                getResources().getString(R.string.noti_title),
                getResources().getString(R.string.otp_sms_fail),
                getResources().getString(R.string.noti_agree),
                "",
                new DialogUtils.DialogListener() {
                    @Override
                    public void onClick(int which) {

                    }
                }).show();
    }

    /**
     * A wait response does not show a dialog; it moves to the same OTP view with its time code,
     * exactly as a successful request does.
     */
    @Override
    public void dataGetCodeWaitFail(GetCodeAnotherDevice.Response response) {
        Bundle bundle = new Bundle();
        bundle.putString(LoginOtpView.getTimeCode.timeCodeKey, response.getContent().getTimegetcode());
        ((AccountActivity) getActivity()).changeView(DefineView.LOGIN_OTP_VIEW, bundle);
    }
}
