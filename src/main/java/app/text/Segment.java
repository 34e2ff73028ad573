/*
 * Immutable value that ties a text range (start and end offsets) to an integer rectangle (left,
 * top, right, bottom). Two segments are equal when all six fields match, and hashCode mixes the
 * same six fields. component1 to component6 return the fields in constructor order. copy builds a
 * new instance from explicit values, while copy$default lets a bit mask keep any of the current
 * values.
 */
package app.text;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(
        parameters = 1
)
public final class Segment {
    private final int startOffset;
    private final int endOffset;
    private final int left;
    private final int top;
    private final int right;
    private final int bottom;

    public final int getStartOffset() {
        return this.startOffset;
    }

    public final int getEndOffset() {
        return this.endOffset;
    }

    public final int getLeft() {
        return this.left;
    }

    public final int getTop() {
        return this.top;
    }

    public final int getRight() {
        return this.right;
    }

    public final int getBottom() {
        return this.bottom;
    }

    public Segment(int startOffset, int endOffset, int left, int top, int right, int bottom) {
        this.startOffset = startOffset;
        this.endOffset = endOffset;
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    /**
     * This always builds a new Segment from the six arguments; it does not read the receiver's own
     * fields.
     */
    @NotNull
    public final Segment copy(int startOffset, int endOffset, int left, int top, int right, int bottom) {
        return new Segment(startOffset, endOffset, left, top, right, bottom);
    }


    /**
     * The same reference is equal to itself. Null or any non-Segment is unequal. Otherwise the
     * first differing field makes the result false.
     */
    public boolean equals(@Nullable Object other) {
        if (this != other) {
            if (other instanceof Segment) {
                Segment segment = (Segment)other;
                if (this.startOffset != segment.startOffset) {
                    return false;
                }

                if (this.endOffset != segment.endOffset) {
                    return false;
                }

                if (this.left != segment.left) {
                    return false;
                }

                if (this.top != segment.top) {
                    return false;
                }

                if (this.right != segment.right) {
                    return false;
                }

                if (this.bottom != segment.bottom) {
                    return false;
                }
            } else {
                return false;
            }
        }

        return true;
    }

    /**
     * Folds each field into the result as result * 31 plus that field. For example, startOffset 1
     * with all other fields 0 gives 31^5 = 28629151, and all fields 0 give 0.
     */
    public int hashCode() {

        int result = Integer.hashCode(this.startOffset);
        result = result * 31 + Integer.hashCode(this.endOffset);
        result = result * 31 + Integer.hashCode(this.left);
        result = result * 31 + Integer.hashCode(this.top);
        result = result * 31 + Integer.hashCode(this.right);
        result = result * 31 + Integer.hashCode(this.bottom);
        return result;
    }

    @NotNull
    public String toString() {
        return "Segment(startOffset=" + this.startOffset + ", endOffset=" + this.endOffset + ", left=" + this.left + ", top=" + this.top + ", right=" + this.right + ", bottom=" + this.bottom + ")";
    }

    /**
     * component1 through component6 follow constructor order, which allows positional
     * destructuring.
     */
    public final int component1() {
        return this.startOffset;
    }

    public final int component2() {
        return this.endOffset;
    }

    public final int component3() {
        return this.left;
    }

    public final int component4() {
        return this.top;
    }

    public final int component5() {
        return this.right;
    }

    public final int component6() {
        return this.bottom;
    }

    // Each set bit in mask replaces the matching argument with the segment's current value.
    public static Segment copy$default(Segment segment, int startOffset, int endOffset, int left, int top, int right, int bottom, int mask, Object marker) {

        // Bit 1 keeps startOffset, 2 endOffset, 4 left, 8 top, 16 right and 32 bottom. For
        // example, a mask of 5 (1 | 4) keeps the segment's startOffset and left and takes the
        // other four fields from the arguments.
        if ((mask & 1) != 0) {
            startOffset = segment.startOffset;
        }

        if ((mask & 2) != 0) {
            endOffset = segment.endOffset;
        }

        if ((mask & 4) != 0) {
            left = segment.left;
        }

        if ((mask & 8) != 0) {
            top = segment.top;
        }

        if ((mask & 16) != 0) {
            right = segment.right;
        }

        if ((mask & 32) != 0) {
            bottom = segment.bottom;
        }
        return segment.copy(startOffset, endOffset, left, top, right, bottom);
    }

    public static final int STABILITY = 0;
}
