package app.ui;

/** The step of saving the group's info that changes its description, once the step before succeeded. */
final class DescriptionUpdateFunction implements Mapper {
    private final EditInfoFragment fragment;
    private final String description;

    DescriptionUpdateFunction(EditInfoFragment fragment, String description) {
        this.fragment = fragment;
        this.description = description;
    }

    @Override
    public final Object apply(Object result) {
        return fragment.createDescriptionUpdateTask(description);
    }
}
