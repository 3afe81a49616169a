/*
 * Lets Toothpick build StartFragment, so ToothpickFragmentFactory can take the fragment from
 * StartFragment's scope whenever that scope is open, for instance after StartFragment.onCreate has
 * opened it.
 */
package app.dalnonix.tgstickers.start;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Builds a new StartFragment on every request, so the fragment can come from its open scope.
 */
public final class StartFragment__Factory implements Factory<StartFragment> {
    @Override
    public StartFragment createInstance(final Scope scope) {
        return new StartFragment();
    }

    /**
     * The given scope is returned unchanged, so the fragment is tied to no scope of its own, and
     * every flag below is false, so there is no singleton or releasable handling.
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
