/*
 * Hosts the phone app's main screen: a toolbar, a navigation drawer and a content area whose
 * fragment is swapped by app id or by drawer item. init sets up the toolbar, then the drawer, then
 * the command data and the "show more" dialog, then the first view, and finally the Facebook
 * callback manager; later steps rely on the earlier ones. Most actions read the current item,
 * title and app id from the shared Information singleton, and the drawer handler clears the item
 * and title before switching views. currentDefineView, set whenever a view is built or restored,
 * decides which fragment method the favorite, share and voice entries of the dialog call.
 */
package com.fenvibex.phone.main.activity.impl;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.share.Sharer;
import com.facebook.share.widget.ShareDialog;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.Gson;
import com.fenvibex.appcore.activities.AbsBaseActivity;
import com.fenvibex.appcore.models.command.Command;
import com.fenvibex.appcore.models.main.MenuItemModel;
import com.fenvibex.appcore.reyclerview.OnRecyclerItemClickListener;
import com.fenvibex.appcore.utils.DefineView;
import com.fenvibex.appcore.utils.Information;
import com.fenvibex.phone.R;
import com.fenvibex.phone.connectdevice.activities.impl.ConnectDeviceActivityImpl;
import com.fenvibex.phone.main.activity.MainActivity;
import com.fenvibex.phone.main.view.favorite.FavoriteAllView;
import com.fenvibex.phone.main.view.favorite.FavoriteView;
import com.fenvibex.phone.main.view.favorite.impl.FavoriteAllViewImpl;
import com.fenvibex.phone.main.view.favorite.impl.FavoriteViewImpl;
import com.fenvibex.phone.main.view.iptv.impl.iptv.IPTVMain;
import com.fenvibex.phone.main.view.main.DialogShowMore;
import com.fenvibex.phone.main.view.remote.ListCommandView;
import com.fenvibex.phone.main.view.remote.impl.ListCommandViewImpl;
import com.fenvibex.phone.main.view.remote.impl.RemoteViewImpl;
import com.fenvibex.phone.main.view.searching.impl.SearchingViewImpl;
import com.fenvibex.phone.main.view.settings.impl.settings.SettingsChangeBoxImpl;
import com.fenvibex.phone.main.view.settings.impl.settings.SettingsChangePasswordImpl;
import com.fenvibex.phone.main.view.settings.impl.settings.SettingsChangeUserNameImpl;
import com.fenvibex.phone.main.view.settings.impl.settings.SettingsMenuManagerAccountImpl;
import com.fenvibex.phone.main.view.settings.impl.settings.SettingsMenuViewImpl;
import com.fenvibex.phone.main.view.settings.impl.settings.SettingsServiceViewImpl;
import com.fenvibex.phone.main.view.settings.impl.settings.SettingsVersionImpl;
import com.fenvibex.phone.main.view.sport.SubMenuSportView;
import com.fenvibex.phone.main.view.sport.impl.sport.MenuSportViewImpl;
import com.fenvibex.phone.main.view.sport.impl.sport.SubMenuSportViewImpl;
import com.fenvibex.phone.main.view.vod.DetailVODView;
import com.fenvibex.phone.main.view.vod.impl.vod.DetailVODViewImpl;
import com.fenvibex.phone.main.view.vod.impl.vod.ItemListVODViewImpl;
import com.fenvibex.phone.main.view.vod.impl.vod.MenuVODViewImpl;
import com.fenvibex.phone.main.view.watching.WatchingView;
import com.fenvibex.phone.main.view.watching.impl.WatchingViewImpl;
import com.fenvibex.phone.utils.SharingManager;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class MainActivityImpl extends AbsBaseActivity
        implements MainActivity, NavigationView.OnNavigationItemSelectedListener {

    /**
     * Created in initShareFaceBook; shareFacebook registers the share dialog with it and
     * onActivityResult forwards results to it, so both need init to have run.
     */
    private CallbackManager callbackManager;
    private ShareDialog shareDialog;

    private NavigationView navigationView;
    private DrawerLayout drawer;
    private Button btn_remote;
    /**
     * A new RemoteViewImpl dialog is created on every click of btn_remote, so this only holds the
     * most recent one.
     */
    private RemoteViewImpl remoteView;
    /**
     * Built in initListMenu; it stays null until then, and every change*Menu or setTypeMenuVOD
     * call before that returns without effect.
     */
    private DialogShowMore dialogShowMore;
    private ListCommandView listCommandView;

    /**
     * Four menu variants for dialogShowMore. In each, the add or remove entry sits at position 0
     * and share at position 1, and only the WithVoice lists have a third entry at position 2,
     * which matches the click positions handled in initListMenu.
     */
    private List<MenuItemModel> listAddFavoriteWithVoice;
    private List<MenuItemModel> listRemoveFavoriteWithVoice;
    private List<MenuItemModel> listAddFavorite;
    private List<MenuItemModel> listRemoveFavorite;

    /**
     * Parsed from JSON in initPushCommand, handed out by getCommand and written back by
     * saveDataCommand.
     */
    private Command commandData;

    private Menu menu;
    private Toolbar toolbar;

    private SearchingViewImpl searchingView;

    private TextView tvDeviceName;
    private TextView tvDisplayName;

    /**
     * Updated by initFragmentView and setCurrentDefineView, and read by addFavorite,
     * removeFavorite and the dialog's position-2 handler to pick which fragment method to call.
     */
    private DefineView currentDefineView;

    /**
     * App ids 20 to 24 share a number space with the drawer's resource ids in changeViewByAppId,
     * which handles both kinds.
     */
    private final int IPTV = 20;
    private final int MOVIE = 21;
    private final int RELAX = 23;
    private final int KID = 24;
    private final int SPORT = 22;
    private final int RESULT_SPEECH = 1;

    /**
     * Changed only by the app-id branches of changeViewByAppId or by setAppId; drawer items such
     * as watching or favorite leave it as it was.
     */
    private int appid = IPTV;

    /**
     * Builds one ColorStateList for item text and one for icons. Android uses the first state set
     * that matches, so a checked item gets the given color even though it is also enabled, and an
     * enabled but unchecked item gets black. With initDrawer's Color.WHITE, the selected drawer
     * entry is white and the others are black.
     */
    public void setNavMenuItemThemeColors(int color) {
        //Setting default colors for menu item Text and Icon
        int defaultTextColor = Color.BLACK;
        int defaultIconColor = Color.BLACK;

        //Defining ColorStateList for menu item Text
        ColorStateList navMenuTextList = new ColorStateList(
                new int[][]{
                        new int[]{android.R.attr.state_checked},
                        new int[]{android.R.attr.state_enabled},
                        new int[]{android.R.attr.state_pressed},
                        new int[]{android.R.attr.state_focused},
                        new int[]{android.R.attr.state_pressed}
                },
                new int[]{
                        color,
                        defaultTextColor,
                        defaultTextColor,
                        defaultTextColor,
                        defaultTextColor
                }
        );


        //Defining ColorStateList for menu item Icon
        ColorStateList navMenuIconList = new ColorStateList(
                new int[][]{
                        new int[]{android.R.attr.state_checked},
                        new int[]{android.R.attr.state_enabled},
                        new int[]{android.R.attr.state_pressed},
                        new int[]{android.R.attr.state_focused},
                        new int[]{android.R.attr.state_pressed}
                },
                new int[]{
                        color,
                        defaultIconColor,
                        defaultIconColor,
                        defaultIconColor,
                        defaultIconColor
                }
        );


        //Setting the colors for menuItem Text and Icon
        navigationView.setItemTextColor(navMenuTextList);
        navigationView.setItemIconTintList(navMenuIconList);
    }

    @Override
    protected int getContainerResId() {
        return R.id.content_main;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    /**
     * Opens the voice command dialog for the current item, passing the item id as its command
     * type. With no item selected (an empty id), it shows the add-favorite alert instead.
     */
    private void voiceControl() {
        if (Information.getInstance().getItemId().equals("")) {
            Toast.makeText(this, R.string.alert_addfavorite_iptv, Toast.LENGTH_SHORT).show();
        } else {
            listCommandView = new ListCommandViewImpl();
            ((ListCommandViewImpl) listCommandView).setTypeCommand(Information.getInstance().getItemId());
            ((ListCommandViewImpl) listCommandView).show(getSupportFragmentManager(), "ListCommandView");
        }
    }

    /**
     * Registers share-result toasts on a fresh ShareDialog, then builds the deep-link URL by
     * joining the scheme, host and path string resources. The current app id must hold a decimal
     * number, because Integer.parseInt throws on anything else.
     */
    private void shareFacebook() {
        shareDialog = new ShareDialog(this);
        shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {
                Toast.makeText(MainActivityImpl.this, R.string.share_facebook_success, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onError(FacebookException error) {
                Toast.makeText(MainActivityImpl.this, R.string.share_facebook_fail, Toast.LENGTH_SHORT).show();
            }
        });
        SharingManager sharingManager = new SharingManager();
        String url = getString(R.string.deep_link_scheme_link) + getString(R.string.deep_link_host) + getString(R.string.deep_link_path);
        switch (Integer.parseInt(Information.getInstance().getCurAppId())) {
            // IPTV and sport shares need a selected item and send "0" for both menu id and chapter
            // id. Every other app id sends the stored menu and chapter ids without checking the
            // item.
            case IPTV:
                if (Information.getInstance().getItemId().equals("")) {
                    Toast.makeText(this, R.string.alert_addfavorite_iptv, Toast.LENGTH_SHORT).show();
                } else {
                    sharingManager.shareContentFacebook(shareDialog, url, Information.getInstance().getCurAppId(), Information.getInstance().getTitle(), Information.getInstance().getItemId(), "0", "0");
                }
                break;
            case SPORT:
                if (Information.getInstance().getItemId().equals("")) {
                    Toast.makeText(this, R.string.alert_please_choose_sport, Toast.LENGTH_SHORT).show();
                } else {
                    sharingManager.shareContentFacebook(shareDialog, url, Information.getInstance().getCurAppId(), Information.getInstance().getTitle(), Information.getInstance().getItemId(), "0", "0");
                }
                break;
            default:
                sharingManager.shareContentFacebook(shareDialog, url, Information.getInstance().getCurAppId(), Information.getInstance().getTitle(), Information.getInstance().getItemId(), Information.getInstance().getMenuId(), Information.getInstance().getChapterId());
                break;
        }
        Log.d(TAG, "shareFacebook: curAppId = " + Information.getInstance().getCurAppId());
        Log.d(TAG, "shareFacebook: getTitle = " + Information.getInstance().getTitle());
        Log.d(TAG, "shareFacebook: getItemId = " + Information.getInstance().getItemId());
        Log.d(TAG, "shareFacebook: getMenuId = " + Information.getInstance().getMenuId());
        Log.d(TAG, "shareFacebook: getChapterId = " + Information.getInstance().getChapterId());
        Log.d(TAG, "shareFacebook: url = " + url);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result to the Facebook callback manager so the share callbacks registered in
        // shareFacebook get called.
        callbackManager.onActivityResult(requestCode, resultCode, data);
        Log.d("MainActivityImpl", "onActivityResult: " + requestCode);
        Log.d("MainActivityImpl", "onActivityResult: " + resultCode);
        Log.d("MainActivityImpl", "onActivityResult: " + data);
    }

    /**
     * Sends "add favorite" to the fragment that matches currentDefineView. The IPTV, sport
     * sub-menu and watching views need a non-empty item id and otherwise show an alert, while VOD
     * detail calls through directly. Any other view, including the two favorite lists, does
     * nothing here.
     */
    private void addFavorite() {
        switch (currentDefineView) {
            case IPTV_MAIN_VIEW:
                if (!Information.getInstance().getItemId().equals("")) {
                    ((IPTVMain) currentView).callAddFavoriteIptv();
                } else {
                    Toast.makeText(this, getString(R.string.alert_addfavorite_iptv), Toast.LENGTH_SHORT).show();
                }
                break;
            case SPORT_SUB_MENU_VIEW:
                if (!Information.getInstance().getItemId().equals("")) {
                    ((SubMenuSportView) currentView).callAddFavoriteSport();
                } else {
                    Toast.makeText(this, getString(R.string.alert_addfavorite_sport), Toast.LENGTH_SHORT).show();
                }
                break;
            case VOD_DETAIL_VIEW:
                ((DetailVODView) currentView).callAddFavoriteVod();
                break;
            case WATCHING:
                if (!Information.getInstance().getItemId().equals("")) {
                    ((WatchingView) currentView).callAddFavorite();
                } else {
                    Toast.makeText(this, getString(R.string.alert_remove), Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Mirrors addFavorite and also covers FAVORITE_VIEW and FAVORITE_ALL. Each call is guarded by
     * an instanceof check, so when currentView does not match currentDefineView the branch does
     * nothing instead of failing on a cast.
     */
    private void removeFavorite() {
        switch (currentDefineView) {
            case IPTV_MAIN_VIEW:
                if (!Information.getInstance().getItemId().equals("")) {
                    if (currentView instanceof IPTVMain)
                        ((IPTVMain) currentView).callRemoveFavoriteIptv();
                } else {
                    Toast.makeText(this, getString(R.string.alert_addfavorite_iptv), Toast.LENGTH_SHORT).show();
                }
                break;
            case SPORT_SUB_MENU_VIEW:
                if (!Information.getInstance().getItemId().equals("")) {
                    if (currentView instanceof SubMenuSportView)
                        ((SubMenuSportView) currentView).callRemoveFavoriteSport();

                } else {
                    Toast.makeText(this, getString(R.string.alert_addfavorite_sport), Toast.LENGTH_SHORT).show();
                }
                break;
            case VOD_DETAIL_VIEW:
                if (currentView instanceof DetailVODView)
                    ((DetailVODView) currentView).callRemoveFavoriteVod();
                break;
            case WATCHING:
                if (!Information.getInstance().getItemId().equals("")) {
                    if (currentView instanceof WatchingView)
                        ((WatchingView) currentView).callRemoveFavorite();
                } else {
                    Toast.makeText(this, getString(R.string.alert_remove), Toast.LENGTH_SHORT).show();
                }
                break;
            case FAVORITE_VIEW:
                if (!Information.getInstance().getItemId().equals("")) {
                    if (currentView instanceof FavoriteView)
                        ((FavoriteView) currentView).callRemoveFavorite();
                } else {
                    Toast.makeText(this, getString(R.string.alert_remove), Toast.LENGTH_SHORT).show();
                }
                break;
            case FAVORITE_ALL:
                if (!Information.getInstance().getItemId().equals("")) {
                    if (currentView instanceof FavoriteAllView)
                        ((FavoriteAllView) currentView).callRemoveFavorite();
                } else {
                    Toast.makeText(this, getString(R.string.alert_remove), Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Must run before anything calls changeTitle, which uses getSupportActionBar, and before
     * initDrawer, whose toggle is bound to this toolbar.
     */
    private void setUpToolBar() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
    }

    @Override
    public void changeTitle(String title) {
        getSupportActionBar().setTitle(title);
    }

    /**
     * Toggles the options-menu item at index 1. menu is set only in onCreateOptionsMenu, so calls
     * made before the menu exists are ignored.
     */
    @Override
    public void showActionToolbar() {
        if (menu != null) {
            menu.getItem(1).setVisible(true);
        }
    }

    @Override
    public void hideActionToolbar() {
        if (menu != null) {
            menu.getItem(1).setVisible(false);
        }
    }

    /**
     * Each change*Menu method swaps the entry list shown by dialogShowMore, and the list chosen
     * decides whether position 0 adds or removes a favorite and whether a voice entry exists.
     */
    @Override
    public void changeMenuAddFavoriteWithVoiceControl() {
        if (dialogShowMore == null) {
            return;
        }
        dialogShowMore.changeListMenu(listAddFavoriteWithVoice);
    }

    @Override
    public void changeMenuAddFavorite() {
        if (dialogShowMore == null) {
            return;
        }
        dialogShowMore.changeListMenu(listAddFavorite);
    }

    @Override
    public void changeMenuRemoveFavoriteWithVoiceControl() {
        if (dialogShowMore == null) {
            return;
        }
        dialogShowMore.changeListMenu(listRemoveFavoriteWithVoice);
    }

    @Override
    public void changeMenuRemoveFavorite() {
        if (dialogShowMore == null) {
            return;
        }
        dialogShowMore.changeListMenu(listRemoveFavorite);
    }

    public int getAppId() {
        return appid;
    }

    @Override
    protected void init() {

        setUpToolBar();

        initDrawer();

        // This must run before any change*Menu call can take effect. Those methods return early
        // while dialogShowMore is null, so it runs before the first view is shown.
        initPushCommand();

        if (Information.getInstance().isHaveIntentDeepLink()) {
            changeViewByAppId(Integer.parseInt(Information.getInstance().getShareAppId()));
        } else {
            changeViewByAppId(IPTV);
        }

        // Records the app id chosen above. For a deep link this comes from the shared app id when
        // it maps to a handled case, and otherwise stays at the IPTV default.
        Information.getInstance().setAppId(String.valueOf(appid));

        // Runs last, so callbackManager is null during the first changeViewByAppId; shareFacebook
        // can therefore only work once init has finished.
        initShareFaceBook();
    }

    private void initDrawer() {
        drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        // Syncs the hamburger icon with the drawer's current open or closed state after the
        // listener is attached.
        toggle.syncState();

        navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        View headerView = navigationView.getHeaderView(0);
        tvDeviceName = headerView.findViewById(R.id.tvDeviceName);
        tvDisplayName = headerView.findViewById(R.id.tvDisplayName);
        // The header's logout icon goes back to the device-connection screen and finishes this
        // activity, so Back will not return here.
        headerView.findViewById(R.id.imvNavLogout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivityImpl.this,ConnectDeviceActivityImpl.class);
                startActivity(intent);
                finish();
            }
        });

        setDataTopDrawer();

        btn_remote = findViewById(R.id.btn_remote);
        btn_remote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                remoteView = new RemoteViewImpl();
                remoteView.show(fragmentManager, "RemoteDialog");
            }
        });
        setNavMenuItemThemeColors(Color.WHITE);
    }

    /**
     * Fills the drawer header from Information. It is public so it can be called again to refresh
     * the names, and the null check skips it until initDrawer has found both views.
     */
    public void setDataTopDrawer() {
        if (tvDeviceName != null && tvDisplayName != null) {
            tvDeviceName.setText(Information.getInstance().getBoxName());
            tvDisplayName.setText(Information.getInstance().getDisplayName());
        }
    }

    @Override
    public void setTypeMenuVOD(int type) {
        if (dialogShowMore == null) {
            return;
        }
        dialogShowMore.setTypeVOD(type);
    }

    public void setAppId(int id) {
        appid = id;
    }

    /**
     * Loads the command JSON cached under "DATA" in the "DATA_COMMAND" preferences. On first
     * launch, or whenever the stored string is empty, it reads the bundled asset and caches that.
     * Because only a non-empty stored value skips the asset, an empty read is retried on the next
     * launch. It then builds the dialog and menu lists.
     */
    private void initPushCommand() {
        SharedPreferences sharedPreferences = getSharedPreferences("DATA_COMMAND", MODE_PRIVATE);

        String dataText = sharedPreferences.getString("DATA", "");
        if (dataText.equals("")) {
            dataText = getDataCommand();
            sharedPreferences.edit().putString("DATA", dataText).apply();
        }
        commandData = new Gson().fromJson(dataText, Command.class);
        initListMenu();
    }

    private void initShareFaceBook() {
        callbackManager = CallbackManager.Factory.create();
        FacebookSdk.sdkInitialize(this);
    }

    /**
     * Writes the current commandData back under the same key, so later launches load this saved
     * copy instead of the asset.
     */
    @Override
    public void saveDataCommand() {
        SharedPreferences sharedPreferences = getSharedPreferences("DATA_COMMAND", MODE_PRIVATE);
        String dataText = new Gson().toJson(commandData);
        sharedPreferences.edit().putString("DATA", dataText).apply();
    }

    /**
     * Reads only the first line of Command.txt, so the asset's JSON must be on a single line. Any
     * read error is printed and yields an empty string, which initPushCommand treats as "no data".
     */
    private String getDataCommand() {
        try (InputStream is = getAssets().open("Command.txt")) {
            return new BufferedReader(new InputStreamReader(is)).readLine();
        } catch (Exception ex) {
            ex.printStackTrace();
            return "";
        }
    }

    private void initListMenu() {
        // The click position maps to the entries' fixed order. Position 0 adds or removes a
        // favorite, depending on the list the dialog shows. Position 1 shares. Position 2 is
        // follow on the VOD detail view and voice control everywhere else. The dialog closes after
        // every click, handled or not.
        dialogShowMore = new DialogShowMore(this, new OnRecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                switch (position) {
                    case 0:
                        if (dialogShowMore.isAddFavorite()) {
                            addFavorite();
                        } else {
                            removeFavorite();
                        }
                        break;
                    case 1:
                        shareFacebook();
                        break;
                    case 2:
                        if (currentDefineView == DefineView.VOD_DETAIL_VIEW) {
                            ((DetailVODView) currentView).onFollowMenuItemPressed();
                        } else {
                            voiceControl();
                        }
                        break;
                }
                dialogShowMore.dismiss();
            }
        });

        listAddFavoriteWithVoice = new ArrayList<>();
        MenuItemModel itemaddFa = new MenuItemModel(R.drawable.ic_addfavorite, getString(R.string.add_favorite));
        MenuItemModel itemShare = new MenuItemModel(R.drawable.ic_share, getString(R.string.sharing_facebook));
        MenuItemModel itemVoice = new MenuItemModel(R.drawable.ic_voicecontrol, getString(R.string.voice));
        listAddFavoriteWithVoice.add(itemaddFa);
        listAddFavoriteWithVoice.add(itemShare);
        listAddFavoriteWithVoice.add(itemVoice);

        listRemoveFavoriteWithVoice = new ArrayList<>();
        MenuItemModel itemRemoveFa = new MenuItemModel(R.drawable.ic_removefavorite, getString(R.string.remove_favo));
        MenuItemModel itemShare2 = new MenuItemModel(R.drawable.ic_share, getString(R.string.sharing_facebook));
        MenuItemModel itemVoice2 = new MenuItemModel(R.drawable.ic_voicecontrol, getString(R.string.voice));
        listRemoveFavoriteWithVoice.add(itemRemoveFa);
        listRemoveFavoriteWithVoice.add(itemShare2);
        listRemoveFavoriteWithVoice.add(itemVoice2);

        listAddFavorite = new ArrayList<>();
        MenuItemModel itemaddFa2 = new MenuItemModel(R.drawable.ic_addfavorite, getString(R.string.add_favorite));
        MenuItemModel itemShare3 = new MenuItemModel(R.drawable.ic_share, getString(R.string.sharing_facebook));
        listAddFavorite.add(itemaddFa2);
        listAddFavorite.add(itemShare3);

        listRemoveFavorite = new ArrayList<>();
        MenuItemModel itemRemoveFa2 = new MenuItemModel(R.drawable.ic_removefavorite, getString(R.string.remove_favo));
        MenuItemModel itemShare4 = new MenuItemModel(R.drawable.ic_share, getString(R.string.sharing_facebook));
        listRemoveFavorite.add(itemRemoveFa2);
        listRemoveFavorite.add(itemShare4);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        this.menu = menu;

        // Pins the first two items to the action bar, the same index 1 that show and hide
        // ActionToolbar toggle.
        menu.getItem(0).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        menu.getItem(1).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case R.id.menu_item_search:
                showUniversalSearch(null);
                break;
            case R.id.menu_showmore:
                dialogShowMore.show();
                break;
        }

        // Still delegates to super after handling, so the base class sees every menu selection.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showUniversalSearch(Bundle bundle) {
        searchingView = null;
        searchingView = new SearchingViewImpl();
        searchingView.setArguments(bundle);
        searchingView.show(getSupportFragmentManager(), "searchingView");
    }


    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Clears the shared item and title so favorite, share and voice actions on the new view
        // show their "choose an item" alerts until the view sets a new item.
        Information.getInstance().setItemId("");
        Information.getInstance().setTitle("");
        int id = item.getItemId();
        switch (id) {
            case R.id.nav_television:
                changeViewByAppId(IPTV);
                break;
            case R.id.nav_movie:
                changeViewByAppId(MOVIE);
                break;
            case R.id.nav_sport:
                changeViewByAppId(SPORT);
                break;
            case R.id.nav_relax:
                changeViewByAppId(RELAX);
                break;
            case R.id.nav_kid:
                changeViewByAppId(KID);
                break;
            default:
                changeViewByAppId(id);
                break;
        }
        // Stores appid, which changeViewByAppId has just updated for content sections or left
        // unchanged for watching, favorite and settings.
        Information.getInstance().setCurAppId(String.valueOf(appid));
        drawer.closeDrawers();

        return true;
    }

    // Accepts either an app id (20-24) or a navigation item id for watching, favorite and setting
    public void changeViewByAppId(int appId) {
        // Clears existing views and currentView before building the new one, so the new section
        // starts with a fresh view stack.
        removeAllView();
        currentView = null;
        // This temporary value is overwritten at the end of the method. For example, on IPTV (20),
        // choosing Favorite first stores the nav_favorite id as the app id, then the last line
        // stores "20" again, because the nav-item branches never change appid.
        Information.getInstance().setCurAppId("" + appId);
        switch (appId) {
            case IPTV:
                changeView(DefineView.IPTV_MAIN_VIEW, true);
                changeTitle(getString(R.string.television));
                changeMenuAddFavoriteWithVoiceControl();
                this.appid = IPTV;
                break;
            case MOVIE:
                Bundle bundleMovie = new Bundle();
                bundleMovie.putString("type", "1");

                changeView(DefineView.MOVIE_VIEW, true, bundleMovie);
                changeTitle(getString(R.string.movie));
                this.appid = MOVIE;
                break;
            case SPORT:
                changeView(DefineView.SPORT_VIEW);
                changeTitle(getString(R.string.sport));
                this.appid = SPORT;
                break;
            case RELAX:
                Bundle bundleRelax = new Bundle();
                bundleRelax.putString("type", "3");

                changeView(DefineView.RELAX_VIEW, true, bundleRelax);
                changeTitle(getString(R.string.relax));
                this.appid = RELAX;
                break;
            case KID:
                Bundle bundleKid = new Bundle();
                bundleKid.putString("type", "2");

                changeView(DefineView.KID_VIEW, true, bundleKid);
                changeTitle(getString(R.string.kid));
                this.appid = KID;
                break;
            case R.id.nav_watching:
                changeView(DefineView.WATCHING);
                changeTitle(getString(R.string.watching));
                changeMenuAddFavorite();
                break;
            case R.id.nav_favorite:
                changeView(DefineView.FAVORITE_VIEW);
                changeTitle(getString(R.string.favorite));
                changeMenuRemoveFavorite();
                break;
            case R.id.nav_setting:
                changeView(DefineView.SETTING_MENU_VIEW);
                changeTitle(getString(R.string.setting));
                break;
        }
        // Leaves the shared app id at the last content section, so shareFacebook parses a section
        // id (20 to 24) and not a drawer resource id.
        Information.getInstance().setCurAppId(String.valueOf(appid));
        drawer.closeDrawers();
    }

    @Override
    public void onBackPressed() {
        // With more than one entry in the back stack it steps back one view. On the last view,
        // Back returns to the device-connection screen and finishes this activity instead of just
        // closing it.
        if (getListIdBackStack().size() > 1) {
            backView();
        } else {
            startActivity(new Intent(MainActivityImpl.this, ConnectDeviceActivityImpl.class));
            finish();
        }
    }

    @Override
    public Command getCommand() {
        return commandData;
    }

    @Override
    protected Fragment initFragmentView(DefineView view) {
        currentDefineView = view;
        switch (view) {
            case IPTV_MAIN_VIEW:

                showActionToolbar();

                return new IPTVMain();
            case VOD_DETAIL_VIEW:

                showActionToolbar();

                return new DetailVODViewImpl();
            case MOVIE_VIEW: {

                hideActionToolbar();

                return new MenuVODViewImpl();
            }
            case KID_VIEW: {

                hideActionToolbar();

                return new MenuVODViewImpl();
            }
            case RELAX_VIEW: {

                hideActionToolbar();

                return new MenuVODViewImpl();
            }
            case VOD_SUB_VIEW: {

                return new ItemListVODViewImpl();
            }
            case SPORT_VIEW: {

                hideActionToolbar();

                return new MenuSportViewImpl();
            }
            case SPORT_SUB_MENU_VIEW: {

                // The sport sub-menu uses the two-entry add-favorite list, so the dialog offers no
                // voice entry there.
                changeMenuAddFavorite();
                showActionToolbar();

                return new SubMenuSportViewImpl();
            }
            case SETTING_MENU_VIEW: {

                hideActionToolbar();

                return new SettingsMenuViewImpl();
            }
            case SETTING_SERVICE_VIEW: {

                hideActionToolbar();

                return new SettingsServiceViewImpl();
            }
            case SETTING_VERSION_VIEW: {

                hideActionToolbar();

                return new SettingsVersionImpl();
            }
            case SETTING_CHANGE_BOX_VIEW: {

                hideActionToolbar();

                return new SettingsChangeBoxImpl();
            }
            case SETTING_ACCOUNT_VIEW: {

                hideActionToolbar();

                return new SettingsMenuManagerAccountImpl();
            }
            case SETTING_CHANGE_PASSWORD: {

                hideActionToolbar();

                return new SettingsChangePasswordImpl();
            }
            case SETTING_CHANGE_DISPLAY_NAME: {

                hideActionToolbar();

                return new SettingsChangeUserNameImpl();
            }
            case WATCHING: {

                showActionToolbar();

                return new WatchingViewImpl();
            }
            case FAVORITE_VIEW: {

                showActionToolbar();

                return new FavoriteViewImpl();
            }
            case FAVORITE_ALL: {

                showActionToolbar();

                return new FavoriteAllViewImpl();
            }
        }
        return null;
    }

    @Override
    public void setCurrentDefineView(DefineView view) {
        currentDefineView = view;
        switch (view) {
            case IPTV_MAIN_VIEW:
                showActionToolbar();
                break;
            case MOVIE_VIEW:
                hideActionToolbar();
                break;
            case KID_VIEW:
                hideActionToolbar();
                break;
            case RELAX_VIEW:
                hideActionToolbar();
                break;
            case VOD_SUB_VIEW:
                showActionToolbar();
                break;
            case VOD_DETAIL_VIEW:
                showActionToolbar();
                break;
            case SPORT_VIEW:
                hideActionToolbar();
                break;
            case SPORT_SUB_MENU_VIEW:
                changeMenuAddFavorite();
                showActionToolbar();
                break;
            case WATCHING:
                showActionToolbar();
                break;
            case FAVORITE_VIEW:
                showActionToolbar();
                break;
            case FAVORITE_ALL:
                showActionToolbar();
                break;
            case SETTING_MENU_VIEW:
                hideActionToolbar();
                break;
            case SETTING_SERVICE_VIEW:
                hideActionToolbar();
                break;
            case SETTING_VERSION_VIEW:
                hideActionToolbar();
                break;
            case SETTING_CHANGE_BOX_VIEW:
                hideActionToolbar();
                break;
            case SETTING_ACCOUNT_VIEW:
                hideActionToolbar();
                break;
            case SETTING_CHANGE_PASSWORD:
                hideActionToolbar();
                break;
            case SETTING_CHANGE_DISPLAY_NAME:
                hideActionToolbar();
                break;
        }
    }
}
