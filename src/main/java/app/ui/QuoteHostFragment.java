package app.ui;

/** The fragment above a quote bar: closing the bar ends the quote or the edit. */
public interface QuoteHostFragment {
    void closeQuote();
}
