/*
 * Builds the chat settings view. It colors the background, dividers and text from the theme, and
 * wires one checkbox per setting, each inside a container that also responds to clicks.
 * Send-by-enter is wired inline against the account session. Six other rows go through bindToggle,
 * each pairing an Action that changes a setting with a BooleanSource that reports it. The session
 * and theme colors are fetched through reflection again on every call. Two nested marker
 * interfaces let the auto-play and auto-download helpers stand in as those Action and
 * BooleanSource types.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

public final class ChatSettingsFragment extends ProgressFragment {
    @Override
    public View onCreateView(LayoutInflater paramLayoutInflater,
                             ViewGroup paramViewGroup,
                             Bundle paramBundle) {
        View localView = paramLayoutInflater.inflate(R.layout.fr_settings_chat, paramViewGroup, false);

        localView.setBackgroundColor(themeColors().dividerColor);

        localView.findViewById(R.id.dividerTop).setBackgroundColor(themeColors().bubbleShadow);
        localView.findViewById(R.id.dividerBot).setBackgroundColor(themeColors().bubbleShadow);

        CheckBox localCheckBox = (CheckBox) localView.findViewById(R.id.sendByEnter);
        // The initial checked state comes from the session, and the listener below keeps the box
        // matched to the stored value.
        localCheckBox.setChecked(accountSession().isSendByEnter());
        // Shared by the checkbox and its container: it flips the stored flag, then sets the box
        // from the re-read session value rather than from its own state. A direct checkbox click
        // has already toggled the box before onClick runs, and it is then overwritten with the
        // stored value. For example, a stored false becomes true and the box ends up checked.
        View.OnClickListener sendByEnterListener = new View.OnClickListener() {
            @Override
            public void onClick(View clickedView) {
                AccountSession localAccountManager = accountSession();
                boolean bool = accountSession().isSendByEnter();
                localAccountManager.setSendByEnter(!bool);
                CompoundButton localButton = localCheckBox;
                AccountSession localAccountManager2 = accountSession();
                localButton.setChecked(localAccountManager2.isSendByEnter());
            }
        };
        localCheckBox.setOnClickListener(sendByEnterListener);
        localView.findViewById(R.id.sendByEnterCont).setOnClickListener(sendByEnterListener);

        ((TextView) localView.findViewById(R.id.settings_send_by_enter_title)).setTextColor(themeColors().bubbleInset);
        ((TextView) localView.findViewById(R.id.settings_set_by_enter_hint)).setTextColor(themeColors().bubbleGlow);

        // bindToggle colors only the title, so the hint line under each row is colored separately.
        bindToggle(localView, R.id.animationAutoPlay, R.id.animationAutoPlayCont,
                R.id.settings_animation_auto_play_title,
                AutoPlayToggle.instance, AutoPlayState.instance);
        ((TextView) localView.findViewById(R.id.settings_animation_auto_play_hint)).setTextColor(themeColors().bubbleGlow);

        // Each remaining row passes its own applier and reader pair to bindToggle. The document
        // row uses the AutoDownload helpers.
        bindToggle(localView, R.id.animationAutoDownload, R.id.animationAutoDownloadCont,
                R.id.settings_animation_download_title,
                FlagApplier.INSTANCE, EnabledFlagReader.INSTANCE);
        bindToggle(localView, R.id.imageAutoDownload, R.id.imageAutoDownloadCont,
                R.id.settings_image_download_title,
                ModeFlagApplier.INSTANCE, VisibleFlagReader.INSTANCE);
        bindToggle(localView, R.id.videoAutoDownload, R.id.videoAutoDownloadCont,
                R.id.settings_video_download_title,
                InvertedFlagApplier.INSTANCE, FeatureFlagCheck.INSTANCE);
        bindToggle(localView, R.id.audioAutoDownload, R.id.audioAutoDownloadCont,
                R.id.settings_audio_download_title,
                SettingToggle.INSTANCE, ProfileReadyCheck.INSTANCE);
        bindToggle(localView, R.id.docAutoDownload, R.id.docAutoDownloadCont,
                R.id.settings_doc_download_title,
                AutoDownloadToggle.instance, AutoDownloadState.instance);

        return localView;
    }

    /**
     * Sets the checkbox from the source, then attaches a single listener instance to both the
     * checkbox and its container, so either click runs the same action. It also colors the title.
     * An id missing from the view makes findViewById return null, and the call then throws.
     */
    private static void bindToggle(View paramView, int checkBoxId, int containerId, int titleId,
                                   Action toggleAction, BooleanSource paramCheckProvider) {
        CheckBox localCheckBox = (CheckBox) paramView.findViewById(checkBoxId);
        localCheckBox.setChecked(paramCheckProvider.isChecked());
        ToggleClickListener2 toggleListener = new ToggleClickListener2(toggleAction, localCheckBox, paramCheckProvider);
        localCheckBox.setOnClickListener(toggleListener);
        paramView.findViewById(containerId).setOnClickListener(toggleListener);
        ((TextView) paramView.findViewById(titleId)).setTextColor(themeColors().bubbleInset);
    }

    // Reads the theme colors field from the core object obtained through reflection.
    private static ThemeColors themeColors() {
        Object core = invokeCore("\u02ca", null);
        try {
            return (ThemeColors) ((Class) ReflectiveLoader.loadObfuscatedApiCall(4, 0, '\u7425')).getField("\u02ca").get(core);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    private static AccountSession accountSession() {
        Object core = invokeCore("\u02ca", null);
        return (AccountSession) invokeCore("\u02cf", core);
    }

    // Invokes a no-argument method of the reflectively loaded core class; the invoked method's own exception is rethrown as is.
    private static Object invokeCore(String name, Object target) {
        try {
            return ((Class) ReflectiveLoader.loadObfuscatedApiCall(4, 0, '\u7425')).getMethod(name, (Class[]) null).invoke(target, (Object[]) null);
        } catch (Throwable e) {
            Throwable cause = e.getCause();
            throw rethrow(cause != null ? cause : e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Empty marker interfaces that let AutoPlayToggle, AutoDownloadToggle and the two state
     * readers be passed where bindToggle expects an Action or a BooleanSource.
     */
    interface ToggleAction extends Action {
    }

    interface ToggleState extends BooleanSource {
    }
}
