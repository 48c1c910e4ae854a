/*
 * Interface for drawing onto a supplied Canvas with a supplied Paint, with separate prepare and
 * recycle hooks.
 */
package app.ui;

import android.graphics.Canvas;
import android.graphics.Paint;

interface Painter
{
	void prepare();
	void recycle();
	void draw(Canvas canvas, Paint paint);
}
