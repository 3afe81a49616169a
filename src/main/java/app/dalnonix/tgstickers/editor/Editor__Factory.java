/*
 * Toothpick factory that creates an Editor from the scope's MutableStateFlow binding. The lookup
 * is by raw class, so the element type is not checked. The passed scope serves as the target, and
 * no scope, singleton or releasable annotation is reported.
 */
package app.dalnonix.tgstickers.editor;

import kotlinx.coroutines.flow.MutableStateFlow;

import toothpick.Factory;
import toothpick.Scope;

public final class Editor__Factory implements Factory<Editor> {

  public Editor createInstance(Scope scope) {
    MutableStateFlow arg0 = getTargetScope(scope).getInstance(MutableStateFlow.class);
    return new Editor(arg0);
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
