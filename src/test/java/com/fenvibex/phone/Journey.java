package com.fenvibex.phone;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvibex.appcore.utils.Information;
import com.fenvibex.phone.account.activities.impl.AccountActivityImpl;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

/** A user's way through the app from its start, shared by the tests. */
public final class Journey {
    private Journey() {
    }

    /** Forgets the process-wide session left by an earlier test in the same sandbox. */
    public static void freshProcess() throws Exception {
        Field instance = Information.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** The app's start as the host does it: its content providers (here Picasso's), then the launcher. */
    public static AccountActivityImpl start() throws Exception {
        StandIn.server();
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class);
        return Robolectric.buildActivity(AccountActivityImpl.class).setup().get();
    }

    public static void type(Activity activity, int id, String text) {
        EditText edit = activity.findViewById(id);
        edit.setText(text);
    }

    /** Waits for the activity to start another one, then starts that one as the host would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent[] started = new Intent[1];
        StandIn.waitUntil(type.getSimpleName(), () -> (started[0] = shadowOf(from).getNextStartedActivity()) != null
                && started[0].getComponent().getClassName().equals(type.getName()));
        return Robolectric.buildActivity(type, started[0]).setup().get();
    }

    /** From the sign-in screen: username, then PIN; returns the box list. */
    public static Activity signIn(AccountActivityImpl account, String username, String pin) {
        type(account, R.id.edtSignInUserName, username);
        account.findViewById(R.id.btnSignin).performClick();
        StandIn.waitUntil("PIN field", () -> account.findViewById(R.id.edtSignInPassword).getVisibility() == View.VISIBLE);
        type(account, R.id.edtSignInPassword, pin);
        account.findViewById(R.id.btnSignin).performClick();
        return next(account, com.fenvibex.phone.connectdevice.activities.impl.ConnectDeviceActivityImpl.class);
    }

    /** The row of the box list whose name is NAME, once the list shows it. */
    public static View boxRow(Activity boxes, String name) {
        View[] row = new View[1];
        StandIn.waitUntil("box " + name, () -> {
            RecyclerView list = boxes.findViewById(R.id.rv_list_device);
            if (list == null) return false;
            for (int i = 0; i < list.getChildCount(); i++) {
                View child = list.getChildAt(i);
                TextView title = child.findViewById(R.id.txt_name_device);
                if (title != null && title.getText().toString().equals(name)) {
                    row[0] = child;
                    return true;
                }
            }
            return false;
        });
        return row[0];
    }

    /** Opens a section from the drawer, as a tap on its entry does. */
    public static void section(com.fenvibex.phone.main.activity.impl.MainActivityImpl main, int navId) {
        com.google.android.material.navigation.NavigationView nav = main.findViewById(R.id.nav_view);
        main.onNavigationItemSelected(nav.getMenu().findItem(navId));
    }

    /** The list ID of the main screen, once it shows rows. */
    public static RecyclerView list(Activity main, int id) {
        RecyclerView[] r = new RecyclerView[1];
        StandIn.waitUntil("list", () -> (r[0] = main.findViewById(id)) != null && r[0].isShown() && r[0].getChildCount() > 0);
        return r[0];
    }

    /** Opens the toolbar's show-more; returns its entries' list once they show. */
    public static RecyclerView showMore(com.fenvibex.phone.main.activity.impl.MainActivityImpl main) {
        shadowOf(main).clickMenuItem(R.id.menu_showmore);
        RecyclerView[] rows = new RecyclerView[1];
        StandIn.waitUntil("show-more", () -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing() && d.findViewById(R.id.rvMenu) != null) rows[0] = d.findViewById(R.id.rvMenu);
            return rows[0] != null && rows[0].getChildCount() > 0;
        });
        return rows[0];
    }

    /** Signs in as the data file's demo user and connects to the online box. */
    public static com.fenvibex.phone.main.activity.impl.MainActivityImpl toMainScreen() throws Exception {
        freshProcess();
        Activity boxes = signIn(start(), "demo", "1234");
        boxRow(boxes, "Phòng khách").findViewById(R.id.contain_txt).performClick();
        return next(boxes, com.fenvibex.phone.main.activity.impl.MainActivityImpl.class);
    }
}
