/*
 * Handles clicks on the startup title. It gets an instance from a static no-arg method found by
 * reflection and calls a method on it, passing the activity as the Context and a new Bundle. It
 * then finishes the activity. Failures are unwrapped to their cause when there is one and rethrown
 * unchecked.
 */
package app.ui;

import android.os.Bundle;
import android.content.Context;
import android.view.View;

final class StartupClickListener implements View.OnClickListener
{
	/**
	 * Kept so it can be passed as the Context and finished after the call.
	 */
	final private StartupActivity activity;
	
	
	public StartupClickListener(StartupActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(View view)
	{
		try {
			int i = 2 % 2;
			// A new Bundle with no extras put into it.
			Bundle bundle = new Bundle();
			Object instance;
			try {
				instance = ((Class)ReflectiveLoader.callCharMethod(4, 0, '\u7425')).getMethod("", null).invoke(null, null);
			} catch (Throwable e) {
				Throwable cause = e.getCause();
				if (cause != null) {
					throw cause;
				}
				throw e;
			}
			try {
				((Class)ReflectiveLoader.callCharMethod(4, 0, '\u7425')).getMethod("", Context.class, Bundle.class).invoke(instance, activity, bundle);
			} catch (Throwable e) {
				Throwable cause = e.getCause();
				if (cause != null) {
					throw cause;
				}
				throw e;
			}
			// Reached only if the reflective call returns; if it throws, the activity stays open
			// and the error propagates.
			activity.finish();
			int j2 = StartupActivity.sequenceB + 27;
			StartupActivity.sequenceA = j2 % 128;
			if (j2 % 2 != 0) ;
		} catch (Throwable t) {
			throw rethrow(t);
		}
	}

	// Throws the given throwable without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
	{
		// The erased cast rethrows checked throwables from onClick, which declares none.
		throw (T) thrown;
	}
}
