/*
 * Holds immutable left, top, right and bottom values, with conversions from Rect and platform
 * Insets and back to platform Insets. Every factory path goes through of, which returns the shared
 * NONE instance when all four values are zero. So zero results from of, max, fromRect and
 * fromInsets are all the same object. equals compares all four fields, so an all-zero instance
 * built with the constructor still equals NONE.
 */
package unnamed;

import android.graphics.Insets;
import android.graphics.Rect;

/**
 * Immutable set of four integers that represent insets or paddings.
 */
public final class EdgeInsets {

    public static final EdgeInsets NONE = new EdgeInsets(0, 0, 0, 0);

    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    public EdgeInsets(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    /**
     * Takes the larger value on each side. For example, (4,0,2,8) and (1,6,2,3) give (4,6,2,8).
     */
    public static EdgeInsets max(EdgeInsets a, EdgeInsets b) {
        int left = Math.max(a.left, b.left);
        int top = Math.max(a.top, b.top);
        int right = Math.max(a.right, b.right);
        int bottom = Math.max(a.bottom, b.bottom);
        return of(left, top, right, bottom);
    }

    /**
     * Zero values reuse NONE without allocating; any nonzero value gets a new object on each call.
     */
    public static EdgeInsets of(int left, int top, int right, int bottom) {
        if (left == 0 && top == 0 && right == 0 && bottom == 0) {
            return NONE;
        }

        return new EdgeInsets(
                left,
                top,
                right,
                bottom);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else {
            // Requires an exact class match. The class is final, so this acts like an instanceof
            // check that also rejects null.
            if (obj != null && getClass() == obj.getClass()) {
                EdgeInsets that = (EdgeInsets) obj;

                if (bottom != that.bottom) {
                    return false;
                } else if (left != that.left) {
                    return false;
                } else if (right != that.right) {
                    return false;
                } else return top == that.top;
            } else {
                return false;
            }
        }
    }

    /**
     * Folds the four fields with a multiplier of 31. For example, (1,2,3,4) gives
     * ((1*31+2)*31+3)*31+4 = 31810.
     */
    @Override
    public final int hashCode() {
        int result = left;
        result = 31 * result + top;
        result = 31 * result + right;
        result = 31 * result + bottom;
        return result;
    }

    @Override
    public final String toString() {
        return "Insets{" +
                "left=" + left +
                ", top=" + top +
                ", right=" + right +
                ", bottom=" + bottom +
                '}';
    }

    /**
     * The rect's right and bottom fields become the right and bottom insets directly, with no
     * subtraction from left or top.
     */
    public static EdgeInsets fromRect(Rect rect) {
        return EdgeInsets.of(rect.left, rect.top, rect.right, rect.bottom);
    }

    public static EdgeInsets fromInsets(Insets insets) {
        return EdgeInsets.of(insets.left, insets.top, insets.right, insets.bottom);
    }

    public final Insets toPlatformInsets() {
        return PlatformInsets.create(left, top, right, bottom);
    }

    /**
     * Creates platform {@link Insets}.
     */
    public static final class PlatformInsets {

        public static Insets create(int left, int top, int right, int bottom) {
            return Insets.of(left, top, right, bottom);
        }
    }
}
