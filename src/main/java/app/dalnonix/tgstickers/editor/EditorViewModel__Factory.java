/*
 * Toothpick factory that builds an EditorViewModel from the scope's BackgroundRemover and
 * ErrorHandler bindings. Both are resolved in constructor order from the scope passed in, which is
 * also returned as the target scope. Every annotation query returns false, so this factory
 * declares no scope, singleton or releasable binding.
 */
package app.dalnonix.tgstickers.editor;

import app.dalnonix.tgstickers.editor.backgroundRemover.BackgroundRemover;
import app.dalnonix.tgstickers.global.error.ErrorHandler;

import toothpick.Factory;
import toothpick.Scope;

public final class EditorViewModel__Factory implements Factory<EditorViewModel> {

  public EditorViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    BackgroundRemover arg0 = targetScope.getInstance(BackgroundRemover.class);
    ErrorHandler arg1 = targetScope.getInstance(ErrorHandler.class);
    return new EditorViewModel(arg0, arg1);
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
