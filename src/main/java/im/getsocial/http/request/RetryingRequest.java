/*
 * Polls a URL on a background thread that the constructor starts, and reports the outcome through
 * the abstract onSuccess or onFailure, which run on that thread. Each round sends a GET, adding
 * the named cookie from the CookieJar when one exists. A 200 parses a response header into a map
 * and ends; a 204 waits and polls again; any other code ends in failure. The cookie is removed
 * from the jar on 200 and on other codes.
 */
package im.getsocial.http.request;

import java.io.IOException;
import java.net.HttpCookie;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public abstract class RetryingRequest {
    private final String url;
    private final CookieJar cookieStore;
    private final String cookieName;

    /**
     * Values are in milliseconds: a 5 s connect timeout, 5 s between polls after a 204, and 1 s
     * before the first request.
     */
    private int connectTimeout = 5 * 1000;
    private int pollInterval = 5 * 1000;
    private int initialDelay = 1000;
    /**
     * Overwritten by the constructor argument and counted down after each 204 round.
     */
    private int retriesLeft = 8;
    
    public RetryingRequest(CookieJar cookieStore, final String url, int retriesLeft, String cookieName) {
        this.cookieStore = cookieStore;
        this.url = url;
        this.retriesLeft = retriesLeft;
        this.cookieName = cookieName;

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    int tries = 0;
                    while (true) {
                        if (tries == 0) {
                            // Only the first iteration waits initialDelay; later rounds are
                            // already spaced by the sleep after a 204.
                            Thread.sleep(initialDelay);
                        }
                        
                        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                        connection.setRequestMethod("GET");
                        connection.setConnectTimeout(connectTimeout);

                        HttpCookie cookie = RetryingRequest.this.cookieStore.getCookie(RetryingRequest.this.cookieName);
                        if (cookie != null) {
                            connection.setRequestProperty("Cookie", cookie.toString());
                        }

                        connection.connect();
                        int code = connection.getResponseCode();
                        switch (code) {
                            case 200:
                                // The header holds "key=value" pairs separated by '|'
                                Map<String, String> resourceMap = null;
                                String resource = connection.getHeaderField("Getsocial-Resource");
                                if (resource != null) {
                                    resourceMap = new HashMap<>();
                                    String[] pairs = resource.split("\\|");
                                    for (String part : pairs) {
                                        int index = part.indexOf("=");
                                        // Parts with no '=' or ending in '=' are skipped; the key
                                        // is the text before the first '=', so values may contain
                                        // '='. Example: "a=1|b=|c|d=x=y" gives {a=1, d=x=y}.
                                        if (index != -1 && index != part.length() - 1) {
                                            String key = part.substring(0, index);
                                            String value = part.substring(index + 1);
                                            resourceMap.put(key, value);
                                        }
                                    }
                                }
                                // resourceMap stays null when the header is absent, so onSuccess
                                // must accept null.
                                onSuccess(resourceMap);

                                connection.disconnect();
                                RetryingRequest.this.cookieStore.removeCookie(RetryingRequest.this.cookieName);
                                return;
                            case 204:
                                connection.disconnect();

                                // Wait for a bit and then repeat the request
                                Thread.sleep(pollInterval);
                                break;
                            default:
                                // Disconnect the connection
                                connection.disconnect();

                                // Clean our cookie store
                                RetryingRequest.this.cookieStore.removeCookie(RetryingRequest.this.cookieName);

                                onFailure(new RequestError(url, code));
                                return;
                        }
                        
                        tries++;
                        // Tests, then decrements: with retriesLeft 3 the tests see 3, 2 and 1, so
                        // three requests are sent before the loop breaks; a value of 0 or less
                        // still allows one request.
                        if (RetryingRequest.this.retriesLeft-- <= 1) {
                            break;
                        }
                    }
                } catch (IOException | InterruptedException e) {
                    // A network error, or an interrupt during either sleep, ends polling through
                    // this failure path.
                    onFailure(new RequestError(e));
                    return;
                }

                // Reached only when the retries run out, since every other case returns above.
                onFailure(new RequestError(url));
            }
        }).start();
    }

    protected abstract void onSuccess(Map<String, String> resource);

    protected abstract void onFailure(RequestError error);
}
