/*
 * Runs the full way from the launcher to the main screen through Journey.toMainScreen, then checks
 * that the header names the connected box.
 */
package com.fenvibex.phone;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.fenvibex.phone.main.activity.impl.MainActivityImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class JourneyTest {
    @Test
    public void signInAndConnect() throws Exception {
        MainActivityImpl main = Journey.toMainScreen();
        // The header is looked up only once it exists, since the screen may fill in on later
        // looper turns; the screenshot goes to target/screens/main.png.
        StandIn.waitUntil("header", () -> main.findViewById(R.id.tvDeviceName) != null);
        StandIn.screenshot(main, "main");
        assertEquals("Phòng khách", ((TextView) main.findViewById(R.id.tvDeviceName)).getText().toString());
    }
}
