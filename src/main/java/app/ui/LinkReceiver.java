/*
 * Reacts to a broadcast by starting an activity: it builds an intent whose action, extra key and
 * MIME type come from decode and passes the received intent's data string as that extra. Any
 * throwable is thrown on unchanged through rethrow.
 */
package app.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class LinkReceiver extends BroadcastReceiver
{
    private static int decodeSeedA = 0;
    private static int decodeSeedB = 1;
    private static char[] decodeTable = new char[] {};
    private static long decodeKey = 352804853782187360L;

    @Override
    public void onReceive(Context context, Intent received)
    {
        try
		{
			int parity = 2 % 2;
			Intent intent = new Intent(decode((int)0, (int)26, '\ue9dc').intern());
			intent.putExtra(decode((int)26, (int)25, (char)0).intern(), received.getDataString());
			intent.setType(decode((int)51, (int)10, (char)0).intern());
			// 268435456 is FLAG_ACTIVITY_NEW_TASK, which startActivity needs when it is called
			// from a receiver's context rather than from an activity.
			intent.addFlags(268435456);
			context.startActivity(intent);
			
			int i = decodeSeedB;
			try
			{
				i += 85;
				decodeSeedA = i % 128;
				try
				{
					int j = i % 2;
				}
				catch(Exception e)
				{
					throw e;
				}
			}
			catch(Exception e)
			{
				throw e;
			}
		}
		catch(java.lang.Throwable e)
		{
			 // rethrow never returns normally, so checked exceptions also leave onReceive without
			 // being wrapped.
			 throw rethrow(e);
		}
    }

	/**
	 * Builds the string one char at a time from decodeTable, decodeKey and mod; which formula is
	 * used depends on the parity of decodeSeedA plus 99.
	 */
	private static String decode(int offset, int length, char mod)
	{
		int parity = 2 % 2;
		
		char[] arr = new char[length];
		int i = 0;
		
		while (i < length)
		{
			int r = decodeSeedA + 99;
			decodeSeedB = r % 128;
			if (r % 2 == 0)
			{
				arr[i] = (char)(decodeTable[offset - i] ^ i & decodeKey | mod);
				i += 102;
			}
			else
			{
				arr[i] = (char)(decodeTable[offset + i] ^ i * decodeKey ^ mod);
				i++;
			}
			
			int s = decodeSeedA + 121;
			decodeSeedB = s % 128;
			
			int j = 2 % 2;
		}
		
		return new String(arr);
	}
	
	// Rethrows any throwable without declaring it.
	private static <T extends Throwable> RuntimeException rethrow(java.lang.Throwable e) throws T
	{
		if(true)throw (T) e; else return new RuntimeException();
	}
}
