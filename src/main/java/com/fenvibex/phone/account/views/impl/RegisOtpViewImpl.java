/*
 * Runs the code-entry step of registration. A typed code is checked first; if it passes, a
 * register request goes out with that code and the stored username, phone and password. A
 * successful registration copies the returned user into Information, opens the device-connection
 * screen and may save the account. Once a countdown started from the fragment arguments or a code
 * reply runs out, the user can ask for a new code. The presenter reports each outcome through a
 * data* callback, and every failure shows a one-button notice dialog.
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
import com.fenvibex.appcore.models.account.GetCode;
import com.fenvibex.appcore.models.account.Register;
import com.fenvibex.appcore.presenters.BasePresenter;
import com.fenvibex.appcore.utils.Information;
import com.fenvibex.appcore.utils.SaveAccount;
import com.fenvibex.appcore.views.AbsBaseView;
import com.fenvibex.phone.R;
import com.fenvibex.phone.account.activities.AccountActivity;
import com.fenvibex.phone.account.presenters.RegisOtpPresenter;
import com.fenvibex.phone.account.presenters.impl.RegisOtpPresenterImpl;
import com.fenvibex.phone.account.views.RegisOtpView;
import com.fenvibex.phone.account.views.RegisUsernameView;
import com.fenvibex.phone.connectdevice.activities.impl.ConnectDeviceActivityImpl;
import com.fenvibex.phone.utils.DialogUtils;

public class RegisOtpViewImpl extends AbsBaseView implements RegisOtpView {

    Button buttonCont;
    EditText editCode;
    RegisOtpPresenter presenter;
    ImageView buttonbackpairing;
    TextView tvSubDetail, tvCodeAgain;
    /**
     * The one running countdown, cancelled on restart and in onDestroyView; null when none is
     * active.
     */
    private CountDownTimer countDownTimer;
    /**
     * Created in init and reused for every Continue tap, each tap overwriting all four fields.
     */
    CheckCode.Request requestcheckCode;
    /**
     * Stays null until a countdown finishes; onFinish replaces it each time, and the only listener
     * that reads it is attached right after.
     */
    GetCode.Request requestgetCode;
    /**
     * Built only after the code check succeeds, as a new object each time.
     */
    Register.Request requestRegister;

    @Override
    protected int getLayoutId() {
        return R.layout.code_otp_view;
    }

    @Override
    protected void init() {
        // Created first because the click handlers and getPresenter read this field.
        presenter = new RegisOtpPresenterImpl(this);
        requestcheckCode = new CheckCode.Request();

        buttonCont = view.findViewById(R.id.btnSignin);
        editCode = view.findViewById(R.id.edtSignUpPhone);
        tvCodeAgain = view.findViewById(R.id.tvCodeAgain);
        tvSubDetail = view.findViewById(R.id.tvSubDetail);
        // The resend text appears from the start, but it gets a click listener only when a
        // countdown finishes, so without a time argument tapping it does nothing.
        tvCodeAgain.setText(getResources().getString(R.string.enter_code_again_text));
        buttonCont.setText(getResources().getString(R.string.confirm));
        editCode.setHint(getResources().getString(R.string.enter_code_text));
        buttonbackpairing = view.findViewById(R.id.buttonbackpairing);
        // Bounds must be set before setCompoundDrawables will draw the icon, so a fixed 60 by 60
        // pixel box is used.
        Drawable draw = getContext().getResources().getDrawable(R.drawable.ic_code_addbox);
        draw.setBounds(0, 0, 60, 60);
        editCode.setCompoundDrawables(draw, null, null, null);
        // The countdown starts only if the arguments hold a time value under the username screen's
        // key.
        if (getArguments() != null) {
            if (getArguments().getString(RegisUsernameView.getTimeCode.timeCodeKey) != null) {
                CountDownTimerCode(getArguments().getString(RegisUsernameView.getTimeCode.timeCodeKey));
            }
        }
        // A null phone, or one of two characters or fewer, leaves the layout's text in place;
        // otherwise "84987654321", for example, is shown as "0987654321".
        if (Information.getInstance().getPhone() != null) {
            if (Information.getInstance().getPhone().length() > 2) {
                // Show the number with its first two digits replaced by a leading 0
                String phone = "0" + Information.getInstance().getPhone().substring(2, Information.getInstance().getPhone().length());
                tvSubDetail.setText(getResources().getString(R.string.register_number) + " " + phone + " " + getResources().getString(R.string.enter_code_text_right));
            }
        }
        buttonCont.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an empty field is rejected; any other text is sent as typed, and the
                // dialog's listener takes no action.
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
                    // The fixed type "1" is sent here; the sign-in screen sends "4" for the same
                    // check.
                    requestcheckCode.setType("1");
                    // A passing check leads on to datacheckCodeSuccess, which starts registration;
                    // the other checkCode callbacks show dialogs.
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
        // Non-numeric text throws NumberFormatException before the old timer is touched; "60"
        // gives a 60000 ms timer ticking each second.
        int timecode = Integer.parseInt(Timecode);
        // A countdown still running is cancelled, and the resend text ignores taps until this
        // one finishes.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // The listener is removed even when no timer ran, so taps do nothing until the new
        // countdown ends.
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
                // A fresh request is built each time a countdown ends. Username, phone and the PIN
                // that the username screen sent (kept in Information) are set on it before sending.
                requestgetCode = new GetCode.Request();
                // Every tap reuses the request built above and refreshes its three fields from
                // Information, so repeated taps send current values.
                tvCodeAgain.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        requestgetCode.setUsername(Information.getInstance().getUsername());
                        requestgetCode.setPhone(Information.getInstance().getPhone());
                        requestgetCode.setPassword(Information.getInstance().getPass());
                        // The reply comes back through the dataGetCode callbacks; success starts a
                        // new countdown and removes this listener.
                        presenter.getCode(requestgetCode);
                    }
                });
            }
        }.start();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only Back steps the account activity to its previous view, but true is returned for
        // every key, so each key counts as handled.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ((AccountActivity) getActivity()).backView();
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
    public void datacheckCodeSuccess(CheckCode.Response response) {
        // The code is read from the field again when the check succeeds, so it is whatever the
        // field holds now, not necessarily the text that was checked.
        requestRegister = new Register.Request();
        requestRegister.setCode(editCode.getText().toString());
        // Username, phone and password come from Information, where the earlier registration
        // screens left them.
        requestRegister.setPassword(Information.getInstance().getPass());
        requestRegister.setPhone(Information.getInstance().getPhone());
        requestRegister.setUsername(Information.getInstance().getUsername());
        // Registration outcomes come back through the dataRegister callbacks: one success path and
        // six failure dialogs.
        presenter.register(requestRegister);
    }

    @Override
    public void dataCheckCodeFail(CheckCode.Response response) {
        // Shows the same message as dataRegisterCodeWrong, so a wrong code looks alike whether the
        // check or the registration rejects it.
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
    public void dataRegisterFail(Register.Response response) {
        DialogUtils.newDialogInstance(getActivity(), getResources().getString(R.string.noti_title),
                getResources().getString(R.string.fail_text), getResources().getString(R.string.noti_agree), "", new DialogUtils.DialogListener() {
                    @Override
                    public void onClick(int id) {

                    }
                }).show();
    }

    @Override
    public void dataRegisterSuccess(Register.Response response) {
        // Only the first item is read, so an empty list throws IndexOutOfBoundsException; the
        // username also becomes the display name.
        Information.getInstance().setUsername(response.getContent().getItem().get(0).getUsername());
        Information.getInstance().setDisplayName(response.getContent().getItem().get(0).getUsername());
        Information.getInstance().setPhone(response.getContent().getItem().get(0).getPhone());
        Information.getInstance().setUserid(response.getContent().getItem().get(0).getUserid());
        Information.getInstance().setGender(response.getContent().getItem().get(0).getGender());

        // Information is updated before the save below, so the stored username is the one the
        // server returned, while the password is the one typed earlier.
        startActivity(new Intent(getActivity(), ConnectDeviceActivityImpl.class));
        getActivity().finish();
        // Credentials are saved only when none are stored yet; finish() does not destroy the
        // activity immediately, so getActivity() is still usable here.
        if (SaveAccount.getInstance().getUsername(getActivity()).equals("") && SaveAccount.getInstance().getPass(getActivity()).equals("")) {
            SaveAccount.getInstance().saveAccount(getActivity(), Information.getInstance().getUsername(), Information.getInstance().getPass());
        }
    }

    @Override
    public void dataRegisterError(Register.Response response) {
        DialogUtils.newDialogInstance(getActivity(), getResources().getString(R.string.noti_title),
                getResources().getString(R.string.login_fail_system), getResources().getString(R.string.noti_agree), "", new DialogUtils.DialogListener() {
                    @Override
                    public void onClick(int id) {

                    }
                }).show();
    }

    @Override
    public void dataRegisterFullUser(Register.Response response) {
        // Shows the same notice as dataGetCodeFullUser, for a registration refused because of the
        // phone number's user limit.
        DialogUtils.newDialogInstance(getActivity(), getResources().getString(R.string.noti_title),
                getResources().getString(R.string.numberphone_have_max_5_user), getResources().getString(R.string.noti_agree), "", new DialogUtils.DialogListener() {
                    @Override
                    public void onClick(int id) {

                    }
                }).show();
    }

    @Override
    public void dataRegisterCodeWrong(Register.Response response) {

        DialogUtils.newDialogInstance(getActivity(), getResources().getString(R.string.noti_title),
                getResources().getString(R.string.code_wrong), getResources().getString(R.string.noti_agree), "", new DialogUtils.DialogListener() {
                    @Override
                    public void onClick(int id) {

                    }
                }).show();
    }

    @Override
    public void dataRegisterUserExit(Register.Response response) {

        // Shown when registration reports the username as already taken, with the message reused
        // from sign-in.
        DialogUtils.newDialogInstance(getActivity(), getResources().getString(R.string.noti_title),
                getResources().getString(R.string.signin_password_fail_3), getResources().getString(R.string.noti_agree), "", new DialogUtils.DialogListener() {
                    @Override
                    public void onClick(int id) {

                    }
                }).show();
    }

    @Override
    public void dataRegisterPassWrong(Register.Response response) {

        // Shares its message with dataGetCodePassWrong, for a password the server rejects.
        DialogUtils.newDialogInstance(getActivity(), getResources().getString(R.string.noti_title),
                getResources().getString(R.string.signin_password_nomarl), getResources().getString(R.string.noti_agree), "", new DialogUtils.DialogListener() {
                    @Override
                    public void onClick(int id) {

                    }
                }).show();
    }

    @Override
    public void dataGetCodeSuccess(GetCode.Response response) {
        // Restarts the countdown with the server's wait time, which clears the resend listener
        // until it ends.
        CountDownTimerCode(response.getContent().getTimegetcode());
    }

    @Override
    public void dataGetCodeFail(GetCode.Response response) {
        DialogUtils.newDialogInstance(getActivity(), getResources().getString(R.string.noti_title),
                getResources().getString(R.string.otp_sms_fail), getResources().getString(R.string.noti_agree), "", new DialogUtils.DialogListener() {
                    @Override
                    public void onClick(int id) {

                    }
                }).show();
    }

    @Override
    public void dataGetCodeWait(GetCode.Response response) {
        // Shown when a new code is asked for before the server allows it; the current state of the
        // resend text is left unchanged.
        DialogUtils.newDialogInstance(getActivity(), getResources().getString(R.string.noti_title),
                getResources().getString(R.string.waiting_for_get_code_time), getResources().getString(R.string.noti_agree), "", new DialogUtils.DialogListener() {
                    @Override
                    public void onClick(int id) {

                    }
                }).show();
    }

    @Override
    public void dataGetCodeFullUser(GetCode.Response response) {
        DialogUtils.newDialogInstance(getActivity(), getResources().getString(R.string.noti_title),
                getResources().getString(R.string.numberphone_have_max_5_user), getResources().getString(R.string.noti_agree), "", new DialogUtils.DialogListener() {
                    @Override
                    public void onClick(int id) {

                    }
                }).show();
    }

    @Override
    public void dataGetCodePassWrong(GetCode.Response response) {
        DialogUtils.newDialogInstance(getActivity(), getResources().getString(R.string.noti_title),
                getResources().getString(R.string.signin_password_nomarl), getResources().getString(R.string.noti_agree), "", new DialogUtils.DialogListener() {
                    @Override
                    public void onClick(int id) {

                    }
                }).show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling keeps ticks from writing to a destroyed layout, and the null makes the next
        // CountDownTimerCode skip the cancel.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = null;
    }
}
