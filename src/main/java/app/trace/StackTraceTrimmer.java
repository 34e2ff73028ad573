/*
 * Shortens stack traces by collapsing back-to-back repeats of a frame sequence. collapseRepeats
 * makes one pass and remembers each frame's latest index. When a frame recurs and the frames since
 * its last index repeat right away, that block is kept only while the run count is below
 * maxRepeats. trim returns the shortened array, or the original when nothing was removed.
 */
package app.trace;

import java.util.HashMap;
import java.util.Map;

public class StackTraceTrimmer implements StackTraceProcessor {
    private final int maxRepeats;

    public StackTraceTrimmer() {
        // The default of 1 keeps only the first occurrence of each repeated block; 0 or a negative
        // value behaves the same.
        this(1);
    }

    public StackTraceTrimmer(int maxRepeats) {
        this.maxRepeats = maxRepeats;
    }

    private static boolean isRepeatedSequence(StackTraceElement[] stackTrace, int start, int repeatStart) {
        int length = repeatStart - start;
        // The candidate repeat is as long as the gap between the two indexes and must fit in the
        // array. For start 0, repeatStart 2 and a length-3 array, 4 > 3 gives false.
        if (repeatStart + length > stackTrace.length) {
            return false;
        }
        for (int offset = 0; offset < length; offset++) {
            if (!stackTrace[start + offset].equals(stackTrace[repeatStart + offset])) {
                return false;
            }
        }
        return true;
    }

    // Collapses consecutive repeated frame sequences, keeping at most maxRepeats occurrences of each.
    private static StackTraceElement[] collapseRepeats(StackTraceElement[] stackTrace, int maxRepeats) {
        Map<StackTraceElement, Integer> lastIndex = new HashMap<>();
        StackTraceElement[] buffer = new StackTraceElement[stackTrace.length];
        int size = 0;
        // repeats counts the copies of the current block already kept, and resets to 1 whenever a
        // single frame is copied.
        int repeats = 1;
        int lastProcessed;
        for (int index = 0; index < stackTrace.length; index = lastProcessed + 1) {
            StackTraceElement element = stackTrace[index];
            Integer previousIndex = lastIndex.get(element);
            if (previousIndex != null && isRepeatedSequence(stackTrace, previousIndex, index)) {
                int length = index - previousIndex.intValue();
                // Trace for maxRepeats 1 and frames A,B,A,B,A,B,C: A and B are copied, the blocks
                // at 2 and at 4 both match and are skipped, and C is copied, giving A,B,C. With
                // maxRepeats 2 the result is A,B,A,B,C.
                if (repeats < maxRepeats) {
                    System.arraycopy(stackTrace, index, buffer, size, length);
                    size += length;
                    repeats++;
                }
                for (int offset = 0; offset < length; offset++) {
                    lastIndex.put(stackTrace[index + offset], index + offset);
                }
                lastProcessed = (length - 1) + index;
            } else {
                buffer[size] = stackTrace[index];
                size++;
                repeats = 1;
                lastProcessed = index;
            }
            lastIndex.put(element, index);
        }
        StackTraceElement[] result = new StackTraceElement[size];
        System.arraycopy(buffer, 0, result, 0, size);
        return result;
    }

    @Override
    public StackTraceElement[] trim(StackTraceElement[] stackTrace) {
        StackTraceElement[] collapsed = collapseRepeats(stackTrace, this.maxRepeats);
        return collapsed.length < stackTrace.length ? collapsed : stackTrace;
    }
}
