/*
 * Supplies StickersFragment to Toothpick, and ToothpickFragmentFactory uses it whenever the
 * StickersFragment scope is open, for example after openEditor has opened a child scope under it.
 */
package app.dalnonix.tgstickers.stickers;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Builds a new StickersFragment on every request, so the fragment can come from its open scope.
 */
public final class StickersFragment__Factory implements Factory<StickersFragment> {
    @Override
    public StickersFragment createInstance(final Scope scope) {
        return new StickersFragment();
    }

    /**
     * The passed scope is returned as it is and no annotation flag is set, so Toothpick keeps no
     * instance and calls createInstance on every request.
     */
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
