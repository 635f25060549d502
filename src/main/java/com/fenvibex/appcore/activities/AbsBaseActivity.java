/*
 * Hosts one visible fragment at a time in a subclass-supplied container and keeps its own ordered
 * list of DefineView ids as a back stack, tagging each fragment with its id's name(). onCreate
 * prepares the loading dialog, fragment manager and analytics before setContentView and the
 * subclass init(). Every changeView overload funnels into showViewById, which reshows a listed
 * fragment or adds a new one, commits once and reports the screen to analytics. backView,
 * removeView and removeAllView edit that same list.
 */
package com.fenvibex.appcore.activities;

import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.fenvibex.appcore.utils.DefineView;
import com.fenvibex.appcore.utils.Information;
import com.fenvibex.appcore.utils.ShowLoading;
import com.fenvibex.appcore.views.AbsBaseView;

import java.util.ArrayList;
import java.util.List;

public abstract class AbsBaseActivity extends AppCompatActivity implements BaseActivity {
    protected String TAG = getClass().getSimpleName();

    protected FragmentTransaction fragmentTransaction;
    protected Fragment currentView = null;

    protected FragmentManager fragmentManager;
    private ShowLoading showLoading;

    /**
     * Ids in the order first shown; the last entry is the newest view, and index 0 is never
     * trimmed by removeBackStackView.
     */
    private List<DefineView> listIdBackStack = new ArrayList<>();
    public FirebaseAnalytics mFirebaseAnalytics;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showLoading = new ShowLoading(this);
        fragmentManager = getSupportFragmentManager();
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this.getApplicationContext());
        Information.getInstance().setmFirebaseAnalytics(mFirebaseAnalytics);
        setContentView(getLayoutId());
        init();
    }

    @Override
    public void changeView(DefineView id) {
        showViewById(id, true, null);
    }

    @Override
    public void changeView(DefineView id, Boolean isShowSlideRight) {
        showViewById(id, isShowSlideRight, null);
    }

    @Override
    public void changeView(DefineView id, Boolean isShowSlideRight, Bundle bundle) {
        showViewById(id, isShowSlideRight, bundle);
    }

    @Override
    public void changeView(DefineView id, Bundle bundle) {
        showViewById(id, true, bundle);
    }

    @Override
    public void removeView(Fragment view) {
        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.remove(view);
        fragmentTransaction.commit();
    }

    @Override
    public void removeView(DefineView id) {
        // Uses the same name() tag that showViewById gives when adding; if no fragment carries it,
        // the id is left in the list.
        Fragment view = fragmentManager.findFragmentByTag(id.name());
        if (view != null) {
            removeView(view);
            listIdBackStack.remove(id);
        }
    }

    @Override
    public void removeAllView() {
        // Walks from the end because each removal drops an entry from the list; each removal
        // commits its own transaction.
        for (int i = listIdBackStack.size() - 1; i >= 0; i--) {
            removeView(listIdBackStack.get(i));
        }
    }

    @Override
    public void backView() {
        // With [A, B, C] this reshows B, and showViewById then removes C; with fewer than two
        // entries nothing happens.
        if (listIdBackStack.size() > 1) {
            changeView(listIdBackStack.get(listIdBackStack.size() - 2));
        }
    }

    private void showViewById(DefineView id, Boolean isShowSlideRight, Bundle bundle) {
        fragmentTransaction = fragmentManager.beginTransaction();

        if (currentView != null) {
            // When false, the old fragment is only paused, not hidden, so it stays on screen
            // beneath the next one.
            if (isShowSlideRight) {
                fragmentTransaction.hide(currentView);
            }
            currentView.onPause();
            currentView = null;
        }
        if (listIdBackStack.contains(id)) {
            currentView = fragmentManager.findFragmentByTag(id.name());
        }
        if (currentView != null) {
            fragmentTransaction.show(currentView);

            removeBackStackView(id);

            // Lifecycle callbacks are called directly, and the next line casts to AbsBaseView, so
            // every fragment that can be reshown must extend it; the bundle reaches it through
            // onBackView, not setArguments.
            currentView.onResume();
            ((AbsBaseView) currentView).onBackView(bundle);

            Log.d(TAG, "changeView: Show view: " + id);
        } else {
            Log.d(TAG, "changeView: Add view: " + id);
            currentView = initFragmentView(id);
            if (bundle != null) {
                currentView.setArguments(bundle);
            }
            fragmentTransaction.add(getContainerResId(), currentView, id.name());
            listIdBackStack.add(id);
        }

        fragmentTransaction.commit();
        mFirebaseAnalytics.setCurrentScreen(this, currentView.getClass().getSimpleName(), null);
    }

    private void removeBackStackView(DefineView id) {
        // Stops above index 0 or at id. Trace [A, B, C] showing B: C is removed in the pending
        // transaction, then B returns; an entry whose fragment is missing stays in the list.
        for (int i = listIdBackStack.size() - 1; i > 0; i--) {
            if (listIdBackStack.get(i) == id) {
                return;
            }
            Log.d(TAG, "removeBackStackView: " + String.valueOf(listIdBackStack.get(i)));
            Fragment view = fragmentManager.findFragmentByTag(listIdBackStack.get(i).name());
            if (view != null) {
                fragmentTransaction.remove(view);
                listIdBackStack.remove(i);
            }
        }
    }

    /**
     * Returns the live list itself, so changes made by a subclass alter back navigation.
     */
    protected List<DefineView> getListIdBackStack() {
        return listIdBackStack;
    }

    @Override
    public void showLoading() {
        if (showLoading != null && !isFinishing()) {
            showLoading.showDialog();
        }
    }

    @Override
    public void hideLoading() {
        if (showLoading != null) {
            showLoading.dismissDialog();
        }
    }


    protected abstract int getLayoutId();

    protected abstract void init();

    protected abstract int getContainerResId();

    protected abstract Fragment initFragmentView(DefineView id);

    @Override
    protected void onDestroy() {
        // Closes the dialog while the activity still exists, before super.onDestroy().
        hideLoading();
        super.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        System.gc();
    }
}
