/*
 * Wraps the activity_common_book layout, rooted at a ConstraintLayout, with a NewStatusLayout, a
 * title view and a content RecyclerView. Both inflate overloads lead into bind, which checks
 * book_status, mTitleView and rlv_content in that order. It throws NullPointerException with the
 * resource name of the first one missing, so a returned binding never holds null views.
 */
package com.teltavik.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.teltavik.read.ui.widget.NewStatusLayout;
import com.teltavik.read.ui.widget.TitleView;
import com.reader.ppxs.free.R;

public final class ActivityCommonBookBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * NewStatusLayout widget, bound under the book_status id.
   */
  @NonNull
  public final NewStatusLayout statusLayout;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final RecyclerView contentList;

  public ActivityCommonBookBinding(@NonNull ConstraintLayout rootView,
      @NonNull NewStatusLayout statusLayout, @NonNull TitleView titleView,
      @NonNull RecyclerView contentList) {
    this.rootView = rootView;
    this.statusLayout = statusLayout;
    this.titleView = titleView;
    this.contentList = contentList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommonBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommonBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; if attachToParent is true, the parent must be non-null for the addView
    // call below.
    View root = inflater.inflate(R.layout.activity_common_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommonBookBinding bind(@NonNull View rootView) {
    int id;
    // Left with the id of the first view that is not found.
    missingId: {
      // Checked first, so a layout lacking both book_status and rlv_content reports book_status.
      id = R.id.book_status;
      NewStatusLayout statusLayout = rootView.findViewById(id);
      if (statusLayout == null) {
        break missingId;
      }

      id = R.id.mTitleView;
      TitleView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.rlv_content;
      RecyclerView contentList = rootView.findViewById(id);
      if (contentList == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root, or a ClassCastException is thrown.
      return new ActivityCommonBookBinding((ConstraintLayout) rootView, statusLayout, titleView,
          contentList);
    }
    // getResourceName turns the int id into a readable package:id/entry string; an id unknown to
    // the resources would instead throw Resources.NotFoundException here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
