/*
 * Shows the sub-menus of one sport menu as scrollable tabs, each page holding an item list, and
 * handles adding and removing favorites. init links the tab strip to a pager whose adapter shares
 * listMenu, then initData reads the menu id and banner passed by MenuSportViewImpl and asks the
 * presenter for the sub-menus, which showSubMenuSport appends. Favorite requests take the item id
 * and menu id from the shared Information singleton, set by the item and menu screens, and a
 * success result switches the activity's favorite menu entry. The activity toolbar is shown in
 * onStart and hidden in onStop.
 */
package com.fenvibex.phone.main.view.sport.impl.sport;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.fenvibex.appcore.models.favorite.AddFavoriteSport;
import com.fenvibex.appcore.models.favorite.RemoveFavoriteSport;
import com.fenvibex.appcore.models.sport.SubMenuSport;
import com.fenvibex.appcore.presenters.BasePresenter;
import com.fenvibex.appcore.utils.DefineView;
import com.fenvibex.appcore.utils.Information;
import com.fenvibex.appcore.views.AbsBaseView;
import com.fenvibex.phone.R;
import com.fenvibex.phone.main.activity.MainActivity;
import com.fenvibex.phone.main.presenter.sport.SubMenuSportPresenter;
import com.fenvibex.phone.main.presenter.sport.impl.SubMenuSportPresenterImpl;
import com.fenvibex.phone.main.view.adapter.sport.FragmentPagerSportAdapter;
import com.fenvibex.phone.main.view.sport.ItemListSportView;
import com.fenvibex.phone.main.view.sport.SubMenuSportView;

import java.util.ArrayList;
import java.util.List;

public class SubMenuSportViewImpl extends AbsBaseView implements SubMenuSportView {

    private SubMenuSportPresenter subMenuSportPresenter;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private FragmentPagerSportAdapter fragmentPagerSportAdapter;
    /**
     * The pager adapter holds this same list instance, so new tabs appear by appending here and
     * notifying the adapter.
     */
    private List<SubMenuSport.Response.SubMenuItem> listMenu = new ArrayList<>();
    private String urlBanner = "";

    /**
     * Stays "" when there are no arguments; the sub-menu request is sent in either case.
     */
    private String menuId = "";
    /**
     * Both request objects are made once in init and reused, with their fields overwritten on each
     * favorite call.
     */
    AddFavoriteSport.Request requestaddFavoriteSport;
    RemoveFavoriteSport.Request requestremoveFavoriteSport;

    @Override
    protected int getLayoutId() {
        return  R.layout.television_parent_view;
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
        tabLayout = view.findViewById(R.id.tabLayoutIPTV);
        viewPager = view.findViewById(R.id.viewPagerIPTV);
        fragmentPagerSportAdapter = new FragmentPagerSportAdapter(getChildFragmentManager(),listMenu);
        viewPager.setAdapter(fragmentPagerSportAdapter);
        // Keeps up to four pages on each side of the current one alive, so their loaded lists
        // survive tab switches.
        viewPager.setOffscreenPageLimit(4);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabGravity(TabLayout.GRAVITY_CENTER);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);

        subMenuSportPresenter = new SubMenuSportPresenterImpl(this);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // On any scroll movement, clears the selection on the page at the given position;
                // the cast needs every page object the adapter returns to implement
                // ItemListSportView.
                ItemListSportView itemListSportView = (ItemListSportView) fragmentPagerSportAdapter.instantiateItem(viewPager, position);
                itemListSportView.clearSelected();
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        requestaddFavoriteSport = new AddFavoriteSport.Request();
        requestremoveFavoriteSport = new RemoveFavoriteSport.Request();

