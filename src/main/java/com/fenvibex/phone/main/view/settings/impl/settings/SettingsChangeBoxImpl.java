/*
 * Lets the user rename the device ("box"). The field is prefilled from the shared Information
 * singleton, and Save checks the text locally before it hands a PushCommand request to a
 * presenter. The presenter reports back through changeBoxName. That callback writes the new name
 * into Information, updates oldBoxName and refreshes the drawer of MainActivityImpl. Going back
 * also shows the activity's action bar again, and closeKeyboard hides the soft keyboard before
 * feedback toasts appear.
 */
package com.fenvibex.phone.main.view.settings.impl.settings;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvibex.appcore.activities.BaseActivity;
import com.fenvibex.appcore.models.pair.PushCommand;
import com.fenvibex.appcore.presenters.BasePresenter;
import com.fenvibex.appcore.utils.Information;
import com.fenvibex.appcore.views.AbsBaseView;
import com.fenvibex.phone.R;
import com.fenvibex.phone.main.activity.impl.MainActivityImpl;
import com.fenvibex.phone.main.presenter.settings.impl.SettingsChangeBoxPresenterImpl;
import com.fenvibex.phone.main.view.settings.SettingsChangeBoxView;

import java.util.Objects;

public class SettingsChangeBoxImpl extends AbsBaseView implements SettingsChangeBoxView {

    ImageView imgBack;
    EditText txtBoxName;
    ImageView removeTxtBoxName;
    TextView txtSave;

    private SettingsChangeBoxPresenterImpl settingsChangeBoxPresenter;
    /**
     * Last name known to be saved. Save compares the field against it, so resubmitting an
     * unchanged name gives a toast instead of a request.
     */
    private String oldBoxName = "";

    @Override
    protected int getLayoutId() {
        return R.layout.settings_change_device;
    }

    @Override
    protected void init() {
        // Read before the listeners are wired, so the first Save compares against the same name
        // the field is prefilled with.
        oldBoxName = Information.getInstance().getBoxName();
        imgBack = view.findViewById(R.id.backImg);
        txtBoxName = view.findViewById(R.id.txtBoxName);
        removeTxtBoxName = view.findViewById(R.id.changeText);
        txtSave = view.findViewById(R.id.save);
        // Leaves this view and shows the action bar again. The cast assumes the host activity is a
        // MainActivityImpl.
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((BaseActivity)getActivity()).backView();
                ((MainActivityImpl)getActivity()).getSupportActionBar().show();
            }
        });
        txtBoxName.setText(Information.getInstance().getBoxName());
        // Empties the field and hides the clear button. Requesting focus first also fires the
        // focus listener below, which hides the button as well.
        removeTxtBoxName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                txtBoxName.requestFocus();
                txtBoxName.setText("");
                removeTxtBoxName.setVisibility(View.GONE);
            }
        });
       // Hides the clear button whenever the field gains focus. Nothing here makes it visible
       // again while this view lives.
       txtBoxName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
           @Override
           public void onFocusChange(View view, boolean hasFocus) {
               if (hasFocus){
                removeTxtBoxName.setVisibility(View.GONE);
               }
           }
       });

        txtBoxName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the Done action is consumed, by closing the keyboard. Returning false for
                // any other action leaves it to the default handling.
                if(actionId == EditorInfo.IME_ACTION_DONE)
                {
                    closeKeyboard();
                    return true;
                }
                return false;
            }
        });
        txtSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeKeyboard();
                // Checks run in this order: unchanged name, then empty, then 2 to 25 characters
                // made only of letters, digits and spaces. For example, "A" fails the length
                // check, "Box-1" fails the pattern and "Box 1" is sent.
                if (txtBoxName.getText().toString().equals(oldBoxName)) {
                    Toast.makeText(getActivity(),"Vui lòng nhập tên thiết bị mới",Toast.LENGTH_SHORT).show();
                } else {
                    if (txtBoxName.getText().length() == 0) {
                        Toast.makeText(getActivity(), "Vui lòng nhập tên thiết bị", Toast.LENGTH_SHORT).show();
                    }
                    else if (txtBoxName.getText().length() <= 25 && txtBoxName.getText().toString().matches("[a-zA-Z0-9 ]*") && txtBoxName.getText().length() >= 2) {
                        // A new presenter is built on each valid save, so getPresenter returns
                        // null until the first one.
                        settingsChangeBoxPresenter = new SettingsChangeBoxPresenterImpl(SettingsChangeBoxImpl.this);
                        settingsChangeBoxPresenter.changeBoxName(new PushCommand.Request().setBoxName(txtBoxName.getText().toString()));
                    }
                    else
                    {
                        Toast.makeText(getActivity(), "Tên thiết bị bao gồm 2 đến 25 ký tự và không bao gồm ký tự đặc biệt ", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        return false;
    }

    @Override
    public void onBackView(Bundle arguments) {
    }

    @Override
    public BasePresenter getPresenter() {
        return settingsChangeBoxPresenter;
    }

    /**
     * Success callback from the presenter. Updating oldBoxName here makes an immediate resubmit of
     * the same name count as unchanged.
     */
    @Override
    public void changeBoxName(String boxName) {
        Information.getInstance().setBoxName(boxName);
        this.oldBoxName = boxName;
        ((MainActivityImpl) Objects.requireNonNull(this.getActivity())).setDataTopDrawer();
        Toast.makeText(getActivity(), "Đổi tên thiết bị thành công", Toast.LENGTH_SHORT).show();
    }

    private void closeKeyboard() {
        // A null context means the view is detached, so nothing is done. The keyboard is only
        // hidden when some view holds focus, because its window token is needed.
        if(getContext() != null){
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            View currentFocus = getActivity().getCurrentFocus();
            if (currentFocus != null) {
                imm.hideSoftInputFromWindow(currentFocus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }
}
