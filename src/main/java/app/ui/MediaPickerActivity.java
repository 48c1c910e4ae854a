/*
 * Launches camera capture, gallery image picking and contact picking from a fragment, with an
 * optional square crop for images, and hands each result to the parent fragment. Each start method
 * records cropEnabled and, where a runtime permission is missing, requests it and stops; the same
 * method runs again when the permission is granted. onActivityResult dispatches on the request
 * code. photoPath carries the capture or crop target file between the launch and the result, and
 * is saved and restored with instance state so it survives recreation. Results reach the parent
 * only through CallbackForwarder, which drops them when the parent does not implement
 * ContentSender.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class MediaPickerActivity extends ProgressFragment
{
    /**
     * Character table read by decode; each call reads length chars starting at offset.
     */
    private static char[] encodedChars = {};
    /**
     * Multiplied by the character position in decode, so each position of a string gets a
     * different mask.
     */
    private static long decodeKey = 6031320060899623138L;

    /**
     * Absolute path of the file the camera or crop writes to; it is set before launching and read
     * in onActivityResult, so it must persist across that round trip. Null means no output is
     * pending.
     */
    public String photoPath;

    /**
     * Whether a pending image result goes through the crop step; onRequestPermissionsResult also
     * reuses it to retry takePhoto with the same choice.
     */
    public boolean cropEnabled;

    public final void takePhoto(boolean flag)
    {
        // Set before the permission check so a retry after the grant dialog can reuse it.
        cropEnabled = flag;
        android.app.Activity hostactivity = (android.app.Activity) getHost();
        // getHost returns null when the fragment is not attached, and nothing is launched then.
        if(hostactivity == null)
            return;
        if(Build.VERSION.SDK_INT >= 23)
        {
            // Runtime permissions exist only from API 23. 0 is PERMISSION_GRANTED, so any other
            // result requests the permission with code 6 and stops, and onRequestPermissionsResult
            // calls this method again on a grant.
            if(androidx.core.content.ContextCompat.checkSelfPermission(hostactivity, decode(0, 25, '\0').intern()) != 0)
            {
                requestPermissions(new String[] {
                    decode(0, 25, '\0').intern()
                }, 6);
                return;
            }
        }
        // Creates the capture target; a null path means there is no external storage, and
        // createFilePath has already shown a toast.
        photoPath = createFilePath(decode(25, 4, '\0').intern());
        if(photoPath == null)
            return;
        Intent intent = new Intent(decode(29, 34, '\0').intern());
        if(Build.VERSION.SDK_INT >= 23)
        {
            // From API 23 the output URI comes from FileStorage, and flag 2,
            // FLAG_GRANT_WRITE_URI_PERMISSION, lets the camera app write to it. Request code 1
            // routes the result to the capture branch.
            intent.putExtra(decode(63, 6, '\ud996').intern(), FileStorage.getFileUri(getContext(), photoPath));
            intent.addFlags(2);
            startActivityForResult(intent, 1);
            return;
        } else
        {
            // Older releases pass a plain file URI for the same path, with no grant flag.
            intent.putExtra(decode(63, 6, '\ud996').intern(), Uri.fromFile(new File(photoPath)));
            startActivityForResult(intent, 1);
            return;
        }
    }

    public final void pickImage(boolean flag)
    {
        cropEnabled = flag;
        // Request code 0 sends the chosen image's URI to the gallery branch of onActivityResult;
        // no permission check is made here.
        Intent intent = new Intent(decode(107, 26, '\uffce').intern(), MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType(decode(133, 15, '\u741b').intern());
        startActivityForResult(intent, 0);
    }

    public final void pickContact()
    {
        // Contacts are never cropped, so the flag is cleared.
        cropEnabled = false;
        android.app.Activity hostactivity = (android.app.Activity) getHost();
        if(hostactivity == null)
            return;
        // Follows the same permission pattern as takePhoto, with request code 7 so the grant
        // handler retries this method.
        if(Build.VERSION.SDK_INT >= 23
                && androidx.core.content.ContextCompat.checkSelfPermission(hostactivity, decode(170, 32, '\0').intern()) != 0)
        {
            requestPermissions(new String[] {
                decode(170, 32, '\0').intern()
            }, 7);
            return;
        }
        // Request code 5 makes onActivityResult read the picked contact's details.
        startActivityForResult(new Intent(decode(107, 26, '\uffce').intern(), ContactsContract.Contacts.CONTENT_URI), 5);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent)
    {
        super.onActivityResult(requestCode, resultCode, intent);
        // -1 is RESULT_OK. Cancelled or failed results are dropped and leave photoPath as it was.
        if(resultCode != -1)
            return;
        if(requestCode == 0)
        {
            // A result with no data URI sends nothing.
            if(intent.getData() == null)
                return;
            if(cropEnabled)
            {
                // A fresh file becomes the crop output, so photoPath now names the cropped image
                // that the 6709 branch forwards.
                photoPath = createFilePath(decode(25, 4, '\0').intern());
                if(photoPath == null)
                    return;
                Uri uri = intent.getData();
                Uri outputUri = Uri.fromFile(new File(photoPath));
                Intent cropIntent = com.soundcloud.android.crop.Crop.of(uri, outputUri).getIntent(getContext());
                // Equal aspect extras request a square crop, and setClass pins the intent to the
                // crop library's activity in this app's context.
                cropIntent.putExtra("aspect_x", 1);
                cropIntent.putExtra("aspect_y", 1);
                Context context = getContext();
                cropIntent.setClass(context, com.soundcloud.android.crop.CropImageActivity.class);
                startActivityForResult(cropIntent, 6709);
                return;
            } else
            {
                (new CallbackForwarder(getParentFragment())).sendUri(intent.getData());
                return;
            }
        }
        // Camera result: the image is already at photoPath, where the camera app wrote it.
        if(requestCode == 1)
        {
            if(photoPath == null)
                return;
            // Kept because photoPath is replaced by the crop target below, while the crop source
            // and the uncropped send still need the captured file.
            String capturedPath = photoPath;
            Context context = getContext();
            if(context != null)
            {
                // Scanning registers the new file with the media store; it is skipped when the
                // fragment has no context.
                MediaScannerConnection.scanFile(context, new String[] {
                    photoPath
                }, new String[] {
                    decode(202, 10, '\ueb44').intern()
                }, null);
            }
            // With crop, the captured file becomes the crop source and a new photoPath becomes the
            // output, as in the gallery branch. Without crop, the captured path is forwarded as
            // text.
            if(cropEnabled)
            {
                photoPath = createFilePath(decode(25, 4, '\0').intern());
                if(photoPath == null)
                    return;
                Uri sourceUri = Uri.fromFile(new File(capturedPath));
                Uri outputUri = Uri.fromFile(new File(photoPath));
                Intent cropIntent = com.soundcloud.android.crop.Crop.of(sourceUri, outputUri).getIntent(getContext());
                cropIntent.putExtra("aspect_x", 1);
                cropIntent.putExtra("aspect_y", 1);
                Context cropContext = getContext();
                cropIntent.setClass(cropContext, com.soundcloud.android.crop.CropImageActivity.class);
                startActivityForResult(cropIntent, 6709);
                return;
            }
            (new CallbackForwarder(getParentFragment())).sendText(capturedPath);
            return;
        }
        switch(requestCode)
        {
        default:
            return;

        // Crop finished: photoPath holds the output created before the crop launch. If it is null
        // the switch breaks and nothing is sent.
        case 6709:
            if(photoPath != null)
            {
                (new CallbackForwarder(getParentFragment())).sendFile(photoPath);
                return;
            }
            break;

        case 2:
            // photoPath is forwarded, scanned into the media store and then cleared, so a later
            // result cannot resend it.
            if(photoPath != null)
            {
                (new CallbackForwarder(getParentFragment())).sendLink(photoPath);
                Context context = getContext();
                if(context != null)
                {
                    MediaScannerConnection.scanFile(context, new String[] {
                        photoPath
                    }, new String[] {
                        decode(212, 9, '\uc4b1').intern()
                    }, null);
                }
                photoPath = null;
                return;
            }
            break;

        case 3:
            // A data URI takes precedence. The list extra is read only when no URI is present, and
            // an empty or null list sends nothing.
            if(intent.getData() != null)
            {
                (new CallbackForwarder(getParentFragment())).sendUri(intent.getData());
                return;
            }
            if(intent.hasExtra(decode(221, 6, '\u95ea').intern()))
            {
                ArrayList<String> recipients = intent.getStringArrayListExtra(decode(221, 6, '\u95ea').intern());
                if(recipients != null && recipients.size() > 0)
                    (new CallbackForwarder(getParentFragment())).sendRecipients(recipients);
                return;
            }
            break;

        case 5:
            // Contact result: collects the name, phone numbers, emails and photo bytes, then
            // forwards them. This happens even when the contact row is missing, in which case the
            // name is empty, both lists are empty and photo is null.
            android.app.Activity hostactivity = (android.app.Activity) getHost();
            if(hostactivity == null)
                return;
            ArrayList<String> phones = new ArrayList<>();
            ArrayList<String> emails = new ArrayList<>();
            String name = "";
            byte[] photo = null;
            Uri contactUri = intent.getData();
            Cursor cursor = hostactivity.managedQuery(contactUri, null, null, null, null);
            if(cursor.moveToFirst())
            {
                // The contact id is appended to a fixed selection prefix, which limits both the
                // phone and the email rows to this contact.
                String contactId = cursor.getString(cursor.getColumnIndexOrThrow(decode(227, 3, '\0').intern()));
                // Phone rows are queried only when this column matches the one-character value,
                // ignoring case.
                if(cursor.getString(cursor.getColumnIndex(decode(230, 16, '\0').intern())).equalsIgnoreCase(decode(246, 1, '\0').intern()))
                {
                    Cursor phoneCursor = hostactivity.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, (new StringBuilder()).append(decode(247, 13, '\0').intern()).append(contactId).toString(), null, null);
                    if(phoneCursor != null)
                    {
                        try
                        {
                            // Each row adds one value from the same column, so a contact with
                            // three numbers yields a three-element list in cursor order.
                            if(phoneCursor.moveToFirst())
                            {
                                int columnIndex = phoneCursor.getColumnIndex(decode(260, 5, '\0').intern());
                                do
                                {
                                    phones.add(phoneCursor.getString(columnIndex));
                                } while(phoneCursor.moveToNext());
                            }
                        }
                        finally
                        {
                            // finally closes the cursor even if reading a row throws.
                            phoneCursor.close();
                        }
                    }
                }
                name = cursor.getString(cursor.getColumnIndex(decode(265, 12, '\ufa4a').intern()));
                // Emails reuse the same selection text and the same value column name as the phone
                // query.
                Cursor emailCursor = hostactivity.getContentResolver().query(ContactsContract.CommonDataKinds.Email.CONTENT_URI, null, (new StringBuilder()).append(decode(247, 13, '\0').intern()).append(contactId).toString(), null, null);
                if(emailCursor != null)
                {
                    if(emailCursor.moveToFirst())
                    {
                        int columnIndex = emailCursor.getColumnIndex(decode(260, 5, '\0').intern());
                        do
                            emails.add(emailCursor.getString(columnIndex));
                        while(emailCursor.moveToNext());
                    }
                    emailCursor.close();
                }
                // The photo is read from a sub-path of the picked contact URI with a one-column
                // projection, so getBlob(0) takes that column. photo stays null when no row comes
                // back.
                Uri photoUri = Uri.withAppendedPath(contactUri, decode(277, 5, '\u96ba').intern());
                Cursor photoCursor = hostactivity.getContentResolver().query(photoUri, new String[] {
                    decode(282, 6, '\0').intern()
                }, null, null, null);
                if(photoCursor != null)
                {
                    try
                    {
                        if(photoCursor.moveToFirst())
                            photo = photoCursor.getBlob(0);
                    }
                    finally
                    {
                        photoCursor.close();
                    }
                }
            }
            (new CallbackForwarder(getParentFragment())).sendMessage(name, phones, emails, photo);
            return;

        // The two doubles default to 0.0 and the two strings to null when their extras are absent,
        // and all four go to sendLocation.
        case 4:
            (new CallbackForwarder(getParentFragment())).sendLocation(intent.getDoubleExtra(decode(288, 9, '\ua17b').intern(), 0.0D), intent.getDoubleExtra(decode(297, 8, '\0').intern(), 0.0D), intent.getStringExtra(decode(305, 6, '\u7839').intern()), intent.getStringExtra(decode(311, 5, '\0').intern()));
            break;
        }
    }

    @Override
    public final void onPostCreate(Bundle bundle)
    {
        super.onPostCreate(bundle);
        // A null bundle means a first creation, so the field defaults stand. Otherwise photoPath
        // falls back to null when it was not saved.
        if(bundle != null)
        {
            photoPath = bundle.getString(decode(316, 11, '\0').intern(), null);
            cropEnabled = bundle.getBoolean(decode(327, 11, '\uf877').intern());
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        // Requests 6 and 7 come from takePhoto and pickContact. A first result of 0 means the
        // single requested permission was granted, so the original call is repeated; a denial does
        // nothing.
        if(requestCode == 6)
        {
            if(grantResults.length > 0 && grantResults[0] == 0)
                takePhoto(cropEnabled);
        }
        if(requestCode == 7)
        {
            if(grantResults.length > 0 && grantResults[0] == 0)
                pickContact();
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle)
    {
        super.onSaveInstanceState(bundle);
        // photoPath is written only when set, which matches the null default used on restore;
        // cropEnabled is always written.
        if(photoPath != null)
            bundle.putString(decode(316, 11, '\0').intern(), photoPath);
        bundle.putBoolean(decode(327, 11, '\uf877').intern(), cropEnabled);
    }

    // Builds a file path in the app's folder on external storage; shows a toast and returns null without storage.
    public static String createFilePath(String suffix)
    {
        try
        {
            // A null directory produces a long toast and a null return, and every caller in this
            // class stops on null.
            File externalStorageDirectory = Environment.getExternalStorageDirectory();
            if(externalStorageDirectory == null)
            {
                Toast.makeText(AppContextHolder.appContext, R.string.toast_no_sdcard, 1).show();
                return null;
            }
            String absolutePath = externalStorageDirectory.getAbsolutePath();
            // The directory is the storage root followed by decoded pieces and two strings from
            // reflective calls, and mkdirs creates it. The file name adds a random long and the
            // caller's suffix, so repeated calls usually get different names.
            StringBuilder builder = new StringBuilder().append(absolutePath).append(decode(338, 1, '\0').intern());
            Object firstInstance;
            try
            {
                // Each pair of calls first invokes a no-argument static method to get an instance,
                // then invokes a method on that instance to get a String segment.
                firstInstance = ((Class<?>) ClassLookup.lookup(4, 0, '\u7425')).getMethod("", null).invoke(null, null);
            }
            catch(Throwable e)
            {
                // Reflection wraps a thrown exception in one whose cause is the real error, so the
                // cause is rethrown when present and callers see the original exception.
                Throwable cause = e.getCause();
                if(cause != null)
                    throw cause;
                throw e;
            }
            String firstSegment;
            try
            {
                firstSegment = (String) ((Class<?>) ClassLookup.lookup(4, 0, '\u7425')).getMethod("", null).invoke(firstInstance, null);
            }
            catch(Throwable e)
            {
                Throwable cause = e.getCause();
                if(cause != null)
                    throw cause;
                throw e;
            }
            StringBuilder pathBuilder = builder.append(firstSegment).append(decode(338, 1, '\0').intern());
            Object secondInstance;
            try
            {
                secondInstance = ((Class<?>) ClassLookup.lookup(4, 0, '\u7425')).getMethod("", null).invoke(null, null);
            }
            catch(Throwable e)
            {
                Throwable cause = e.getCause();
                if(cause != null)
                    throw cause;
                throw e;
            }
            String secondSegment;
            try
            {
                secondSegment = (String) ((Class<?>) ClassLookup.lookup(4, 0, '\u7425')).getMethod("", null).invoke(secondInstance, null);
            }
            catch(Throwable e)
            {
                Throwable cause = e.getCause();
                if(cause != null)
                    throw cause;
                throw e;
            }
            String directory = pathBuilder.append(secondSegment).append(decode(339, 8, '\0').intern()).toString();
            new File(directory).mkdirs();
            return new StringBuilder().append(directory).append(decode(347, 8, '\0').intern()).append(RandomIds.nextRandomLong()).append(suffix).toString();
        }
        catch(Throwable thrown)
        {
            // Any throwable, checked or not, leaves unchanged through sneakyThrow, so the method
            // needs no throws clause.
            throw sneakyThrow(thrown);
        }
    }

    // Decodes an obfuscated string from the encoded character table.
    public static String decode(int offset, int length, char key)
    {
        char[] chars = new char[length];
        int index = 0;
        while(index < length)
        {
            // Each char is the table char XOR position times decodeKey XOR key, cut to 16 bits. At
            // position 0 the product is zero, so the first char is just the table char XOR key.
            chars[index] = (char) (int) (encodedChars[offset + index] ^ index * decodeKey ^ key);
            index++;
        }
        return new String(chars);
    }

    /**
     * The unchecked cast to T lets a checked throwable be thrown without declaring it. The
     * RuntimeException return type only lets callers write throw sneakyThrow(...).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        throw (T) thrown;
    }

    /**
     * Null-safe relay to the parent fragment: each send method forwards the call when the parent
     * implements ContentSender and does nothing otherwise.
     */
    final class CallbackForwarder
        implements ContentSender
    {

        private ContentSender sender;

        public CallbackForwarder(androidx.fragment.app.Fragment fragmenthost)
        {
            // A null parent also fails instanceof, which leaves sender null.
            if(fragmenthost instanceof ContentSender)
                sender = (ContentSender)fragmenthost;
        }

        @Override
        public final void sendUri(Uri uri)
        {
            if(sender != null)
                sender.sendUri(uri);
        }

        @Override
        public final void sendRecipients(List<String> list)
        {
            if(sender != null)
                sender.sendRecipients(list);
        }

        @Override
        public final void sendText(String s)
        {
            if(sender != null)
                sender.sendText(s);
        }

        @Override
        public final void sendLink(String s)
        {
            if(sender != null)
                sender.sendLink(s);
        }

        @Override
        public final void sendFile(String s)
        {
            if(sender != null)
                sender.sendFile(s);
        }

        @Override
        public final void sendMessage(String s, List<String> list, List<String> list1, byte[] abyte0)
        {
            if(sender != null)
                sender.sendMessage(s, list, list1, abyte0);
        }

        @Override
        public final void sendLocation(double d, double d1, String s, String s1)
        {
            if(sender != null)
                sender.sendLocation(d, d1, s, s1);
        }
    }

}
