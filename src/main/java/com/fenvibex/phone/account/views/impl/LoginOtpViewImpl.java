/*
 * Runs the code-entry step of sign-in. The typed code goes off for checking along with the phone
 * and username held in Information, and a countdown decides when the user may ask for a new code.
 * init wires the views, starts the countdown if the fragment arguments carry a time value, and
 * sets the click handlers that pass requests to the presenter. The data* callbacks react to the
 * replies: a valid code opens the device-connection screen and may save the account, and each
 * other outcome shows a one-button notice dialog. The countdown timer is the only state kept
 * between callbacks, and onDestroyView cancels it.
 */
package com.fenvibex.phone.account.views.impl;

import android.content.Intent;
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
import com.fenvibex.appcore.models.account.GetCodeAnotherDevice;
import com.fenvibex.appcore.presenters.BasePresenter;
import com.fenvibex.appcore.utils.Information;
import com.fenvibex.appcore.utils.SaveAccount;
import com.fenvibex.appcore.views.AbsBaseView;
import com.fenvibex.phone.R;
import com.fenvibex.phone.account.activities.AccountActivity;
import com.fenvibex.phone.account.presenters.LoginOtpPresenter;
import com.fenvibex.phone.account.presenters.impl.LoginOtpPresenterImpl;
import com.fenvibex.phone.account.views.LoginOtpView;
import com.fenvibex.phone.connectdevice.activities.impl.ConnectDeviceActivityImpl;
import com.fenvibex.phone.utils.DialogUtils;

public class LoginOtpViewImpl extends AbsBaseView implements LoginOtpView {


    Button buttonCont;
    EditText editCode;
    LoginOtpPresenter presenter;
    TextView tvSubDetail, tvCodeAgain, textviewsigningactivity;
    /**
     * Holds the one running countdown so that a restart or onDestroyView can cancel it; null when
     * none has started or after the view is destroyed.
     */
    private CountDownTimer countDownTimer;
    /**
     * Created once in init and reused for every Continue tap, each tap overwriting phone,
     * username, code and type before sending.
     */
    CheckCode.Request requestcheckCode;
    /**
     * Also created once and reused by every resend tap, which overwrites its type, username and
     * phone each time.
     */
    GetCodeAnotherDevice.Request requestgetCodeAnotherDevice;
    ImageView buttonbackpairing;

    @Override
    protected void init() {
        // Created first because both click handlers and getPresenter use this field.
        presenter = new LoginOtpPresenterImpl(this);
        requestcheckCode = new CheckCode.Request();
        requestgetCodeAnotherDevice = new GetCodeAnotherDevice.Request();
        buttonCont = view.findViewById(R.id.btnSignin);
        editCode = view.findViewById(R.id.edtSignUpPhone);
        tvSubDetail = view.findViewById(R.id.tvSubDetail);
        tvCodeAgain = view.findViewById(R.id.tvCodeAgain);
        buttonbackpairing = view.findViewById(R.id.buttonbackpairing);
        textviewsigningactivity = view.findViewById(R.id.textviewsigningactivity);
        editCode.setHint(getResources().getString(R.string.enter_code_text));
        textviewsigningactivity.setText(getResources().getString(R.string.signin));
        // setCompoundDrawables draws only within bounds set beforehand, so the icon gets a fixed
        // 60 by 60 pixel box before being attached.
        Drawable draw = getContext().getResources().getDrawable(R.drawable.ic_code_addbox);
        draw.setBounds(0, 0, 60, 60);
        editCode.setCompoundDrawables(draw, null, null, null);
        // The countdown starts only when the arguments carry a time value; otherwise nothing in
        // this method gives the resend text a click listener.
        if (getArguments() != null) {
            if (getArguments().getString(LoginOtpView.getTimeCode.timeCodeKey) != null) {
                CountDownTimerCode(getArguments().getString(LoginOtpView.getTimeCode.timeCodeKey));
            }
        }

        tvSubDetail.setText(getResources().getString(R.string.enter_code_text_left));

        buttonCont.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an empty field is rejected, so any other text, spaces included, is sent;
                // the notice dialog's listener takes no action.
                if (editCode.getText().toString().equals("")) {
                    DialogUtils.newDialogInstance(getActivity(), getResources().getString(R.string.noti_title),
                            getResources().getString(R.string.code_fail_null), getResources().getString(R.string.noti_agree), "", new DialogUtils.DialogListener() {
                                @Override
                                public void onClick(int id) {

                                }
                            }).show();
                } else {

                    requestcheckCode.setPhone(Information.getInstance().getPhone());
                    requestcheckCode.setUsername(Information.getInstance().getUsername());
                    requestcheckCode.setCode(editCode.getText().toString());
                    // The type is sent as the fixed string "4"; the registration screen sends "1"
                    // for the same check.
                    requestcheckCode.setType("4");
                    // The checkCode callbacks further down are where this view reacts to the
                    // reply.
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

    // Counts down the given number of seconds, then lets the user request a new code
    private void CountDownTimerCode(String Timecode) {
        // Non-numeric text throws NumberFormatException here, before the old timer is touched;
        // "60", for example, gives a 60000 ms timer ticking every 1000 ms.
        int timecode = Integer.parseInt(Timecode);
        // A countdown still running is cancelled, and the resend text ignores taps until this
        // one finishes.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        tvCodeAgain.setOnClickListener(null);
        countDownTimer = new CountDownTimer(timecode * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Once the fragment is detached the timer cancels itself and clears the field
                // instead of updating the label.
                if (isDetached()) {
                    countDownTimer.cancel();
                    countDownTimer = null;
                    return;
                }
                // Integer division shows whole seconds left, so 59400 ms displays as 59.
                tvCodeAgain.setText(getResources().getString(R.string.code_again_text) + " " + String.valueOf(millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                tvCodeAgain.setText(R.string.enter_code_again_text);
                // The resend listener is attached only here, so taps before a countdown ends do
                // nothing.
                tvCodeAgain.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Type "4" matches the code check above; username and phone are read from
                        // Information at tap time.
                        requestgetCodeAnotherDevice.setType("4");
                        requestgetCodeAnotherDevice.setUsername(Information.getInstance().getUsername());
                        requestgetCodeAnotherDevice.setPhone(Information.getInstance().getPhone());
                        presenter.getCodeAnotherDevice(requestgetCodeAnotherDevice);
                    }
                });
            }
        }.start();
    }

