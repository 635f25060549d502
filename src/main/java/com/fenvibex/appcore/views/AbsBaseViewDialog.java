/*
 * DialogFragment version of the fragment base class. It inflates the subclass layout, runs init
 * after the view is created, and sends errors and loading requests to the host activity, which
 * must be a BaseActivity. Unlike the fragment version, nothing here attaches the presenter; it is
 * only detached, in onDetach. Error dialogs are also skipped when the activity is finishing.
 */
package com.fenvibex.appcore.views;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.fenvibex.appcore.R;
import com.fenvibex.appcore.activities.BaseActivity;
import com.fenvibex.appcore.presenters.BasePresenter;
import com.fenvibex.appcore.utils.Error;

public abstract class AbsBaseViewDialog extends DialogFragment implements BaseView {
    /**
     * The tag is taken from the runtime class, so each subclass logs under its own name.
     */
    protected String TAG = this.getClass().getSimpleName();
    protected View view;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated with a null parent, so the layout_* attributes on the XML root
        // are ignored.
        view = layoutInflater.inflate(getLayoutId(), null);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // init runs after the view exists, so subclasses can find their child views there.
        init();
    }

    /**
     * Left empty, so this dialog adds nothing of its own to outState.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
    }

    @Override
    public void showError(Exception eData) {
        // Every exception is shown as a network error, whatever its type.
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
        if (getActivity() == null) return;
        // A finishing activity is skipped as well, so no window is opened on an activity that is
        // going away.
        if (getActivity().isFinishing()) return;
        new AlertDialog.Builder(getActivity()).setTitle(title)
                .setMessage(message).create().show();
    }

    @Override
    public void showError(int titleRId, String message) {
        if (getActivity() == null) return;
        if (getActivity().isFinishing()) return;
        new AlertDialog.Builder(getActivity()).setTitle(getString(titleRId))
                .setMessage(message).create().show();

    }

    @Override
    public void showError(int titleRId, int messageRId) {
        if (getActivity() == null) return;
        if (getActivity().isFinishing()) return;
        new AlertDialog.Builder(getActivity()).setTitle(getString(titleRId))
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
    public void onDetach() {
        // Detaching happens when the fragment leaves its activity. A subclass must attach its
        // presenter itself, because nothing in this class calls attach.
        super.onDetach();
        if (getPresenter() != null) {
            getPresenter().detach();
        }
    }

    protected abstract void init();

    protected abstract @LayoutRes
    int getLayoutId();

    public abstract void onBackView(Bundle data);

    /**
     * May return null; onDetach checks for that.
     */
    public abstract BasePresenter getPresenter();

    public abstract boolean onKeyDown(int keyCode, KeyEvent keyEvent);
}
