package text;

/**
 * Builds resource keys and paths from their parts.
 */
public final class KeyBuilder {
    public static String join(String... parts) {
        // No separator: join("rifle_", "pose") gives "rifle_pose".
        return String.join("", parts);
    }
}
