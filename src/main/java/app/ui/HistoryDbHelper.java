/*
 * Keeps a small SQLite history of string items, each with the time it was saved. saveItems deletes
 * any row holding the same value and reinserts it stamped with the current epoch seconds;
 * drainItems reads all rows in a decoded sort order, returns the first 20 and deletes the rest.
 * Each static call opens its own helper and closes the database before returning. Table, column
 * and SQL text all come from decodeString.
 */
package app.ui;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public final class HistoryDbHelper extends SQLiteOpenHelper {
	private final static int CHAR_OFFSET = 143;
	/**
	 * The first column holds the item value and the second the save time in seconds.
	 */
	private final static String[] columns = {decodeString(true, 250, 4, 2, new char[]{}).intern(), decodeString(true, 248, 13, 11, new char[]{}).intern()};

	private HistoryDbHelper(final Context context) {
		super(context, decodeString(true, 251, 16, 6, new char[]{}).intern(), null, 1);
	}

	@Override public final void onCreate(final SQLiteDatabase db) {
		db.execSQL(decodeString(false, 227, 87, 7, new char[]{}).intern());
	}

	@Override public final void onUpgrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {
	}

	public final static ArrayList<String> drainItems(final Context context) {
		final var items = new ArrayList<String>();
		final var dbHelper = new HistoryDbHelper(context);
		final var db = dbHelper.getWritableDatabase();
		// No selection, so every row is read; the decoded order clause decides which 20 rows are
		// kept.
		final var cursor = db.query(decodeString(false, 250, 16, 15, new char[]{}).intern(), columns, null, null, null, null, decodeString(false, 236, 18, 8, new char[]{}).intern());
		final var valueIx = cursor.getColumnIndex(decodeString(true, 250, 4, 2, new char[]{}).intern());
		final var itemsToDelete = new ArrayList<String>();
		if (cursor.moveToFirst()) {
			// The first 20 rows are returned, all further rows are deleted
			int i = 0;
			do {
				// i counts only kept rows: with 25 rows, the first 20 are returned and the
				// remaining 5 are queued for deletion.
				if (i < 20) {
					i++;
					items.add(cursor.getString(valueIx));
				} else {
					itemsToDelete.add(cursor.getString(valueIx));
				}
			} while (cursor.moveToNext());
		}
		cursor.close();
		// The overflow values are passed as selection arguments to the decoded where clause.
		db.delete(decodeString(false, 250, 16, 15, new char[]{}).intern(), decodeString(true, 220, 8, 8, new char[]{}).intern(), itemsToDelete.toArray(new String[itemsToDelete.size()]));
		db.close();
		return items;
	}

	public final static void saveItems(final Context context, final ArrayList<String> items) {
		final var dbHelper = new HistoryDbHelper(context);
		final var db = dbHelper.getWritableDatabase();
		for (final String item: items) {
			final var values = new ContentValues();
			values.put(decodeString(true, 250, 4, 2, new char[]{}).intern(), item);
			values.put(decodeString(true, 248, 13, 11, new char[]{}).intern(), DateTimeUtils.currentTimeSeconds());
			// Prevent duplicates
			final var whereClause = decodeString(true, 250, 4, 2, new char[]{}).intern() + "=?";
			// Deleting before inserting leaves one row per value, so saving an item again
			// refreshes its timestamp.
			db.delete(decodeString(false, 250, 16, 15, new char[]{}).intern(), whereClause, new String[]{item});
			// Save to database
			db.insert(decodeString(false, 250, 16, 15, new char[]{}).intern(), null, values);
		}
		db.close();
	}

	/**
	 * Adds base to each data char and subtracts CHAR_OFFSET (so base 250 adds 107), then rotates
	 * left by rotation and optionally reverses. For length 4 and rotation 2, "abcd" becomes
	 * "cdab", or "badc" when reversed.
	 */
	private static String decodeString(final boolean reverse, final int base, final int length, final int rotation, final char[] data) {
		char[] result = new char[length];
		for (int i = 0; i < length; i++) {
			result[i] = (char) (base + data[i]);
			result[i] -= CHAR_OFFSET;
		}
		// Undo the rotation of the encoded characters
		if (rotation > 0) {
			// Rotation copies from a snapshot because source and destination ranges overlap within
			// result.
			final char[] copy = new char[length];
			System.arraycopy(result, 0, copy, 0, length);
			System.arraycopy(copy, 0, result, length - rotation, rotation);
			System.arraycopy(copy, rotation, result, 0, length - rotation);
		}
		if (reverse) {
			final char[] reversed = new char[length];
			for (int i = 0; i < length; i++)
				reversed[i] = result[length - i - 1];
			result = reversed;
		}
		return new String(result);
	}
}
