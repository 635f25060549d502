package com.fenvibex.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Button;

import com.fenvibex.phone.account.activities.impl.AccountActivityImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start: the stand-in server, then the launcher AccountActivityImpl pointed at it, whose
 * screen is written to target/screens/start.png. README's start command runs this class.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {
    @Test
    public void launcherShowsTheSignInScreen() throws Exception {
        AccountActivityImpl activity = Journey.start();
        StandIn.waitUntil("sign-in screen", () -> activity.findViewById(R.id.btnSignin) != null);
        Button signIn = activity.findViewById(R.id.btnSignin);
        assertEquals(View.VISIBLE, signIn.getVisibility());
        assertTrue(activity.findViewById(R.id.edtSignInUserName).isShown());
        System.out.println("screen: " + StandIn.screenshot(activity, "start").getAbsolutePath());
    }
}
