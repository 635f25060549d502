/*
 * Base fragment that inflates the layout a subclass names and then calls init once the view
 * exists. The presenter is attached in onResume and detached in onStop, so it holds this view only
 * between those two callbacks. An error goes from an exception, to an Error code, to string
 * resources, and finally to an AlertDialog on the host activity. Loading requests are passed on to
 * the host, which must be a BaseActivity.
 */
package com.fenvibex.appcore.views;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.fenvibex.appcore.R;
import com.fenvibex.appcore.activities.BaseActivity;
import com.fenvibex.appcore.presenters.BasePresenter;
import com.fenvibex.appcore.utils.Error;

// View phai extend tu class nay
public abstract class AbsBaseView extends Fragment implements BaseView {
    /**
     * The tag is taken from the runtime class, so each subclass logs under its own name.
     */
    protected String TAG = this.getClass().getSimpleName();
    protected boolean isAllowHideLoading = true;
    protected View view;
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated with a null parent, so the layout_* attributes on the XML root
        // are ignored. The view is also kept in the field for subclasses to use.
        view = layoutInflater.inflate(getLayoutId(), null);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // init runs only after the view exists, so subclasses can look up child views there.
        init();
    }

    /**
     * Left empty, so this fragment adds nothing of its own to outState.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
    }

    @Override
    public void showError(Exception eData) {
        // Every exception is reported as a network error, whatever its type.
        eData.printStackTrace();
        showError(Error.NETWORK_ERROR);
    }

    @Override
    public void showError(Error error) {
        // Any Error value other than these four cases shows no dialog.
        switch (error) {
            case NETWORK_ERROR:
                showError(R.string.error_title, R.string.error_network);
                break;
            case SERVER_ERROR:
                showError(R.string.error_title, R.string.server_error);
                break;
            case SECURE_LINK_ERROR:
                showError(R.string.error_title, R.string.error_secure_link);
                break;
            case PARSE_DATA_FAIL:
                showError(R.string.error_title, R.string.error_parse_data_fail);
                break;
            default:
                break;
        }
    }

    @Override
    public void showError(String title, String message) {
        // Without a host activity there is no context to build the dialog from, so the error is
        // dropped silently.
        if (getActivity() == null) return;
        new AlertDialog.Builder(getActivity())
                .setTitle(title)
                .setMessage(message)
                .create().show();
    }

    @Override
    public void showError(int titleRId, String message) {
        if (getActivity() == null) return;
        new AlertDialog.Builder(getActivity())
                .setTitle(getString(titleRId))
                .setMessage(message)
                .create().show();
    }

    @Override
    public void showError(int titleRId, int messageRId) {
        if (getActivity() == null) return;
        new AlertDialog.Builder(getActivity())
                .setTitle(getString(titleRId))
                .setMessage(getString(messageRId))
                .create().show();
    }

    @Override
    public void showLoading() {
        // The cast throws ClassCastException if the host activity is not a BaseActivity.
        if (getActivity() == null) return;
        ((BaseActivity) getActivity()).showLoading();
    }

    @Override
    public void hideLoading() {
        if (getActivity() == null) return;
        ((BaseActivity) getActivity()).hideLoading();
    }

    @Override
    public void onStop() {
        super.onStop();
        // getPresenter is called again here rather than cached, so it must return the same
        // instance that onResume attached.
        if (getPresenter() != null) {
            getPresenter().detach();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getPresenter() != null) {
            getPresenter().attach(this);
        }
    }

    protected abstract @LayoutRes
    int getLayoutId();

    public abstract void onBackView(Bundle data);

    public abstract boolean onKeyDown(int keyCode, KeyEvent keyEvent);

    /**
     * May return null; both lifecycle hooks check for that.
     */
    public abstract BasePresenter getPresenter();

    protected abstract void init();
}
