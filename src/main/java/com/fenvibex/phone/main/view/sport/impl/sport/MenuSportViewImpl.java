/*
 * Shows the top-level sport menu as a vertical list and opens the sub-menu screen for a tapped
 * entry. init sets up the list first, then iniData creates the presenter and asks for the menu,
 * whose entries arrive through showListMenu. A tap records the menu id in the shared Information
 * singleton and passes the id and banner to the sub-menu view in a Bundle keyed by
 * InternalConstantSport. When a deep link is pending, a dialog offers to play the shared item at
 * once.
 */
package com.fenvibex.phone.main.view.sport.impl.sport;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvibex.appcore.activities.AbsBaseActivity;
import com.fenvibex.appcore.models.pair.PushCommand;
import com.fenvibex.appcore.models.sport.MenuSport;
import com.fenvibex.appcore.presenters.BasePresenter;
import com.fenvibex.appcore.reyclerview.OnRecyclerItemClickListener;
import com.fenvibex.appcore.utils.DefineView;
import com.fenvibex.appcore.utils.Information;
import com.fenvibex.appcore.views.AbsBaseView;
import com.fenvibex.phone.R;
import com.fenvibex.phone.main.activity.MainActivity;
import com.fenvibex.phone.main.presenter.sport.MenuSportPresenter;
import com.fenvibex.phone.main.presenter.sport.impl.MenuSportPresenterImpl;
import com.fenvibex.phone.main.view.adapter.vod.MenuSportAdapter;
import com.fenvibex.phone.main.view.sport.MenuSportView;
import com.fenvibex.phone.utils.DialogUtils;

import java.util.ArrayList;
import java.util.List;

public class MenuSportViewImpl extends AbsBaseView implements MenuSportView, OnRecyclerItemClickListener.OnItemClickListener {

    private List<MenuSport.Response.MenuSportItem> listMenuSport = new ArrayList<>();
    private RecyclerView recyclerView;
    private MenuSportAdapter menuSportAdapter;
    private LinearLayoutManager linearLayoutManager;

    private MenuSportPresenter menuSportPresenter;


    @Override
    protected int getLayoutId() {
        return R.layout.movie_list_main_view;
    }

    @Override
    public void onBackView(Bundle bundle) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    protected void init() {
        // initScreen has to run first because the click listener set in iniData and the list
        // update in showListMenu both use the adapter it creates.
        initScreen();
        iniData();
    }

    private void initScreen() {
        recyclerView = view.findViewById(R.id.rv_list_vod_main);
        menuSportAdapter = new MenuSportAdapter(listMenuSport);
        linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(menuSportAdapter);
        Log.d("MenuSportViewImpl", "init: ");
    }

    private void iniData() {
        // Creates the presenter, so it has to come before the deep-link dialog, which calls
        // menuSportPresenter.
        getListMenuSport();

        menuSportAdapter.setOnItemClickListener(this);


        // Neu co choi bang deeplink
        if (Information.getInstance().isHaveIntentDeepLink()) {
            DialogUtils.newDialogInstance(getContext(),
                    getString(R.string.question_play_sport_deeplink),
                    Information.getInstance().getShareTitle(),
                    getString(R.string.yes),
                    getString(R.string.no),
                    new DialogUtils.DialogListener() {
                        @Override
                        public void onClick(int which) {
                            switch (which) {
                                // Yes plays the shared item, its id passed twice, from position
                                // "0".
                                case 1:  //Yes
                                    menuSportPresenter.playSport(
                                            new PushCommand.Request()
                                                    .setSportPlay(
                                                            Information.getInstance().getShareItemId(),
                                                            Information.getInstance().getShareItemId(),
                                                            "0"
                                                    )
                                    );

                                    break;
                                // No only closes the dialog.
                                case 0: //NO

                                    break;
                            }
                        }
                    }
            ).show();
            // The flag is cleared right after show(), before the user answers, so each deep link
            // is offered only once even if the dialog is dismissed.
            Information.getInstance().setHaveIntentDeepLink(false);
        }
    }

    private void getListMenuSport() {
        // getPresenter returns null until this line has run.
        menuSportPresenter = new MenuSportPresenterImpl(this);
        menuSportPresenter.getMenuSport(new MenuSport.Request());
    }


    @Override
    public BasePresenter getPresenter() {
        return menuSportPresenter;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Marks the sport menu as the activity's current view, but only while the fragment has an
        // activity.
        if (getActivity() != null) {
            ((MainActivity) getActivity()).setCurrentDefineView(DefineView.SPORT_VIEW);
        }
    }


    @Override
    public void showListMenu(List<MenuSport.Response.MenuSportItem> list) {
        // Appends to any entries already present and redraws the whole list.
        listMenuSport.addAll(list);
        menuSportAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(View view, int position) {
        // This shared menu id is what SubMenuSportViewImpl.callAddFavoriteSport sends with
        // add-favorite requests.
        Information.getInstance().setMenuSport(listMenuSport.get(position).getId());
        // tao bundle dung de truyen du lieu qua lai
        Bundle bundle = new Bundle();
        bundle.putString(InternalConstantSport.SPORT_MENU_ID_KEY, listMenuSport.get(position).getId());
        bundle.putString(InternalConstantSport.SPORT_BANNER_KEY, listMenuSport.get(position).getImagebanner());
        // switch to the sub menu view with the bundle
        ((AbsBaseActivity) getActivity()).changeView(DefineView.SPORT_SUB_MENU_VIEW, false, bundle);
    }

    /**
     * Bundle keys written here and read back with the same constants by
     * SubMenuSportViewImpl.initData.
     */
    public interface InternalConstantSport {
        String SPORT_MENU_ID_KEY = "menuId";
        String SPORT_BANNER_KEY = "banner";
    }
}
