/*
 * Wraps the inflated activity_tgstickers layout, whose root is itself a FragmentContainerView, so
 * callers reach that container through rootView and getRoot. Both inflate overloads end in bind,
 * which accepts only a non-null root and casts it directly instead of searching for child views.
 */
package app.dalnonix.tgstickers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentContainerView;

import app.dalnonix.tgstickers.R;

import androidx.viewbinding.ViewBinding;

public final class ActivityTgstickersBinding implements ViewBinding {
  public final FragmentContainerView rootView;

  public ActivityTgstickersBinding(FragmentContainerView rootView,
      FragmentContainerView mainFragmentContainer) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ActivityTgstickersBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityTgstickersBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the parent only supplies layout params; the view is
    // then added explicitly, so it is never attached twice.
    View root = inflater.inflate(R.layout.activity_tgstickers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityTgstickersBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FragmentContainerView mainFragmentContainer = (FragmentContainerView) rootView;

    return new ActivityTgstickersBinding((FragmentContainerView) rootView, mainFragmentContainer);
  }
}
