package app.util;

import android.net.Uri;

import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.ObjectConstructor;

import io.reactivex.plugins.RxJavaPlugins;

import java.lang.reflect.InvocationTargetException;
import java.util.TreeSet;
import java.util.concurrent.atomic.AtomicLong;

public class AppUtils implements ObjectConstructor<Object> {
    public static final ObjectConstructor<Object> INSTANCE = new AppUtils();

    public AppUtils(ConstructorConstructor owner) {
    }

    public AppUtils() {
    }

    @Override // com.google.gson.internal.ObjectConstructor
    public Object construct() {
        // Each call returns a fresh, empty, naturally ordered set.
        return new TreeSet<>();
    }

    /**
     * Increases a long value by the given amount and saturates at Long.MAX_VALUE (and does not wrap around).
     *
     * @param atomic   the {@link AtomicLong} instance to operate on
     * @param amount   the positive amount to increase the value by
     *
     * @return  the previous value prior to increment
     */
    public static long getAndAddSaturated(AtomicLong atomic, long amount) {
        for (;;) {
            long current = atomic.get();
            // Long.MAX_VALUE is sticky. It is returned without a write and is never changed by
            // this call.
            if (current == Long.MAX_VALUE) {
                return Long.MAX_VALUE;
            }
            long next = AppUtils.addSaturated(current, amount);
            // A failed compare-and-set means another thread changed the value after the read, so
            // the loop rereads and recomputes.
            if (atomic.compareAndSet(current, next)) {
                return current;
            }
        }
    }

    /**
     * Adds two long values and saturates at Long.MAX_VALUE (and does not wrap around).
     *
     * @param a   first value
     * @param b   second value
     *
     * @return  the a + b value, or Long.MAX_VALUE if the sum is negative
     */
    public static long addSaturated(long a, long b) {
        long result = a + b;
        // A negative sum is taken as overflow: Long.MAX_VALUE + 1 wraps to Long.MIN_VALUE and
        // yields Long.MAX_VALUE. Any negative sum does the same, so operands are expected to be
        // non-negative.
        if (result < 0L) {
            return Long.MAX_VALUE;
        }
        return result;
    }


    /**
     * Increases a long value by the given amount and saturates at Long.MAX_VALUE (and does not wrap around);
     * a value of Long.MIN_VALUE stays unchanged.
     *
     * @param atomic   the {@link AtomicLong} instance to operate on
     * @param amount   the amount to add
     *
     * @return  the previous value prior to increment
     */
    public static long getAndAddClamped(AtomicLong atomic, long amount) {
        for (;;) {
            long current = atomic.get();
            // Long.MIN_VALUE stays unchanged, like Long.MAX_VALUE below.
            if (current == Long.MIN_VALUE) {
                return Long.MIN_VALUE;
            }
            if (current == Long.MAX_VALUE) {
                return Long.MAX_VALUE;
            }
            long next = AppUtils.addSaturated(current, amount);
            if (atomic.compareAndSet(current, next)) {
                return current;
            }
        }
    }

    /**
     * Subtracts the given positive value from the long value currently
     * kept in the given AtomicLong but no more than down to zero.
     *
     * @param current  the atomic long holding a long value that can turn negative
     * @param requested   the requested amount to subtract (positive values)
     * @return the new value
     */
    public static long getAndSubtractClamped(AtomicLong current, long requested) {
        for (;;) {
            long r = current.get();
            if (r == Long.MAX_VALUE) {
                return Long.MAX_VALUE;
            }
            long u = r - requested;
            // With r = 3 and requested = 5, u is -2, which is reported and stored as 0. Unlike the
            // add methods, the new value is returned.
            if (u < 0) {
                RxJavaPlugins.onError(new IllegalStateException("More produced than requested: " + u));
                u = 0L;
            }
            if (current.compareAndSet(r, u)) {
                return u;
            }
        }
    }

    /**
     * Subtracts the given positive value from the long value currently
     * kept in the given AtomicLong but no more than down to zero,
     * treating MIN and MAX values as constants resisting addition and subtraction.
     *
     * @param current  the atomic long holding a long value that can turn negative
     * @param requested   the requested amount to subtract (positive values)
     * @return the new value
     */
    public static long getAndSubtractClampedBounded(AtomicLong current, long requested) {
        for (;;) {
            long r = current.get();
            // Both extremes are returned untouched, so neither is ever clamped to zero.
            if (r == Long.MIN_VALUE) {
                return Long.MIN_VALUE;
            }
            if (r == Long.MAX_VALUE) {
                return Long.MAX_VALUE;
            }
            long u = r - requested;
            if (u < 0) {
                RxJavaPlugins.onError(new IllegalStateException("More produced than requested: " + u));
                u = 0L;
            }
            if (current.compareAndSet(r, u)) {
                return u;
            }
        }
    }

    /**
     * Multiplies two long values and saturates at Long.MAX_VALUE (and does not wrap around).
     *
     * @param a   first value
     * @param b   second value
     *
     * @return  the a * b value, or Long.MAX_VALUE if the multiplication overflows
     */
    public static long multiplySaturated(long a, long b) {
        long result = a * b;
        // Non-negative operands below 2^31 give a product below 2^62, so the overflow test is
        // skipped. Otherwise a wrapped product fails the division test: 2^32 * 2^32 wraps to 0,
        // and 0 / 2^32 != 2^32, so Long.MAX_VALUE is returned.
        if (((a | b) >>> 31) != 0) {
            if (a != 0 && (result / a) != b) {
                return Long.MAX_VALUE;
            }
        }
        return result;
    }

    /**
     * Checks via reflection whether the Android main looper is available.
     *
     * @return true if android.os.Looper exists and returns a main looper
     */
    public static boolean hasMainLooper() {
        try {
            // The lookup uses reflection so this runs without Android classes. Any lookup or
            // invocation failure yields false.
            Class<?> looperClass = Class.forName("android.os.Looper");
            return looperClass.getDeclaredMethod("getMainLooper").invoke(null) != null;
        }
        catch (ClassNotFoundException ex) {
        }
        catch (NoSuchMethodException ex) {
        }
        catch (IllegalAccessException ex) {
        }
        catch (InvocationTargetException ex) {
        }
        return false;
    }

    /**
     * Checks if the given {@link Uri} points to the content provider that handles the
     * shared media.
     *
     * @param uri   the Uri to check
     *
     * @return  true if the Uri is pointing to the global media
     */
    public static boolean isMediaContentUri(Uri uri) {
        if (uri != null && "content".equals(uri.getScheme())) {
            return "media".equals(uri.getAuthority());
        }
        return false;
    }

    /**
     * Whether both dimensions are set and fit within 512x384.
     */
    public static boolean isValidSize(int width, int height) {
        // Integer.MIN_VALUE marks an unset dimension; other negative values still pass.
        if (width != Integer.MIN_VALUE && height != Integer.MIN_VALUE && width <= 512 && height <= 384) return true;
        return false;
    }
}
