/*
 * A profile screen that looks up a MemberState in a registry by the id stored in its arguments,
 * then builds, themes and wires every row of the layout in onCreateView. Listeners created there
 * forward taps, long presses, switch changes and dialog choices to the static handlers, which take
 * the fragment as their first argument. The handlers start chat, call, media, sharing and settings
 * activities, or run registry tasks behind a progress indicator. Scrolling fades the toolbar
 * background in, and onResume and onStop mark and clear the profile as the last operation.
 * onDestroyView releases the avatar's pending load, and newInstance must be used so the id
 * argument exists before onCreateView reads it.
 */
package app.ui;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import android.util.StateSet;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.List;

/**
 * theme, bindText, bindValue, bindRecord, bindRange and showProgressForTask are used without
 * qualification and are not declared here, so they come from ProgressFragment or its ancestors.
 */
public final class ProfileFragment extends ProgressFragment{
    /**
     * Source table for decode. The argument key, preference key prefix, intent actions, extra
     * names and replacement tokens used below are all produced from it by offset and length.
     */
    private static char[] encodedChars = new char[]{};
    /**
     * Mixed into each decoded character as i * decodeKey, so the same table character decodes
     * differently at different positions.
     */
    private static long decodeKey = -1068175712039011626L;
    /**
     * Request code for the picker launched in handleSettingClick; onActivityResult acts only on
     * results that carry it.
     */
    static int CROP_AVATAR_COMPLETE = 122;

    /**
     * Read from the arguments in onCreateView. It is the registry lookup key, the last-operation
     * marker, the preference key suffix and the edit-profile target.
     */
    int profileId;

    /**
     * Assigned in onCreateView. Every static handler dereferences it, so they may only run after
     * the view has been created.
     */
    MemberState profileState;

    /**
     * Bound in onResume and released and nulled in onDestroyView, which uses null to mean there is
     * nothing to release.
     */
    private FileImageView avatarView;

    /**
     * The first record row added while no email row existed. The email listener hides its record
     * icon once an email row is present.
     */
    View firstContactView;

    /**
     * Stores the id under the same decoded key that onCreateView reads back.
     */
    public static ProfileFragment newInstance(int profileId){
        Bundle parameters = new Bundle();
        parameters.putInt(decode(0, 3, '\0').intern(), profileId);

        ProfileFragment result = new ProfileFragment();
        result.setArguments(parameters);

        return result;
    }

    {
        // An instance initializer runs for every instance, including ones the system recreates
        // without newInstance, so menu and home-as-up setup always happen.
        setHasOptionsMenu(true);
        setRetainInstance(true);
        enableHomeAsUp();
        // The cast selects the String overload for the null argument.
        setMessage((String) null);
    }

