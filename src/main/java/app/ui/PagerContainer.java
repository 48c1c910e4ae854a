/*
 * A FrameLayout that lets its first child, a ViewPager, draw outside the pager's own bounds and
 * hands every touch it receives to that pager. After inflation it takes child 0 as the pager and
 * registers itself for page changes. onSizeChanged records the container's center. onTouchEvent
 * records where each gesture went down and shifts that gesture's events by center minus that point
 * before dispatching them to the pager. The static counters stateA and stateB are shared by all
 * instances and by decodeString, and most methods advance them.
 */
package app.ui;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

public class PagerContainer extends FrameLayout implements ViewPager.OnPageChangeListener
{
	/**
	 * Being static, these counters are shared across instances; each update adds a constant and
	 * keeps the result below 128 with % 128.
	 */
	private static int stateA = 0;
	private static int stateB = 1;
	
	/**
	 * Table whose slices decodeString copies before transforming them.
	 */
	private static char[] encodedChars = {};

	
	/**
	 * Assigned in onFinishInflate; onTouchEvent dispatches to it, so inflation must finish before
	 * touches arrive.
	 */
	private ViewPager pager;
	private boolean touchHandled = false;
	/**
	 * Half the width and height, set in onSizeChanged; it stays (0,0) until the first size change.
	 */
	private Point center = new Point();
	/**
	 * Position of the latest ACTION_DOWN, reused to offset every later event of the same gesture.
	 */
	private Point touchPoint = new Point();

	public PagerContainer(Context context)
	{
		super(context);
		// Turning off clipping lets children draw past their bounds, so neighbouring pages can
		// show; each constructor repeats this.
		setClipChildren(false);
	}

	public PagerContainer(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		setClipChildren(false);
	}

	public PagerContainer(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		setClipChildren(false);
	}

