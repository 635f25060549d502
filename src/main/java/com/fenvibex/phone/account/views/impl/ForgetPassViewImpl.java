/*
 * Runs the password-recovery phone step: a Continue click turns the typed number into the
 * 84-prefixed form and sends it to the presenter's phone check. The presenter answers through the
 * data* callbacks below. A successful check sends a code request built from the shared Information
 * instance, and a code success or wait moves AccountActivity to the OTP view with the response's
 * time value. Every other answer shows a one-button dialog and leaves the screen as it is. The
 * back arrow and the back key both return through AccountActivity.backView().
 */
package com.fenvibex.phone.account.views.impl;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvibex.appcore.models.account.CheckPhone;
import com.fenvibex.appcore.models.account.GetCodeForgetPass;
import com.fenvibex.appcore.presenters.BasePresenter;
import com.fenvibex.appcore.utils.DefineView;
import com.fenvibex.appcore.utils.Information;
import com.fenvibex.appcore.views.AbsBaseView;
import com.fenvibex.phone.R;
import com.fenvibex.phone.account.activities.AccountActivity;
import com.fenvibex.phone.account.presenters.ForgetPassPresenter;
import com.fenvibex.phone.account.presenters.impl.ForgetPassPresenterImpl;
import com.fenvibex.phone.account.views.ForgetPassView;
import com.fenvibex.phone.utils.DialogUtils;

public class ForgetPassViewImpl extends AbsBaseView implements ForgetPassView {
    ForgetPassPresenter presenter;
    Button buttonCont;
    EditText editPhone;
    /**
     * Normalized number from the latest Continue click; dataCheckPhoneSuccess reads it later, so
     * it has to be set before checkPhone is called.
     */
    String numberPhone84 = "";
    /**
     * Both requests are created once in init and reused on every attempt, so each attempt
     * overwrites the values set by the previous one.
     */
    CheckPhone.Request requestcheckPhone;
    GetCodeForgetPass.Request requestForgetPass;
    TextView tvSubTitle, tvCodeAgain;
    ImageView buttonbackpairing;
    TextView textviewsigningactivity;

    private CountDownTimer countDownTimer;


