/*
 * Shows one on-demand title: its detail text, poster, parental lock, star rating, chapter list and
 * a row of related titles, plus favorite and follow menu state held by the host activity. Loading
 * starts from a bundle, either the fragment arguments in init or the data given to onBackView, and
 * asks the presenter for the detail and related items. showDetailVOD and showRelatedVOD then fill
 * the views and the shared Information singleton. Playing runs from a poster or chapter tap,
 * through a password check when the lock icon is visible, to a bookmark request; showBookmarkAlert
 * then sends a play command for the current app.
 */
package com.fenvibex.phone.main.view.vod.impl.vod;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvibex.appcore.models.favorite.AddFavoriteVod;
import com.fenvibex.appcore.models.favorite.RemoveFavoriteVod;
import com.fenvibex.appcore.models.pair.PushCommand;
import com.fenvibex.appcore.models.vod.Bookmark;
import com.fenvibex.appcore.models.vod.DetailVOD;
import com.fenvibex.appcore.models.vod.FollowVOD;
import com.fenvibex.appcore.models.vod.ParentalLogin;
import com.fenvibex.appcore.models.vod.RelatedVOD;
import com.fenvibex.appcore.presenters.BasePresenter;
import com.fenvibex.appcore.reyclerview.OnRecyclerItemClickListener;
import com.fenvibex.appcore.utils.Information;
import com.fenvibex.appcore.views.AbsBaseView;
import com.fenvibex.phone.R;
import com.fenvibex.phone.main.activity.MainActivity;
import com.fenvibex.phone.main.activity.impl.MainActivityImpl;
import com.fenvibex.phone.main.presenter.vod.DetailVODPresenter;
import com.fenvibex.phone.main.presenter.vod.impl.DetailVODPresenterImpl;
import com.fenvibex.phone.main.view.adapter.vod.ChapterVODAdapter;
import com.fenvibex.phone.main.view.adapter.vod.RelatedVODAdapter;
import com.fenvibex.phone.main.view.vod.DetailVODView;
import com.fenvibex.phone.utils.DialogUtils;
import com.fenvibex.phone.utils.TimerUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class DetailVODViewImpl extends AbsBaseView implements DetailVODView {
    /**
     * Bundle keys under which callers pass the title id and app id to this screen.
     */
    public  interface DetailInterface {
        String MOVIE_ID_KEY = "movieId";
        String TYPE_ID_KEY = "appId";
    }

    private TextView tvMovieDetailTitle;
    private TextView tvMovieDetailInfo;
    private TextView tvMovieDetailLead;
    private ImageView imvMovieDetail;

    private ImageView imvLock;
    private TextView tvMovieDetailChaptersTitle;

    private ChapterVODAdapter chapterVODAdapter;
    private LinearLayoutManager horizontalLayoutManager;
    private LinearLayoutManager verticalLayoutManager;
    private RecyclerView rvMOvieDetailRelated;
    private RecyclerView rvMovieDetailChapters;
    private RelatedVODAdapter relatedVODAdapter;

    private MaterialRatingBar rvMovieDetailRating;


    private ImageView imvMovieDetailShowMoreLead;

    /**
     * Backing lists passed to the adapters in initComponent; they are cleared and refilled in
     * place and never reassigned.
     */
    private List<RelatedVOD.Response.ItemRelated> listItemRelated = new ArrayList<>();
    private List<DetailVOD.Response.Chapter> listItemChapter = new ArrayList<>();

    /**
     * Last detail passed to showDetailVOD, null until the first one arrives; checkBookmarkAndPlay
     * returns early while it is null, and the menu and favorite methods read it directly.
     */
    private DetailVOD.Response.ItemDetail currentMovieDetail;
    private DetailVODPresenter detailVODPresenter = new DetailVODPresenterImpl(this);
    AddFavoriteVod.Request requestaddFavoriteVod;
    RemoveFavoriteVod.Request requestremoveFavoriteVod;
    /**
     * Resume point in whole seconds as a decimal string, written by showBookmarkAlert and sent by
     * playFilmWWithBookMark.
     */
    private String bookmark ="0";
    /**
     * Menu type sent with favorite and follow requests, set from the app id: 21 gives "1", 24
     * gives "2" and 23 gives "3". Any other id leaves the prior value in place.
     */
    private String typeid="0";
    /**
     * Index into listItemChapter of the chapter to play: 0 after a poster tap, the tapped row
     * after a chapter tap, or the detail's current chapter after a load.
     */
    private int chapterPlayPos = 0;
    private final String TYPE_MOVIE ="1";
    private final String TYPE_RELAX ="3";
    private final String TYPE_KID ="2";


    private View layoutFollowVOD;
    /**
     * App id from the host activity, kept as a string and reused when a related title is opened.
     */
    private String appId = "0";

    @Override
    public void onBackView(Bundle data) {
        if (data == null) {
            Log.d("DetailVODViewImpl", "Null input data ");
            // do nothing
            return;
        }
        String movieId=data.getString(DetailInterface.MOVIE_ID_KEY);
        appId=""+((MainActivity)getActivity()).getAppId();

        // Example: app id 24 sets typeid to "2", while id 22 matches no case and typeid keeps its
        // previous value.
        switch (Integer.parseInt(appId)){
            case 21:
                typeid = TYPE_MOVIE;
                break;
            case 24:
                typeid = TYPE_KID;
                break;
            case 23:
                typeid = TYPE_RELAX;
                break;
        }
        // The global item id is set from the requested id at once; showDetailVOD later overwrites
        // it with the id in the reply.
        Information.getInstance().setItemId(movieId);

        detailVODPresenter.getDetailVOD(new DetailVOD.Request(movieId,appId));
        detailVODPresenter.relatedVOD(new RelatedVOD.Request(movieId));
    }

    @Override
    protected void init() {
        ((MainActivityImpl) getActivity()).changeTitle(getString(R.string.detail));
        initComponent();
        initControl();
        callData();
        // DeepLink
        if(Information.getInstance().isHaveIntentDeepLink()){
            // The pending deep-link flag is cleared now that the detail screen has opened.
            Information.getInstance().setHaveIntentDeepLink(false);
        }
    }
    private void initComponent() {
        tvMovieDetailTitle = view.findViewById(R.id.tvMovieDetailTitle);
        tvMovieDetailInfo = view.findViewById(R.id.tvMovieDetailInfo);
        tvMovieDetailLead = view.findViewById(R.id.tvMovieDetailLead);

        tvMovieDetailChaptersTitle = view.findViewById(R.id.tvMovieDetailChaptersTitle);
        imvMovieDetail = view.findViewById(R.id.imvMovieDetail);
        imvMovieDetailShowMoreLead = view.findViewById(R.id.imvMovieDetailShowMoreLead);
        imvLock = view.findViewById(R.id.imvLock);

        rvMovieDetailChapters = view.findViewById(R.id.rvMovieDetailChapters);
        rvMOvieDetailRelated = view.findViewById(R.id.rvMOvieDetailRelated);
        rvMovieDetailRating=view.findViewById(R.id.rvMovieDetailRating);
        layoutFollowVOD=view.findViewById(R.id.layoutFollowVOD);

        chapterVODAdapter = new ChapterVODAdapter(listItemChapter);
        relatedVODAdapter = new RelatedVODAdapter(listItemRelated);

        // Related titles scroll sideways, and chapters stack vertically.
        horizontalLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        verticalLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);

        rvMOvieDetailRelated.setLayoutManager(horizontalLayoutManager);
        rvMovieDetailChapters.setLayoutManager(verticalLayoutManager);

        rvMovieDetailChapters.setAdapter(chapterVODAdapter);
        rvMOvieDetailRelated.setAdapter(relatedVODAdapter);
        // One request object each for adding and removing; callAddFavoriteVod and
        // callRemoveFavoriteVod overwrite its fields before every send.
        requestaddFavoriteVod= new AddFavoriteVod.Request();
        requestremoveFavoriteVod = new RemoveFavoriteVod.Request();
    }

    private void initControl() {
        // The rating bar is display-only: onTouch returns true, so every touch is consumed and the
        // stars cannot be changed by the user.
        rvMovieDetailRating.setActivated(false);
        rvMovieDetailRating.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });
        relatedVODAdapter.setOnItemClickListener(new OnRecyclerItemClickListener.OnItemClickListener() {
            // Opening a related title reloads this same screen with that title's id and the stored
            // appId instead of opening a new screen.
            @Override
            public void onItemClick(View view, int position) {
                // reload view
                detailVODPresenter.getDetailVOD(new DetailVOD.Request(listItemRelated.get(position).getId(),appId));
                detailVODPresenter.relatedVOD(new RelatedVOD.Request(listItemRelated.get(position).getId()));
            }
        });

        imvMovieDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A poster tap always plays from the first chapter.
                chapterPlayPos = 0;

                // The lock icon's visibility serves as the parental flag, so a locked title asks
                // for the password before the bookmark request.
                if (isLocked()) {
                    showParentalChecker();
                } else {
                    checkBookmarkAndPlay();
                }
            }
        });

        chapterVODAdapter.setOnItemClickListener(new OnRecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A chapter tap plays that chapter and goes through the same lock check as the
                // poster.
                chapterPlayPos = position;

                if (isLocked()) {
                    showParentalChecker();
                } else {
                    checkBookmarkAndPlay();
                }
            }
        });

        imvMovieDetailShowMoreLead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The selected state means expanded: a tap on an expanded lead collapses it to two
                // lines, otherwise the line limit is lifted, and then the state flips.
                if (imvMovieDetailShowMoreLead.isSelected()) {
                    tvMovieDetailLead.setMaxLines(2);
                } else {
                    tvMovieDetailLead.setMaxLines(Integer.MAX_VALUE);
                }
                imvMovieDetailShowMoreLead.setSelected(!imvMovieDetailShowMoreLead.isSelected());
            }
        });
    }

    /**
     * Opens a password dialog whose submit sends a parental check through the presenter; cancel
     * does nothing, so the title stays unplayed.
     */
    private void showParentalChecker() {
        DialogUtils.newDialogEditInstance(getActivity(), getString(R.string.input_password),
                getString(R.string.unlock_parental),
                getString(R.string.password),
                getString(R.string.agree),
                getString(R.string.cancel),
                new DialogUtils.DialogEditListener() {
                    @Override
                    public void onSubmitText(String text) {
                        // An empty entry is sent as "0" rather than as an empty password.
                        String password = (text.equals("")) ? "0" : text;
                        detailVODPresenter.checkParental(new ParentalLogin.Request(password));
                    }

                    @Override
                    public void onCancel() {}
                }).show();
    }

    /**
     * True only while the lock icon is visible, which showDetailVOD sets when the detail's
     * parental field is "1".
     */
    private boolean isLocked() {
        return imvLock.getVisibility() == View.VISIBLE ? true : false;
    }

    /**
     * Same steps as onBackView, but reading the title id from the fragment arguments; null
     * arguments are logged and nothing loads.
     */
    private void callData() {
        if (getArguments() == null) {
            Log.d("DetailVODViewImpl", "Null input data ");
            // do nothing
            return;
        }

        String movieId = getArguments().getString(DetailInterface.MOVIE_ID_KEY);
        appId=""+((MainActivity)getActivity()).getAppId();
        switch (Integer.parseInt(appId)){
            case 21:
                typeid = TYPE_MOVIE;
                break;
            case 24:
                typeid = TYPE_KID;
                break;
            case 23:
                typeid = TYPE_RELAX;
                break;
        }
        Information.getInstance().setItemId(movieId);
        detailVODPresenter.getDetailVOD(new DetailVOD.Request(movieId,appId));
        detailVODPresenter.relatedVOD(new RelatedVOD.Request(movieId));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_movie_detail_view;
    }

    @Override
    public BasePresenter getPresenter() {
        return detailVODPresenter;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns false for every key, so no key press is handled here.
        return false;
    }

    @Override
    public void showDetailVOD(DetailVOD.Response.ItemDetail item) {
        // Fills the whole screen from the detail and syncs Information's title, item id and
        // chapter id. It also rebuilds the menu, so favorite and follow actions that read
        // currentMovieDetail depend on it having run.
        currentMovieDetail = item;
        tvMovieDetailTitle.setText(item.getTitle() + "");
        Information.getInstance().setTitle(item.getTitle());
        Information.getInstance().setItemId(item.getId());

        tvMovieDetailLead.setText(item.getLead() + "");
        tvMovieDetailInfo.setText(getStringInfo(item));

        // Only a parental value of "1" locks; any other value, including "0", leaves the title
        // unlocked.
        boolean isLock = item.getParental().equals("1");
        if (isLock) {
            imvLock.setVisibility(View.VISIBLE);
        } else {
            imvLock.setVisibility(View.GONE);
        }

        Picasso.get().load(item.getImage()).into(imvMovieDetail);

        // Hide the chapter list when there are fewer than two chapters
        if (item.getChapters().size() < 2) {
            rvMovieDetailChapters.setVisibility(View.GONE);
            tvMovieDetailChaptersTitle.setVisibility(View.GONE);
            // Chapters are still copied when the list is hidden, so a single-chapter title can
            // play index 0.
            listItemChapter.clear();
            listItemChapter.addAll(item.getChapters());
        } else {
            rvMovieDetailChapters.setVisibility(View.VISIBLE);
            tvMovieDetailChaptersTitle.setVisibility(View.VISIBLE);
            listItemChapter.clear();
            listItemChapter.addAll(item.getChapters());
            chapterVODAdapter.notifyDataSetChanged();
        }

        // Without a current chapter, select the first chapter
        if(item.getChapterid().equals("0") )  {
        // When the reply names no chapter ("0"), the first chapter's id is stored; with an empty
        // chapter list the previous global chapter id stays.
        if(item.getChapters().size()>0) { Information.getInstance().setChapterId(item.getChapters().get(0).getChapterid()); }
        } else {
            Information.getInstance().setChapterId(item.getChapterid());
        }
        Log.d(TAG, "shareFacebook: chapterid"+Information.getInstance().getChapterId());

        // vod user rating, out of five stars
        rvMovieDetailRating.setNumStars(5);
        // The rating is halved to fit five stars, e.g. "7" becomes 3.5; a non-numeric rating
        // throws NumberFormatException.
        rvMovieDetailRating.setRating( Float.parseFloat(item.getRating())/2.0f);
        // favorite and follow menu
        initMenuList();
        // init play pos
        chapterVODAdapter.setSelectedPosition(0);
        // The highlight starts at row 0; a chapter whose id matches the reply's current chapter
        // becomes the play position and the highlighted row, and if several match, the last one
        // wins.
        for (int i = 0; i < item.getChapters().size(); i++) {
            if(item.getChapterid().equals(item.getChapters().get(i).getChapterid())){
                chapterPlayPos = i;
                chapterVODAdapter.setSelectedPosition(i);
                chapterVODAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Syncs the activity menu with currentMovieDetail. Favorite "1" offers removal, otherwise
     * adding. statusfollow "1" sets menu type 1 with the follow layout hidden, "2" shows the
     * layout and sets type 0, and any other value hides the layout and leaves the menu type as it
     * was.
     */
    private void initMenuList() {
        layoutFollowVOD.setVisibility(View.GONE);
        if (currentMovieDetail.getFavorite().equals("1")) {
            ((MainActivity) getActivity()).changeMenuRemoveFavorite();
        } else {
            ((MainActivity) getActivity()).changeMenuAddFavorite();
        }

        if(currentMovieDetail.getStatusfollow().equals("1")){
            ((MainActivity) getActivity()).setTypeMenuVOD(1);
        } else if(currentMovieDetail.getStatusfollow().equals("2")){
            layoutFollowVOD.setVisibility(View.VISIBLE);
            ((MainActivity) getActivity()).setTypeMenuVOD(0);
        }
    }

    /**
     * Builds five "label : value" lines (release, actors, producers, running time and top title)
     * joined by newlines; a null field prints as "null".
     */
    public String getStringInfo(DetailVOD.Response.ItemDetail item) {
        String realaseInfo = getString(R.string.release) + " : " + item.getRelease();
        String actorInfo = getString(R.string.actor) + " : " + item.getActors();
        String producerInfo = getString(R.string.producer) + " : " + item.getProducers();
        String runningTimeInfo = getString(R.string.runningTime) + " : " + item.getRunningtime();
        String typeInfo = getString(R.string.type) + " : " + item.getToptitle();
        return realaseInfo + "\n" + actorInfo + "\n" + producerInfo + "\n" + runningTimeInfo + "\n" + typeInfo;
    }

    @Override
    public void showRelatedVOD(List<RelatedVOD.Response.ItemRelated> listRelatedVOD) {
        // The list is refilled in place, not reassigned, before the adapter is notified.
        listItemRelated.clear();
        listItemRelated.addAll(listRelatedVOD);
        relatedVODAdapter.notifyDataSetChanged();
    }

    @Override
    public void callAddFavoriteVod() {
        // Needs a loaded detail; typeid comes from the app id seen at the last load.
        requestaddFavoriteVod.setItemid(currentMovieDetail.getId());
        requestaddFavoriteVod.setTypemenu(typeid);
        detailVODPresenter.addFavoriteVOD(requestaddFavoriteVod);
    }

    @Override
    public void dataAddFavoriteSuccess(AddFavoriteVod.Response response) {
        Toast.makeText(getActivity(),getString(R.string.add_favorite_success),Toast.LENGTH_SHORT).show();
        // The local copy is updated so later menu rebuilds match without fetching the detail
        // again.
        currentMovieDetail.setFavorite("1");
        ((MainActivity) getActivity()).changeMenuRemoveFavorite();
        // Repeats the follow branch of initMenuList, except that the follow layout is not hidden
        // first.
        if(currentMovieDetail.getStatusfollow().equals("1")){
            ((MainActivity) getActivity()).setTypeMenuVOD(1);
        } else if(currentMovieDetail.getStatusfollow().equals("2")){
            layoutFollowVOD.setVisibility(View.VISIBLE);
            ((MainActivity) getActivity()).setTypeMenuVOD(0);
        }
    }

    @Override
    public void dataAddFavoriteFail(AddFavoriteVod.Response response) {
        Toast.makeText(getActivity(),getString(R.string.add_favorite_fail),Toast.LENGTH_SHORT).show();
    }

    @Override
    public void dataAddFavoriteExit(AddFavoriteVod.Response response) {
        Toast.makeText(getActivity(),getString(R.string.add_favorite_exit),Toast.LENGTH_SHORT).show();
    }

    @Override
    public void callRemoveFavoriteVod() {
        // Only the item id is set; unlike adding, no menu type is sent.
        requestremoveFavoriteVod.setItemid(currentMovieDetail.getId());
        detailVODPresenter.removeFavoriteVOD(requestremoveFavoriteVod);
    }

    @Override
    public void dataRemoveFavoriteSuccess(RemoveFavoriteVod.Response response) {
        Toast.makeText(getActivity(),getString(R.string.remove_favorite_success),Toast.LENGTH_SHORT).show();
        // Marks the title as not a favorite locally so the menu offers adding again.
        currentMovieDetail.setFavorite("0");

        ((MainActivity) getActivity()).changeMenuAddFavorite();

        if(currentMovieDetail.getStatusfollow().equals("1")){
            ((MainActivity) getActivity()).setTypeMenuVOD(1);
        } else if(currentMovieDetail.getStatusfollow().equals("2")){
            layoutFollowVOD.setVisibility(View.VISIBLE);
            ((MainActivity) getActivity()).setTypeMenuVOD(0);
        }
    }

    @Override
    public void dataRemoveFavoriteFail(RemoveFavoriteVod.Response response) {
        Toast.makeText(getActivity(),getString(R.string.remove_favorite_fail),Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showParentalSuccess() {
        // After a correct password, play continues exactly as it does for an unlocked title.
        checkBookmarkAndPlay();
    }

    @Override
    public void showParentalFailed() {
        DialogUtils.newDialogInstance(getActivity(), getString(R.string.error),
                getString(R.string.unlock_parental_failed),
                getString(R.string.cancel),
                getString(R.string.try_again),
                new DialogUtils.DialogListener() {
                    @Override
                    public void onClick(int buttonIndex) {
                        // Button index 0 reopens the password dialog; any other index only closes
                        // this dialog.
                        if (buttonIndex == 0) {
                            showParentalChecker();
                        }
                    }
                }).show();
    }

    @Override
    public void showBookmarkAlert(long seconds) {

        // Kept as a string for playFilmWWithBookMark, e.g. 125 seconds gives "125".
        bookmark= ""+seconds;
        // Bookmarks under ten seconds, e.g. 9, skip the prompt and start from 0.
        if (seconds < 10) {
            playFilmWithNoBookMark();
        } else {
            DialogUtils
                    .newDialogInstance(getActivity(),
                            getString(R.string.bookmark),
                            getString(R.string.content_continue),
                            TimerUtils.converTimeSecondToString(seconds),
                            getString(R.string.play_start),
                            new DialogUtils.DialogListener() {
                                @Override
                                public void onClick(int buttonIndex) {
                                    // Index 0 starts from 0 and index 1 resumes at the stored
                                    // bookmark; other indexes do nothing.
                                    switch (buttonIndex) {
                                        case 0 :
                                            playFilmWithNoBookMark();
                                            break;
                                        case  1:
                                            playFilmWWithBookMark();
                                            break;
                                    }
                                }
                            }).show();
        }
    }

    @Override
    public void playFilmWithNoBookMark() {
        // This local "0" shadows the field, so the stored bookmark is not used here.
        String bookmark = "0";
        Log.d(TAG, "playFilmWithNoBookMark: idapp = "+Information.getInstance().getCurAppId());

        // The command builder is chosen by the current app id in Information: 21, 23 and 24 each
        // have one, and any other id sends nothing. A non-numeric id throws.
        switch (Integer.parseInt(Information.getInstance().getCurAppId())){
            case 21:
                // Requires a loaded detail and a chapterPlayPos within listItemChapter.
                detailVODPresenter.playVOD(new PushCommand.Request().setVodPlay( Information.getInstance().getMenuTypeFilm(),currentMovieDetail.getId(), listItemChapter.get(chapterPlayPos).getChapterid(), bookmark));
                break;
            case 23:
                detailVODPresenter.playVOD(new PushCommand.Request().setEntertainmainPlay( Information.getInstance().getMenuTypeFilm(),currentMovieDetail.getId(), listItemChapter.get(chapterPlayPos).getChapterid(), bookmark));
                break;
            case 24:
                detailVODPresenter.playVOD(new PushCommand.Request().setKidPlay( Information.getInstance().getMenuTypeFilm(),currentMovieDetail.getId(), listItemChapter.get(chapterPlayPos).getChapterid(), bookmark));
                break;
        }
    }

    @Override
    public void onFollowMenuItemPressed() {
        // statusfollow "1" means not yet followed, so a press follows the title and "2" unfollows
        // it; other values send nothing.
        if(currentMovieDetail.getStatusfollow().equals("1")){
            detailVODPresenter.addFollow(new FollowVOD.AddFollow.Request(currentMovieDetail.getId(), typeid));
        } else if(currentMovieDetail.getStatusfollow().equals("2")){ // 2 => already followed
            detailVODPresenter.removeFollow(new FollowVOD.RemoveFollow.Request(currentMovieDetail.getId(), typeid));
        }
    }

    @Override
    public void addFollowSuccess() {
        // Flips the local status so initMenuList shows the matching follow state without a reload.
        currentMovieDetail.setStatusfollow("2");
        // The toast is shown only while the fragment still has a context.
        if(getContext()!=null) {
            Toast.makeText(getContext().getApplicationContext(), getString(R.string.add_follow_success), Toast.LENGTH_SHORT).show();
        }
        initMenuList();
    }

    @Override
    public void removeFollowSuccess() {
        // Sets the local status back to "1" (not followed), so the follow layout hides and menu
        // type 1 returns.
        currentMovieDetail.setStatusfollow("1");
        if(getContext()!=null) {
            Toast.makeText(getContext().getApplicationContext(), getString(R.string.remove_follow_success), Toast.LENGTH_SHORT).show();
        }
        initMenuList();
    }

    /**
     * Same dispatch as playFilmWithNoBookMark, but sends the bookmark field set by the last
     * showBookmarkAlert.
     */
    public void playFilmWWithBookMark() {

        Log.d(TAG, "playFilmWithNoBookMark: idapp = "+Information.getInstance().getCurAppId());
        switch (Integer.parseInt(Information.getInstance().getCurAppId())){
            case 21:
                detailVODPresenter.playVOD(new PushCommand.Request().setVodPlay( Information.getInstance().getMenuTypeFilm(),currentMovieDetail.getId(), listItemChapter.get(chapterPlayPos).getChapterid(),  bookmark));
                break;
            case 23:
                detailVODPresenter.playVOD(new PushCommand.Request().setEntertainmainPlay( Information.getInstance().getMenuTypeFilm(),currentMovieDetail.getId(), listItemChapter.get(chapterPlayPos).getChapterid(),  bookmark));
                break;
            case 24:
                detailVODPresenter.playVOD(new PushCommand.Request().setKidPlay( Information.getInstance().getMenuTypeFilm(),currentMovieDetail.getId(), listItemChapter.get(chapterPlayPos).getChapterid(),  bookmark));
                break;
        }
    }

    /**
     * Does nothing until a detail with chapters has loaded; the bookmark request uses the chapter
     * at chapterPlayPos.
     */
    public void checkBookmarkAndPlay() {
        DetailVOD.Response.ItemDetail item = currentMovieDetail;
        if (item == null || listItemChapter.isEmpty()){
            return;
        }

        // The app id is read again from the activity here, not from the appId field.
        detailVODPresenter.getBookmark(new Bookmark.Request(item.getId(), listItemChapter.get(chapterPlayPos).getChapterid(),""+((MainActivity)getActivity()).getAppId()));
    }

    @Override
    public void onStop() {
        super.onStop();
        // The action toolbar is shown only while this screen is started; when Back removes it, the
        // view shown again has already set the toolbar for itself.
        if(getActivity()!=null && !isRemoving()) {
            ((MainActivity) getActivity()).hideActionToolbar();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Shown on every start; onStop hides it again unless this screen is being removed.
        if(getActivity()!=null) {
            ((MainActivity) getActivity()).showActionToolbar();
        }
    }
}
