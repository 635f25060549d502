/*
 * Callbacks for the registration code screen. It has five outcomes of a GetCode request, three of
 * checking the code and seven of the final Register call. The five get-code methods are identical
 * to RegisUsernameView's, so one presenter response type serves both screens.
 */
package com.fenvibex.phone.account.views;

import com.fenvibex.appcore.models.account.CheckCode;
import com.fenvibex.appcore.models.account.GetCode;
import com.fenvibex.appcore.models.account.Register;
import com.fenvibex.appcore.views.BaseView;

public interface RegisOtpView extends BaseView{
    void dataGetCodeSuccess(GetCode.Response response);
    void dataGetCodeFail(GetCode.Response response);
    void dataGetCodeFullUser(GetCode.Response response);
    void dataGetCodePassWrong(GetCode.Response response);
    void dataGetCodeWait(GetCode.Response response);
    void datacheckCodeSuccess(CheckCode.Response response);
    void dataCheckCodeFail(CheckCode.Response response);
    void dataCheckCodeError(CheckCode.Response response);
    void dataRegisterSuccess(Register.Response response);
    void dataRegisterFail(Register.Response response);
    void dataRegisterCodeWrong(Register.Response response);
    void dataRegisterUserExit(Register.Response response);
    void dataRegisterPassWrong(Register.Response response);
    void dataRegisterFullUser(Register.Response response);
    void dataRegisterError(Register.Response response);
}
