/*
 * Maps a count to plural form 1 for 0–1, form 3 for 2–10, and form 5 otherwise, including
 * negatives.
 */
package app.ui;

public final class ArabicPluralRule implements PluralRule {
    public ArabicPluralRule() {
    }

    @Override
    public final int getPluralForm(int n) {
        if(n >= 0 && n <= 1) {
            return 1;
        }
        else if(n >= 2 && n <= 10) {
            return 3;
        }

        return 5;
    }
}
