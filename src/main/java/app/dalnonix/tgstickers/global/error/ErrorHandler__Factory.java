/*
 * Constructs an ErrorHandler for Toothpick from a Context resolved in the requesting scope. No
 * annotation flag is set, so unless the scope binds it otherwise, each request builds a new
 * ErrorHandler with its own flow. Emitters and collectors see each other's messages only when they
 * share the same instance.
 */
package app.dalnonix.tgstickers.global.error;

import android.content.Context;

import toothpick.Factory;
import toothpick.Scope;

public final class ErrorHandler__Factory implements Factory<ErrorHandler> {
    @SuppressWarnings("unchecked")
    @Override
    public ErrorHandler createInstance(final Scope scope) {
        Scope targetScope = getTargetScope(scope);
        Context context = targetScope.getInstance(Context.class);
        ErrorHandler errorHandler = new ErrorHandler(context);
        return errorHandler;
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
