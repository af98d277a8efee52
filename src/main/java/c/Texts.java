package c;

/**
 * Starts a text built piece by piece.
 */
public final class Texts {
    private Texts() {
    }

    public static StringBuilder start(String first) {
        return new StringBuilder(first);
    }
}
