/*
 * Binds an already inflated LinearLayout tree to typed references for a search image, a tab strip,
 * a top bar and a pager. bind looks up each required child by ID in a fixed order and stops at the
 * first one it cannot find, throwing with that ID's resource name. Otherwise it builds the
 * binding, whose getRoot returns the root that was passed in.
 */
package com.teltavik.read.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.reader.ppxs.free.R;

public final class FragmentTypeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivSeach;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final ViewPager viewPager;

  // mContainer and llNoNext are accepted but not kept
  public FragmentTypeBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivSeach,
      @NonNull LinearLayout mContainer, @NonNull ViewNoNetBinding llNoNext,
      @NonNull TabLayout tabLayout, @NonNull LinearLayout topLayout,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.ivSeach = ivSeach;
    this.tabLayout = tabLayout;
    this.topLayout = topLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTypeBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump straight to the error path with id still
    // holding the ID that was not found; e.g. if tabLayout1 is absent, id equals R.id.tabLayout1
    // when the message is built.
    missingId: {
      id = R.id.ivSeach;
      ImageView ivSeach = (ImageView) rootView.findViewById(id);
      if (ivSeach == null) {
        break missingId;
      }

      // The root itself serves as the container, so this cast throws ClassCastException before the
      // later lookups if the root is not a LinearLayout.
      LinearLayout mContainer = (LinearLayout) rootView;

      id = R.id.ll_no_next;
      View llNoNext = rootView.findViewById(id);
      if (llNoNext == null) {
        break missingId;
      }
      ViewNoNetBinding binding_llNoNext = ViewNoNetBinding.bind(llNoNext);

      id = R.id.tabLayout1;
      TabLayout tabLayout = (TabLayout) rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.topLayout;
      LinearLayout topLayout = (LinearLayout) rootView.findViewById(id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = (ViewPager) rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      return new FragmentTypeBinding((LinearLayout) rootView, ivSeach, mContainer, binding_llNoNext,
          tabLayout, topLayout, viewPager);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its full resource
    // name for the message, and the NullPointerException tells the caller that the layout lacks a
    // required view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
