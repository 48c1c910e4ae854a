/*
 * Holds the views of one list row and colours its divider from a theme palette. The constructor
 * finds each child view by id. It then gets the palette object and its colour field through
 * reflection. Any throwable from these steps, checked ones included, is rethrown unchanged through
 * sneakyThrow, so the constructor needs no throws clause.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final
class ItemViewHolder2 {

    private final View selected;
    public final TextView subtitle;
    public final TextView title;
    public final TextView type;
    public final ImageView image;
    public final View divider;
    public Context context;

    public ItemViewHolder2(final View view) {
        // The try block exists so that checked exceptions from the reflective calls can leave the
        // constructor without being declared.
        try {
            this.context = view.getContext();
            this.title = view.findViewById(R.id.title);
            this.subtitle = view.findViewById(R.id.subtitle);
            this.image = view.findViewById(R.id.image);
            this.selected = view.findViewById(R.id.selected);
            this.divider = view.findViewById(R.id.divider);

            // The palette instance and its color are looked up reflectively.
            View dividerView = this.divider;
            Object palette;
            try {
                palette = ((Class<?>) ReflectiveLoader.callCharMethod(4, 0, '\u7425'))
                        .getMethod("", (Class<?>[]) null).invoke(null, (Object[]) null);
            } catch (Throwable e) {
                // Method.invoke wraps an exception thrown by the target in
                // InvocationTargetException, so the cause is rethrown when present to surface the
                // original error.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // The palette instance from the static call above is passed to Field.get to read its
            // conversationShadow colour for the divider.
            dividerView.setBackgroundColor(((ThemeColors) ((Class<?>) ReflectiveLoader.callCharMethod(4, 0, '\u7425'))
                    .getField("").get(palette)).conversationShadow);

            this.type = view.findViewById(R.id.type);
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    // Rethrows a checked throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the throwable propagates as it is; the return
        // type only lets callers write throw.
        throw (T) thrown;
    }

}
