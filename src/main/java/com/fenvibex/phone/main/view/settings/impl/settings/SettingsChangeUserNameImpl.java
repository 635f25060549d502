/*
 * Settings screen for changing the user's display name. It shows the current name read-only and
 * checks the new entry in three steps: not empty, 2 to 25 characters long, and free of a fixed set
 * of punctuation characters. Any failed check is reported through one dialog that is built on
 * first use and reused. Only an entry that passes every check is wrapped in a
 * ChangeUserName.Request and handed to a newly created presenter. The changeUserName callback acts
 * only on "SUCCESSFUL", updating the shown name, the Information singleton and the drawer header.
 */
package com.fenvibex.phone.main.view.settings.impl.settings;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvibex.appcore.activities.BaseActivity;
import com.fenvibex.appcore.models.account.ChangeUserName;
import com.fenvibex.appcore.presenters.BasePresenter;
import com.fenvibex.appcore.utils.Information;
import com.fenvibex.appcore.views.AbsBaseView;
import com.fenvibex.phone.R;
import com.fenvibex.phone.main.activity.impl.MainActivityImpl;
import com.fenvibex.phone.main.presenter.settings.impl.SettingsChangeUserNamePresenterImpl;
import com.fenvibex.phone.main.view.settings.SettingsChangeUserNameView;

import java.util.Objects;

