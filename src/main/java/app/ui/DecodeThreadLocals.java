/*
 * Holds a per-thread 16 KB byte array that FileBitmapLoader passes to BitmapFactory as
 * inTempStorage, so decodes on one thread reuse one buffer and threads never share it.
 */
package app.ui;

import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

public final class DecodeThreadLocals {

	/**
	 * Allocated on each thread's first get().
	 */
	public static ThreadLocal<byte[]> decodeBuffer = new ThreadLocal<byte[]>() {
		@Override
		protected byte[] initialValue() {
			return new byte[16384];
		}
	};

	// These holders are created but never stored
	static {
		new ThreadLocal<Paint>() {
			@Override
			protected Paint initialValue() {
				return new Paint();
			}
		};

		new ThreadLocal<Rect>() {
			@Override
			protected Rect initialValue() {
				return new Rect();
			}
		};

		new ThreadLocal<Rect>() {
			@Override
			protected Rect initialValue() {
				return new Rect();
			}
		};

		new ThreadLocal<RectF>() {
			@Override
			protected RectF initialValue() {
				return new RectF();
			}
		};

		new ThreadLocal<RectF>() {
			@Override
			protected RectF initialValue() {
				return new RectF();
			}
		};
	}
}
