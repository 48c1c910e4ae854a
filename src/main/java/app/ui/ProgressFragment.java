/*
 * Base fragment that keeps action bar state (title or title resource, loading, empty, enabled,
 * home-as-up) and applies it to the host activity's ActionBarHelper in bulk in onActivityCreated;
 * the title, loading and empty setters also push to the helper at once when one is available. It
 * shows blocking progress dialogs for async results, inflates labelled record rows tinted with
 * theme colours, and cancels tracked tasks in onStop. Its ContentSender methods do nothing.
 */
package app.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import androidx.core.graphics.drawable.DrawableCompat;

public class ProgressFragment extends BindingFragment implements ContentSender {
    protected boolean attached;
    /**
     * Read reflectively in the constructor; supplies the colours that inflateRecord uses.
     */
    public final ThemeColors theme;
    private String message;
    /**
     * Title resource id, where 0 means none, so onActivityCreated falls back to message.
     */
    private int errorCode;
    private boolean enabled = true;
    private boolean showLoading = false;
    private boolean showEmpty = false;
    private boolean ready = false;
    /**
     * Tasks that onStop cancels and then clears.
     */
    protected ArrayList<CancellableTask> subscriptions = new ArrayList<>();

    public ProgressFragment() {
        try {
            Object provider;
            try {
                // The class from ClassResolver exposes a static method that returns a provider,
                // and a field of the same class, read on that provider, gives theme. An invocation
                // failure is unwrapped to its cause before being rethrown, and every failure
                // leaves the constructor unchecked through sneakyThrow.
                provider = ((Class) ClassResolver.resolve(4, 0, '\u7425')).getMethod("", (Class[]) null).invoke(null, (Object[]) null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            theme = (ThemeColors) ((Class) ClassResolver.resolve(4, 0, '\u7425')).getField("").get(provider);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * A task whose cancel reaches AsyncHelper.cancel at most once, because later calls return
     * early on the cancelled flag.
     */
    public final class CancellableTask<T> extends AsyncHelper<T> {

        public CancellableTask(Listener<T> listener) {
            super(listener);
        }

        boolean cancelled;

        @Override
        public final void cancel() {
            if (cancelled) {
                return;
            }
            cancelled = true;
            super.cancel();
        }
    }


    public final void setMessage(String msg) {
        // message and errorCode are exclusive: setting one clears the other, so onActivityCreated
        // shows the most recent choice.
        message = msg;
        errorCode = 0;
        // The helper is reachable only when the host is a BaseActivity3 that returns one;
        // otherwise the value is just stored for onActivityCreated.
        Activity activity = getActivity();
        ActionBarHelper helper = null;

        if (activity instanceof BaseActivity3) {
            helper = ((BaseActivity3) activity).getHelper();
        }

        if (helper != null) {
            helper.setTitle(msg);
        }
    }

    public final void setErrorCode(int errCode) {
        message = null;
        errorCode = errCode;
        Activity activity = getActivity();
        ActionBarHelper helper = null;

        if (activity instanceof BaseActivity3) {
            helper = ((BaseActivity3) activity).getHelper();
        }

        if (helper != null) {
            helper.setTitleRes(errCode);
        }

    }

    /**
     * Applied only in onActivityCreated through setHomeEnabled, so it must be set before then to
     * take effect.
     */
    private boolean homeAsUp = false;

    /** Shows the action bar's up button while this fragment is shown. */
    public final void enableHomeAsUp() {
        homeAsUp = true;
    }

    /**
     * Hook run last in onActivityCreated, after the stored state is applied, so it can override
     * any of that state.
     */
    public void onConfigure(ActionBarHelper helper) {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // State is applied only when attached is set; for example, with errorCode 0 and message
        // "Inbox" the title becomes "Inbox" and the subtitle is cleared.
        if (attached) {
            Activity activity = getActivity();
            ActionBarHelper helper = null;

            if (activity instanceof BaseActivity3) {
                helper = ((BaseActivity3) activity).getHelper();
            }

            if (helper != null) {
                if (errorCode != 0) {
                    helper.setTitleRes(errorCode);
                } else {
                    helper.setTitle(message);
                }

                helper.setSubtitle((CharSequence) null);
                helper.setHomeEnabled(homeAsUp);
                helper.setLoading(showLoading);
                helper.setEmpty(showEmpty);
                helper.setEnabled(enabled);
                onConfigure(helper);
            }
        }

    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    public final void showLoadingState() {
        // The flag stays set because nothing in this class clears it, so a later onActivityCreated
        // applies it again.
        showLoading = true;
        Activity activity = getActivity();
        ActionBarHelper helper = null;

        if (activity instanceof BaseActivity3) {
            helper = ((BaseActivity3) activity).getHelper();
        }

        if (helper != null) {
            helper.setLoading(true);
        }

    }

    public final void showEmptyState() {
        showEmpty = true;
        Activity activity = getActivity();
        ActionBarHelper helper = null;

        if (activity instanceof BaseActivity3) {
            helper = ((BaseActivity3) activity).getHelper();
        }

        if (helper != null) {
            helper.setEmpty(true);
        }

    }

    public final <T> void showProgressForResult(ResultListener<T> observable, int message) {
        // A non-cancelable, indeterminate dialog with an empty title that stays up until the
        // result arrives.
        final ProgressDialog dialog = ProgressDialog.show(getHostContext(), "", getString(message), true, false);
        
        observable.onResult(new AsyncHelper.ResultCallback<T>() {

            @Override
            public final void onSuccess(T t) {
                try {
                    // A failed dismiss is logged, so result handling never throws from here.
                    dialog.dismiss();
                } catch (Exception e) {
                    Logger.error(ProgressFragment.this.getLogTag(), e);
                }
            }

            @Override
            public final void onError(Exception e) {
                try {
                    dialog.dismiss();
                } catch (Exception dismissError) {
                    Logger.error(ProgressFragment.this.getLogTag(), dismissError);
                }
            }
        });
    }

    public final <T> void showProgressWithCallback(ResultListener<T> observable, int message, final AsyncHelper.ResultCallback<T> callback) {
        final ProgressDialog dialog = ProgressDialog.show(getHostContext(), "", getString(message), true, false);

        observable.onResult(new AsyncHelper.ResultCallback<T>() {
            @Override
            public final void onSuccess(T t) {
                try {
                    // Dismiss errors are caught so that the caller's callback still runs after
                    // them.
                    dialog.dismiss();
                } catch (Exception e) {
                    Logger.error(ProgressFragment.this.getLogTag(), e);
                }
                callback.onSuccess(t);
            }

            @Override
            public final void onError(Exception e) {
                try {
                    dialog.dismiss();
                } catch (Exception dismissError) {
                    Logger.error(ProgressFragment.this.getLogTag(), dismissError);
                }
                callback.onError(e);
            }
        });
    }

    public final <T> AsyncHelper<T> showProgressForTask(AsyncHelper<T> xp, int message) {
        final ProgressDialog dialog = ProgressDialog.show(getHostContext(), "", getString(message), true, false);
        // Success and failure both only dismiss the dialog, and xp is returned so the caller can
        // add its own handlers.
        xp.onSuccess(new Callback3<T>() {
            @Override
            public final void onResult(T t) {
                try {
                    dialog.dismiss();
                } catch (Exception e) {
                    Logger.error(ProgressFragment.this.getLogTag(), e);
                }
            }
        }).onFailure(new Callback3() {
            @Override
            public final void onResult(Object obj) {
                try {
                    dialog.dismiss();
                } catch (Exception e) {
                    Logger.error(ProgressFragment.this.getLogTag(), e);
                }
            }
        });
        return xp;
    }

    public final View inflateRecord(String title, String value, int icon, boolean iconOnRight, LayoutInflater inflater, ViewGroup parent) {
        // Inflated without attaching and then added to parent explicitly below, so the returned
        // view is the record itself and not parent.
        View view = inflater.inflate(R.layout.contact_record, parent, false);
        TextView valueText = (TextView) view.findViewById(R.id.value);
        TextView titleText = (TextView) view.findViewById(R.id.title);

        titleText.setText(title);
        titleText.setTextColor(theme.bubbleGlow);
        valueText.setTextColor(theme.bubbleInset);
        valueText.setText(value);
        view.findViewById(R.id.divider).setVisibility(View.GONE);
        // The icon is set only when an icon resource is given and iconOnRight is true; otherwise
        // the layout's icon view stays as inflated.
        if (icon != 0 && iconOnRight) {
            ImageView imageView = (ImageView) view.findViewById(R.id.recordIcon);
            Drawable drawable = DrawableCompat.wrap(getResources().getDrawable(icon));

            // mutate gives this drawable its own state, so the tint does not spread to other uses
            // of the same resource.
            drawable.mutate();
            DrawableCompat.setTint(drawable, theme.inputHint);
            imageView.setImageDrawable(drawable);
        }

        parent.addView(view);
        return view;
    }





    @Override
    public void onStop() {
        super.onStop();
        // Each tracked task is cancelled, then the list is emptied so a later onStop does not
        // cancel them again.
        Iterator<CancellableTask> iterator = subscriptions.iterator();

        while (iterator.hasNext()) {
            CancellableTask listener = iterator.next();

            listener.cancel();
        }

        subscriptions.clear();
    }

    /**
     * No-op ContentSender implementations: calls are accepted and ignored.
     */
    @Override
    public void sendUri(Uri uri) {

    }

    @Override
    public void sendLocation(double lat, double lng, String provider, String person) {

    }

    @Override
    public void sendMessage(String message, List<String> folderId, List<String> recipientsList, byte[] attachment) {

    }

    @Override
    public void sendFile(String fileName) {

    }

    @Override
    public void sendText(String message) {

    }

    @Override
    public void sendLink(String link) {

    }

    @Override
    public void sendRecipients(List<String> recipients) {
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /** Whether the action bar's home button is enabled on this screen. */
    protected final void setEnabled(boolean enabled) {
        // Stored only, then passed to helper.setEnabled in onActivityCreated.
        this.enabled = enabled;
    }

    /** Opens another screen from this one. */
    public final void startIntent(android.content.Intent intent) {
        startActivity(intent);
    }
}