	@Override
	protected void onFinishInflate()
	{
		int i = 2 % 2;
		int j = stateB + 41;
		stateA = j % 128;
		if (j % 2 != 0) {}
		try
		{
			// The layout must place a ViewPager first: a missing child or a wrong type makes this
			// cast or the next call throw, and that is turned into an IllegalStateException.
			pager = (ViewPager)getChildAt(0);
			// This single-listener setter replaces any listener set earlier on the pager.
			pager.setOnPageChangeListener(this);
		}
		catch (Exception e)
		{
			throw new IllegalStateException(decodeString(true, new int[]{}, new byte[]{}).intern());
		}
		j = stateB + 27;
		stateA = j % 128;
		switch (j % 2 != 0 ? '\0' : '\001')
		{
			case 1:
				break;
			default:
				((PagerContainer) null).hashCode();
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh)
	{
		
		
	int i = 2 % 2;
	int j = stateB;
	stateA = (j += 27) % 128;
		if(j%2 != 0) {;}
		// Integer division rounds down: a width of 301 gives center.x 150.
		center.x = w / 2;
		center.y = h / 2;
		stateB = ((j = stateA) + 43) % 128;
		if(j%2==0){}else{};
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev)
	{
		
	int i = 2 % 2;
	int nn = stateA + 83;
	stateB = nn % 128;
	int action;
	switch (nn % 2 == 0 ? 'f':'\n') {
		case 102:
			action = ev.getAction();
			int quotient = 83 / 0;
			break;
		default:
			action = ev.getAction();
			break;
	}
	// Action 0 is ACTION_DOWN; only then is touchPoint reset, so move and up events keep the down
	// position's offset.
	if (action == 0)
	{
			touchPoint.x = (int)ev.getX();
			touchPoint.y = (int)ev.getY();
	}
		// offsetLocation changes ev itself. For a 400x600 container and a down at (40,300), the
		// delta is (160,0), so the pager sees the gesture start at its center, and later moves
		// keep their relative motion.
		ev.offsetLocation(center.x - touchPoint.x, center.y - touchPoint.y);
		// The result reports whether the pager handled the event, so the container consumes the
		// gesture only when the pager does.
		boolean flag = pager.dispatchTouchEvent(ev);
		nn = stateA + 115;
		stateB = nn % 128;
		switch (nn % 2 == 0 ? 66:60) {
			case 66:
				((PagerContainer) null).hashCode();
				break;
			default:
				break;
		}
		return flag;
	}

	// Decodes a slice of the packed character table.
	private static String decodeString(boolean z, int[] arr, byte[] arr1) {
	    int i = 2 % 2;
	    // arr supplies the offset, the length, a value subtracted from each char, and a rotation
	    // count; arr1 holds one flag per char.
	    int j1 = arr[0];
	    int k1 = arr[1];
	    int l1 = arr[2];
	    int i2 = arr[3];
	    char ac[] = new char[k1];
	    System.arraycopy(encodedChars, j1, ac, 0, k1);
	    // With flags, each char becomes twice its input plus its flag, minus the previous result,
	    // so each char depends on the one before: inputs 3,5 with flags 1,0 give 7, then 10-7=3.
	    switch (arr1 == null ? 'O' : '8') {
		    case 56:
	    	    char ac5[] = new char[k1];
	    	    char c5 = 0;
	    	    for (int k4 = 0; k4 < k1; k4++) {
	    	    	if (arr1[k4] == 1) {
			    	    ac5[k4] = (char)((ac[k4] << 1) + 1 - c5);
			    	} else {
			    		ac5[k4] = (char)((ac[k4] << 1) - c5);
			    	}
	    	    	c5 = ac5[k4];
	    	    }
	    	    ac = ac5;
	    	    int k5 = stateA + 85;
	    	    stateB = k5 % 128;
	    	    if (k5 % 2 == 0) {
	    	    	i = 2 % 4;
	    	    } else {
	    	    	i = 2 % 2;
	    	    }
	    	    break;
			default:
			    break;
	    }
	// Rotates left by i2: "abcde" with i2=2 becomes "cdeab".
	if(i2 > 0)
	{
		int k6 = stateA + 105;
		stateB = k6 % 128;
		char ac2[] = new char[k1];
	    System.arraycopy(ac, 0, ac2, 0, k1);
	    System.arraycopy(ac2, 0, ac, k1 - i2, i2);
	    System.arraycopy(ac2, i2, ac, 0, k1 - i2);
	}
	    // When z is true the chars are reversed.
	    if (z)
	    {
	        char ac6[] = new char[k1];
	        int i4 = 0;
	        i = 2 % 2;
	        for (; i4 < k1; i4++)
	        {
	            ac6[i4] = ac[(k1 - i4) - 1];
	            i = 2 % 2;
	        }

	        ac = ac6;
	    }
	    // Subtracts arr[2], the same value as l1, from every char.
	    if (l1 > 0)
	    {
	        for (int l2 = 0; l2 < k1; l2++)
	        {
	            int k7 = stateB + 39;
	            stateA = k7 % 128;
	            ac[l2] -= arr[2];
	        }
	    }
	    return new String(ac);
	}

	/**
	 * Registered in onFinishInflate; none of the three page callbacks keeps any page state.
	 */
	@Override
	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
	{
		int i = 2 % 2;
		int j = stateA + 23;
		stateB = j % 128;
		switch (j % 2 == 0 ? 't' : 'o')
		{
			case 't':
				int length = ((Object[]) null).length;
				break;
			default:
				break;
		}
	}

	@Override
	public final void onPageSelected(int position)
	{
		int i = 2 % 2;
		int j = stateA + 17;
		stateB = j % 128;
		switch (j % 2 == 0 ? 'i' : 89)
		{
			case 'i':
				int quotient = 4 / 0;
				break;
			default:
				break;
		}
	}

	@Override
	public final void onPageScrollStateChanged(int state)
	{
		int i = 2 % 2;
		int j = stateB + 79;
		stateA = j % 128;
		if (j % 2 != 0) {}
	}
}
