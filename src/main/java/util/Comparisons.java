/*
 * Null-safe equality: two nulls are equal, and one null alone is not.
 */
package util;

import java.util.Objects;

public final class Comparisons {
    public static boolean areEqual(Object first, Object second) {
        return Objects.equals(first, second);
    }
}
