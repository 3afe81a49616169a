/*
 * Holds only an empty Companion instance, with no navigation logic of its own.
 */
package app.start.nav;

public final class StartDirections {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        public Companion() {}
    }
}
