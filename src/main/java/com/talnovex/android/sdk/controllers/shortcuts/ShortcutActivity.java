/*
 * Reads a channel id and a name string from the launching intent, looks up the channel's member
 * record in the account session, and either registers the channel at once or asks the user first.
 * Substrings in the name choose the path: a pick-list of groups cut out of the name, or a
 * text-input dialog whose entry is spliced into the name. registerChannel subscribes the channel
 * only when the member record's muted flag is set, shows a toast, and always finishes the
 * activity. Dismissing any dialog leads to onDismiss, which also ends the activity. selectedGroup
 * and inputField carry state from the dialogs to their button listeners.
 */
package com.talnovex.android.sdk.controllers.shortcuts;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import app.ui.AccountSession;
import app.ui.AvatarRequest;
import app.ui.BaseActivity3;
import app.ui.BlockedUser;
import androidx.appcompat.app.AlertDialog;

import app.ui.R;
import app.ui.DisplayMetricsHelper;
import app.ui.ReflectiveLoader;

public class ShortcutActivity extends BaseActivity3 implements DialogInterface.OnDismissListener
{
	/**
	 * Created by the text-input path of handleIntent and read by its OK listener when clicked;
	 * onDismiss replaces it with a hidden field.
	 */
	private EditText inputField;
	/**
	 * Set to label plus the first group when the pick-list is built, and overwritten on each item
	 * tap; the OK listener passes whatever value it holds at click time.
	 */
	String selectedGroup = "";

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		int i2 = stepCounter + 57;
		stateCounter = i2 % 128;

		// The base activity must finish its own setup before handleIntent builds dialogs on this
		// activity.
		super.onCreate(savedInstanceState);

		handleIntent(getIntent());

		int i5 = stateCounter + 7;
		stepCounter = i5 % 128;

