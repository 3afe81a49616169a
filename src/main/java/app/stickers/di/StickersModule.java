/*
 * A module body that binds SharedPreferences to SharedPreferencesProvider as a singleton. It is
 * written as a one-argument Kotlin function so it can be passed wherever a Module.() -> Unit is
 * expected.
 */
package app.stickers.di;

import android.content.SharedPreferences;

import app.dalnonix.tgstickers.global.prefs.SharedPreferencesProvider;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import toothpick.config.Module;

/**
 * Bindings of the stickers scope, which the editor and its dialogs hang under: one encrypted
 * SharedPreferences, built on first use, for all of them.
 */
public final class StickersModule extends Lambda implements Function1 {
    public static final StickersModule INSTANCE = new StickersModule();

    @SuppressWarnings("unchecked")
    @Override
    public Object invoke(Object o) {
        Module module = (Module) o;
        // The raw Class cast fits the provider class to bind's generic type, and providesSingleton
        // keeps the first instance that is built.
        module.bind(SharedPreferences.class).toProvider((Class) SharedPreferencesProvider.class).providesSingleton();
        return Unit.INSTANCE;
    }

    public StickersModule() {
        super(1);
    }
}
