/*
 * Result callback that ignores the delivered value and instead passes the Integer captured at
 * construction, which may be null, to the bound GroupInfoFragment's integer-result handler.
 */
package app.ui;

final class IntegerCallback implements ResultCallback {
    private final Integer value;
    private final GroupInfoFragment fragment;

    public IntegerCallback(GroupInfoFragment groupInfoFragment, Integer num) {
        this.fragment = groupInfoFragment;
        this.value = num;
    }

    @Override
    public final void accept(Object obj) {
        GroupInfoFragment.onIntegerResult(this.fragment, this.value);
    }
}
