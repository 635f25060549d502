/*
 * Drives SignInUseCase at local addresses named by the APIClient server property: a port bound and
 * released in @Before, an in-process HttpServer replying with a scripted status and body, and a
 * use case stopped before its call. A recorder callback appends each delivery and its thread to
 * shared lists, and idleFor turns the Robolectric main looper until the first delivery or a
 * deadline; @After clears the property for later tests.
 */
package com.fenvibex.appcore.usecases;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.fenvibex.appcore.callbacks.ResponseCallback;
import com.fenvibex.appcore.client.APIClient;
import com.fenvibex.appcore.models.account.SignIn;
import com.fenvibex.appcore.usecases.Account.SignInUseCase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** The error path every use case rests on: a failed call reaches onFailure on the main thread with the server's text, a stopped use case delivers nothing. */
@RunWith(RobolectricTestRunner.class)
public class BaseUseCaseTest {
    private final List<Object> delivered = new ArrayList<>();
    private final List<Thread> threads = new ArrayList<>();

    @Before
    public void pointAtClosedPort() throws Exception {
        int port;
        // Port 0 lets the OS choose a free port; once the socket closes nothing listens there, so
        // calls to it fail.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        // APIClient.getAPI reads this on each call and rebuilds its API when the URL differs from
        // the cached one.
        System.setProperty(APIClient.SERVER_PROPERTY, "http://127.0.0.1:" + port + "/");
    }

    @After
    public void clear() {
        System.clearProperty(APIClient.SERVER_PROPERTY);
    }

    private ResponseCallback<SignIn.Response> recorder() {
        return new ResponseCallback<SignIn.Response>() {
            @Override
            public void onSuccess(SignIn.Response message) {
                delivered.add(message);
                threads.add(Thread.currentThread());
            }

            @Override
            public void onFailure(Exception e) {
                delivered.add(e);
                threads.add(Thread.currentThread());
            }
        };
    }

    /**
     * Returns quietly on timeout; the asserts that follow report what arrived.
     */
    private void idleFor(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end && delivered.isEmpty()) {
            // Callbacks posted to the main looper run only when it is idled here.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void failedCallReachesOnFailureOnTheMainThread() throws Exception {
        new SignInUseCase().call(new SignIn.Request().setUsername("an").setPassword("1234"), recorder());
        idleFor(10000);
        assertEquals(1, delivered.size());
        assertNotNull(((Exception) delivered.get(0)).getMessage());
        assertSame(Looper.getMainLooper().getThread(), threads.get(0));
    }

    @Test
    public void aRefusedCallCarriesTheServersTextAndAnEmptyReplyItsStatus() throws Exception {
        // Status at index 0 and body at index 1, read by the handler on every request, so the test
        // can change the reply between calls.
        String[] reply = {"503", "Máy chủ đang bảo trì"};
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            byte[] body = reply[1].getBytes(StandardCharsets.UTF_8);
            // An empty body is sent with length -1, which HttpServer takes as no body at all;
            // otherwise Content-Length is the UTF-8 byte count.
            ex.sendResponseHeaders(Integer.parseInt(reply[0]), body.length == 0 ? -1 : body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        System.setProperty(APIClient.SERVER_PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        try {
            new SignInUseCase().call(new SignIn.Request().setUsername("an").setPassword("1234"), recorder());
            idleFor(10000);
            assertEquals("Máy chủ đang bảo trì", ((Exception) delivered.get(0)).getMessage());
            // Emptied so the next idleFor waits for the second call instead of returning at once.
            delivered.clear();
            reply[0] = "204";
            reply[1] = "";
            new SignInUseCase().call(new SignIn.Request().setUsername("an").setPassword("1234"), recorder());
            idleFor(10000);
            assertEquals("No Content", ((Exception) delivered.get(0)).getMessage());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void stoppedUseCaseDeliversNothing() throws Exception {
        SignInUseCase useCase = new SignInUseCase();
        useCase.stop();
        useCase.call(new SignIn.Request().setUsername("an").setPassword("1234"), recorder());
        // With nothing delivered, idleFor runs the full 1.5 s window before the check.
        idleFor(1500);
        assertEquals(0, delivered.size());
    }
}