    @Override
    protected void init() {
        // The presenter is given this view, and its results come back through the ForgetPassView
        // callbacks implemented here.
        presenter = new ForgetPassPresenterImpl(this);
        requestcheckPhone= new CheckPhone.Request();
        requestForgetPass = new GetCodeForgetPass.Request();
        buttonCont = view.findViewById(R.id.btnSignin);
        editPhone = view.findViewById(R.id.edtSignUpPhone);
        tvSubTitle = view.findViewById(R.id.tvSubTitle);
        tvCodeAgain = view.findViewById(R.id.tvCodeAgain);

        buttonbackpairing = view.findViewById(R.id.buttonbackpairing);
        textviewsigningactivity = view.findViewById(R.id.textviewsigningactivity);

        buttonCont.setText(getResources().getString(R.string.continue_text));
        textviewsigningactivity.setText(getResources().getString(R.string.forget_pass_text));
        editPhone.setHint(getResources().getString(R.string.insert_phone));

        buttonCont.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only exact emptiness is rejected here; text made only of spaces is normalized
                // and sent like any other number.
                if (editPhone.getText().toString().equals("")) {
                    // Informational only: the listener ignores the pressed index and no request is
                    // sent.
                    DialogUtils.newDialogInstance(getActivity(),
                            getResources().getString(R.string.noti_title),
                            getResources().getString(R.string.signin_phone_null),
                            getResources().getString(R.string.noti_agree),
                            "",
                            new DialogUtils.DialogListener() {
                                @Override
                                public void onClick(int index) {

                                }
                            }
                    ).show();

                } else {

                    // A leading 0 becomes the "84" country code, a number without it gets 84 in
                    // front and one already in the 84 form is kept
                    String phone = editPhone.getText().toString();
                    // Examples: "0912345678" becomes "84912345678", and "84912345678" (11
                    // characters) is kept. "8491234" is not 11 characters long, so it becomes
                    // "848491234", and "912345678" becomes "84912345678".
                    numberPhone84 = phone.startsWith("0") ? "84".concat(phone.substring(1))
                            : phone.startsWith("84") && phone.length() == 11 ? phone : "84".concat(phone);
                    requestcheckPhone.setPhone(numberPhone84);
                    // The answer arrives in dataCheckPhoneSuccess, dataCheckPhoneFail or
                    // dataCheckPhoneInvalid.
                    presenter.checkPhone(requestcheckPhone);
                }

            }
        });

        buttonbackpairing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((AccountActivity)getActivity()).backView();
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.code_otp_view;
    }

    @Override
    public boolean onKeyDown(int keycode, KeyEvent e) {
        // Every key is reported as handled because true is returned whatever the key code, but
        // only the back key navigates.
        switch (keycode) {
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

    @Override
    public void onBackView(Bundle bundle) {

    }

    @Override
    public void dataCheckPhoneSuccess(CheckPhone.Response response) {
        // The checked number is stored first so the code request carries it. The username is
        // whatever Information already holds, for example the value LoginMainViewImpl stores after
        // a successful username check.
        Information.getInstance().setPhone(numberPhone84);
        requestForgetPass.setUsername(Information.getInstance().getUsername());
        requestForgetPass.setPhone(Information.getInstance().getPhone());
        presenter.getCode(requestForgetPass);
    }

    @Override
    public void dataCheckPhoneFail(CheckPhone.Response response) {
        // A failed check shows the generic system-failure text, not a format message.
        DialogUtils.newDialogInstance(getActivity(),getResources().getString(R.string.noti_title),
                getResources().getString(R.string.login_fail_system),
                getResources().getString(R.string.noti_agree),"",
                new DialogUtils.DialogListener() {
            @Override
            public void onClick(int index) {

            }
        }).show();
    }

    @Override
    public void dataCheckPhoneInvalid(CheckPhone.Response response) {
        // The server rejected the number's format, and the same text is shown as for an invalid
        // phone on the code request.
        DialogUtils.newDialogInstance(getActivity(),getResources().getString(R.string.noti_title),
                getResources().getString(R.string.signin_wrongformat_numberphone),
                getResources().getString(R.string.noti_agree),
                "",
                new DialogUtils.DialogListener() {
            @Override
            public void onClick(int index) {

            }
        }).show();
    }

    @Override
    public void dataGetCodeFail(GetCodeForgetPass.Response response) {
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
    public void dataGetCodeSuccess(GetCodeForgetPass.Response response) {
        Bundle bundle = new Bundle();
        // The response's time value is handed to the OTP screen under the key defined in
        // ForgetPassView.
        bundle.putString(ForgetPassView.getTimeCode.timeCodeFogetPass,response.getContent().getTimegetcode());
        ((AccountActivity) getActivity()).changeView(DefineView.FORGET_PASS_OTP_VIEW,bundle);
    }

    @Override
    public void dataGetCodeUserNotSigup(GetCodeForgetPass.Response response) {
        // A code request for an unregistered user shows the wrong-user text and stays on this
        // screen.
        DialogUtils.newDialogInstance(getActivity(),getResources().getString(R.string.noti_title),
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
    public void dataGetCodeWait(GetCodeForgetPass.Response response) {
        Bundle bundle = new Bundle();
        // The wait answer is handled the same way as success: the same time value is passed on and
        // the same OTP screen is opened.
        bundle.putString(ForgetPassView.getTimeCode.timeCodeFogetPass,response.getContent().getTimegetcode());
        ((AccountActivity) getActivity()).changeView(DefineView.FORGET_PASS_OTP_VIEW,bundle);
    }

    @Override
    public void dataGetCodePhoneInvalid(GetCodeForgetPass.Response response) {
        DialogUtils.newDialogInstance(getActivity(),getResources().getString(R.string.noti_title),
                getResources().getString(R.string.signin_wrongformat_numberphone),
                getResources().getString(R.string.noti_agree),
                "",
                new DialogUtils.DialogListener() {
            @Override
            public void onClick(int index) {

            }
        }).show();
    }

    @Override
    public void dataGetCodePhoneNotSignup(GetCodeForgetPass.Response response) {
        // The phone has no account, so the user stays here to enter another number.
        DialogUtils.newDialogInstance(getActivity(),getResources().getString(R.string.noti_title),
                getResources().getString(R.string.phone_not_signup),
                getResources().getString(R.string.noti_agree),
                "",
                new DialogUtils.DialogListener() {
            @Override
            public void onClick(int index) {

            }
        }).show();
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = null;
    }

}
