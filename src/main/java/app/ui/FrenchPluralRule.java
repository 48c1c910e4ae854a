/*
 * Returns form 1 for counts 0 and 1 and form 5 for every other count.
 */
package app.ui;

public final class FrenchPluralRule implements PluralRule {
    public FrenchPluralRule() {
    }

    @Override
    public final int getPluralForm(int n) {
        int pluralForm = 5;
        if(n == 0 || n == 1) {
            pluralForm = 1;
        }
        return pluralForm;
    }
}
