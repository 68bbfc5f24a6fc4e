/*
 * Binds the reading-record layout, a LinearLayout root holding a list and a title bar, to typed
 * references. bind checks recycler_view and then title_bar and throws, naming the first id it
 * cannot find. inflate creates the layout and delegates to bind. Apart from the root, only the
 * list is exposed as a field.
 */
package com.teltavik.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.teltavik.read.ui.widget.TitleBar;
import com.reader.ppxs.free.R;

public final class ActivityReadRecordBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * bind passes titleBar here, so the layout must still contain title_bar even though no field
   * exposes it.
   */
  public ActivityReadRecordBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReadRecordBinding bind(@NonNull View view) {
    int id;
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
      if (recyclerView == null) {
        break missingId;
      }

      // Reached only once recycler_view was found, so if both views are missing the message names
      // recycler_view.
      id = R.id.title_bar;
      TitleBar titleBar = view.findViewById(R.id.title_bar);
      if (titleBar == null) {
        break missingId;
      }

      return new ActivityReadRecordBinding((LinearLayout) view, recyclerView, titleBar);
    }
    // Resolves the failing numeric id to its package:id/entry name for the message.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityReadRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is called on it directly.
   */
  @NonNull
  public static ActivityReadRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the root itself is returned and handed to bind, while parent
    // can still provide layout params.
    View root = inflater.inflate(R.layout.activity_read_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
