package support;

/**
 * Enums are unboxed as ordinal + 1; this turns such a value back into its ordinal.
 */
public final class Enums {
    /**
     * Example: 3, the Glass shader type, gives ordinal 2.
     */
    public static int ordinal(int value) {
        return value - 1;
    }
}
