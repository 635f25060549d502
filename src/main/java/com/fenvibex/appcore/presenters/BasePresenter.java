/*
 * Contract for a presenter that is given a view and later lets it go.
 */
package com.fenvibex.appcore.presenters;

import com.fenvibex.appcore.views.BaseView;

public interface BasePresenter<V extends  BaseView> {
    void attach(V view);
    void detach();
}
