/*
 * Declares what a screen offers its presenter: several ways to report an error, from an exception
 * down to title and message text, plus control of the loading indicator.
 */
package com.fenvibex.appcore.views;

import com.fenvibex.appcore.utils.Error;

public interface BaseView {
    void showError(Exception eData);

    void showError(Error error);

    void showError(String title, String message);

    void showError(int titleRId, String message);

    void showError(int titleRId, int messageRId);

    void showLoading();

    void hideLoading();
}
