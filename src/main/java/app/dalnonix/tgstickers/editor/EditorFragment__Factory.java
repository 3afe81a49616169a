/*
 * Toothpick factory that builds an EditorFragment from a StateFlow, an Editor and a Prefs, each
 * resolved from the given scope in constructor order. Every annotation query returns false, so the
 * factory declares no scope, singleton or releasable binding.
 */
package app.dalnonix.tgstickers.editor;

import app.dalnonix.tgstickers.global.prefs.Prefs;

import kotlinx.coroutines.flow.StateFlow;

import toothpick.Factory;
import toothpick.Scope;

public final class EditorFragment__Factory implements Factory<EditorFragment> {

  public EditorFragment createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The lookup uses the raw StateFlow class, so whichever StateFlow binding the scope holds is
    // injected, whatever its element type.
    StateFlow arg0 = targetScope.getInstance(StateFlow.class);
    Editor arg1 = targetScope.getInstance(Editor.class);
    Prefs arg2 = targetScope.getInstance(Prefs.class);
    return new EditorFragment(arg0, arg1, arg2);
  }

  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  public boolean hasReleasableAnnotation() {
    return false;
  }

  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  public boolean hasSingletonAnnotation() {
    return false;
  }

  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  public boolean hasScopeAnnotation() {
    return false;
  }
}
