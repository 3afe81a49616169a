/*
 * Wraps the ConstraintLayout root of the item_add layout for callers that use it through getRoot.
 * bind still requires a TextView with id imageView to exist before it constructs the binding, and
 * inflate runs through that same check.
 */
package app.dalnonix.tgstickers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.dalnonix.tgstickers.R;

import androidx.viewbinding.ViewBinding;

public final class ItemAddBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public ItemAddBinding(ConstraintLayout rootView, TextView imageView) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ItemAddBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemAddBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemAddBinding bind(View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.imageView;
      // The id is named imageView but the cast is to TextView, so the layout must place a TextView
      // or a subclass under that id.
      TextView imageView = (TextView) rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      return new ItemAddBinding((ConstraintLayout) rootView, imageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
