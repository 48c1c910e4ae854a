/*
 * A set of static helpers on a class that is also an Executor, posting each task to the main
 * thread through the TaskExecutorImpl singleton. The helpers cover Android permission and app-op
 * checks, stream and byte reading, string templating and HTTP text parsing, and image decoding
 * support that picks a downsampling divisor and reads JPEG orientation or WebP dimensions from raw
 * streams. The map factory calls need the static requestLoader or requestProvider assigned first.
 * Several methods only delegate to other classes. The stream readers consume their input, and
 * readWebpSize also closes it.
 */
package app.ui;

import android.content.Context;
import android.os.Handler;
import android.os.RemoteException;
import android.support.design.widget.BaseTransientBottomBar$4;
import android.util.Pair;

import androidx.core.app.AppOpsManagerCompat;

import com.facebook.common.logging.FLog;
import com.facebook.imageformat.DefaultImageFormats;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.image.EncodedImage;
import com.facebook.imagepipeline.request.ImageRequest;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

import javax.annotation.Nullable;

import okio.ByteString;

public final class Utils implements Executor {
    /**
     * Must be assigned before newCameraUpdate or newZoomCameraUpdate; each passes it to
     * ApiChecks.checkNotNull with the message "CameraUpdateFactory is not initialized".
     */
    public static CameraUpdateFactoryDelegate requestLoader;
    public static Context appContext;
    /**
     * Must be assigned before fromResource, which checks it the same way with its own message.
     */
    public static RequestProvider requestProvider;
    public static volatile Handler mainHandler;

    Utils() {}

    /**
     * Hands the task to the singleton's current delegate for posting to the main thread, so a
     * Utils instance serves as a main-thread Executor; replacing TaskExecutorImpl.mTaskExecutor
     * changes where these tasks run.
     */
    @Override
    public final void execute(Runnable runnable) {
        TaskExecutorImpl.getInstance().mTaskExecutor.postToMainThread(runnable);
    }

    /**
     * Returns 0 when the permission is granted and its app op, if any, is allowed; -1 when
     * checkPermission reports denial or no package exists for this uid; -2 when the permission is
     * held but noteProxyOpNoThrow returns a mode other than allowed (0). Permissions with no
     * matching app op skip the op check.
     */
    public static int checkAppPermission(Context context, String permission)
    {
        int pid = android.os.Process.myPid();
        int uid = android.os.Process.myUid();
        String packageName = context.getPackageName();
        if (context.checkPermission(permission, pid, uid) != -1) {
            String op = AppOpsManagerCompat.permissionToOp(permission);
            if (op != null) {
                // A null package name falls back to the first package sharing this process's uid;
                // with none, the result is denial.
                if (packageName == null) {
                    String[] packages = context.getPackageManager().getPackagesForUid(uid);
                    if (packages == null || packages.length <= 0) {
                        return -1;
                    }
                    packageName = packages[0];
                }

                if (AppOpsManagerCompat.noteProxyOpNoThrow(context, op, packageName) != 0) {
                    return -2;
                }
            }

            return 0;
        } else {
            return -1;
        }
    }

    /**
     * Loops because one read may return fewer bytes than asked. It stops at length bytes or at end
     * of stream and returns the count, so a result below length means the stream ran out: length
     * 10 on a 6-byte stream returns 6. Length 0 returns 0 without reading, and buffer must hold at
     * least length bytes.
     */
    public static int readFully(InputStream in, byte[] buffer, int length)
            throws IOException {
        if (in == null) {
            throw new NullPointerException();
        } else if (buffer == null) {
            throw new NullPointerException();
        } else if (length < 0) {
            throw new IndexOutOfBoundsException("len is negative");
        } else {
            int total = 0;
            while (total < length) {
                // Each read writes at offset total and asks only for the bytes still missing, so
                // earlier data is never overwritten.
                int read = in.read(buffer, total, (length - total));
                if (read == -1) {
                    break;
                }
                total += read;
            }
            return total;
        }
    }

    /**
     * Needs at least one value because the first element seeds the maximum; an empty array throws
     * ArrayIndexOutOfBoundsException. Example: maxOf(3, 9, 4) returns 9.
     */
    public static int maxOf(int... values) {
        int max = values[0];
        int i = 1;
        while (i < values.length) {
            if (values[i] > max) {
                max = values[i];
            }
            i++;
        }
        return max;
    }

