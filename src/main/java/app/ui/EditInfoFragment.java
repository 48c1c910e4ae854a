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
    private static long decodeKey = 1131543702426201556L;
    private MaterialTextField nameField;
    private EditText descriptionField;
    FileImageView avatarView;
    int profileId;
    ItemEntry profileModel;

    public static EditInfoFragment newInstance(int id) {
        Bundle arguments = new Bundle();
        arguments.putInt(decodeString(new char[0]).intern(), id);

        EditInfoFragment fragment = new EditInfoFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    public EditInfoFragment() {
        setErrorCode(AppResources2.Strings.group_title);
        showLoadingState();
        showEmptyState();

        attached = true;
        setHasOptionsMenu(true);
    }

    @Override
    public void onPostCreate(Bundle state) {
        super.onPostCreate(state);

        // Get and store parameter.
        final Bundle args = getArguments();
        profileId = args.getInt(decodeString(new char[0]).intern());

        // Lookup profile model.
        profileModel = getAccountSession()
                .getProfile(profileId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(AppResources2.Layouts.fragment_edit_info, container, false);

        rootView.findViewById(AppResources2.ViewIds.rootContainer)
                .setBackgroundColor(ThemeColors.scaleColor(theme.dividerColor, .9375));
        rootView.findViewById(AppResources2.ViewIds.topContainer)
                .setBackgroundColor(theme.dividerColor);

        // Setup large avatar.
        avatarView = (FileImageView) rootView.findViewById(AppResources2.ViewIds.avatar);
        avatarView.setPlaceholder(DisplayMetricsHelper.dpToPx(52.0F), 24.0F);
        avatarView.loadAvatar(profileModel.user.getChatUser(),
                profileModel.details.getName(),
                profileId);
        avatarView.setOnClickListener(new AvatarClickListener(this));

        // Setup name field.
        nameField = (MaterialTextField) rootView.findViewById(AppResources2.ViewIds.name);
        nameField.setTextColor(theme.bubbleInset);
        nameField.setBaseColor(theme.highlightColor);
        nameField.setMetHintTextColor(theme.bubbleElevation);
        nameField.setText(profileModel.details.getName());
        final EditInfoFragment fragment = this;
        nameField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Update fallback initials avatar.
                FileImageView view = fragment.avatarView;
                String text = s.toString();
                int id = fragment.profileId;
                ImageHierarchy hierarchy = view.imageHolder.hierarchy;
                if (hierarchy == null) {
                    throw new NullPointerException();
                }
                ((LayeredImageHierarchy) hierarchy).setPlaceholderImage(
                        new InitialsDrawable(text, id, view.textSize, view.getContext()));
            }
        });

        // Setup description field.
        descriptionField = (EditText) rootView.findViewById(AppResources2.ViewIds.description);
        descriptionField.setTextColor(theme.bubbleInset);
        descriptionField.setHintTextColor(theme.bubbleElevation);
        descriptionField.setText(profileModel.bio.getDescription());

        // Attach the headless photo picker.
        getFragmentManager().beginTransaction()
                .add(new PhotoPickerFragment(), decodeString(new char[0]).intern()).commit();

        return rootView;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // Inflate menu resource.
        inflater.inflate(AppResources2.MenuRes.next, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();
        if (id == AppResources2.ViewIds.next) {
            // Get task for name update.
            AsyncHelper<Object> progressTask = new AsyncHelper<>(null);
            boolean needsUpdate = false;
            if (nameField != null) {
                final String name = nameField.getText().toString().trim();

                // Check that a name was entered.
                if (name.length() <= 0) return true;

                // Check if name is changing.
                AccountSession session = getAccountSession();
                ItemEntry profile = session.getProfile(profileId);
                if (!name.equals(profile.details.getName())) {
                    AsyncState<Object, ChatMessenger> nameUpdateTask = new NameUpdateFunction(this, name);
                    progressTask = new AsyncHelper<>(new ChainedAsync<Object, ChatMessenger, Object, ChatMessenger>(progressTask, nameUpdateTask));
                    needsUpdate = true;
                }
            }

            // Get task for description update.
            if (descriptionField != null) {
                String description = descriptionField.getText().toString().trim();
                if (description.length() == 0) {
                    description = null;
                }
                String currentDescription = profileModel.bio.getDescription();

                boolean same = (description == null && currentDescription == null) ||
                        (description != null && currentDescription != null && description.equals(currentDescription));
                if (!same) {
                    AsyncState<Object, ChatMessenger> nameUpdateTask = new DescriptionUpdateFunction(this, description);
                    progressTask = new AsyncHelper<>(new ChainedAsync<Object, ChatMessenger, Object, ChatMessenger>(progressTask, nameUpdateTask));
                    needsUpdate = true;
                }
            }

            if (needsUpdate) {
                showProgressForTask(progressTask, AppResources2.Strings.progress_common)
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

    @Override
    public void sendFile(String filePath) {
        // Starting send process, pre-emptively update the profile.
        getAccountSession()
                .updateProfileName(profileId, filePath);

        // Pre-emptively load.
        avatarView.loadFile(filePath);
    }

    @Override
    public void onStart() {
        super.onStart();
        nameField = null;
        descriptionField = null;
        if (avatarView != null) {
            FileImageView view = avatarView;
            if (view.pendingLoad != null) {
                view.pendingLoad.cancel();
                view.pendingLoad = null;
            }
            view.loadedFileId = 0L;
            view.setImageURI(Uri.EMPTY);
            avatarView = null;
        }
    }

    void showPhotoOptions() {
        CharSequence[] items;
        // Offer removal only when a photo is set.
        if (profileModel.user.getChatUser() != null) {
            items = new CharSequence[]{getString(AppResources2.Strings.pick_photo_camera),
                    getString(AppResources2.Strings.pick_photo_gallery),
                    getString(AppResources2.Strings.pick_photo_remove)};
        } else {
            items = new CharSequence[]{getString(AppResources2.Strings.pick_photo_camera),
                    getString(AppResources2.Strings.pick_photo_gallery)};
        }
        ListDialog.Builder builder = new ListDialog.Builder(getActivity());
        PhotoOptionListener listener = new PhotoOptionListener(this);
        builder.params.items = items;
        builder.params.itemClickListener = listener;
        builder.show();
    }

    AsyncHelper createNameUpdateTask(String name) {
        return getAccountSession().requestNameChange(profileId, name);
    }

    AsyncHelper createDescriptionUpdateTask(String description) {
        return getAccountSession().requestDescriptionChange(profileId, description);
    }

    void finishActivity() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    void showUnableToChangeToast() {
        Toast.makeText(getActivity(), AppResources2.Strings.toast_unable_change, Toast.LENGTH_SHORT).show();
    }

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
            getAccountSession().removeProfilePhoto(profileId);
            avatarView.loadAvatar(null, profileModel.details.getName(), profileId);
        }
    }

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
        throw (T) thrown;
    }
}
