/*
 * Holds one view for a presenter from construction until detach. Attach is ignored while a view is
 * held, so the only way to swap the view is detach followed by attach.
 */
package com.fenvibex.appcore.presenters;

import com.fenvibex.appcore.views.BaseView;

public abstract class BasePresenterImpl<V extends BaseView> implements BasePresenter<V> {
    private V view;
    public String TAG = getClass().getSimpleName();
    public BasePresenterImpl(V view) {
        attach(view);
    }

    @Override
    public void attach(V v) {
        if (view == null) {
            this.view = v;
        }
    }

    @Override
    public void detach() {
        view = null;
    }

    /**
     * Returns null after detach, so callers must check the result before using it.
     */
    protected V getView() {
        return view;
    }

    protected abstract void stopUseCase();
}
