/*
 * Creates Prefs for Toothpick by resolving SharedPreferences from the requesting scope.
 * SharedPreferences is an Android interface, so the scope needs a binding for it, such as
 * SharedPreferencesProvider, which supplies encrypted preferences. All flags are false, so each
 * request yields a new Prefs.
 */
package app.dalnonix.tgstickers.global.prefs;

import android.content.SharedPreferences;

import toothpick.Factory;
import toothpick.Scope;

public final class Prefs__Factory implements Factory<Prefs> {
    @SuppressWarnings("unchecked")
    @Override
    public Prefs createInstance(final Scope scope) {
        Scope targetScope = getTargetScope(scope);
        SharedPreferences sharedPreferences = targetScope.getInstance(SharedPreferences.class);
        Prefs prefs = new Prefs(sharedPreferences);
        return prefs;
    }

    @Override
    public Scope getTargetScope(final Scope scope) {
        return scope;
    }

    @Override
    public boolean hasReleasableAnnotation() {
        return false;
    }

    @Override
    public boolean hasProvidesSingletonAnnotation() {
        return false;
    }

    @Override
    public boolean hasSingletonAnnotation() {
        return false;
    }

    @Override
    public boolean hasScopeAnnotation() {
        return false;
    }

    @Override
    public boolean hasProvidesReleasableAnnotation() {
        return false;
    }
}
