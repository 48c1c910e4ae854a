/*
 * Binds paged chat items to view holders chosen from a registry of MessageTypeFactory entries. The
 * constructor adds eight built-in factories and lets a reflectively obtained MessageTypeExtension
 * add more. It then subscribes observers to the start and end MediaTask of the session's TimeRange
 * and stores their current values as channelId and groupId. getItemViewType returns the index of
 * the first entry that matches the item's content, and onCreateViewHolder uses that index to pick
 * the factory. Both methods therefore rely on the registry order staying fixed after construction.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;

public final class ChatAdapter extends PagedListAdapter {
  MemberStatusBinder binder = new MemberStatusBinder();
  public long selectedId = -1L;
  /**
   * Keyed by message id, so selecting the same message twice keeps one entry. setSelected adds and
   * removes the entries.
   */
  public HashMap<Long, ChatItem> selectedItems = new HashMap<>();
  /**
   * A position in this list is the view type, so entries must not be reordered or removed once
   * they are registered.
   */
  private BinderList typeRegistry = new BinderList();
  public ChatScreen callbacks;
  /**
   * Read from the TimeRange start during construction and passed to every bind.
   */
  long channelId;
  private Context context;
  private AvatarRequest currentUser;
  long groupId;

  @Override
  public final int getItemViewType(int position) {
    Item item;
    // pendingChanges, when present, is read instead of the paged list. onBindItem follows the same
    // rule.
    if (pendingChanges != null) {
      item = (Item) pendingChanges.items.get(position);
    } else {
      DataSource buffer = pagedList;
      item = (Item) buffer.lists[buffer.currentIndex].get(position);
    }
    ByteEncoder info = null;
    info = ((ChatItem) item).content;
    BinderList image = this.typeRegistry;
    // The first match wins, so an item that matches entries 0 and 5 gets type 0. When nothing
    // matches, the loop ends and -1 selects the unsupported-message holder.
    for (int i = 0; i < image.entries.size(); i++) {
      if (image.entries.get(i).matches(info)) {
        return i;
      }
    }
    return -1;
  }

  @Override
  public final void onBindItem(RecyclerView.ViewHolder holder, int position, Item item) {
    MessageViewHolder messageViewHolder = (MessageViewHolder) holder;
    ChatItem chatItem = (ChatItem) item;
    ChatItem nextItem = null;
    if (position > 1) {
      // the previous item is fetched but not used
      int previous = position - 1;
      if (pendingChanges != null) {
        pendingChanges.items.get(previous);
      } else {
        DataSource buffer = pagedList;
        buffer.lists[buffer.currentIndex].get(previous);
      }
    }
    int size;
    if (pendingChanges != null) {
      size = pendingChanges.items.size();
    } else {
      DataSource buffer = pagedList;
      size = buffer.lists[buffer.currentIndex].size();
    }
    // size is decremented to the last index, so the next item is read only when one exists. With
    // 10 items, position 8 gets item 9 as its next item and position 9 gets null.
    if (position < --size) {
      int next = position + 1;
      Item nextEntry;
      if (pendingChanges != null) {
        nextEntry = (Item) pendingChanges.items.get(next);
      } else {
        DataSource buffer = pagedList;
        nextEntry = (Item) buffer.lists[buffer.currentIndex].get(next);
      }
      nextItem = (ChatItem) nextEntry;
    }
    // The row's model is taken from modelSet at the same position, so the models must stay aligned
    // with the item list.
    ContentModels.ContentList models = (ContentModels.ContentList) this.pagedList.modelSet;
    messageViewHolder.bind(chatItem, nextItem, this.channelId, this.groupId, models.models[position]);
  }

  @Override
  public final void onViewRecycled(RecyclerView.ViewHolder holder) {
    ((MessageViewHolder) holder).recycle();
  }

  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    BinderList image = this.typeRegistry;
    AvatarRequest model = this.currentUser;
    // -1 is the value getItemViewType returns when no entry matches.
    if (viewType == -1) {
      return new UnsupportedMessageViewHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_dialog_text, parent, false));
    }
    // currentUser is handed to every factory, though several of the built-in ones ignore it.
    return image.entries.get(viewType).createView(this, parent, model);
  }

  public ChatAdapter(DataSource<ChatItem> source, ChatScreen fragment, Context context) {
    super(source);
    try {
      // The view type is the list index, not the first constructor argument. AudioMessageCreator,
      // built with 4, sits at index 3, and TypingHolderFactory, built with 3, sits at index 4.
      this.typeRegistry.entries.add(new MessageTypeFactory(0, TextHolderFactory.INSTANCE));
      this.typeRegistry.entries.add(new MessageTypeFactory(1, MessageHolderFactory.INSTANCE));
      this.typeRegistry.entries.add(new MessageTypeFactory(2, MediaBubbleCreator.INSTANCE));
      this.typeRegistry.entries.add(new MessageTypeFactory(4, AudioMessageCreator.INSTANCE));
      this.typeRegistry.entries.add(new MessageTypeFactory(3, TypingHolderFactory.INSTANCE));
      this.typeRegistry.entries.add(new MessageTypeFactory(5, ChatBubbleCreator.INSTANCE));
      this.typeRegistry.entries.add(new MessageTypeFactory(6, DateHolderFactory.INSTANCE));
      this.typeRegistry.entries.add(new MessageTypeFactory(7, StickerMessageCreator.INSTANCE));
      // the shared instance and its members are reached by reflection
      Object instance;
      try {
        instance = ((Class) ClassLookup.find(4, 0, '\u7425')).getMethod("\u02ca", null).invoke(null, null);
      } catch (Throwable e) {
        Throwable cause = e.getCause();
        if (cause != null) {
          throw cause;
        }
        throw e;
      }
      MessageTypeExtension extension;
      try {
        extension = (MessageTypeExtension) ((Class) ClassLookup.find(4, 0, '\u7425')).getMethod("\u02bc", null).invoke(instance, null);
      } catch (Throwable e) {
        Throwable cause = e.getCause();
        if (cause != null) {
          throw cause;
        }
        throw e;
      }
      // The extension receives the live entries list after the eight built-ins are in place.
      // Anything it adds goes through the same index-as-view-type lookup.
      extension.register(this.typeRegistry.entries);
      // callbacks must be set before getModel is called on it below.
      this.callbacks = fragment;
      this.context = context;
      Object sessionOwner;
      try {
        sessionOwner = ((Class) ClassLookup.find(4, 0, '\u7425')).getMethod("\u02ca", null).invoke(null, null);
      } catch (Throwable e) {
        Throwable cause = e.getCause();
        if (cause != null) {
          throw cause;
        }
        throw e;
      }
      AccountSession session;
      try {
        session = (AccountSession) ((Class) ClassLookup.find(4, 0, '\u7425')).getMethod("\u02cf", null).invoke(sessionOwner, null);
      } catch (Throwable e) {
        Throwable cause = e.getCause();
        if (cause != null) {
          throw cause;
        }
        throw e;
      }
      AvatarRequest currentChat = this.callbacks.getModel();
      // The range for the current chat model supplies the two tasks whose values become channelId
      // and groupId.
      TimeRange range = session.getTimeRange(currentChat);
      this.currentUser = this.callbacks.getModel();
      // Each getValue result is unboxed with longValue, so a null value throws
      // NullPointerException during construction.
      this.channelId = range.start.getValue().longValue();
      this.groupId = range.end.getValue().longValue();
      MemberStatusBinder binder = this.binder;
      MediaTask task = range.start;
      // Each observer is both added to its task and recorded in binder as a Binding, so binder
      // holds every task and listener pair made here.
      ChannelMarkerObserver startListener = new ChannelMarkerObserver(this, source);
      task.addListener(startListener);
      binder.bindings.add(binder.new Binding(task, startListener));
      binder = this.binder;
      task = range.end;
      GroupMarkerObserver endListener = new GroupMarkerObserver(this, source);
      task.addListener(endListener);
      binder.bindings.add(binder.new Binding(task, endListener));
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  public final void setSelected(ChatItem message, boolean selected) {
    if (selected) {
      // The boxed id is the map key. Removing an id that is not in the map does nothing.
      this.selectedItems.put(Long.valueOf(message.id), message);
    } else {
      this.selectedItems.remove(Long.valueOf(message.id));
    }
    // notifyDataSetChanged rebinds every visible row, not only the row that changed.
    this.notifyDataSetChanged();
  }

  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
