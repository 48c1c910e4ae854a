/*
 * A FileItem that shows a path string given to the constructor: getName returns it, and bind sets
 * it as the only line with the divider hidden.
 */
package app.ui;

import android.view.View;

import java.io.File;

/**
 * 内存选择器。
 */
public final class MemoryPickerItem extends FileItem
{
	private static final int charOffset = 180;
	private final String path;
	public MemoryPickerItem(String path)
	{
		// With start and shift both 1, rotation and reversal leave the single char unchanged, so
		// only the key offset shapes it.
		super(new File(decodeString(true, 227, 1, 1, new char[]{'\0'}).intern()), false, "", R.drawable.picker_memory);
		this.path = path;
	}
	@Override
	public String getName()
	{
		return path;
	}
	@Override
	public void bind(ItemViewHolder2 holder)
	{
		String text = path;
		holder.title.setVisibility(View.VISIBLE);
		holder.title.setText(text);
		holder.subtitle.setVisibility(View.GONE);
		holder.divider.setVisibility(View.GONE);
	}
	// 解码内置字符串：偏移、循环移位，可选倒序
	private static String decodeString(boolean reverse, int key, int start, int shift, char[] cipher) {
		// start is the output length; cipher needs at least start chars, and shift must not exceed
		// start.
		char[] temp = new char[start];
		for (int i = 0; i < start; i++) {
			temp[i] = (char) (key + cipher[i]);
			temp[i] -= charOffset;
		}
		// Rotates left by shift, e.g. abc with shift 1 becomes bca.
		if (shift > 0) {
			char[] tempBuffer = new char[start];
			System.arraycopy(temp, 0, tempBuffer, 0, start);
			System.arraycopy(tempBuffer, 0, temp, start - shift, shift);
			System.arraycopy(tempBuffer, shift, temp, 0, start - shift);
		}
		if (reverse) {
			char[] reversed = new char[start];
			for (int i = 0; i < start; i++) {
				reversed[i] = temp[start - i - 1];
			}
			temp = reversed;
		}
		return new String(temp);
	}
	@Override
	public void onAttach(View view)
	{
	}
}
