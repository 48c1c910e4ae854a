/*
 * Builds display content for a list of chat items, adding one entry per item in input order. Each
 * item's span segments become clickable strings that are joined into one builder. Text content is
 * then linkified by several passes and cached by item id. Titled messages get a colored title
 * joined with their prefixes and suffixes, and any other content carries only the segments. The
 * four patterns are compiled on the first buildSpans call. In remote mode (config.type 2) the
 * group record loaded in the constructor supplies members for nick matching and sender names for
 * message prefixes.
 */
package app.ui;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.util.Linkify;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Creates spanned texts.
 */
public final class SpannedTextFactory implements SpanProvider<ChatItem>{
    /**
     * Request passed into every ClickSpan; its type and id are read once in the constructor.
     */
    private AvatarRequest config;
    /**
     * Set once from config.type; gates nick matching and sender-name prefixes, the only code paths
     * that read service.
     */
    private boolean useRemote;
    /**
     * Palette indexed by sender id for title and name colors; taken from the theme object at
     * construction.
     */
    private int[] colors;
    /**
     * The pattern fields stay null until the first buildSpans call and are reused after that.
     */
    private Pattern primaryPattern;
    private Pattern secondaryPattern;
    private Pattern tertiaryPattern;
    private Pattern quaternaryPattern;
    /**
     * Group record for config.id; assigned only in remote mode, so it stays null otherwise.
     */
    private ChatMenuState service;


    public SpannedTextFactory(AvatarRequest config) {
        this.config = config;
        this.useRemote = config.type == 2;
        if (useRemote) {
            service = (ChatMenuState) appComponent().getGroupRepository().get(config.id);
        }
        this.colors = ((ThemeColors) appField(appInstance())).extraBackgrounds;
    }

