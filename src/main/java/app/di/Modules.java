/*
 * Holds a single empty Companion instance and nothing else.
 */
package app.di;

public final class Modules {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        public Companion() {}
    }
}
