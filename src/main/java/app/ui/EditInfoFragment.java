/*
 * Lets the user edit a group chat's name, description and photo, using the account session's chat
 * for the id passed in the arguments. newInstance stores the id, onPostCreate reads it and looks
 * up the chat model, and onCreateView fills the avatar and fields from that model, so onPostCreate
 * must run before the view is built. The next menu item chains a rename task, a description task
 * or both into one progress task. It closes the activity on success, or at once when nothing
 * changed. Photo choices go through a headless picker fragment found by tag, and a picked file
 * arrives in sendFile.
 */
package app.ui;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

public final class EditInfoFragment extends ProgressFragment {
    /**
     * Mixed into every character of decodeString's output, so the argument key and picker tag are
     * built from it at each use.
     */
    private static long decodeKey = 1131543702426201556L;
    private com.rengwuxian.materialedittext.MaterialEditText nameField;
    private EditText descriptionField;
    FileImageView avatarView;
    /**
     * Chat id read in onPostCreate and passed to every session call and avatar load here.
     */
    int profileId;
    /**
     * Chat model fetched once in onPostCreate; its title, about and avatar values seed the views
     * and are compared against edits.
     */
    ChatMenuState profileModel;

    /**
     * The bundle is the only place onPostCreate reads the id from, so the fragment must be created
     * here rather than by the bare constructor.
     */
    public static EditInfoFragment newInstance(int id) {
        Bundle arguments = new Bundle();
        arguments.putInt(decodeString(new char[0]).intern(), id);

        EditInfoFragment fragment = new EditInfoFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    public EditInfoFragment() {
        setErrorCode(R.string.group_title);
        showLoadingState();
        showEmptyState();

        attached = true;
        // Without this the next item from onCreateOptionsMenu would not appear and nothing could
        // be saved.
        setHasOptionsMenu(true);
    }

    @Override
    public void onPostCreate(Bundle state) {
        super.onPostCreate(state);

        // Get and store parameter.
        final Bundle args = getArguments();
        // Uses the same decoded key as newInstance; if the key is absent, Bundle.getInt yields 0.
        profileId = args.getInt(decodeString(new char[0]).intern());

        // Lookup profile model.
        profileModel = getAccountSession()
                .getChat(profileId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_edit_info, container, false);

        rootView.findViewById(R.id.rootContainer)
                .setBackgroundColor(ThemeColors.scaleColor(theme.dividerColor, .9375));
        rootView.findViewById(R.id.topContainer)
                .setBackgroundColor(theme.dividerColor);

        // Setup large avatar.
        avatarView = (FileImageView) rootView.findViewById(R.id.avatar);
        avatarView.setPlaceholder(DisplayMetricsHelper.dpToPx(52.0F), 24.0F);
        avatarView.loadAvatar(profileModel.avatar.getValue(),
                profileModel.title.getValue(),
                profileId);
        avatarView.setOnClickListener(new AvatarClickListener(this));

        // Setup name field.
        nameField = (com.rengwuxian.materialedittext.MaterialEditText) rootView.findViewById(R.id.name);
        nameField.setTextColor(theme.bubbleInset);
        nameField.setBaseColor(theme.highlightColor);
        nameField.setMetHintTextColor(theme.bubbleElevation);
        nameField.setText(profileModel.title.getValue());
        final EditInfoFragment fragment = this;
        nameField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Runs after each edit, replacing the placeholder with initials of the typed text so
            // the fallback avatar follows the name before it is saved; throws if the avatar view
            // has no hierarchy.
            @Override
            public void afterTextChanged(Editable s) {
                // Update fallback initials avatar.
                FileImageView view = fragment.avatarView;
                String text = s.toString();
                int id = fragment.profileId;
                com.facebook.drawee.generic.GenericDraweeHierarchy hierarchy = view.hasHierarchy() ? view.getHierarchy() : null;
                if (hierarchy == null) {
                    throw new NullPointerException();
                }
                hierarchy.setPlaceholderImage(
                        new InitialsDrawable(text, id, view.textSizeDp, view.getContext()));
            }
        });

        // Setup description field.
        descriptionField = (EditText) rootView.findViewById(R.id.description);
        descriptionField.setTextColor(theme.bubbleInset);
        descriptionField.setHintTextColor(theme.bubbleElevation);
        descriptionField.setText(profileModel.about.getValue());

        // Attach the headless photo picker.
        getFragmentManager().beginTransaction()
                .add(new PhotoPickerFragment(), decodeString(new char[0]).intern()).commit();