		if (i5 % 2 == 0)
		{
			((Object) null).hashCode();
		}
	}

	@Override
	public void onNewIntent(Intent intent)
	{
		int i1 = stepCounter + 93;
		stateCounter = i1 % 128;

		super.onNewIntent(intent);

		// Uses the new intent rather than getIntent(), which keeps returning the original launch
		// intent unless setIntent is called.
		handleIntent(intent);

		if (i1 % 2 != 0)
		{
			int i2 = 10 / 0;
		}
	}

	private void handleIntent(Intent intent)
	{
		int i1 = stepCounter + 109;
		stateCounter = i1 % 128;

		// A missing id extra defaults to 0L, which is passed unchanged to AvatarRequest.fromId.
		final AvatarRequest channel = AvatarRequest.fromId(intent.getLongExtra(decodeString(getApplicationInfo().targetSdkVersion - 25, getApplicationInfo().targetSdkVersion - 21, (char) (getResources().getString(2131755641).substring(0, 8).codePointAt(0) + 51444)).intern(), 0L));
		// getStringExtra returns null when the extra is absent, and channelName is dereferenced by
		// contains below, so this extra is required.
		String channelName = intent.getStringExtra(decodeString(getPackageName().codePointAt(12) - 96, getPackageName().codePointAt(8) - 107, (char) (getApplicationInfo().targetSdkVersion + 60602)).intern());

		// The session instance is resolved through a reflectively loaded class
		Object holder;
		// Four reflective calls in turn: the first and third invoke a static no-argument method,
		// each result is the receiver of the next call, and the fourth result is the
		// AccountSession. Failures are rethrown unchecked, unwrapping the cause so an
		// InvocationTargetException surfaces as the invoked method's own exception.
		try
		{
			holder = ((Class) ReflectiveLoader.loadClass(4, 0, '\u7425')).getMethod("", null).invoke(null, null);
		}
		catch (Throwable e)
		{
			Throwable cause = e.getCause();
			if (cause != null)
			{
				throw sneakyThrow(cause);
			}
			throw sneakyThrow(e);
		}
		// The return value of this call is not kept.
		try
		{
			((Class) ReflectiveLoader.loadClass(4, 0, '\u7425')).getMethod("", null).invoke(holder, null);
		}
		catch (Throwable e)
		{
			Throwable cause = e.getCause();
			if (cause != null)
			{
				throw sneakyThrow(cause);
			}
			throw sneakyThrow(e);
		}
		Object sessionHolder;
		try
		{
			sessionHolder = ((Class) ReflectiveLoader.loadClass(4, 0, '\u7425')).getMethod("", null).invoke(null, null);
		}
		catch (Throwable e)
		{
			Throwable cause = e.getCause();
			if (cause != null)
			{
				throw sneakyThrow(cause);
			}
			throw sneakyThrow(e);
		}
		AccountSession session;
		try
		{
			session = (AccountSession) ((Class) ReflectiveLoader.loadClass(4, 0, '\u7425')).getMethod("", null).invoke(sessionHolder, null);
		}
		catch (Throwable e)
		{
			Throwable cause = e.getCause();
			if (cause != null)
			{
				throw sneakyThrow(cause);
			}
			throw sneakyThrow(e);
		}

		// The role label shown in the dialogs and passed to registerChannel comes from this member
		// record.
		final String selectedLabel = ((BlockedUser) session.getMemberRepository().get(channel.id)).roleName.getValue();

		// When the name contains neither of these two strings, the pick-list or direct path runs;
		// otherwise control falls through to the text-input dialog.
		if (!channelName.contains(decodeString(getApplicationInfo().targetSdkVersion - 17, getPackageName().length() - 10, (char) (getApplicationInfo().targetSdkVersion - 25)).intern())
				&& !channelName.contains(decodeString(getResources().getString(2131755847).substring(5, 6).codePointAt(0) - 86, getApplicationInfo().targetSdkVersion - 14, (char) (getApplicationInfo().targetSdkVersion + 30474)).intern()))
		{
			if (channelName.contains(decodeString(getResources().getString(2131755781).substring(0, 1).codePointAt(0) - 3, getResources().getString(2131755784).substring(0, 2).length() + 6, (char) (getResources().getString(2131755370).substring(6, 7).length() + 53462)).intern())
					&& channelName.contains(decodeString(getApplicationInfo().targetSdkVersion + 12, "Parent Channel...".substring(0, 17).length() - 8, (char) (getPackageName().codePointAt(2) + 14714)).intern()))
			{
				// Group text runs from eight characters past the first marker to the start of the
				// second. Example: markers at 3 and 20 give characters 11 through 19. An end index
				// below the start makes substring throw StringIndexOutOfBoundsException.
				String group = channelName.substring(channelName.indexOf(decodeString(getApplicationInfo().targetSdkVersion + 4, getPackageName().codePointAt(1) - 103, (char) (getResources().getString(2131755781).substring(0, 1).codePointAt(0) + 53431)).intern()) + 8,
													 channelName.indexOf(decodeString(getApplicationInfo().targetSdkVersion + 12, getPackageName().length() - 8, (char) (getResources().getString(2131755337).substring(0, 3).length() + 14820)).intern()));
				// String.split takes a regular expression and always returns at least one element,
				// so groups[0] below exists even for an empty group.
				final String[] groups = group.split(decodeString(("Selecionar Grupo Pai".substring(0, 20).length() + 26), getPackageName().codePointAt(11) - 109, (char) (getPackageName().length() - 17)).intern());
				final AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogStyle);
				// label is the name with the group text and two further strings removed; each pick
				// becomes label plus the chosen group.
				final String label = channelName.replace(group, "").replace(decodeString(getResources().getString(2131755371).substring(60, 61).codePointAt(0) - 3, getPackageName().codePointAt(11) - 102, (char) (getResources().getString(2131755606).substring(0, 3).codePointAt(0) + 53340)).intern(), "").replace(decodeString(("Selecionar Grupo Pai".substring(0, 20).length() + 17), getPackageName().codePointAt(14) - 102, (char) (getResources().getString(2131755847).substring(5, 6).codePointAt(0) + 14722)).intern(), "");

				builder.setMessage(label + decodeString(getApplicationInfo().targetSdkVersion + 1, getResources().getString(2131755739).substring(0, 9).length() - 6, (char) (getApplicationInfo().targetSdkVersion + 51637)).intern() + selectedLabel);
				// Default so that OK pressed before any item tap still registers the first group.
				selectedGroup = label + groups[0];
				builder.setItems(groups, new DialogInterface.OnClickListener()
				{
					public final void onClick(DialogInterface dialog, int which)
					{
						selectedGroup = label + groups[which];
					}
				});

				String okText = getString(R.string.dialog_ok);
				// The instance initializer captures the activity, channel and role label.
				// selectedGroup is read through the activity when OK is clicked, so taps made
				// after construction still count.
				DialogInterface.OnClickListener okListener = new DialogInterface.OnClickListener()
				{
					private ShortcutActivity activity;
					private AvatarRequest targetChannel;
					private String roleLabel;

					{
						activity = ShortcutActivity.this;
						targetChannel = channel;
						roleLabel = selectedLabel;
					}

					public final void onClick(DialogInterface dialog, int which)
					{
						activity.registerChannel(targetChannel, activity.selectedGroup, roleLabel);
					}
				};
				builder.setPositiveButton(okText, okListener);
				// cancel() also dismisses the dialog, so this path reaches onDismiss too.
				builder.setNegativeButton(getText(R.string.dialog_cancel), new DialogInterface.OnClickListener()
				{
					public final void onClick(DialogInterface dialog, int which)
					{
						dialog.cancel();
					}
				});
				// Every dismissal, whether after OK, cancel or a back press, calls onDismiss,
				// which finishes the activity.
				builder.setOnDismissListener(this);
				builder.show();

				int i5 = stateCounter + 117;
				stepCounter = i5 % 128;
				return;
			}

			registerChannel(channel, channelName, selectedLabel);
			return;
		}

		// The same flag later restricts the input field to signed integers.
		boolean numeric = channelName.contains(decodeString(getResources().getString(2131755783).substring(0, 1).length() + 14, getPackageName().codePointAt(0) - 88, (char) (getApplicationInfo().targetSdkVersion + 30474)).intern());

		if (numeric)
		{
			int i2 = stepCounter + 27;
			stateCounter = i2 % 128;

			// channelName is reassigned here, which is why the OK listener below uses the final
			// copy channelTemplate.
			channelName = channelName.replace(decodeString(getApplicationInfo().targetSdkVersion - 10, getResources().getString(2131755903).substring(0, 1).codePointAt(0) - 29, (char) (getResources().getString(2131755371).substring(60, 61).length() + 30498)).intern(), decodeString(getPackageName().length() - 9, getResources().getString(2131755846).substring(5, 6).length() + 6, (char) (getPackageName().length() - 17)).intern());
		}

		AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogStyle);

		// The message is the name with one string removed, then a separator string, then the role
		// label.
		builder.setMessage(channelName.replace(decodeString(getPackageName().length() - 9, getApplicationInfo().targetSdkVersion - 18, (char) (getPackageName().codePointAt(1) - 111)).intern(), "") + decodeString(getApplicationInfo().targetSdkVersion + 1, "".substring(0, 3).codePointAt(1) - 108, (char) ("Parent Group...".substring(0, 15).length() + 51647)).intern() + selectedLabel);

		LinearLayout container = new LinearLayout(this);

		// 20 dp of horizontal padding keeps the field off the dialog edges; dpToPx converts it to
		// pixels for setPadding.
		container.setPadding(DisplayMetricsHelper.dpToPx(20.0F), 0, DisplayMetricsHelper.dpToPx(20.0F), 0);

		inputField = new EditText(this);

		if (numeric)
		{
			inputField.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED);
		}

		// -16777216 is 0xFF000000, opaque black in ARGB.
		inputField.setTextColor(-16777216);
		// -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
		container.addView(inputField, -1, -2);

		builder.setView(container);

		String posButtonText = getString(R.string.dialog_ok);
		final ShortcutActivity activity = this;
		final String channelTemplate = channelName;

		builder.setPositiveButton(posButtonText, new DialogInterface.OnClickListener()
		{
			private static int clickState = 0;
			private static int clickStep = 1;

			public final void onClick(DialogInterface dialog, int which)
			{
				int i = 2 % 2;
				try
				{
					clickState = (clickStep + 47) % 128;
					boolean bool = clickState % 2 == 0;
				}
				catch (Exception exception)
				{
					throw exception;
				}

				// String.replace swaps every literal occurrence of decodeChars' result in the
				// template for the typed text, then the result is registered.
				activity.registerChannel(channel, channelTemplate.replace(decodeChars(false, 125, 7, 4, new char[]{}).intern(), activity.inputField.getText().toString()), selectedLabel);

				clickState = (clickStep + 121) % 128;
			}

			// Each output char is data[i] + offset - 10, then the array is rotated left by shift
			// and optionally reversed. Example with length 4 and shift 1: [a,b,c,d] copies tmpC[0]
			// to the last slot and tmpC[1..3] to the front, giving [b,c,d,a]; reverse would then
			// give [a,d,c,b].
			private static String decodeChars(boolean reverse, int offset, int length, int shift, char[] data)
			{
				int i = 2 % 2;
				clickState = (clickStep + 119) % 128;

				char[] cArr = new char[length];

				for (int i2 = 0; i2 < length; i2++)
				{
					cArr[i2] = (char) (offset + data[i2]);
					cArr[i2] = (char) (cArr[i2] - 10);
				}

				if (shift > 0)
				{
					char[] tmpC = new char[length];

					System.arraycopy(cArr, 0, tmpC, 0, length);
					System.arraycopy(tmpC, 0, cArr, length - shift, shift);
					System.arraycopy(tmpC, shift, cArr, 0, length - shift);
				}

				if (reverse)
				{
					clickStep = (clickState + 57) % 128;

					char[] reversed = new char[length];

					for (int i2 = 0; i2 < length; i2++)
					{
						reversed[i2] = cArr[length - i2 - 1];
						clickState = (clickStep + 115) % 128;
					}

					cArr = reversed;
				}

				return new String(cArr);
			}
		});
		builder.setNegativeButton(getText(R.string.dialog_cancel), new DialogInterface.OnClickListener()
		{
			public final void onClick(DialogInterface dialog, int which)
			{
				dialog.cancel();
			}
		});
		builder.setOnDismissListener(this);

		AlertDialog dialog = builder.create();

		// Focusing the field and opening the soft keyboard when the dialog appears lets the user
		// type at once; showSoftInput flag 1 is SHOW_IMPLICIT and 0 passes no flags.
		dialog.setOnShowListener(new DialogInterface.OnShowListener()
		{
			private static int showState = 0;
			private static int showStep = 1;

			private static long showKey = -5510962220759144925L;
			private ShortcutActivity activity;

			{
				activity = ShortcutActivity.this;
			}

			public final void onShow(DialogInterface dialog)
			{
				int i = 2 % 2;
				int i2 = showStep + 35;
				showState = i2 % 128;

				if (i2 % 2 != 0)
				{
					InputMethodManager imm = (InputMethodManager) activity.getSystemService(decodeKeyed(new char[0]).intern());
					activity.inputField.requestFocus();
					imm.showSoftInput(activity.inputField, 1);
				}
				else
				{
					InputMethodManager imm = (InputMethodManager) activity.getSystemService(decodeKeyed(new char[]{}).intern());
					activity.inputField.requestFocus();
					imm.showSoftInput(activity.inputField, 0);
				}

				i2 = showState + 19;
				showStep = i2 % 128;

				if (i2 % 2 == 0)
				{
					int length = ((Object[]) null).length;
				}
			}

			// The first char is the key; each later char i is XORed with i * key ^ showKey and cut
			// to 16 bits by the char cast, so the output is one char shorter than the input.
			private static String decodeKeyed(char[] input)
			{
				int i = 2 % 2;
				int i2 = showStep + 3;
				showState = i2 % 128;

				char key = input[0];
				char[] cArr = new char[input.length - 1];
				int i3 = 1;

				i2 = showState + 71;
				showStep = i2 % 128;

				while (i3 < input.length)
				{
					int i4 = i3 - 1;

					cArr[i4] = (char) (input[i3] ^ (i3 * key ^ showKey));
					i3++;
				}

				return new String(cArr);
			}
		});

		// The show listener is attached before show() so onShow runs for this display.
		dialog.show();

		int i3 = stateCounter + 107;
		stepCounter = i3 % 128;
		if (i3 % 2 == 0)
		{
			int i4 = 31 / 0;
		}
	}

	/**
	 * Repeats the session lookup from handleIntent; only a member record with muted set leads to a
	 * subscription and toast, and the activity finishes either way.
	 */
	private void registerChannel(AvatarRequest channel, String channame, String locked)
	{
		int i = 2 % 2;
		int i1 = stateCounter + 111;
		stepCounter = i1 % 128;

		Object holder;
		try
		{
			holder = ((Class) ReflectiveLoader.loadClass(4, 0, '\u7425')).getMethod("", null).invoke(null, null);
		}
		catch (Throwable e)
		{
			Throwable cause = e.getCause();
			if (cause != null)
			{
				throw sneakyThrow(cause);
			}
			throw sneakyThrow(e);
		}
		try
		{
			((Class) ReflectiveLoader.loadClass(4, 0, '\u7425')).getMethod("", null).invoke(holder, null);
		}
		catch (Throwable e)
		{
			Throwable cause = e.getCause();
			if (cause != null)
			{
				throw sneakyThrow(cause);
			}
			throw sneakyThrow(e);
		}
		Object sessionHolder;
		try
		{
			sessionHolder = ((Class) ReflectiveLoader.loadClass(4, 0, '\u7425')).getMethod("", null).invoke(null, null);
		}
		catch (Throwable e)
		{
			Throwable cause = e.getCause();
			if (cause != null)
			{
				throw sneakyThrow(cause);
			}
			throw sneakyThrow(e);
		}
		AccountSession session;
		try
		{
			session = (AccountSession) ((Class) ReflectiveLoader.loadClass(4, 0, '\u7425')).getMethod("", null).invoke(sessionHolder, null);
		}
		catch (Throwable e)
		{
			Throwable cause = e.getCause();
			if (cause != null)
			{
				throw sneakyThrow(cause);
			}
			throw sneakyThrow(e);
		}

		if (((BlockedUser) session.getMemberRepository().get(channel.id)).muted)
		{
			// Subscribing uses a session obtained through a separate two-call lookup, not the one
			// that was just checked.
			Object activeHolder;
			try
			{
				activeHolder = ((Class) ReflectiveLoader.loadClass(4, 0, '\u7425')).getMethod("", null).invoke(null, null);
			}
			catch (Throwable e)
			{
				Throwable cause = e.getCause();
				if (cause != null)
				{
					throw sneakyThrow(cause);
				}
				throw sneakyThrow(e);
			}
			AccountSession activeSession;
			try
			{
				activeSession = (AccountSession) ((Class) ReflectiveLoader.loadClass(4, 0, '\u7425')).getMethod("", null).invoke(activeHolder, null);
			}
			catch (Throwable e)
			{
				Throwable cause = e.getCause();
				if (cause != null)
				{
					throw sneakyThrow(cause);
				}
				throw sneakyThrow(e);
			}

			activeSession.subscribe(channel, channame);
			// The toast text is three strings from decodeString around the channel name and the
			// locked label.
			Toast.makeText(getApplicationContext(), decodeString(getApplicationInfo().targetSdkVersion + 22, getResources().getString(2131755846).substring(5, 6).length() + 0, (char) (getResources().getString(2131755337).substring(0, 3).codePointAt(2) + 36407)).intern() + channame + decodeString(getApplicationInfo().targetSdkVersion + 23, getPackageName().length() - 7, (char) ("Canal pre-definido".substring(0, 18).codePointAt(8) - 101)).intern() + locked + decodeString(getPackageName().codePointAt(11) - 52, "Parent Channel...".substring(0, 17).codePointAt(10) - 106, (char) (getPackageName().codePointAt(15) + 31671)).intern(), Toast.LENGTH_SHORT).show();
		}

		// Finishing on both branches means the activity never stays open without a dialog.
		finish();

		int i4 = stepCounter + 27;
		stateCounter = i4 % 128;

		if (i4 % 2 != 0)
		{
			int length = ((Object[]) null).length;
		}
	}

	/**
	 * Builds a dialog whose only view is a new invisible EditText on a transparent window; when
	 * shown it dismisses itself and finishes the activity. This second dialog has no dismiss
	 * listener, so its own dismissal does not call back into this method.
	 */
	@Override
	public void onDismiss(DialogInterface dialog)
	{
		int i = 2 % 2;

		AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogStyle);

		inputField = new EditText(this);
		inputField.setVisibility(View.INVISIBLE);
		builder.setView(inputField);

		AlertDialog dialog2 = builder.create();

		// getWindow() is available only after create(); ColorDrawable(0) is fully transparent, so
		// no dialog frame is visible.
		dialog2.getWindow().setBackgroundDrawable(new ColorDrawable(0));

		final ShortcutActivity activity = this;

		dialog2.setOnShowListener(new DialogInterface.OnShowListener()
		{
			public final void onShow(DialogInterface dialog)
			{
				dialog.dismiss();
				activity.finish();
			}
		});
		dialog2.show();

		stateCounter = (stepCounter + 101) % 128;
	}

	/**
	 * Shared counters kept modulo 128 and advanced by most methods; decodeString uses the parity
	 * of their sum to choose its starting index.
	 */
	private static int stateCounter = 0;
	private static int stepCounter = 1;
	/**
	 * Source table read by decodeString at offset + i for i below length.
	 */
	private static char[] encodedStrings = {};
	private static long decodeKey = 7693751375793080450L;

	/**
	 * Each out[i] is encodedStrings[offset + i] ^ (i * decodeKey) ^ key, with the long result cut
	 * to a char. Callers compute offset, length and key from targetSdkVersion, package name
	 * characters and resource strings, so the range read depends on those values. Example:
	 * stateCounter 1 gives i3 = 64, which is even, so index 0 is skipped and remains '\0'.
	 */
	private static String decodeString(int offset, int length, char key)
	{
		int i = 2 % 2;
		int i3 = stateCounter + 63;
		stepCounter = i3 % 128;

		char[] out = new char[length];

		// Decoding starts at index 1 when the counter sum is even
		int i2 = i3 % 2 == 0 ? 1 : 0;

		for (; i2 < length; i2++)
		{
			out[i2] = (char) (encodedStrings[offset + i2] ^ (i2 * decodeKey) ^ key);
		}

		String bytes = new String(out);

		int var1 = stepCounter + 59;
		stateCounter = var1 % 128;

		return bytes;
	}

	// Rethrows a checked throwable without declaring it
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		// The cast to T is erased, so the compiler lets a checked throwable escape. The
		// RuntimeException return type lets callers write throw sneakyThrow(...), so the compiler
		// treats that branch as ending.
		throw (T) thrown;
	}
}
