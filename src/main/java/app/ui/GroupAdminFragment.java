/*
 * Builds the admin settings screen for one chat, treating state.type 1 as a channel and any other
 * value as a group, with rows for chat type, history sharing, permissions and leaving or deleting.
 * newInstance stores the chat id in the arguments, and onPostCreate reads it back to fetch the
 * shared ChatMenuState from the account session; onCreateView and every click handler dereference
 * that state, so they rely on onPostCreate having run first. Rows are bound to observable sources
 * on the state so they redraw when values change. Leave and delete requests run as progress tasks
 * that return to the main activity on success.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.talnovex.android.MainActivity;

public final class GroupAdminFragment extends ProgressFragment {
   // Key schedule for decodeString.
   private static int[] keys = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};

   /**
    * Null until onPostCreate assigns it from the session.
    */
   ChatMenuState state;

   public static GroupAdminFragment newInstance(int chatId) {
      Bundle bundle = new Bundle();
      // The argument key is decoded from the same input as in onPostCreate, so writer and reader
      // use the same key.
      bundle.putInt(decodeString(7, new int[]{-1621039176, 2098001540, 1708734312, -991433514}).intern(), chatId);
      GroupAdminFragment fragment = new GroupAdminFragment();
      fragment.setArguments(bundle);
      return fragment;
   }

   public GroupAdminFragment() {
      // Only base-class flags and view states are set here; the title waits for onPostCreate
      // because it depends on the chat state.
      this.attached = true;
      this.setHasOptionsMenu(true);
      this.showLoadingState();
      this.showEmptyState();
   }

   @Override
   public final void onPostCreate(Bundle bundle) {
      super.onPostCreate(bundle);
      AccountSession session = accountSession();
      // If the arguments lack the key, Bundle.getInt returns 0 and that id is looked up.
      this.state = session.findState(this.getArguments().getInt(decodeString(7, new int[]{-1621039176, 2098001540, 1708734312, -991433514}).intern()));
      int title;
      if (this.state.type == 1) {
         title = R.string.channel_admin_title;
      } else {
         title = R.string.group_admin_title;
      }
      this.setErrorCode(title);
   }

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
      View view = inflater.inflate(R.layout.fragment_edit_admin, group, false);
      view.findViewById(R.id.rootContainer).setBackgroundColor(ThemeColors.scaleColor(this.theme.dividerColor, 0.9375));
      TextView groupTypeTitle = (TextView) view.findViewById(R.id.groupTypeTitle);
      TextView groupTypeValue = (TextView) view.findViewById(R.id.groupTypeValue);
      groupTypeTitle.setTextColor(this.theme.bubbleInset);
      groupTypeValue.setTextColor(this.theme.textColor);
      if (this.state.type == 1) {
         groupTypeTitle.setText(R.string.channel_type);
      } else {
         groupTypeTitle.setText(R.string.group_type);
      }
      // showGroupType runs again for each value typeSource delivers, either a link string or null.
      this.bindValue(this.state.typeSource, value -> showGroupType(groupTypeValue, value));
      // canEditType is read once at view creation, not bound, so the row stays unclickable even if
      // the flag later turns true.
      if (this.state.canEditType.getBoolean()) {
         view.findViewById(R.id.groupTypeContainer).setOnClickListener(v -> openGroupTypeEditor());
      }

      View shareHistoryContainer = view.findViewById(R.id.shareHistoryContainer);
      TextView shareHistoryHint = (TextView) view.findViewById(R.id.shareHistoryHint);
      shareHistoryHint.setTextColor(this.theme.bubbleGlow);
      TextView shareHistory = (TextView) view.findViewById(R.id.shareHistory);
      shareHistory.setTextColor(this.theme.bubbleInset);
      TextView shareHistoryValue = (TextView) view.findViewById(R.id.shareHistoryValue);
      shareHistoryValue.setTextColor(this.theme.textColor);
      // Only groups with type exactly 0, not merely type other than 1, whose type the user may
      // edit get this row; otherwise both the row and its hint are hidden.
      if (this.state.type == 0 && this.state.canEditType.getBoolean()) {
         this.bindCallback(this.state.historySource, enabled -> showHistorySharing(shareHistoryValue, shareHistory, enabled));
      } else {
         shareHistoryContainer.setVisibility(View.GONE);
         shareHistoryHint.setVisibility(View.GONE);
      }

      TextView permissions = (TextView) view.findViewById(R.id.permissions);
      permissions.setTextColor(this.theme.bubbleInset);
      TextView permissionsHint = (TextView) view.findViewById(R.id.permissionsHint);
      permissionsHint.setTextColor(this.theme.bubbleGlow);
      View permissionsDiv = view.findViewById(R.id.permissionsDiv);
      if (this.state.type == 1) {
         permissionsHint.setText(R.string.channel_permissions_hint);
      } else {
         permissionsHint.setText(R.string.group_permissions_hint);
      }
      // Same condition as history sharing, so permissions and history sharing are shown or hidden
      // together.
      if (this.state.canEditType.getBoolean() && this.state.type == 0) {
         permissions.setOnClickListener(v -> openPermissionsEditor());
      } else {
         permissions.setVisibility(View.GONE);
         permissionsDiv.setVisibility(View.GONE);
         permissionsHint.setVisibility(View.GONE);
      }

      View deleteContainer = view.findViewById(R.id.deleteContainer);
      TextView delete = (TextView) view.findViewById(R.id.delete);
      delete.setTextColor(this.theme.toolbarColor);
      TextView deleteHint = (TextView) view.findViewById(R.id.deleteHint);
      deleteHint.setTextColor(this.theme.bubbleGlow);
      if (this.state.type == 1) {
         delete.setText(R.string.channel_delete);
         deleteHint.setText(R.string.channel_delete_hint);
      } else {
         delete.setText(R.string.group_delete);
         deleteHint.setText(R.string.group_delete_hint);
      }
      // bindPair recomputes visibility whenever either flag changes, so the row appears as soon as
      // one of them is true.
      this.bindPair(this.state.canLeave, this.state.canDelete, (canLeave, canDelete) -> showLeaveOrDelete(deleteContainer, delete, canLeave, canDelete));
      return view;
   }

   // A non-null link means the chat is public.
   void showGroupType(TextView view, String link) {
      int text;
      if (link == null) {
         text = this.state.type == 1 ? R.string.channel_type_private : R.string.group_type_private;
      } else {
         text = this.state.type == 1 ? R.string.channel_type_pubic : R.string.group_type_pubic;
      }
      view.setText(text);
   }

   void openGroupTypeEditor() {
      // Both editors receive the chat id under the same extra key, which must match what those
      // activities read.
      // The type editor is named by class: it joins the build with the contact picker.
      this.startActivity(new Intent().setClassName(this.getActivity(), "app.ui.ContainerActivity")
            .putExtra(decodeString(8, new int[]{-1621039176, 2098001540, 1769920387, 1137673104}).intern(), this.state.id));
   }

   void showHistorySharing(TextView value, TextView label, Boolean enabled) {
      // Sharing can only be switched on from here: when enabled the label stops reacting to taps,
      // and when disabled a tap calls enableHistorySharing.
      if (enabled) {
         value.setVisibility(View.VISIBLE);
         label.setOnClickListener(null);
         label.setClickable(false);
      } else {
         value.setVisibility(View.GONE);
         label.setOnClickListener(v -> enableHistorySharing());
      }
   }

   void openPermissionsEditor() {
      this.startActivity(new Intent(this.getActivity(), HostActivity.class)
            .putExtra(decodeString(8, new int[]{-1621039176, 2098001540, 1769920387, 1137673104}).intern(), this.state.id));
   }

   void showLeaveOrDelete(View container, TextView button, Boolean canLeave, Boolean canDelete) {
      // Any true flag shows the row, and the dialog then decides between leave and delete wording.
      if (canLeave || canDelete) {
         container.setVisibility(View.VISIBLE);
         button.setOnClickListener(v -> confirmLeaveOrDelete());
      } else {
         container.setVisibility(View.GONE);
         button.setOnClickListener(null);
         button.setClickable(false);
      }
   }

   // Deleting is only offered when the user cannot leave but can delete.
   void confirmLeaveOrDelete() {
      int message;
      if (this.state.type == 1) {
         message = R.string.alert_delete_channel_title;
      } else {
         message = R.string.alert_delete_group_title;
      }
      int leaveMessage;
      if (this.state.type == 1) {
         leaveMessage = R.string.alert_leave_channel_message;
      } else {
         leaveMessage = R.string.alert_leave_group_message;
      }
      AlertDialog.Builder builder = new AlertDialog.Builder(this.getHostContext());
      // Leave wording wins whenever canLeave is true or canDelete is false; for example canLeave
      // false with canDelete true keeps the delete wording. Both cases share the same confirm
      // button label.
      if (this.state.canLeave.getBoolean() || !this.state.canDelete.getBoolean()) {
         message = leaveMessage;
      }
      builder.setMessage(this.getString(message, new Object[]{this.state.title.getValue()}));
      builder.setNegativeButton(R.string.dialog_cancel, null);
      builder.setPositiveButton(R.string.alert_delete_group_yes, (dialog, which) -> leaveOrDeleteChat());
      builder.show();
   }

   void leaveOrDeleteChat() {
      // Leave is tried before delete, so with both flags true only leaveChat runs; with neither
      // true, confirming does nothing.
      if (this.state.canLeave.getBoolean()) {
         AccountSession session = accountSession();
         this.showProgressForTask(session.leaveChat(this.state.id), R.string.progress_common)
               .onSuccess(result -> returnToRoot())
               .onError(error -> showUnableToLeave());
         return;
      }
      if (this.state.canDelete.getBoolean()) {
         AccountSession session = accountSession();
         this.showProgressForTask(session.deleteChat(this.state.id), R.string.progress_common)
               .onSuccess(result -> returnToRoot())
               .onError(error -> showUnableToDelete());
      }
   }

   void returnToRoot() {
      Context context = this.getHostContext();
      // The name with a null target is invoked as a static method to obtain the holder, and the
      // second name is then called on that holder.
      Object holder = invokeSessionMethod("\u02ca", null);
      invokeSessionMethod("\u02bc", holder);
      Intent intent = new Intent(context, MainActivity.class);
      // CLEAR_TOP finishes any activities above an existing MainActivity in the task, so the user
      // does not land back on screens for a chat they just left or deleted.
      intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      context.startActivity(intent);
   }

   void showUnableToLeave() {
      Toast.makeText(this.getHostContext(), R.string.toast_unable_leave, Toast.LENGTH_LONG).show();
   }

   void showUnableToDelete() {
      Toast.makeText(this.getHostContext(), R.string.toast_unable_delete_chat, Toast.LENGTH_LONG).show();
   }

   /**
    * The task result is not handled here; the row changes only when historySource reports the new
    * value and showHistorySharing runs again.
    */
   void enableHistorySharing() {
      AccountSession session = accountSession();
      this.showProgressForTask(session.shareHistory(this.state.id), R.string.progress_common);
   }

   private static AccountSession accountSession() {
      // A static call yields the holder, then an instance call on it yields the session; both go
      // through invokeSessionMethod.
      Object holder = invokeSessionMethod("\u02ca", null);
      return (AccountSession) invokeSessionMethod("\u02cf", holder);
   }

   // Calls a no-argument method on the session class by name, rethrowing the underlying cause.
   private static Object invokeSessionMethod(String name, Object target) {
      try {
         // getMethod finds only public methods taking no arguments. Reflection wraps anything the
         // target throws in InvocationTargetException, so its cause is unwrapped and rethrown
         // unchecked.
         return ((Class<?>) ReflectiveLoader.callCharMethod(4, 0, '\u7425')).getMethod(name).invoke(target);
      } catch (Throwable e) {
         Throwable cause = e.getCause();
         if (cause != null) {
            throw sneakyThrow(cause);
         }
         throw sneakyThrow(e);
      }
   }

   // Decodes an encrypted string constant, two ints (four chars) per block.
   private static String decodeString(int length, int[] data) {
      char[] block = new char[4];
      char[] out = new char[data.length << 1];
      int[] key = (int[]) keys.clone();
      for (int i = 0; i < data.length; i += 2) {
         block[0] = (char) (data[i] >> 16);
         block[1] = (char) data[i];
         block[2] = (char) (data[i + 1] >> 16);
         block[3] = (char) data[i + 1];
         StringCipher.decodeBlock(block, key, false);
         out[i << 1] = block[0];
         out[(i << 1) + 1] = block[1];
         out[(i << 1) + 2] = block[2];
         out[(i << 1) + 3] = block[3];
      }
      return new String(out, 0, length);
   }

   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
