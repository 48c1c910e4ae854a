package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.HashMap;

/**
 * Paged chat adapter. A view type is the index of the first registry entry that matches an item's
 * encoder; -1 means no match.
 */
public final class ChatAdapter extends PagedListAdapter {
  MemberStatusBinder binder = new MemberStatusBinder();
  public long anchorId = -1L;
  public HashMap<Long, ChatItem> selectedItems = new HashMap<>();
  private EntryList typeRegistry = new EntryList();
  public ChatScreen callbacks;
  long channelId;
  private Context context;
  private AvatarRequest currentUser;
  long groupId;

  @Override
  public final int ˏ(int position) {
    Item item;
    if (currentList != null) {
      item = currentList.items.get(position);
    } else {
      ItemBuffer buffer = pagedList;
      item = (Item) buffer.lists[buffer.activeIndex].get(position);
    }
    ByteEncoder info = null;
    info = ((ChatItem) item).encoder;
    EntryList image = this.typeRegistry;
    for (int i = 0; i < image.entries.size(); i++) {
      if (image.entries.get(i).matches(info)) {
        return i;
      }
    }
    return -1;
  }

  @Override
  public final void bind(u697.u2bf holder, int position, Item item) {
    MessageViewHolder messageViewHolder = (MessageViewHolder) holder;
    ChatItem chatItem = (ChatItem) item;
    ChatItem nextItem = null;
    if (position > 1) {
      // the previous item is fetched but not used
      int previous = position - 1;
      if (currentList != null) {
        currentList.items.get(previous);
      } else {
        ItemBuffer buffer = pagedList;
        buffer.lists[buffer.activeIndex].get(previous);
      }
    }
    int size;
    if (currentList != null) {
      size = currentList.items.size();
    } else {
      ItemBuffer buffer = pagedList;
      size = buffer.lists[buffer.activeIndex].size();
    }
    // The pre-decrement turns the size into the last index. With 5 items, positions 0 to 3 get a
    // next item and position 4 gets null.
    if (position < --size) {
      int next = position + 1;
      Item nextEntry;
      if (currentList != null) {
        nextEntry = currentList.items.get(next);
      } else {
        ItemBuffer buffer = pagedList;
        nextEntry = (Item) buffer.lists[buffer.activeIndex].get(next);
      }
      nextItem = (ChatItem) nextEntry;
    }
    ListState.Models models = (ListState.Models) this.pagedList.modelSet;
    messageViewHolder.bind(chatItem, nextItem, this.channelId, this.groupId, models.models[position]);
  }

  @Override
  public final void unbind(u697.u2bf holder) {
    ((MessageViewHolder) holder).recycle();
  }

  @Override
  public final u697.u2bf ˏ(ViewGroup parent, int viewType) {
    EntryList image = this.typeRegistry;
    AvatarRequest model = this.currentUser;
    // -1 is what the view type lookup returns when no registry entry matches.
    if (viewType == -1) {
      return new UnsupportedMessageViewHolder(this, LayoutInflater.from(parent.getContext()).inflate(AppResources.Layouts.adapter_dialog_text, parent, false));
    }
    // viewType is used directly as a list index, so the registry order must stay as it was when
    // the type was returned.
    return image.entries.get(viewType).createView(this, parent, model);
  }

  public ChatAdapter(DataSource<ChatItem> source, ChatScreen fragment, Context context) {
    super(source);
    try {
      // The view type is the list index, not the first constructor argument. Because 4 is added
      // before 3, index 3 holds argument 4 and index 4 holds argument 3.
      this.typeRegistry.entries.add(new MessageTypeFactory(0, TextHolderFactory.INSTANCE));
      this.typeRegistry.entries.add(new MessageTypeFactory(1, MessageHolderFactory.INSTANCE));
      this.typeRegistry.entries.add(new MessageTypeFactory(2, TextItemFactory.INSTANCE));
      this.typeRegistry.entries.add(new MessageTypeFactory(4, VideoItemFactory.INSTANCE));
      this.typeRegistry.entries.add(new MessageTypeFactory(3, TypingHolderFactory.INSTANCE));
      this.typeRegistry.entries.add(new MessageTypeFactory(5, ImageItemFactory.INSTANCE));
      this.typeRegistry.entries.add(new MessageTypeFactory(6, DateHolderFactory.INSTANCE));
      this.typeRegistry.entries.add(new MessageTypeFactory(7, StickerItemFactory.INSTANCE));
      // the shared instance and its members are reached by reflection
      Object instance;
      try {
        // A failing reflective call rethrows its cause, so the underlying exception surfaces
        // instead of the wrapper. With no cause, the throwable is rethrown as is.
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
      // The extension gets the registry list itself, so anything it adds takes part in matching
      // and indexing.
      extension.register(this.typeRegistry.entries);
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
      ActiveSession session;
      try {
        session = (ActiveSession) ((Class) ClassLookup.find(4, 0, '\u7425')).getMethod("\u02cf", null).invoke(sessionOwner, null);
      } catch (Throwable e) {
        Throwable cause = e.getCause();
        if (cause != null) {
          throw cause;
        }
        throw e;
      }
      AvatarRequest currentChat = this.callbacks.getModel();
      TimeRange range = session.rangeFor(currentChat);
      this.currentUser = this.callbacks.getModel();
      // Both ids are read once here. A null value throws NullPointerException, which the outer
      // catch rethrows.
      this.channelId = range.start.getValue().longValue();
      this.groupId = range.end.getValue().longValue();
      MemberStatusBinder binder = this.binder;
      MediaTask task = range.start;
      RangeStartListener startListener = new RangeStartListener(this, source);
      task.addListener(startListener);
      // Each listener is added to its task and also recorded with that task in the binder.
      binder.bindings.add(binder.new Binding(task, startListener, (byte) 0));
      binder = this.binder;
      task = range.end;
      RangeEndListener endListener = new RangeEndListener(this, source);
      task.addListener(endListener);
      binder.bindings.add(binder.new Binding(task, endListener, (byte) 0));
    } catch (Throwable thrown) {
      // Rethrows any throwable unchanged, checked ones included. The returned value is never
      // produced.
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Selection is keyed by message id. Selecting again replaces the stored item, and deselecting an
   * absent id changes nothing. Each call refreshes the list, even with no change.
   */
  public final void setSelected(ChatItem message, boolean selected) {
    if (selected) {
      this.selectedItems.put(Long.valueOf(message.id), message);
    } else {
      this.selectedItems.remove(Long.valueOf(message.id));
    }
    this.listUpdater.refresh();
  }

  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
