/*
 * Collects a phone number, rewrites it into the 84-prefixed form and sends it to the presenter for
 * checking; the presenter answers through one of the data* callbacks. A first-time number is
 * stored in the shared Information singleton and the screen moves straight to the username step. A
 * number that already has accounts gets a full-screen dialog that shows the account count and
 * offers to list those accounts or to continue registering. Failures and bad input only show
 * one-button notices. The username step reads the phone from Information, so it must be stored
 * before the screen changes.
 */
package com.fenvibex.phone.account.views.impl;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvibex.appcore.models.account.CheckPhone;
import com.fenvibex.appcore.models.account.GetListUser;
import com.fenvibex.appcore.presenters.BasePresenter;
import com.fenvibex.appcore.utils.DefineView;
import com.fenvibex.appcore.utils.Information;
import com.fenvibex.appcore.views.AbsBaseView;
import com.fenvibex.phone.R;
import com.fenvibex.phone.account.activities.AccountActivity;
import com.fenvibex.phone.account.presenters.RegisPhonePresenter;
import com.fenvibex.phone.account.presenters.impl.RegisPhonePresenterImpl;
import com.fenvibex.phone.account.views.RegisPhoneView;
import com.fenvibex.phone.utils.DialogUtils;

public class RegisPhoneViewImpl extends AbsBaseView implements RegisPhoneView {
    RegisPhonePresenter presenter;
    Button buttonCont;
    EditText editPhone;
    TextView tvFooter, tvLinkFooter;
    ImageView buttonbackpairing;
    /**
     * Created once in init and reused for every check; only its phone is overwritten on each tap.
     */
    CheckPhone.Request requestcheckPhone;
    GetListUser.Request requestlistUser;
    /**
     * Holds the number built on the latest Continue tap. The callbacks and dialog buttons read
     * this field rather than the edit box, so what they store is the form that was sent.
     */
    String numberPhone84="";

    @Override
    protected int getLayoutId() {
        return R.layout.phone_number_view;
    }

