/*
 * Builds a notification settings screen whose checkboxes mirror boolean flags stored in an
 * AppSettings object, and lets the user choose a notification sound through a picker activity.
 * onCreateView inflates the layout and sets each checkbox from its stored flag. It also tints
 * titles and hints from a ThemeColors object and gives each option one listener, shared by the
 * checkbox and its container row. The static toggle methods each invert one stored flag and then
 * set the checkbox from a fresh read; toggleSound also shows or hides the sound picker row and
 * divider with animation. openSoundPicker launches the picker with the static requestCode, and
 * onActivityResult accepts only that code and writes the result through the settings editor, while
 * AppSettings and ThemeColors are reached at each use through reflective calls on the class
 * returned by ReflectiveLoader.callCharMethod.
 */
package app.ui;

import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

/**
 * Holds no instance fields; the counters, character source, key and request code are all static,
 * so every instance and the static toggle methods share them.
 */
public final class NotificationSettingsFragment extends ProgressFragment {

  // Flow counters; their parity picks the branch taken at each step.
  static int counter = 0;
  /**
   * Like counter, written as (the other field + a constant) % 128, so it stays in 0 to 127 once
   * assigned; because 128 is even, the stored value has the same parity as the sum that chose the
   * branch.
   */
  static int phase;
  /**
   * Character source for decodeString, which reads the slice starting at offset; the intent
   * action, the extra names and the settings key used below are all produced from slices of it.
   */
  private static char[] encodedChars;
  /**
   * Multiplied by the character index and XORed into each decoded character in decodeString; at
   * index 0 the product is 0, so the first character of a slice depends only on its source char
   * and the salt.
   */
  private static long decodeKey;
  /**
   * Passed to startActivityForResult in openSoundPicker and compared in onActivityResult, so only
   * answers to that launch are stored; both sides read this one field, so changing it between
   * launch and result would make the answer be ignored.
   */
  static int requestCode;

  static {
    phase = 1;
    encodedChars = new char[]{};
    decodeKey = -7070195594832085767L;
    requestCode = 122;
    // With counter still 0, i is 109, so phase becomes 109 and the odd sum selects case 68, which
    // just leaves the switch.
    int i = counter + 109;
    phase = i % 128;
    switch (i % 2 == 0 ? 3 : 68) {
      case 68:
        break;
      default: {
        int trap = 47 / 0;
        break;
      }
    }
  }

