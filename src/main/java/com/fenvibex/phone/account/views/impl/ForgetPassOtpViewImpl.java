/*
 * Shows the screen where a password-recovery code is entered and checked. A countdown controls
 * when a new code may be requested. The confirm button sends the typed code, with phone and
 * username from Information, to the presenter. A correct code moves on to FORGET_NEW_PASS_VIEW,
 * and other results show dialogs. A countdown starts from a time value passed in the arguments or
 * returned by a resend; while it runs, tapping the resend text does nothing. Once it finishes, a
 * tap requests a new code, and a successful resend restarts the countdown.
 */
package com.fenvibex.phone.account.views.impl;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvibex.appcore.models.account.CheckCode;
import com.fenvibex.appcore.models.account.GetCodeForgetPass;
import com.fenvibex.appcore.presenters.BasePresenter;
import com.fenvibex.appcore.utils.DefineView;
import com.fenvibex.appcore.utils.Information;
import com.fenvibex.appcore.views.AbsBaseView;
import com.fenvibex.phone.R;
import com.fenvibex.phone.account.activities.AccountActivity;
import com.fenvibex.phone.account.presenters.ForgetPassOtpPresenter;
import com.fenvibex.phone.account.presenters.impl.ForgetPassOtpPresenterImpl;
import com.fenvibex.phone.account.views.ForgetPassOtpView;
import com.fenvibex.phone.account.views.ForgetPassView;
import com.fenvibex.phone.utils.DialogUtils;

public class ForgetPassOtpViewImpl extends AbsBaseView implements ForgetPassOtpView {
    ImageView buttonbackpairing;
    EditText editCode;
    Button buttonCont;
    TextView textviewsigningactivity, tvCodeAgain;
    ForgetPassOtpPresenter presenter;
    /**
     * Holds at most one countdown. It is replaced in CountDownTimerCode and set to null on detach
     * or in onDestroyView.
     */
    private CountDownTimer countDownTimer;
    CheckCode.Request requestcheckCode;
    /**
     * This request is created only in onFinish, so it stays null until the first countdown ends.
     * Before then, this code attaches no listener to the resend text.
     */
    GetCodeForgetPass.Request requestForgetPass;

    @Override
    protected int getLayoutId() {
        return R.layout.phone_number_view;
    }

    @Override
    public void onBackView(Bundle data) {

    }