        // The picker is added each time the view is created, under the same decoded tag that
        // onPhotoOptionSelected looks up.
        return rootView;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // Inflate menu resource.
        inflater.inflate(R.menu.next, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();
        if (id == R.id.next) {
            // Get task for name update.
            AsyncHelper<Object> progressTask = new AsyncHelper<>(null);
            boolean needsUpdate = false;
            if (nameField != null) {
                // A name that is empty after trimming consumes the click without saving or
                // closing.
                final String name = nameField.getText().toString().trim();

                // Check that a name was entered.
                if (name.length() <= 0) return true;

                // Check if name is changing.
                AccountSession session = getAccountSession();
                ChatMenuState profile = session.getChat(profileId);
                // The name is compared with the chat freshly fetched from the session, while the
                // description below is compared with the stored profileModel.
                if (!name.equals(profile.title.getValue())) {
                    Mapper nameUpdateTask = new KeyedResultFunction(this, name);
                    progressTask = new AsyncHelper<>(new TaskContinuation<Object>(progressTask, nameUpdateTask));
                    needsUpdate = true;
                }
            }

            // Get task for description update.
            if (descriptionField != null) {
                String description = descriptionField.getText().toString().trim();
                // Blank text becomes null, so clearing an absent description is no change: with a
                // current value of null, "  " trims to "", becomes null, and no task is added.
                if (description.length() == 0) {
                    description = null;
                }
                String currentDescription = profileModel.about.getValue();

                boolean same = (description == null && currentDescription == null) ||
                        (description != null && currentDescription != null && description.equals(currentDescription));
                if (!same) {
                    Mapper nameUpdateTask = new DescriptionUpdateFunction(this, description);
                    progressTask = new AsyncHelper<>(new TaskContinuation<Object>(progressTask, nameUpdateTask));
                    needsUpdate = true;
                }
            }

            // needsUpdate is set only when a task was chained, so the base-only task never runs on
            // its own.
            if (needsUpdate) {
                showProgressForTask(progressTask, R.string.progress_common)
                        .onSuccess(new SaveSuccessCallback(this))
                        .onError(new SaveErrorCallback(this));
            } else {
                Activity activity = getActivity();
                if (activity != null) {
                    activity.finish();
                }
            }

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Receives the picked file path; the session's group avatar is set to it first, then the view
     * shows the local file.
     */
    @Override
    public void sendFile(String filePath) {
        // Starting send process, pre-emptively update the profile.
        getAccountSession()
                .setGroupAvatar(profileId, filePath);

        // Pre-emptively load.
        avatarView.loadFile(filePath);
    }

    /**
     * Clearing the field references makes onOptionsItemSelected skip them after the view is gone;
     * the avatar's pending request, bound key and image are reset before it is dropped.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        nameField = null;
        descriptionField = null;
        if (avatarView != null) {
            FileImageView view = avatarView;
            if (view.loadingRequest != null) {
                view.loadingRequest.subscribe();
                view.loadingRequest = null;
            }
            view.boundKey = 0L;
            view.setImageURI(Uri.EMPTY);
            avatarView = null;
        }
    }

    /**
     * The remove item is offered only when an avatar is set, so the indices 0, 1 and 2 match the
     * branches of onPhotoOptionSelected.
     */
    void showPhotoOptions() {
        CharSequence[] items;
        // Offer removal only when a photo is set.
        if (profileModel.avatar.getValue() != null) {
            items = new CharSequence[]{getString(R.string.pick_photo_camera),
                    getString(R.string.pick_photo_gallery),
                    getString(R.string.pick_photo_remove)};
        } else {
            items = new CharSequence[]{getString(R.string.pick_photo_camera),
                    getString(R.string.pick_photo_gallery)};
        }
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(getActivity());
        PhotoOptionListener listener = new PhotoOptionListener(this);
        builder.setItems(items, listener);
        builder.show();
    }

    /**
     * Returns the session's rename task for this chat id.
     */
    AsyncHelper createNameUpdateTask(String name) {
        return getAccountSession().renameGroup(profileId, name);
    }

    /**
     * Returns the session's description task for this chat id; the description may be null when it
     * was cleared.
     */
    AsyncHelper createDescriptionUpdateTask(String description) {
        return getAccountSession().describeGroup(profileId, description);
    }

    void finishActivity() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    void showUnableToChangeToast() {
        Toast.makeText(getActivity(), R.string.toast_unable_change, Toast.LENGTH_SHORT).show();
    }

    /**
     * Index 0 opens the camera and 1 the gallery through the picker fragment found by its tag; 2
     * removes the avatar in the session and reloads the view with no source and the saved title.
     */
    void onPhotoOptionSelected(int which) {
        if (which == 0) {
            ((PhotoPickerFragment) getFragmentManager()
                    .findFragmentByTag(decodeString(new char[0]).intern())).openCamera(true);
            return;
        }
        if (which == 1) {
            ((PhotoPickerFragment) getFragmentManager()
                    .findFragmentByTag(decodeString(new char[0]).intern())).openGallery(true);
            return;
        }
        if (which == 2) {
            getAccountSession().removeGroupAvatar(profileId);
            avatarView.loadAvatar(null, profileModel.title.getValue(), profileId);
        }
    }

    /**
     * Gets the session through two reflective calls: a static no-argument call returns an owner
     * object, then a no-argument call on that owner returns the session. Each catch unwraps the
     * cause of a reflection wrapper, so callers see the original exception, rethrown unchecked.
     */
    private static AccountSession getAccountSession() {
        try {
            Object owner;
            try {
                owner = ((Class) ClassResolver.resolve(4, 0, '\u7425')).getMethod("", null).invoke(null, null);
            } catch (Throwable thrown) {
                Throwable cause = thrown.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw thrown;
            }
            try {
                return (AccountSession) ((Class) ClassResolver.resolve(4, 0, '\u7425')).getMethod("", null).invoke(owner, null);
            } catch (Throwable thrown) {
                Throwable cause = thrown.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw thrown;
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * The first four decoded characters act only as a mask: each later character i is XORed with
     * character i % 4 and with (i - 4) * decodeKey cut to a char, so index 5 uses character 1 and
     * one times the key. The result starts at index 4.
     */
    private static String decodeString(char[] arr) {
        char[] decoded = CharArrayDecoder.decode(decodeKey, arr);
        int i = 4;
        while (i < decoded.length) {
            long val1 = decoded[i] ^ decoded[i % 4];
            long val2 = (i - 4) * decodeKey;
            decoded[i] = (char) (int) (val1 ^ val2);
            i++;
        }
        return new String(decoded, 4, decoded.length - 4);
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Erasure makes the cast unchecked, so any Throwable escapes undeclared; the return type
        // lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
