/*
 * Creates a TokenUpdateDialog for Toothpick by resolving Prefs from the requesting scope and
 * handing it to the dialog's constructor. All annotation flags are false, so nothing is cached or
 * released on this factory's account.
 */
package app.dalnonix.tgstickers.editor.tokenUpdate;

import app.dalnonix.tgstickers.global.prefs.Prefs;

import toothpick.Factory;
import toothpick.Scope;

public final class TokenUpdateDialog__Factory implements Factory<TokenUpdateDialog> {
    @SuppressWarnings("unchecked")
    @Override
    public TokenUpdateDialog createInstance(final Scope scope) {
        Scope targetScope = getTargetScope(scope);
        // Prefs comes from the same scope; Prefs__Factory can build it there, but only if
        // SharedPreferences is also available in that scope.
        Prefs prefs = targetScope.getInstance(Prefs.class);
        TokenUpdateDialog tokenUpdateDialog = new TokenUpdateDialog(prefs);
        return tokenUpdateDialog;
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
