/*
 * Shows a wallpaper chooser with a large preview, a row of round thumbnails, and cancel and OK
 * buttons, tinted from a reflectively resolved ThemeColors instance. newInstance stores the
 * starting index in the arguments, and onCreateView reads it back, or resolves it from AppSettings
 * and preferences when it is -1. Tapping a thumbnail updates selectedIndex and redraws the
 * preview. OK writes the chosen drawable's entry name into AppSettings and the index into
 * preferences, then finishes the activity. Any throwable leaves through sneakyThrow.
 */
package app.ui;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

public final class WallpaperPickerFragment extends ProgressFragment {

		private SharedPreferences prefs;
		/**
		 * Created from prefs in onCreateView and committed only by the OK handler.
		 */
		SharedPreferences.Editor prefsEditor;
		private WallpaperView wallpaperView;

		/**
		 * Index into CircleView's resource list, shared by the preview, the thumbnail listener and
		 * the OK handler.
		 */
		int selectedIndex = 0;

	public static WallpaperPickerFragment newInstance(int index) {

		Bundle args = new Bundle();
		// This key must match the one read in onCreateView, which uses the same decode(true, ...)
		// call.
		args.putInt(decode(true, new int[]{}, new byte[]{}).intern(), index);

		Fragment fragment = new WallpaperPickerFragment();
		fragment.setArguments(args);
		return (WallpaperPickerFragment) fragment;
	}

	/**
	 * The framework re-creates fragments through this no-argument constructor, so the index
	 * travels in the arguments bundle.
	 */
	public WallpaperPickerFragment() {

	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		try {
			// The shared instance and its theme colors are resolved reflectively.
			Object colorsInstance;
			try {
				colorsInstance = ((Class) ForkUtils.loadClass(4, 0, '\u7425')).getMethod("", null).invoke(null, null);
			} catch (Throwable e) {
				// Rethrowing the cause surfaces the exception from the invoked method instead of
				// the reflection wrapper; every later block repeats this pattern.
				Throwable cause = e.getCause();
				if (cause != null) {
					throw cause;
				}
				throw e;
			}
			// Kept for the preview container background further down, while the other colors
			// re-resolve the instance each time.
			ThemeColors themeColors = (ThemeColors) ((Class) ForkUtils.loadClass(4, 0, '\u7425')).getField("").get(colorsInstance);

			// Mode 0 is Context.MODE_PRIVATE; the editor is taken once here and reused by the OK
			// handler.
			prefs = getActivity().getSharedPreferences(
					decode(false, new int[]{}, new byte[]{}).intern(),
					0
			);
			prefsEditor = prefs.edit();

			// getInt returns 0 when the key is absent, so only an explicit -1 takes the settings
			// branch below.
			selectedIndex = getArguments().getInt(decode(true, new int[]{}, new byte[]{}).intern());
			if (selectedIndex == -1) {
				Object settingsInstance;
				try {
					settingsInstance = ((Class) ForkUtils.loadClass(4, 0, '\u7425')).getMethod("", null).invoke(null, null);
				} catch (Throwable e) {
					Throwable cause = e.getCause();
					if (cause != null) {
						throw cause;
					}
					throw e;
				}
				AppSettings settings;
				try {
					// Runs on the instance from the previous call, so that call must come first.
					settings = (AppSettings) ((Class) ForkUtils.loadClass(4, 0, '\u7425')).getMethod("", null).invoke(settingsInstance, null);
				} catch (Throwable e) {
					Throwable cause = e.getCause();
					if (cause != null) {
						throw cause;
					}
					throw e;
				}
				// Passes the saved wallpaper name, the host context, and the int stored in
				// preferences, which is 0 when its key is missing.
				selectedIndex = CircleView.indexOfResource(settings.getWallpaperName(), getHostContext(), prefs.getInt(decode(false, new int[]{}, new byte[]{}).intern(), 0));
			}

			View view = inflater.inflate(R.layout.fragment_pick_wallpaper, container, false);

			Object backgroundInstance;
			try {
				backgroundInstance = ((Class) ForkUtils.loadClass(4, 0, '\u7425')).getMethod("", null).invoke(null, null);
			} catch (Throwable e) {
				Throwable cause = e.getCause();
				if (cause != null) {
					throw cause;
				}
				throw e;
			}
			// The root and the preview container use ragUp, the cancel and OK labels use ragRight,
			// and both dividers use bubbleShadow.
			view.setBackgroundColor(((ThemeColors) ((Class) ForkUtils.loadClass(4, 0, '\u7425')).getField("").get(backgroundInstance)).ragUp);

			TextView cancelText = (TextView) view.findViewById(R.id.cancel);
			Object cancelInstance;
			try {
				cancelInstance = ((Class) ForkUtils.loadClass(4, 0, '\u7425')).getMethod("", null).invoke(null, null);
			} catch (Throwable e) {
				Throwable cause = e.getCause();
				if (cause != null) {
					throw cause;
				}
				throw e;
			}
			cancelText.setTextColor(((ThemeColors) ((Class) ForkUtils.loadClass(4, 0, '\u7425')).getField("").get(cancelInstance)).ragRight);

			TextView okText = (TextView) view.findViewById(R.id.ok);
			Object okInstance;
			try {
				okInstance = ((Class) ForkUtils.loadClass(4, 0, '\u7425')).getMethod("", null).invoke(null, null);
			} catch (Throwable e) {
				Throwable cause = e.getCause();
				if (cause != null) {
					throw cause;
				}
				throw e;
			}
			okText.setTextColor(((ThemeColors) ((Class) ForkUtils.loadClass(4, 0, '\u7425')).getField("").get(okInstance)).ragRight);

			// Apply a border line to the top
			View dividerTop = view.findViewById(R.id.dividerTop);
			Object topInstance;
			try {
				topInstance = ((Class) ForkUtils.loadClass(4, 0, '\u7425')).getMethod("", null).invoke(null, null);
			} catch (Throwable e) {
				Throwable cause = e.getCause();
				if (cause != null) {
					throw cause;
				}
				throw e;
			}
			dividerTop.setBackgroundColor(((ThemeColors) ((Class) ForkUtils.loadClass(4, 0, '\u7425')).getField("").get(topInstance)).bubbleShadow);

			// Apply a border line to the bottom
			View dividerBot = view.findViewById(R.id.dividerBot);
			Object bottomInstance;
			try {
				bottomInstance = ((Class) ForkUtils.loadClass(4, 0, '\u7425')).getMethod("", null).invoke(null, null);
			} catch (Throwable e) {
				Throwable cause = e.getCause();
				if (cause != null) {
					throw cause;
				}
				throw e;
			}
			dividerBot.setBackgroundColor(((ThemeColors) ((Class) ForkUtils.loadClass(4, 0, '\u7425')).getField("").get(bottomInstance)).bubbleShadow);

			// Cancel finishes the activity without touching settings or preferences.
			view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
				@Override
				public final void onClick(View view) { getActivity().finish(); }
			});


