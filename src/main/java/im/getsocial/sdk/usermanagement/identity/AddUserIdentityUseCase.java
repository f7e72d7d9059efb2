/*
 * Adds an authentication identity to the current user. A single task chain validates the identity,
 * sends the add request and maps the result, and the caller's callback gets onComplete on success.
 * A failure with error code 101 does not go straight to the caller. It starts a second task built
 * from the same identity, and that task ends in onConflict or onFailure. Every other failure goes
 * to onFailure unchanged.
 */
package im.getsocial.sdk.usermanagement.identity;

import im.getsocial.sdk.CompletionCallback;
import im.getsocial.sdk.GetSocialException;
import im.getsocial.sdk.internal.async.tasks.Func;
import im.getsocial.sdk.internal.async.tasks.Task;
import im.getsocial.sdk.internal.core.network.errors.ServiceException;
import im.getsocial.sdk.internal.core.usecase.UseCase;
import im.getsocial.sdk.usermanagement.AddAuthIdentityCallback;
import im.getsocial.sdk.usermanagement.AuthIdentity;
import im.getsocial.sdk.usermanagement.internal.functions.AddAuthIdentityRequest;
import im.getsocial.sdk.usermanagement.internal.functions.IdentityRequestFactory;
import im.getsocial.sdk.usermanagement.internal.functions.ResponseValidator;
import im.getsocial.sdk.usermanagement.internal.functions.ResultMapper;

public final class AddUserIdentityUseCase extends UseCase {
    // Loads the user that already owns the identity and reports it as a conflict.
    private void fetchConflictUser(final AuthIdentity identity, final AddAuthIdentityCallback callback) {
        // The mapping step passes the looked-up result through unchanged. Success only signals
        // onConflict, without handing the user to the callback, and a failed lookup reaches
        // onFailure.
        execute(Task.of(identity)
                .flatMap(new IdentityRequestFactory()).map(new Func<Object, Object>() {
                    @Override
                    public Object call(Object conflictUser) {
                        return conflictUser;
                    }
                }),
                new CompletionCallback() {
                    @Override
                    public void onSuccess() {
                        callback.onConflict();
                    }

                    @Override
                    public void onFailure(GetSocialException exception) {
                        callback.onFailure(exception);
                    }
                });
    }

    /**
     * The steps run in chain order: validation, then the request, then result mapping.
     */
    public final void addAuthIdentity(final AuthIdentity identity, final AddAuthIdentityCallback callback) {
        execute(Task.of(identity)
                .map(ResponseValidator.create())
                .flatMap(new AddAuthIdentityRequest())
                .map(new ResultMapper()), new CompletionCallback() {
            @Override
            public void onSuccess() {
                callback.onComplete();
            }

            @Override
            public void onFailure(GetSocialException exception) {
                // Code 101 is checked in two ways: with hasErrorCode for a ServiceException, and
                // with getErrorCode for any other exception. Both lead to the conflict lookup.
                if (exception instanceof ServiceException) {
                    ServiceException e = (ServiceException) exception;
                    if (e.hasErrorCode(101)) {
                        logger.debug("AddUserIdentityUseCase let's fetch conflict user");
                        // The caller's outcome arrives only after this second task finishes.
                        fetchConflictUser(identity, callback);
                    } else {
                        callback.onFailure(e);
                    }
                } else if (exception.getErrorCode() == 101) {
                    logger.debug("AddUserIdentityUseCase let's fetch conflict user");
                    fetchConflictUser(identity, callback);
                } else {
                    callback.onFailure(exception);
                }
            }
        });
    }
}
