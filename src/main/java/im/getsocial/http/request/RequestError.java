package im.getsocial.http.request;

/**
 * Why a RetryingRequest failed: the status it got, the exception it caught, or polling that ended
 * with no result.
 */
public class RequestError extends Exception {
    public RequestError(String url, int code) {
        super(url + " answered with status " + code);
    }

    public RequestError(Exception cause) {
        super(cause);
    }

    public RequestError(String url) {
        super(url + " gave no result");
    }
}
