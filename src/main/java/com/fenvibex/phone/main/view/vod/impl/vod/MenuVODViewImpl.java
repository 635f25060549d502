/*
 * Lists the video menu entries for one content type and opens the item list for a tapped entry.
 * init attaches the adapter over listMenuVOD, takes the type from the arguments (default "1"),
 * creates the presenter and requests the menu for that type; showListMenu replaces the list
 * contents. onItemClick passes the menu id, type and banner under the InternalConstantVOD keys,
 * which ItemListVODViewImpl reads back. When Information flags a deep link, init goes straight to
 * the detail view for the shared item id.
 */
package com.fenvibex.phone.main.view.vod.impl.vod;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvibex.appcore.activities.AbsBaseActivity;
import com.fenvibex.appcore.activities.BaseActivity;
import com.fenvibex.appcore.models.vod.MenuVOD;
import com.fenvibex.appcore.presenters.BasePresenter;
import com.fenvibex.appcore.reyclerview.OnRecyclerItemClickListener;
import com.fenvibex.appcore.utils.DefineView;
import com.fenvibex.appcore.utils.Information;
import com.fenvibex.appcore.views.AbsBaseView;
import com.fenvibex.phone.R;
import com.fenvibex.phone.main.activity.MainActivity;
import com.fenvibex.phone.main.presenter.vod.MenuVODPresenter;
import com.fenvibex.phone.main.presenter.vod.impl.MenuVODPresenterImpl;
import com.fenvibex.phone.main.view.adapter.vod.MenuVODAdapter;
import com.fenvibex.phone.main.view.vod.MenuVODView;

import java.util.ArrayList;
import java.util.List;

public class MenuVODViewImpl extends AbsBaseView implements MenuVODView, OnRecyclerItemClickListener.OnItemClickListener {
    private RecyclerView recyclerView;
    private MenuVODAdapter menuVODAdapter;

    private LinearLayoutManager linearLayoutManager;
    private MenuVODPresenter menuVODPresenter;
    /**
     * Kept at "1" when the arguments lack a type; onBackView maps "2" to the kid view, "3" to
     * relax and any other value to movie.
     */
    private String type = "1";
    private List<MenuVOD.Response.MenuVODItem> listMenuVOD = new ArrayList<>();

    /**
     * These keys are the contract with ItemListVODViewImpl, which reads the same three keys from
     * its arguments.
     */
    public interface InternalConstantVOD {
        public static final String VOD_TYPE_KEY = "type";
        public static final String VOD_MENU_ID_KEY = "menuId";
        public static final String VOD_BANNER_KEY = "banner";
    }

    @Override
    public void onBackView(Bundle bundle) {
        Log.d("MenuVODViewImpl", "onBackView: ");
        ((MainActivity) getActivity()).setCurrentDefineView("2".equals(type) ? DefineView.KID_VIEW : "3".equals(type) ? DefineView.RELAX_VIEW : DefineView.MOVIE_VIEW);
        ((MainActivity) getActivity()).changeTitle(getString("2".equals(type) ? R.string.kid : "3".equals(type) ? R.string.relax : R.string.movie));
        // The menu is fetched again every time this view is returned to, and it is the current
        // view again, with its title (its type picks which).
        menuVODPresenter.getMenuListVOD(new MenuVOD.Request(type));
    }

    @Override
    protected void init() {
        recyclerView = view.findViewById(R.id.rv_list_vod_main);
        menuVODAdapter = new MenuVODAdapter(listMenuVOD);
        linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(menuVODAdapter);
        Log.d("MenuVODViewImpl", "init: ");
        if (getArguments() != null) {
            // A missing key leaves the default in place rather than setting the type to null.
            if (getArguments().getString(InternalConstantVOD.VOD_TYPE_KEY) != null) {
                this.type = getArguments().getString(InternalConstantVOD.VOD_TYPE_KEY);
            }
        }
        // The presenter is created after the type is read so the first menu request uses it;
        // onBackView also relies on this presenter, so it needs init to have run first.
        menuVODPresenter = new MenuVODPresenterImpl(this);
        menuVODPresenter.getMenuListVOD(new MenuVOD.Request(type));
        menuVODAdapter.setOnItemClickListener(this);

        // The deep-link flag is only read here, not cleared, so it is checked again on every init.
        if (Information.getInstance().isHaveIntentDeepLink()) {
            Bundle bundle = new Bundle();
            bundle.putString(DetailVODViewImpl.DetailInterface.MOVIE_ID_KEY, Information.getInstance().getShareItemId());
            bundle.putString(DetailVODViewImpl.DetailInterface.TYPE_ID_KEY, type);
            ((BaseActivity) getActivity()).changeView(DefineView.VOD_DETAIL_VIEW, false, bundle);
        }
    }

    @Override
    public BasePresenter getPresenter() {
        return menuVODPresenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.movie_list_main_view;
    }

    @Override
    public void showListMenu(List<MenuVOD.Response.MenuVODItem> listMenu) {
        // Clearing before adding makes a repeat fetch (as onBackView triggers) replace the menu
        // instead of appending duplicates.
        listMenuVOD.clear();
        listMenuVOD.addAll(listMenu);
        menuVODAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        return false;
    }

    @Override
    public void onItemClick(View view, int position) {
        Bundle bundle = new Bundle();
        // The position indexes listMenuVOD, the same list the adapter shows.
        bundle.putString(InternalConstantVOD.VOD_MENU_ID_KEY, listMenuVOD.get(position).getId());
        bundle.putString(InternalConstantVOD.VOD_TYPE_KEY, type);
        bundle.putString(InternalConstantVOD.VOD_BANNER_KEY, listMenuVOD.get(position).getBanner());
        ((AbsBaseActivity) getActivity()).changeView(DefineView.VOD_SUB_VIEW, false, bundle);
    }
}
