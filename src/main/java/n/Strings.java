package n;

/**
 * Joins two texts; a null part reads "null", as string concatenation does.
 */
public final class Strings {
    private Strings() {
    }

    public static String concat(String first, Object second) {
        return first + second;
    }
}