			view.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
				// The four key chars that decodeKey hands to StringCipher.transform.
				private static final char KEY_1 = '\ue1a5';
				private static final char KEY_2 = '\u8e4d';
				private static final char KEY_3 = '\u73c1';
				private static final char KEY_0 = '\ub9bb';

				@Override
				public final void onClick(View view) {
					try {
						Object settingsInstance;
						try {
							settingsInstance = ((Class) ForkUtils.loadClass(4, 0, '\u7425')).getMethod("", null).invoke(null, null);
						} catch (Throwable e) {
							Throwable cause = e.getCause();
							if (cause != null) {
								throw cause;
							}
							throw e;
						}
						AppSettings settings;
						try {
							settings = (AppSettings) ((Class) ForkUtils.loadClass(4, 0, '\u7425')).getMethod("", null).invoke(settingsInstance, null);
						} catch (Throwable e) {
							Throwable cause = e.getCause();
							if (cause != null) {
								throw cause;
							}
							throw e;
						}

						// Stores a decoded prefix followed by the resource entry name of the
						// selected drawable, so the setting holds a resource name rather than a
						// position.
						settings.setWallpaperName(decodeKey(new char[]{}).intern()+getResources().getResourceEntryName(CircleView.getResourceId(selectedIndex)));

						// The raw index also goes to preferences, and commit writes synchronously
						// before finish closes the screen.
						prefsEditor.putInt(decodeKey(new char[]{}).intern(), (selectedIndex));
						prefsEditor.commit();
						getActivity().finish();
					} catch (Throwable thrown) {
						throw sneakyThrow(thrown);
					}
				}

