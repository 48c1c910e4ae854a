/*
 * Reacts to a tap in the photo picker dialog by launching the matching activity from the owning
 * PhotoPickerActivity, whose onActivityResult continues the flow according to the request code.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.Toast;

import java.io.File;

final class PhotoPickerListener implements DialogInterface.OnClickListener
{
	// Key for decoding the obfuscated string literals
	private static long 
	STRING_KEY = -2232786678741912364L;

	private PhotoPickerActivity photoPicker;

	PhotoPickerListener(PhotoPickerActivity a)
	{
		photoPicker = a;
	}

	@Override
	public final void onClick (DialogInterface dialog, int which)
	{
		// Camera: a file path on external storage is reserved first and passed as a URI extra. If
		// that path is null, a toast is shown and the method returns before photoReady is set.
		if (which == 0)
		{
			photoPicker.photoPath = FileStorage.externalFilePath(
				decodeString(new char[] { }).intern(),
				decodeString(new char[] { }).intern());

			if (photoPicker.photoPath == null) {
				Toast.makeText (
					photoPicker.getApplicationContext(),
					R.string.toast_no_sdcard,
					Toast.LENGTH_LONG).show();
				return;
			}
			photoPicker.startActivityForResult (
				new Intent(decodeString(new char[] { }).intern())
					.putExtra(decodeString(new char[] { }).intern(), Uri.fromFile (new File(photoPicker.photoPath))),
				2);
		}
		else if (which == 1)
		{
			// Gallery: request code 1 tells onActivityResult to take the image URI from the
			// returned data.
			Intent intent = new Intent(
				decodeString(new char[] { }).intern(),
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			intent.setType(decodeString(new char[] { }).intern());
			photoPicker.startActivityForResult (intent, 1);
		}
		else if (which == 2)
		{
			// Remove: -1 equals Activity.RESULT_OK, and the extra 0 sets this result apart from a
			// finished crop, which sends 1.
			photoPicker.setResult (-1, new Intent().putExtra(decodeString(new char[] { }).intern(), 0));
			photoPicker.finish();
		}
		// Once this is set, onResume skips the dialog when the launched activity returns.
		photoPicker.photoReady = true;
	}

	private static String decodeString(char[] data) {
		// Uses the same scheme as PhotoPickerActivity.decodeString, but with this class's own
		// STRING_KEY.
		char s = data[0];
		char[] result = new char[data.length - 1];
		for (int j = 1; j < data.length; ++j)
			result[j - 1] = (char)(data[j] ^ (j * s) ^ STRING_KEY);
		return new String(result);
	}
	
}
