/*
 * Binds a layout with a LinearLayout root and two EditText fields, start and end, to a typed
 * object. inflate builds the view tree from R.layout.dialog_download_choice, optionally adds it to
 * a parent, then calls bind. bind finds both fields by ID and throws, naming the first one
 * missing.
 */
package com.teltavik.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.reader.ppxs.free.R;

public final class DialogDownloadChoiceBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText editEnd;

  @NonNull
  public final EditText editStart;

  /**
   * rootLL is the same root object and is accepted without being stored.
   */
  public DialogDownloadChoiceBinding(@NonNull LinearLayout rootView, @NonNull EditText editEnd,
      @NonNull EditText editStart, @NonNull LinearLayout rootLL) {
    this.rootView = rootView;
    this.editEnd = editEnd;
    this.editStart = editStart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDownloadChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root stays detached and receives no layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDownloadChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false and added by hand, so root is always the
    // inflated layout rather than the parent. When attachToParent is true, parent must be non-null
    // or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_download_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDownloadChoiceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // edit_end is looked up before edit_start, so if both are missing the error names edit_end.
      EditText editEnd = (EditText) rootView.findViewById(R.id.edit_end);
      if (editEnd == null) {
        id = R.id.edit_end;
        break missingId;
      }

      EditText editStart = (EditText) rootView.findViewById(R.id.edit_start);
      if (editStart == null) {
        id = R.id.edit_start;
        break missingId;
      }

      LinearLayout rootLL = (LinearLayout) rootView;

      return new DialogDownloadChoiceBinding((LinearLayout) rootView, editEnd, editStart, rootLL);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
