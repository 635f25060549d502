/*
 * Runs the username and password step of registration on the login layout, switching one screen
 * between two states. In the username state, the entry is checked locally and then sent to the
 * presenter along with the phone the earlier step stored in Information. When the presenter
 * reports success, the username is stored, the password field appears and the same button is
 * rebound to request a verification code. Editing the username again brings back the username
 * state. A code result of success or wait opens the OTP view with the response's code time in a
 * bundle, and other results show notices.
 */
package com.fenvibex.phone.account.views.impl;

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
import com.fenvibex.appcore.models.account.GetCode;
import com.fenvibex.appcore.presenters.BasePresenter;
import com.fenvibex.appcore.utils.DefineView;
import com.fenvibex.appcore.utils.Information;
import com.fenvibex.appcore.views.AbsBaseView;
import com.fenvibex.phone.R;
import com.fenvibex.phone.account.activities.AccountActivity;
import com.fenvibex.phone.account.presenters.RegisUsernamePresenter;
import com.fenvibex.phone.account.presenters.impl.RegisUsernamePresenterImpl;
import com.fenvibex.phone.account.views.RegisUsernameView;
import com.fenvibex.phone.utils.DialogUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegisUsernameViewImpl extends AbsBaseView implements RegisUsernameView {
    //common
    TextView tvFooter, tvLinkFooter;
    ImageView buttonbackpairing;
    //username step
    EditText editUser;
    /**
     * Kept so that a later successful check can remove the watcher added by an earlier one.
     */
    TextWatcher usernameWatcher;
    /**
     * Both are looked up from btnSignin, so they are the same widget. buttonSignIn is used only to
     * change its label.
     */
    Button buttonCont, buttonSignIn;
    CheckValid.Request requestcheckValid;
    //password step
    EditText editPass;
    /**
     * Rebuilt on each successful username check.
     */
    GetCode.Request requestgetCode;

    RegisUsernamePresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.login_main_view;
    }

    @Override
    protected void init() {
        // Reused for every username check; all three fields are set again on each tap.
        requestcheckValid = new CheckValid.Request();
        presenter = new RegisUsernamePresenterImpl(this);
        buttonCont = view.findViewById(R.id.btnSignin);
        editUser = view.findViewById(R.id.edtSignInUserName);
        tvLinkFooter = view.findViewById(R.id.tvLinkFooter);

        editPass = view.findViewById(R.id.edtSignInPassword);
        buttonSignIn = view.findViewById(R.id.btnSignin);
        tvFooter = view.findViewById(R.id.tvFooter);
        tvLinkFooter = view.findViewById(R.id.tvLinkFooter);
        buttonbackpairing=view.findViewById(R.id.buttonbackpairing);
        tvFooter.setText(getResources().getString(R.string.account_text));
        tvLinkFooter.setText(getResources().getString(R.string.signin));
        // The screen always starts in the username state.
        EditUsername();
    }

    /**
     * Hides the password field and binds the shared button to the username check. It runs from
     * init and from the username watcher; that watcher stays attached, so every later edit calls
     * this again.
     */
    public void EditUsername() {
        editPass.setVisibility(View.GONE);
        buttonCont.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing is sent when the check fails, because checkUsername has already shown
                // its notice.
                if (checkUsername(editUser.getText().toString())) {
                    requestcheckValid.setUsername(editUser.getText().toString());
                    requestcheckValid.setType("3");
                    // The phone is read from Information at tap time; the phone step stored it
                    // there.
                    requestcheckValid.setPhone(Information.getInstance().getPhone());
                    presenter.checkValid(requestcheckValid);
                }
            }
        });

        tvLinkFooter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((AccountActivity) getActivity()).changeView(DefineView.LOGIN_MAIN_VIEW);

            }
        });
        buttonbackpairing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((AccountActivity) getActivity()).backView();
            }
        });
        
    }
    /**
     * Rejects an empty entry with its own notice. Otherwise the entry passes only if it is 2 to 12
     * characters long and made only of ASCII letters, digits and spaces. Any other entry shows one
     * shared notice.
     */
    public Boolean checkUsername(String s){
        if(s.equals("")){
            DialogUtils.newDialogInstance(getActivity(),
                        getResources().getString(R.string.noti_title),
                        getResources().getString(R.string.signin_user_null),
                        getResources().getString(R.string.noti_agree),"",
                        new DialogUtils.DialogListener() {
                            @Override
                            public void onClick(int which) {

                            }
                        }).show();
            return false;
        }
        boolean valid = false;
        // Traces: "Al 9" passes; "a" fails on length; "anh_1" fails on the underscore; "ab\ncd"
        // passes, since the newline is counted in the length and then turned into a space.
        if((s.length()>=2)&&(s.length()<=12)){
            s = s.replace("\n", " ");
            // Only letters, digits and spaces are allowed
            Pattern pattern = Pattern.compile("[^a-z0-9 ]", Pattern.CASE_INSENSITIVE);
            Matcher matcher = pattern.matcher(s);
            valid = !matcher.find();
        }
        if(!valid){
            DialogUtils.newDialogInstance(getActivity(), getResources().getString(R.string.noti_title),
                    getResources().getString(R.string.signin_editTextusername_len),
                    getResources().getString(R.string.noti_agree),"",
                    new DialogUtils.DialogListener() {
                        @Override
                        public void onClick(int which) {

                        }
                    }).show();
        }
        return valid;
    }

    @Override
    public boolean onKeyDown(int KeyCode, KeyEvent event) {
        if (KeyCode == event.KEYCODE_BACK) {
            ((AccountActivity) getActivity()).backView();
        }
        // Returns true for every key code, not only for back.
        return true;
    }

    @Override
    public BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    public void onBackView(Bundle data) {

    }

    @Override
    public void datacheckValidSuccess(CheckValid.Response response) {
        // The username is taken from the field when the result arrives, not from the request that
        // was sent.
        Information.getInstance().setUsername(editUser.getText().toString());
        requestgetCode=new GetCode.Request();
        editPass.setVisibility(View.VISIBLE);
        // This relabels the shared button; the label is not restored when the screen returns to
        // the username state.
        buttonSignIn.setText(getResources().getString(R.string.signup));
        editPass.requestFocus();
        editPass.performClick();
        // This replaces the username-check listener on the same button, so the next tap requests a
        // code instead.
        buttonCont.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(checkPass(editPass.getText().toString())){
                    // The password is stored in Information before the request is sent.
                    Information.getInstance().setPass(editPass.getText().toString());
                    requestgetCode.setPassword(editPass.getText().toString());
                    requestgetCode.setUsername(Information.getInstance().getUsername());
                    requestgetCode.setPhone(Information.getInstance().getPhone());
                    presenter.getCode(requestgetCode);
                }
            }
        });
        // Editing the username again returns to the username step; the watcher of an earlier
        // successful check is replaced, not added to
        editUser.removeTextChangedListener(usernameWatcher);
        usernameWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                // This fires before each edit, so the first keystroke in the username returns the
                // screen to the username state. The password field is hidden, but its text is
                // kept.
                EditUsername();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        editUser.addTextChangedListener(usernameWatcher);

    }
    /**
     * Checks only the length, not the characters. An empty entry shows one notice; "123" or
     * "12345" shows the length notice; "abcd" passes.
     */
    public Boolean checkPass(String password){
        if(password.length()==0){
            DialogUtils.newDialogInstance(getActivity(), getResources().getString(R.string.noti_title),
                    getResources().getString(R.string.signin_editTextPassword_len_null),
                    getResources().getString(R.string.noti_agree),"",
                    new DialogUtils.DialogListener() {
                        @Override
                        public void onClick(int which) {

                        }
                    }).show();
            return false;
        }
        if (password.length() != 4){
            DialogUtils.newDialogInstance(getActivity(), getResources().getString(R.string.noti_title),
                    getResources().getString(R.string.signin_editTextPassword_len),
                    getResources().getString(R.string.noti_agree),"",
                    new DialogUtils.DialogListener() {
                        @Override
                        public void onClick(int which) {

                        }
                    }).show();
            return false;
        }
        return true;
    }

    @Override
    public void datacheckValidFail(CheckValid.Response response) {
        // Shown when the username check fails; the response is not read.
        DialogUtils.newDialogInstance(getActivity(), getResources().getString(R.string.noti_title),
                getResources().getString(R.string.fail_text),
                getResources().getString(R.string.noti_agree),"",
                new DialogUtils.DialogListener() {
                    @Override
                    public void onClick(int which) {

                    }
                }).show();
    }

    @Override
    public void datacheckValidInvalid(CheckValid.Response response) {
        // Shown when the presenter reports that the username is invalid.
        DialogUtils.newDialogInstance(getActivity(), getResources().getString(R.string.noti_title),
                getResources().getString(R.string.signin_password_fail_7),
                getResources().getString(R.string.noti_agree),"",
                new DialogUtils.DialogListener() {
                    @Override
                    public void onClick(int which) {

                    }
                }).show();
    }

    @Override
    public void dataGetCodeSuccess(GetCode.Response response) {
        Bundle bundle = new Bundle();
        // The OTP view receives the code time from the response under the shared key.
        bundle.putString(RegisUsernameView.getTimeCode.timeCodeKey, response.getContent().getTimegetcode());
        ((AccountActivity) getActivity()).changeView(DefineView.REGIS_OTP_VIEW, bundle);
    }

    @Override
    public void dataGetCodeFail(GetCode.Response response) {
        DialogUtils.newDialogInstance(getActivity(), getResources().getString(R.string.noti_title),
                getResources().getString(R.string.otp_sms_fail),
                getResources().getString(R.string.noti_agree),"",
                new DialogUtils.DialogListener() {
                    @Override
                    public void onClick(int which) {

                    }
                }).show();
    }

    /**
     * Waiting opens the OTP view just as success does, with the same key and the time from the
     * response.
     */
    @Override
    public void dataGetCodeWait(GetCode.Response response) {
        Bundle bundle = new Bundle();
        bundle.putString(RegisUsernameView.getTimeCode.timeCodeKey, response.getContent().getTimegetcode());
        ((AccountActivity) getActivity()).changeView(DefineView.REGIS_OTP_VIEW, bundle);
    }

    @Override
    public void dataGetCodeFullUser(GetCode.Response response) {
        // Shown when the presenter reports that this phone already has the maximum number of
        // users.
        DialogUtils.newDialogInstance(getActivity(), getResources().getString(R.string.noti_title),
                getResources().getString(R.string.numberphone_have_max_5_user),
                getResources().getString(R.string.noti_agree),"",
                new DialogUtils.DialogListener() {
                    @Override
                    public void onClick(int which) {

                    }
                }).show();
    }

    @Override
    public void dataGetCodePassWrong(GetCode.Response response) {
        // Shown when the presenter rejects the password.
        DialogUtils.newDialogInstance(getActivity(), getResources().getString(R.string.noti_title),
                getResources().getString(R.string.signin_password_nomarl),
                getResources().getString(R.string.noti_agree),"",
                new DialogUtils.DialogListener() {
                    @Override
                    public void onClick(int which) {

                    }
                }).show();
    }
}
