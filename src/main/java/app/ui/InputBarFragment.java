package app.ui;

import android.animation.ObjectAnimator;
import android.content.res.Configuration;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.File;

public final class InputBarFragment extends BaseFragment implements Task {
   static int stepA = 0;
   static int stepB = 1;
   static final int swipeThreshold;
   private static long scrambleSeed = 5943151960759171170L;
   private static char[] scrambleKey = new char[]{};
   public KeyboardHelper inputHelper;
   boolean audioMode;
   ImageButton attachButton;
   public ClearEditTextHelper emojiPanel;
   protected ImageView emojiButton;
   private ImageView recordButton;
   public boolean inputEnabled;
   private StateIconView sendButton;
   int touchStartX;
   public SelectionEditText messageInput;
   private boolean previewMode;
   Preference dataLoader;
   private View audioSlideView;
   View audioContainer;
   View recordPointView;
   TextView audioTimerView;
   private ChatItem listener;
   private boolean textMode;
   private String lastTypedWord;
   public boolean suppressTextEvents;
   String audioFilePath;

   static {
      swipeThreshold = DisplayMetricsHelper.dpToPx(180.0F);
      int next = stepB + 53;
      stepA = next % 128;
      if(next % 2 != 0) {
         int length = ((Object[]) null).length;
      }
   }

   public InputBarFragment() {
      this.textMode = true;
      this.previewMode = true;
      this.inputEnabled = true;
      this.suppressTextEvents = false;
      this.lastTypedWord = "";
   }

   static String getAudioFilePath(InputBarFragment fragment) {
      int next = stepB + 99;
      stepA = next % 128;
      String path = fragment.audioFilePath;
      if(next % 2 != 0) {
         int length = ((Object[]) null).length;
      }
      return path;
   }

   static TextView getAudioTimerView(InputBarFragment fragment) {
      int next = stepB + 53;
      stepA = next % 128;
      TextView view = fragment.audioTimerView;
      int step = stepA + 111;
      stepB = step % 128;
      if(step % 2 == 0) {
         ((InputBarFragment) null).superHashCode();
      }
      return view;
   }

