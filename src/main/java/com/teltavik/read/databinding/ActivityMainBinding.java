/*
 * Binds the activity_main layout to typed references: the bottom navigation, the view pager, the
 * last-read panel with its book cover, title, author and read label, and two aloud views. inflate
 * creates the tree and hands its root to bind. bind resolves eleven ids in turn and throws a
 * NullPointerException naming the first one that is missing. mCardContainer must be present and is
 * passed to the constructor, but no field keeps it.
 */
package com.teltavik.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.csdn.roundview.RoundImageView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.teltavik.read.ui.widget.AloudButton;
import com.teltavik.read.ui.widget.CustomScrollViewPager;
import com.reader.ppxs.free.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNavigationView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ConstraintLayout conLastread;

  @NonNull
  public final AloudButton fvAloud;

  @NonNull
  public final RoundImageView ivAloud;

  @NonNull
  public final ImageView ivBookIcon;

  @NonNull
  public final TextView tvBookAuthor;

  @NonNull
  public final TextView tvBookTitle;

  @NonNull
  public final TextView tvRead;

  @NonNull
  public final CustomScrollViewPager viewPagerMain;

  /**
   * Takes the views in bind's lookup order. All of them are stored except mCardContainer, which is
   * received here without a field.
   */
  public ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomNavigationView bottomNavigationView, @NonNull ImageView close,
      @NonNull ConstraintLayout conLastread, @NonNull AloudButton fvAloud,
      @NonNull RoundImageView ivAloud, @NonNull ImageView ivBookIcon,
      @NonNull CardView mCardContainer, @NonNull TextView tvBookAuthor,
      @NonNull TextView tvBookTitle, @NonNull TextView tvRead,
      @NonNull CustomScrollViewPager viewPagerMain) {
    this.rootView = rootView;
    this.bottomNavigationView = bottomNavigationView;
    this.close = close;
    this.conLastread = conLastread;
    this.fvAloud = fvAloud;
    this.ivAloud = ivAloud;
    this.ivBookIcon = ivBookIcon;
    this.tvBookAuthor = tvBookAuthor;
    this.tvBookTitle = tvBookTitle;
    this.tvRead = tvRead;
    this.viewPagerMain = viewPagerMain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the main layout's root rather than parent, with layout params
    // derived from parent. The manual addView means attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up, so a missing one can be named in the exception.
    int id;
    // Lookups run from bottom_navigation_view to view_pager_main. The first null breaks out of
    // this block, so if con_lastread is missing, fv_aloud and every later id are never searched.
    missingId: {
      id = R.id.bottom_navigation_view;
      BottomNavigationView bottomNavigationView = rootView.findViewById(id);
      if (bottomNavigationView == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.con_lastread;
      ConstraintLayout conLastread = rootView.findViewById(id);
      if (conLastread == null) {
        break missingId;
      }

      // findViewById is generic, so assigning to a custom widget type inserts a cast. A view with
      // this id but of another class raises ClassCastException here instead of the missing-view
      // exception.
      id = R.id.fv_aloud;
      AloudButton fvAloud = rootView.findViewById(id);
      if (fvAloud == null) {
        break missingId;
      }

      id = R.id.iv_aloud;
      RoundImageView ivAloud = rootView.findViewById(id);
      if (ivAloud == null) {
        break missingId;
      }

      id = R.id.iv_book_icon;
      ImageView ivBookIcon = rootView.findViewById(id);
      if (ivBookIcon == null) {
        break missingId;
      }

      id = R.id.mCardContainer;
      CardView mCardContainer = rootView.findViewById(id);
      if (mCardContainer == null) {
        break missingId;
      }

      id = R.id.tv_book_author;
      TextView tvBookAuthor = rootView.findViewById(id);
      if (tvBookAuthor == null) {
        break missingId;
      }

      id = R.id.tv_book_title;
      TextView tvBookTitle = rootView.findViewById(id);
      if (tvBookTitle == null) {
        break missingId;
      }

      id = R.id.tv_read;
      TextView tvRead = rootView.findViewById(id);
      if (tvRead == null) {
        break missingId;
      }

      id = R.id.view_pager_main;
      CustomScrollViewPager viewPagerMain = rootView.findViewById(id);
      if (viewPagerMain == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so bind accepts only the layout's own top view.
      return new ActivityMainBinding((ConstraintLayout) rootView, bottomNavigationView, close,
          conLastread, fvAloud, ivAloud, ivBookIcon, mCardContainer, tvBookAuthor, tvBookTitle,
          tvRead, viewPagerMain);
    }
    // getResourceName converts the numeric id that failed into its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
