package app.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.Arrays;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

public final class ChatBubbleHolder2 extends ChatMessageHolder {
    private static char padChar = '\u0007';

    private static int index = 1;

    private static int guard = 0;

    private static char[] emptyChars = {};

    protected SimpleDraweeView mediaImage;
    private StateIconView stateIcon;
    private TextView timeView;
    private Context context;
    private final int clockTint;
    private final int checkTint;
    private final int readCheckTint;
    private final int sentCheckTint;
    private final int errorTint;
    private FrameLayout bubbleContainer;

    static Context contextOf(ChatBubbleHolder2 holder) {
        int i = guard + 59;
        index = i % 128;
        Context context = holder.context;
        if (i % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        int i2 = guard + 71;
        index = i2 % 128;
        return context;
    }

    public ChatBubbleHolder2(ChatAdapter chatAdapter, View view) {
        super(chatAdapter, view, false);
        try {
            context = chatAdapter.callbacks.getContext();
            Object colors = invokeReflected(null);
            clockTint = ((ThemeColors) ((Class) ReflectionLoader.loadClass(4, 0, '\u7425')).getField("").get(colors)).placeholderColor;
            colors = invokeReflected(null);
            checkTint = ((ThemeColors) ((Class) ReflectionLoader.loadClass(4, 0, '\u7425')).getField("").get(colors)).placeholderTint;
            colors = invokeReflected(null);
            readCheckTint = ((ThemeColors) ((Class) ReflectionLoader.loadClass(4, 0, '\u7425')).getField("").get(colors)).focusColor;
            colors = invokeReflected(null);
            sentCheckTint = ((ThemeColors) ((Class) ReflectionLoader.loadClass(4, 0, '\u7425')).getField("").get(colors)).focusRing;
            colors = invokeReflected(null);
            errorTint = ((ThemeColors) ((Class) ReflectionLoader.loadClass(4, 0, '\u7425')).getField("").get(colors)).disabledColor;
            bubbleContainer = (FrameLayout) view.findViewById(R.id.bubbleContainer);
            mediaImage = (SimpleDraweeView) view.findViewById(R.id.image);
            GenericDraweeHierarchyBuilder builder = new GenericDraweeHierarchyBuilder(context.getResources());
            builder.setFadeDuration(200);
            RoundingParams roundingParams = new RoundingParams();
            float radius = DisplayMetricsHelper.dpToPx(2.0F);
            if (roundingParams.getCornersRadii() == null) {
                roundingParams.setCornersRadii(new float[8]);
                int i = guard + 105;
                index = i % 128;
            }
            roundingParams.setCornersRadius(radius);
            roundingParams.setRoundingMethod(RoundingParams.RoundingMethod.BITMAP_ONLY);
            builder.setRoundingParams(roundingParams);
            GenericDraweeHierarchy hierarchy = builder.build();
            mediaImage.setHierarchy(hierarchy);
            timeView = (TextView) view.findViewById(R.id.time);
            stateIcon = (StateIconView) view.findViewById(R.id.stateIcon);
            setupViews();
            int i = guard + 69;
            index = i % 128;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    @Override
    protected final void onBindMessage(ChatItem message, long lastRead, long lastDelivered, boolean b, ContentModels.Content folder) {
        try {
            int i = guard + 11;
            index = i % 128;
            MarkupNodeC location;
            if (i % 2 == 0) {
                location = (MarkupNodeC) message.content;
                int senderId = message.senderId;
                Object session = invokeReflected(null);
                invokeReflected(session);
                Object accounts = invokeReflected(null);
                int userId = ((AccountSession) invokeReflected(accounts)).getUserId();
                int length = ((Object[]) null).length;
                if (senderId == userId) {
                    bubbleContainer.setBackgroundResource(R.drawable.conv_bubble_media_out);
                } else {
                    bubbleContainer.setBackgroundResource(R.drawable.conv_bubble_media_in);
                    int i2 = index + 95;
                    guard = i2 % 128;
                }
            } else {
                location = (MarkupNodeC) message.content;
                int senderId = message.senderId;
                Object session = invokeReflected(null);
                invokeReflected(session);
                Object accounts = invokeReflected(null);
                int userId = ((AccountSession) invokeReflected(accounts)).getUserId();
                if (senderId == userId) {
                    bubbleContainer.setBackgroundResource(R.drawable.conv_bubble_media_out);
                } else {
                    bubbleContainer.setBackgroundResource(R.drawable.conv_bubble_media_in);
                    int i2 = index + 95;
                    guard = i2 % 128;
                }
            }

            int senderId = message.senderId;
            Object session = invokeReflected(null);
            invokeReflected(session);
            Object accounts = invokeReflected(null);
            switch (senderId == ((AccountSession) invokeReflected(accounts)).getUserId() ? 1 : 0) {
                case 0:
                    stateIcon.setVisibility(View.GONE);
                    break;
                default:
                    stateIcon.setVisibility(View.VISIBLE);
                    switch (message.status) {
                        case 2:
                            if (message.timestamp <= lastRead) {
                                int i4 = index + 19;
                                guard = i4 % 128;
                                switch (i4 % 2 != 0 ? 'L' : 'Y') {
                                    case 'L':
                                        stateIcon.setResource(R.drawable.msg_check_2);
                                        stateIcon.setTint(sentCheckTint);
                                        int quotient = 14 / 0;
                                        break;
                                    default:
                                        stateIcon.setResource(R.drawable.msg_check_2);
                                        stateIcon.setTint(sentCheckTint);
                                        break;
                                }
                                break;
                            }
                            switch (message.timestamp <= lastDelivered ? 1 : 0) {
                                case 1:
                                    stateIcon.setResource(R.drawable.msg_check_2);
                                    stateIcon.setTint(readCheckTint);
                                    break;
                                default:
                                    stateIcon.setResource(R.drawable.msg_check_1);
                                    stateIcon.setTint(checkTint);
                                    break;
                            }
                            break;
                        case 5:
                            stateIcon.setResource(R.drawable.msg_error);
                            stateIcon.setTint(errorTint);
                            break;
                        default:
                            stateIcon.setResource(R.drawable.msg_clock);
                            stateIcon.setTint(clockTint);
                            break;
                    }
                    break;
            }

            applyText(timeView);
            mediaImage.setTag(Long.valueOf(message.id));
            new ImageLoadTask(mediaImage, message.id)
                    .execute(new String[]{new StringBuilder()
                    .append(decodeString(new char[]{}, (byte) 15, 54).intern())
                    .append(location.latitude).append(decodeString(new char[]{}, (byte) 61, 1).intern()).append(location.longitude)
                    .append(decodeString(new char[]{}, (byte) 10, 66).intern()).append(location.latitude)
                    .append(decodeString(new char[]{}, (byte) 61, 1).intern()).append(location.longitude).toString()});
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    @Override
    public final void onMessageChanged(ChatItem message) {
        try {
            Bundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData;
            double latitude = ((MarkupNodeC) message.content).latitude;
            double longitude = ((MarkupNodeC) message.content).longitude;
            try {
                Class.forName("");
                Intent intent = new Intent(new StringBuilder()
                        .append(decodeString(new char[]{}, (byte) 3, 25).intern()).append(context.getPackageName())
                        .toString());
                intent.putExtra(decodeString(new char[]{}, (byte) 39, 8).intern(), latitude);
                intent.putExtra(decodeString(new char[]{}, (byte) 95, 9).intern(), longitude);
                context.startActivity(intent);
            } catch (ClassNotFoundException ignore) {
                String uri = new StringBuilder()
                        .append(decodeString(new char[]{}, (byte) 47, 4).intern()).append(latitude)
                        .append(decodeString(new char[]{}, (byte) 61, 1).intern()).append(longitude)
                        .append(decodeString(new char[]{}, (byte) 1, 3).intern()).append(latitude)
                        .append(decodeString(new char[]{}, (byte) 61, 1).intern()).append(longitude).toString();
                context.startActivity(new Intent(decodeString(new char[]{}, (byte) 43, 26).intern(), Uri.parse(uri)));
                return;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return;
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            return;
        } catch (NullPointerException e) {
            e.printStackTrace();
            return;
        }
        int i = guard + 73;
        index = i % 128;
    }

    @Override
    public final void recycle() {
        int i = guard + 41;
        index = i % 128;
        super.recycle();
        mediaImage.setImageURI(Uri.EMPTY);
        int i2 = guard + 107;
        index = i2 % 128;
        switch (i2 % 2 == 0 ? 'Q' : 24) {
            case 24:
                return;
            case 'Q':
                int length = ((Object[]) null).length;
                return;
        }
    }

    /**
     * Calls a no-argument method reflectively and rethrows the exception raised by the target itself.
     */
    private static Object invokeReflected(Object receiver) throws Throwable {
        try {
            return ((Class) ReflectionLoader.loadClass(4, 0, '\u7425')).getMethod("", null).invoke(receiver, null);
        } catch (Throwable e) {
            Throwable cause = e.getCause();
            if (cause != null) {
                throw cause;
            }
            throw e;
        }
    }

    /**
     * Decodes an obfuscated string pair by pair using the character table.
     */
    private static String decodeString(char[] input, byte key, int length) {
        int i = index + 123;
        guard = i % 128;
        char[] charA;
        char pad;
        char[] charsR;
        if (i % 2 == 0) {
            charA = emptyChars;
            pad = padChar;
            charsR = new char[length];
            if (length % 2 != 0) {
                length--;
                charsR[length] = (char) (input[length] - key);
            }
        } else {
            charA = emptyChars;
            pad = padChar;
            charsR = new char[length];
            if (length * 2 != 0) {
                length--;
                charsR[length] = (char) (input[length] - key);
            }
        }
        if (length > 1) {
            for (int i1 = 0; i1 < length; i1 += 2) {
                int i2 = guard + 61;
                index = i2 % 128;
                char c = input[i1];
                char c2 = input[i1 + 1];
                if (c == c2) {
                    int i3 = index + 51;
                    guard = i3 % 128;
                    if (i3 % 2 == 0) {
                        charsR[i1] = (char) (c - key);
                        charsR[i1 + 1] = (char) (c2 - key);
                    } else {
                        charsR[i1] = (char) (c * key);
                        charsR[i1] = (char) (c2 << key);
                    }
                } else {
                    int row = CharCipher.row(c, pad);
                    int column = CharCipher.column(c, pad);
                    int row2 = CharCipher.row(c2, pad);
                    int column2 = CharCipher.column(c2, pad);

                    if (column == column2) {
                        row = CharCipher.invert(row, pad);
                        row2 = CharCipher.invert(row2, pad);
                        row = CharCipher.lookup(row, column, pad);
                        row2 = CharCipher.lookup(row2, column2, pad);

                        charsR[i1] = charA[row];
                        charsR[i1 + 1] = charA[row2];
                        int i6 = index + 69;
                        guard = i6 % 128;
                    } else if (row == row2) {
                        column = CharCipher.invert(column, pad);
                        column2 = CharCipher.invert(column2, pad);

                        column = CharCipher.lookup(row, column, pad);
                        column2 = CharCipher.lookup(row2, column2, pad);

                        charsR[i1] = charA[column];
                        charsR[i1 + 1] = charA[column2];
                        int i8 = guard + 109;
                        index = i8 % 128;
                    } else {
                        row = CharCipher.lookup(row, column2, pad);

                        row2 = CharCipher.lookup(row2, column, pad);

                        charsR[i1] = charA[row];
                        charsR[i1 + 1] = charA[row2];
                    }
                }
            }
        }

        return new String(charsR);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /** A tap on the map picture is a tap on the bubble. */
    private void setupViews() {
        mediaImage.setOnClickListener(this);
    }

    final class ImageLoadTask extends AsyncTask {

        private static char[] keyChars = {};
        private static int offset = 1;
        private static int tick = 0;
        private File cacheFile;
        private ChatBubbleHolder2 owner;
        private ImageView target;
        private Long messageId;

        public ImageLoadTask(ImageView imageView, Long l) {
            owner = ChatBubbleHolder2.this;
            target = imageView;
            messageId = l;
        }

        private File downloadToCache(String... strArr) {
            String str = strArr[0];
            InputStream openStream = null;
            try {
                cacheFile = new File(contextOf(owner).getCacheDir(), new StringBuilder().append(messageId)
                        .append(unscramble(false, new int[]{}, new byte[]{}).intern()).toString());
                if (!cacheFile.exists()) {
                    openStream = new URL(str).openStream();
                    OutputStream fileOutputStream = new FileOutputStream(cacheFile);
                    try {
                        try {
                            byte[] bArr = new byte[4096];
                            int read;
                            while ((read = openStream.read(bArr)) != -1) {
                                fileOutputStream.write(bArr, 0, read);
                            }
                            fileOutputStream.flush();
                        } finally {
                            fileOutputStream.close();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        cacheFile.delete();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (openStream != null) {
                    try {
                        openStream.close();
                    } catch (IOException e2) {
                        e2.printStackTrace();
                    }
                }
                int i = offset + 59;
                tick = i % 128;
                return cacheFile;
            } catch (Throwable th) {
                if (openStream != null) {
                    try {
                        openStream.close();
                    } catch (IOException e2) {
                        e2.printStackTrace();
                    }
                }
                throw th;
            }
            if (openStream != null) {
                int i = offset + 77;
                tick = i % 128;
                try {
                    openStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            int i2 = offset + 59;
            tick = i2 % 128;
            return cacheFile;
        }

        @Override
        protected final Object doInBackground(Object[] objArr) {
            int i = offset + 79;
            tick = i % 128;
            Object downloadToCache = downloadToCache((String[]) objArr);
            int i2 = offset + 103;
            tick = i2 % 128;
            return downloadToCache;
        }

        @Override
        protected final void onPostExecute(Object obj) {
            if (!messageId.equals(target.getTag())) {
                return;
            }
            Uri fromFile = Uri.fromFile((File) obj);

            if (fromFile == null) {
                throw new NullPointerException();
            }
            ImageRequestBuilder uff = ImageRequestBuilder.newBuilderWithSource(fromFile);
            uff.setSource(fromFile);

            uff.setResizeOptions(new ResizeOptions(owner.mediaImage.getLayoutParams().width, owner.mediaImage.getLayoutParams().height));
            ImageRequest build = uff.build();

            PipelineDraweeController controller = (PipelineDraweeController) ((PipelineDraweeControllerBuilder) ((PipelineDraweeControllerBuilder) Fresco.newDraweeControllerBuilder().setOldController(owner.mediaImage.getController())).setImageRequest(build)).build();
            owner.mediaImage.setController(controller);
            int i = tick + 81;
            offset = i % 128;
            switch (i % 2 == 0 ? 'a' : 'N') {
                case 'N':
                default:
                    return;
                case 'a':
                    int length = ((Object[]) null).length;
                    return;
            }
        }

        /**
         * Rebuilds an obfuscated string from the key table by bit shifts, rotation, reversal and offset.
         */
        private static String unscramble(boolean reverse, int[] params, byte[] modes) {
            int i = 2 % 2;
            int start = params[0];
            int len = params[1];
            int shift = params[2];
            int step = params[3];
            char[] temp = keyChars;
            char[] data = new char[len];
            System.arraycopy(temp, start, data, 0, len);

            switch (modes != null ? 20 : 31) {
                case 20:
                    char[] n = new char[len];
                    char prev = 0;
                    for (int j = 0; j < len; ++j) {
                        if (modes[j] == 1) {
                            int i1 = offset + 71;
                            tick = i1 % 128;
                            switch (i1 % 2 != 0 ? 'F' : 'Z') {
                                case 'F':
                                    n[j] = (char) ((data[j] * 1) % 1 >> prev);
                                    break;
                                default:
                                    n[j] = (char) ((data[j] << 1) + 1 - prev);
                                    break;
                            }
                        } else {
                            n[j] = (char) ((data[j] << 1) - prev);
                        }
                        prev = n[j];

                        int i2 = offset + 55;
                        tick = i2 % 128;
                    }
                    data = n;
                    break;
                case 31:
                    break;
            }
            switch (step > 0 ? 'L' : 22) {
                case 22:
                    break;
                default:
                    char[] temp0 = new char[len];
                    System.arraycopy(data, 0, temp0, 0, len);
                    System.arraycopy(temp0, 0, data, len - step, step);
                    System.arraycopy(temp0, step, data, 0, len - step);
                    i = 2 % 2;
            }
            if (reverse) {
                char[] temp1 = new char[len];
                int i4 = 0;
                while (true) {
                    switch (i4 < len ? '0' : 'G') {
                        case 'G':
                            data = temp1;
                            break;
                        default:
                            temp1[i4] = data[(len - i4) - 1];
                            ++i4;
                            continue;
                    }
                    break;
                }
            }

            switch (shift > 0 ? 'S' : '5') {
                case 'S':
                    int i6 = offset + 111;
                    tick = i6 % 128;
                    for (int i5 = 0; i5 < len; ++i5) {
                        data[i5] = (char) (data[i5] - params[2]);
                    }
                    break;
            }
            return new String(data);
        }
    }
}