   @Override
   public final void onPostCreate(Bundle savedState) {
      super.onPostCreate(savedState);
      this.inputHelper = new KeyboardHelper(this.getHostActivity());
      if(savedState != null) {
         int step = stepB + 21;
         stepA = step % 128;
         this.textMode = savedState.getBoolean(decodeString(0, 14, '\ue10e').intern());
         this.inputEnabled = savedState.getBoolean(decodeString(14, 20, '\u0000').intern());
         this.audioMode = savedState.getBoolean(decodeString(34, 14, '\uaf23').intern());
      }

      int next = stepB + 87;
      stepA = next % 128;
   }

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedState) {
      View view = inflater.inflate(R.layout.fragment_inputbar, container, false);
      view.setBackgroundColor(theme.dividerColor);
      this.messageInput = (SelectionEditText)view.findViewById(R.id.et_message);
      this.messageInput.setTextColor(theme.bubbleInset);
      this.messageInput.setHintTextColor(theme.bubbleElevation);
      this.messageInput.setOnKeyListener(new KeyListener(this));
      this.messageInput.setOnEditorActionListener(new EditorActionListener(this));
      this.messageInput.addTextChangedListener(new TextWatcher() {
         @Override
         public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
            Object host = InputBarFragment.this.getHost();
            if(host instanceof ShareCallbacks && after > count && !InputBarFragment.this.suppressTextEvents) {
               ((ShareCallbacks)host).onBack();
            }
         }

         @Override
         public final void onTextChanged(CharSequence text, int start, int before, int count) {
            InputBarFragment.this.getHost();
            InputBarFragment.this.dispatchTypedWord();
         }

         @Override
         public final void afterTextChanged(Editable editable) {
            InputBarFragment.this.updateSendButton(editable.length() > 0);
         }
      });

      SelectionEditText input = this.messageInput;
      SelectionWatcher watcher = new SelectionWatcher(this);
      if(!input.listeners.contains(watcher)) {
         int next = stepB + 7;
         stepA = next % 128;
         input.listeners.add(watcher);
         if(next % 2 != 0) {
            int crash = 30 / 0;
         }
      }

      this.messageInput.setOnFocusChangeListener(new FocusListener(this));
      this.sendButton = (StateIconView)view.findViewById(R.id.ib_send);
      this.sendButton.setResource(R.drawable.conv_send);
      this.sendButton.setOnClickListener(new TertiaryActionListener(this));
      this.attachButton = (ImageButton)view.findViewById(R.id.ib_attach);
      this.attachButton.setOnClickListener(new PrimaryActionListener(this));
      this.emojiButton = (ImageView)view.findViewById(R.id.ib_emoji);
      this.emojiButton.setOnClickListener(new SecondaryActionListener(this));
      this.emojiPanel = new ClearEditTextHelper(this.getHostActivity(), this.messageInput);
      this.emojiPanel.resultListener = new ChatEventForwarder(this);
      this.emojiPanel.callback = new ActionHandler2() {
         @Override
         public final void onStart() {
            InputBarFragment.this.emojiButton.setImageResource(R.drawable.ic_emoji);
         }

         @Override
         public final void onStop() {
            InputBarFragment.this.emojiButton.setImageResource(R.drawable.ic_keyboard);
         }
      };
      this.audioContainer = view.findViewById(R.id.audioContainer);
      this.audioTimerView = (TextView)view.findViewById(R.id.audioTimer);
      this.audioSlideView = view.findViewById(R.id.audioSlide);
      this.recordPointView = view.findViewById(R.id.record_point);
      this.recordButton = (ImageView)view.findViewById(R.id.record_btn);
      this.recordButton.setVisibility(View.VISIBLE);
      this.recordButton.setOnTouchListener(new TouchForwarder(this));

      int next = stepB + 3;
      stepA = next % 128;
      return view;
   }

   @Override
   public final void onViewCreated(View view, Bundle savedState) {
      super.onViewCreated(view, savedState);
      if(this.listener != null) {
         int step = stepB + 67;
         stepA = step % 128;
         ChatItem pending = this.listener;
         if(this.emojiPanel == null) {
            int inner = stepA + 71;
            stepB = inner % 128;
            this.listener = pending;
         }
         this.listener = null;
      }

      int next = stepA + 67;
      stepB = next % 128;
   }

   public final void setText(String text, boolean moveCursorToEnd) {
      int next = stepB + 71;
      stepA = next % 128;
      this.suppressTextEvents = true;
      Spannable spannable = TextLinks.parseToSpannable(text);
      TextView input = this.messageInput;
      Paint.FontMetricsInt fontMetrics = this.messageInput.getPaint().getFontMetricsInt();
      DisplayMetricsHelper.dpToPx(20.0F);
      input.setText(TextFormatter.format(spannable, fontMetrics));
      if(moveCursorToEnd) {
         this.messageInput.setSelection(this.messageInput.getText().length());
         int step = stepB + 125;
         stepA = step % 128;
      }

      this.suppressTextEvents = false;
      int after = stepA + 25;
      stepB = after % 128;
      if(after % 2 == 0) {
         int length = ((Object[]) null).length;
      }
   }

   public final void setPreviewMode(boolean enabled) {
      int next = stepA + 85;
      stepB = next % 128;
      boolean hasText;
      if(next % 2 == 0) {
         this.textMode = enabled;
         this.hideAudioPanel(false);
         hasText = this.messageInput.getText().length() > 0;
      } else {
         this.textMode = enabled;
         this.hideAudioPanel(true);
         hasText = this.messageInput.getText().length() > 0;
      }

      this.updateSendButton(hasText);
      int after = stepA + 47;
      stepB = after % 128;
   }

   public final void setAudioMode(boolean enabled) {
      int next = stepB + 25;
      stepA = next % 128;
      this.previewMode = enabled;
      this.hideAudioPanel(true);
      if(this.messageInput.getText().length() > 0) {
         int step = stepA + 85;
         stepB = step % 128;
         this.updateSendButton(true);
      } else {
         this.updateSendButton(false);
      }
   }

   final void hideKeyboard() {
      int next = stepA + 95;
      stepB = next % 128;
      // The keyboard is only hidden in landscape
      if(this.getResources().getDisplayMetrics().heightPixels <= this.getResources().getDisplayMetrics().widthPixels) {
         int step = stepA + 85;
         stepB = step % 128;
         if(step % 2 == 0) {
            this.inputHelper.hideKeyboard(this.messageInput, true);
         } else {
            this.inputHelper.hideKeyboard(this.messageInput, false);
         }
         this.messageInput.clearFocus();
      }

      Object host = this.getHost();
      if(host instanceof ShareCallbacks) {
         int step = stepA + 89;
         stepB = step % 128;
         ((ShareCallbacks)host).onNameChanged(this.messageInput.getText().toString());
         int after = stepA + 59;
         stepB = after % 128;
      }
   }

   final void dispatchTypedWord() {
      CharSequence text = this.messageInput.getText();
      int selectionStart = this.messageInput.getSelectionStart();
      int start = selectionStart - 1;

      // Walk back to the start of the word under the cursor
      while(start >= 0 && text.charAt(start) != ' ') {
         int next = stepA + 113;
         stepB = next % 128;
         if(text.charAt(start) == '\n') {
            break;
         }

         int step = stepA + 85;
         stepB = step % 128;
         if(step % 2 == 0) {
            start += 115;
         } else {
            --start;
         }

         int after = stepA + 23;
         stepB = after % 128;
      }

      ++start;
      String word;
      if(start >= 0 && start < selectionStart && start < text.length()) {
         int next = stepB + 11;
         stepA = next % 128;
         word = text.subSequence(start, selectionStart).toString();
         if(next % 2 != 0) {
            ((InputBarFragment) null).superHashCode();
         }

         int after = stepB + 25;
         stepA = after % 128;
      } else {
         word = "";
      }

      if(!this.lastTypedWord.equals(word)) {
         this.lastTypedWord = word;
         Logger.log(decodeString(48, 16, '\u0000').intern(), decodeString(64, 6, '\u0000').intern() + word);
         Object host = this.getHost();
         if(host instanceof ShareCallbacks) {
            ((ShareCallbacks)host).onPathChosen(this.lastTypedWord);
         }
      }
   }

   public final void updateSendButton(boolean hasText) {
      if(!hasText) {
         int next = stepA + 3;
         stepB = next % 128;
         if(next % 2 == 0) {
            int crash = 59 / 0;
         }

         if(this.inputEnabled) {
            StateIconView button = this.sendButton;
            Object appComponents;
            try {
               appComponents = ((Class<?>)ClassResolver.resolve(4, 0, '\u7425')).getMethod("", (Class<?>[])null).invoke(null, (Object[])null);
            } catch (Throwable thrown) {
               Throwable cause = thrown.getCause();
               throw sneakyThrow(cause != null ? cause : thrown);
            }
            int tint;
            try {
               tint = ((ThemeColors)((Class<?>)ClassResolver.resolve(4, 0, '\u7425')).getField("").get(appComponents)).avatarBorder;
            } catch (Throwable thrown) {
               throw sneakyThrow(thrown);
            }
            button.setTint(tint);
            this.sendButton.setEnabled(false);
            if(this.previewMode) {
               int step = stepB + 61;
               stepA = step % 128;
               ViewUtils.hide(this.attachButton, false);
            } else {
               ViewUtils.show(this.attachButton, false);
            }

            if(!this.textMode) {
               ViewUtils.hide(this.sendButton, false);
               ViewUtils.show(this.recordButton, false);
               return;
            }

            int step = stepB + 107;
            stepA = step % 128;
            ViewUtils.hide(this.recordButton, false);
            ViewUtils.show(this.sendButton, false);
            if(step % 2 != 0) {
               int crash = 53 / 0;
            }
            return;
         }
      }

      StateIconView button = this.sendButton;
      Object appComponents;
      try {
         appComponents = ((Class<?>)ClassResolver.resolve(4, 0, '\u7425')).getMethod("", (Class<?>[])null).invoke(null, (Object[])null);
      } catch (Throwable thrown) {
         Throwable cause = thrown.getCause();
         throw sneakyThrow(cause != null ? cause : thrown);
      }
      int tint;
      try {
         tint = ((ThemeColors)((Class<?>)ClassResolver.resolve(4, 0, '\u7425')).getField("").get(appComponents)).accentColor;
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
      button.setTint(tint);
      this.sendButton.setEnabled(true);
      if(this.previewMode && !hasText) {
         ViewUtils.hide(this.attachButton, false);
      } else {
         ViewUtils.show(this.attachButton, false);
      }

      ViewUtils.hide(this.recordButton, false);
      ViewUtils.show(this.sendButton, false);
      int next = stepB + 65;
      stepA = next % 128;
      if(next % 2 != 0) {
         int crash = 24 / 0;
      }
   }

   private void slideAudioPanel(int offset) {
      int next = stepA + 31;
      stepB = next % 128;
      ObjectAnimator animator = ObjectAnimator.ofFloat(this.audioSlideView, decodeString(145, 12, '\u0000').intern(),
            new float[]{this.audioSlideView.getX(), -offset});
      animator.setDuration(0L);
      animator.start();
      int after = stepB + 77;
      stepA = after % 128;
   }

   protected final void hideAudioPanel(boolean cancelled) {
      int next = stepA + 3;
      stepB = next % 128;
      if(!this.audioMode) {
         int step = stepA + 35;
         stepB = step % 128;
         return;
      }

      this.audioMode = false;
      ViewUtils.show(this.attachButton, true);
      ViewUtils.show(this.messageInput, true);
      ViewUtils.show(this.emojiButton, true);
      // SCREEN_ORIENTATION_UNSPECIFIED
      this.getHostActivity().setRequestedOrientation(-1);
      this.dataLoader.send(new AudioRecorder.StopRequest(cancelled), null);
      Animation animation = new TranslateAnimation(0.0F, DisplayMetricsHelper.getScreenWidth(), 0.0F, 0.0F);
      animation.setDuration(160L);
      this.audioContainer.clearAnimation();
      this.audioContainer.setAnimation(animation);
      this.audioContainer.animate();
      this.audioContainer.setVisibility(View.GONE);
      this.messageInput.requestFocus();
      int after = stepB + 51;
      stepA = after % 128;
      if(after % 2 != 0) {
         int length = ((Object[]) null).length;
      }
   }

   @Override
   public final void onStop() {
      int next = stepB + 99;
      stepA = next % 128;
      super.onStop();
      KeyboardPanel panel = this.emojiPanel;
      panel.hidePanel(true);
      if(panel.callback != null) {
         panel.callback.onStart();
      }

      this.dataLoader.send(CloseReason.STOPPED, null);
      int after = stepB + 63;
      stepA = after % 128;
   }

   @Override
   public final void onStart() {
      super.onStart();
      ComponentRegistry registry = ComponentRegistry.getInstance();
      SessionSource source = new SessionSource(this);
      ResourceRef.AttrRes base = new ResourceRef.AttrRes(null, source, null);
      String key = decodeString(157, 24, '\u44cc').intern();
      this.dataLoader = registry.register(new ResourceRef.AttrRes(key, base.source, base.sink), decodeString(181, 17, '\u9939').intern());
      int next = stepB + 103;
      stepA = next % 128;
      if(next % 2 != 0) {
         int length = ((Object[]) null).length;
      }
   }

   @Override
   public final void onSaveInstanceState(Bundle outState) {
      int next = stepA + 75;
      stepB = next % 128;
      super.onSaveInstanceState(outState);
      outState.putBoolean(decodeString(34, 14, '\uaf23').intern(), this.audioMode);
      outState.putBoolean(decodeString(0, 14, '\ue10e').intern(), this.textMode);
      outState.putBoolean(decodeString(14, 20, '\u0000').intern(), this.inputEnabled);
      int after = stepB + 65;
      stepA = after % 128;
   }

   @Override
   public final void onDestroyView() {
      int next = stepA + 81;
      stepB = next % 128;
      super.onDestroyView();
      this.emojiPanel = null;
      int after = stepB + 13;
      stepA = after % 128;
   }

   @Override
   public final void onConfigurationChanged(Configuration configuration) {
      int next = stepA + 43;
      stepB = next % 128;
      super.onConfigurationChanged(configuration);
      if(next % 2 == 0) {
         int crash = 94 / 0;
      }

      int after = stepB + 63;
      stepA = after % 128;
   }

   // ChatFragment2.ItemListener's, once ChatFragment2 is built
   public final void onItemSelected(ChatItem entry) {
      // Kept only while the emoji panel does not exist yet
      if(this.emojiPanel == null) {
         int next = stepA + 67;
         stepB = next % 128;
         this.listener = entry;
         int step = stepB + 117;
         stepA = step % 128;
      }

      int after = stepB + 37;
      stepA = after % 128;
      if(after % 2 != 0) {
         int length = ((Object[]) null).length;
      }
   }

   @Override
   public final void execute() {
      KeyboardPanel panel = this.emojiPanel;
      boolean open;
      if(panel.panelShowing && panel.panelView != null) {
         int next = stepB + 57;
         stepA = next % 128;
         open = true;
      } else {
         open = false;
      }

      if(open) {
         int step = stepB + 23;
         stepA = step % 128;
         this.emojiPanel.dismiss();
         if(step % 2 != 0) {
            int crash = 9 / 0;
         }
      }

      int after = stepB + 59;
      stepA = after % 128;
   }

   static boolean handleKey(InputBarFragment fragment, int keyCode, KeyEvent event) {
      Object appComponents;
      try {
         appComponents = ((Class<?>)ClassResolver.resolve(4, 0, '\u7425')).getMethod("", (Class<?>[])null).invoke(null, (Object[])null);
      } catch (Throwable thrown) {
         Throwable cause = thrown.getCause();
         throw sneakyThrow(cause != null ? cause : thrown);
      }
      AccountSession settings;
      try {
         settings = (AccountSession)((Class<?>)ClassResolver.resolve(4, 0, '\u7425')).getMethod("", (Class<?>[])null).invoke(appComponents, (Object[])null);
      } catch (Throwable thrown) {
         Throwable cause = thrown.getCause();
         throw sneakyThrow(cause != null ? cause : thrown);
      }

      if(settings.isSendByEnter() && event.getAction() == KeyEvent.ACTION_DOWN) {
         int next = stepA + 41;
         stepB = next % 128;
         if(next % 2 == 0) {
            if(keyCode != 97) {
               return false;
            }
         } else if(keyCode != KeyEvent.KEYCODE_ENTER) {
            return false;
         }

         fragment.hideKeyboard();
         int after = stepA + 73;
         stepB = after % 128;
         if(after % 2 == 0) {
            int length = ((Object[]) null).length;
         }
         return true;
      }
      return false;
   }

   static boolean handleEditorAction(InputBarFragment fragment, int actionId, KeyEvent event) {
      int next = stepA + 91;
      stepB = next % 128;
      // 2 = IME_ACTION_GO, 4 = IME_ACTION_SEND, 6 = IME_ACTION_DONE
      if(next % 2 == 0) {
         if(actionId == 2) {
            fragment.hideKeyboard();
            return true;
         }
      } else if(actionId == 4) {
         fragment.hideKeyboard();
         return true;
      }

      if(actionId == 6) {
         fragment.hideKeyboard();
         return true;
      }

      Object appComponents;
      try {
         appComponents = ((Class<?>)ClassResolver.resolve(4, 0, '\u7425')).getMethod("", (Class<?>[])null).invoke(null, (Object[])null);
      } catch (Throwable thrown) {
         Throwable cause = thrown.getCause();
         throw sneakyThrow(cause != null ? cause : thrown);
      }
      AccountSession settings;
      try {
         settings = (AccountSession)((Class<?>)ClassResolver.resolve(4, 0, '\u7425')).getMethod("", (Class<?>[])null).invoke(appComponents, (Object[])null);
      } catch (Throwable thrown) {
         Throwable cause = thrown.getCause();
         throw sneakyThrow(cause != null ? cause : thrown);
      }

      if(settings.isSendByEnter()) {
         int step = stepA + 93;
         stepB = step % 128;
         if(event != null && actionId == 0 && event.getAction() == KeyEvent.ACTION_DOWN) {
            int after = stepB + 113;
            stepA = after % 128;
            fragment.hideKeyboard();
            return true;
         }
      }
      return false;
   }

   static void onSelectionChanged(InputBarFragment fragment) {
      int next = stepA + 87;
      stepB = next % 128;
      fragment.dispatchTypedWord();
      if(next % 2 == 0) {
         ((InputBarFragment) null).superHashCode();
      }

      int after = stepA + 115;
      stepB = after % 128;
   }

   static void onInputFocusChanged(InputBarFragment fragment) {
      int next = stepA + 107;
      stepB = next % 128;
      fragment.getHost();
      if(next % 2 != 0) {
         ((InputBarFragment) null).superHashCode();
      }
   }

   static void onSendClicked(InputBarFragment fragment) {
      int next = stepA + 95;
      stepB = next % 128;
      fragment.hideKeyboard();
      if(next % 2 == 0) {
         ((InputBarFragment) null).superHashCode();
      }

      int after = stepB + 23;
      stepA = after % 128;
      if(after % 2 != 0) {
         int length = ((Object[]) null).length;
      }
   }

   static void onAttachClicked(InputBarFragment fragment) {
      int next = stepB + 13;
      stepA = next % 128;
      Object host = fragment.getHost();
      if(host instanceof ShareCallbacks) {
         int step = stepB + 23;
         stepA = step % 128;
         ((ShareCallbacks)host).onDismiss();
         int after = stepA + 73;
         stepB = after % 128;
      }
   }

   static void onEmojiClicked(InputBarFragment fragment) {
      int next = stepB + 59;
      stepA = next % 128;
      KeyboardPanel panel = fragment.emojiPanel;
      boolean showing = panel.panelShowing;
      if(next % 2 != 0) {
         int length = ((Object[]) null).length;
      }

      boolean open;
      if(showing && panel.panelView != null) {
         open = true;
      } else {
         open = false;
         int step = stepA + 87;
         stepB = step % 128;
      }

      if(open) {
         panel.hidePanel(false);
         return;
      }

      if(!(panel.panelShowing && panel.panelView != null)) {
         int step = stepB + 67;
         stepA = step % 128;
         panel.pendingHide = true;
         panel.panel = (PaddingFrameLayout)panel.editText.getRootView().findViewById(R.id.container).getParent();
         panel.rootLayout = (RelativeLayout)panel.editText.getRootView().findViewById(R.id.container);
         PaddingFrameLayout layout = panel.panel;
         int height = panel.keyboardHeight;
         layout.paddingApplied = true;
         layout.bottomPadding = height;
         layout.paddingPending = false;
         panel.watching = true;
         if(!panel.keyboardVisible) {
            panel.rootLayout.setPadding(0, 0, 0, panel.keyboardHeight);
            panel.showPanel();
            return;
         }

         int after = stepA + 53;
         stepB = after % 128;
         panel.inputHelper.hideKeyboard(panel.editText, false);
      }
   }

   static void onPanelItemSelected(InputBarFragment fragment, ChatEvent item) {
      int next = stepA + 31;
      stepB = next % 128;
      Object host = fragment.getHost();
      boolean isCallbacks = host instanceof ShareCallbacks;
      if(next % 2 == 0) {
         int length = ((Object[]) null).length;
      }

      if(isCallbacks) {
         int step = stepB + 79;
         stepA = step % 128;
         ((ShareCallbacks)host).onItemSelected(item);
         if(step % 2 != 0) {
            int crash = 23 / 0;
         }

         int after = stepA + 21;
         stepB = after % 128;
      }

      int last = stepA + 55;
      stepB = last % 128;
      if(last % 2 == 0) {
         int crash = 17 / 0;
      }
   }

   static boolean onRecordTouch(InputBarFragment fragment, MotionEvent event) {
      if(event.getAction() != MotionEvent.ACTION_DOWN) {
         if(event.getAction() == MotionEvent.ACTION_UP) {
            if(fragment.audioMode) {
               fragment.hideAudioPanel(false);
            }
            return true;
         }

         if(event.getAction() == MotionEvent.ACTION_MOVE) {
            if(!fragment.audioMode) {
               return true;
            }

            int distance = fragment.touchStartX - (int)event.getX();
            if(distance < 0) {
               distance = 0;
            }

            // Sliding far enough to the left cancels the recording
            if(distance > swipeThreshold) {
               fragment.hideAudioPanel(true);
               return true;
            }

            fragment.slideAudioPanel(distance);
            return true;
         }
         return true;
      }

      if(!fragment.audioMode) {
         int next = stepA + 73;
         stepB = next % 128;
         boolean checkPermissions;
         if(next % 2 == 0) {
            checkPermissions = Build.VERSION.SDK_INT >= 67;
         } else {
            checkPermissions = Build.VERSION.SDK_INT >= 23;
         }

         boolean granted = true;
         if(checkPermissions) {
            if(androidx.core.content.ContextCompat.checkSelfPermission(fragment.getHostActivity(), decodeString(70, 31, '\u0000').intern()) == 0) {
               int step = stepA + 71;
               stepB = step % 128;
               if(androidx.core.content.ContextCompat.checkSelfPermission(fragment.getHostActivity(), decodeString(101, 26, '\u9b34').intern()) != 0) {
                  granted = false;
               }
            } else {
               granted = false;
            }
         }

         if(!granted) {
            fragment.requestPermissions(new String[]{decodeString(70, 31, '\u0000').intern(), decodeString(101, 26, '\u9b34').intern()}, 1);
         } else if(!fragment.audioMode) {
            int step = stepB + 109;
            stepA = step % 128;
            fragment.audioMode = true;
            ViewUtils.hide(fragment.attachButton, true);
            ViewUtils.hide(fragment.messageInput, true);
            ViewUtils.hide(fragment.emojiButton, true);
            Object appComponents;
            try {
               appComponents = ((Class<?>)ClassResolver.resolve(4, 0, '\u7425')).getMethod("", (Class<?>[])null).invoke(null, (Object[])null);
            } catch (Throwable thrown) {
               Throwable cause = thrown.getCause();
               throw sneakyThrow(cause != null ? cause : thrown);
            }
            StorageHelper storage;
            try {
               storage = (StorageHelper)((Class<?>)ClassResolver.resolve(4, 0, '\u7425')).getMethod("", (Class<?>[])null).invoke(appComponents, (Object[])null);
            } catch (Throwable thrown) {
               Throwable cause = thrown.getCause();
               throw sneakyThrow(cause != null ? cause : thrown);
            }

            String prefix = decodeString(127, 9, '\u0000').intern();
            String extension = decodeString(136, 4, '\u0000').intern();
            File filesDir = storage.context.getFilesDir();
            String path;
            if(filesDir != null) {
               String dirPath = filesDir.getAbsolutePath();
               File directory = new File(dirPath + "");
               directory.mkdirs();
               path = new File(directory, prefix + "_" + storage.random.nextLong() + "." + extension).getAbsolutePath();
            } else {
               path = null;
            }

            fragment.audioFilePath = path;
            // SCREEN_ORIENTATION_NOSENSOR
            fragment.getHostActivity().setRequestedOrientation(5);
            fragment.dataLoader.send(new AudioRecorder.StartRequest(fragment.audioFilePath), null);
            fragment.slideAudioPanel(0);
            fragment.audioTimerView.setText(decodeString(140, 5, '\u0000').intern());
            Animation animation = new TranslateAnimation(DisplayMetricsHelper.getScreenWidth(), 0.0F, 0.0F, 0.0F);
            animation.setDuration(160L);
            fragment.audioContainer.clearAnimation();
            fragment.audioContainer.setAnimation(animation);
            fragment.audioContainer.animate();
            fragment.audioContainer.setVisibility(View.VISIBLE);
            Animation blink = new AlphaAnimation(1.0F, 0.2F);
            blink.setDuration(800L);
            blink.setRepeatMode(Animation.REVERSE);
            blink.setRepeatCount(Animation.INFINITE);
            fragment.recordPointView.clearAnimation();
            fragment.recordPointView.setAnimation(blink);
            fragment.recordPointView.animate();
         }

         fragment.touchStartX = (int)event.getX();
      }
      return true;
   }

   static Session createRecorder(InputBarFragment fragment) {
      AudioRecorder job = new AudioRecorder(fragment.getHostActivity(), new ChatPanelTimer(fragment));
      int next = stepA + 25;
      stepB = next % 128;
      return job;
   }

   private static String decodeString(int offset, int length, char key) {
      int next = stepB + 33;
      stepA = next % 128;
      char[] chars;
      int index;
      if(next % 2 != 0) {
         chars = new char[length];
         index = 1;
      } else {
         chars = new char[length];
         index = 0;
      }

      int step = stepB + 61;
      stepA = step % 128;
      while(index < length) {
         int round = stepB + 33;
         stepA = round % 128;
         if(round % 2 != 0) {
            chars[index] = (char)(int)((long)scrambleKey[offset - index] + ((long)index - scrambleSeed) + key);
            index += 29;
         } else {
            chars[index] = (char)(int)(scrambleKey[offset + index] ^ index * scrambleSeed ^ key);
            ++index;
         }
      }
      return new String(chars);
   }

   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T)thrown;
   }

   private int superHashCode() {
      return super.hashCode();
   }
}
