/*
 * Builds a SharedPreferencesProvider for Toothpick with a Context resolved from the requesting
 * scope. This factory only creates the provider object; no key or preferences file is touched
 * until get() runs. All flags return false, so the scope does not cache the provider.
 */
package app.dalnonix.tgstickers.global.prefs;

import android.content.Context;

import toothpick.Factory;
import toothpick.Scope;

public final class SharedPreferencesProvider__Factory implements Factory<SharedPreferencesProvider> {
    @SuppressWarnings("unchecked")
    @Override
    public SharedPreferencesProvider createInstance(final Scope scope) {
        Scope targetScope = getTargetScope(scope);
        // This Context is later used both for the master key and, through its application context,
        // for the preferences file.
        Context context = targetScope.getInstance(Context.class);
        SharedPreferencesProvider sharedPreferencesProvider = new SharedPreferencesProvider(context);
        return sharedPreferencesProvider;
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