  /**
   * Inflates the layout and colors its background, then for five options sets each checkbox from
   * AppSettings, wires a listener and tints the texts. The sound picker row is shown or hidden to
   * match the sound flag and given a listener bound to this fragment. The whole body is wrapped so
   * any Throwable, including checked ones from reflection, leaves through sneakyThrow although the
   * method declares none.
   */
  @Override
  public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
    try {
      int noop = 2 % 2;
      // attachToRoot is false because the fragment framework adds the returned view to the
      // container itself; viewGroup only supplies layout parameters here.
      View view = layoutInflater.inflate(R.layout.fr_settings_notifications, viewGroup, false);
      // Reflective calls rethrow the invoked method's own exception.
      Object backgroundOwner;
      try {
        // Static, no-argument reflective call on the class returned by
        // ReflectiveLoader.callCharMethod; the null receiver is what makes Method.invoke treat the
        // target as static. The result serves as receiver for the field or method read next.
        backgroundOwner = ((Class) ReflectiveLoader.callCharMethod(4, 0, '\u7425')).getMethod("", null).invoke(null, null);
      } catch (Throwable e) {
        // Failures that carry no cause, such as getMethod not finding the method, are rethrown
        // unchanged.
        Throwable cause = e.getCause();
        if (cause != null) {
          throw cause;
        }
        throw e;
      }
      // The ThemeColors object is read from a public field of the same class with backgroundOwner
      // as receiver; its dividerColor fills the screen background.
      view.setBackgroundColor(
          ((ThemeColors) ((Class) ReflectiveLoader.callCharMethod(4, 0, '\u7425')).getField("").get(backgroundOwner))
              .dividerColor
      );

      // Each option repeats one sequence: find the CheckBox, resolve AppSettings through the
      // two-step lookup, check the box from the stored flag, attach one listener to both box and
      // container row, and tint title and hint.
      CheckBox conversationTones = view.findViewById(R.id.enableConversationTones);
      Object tonesOwner;
      try {
        tonesOwner = ((Class) ReflectiveLoader.callCharMethod(4, 0, '\u7425')).getMethod("", null).invoke(null, null);
      } catch (Throwable e) {
        Throwable cause = e.getCause();
        if (cause != null) {
          throw cause;
        }
        throw e;
      }
      AppSettings tonesSettings;
      try {
        // Second step: an instance method called on tonesOwner returns the AppSettings holding the
        // flags; the lookup is repeated for every option rather than kept in a local.
        tonesSettings = (AppSettings) ((Class) ReflectiveLoader.callCharMethod(4, 0, '\u7425')).getMethod("", null).invoke(tonesOwner, null);
      } catch (Throwable e) {
        Throwable cause = e.getCause();
        if (cause != null) {
          throw cause;
        }
        throw e;
      }
      // Starting from the stored value means reopening the screen shows changes made earlier
      // through the toggle methods.
      conversationTones.setChecked(tonesSettings.isConversationTonesEnabled());

      // The echo variable is reused for each option's listener, so each listener must be attached
      // before echo is reassigned further down.
      View.OnClickListener echo = new CheckBoxClickListener(conversationTones);
      Object colorsOwner;
      try {
        colorsOwner = ((Class) ReflectiveLoader.callCharMethod(4, 0, '\u7425')).getMethod("", null).invoke(null, null);
      } catch (Throwable e) {
        Throwable cause = e.getCause();
        if (cause != null) {
          throw cause;
        }
        throw e;
      }
      // Fetched once here and reused, so every title below gets bubbleInset and every hint gets
      // bubbleGlow from this same object.
      ThemeColors theme = (ThemeColors) ((Class) ReflectiveLoader.callCharMethod(4, 0, '\u7425')).getField("").get(colorsOwner);

      ((TextView) view.findViewById(R.id.settings_conversation_tones_title))
          .setTextColor(theme.bubbleInset);
      ((TextView) view.findViewById(R.id.settings_conversation_tones_hint))
          .setTextColor(theme.bubbleGlow);

      conversationTones.setOnClickListener(echo);

      // Sharing the listener with the container row makes a tap anywhere on the row act like a tap
      // on the checkbox itself.
      view.findViewById(R.id.conversationTonesCont)
          .setOnClickListener(echo);

      CheckBox vibration = view.findViewById(R.id.enableVibration);

      Object vibrationOwner;
      try {
        vibrationOwner = ((Class) ReflectiveLoader.callCharMethod(4, 0, '\u7425')).getMethod("", null).invoke(null, null);
      } catch (Throwable e) {
        Throwable cause = e.getCause();
        if (cause != null) {
          throw cause;
        }
        throw e;
      }
      AppSettings vibrationSettings;
      try {
        vibrationSettings = (AppSettings) ((Class) ReflectiveLoader.callCharMethod(4, 0, '\u7425')).getMethod("", null).invoke(vibrationOwner, null);
      } catch (Throwable e) {
        Throwable cause = e.getCause();
        if (cause != null) {
          throw cause;
        }
        throw e;
      }
      vibration.setChecked(vibrationSettings.isVibrationEnabled());

      // Reassigning echo leaves conversationTones and its row holding the earlier listener object;
      // only the references attached from here on change.
      echo = new ThirdOptionListener(vibration);

      vibration.setOnClickListener(echo);
      view.findViewById(R.id.vibrationCont).setOnClickListener(echo);

      ((TextView) view.findViewById(R.id.settings_vibration_title))
          .setTextColor(theme.bubbleInset);
      ((TextView) view.findViewById(R.id.settings_vibration_hint))
          .setTextColor(theme.bubbleGlow);

      CheckBox group = view.findViewById(R.id.enableGroup);
      Object groupOwner;
      try {
        groupOwner = ((Class) ReflectiveLoader.callCharMethod(4, 0, '\u7425')).getMethod("", null).invoke(null, null);
      } catch (Throwable e) {
        Throwable cause = e.getCause();
        if (cause != null) {
          throw cause;
        }
        throw e;
      }
      AppSettings groupSettings;
      try {
        groupSettings = (AppSettings) ((Class) ReflectiveLoader.callCharMethod(4, 0, '\u7425')).getMethod("", null).invoke(groupOwner, null);
      } catch (Throwable e) {
        Throwable cause = e.getCause();
        if (cause != null) {
          throw cause;
        }
        throw e;
      }
      group.setChecked(groupSettings.isGroupEnabled());

      echo = new FourthOptionListener(group);

      group.setOnClickListener(echo);
      view.findViewById(R.id.groupCont).setOnClickListener(echo);

      ((TextView) view.findViewById(R.id.settings_group_title))
          .setTextColor(theme.bubbleInset);
      ((TextView) view.findViewById(R.id.settings_group_hint))
          .setTextColor(theme.bubbleGlow);

      CheckBox groupMentions = view.findViewById(R.id.enableGroupMentions);

      Object mentionsOwner;
      try {
        mentionsOwner = ((Class) ReflectiveLoader.callCharMethod(4, 0, '\u7425')).getMethod("", null).invoke(null, null);
      } catch (Throwable e) {
        Throwable cause = e.getCause();
        if (cause != null) {
          throw cause;
        }
        throw e;
      }
      AppSettings mentionsSettings;
      try {
        mentionsSettings = (AppSettings) ((Class) ReflectiveLoader.callCharMethod(4, 0, '\u7425')).getMethod("", null).invoke(mentionsOwner, null);
      } catch (Throwable e) {
        Throwable cause = e.getCause();
        if (cause != null) {
          throw cause;
        }
        throw e;
      }
      groupMentions.setChecked(mentionsSettings.isGroupMentionsEnabled());

      echo = new FirstOptionListener(groupMentions);

      groupMentions.setOnClickListener(echo);
      view.findViewById(R.id.groupMentionsCont).setOnClickListener(echo);
      ((TextView) view.findViewById(R.id.settings_group_mentions_title))
          .setTextColor(theme.bubbleInset);
      ((TextView) view.findViewById(R.id.settings_group_mentions_hint))
          .setTextColor(theme.bubbleGlow);

      CheckBox titles = view.findViewById(R.id.enableTitles);
      Object titlesOwner;
      try {
        titlesOwner = ((Class) ReflectiveLoader.callCharMethod(4, 0, '\u7425')).getMethod("", null).invoke(null, null);
      } catch (Throwable e) {
        Throwable cause = e.getCause();
        if (cause != null) {
          throw cause;
        }
        throw e;
      }
      AppSettings titlesSettings;
      try {
        titlesSettings = (AppSettings) ((Class) ReflectiveLoader.callCharMethod(4, 0, '\u7425')).getMethod("", null).invoke(titlesOwner, null);
      } catch (Throwable e) {
        Throwable cause = e.getCause();
        if (cause != null) {
          throw cause;
        }
        throw e;
      }
      titles.setChecked(titlesSettings.isTitlesEnabled());
      echo = new SecondOptionListener(titles);
      titles.setOnClickListener(echo);
      view.findViewById(R.id.titlesCont).setOnClickListener(echo);
      ((TextView) view.findViewById(R.id.settings_titles_title))
          .setTextColor(theme.bubbleInset);
      ((TextView) view.findViewById(R.id.settings_titles_hint))
          .setTextColor(theme.bubbleGlow);

      // Looked up before the sound checkbox because both the initial visibility step below and
      // CheckBoxToggleListener need these two views.
      View soundPickerCont = view.findViewById(R.id.soundPickerCont);
      View divider = view.findViewById(R.id.divider);

      Object soundStateOwner;
      try {
        soundStateOwner = ((Class) ReflectiveLoader.callCharMethod(4, 0, '\u7425')).getMethod("", null).invoke(null, null);
      } catch (Throwable e) {
        Throwable cause = e.getCause();
        if (cause != null) {
          throw cause;
        }
        throw e;
      }
      AppSettings soundStateSettings;
      try {
        soundStateSettings = (AppSettings) ((Class) ReflectiveLoader.callCharMethod(4, 0, '\u7425')).getMethod("", null).invoke(soundStateOwner, null);
      } catch (Throwable e) {
        Throwable cause = e.getCause();
        if (cause != null) {
          throw cause;
        }
        throw e;
      }

      // Show or hide the sound picker row and its divider without animation.
      switch (soundStateSettings.isSoundEnabled() ? 82 : 18) {
        // Case 82 runs when sound is stored as on; passing false to ViewUtils.show skips
        // animation, whereas toggleSound passes true when the user flips the box.
        case 82: {
          int loopEntry = counter + 67;
          phase = loopEntry % 128;
          switch (loopEntry % 2 == 0 ? 1 : 0) {
            case 1:
              break;
            default: {
              int noopEntry = 2 % 2;
              break;
            }
          }
          // A fresh two-element array lets one loop give the picker row and the divider the same
          // call in turn.
          for (View target : new View[]{soundPickerCont, divider}) {
            int loopStep = phase + 69;
            counter = loopStep % 128;
            if (loopStep % 2 != 0) {
            }
            ViewUtils.show(target, false);
          }
          break;
        }
        default:
          // Sound stored as off: both views are hidden, again without animation.
          for (View target : new View[]{soundPickerCont, divider}) {
            int loopStep = counter + 31;
            phase = loopStep % 128;
            if (loopStep % 2 == 0) {
            }
            ViewUtils.hide(target, false);
          }
      }

      // The sound box is set from a separate lookup made after the visibility step, so both read
      // isSoundEnabled independently.
      CheckBox sound = view.findViewById(R.id.enableSound);
      Object soundOwner;
      try {
        soundOwner = ((Class) ReflectiveLoader.callCharMethod(4, 0, '\u7425')).getMethod("", null).invoke(null, null);
      } catch (Throwable e) {
        Throwable cause = e.getCause();
        if (cause != null) {
          throw cause;
        }
        throw e;
      }
      AppSettings soundSettings;
      try {
        soundSettings = (AppSettings) ((Class) ReflectiveLoader.callCharMethod(4, 0, '\u7425')).getMethod("", null).invoke(soundOwner, null);
      } catch (Throwable e) {
        Throwable cause = e.getCause();
        if (cause != null) {
          throw cause;
        }
        throw e;
      }
      sound.setChecked(soundSettings.isSoundEnabled());
      // Built with the same three values toggleSound takes, the box plus the picker row and
      // divider, so the rows' visibility can be updated when the flag changes.
      echo = new CheckBoxToggleListener(sound, soundPickerCont, divider);
      sound.setOnClickListener(echo);
      view.findViewById(R.id.soundCont).setOnClickListener(echo);
      ((TextView) view.findViewById(R.id.settings_sound_title))
          .setTextColor(theme.bubbleInset);
      ((TextView) view.findViewById(R.id.settings_sound_hint))
          .setTextColor(theme.bubbleGlow);

      // Given the fragment itself, the one argument openSoundPicker needs in order to call
      // startActivityForResult.
      echo = new OwnerClickListener6(this);

      view.findViewById(R.id.soundPickerCont)
          .setOnClickListener(echo);
      (
          (TextView) view.findViewById(R.id.settings_sound_picker_title)
      )
          .setTextColor(theme.bubbleInset);

      (
          (TextView) view.findViewById(R.id.settings_sound_picker_hint)
      )
          .setTextColor(theme.bubbleGlow);

      // Returned unattached; the fragment framework places it in the container.
      return view;
    } catch (Throwable undeclared) {
      // sneakyThrow never returns, so the throw keyword only satisfies the compiler's rule that
      // the method must end in a return or a throw.
      throw sneakyThrow(undeclared);
    }
  }

  /**
   * Receives the picker's answer. Any resultCode other than -1, the value of Activity.RESULT_OK,
   * returns early, and a request code other than requestCode is ignored. Otherwise the picked
   * URI's string, or a fixed marker value when none came back, is written through
   * getEditor().putString.
   */
  @Override
  public final void onActivityResult(int receivedRequestCode, int resultCode, Intent intent) {
    try {
      int noop = 2 % 2;
      int entry = counter + 99;
      phase = entry % 128;

      switch (entry % 2 == 0 ? 93 : 44) {
        case 93: {
          int length = ((Object[]) null).length;
          if (resultCode != -1) {
            return;
          }
          break;
        }
        // A cancelled or failed pick returns here and leaves the stored sound unchanged.
        default:
          if (resultCode != -1) {
            return;
          }
          break;
      }

      // 1 when the answer belongs to the launch from openSoundPicker; 0 falls to default, which
      // does nothing.
      switch (receivedRequestCode == requestCode ? 1 : 0) {
        case 1: {
          // The picked URI is read as a Parcelable extra whose name comes from decodeString; a
          // null URI is not an error and is handled after the non-null block.
          Uri uri = intent.getParcelableExtra(
              decodeString(0, 40, '\u3943').intern()
          );

          // Non-null: uri.toString() is stored through getEditor().putString; the two parity
          // branches differ only in the slice of encodedChars that names the key.
          if (uri != null) {
            int step = counter + 101;
            phase = step % 128;
            if (step % 2 != 0) {
              Object owner;
              try {
                owner = ((Class) ReflectiveLoader.callCharMethod(4, 0, '\u7425')).getMethod("", null).invoke(null, null);
              } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                  throw cause;
                }
                throw e;
              }
              AppSettings settings;
              try {
                settings = (AppSettings) ((Class) ReflectiveLoader.callCharMethod(4, 0, '\u7425')).getMethod("", null).invoke(owner, null);
              } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                  throw cause;
                }
                throw e;
              }
              settings.getEditor().putString(
                  decodeString(40, 23, '\0').intern(),
                  uri.toString()
              );
            } else {
              Object owner;
              try {
                owner = ((Class) ReflectiveLoader.callCharMethod(4, 0, '\u7425')).getMethod("", null).invoke(null, null);
              } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                  throw cause;
                }
                throw e;
              }
              AppSettings settings;
              try {
                settings = (AppSettings) ((Class) ReflectiveLoader.callCharMethod(4, 0, '\u7425')).getMethod("", null).invoke(owner, null);
              } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                  throw cause;
                }
                throw e;
              }
              settings.getEditor().putString(
                  decodeString(11, 39, '\0').intern(),
                  uri.toString()
              );
            }
            int exit = phase + 79;
            counter = exit % 128;
            if (exit % 2 != 0) {
            }
            // Returning here keeps the marker write below from replacing the URI just stored.
            return;
          }
          Object owner;
          try {
            owner = ((Class) ReflectiveLoader.callCharMethod(4, 0, '\u7425')).getMethod("", null).invoke(null, null);
          } catch (Throwable e) {
            Throwable cause = e.getCause();
            if (cause != null) {
              throw cause;
            }
            throw e;
          }
          AppSettings settings;
          try {
            settings = (AppSettings) ((Class) ReflectiveLoader.callCharMethod(4, 0, '\u7425')).getMethod("", null).invoke(owner, null);
          } catch (Throwable e) {
            Throwable cause = e.getCause();
            if (cause != null) {
              throw cause;
            }
            throw e;
          }
          settings.getEditor()
              .putString(
                  decodeString(40, 23, '\0').intern(),
                  decodeString(63, 4, '\u3970').intern()
              );
          int tail = 2 % 2;
          break;
        }
        default:
          break;
      }
    } catch (Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }

  /**
   * Flips the stored conversation-tones flag and shows the result. settings takes the write and
   * current supplies the old value, each from its own two-step lookup. After the write a further
   * lookup re-reads the flag, so the box shows what was stored rather than the state the click
   * left it in. For example, a stored false gives enabled = true,
   * setConversationTonesEnabled(true) runs, and the box is checked from the refreshed read.
   */
  static void toggleConversationTones(CheckBox box) {
    try {
      int noop = 2 % 2;
      Object owner;
      try {
        owner = ((Class) ReflectiveLoader.callCharMethod(4, 0, '\u7425')).getMethod("", null).invoke(null, null);
      } catch (Throwable e) {
        Throwable cause = e.getCause();
        if (cause != null) {
          throw cause;
        }
        throw e;
      }
      AppSettings settings;
      try {
        settings = (AppSettings) ((Class) ReflectiveLoader.callCharMethod(4, 0, '\u7425')).getMethod("", null).invoke(owner, null);
      } catch (Throwable e) {
        Throwable cause = e.getCause();
        if (cause != null) {
          throw cause;
        }
        throw e;
      }
      Object currentOwner;
      try {
        currentOwner = ((Class) ReflectiveLoader.callCharMethod(4, 0, '\u7425')).getMethod("", null).invoke(null, null);
      } catch (Throwable e) {
        Throwable cause = e.getCause();
        if (cause != null) {
          throw cause;
        }
        throw e;
      }
      AppSettings current;
      try {
        current = (AppSettings) ((Class) ReflectiveLoader.callCharMethod(4, 0, '\u7425')).getMethod("", null).invoke(currentOwner, null);
      } catch (Throwable e) {
        Throwable cause = e.getCause();
        if (cause != null) {
          throw cause;
        }
        throw e;
      }
      boolean enabled;
      // Not enabled now means enabled becomes true; the counter steps inside this branch change
      // only phase and never enabled.
      if (!current.isConversationTonesEnabled()) {
        int step = counter + 99;
        phase = step % 128;
        if (step % 2 == 0) {
        }
        enabled = true;
        int tail = counter + 93;
        phase = tail % 128;
        switch (tail % 2 == 0 ? 65 : 81) {
          case 65: {
            int pad = 2 / 4;
            break;
          }
          default: {
            int pad = 2 % 2;
            break;
          }
        }
      } else {
        enabled = false;
      }
      settings.setConversationTonesEnabled(enabled);
      Object refreshedOwner;
      try {
        refreshedOwner = ((Class) ReflectiveLoader.callCharMethod(4, 0, '\u7425')).getMethod("", null).invoke(null, null);
      } catch (Throwable e) {
        Throwable cause = e.getCause();
        if (cause != null) {
          throw cause;
        }
        throw e;
      }
      AppSettings refreshed;
      try {
        refreshed = (AppSettings) ((Class) ReflectiveLoader.callCharMethod(4, 0, '\u7425')).getMethod("", null).invoke(refreshedOwner, null);
      } catch (Throwable e) {
        Throwable cause = e.getCause();
        if (cause != null) {
          throw cause;
        }
        throw e;
      }
      box.setChecked(refreshed.isConversationTonesEnabled());
    } catch (Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }

  /**
   * Same read, negate, write and re-read cycle for the vibration flag, so the box ends up matching
   * the stored value.
   */
  static void toggleVibration(CheckBox box) {
    try {
      int noop = 2 % 2;
      int entry = phase + 73;
      counter = entry % 128;
      if (entry % 2 != 0) {
      }
      Object owner;
      try {
        owner = ((Class) ReflectiveLoader.callCharMethod(4, 0, '\u7425')).getMethod("", null).invoke(null, null);
      } catch (Throwable e) {
        Throwable cause = e.getCause();
        if (cause != null) {
          throw cause;
        }
        throw e;
      }
      AppSettings settings;
      try {
        settings = (AppSettings) ((Class) ReflectiveLoader.callCharMethod(4, 0, '\u7425')).getMethod("", null).invoke(owner, null);
      } catch (Throwable e) {
        Throwable cause = e.getCause();
        if (cause != null) {
          throw cause;
        }
        throw e;
      }
      Object currentOwner;
      try {
        currentOwner = ((Class) ReflectiveLoader.callCharMethod(4, 0, '\u7425')).getMethod("", null).invoke(null, null);
      } catch (Throwable e) {
        Throwable cause = e.getCause();
        if (cause != null) {
          throw cause;
        }
        throw e;
      }
      AppSettings current;
      try {
        current = (AppSettings) ((Class) ReflectiveLoader.callCharMethod(4, 0, '\u7425')).getMethod("", null).invoke(currentOwner, null);
      } catch (Throwable e) {
        Throwable cause = e.getCause();
        if (cause != null) {
          throw cause;
        }
        throw e;
      }
      boolean enabled;
      // Case 11 when vibration is off. Both inner parity cases assign true, so the outcome depends
      // only on isVibrationEnabled.
      switch (!current.isVibrationEnabled() ? 11 : 9) {
        case 11: {
          int step = phase + 69;
          counter = step % 128;
          switch (step % 2 != 0 ? 0 : 1) {
            case 1:
              enabled = true;
              break;
            default:
              enabled = true;
              break;
          }
          int tail = 2 % 2;
          break;
        }
        default:
          enabled = false;
          break;
      }
      settings.setVibrationEnabled(enabled);
      Object refreshedOwner;
      try {
        refreshedOwner = ((Class) ReflectiveLoader.callCharMethod(4, 0, '\u7425')).getMethod("", null).invoke(null, null);
      } catch (Throwable e) {
        Throwable cause = e.getCause();
        if (cause != null) {
          throw cause;
        }
        throw e;
      }
      AppSettings refreshed;
      try {
        refreshed = (AppSettings) ((Class) ReflectiveLoader.callCharMethod(4, 0, '\u7425')).getMethod("", null).invoke(refreshedOwner, null);
      } catch (Throwable e) {
        Throwable cause = e.getCause();
        if (cause != null) {
          throw cause;
        }
        throw e;
      }
      box.setChecked(refreshed.isVibrationEnabled());
    } catch (Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }

  /**
   * Inverts the group flag with the test written the other way round: a stored true goes straight
   * to false, and the else branch sets true. The box is then set from a fresh read after
   * setGroupEnabled.
   */
  static void toggleGroup(CheckBox box) {
    try {
      int noop = 2 % 2;
      Object owner;
      try {
        owner = ((Class) ReflectiveLoader.callCharMethod(4, 0, '\u7425')).getMethod("", null).invoke(null, null);
      } catch (Throwable e) {
        Throwable cause = e.getCause();
        if (cause != null) {
          throw cause;
        }
        throw e;
      }
      AppSettings settings;
      try {
        settings = (AppSettings) ((Class) ReflectiveLoader.callCharMethod(4, 0, '\u7425')).getMethod("", null).invoke(owner, null);
      } catch (Throwable e) {
        Throwable cause = e.getCause();
        if (cause != null) {
          throw cause;
        }
        throw e;
      }
      Object currentOwner;
      try {
        currentOwner = ((Class) ReflectiveLoader.callCharMethod(4, 0, '\u7425')).getMethod("", null).invoke(null, null);
      } catch (Throwable e) {
        Throwable cause = e.getCause();
        if (cause != null) {
          throw cause;
        }
        throw e;
      }
      AppSettings current;
      try {
        current = (AppSettings) ((Class) ReflectiveLoader.callCharMethod(4, 0, '\u7425')).getMethod("", null).invoke(currentOwner, null);
      } catch (Throwable e) {
        Throwable cause = e.getCause();
        if (cause != null) {
          throw cause;
        }
        throw e;
      }
      boolean enabled;
      if (current.isGroupEnabled()) {
        enabled = false;
      } else {
        int step = counter + 109;
        phase = step % 128;
        if (step % 2 == 0) {
        }
        enabled = true;
        int tail = 2 % 2;
      }
      settings.setGroupEnabled(enabled);
      Object refreshedOwner;
      try {
        refreshedOwner = ((Class) ReflectiveLoader.callCharMethod(4, 0, '\u7425')).getMethod("", null).invoke(null, null);
      } catch (Throwable e) {
        Throwable cause = e.getCause();
        if (cause != null) {
          throw cause;
        }
        throw e;
      }
      AppSettings refreshed;
      try {
        refreshed = (AppSettings) ((Class) ReflectiveLoader.callCharMethod(4, 0, '\u7425')).getMethod("", null).invoke(refreshedOwner, null);
      } catch (Throwable e) {
        Throwable cause = e.getCause();
        if (cause != null) {
          throw cause;
        }
        throw e;
      }
      box.setChecked(refreshed.isGroupEnabled());
      // Only advances phase for later callers; the empty if leaves this toggle's outcome
      // unaffected.
      int exit = counter + 9;
      phase = exit % 128;
      if (exit % 2 == 0) {
      }
    } catch (Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }

  /**
   * Inverts the group-mentions flag. The entry parity chooses between two blocks that fetch
   * settings and the current value; the shared code after them negates, writes and re-reads.
   */
  static void toggleGroupMentions(CheckBox box) {
    try {
      int noop = 2 % 2;
      int entry = counter + 85;
      phase = entry % 128;
      AppSettings settings;
      boolean wasEnabled;
      if (entry % 2 == 0) {
        Object owner;
        try {
          owner = ((Class) ReflectiveLoader.callCharMethod(4, 0, '\u7425')).getMethod("", null).invoke(null, null);
        } catch (Throwable e) {
          Throwable cause = e.getCause();
          if (cause != null) {
            throw cause;
          }
          throw e;
        }
        try {
          settings = (AppSettings) ((Class) ReflectiveLoader.callCharMethod(4, 0, '\u7425')).getMethod("", null).invoke(owner, null);
        } catch (Throwable e) {
          Throwable cause = e.getCause();
          if (cause != null) {
            throw cause;
          }
          throw e;
        }
        Object currentOwner;
        try {
          currentOwner = ((Class) ReflectiveLoader.callCharMethod(4, 0, '\u7425')).getMethod("", null).invoke(null, null);
        } catch (Throwable e) {
          Throwable cause = e.getCause();
          if (cause != null) {
            throw cause;
          }
          throw e;
        }
        AppSettings current;
        try {
          current = (AppSettings) ((Class) ReflectiveLoader.callCharMethod(4, 0, '\u7425')).getMethod("", null).invoke(currentOwner, null);
        } catch (Throwable e) {
          Throwable cause = e.getCause();
          if (cause != null) {
            throw cause;
          }
          throw e;
        }
        wasEnabled = current.isGroupMentionsEnabled();
        ((NotificationSettingsFragment) null).superHashCode();
      } else {
        // This block assigns settings and wasEnabled just as the other branch does; Java requires
        // both to be definitely assigned on every path before the shared code uses them.
        Object owner;
        try {
          owner = ((Class) ReflectiveLoader.callCharMethod(4, 0, '\u7425')).getMethod("", null).invoke(null, null);
        } catch (Throwable e) {
          Throwable cause = e.getCause();
          if (cause != null) {
            throw cause;
          }
          throw e;
        }
        try {
          settings = (AppSettings) ((Class) ReflectiveLoader.callCharMethod(4, 0, '\u7425')).getMethod("", null).invoke(owner, null);
        } catch (Throwable e) {
          Throwable cause = e.getCause();
          if (cause != null) {
            throw cause;
          }
          throw e;
        }
        Object currentOwner;
        try {
          currentOwner = ((Class) ReflectiveLoader.callCharMethod(4, 0, '\u7425')).getMethod("", null).invoke(null, null);
        } catch (Throwable e) {
          Throwable cause = e.getCause();
          if (cause != null) {
            throw cause;
          }
          throw e;
        }
        AppSettings current;
        try {
          current = (AppSettings) ((Class) ReflectiveLoader.callCharMethod(4, 0, '\u7425')).getMethod("", null).invoke(currentOwner, null);
        } catch (Throwable e) {
          Throwable cause = e.getCause();
          if (cause != null) {
            throw cause;
          }
          throw e;
        }
        wasEnabled = current.isGroupMentionsEnabled();
      }
      boolean enabled;
      // A stored false produces true and a stored true produces false; the counter step inside
      // changes only counter.
      if (!wasEnabled) {
        enabled = true;
        int step = phase + 97;
        counter = step % 128;
        if (step % 2 != 0) {
        }
        int tail = 2 % 2;
      } else {
        enabled = false;
      }
      // The write goes through settings, but the box below reads the flag back through a new
      // lookup.
      settings.setGroupMentionsEnabled(enabled);
      Object refreshedOwner;
      try {
        refreshedOwner = ((Class) ReflectiveLoader.callCharMethod(4, 0, '\u7425')).getMethod("", null).invoke(null, null);
      } catch (Throwable e) {
        Throwable cause = e.getCause();
        if (cause != null) {
          throw cause;
        }
        throw e;
      }
      AppSettings refreshed;
      try {
        refreshed = (AppSettings) ((Class) ReflectiveLoader.callCharMethod(4, 0, '\u7425')).getMethod("", null).invoke(refreshedOwner, null);
      } catch (Throwable e) {
        Throwable cause = e.getCause();
        if (cause != null) {
          throw cause;
        }
        throw e;
      }
      box.setChecked(refreshed.isGroupMentionsEnabled());
    } catch (Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }

  /**
   * Same toggle for the titles flag. route is 56 when entry is odd and 94 otherwise, which falls
   * to default; with counter at 0, entry is 53, odd, so case 56 runs.
   */
  static void toggleTitles(CheckBox box) {
    try {
      int noop = 2 % 2;
      int entry = counter + 53;
      phase = entry % 128;
      int route = entry % 2 == 0 ? 94 : 56;
      AppSettings settings;
      boolean wasEnabled;
      switch (route) {
        case 56: {
          Object owner;
          try {
            owner = ((Class) ReflectiveLoader.callCharMethod(4, 0, '\u7425')).getMethod("", null).invoke(null, null);
          } catch (Throwable e) {
            Throwable cause = e.getCause();
            if (cause != null) {
              throw cause;
            }
            throw e;
          }
          try {
            settings = (AppSettings) ((Class) ReflectiveLoader.callCharMethod(4, 0, '\u7425')).getMethod("", null).invoke(owner, null);
          } catch (Throwable e) {
            Throwable cause = e.getCause();
            if (cause != null) {
              throw cause;
            }
            throw e;
          }
          Object currentOwner;
          try {
            currentOwner = ((Class) ReflectiveLoader.callCharMethod(4, 0, '\u7425')).getMethod("", null).invoke(null, null);
          } catch (Throwable e) {
            Throwable cause = e.getCause();
            if (cause != null) {
              throw cause;
            }
            throw e;
          }
          AppSettings current;
          try {
            current = (AppSettings) ((Class) ReflectiveLoader.callCharMethod(4, 0, '\u7425')).getMethod("", null).invoke(currentOwner, null);
          } catch (Throwable e) {
            Throwable cause = e.getCause();
            if (cause != null) {
              throw cause;
            }
            throw e;
          }
          wasEnabled = current.isTitlesEnabled();
          break;
        }
        default: {
          Object owner;
          try {
            owner = ((Class) ReflectiveLoader.callCharMethod(4, 0, '\u7425')).getMethod("", null).invoke(null, null);
          } catch (Throwable e) {
            Throwable cause = e.getCause();
            if (cause != null) {
              throw cause;
            }
            throw e;
          }
          try {
            settings = (AppSettings) ((Class) ReflectiveLoader.callCharMethod(4, 0, '\u7425')).getMethod("", null).invoke(owner, null);
          } catch (Throwable e) {
            Throwable cause = e.getCause();
            if (cause != null) {
              throw cause;
            }
            throw e;
          }
          Object currentOwner;
          try {
            currentOwner = ((Class) ReflectiveLoader.callCharMethod(4, 0, '\u7425')).getMethod("", null).invoke(null, null);
          } catch (Throwable e) {
            Throwable cause = e.getCause();
            if (cause != null) {
              throw cause;
            }
            throw e;
          }
          AppSettings current;
          try {
            current = (AppSettings) ((Class) ReflectiveLoader.callCharMethod(4, 0, '\u7425')).getMethod("", null).invoke(currentOwner, null);
          } catch (Throwable e) {
            Throwable cause = e.getCause();
            if (cause != null) {
              throw cause;
            }
            throw e;
          }
          wasEnabled = current.isTitlesEnabled();
          ((NotificationSettingsFragment) null).superHashCode();
          break;
        }
      }
      // Plain negation of the stored titles flag.
      boolean enabled;
      if (!wasEnabled) {
        enabled = true;
      } else {
        enabled = false;
      }
      settings.setTitlesEnabled(enabled);
      Object refreshedOwner;
      try {
        refreshedOwner = ((Class) ReflectiveLoader.callCharMethod(4, 0, '\u7425')).getMethod("", null).invoke(null, null);
      } catch (Throwable e) {
        Throwable cause = e.getCause();
        if (cause != null) {
          throw cause;
        }
        throw e;
      }
      AppSettings refreshed;
      try {
        refreshed = (AppSettings) ((Class) ReflectiveLoader.callCharMethod(4, 0, '\u7425')).getMethod("", null).invoke(refreshedOwner, null);
      } catch (Throwable e) {
        Throwable cause = e.getCause();
        if (cause != null) {
          throw cause;
        }
        throw e;
      }
      box.setChecked(refreshed.isTitlesEnabled());
      // Only advances counter; the computed parity is not used.
      int exit = phase + 21;
      counter = exit % 128;
      int parity = exit % 2;
    } catch (Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }

  /**
   * Inverts the sound flag and sets the box from a fresh read. A further lookup then shows or
   * hides the picker row and divider with animation, so those rows stay visible only while sound
   * is stored as on. onCreateView sets the same rows without animation when the screen is first
   * built.
   */
  static void toggleSound(CheckBox box, View soundPickerCont, View divider) {
    try {
      int noop = 2 % 2;
      int entry = phase + 13;
      counter = entry % 128;
      AppSettings settings;
      boolean wasEnabled;
      // entry's parity picks which block reads settings and wasEnabled; both blocks fetch them
      // through the same two-step lookup.
      if (entry % 2 != 0) {
        Object owner;
        try {
          owner = ((Class) ReflectiveLoader.callCharMethod(4, 0, '\u7425')).getMethod("", null).invoke(null, null);
        } catch (Throwable e) {
          Throwable cause = e.getCause();
          if (cause != null) {
            throw cause;
          }
          throw e;
        }
        try {
          settings = (AppSettings) ((Class) ReflectiveLoader.callCharMethod(4, 0, '\u7425')).getMethod("", null).invoke(owner, null);
        } catch (Throwable e) {
          Throwable cause = e.getCause();
          if (cause != null) {
            throw cause;
          }
          throw e;
        }
        Object currentOwner;
        try {
          currentOwner = ((Class) ReflectiveLoader.callCharMethod(4, 0, '\u7425')).getMethod("", null).invoke(null, null);
        } catch (Throwable e) {
          Throwable cause = e.getCause();
          if (cause != null) {
            throw cause;
          }
          throw e;
        }
        AppSettings current;
        try {
          current = (AppSettings) ((Class) ReflectiveLoader.callCharMethod(4, 0, '\u7425')).getMethod("", null).invoke(currentOwner, null);
        } catch (Throwable e) {
          Throwable cause = e.getCause();
          if (cause != null) {
            throw cause;
          }
          throw e;
        }
        wasEnabled = current.isSoundEnabled();
        ((NotificationSettingsFragment) null).superHashCode();
      } else {
        Object owner;
        try {
          owner = ((Class) ReflectiveLoader.callCharMethod(4, 0, '\u7425')).getMethod("", null).invoke(null, null);
        } catch (Throwable e) {
          Throwable cause = e.getCause();
          if (cause != null) {
            throw cause;
          }
          throw e;
        }
        try {
          settings = (AppSettings) ((Class) ReflectiveLoader.callCharMethod(4, 0, '\u7425')).getMethod("", null).invoke(owner, null);
        } catch (Throwable e) {
          Throwable cause = e.getCause();
          if (cause != null) {
            throw cause;
          }
          throw e;
        }
        Object currentOwner;
        try {
          currentOwner = ((Class) ReflectiveLoader.callCharMethod(4, 0, '\u7425')).getMethod("", null).invoke(null, null);
        } catch (Throwable e) {
          Throwable cause = e.getCause();
          if (cause != null) {
            throw cause;
          }
          throw e;
        }
        AppSettings current;
        try {
          current = (AppSettings) ((Class) ReflectiveLoader.callCharMethod(4, 0, '\u7425')).getMethod("", null).invoke(currentOwner, null);
        } catch (Throwable e) {
          Throwable cause = e.getCause();
          if (cause != null) {
            throw cause;
          }
          throw e;
        }
        wasEnabled = current.isSoundEnabled();
      }
      boolean enabled;
      // A stored true becomes false, a stored false becomes true.
      if (wasEnabled) {
        enabled = false;
        int tail = 2 % 2;
      } else {
        enabled = true;
        int step = counter + 125;
        phase = step % 128;
        if (step % 2 != 0) {
          int pad = 2 % 2;
        }
      }
      settings.setSoundEnabled(enabled);
      Object refreshedOwner;
      try {
        refreshedOwner = ((Class) ReflectiveLoader.callCharMethod(4, 0, '\u7425')).getMethod("", null).invoke(null, null);
      } catch (Throwable e) {
        Throwable cause = e.getCause();
        if (cause != null) {
          throw cause;
        }
        throw e;
      }
      AppSettings refreshed;
      try {
        refreshed = (AppSettings) ((Class) ReflectiveLoader.callCharMethod(4, 0, '\u7425')).getMethod("", null).invoke(refreshedOwner, null);
      } catch (Throwable e) {
        Throwable cause = e.getCause();
        if (cause != null) {
          throw cause;
        }
        throw e;
      }
      box.setChecked(refreshed.isSoundEnabled());
      // Visibility follows the persisted flag, read again here rather than taken from the local
      // enabled, so the rows match what the settings actually hold.
      Object stateOwner;
      try {
        stateOwner = ((Class) ReflectiveLoader.callCharMethod(4, 0, '\u7425')).getMethod("", null).invoke(null, null);
      } catch (Throwable e) {
        Throwable cause = e.getCause();
        if (cause != null) {
          throw cause;
        }
        throw e;
      }
      AppSettings state;
      try {
        state = (AppSettings) ((Class) ReflectiveLoader.callCharMethod(4, 0, '\u7425')).getMethod("", null).invoke(stateOwner, null);
      } catch (Throwable e) {
        Throwable cause = e.getCause();
        if (cause != null) {
          throw cause;
        }
        throw e;
      }
      // Show or hide the sound picker row and its divider, animated.
      if (state.isSoundEnabled()) {
        View[] views = {soundPickerCont, divider};
        int index = 0;
        // index is incremented before the parity check, so both the continue path and the
        // fall-through path move on; views[0] and views[1] are each shown once with animation.
        while (index < 2) {
          ViewUtils.show(views[index], true);
          index++;
          int step = counter + 47;
          phase = step % 128;
          if (step % 2 == 0) {
            int pad = 3 / 4;
            continue;
          }
          int pad = 2 % 2;
        }
        int exit = counter + 9;
        phase = exit % 128;
        switch (exit % 2 == 0 ? 0 : 1) {
          case 1:
            return;
          default:
            ((NotificationSettingsFragment) null).superHashCode();
            return;
        }
      }
      // Reached only when sound is stored as off; the views are hidden with animation through
      // ViewUtils.hide.
      View[] views = {soundPickerCont, divider};
      int index = 0;
      while (index < 2) {
        int step = phase + 121;
        counter = step % 128;
        if (step % 2 != 0) {
          ViewUtils.hide(views[index], true);
          index += 97;
          continue;
        }
        ViewUtils.hide(views[index], true);
        index++;
      }
    } catch (Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }

  /**
   * Starts the sound picker. The Intent's action and three extras come from decodeString; one
   * extra holds RingtoneManager.getDefaultUri(2), the default for
   * RingtoneManager.TYPE_NOTIFICATION. The currently stored sound is then resolved to a Uri and
   * added as one more extra. The picker is started for requestCode so onActivityResult can
   * recognise the answer.
   */
  static void openSoundPicker(NotificationSettingsFragment fragment) {
    try {
      int noop = 2 % 2;
      Intent intent = new Intent(decodeString(67, 37, '\ua7b9').intern());
      intent.putExtra(decodeString(104, 34, '\u1e0e').intern(), 2);
      intent.putExtra(decodeString(138, 42, '\uf5f0').intern(), true);
      intent.putExtra(decodeString(180, 41, '\u23db').intern(), RingtoneManager.getDefaultUri(2));
      Uri uri = null;
      String defaultPath = null;
      // The platform's default notification URI; its path is kept so a stored string can be
      // compared against it.
      Uri defaultUri = Settings.System.DEFAULT_NOTIFICATION_URI;
      if (defaultUri != null) {
        int step = counter + 9;
        phase = step % 128;
        if (step % 2 == 0) {
        }
        defaultPath = defaultUri.getPath();
      }
      Object owner;
      try {
        owner = ((Class) ReflectiveLoader.callCharMethod(4, 0, '\u7425')).getMethod("", null).invoke(null, null);
      } catch (Throwable e) {
        Throwable cause = e.getCause();
        if (cause != null) {
          throw cause;
        }
        throw e;
      }
      AppSettings settings;
      try {
        settings = (AppSettings) ((Class) ReflectiveLoader.callCharMethod(4, 0, '\u7425')).getMethod("", null).invoke(owner, null);
      } catch (Throwable e) {
        Throwable cause = e.getCause();
        if (cause != null) {
          throw cause;
        }
        throw e;
      }
      // Read under the key onActivityResult uses for the marker value; null means nothing has been
      // saved under it.
      String stored = settings.getEditor().getString(decodeString(40, 23, '\0').intern());
      // Nothing saved: stored takes defaultPath, so the equality test further down matches and
      // defaultUri itself is sent. If the platform URI had no path, stored stays null and uri
      // stays null.
      if (stored == null) {
        int step = counter + 69;
        phase = step % 128;
        if (step % 2 == 0) {
          stored = defaultPath;
          int trap = 89 / 0;
        } else {
          stored = defaultPath;
        }
      }
      // step's parity selects which decodeString slice stored is compared with; on a match the
      // picker is launched at once with uri still null, so it opens with no current selection.
      if (stored != null) {
        int step = phase + 119;
        counter = step % 128;
        if (step % 2 != 0) {
          if (stored.equals(decodeString(107, 2, '\u3970').intern())) {
            intent.putExtra(decodeString(221, 42, '\0').intern(), uri);
            fragment.startActivityForResult(intent, requestCode);
            return;
          }
        } else if (stored.equals(decodeString(63, 4, '\u3970').intern())) {
          intent.putExtra(decodeString(221, 42, '\0').intern(), uri);
          fragment.startActivityForResult(intent, requestCode);
          return;
        }
        // A stored value equal to the default path reuses the platform URI object; anything else
        // is parsed with Uri.parse.
        if (stored.equals(defaultPath)) {
          uri = defaultUri;
          int tail = phase + 71;
          counter = tail % 128;
          if (tail % 2 != 0) {
          }
          int pad = 2 % 2;
        } else {
          uri = Uri.parse(stored);
          int pad = 2 % 2;
        }
      }
      // Reached with a default or parsed uri, or with uri still null when stored is null;
      // requestCode pairs this launch with onActivityResult.
      intent.putExtra(decodeString(221, 42, '\0').intern(), uri);
      fragment.startActivityForResult(intent, requestCode);
    } catch (Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }

  // Decodes an obfuscated string from encodedChars.
  private static String decodeString(int offset, int length, char salt) {
    int i1 = 2 % 2;
    int i2 = phase + 11;
    counter = i2 % 128;
    if (i2 % 2 != 0) {
    }
    // One output char per position; length also bounds the loop below.
    char[] resultChars = new char[length];
    int idx = 0;
    int i3 = phase + 73;
    counter = i3 % 128;
    if (i3 % 2 != 0) {
    }
    int i4 = 2 % 2;
    while (true) {
      // 96 while positions remain; 36 once idx reaches length, which returns the built String.
      switch (idx < length ? 96 : 36) {
        case 96: {
          int i5 = phase + 43;
          counter = i5 % 128;
          switch (i5 % 2 != 0 ? 95 : 21) {
            case 21:
              // Each char is encodedChars[offset + idx] XOR (idx * decodeKey) XOR salt, computed
              // as a long and cut to its low 16 bits by the char cast; at idx 0 the middle term is
              // 0.
              resultChars[idx] = (char) (encodedChars[offset + idx] ^ idx * decodeKey ^ salt);
              idx++;
              break;
            default:
              resultChars[idx] = (char)
                  (encodedChars[offset << idx] / (idx + decodeKey) / salt);
              idx += 47;
              break;
          }
          int j = 2 % 2;
          continue;
        }
        default:
          // Callers intern the result, so repeated decodes of the same slice share one String
          // instance.
          return new String(resultChars);
      }
    }
  }

  /**
   * Rethrows any Throwable without a throws clause: the cast to T is erased at runtime, so checked
   * exceptions pass through unchanged. The RuntimeException return type lets callers write throw
   * sneakyThrow(e), and the method never returns normally.
   */
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

  private int superHashCode() {
    return super.hashCode();
  }
}
