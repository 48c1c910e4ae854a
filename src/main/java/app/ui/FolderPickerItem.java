/*
 * A FileItem that stands for a folder choice: it always reports itself as an enabled directory and
 * binds a decoded label as its only visible line, with the divider shown.
 */
package app.ui;

import android.view.View;

import java.io.File;

/**
 * 文件夹选择项。
 */
public final class FolderPickerItem extends FileItem
{
	/**
	 * Backed by a File with an empty path; label and icon are fixed.
	 */
	public FolderPickerItem()
	{
		super(new File(""), false,
				decodeString(1762309886, -99, (short) -61, (byte) -16, 1523100908).intern(),
				R.drawable.picker_folder);
	}
	@Override
	public String getName()
	{
		return decodeString(1762309886, -99, (short) -61, (byte) -16, 1523100908).intern();
	}
	@Override
	public boolean isDirectory()
	{
		return true;
	}
	@Override
	public boolean isEnabled()
	{
		return true;
	}
	@Override
	public void bind(ItemViewHolder2 holder)
	{
		String name;
		{
			name = decodeString(1762309886, -99, (short) -61, (byte) -16, 1523100908).intern();
		}
		// 绑定第一行文本
		holder.title.setVisibility(View.VISIBLE);
		holder.title.setText(name);
		// 隐藏第二行文本
		holder.subtitle.setVisibility(View.GONE);
		holder.divider.setVisibility(View.VISIBLE);
	}
	
	// 解码内置字符串
	private static String decodeString(int seed, int shift, short keyShort, byte keyByte, int start) {
		StringBuilder builder = new StringBuilder();

		// With the shift of -99 used in this class, length is 101 + (-99) = 2; only a result of -1
		// makes the length come from the table instead.
		int length = keyShift + shift;
		boolean swapped = length == -1;

		if (swapped) {
			if (cipherBytes != null) {
				length = (byte) (cipherBytes[start + keyOffset] + keyShift);
			} else {
				length = (short) (((short[]) null)[start + keyOffset] + keyShift);
			}
		}

		if (length > 0) {
			int pos = start + length - 2 + keyOffset + (swapped ? 1 : 0);
			// The first char comes from keyBase + seed; each later char adds a decoded delta to
			// the previous one, reading the table backward from pos.
			char current = (char) (keyBase + seed);

			builder.append(current);

			for (int i = 1; i < length; i++) {
				char next;
				if (cipherBytes != null) {
					next = (char) (((byte) (cipherBytes[pos--] + keyShort)) ^ keyByte);
				} else {
					next = (char) (((short) (((short[]) null)[pos--] + keyShort)) ^ keyByte);
				}
				current += next;
				builder.append(current);
			}
		}

		return builder.toString();
	}

		private static int keyBase = -1762309840;

		private static int keyOffset = -1523100908;

		private static int keyShift = 101;
		private static byte[] cipherBytes = new byte[]{45, 0};}