    /**
     * Keeps the first seven characters and appends three asterisks, so "1234567890" becomes
     * "1234567***"; a shorter string makes substring throw StringIndexOutOfBoundsException.
     */
    public static String hideSomeCharacterInNumberPhone(String numberPhone) {
        return numberPhone.substring(0, 7) + "***";
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only Back moves the account activity to its previous view, yet true is returned for
        // every key, so each key counts as handled.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ((AccountActivity) getActivity()).backView();
        }
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.code_otp_view;
    }


    @Override
    public BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    public void onBackView(Bundle bundle) {

    }

    @Override
    public void datacheckCodeSuccess(CheckCode.Response response) {

        // The device screen is started before finish(); finish() does not destroy the activity at
        // once, so getActivity() still serves the save below.
        startActivity(new Intent(getActivity(), ConnectDeviceActivityImpl.class));
        getActivity().finish();
        // Credentials are saved only when no username and no password are stored yet, so an
        // existing saved account stays; the values come from Information, not from the response.
        if (SaveAccount.getInstance().getUsername(getActivity()).equals("") && SaveAccount.getInstance().getPass(getActivity()).equals("")) {
            SaveAccount.getInstance().saveAccount(getActivity(), Information.getInstance().getUsername(), Information.getInstance().getPass());
        }
    }

    @Override
    public void dataCheckCodeFail(CheckCode.Response response) {
        DialogUtils.newDialogInstance(getActivity(), getResources().getString(R.string.noti_title),
                getResources().getString(R.string.code_wrong), getResources().getString(R.string.noti_agree), "", new DialogUtils.DialogListener() {
                    @Override
                    public void onClick(int id) {

                    }
                }).show();
    }

    @Override
    public void dataCheckCodeError(CheckCode.Response response) {
        DialogUtils.newDialogInstance(getActivity(), getResources().getString(R.string.noti_title),
                getResources().getString(R.string.login_fail_system), getResources().getString(R.string.noti_agree), "", new DialogUtils.DialogListener() {
                    @Override
                    public void onClick(int id) {

                    }
                }).show();
    }

    @Override
    public void dataGetCodeSuccess(GetCodeAnotherDevice.Response response) {
        // Restarts the countdown with the wait time from the reply, which also removes the resend
        // listener until that countdown ends.
        CountDownTimerCode(response.getContent().getTimegetcode());
    }

    @Override
    public void dataGetCodeFail(GetCodeAnotherDevice.Response response) {
        // The two code-request failures differ only in the message shown.
        DialogUtils.newDialogInstance(getActivity(), getResources().getString(R.string.noti_title),
                getResources().getString(R.string.otp_sms_fail), getResources().getString(R.string.noti_agree), "", new DialogUtils.DialogListener() {
                    @Override
                    public void onClick(int id) {

                    }
                }).show();
    }

    @Override
    public void dataGetCodeWaitFail(GetCodeAnotherDevice.Response response) {
        DialogUtils.newDialogInstance(getActivity(), getResources().getString(R.string.noti_title),
                getResources().getString(R.string.waiting_for_get_code_time), getResources().getString(R.string.noti_agree), "", new DialogUtils.DialogListener() {
                    @Override
                    public void onClick(int id) {

                    }
                }).show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling stops ticks from writing to a destroyed layout, and the null makes a later
        // CountDownTimerCode call skip the cancel.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = null;
    }
}
