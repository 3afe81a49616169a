/*
 * Builds a TextPickerDialog for Toothpick by resolving a MutableSharedFlow from the scope it is
 * given and passing it to the dialog's constructor. Every annotation flag returns false, so the
 * scope neither caches nor releases the dialog on this factory's account.
 */
package app.dalnonix.tgstickers.editor.textPicker;

import kotlinx.coroutines.flow.MutableSharedFlow;

import toothpick.Factory;
import toothpick.Scope;

public final class TextPickerDialog__Factory implements Factory<TextPickerDialog> {
    @SuppressWarnings("unchecked")
    @Override
    public TextPickerDialog createInstance(final Scope scope) {
        Scope targetScope = getTargetScope(scope);
        // The flow is looked up by its raw class, so whatever MutableSharedFlow binding the scope
        // holds is used regardless of its element type.
        MutableSharedFlow sharedFlow = targetScope.getInstance(MutableSharedFlow.class);
        TextPickerDialog textPickerDialog = new TextPickerDialog(sharedFlow);
        return textPickerDialog;
    }

    @Override
    public Scope getTargetScope(final Scope scope) {
        // Dependencies are resolved in the caller's own scope, not in a parent scope.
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
