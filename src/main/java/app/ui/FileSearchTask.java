/*
 * Filters a caller-supplied list of files by regexes built from the query, on a background thread,
 * and produces FileItem entries. The constructor lowercases the query, splits it into non-empty
 * tokens, rewrites their list text into a pattern, and stores two regexes. doInBackground keeps
 * each file under rootDir whose name matches ignoreRegex, sorts it into one of four lists by
 * nameRegex and directory status, joins the lists in a fixed order and builds items. onPostExecute
 * passes a non-null result to the subclass's onFilesFound.
 */
package app.ui;

import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;

/**
 * 搜索任务。
 */
public abstract class FileSearchTask extends AsyncTask
{
	private final File rootDir;
	private final String query;

	private final String nameRegex;
	private final String ignoreRegex;

	private Handler handler;

	private final ArrayList<File> selectedFiles;
	private final ArrayList<File> resultItems;

	private ArrayList<File> fileResults = new ArrayList<>();
	private ArrayList<File> folderResults = new ArrayList<>();
	private ArrayList<File> otherResults = new ArrayList<>();
	private ArrayList<File> subfolderResults = new ArrayList<>();
	
	public FileSearchTask(File folder, String query, ArrayList<File> filter)
	{
		super();

		this.rootDir = folder;
		this.query = query;
		// 预处理查询字符串
		String[] tokens = query.toLowerCase().split(decodeString(0, 3, '\u8a4b').intern());
		ArrayList<String> parts = new ArrayList<>();
		for(String part : tokens)
		{
			if(part != null && !part.equals(""))
			{
				parts.add(part);
			}
		}
		// ArrayList.toString gives bracketed, comma-separated text, e.g. tokens a and b give "[a,
		// b]"; the replacements below rewrite that text into a regex body.
		String pattern = parts.toString();
		pattern = pattern.replaceAll(decodeString(3, 2, '\0').intern(), decodeString(5, 1, '\ue096').intern());
		pattern = pattern.replaceAll(decodeString(6, 1, '\0').intern(), decodeString(7, 1, '\ud0ac').intern());
		pattern = pattern.replaceAll(decodeString(8, 1, '\0').intern(), decodeString(9, 1, '\0').intern());
		pattern = pattern.replaceAll(decodeString(0, 3, '\u8a4b').intern(), "");
		pattern = pattern.replaceAll(decodeString(10, 2, '\u62d5').intern(), decodeString(12, 3, '\0').intern());
		// 检查文件名
		this.nameRegex = decodeString(15, 17, '\ub8f9').intern() + pattern + decodeString(32, 2, '\u2c9b').intern();
		// Both regexes share the pattern; they differ only in their prefix.
		this.ignoreRegex = decodeString(32, 2, '\u2c9b').intern() + pattern + decodeString(32, 2, '\u2c9b').intern();
		this.selectedFiles = filter;
		
		// A no-argument Handler binds to the looper of the constructing thread, so the task must
		// be built on a thread that has one.
		handler = new Handler();
		resultItems = new ArrayList<>();
	}
	@Override
	protected Object doInBackground(Object[] objects)
	{
		// Both runnables run later on the handler's thread, not on this worker thread.
		handler.post(new FileSearchStartRunnable(this));
		handler.post(new FileSearchStopRunnable(this));

		// 开始搜索
		Log.i(decodeString(34, 9, '\0').intern(), decodeString(43, 27, '\ub828').intern() + rootDir);
		for(File file : selectedFiles)
		{
			File folder = rootDir;
			// A null rootDir admits every file; otherwise the root path must occur as a substring
			// of the file's path.
			if(folder == null || file.getPath().contains(rootDir.getPath()))
			{
				String name = file.getName().toLowerCase();
				// Failing ignoreRegex drops the file; nameRegex then picks the primary or the
				// secondary list.
				if(name.matches(ignoreRegex))
				{
					if(name.matches(nameRegex))
					{
						if(!file.isDirectory())
						{
							fileResults.add(file);
						} else
						{
							folderResults.add(file);
						}
					} else
					{
						if(!file.isDirectory())
						{
							otherResults.add(file);
						} else
						{
							subfolderResults.add(file);
						}
					}
				}
			}
			// 取消搜索任务
			if(isCancelled())
			{
				Log.i(decodeString(34, 9, '\0').intern(), decodeString(70, 8, '\u10ae').intern());
				return null;
			}
		}

		// 对所有搜索结果排序
		resultItems.addAll(folderResults);
		resultItems.addAll(subfolderResults);
		resultItems.addAll(fileResults);
		resultItems.addAll(otherResults);

		Log.i(decodeString(34, 9, '\0').intern(), decodeString(78, 14, '\u8fce').intern() + resultItems.size() + decodeString(92, 12, '\0').intern());

		// 创建项目
		ArrayList<FileItem> items = new ArrayList<>();
		for(File file : resultItems)
		{
			FileItem item = null;
			if(file.isDirectory())
			{
				item = FileItemFactory.createFolderItem(file);
			} else
			{
				item = FileItemFactory.createItem(file, false);
			}
			// A factory may return null; such files are skipped, so items can be shorter than
			// resultItems.
			if(item != null)
			{
				items.add(item);
			}
		}

		return items;
	}
	@Override
	protected void onPostExecute(Object o)
	{
		// doInBackground returns either this list or null, so the cast holds.
		ArrayList<FileItem> items = (ArrayList<FileItem>) o;
		if(items != null)
		{
			onFilesFound(items);
		}
	}
	protected abstract void onFilesFound(ArrayList<FileItem> files);
	
	// 解码内置字符串
	private static String decodeString(int offset, int length, char xorKey) {
		char[] chars = new char[length];
		for (int i = 0; i < length; i++) {
			chars[i] = (char) (charTable[offset + i] ^ (i * hashSeed) ^ xorKey);
		}
		return new String(chars);
	}

	private static long hashSeed = 1208172433367583073L;

	private static char[] charTable = new char[]{};
}
