/*
 * Binds the fragment_start layout, a FrameLayout root holding one button with id start, and
 * exposes that button as startButton. Both inflate overloads end in bind, the only place the child
 * is looked up.
 */
package app.dalnonix.tgstickers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import app.dalnonix.tgstickers.R;

import androidx.viewbinding.ViewBinding;

public final class FragmentStartBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final Button startButton;

  public FragmentStartBinding(FrameLayout rootView, Button start) {
    this.rootView = rootView;
    this.startButton = start;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static FragmentStartBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false.
   */
  public static FragmentStartBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With a single required child, the only missing-view error this can raise names the start id; a
   * null rootView fails at findViewById before that.
   */
  public static FragmentStartBinding bind(View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.start;
      Button start = (Button) rootView.findViewById(id);
      if (start == null) {
        break missingId;
      }

      return new FragmentStartBinding((FrameLayout) rootView, start);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
