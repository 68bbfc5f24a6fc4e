/*
 * Wraps the activity_book_detail screen, rooted at a ConstraintLayout, and exposes the share
 * frame, bottom bar, refresh layout, detail RecyclerView, back button and three text views.
 * inflate builds the layout detached, optionally adds it to the parent, and passes the root to
 * bind. bind looks up fourteen ids in a fixed order, from alpha_layout through tvRead, and throws
 * NullPointerException naming the first one that findViewById cannot find. The layout must contain
 * all fourteen for any binding to be created.
 */
package com.teltavik.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.teltavik.read.ui.widget.dynamic.RefreshLayout;
import com.reader.ppxs.free.R;

public final class ActivityBookDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout shareFrame;

  @NonNull
  public final ConstraintLayout bottomBar;

  @NonNull
  public final RefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView detailList;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView audioText;

  @NonNull
  public final TextView joinText;

  @NonNull
  public final TextView readText;

  /**
   * bind calls this with every view it found, in lookup order, and all of them are non-null.
   */
  public ActivityBookDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout alphaLayout, @NonNull FrameLayout shareFrame,
      @NonNull RelativeLayout layoutContainer, @NonNull ConstraintLayout bottomBar,
      @NonNull RefreshLayout refreshLayout, @NonNull RecyclerView detailList,
      @NonNull ImageView backButton, @NonNull ImageView homeButton,
      @NonNull RelativeLayout titleLayout, @NonNull ImageView shareButton,
      @NonNull TextView titleView, @NonNull TextView audioText, @NonNull TextView joinText,
      @NonNull TextView readText) {
    this.rootView = rootView;
    this.shareFrame = shareFrame;
    this.bottomBar = bottomBar;
    this.refreshLayout = refreshLayout;
    this.detailList = detailList;
    this.backButton = backButton;
    this.audioText = audioText;
    this.joinText = joinText;
    this.readText = readText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBookDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false is the only combination in which a null parent is
    // fine.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBookDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflater never attaches; attachment, if asked for, happens below via
    // addView.
    View root = inflater.inflate(R.layout.activity_book_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBookDetailBinding bind(@NonNull View rootView) {
    int id;
    // Left with the id of the first view that is not found.
    missingId: {
      // findViewById searches the root and all its descendants, so these ids may sit at any depth
      // below the root.
      id = R.id.alpha_layout;
      RelativeLayout alphaLayout = rootView.findViewById(id);
      if (alphaLayout == null) {
        break missingId;
      }

      id = R.id.flShare;
      FrameLayout shareFrame = rootView.findViewById(id);
      if (shareFrame == null) {
        break missingId;
      }

      id = R.id.layout;
      RelativeLayout layoutContainer = rootView.findViewById(id);
      if (layoutContainer == null) {
        break missingId;
      }

      id = R.id.llBottomFun;
      ConstraintLayout bottomBar = rootView.findViewById(id);
      if (bottomBar == null) {
        break missingId;
      }

      // This is typed as the RefreshLayout from the widget.dynamic package, not the
      // SmartRefreshLayout used by other bindings; a view with this id of another class causes a
      // ClassCastException at assignment.
      id = R.id.refresh;
      RefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rvDetail;
      RecyclerView detailList = rootView.findViewById(id);
      if (detailList == null) {
        break missingId;
      }

      id = R.id.titleBack;
      ImageView backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.titleHome;
      ImageView homeButton = rootView.findViewById(id);
      if (homeButton == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      RelativeLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.titleShare;
      ImageView shareButton = rootView.findViewById(id);
      if (shareButton == null) {
        break missingId;
      }

      // titleView here is a plain TextView, unlike the TitleView widget bound under mTitleView in
      // other layouts.
      id = R.id.titleView;
      TextView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tvAudio;
      TextView audioText = rootView.findViewById(id);
      if (audioText == null) {
        break missingId;
      }

      id = R.id.tvJoin;
      TextView joinText = rootView.findViewById(id);
      if (joinText == null) {
        break missingId;
      }

      id = R.id.tvRead;
      TextView readText = rootView.findViewById(id);
      if (readText == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root. The arguments must follow the constructor's
      // parameter order, since several neighbouring arguments share a type and a swap would still
      // compile.
      return new ActivityBookDetailBinding((ConstraintLayout) rootView, alphaLayout, shareFrame,
          layoutContainer, bottomBar, refreshLayout, detailList, backButton, homeButton,
          titleLayout, shareButton, titleView, audioText, joinText, readText);
    }
    // For a layout missing only tvJoin, every earlier lookup succeeds, id is left at R.id.tvJoin,
    // and the message ends with its resource name in package:id/tvJoin form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
