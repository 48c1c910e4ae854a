/*
 * Builds, at class load, a fixed map from decoded string keys to negative integer codes, and lets
 * callers look a key up case-insensitively, with 0 for anything unknown. Each key is rebuilt by
 * decodeChars from a slice of ENCODED_CHARS, using a per-entry char key and the shared XOR_KEY.
 */
package app.ui;

import java.util.HashMap;

public final class ErrorCodeTable {
	private static final char[] ENCODED_CHARS = new char[]{};
	private static final long XOR_KEY = 670989882776887250L;
	/**
	 * Filled once in the static block and only read afterwards; several keys share the same code.
	 */
	private static final HashMap<String, Integer> codeMap;
	static {
		codeMap = new HashMap<>();

		// Slices are consecutive: each offset is the previous offset plus its length (0+3=3,
		// 9+4=13). If two decoded keys were equal, the later put would win.
		codeMap.put(decodeChars(0, 3, '\u9315').intern(), -1);
		codeMap.put(decodeChars(3, 3, '\0').intern(), -1);
		codeMap.put(decodeChars(6, 3, '\0').intern(), -1);
		codeMap.put(decodeChars(9, 4, '\u48dd').intern(), -1);
		codeMap.put(decodeChars(13, 4, '\u9193').intern(), -1);
		codeMap.put(decodeChars(17, 3, '\ud19d').intern(), -1);
		codeMap.put(decodeChars(20, 3, '\u18e5').intern(), -1);
		codeMap.put(decodeChars(23, 3, '\uc294').intern(), -1);
		codeMap.put(decodeChars(26, 3, '\ufae0').intern(), -1);
		codeMap.put(decodeChars(29, 3, '\0').intern(), -3);
		codeMap.put(decodeChars(32, 4, '\u8309').intern(), -3);
		codeMap.put(decodeChars(36, 3, '\ue17b').intern(), -3);
		codeMap.put(decodeChars(39, 3, '\0').intern(), -3);
		codeMap.put(decodeChars(42, 3, '\ud8a1').intern(), -2);
		codeMap.put(decodeChars(45, 4, '\0').intern(), -2);
		codeMap.put(decodeChars(49, 3, '\uf635').intern(), -2);
		codeMap.put(decodeChars(52, 4, '\uf335').intern(), -2);
		codeMap.put(decodeChars(56, 3, '\0').intern(), -2);
		codeMap.put(decodeChars(59, 3, '\0').intern(), -2);
		codeMap.put(decodeChars(62, 3, '\0').intern(), -5);
		codeMap.put(decodeChars(65, 3, '\0').intern(), -5);
		codeMap.put(decodeChars(68, 3, '\0').intern(), -5);
		codeMap.put(decodeChars(71, 3, 'K').intern(), -13);
		codeMap.put(decodeChars(74, 3, '\u1e5b').intern(), -6);
		codeMap.put(decodeChars(77, 3, '\ua5ee').intern(), -4);
		codeMap.put(decodeChars(80, 3, '\0').intern(), -7);
		codeMap.put(decodeChars(83, 3, '\0').intern(), -8);
		codeMap.put(decodeChars(86, 3, '\ub747').intern(), -9);
		codeMap.put(decodeChars(89, 3, '\u47d3').intern(), -10);
		codeMap.put(decodeChars(92, 3, '\0').intern(), -11);
		codeMap.put(decodeChars(95, 4, '\0').intern(), -12);
	}

	/**
	 * For each position i, XORs the stored char with i*XOR_KEY (computed as a long) and with key,
	 * then truncates to char. At i=0 the XOR_KEY term is zero, so the first char depends only on
	 * the stored char and key.
	 */
	private static String decodeChars(int offset, int length, char key) {
		char[] result = new char[length];
		for (int i = 0; i < length; i++)
			result[i] = (char) (ENCODED_CHARS[offset + i] ^ i * XOR_KEY ^ key);
		return new String(result);
	}

	public static int lookupCode(String key) {
		// The argument is lowercased with the default locale before lookup, so only lowercase map
		// keys can match; a null argument throws NullPointerException.
		Integer code = codeMap.get(key.toLowerCase());
		return code != null ? code : 0;
	}
}