    @Override
    protected void init() {
        // The presenter is given this view so that it can call the data* methods below with its
        // results.
        presenter = new RegisPhonePresenterImpl(this);
        requestcheckPhone=new CheckPhone.Request();
        buttonCont = view.findViewById(R.id.btnSignin);
        editPhone = view.findViewById(R.id.edtSignUpPhone);
        tvFooter = view.findViewById(R.id.tvFooter);
        tvLinkFooter = view.findViewById(R.id.tvLinkFooter);
        buttonbackpairing=view.findViewById(R.id.buttonbackpairing);
        tvFooter.setText(getResources().getString(R.string.account_text));
        tvLinkFooter.setText(getResources().getString(R.string.signin));
        buttonCont.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only a truly empty field is stopped here; a single space is still normalized,
                // giving "84 ", and sent.
                if(editPhone.getText().toString().equals("")){
                    DialogUtils.newDialogInstance(getActivity(), getResources().getString(R.string.noti_title),
                            getResources().getString(R.string.signin_phone_null),
                            getResources().getString(R.string.noti_agree),"",
                            new DialogUtils.DialogListener() {
                                @Override
                                public void onClick(int which) {

                                }
                            }).show();
                }else {
                    // A leading 0 becomes the country code 84, a number without it gets 84 in
                    // front and one already in the 84 form is kept: 0912345678, 912345678 and
                    // 84912345678 all give 84912345678.
                    String phone = editPhone.getText().toString();
                    // An 84-prefixed entry of any other length gets a second prefix: 8412 becomes
                    // 848412.
                    numberPhone84 = phone.startsWith("0") ? "84".concat(phone.substring(1))
                            : phone.startsWith("84") && phone.length() == 11 ? phone : "84".concat(phone);
                    requestcheckPhone.setPhone(numberPhone84);
                    presenter.checkPhone(requestcheckPhone);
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
    public void dataCheckPhoneSuccess(CheckPhone.Response response) {
        // The phone is stored as soon as the check succeeds, before the user picks an option in
        // the dialog.
        Information.getInstance().setPhone(numberPhone84);
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.error_phone_dialog_layout);
        // The window attributes are read and changed only after the dialog is shown.
        dialog.show();

        // The dialog fills the screen and is pinned to the top, with the screen behind dimmed by
        // half. Its window background is made transparent, so only the layout's own drawing shows.
        WindowManager.LayoutParams wlmp = dialog.getWindow().getAttributes();
        wlmp.gravity = Gravity.TOP;
        wlmp.dimAmount = (float) 0.5;
        wlmp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wlmp.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        dialog.getWindow().setAttributes(wlmp);

        TextView tvTitleErrorPhone = dialog.findViewById(R.id.tvTitleErrorPhone);
        final Button btnFunction1 = dialog.findViewById(R.id.btnFunction1);
        final Button btnFunction2 = dialog.findViewById(R.id.btnFunction2);
        // There is no space between the second and third strings, so a total of "3" reads as
        // text1, " 3 ", then text2 and text3 joined together.
        tvTitleErrorPhone.setText(getResources().getString(R.string.tvwarningcontent1) + " "
                + response.getContent().getTotal() + " "+ getResources().getString(R.string.tvwarningcontent2) +
                getResources().getString(R.string.tvwarningcontent3));
        btnFunction1.setText(getResources().getString(R.string.list_account));
        btnFunction2.setText(getResources().getString(R.string.continue_register));
        // The total is compared as a string. Only exactly "5" hides the continue button, leaving
        // just the list option.
        if(response.getContent().getTotal().equals("5")){
            btnFunction2.setVisibility(View.GONE);
        }
        btnFunction1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new request is built on each tap. This dialog stays open, and the list result
                // notices open on top of it.
                requestlistUser=new GetListUser.Request();
                requestlistUser.setPhone(numberPhone84);
                presenter.getListUser(requestlistUser);
            }
        });
        btnFunction2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The phone is stored again before moving on, then the dialog is closed after the
                // view change.
                Information.getInstance().setPhone(numberPhone84);
                if(getActivity()!=null){
                    ((AccountActivity) getActivity()).changeView(DefineView.REGIS_USERNAME_VIEW);
                }
                dialog.dismiss();



            }
        });

    }

    @Override
    public void dataCheckPhoneSuccessFirst(CheckPhone.Response response) {
        // With no accounts yet on this number, no dialog is shown.
        Information.getInstance().setPhone(numberPhone84);
        ((AccountActivity) getActivity()).changeView(DefineView.REGIS_USERNAME_VIEW);

    }

    @Override
    public void dataCheckPhoneFail(CheckPhone.Response response) {
        // All the notices in this file use an empty second button label and a listener that does
        // nothing, so they only inform.
        DialogUtils.newDialogInstance(getActivity(), getResources().getString(R.string.noti_title),
                getResources().getString(R.string.login_fail_system),
                getResources().getString(R.string.noti_agree),"",
                new DialogUtils.DialogListener() {
                    @Override
                    public void onClick(int which) {

                    }
                }).show();
    }

    @Override
    public void dataCheckPhoneInvalid(CheckPhone.Response response) {
        // Shown when the presenter reports that the number format is invalid.
        DialogUtils.newDialogInstance(getActivity(), getResources().getString(R.string.noti_title),
                getResources().getString(R.string.signin_wrongformat_numberphone),
                getResources().getString(R.string.noti_agree),"",
                new DialogUtils.DialogListener() {
                    @Override
                    public void onClick(int which) {

                    }
                }).show();
    }

    @Override
    public void dataGetListUserSuccess(GetListUser.Response response) {
        // Only a confirmation notice is shown; the response content is not read.
        DialogUtils.newDialogInstance(getActivity(), getResources().getString(R.string.noti_title),
                getResources().getString(R.string.numberphone_verify_username_suggess),
                getResources().getString(R.string.noti_agree),"",
                new DialogUtils.DialogListener() {
                    @Override
                    public void onClick(int which) {

                    }
                }).show();
    }

    @Override
    public void dataGetListUserFail(GetListUser.Response response) {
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
    public void dataGetListUserError(GetListUser.Response response) {
        DialogUtils.newDialogInstance(getActivity(), getResources().getString(R.string.noti_title),
                getResources().getString(R.string.login_fail_system),
                getResources().getString(R.string.noti_agree),"",
                new DialogUtils.DialogListener() {
                    @Override
                    public void onClick(int which) {

                    }
                }).show();
    }

    @Override
    public void dataGetListUserWait(GetListUser.Response response) {
        // Shown when the presenter reports that the list request must wait.
        DialogUtils.newDialogInstance(getActivity(), getResources().getString(R.string.noti_title),
                getResources().getString(R.string.waiting_for_get_code_time),
                getResources().getString(R.string.noti_agree),"",
                new DialogUtils.DialogListener() {
                    @Override
                    public void onClick(int which) {

                    }
                }).show();
    }
}
