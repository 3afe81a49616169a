/*
 * Gives typed access to the image, progress bar and text label inside the FrameLayout root of the
 * view_magic_button layout. Callers inflate it, optionally into a parent, and inflate passes the
 * new hierarchy to bind, which resolves image_view, progress_bar and text_view in that order and
 * stops at the first one that is absent.
 */
package app.dalnonix.tgstickers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.dalnonix.tgstickers.R;

import androidx.viewbinding.ViewBinding;

public final class ViewMagicButtonBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final ImageView imageView;

  public final ProgressBar progressBar;

  public final TextView textView;

  public ViewMagicButtonBinding(FrameLayout rootView, ImageView imageView,
      ProgressBar progressBar, TextView textView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.progressBar = progressBar;
    this.textView = textView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ViewMagicButtonBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewMagicButtonBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflation always happens detached; addView attaches the view afterwards when requested,
    // which needs parent to be non-null.
    View root = inflater.inflate(R.layout.view_magic_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * For example, if only text_view is missing, the first two lookups succeed, id ends as
   * R.id.text_view, and the exception message names that resource.
   */
  public static ViewMagicButtonBinding bind(View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.image_view;
      ImageView imageView = (ImageView) rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = (ProgressBar) rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.text_view;
      TextView textView = (TextView) rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      // The root is cast to FrameLayout unchecked, so a root of another type throws
      // ClassCastException even when all three children exist.
      return new ViewMagicButtonBinding((FrameLayout) rootView, imageView, progressBar, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
