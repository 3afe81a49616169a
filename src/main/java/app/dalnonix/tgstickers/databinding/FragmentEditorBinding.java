/*
 * Collects the controls of the fragment_editor layout under its ConstraintLayout root: the image
 * views add_picture, add_text and exit, the done button, the app's MagicButton view and a
 * SurfaceView. inflate creates the hierarchy and delegates to bind, which looks up the six
 * children in a fixed order and throws with the name of the first absent id. Callers then reach
 * each view through the public final fields.
 */
package app.dalnonix.tgstickers.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.dalnonix.tgstickers.R;
import app.dalnonix.tgstickers.editor.backgroundRemover.MagicButton;

import androidx.viewbinding.ViewBinding;

public final class FragmentEditorBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ImageView addPicture;

  public final ImageView addText;

  public final Button doneButton;

  public final ImageView exit;

  public final MagicButton magicButton;

  public final SurfaceView surfaceView;

  public FragmentEditorBinding(ConstraintLayout rootView,
      ImageView addPicture, ImageView addText, Button done,
      ImageView exit, MagicButton magicButton,
      SurfaceView surfaceView) {
    this.rootView = rootView;
    this.addPicture = addPicture;
    this.addText = addText;
    this.doneButton = done;
    this.exit = exit;
    this.magicButton = magicButton;
    this.surfaceView = surfaceView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static FragmentEditorBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentEditorBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the parent must be non-null, because addView is called on it after
    // inflating detached.
    View root = inflater.inflate(R.layout.fragment_editor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The labeled block lets each failed lookup break out with id still set to that view, so one
   * throw site covers all six checks, while success returns from inside the block.
   */
  public static FragmentEditorBinding bind(View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.add_picture;
      ImageView addPicture = (ImageView) rootView.findViewById(id);
      if (addPicture == null) {
        break missingId;
      }

      id = R.id.add_text;
      ImageView addText = (ImageView) rootView.findViewById(id);
      if (addText == null) {
        break missingId;
      }

      id = R.id.done;
      Button done = (Button) rootView.findViewById(id);
      if (done == null) {
        break missingId;
      }

      id = R.id.exit;
      ImageView exit = (ImageView) rootView.findViewById(id);
      if (exit == null) {
        break missingId;
      }

      id = R.id.magic_button;
      // The cast is to the app's own MagicButton type, so the layout must declare that class under
      // magic_button or the cast fails.
      MagicButton magicButton = (MagicButton) rootView.findViewById(id);
      if (magicButton == null) {
        break missingId;
      }

      id = R.id.surface_view;
      SurfaceView surfaceView = (SurfaceView) rootView.findViewById(id);
      if (surfaceView == null) {
        break missingId;
      }

      return new FragmentEditorBinding((ConstraintLayout) rootView, addPicture, addText, done, exit,
          magicButton, surfaceView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
