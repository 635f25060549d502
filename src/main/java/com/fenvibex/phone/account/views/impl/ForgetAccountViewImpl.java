/*
 * Recovers an account from a phone number. The confirm click turns the typed number into the 84
 * form, keeps it in numberPhone84 and asks the presenter to check the phone. If the check succeeds
 * with a nonzero total, the same number is used for a user-list request. A successful list shows a
 * dialog that leads to the login screen. A wait response starts a countdown that hides the confirm
 * button for the number of seconds the server returned. The timer is cancelled when the view is
 * destroyed or detached.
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
import com.fenvibex.appcore.models.account.GetListUser;
import com.fenvibex.appcore.presenters.BasePresenter;
import com.fenvibex.appcore.utils.DefineView;
import com.fenvibex.appcore.views.AbsBaseView;
import com.fenvibex.phone.R;
import com.fenvibex.phone.account.activities.AccountActivity;
import com.fenvibex.phone.account.presenters.ForgetAccountPresenter;
import com.fenvibex.phone.account.presenters.impl.ForgetAccountPresenterImpl;
import com.fenvibex.phone.account.views.ForgetAccountView;
import com.fenvibex.phone.utils.DialogUtils;

public class ForgetAccountViewImpl extends AbsBaseView implements ForgetAccountView {

    Button buttonCont;
            ImageView buttonbackpairing;
    EditText editPhone;
    TextView  tvSubTitle,textviewsigningactivity;
    TextView tvCodeAgain;

    ForgetAccountPresenter presenter;
    GetListUser.Request requestlistUser;
    CheckPhone.Request requestcheckPhone;
    /**
     * Set by the click handler and read later in dataCheckPhoneSuccess, so the list request goes
     * out for the number that was just checked; it stays empty until the first valid click.
     */
    String numberPhone84 = "";
    /**
     * Null whenever no countdown is held; onTick and onDestroyView clear it after cancelling.
     */
    private CountDownTimer countDownTimer;
    @Override
    protected int getLayoutId() {
        // Uses the code_otp_view layout, so init overwrites its title, button text, description
        // and hint for this screen.
        return R.layout.code_otp_view;
    }

    @Override
    protected void init() {
        // The presenter is given this view, and the result of each request reaches one of the data
        // callbacks below.
        presenter = new ForgetAccountPresenterImpl(this);
        // A single request object is reused, and each confirm click overwrites its phone.
        requestcheckPhone = new  CheckPhone.Request();
        buttonCont = view.findViewById(R.id.btnSignin);
        editPhone = view.findViewById(R.id.edtSignUpPhone);
        tvSubTitle = view.findViewById(R.id.tvSubTitle);
        tvCodeAgain = view.findViewById(R.id.tvCodeAgain);
        buttonbackpairing = view.findViewById(R.id.buttonbackpairing);
        textviewsigningactivity = view.findViewById(R.id.textviewsigningactivity);
        tvSubTitle.setText(getResources().getString(R.string.forget_account));
        buttonCont.setText(getResources().getString(R.string.confirm));
        textviewsigningactivity.setText(getResources().getString(R.string.forget_account_text));
        editPhone.setHint(getResources().getString(R.string.insert_phone));
        buttonCont.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only an empty field is rejected here; anything else, including spaces, is sent
                // on for the server to judge.
                if (editPhone.getText().toString().equals("")) {
                    DialogUtils.newDialogInstance(getActivity(), getResources().getString(R.string.noti_title), getResources().getString(R.string.signin_phone_null), getResources().getString(R.string.noti_agree), "", new DialogUtils.DialogListener() {
                        @Override
                        public void onClick(int which) {
                        }
                    }).show();
                } else {
                    // A leading 0 becomes the 84 country code, a number without it gets 84 in
                    // front and one already in the 84 form is kept: 0912345678, 912345678 and
                    // 84912345678 all give 84912345678.
                    String phone = editPhone.getText().toString();
                    // The 84 form is kept only at exactly 11 characters, so 8491234 is not
                    // recognised and becomes 848491234.
                    numberPhone84 = phone.startsWith("0") ? "84".concat(phone.substring(1))
                            : phone.startsWith("84") && phone.length() == 11 ? phone : "84".concat(phone);
                    requestcheckPhone.setPhone(numberPhone84);
                    presenter.checkPhone(requestcheckPhone);
                }


            }
        });
        buttonbackpairing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((AccountActivity) getActivity()).backView();
            }
        });
    }
    private void CountDownTimerCode(String time) {

        int timeCode = Integer.parseInt(time);
        // The time is in seconds and must parse as an int, or parseInt throws
        // NumberFormatException; "30" gives a 30000 ms timer ticking once a second.
        countDownTimer = new CountDownTimer(timeCode * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Once the fragment is detached, the timer cancels itself and drops the field
                // before reading resources or touching widgets.
                if (isDetached()) {
                    countDownTimer.cancel();
                    countDownTimer = null;
                    return;
                }
                // Whole seconds left are shown after the code_again_text label, counting down from
                // just under the server's value.
                tvCodeAgain.setText(getResources().getString(R.string.code_again_text) + " " + String.valueOf(millisUntilFinished / 1000));
                // Hidden on every tick so the user cannot confirm again while waiting; onFinish
                // brings the button back and clears the label.
                buttonCont.setVisibility(View.GONE);
            }

            @Override
            public void onFinish() {
                buttonCont.setVisibility(View.VISIBLE);
                tvCodeAgain.setText("");
            }
        }.start();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes to the activity's previous view; every key, back or not, is reported as
        // handled.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ((AccountActivity) getActivity()).backView();
            return true;
        }
        return true;
    }
    @Override
    public BasePresenter getPresenter() {
        return presenter;
    }


    @Override
    public void dataCheckPhoneSuccess(CheckPhone.Response response) {
        // The total is compared as a string, so only exactly "0" counts as no account on the
        // number; any other value goes on to the list request.
        if (response.getContent().getTotal().equals("0") ){
            DialogUtils.newDialogInstance(getActivity(), getResources().getString(R.string.noti_title), getResources().getString(R.string.numberphone_not_verify_username), getResources().getString(R.string.noti_agree), "", new DialogUtils.DialogListener() {
                @Override
                public void onClick(int which) {
                }
            }).show();
        }else {
            requestlistUser = new GetListUser.Request();
            // Uses the number stored by the last confirm click, not the field's current text.
            requestlistUser.setPhone(numberPhone84);
            presenter.getListUser(requestlistUser);
        }
    }

    @Override
    public void dataCheckPhoneFail(CheckPhone.Response response) {
        DialogUtils.newDialogInstance(getActivity(), getResources().getString(R.string.noti_title), getResources().getString(R.string.login_fail_system), getResources().getString(R.string.noti_agree), "", new DialogUtils.DialogListener() {
            @Override
            public void onClick(int which) {
            }
        }).show();

    }

    @Override
    public void dataCheckPhoneInvalid(CheckPhone.Response response) {
        DialogUtils.newDialogInstance(getActivity(), getResources().getString(R.string.noti_title), getResources().getString(R.string.signin_wrongformat_numberphone), getResources().getString(R.string.noti_agree), "", new DialogUtils.DialogListener() {
            @Override
            public void onClick(int which) {
            }
        }).show();


    }

    @Override
    public void dataGetListUserSuccess(GetListUser.Response response) {
        // The screen changes to LOGIN_MAIN_VIEW only when the dialog's button is pressed, not when
        // the response arrives.
        DialogUtils.newDialogInstance(getActivity(), getResources().getString(R.string.noti_title), getResources().getString(R.string.numberphone_verify_username_suggess), getResources().getString(R.string.noti_agree), "", new DialogUtils.DialogListener() {
            @Override
            public void onClick(int which) {
                ((AccountActivity) getActivity()).changeView(DefineView.LOGIN_MAIN_VIEW);
            }
        }).show();
    }

    @Override
    public void dataGetListUserFail(GetListUser.Response response) {
        DialogUtils.newDialogInstance(getActivity(), getResources().getString(R.string.noti_title), getResources().getString(R.string.fail_text), getResources().getString(R.string.noti_agree), "", new DialogUtils.DialogListener() {
            @Override
            public void onClick(int which) {
            }
        }).show();

    }

    @Override
    public void dataGetListUserError(GetListUser.Response response) {
        DialogUtils.newDialogInstance(getActivity(), getResources().getString(R.string.noti_title), getResources().getString(R.string.login_fail_system), getResources().getString(R.string.noti_agree), "", new DialogUtils.DialogListener() {
            @Override
            public void onClick(int which) {
            }
        }).show();

    }
    @Override
    public void dataGetListUserWait(GetListUser.Response response) {
        // The server's timegetcode string becomes the countdown length in seconds.
        CountDownTimerCode(response.getContent().getTimegetcode());

    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling stops further ticks from writing to widgets of a destroyed view.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = null;
    }

    @Override
    public void onBackView(Bundle data) {

    }
}
