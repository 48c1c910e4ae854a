package app.ui;

/** The pack that a sticker comes from. */
public final class Query {
}
