package app.ui;

/** The results of asynchronous operations. */
public final class Results {
    private Results() {
    }

    /** One result item. */
    public static class Item extends Requests.RequestArgs {
    }
}
