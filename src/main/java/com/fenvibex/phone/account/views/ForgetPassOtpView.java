/*
 * Callbacks for the forgotten-password code screen: six outcomes of a GetCodeForgetPass request
 * and three of a CheckCode. The six get-code methods match ForgetPassView's exactly, so one class
 * can serve both.
 */
package com.fenvibex.phone.account.views;

import com.fenvibex.appcore.models.account.CheckCode;
import com.fenvibex.appcore.models.account.GetCodeForgetPass;
import com.fenvibex.appcore.views.BaseView;

public interface ForgetPassOtpView extends BaseView{
    void dataGetCodeSuccess(GetCodeForgetPass.Response response);
    void dataGetCodeFail (GetCodeForgetPass.Response response);
    void dataGetCodePhoneInvalid(GetCodeForgetPass.Response response);
    void dataGetCodePhoneNotSignup(GetCodeForgetPass.Response response);
    void dataGetCodeUserNotSigup(GetCodeForgetPass.Response response);
    void dataGetCodeWait(GetCodeForgetPass.Response response);
    void datacheckCodeSuccess(CheckCode.Response response);
    void dataCheckCodeFail(CheckCode.Response response);
    void dataCheckCodeError(CheckCode.Response response);
}
