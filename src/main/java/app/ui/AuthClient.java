package app.ui;

/**
 * The sign-in API of the session: checks a code (RPC 189, ValidateCode) for the transaction that the start of the
 * sign-in returned. The answer completes the request with true once the session is signed in (AuthResponseHandler),
 * or with the error. The session hands it to the code screen.
 */
public interface AuthClient {
    Callbacks2<Boolean> request(String code, String transactionHash);
}
