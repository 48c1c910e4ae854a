/*
 * Tests the chat area: list rows, read receipts, paging of messages through DataSource, reactions,
 * markup parsing, bubble factories, chat list ordering and search. Several screens are expected to
 * throw while they are made. stop reports the first stack frame from an app. class other than the
 * lookup helpers, and passes checks whether any frame is at a given file and line. Session tests
 * use MessengerApplication.getSession(), each with its own peer ids. ShadowLooper.idleMainLooper
 * runs the posted loads before lists are read.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.style.StyleSpan;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The chat area: chat list rows, read receipts and a chat's messages with their actions. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    /** The first frame of the program's own code below the hidden helper that threw. */
    static String stop(Throwable thrown) {
        // The helper classes that do the lookup are skipped, so the reported frame is the program
        // code that called them.
        for (StackTraceElement frame : thrown.getStackTrace()) {
            String name = frame.getClassName();
            if (name.startsWith("app.") && !name.endsWith("ClassLookup") && !name.endsWith("ClassResolver")
                    && !name.endsWith("ReflectiveLoader") && !name.endsWith("CLinterface")) {
                return frame.getFileName() + ":" + frame.getLineNumber();
            }
        }
        // If no app. frame is found, the test fails and keeps the original throwable.
        throw new AssertionError(thrown);
    }

    private static ChatItem text(long id, int sender, long time, String text) {
        return new ChatItem(id, sender, time, ChatItem.STATUS_SENT, new TextNode(text, 0));
    }

    @Test
    public void chatListRowStopsAtItsHiddenColours() {
        // The loader does nothing, because the adapter is never asked to page here.
        DataSource<ChatMessage> chats = new DataSource<>(new DataSource.Loader<ChatMessage>() {
            @Override public void loadAfter(Object key, PageResult<ChatMessage> result) { }
            @Override public void loadBefore(Object key, PageResult<ChatMessage> result) { }
        });
        SelectableMediaAdapter adapter = new SelectableMediaAdapter(chats, null, RuntimeEnvironment.getApplication());
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        // A row takes its colours through the hidden lookup as it is made.
        Throwable thrown = assertThrows(UnsupportedOperationException.class, () -> adapter.onCreateViewHolder(parent, 0));
        assertEquals("ChatItemHolder.java:16", stop(thrown));
    }

    @Test
    public void readReceiptsSkipUnsentMessagesAndStopAtTheHiddenSession() {
        ChatMessage unsent = new ChatMessage(AvatarRequest.forPerson(2), "hi", new ChatMessage.Info(0, 0, 1L));
        // A message with no remoteId is skipped, and an all-unsent list makes apply return null
        // without reaching the session.
        assertNull(ReadReceiptSender.INSTANCE.apply(Collections.singletonList(unsent)));
        ChatMessage sent = new ChatMessage(AvatarRequest.forPerson(2), "hi", new ChatMessage.Info(0, 0, 1L));
        // With a remoteId set, apply goes on to the session lookup and throws.
        sent.remoteId = 40L;
        Throwable thrown = assertThrows(UnsupportedOperationException.class,
                () -> ReadReceiptSender.INSTANCE.apply(Arrays.asList(sent)));
        assertEquals("ReadReceiptSender.java:21", stop(thrown));
    }

    @Test
    public void messagesArriveNewestFirstInPagesAndDeletedOnesLeave() {
        AccountSession session = MessengerApplication.getSession();
        AvatarRequest peer = AvatarRequest.forPerson(31);
        List<ChatItem> store = session.getChatMessages(peer);
        // Messages 60 down to 1 get times 1000 plus their id, so message 60 is the newest at 1060.
        for (int i = 60; i >= 1; i--) {
            store.add(text(i, 31, 1000L + i, "m" + i));
        }
        DataSource<ChatItem> source = session.getMessageSource(peer);
        ShadowLooper.idleMainLooper();
        List<ChatItem> shown = source.lists[source.currentIndex];
        // The first page holds PAGE_SIZE messages, newest first.
        assertEquals(ChatMessageLoader.PAGE_SIZE, shown.size());
        assertEquals(60L, shown.get(0).id);
        // The next key is the timestamp 1010, from which loading continues toward older messages.
        assertEquals(1010L, source.keys.nextKey());
        assertFalse(session.getTimeRange(peer).firstFlag.getValue());

        // Deleting the two newest updates the shown list, whose head becomes 58, and the store,
        // which drops to 58 entries.
        session.deleteMessages(peer, new long[]{60L, 59L});
        ShadowLooper.idleMainLooper();
        shown = source.lists[source.currentIndex];
        assertEquals(58L, shown.get(0).id);
        assertEquals(58, store.size());
    }

    @Test
    public void aMessageSharingItsTimeWithThePageEndIsShownOnce() {
        AccountSession session = MessengerApplication.getSession();
        AvatarRequest peer = AvatarRequest.forPerson(32);
        for (int i = 60; i >= 1; i--) {
            // Integer division gives neighbours a shared time: 59 and 58 are both 1029, while 60
            // alone is 1030. A page boundary can therefore fall between two messages with equal
            // times.
            session.getChatMessages(peer).add(text(i, 32, 1000L + i / 2, "m" + i));
        }
        DataSource<ChatItem> source = session.getMessageSource(peer);
        ShadowLooper.idleMainLooper();
        new PagedListAdapter<ChatItem, androidx.recyclerview.widget.RecyclerView.ViewHolder>(source) {
            @Override public androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int type) { return null; }
            @Override public void onBindItem(androidx.recyclerview.widget.RecyclerView.ViewHolder holder, int position, ChatItem item) { }
        }.onBindViewHolder(null, 45);
        ShadowLooper.idleMainLooper();
        List<ChatItem> shown = source.lists[source.currentIndex];
        assertEquals(60, shown.size());
        // As many distinct ids as rows means no message sharing the boundary time appears twice.
        assertEquals(60, shown.stream().mapToLong(item -> item.id).distinct().count());
    }

    @Test
    public void likeSetsAndUnlikeClearsTheReactionOfAKnownMessageOnly() {
        AccountSession session = MessengerApplication.getSession();
        AvatarRequest peer = AvatarRequest.forGroup(8);
        ChatItem message = text(5L, 3, 100L, "hello");
        session.getChatMessages(peer).add(message);
        Object[] outcome = new Object[2];
        ApiRequest.ResultCallback callback = new ApiRequest.ResultCallback() {
            @Override public void onResult(Object result) { outcome[0] = "ok"; }
            @Override public void onError(Exception exception) { outcome[1] = exception; }
        };
        // The reaction is set at once, before the callback is examined.
        new LikeRequest(session, peer, 5L, "+").execute(callback);
        assertEquals("+", message.reaction);
        new UnlikeRequest(session, peer, 5L, "+").execute(callback);
        assertNull(message.reaction);
        assertNull(outcome[1]);
        // An id missing from the chat reports IllegalArgumentException to the callback and leaves
        // the message untouched.
        new LikeRequest(session, peer, 6L, "+").execute(callback);
        assertTrue(outcome[1] instanceof IllegalArgumentException);
    }

    /** Whether any frame of the throwable is at file:line. */
    static boolean passes(Throwable thrown, String fileLine) {
        for (StackTraceElement frame : thrown.getStackTrace()) {
            if (fileLine.equals(frame.getFileName() + ":" + frame.getLineNumber())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void markupShowsBoldItalicAndLinksAndALinkTapStopsAtItsHiddenPrefix() {
        // The markers are removed from the text: *...* becomes a bold span, _..._ an italic span,
        // and [text](url) a link span over the text.
        Spannable text = TextLinks.parseLinks("Hi *bold* and _it_ at [site](http://example.org)");
        assertEquals("Hi bold and it at site", text.toString());
        StyleSpan[] styles = text.getSpans(0, text.length(), StyleSpan.class);
        assertEquals(2, styles.length);
        // Spans come back in text order, bold first and italic second.
        assertEquals(Typeface.BOLD, styles[0].getStyle());
        assertEquals("bold", text.subSequence(text.getSpanStart(styles[0]), text.getSpanEnd(styles[0])).toString());
        assertEquals(Typeface.ITALIC, styles[1].getStyle());
        NodeLinkSpan[] links = text.getSpans(0, text.length(), NodeLinkSpan.class);
        assertEquals(1, links.length);
        assertEquals("site", text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString());
        // A tap first tells an in-app link from a web one by a prefix whose characters are not in the program.
        TextView view = new TextView(RuntimeEnvironment.getApplication());
        Throwable thrown = assertThrows(ArrayIndexOutOfBoundsException.class, () -> links[0].onClick(view));
        assertTrue(passes(thrown, "NodeLinkSpan.java:23"));
    }

    @Test
    public void aLinkAloneOnALineBecomesAButtonAfterAHiddenSeparator() {
        // A link standing alone on its line takes another route in parseToSpannable, and that
        // route throws.
        Throwable thrown = assertThrows(ArrayIndexOutOfBoundsException.class,
                () -> TextLinks.parseToSpannable("Read this\n[Open](http://example.org)"));
        assertTrue(passes(thrown, "TextLinks.java:32"));
    }

    @Test
    public void senderNamesAndMentionsStopAtTheHiddenThemeColours() {
        // The formatter of a chat's texts takes the senders' colours from the hidden theme as it is made.
        Throwable thrown = assertThrows(UnsupportedOperationException.class,
                () -> new SpannedTextFactory(AvatarRequest.forPerson(4)));
        assertTrue(passes(thrown, "SpannedTextFactory.java:36"));
    }

    @Test
    public void bubblePanelStopsAtTheHiddenKeyOfItsChat() {
        android.content.Intent intent = new android.content.Intent(RuntimeEnvironment.getApplication(), PanelActivity.class);
        // The panel reads the chat's id under a key whose characters are not in the program.
        Throwable thrown = assertThrows(ArrayIndexOutOfBoundsException.class,
                () -> Robolectric.buildActivity(PanelActivity.class, intent).setup());
        assertTrue(passes(thrown, "PanelActivity.java:21"));
    }

    @Test
    public void conversationOpensAndStopsAtTheToolbarsHiddenColours() {
        // The "peer" extra carries the id of the person to chat with.
        android.content.Intent intent = new android.content.Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra("peer", AvatarRequest.forPerson(3).getId());
        // The conversation lays out its panel container and toolbar, then reads the toolbar colour from the hidden theme.
        Throwable thrown = assertThrows(UnsupportedOperationException.class,
                () -> Robolectric.buildActivity(ChatActivity.class, intent).setup());
        assertEquals("ChatActivity.java:58", stop(thrown));
    }

    @Test
    public void bubblesArePickedByContentAndTheListStopsAtTheHiddenExtension() {
        // A factory pairs a type number with a creator, and matches decides by the content's
        // class. The third factory accepts DocumentMessage but not a photo, and FalseMatcher
        // accepted neither kind tested.
        MessageTypeFactory text = new MessageTypeFactory(0, TextHolderFactory.INSTANCE);
        MessageTypeFactory media = new MessageTypeFactory(2, MediaBubbleCreator.INSTANCE);
        MessageTypeFactory document = new MessageTypeFactory(3, TypingHolderFactory.INSTANCE);
        ImageMessage photo = new ImageMessage("a.jpg", null, 10, 10);
        DocumentMessage file = new DocumentMessage("a.pdf", null);
        assertTrue(text.matches(new TextNode("hi", 0)));
        assertFalse(text.matches(photo));
        assertTrue(media.matches(photo));
        assertFalse(document.matches(photo));
        assertTrue(document.matches(file));
        assertFalse(FalseMatcher.INSTANCE.matches(file));
        DataSource<ChatItem> messages = MessengerApplication.getSession().getMessageSource(AvatarRequest.forPerson(9));
        Throwable thrown = assertThrows(UnsupportedOperationException.class,
                () -> new ChatAdapter(messages, null, RuntimeEnvironment.getApplication()));
        assertEquals("ChatAdapter.java:121", stop(thrown));
    }

    @Test
    public void chatListShowsChatsNewestFirstAndItsMenuActionsStopAtHiddenSteps() {
        AccountSession session = MessengerApplication.getSession();
        // Chat 51's last message is the user's own at time 500, chat 52's is from member 53 at
        // 900, and chat 54 is created but left empty.
        session.getChatMessages(AvatarRequest.forPerson(51)).add(text(1L, session.getUserId(), 500L, "older chat"));
        session.getChatMessages(AvatarRequest.forGroup(52)).add(text(2L, 53, 900L, "newer chat"));
        session.getChatMessages(AvatarRequest.forPerson(54));
        DataSource<ChatMessage> chats = session.getChatList();
        // Loading from a null key starts the list at its beginning.
        chats.load(null, false);
        ShadowLooper.idleMainLooper();
        List<ChatMessage> rows = chats.lists[chats.currentIndex];
        // Only two rows appear, so the empty chat 54 gets none.
        assertEquals(2, rows.size());
        // Rows are ordered by last message time, 900 before 500.
        assertEquals(AvatarRequest.forGroup(52), rows.get(0).target);
        assertEquals("newer chat", rows.get(0).text);
        assertEquals(900L, rows.get(0).info.getTimestamp());
        assertEquals("older chat", rows.get(1).text);
        // A person's row follows that person, also when the last message is the user's own.
        assertEquals(51, rows.get(1).info.value);
        // The screen itself takes its theme through the hidden lookup as it is made.
        assertEquals("ProgressFragment.java:34", stop(assertThrows(UnsupportedOperationException.class, ChatListFragment::new)));
        // Clearing a history and leaving a group reach the session through the hidden lookup.
        Throwable cleared = assertThrows(UnsupportedOperationException.class,
                () -> new ClearHistoryClickListener(null, rows.get(1)).onClick(null, 0));
        assertEquals("ClearHistoryClickListener.java:26", stop(cleared));
        // Stands for group 52 named "Team" in the leave action.
        ChatMenuState group = new ChatMenuState(52, 0, "Team");
        Throwable left = assertThrows(UnsupportedOperationException.class,
                () -> new LeaveGroupClickListener(null, group, rows.get(0)).onClick(null, 0));
        assertEquals("LeaveGroupClickListener.java:31", stop(left));
        // Opening a group from its menu reads the chat's intent key, whose characters are not in the program.
        Throwable opened = assertThrows(ArrayIndexOutOfBoundsException.class,
                () -> IntentFactory.createFlaggedItemIntent(52, RuntimeEnvironment.getApplication()));
        assertTrue(passes(opened, "IntentFactory.java:63"));
    }

    @Test
    public void mainScreenStopsAtItsHiddenThemeAndItsNewChatButtonOpensTheContacts() {
        assertEquals("ProgressFragment.java:34", stop(assertThrows(UnsupportedOperationException.class, MainFragment::new)));
        // A fully set-up host activity lets the fragment be added with commitNow, so its button
        // exists before the click.
        BaseActivity2 host = Robolectric.buildActivity(BaseActivity2.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(R.id.content_frame, new FabFragment()).commitNow();
        host.findViewById(R.id.newChat).performClick();
        android.content.Intent started = org.robolectric.Shadows.shadowOf(host).getNextStartedActivity();
        // The click starts FragmentHostActivity2, the contacts screen.
        assertEquals(FragmentHostActivity2.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void conversationBarAndItsCallButtonsStopAtTheHiddenThemeAsTheBarIsMade() {
        // The chat's bar (title, presence and typing line, call buttons) is made for the chat and takes the
        // screens' theme through the hidden lookup before anything else; a call from its buttons waits behind it.
        Throwable thrown = assertThrows(UnsupportedOperationException.class,
                () -> new ConversationFragment(AvatarRequest.forPerson(5)));
        assertTrue(passes(thrown, "ConversationFragment.java:46"));
        assertEquals("ProgressFragment.java:34", stop(thrown));
    }

    @Test
    public void messageListWithItsSelectionActionsStopsAtTheHiddenThemeAsTheListIsMade() {
        // The chat's messages, where a long press selects them for delete, copy, like, quote or forward, are made
        // for the chat and take the screens' theme through the hidden lookup first.
        Throwable thrown = assertThrows(UnsupportedOperationException.class,
                () -> MessageListFragment.create(AvatarRequest.forPerson(5)));
        assertTrue(passes(thrown, "MessageListFragment.java:13"));
        assertEquals("ProgressFragment.java:34", stop(thrown));
    }

    @Test
    public void searchFindsPeopleThenGroupsByNameAndItsScreenStopsAtTheHiddenTheme() {
        assertEquals("ProgressFragment.java:34", stop(assertThrows(UnsupportedOperationException.class, GlobalSearchFragment::new)));
        AccountSession session = MessengerApplication.getSession();
        session.getMemberRepository().put(41, new BlockedUser(41, "Joanna"));
        session.getMemberRepository().put(42, new BlockedUser(42, "Bob"));
        session.getGroupRepository().put(43, new ChatMenuState(43, 0, "Anna's club"));
        DataSource<SearchItem> source = session.createDataSource();
        // "ann" matches "Joanna" and "Anna's club" but not "Bob", so the match ignores case and
        // may fall inside a name.
        source.setQuery("ann");
        ShadowLooper.idleMainLooper();
        List<SearchItem> found = source.lists[source.currentIndex];
        assertEquals(2, found.size());
        // People come before groups; the expected targets use kind 1 for the member and kind 2 for
        // the group.
        assertEquals(new AvatarRequest(1, 41), found.get(0).target);
        assertEquals(new AvatarRequest(2, 43), found.get(1).target);
    }
}
