/*
 * Holds typed references to the done button and the text field of the dialog_text_picker layout,
 * whose root is a LinearLayout. Callers inflate or bind once and then read the public final
 * fields; inflate delegates to bind, which looks up each child by id and throws as soon as one is
 * absent.
 */
package app.dalnonix.tgstickers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import app.dalnonix.tgstickers.R;

import androidx.viewbinding.ViewBinding;

public final class DialogTextPickerBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final Button doneButton;

  public final EditText editText;

  public DialogTextPickerBinding(LinearLayout rootView, Button done,
      EditText editText) {
    this.rootView = rootView;
    this.doneButton = done;
    this.editText = editText;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static DialogTextPickerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogTextPickerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_text_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order, so if both views are missing the error names done, not editText.
   */
  public static DialogTextPickerBinding bind(View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.done;
      Button done = (Button) rootView.findViewById(id);
      if (done == null) {
        break missingId;
      }

      id = R.id.editText;
      EditText editText = (EditText) rootView.findViewById(id);
      if (editText == null) {
        break missingId;
      }

      return new DialogTextPickerBinding((LinearLayout) rootView, done, editText);
    }
    // The numeric id is turned into its resource name only on this failure path, so the message
    // shows the layout's id name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
