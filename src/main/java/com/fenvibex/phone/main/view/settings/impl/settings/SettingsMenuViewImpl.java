/*
 * Top-level settings menu: five resource strings fill a RecyclerView, and row taps return to
 * onItemClick. Positions 0 to 3 hide the action bar and switch to a sub-view through the activity,
 * while position 4 opens a logout confirmation. The service, version and account sub-views show
 * the action bar again from their back buttons, and onBackView shows it when this menu is returned
 * to. The logout dialog is built on first use, hidden on cancel and dismissed on detach.
 * Confirming it clears the saved account, starts the account activity and finishes the current
 * one.
 */
package com.fenvibex.phone.main.view.settings.impl.settings;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.InsetDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvibex.appcore.activities.BaseActivity;
import com.fenvibex.appcore.presenters.BasePresenter;
import com.fenvibex.appcore.reyclerview.OnRecyclerItemClickListener;
import com.fenvibex.appcore.utils.DefineView;
import com.fenvibex.appcore.utils.SaveAccount;
import com.fenvibex.appcore.views.AbsBaseView;
import com.fenvibex.phone.R;
import com.fenvibex.phone.account.activities.impl.AccountActivityImpl;
import com.fenvibex.phone.main.activity.impl.MainActivityImpl;
import com.fenvibex.phone.main.view.adapter.settings.SettingMenuAdapter;

import java.util.ArrayList;
import java.util.Objects;

public class SettingsMenuViewImpl extends AbsBaseView implements OnRecyclerItemClickListener.OnItemClickListener {
    SettingMenuAdapter settingMenuAdapter;
    ArrayList<String> lstString;
    RecyclerView recyclerView;
    Dialog dialog;
    Button btnOk;
    Button btnCancel;

    /**
     * Ensures createDialog runs only once, so repeated logout taps reuse the same dialog.
     */
    private boolean isCreated = false;
    @Override
    protected void init() {
        // Builds the list before the adapter that receives it, and sets the activity title to the
        // settings string.
        initListString();
        ((MainActivityImpl) getActivity()).changeTitle(getString(R.string.setting));
        recyclerView = view.findViewById(R.id.recycleViewMenuSettings);
        // Tells the RecyclerView that adapter content changes do not alter its own size, so it can
        // skip a full relayout for them.
        recyclerView.setHasFixedSize(true);
        settingMenuAdapter = new SettingMenuAdapter((MainActivityImpl) getActivity(), lstString, this);
        recyclerView.setLayoutManager(new LinearLayoutManager((MainActivityImpl) getActivity()));
        recyclerView.setAdapter(settingMenuAdapter);
    }

    @Override
    public void onBackView(Bundle data) {
        ((MainActivityImpl) getActivity()).getSupportActionBar().show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.settings_layout;
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    /**
     * Item order here defines the positions handled in onItemClick, so reordering the strings
     * changes which screen each row opens.
     */
    private void initListString(){
        lstString = new ArrayList<>();
        lstString.add(getString(R.string.settings_menu_item1));
        lstString.add(getString(R.string.settings_menu_item2));
        lstString.add(getString(R.string.settings_menu_item3));
        lstString.add(getString(R.string.settings_menu_item4));
        lstString.add(getString(R.string.settings_menu_item5));
    }

    @Override
    public void onItemClick(View view, int position) {
        // Logout (position 4) keeps the action bar visible, because it stays on this screen and
        // only shows a dialog.
        if(position < 4) ((MainActivityImpl) getActivity()).getSupportActionBar().hide();
        switch (position){
            case 0:
                ((BaseActivity) getActivity()).changeView(DefineView.SETTING_SERVICE_VIEW);
                break;
            case 1:
                ((BaseActivity) getActivity()).changeView(DefineView.SETTING_VERSION_VIEW);
                break;
            case 2:
                ((BaseActivity) getActivity()).changeView(DefineView.SETTING_CHANGE_BOX_VIEW);
                break;
            case 3:
                ((BaseActivity) getActivity()).changeView(DefineView.SETTING_ACCOUNT_VIEW);
                break;
            case 4:
                showDialogLogout();
                break;
        }
    }

    /**
     * Anchors the dialog at the bottom at full width. Its transparent background is inset by 20
     * pixels on every side, so the layout floats with a margin instead of touching the screen
     * edges.
     */
    private void createDialog(){
        dialog = new Dialog(Objects.requireNonNull(getContext()),R.style.DialogTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.settings_dialog_logout);
        Objects.requireNonNull(dialog.getWindow()).setGravity(Gravity.BOTTOM);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        //transparent, inset background for the dialog:
        ColorDrawable transparent = new ColorDrawable(Color.TRANSPARENT);
        InsetDrawable insetDrawable = new InsetDrawable(transparent, 20);

        dialog.getWindow().setBackgroundDrawable(insetDrawable);
        btnOk = dialog.findViewById(R.id.yesButton);
        btnCancel = dialog.findViewById(R.id.NoButton);

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The saved account is cleared first, then the dialog is closed and the account
                // activity started. Finishing the current activity last removes it from the back
                // stack, so back from the account screen does not return here.
                SaveAccount.getInstance().logOut(getContext());
                dialog.dismiss();
                Intent intent = new Intent(getContext(), AccountActivityImpl.class);
                startActivity(intent);
                Objects.requireNonNull(getActivity()).finish();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // hide keeps the dialog for reuse by showDialogLogout.
                dialog.hide();
            }
        });
    }

    private void showDialogLogout() {
        if(!isCreated){
            createDialog();
            isCreated = true;
        }
        dialog.show();
    }
    @Override
    public void onDetach() {
        super.onDetach();
        // Dismissing here keeps the dialog window from outliving the fragment's attachment to its
        // activity.
        if(dialog != null) dialog.dismiss();
    }
}
