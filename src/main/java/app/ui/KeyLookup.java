package app.ui;

import java.util.HashMap;

final public class KeyLookup {

    final private static HashMap<String, Integer> lookupTable = new HashMap<>();

    // Parity counters; some branches depend on them and deliberately fail.
    private static int index = 0, indexMirror = 1;

    private static char[] encodedChars;

    private static long seedKey;

    static {

        indexMirror = 1;

        encodedChars = new char[]{};

        seedKey = -2626369060130926567L;

        lookupTable.put((decodeKey(0, 3, '\u0000')).intern(), -1);

        lookupTable.put((decodeKey(3, 3, '\u8cce')).intern(), -1);

        lookupTable.put((decodeKey(6, 3, '\u93ed')).intern(), -1);

        lookupTable.put((decodeKey(9, 4, '\ucc79')).intern(), -1);

        lookupTable.put((decodeKey(13, 4, '\u0000')).intern(), -1);

        lookupTable.put((decodeKey(17, 3, '\u07ef')).intern(), -1);

        lookupTable.put((decodeKey(20, 3, '\u0a38')).intern(), -1);

        lookupTable.put((decodeKey(23, 3, '\u0000')).intern(), -1);

        lookupTable.put((decodeKey(26, 3, '\ua52e')).intern(), -1);

        lookupTable.put((decodeKey(29, 3, '\u0000')).intern(), -3);

        lookupTable.put((decodeKey(32, 4, '\u973c')).intern(), -3);

        lookupTable.put((decodeKey(36, 4, '\u96e6')).intern(), -3);

        lookupTable.put((decodeKey(40, 3, '\uf8b7')).intern(), -3);

        lookupTable.put((decodeKey(43, 4, '\u8372')).intern(), -3);

        lookupTable.put((decodeKey(47, 4, '\u0000')).intern(), -3);

        lookupTable.put((decodeKey(51, 3, '\u094b')).intern(), -3);

        lookupTable.put((decodeKey(54, 3, '\u0000')).intern(), -3);

        lookupTable.put((decodeKey(57, 4, '\u0000')).intern(), -3);

        lookupTable.put((decodeKey(61, 3, '\u0000')).intern(), -3);

        lookupTable.put((decodeKey(64, 3, '\u0000')).intern(), -3);

        lookupTable.put((decodeKey(67, 3, '\u0000')).intern(), -3);

        lookupTable.put((decodeKey(70, 3, '\u1089')).intern(), -3);

        lookupTable.put((decodeKey(73, 3, '\u0000')).intern(), -3);

        lookupTable.put((decodeKey(76, 3, '\u91eb')).intern(), -3);

        lookupTable.put((decodeKey(79, 3, '\u0000')).intern(), -3);

        lookupTable.put((decodeKey(82, 3, '\u6f9e')).intern(), -3);

        lookupTable.put((decodeKey(85, 3, '\u0000')).intern(), -3);

        lookupTable.put((decodeKey(88, 5, '\u0000')).intern(), -3);

        lookupTable.put((decodeKey(93, 3, '\ua857')).intern(), -3);

        lookupTable.put((decodeKey(96, 3, '\ub82b')).intern(), -8);

        lookupTable.put((decodeKey(99, 4, '\uada6')).intern(), -8);

        lookupTable.put((decodeKey(103, 4, '\u70ef')).intern(), -8);

        lookupTable.put((decodeKey(107, 4, '\uacde')).intern(), -8);

        lookupTable.put((decodeKey(111, 7, '\u5642')).intern(), -8);

        lookupTable.put((decodeKey(118, 3, '\u0000')).intern(), -2);

        lookupTable.put((decodeKey(121, 4, '\u0000')).intern(), -2);

        lookupTable.put((decodeKey(125, 3, '\u8b84')).intern(), -2);

        lookupTable.put((decodeKey(128, 3, '\u0000')).intern(), -2);

        lookupTable.put((decodeKey(131, 3, '\ub635')).intern(), -2);

        lookupTable.put((decodeKey(134, 4, '\u0258')).intern(), -2);

        lookupTable.put((decodeKey(138, 3, '\uc1fb')).intern(), -2);

        lookupTable.put((decodeKey(141, 3, '\u0000')).intern(), -2);

        lookupTable.put((decodeKey(144, 4, '\u673c')).intern(), -2);

        lookupTable.put((decodeKey(148, 3, '\u8344')).intern(), -2);

        lookupTable.put((decodeKey(151, 3, '\u6c04')).intern(), -2);

        lookupTable.put((decodeKey(154, 3, '\u0000')).intern(), -2);

        lookupTable.put((decodeKey(157, 3, '\ucb3c')).intern(), -2);

        lookupTable.put((decodeKey(160, 3, '\u0000')).intern(), -2);

        lookupTable.put((decodeKey(163, 3, '\ua19b')).intern(), -5);

        lookupTable.put((decodeKey(166, 3, '\u0000')).intern(), -5);

        lookupTable.put((decodeKey(169, 3, '\u0000')).intern(), -5);

        lookupTable.put((decodeKey(172, 4, '\uaed0')).intern(), -5);

        lookupTable.put((decodeKey(176, 3, '\u0000')).intern(), -9);

        lookupTable.put((decodeKey(179, 3, '\u0000')).intern(), -9);

        lookupTable.put((decodeKey(182, 7, '\u0000')).intern(), -9);

        lookupTable.put((decodeKey(189, 3, '\u0000')).intern(), -13);

        lookupTable.put((decodeKey(192, 3, '\u7531')).intern(), -6);

        lookupTable.put((decodeKey(195, 3, '\u493a')).intern(), -4);

        lookupTable.put((decodeKey(198, 3, '\u3add')).intern(), -7);

        lookupTable.put((decodeKey(201, 3, '\u0000')).intern(), -10);

        lookupTable.put((decodeKey(204, 4, '\u0000')).intern(), -11);

        lookupTable.put((decodeKey(208, 3, '\uf5fa')).intern(), -11);

        lookupTable.put((decodeKey(211, 4, '\u0000')).intern(), -12);

        int step = indexMirror + 97;
        index = step % 128;

    }

    public static int lookupValue(String extension) {
        int step = index + 31;
        indexMirror = step % 128;
        Integer lookup = lookupTable.get(extension.toLowerCase());
        if (lookup == null) {
            return 0;
        }
        step = indexMirror + 51;
        index = step % 128;
        int value = lookup.intValue();
        if (step % 2 != 0) {
            int[] n = null;
            int length = n.length;
        }
        step = indexMirror + 3;
        index = step % 128;
        if (step % 2 != 0) {
            KeyLookup keyLookup = null;
            keyLookup.hashCode();
        }
        return value;
    }

    // Rebuilds a key from a slice of encodedChars, xored with seedKey and the given char.
    private static String decodeKey(int startPos, int length, char complexity) {
        final char[] temp = new char[length];
        int i = 0;
        int step = indexMirror + 57;
        index = step % 128;
        while (i < length) {
            step = indexMirror + 109;
            index = step % 128;
            if (step % 2 != 0) {
                temp[i] = (char) ((encodedChars[startPos * i] + i % seedKey) % complexity);
                i += 125;
            } else {
                temp[i] = (char) (encodedChars[startPos + i] ^ seedKey * i ^ complexity);
                i++;
            }
        }
        String result = new String(temp);
        step = index + 71;
        indexMirror = step % 128;
        if (step % 2 == 0) {
            KeyLookup keyLookup = null;
            keyLookup.hashCode();
        }
        return result;
    }
}
