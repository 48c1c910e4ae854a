package app.ui;

/** Chooses the plural form of a count: 1 (one), 3 (few) or 5 (many). */
public interface PluralRule {
    int getPluralForm(int n);
}
