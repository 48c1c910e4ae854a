package app.ui;

public enum ExifOrientation {;

    public static final int NORMAL = 1;
    public static final int ROTATE_90 = 6;
    public static final int ROTATE_180 = 3;
    public static final int FLIP_VERTICAL = 4;
    public static final int TRANSPOSE = 5;
    public static final int FLIP_HORIZONTAL = 2;

    private static final int[] VALUES = new int[] {
        1, 2, 3, 4, 5, 6,
    };

    private static long keySeed = 3368038753256840882L;

    // Decodes and interns the constant names once when the class is loaded
    static {
        decryptString(new char[]{}).intern();
        decryptString(new char[]{}).intern();
        decryptString(new char[]{}).intern();
        decryptString(new char[]{}).intern();
        decryptString(new char[]{}).intern();
        decryptString(new char[]{}).intern();
    }

    public static int[] intValues() {
        return VALUES.clone();
    }

    private static String decryptString(char[] input) {
        input = CharArrayDecoder.decode(keySeed, input);
        // The first four decoded chars key the rest and are not part of the result
        for (int index = 4; index < input.length; index++) {
            input[index] = (char) (input[index] ^ input[index % 4] ^ (index - 4) * keySeed);
        }
        return new String(input, 4, input.length - 4);
    }
}