        initData();
    }

    private void initData() {
        // With no arguments menuId stays "" and the request below still runs.
        if(getArguments()!=null){

            urlBanner = getArguments().getString(MenuSportViewImpl.InternalConstantSport.SPORT_BANNER_KEY);
            menuId = getArguments().getString(MenuSportViewImpl.InternalConstantSport.SPORT_MENU_ID_KEY);
            if (urlBanner != null){
                // The banner goes to the adapter only when the arguments hold one.
                fragmentPagerSportAdapter.setBanner(urlBanner);
            }
        }

        subMenuSportPresenter.getSubMenuSport(new SubMenuSport.Request(menuId));

    }

    @Override
    public BasePresenter getPresenter() {
        return subMenuSportPresenter;
    }

    @Override
    public void showSubMenuSport(List<SubMenuSport.Response.SubMenuItem> listSubMenu) {
        listMenu.addAll(listSubMenu);
        // The pager adapter rebuilds its tabs from the shared listMenu.
        fragmentPagerSportAdapter.notifyDataSetChanged();
    }

    @Override
    public void callAddFavoriteSport() {
        // The item id comes from ItemListSportViewImpl.onItemClick and the menu id from
        // MenuSportViewImpl.onItemClick; clearSelected on a page empties the item id.
        requestaddFavoriteSport.setItemid(Information.getInstance().getItemId());
        requestaddFavoriteSport.setMenuid(Information.getInstance().getMenuSport());
        subMenuSportPresenter.addFavoriteSport(requestaddFavoriteSport);
    }

    @Override
    public void dataAddFavoriteSuccess(AddFavoriteSport.Response respone) {
        // After the toast the activity switches its favorite menu entry to the remove action; the
        // fail and exit outcomes only show a toast.
        Toast.makeText(getActivity(), getString(R.string.add_favorite_success) , Toast.LENGTH_SHORT).show();
        ((MainActivity)getActivity()).changeMenuRemoveFavorite();
    }

    @Override
    public void dataAddFavoriteFail(AddFavoriteSport.Response respone) {
        Toast.makeText(getActivity(), getString(R.string.add_favorite_fail) , Toast.LENGTH_SHORT).show();
    }

    @Override
    public void dataAddFavoriteExit(AddFavoriteSport.Response respone) {
        Toast.makeText(getActivity(), getString(R.string.add_favorite_exit) , Toast.LENGTH_SHORT).show();
    }

    @Override
    public void callRemoveFavoriteSport() {
        // Only the item id is sent for removal; no menu id is set on this request.
        requestremoveFavoriteSport.setItemid(Information.getInstance().getItemId());
        subMenuSportPresenter.removeFavoriteSport(requestremoveFavoriteSport);
    }

    @Override
    public void dataRemoveFavoriteSuccess(RemoveFavoriteSport.Response respone) {
        // After the toast the activity switches its favorite menu entry back to the add action,
        // matching what a tap in the item grid sets.
        Toast.makeText(getActivity(), getString(R.string.remove_favorite_success) , Toast.LENGTH_SHORT).show();
        ((MainActivity)getActivity()).changeMenuAddFavorite();
    }

    @Override
    public void dataRemoveFavoriteFail(RemoveFavoriteSport.Response respone) {
        Toast.makeText(getActivity(), getString(R.string.remove_favorite_fail) , Toast.LENGTH_SHORT).show();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Marks the sub-menu as the activity's current view, but only while the fragment has an
        // activity.
        if (getActivity() != null) {
            ((MainActivity) getActivity()).setCurrentDefineView(DefineView.SPORT_SUB_MENU_VIEW);
        }
    }

    @Override
    public void onStop() {
        // Together with onStart this keeps the action toolbar visible only while this screen is
        // started.
        super.onStop();
        if(getActivity() !=null){
            ((MainActivity)getActivity()).hideActionToolbar();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if(getActivity() !=null){
            ((MainActivity)getActivity()).showActionToolbar();
        }
    }

    /**
     * Argument keys read by ItemListSportViewImpl.initData; "subId" carries the sub-menu id used
     * for item page requests.
     */
    public interface FRAGMENT_CHILD_SPORT {
        String KEY_MENU_ID = "subId";
        String KEY_BANNER = "banner";
    }

}
