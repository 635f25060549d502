/*
 * Contract for the presenter behind RegisUsernameView: run a validity check and request a code,
 * each taking its own request model.
 */
package com.fenvibex.phone.account.presenters;

import com.fenvibex.appcore.models.account.CheckValid;
import com.fenvibex.appcore.models.account.GetCode;
import com.fenvibex.appcore.presenters.BasePresenter;
import com.fenvibex.phone.account.views.RegisUsernameView;

public interface RegisUsernamePresenter extends BasePresenter<RegisUsernameView> {

    void checkValid(CheckValid.Request request);

    void getCode(GetCode.Request request);
}
