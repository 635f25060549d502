/*
 * A parent fragment that shows the IPTV menu as tabs over a ViewPager, one channel-list page per
 * menu item. On init it binds the pager adapter to listMenu and requests the menu, which arrives
 * in showDataListMenu. Add and remove favourite send the channel id that the child list stored in
 * Information when a channel was clicked. On success it shows a toast, swaps MainActivity's
 * favourite menu entry and forwards the result to the visible page so its flag stays in step. It
 * also offers once to play a deep-linked channel, and shows the action toolbar between onStart and
 * onStop.
 */
package com.fenvibex.phone.main.view.iptv.impl.iptv;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.fenvibex.appcore.models.favorite.AddFavoriteIptv;
import com.fenvibex.appcore.models.favorite.RemoveFavoriteIptv;
import com.fenvibex.appcore.models.iptv.MenuChannel;
import com.fenvibex.appcore.models.pair.PushCommand;
import com.fenvibex.appcore.presenters.BasePresenter;
import com.fenvibex.appcore.utils.DefineView;
import com.fenvibex.appcore.utils.Information;
import com.fenvibex.appcore.views.AbsBaseView;
import com.fenvibex.phone.R;
import com.fenvibex.phone.main.activity.MainActivity;
import com.fenvibex.phone.main.presenter.iptv.MenuChannelPresenter;
import com.fenvibex.phone.main.presenter.iptv.impl.MenuchannelPresenterImpl;
import com.fenvibex.phone.main.view.adapter.iptv.FragmentPagerIPTVAdapter;
import com.fenvibex.phone.main.view.iptv.IPTVItemListView;
import com.fenvibex.phone.main.view.iptv.MenuChannelView;
import com.fenvibex.phone.utils.DialogUtils;

import java.util.ArrayList;
import java.util.List;

public class IPTVMain extends AbsBaseView implements MenuChannelView {

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private FragmentPagerIPTVAdapter fragmentPagerIPTVAdapter;
    /**
     * This list is shared with the pager adapter and only refilled in place, so the adapter keeps
     * seeing the current menu.
     */
    private List<MenuChannel.Response.MenuChannelItem> listMenu = new ArrayList<>();

    MenuChannelPresenter menuChannelPresenter;

    AddFavoriteIptv.Request requestaddFavoriteIptv;
    RemoveFavoriteIptv.Request requestremoveFavoriteIptv;

    @Override
    protected int getLayoutId() {
        return R.layout.television_parent_view;
    }

