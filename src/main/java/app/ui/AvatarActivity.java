/*
 * Shows a full-screen, zoomable avatar for a person or a group and, when allowed, lets the user
 * replace or remove it. onResume subscribes to the avatar source and, for the user's own avatar or
 * a group, to its upload status. Each change goes to showAvatar, which picks the best cached image
 * and starts a download of the large one. Editing runs as a chain of activity results: a capture
 * or gallery pick, then a square crop into croppedPath, then an upload through the session. Both
 * paths survive recreation through the saved-instance bundle, and onPause drops all observers and
 * any pending download.
 */
package app.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import com.soundcloud.android.crop.Crop;
import com.soundcloud.android.crop.CropImageActivity;
import uk.co.senab.photoview.PhotoView;

import java.io.File;

/**
 * Holds per-screen state only; every session lookup goes through invokeHidden, so each branch
 * fetches the session again instead of keeping a reference.
 */
public class AvatarActivity extends StatusBarActivity {
    /**
     * Request codes passed to startActivityForResult and requestPermissions; onActivityResult and
     * onRequestPermissionsResult dispatch on them, so each must stay distinct. Both capture paths
     * in pickImage report back under REQ_PICK_FROM_GALLERY_44.
     */
    private static final int REQ_PICK_FROM_GALLERY = 1;
    private static final int REQ_PICK_FROM_GALLERY_44 = 2;
    private static final int REQ_CROP = 6709;
    private static final int REQ_PERMISSION_STORAGE_FOR_CAMERA = 3;

    /**
     * Read only by decodeText: charBase plus its first argument gives the first character,
     * dataOffset shifts every table index, and lengthBias is added to the length argument.
     */
    private static int charBase = 510271883;
    private static int dataOffset = 981922936;
    private static int lengthBias = 104;
    private static byte[] encodedData = {};

    /**
     * Package-visible because AvatarLoadCallback writes to avatarView and uploadProgress directly.
     */
    PhotoView avatarView;
    View uploadProgress;
    private TextView noPhotoText;
    /**
     * Collects the observers registered in onResume so that onPause can release them together with
     * unbindAll.
     */
    private final MemberStatusBinder observerRegistry = new MemberStatusBinder();

    /**
     * Pending download of the large image started by showAvatar. It is cancelled and cleared
     * before each new render and in onPause, so at most one is outstanding.
     */
    private CallOperation callOperation;

    private AvatarRequest request;

    /**
     * originalPath is where a camera capture is written. croppedPath is where the cropper writes
     * its square result, and it is the file that gets uploaded once cropping succeeds.
     */
    private String originalPath;
    private String croppedPath;

    /**
     * Packs the group request into a long extra that onCreate reads back with
     * AvatarRequest.fromId. createPersonIntent builds the same key from identical arguments.
     */
    public static Intent createGroupIntent(int groupId, Context context) {
        Intent i = new Intent(context, AvatarActivity.class);
        i.putExtra(decodeText(-510271784, -105, (short) 0, (byte) 0, -981922936).intern(), AvatarRequest.forGroup(groupId).toValue());
        return i;
    }

