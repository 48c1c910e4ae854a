package app.ui;

/**
 * Counted reference to a shared value: every copy must be released once, and a released
 * reference can no longer be used.
 */
public final class StringRes<T> {
	public final T value;
	public boolean released;
	private final int[] count;

	public StringRes(T value) {
		this(value, new int[]{1});
	}

	private StringRes(T value, int[] count) {
		this.value = value;
		this.count = count;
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
		return new StringRes<>(value, count);
	}

	public void release() {
		get();
		released = true;
		synchronized (count) {
			count[0]--;
		}
	}

	/** References to the value that are not released yet. */
	public int references() {
		synchronized (count) {
			return count[0];
		}
	}
}
