/*
 * Callbacks for the sign-in code screen: outcomes of a GetCodeAnotherDevice request and of
 * checking the entered code with CheckCode.
 */
package com.fenvibex.phone.account.views;

import com.fenvibex.appcore.models.account.CheckCode;
import com.fenvibex.appcore.models.account.GetCodeAnotherDevice;
import com.fenvibex.appcore.views.BaseView;

public interface LoginOtpView extends BaseView {
    void dataGetCodeSuccess(GetCodeAnotherDevice.Response response);
    void dataGetCodeFail(GetCodeAnotherDevice.Response response);
    void datacheckCodeSuccess(CheckCode.Response response);
    void dataCheckCodeFail(CheckCode.Response response);
    void dataGetCodeWaitFail(GetCodeAnotherDevice.Response response);
    void dataCheckCodeError(CheckCode.Response response);
    /**
     * Same "timeCode" literal as the constants in ForgetPassView and RegisUsernameView.
     */
    public interface getTimeCode {
        String timeCodeKey = "timeCode";
    }
}