    public static Intent createPersonIntent(int personId, Context context) {
        Intent i = new Intent(context, AvatarActivity.class);
        i.putExtra(decodeText(-510271784, -105, (short) 0, (byte) 0, -981922936).intern(), AvatarRequest.forPerson(personId).toValue());
        return i;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A missing extra yields 0L, which is still passed to fromId. The request's type and id
        // drive every later branch.
        request = AvatarRequest.fromId(getIntent().getLongExtra(decodeText(getApplicationInfo().targetSdkVersion - 510271809, -105, (short) 0, (byte) 0,
                getResources().getString(2131755847).substring(5, 6).length() - 981922937).intern(), 0L));

        getSupportActionBar().setDisplayUseLogoEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowCustomEnabled(false);

        // The bundle is only present after recreation, for example when the process was killed
        // while the camera or cropper was in front. Restoring both paths lets onActivityResult
        // continue the chain.
        if(savedInstanceState != null) {
            originalPath = savedInstanceState.getString(decodeText(getResources().getString(2131755781).substring(0, 1).codePointAt(0) - 510271814, -105, (short) 0, (byte) 0,
                    getApplicationInfo().targetSdkVersion - 981922952).intern(), null);
            croppedPath = savedInstanceState.getString(decodeText(getPackageName().length() - 510271803, -105, (short) 0, (byte) 0,
                    getApplicationInfo().targetSdkVersion - 981922940).intern(), null);
        }

        // Type 1 gets a personal title, and the signed-in user's own avatar is told apart by
        // comparing the request id with the session user id. Any other type is titled as a group.
        if(request.type == 1) {
            int userId = request.id;
            Object owner = invokeHidden(null);
            invokeHidden(owner);
            Object holder = invokeHidden(null);
            AccountSession session = (AccountSession) invokeHidden(holder);
            if (userId == session.getUserId()) {
                getSupportActionBar().setTitle(R.string.avatar_title_your);
            } else {
                getSupportActionBar().setTitle(R.string.avatar_title_person);
            }
        } else {
            getSupportActionBar().setTitle(R.string.avatar_title_group);
        }

        setContentView(R.layout.activity_avatar);

        avatarView = (PhotoView) findViewById(R.id.avatar);
        uploadProgress = findViewById(R.id.uploadProgress);

        noPhotoText = (TextView) findViewById(R.id.noPhoto);
        Object themeHolder = invokeHidden(null);
        ThemeColors colors;
        try {
            // The text colour comes from a theme object read by reflection. Any failure is
            // rethrown unchecked through sneakyThrow, so it aborts onCreate.
            colors = (ThemeColors) ((Class<?>) ClassResolver.resolve(4, 0, '\u7425')).getField("").get(themeHolder);
        } catch (Exception e) {
            throw sneakyThrow(e);
        }
        noPhotoText.setTextColor(colors.secondaryTextColor);
    }

    @Override
    public void onResume() {
        super.onResume();

        // For the user's own avatar, the avatar source is paired with the profile's upload status,
        // so a pending upload and its local file are shown instead of the server copy.
        if(request.type == 1) {
            int userId = request.id;
            Object owner = invokeHidden(null);
            invokeHidden(owner);
            Object holder = invokeHidden(null);
            AccountSession session = (AccountSession) invokeHidden(holder);
            if (userId == session.getUserId()) {
                MediaTask<ChatUser> source = getAvatarSource();
                Object currentHolder = invokeHidden(null);
                AccountSession current = (AccountSession) invokeHidden(currentHolder);
                MediaTask<UploadStatus> link = current.getProfile().avatarStatus;
                final AvatarActivity that = this;
                observerRegistry.bindPair(source, link, new PairCallback() {
                    @Override
                    public final void accept(Object value, Object state) {
                        showAvatar(that, (ChatUser) value, (UploadStatus) state);
                    }
                });
                return;
            }
        }

        // Groups are paired with the group state's upload status in the same way.
        if (request.type == 2) {
            MediaTask<ChatUser> source = getAvatarSource();
            Object holder = invokeHidden(null);
            AccountSession session = (AccountSession) invokeHidden(holder);
            MediaTask<UploadStatus> link = session.findState(request.id).avatarStatus;
            final AvatarActivity that = this;
            observerRegistry.bindPair(source, link, new PairCallback() {
                @Override
                public final void accept(Object value, Object state) {
                    showAvatar(that, (ChatUser) value, (UploadStatus) state);
                }
            });
            return;
        }

        // Any type other than 1 and 2 is rejected here, with the type appended to the message.
        // Type 1 for another person falls through to a source-only observer.
        if (request.type != 1) {
            throw new RuntimeException(decodeText(getResources().getString(2131755782).substring(0, 1).codePointAt(0) - 510271830,
                    -105, (short) 0, (byte) 0,
                    getResources().getString(2131755804).substring(0, 2).codePointAt(1) - 981923005).intern() + request.type);
        }

        MediaTask<ChatUser> source = getAvatarSource();
        final AvatarActivity that = this;
        // With no upload status to pair with, showAvatar gets null and skips its uploading branch.
        ResultCallback observer = new ResultCallback() {
            @Override
            public final void accept(Object value) {
                showAvatar(that, (ChatUser) value, null);
            }
        };
        MemberStatusBinder registry = observerRegistry;
        // The observer is attached first and then recorded as a Binding in the registry's list, so
        // it is tracked alongside the bindPair entries that onPause releases with unbindAll.
        source.addObserver(observer);
        MemberStatusBinder.Binding entry = registry.new Binding(source, observer);
        registry.bindings.add(entry);
    }

