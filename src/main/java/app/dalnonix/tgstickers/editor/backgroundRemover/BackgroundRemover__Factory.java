/*
 * Toothpick factory that builds a new BackgroundRemover through its no-argument constructor, so
 * nothing is read from the scope. The passed scope is returned as the target, and no singleton,
 * releasable or scope annotation is reported.
 */
package app.dalnonix.tgstickers.editor.backgroundRemover;

import toothpick.Factory;
import toothpick.Scope;

public final class BackgroundRemover__Factory implements Factory<BackgroundRemover> {

  public BackgroundRemover createInstance(Scope scope) {
    return new BackgroundRemover();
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
