/*
 * A startup screen. onCreate inflates act_startup, colors the title bar, title, subtitle and
 * version text from a ThemeColors object obtained through reflection, and sets a
 * StartupClickListener on the title. onStart reads an int preference from an AccountSession
 * obtained the same way. If the value is nonzero, it passes this activity to a method found by
 * reflection and finishes. Each reflective call unwraps a failure to its cause when one exists and
 * rethrows it unchecked. The static counters sequenceA and sequenceB are shared with
 * StartupClickListener.
 */
package app.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

public class StartupActivity extends BaseActivity3
{
	
	/**
	 * Package-visible, so StartupClickListener advances them too.
	 */
	static int sequenceA = 0;
	static int sequenceB = 1;
	
	private static char[] encodedChars = {};

    private int pageCount = 3;

    @Override
    public void onStart() {
	try {
		int i = 2 % 2;
		int j = sequenceA + 33;
		sequenceB = j % 128;
		if (j % 2 == 0) {}
		// Activity requires super.onStart to be called; skipping it makes the framework throw.
		super.onStart();
		Object instance;
		try {
			// A static no-arg method, invoked with a null receiver; its result is the receiver for
			// the next call.
			instance = ((Class)ReflectiveLoader.callCharMethod(4, 0, '\u7425')).getMethod("", null).invoke(null, null);
		} catch (Throwable e) {
			// Method.invoke wraps exceptions thrown by the target in InvocationTargetException;
			// rethrowing getCause surfaces the real exception, while a reflection error without a
			// cause is rethrown as it is.
			Throwable cause = e.getCause();
			if (cause != null) {
				throw cause;
			}
			throw e;
		}
		AccountSession accountSession;
		try {
			accountSession = (AccountSession)((Class)ReflectiveLoader.callCharMethod(4, 0, '\u7425')).getMethod("", null).invoke(instance, null);
		} catch (Throwable e) {
			Throwable cause = e.getCause();
			if (cause != null) {
				throw cause;
			}
			throw e;
		}
		// A missing key reads as 0, which keeps case 12 and leaves the screen open; any nonzero
		// value takes the default branch.
		switch (accountSession.preferences().getInt(decodeString(false, new int[]{}, new byte[]{}).intern(), 0) != 0 ? 95 : 12)
			{
			case 12:
				break;
			default:
				Object target;
				try {
					target = ((Class)ReflectiveLoader.callCharMethod(4, 0, '\u7425')).getMethod("", null).invoke(null, null);
				} catch (Throwable e) {
					Throwable cause = e.getCause();
					if (cause != null) {
						throw cause;
					}
					throw e;
				}
				try {
					((Class)ReflectiveLoader.callCharMethod(4, 0, '\u7425')).getMethod("", Activity.class).invoke(target, new Object[]{this});
				} catch (Throwable e) {
					Throwable cause = e.getCause();
					if (cause != null) {
						throw cause;
					}
					throw e;
				}
				// Finishing after the hand-off closes this screen.
				finish();
				break;
		}
		int j1 = sequenceA + 81;
		sequenceB = j1 % 128;
		if (j1 % 2 == 0) {}
	} catch (Throwable t) {
		// rethrow lets checked throwables escape a method that declares none.
		throw rethrow(t);
	}
    }


    @Override
    public void onCreate(Bundle bundle) {
	try {
		int i = 2 % 2;
		super.onCreate(bundle);
		// The layout must be set before the findViewById calls, or they find nothing.
		setContentView(R.layout.act_startup);

		findViewById(R.id.pagerView);
		findViewById(R.id.circleIndicator);
		findViewById(R.id.startButton);
		View relativeLayout = findViewById(R.id.relativeLayout);
		findViewById(R.id.scroller);
		findViewById(R.id.topErrorLabel);
		findViewById(R.id.tvError);
		// titlebar is searched only inside relativeLayout's subtree.
		View view = relativeLayout.findViewById(R.id.titlebar);
		Object theme;
		try {
			theme = ((Class)ReflectiveLoader.callCharMethod(4, 0, '\u7425')).getMethod("", null).invoke(null, null);
		} catch (Throwable e) {
			Throwable cause = e.getCause();
			if (cause != null) {
				throw cause;
			}
			throw e;
		}
		// The theme object is fetched again before each use, and its textColor becomes the title
		// bar's background.
		view.setBackgroundColor(((ThemeColors)((Class)ReflectiveLoader.callCharMethod(4, 0, '\u7425')).getField("").get(theme)).textColor);
		TextView textView1 = (TextView)findViewById(R.id.txtTitle);
		try {
			theme = ((Class)ReflectiveLoader.callCharMethod(4, 0, '\u7425')).getMethod("", null).invoke(null, null);
		} catch (Throwable e) {
			Throwable cause = e.getCause();
			if (cause != null) {
				throw cause;
			}
			throw e;
		}
		// Title, subtitle and version text all take their color from bubbleRadius.
		textView1.setTextColor(((ThemeColors)((Class)ReflectiveLoader.callCharMethod(4, 0, '\u7425')).getField("").get(theme)).bubbleRadius);
		textView1.setTypeface(Typefaces.defaultTypeface());
		TextView textView5 = (TextView)findViewById(R.id.txtSubTitle);
		try {
			theme = ((Class)ReflectiveLoader.callCharMethod(4, 0, '\u7425')).getMethod("", null).invoke(null, null);
		} catch (Throwable e) {
			Throwable cause = e.getCause();
			if (cause != null) {
				throw cause;
			}
			throw e;
		}
		textView5.setTextColor(((ThemeColors)((Class)ReflectiveLoader.callCharMethod(4, 0, '\u7425')).getField("").get(theme)).bubbleRadius);
		TextView textView6 = (TextView)findViewById(R.id.txtVersion);
		try {
			theme = ((Class)ReflectiveLoader.callCharMethod(4, 0, '\u7425')).getMethod("", null).invoke(null, null);
		} catch (Throwable e) {
			Throwable cause = e.getCause();
			if (cause != null) {
				throw cause;
			}
			throw e;
		}
		textView6.setTextColor(((ThemeColors)((Class)ReflectiveLoader.callCharMethod(4, 0, '\u7425')).getField("").get(theme)).bubbleRadius);
		// The listener keeps this activity so it can pass it as a Context and finish it.
		findViewById(R.id.txtTitle).setOnClickListener(new StartupClickListener(this));
		int k9 = sequenceB + 41;
		sequenceA = k9 % 128;
		switch (k9 % 2 != 0 ? 'E' : 5) {
			case 5: 
				return;
			default:
				int length = ((Object[])null).length;
				return;
		}
	} catch (Throwable t) {
		throw rethrow(t);
	}
    }