    /**
     * Type 2 reads the group state's avatar; every other type is looked up in the member
     * repository by the request id.
     */
    private MediaTask<ChatUser> getAvatarSource() {
        if(request.type == 2) {
            Object holder = invokeHidden(null);
            AccountSession session = (AccountSession) invokeHidden(holder);
            return session.findState(request.id).avatar;
        }

        Object owner = invokeHidden(null);
        invokeHidden(owner);
        Object holder = invokeHidden(null);
        AccountSession session = (AccountSession) invokeHidden(holder);
        return ((BlockedUser) session.getMemberRepository().get(request.id)).avatar;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.avatar, menu);

        // The edit item is shown only for type 1 requests whose id matches the signed-in user;
        // every other request gets a read-only screen.
        if(request.type != 1) {
            menu.findItem(R.id.editAvatar).setVisible(false);
        } else {
            int userId = request.id;

            Object owner = invokeHidden(null);
            invokeHidden(owner);
            Object holder = invokeHidden(null);
            AccountSession session = (AccountSession) invokeHidden(holder);
            int self = session.getUserId();
            if(userId == self) {
                menu.findItem(R.id.editAvatar).setVisible(true);
            } else {
                menu.findItem(R.id.editAvatar).setVisible(false);
            }
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == R.id.editAvatar) {
            CharSequence[] items;
            // The remove option is offered only when an avatar is currently set, so index 2 can
            // only be clicked in that case.
            if(getAvatarSource().getValue() != null) {
                items = new CharSequence[] {
                        getString(R.string.pick_photo_camera),
                        getString(R.string.pick_photo_gallery),
                        getString(R.string.pick_photo_remove),
                };
            } else {
                items = new CharSequence[] {
                        getString(R.string.pick_photo_camera),
                        getString(R.string.pick_photo_gallery),
                };
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                private char[] encodedChars = {};

                @Override
                public final void onClick(DialogInterface dialog, int which) {
                    // Indices follow the items array: 0 captures to a new external file, 1 picks
                    // from the gallery, 2 removes.
                    if(which == 0) {
                        originalPath = FileStorage.externalFilePath(decodeChars(false, new int[]{}, new byte[]{}).intern(),
                                decodeChars(true, new int[]{}, new byte[]{}).intern());
                        // A null path means no external file could be allocated, so the flow stops
                        // with a toast before any permission check or intent.
                        if(originalPath == null) {
                            Toast.makeText(AvatarActivity.this, R.string.toast_no_sdcard, Toast.LENGTH_LONG).show();

                            return;
                        }

                        // Without the permission, the permission is requested and the flow stops
                        // here. onRequestPermissionsResult calls pickImage once it is granted,
                        // reusing the originalPath set just above.
                        if(ContextCompat.checkSelfPermission(AvatarActivity.this, decodeChars(false, new int[]{}, new byte[]{}).intern()) != PackageManager.PERMISSION_GRANTED) {
                            Logger.log(decodeChars(false, new int[]{}, new byte[]{}).intern(),
                                    decodeChars(true, new int[]{}, null).intern());
                            ActivityCompat.requestPermissions(AvatarActivity.this,
                                    new String[] {decodeChars(false, new int[]{}, new byte[]{}).intern()}, REQ_PERMISSION_STORAGE_FOR_CAMERA);
                            return;
                        }

                        pickImage();
                    } else if(which == 1) {
                        // The gallery result arrives as REQ_PICK_FROM_GALLERY, with the chosen
                        // image in the result data.
                        Intent i = new Intent(decodeChars(false, new int[]{}, new byte[]{}).intern(), MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        i.setType(decodeChars(true, new int[]{}, new byte[]{}).intern());
                        startActivityForResult(i, REQ_PICK_FROM_GALLERY);
                    } else if(which == 2) {
                        // Removal repeats the ownership check for type 1, so it does nothing for
                        // another person's avatar.
                        if(request.type == 1) {
                            int userId = request.id;
                            Object owner = invokeHidden(null);
                            invokeHidden(owner);
                            Object holder = invokeHidden(null);
                            AccountSession session = (AccountSession) invokeHidden(holder);
                            if (userId == session.getUserId()) {
                                Object currentHolder = invokeHidden(null);
                                AccountSession current = (AccountSession) invokeHidden(currentHolder);
                                current.removeOwnAvatar();
                            }
                        } else if(request.type == 2) {
                            Object holder = invokeHidden(null);
                            AccountSession session = (AccountSession) invokeHidden(holder);
                            session.removeGroupAvatar(request.id);
                        }
                    }
                }

                // Rebuilds an obfuscated string constant from the packed character table.
                private String decodeChars(boolean reverse, int[] layout, byte[] lowBits) {
                    // layout holds four values in order: a start index into encodedChars, a
                    // length, a shift subtracted from each char, and a left rotation. The steps
                    // run in a fixed order (unpack, rotate, reverse, unshift), and changing that
                    // order changes the output.
                    int start = layout[0];
                    int length = layout[1];
                    int shift = layout[2];
                    int rotation = layout[3];
                    char[] chars = new char[length];
                    System.arraycopy(encodedChars, start, chars, 0, length);

                    if (lowBits != null) {
                        char[] unpacked = new char[length];
                        char previous = '\0';
                        for (int n = 0; n < length; n++) {
                            // Unpacking doubles each stored char, adds the bit from lowBits, and
                            // subtracts the previously unpacked char. For example, stored 0x30
                            // with bit 1 after 0x10 gives 0x60 + 1 - 0x10 = 0x51.
                            if (lowBits[n] != 1) {
                                unpacked[n] = (char) ((chars[n] << 1) - previous);
                            } else {
                                unpacked[n] = (char) ((chars[n] << 1) + 1 - previous);
                            }
                            previous = unpacked[n];
                        }
                        chars = unpacked;
                    }

                    // Rotates left by rotation places: with length 5 and rotation 2, abcde becomes
                    // cdeab, so the first two chars move to the end.
                    if (rotation > 0) {
                        char[] copy = new char[length];
                        System.arraycopy(chars, 0, copy, 0, length);
                        System.arraycopy(copy, 0, chars, length - rotation, rotation);
                        System.arraycopy(copy, rotation, chars, 0, length - rotation);
                    }

                    if (reverse) {
                        char[] reversed = new char[length];
                        for (int n = 0; n < length; n++) {
                            reversed[n] = chars[length - n - 1];
                        }
                        chars = reversed;
                    }

                    // Subtracts layout[2] from every char; a zero or negative shift leaves the
                    // chars untouched.
                    if (shift > 0) {
                        for (int n = 0; n < length; n++) {
                            chars[n] -= layout[2];
                        }
                    }

                    return new String(chars);
                }
            };
            builder.setItems(items, listener);
            builder.show();

            return true;
        } else if(item.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    private void pickImage() {
        // API 23 and above gets a URI for originalPath built by FileStorage.getFileUri, while
        // older releases get a plain file URI. Both report back under REQ_PICK_FROM_GALLERY_44, so
        // onActivityResult crops from originalPath.
        if(Build.VERSION.SDK_INT >= 23) {
            startActivityForResult(new Intent(decodeText("Parent Group...".substring(0, 15).length() - 510271801, -105,
                    (short) 0, (byte) 0,
                    getResources().getString(2131755847).substring(5, 6).codePointAt(0) - 981922988).intern())
                    .putExtra(decodeText(getPackageName().length() - 510271789, -105, (short) 0, (byte) 0,
                    getApplicationInfo().targetSdkVersion - 981922878).intern(), FileStorage.getFileUri(this, originalPath)), REQ_PICK_FROM_GALLERY_44);
            return;
        }

        startActivityForResult(new Intent(decodeText("Parent Group...".substring(0, 15).codePointAt(2) - 510271900, -105,
                (short) 0, (byte) 0, getResources().getString(2131755847).substring(5, 6).length() - 981922888).intern())
                .putExtra(decodeText(getResources().getString(2131755804).substring(0, 2).codePointAt(1) - 510271872, -105,
                (short) 0, (byte) 0, getApplicationInfo().targetSdkVersion - 981922878).intern(),
                Uri.fromFile(new File(originalPath))), REQ_PICK_FROM_GALLERY_44);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than OK in these branches is ignored, and the current avatar stays as
        // it is.
        if(requestCode == REQ_PICK_FROM_GALLERY) {
            if (resultCode == RESULT_OK) {
                // The crop target is an internal file, kept apart from the capture file in
                // originalPath.
                croppedPath = FileStorage.internalFilePath(decodeText(getPackageName().length() - 510271803, -105, (short) 0, (byte) 0,
                        getResources().getString(2131755739).substring(0, 9).length() - 981922856).intern(),
                        decodeText(getResources().getString(2131755641).substring(0, 8).codePointAt(5) - 510271857,
                        -105, (short) 0, (byte) 0,
                        getResources().getString(2131755641).substring(0, 8).length() - 981922849).intern());

                Uri inputUri = data.getData();
                Uri outputUri = Uri.fromFile(new File(croppedPath));

                // Requests a 1:1 crop and pins the intent to CropImageActivity explicitly; the
                // result comes back as REQ_CROP.
                Intent crop = Crop.of(inputUri, outputUri).getIntent(this);
                crop.putExtra("aspect_x", 1);
                crop.putExtra("aspect_y", 1);
                crop.setClass(this, CropImageActivity.class);
                startActivityForResult(crop, REQ_CROP);
            }
        } else if (requestCode == REQ_PICK_FROM_GALLERY_44) {
            if (resultCode == RESULT_OK) {
                croppedPath = FileStorage.internalFilePath(decodeText("Selecionar Grupo Pai".substring(0, 20).codePointAt(16) - 510271818, -105,
                        (short) 0, (byte) 0, getPackageName().length() - 981922864).intern(),
                        decodeText(getResources().getString(2131755841).substring(0, 5).length() - 510271782, -105,
                        (short) 0, (byte) 0,
                        getResources().getString(2131755841).substring(0, 5).length() - 981922846).intern());

                // Here the source is the capture file in originalPath, so that field must have
                // survived any recreation through the saved bundle.
                Uri inputUri = Uri.fromFile(new File(originalPath));
                Uri outputUri = Uri.fromFile(new File(croppedPath));

                Intent crop = Crop.of(inputUri, outputUri).getIntent(this);
                crop.putExtra("aspect_x", 1);
                crop.putExtra("aspect_y", 1);
                crop.setClass(this, CropImageActivity.class);
                startActivityForResult(crop, REQ_CROP);
            }
        } else if(requestCode == REQ_CROP) {
            if (resultCode == RESULT_OK) {
                // croppedPath can be null if the activity was recreated without it being saved,
                // and without a file there is nothing to upload.
                if(croppedPath == null)
                    return;

                // Uploads follow the same rules as removal: only the signed-in user's own avatar
                // or a group avatar is set. Type 1 for another id does nothing.
                if(request.type == 1) {
                    int userId = request.id;
                    Object owner = invokeHidden(null);
                    invokeHidden(owner);
                    Object holder = invokeHidden(null);
                    AccountSession session = (AccountSession) invokeHidden(holder);
                    if (userId == session.getUserId()) {
                        Object currentHolder = invokeHidden(null);
                        AccountSession current = (AccountSession) invokeHidden(currentHolder);
                        current.setOwnAvatar(croppedPath);
                    }
                } else if(request.type == 2) {
                    Object holder = invokeHidden(null);
                    AccountSession session = (AccountSession) invokeHidden(holder);
                    session.setGroupAvatar(request.id, croppedPath);
                }
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Each path is saved only when it is set; onCreate reads the values back with a null
        // default.
        if(croppedPath != null)
            outState.putString(decodeText(getResources().getString(2131755903).substring(0, 1).length() - 510271787, -105,
                    (short) 0, (byte) 0, getPackageName().codePointAt(7) - 981923023).intern(), croppedPath);
        if(originalPath != null)
            outState.putString(decodeText(getApplicationInfo().targetSdkVersion - 510271807, -105, (short) 0, (byte) 0,
                    getResources().getString(2131755337).substring(0, 3).length() - 981922930).intern(), originalPath);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releases the observers bound in onResume, so the next onResume binds fresh ones without
        // duplicates.
        observerRegistry.unbindAll();

        // Cancels any large-image download that showAvatar started and clears the reference.
        if(callOperation != null) {
            callOperation.cancel();
            callOperation = null;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the storage request made for the camera resumes work here. A denial or an empty
        // result, as when the request is interrupted, does nothing.
        if(requestCode == REQ_PERMISSION_STORAGE_FOR_CAMERA) {
            if (grantResults.length > 0) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    pickImage();
                }
            }
        }
    }

    /**
     * Renders one state change in priority order: an upload in progress, then no avatar, then the
     * cached large image, then a cached preview or thumbnail while the large one downloads. It is
     * static and takes the activity explicitly, which the anonymous callbacks pass in.
     */
    private static void showAvatar(AvatarActivity activity, ChatUser cu, UploadStatus status) {
        // Cancelling first means that only the download started at the end of this call stays
        // pending.
        if(activity.callOperation != null) {
            activity.callOperation.cancel();
            activity.callOperation = null;
        }

        // While an upload is in progress, the local file is shown if one is known, and the large
        // image is neither loaded nor downloaded.
        if(status != null && status.uploading) {
            if (status.localPath != null) {
                activity.avatarView.setImageURI(Uri.fromFile(new File(status.localPath)));
            } else {
                activity.avatarView.setImageURI(null);
            }
            ViewUtils.show(activity.uploadProgress, true);
            ViewUtils.hide(activity.noPhotoText, true);
            return;
        }

        // No user or no large image means there is no avatar: the view is cleared and the no-photo
        // text is shown.
        if(cu == null || cu.large == null) {
            activity.avatarView.setImageBitmap(null);
            ViewUtils.show(activity.noPhotoText, true);
            ViewUtils.hide(activity.uploadProgress, true);
            return;
        }

        ViewUtils.hide(activity.noPhotoText, true);

        Object holder = invokeHidden(null);
        AccountSession session = (AccountSession) invokeHidden(holder);
        String path = session.getCachedFilePath(((MessageSource2) cu.large.ref.source).id);
        // A cached large image ends the render: it is shown zoomable and no download starts. A
        // decode failure is logged and falls through to the download path.
        if(path != null) {
            try {
                Bitmap avatar = BitmapRequest.loadBitmap(new FileBitmapLoader(path));

                activity.avatarView.setImageBitmap(avatar);
                activity.avatarView.setZoomable(true);

                ViewUtils.hide(activity.uploadProgress, true);

                return;
            } catch (BitmapDecodeException e) {
                e.printStackTrace();
            }
        }

        // From here on the large image is not available yet, so progress stays visible until
        // AvatarLoadCallback replaces it.
        ViewUtils.show(activity.uploadProgress, true);

        boolean previewShown = false;
        Object previewHolder = invokeHidden(null);
        AccountSession previewSession = (AccountSession) invokeHidden(previewHolder);
        // Preview and thumbnail are placeholders only, so zoom is disabled for them. The thumbnail
        // is tried only if the preview could not be shown.
        String previewPath = previewSession.getCachedFilePath(((MessageSource2) cu.preview.ref.source).id);
        if(previewPath != null) {
            try {
                Bitmap preview = BitmapRequest.loadBitmap(new FileBitmapLoader(previewPath));
                activity.avatarView.setImageBitmap(preview);
                activity.avatarView.setZoomable(false);
                previewShown = true;
            } catch (BitmapDecodeException e) {
                e.printStackTrace();
            }
        }

        if(!previewShown) {
            Object thumbnailHolder = invokeHidden(null);
            AccountSession thumbnailSession = (AccountSession) invokeHidden(thumbnailHolder);
            String thumbnailPath = thumbnailSession.getCachedFilePath(((MessageSource2) cu.small.ref.source).id);
            if(thumbnailPath != null) {
                try {
                    Bitmap thumbnail = BitmapRequest.loadBitmap(new FileBitmapLoader(thumbnailPath));
                    activity.avatarView.setImageBitmap(thumbnail);
                    activity.avatarView.setZoomable(false);
                } catch (BitmapDecodeException e) {
                    e.printStackTrace();
                }
            }
        }

        Object downloadHolder = invokeHidden(null);
        AccountSession downloadSession = (AccountSession) invokeHidden(downloadHolder);
        // The operation is kept so that the next render or onPause can cancel it. True is passed
        // as the second argument.
        activity.callOperation = downloadSession.requestAvatar(cu.large.ref, true, new AvatarLoadCallback(activity));
    }

    // Calls a method that is resolved at runtime through reflection; the cause of a failed call is rethrown.
    private static Object invokeHidden(Object receiver) {
        try {
            // Each call resolves the same class and the same public no-argument method by
            // reflection and invokes it on receiver; a null receiver makes it a static call.
            return ((Class<?>) ClassResolver.resolve(4, 0, '\u7425')).getMethod("", (Class<?>[]) null).invoke(receiver, (Object[]) null);
        } catch (Throwable e) {
            // An exception thrown by the invoked method arrives wrapped, so its cause is rethrown
            // unchecked. Any other reflection failure is rethrown as it is.
            Throwable cause = e.getCause();
            if (cause != null) {
                throw sneakyThrow(cause);
            }
            throw sneakyThrow(e);
        }
    }

    // Decodes an obfuscated string constant from the encoded data table.
    private static String decodeText(int charOffset, int lengthOffset, short addend, byte xorKey, int dataIndex) {
        StringBuilder sb = new StringBuilder();
        // Every call here passes -105, so 104 + -105 = -1 and the length is read from the table
        // entry at dataOffset + dataIndex.
        int length = lengthBias + lengthOffset;
        boolean lengthFromData = length == -1;
        if (lengthFromData) {
            if (encodedData != null) {
                length = (byte) (encodedData[dataOffset + dataIndex] + lengthBias);
            } else {
                length = (short) (((short[]) null)[dataOffset + dataIndex] + lengthBias);
            }
        }

        if (length > 0) {
            // Characters after the first are read backwards, starting at the last entry of the
            // run. When the length came from the table, the run starts one entry later, past the
            // length entry.
            int index = dataIndex + length - 2 + dataOffset + (lengthFromData ? 1 : 0);
            // The first character comes straight from charBase + charOffset. Each later one adds
            // (entry + addend) XOR xorKey to the previous character, so every character depends on
            // all the characters before it.
            char c = (char) (charBase + charOffset);
            sb.append(c);
            for (int n = 1; n < length; n++) {
                if (encodedData != null) {
                    c = (char) (((byte) (encodedData[index--] + addend) ^ xorKey) + c);
                } else {
                    c = (char) (((short) (((short[]) null)[index--] + addend) ^ xorKey) + c);
                }
                sb.append(c);
            }
        }

        return sb.toString();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
