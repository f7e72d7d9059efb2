/*
 * Tests RetryingRequest against a local HTTP server with three paths: one that becomes ready on
 * its second call, one that always fails with 500, and one that never becomes ready. The tests
 * only construct a Poll and then wait on its latch, so they expect construction alone to start the
 * polling and the callbacks to arrive on another thread. The Jar and Poll helpers record the
 * cookie traffic and every callback, so each test can check what was sent, what was handed back,
 * and that onFailure ran exactly once.
 */
package im.getsocial.http.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.HttpCookie;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class RetryingRequestTest {
    private HttpServer server;
    /**
     * Server handler threads add to this list while the test thread reads it, hence a concurrent
     * list.
     */
    private final List<String> cookiesSent = new CopyOnWriteArrayList<>();
    private final AtomicInteger readyCalls = new AtomicInteger();

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, and url() reads it back; a backlog of 0 asks
        // for the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/ready", exchange -> {
            // Records the Cookie header of every request, or null when none was sent.
            cookiesSent.add(exchange.getRequestHeaders().getFirst("Cookie"));
            // The first call answers 204 (not ready yet), and every later call answers 200 with
            // the resource header.
            if (readyCalls.getAndIncrement() == 0) {
                exchange.sendResponseHeaders(204, -1);
            } else {
                // Of these entries, the test expects only id=42 and =x (an empty key) to survive;
                // "broken" has no '=' and "empty=" has an empty value, and both are dropped.
                exchange.getResponseHeaders().add("Getsocial-Resource", "id=42|broken|empty=|=x");
                // A length of -1 means the response has no body.
                exchange.sendResponseHeaders(200, -1);
            }
            exchange.close();
        });
        server.createContext("/broken", exchange -> {
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        server.createContext("/never", exchange -> {
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
        });
        server.start();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    /** Holds one cookie and counts its removal down. */
    private static class Jar implements CookieJar {
        /**
         * The name matches the cookie name that Poll passes to the superclass.
         */
        final HttpCookie cookie = new HttpCookie("session", "abc");
        final CountDownLatch removed = new CountDownLatch(1);
        /**
         * Volatile because removeCookie runs on the request's thread while getCookie may be read
         * from another.
         */
        volatile boolean present = true;

        @Override
        public HttpCookie getCookie(String name) {
            return present && name.equals(cookie.getName()) ? cookie : null;
        }

        @Override
        public void removeCookie(String name) {
            present = false;
            removed.countDown();
        }
    }

    /** Keeps the first result that the request reports and counts the failures. */
    private static class Poll extends RetryingRequest {
        final CountDownLatch done = new CountDownLatch(1);
        final AtomicReference<Map<String, String>> resource = new AtomicReference<>();
        final AtomicReference<RequestError> error = new AtomicReference<>();
        final AtomicInteger failures = new AtomicInteger();
        volatile Thread thread;

        Poll(CookieJar jar, String url, int retries) {
            super(jar, url, retries, "session");
        }

        @Override
        protected void onSuccess(Map<String, String> resource) {
            this.resource.set(resource);
            done.countDown();
        }

        @Override
        protected void onFailure(RequestError error) {
            // Only the first error is kept, but every call is counted, so a second onFailure would
            // show up as a count of 2.
            this.error.compareAndSet(null, error);
            failures.incrementAndGet();
            // Records the calling thread so the test can join it before reading the failure count.
            thread = Thread.currentThread();
            done.countDown();
        }
    }

    @Test
    public void pollsUntilReadyAndHandsOnTheResource() throws Exception {
        Jar jar = new Jar();
        Poll poll = new Poll(jar, url("/ready"), 8);

        assertTrue(poll.done.await(20, TimeUnit.SECONDS));
        // On success the cookie is expected to be removed.
        assertTrue(jar.removed.await(5, TimeUnit.SECONDS));
        assertNull(poll.error.get());
        Map<String, String> expected = new HashMap<>();
        expected.put("id", "42");
        expected.put("", "x");
        assertEquals(expected, poll.resource.get());
        // Exactly two entries means polling stopped after the 200, and that both requests carried
        // the cookie in its toString form.
        assertEquals(List.of(jar.cookie.toString(), jar.cookie.toString()), cookiesSent);
    }

    @Test
    public void otherStatusIoErrorOrNoRetriesLeftReachOnFailureOnce() throws Exception {
        int closedPort;
        // Binds a free port and then closes it, so connecting to that port is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        Jar jar = new Jar();
        Poll broken = new Poll(jar, url("/broken"), 8);
        Poll refused = new Poll(new Jar(), "http://127.0.0.1:" + closedPort + "/", 8);
        // With a single retry, /never runs out without ever answering 200.
        Poll never = new Poll(new Jar(), url("/never"), 1);

        assertTrue(broken.done.await(20, TimeUnit.SECONDS));
        assertTrue(broken.error.get().getMessage().contains("500"));
        // A 500 response must leave the cookie in place.
        assertEquals(0, jar.removed.getCount());
        assertTrue(refused.done.await(20, TimeUnit.SECONDS));
        // A refused connection is expected to arrive wrapped as the IOException cause.
        assertTrue(refused.error.get().getCause() instanceof IOException);
        assertTrue(never.done.await(20, TimeUnit.SECONDS));
        assertTrue(never.error.get().getMessage().contains(url("/never")));
        for (Poll poll : List.of(broken, refused, never)) {
            // Waits up to 5 s for the callback thread to finish, so that a late second onFailure
            // would be counted before the check.
            poll.thread.join(5000);
            assertEquals(1, poll.failures.get());
        }
    }
}
