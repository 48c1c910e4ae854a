/*
 * List adapter for mention suggestions. The constructor loads a member record and its mention list
 * from an AccountSession reached through methods invoked by reflection. setFilter copies the
 * mentions whose lowercased name starts with the filter text into items. Each row is drawn by a
 * MentionHolder, which inflates the row, colors it from ThemeColors read by reflection, shows the
 * member's avatar, and sets the mention name and hint. Because items starts empty, no row appears
 * until setFilter is called.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public final class MentionAdapter2 extends BaseListAdapter
{
	List<Tag> items = new ArrayList<>();
	String filter = null;
	BlockedUser style;
	private int primaryColor;
	private List<Tag> allItems;
	private final int index;

	@Override
	public int getCount()
	{
		// Counts only the filtered items, not allItems.
		return items.size();
	}

	@Override
	public long getItemId(int pos)
	{
		// The row position serves as the id, so ids shift whenever the filter changes.
		return pos;
	}

	@Override
	public Object getItem(int pos)
	{
		return items.get(pos);
	}

	@Override
	public ItemRenderer createHolder()
	{
		return new MentionHolder();
	}

	public void setFilter(String what)
	{
		// A null or unchanged filter is ignored, which skips the rebuild and the
		// notifyDataSetChanged call.
		if (what != null && !what.equals(filter))
		{
			this.filter = what;

			// filter
			ArrayList<Tag> filteredItems = new ArrayList<>();
			for (Tag item : allItems)
			{
				// Only the name is lowercased, not the filter: "al" matches "Alice", but "Al" does
				// not.
				if (item.name.toLowerCase().startsWith(what))
					filteredItems.add(item);
			}
			// The existing items list is refilled in place rather than replaced.
			items.clear();
			items.addAll(filteredItems);
			notifyDataSetChanged();
		}
	}

	public MentionAdapter2(int index, Context ctx)
	{
		super(ctx);
		// the session is reached through methods resolved at runtime
		Object instance = invokeResolved(null);
		invokeResolved(instance);
		Object sessionOwner = invokeResolved(null);
		// The second call's result is discarded; the fourth call, invoked on the third call's
		// result, yields the session.
		AccountSession session = (AccountSession) invokeResolved(sessionOwner);
		// style is the member record at index, and every row later draws this record's avatar.
		style = session.getMemberRepository().get(index);
		primaryColor = ctx.getResources().getColor(R.color.primary);
		Object nextInstance = invokeResolved(null);
		invokeResolved(nextInstance);
		Object nextSessionOwner = invokeResolved(null);
		AccountSession nextSession = (AccountSession) invokeResolved(nextSessionOwner);
		// The same lookup is repeated to fetch the mention list of the record at index.
		allItems = nextSession.getMemberRepository().get(index).mentions;
		items = new ArrayList<>();
		this.index = index;
	}

	// Invokes a runtime-resolved method; the cause of a reflective failure is rethrown as is
	private static Object invokeResolved(Object target)
	{
		try
		{
			try
			{
				return ((Class) ClassResolver.resolve(4, 0, '\u7425')).getMethod("", null).invoke(target, null);
			} catch (Throwable e)
			{
				// Method.invoke wraps an exception thrown by the target in
				// InvocationTargetException, so rethrowing its cause surfaces the real error.
				Throwable cause = e.getCause();
				if (cause != null)
					throw cause;
				throw e;
			}
		} catch (Throwable thrown)
		{
			throw sneakyThrow(thrown);
		}
	}

	// Reads a runtime-resolved field of the given object
	private static Object readResolvedField(Object target)
	{
		try
		{
			return ((Class) ClassResolver.resolve(4, 0, '\u7425')).getField("").get(target);
		} catch (Throwable thrown)
		{
			throw sneakyThrow(thrown);
		}
	}

	// Rethrows any throwable without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		// T is erased, so the throwable propagates unchanged; the RuntimeException return type
		// only lets callers write throw.
		throw (T) thrown;
	}

	/**
	 * Holds the views of one inflated row; createView must run before bindView, which uses the
	 * stored views.
	 */
	public final class MentionHolder extends ItemRenderer
	{
		/**
		 * The four key chars are passed together to StringCipher.decode.
		 */
		private static final char keySecond = '\u1c4a';
		private static final char keyThird = '\u679c';
		private static final char keyFourth = '\uf7b5';
		private static final char keyFirst = '\u5b67';
		private Tag mention;
		private FileImageView avatarView;
		private TextView nameView;
		private TextView hintView;

		@Override
		public void onVisibilityChanged(boolean set)
		{
			// When set is true, any pending avatar load is cancelled and the image and its bound
			// key are cleared.
			if (set)
			{
				if (avatarView.loadingRequest != null)
				{
					avatarView.loadingRequest.cancel();
					avatarView.loadingRequest = null;
				}
				avatarView.boundKey = 0L;
				avatarView.setImageURI(Uri.EMPTY);
			}
		}

		@Override
		public View createView(Object item, ViewGroup parent, Context ctx)
		{
			Tag mention = (Tag) item;

			View view = ((Activity) ctx).getLayoutInflater()
					.inflate(R.layout.fragment_chat_mention_item, parent, false);
			// Each color needs its own reflective method call plus a field read on ThemeColors.
			view.setBackgroundColor(((ThemeColors) readResolvedField(invokeResolved(null))).dividerColor);
			view.findViewById(R.id.container).setBackgroundResource(R.drawable.selector);
			view.findViewById(R.id.divider).setBackgroundColor(((ThemeColors) readResolvedField(invokeResolved(null))).bubbleShadow);

			nameView = (TextView) view.findViewById(R.id.name);
			nameView.setTextColor(((ThemeColors) readResolvedField(invokeResolved(null))).bubbleInset);

			hintView = (TextView) view.findViewById(R.id.mentionHint);
			hintView.setTextColor(((ThemeColors) readResolvedField(invokeResolved(null))).bubbleGlow);

			avatarView = (FileImageView) view.findViewById(R.id.avatar);

			// The placeholder size is 35 dp converted to pixels.
			avatarView.setPlaceholder(DisplayMetricsHelper.dpToPx(35.0F), 16.0F);
			this.mention = mention;
			return view;
		}

		@Override
		public void bindView(Object item, int pos, Context ctx)
		{
			mention = (Tag) item;

			FileImageView backgroundView = avatarView;
			// The avatar always comes from the adapter's style record, not from the mention.
			backgroundView.loadAvatar(style.avatar.getValue(), style.displayName.getValue(), style.userId);

			String s = mention.name;
			//### name
			String value = decodeString(new char[]{}).intern().concat(s);
			nameView.setText(value);

			//### hint
			hintView.setText(mention.hint);
		}

		// Decrypts the chars in pairs; the first decrypted char holds the text length
		private String decodeString(char[] encoded)
		{
			char[] decoded = new char[encoded.length];
			int pos = 0;
			char[] pair = new char[2];
			// The input length must be even, because chars are read and decoded two at a time.
			while (pos < encoded.length)
			{
				pair[0] = encoded[pos];
				pair[1] = encoded[pos + 1];
				StringCipher.decode(pair, keyFirst, keySecond, keyThird, keyFourth);
				decoded[pos] = pair[0];
				decoded[pos + 1] = pair[1];
				pos += 2;
			}
			// For example, if decoded[0] is 3, the result is decoded[1] through decoded[3].
			char length = decoded[0];
			return new String(decoded, 1, length);
		}
	}
}
