/*
 * Binds the activity_user_info layout to typed fields. Both inflate overloads build the view tree
 * and pass its root to bind, which checks eighteen required ids in a fixed order and throws on the
 * first absent one. Eleven of the found views are kept as fields next to the root; the rest are
 * verified to exist and then discarded by the constructor.
 */
package com.teltavik.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.csdn.roundview.CircleImageView;
import com.teltavik.read.ui.widget.TitleView;
import com.reader.ppxs.free.R;

public final class ActivityUserInfoBinding implements ViewBinding {
  /**
   * The view handed to bind, cast to ConstraintLayout; any other root type makes bind throw a
   * ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clAvatar;

  @NonNull
  public final ConstraintLayout clBirthday;

  @NonNull
  public final ConstraintLayout clName;

  @NonNull
  public final ConstraintLayout clSex;

  @NonNull
  public final TextView idContent;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final TitleView mTitleView;

  @NonNull
  public final TextView tvBirthday;

  @NonNull
  public final TextView tvBirthdayContent;

  @NonNull
  public final TextView tvNameContent;

  @NonNull
  public final TextView tvSexContent;

  /**
   * Receives all eighteen views but stores eleven; clId, id, line, line1, tvEditAvatar, tvName and
   * tvSex are taken and dropped, so code needing those must find them on the root.
   */
  public ActivityUserInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAvatar, @NonNull ConstraintLayout clBirthday,
      @NonNull ConstraintLayout clId, @NonNull ConstraintLayout clName,
      @NonNull ConstraintLayout clSex, @NonNull TextView id, @NonNull TextView idContent,
      @NonNull CircleImageView ivAvatar, @NonNull View line, @NonNull View line1,
      @NonNull TitleView mTitleView, @NonNull TextView tvBirthday,
      @NonNull TextView tvBirthdayContent, @NonNull TextView tvEditAvatar,
      @NonNull TextView tvName, @NonNull TextView tvNameContent, @NonNull TextView tvSex,
      @NonNull TextView tvSexContent) {
    this.rootView = rootView;
    this.clAvatar = clAvatar;
    this.clBirthday = clBirthday;
    this.clName = clName;
    this.clSex = clSex;
    this.idContent = idContent;
    this.ivAvatar = ivAvatar;
    this.mTitleView = mTitleView;
    this.tvBirthday = tvBirthday;
    this.tvBirthdayContent = tvBirthdayContent;
    this.tvNameContent = tvNameContent;
    this.tvSexContent = tvSexContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root given to bind, under which every stored view was found.
    return rootView;
  }

  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root carries no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here: with true, the inflater would return parent, and bind would
    // then cast and search that instead of the new root.
    View root = inflater.inflate(R.layout.activity_user_info, parent, false);
    // Needs a non-null parent when true, since addView on null throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserInfoBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so the error path can name it.
    int id;
    missingId: {
      id = R.id.clAvatar;
      ConstraintLayout clAvatar = rootView.findViewById(id);
      if (clAvatar == null) {
        break missingId;
      }

      id = R.id.clBirthday;
      ConstraintLayout clBirthday = rootView.findViewById(id);
      if (clBirthday == null) {
        break missingId;
      }

      id = R.id.clId;
      ConstraintLayout clId = rootView.findViewById(id);
      if (clId == null) {
        break missingId;
      }

      id = R.id.clName;
      ConstraintLayout clName = rootView.findViewById(id);
      if (clName == null) {
        break missingId;
      }

      id = R.id.clSex;
      ConstraintLayout clSex = rootView.findViewById(id);
      if (clSex == null) {
        break missingId;
      }

      // The int holding the current id is already named id, so this view's local is named id_ to
      // avoid clashing with it.
      id = R.id.id;
      TextView id_ = rootView.findViewById(id);
      if (id_ == null) {
        break missingId;
      }

      id = R.id.idContent;
      TextView idContent = rootView.findViewById(id);
      if (idContent == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      CircleImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = rootView.findViewById(id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.mTitleView;
      TitleView mTitleView = rootView.findViewById(id);
      if (mTitleView == null) {
        break missingId;
      }

      id = R.id.tvBirthday;
      TextView tvBirthday = rootView.findViewById(id);
      if (tvBirthday == null) {
        break missingId;
      }

      id = R.id.tvBirthdayContent;
      TextView tvBirthdayContent = rootView.findViewById(id);
      if (tvBirthdayContent == null) {
        break missingId;
      }

      // Required although the binding keeps no field for it; a layout missing tvEditAvatar still
      // fails here.
      id = R.id.tvEditAvatar;
      TextView tvEditAvatar = rootView.findViewById(id);
      if (tvEditAvatar == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvNameContent;
      TextView tvNameContent = rootView.findViewById(id);
      if (tvNameContent == null) {
        break missingId;
      }

      id = R.id.tvSex;
      TextView tvSex = rootView.findViewById(id);
      if (tvSex == null) {
        break missingId;
      }

      id = R.id.tvSexContent;
      TextView tvSexContent = rootView.findViewById(id);
      if (tvSexContent == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups found a view.
      return new ActivityUserInfoBinding((ConstraintLayout) rootView, clAvatar, clBirthday, clId,
          clName, clSex, id_, idContent, ivAvatar, line, line1, mTitleView, tvBirthday,
          tvBirthdayContent, tvEditAvatar, tvName, tvNameContent, tvSex, tvSexContent);
    }
    // Resolves the id of the first missing view, for example clSex, to its full resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals a layout that lacks a required view, raised once at bind time rather than at a later
    // field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