    @Override
    protected void init() {
        presenter = new ForgetPassOtpPresenterImpl(this);
        requestcheckCode = new CheckCode.Request();
        buttonCont = view.findViewById(R.id.btnSignin);
        editCode = view.findViewById(R.id.edtSignUpPhone);
        tvCodeAgain = view.findViewById(R.id.tvCodeAgain);
        tvCodeAgain.setText(getResources().getString(R.string.enter_code_again_text));
        buttonCont.setText(getResources().getString(R.string.confirm));
        editCode.setHint(getResources().getString(R.string.enter_code_text));
        buttonbackpairing = view.findViewById(R.id.buttonbackpairing);
        textviewsigningactivity = view.findViewById(R.id.textviewsigningactivity);
        textviewsigningactivity.setText(getResources().getString(R.string.forget_pass_text));
        // setCompoundDrawables draws a drawable within its own bounds, so bounds of 60 by 60
        // pixels are set first. Without them the icon would have empty bounds.
        Drawable draw = getContext().getResources().getDrawable(R.drawable.ic_code_addbox);
        draw.setBounds(0, 0, 60, 60);
        editCode.setCompoundDrawables(draw, null, null, null);

        // A countdown starts only when the arguments carry a time code under the ForgetPassView
        // key. Otherwise init starts no timer and attaches no resend listener.
        if (getArguments() != null) {
            String timeCode = getArguments().getString(ForgetPassView.getTimeCode.timeCodeFogetPass);
            if (timeCode != null) {
                CountDownTimerCode(getArguments().getString(ForgetPassView.getTimeCode.timeCodeFogetPass));
            }
        }
        buttonCont.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty code shows the code_fail_null dialog and sends nothing.
                if (editCode.getText().toString().equals("")) {
                    DialogUtils.newDialogInstance(getActivity(),
                            getResources().getString(R.string.noti_title),
                            getResources().getString(R.string.code_fail_null),
                            getResources().getString(R.string.noti_agree),
                            "",
                            new DialogUtils.DialogListener() {
                                @Override
                                public void onClick(int which) {

                                }
                            }).show();
                } else {
                    requestcheckCode.setPhone(Information.getInstance().getPhone());
                    requestcheckCode.setUsername(Information.getInstance().getUsername());
                    requestcheckCode.setCode(editCode.getText().toString());
                    requestcheckCode.setType("2");
                    presenter.checkCode(requestcheckCode);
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
     * Takes the countdown length in seconds as a string. A non-numeric value throws
     * NumberFormatException before the old timer or the listener is touched.
     */
    private void CountDownTimerCode(String countDown) {

        int timeCode = Integer.parseInt(countDown);
        // A countdown still running is cancelled, and the resend text ignores taps until this
        // one finishes.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        tvCodeAgain.setOnClickListener(null);

        // The seconds are converted to milliseconds, with a tick every second. For "60" the timer
        // runs for 60000 ms, and the label shows code_again_text followed by the whole seconds
        // left; for example, 58400 ms left shows 58, because integer division drops the fraction.
        countDownTimer = new CountDownTimer(timeCode * 1000, 1000) {
            public void onTick(long millisUntilFinished) {
                // Once the view is detached, the timer cancels itself and is dropped, so it stops
                // updating tvCodeAgain.
                if (isDetached()) {
                    countDownTimer.cancel();
                    countDownTimer = null;
                } else {

                    tvCodeAgain.setText(getResources().getString(R.string.code_again_text) + " " + String.valueOf(millisUntilFinished / 1000));
                }
            }

            // When the countdown ends, the label resets and the resend text becomes tappable. Each
            // tap refills the same request with the current username and phone from Information
            // and calls getCode.
            public void onFinish() {
                tvCodeAgain.setText(R.string.enter_code_again_text);
                requestForgetPass = new GetCodeForgetPass.Request();
                tvCodeAgain.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        requestForgetPass.setUsername(Information.getInstance().getUsername());
                        requestForgetPass.setPhone(Information.getInstance().getPhone());
                        presenter.getCode(requestForgetPass);
                    }
                });
            }
        }.start();

    }

    /**
     * Every key code is reported as handled; only the back key does anything, returning to the
     * previous view.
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
     * A correct code moves to FORGET_NEW_PASS_VIEW, which reads the same phone and username from
     * Information.
     */
    @Override
    public void datacheckCodeSuccess(CheckCode.Response response) {
        ((AccountActivity) getActivity()).changeView(DefineView.FORGET_NEW_PASS_VIEW);
    }

    @Override
    public void dataCheckCodeFail(CheckCode.Response response) {
        DialogUtils.newDialogInstance(getActivity(),
                getResources().getString(R.string.noti_title),
                getResources().getString(R.string.code_wrong),
                getResources().getString(R.string.noti_agree),
                "",
                new DialogUtils.DialogListener() {
                    @Override
                    public void onClick(int which) {

                    }
                }).show();
    }

    @Override
    public void dataCheckCodeError(CheckCode.Response response) {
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

    @Override
    public void dataGetCodeFail(GetCodeForgetPass.Response response) {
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

    @Override
    public void dataGetCodeSuccess(GetCodeForgetPass.Response response) {
        // A successful resend restarts the countdown with the server's time. This detaches the tap
        // listener again until the new countdown ends.
        CountDownTimerCode(response.getContent().getTimegetcode());
    }

    @Override
    public void dataGetCodeUserNotSigup(GetCodeForgetPass.Response response) {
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

    /**
     * A wait response only shows a dialog. The countdown is not restarted, so the resend text
     * stays tappable.
     */
    @Override
    public void dataGetCodeWait(GetCodeForgetPass.Response response) {
        DialogUtils.newDialogInstance(getActivity(),
                getResources().getString(R.string.noti_title),
                getResources().getString(R.string.waiting_for_get_code_time),
                getResources().getString(R.string.noti_agree),
                "",
                new DialogUtils.DialogListener() {
                    @Override
                    public void onClick(int which) {
                    }
                }).show();
    }

    @Override
    public void dataGetCodePhoneInvalid(GetCodeForgetPass.Response response) {
        DialogUtils.newDialogInstance(getActivity(),
                getResources().getString(R.string.noti_title),
                getResources().getString(R.string.signin_wrongformat_numberphone),
                getResources().getString(R.string.noti_agree),
                "",
                new DialogUtils.DialogListener() {
                    @Override
                    public void onClick(int which) {
                    }
                }).show();
    }

    @Override
    public void dataGetCodePhoneNotSignup(GetCodeForgetPass.Response response) {
        DialogUtils.newDialogInstance(getActivity(),
                getResources().getString(R.string.noti_title),
                getResources().getString(R.string.phone_not_signup),
                getResources().getString(R.string.noti_agree),
                "",
                new DialogUtils.DialogListener() {
                    @Override
                    public void onClick(int which) {

                    }
                }).show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Cancelling here stops onTick and onFinish from touching the views after teardown.
        // Setting the field to null lets the next CountDownTimerCode skip the cancel.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        countDownTimer = null;
    }
}
