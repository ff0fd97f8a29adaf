package com.example.lekhashrivastava.chromelive;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.android.volley.NetworkDispatcher;

import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.net.Socket;
import java.time.Duration;

/** What the job tests share: the backend stand-in, the signed-in user, and waiting for answers. */
public final class TestSupport {

    private TestSupport() {
    }

    /** Waits until the backend stand-in, which Maven starts beside the tests, accepts connections. */
    public static void awaitBackend() {
        int port = Integer.parseInt(System.getProperty("http.proxyPort", "8089"));
        long end = System.currentTimeMillis() + 120_000;
        while (System.currentTimeMillis() < end) {
            try (Socket socket = new Socket()) {
                socket.connect(new InetSocketAddress("127.0.0.1", port), 1000);
                return;
            } catch (Exception e) {
                sleep(250);
            }
        }
        fail("the backend stand-in is not answering on port " + port);
    }

    /**
     * Runs the main looper until the condition holds, as answers from the stand-in arrive. The clock moves
     * on with it, so that delayed messages (Picasso's batches) are delivered too.
     */
    public static void waitFor(String what, Condition condition) {
        long end = System.currentTimeMillis() + 30_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                if (condition.holds()) {
                    return;
                }
            } catch (RuntimeException ignored) {
                // not there yet
            }
            sleep(50);
        }
        fail("timed out waiting for " + what);
    }

    /** Lets the main looper run for a while, for answers that should change nothing. */
    public static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            sleep(50);
        }
    }

    /** How many Volley network dispatcher threads are running, to see that screens start no queues of their own. */
    public static int volleyThreads() {
        int count = 0;
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread instanceof NetworkDispatcher && thread.isAlive()) count++;
        }
        return count;
    }

    /** Stores the user as the login screen does. */
    public static void signIn(String id, String fullName, String email, String userStatusId) {
        RuntimeEnvironment.getApplication().getSharedPreferences("UserData", Context.MODE_PRIVATE).edit()
                .putString("id", id).putString("fullName", fullName).putString("email", email)
                .putString("userStatusId", userStatusId).commit();
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** A check on the screen. */
    public interface Condition {
        boolean holds();
    }
}