public class SettingsChangeUserNameImpl extends AbsBaseView implements SettingsChangeUserNameView {
    ImageView imgBack;
    EditText oldUserName;
    EditText newUserName;
    Button confirm;
    /**
     * Null until showDialog first builds it, which is why the back button and onDetach check for
     * null before dismissing.
     */
    private Dialog dialog;
    Button btnAgree;
    TextView txtInfo;
    /**
     * Guards createDialog so the dialog and its two child views are built only once per instance;
     * later calls to showDialog only change the text.
     */
    private boolean isCreated = false;
    /**
     * Null until the first entry that passes validation, so getPresenter returns null before then;
     * each later valid submission replaces it with a new presenter.
     */
    private SettingsChangeUserNamePresenterImpl settingsChangeUserNamePresenter;
    @Override
    protected void init() {
        imgBack = view.findViewById(R.id.backImg);
        oldUserName = view.findViewById(R.id.oldUserName);
        newUserName = view.findViewById(R.id.newUserName);
        confirm = view.findViewById(R.id.confirmButton);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the error dialog before leaving so its window does not stay on screen
                // over the previous view.
                if (dialog != null) dialog.dismiss();
                ((BaseActivity) getActivity()).backView();
            }
        });
        // The current name comes from the shared Information singleton, and disabling the field
        // keeps it display-only.
        oldUserName.setText(Information.getInstance().getDisplayName());
        oldUserName.setEnabled(false);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is closed before any check runs, so it is gone whichever branch
                // follows.
                closeKeyboard();
                // The checks run in order, so an empty field is reported as NO_TEXT and never
                // reaches the length check.
                if (newUserName.length() == 0) { // Nếu để trống
                    showDialog("NO_TEXT");
                } else if (newUserName.length() < 2 || newUserName.length() > 25){ // nếu nhập quá ít hoặc quá nhiều
                    showDialog("LIMIT_TEXT");
                } else {// nếu có ký tự đặc biệt
                    // Any single listed character rejects the whole entry, so "Nam.Tran" fails on
                    // ".". Letters, digits, spaces, "-", "_", "+" and "=" are not in the list and
                    // pass.
                    if(newUserName.getText().toString().contains("/")
                            || newUserName.getText().toString().contains("\"")
                            || newUserName.getText().toString().contains("\\")
                            || newUserName.getText().toString().contains("@")
                            || newUserName.getText().toString().contains("!")
                            || newUserName.getText().toString().contains("`")
                            || newUserName.getText().toString().contains("<")
                            || newUserName.getText().toString().contains(">")
                            || newUserName.getText().toString().contains("|")
                            || newUserName.getText().toString().contains("?")
                            || newUserName.getText().toString().contains(":")
                            || newUserName.getText().toString().contains("'")
                            || newUserName.getText().toString().contains("(")
                            || newUserName.getText().toString().contains(")")
                            || newUserName.getText().toString().contains("#")
                            || newUserName.getText().toString().contains("$")
                            || newUserName.getText().toString().contains("%")
                            || newUserName.getText().toString().contains("^")
                            || newUserName.getText().toString().contains("&")
                            || newUserName.getText().toString().contains("*")
                            || newUserName.getText().toString().contains("[")
                            || newUserName.getText().toString().contains("]")
                            || newUserName.getText().toString().contains(".")
                            || newUserName.getText().toString().contains(",")
                            || newUserName.getText().toString().contains(";")){
                        showDialog("SPECIAL_CHAR");
                    } else {
                        // A new presenter is built for every valid submission and kept in the
                        // field so getPresenter returns the latest one.
                        settingsChangeUserNamePresenter = new SettingsChangeUserNamePresenterImpl(SettingsChangeUserNameImpl.this);
                        ChangeUserName.Request changeUserNameRequest = new ChangeUserName.Request();
                        // The request names the account by the stored username, not by the display
                        // name shown in the disabled field.
                        changeUserNameRequest.setUsername(Information.getInstance().getUsername());
                        changeUserNameRequest.setDisplayName(newUserName.getText().toString());
                        settingsChangeUserNamePresenter.changeUserName(changeUserNameRequest);
                    }
                }
            }
        });
        // Puts the cursor in the new-name field as soon as the screen is set up.
        newUserName.requestFocus();
        newUserName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the Done action is consumed here; returning false for other actions lets
                // the default editor handling run.
                if (actionId == EditorInfo.IME_ACTION_DONE){
                    closeKeyboard();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void onBackView(Bundle data) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.settings_change_username;
    }

    @Override
    public BasePresenter getPresenter() {
        return settingsChangeUserNamePresenter;
    }

    @Override
    public void changeUserName(String message) {
        // Any other message is ignored: no toast appears and both fields keep their contents.
        if(message.equals("SUCCESSFUL")) { // kiểm tra nếu đổi tên thành công
            Toast.makeText(getContext(), "Đổi tên hiển thị thành công", Toast.LENGTH_SHORT).show();
            oldUserName.setText(newUserName.getText().toString());
            Information.getInstance().setDisplayName(newUserName.getText().toString());
            ((MainActivityImpl) getActivity()).setDataTopDrawer();
            newUserName.setText("");//nếu thành công thì set lại ô newuserName về empty
        }
    }

    /**
     * Hides the soft keyboard using the window token of the activity's focused view, and does
     * nothing while the fragment has no context.
     */
    private void closeKeyboard() {
        if (getContext() != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
    /**
     * Builds a centred, wrap-content dialog from the change-password dialog layout and caches its
     * message view and button for showDialog.
     */
    private void createDialog(){
        dialog = new Dialog(Objects.requireNonNull(getContext()),R.style.DialogTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.settings_changepassword_dialog);
        Objects.requireNonNull(dialog.getWindow()).setGravity(Gravity.CENTER);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        txtInfo = dialog.findViewById(R.id.information);
        btnAgree = dialog.findViewById(R.id.agree);
        btnAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // hide rather than dismiss keeps the dialog object, so the next showDialog can
                // show it again with new text.
                dialog.hide();
            }
        });
    }

    /**
     * @param type
     * NO_TEXT: không nhập tên hiển thị
     * LIMIT_TEXT: nhập quá số lượng quy định từ 2 đến 25 ký tự
     * SPECIAL_CHAR: nhập ký tự đặc biệt
     */
    private void showDialog(String type) {
        // Lazily builds the dialog on the first validation error only.
        if(!isCreated){
            createDialog();
            isCreated = true;
        }
        // A type other than these three leaves the message from the previous call in place before
        // showing.
        switch (type){
            case "NO_TEXT":
                txtInfo.setText(getString(R.string.input_display_name));
                break;
            case "LIMIT_TEXT":
                txtInfo.setText(getString(R.string.limit_display_name));
                break;
            case "SPECIAL_CHAR":
                txtInfo.setText(getString(R.string.special_char_display_name));
                break;
        }
        dialog.show();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dismisses the dialog when the fragment leaves its activity so its window is not left
        // behind.
        if(dialog != null) dialog.dismiss();
    }
}
