/*
 * Callbacks for starting forgotten-password recovery. Three phone-check outcomes come first, then
 * six outcomes of the GetCodeForgetPass request, which are the same six that ForgetPassOtpView
 * declares.
 */
package com.fenvibex.phone.account.views;

import com.fenvibex.appcore.models.account.CheckPhone;
import com.fenvibex.appcore.models.account.GetCodeForgetPass;
import com.fenvibex.appcore.views.BaseView;

public interface ForgetPassView extends BaseView{
    void dataCheckPhoneSuccess(CheckPhone.Response response);
    void dataCheckPhoneFail(CheckPhone.Response response);
    void dataCheckPhoneInvalid(CheckPhone.Response response);
    void dataGetCodeSuccess(GetCodeForgetPass.Response response);
    void dataGetCodeFail (GetCodeForgetPass.Response response);
    void dataGetCodePhoneInvalid(GetCodeForgetPass.Response response);
    void dataGetCodePhoneNotSignup(GetCodeForgetPass.Response response);
    void dataGetCodeUserNotSigup(GetCodeForgetPass.Response response);
    void dataGetCodeWait(GetCodeForgetPass.Response response);
    /**
     * Holds only the string constant "timeCode", the same literal LoginOtpView and
     * RegisUsernameView declare; as an interface field it is implicitly public, static and final.
     */
    public interface getTimeCode {
         String timeCodeFogetPass = "timeCode";
    }

}