    /**
     * Formats all items in the list to content models.
     * @param items The list of chat items.
     * @return A content list.
     */
    @Override
    public final Object buildSpans(List<ChatItem> items) {
        //Compile regex patterns, they are needed for parsing
        if (primaryPattern == null) {
            // Each pattern is compiled only while its field is still null, so later calls reuse
            // the same Pattern instances.
            primaryPattern = Pattern.compile(decodeString(false, 248, 48, 46,
                    new char[]{}).intern());
        }
        if (quaternaryPattern == null) {
            quaternaryPattern = Pattern.compile(decodeString(false, 248, 50, 17,
                    new char[]{}).intern());
        }
        if (secondaryPattern == null) {
            secondaryPattern = Pattern.compile(decodeString(false, 242, 28, 6,
                    new char[]{}).intern());
        }
        if (tertiaryPattern == null) {
            tertiaryPattern = Pattern.compile(decodeString(true, 235, 23, 10,
                    new char[]{}).intern());
        }

        List<ContentModels.Content> contents = new ArrayList<>();

        for (ChatItem item : items) {
            // Runs for every item before that sender is looked up below.
            appComponent().ensureUserLoaded(item.senderId);
            // Image, audio and MarkupNodeC items make ClickSpan receive -1 instead of the theme
            // scrollbar color.
            boolean badge = false;
            if (item.content instanceof ImageMessage || item.content instanceof AudioPayload
                    || item.content instanceof MarkupNodeC) {
                badge = true;
            }
            // Declared per item, not per segment, so once one segment lists the current user,
            // every later segment of the same item is also marked own.
            boolean isOwnMsg = false;
            // Stays null when the item has no segments; that null is what TextMessage or Content
            // receives.
            SpannableStringBuilder spanBuilder = null;
            if (item.spans != null && item.spans.size() > 0) {
                SpannableStringBuilder segments = new SpannableStringBuilder();
                for (SpanSegment span : item.spans) {
                    // Segment text is the count of its indices, then its text, then a decoded
                    // suffix; e.g. 3 indices and text "x" give a string starting "3x".
                    SpannableString string = new SpannableString(Integer.toString(span.indices.size()).concat(span.text).concat(decodeString(true, 199, 2, 2, new char[]{}).intern()));
                    // Stops at the first index equal to the current user id.
                    for (int index : span.indices) {
                        callOnAppInstance(appInstance());
                        if (index == appComponent().getUserId()) {
                            isOwnMsg = true;
                            break;
                        }
                    }
                    // The click span covers the whole string, count prefix included.
                    string.setSpan(new ClickSpan(span.text, isOwnMsg, config, item.id,
                                    badge ? -1 : ((ThemeColors) appField(appInstance())).scrollbarColor),
                            0,
                            string.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // append returns the same builder, so spanBuilder ends up holding every
                    // segment in order.
                    spanBuilder = segments.append(string);
                }
            }

            if (item.content instanceof TextNode) {
                TextNode node = (TextNode) item.content;
                int currentId = node.index;
                if (spanCache.containsKey(item.id)) {
                    // Same node index as at the last build: the cached text and formatted
                    // spannable are kept and only the fresh segment builder is swapped in, so link
                    // parsing is skipped.
                    if (indexCache.containsKey(item.id) &&
                            indexCache.get(item.id) == currentId) {
                        TextMessage cached = spanCache.get(item.id);
                        spanCache.put(item.id,
                                new TextMessage(spanBuilder,
                                        cached.text,
                                        cached.formatted));
                    } else {
                        // Node index changed since the last build, so the text is parsed again
                        // from scratch.
                        Spannable spanned = new SpannableString(node.text);
                        //find out, if the body contains a http link
                        boolean isLink = false;

                        //search for links
                        Spannable linked = TextLinks.parseLinks(node.text);
                        if (null != linked) {
                            spanned = linked;
                            isLink = true;
                        }
                        // Adds URL, email and phone spans to whichever spannable is current and
                        // reports whether it added any.
                        if (Linkify.addLinks(spanned, Linkify.WEB_URLS | Linkify.EMAIL_ADDRESSES | Linkify.PHONE_NUMBERS)) {
                            isLink = true;
                        }
                        // Primary and quaternary matches become plain LinkSpans; the secondary and
                        // tertiary passes are hashtag passes that only mark matches naming a group
                        // member.
                        if (applyLinkPattern(spanned, primaryPattern, false)) {
                            //contains links
                            isLink = true;
                        }
                        if (applyLinkPattern(spanned, quaternaryPattern, false)) {
                            //contains links
                            isLink = true;
                        }
                        if (applyLinkPattern(spanned, secondaryPattern, true)) {
                            isLink = true;
                        }
                        if (applyLinkPattern(spanned, tertiaryPattern, true)) {
                            isLink = true;
                        }

                        // In remote mode, messages from other users get the sender's name in
                        // front.
                        if (useRemote) {
                            callOnAppInstance(appInstance());
                            if (item.senderId != appComponent().getUserId()) {
                                callOnAppInstance(appInstance());
                                String displayName;
                                BlockedUser blocked = (BlockedUser) appComponent().getMemberRepository().get(item.senderId);
                                if (blocked != null) {
                                    displayName = blocked.displayName.getValue();

                                    // A display name equal to this decoded value is replaced by
                                    // the group title.
                                    if (displayName.equals(decodeString(false, 264, 3, 1,
                                            new char[]{}).intern())) {
                                        displayName = service.title.getValue();
                                    }
                                } else {
                                    // A sender with no repository entry gets a decoded fallback
                                    // name.
                                    displayName = decodeString(false, 230, 3, 3, new char[]{}).intern();
                                }
                                SpannableStringBuilder name = new SpannableStringBuilder();
                                name.append(displayName);
                                // Color picked by sender id; e.g. senderId -7 with 5 colors gives
                                // 7 % 5 = 2, so colors[2].
                                int color = colors[Math.abs(item.senderId) % colors.length];
                                name.setSpan(new ForegroundColorSpan(color),
                                        0,
                                        displayName.length(),
                                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                // The separator is appended after the span's end, so
                                // INCLUSIVE_EXCLUSIVE leaves it uncolored.
                                name.append(decodeString(false, 177, 1, 1, new char[]{}).intern());
                                spanned = name.append(spanned);
                                // Forces the formatted text to be stored even when no link was
                                // found.
                                isLink = true;
                            }
                        }
                        // Records the node index so the next call can reuse this entry while the
                        // index stays the same.
                        indexCache.put(item.id, currentId);
                        // formatted is null unless a link or a name prefix was added.
                        spanCache.put(item.id, new TextMessage(spanBuilder,
                                node.text, (isLink) ? spanned : null));
                    }
                } else {

                    // First time this item id is seen: the same build as the rebuild branch above.
                    Spannable spanned = new SpannableString(node.text);
                    //find out, if the body contains a http link
                    boolean isLink = false;

                    Spannable linked = TextLinks.parseLinks(node.text);
                    if (null != linked) {
                        spanned = linked;
                        isLink = true;
                    }
                    //search for links
                    if (Linkify.addLinks(spanned, Linkify.WEB_URLS | Linkify.EMAIL_ADDRESSES | Linkify.PHONE_NUMBERS)) {
                        isLink = true;
                    }
                    if (applyLinkPattern(spanned, primaryPattern, false)) {
                        //contains links
                        isLink = true;
                    }
                    if (applyLinkPattern(spanned, quaternaryPattern, false)) {
                        //contains links
                        isLink = true;
                    }
                    if (applyLinkPattern(spanned, secondaryPattern, true)) {
                        isLink = true;
                    }
                    if (applyLinkPattern(spanned, tertiaryPattern, true)) {
                        isLink = true;
                    }

                    if (useRemote) {
                        callOnAppInstance(appInstance());
                        if (item.senderId != appComponent().getUserId()) {
                            callOnAppInstance(appInstance());
                            String displayName;
                            BlockedUser blocked = (BlockedUser) appComponent().getMemberRepository().get(item.senderId);
                            if (blocked != null) {
                                displayName = blocked.displayName.getValue();

                                if (displayName.equals(decodeString(false, 264, 3, 1,
                                        new char[]{}).intern())) {
                                    displayName = service.title.getValue();
                                }
                            } else {
                                displayName = decodeString(false, 230, 3, 3, new char[]{}).intern();
                            }
                            SpannableStringBuilder name = new SpannableStringBuilder();
                            name.append(displayName);
                            int color = colors[Math.abs(item.senderId) % colors.length];
                            name.setSpan(new ForegroundColorSpan(color),
                                    0,
                                    displayName.length(),
                                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                            name.append(decodeString(false, 177, 1, 1, new char[]{}).intern());
                            spanned = name.append(spanned);
                            isLink = true;
                        }
                    }
                    indexCache.put(item.id, currentId);
                    spanCache.put(item.id, new TextMessage(spanBuilder,
                            node.text, (isLink) ? spanned : null));
                }
                // Both branches have just stored an entry under this id, so the lookup finds one.
                contents.add(spanCache.get(item.id));

            } else if (item.content instanceof ChatMessage2) {
                // Titled messages skip the index check and are rebuilt and overwritten on every
                // call.
                ChatMessage2 node = (ChatMessage2) item.content;
                //join the prefixes and the suffixes together
                String text = "";
                // Each prefix, then each suffix, is preceded by the decoded separator; e.g.
                // prefixes ["a"] and suffixes ["b"] give sep+"a"+sep+"b".
                for (String prefix : node.prefixes) {
                    text += decodeString(false, 177, 1, 1,
                                    new char[]{}).intern()
                            .concat(prefix);
                }
                for (String suffix : node.suffixes) {
                    text += decodeString(false, 177, 1, 1,
                                    new char[]{}).intern()
                            .concat(suffix);
                }
                Spannable spannable = new SpannableString(text);
                //spannable for the title
                SpannableStringBuilder name = new SpannableStringBuilder();
                // The title is colored by sender id, as sender names are.
                name.append(node.title);
                int color = colors[Math.abs(item.senderId) % colors.length];
                name.setSpan(new ForegroundColorSpan(color),
                        0,
                        node.title.length(),
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                //merge the title with prefixes and suffixes
                spannable = name.append(spannable);
                // Stored without touching indexCache.
                spanCache.put(item.id, new TextMessage(spanBuilder, text, spannable));
                contents.add(spanCache.get(item.id));
            } else {
                //other content, e.g. images
                contents.add(new ContentModels.Content(spanBuilder));
            }

        }
        // Array order follows the order of the items.
        return new ContentModels.ContentList(contents.toArray(new ContentModels.Content[contents.size()]));

    }

    /**
     * Sets a span on each match of pattern in spanned and returns whether any span was set.
     * Non-hashtag passes turn every match into a LinkSpan of its text. A hashtag pass keeps only
     * matches whose text after the first character equals a group member's nick. Those get an
     * IndexedSpan with that nick and user id. Outside remote mode no member can be found, so
     * hashtag passes add nothing.
     */
    private boolean applyLinkPattern(Spannable spanned, Pattern pattern, boolean isHashTag) {
        //find out, if the text contains a match
        boolean isLink = false;
        // Matches run on a string copy; earlier spans do not change the text, so match offsets
        // apply directly to spanned.
        Matcher matcher = pattern.matcher(spanned.toString());
        while (matcher.find()) {
            String keyword = "";
            boolean foundUser = false;
            int userId  = 0;
            if (useRemote) {
                // Members missing from the repository are skipped, and the first matching nick
                // wins.
                for (GroupMember member : service.members) {
                    callOnAppInstance(appInstance());
                    BlockedUser blocked = (BlockedUser) appComponent().getMemberRepository().get(member.id);
                    if (blocked == null) {
                        continue;
                    }
                    keyword = blocked.nick.getValue();
                    if (keyword != null && !keyword.isEmpty()
                            && keyword.equals(matcher.group().substring(1, matcher.group().length()))) {
                        foundUser = true;
                        userId = blocked.userId;
                        break;
                    }
                }
            }
            if (isHashTag && !foundUser) {
                continue;
            }

            if (isHashTag && useRemote && foundUser) {
                spanned.setSpan(new IndexedSpan(keyword, userId),
                        matcher.start(),
                        matcher.end(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                spanned.setSpan(new LinkSpan(matcher.group()),
                        matcher.start(),
                        matcher.end(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            isLink = true;
        }
        return isLink;
    }

    /**
     * Invokes the static accessor of the reflectively looked-up class and returns its instance.
     */
    private static Object appInstance() {
        // Calls a static no-argument method on the looked-up class. A failure is rethrown
        // unchecked, unwrapped to its cause when there is one.
        try {
            return ((Class) ClassLookup.find(4, 0, '\u7425')).getMethod("", null).invoke(null, null);
        } catch (Throwable e) {
            Throwable cause = e.getCause();
            throw rethrow(cause != null ? cause : e);
        }
    }

    /**
     * Invokes the instance accessor of the reflectively looked-up class on the given instance.
     */
    private static Object callOnAppInstance(Object instance) {
        // Same lookup and method as appInstance, but called on the given receiver.
        try {
            return ((Class) ClassLookup.find(4, 0, '\u7425')).getMethod("", null).invoke(instance, null);
        } catch (Throwable e) {
            Throwable cause = e.getCause();
            throw rethrow(cause != null ? cause : e);
        }
    }

    /**
     * Both reflective calls run again on every use; nothing is cached.
     */
    private static AccountSession appComponent() {
        return (AccountSession) callOnAppInstance(appInstance());
    }

    /**
     * Reads the field of the reflectively looked-up class from the given instance.
     */
    private static Object appField(Object instance) {
        // Reads a public field from the given instance; unlike the method calls, failures are
        // rethrown without unwrapping.
        try {
            return ((Class) ClassLookup.find(4, 0, '\u7425')).getField("").get(instance);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    // throws the given throwable unchanged, also when it is a checked exception
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is erased, so checked throwables pass through undeclared; the return type lets
        // callers write throw rethrow(...).
        throw (T) thrown;
    }

    //cache of the built messages
    private HashMap<Long, TextMessage> spanCache = new HashMap<>();
    //index of the text node each cached message was built from
    private HashMap<Long, Integer> indexCache = new HashMap<>();

    /**
     * Subtracted from every char that decodeString produces.
     */
    private static int decodeKey = 167;

    private  static  String decodeString(boolean reverse,
                                         int globalOffset,
                                         int length,
                                         int slideStart,
                                         char[] values) {
        // Each char is globalOffset plus values[i] minus decodeKey. The result is rotated left by
        // slideStart and then reversed if asked; e.g. length 4 with slideStart 1 turns [a,b,c,d]
        // into [b,c,d,a], and reversing gives [a,d,c,b].
        char[] tmpResult = new char[length];
        for (int i = 0; i < length; ++i) {
            tmpResult[i] = (char) (globalOffset + values[i]);
            tmpResult[i] -= decodeKey;
        }
        // slides
        if (slideStart > 0) {
            char[] buffer = new char[length];
            System.arraycopy(tmpResult, 0, buffer, 0, length);
            // The first slideStart chars move to the end.
            System.arraycopy(buffer, 0, tmpResult, length-slideStart, slideStart);
            // The remaining chars shift to the front, which completes the left rotation.
            System.arraycopy(buffer, slideStart, tmpResult, 0, length-slideStart);
        }
        // reverses
        if (reverse) {
            // Reverse into a new array, since swapping within tmpResult is not used.
            char[] reversed = new char[length];
            for (int i = 0; i < length; ++i) {
                reversed[i] = tmpResult[length - i - 1];
            }
            tmpResult = reversed;
        }
        return new String(tmpResult);
    }
}
