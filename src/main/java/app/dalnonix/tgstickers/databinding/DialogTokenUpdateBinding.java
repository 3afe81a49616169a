/*
 * Exposes the apply and cancel buttons, the description text and the edit field of the
 * dialog_token_update layout as public final fields on a LinearLayout root. inflate builds the
 * view hierarchy and hands it to bind, which resolves the four children by id and constructs the
 * binding only when all of them are found.
 */
package app.dalnonix.tgstickers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.dalnonix.tgstickers.R;

import androidx.viewbinding.ViewBinding;

public final class DialogTokenUpdateBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final Button applyButton;

  public final Button cancelButton;

  public final TextView descriptionView;

  public final EditText editText;

  public DialogTokenUpdateBinding(LinearLayout rootView, Button apply,
      Button cancel, TextView description, EditText editText) {
    this.rootView = rootView;
    this.applyButton = apply;
    this.cancelButton = cancel;
    this.descriptionView = description;
    this.editText = editText;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static DialogTokenUpdateBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent true needs a non-null parent, since addView is called on it after
   * inflating.
   */
  public static DialogTokenUpdateBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_token_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks run apply, cancel, description, editText, and the label keeps the id of the first null
   * lookup; for example, a layout lacking both cancel and description reports cancel.
   */
  public static DialogTokenUpdateBinding bind(View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.apply;
      Button apply = (Button) rootView.findViewById(id);
      if (apply == null) {
        break missingId;
      }

      id = R.id.cancel;
      Button cancel = (Button) rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = (TextView) rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.editText;
      EditText editText = (EditText) rootView.findViewById(id);
      if (editText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout without a check, so binding a view of another type throws
      // ClassCastException instead of the missing-view error.
      return new DialogTokenUpdateBinding((LinearLayout) rootView, apply, cancel, description,
          editText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