				// Decrypts the chars pairwise; the first decrypted char holds the string's length.
				private String decodeKey(char[] encoded) {
					char[] decoded = new char[encoded.length];
					int i = 0;
					char[] block = new char[2];
					// Works two chars at a time, so the input length must be even or encoded[i +
					// 1] runs past the end.
					while (i < encoded.length) {
						block[0] = encoded[i];
						block[1] = encoded[i + 1];
						// The transformed pair is read back from block, so transform's output
						// lands in that array.
						StringCipher.transform(block, KEY_0, KEY_1, KEY_2, KEY_3);
						decoded[i] = block[0];
						decoded[i + 1] = block[1];
						i += 2;
					}
					// For example, decoded chars {3, 'a', 'b', 'c'} give length 3 and the string
					// "abc". A length beyond the decoded chars makes the String constructor throw.
					char length = decoded[0];
					return new String(decoded, 1, length);
				}
			});

			wallpaperView = (WallpaperView) view.findViewById(R.id.wallpaper);
			// Shows the starting selection before any thumbnail is tapped.
			wallpaperView.drawable = wallpaperView.getResources().getDrawable(CircleView.getResourceId(selectedIndex));
			wallpaperView.invalidate();

			LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.wallpaper_preview_container);
			LinearLayout linearLayout2 = (LinearLayout) view.findViewById(R.id.background_container);

			linearLayout.setBackgroundColor(themeColors.ragUp);
			{
				// One listener serves every thumbnail and tells them apart by the Integer tag set
				// in the loop below.
				View.OnClickListener listener = new View.OnClickListener() {

					@Override
					public final void onClick(View view) {
						selectedIndex = (Integer) view.getTag();
						wallpaperView.drawable = wallpaperView.getResources().getDrawable(CircleView.getResourceId(selectedIndex));
						wallpaperView.invalidate();
					}
				};


				CircleView circleView;
				FrameLayout frameLayout;

				// Both sides are 90 dp converted to pixels, and the same square params are used
				// for every thumbnail.
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ConfigurationNotifier.dpToPx(90.0F), ConfigurationNotifier.dpToPx(90.0F));

				// Each resource index i yields a frame tagged i that holds a CircleView loading
				// resource i, so tapping frame i selects index i.
				for (int i = 0; i < CircleView.getResourceCount(); i++) {
					frameLayout = new FrameLayout(getActivity());
					circleView = new CircleView(getActivity());
					circleView.configure(ConfigurationNotifier.dpToPx(90.0F), ConfigurationNotifier.dpToPx(90.0F), 0);
					circleView.loadResource(i);
					frameLayout.setTag(Integer.valueOf(i));
					frameLayout.setOnClickListener(listener);
					frameLayout.addView(circleView);
					linearLayout2.addView(frameLayout, lp);
				}

			}



			return view;
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	private static char[] keyChars = {};

	// Decodes a string taken from keyChars: unpacks it with the bit array, rotates,
	// optionally reverses and finally shifts every char down.
	private static String decode(boolean reverse, int[] params, byte[] bits) {
		// params must hold offset, length, shift and rotation in that order, and offset + length
		// must lie inside keyChars.
		int offset = params[0];
		int length = params[1];
		int shift = params[2];
		int rotation = params[3];
		char[] chars = new char[length];
		System.arraycopy(keyChars, offset, chars, 0, length);
		// bits is read per char, so it needs at least length entries; null skips unpacking.
		if (bits != null) {
			char[] unpacked = new char[length];
			char previous = '\0';
			int i = 0;
			while (i < length) {
				if (bits[i] == 1) {
					// Each output is twice the stored char plus its bit minus the previous output.
					// For chars {3, 5} and bits {1, 0}: 2*3+1-0 = 7, then 2*5+0-7 = 3.
					unpacked[i] = (char) ((chars[i] << 1) + 1 - previous);
				} else {
					unpacked[i] = (char) ((chars[i] << 1) - previous);
				}
				previous = unpacked[i];
				i++;
			}
			chars = unpacked;
		}
		if (rotation > 0) {
			char[] copy = new char[length];
			System.arraycopy(chars, 0, copy, 0, length);
			// This rotates left: with length 5 and rotation 2, ABCDE becomes CDEAB.
			System.arraycopy(copy, 0, chars, length - rotation, rotation);
			System.arraycopy(copy, rotation, chars, 0, length - rotation);
		}
		if (reverse) {
			char[] reversed = new char[length];
			int i = 0;
			while (i < length) {
				reversed[i] = chars[length - i - 1];
				i++;
			}
			chars = reversed;
		}

		// The shift comes last, after rotation and reversal, and lowers every char by the same
		// amount.
		if (shift > 0) {
			for (int i = 0; i < length; i++) {
				chars[i] -= params[2];
			}
		}
		return new String(chars);
	}

	// Rethrows a checked throwable without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// Uses the same erased-cast rethrow as in SecurityActivity, so checked throwables leave
		// onCreateView and the OK handler undeclared.
		throw (T) thrown;
	}
}
