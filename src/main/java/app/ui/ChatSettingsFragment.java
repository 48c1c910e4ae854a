package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

/**
 * Chat settings screen. Each toggle row reads its current value from the account session, and a
 * tap on either the checkbox or the row around it flips the stored value.
 */
public final class ChatSettingsFragment extends ProgressFragment {
    @Override
    public View onCreateView(LayoutInflater paramLayoutInflater,
                             ViewGroup paramViewGroup,
                             Bundle paramBundle) {
        View localView = paramLayoutInflater.inflate(AppResources2.Layouts.fr_settings_chat, paramViewGroup, false);

        localView.setBackgroundColor(themeColors().dividerColor);

        localView.findViewById(AppResources2.ViewIds.dividerTop).setBackgroundColor(themeColors().bubbleShadow);
        localView.findViewById(AppResources2.ViewIds.dividerBot).setBackgroundColor(themeColors().bubbleShadow);

        CheckBox localCheckBox = (CheckBox) localView.findViewById(AppResources2.ViewIds.sendByEnter);
        localCheckBox.setChecked(accountSession().isSendByEnter());
        // One listener serves both the checkbox and its row, so a tap on either flips the stored
        // flag exactly once.
        View.OnClickListener sendByEnterListener = new View.OnClickListener() {
            @Override
            public void onClick(View clickedView) {
                AccountSession localAccountManager = accountSession();
                // The flag is read before it is written, and its negation is the new value.
                boolean bool = accountSession().isSendByEnter();
                localAccountManager.setSendByEnter(!bool);
                CompoundButton localButton = localCheckBox;
                AccountSession localAccountManager2 = accountSession();
                // The box is re-set from the stored value rather than left in its own click state,
                // so box and setting never disagree, whichever view was tapped.
                localButton.setChecked(localAccountManager2.isSendByEnter());
            }
        };
        localCheckBox.setOnClickListener(sendByEnterListener);
        localView.findViewById(AppResources2.ViewIds.sendByEnterCont).setOnClickListener(sendByEnterListener);

        ((TextView) localView.findViewById(AppResources2.ViewIds.settings_send_by_enter_title)).setTextColor(themeColors().bubbleInset);
        ((TextView) localView.findViewById(AppResources2.ViewIds.settings_set_by_enter_hint)).setTextColor(themeColors().bubbleGlow);

        // Each binding pairs an action that flips one setting with a reader for that same setting;
        // a mismatched pair would show one flag while changing another.
        bindToggle(localView, AppResources2.ViewIds.animationAutoPlay, AppResources2.ViewIds.animationAutoPlayCont,
                AppResources2.ViewIds.settings_animation_auto_play_title,
                AutoPlayToggle.instance, AutoPlayState.instance);
        ((TextView) localView.findViewById(AppResources2.ViewIds.settings_animation_auto_play_hint)).setTextColor(themeColors().bubbleGlow);

        bindToggle(localView, AppResources2.ViewIds.animationAutoDownload, AppResources2.ViewIds.animationAutoDownloadCont,
                AppResources2.ViewIds.settings_animation_download_title,
                FlagApplier.INSTANCE, EnabledFlagReader.INSTANCE);
        bindToggle(localView, AppResources2.ViewIds.imageAutoDownload, AppResources2.ViewIds.imageAutoDownloadCont,
                AppResources2.ViewIds.settings_image_download_title,
                ModeFlagApplier.INSTANCE, VisibleFlagReader.INSTANCE);
        bindToggle(localView, AppResources2.ViewIds.videoAutoDownload, AppResources2.ViewIds.videoAutoDownloadCont,
                AppResources2.ViewIds.settings_video_download_title,
                InvertedFlagApplier.INSTANCE, FeatureFlagCheck.INSTANCE);
        bindToggle(localView, AppResources2.ViewIds.audioAutoDownload, AppResources2.ViewIds.audioAutoDownloadCont,
                AppResources2.ViewIds.settings_audio_download_title,
                SettingToggle.INSTANCE, ProfileReadyCheck.INSTANCE);
        bindToggle(localView, AppResources2.ViewIds.docAutoDownload, AppResources2.ViewIds.docAutoDownloadCont,
                AppResources2.ViewIds.settings_doc_download_title,
                AutoDownloadToggle.instance, AutoDownloadState.instance);

        return localView;
    }

    /**
     * Sets the box from the state reader, then attaches one listener to both the box and its
     * container. Every id must exist in the inflated layout, or the lookups return null and
     * binding throws.
     */
    private static void bindToggle(View paramView, int checkBoxId, int containerId, int titleId,
                                   ToggleAction toggleAction, ToggleState paramCheckProvider) {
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
        // Nothing is cached: each call resolves the session again through two reflective calls.
        Object core = invokeCore("\u02ca", null);
        return (AccountSession) invokeCore("\u02cf", core);
    }

    // Invokes a no-argument method of the reflectively loaded core class; the invoked method's own exception is rethrown as is.
    private static Object invokeCore(String name, Object target) {
        try {
            return ((Class) ReflectiveLoader.loadObfuscatedApiCall(4, 0, '\u7425')).getMethod(name, (Class[]) null).invoke(target, (Object[]) null);
        } catch (Throwable e) {
            // When there is no cause, as when the method lookup itself fails, the reflection error
            // is thrown instead.
            Throwable cause = e.getCause();
            throw rethrow(cause != null ? cause : e);
        }
    }

    /**
     * Unchecked cast to an erased type, so checked exceptions pass without being declared. It
     * never returns; the return type lets callers write "throw rethrow(e)" so the compiler treats
     * the branch as ended.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Changes one stored setting; it doesn't touch the checkbox.
     */
    interface ToggleAction {
        void apply();
    }

    /**
     * Reports the stored value that a checkbox should show.
     */
    interface ToggleState {
        boolean isChecked();
    }
}
