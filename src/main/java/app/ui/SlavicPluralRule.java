/*
 * Chooses form 1, 3 or 5 from the last one and two digits of n.
 */
package app.ui;

public final class SlavicPluralRule implements PluralRule {
    public SlavicPluralRule() {
    }

    @Override
    public final int getPluralForm(int n) {
        int mod100 = n % 100;
        int mod10 = n % 10;
        int pluralForm = 1;
        // 21 gives 1 but 11 gives 5, and 22 gives 3 but 12 gives 5; negative n fall to 5 because
        // Java remainders keep the sign.
        if(mod10 == 1 && mod100 != 11) {
            pluralForm = 1;
        }
        else if(mod10 >= 2 && mod10 <= 4 && (mod100 < 12 || mod100 > 14)) {
            pluralForm = 3;
        }
        else {
            pluralForm = 5;
        }

        return pluralForm;
    }
}
