/*
 * Wraps an injected SharedPreferences in a Prefs object that exposes it as a public field; the
 * Companion built in the static block holds no state.
 */
package app.dalnonix.tgstickers.global.prefs;

import android.content.SharedPreferences;

import kotlin.jvm.internal.DefaultConstructorMarker;

import toothpick.InjectConstructor;

@InjectConstructor
public final class Prefs {
    public final SharedPreferences sharedPreferences;

    static {
        new Companion(null);
    }

    public Prefs(SharedPreferences sharedPreferences) {
        this.sharedPreferences = sharedPreferences;
    }



    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {}

        public Companion() {}
    }
}
