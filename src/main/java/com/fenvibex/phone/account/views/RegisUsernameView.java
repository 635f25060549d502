/*
 * Callbacks for choosing a registration username: three CheckValid outcomes and five GetCode
 * outcomes, all with lower-case "datacheck" for the validity methods.
 */
package com.fenvibex.phone.account.views;

import com.fenvibex.appcore.models.account.CheckValid;
import com.fenvibex.appcore.models.account.GetCode;
import com.fenvibex.appcore.views.BaseView;

public interface RegisUsernameView extends BaseView {
    void datacheckValidSuccess(CheckValid.Response  response);
    void datacheckValidFail(CheckValid.Response  response);
    void datacheckValidInvalid(CheckValid.Response  response);
    void dataGetCodeSuccess(GetCode.Response response);
    void dataGetCodeFail(GetCode.Response response);
    void dataGetCodeFullUser(GetCode.Response response);
    void dataGetCodePassWrong(GetCode.Response response);
    void dataGetCodeWait(GetCode.Response response);
    public interface getTimeCode {
        String timeCodeKey = "timeCode";
    }
}
