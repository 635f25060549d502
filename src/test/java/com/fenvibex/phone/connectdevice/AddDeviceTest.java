/*
 * Robolectric tests of the add-box screen that a freshly registered account lands on when it owns
 * no box. Each test creates a new account over HTTP against StandIn.server(), signs in through
 * Journey, and then adds a box in one of three ways: by a typed code, by a code whose box asks for
 * a password, or by scanning a QR code drawn into a synthetic camera frame. newUserBoxes stores
 * the new userid in a field that connectsTo later checks against the server's box owners, so
 * newUserBoxes must run first in every test.
 */
package com.fenvibex.phone.connectdevice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.hardware.Camera;
import android.widget.TextView;

import com.fenvibex.appcore.utils.Information;
import com.fenvibex.phone.Journey;
import com.fenvibex.phone.R;
import com.fenvibex.phone.StandIn;
import com.fenvibex.phone.account.activities.impl.AccountActivityImpl;
import com.fenvibex.phone.main.activity.impl.MainActivityImpl;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ThreadLocalRandom;
import java.util.function.BooleanSupplier;

import me.dm7.barcodescanner.core.BarcodeScannerView;
import me.dm7.barcodescanner.core.CameraWrapper;
import me.dm7.barcodescanner.zxing.ZXingScannerView;