    /**
     * Replaces each %s in order with the next argument's string form and copies other % sequences
     * as they are. Extra arguments go in brackets at the end, and missing arguments leave the
     * remaining %s untouched: ("x=%s", 1, 2, 3) gives "x=1 [2, 3]", while ("%s-%s", 1) gives
     * "1-%s". A null template becomes the text "null".
     */
    public static String formatTemplate(@Nullable String template, @Nullable Object... args) {
        String text = String.valueOf(template);
        // The capacity estimate allows 16 characters per argument plus the template length; the
        // builder grows if that is too small.
        StringBuilder builder = new StringBuilder((((args.length * 16) + text.length())));
        int templateStart = 0;
        int argIndex = 0;
        while (argIndex < args.length) {
            int placeholderStart = text.indexOf("%s", templateStart);
            if (placeholderStart == -1) {
                break;
            }
            builder.append(text.substring(templateStart, placeholderStart));
            int nextIndex = (argIndex + 1);
            builder.append(args[argIndex]);
            argIndex = nextIndex;
            // Moves past both characters of %s so the next search starts after this placeholder.
            templateStart = (placeholderStart + 2);
        }

        builder.append(text.substring(templateStart));
        // Reached only when the template ran out of placeholders before the arguments did.
        if (argIndex < args.length) {
            builder.append(" [");
            int nextIndex = (argIndex + 1);
            builder.append(args[argIndex]);
            while (nextIndex < args.length) {
                builder.append(", ");
                int followingIndex = (nextIndex + 1);
                builder.append(args[nextIndex]);
                nextIndex = followingIndex;
            }

            builder.append(']');
        }

        return builder.toString();
    }

