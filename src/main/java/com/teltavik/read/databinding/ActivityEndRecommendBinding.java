/*
 * Binds the activity_end_recommend layout to typed references: a LinearLayout root, a
 * RecyclerView, the title bar and two text views. inflate creates the tree and routes its root
 * through bind. bind resolves the four child ids in a fixed order and either returns the filled
 * holder or throws for the first id it cannot find. All fields are final and non-null once
 * construction succeeds.
 */
package com.teltavik.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.teltavik.read.ui.widget.TitleView;
import com.reader.ppxs.free.R;

public final class ActivityEndRecommendBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView mEndRv;

  @NonNull
  public final TitleView mTitleView;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  public ActivityEndRecommendBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView mEndRv, @NonNull TitleView mTitleView, @NonNull TextView tvDesc,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.mEndRv = mEndRv;
    this.mTitleView = mTitleView;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEndRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEndRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated root itself comes back, with layout params taken
    // from parent. The manual addView afterwards means attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_end_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEndRecommendBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up, so a missing one can be named in the exception.
    int id;
    // Lookup order is mEndRv, mTitleView, tv_desc, tv_title. A break on the first null skips the
    // remaining lookups and jumps to the throw below, with id still holding the missing view's id.
    missingId: {
      id = R.id.mEndRv;
      RecyclerView mEndRv = rootView.findViewById(id);
      if (mEndRv == null) {
        break missingId;
      }

      id = R.id.mTitleView;
      TitleView mTitleView = rootView.findViewById(id);
      if (mTitleView == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding any other top view fails with
      // ClassCastException instead of the missing-view exception.
      return new ActivityEndRecommendBinding((LinearLayout) rootView, mEndRv, mTitleView, tvDesc,
          tvTitle);
    }
    // The numeric id is resolved to its resource name so the exception reads as package:type/entry
    // rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