    @Override
    protected void init() {
        tabLayout = view.findViewById(R.id.tabLayoutIPTV);
        viewPager = view.findViewById(R.id.viewPagerIPTV);

        // Pages are nested fragments, so they live in the child fragment manager. The tag lookups
        // in the favourite callbacks search that same manager.
        fragmentPagerIPTVAdapter = new FragmentPagerIPTVAdapter(getChildFragmentManager(),
                listMenu);
        viewPager.setAdapter(fragmentPagerIPTVAdapter);
        // The tabs are built from the pager adapter and rebuilt whenever it reports a data change.
        tabLayout.setupWithViewPager(viewPager);

        menuChannelPresenter = new MenuchannelPresenterImpl(this);
        // The menu is requested on every init, and the tabs stay empty until showDataListMenu
        // runs.
        menuChannelPresenter.menuChannel(new MenuChannel.Request());
        // Both request objects are created once and reused; each call only overwrites the channel
        // id.
        requestaddFavoriteIptv = new AddFavoriteIptv.Request();
        requestremoveFavoriteIptv = new RemoveFavoriteIptv.Request();

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Clear the selection of the channel list page being scrolled
                IPTVItemListView fragment = (IPTVItemListView) fragmentPagerIPTVAdapter.instantiateItem(viewPager,
                        position);
                // instantiateItem returns the existing page or creates one, and each page must
                // implement IPTVItemListView for this cast. onPageScrolled fires repeatedly during
                // a drag, so clearSelected runs many times per swipe.
                fragment.clearSelected();
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // The deep-link prompt appears only when the flag is set, and the flag is cleared right
        // after the dialog is shown. A later init, for example after returning to this view, does
        // not ask again.
        if (Information.getInstance().isHaveIntentDeepLink()) {
            DialogUtils.DialogListener dialogListener = new DialogUtils.DialogListener() {
                @Override
                public void onClick(int button) {
                    // Only button code 1 starts playback of the shared item id; any other code
                    // just closes the prompt.
                    if (button == 1) {
                        menuChannelPresenter.playChannel(new PushCommand.Request().
                                setIptvPlay(Information.getInstance().getShareItemId()));
                    }
                }
            };
            DialogUtils.newDialogInstance(getContext(),
                    getString(R.string.question_play_iptv_deeplink
                    ),
                    Information.getInstance().getShareTitle(),
                    getString(R.string.yes),
                    getString(R.string.no), dialogListener).show();
            Information.getInstance().setHaveIntentDeepLink(false);
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public void onBackView(Bundle args) {

    }

    @Override
    public BasePresenter getPresenter() {
        return menuChannelPresenter;
    }

    @Override
    public void showDataListMenu(MenuChannel.Response responseListMenu) {
        // Clear then addAll keeps the adapter's reference valid, and the menu order follows the
        // response.
        listMenu.clear();
        listMenu.addAll((responseListMenu.getContent().getItem()));
        // This rebuilds the pages and, through setupWithViewPager, the tab titles.
        fragmentPagerIPTVAdapter.notifyDataSetChanged();
    }

    @Override
    public void callAddFavoriteIptv() {
        // The id comes from the child list's onItemClick, and it is empty if clearSelected ran
        // since the last click.
        requestaddFavoriteIptv.setChannelid(Information.getInstance().getItemId());
        menuChannelPresenter.addFavoriteIptv(requestaddFavoriteIptv);
    }

    @Override
    public void dataAddFavoriteSuccess(AddFavoriteIptv.Response response) {
        Toast.makeText(getActivity(), getString(R.string.add_favorite_success),
                Toast.LENGTH_SHORT).show();
        ((MainActivity) getActivity()).changeMenuRemoveFavoriteWithVoiceControl();
        // call interface [add favorite success] for current fragment

        Fragment fragment = getChildFragmentManager().findFragmentByTag("android:switcher:" + viewPager.getId() + ":" + viewPager.getCurrentItem());
        // The lookup uses the "android:switcher:<pager id>:<position>" tag format that
        // FragmentPagerAdapter gives its pages. If no fragment has that tag the result is null and
        // only the list flag update is skipped; the toast and menu change still happen.
        if (fragment != null) {
            ((IPTVItemListView) fragment).addFavoriteSuccess();
        }
    }

    @Override
    public void dataAddFavoriteFail(AddFavoriteIptv.Response response) {
        Toast.makeText(getActivity(), getString(R.string.add_favorite_fail),
                Toast.LENGTH_SHORT).show();
    }

    @Override
    public void dataAddFavoriteExit(AddFavoriteIptv.Response response) {
        // This outcome only shows a toast; neither the menu nor the list flag changes.
        Toast.makeText(getActivity(), getString(R.string.add_favorite_exit),
                Toast.LENGTH_SHORT).show();
    }

    @Override
    public void callRemoveFavoriteIptv() {
        // The same stored id drives removal as it does adding.
        requestremoveFavoriteIptv.setChannelid(Information.getInstance().getItemId());
        menuChannelPresenter.removeFavoriteIptv(requestremoveFavoriteIptv);
    }

    @Override
    public void dataRemoveFavoriteSuccess(RemoveFavoriteIptv.Response response) {
        Toast.makeText(getActivity(), getString(R.string.remove_favorite_success),
                Toast.LENGTH_SHORT).show();
        ((MainActivity) getActivity()).changeMenuAddFavoriteWithVoiceControl();
        // Same tag lookup as in dataAddFavoriteSuccess.
        Fragment fragment = getChildFragmentManager().findFragmentByTag("android:switcher:" + viewPager.getId() + ":" + viewPager.getCurrentItem());
        // A missing page fragment skips the flag reset, so the grid keeps showing the item as
        // favourite until it is reloaded.
        if (fragment != null) {
            ((IPTVItemListView) fragment).removeFavoriteSuccess();
        }
    }

    @Override
    public void dataRemoveFavoriteFail(RemoveFavoriteIptv.Response response) {
        Toast.makeText(getActivity(), getString(R.string.remove_favorite_fail),
                Toast.LENGTH_SHORT).show();
    }


    @Override
    public void onResume() {
        super.onResume();
        // The null check skips the update while the fragment is detached; when attached, the host
        // must be a MainActivity.
        if (getActivity() != null) {
            ((MainActivity) getActivity()).setCurrentDefineView(DefineView.IPTV_MAIN_VIEW);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The toolbar is shown in onStart and hidden in onStop, so it is visible only while this
        // fragment is started.
        if (getActivity() != null) {
            ((MainActivity) getActivity()).showActionToolbar();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (getActivity() != null) {
            ((MainActivity) getActivity()).hideActionToolbar();
        }
    }

    public interface FRAGMENT_CHILD_IPTV {
        /**
         * IPTVItemListViewImpl reads its menu id from the arguments under this key, so whoever
         * creates the page fragments must store the id here.
         */
        String KEY_MENU_ID = "menuId";
    }
}
