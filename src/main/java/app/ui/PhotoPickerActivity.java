/*
 * Shows a dialog offering camera, gallery and, when the caller says a photo exists, removal. It
 * then sends the chosen image through a square crop screen and returns the cropped file's path to
 * its caller. PhotoPickerListener handles the tap: it stores photoPath, sets photoReady and starts
 * the camera (request 2) or the gallery (request 1). onActivityResult then starts the crop
 * (request 6709) and finally sets the result. The four state fields are saved in
 * onSaveInstanceState and restored in onCreate, so the flow can continue if the activity is
 * recreated while another screen is in front.
 */
package app.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.soundcloud.android.crop.Crop;
import com.soundcloud.android.crop.CropImageActivity;

import java.io.File;

public class PhotoPickerActivity extends Activity
{
	// Key for decoding the obfuscated string literals
	private static long 
	STRING_KEY = 1471748150113113435L;

	/**
	 * Set by PhotoPickerListener before the camera starts, and read when request 2 returns to find
	 * the image to crop, since that branch ignores the returned intent.
	 */
	String photoPath;

	private AlertDialog photoDialog;
	private String cropOutputPath;

	/**
	 * Becomes true once the user taps a dialog item, so onResume stops showing the dialog when the
	 * camera, gallery or crop screen returns.
	 */
	boolean photoReady = false;
	private boolean hasPhoto = false;

	@Override
	protected void onCreate (Bundle savedInstanceState)
	{
		super.onCreate (savedInstanceState);

		// A fresh start takes hasPhoto from the launching intent, while a recreated instance
		// restores every field written by onSaveInstanceState.
		if (savedInstanceState == null)
			hasPhoto = getIntent().getBooleanExtra(decodeString(new char[]{ }).intern(), false);
		else
		{
			photoReady = savedInstanceState.getBoolean(decodeString(new char[]{ }).intern());
			hasPhoto = savedInstanceState.getBoolean(decodeString(new char[]{ }).intern());
			photoPath = savedInstanceState.getString(decodeString(new char[]{ }).intern());
			cropOutputPath = savedInstanceState.getString(decodeString(new char[]{ }).intern());
		}
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		if (photoReady)
			return;

		CharSequence[] items;

		// The remove option is offered only when a photo is already set
		if (hasPhoto)
		{
			items = new CharSequence[] {
				getString(R.string.pick_photo_camera),
				getString(R.string.pick_photo_gallery), 
				getString(R.string.pick_photo_remove)
			};
		}
		else
		{
			items = new CharSequence[] { getString(R.string.pick_photo_camera), getString(R.string.pick_photo_gallery) };
		}
		// Cancelling, by back or by touching outside, finishes without calling setResult, so the
		// caller receives RESULT_CANCELED.
		photoDialog = new AlertDialog.Builder(this)
			.setItems(items, new PhotoPickerListener(this))
			.setOnCancelListener (new DialogInterface.OnCancelListener() {
				@Override
				public final void onCancel(DialogInterface d) {
					finish();
				}
			}).show();
		
		photoDialog.setCanceledOnTouchOutside(true);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent)
	{
		// Gallery result: the picked image's URI comes from the returned intent's data and is
		// cropped 1:1 into a new internal file.
		if (requestCode == 1 && (resultCode == RESULT_OK))
		{
			cropOutputPath = FileStorage.internalFilePath(
				decodeString(new char[]{ }).intern(),
				decodeString(new char[]{ }).intern());

			Uri from = intent.getData();
			Uri to = Uri.fromFile (new File(cropOutputPath));
			
			Intent cropIntent = Crop.of(from, to).getIntent(this);
			cropIntent.putExtra("aspect_x", 1);
			cropIntent.putExtra("aspect_y", 1);
			cropIntent.setClass(this,CropImageActivity.class);
				
			startActivityForResult (cropIntent, 6709);
			return;
		}
		else if (requestCode == 2 && (resultCode == RESULT_OK))
		{
			// Camera result: the crop source is the file at photoPath that was reserved before
			// launch.
			cropOutputPath = FileStorage.internalFilePath(
				decodeString(new char[]{ }).intern(),
				decodeString(new char[]{ }).intern());
			Uri from = Uri.fromFile (new File(photoPath));
			Uri to = Uri.fromFile (new File(cropOutputPath));

			Intent cropIntent = Crop.of(from, to).getIntent(this);
			cropIntent.putExtra("aspect_x", 1);
			cropIntent.putExtra("aspect_y", 1);
			cropIntent.setClass(this,CropImageActivity.class);

			startActivityForResult(cropIntent, 6709);
			return;
		}
		else if (requestCode == 6709 && (resultCode == RESULT_OK))
		{
			// After a successful crop the caller gets RESULT_OK with an extra of 1, unlike the 0
			// sent for removal, together with the cropped file's path.
			setResult(RESULT_OK, new Intent().putExtra(decodeString(new char[]{ }).intern(), 1).putExtra(
					decodeString(new char[]{ }).intern(), cropOutputPath));
			finish();
			return;
		}
		// Any other request code, or any result that is not OK, such as a cancelled camera, ends
		// with RESULT_CANCELED.
		setResult (RESULT_CANCELED);
		finish();
	}
	
	@Override
	protected void onPause ()
	{
		super.onPause ();
		// The dialog is dismissed on pause so it does not outlive the window. Clearing the field
		// avoids a second dismiss, and onResume builds a new dialog if photoReady is still false.
		if (photoDialog != null)
		{
			photoDialog.dismiss();
			photoDialog = null;
		}
	}
	
	@Override
	protected void onSaveInstanceState (Bundle outState)
	{
		super.onSaveInstanceState(outState);
		outState.putBoolean(decodeString(new char[]{ }).intern(), photoReady);
		outState.putBoolean(decodeString(new char[]{ }).intern(), hasPhoto);
		// Null paths are not stored, so the matching getString calls in onCreate then return null.
		if (photoPath != null)
			outState.putString(decodeString(new char[]{ }).intern(), photoPath);
		if (cropOutputPath != null)
			outState.putString(decodeString(new char[]{ }).intern(), cropOutputPath);
	}

	private static String decodeString(char[] data)
	{
		// The first element is a multiplier: each later element j is XORed with j times it and
		// with STRING_KEY, and the low 16 bits become one char, so the output is one char shorter
		// than the input.
		char s = data[0];
		char[] result = new char[data.length - 1];
		for (int j = 1; j < data.length; ++j)
			result[j - 1] = (char)( ((long) data[j]) ^ (j * s) ^ STRING_KEY);
		return new String(result);
	}
}
