/*
 * Feeds a RecyclerView a row of round avatar images, each built in code as a FrameLayout holding a
 * CircleView with a check icon laid over it. Binding loads the image for the position and shows
 * the check only on selectedPosition. The item count is the length of ThemeColors.backgroundImages
 * on an object fetched by reflection through ClassLookup. Tapping a circle opens WallpaperActivity
 * with the holder's last bound position as an intent extra.
 */
package app.ui;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

public final class CheckableAvatarAdapter extends RecyclerView.Adapter {

    /**
     * Only the row whose position equals this value shows its check icon; 0 checks the first row
     * until something else sets it.
     */
    int selectedPosition = 0;
    /**
     * Computed once per adapter; the same 85dp LayoutParams object is handed to every circle view.
     */
    private int itemSize = DisplayMetricsHelper.dpToPx(85.0f);
    private ViewGroup.LayoutParams itemLayoutParams = new ViewGroup.LayoutParams(itemSize, itemSize);
    private int margin;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder avatar, int position) {
        AvatarViewHolder holder = (AvatarViewHolder) avatar;
        // The click listener reads this field when tapped, so a recycled holder reports the
        // position it was bound to most recently.
        holder.position = position;
        holder.circleView.loadResource(position);
        if (selectedPosition == position) {
            holder.checkIcon.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the icon's space, so the frame's layout is the same
            // in every row.
            holder.checkIcon.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CircleView circleView = new CircleView(parent.getContext());
        circleView.configure(itemSize, itemSize, DisplayMetricsHelper.dpToPx(2.0f));
        circleView.setLayoutParams(itemLayoutParams);
        margin = DisplayMetricsHelper.dpToPx(8.0f);
        ImageView checkIcon = new ImageView(parent.getContext());
        checkIcon.setImageResource(R.drawable.ic_done_white_36dp);
        checkIcon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        int iconPadding = DisplayMetricsHelper.dpToPx(12.0f);
        int iconSize = DisplayMetricsHelper.dpToPx(48.0f);
        // The 12dp padding on each side leaves 24dp of the 48dp icon box for the drawable itself.
        checkIcon.setPadding(iconPadding, iconPadding, iconPadding, iconPadding);
        checkIcon.setBackgroundResource(R.drawable.avatar_background);
        FrameLayout frameLayout = new FrameLayout(parent.getContext());
        FrameLayout.LayoutParams circleParams = new FrameLayout.LayoutParams(itemSize, itemSize, Gravity.LEFT | Gravity.CENTER_VERTICAL);
        circleParams.setMargins(0, 0, DisplayMetricsHelper.dpToPx(8.0f), 0);
        frameLayout.addView(circleView, circleParams);
        FrameLayout.LayoutParams iconParams = new FrameLayout.LayoutParams(iconSize, iconSize, Gravity.LEFT | Gravity.CENTER_VERTICAL);
        // 18.5dp is (85 - 48) / 2, so the 48dp icon sits horizontally centred over the 85dp
        // circle, while both are centred vertically.
        iconParams.setMargins(DisplayMetricsHelper.dpToPx(18.5f), 0, 0, 0);
        frameLayout.addView(checkIcon, iconParams);
        return new AvatarViewHolder(frameLayout, circleView, checkIcon);
    }

    @Override
    public int getItemCount() {
        try {
            Object instance;
            try {
                // Calls a no-argument static method on the looked-up class and keeps what it
                // returns; every getItemCount call repeats the lookup and the call.
                instance = ((Class<?>) ClassLookup.find(4, 0, '\u7425')).getMethod("", (Class<?>[]) null).invoke(null, (Object[]) null);
            } catch (Throwable e) {
                // Rethrow what the invoked method threw rather than its reflection wrapper
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // A field of that instance is cast to ThemeColors, and its backgroundImages length is
            // the number of avatars.
            return ((ThemeColors) ((Class<?>) ClassLookup.find(4, 0, '\u7425')).getField("").get(instance)).backgroundImages.length;
        } catch (Throwable thrown) {
            // Checked exceptions leave unchanged, since getItemCount cannot declare them.
            throw sneakyThrow(thrown);
        }
    }

    // Throws a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because T is erased, the cast checks nothing and any Throwable is thrown as is; the
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }

    public final class AvatarViewHolder extends RecyclerView.ViewHolder {

        View checkIcon;
        CircleView circleView;
        int position;

        public AvatarViewHolder(FrameLayout frameLayout, CircleView circleView, ImageView checkIcon) {
            super(frameLayout);
            this.circleView = circleView;
            this.checkIcon = checkIcon;
            circleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(v.getContext(), WallpaperActivity.class);
                    // position is the holder's field, read at tap time rather than captured when
                    // the listener was made.
                    intent.putExtra(decryptString(8, new int[] {}).intern(), position);
                    v.getContext().startActivity(intent);
                }

                // Each pair of ints becomes four chars, the high then low 16 bits of each, which
                // go through CharBlockCodec.transform; pair i lands at output[2i] to output[2i+3],
                // so ints 0 and 1 fill chars 0 to 3, and the result is cut to length chars.
                private String decryptString(int length, int[] input) {
                    char[] temp = new char[4];
                    char[] output = new char[input.length << 1];
                    // Each call works on a copy of tempKey, so whatever transform does to the key
                    // never carries into the next call.
                    int[] key = tempKey.clone();
                    for (int i = 0; i < input.length; i += 2) {
                        temp[0] = (char) (input[i] >> 16);
                        temp[1] = (char) input[i];
                        temp[2] = (char) (input[i + 1] >> 16);
                        temp[3] = (char) input[i + 1];
                        CharBlockCodec.transform(temp, key, false);
                        output[i << 1] = temp[0];
                        output[(i << 1) + 1] = temp[1];
                        output[(i << 1) + 2] = temp[2];
                        output[(i << 1) + 3] = temp[3];
                    }
                    return new String(output, 0, length);
                }

                private int[] tempKey = {
                };
            });
        }
    }
}