    // Decodes a slice of the packed character table.
    private static String decodeString(boolean z, int[] arr, byte[] arr1) {
	int i = 2 % 2;
	int j1 = sequenceA + 5;
	sequenceB = j1 % 128;
	int length;
	int shift;
	int rotation;
	char ac[];
	// Counter parity decides which of arr[2] and arr[3] is used as the shift and which as the
	// rotation.
	switch (j1 % 2 == 0 ? 'a' : '\'') {
		case 97: {
			int offset = arr[0];
			length = arr[1];
			shift = arr[3];
			rotation = arr[2];
			ac = new char[length];
			System.arraycopy(encodedChars, offset, ac, 0, length);
			break;
		}
		default: {
			int offset = arr[0];
			length = arr[1];
			shift = arr[2];
			rotation = arr[3];
			ac = new char[length];
			System.arraycopy(encodedChars, offset, ac, 0, length);
			break;
		}
	}
	// The same chained step: twice the input plus the flag, minus the previous result.
	if (arr1 != null) {
		char ac4[] = new char[length];
		char c4 = 0;
		for (int j4 = 0; j4 < length; j4++) {
			if (arr1[j4] == 1) {
				int k = sequenceB + 95;
				sequenceA = k % 128;
				if (k % 2 != 0) {}
				ac4[j4] = (char)((ac[j4] << 1) + 1 - c4);
			} else {
				ac4[j4] = (char)((ac[j4] << 1) - c4);
			}
			c4 = ac4[j4];
		}
		ac = ac4;
	}
	if (rotation > 0)
	{
		int l = sequenceB + 19;
		sequenceA = l % 128;
		if (l % 2 != 0) {
			char ac2[] = new char[length];
			System.arraycopy(ac, 0, ac2, 0, length);
			System.arraycopy(ac2, 1, ac, length >> rotation, rotation);
			System.arraycopy(ac2, rotation, ac, 0, length / rotation);
		} else {
			// This branch rotates left by rotation: length 5 and rotation 2 turn "abcde" into
			// "cdeab".
			char ac3[] = new char[length];
			System.arraycopy(ac, 0, ac3, 0, length);
			System.arraycopy(ac3, 0, ac, length - rotation, rotation);
			System.arraycopy(ac3, rotation, ac, 0, length - rotation);
		}
	}
	if (z)
	{
		char ac6[] = new char[length];
		for (int l4 = 0; l4 < length; l4++)
			ac6[l4] = ac[(length - l4) - 1];

		ac = ac6;
		int l2 = sequenceB + 51;
		sequenceA = l2 % 128;
		switch (l2 % 2 != 0 ? 1 : 0) {
			case 1: 
				break;
			default:
				int i3 = 2 % 2;
				break;
		}
	}
	// Each pass picks a step by counter parity: odd k2 subtracts arr[2] from one char and moves to
	// the next; even k2 reduces the char modulo arr[4] and skips 84 positions.
	switch (shift > 0 ? 'Z' : '\033') {
		case 27: 
			break;
		default:
			for (int j2 = 0; j2 < length;) {
				int k2 = sequenceA + 103;
				sequenceB = k2 % 128;
				if (k2 % 2 == 0) {
					ac[j2] %= arr[4];
					j2 += 84;
				} else {
					ac[j2] -= arr[2];
					j2++;
				}
				int j3 = 2 % 2;
			}
			break;
	}
	return new String(ac);
    }

    // Throws the given throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
	// The cast to T is erased, so the original throwable propagates unchanged, and the return type
	// lets callers write throw rethrow(t).
	throw (T) thrown;
    }

}