/** A new account (registered on the stand-in) adds the data file's boxes no one owns. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AddDeviceTest {
    /**
     * Userid from the insertaccount reply. It stays null until newUserBoxes runs, and connectsTo
     * compares the server's box owners against it.
     */
    private String userid;

    /**
     * Sends BODY as UTF-8 JSON by POST to the server URL joined with PATH, then parses the reply
     * body as one JSON object. An error status makes getInputStream throw, so a failed call fails
     * the test. A reply that is not a JSON object throws from getAsJsonObject.
     */
    private static JsonObject post(String path, JsonObject body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(StandIn.server().url() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStreamReader in = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in).getAsJsonObject();
        }
    }

    /** A new account registered on the stand-in as the app's register screens do, signed in: its box screens. */
    private Activity newUserBoxes() throws Exception {
        Journey.freshProcess();
        AccountActivityImpl account = Journey.start();
        // A random username for each run: "bx" followed by 0 to 99,999,999, with no padding.
        String user = "bx" + ThreadLocalRandom.current().nextInt(100_000_000);
        JsonObject body = new JsonObject();
        // The phone number is "849" followed by the random number zero-padded to eight digits. For
        // example, 4321 gives "84900004321", which is 11 characters.
        body.addProperty("phone", "849" + String.format("%08d", ThreadLocalRandom.current().nextInt(100_000_000)));
        body.addProperty("username", user);
        body.addProperty("password", "2468");
        // Objects.toString turns a null uuid into "", so the JSON body never carries a null uuid.
        body.addProperty("uuid", java.util.Objects.toString(Information.getInstance().getUuid(), ""));
        // Asks the server to send a verification code. The reply is ignored, because the code is
        // read back from the server's sms list instead.
        post("mobile/account/getcodeforinsertaccount/v1", body);
        List<String> sms = StandIn.server().sms;
        // Takes the latest SMS and keeps the six digits that follow its leading non-digits: \D*
        // skips them, (\d{6}) captures the code and .* drops the rest. For example, "code 123456
        // ok" gives "123456". If nothing matches, the text is left unchanged. If the list is
        // empty, get(-1) throws.
        body.addProperty("code", sms.get(sms.size() - 1).replaceAll("\\D*(\\d{6}).*", "$1"));
        // The same body, now carrying the code, creates the account.
        JsonObject created = post("mobile/account/insertaccount/v1", body);
        // The userid is read from root.item[0] of the reply and kept for the ownership checks in
        // connectsTo.
        userid = created.getAsJsonObject("root").getAsJsonArray("item").get(0).getAsJsonObject().get("userid").getAsString();
        // Signs in with the new credentials and returns the screen that signIn reaches, which is
        // the box screen.
        return Journey.signIn(account, user, "2468");
    }

    /**
     * The box screen's error line, where the add form shows its local checks and the server's
     * refusals.
     */
    private static String error(Activity boxes) {
        return ((TextView) boxes.findViewById(R.id.txt_error)).getText().toString();
    }

    /**
     * Expects the box screen to move on to MainActivityImpl. Checks that the header shows NAME,
     * that the server lists userid among the owners of the box at MAC, and that boxOfUser maps the
     * user to that MAC.
     */
    private void connectsTo(Activity boxes, String name, String mac) throws Exception {
        MainActivityImpl main = Journey.next(boxes, MainActivityImpl.class);
        StandIn.waitUntil("header", () -> main.findViewById(R.id.tvDeviceName) != null);
        assertEquals(name, ((TextView) main.findViewById(R.id.tvDeviceName)).getText().toString());
        assertTrue(StandIn.server().boxes.get(mac).owners.contains(userid));
        assertEquals(mac, StandIn.server().boxOfUser(userid).mac);
    }

    /**
     * An empty code, then a wrong code, then the code of an offline box, and finally a valid code
     * are tried in that order. Only the last one leaves the screen.
     */
    @Test
    public void withNoBoxTheAddScreenOpensAndPairsByCode() throws Exception {
        Activity boxes = newUserBoxes();
        StandIn.waitUntil("add screen", () -> boxes.findViewById(R.id.btn_connect) != null
                && boxes.findViewById(R.id.btn_connect).isShown());
        // The add-box guide dialog opens over the form first. It is captured and dismissed so that
        // the taps below reach the form.
        BoxListTest.screenshot(ShadowDialog.getLatestDialog(), "add-box-guide");
        ShadowDialog.getLatestDialog().dismiss();

        boxes.findViewById(R.id.btn_connect).performClick();
        // Checked right after the click with no wait, so the empty-code message is set during the
        // click itself, before any request.
        assertEquals(boxes.getString(R.string.please_enter_code), error(boxes));
        Journey.type(boxes, R.id.edit_code_connect, "000000");
        boxes.findViewById(R.id.btn_connect).performClick();
        StandIn.waitUntil("wrong code", () -> error(boxes).equals(boxes.getString(R.string.code_fail)));
        StandIn.screenshot(boxes, "add-box-wrong-code");
        Journey.type(boxes, R.id.edit_code_connect, "112233"); // the offline box
        boxes.findViewById(R.id.btn_connect).performClick();
        // The offline refusal is matched by a fragment of its text rather than by a string
        // resource.
        StandIn.waitUntil("offline", () -> error(boxes).contains("ngoại tuyến"));

        // A valid code for a box that no one owns connects, and the app switches to the main
        // screen.
        Journey.type(boxes, R.id.edit_code_connect, "778899");
        boxes.findViewById(R.id.btn_connect).performClick();
        connectsTo(boxes, "Phòng bếp", "A4E31B000105");
    }

    /**
     * Code 445566 leads to a box that has a password. A dialog asks for it: a wrong password is
     * refused and ownership stays unchanged, while the right one connects.
     */
    @Test
    public void aBoxWithAPasswordAsksForIt() throws Exception {
        Activity boxes = newUserBoxes();
        StandIn.waitUntil("add screen", () -> boxes.findViewById(R.id.btn_connect) != null);
        Journey.type(boxes, R.id.edit_code_connect, "445566");
        boxes.findViewById(R.id.btn_connect).performClick();
        StandIn.waitUntil("password dialog", () -> ShadowDialog.getLatestDialog().findViewById(R.id.edit_text_pass) != null
                && ShadowDialog.getLatestDialog().isShowing());
        Dialog pass = ShadowDialog.getLatestDialog();
        ((TextView) pass.findViewById(R.id.edit_text_pass)).setText("0000");
        pass.findViewById(R.id.btn_login).performClick();
        TextView passError = pass.findViewById(R.id.txt_error);
        StandIn.waitUntil("wrong password", () -> passError.getText().toString().equals(boxes.getString(R.string.signin_password_wrong)));
        BoxListTest.screenshot(pass, "add-box-wrong-password");
        // After the wrong password, the new user must not be among the owners of box A4E31B000104.
        assertFalse(StandIn.server().boxes.get("A4E31B000104").owners.contains(userid));

        ((TextView) pass.findViewById(R.id.edit_text_pass)).setText("5678");
        pass.findViewById(R.id.btn_login).performClick();
        connectsTo(boxes, "Phòng của bé", "A4E31B000104");
    }

    /**
     * Registers one back camera at orientation 90 so the scanner has a camera to open. Then it
     * grants the camera permission, survives a pause and resume, and feeds in one preview frame
     * whose QR code carries 778899.
     */
    @Test
    public void scansTheBoxQrCode() throws Exception {
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        back.orientation = 90;
        ShadowCamera.addCameraInfo(0, back);
        Activity boxes = newUserBoxes();
        StandIn.waitUntil("add screen", () -> boxes.findViewById(R.id.img_qrcode) != null);
        boxes.findViewById(R.id.img_qrcode).performClick();
        // the host's permission screen opens; the user allows the camera
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(boxes).getNextStartedActivity().getAction());
        assertEquals(Manifest.permission.CAMERA, shadowOf(boxes).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        boxes.onRequestPermissionsResult(shadowOf(boxes).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});

        // The scanner library keeps its camera wrapper in a private field. Reflection reads it to
        // tell whether a camera is open and which Camera object is held.
        Field wrapper = BarcodeScannerView.class.getDeclaredField("mCameraWrapper");
        wrapper.setAccessible(true);
        // The camera counts as open only when the view exists, is shown, holds a wrapper and has
        // been laid out to a non-zero width.
        BooleanSupplier cameraOpen = () -> {
            ZXingScannerView v = boxes.findViewById(R.id.camera_view);
            try {
                return v != null && v.isShown() && wrapper.get(v) != null && v.getWidth() > 0;
            } catch (IllegalAccessException e) {
                // Access was enabled above, so this only turns the checked exception into a test
                // failure.
                throw new AssertionError(e);
            }
        };
        StandIn.waitUntil("camera", cameraOpen);
        ZXingScannerView scanner = boxes.findViewById(R.id.camera_view);
        StandIn.screenshot(boxes, "qr-scanner");
        // something covers the screen a moment (the host pauses, then resumes it): the camera is
        // let go, then opened again
        Camera first = ((CameraWrapper) wrapper.get(scanner)).mCamera;
        // Hidden Activity methods are called by reflection to drive a pause. The camera held
        // before the pause must then be released.
        ReflectionHelpers.callInstanceMethod(Activity.class, boxes, "performPause");
        assertTrue(shadowOf(first).isReleased());
        // The arguments match the hidden performResume(boolean, String) signature.
        ReflectionHelpers.callInstanceMethod(Activity.class, boxes, "performResume",
                ClassParameter.from(boolean.class, false), ClassParameter.from(String.class, "uncovered"));
        StandIn.waitUntil("camera again", cameraOpen);
        // The wrapper is read again after the resume because it now holds the camera opened by the
        // resume. That camera's preview size sets the frame dimensions.
        Camera camera = ((CameraWrapper) wrapper.get(scanner)).mCamera;
        Camera.Size size = camera.getParameters().getPreviewSize();
        // the QR code held in the viewfinder: the library turns a frame a quarter (back camera, portrait)
        // and decodes the part of it under the viewfinder
        assertEquals(1, scanner.getRotationCount());
        // Height and width are passed swapped because the single quarter turn makes the preview
        // portrait. The rectangle is in the turned frame's coordinates, which is what nv21Frame
        // expects.
        Rect window = scanner.getFramingRectInPreview(size.height, size.width);
        scanner.onPreviewFrame(nv21Frame("778899", size.width, size.height, window), camera);
        // A decoded code ends up typed into the code field. Connecting then follows the same path
        // as for a typed code.
        StandIn.waitUntil("scanned code", () -> boxes.findViewById(R.id.edit_code_connect) != null
                && ((TextView) boxes.findViewById(R.id.edit_code_connect)).getText().toString().equals("778899"));
        StandIn.screenshot(boxes, "qr-scanned");

        boxes.findViewById(R.id.btn_connect).performClick();
        connectsTo(boxes, "Phòng bếp", "A4E31B000105");
    }

    /** A camera frame (NV21: the Y plane, then neutral colour) that, turned a quarter, shows a QR code of TEXT in WINDOW. */
    private static byte[] nv21Frame(String text, int width, int height, Rect window) throws Exception {
        // The QR square's side is four fifths of the window's shorter edge, centred in the window.
        // For example, a 500 by 400 window gives side 320 and left = centerX - 160.
        int side = Math.min(window.width(), window.height()) * 4 / 5;
        int left = window.centerX() - side / 2, top = window.centerY() - side / 2;
        BitMatrix qr = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
        // NV21 holds a Y plane of width*height bytes followed by interleaved V/U samples at
        // quarter resolution, which is half as many bytes again. For example, 640x480 gives 460800
        // bytes.
        byte[] frame = new byte[width * height * 3 / 2];
        // 128 is the neutral chroma value, so the V/U part adds no colour. The Y plane is
        // overwritten below.
        Arrays.fill(frame, (byte) 128);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // After a quarter turn, frame row y becomes column height-1-y and frame column x
                // becomes row x. The square's offset is then subtracted. For example, height 480,
                // y 0 and left 100 give qx 379.
                int qx = height - 1 - y - left, qy = x - top; // where the pixel lands in the turned frame
                // Pixels outside the QR square come out white.
                boolean dark = qx >= 0 && qx < side && qy >= 0 && qy < side && qr.get(qx, qy);
                // Luminance is 0 for dark modules and 255 for light ones. (byte) 255 is stored as
                // -1 but read back as unsigned.
                frame[y * width + x] = dark ? 0 : (byte) 255;
            }
        }
        return frame;
    }
}
