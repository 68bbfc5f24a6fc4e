/*
 * Binds a ConstraintLayout root and its single PhotoView child, found by the ID photo_view. bind
 * throws NullPointerException naming that ID when the view is absent.
 */
package com.teltavik.read.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.teltavik.read.ui.widget.image.PhotoView;
import com.reader.ppxs.free.R;

public final class DialogPhotoViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final PhotoView photoView;

  public DialogPhotoViewBinding(@NonNull ConstraintLayout rootView, @NonNull PhotoView photoView) {
    this.rootView = rootView;
    this.photoView = photoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPhotoViewBinding bind(@NonNull View rootView) {

    // With only one lookup the labeled block still follows the shared pattern: a null result sets
    // id and breaks to the throw below.
    int id;
    missingId: {
      PhotoView photoView = (PhotoView) rootView.findViewById(R.id.photo_view);
      if (photoView == null) {
        id = R.id.photo_view;
        break missingId;
      }

      return new DialogPhotoViewBinding((ConstraintLayout) rootView, photoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