    /**
     * Rethrows the throwable unchanged if it is an Error or RuntimeException; a null or checked
     * throwable is ignored and the method returns normally. The catch receives the exception just
     * thrown and passes it to rethrow, so callers see the original object and type.
     */
    public static void propagate(@Nullable Throwable throwable) {
        try {
            if (Error.class.isInstance(throwable)) {
                throw ((Error) Error.class.cast(throwable));
            } else if (!RuntimeException.class.isInstance(throwable)) {
            } else {
                throw ((RuntimeException) RuntimeException.class.cast(throwable));
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }

    }

    /**
     * The checked UnsupportedEncodingException is wrapped in a RuntimeException so callers need no
     * throws clause.
     */
    public static byte[] toAsciiBytes(String text)
    {
        try {
            return text.getBytes("ASCII");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("ASCII not found!", e);
        }
    }

    /**
     * True when the first prefix.length bytes equal prefix; a prefix longer than bytes gives false
     * and an empty prefix gives true. Example: {1,2,3} starts with {1,2} but not with {2}.
     */
    public static boolean bytesStartWith(byte[] bytes, byte[] prefix)
    {
        if (bytes == null) {
            throw new NullPointerException();
        } else if (prefix == null) {
            throw new NullPointerException();
        } else if (prefix.length > bytes.length) {
            return false;
        } else {
            int i;
            for (i = 0; i < prefix.length; i++) {
                if (bytes[i] != prefix[i]) {
                    return false;
                }
            }

            return true;
        }
    }

    /**
     * Picks a downsampling divisor, where 1 means full size; any negative rotation, width or
     * height returns 1. With resize options of positive sides and a non-zero image size, scale is
     * the larger of requested width and height over the image's, with sides swapped for 90 or 270
     * degrees. Other rotations throw IllegalArgumentException. Without usable resize options scale
     * is 1, giving divisor 1 before the size cap.
     */
    public static int computeSampleSize(ImageRequest request, EncodedImage info) {
        boolean validRotation;
        boolean swapDimensions;
        int rotationAngle = 1;
        boolean nonNegativeRotation = info.getRotationAngle() >= 0;
        boolean nonNegativeWidth = nonNegativeRotation && info.getWidth() >= 0;
        if (nonNegativeWidth && info.getHeight() >= 0) {
            if ((info.getRotationAngle() >= 0 && info.getWidth() >= 0 && info.getHeight() >= 0) == false) {
                throw new IllegalArgumentException();
            }
            ResizeOptions resizeOptions = request.getResizeOptions();
            float scale;
            if (resizeOptions != null && resizeOptions.height > 0 && resizeOptions.width > 0 && info.getWidth() != 0 && info.getHeight() != 0) {
                int rotation = info.getRotationAngle();
                if (rotation == 0 || rotation == 90 || rotation == 180 || rotation == 270) {
                    validRotation = true;
                } else {
                    validRotation = false;
                }
                if (!validRotation) {
                    throw new IllegalArgumentException();
                }
                if (validRotation && rotation != 90 && rotation != 270) {
                    swapDimensions = false;
                } else {
                    swapDimensions = true;
                }
                int widthAfterRotation = swapDimensions ? info.getHeight() : info.getWidth();
                int heightAfterRotation = swapDimensions ? info.getWidth() : info.getHeight();
                float widthRatio = (float) resizeOptions.width / widthAfterRotation;
                float heightRatio = (float) resizeOptions.height / heightAfterRotation;
                scale = Math.max(widthRatio, heightRatio);
                FLog.v("DownsampleUtil", "Downsample - Specified size: %dx%d, image size: %dx%d ratio: %.1f x %.1f, ratio: %.3f for %s", resizeOptions.width, resizeOptions.height, widthAfterRotation, heightAfterRotation, widthRatio, heightRatio, scale, request.getSourceUri().toString());
            } else {
                scale = 1.0F;
            }
            // Any scale above 0.6666667 keeps divisor 1. JPEG divisors are powers of two. For
            // scale 0.2, angle 2 tests k 0.25, and k plus a third of k is 0.333, above 0.2. Angle
            // 4 tests 0.125 plus a third, 0.167, which fits, giving 4.
            if (info.getImageFormat() == DefaultImageFormats.JPEG) {
                if (scale > 0.6666667F) {
                    rotationAngle = 1;
                } else {
                    int angle = rotationAngle * 2;
                    while (true) {
                        double k = (double) 1.0 / (angle * 2);
                        if (k + ((double)0.3333333432674408F * k) <= scale) {
                            break;
                        }
                        angle <<= 1;
                    }
                    rotationAngle = angle;
                }
            } else {
                // Other formats step by one and return one less than the first angle that passes.
                // For scale 0.2, angles 2 to 5 give 0.667, 0.389, 0.278 and 0.217, all above 0.2.
                // Angle 6 gives 0.167 plus a third of 1/30, about 0.178, so the divisor is 5.
                if (scale > 0.6666667F) {
                    rotationAngle = 1;
                } else {
                    int angle = 2;
                    while (true) {
                        double scaleInv = (double) 1.0 / angle;
                        double k = sq(angle) - angle;
                        if (scaleInv + ((double)0.3333333432674408F * ((double)1.0 / k)) <= scale) {
                            break;
                        }
                        ++angle;
                    }
                    rotationAngle = angle - 1;
                }
            }
            // Raises the divisor until the longer side divided by it is at most 2048, doubling for
            // JPEG and adding one otherwise; the division is integer before the float conversion.
            // Example: a 5000-pixel JPEG side at divisor 1 goes to 2 (2500), then 4 (1250).
            int maxEdge = Math.max(info.getHeight(), info.getWidth());
            float mte = maxEdge / rotationAngle;
            while (mte > 2048.0F) {
                if (info.getImageFormat() == DefaultImageFormats.JPEG) {
                    rotationAngle <<= 1;
                } else {
                    ++rotationAngle;
                }
                mte = maxEdge / rotationAngle;
            }
            return rotationAngle;
        } else {
            return 1;
        }
    }

    private static double sq(double v)
    {
        return v * v;
    }

    /**
     * Returns 0 when no APP1 segment carries the expected header, when that segment is too short,
     * or on IOException. Otherwise the stream is left just past the header and ExifReader.readExif
     * gets the remaining segment length. A null stream throws NullPointerException, which the
     * catch does not handle.
     */
    public static int readJpegOrientation(InputStream is)
    {
        try {
            if (is == null) {
                throw new NullPointerException();
            }

            // scan the JPEG markers until an APP1 segment is found
            boolean foundApp1;
            while (true) {
                // Each pass must start with the value 255; anything else ends the scan without
                // APP1.
                if (BaseTransientBottomBar$4.readPackedInt(is, 1, false) != 255) {
                    foundApp1 = false;
                    break;
                }

                int marker = 255;
                // Repeated 255 values are skipped so marker holds the first other value.
                while (marker == 255) {
                    marker = BaseTransientBottomBar$4.readPackedInt(is, 1, false);
                }

                if (marker == 225) {
                    foundApp1 = true;
                    break;
                }

                // Markers 216 and 1 go straight to the next marker without reading a length, while
                // 217 and 218 end the search.
                if (marker == 216 || marker == 1) {
                    continue;
                }

                if (marker == 217 || marker == 218) {
                    foundApp1 = false;
                    break;
                }

                // Any other segment is skipped by its length value, which counts its own two
                // bytes, hence minus 2.
                is.skip((BaseTransientBottomBar$4.readPackedInt(is, 2, false) - 2));
            }

            int exifLength = 0;
            if (foundApp1) {
                int length = (BaseTransientBottomBar$4.readPackedInt(is, 2, false) - 2);
                // The segment must be longer than the six header bytes read next; length then
                // tracks what remains after them.
                if (length > 6) {
                    // "Exif" header followed by two zero bytes
                    int magic = BaseTransientBottomBar$4.readPackedInt(is, 4, false);
                    length -= 4;
                    int zero = BaseTransientBottomBar$4.readPackedInt(is, 2, false);
                    length -= 2;
                    if ((magic == 1165519206) && (zero == 0)) {
                        exifLength = length;
                    }
                }
            }

            if (exifLength == 0) {
                return 0;
            } else {
                return ExifReader.readExif(is, exifLength);
            }
        } catch (IOException e) {
            return 0;
        }
    }

    /**
     * Checks the RIFF tag, skips the 32-bit size, checks the WEBP tag, then branches on the first
     * chunk tag. Returns width and height, or null for anything unrecognised or on IOException.
     * The finally block closes the stream on every path, so callers cannot reuse it.
     */
    @Nullable
    public static Pair<Integer, Integer> readWebpSize(InputStream input) {
        byte[] buffer = new byte[4];
        try {
            input.read(buffer);
            if (matchesAscii(buffer, "RIFF")) {
                readUInt32(input);
                input.read(buffer);
                if (matchesAscii(buffer, "WEBP")) {
                    input.read(buffer);
                    StringBuilder sb = new StringBuilder();
                    for (byte b : buffer) {
                        sb.append((char) b);
                    }
                    String fourCC = sb.toString();
                    // Lossy chunk: after 7 skipped bytes, the next three must be 157, 1 and 42,
                    // and width and height follow as 16-bit little-endian values.
                    if ("VP8 ".equals(fourCC)) {
                        input.skip(7L);
                        short d0 = (short) (input.read() & 255);
                        short d1 = (short) (input.read() & 255);
                        short d2 = (short) (input.read() & 255);

                        if (!(d0 == 157 && d1 == 1 && d2 == 42)) {
                            return null;
                        }

                        int width = (input.read() & 255) | ((input.read() & 255) << 8 & 0xFF00);
                        int height = (input.read() & 255) | ((input.read() & 255) << 8 & 0xFF00);
                        return new Pair<>(width, height);
                    } else if ("VP8L".equals(fourCC)) {
                        readUInt32(input);
                        if ((byte) (input.read() & 255) != 0x2F)
                            return null;

                        int byte0 = input.read() & 255;
                        int byte1 = input.read() & 255;
                        int byte2 = input.read() & 255;
                        int byte3 = input.read() & 255;

                        int width = (((byte1 & 0x3F) << 8) | byte0) + 1;
                        int height = (((byte3 & 0x0F) << 10) | (byte2 << 2) | ((byte1 & 0xC0) >> 6)) + 1;

                        return new Pair<>(width, height);
                    } else if ("VP8X".equals(fourCC)) {
                        input.skip(8);

                        int width = readUInt24(input) + 1;
                        int height = readUInt24(input) + 1;
                        return new Pair<>(width, height);
                    }
                    return null;
                }
                return null;
            }
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Compares each of four chars with the byte at the same index; strings of another length never
     * match, and bytes must hold at least four entries. Bytes are signed, so only characters below
     * 128 can match.
     */
    private static boolean matchesAscii(byte[] bytes, String expected)
    {
        if (4 != expected.length()) {
            return false;
        } else {
            int i = 0;
            while (i < 4) {
                if (expected.charAt(i) == bytes[i]) {
                    i++;
                } else {
                    return false;
                }

            }
            return true;
        }
    }

    /**
     * Little-endian: bytes 1, 2, 3, 4 give 0x04030201. The low two bytes are read first, and Java
     * evaluates the second line left to right, so byte three is read before byte four. A top byte
     * of 128 or more makes the int negative.
     */
    private static int readUInt32(InputStream in)
    throws IOException
    {
        int low = ((in.read() & 255) | ((in.read() & 255) << 8));
        return (((in.read() & 255) << 16) | low | ((in.read() & 255) << 24 & -16777216));
    }

    /**
     * Little-endian three-byte value from 0 to 16777215; bytes 1, 0, 0 give 1.
     */
    private static int readUInt24(InputStream in)
    throws IOException
    {
        return (((in.read() & 255) | ((in.read() & 255) << 8) | ((in.read() & 255) << 16 & 16711680)));
    }

    /**
     * Wraps the loader's result in a CameraUpdate and turns the checked RemoteException into an
     * unchecked ApiExceptions.RuntimeRemoteException, so callers need no try block.
     */
    public static CameraUpdate newCameraUpdate(CameraPosition position) {
        try {
            return new CameraUpdate(ApiChecks.checkNotNull(Utils.requestLoader, "CameraUpdateFactory is not initialized").newCameraUpdate(position));
        } catch (RemoteException e) {
            throw new ApiExceptions.RuntimeRemoteException(e);
        }
    }

    /**
     * Same wrapping as newCameraUpdate, for a target point and zoom level.
     */
    public static CameraUpdate newZoomCameraUpdate(LatLng latLng, float zoom) {
        try {
            return new CameraUpdate(ApiChecks.checkNotNull(Utils.requestLoader, "CameraUpdateFactory is not initialized").newLatLngZoom(latLng, zoom));
        } catch (RemoteException e) {
            throw new ApiExceptions.RuntimeRemoteException(e);
        }
    }

    /**
     * Follows the same pattern with requestProvider, passing the resource id through.
     */
    public static BitmapDescriptor fromResource(int resourceId) {
        try {
            return new BitmapDescriptor(ApiChecks.checkNotNull(Utils.requestProvider, "IBitmapDescriptorFactory is not initialized").fromResource(resourceId));
        } catch (RemoteException e) {
            throw new ApiExceptions.RuntimeRemoteException(e);
        }
    }

    /**
     * Joins username and password with a colon, encodes the result as ISO-8859-1, then Base64
     * through okio: "a" and "b" give "Basic YTpi". Every Java runtime must support ISO-8859-1, so
     * the catch is treated as unreachable.
     */
    public static String basicAuthHeader(String username, String password)
    {
        try {
            return ("Basic " + String.valueOf(ByteString.of(new StringBuilder().append(username).append(":").append(password).toString().getBytes("ISO-8859-1")).base64()));
        } catch (UnsupportedEncodingException e) {
            throw new AssertionError();
        }
    }

    /**
     * Returns the first index from pos whose character occurs in chars, or text.length() when none
     * does: ("a,b", 0, ",;") gives 1. A pos at or past the end is returned unchanged.
     */
    public static int indexOfAnyOf(String text, int pos, String chars)
    {
        while ((pos < text.length()) && (chars.indexOf(text.charAt(pos)) == -1)) {
            pos++;
        }

        return pos;
    }

    /**
     * Returns the first index from pos holding a character other than code 32 or 9, or
     * text.length() if only those follow: ("  x", 0) gives 2.
     */
    public static int skipSpaces(String text, int pos)
    {
        while (pos < text.length()) {
            char c = text.charAt(pos);
            if (c != 32 && c != 9) {
                return pos;
            }

            pos++;
        }

        return pos;
    }

    /**
     * Parses as long so values beyond int range can be clamped: "9999999999" gives 2147483647 and
     * "-5" gives 0. Text that is not a valid long, including null, gives defaultValue.
     */
    public static int parseIntClamped(String text, int defaultValue)
    {
        long value;
        try {
            value = Long.parseLong(text);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
        if (value > 2147483647L) {
            return 2147483647;
        } else {
            int result;
            if (value < 0L) {
                result = 0;
            } else {
                result = ((int) value);
            }

            return result;
        }
    }

    /**
     * Case-sensitive match against five method names, so "post" gives false.
     */
    public static boolean isBodyMethod(String method)
    {
        boolean result;
        if ((method.equals("POST")) || (method.equals("PUT")) || (method.equals("PATCH")) || (method.equals("PROPPATCH")) || (method.equals("REPORT"))) {
            result = true;
        } else {
            result = false;
        }

        return result;
    }

    /**
     * True for every body method plus five more names; GET and HEAD are not listed, so they give
     * false.
     */
    public static boolean isStandardMethod(String method)
    {
        boolean result;
        if ((Utils.isBodyMethod(method)) || (method.equals("OPTIONS")) || (method.equals("DELETE")) || (method.equals("PROPFIND")) || (method.equals("MKCOL")) || (method.equals("LOCK"))) {
            result = true;
        } else {
            result = false;
        }

        return result;
    }

    public static SessionDescription2 parseSdp(SessionDescription2 description)
    {
        return SdpSession.parseSdp(description);
    }

    public static UnknownFieldMap<Object> readFields(CodedInputReader input) throws IOException {
        return ReaderAdapter.adapt(input);
    }

    public static <T extends Record> T mergeFrom(T message, byte[] buffer) throws IOException {
        return ReaderAdapter.mergeFrom(message, buffer);
    }

    public static int toIntExact(long value) {
        return NumberUtil.toIntExact(value);
    }

    // rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // At the call site T is inferred as RuntimeException, so the unchecked cast lets the
        // original object be thrown without a throws clause; the return type only lets callers
        // write throw rethrow(...).
        throw (T) thrown;
    }

}
