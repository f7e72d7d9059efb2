package im.getsocial.http.request;

import java.net.HttpCookie;

/**
 * Holds the cookies that the caller of this library hands to a RetryingRequest.
 */
public interface CookieJar {
    HttpCookie getCookie(String name);

    void removeCookie(String name);
}
