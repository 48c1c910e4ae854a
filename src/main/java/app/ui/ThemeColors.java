package app.ui;

import android.graphics.Color;

/**
 * The app's theme palette. Screens read it (mostly through the hidden lookup); the values here are the plain defaults
 * that the activities use for their bars and backgrounds.
 */
public class ThemeColors {
    public int textColor = 0xFF2E7D32;
    /** Delivery ticks: pending (clock), sent, received, read, failed. */
    public int placeholderColor = 0xFF9E9E9E;
    public int placeholderTint = 0xFF9E9E9E;
    public int focusColor = 0xFF2196F3;
    public int focusRing = 0xFF43A047;
    public int disabledColor = 0xFFE53935;
    /** The time in a bubble, and the text of service messages. */
    public int scrollbarColor = 0xFF757575;
    /** The colours of the senders' names in group chats, picked by user id. */
    public int[] extraBackgrounds = {0xFFE53935, 0xFF43A047, 0xFF1E88E5, 0xFFFB8C00, 0xFF8E24AA, 0xFF00897B};
    public int selectionColor = 0xFF616161;
    public int titleColor = 0xFF1B5E20;
    public int shadowColor = 0;
    public int strokeColor = 0;
    public int statusColor = 0xFF757575;
    public int dividerColor = 0xFFFFFFFF;
    public int backgroundColor = 0xFFFFFFFF;
    public int accentColor = 0xFF43A047;
    public int bubbleInset = 0xFF212121;
    public int bubbleGlow = 0xFF757575;
    public int bubbleShadow = 0xFFBDBDBD;
    public int bubbleElevation = 0xFF9E9E9E;
    /** Divider lines between list rows. */
    public int bubbleColorOut = 0xFFE0E0E0;
    public int bubbleRadius = 0xFFFFFFFF;
    public int inputHint = 0xFF757575;
    public int primaryTextColor = 0xFF212121;
    public int secondaryTextColor = 0xFF757575;
    public int buttonTextColor = 0xFFFFFFFF;
    public int inputColor = 0xFF212121;
    public int highlightColor = 0xFF1E88E5;
    public int headerHeight = 8;
    public int avatarFallbackColor = 0xFF43A047;
    public int toolbarColor = 0xFFD32F2F;
    public int conversationShadow = 0xFFE0E0E0;
    public int[] avatarColors = {0xFFE57373, 0xFF64B5F6, 0xFF81C784, 0xFFFFB74D, 0xFFBA68C8};
    /** Background of the wallpaper picker, and the text of its buttons. */
    public int ragUp = 0xFFEEEEEE;
    public int ragRight = 0xFF43A047;
    /** The chat wallpapers that the user can pick, in picker order. */
    public int[] backgroundImages = {R.drawable.wallpaper_blue, R.drawable.wallpaper_green, R.drawable.wallpaper_sand};

    /** The colour with its red, green and blue scaled by factor (alpha kept). */
    public static int scaleColor(int color, double factor) {
        return Color.argb(Color.alpha(color), (int) Math.min(255, Color.red(color) * factor),
                (int) Math.min(255, Color.green(color) * factor), (int) Math.min(255, Color.blue(color) * factor));
    }

    /** The send button's tint while there is nothing to send. */
    public int avatarBorder = 0xFF9E9E9E;

    /** Colour of the progress text over a shared-media cell. */
    public int progressTextColor = 0xFFFFFFFF;
}
