/*
 * Queries an NTP server over UDP once per call and records how far the device's wall clock is from
 * server time. Local times are derived from the monotonic elapsed-realtime clock between send and
 * receive, so wall-clock jumps during the exchange don't skew them. The public offset, and the
 * private sync fields, are only updated when a full reply arrives.
 */
package app.ui;

import android.os.SystemClock;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

public final class NtpClock {
	public long clockOffset;
	private long syncedTime;
	private long syncElapsedTime;
	private long roundTripDelay;

	public final boolean requestTime(String host) {
		final int NTP_PORT = 123;
		final int NTP_MODE_CLIENT = 3;
		final int NTP_VERSION = 3;
		final int TIMEOUT = 10000;
		// 70 years of 365 days plus 17 leap days, in seconds, converts Unix seconds to the NTP
		// era.
		final long OFFSET_1900_TO_1970 = ((365L * 70L) + 17L) * 24L * 60L * 60L;

		DatagramSocket socket = null;
		try {
			socket = new DatagramSocket();
			socket.setSoTimeout(TIMEOUT);
			InetAddress nptAdress = InetAddress.getByName(host);
			byte[] buffer = new byte[48];
			DatagramPacket request = new DatagramPacket(buffer, buffer.length, nptAdress, NTP_PORT);

			// Low 3 bits carry mode 3, bits 3 to 5 carry version 3, giving 27.
			buffer[0] = NTP_MODE_CLIENT | (NTP_VERSION << 3);

			long initTime = System.currentTimeMillis();
			long elapsedTime = SystemClock.elapsedRealtime();
			// The transmit timestamp at bytes 40 to 47 holds whole seconds, then a 32-bit binary
			// fraction.
			long millis = initTime / 1000L;
			buffer[40] = (byte) ((millis + OFFSET_1900_TO_1970) >> 24);
			buffer[41] = (byte) ((millis + OFFSET_1900_TO_1970) >> 16);
			buffer[42] = (byte) ((millis + OFFSET_1900_TO_1970) >> 8);
			buffer[43] = (byte) (millis + OFFSET_1900_TO_1970);

			// The leftover milliseconds become a fraction of 2^32, e.g. 500 ms gives 2^31; only
			// its top three bytes are sent.
			millis = initTime - millis * 1000L;
			millis = (millis << 32) / 1000L;
			buffer[44] = (byte) (millis >> 24);
			buffer[45] = (byte) (millis >> 16);
			buffer[46] = (byte) (millis >> 8);
			buffer[47] = (byte) (Math.random() * 255d);

			socket.send(request);
			DatagramPacket response = new DatagramPacket(buffer, buffer.length);
			// The reply overwrites the same buffer, so offsets 24, 32 and 40 then hold the
			// server's originate, receive and transmit times.
			socket.receive(response);

			long responseElapsedTime = SystemClock.elapsedRealtime();
			// Reply time is the send time advanced by monotonic elapsed time rather than read from
			// the wall clock again.
			long resTime = initTime + (responseElapsedTime - elapsedTime);
			long t0 = readNtpTimestamp(buffer, 24);
			long t1 = readNtpTimestamp(buffer, 32);
			long t2 = readNtpTimestamp(buffer, 40);

			// Average of the two one-way differences; e.g. t0=1000, t1=1600, t2=1620, resTime=1100
			// gives (600+520)/2 = 560 ms ahead.
			clockOffset = ((t1 - t0) + (t2 - resTime)) / 2;
			syncedTime = resTime + clockOffset;
			syncElapsedTime = responseElapsedTime;
			// Local round trip minus server processing time, e.g. 100 minus 20 gives 80 ms.
			long delay = (syncElapsedTime - elapsedTime) - (t2 - t1);
			roundTripDelay= delay;
			return true;
		} catch (Exception e) {
			// Timeouts after 10 s, unknown hosts and socket errors all end here, leaving earlier
			// results untouched.
			return false;
		} finally {
			if (socket != null) socket.close();
		}
	}

	// reads an unsigned big-endian 32-bit value
	private static long readUnsigned32(byte[] buffer, int offset) {
		byte b0 = buffer[offset];
		byte b1 = buffer[offset + 1];
		byte b2 = buffer[offset + 2];
		byte b3 = buffer[offset + 3];
		// Maps a negative signed byte to its unsigned value, e.g. 0xF0 (-16) becomes 112 + 128 =
		// 240.
		int i0 = (b0 & 0x80) == 128 ? (b0 & 0x7F) + 128 : b0;
		int i1 = (b1 & 0x80) == 128 ? (b1 & 0x7F) + 128 : b1;
		int i2 = (b2 & 0x80) == 128 ? (b2 & 0x7F) + 128 : b2;
		int i3 = (b3 & 0x80) == 128 ? (b3 & 0x7F) + 128 : b3;
		return ((long) i0 << 24) + ((long) i1 << 16) + ((long) i2 << 8) + i3;
	}

	// NTP seconds count from 1900, the result is milliseconds since 1970
	private static long readNtpTimestamp(byte[] buffer, int offset) {
		// Fraction times 1000 over 2^32 yields milliseconds, e.g. 2^31 becomes 500.
		return (readUnsigned32(buffer, offset) - 2208988800L) * 1000L + 1000L * readUnsigned32(buffer, offset + 4) / 0x100000000L;
	}
}
