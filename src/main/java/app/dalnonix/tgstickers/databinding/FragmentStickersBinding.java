/*
 * Binds the fragment_stickers layout, whose root view is itself the RecyclerView, so rootView and
 * recyclerView refer to the same object. inflate delegates to bind, which needs no id lookup.
 */
package app.dalnonix.tgstickers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.dalnonix.tgstickers.R;

import androidx.viewbinding.ViewBinding;

public final class FragmentStickersBinding implements ViewBinding {
  public final RecyclerView rootView;

  public final RecyclerView recyclerView;

  public FragmentStickersBinding(RecyclerView rootView,
      RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static FragmentStickersBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentStickersBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_stickers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentStickersBinding bind(View rootView) {
    // The root is the only required view, so this null check replaces the per-id missing-view
    // search that bindings with children use.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Casting throws ClassCastException if the root is not a RecyclerView.
    RecyclerView recyclerView = (RecyclerView) rootView;

    return new FragmentStickersBinding((RecyclerView) rootView, recyclerView);
  }
}