    @Override
    public final void onConfigure(ActionBarHelper helper) {
        super.onConfigure(helper);
        // The toolbar starts fully transparent; updateToolbarColor replaces this drawable as soon
        // as the view is built.
        ColorDrawable colorDrawable = new ColorDrawable(Color.TRANSPARENT);
        helper.setBackgroundDrawable(colorDrawable);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            // getArguments is null when the fragment was not made by newInstance, and the
            // resulting exception passes through the catch at the end unchanged.
            profileId = getArguments().getInt(decode(0, 3, '\0').intern());
            invokeReflective(invokeReflective(null));
            MemberRegistry memberRegistry = registry();
            profileState = (MemberState) memberRegistry.getProfiles().get(profileId);

            // Phones and emails are read once here. No listener is bound to them, so rows built
            // from these lists are not added or removed later.
            List<ContactData.Phone> numbers = profileState.phones.getValue();
            List<ContactModel.ContactEntry> emails = profileState.emails.getValue();

            View layout = inflater.inflate(R.layout.fragment_profile, container, false);
            layout.findViewById(R.id.container).setBackgroundColor(theme.dividerColor);

            View avatarContainer = layout.findViewById(R.id.avatarContainer);
            // Header color falls back to textColor when shadowColor is 0. updateToolbarColor uses
            // the same rule, so a fully opaque toolbar matches the header.
            avatarContainer.setBackgroundColor(theme.shadowColor != 0 ? theme.shadowColor : theme.textColor);


            avatarView = (FileImageView) layout.findViewById(R.id.avatar);
            // The placeholder size is 48dp converted to pixels for the current display.
            avatarView.setPlaceholder(DisplayMetricsHelper.dpToPx(48.0F), 22.0F);
            avatarView.setOnClickListener(new EditClickListener(this));
            TextView nameView = (TextView) layout.findViewById(R.id.name);
            nameView.setTextColor(theme.bubbleRadius);
            bindText(nameView, profileState.name);

            TextView timeView = (TextView) layout.findViewById(R.id.lastSeen);
            timeView.setTextColor(theme.statusColor);
            // Fills the last-seen text from the whole member state rather than from one value.
            bindRecord(timeView, profileState);

            FloatingActionButton fab = (FloatingActionButton) layout.findViewById(R.id.fab);
            // ColorStateList picks the first entry whose states match. The pressed entry must come
            // before WILD_CARD, which matches everything and would otherwise hide it.
            int[][] states = new int[][] {
                    new int[] { android.R.attr.state_pressed}, // pressed
                    StateSet.WILD_CARD // default
            };

            // The button colors come from the application-wide theme, not the fragment's one
            int[] colors = new int[2];
            // Each color reads the theme object again through the same reflective chain. Both
            // strokeColor lookups fall back to textColor when it is 0.
            ThemeColors appTheme = (ThemeColors) readReflectiveField(invokeReflective(null));
            // The pressed color and the ripple use the same 0.95 scaling of the base color; the
            // default state uses the base color unscaled.
            colors[0] = ThemeColors.scaleColor(appTheme.strokeColor != 0 ? appTheme.strokeColor : appTheme.textColor, 0.95);
            appTheme = (ThemeColors) readReflectiveField(invokeReflective(null));
            colors[1] = appTheme.strokeColor != 0 ? appTheme.strokeColor : appTheme.textColor;
            fab.setBackgroundTintList(new ColorStateList(states, colors));
            appTheme = (ThemeColors) readReflectiveField(invokeReflective(null));
            fab.setRippleColor(ThemeColors.scaleColor(appTheme.strokeColor != 0 ? appTheme.strokeColor : appTheme.textColor, 0.95));


            // This listener is only the initial one. setFabVisible swaps both the icon and the
            // listener when the status value arrives.
            fab.setOnClickListener(new ActionClickListener2(this));

            View addContact = layout.findViewById(R.id.addContact);

            TextView titleView = (TextView) addContact.findViewById(R.id.addContactTitle);
            titleView.setText(getString(R.string.profile_contacts_added));
            titleView.setTextColor(theme.bubbleInset);

            addContact.setOnClickListener(new DeleteClickListener(this));

            // The status value decides, through setFabVisible, whether the add-contact row shows
            // and which action the button takes.
            bindValue(profileState.status, new FabVisibilityCallback(this, addContact, fab));

            View newMessage = layout.findViewById(R.id.newMessage);

            ImageView editIcon = (ImageView) newMessage.findViewById(R.id.newMessageIcon);
            TextView editTitle = (TextView) newMessage.findViewById(R.id.newMessageText);

            Drawable editDrawable = getResources().getDrawable(R.drawable.ic_chat_black_24dp);
            editDrawable.mutate().setColorFilter(theme.inputHint, PorterDuff.Mode.SRC_IN);
            editIcon.setImageDrawable(editDrawable);
            editTitle.setTextColor(theme.bubbleInset);


            newMessage.setOnClickListener(new SimpleClickListener(this));

            View voiceCallDivider = (View) layout.findViewById(R.id.voiceCallDivider);
            View voiceCall = layout.findViewById(R.id.voiceCall);

            // Voice and video rows use the same reflective call and the same blocked check.
            // profileState.blocked is read only here, so later blocking does not hide these rows.
            boolean callsEnabled = (Boolean) invokeReflective(invokeReflective(null), "\u0971\u0971");
            if (!callsEnabled || profileState.blocked) {
                voiceCall.setVisibility(View.GONE);
                voiceCallDivider.setVisibility(View.GONE);
            }else {
                ImageView voiceCallIcon = (ImageView) voiceCall.findViewById(R.id.actionIcon);
                TextView voiceCallTitle = (TextView) voiceCall.findViewById(R.id.actionText);

                Drawable voiceCallDrawable = getResources().getDrawable(R.drawable.ic_phone_white_24dp);
                voiceCallDrawable.mutate().setColorFilter(theme.inputHint, PorterDuff.Mode.SRC_IN);
                voiceCallIcon.setImageDrawable(voiceCallDrawable);
                voiceCallTitle.setTextColor(theme.bubbleInset);

                voiceCall.setOnClickListener(new ClickActionListener(this));
            }

            View videoCallDivider = (View) layout.findViewById(R.id.videoCallDivider);
            View videoCall = layout.findViewById(R.id.videoCall);

            boolean videoCallsEnabled = (Boolean) invokeReflective(invokeReflective(null), "\u0971\u0971");
            if(!videoCallsEnabled || profileState.blocked){
                videoCall.setVisibility(View.GONE);
                videoCallDivider.setVisibility(View.GONE);
            }else {
                ImageView videoCallIcon = (ImageView) videoCall.findViewById(R.id.videoCallIcon);
                TextView videoCallTitle = (TextView) videoCall.findViewById(R.id.videoCallText);

                Drawable videoCallDrawable = getResources().getDrawable(R.drawable.ic_videocam_white_24dp);
                videoCallDrawable.mutate().setColorFilter(theme.inputHint, PorterDuff.Mode.SRC_IN);
                videoCallIcon.setImageDrawable(videoCallDrawable);
                videoCallTitle.setTextColor(theme.bubbleInset);

                videoCall.setOnClickListener(new SaveClickListener(this));

            }

            View sharedMidiaContent = layout.findViewById(R.id.sharedMidiaContent);

            TextView sharedMediaTitle = (TextView) sharedMidiaContent.findViewById(R.id.sharedMidiaTitle);
            TextView sharedMediaCountTitle = (TextView) sharedMidiaContent.findViewById(R.id.sharedMidiaCountTitle);
            // The media count is hidden from the start and nothing here makes it visible.
            sharedMediaCountTitle.setVisibility(View.GONE);

            sharedMediaTitle.setTextColor(theme.bubbleInset);
            sharedMediaCountTitle.setTextColor(theme.bubbleInset);


            sharedMidiaContent.setOnClickListener(new ToggleClickListener(this));


            LinearLayout contactsCont = (LinearLayout) layout.findViewById(R.id.contactsContainer);

            String emailString = profileState.email.get();
            // A null email counts as empty. The flag then means that the next record row is the
            // first one in the container.
            boolean isEmailEmpty = emailString != null ? emailString.isEmpty() : true;

            // Only a non-empty value does anything. The first one inflates and adds the row, later
            // ones only replace its text, and empty or null values leave any existing row as it
            // is.
            bindValue(profileState.email, new ValueListener<String>() {
                // Holds the single email row, so repeated values never add a second row. This
                // field shadows the outer layout inside this listener only.
                private View layout;

                @Override
                public void accept(String value) {
                    if (value != null && value.length() > 0) {
                        if (layout == null) {
                            // Inflated without attaching, so the row is added explicitly below
                            // after its text, divider and icon are set.
                            layout = inflater.inflate(R.layout.contact_record_big, contactsCont, false);
                            TextView valueView = (TextView) layout.findViewById(R.id.value);
                            valueView.setTextColor(theme.bubbleInset);
                            valueView.setText(value);
                            View divider = layout.findViewById(R.id.divider);
                            divider.setVisibility(View.GONE);

                            {
                                int id = R.drawable.ic_info_outline_black_24dp;
                                if (id != 0) {
                                    ImageView recordIcon = (ImageView) layout.findViewById(R.id.recordIcon);
                                    Drawable drawable = getResources().getDrawable(id);
                                    drawable.mutate().setColorFilter(theme.inputHint, PorterDuff.Mode.SRC_IN);
                                    recordIcon.setImageDrawable(drawable);
                                }
                            }

                            contactsCont.addView(layout);
                        } else
                            ((TextView) layout.findViewById(R.id.value)).setText(value);

                        // Runs on every non-empty value, so the first record row's icon stays
                        // hidden even if that row was recorded after the email row.
                        if (firstContactView != null)
                            firstContactView.findViewById(R.id.recordIcon).setVisibility(View.INVISIBLE);

                    }
                }
            });


            // Records are listed unless the application flag is set and the profile does not share them
            boolean limitContacts = (Boolean) invokeReflective(invokeReflective(null));
            if(!limitContacts || profileState.contactsShared.get()) {
                for (int i = 0; i < numbers.size(); i++) {
                    ContactData.Phone entry = numbers.get(i);
                    String value = null;
                    try {
                        // Parsing the decoded prefix plus the raw number with a region code gives
                        // the international format. On a parse failure the prefix plus the raw
                        // number is shown as is.
                        Phonenumber.PhoneNumber number = PhoneNumberUtil.getInstance().parse(decode(3, 1, '\u8ad1').intern() + entry.number, decode(4, 2, '\0').intern());
                        value = PhoneNumberUtil.getInstance().format(number, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL);
                    } catch (NumberParseException e) {
                        e.printStackTrace();
                        value = decode(3, 1, '\u8ad1').intern() + entry.number;
                    }
                    String type = entry.label;
                    // A label matching the decoded constant, compared after lowercasing, is shown
                    // as the localized mobile-phone string; any other label is shown unchanged.
                    if (entry.label.toLowerCase().equals(decode(6, 12, '\u1c9f').intern()))
                        type = getString(R.string.settings_mobile_phone);
                    // isEmailEmpty is true only for the first row of both loops together, so
                    // firstContactView records at most one row from them.
                    View contactRecord = inflateRecord(type, value, R.drawable.ic_import_contacts_black_24dp, isEmailEmpty, inflater, contactsCont);
                    if (isEmailEmpty)
                        firstContactView = contactRecord;
                    isEmailEmpty = false;
                    // The formatted text goes to the listener for the dialog items, sharing and
                    // copying, while calling and texting use the raw entry.number.
                    String finalValue = value;
                    // layout here is the fragment's root view, used later as the Snackbar anchor.
                    contactRecord.setOnClickListener(new ItemClickListener4(this, finalValue, entry, layout));

                    contactRecord.setOnLongClickListener(new LongPressListener(this, entry, layout));
                }

                for (int i = 0; i < emails.size(); i++) {
                    ContactModel.ContactEntry entry = emails.get(i);

                    // Email rows show entry.number directly, with no formatting step.
                    View contactRecord = inflateRecord(entry.label, entry.number, R.drawable.ic_import_contacts_black_24dp, isEmailEmpty, inflater, contactsCont);
                    if (isEmailEmpty)
                        firstContactView = contactRecord;

                    isEmailEmpty = false;
                    contactRecord.setOnClickListener(new ItemClickListener3(this, entry, layout));

                    contactRecord.setOnLongClickListener(new ItemLongClickListener3(this, entry, layout));
                }
            }

            // Receives the current isEmailEmpty, so the contacts rows know whether a first row
            // already exists.
            bindValue(profileState.contacts, new ProfileResultCallback(this, isEmailEmpty, inflater, contactsCont, layout));

            View enableNotifications = layout.findViewById(R.id.notificationsCont);
            View notificationsPicker = layout.findViewById(R.id.notificationsPickerCont);

            TextView titleView2 = (TextView) enableNotifications.findViewById(R.id.settings_notifications_title);
            titleView2.setTextColor(theme.bubbleInset);

            SwitchCompat c = (SwitchCompat) layout.findViewById(R.id.enableNotifications);
            AvatarRequest target = AvatarRequest.forPerson(profileState.link);
            // The switch and the picker row start from the same registry value, so the picker is
            // visible exactly when notifications are on.
            c.setChecked(registry().isNotified(target));
            if (registry().isNotified(target))
                ViewUtils.show(notificationsPicker, false);
            else
                ViewUtils.hide(notificationsPicker, false);

            c.setOnCheckedChangeListener(new CheckChangeListener3(this, notificationsPicker));

            enableNotifications.setOnClickListener(new ViewClickListener(c));

            ImageView notificationIcon = (ImageView) layout.findViewById(R.id.settings_notification_icon);
            Drawable notificationDrawable = getResources().getDrawable(R.drawable.ic_list_black_24dp);
            // Wrapping and then mutating gives this icon its own drawable state, so the tint does
            // not spread to other users of the same resource.
            notificationDrawable = DrawableCompat.wrap(notificationDrawable);
            notificationDrawable.mutate();
            DrawableCompat.setTint(notificationDrawable, theme.inputHint);
            notificationIcon.setImageDrawable(notificationDrawable);

            TextView titleView3 = (TextView) notificationsPicker.findViewById(R.id.settings_notifications_picker_title);
            titleView3.setTextColor(theme.bubbleInset);

            notificationsPicker.setOnClickListener(new ProfileClickListener(this));

            View blockView = layout.findViewById(R.id.blockCont);

            TextView titleView4 = (TextView) blockView.findViewById(R.id.settings_block_title);
            titleView4.setTextColor(theme.bubbleInset);

            // The block row's title follows the observable blocked state, unlike the call rows,
            // which read the blocked field once.
            bindValue(profileState.blockedState, new TextVisibilityCallback(titleView4));

            blockView.setOnClickListener(new ResetClickListener2(this));


            ImageView blockIcon = (ImageView) layout.findViewById(R.id.settings_block_icon);
            Drawable blockDrawable = getResources().getDrawable(R.drawable.ic_block_white_24dp);
            blockDrawable = DrawableCompat.wrap(blockDrawable);
            blockDrawable.mutate();
            DrawableCompat.setTint(blockDrawable, theme.inputHint);
            blockIcon.setImageDrawable(blockDrawable);

            ScrollView scrollView = (ScrollView) layout.findViewById(R.id.scrollContainer);
            // The call after registering applies the color for the current scroll position,
            // including one restored after recreation.
            ViewUtils.addScrollListenerWhileAttached(scrollView, new ScrollListener(this, scrollView));
            updateToolbarColor(scrollView.getScrollY());

            return layout;
        } catch (Throwable t) {
            // rethrow passes checked throwables from the reflective calls on unchanged, and the
            // throw lets the compiler see that this branch ends.
            throw rethrow(t);
        }
    }

    // The screen's listeners (the relay classes around this file) call these.

    static void onEditClick(ProfileFragment fragment) {
        // Starts AvatarActivity with no extras.
        fragment.startActivity(new Intent(fragment.getActivity(), AvatarActivity.class));
    }

    static void onActionClick(ProfileFragment fragment) {
        // Opens the chat by numeric profile id, while the two handlers below open it by the
        // profile's link.
        fragment.startActivity(Navigator.chatIntent(fragment.profileId, fragment.getActivity()));
    }

    static void handleAction(ProfileFragment fragment) {
        fragment.startActivity(Navigator.chatIntent(fragment.profileState.link, fragment.getActivity()));
    }

    static void onSimpleClick(ProfileFragment fragment) {
        fragment.startActivity(Navigator.chatIntent(fragment.profileState.link, fragment.getActivity()));
    }

    static void onDeleteClick(ProfileFragment fragment) {
        try {
            // The registry task is handed to showProgressForTask with the common progress text;
            // the contact-add, call, block and unblock handlers follow the same pattern.
            fragment.showProgressForTask(registry().removeContact(fragment.profileState.link), R.string.progress_common);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    static void onButtonClick(ProfileFragment fragment) {
        try {
            fragment.showProgressForTask(registry().addContact(fragment.profileState.link), R.string.progress_common);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * isContact is unboxed here, so a null value throws NullPointerException. When true, the
     * add-contact row shows and the button gets the message icon; when false, the row is hidden
     * and the button gets the person-add icon.
     */
    static void setFabVisible(ProfileFragment fragment, View addContact, FloatingActionButton fab, Boolean isContact) {
        if (isContact) {
            addContact.setVisibility(View.VISIBLE);
            fab.setImageResource(R.drawable.ic_message_white_24dp);
            fab.setOnClickListener(new ActionClickListener3(fragment));
        } else {
            addContact.setVisibility(View.GONE);
            fab.setImageResource(R.drawable.ic_person_add_white_24dp);
            fab.setOnClickListener(new ButtonClickListener(fragment));
        }
    }

    static void onClickAction(ProfileFragment fragment) {
        try {
            fragment.showProgressForTask(registry().startVoiceCall(fragment.profileState.link), R.string.progress_common);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    static void onSaveClick(ProfileFragment fragment) {
        try {
            fragment.showProgressForTask(registry().startVideoCall(fragment.profileState.link), R.string.progress_common);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Opens the shared-media screen for the profile's link.
     */
    static void toggleEditor(ProfileFragment fragment) {
        fragment.startActivity(SharedMediaIntents.create(fragment.profileState.link, fragment.getActivity()));
    }

    static void handleItemClick(ProfileFragment fragment, String finalValue, ContactData.Phone entry, View layout) {
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
        // The item order fixes the which indices handled in confirmOption: 0 call, 1 text, 2
        // share, 3 copy. Each of the first three puts the formatted number in place of a decoded
        // token.
        CharSequence[] items = {
                fragment.getString(R.string.phone_menu_call).replace(decode(300, 3, '\0').intern(), finalValue),
                fragment.getString(R.string.phone_menu_sms).replace(decode(300, 3, '\0').intern(), finalValue),
                fragment.getString(R.string.phone_menu_share).replace(decode(300, 3, '\0').intern(), finalValue),
                fragment.getString(R.string.phone_menu_copy)};
        builder.setItems(items, new DialogConfirmListener(fragment, entry, finalValue, layout));
        // Tapping outside the dialog dismisses it without a choice, so confirmOption is not
        // called.
        builder.show().setCanceledOnTouchOutside(true);
    }

    /**
     * Calling and texting build URIs from the raw entry.number. Sharing and copying use the
     * formatted finalValue, and the share text also replaces a second token with the profile's
     * current name.
     */
    static void confirmOption(ProfileFragment fragment, ContactData.Phone entry, String finalValue, View layout, int which) {
        if (which == 0) {
            fragment.startActivity(new Intent(decode(349, 26, '\0').intern())
                    .setData(Uri.parse(decode(375, 5, '\0').intern() + entry.number)));
        } else if (which == 1) {
            fragment.startActivity(new Intent(decode(380, 26, '\0').intern())
                    .setData(Uri.parse(decode(406, 5, '\ue56c').intern() + entry.number)));
        } else if (which == 2) {
            fragment.startActivity(new Intent(decode(411, 26, '\0').intern())
                    .setType(decode(437, 10, '\0').intern())
                    .putExtra(decode(447, 25, '\uc8fe').intern(),
                            fragment.getString(R.string.settings_share_text)
                                    .replace(decode(300, 3, '\0').intern(), finalValue)
                                    .replace(decode(472, 3, '\u7f9b').intern(), fragment.profileState.name.get())));
        } else if (which == 3) {
            // The service name is decoded, and the cast to ClipboardManager depends on it naming
            // the clipboard service.
            ClipboardManager clipboard = (ClipboardManager) fragment.getActivity().getSystemService(decode(286, 9, '\u6d83').intern());
            clipboard.setPrimaryClip(ClipData.newPlainText(decode(337, 12, '\u8964').intern(), finalValue));
            Snackbar.make(layout, R.string.toast_phone_copied, Snackbar.LENGTH_SHORT).show();
        }
    }

    /**
     * Copies the prefix plus the raw number rather than the formatted text. Returning true
     * consumes the long press, so the normal click handler does not also run.
     */
    static boolean onLongPressPhone(ProfileFragment fragment, ContactData.Phone entry, View layout) {
        ClipboardManager clipboard = (ClipboardManager) fragment.getActivity().getSystemService(decode(286, 9, '\u6d83').intern());
        clipboard.setPrimaryClip(ClipData.newPlainText(decode(337, 12, '\u8964').intern(),
                decode(3, 1, '\u8ad1').intern() + entry.number));
        Snackbar.make(layout, R.string.toast_phone_copied, Snackbar.LENGTH_SHORT).show();
        return true;
    }

    static void removeEntry(ProfileFragment fragment, ContactModel.ContactEntry entry, View layout) {
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
        // The item order fixes chooseOption's indices: 0 compose an email, 1 copy the address.
        CharSequence[] items = {
                fragment.getString(R.string.email_menu_email).replace(decode(300, 3, '\0').intern(), entry.number),
                fragment.getString(R.string.phone_menu_copy)};
        builder.setItems(items, new DialogOptionListener(fragment, entry, layout));
        builder.show().setCanceledOnTouchOutside(true);
    }

    static void chooseOption(ProfileFragment fragment, ContactModel.ContactEntry entry, View layout, int which) {
        if (which == 0) {
            // Builds a URI from a decoded scheme and the address, with no fragment, and passes it
            // with a decoded action.
            Uri uri = Uri.fromParts(decode(331, 6, '\u54e3').intern(), entry.number, null);
            fragment.startActivity(new Intent(decode(303, 28, '\0').intern(), uri));
        } else if (which == 1) {
            ClipboardManager clipboard = (ClipboardManager) fragment.getActivity().getSystemService(decode(286, 9, '\u6d83').intern());
            clipboard.setPrimaryClip(ClipData.newPlainText(decode(295, 5, '\0').intern(), entry.number));
            Snackbar.make(layout, R.string.toast_email_copied, Snackbar.LENGTH_SHORT).show();
        }
    }

    /**
     * Returning true consumes the long press, as in onLongPressPhone.
     */
    static boolean onLongPressEntry(ProfileFragment fragment, ContactModel.ContactEntry entry, View layout) {
        ClipboardManager clipboard = (ClipboardManager) fragment.getActivity().getSystemService(decode(286, 9, '\u6d83').intern());
        clipboard.setPrimaryClip(ClipData.newPlainText(decode(295, 5, '\0').intern(),
                decode(3, 1, '\u8ad1').intern() + entry.number));
        Snackbar.make(layout, R.string.toast_email_copied, Snackbar.LENGTH_SHORT).show();
        return true;
    }

    /** The nickname row shown first hides the icon of the rows below it, as the first contact row does. */
    static void revealRecord(ProfileFragment fragment, View record) {
        // This only changes which row is recorded; the email listener is what hides that row's
        // icon.
        fragment.firstContactView = record;
    }

    /**
     * Saves the new setting first, then shows or hides the ringtone picker row to match it.
     */
    static void setChecked(ProfileFragment fragment, View notificationsPicker, boolean isChecked) {
        try {
            registry().setNotified(AvatarRequest.forPerson(fragment.profileState.link), isChecked);
            if (isChecked) {
                ViewUtils.show(notificationsPicker, false);
            } else {
                ViewUtils.hide(notificationsPicker, false);
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * setChecked fires the switch's change listener when the state changes, so toggling here also
     * saves the setting through setChecked.
     */
    static void openPicker(SwitchCompat c) {
        c.setChecked(!c.isChecked());
    }

    /**
     * Builds a picker intent from decoded action and extra names and preselects the sound saved
     * for this profile.
     */
    static void handleSettingClick(ProfileFragment fragment) {
        try {
            Intent intent = new Intent(decode(90, 37, '\0').intern());
            intent.putExtra(decode(127, 34, '\0').intern(), 2);
            intent.putExtra(decode(161, 42, '\uaada').intern(), true);
            intent.putExtra(decode(203, 41, '\0').intern(), RingtoneManager.getDefaultUri(2));
            Uri selectedUri = null;
            String defaultPath = null;
            Uri defaultUri = Settings.System.DEFAULT_NOTIFICATION_URI;
            if (defaultUri != null) {
                defaultPath = defaultUri.getPath();
            }
            // The preference key is the decoded prefix plus profileId, the same key
            // onActivityResult writes.
            String saved = registry().getPreferences().getString(decode(58, 22, '\u23d3').intern() + fragment.profileId);
            if (saved == null) {
                // Example: nothing saved and the default notification URI has path "/p". saved
                // becomes "/p", matches defaultPath, and the default URI object itself is
                // preselected.
                saved = defaultPath;
            }
            // The stored "empty" marker leaves the picker without a preselection
            if (saved != null && !saved.equals(decode(80, 4, '\0').intern())) {
                if (saved.equals(defaultPath)) {
                    selectedUri = defaultUri;
                } else {
                    selectedUri = Uri.parse(saved);
                }
            }
            intent.putExtra(decode(244, 42, '\0').intern(), selectedUri);
            // The result comes back to onActivityResult under the same request code.
            fragment.startActivityForResult(intent, CROP_AVATAR_COMPLETE);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Unboxes blocked, so a null value throws NullPointerException.
     */
    static void setTextVisible(TextView titleView4, Boolean blocked) {
        titleView4.setText(blocked ? R.string.profile_settings_unblock : R.string.profile_settings_block);
    }

    /**
     * Blocking asks for confirmation first; unblocking runs at once.
     */
    static void onResetClick(ProfileFragment fragment) {
        try {
            MemberState profileState = fragment.profileState;
            if (!profileState.blockedState.get()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
                String message = fragment.getString(R.string.profile_settings_block_confirm)
                        .replace(decode(84, 6, '\0').intern(), profileState.name.get());
                builder.setMessage(message);
                builder.setPositiveButton(R.string.dialog_yes, new DialogDismissListener(fragment));
                builder.setNegativeButton(R.string.dialog_cancel, DialogCancelListener.INSTANCE);
                builder.show();
                // Returning here keeps the unblock task below from running while the confirmation
                // dialog is open.
                return;
            }
            fragment.showProgressForTask(registry().unblock(profileState.link), R.string.progress_common);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    static void dismissDialog(ProfileFragment fragment, DialogInterface dialog) {
        try {
            fragment.showProgressForTask(registry().block(fragment.profileState.link), R.string.progress_common);
            // The dialog is dismissed only after the block task has been handed over; if the call
            // throws, the dialog stays open.
            dialog.dismiss();
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    static void cancelDialog(DialogInterface dialog) {
        dialog.dismiss();
    }

    static void onScrolled(ProfileFragment fragment, ScrollView scrollView) {
        fragment.updateToolbarColor(scrollView.getScrollY());
    }

    /**
     * Example: with a 192dp limit and a scroll of 96dp, fraction is 0.5 and alpha is (int) 127.5 =
     * 127. Past the limit the color is used with its own alpha. The cast to BaseActivity3 requires
     * that host activity type.
     */
    private void updateToolbarColor(int scrollOffset) {

        BaseActivity3 activity = (BaseActivity3) getActivity();
        ActionBarHelper helper = activity.getHelper();

        if (helper != null) {
            int color = theme.shadowColor != 0 ? theme.shadowColor : theme.textColor;

            // Math.abs makes a negative offset fade in the same way as a positive one.
            if (Math.abs(scrollOffset) > DisplayMetricsHelper.dpToPx(192.0F)) {

                ColorDrawable colorDrawable = new ColorDrawable(color);
                helper.setBackgroundDrawable(colorDrawable);
            } else {
                float fraction = (float) Math.abs(scrollOffset) / DisplayMetricsHelper.dpToPx(192.0F);
                int calculatedAlpha = (int) (fraction * 255);
                // Below the limit the theme color's own alpha is replaced by the calculated one.
                int rgba = Color.argb(calculatedAlpha,
                        Color.red(color),
                        Color.green(color),
                        Color.blue(color));

                ColorDrawable colorDrawable = new ColorDrawable(rgba);
                helper.setBackgroundDrawable(colorDrawable);
            }
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            // Cancelled results leave the saved value unchanged.
            if(resultCode == Activity.RESULT_OK){
                if(requestCode == CROP_AVATAR_COMPLETE){
                    Uri resultUri = (Uri) data.getParcelableExtra(decode(18, 40, '\0').intern());
                    if(resultUri != null){
                        // A picked sound is stored as its full URI string under the same key
                        // handleSettingClick reads.
                        registry().getPreferences().putString(decode(58, 22, '\u23d3').intern()+profileId, resultUri.toString());
                    }else{
                        // A result without a URI stores the decoded marker, which
                        // handleSettingClick treats as no preselection.
                        registry().getPreferences().putString(decode(58, 22, '\u23d3').intern()+profileId, decode(80, 4, '\0').intern());
                    }
                }
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @Override
    public final void onResume() {
        try {
            super.onResume();

            // Paired with clearLastOp in onStop, so the marker covers the time the screen is
            // started.
            registry().setLastOp(profileId);
            // The avatar is bound again on every resume because onDestroyView clears it.
            bindRange(avatarView, profileState.link, profileState.avatar, profileState.name);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.profile_menu, menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) {
            // Home finishes the whole activity instead of popping a back stack.
            getActivity().finish();
            return true;
        } else if (item.getItemId() == R.id.edit) {
            startActivity(ProfileIntents.editProfile(profileId, getActivity()));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public final void onStop() {
        try {
            super.onStop();
            registry().clearLastOp(profileId);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Guards a second call, or a call after a view creation that failed before the avatar was
        // assigned.
        if(avatarView == null){
            return;
        }
        FileImageView n = avatarView;
        // The field is cleared before the cleanup steps, so nothing else reaches the view through
        // the fragment while it is being released.
        avatarView = null;
        if(n.loadingRequest != null){
            // Cancelling the pending load keeps it from completing into a view that is no longer
            // shown.
            n.loadingRequest.cancel();
            n.loadingRequest = null;
        }
        // Resetting the bound key and the image leaves the view with no recorded binding.
        n.boundKey = 0L;
        n.setImageURI(Uri.EMPTY);
    }

    private static MemberRegistry registry() throws Throwable {
        // Each call repeats both reflective steps instead of keeping the result.
        return (MemberRegistry) invokeReflective(invokeReflective(null));
    }

    /** Calls the hidden no-argument method on {@code target}; a {@code null} target calls it statically. */
    private static Object invokeReflective(Object target) throws Throwable {
        return invokeReflective(target, "");
    }

    private static Object invokeReflective(Object target, String methodName) throws Throwable {
        try {
            // getMethod with a null parameter array looks up a public method with no parameters,
            // and invoke on a null target calls it as a static method.
            return ((Class) ClassResolver.resolve(4, 0, '\u7425')).getMethod(methodName, null).invoke(target, null);
        } catch (Throwable e) {
            // Method.invoke wraps failures of the called method in InvocationTargetException.
            // Throwing the cause gives callers the called method's own exception, while lookup
            // failures have no cause and are thrown as they are.
            Throwable cause = e.getCause();
            if (cause != null) {
                throw cause;
            }
            throw e;
        }
    }

    private static Object readReflectiveField(Object target) throws Exception {
        // Reads a public field; a null target reads it as a static field.
        return ((Class) ClassResolver.resolve(4, 0, '\u7425')).getField("").get(target);
    }

    /**
     * Each output character is the table character XORed with i * decodeKey and the key, then cut
     * to 16 bits. At i = 0 the product is 0, so the first character is just the table character
     * XOR the key. offset + length must stay within the table.
     */
    private static String decode(int offset, int length, char key) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            // The long product is cut to its low 16 bits by the char cast, so larger positions use
            // only that part of the multiple.
            chars[i] = (char) (int) (encodedChars[offset + i] ^ i * decodeKey ^ key);
        }
        return new String(chars);
    }

    /** Throws any throwable without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so nothing is checked at run time and the original
        // throwable is thrown as it is. T is inferred as an unchecked type at the call sites, so
        // callers need no throws clause.
        throw (T) thrown;
    }

}
