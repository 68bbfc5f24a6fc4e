/*
 * Binds the city screen: a search icon, a tab strip, a top bar and a ViewPager under a
 * LinearLayout root, plus an included no-network view. bind looks each one up in turn and throws
 * with the missing id's resource name if any is absent. After that it builds the binding with the
 * root passed twice.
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

public final class FragmentCityBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final ViewPager viewPager;

  /**
   * bind passes the same LinearLayout as both rootView and rootLayout.
   */
  public FragmentCityBinding(@NonNull LinearLayout rootView, @NonNull ImageView searchIcon,
      @NonNull LinearLayout rootLayout, @NonNull ViewNoNetBinding noNetBinding,
      @NonNull TabLayout tabLayout, @NonNull LinearLayout topLayout,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.searchIcon = searchIcon;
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
  public static FragmentCityBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to report its resource name.
    int id;
    missingId: {
      // The view found under the id ivSeach ends up in the searchIcon field.
      id = R.id.ivSeach;
      ImageView ivSeach = (ImageView) rootView.findViewById(id);
      if (ivSeach == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root is not a LinearLayout, and it comes after
      // the ivSeach lookup.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.ll_no_next;
      View ll_no_next = rootView.findViewById(id);
      if (ll_no_next == null) {
        break missingId;
      }
      // The included view is wrapped by its own binding's bind, which searches only within
      // ll_no_next.
      ViewNoNetBinding noNetBinding = ViewNoNetBinding.bind(ll_no_next);

      id = R.id.tabLayout;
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

      return new FragmentCityBinding(rootLayout, ivSeach, rootLayout, noNetBinding,
          tabLayout, topLayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
