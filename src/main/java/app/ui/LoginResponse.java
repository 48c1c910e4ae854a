package app.ui;

/** The answer to the start of a sign-in: the transaction that the code or password completes, and how to sign in. */
public class LoginResponse {
    public String transactionHash;
    public LoginMethod method;

    public LoginResponse(String transactionHash, LoginMethod method) {
        this.transactionHash = transactionHash;
        this.method = method;
    }
}
