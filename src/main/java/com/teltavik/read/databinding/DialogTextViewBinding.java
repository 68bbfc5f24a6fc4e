/*
 * Binds a ConstraintLayout root holding a badge view and a scrolling text view. bind looks up
 * badge_view and then text_view, throwing with the resource name of the first one it cannot find,
 * and otherwise builds the binding that getRoot unwraps.
 */
package com.teltavik.read.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.teltavik.read.ui.widget.BadgeView;
import com.teltavik.read.ui.widget.InertiaScrollTextView;
import com.reader.ppxs.free.R;

public final class DialogTextViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BadgeView badgeView;

  /**
   * Found under the id text_view, not under an id matching this field's name.
   */
  @NonNull
  public final InertiaScrollTextView scrollTextView;

  public DialogTextViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull BadgeView badgeView, @NonNull InertiaScrollTextView scrollTextView) {
    this.rootView = rootView;
    this.badgeView = badgeView;
    this.scrollTextView = scrollTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTextViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // If both views are absent, only badge_view is reported, because its lookup runs first and
    // breaks out of the block.
    missingId: {
      id = R.id.badge_view;
      BadgeView badgeView = (BadgeView) rootView.findViewById(id);
      if (badgeView == null) {
        break missingId;
      }

      id = R.id.text_view;
      InertiaScrollTextView scrollTextView = (InertiaScrollTextView) rootView.findViewById(id);
      if (scrollTextView == null) {
        break missingId;
      }

      return new DialogTextViewBinding((ConstraintLayout) rootView, badgeView, scrollTextView);
    }
    // Converts the failing id into its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
