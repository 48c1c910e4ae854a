package app.ui;

/**
 * Counted reference to a shared value: every copy must be released once, and a released
 * reference can no longer be used.
 */
public final class StringRes<T> {
	public final T value;
	public boolean released;
	private final int[] count;
	private final Runnable onLastRelease;

	public StringRes(T value) {
		this(value, new int[]{1}, null);
	}

	/** onLastRelease runs when the last reference is released. */
	public StringRes(T value, Runnable onLastRelease) {
		this(value, new int[]{1}, onLastRelease);
	}

	private StringRes(T value, int[] count, Runnable onLastRelease) {
		this.value = value;
		this.count = count;
		this.onLastRelease = onLastRelease;
	}

	public T get() {
		if (released) {
			throw new RuntimeException("Already Released!");
		}
		return value;
	}

	public StringRes<T> copy() {
		get();
		synchronized (count) {
			count[0]++;
		}
		return new StringRes<>(value, count, onLastRelease);
	}

	public void release() {
		get();
		released = true;
		int left;
		synchronized (count) {
			left = --count[0];
		}
		if (left == 0 && onLastRelease != null) {
			onLastRelease.run();
		}
	}

	/** References to the value that are not released yet. */
	public int references() {
		synchronized (count) {
			return count[0];
		}
	}
}
