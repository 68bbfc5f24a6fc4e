/*
 * Gives the bookshelf screen's views as typed fields, so callers don't have to search the view
 * tree again and again. The static bind method looks up each required view by id under the given
 * root. It turns two included sub-layouts into their own binding objects and passes everything to
 * the constructor. If any lookup returns null, bind throws rather than returning a half-filled
 * object. Callers run bind once on an inflated layout, then read the public final fields, and
 * getRoot hands back the outermost RelativeLayout.
 */
package com.teltavik.read.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.reader.ppxs.free.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentBookShelfBinding implements ViewBinding {
  /**
   * The exact view passed to bind, cast to RelativeLayout.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView editButton;

  @NonNull
  public final ImageView ivReadHistory;

  @NonNull
  public final ImageView ivSearch;

  /**
   * Holds the same object as rootView, because bind casts the root itself instead of searching for
   * a child.
   */
  @NonNull
  public final RelativeLayout parentLayout;

  /**
   * Built from the child with id ll_empty, so its own fields cover only views inside that subtree.
   */
  @NonNull
  public final ViewNoShujiaBinding emptyBinding;

  @NonNull
  public final LinearLayout settingsLayout;

  /**
   * Built from the child with id ll_no_next, not from a view named for no-net.
   */
  @NonNull
  public final ViewNoNetBinding noNetBinding;

  @NonNull
  public final RecyclerView recommendList;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView bookShelfList;

  /**
   * bind passes arguments by position. Several parameters share a type: three ImageViews, three
   * RelativeLayouts, two LinearLayouts and two RecyclerViews. Swapping two of the same type would
   * still compile but would bind the wrong views, so change this list and the call in bind
   * together.
   */
  public FragmentBookShelfBinding(@NonNull RelativeLayout rootView, @NonNull Toolbar toolbar,
      @NonNull ImageView ivReadHistory, @NonNull ImageView ivSearch,
      @NonNull RelativeLayout parentLayout, @NonNull ViewNoShujiaBinding emptyBinding,
      @NonNull LinearLayout listParentLayout, @NonNull ViewNoNetBinding noNetBinding,
      @NonNull LinearLayout settingsLayout, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RelativeLayout searchLayout, @NonNull RecyclerView recommendList,
      @NonNull RecyclerView bookShelfList, @NonNull TextView appTitle,
      @NonNull ImageView editButton) {
    this.rootView = rootView;
    this.editButton = editButton;
    this.ivReadHistory = ivReadHistory;
    this.ivSearch = ivSearch;
    this.parentLayout = parentLayout;
    this.emptyBinding = emptyBinding;
    this.settingsLayout = settingsLayout;
    this.noNetBinding = noNetBinding;
    this.recommendList = recommendList;
    this.refreshLayout = refreshLayout;
    this.bookShelfList = bookShelfList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBookShelfBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to report its resource name.
    int id;
    // id is set before each lookup, so when the block is left early it still holds the id that
    // failed.
    missingId: {
      id = R.id.AppFragment_Toolbar;
      Toolbar AppFragment_Toolbar = (Toolbar) rootView.findViewById(id);
      if (AppFragment_Toolbar == null) {
        break missingId;
      }

      id = R.id.ivReadHistory;
      ImageView ivReadHistory = (ImageView) rootView.findViewById(id);
      if (ivReadHistory == null) {
        break missingId;
      }

      id = R.id.ivSearch;
      ImageView ivSearch = (ImageView) rootView.findViewById(id);
      if (ivSearch == null) {
        break missingId;
      }

      // The root is cast here instead of being looked up. If the root is another view type, this
      // throws ClassCastException, but only after the toolbar and the two icons have been found.
      RelativeLayout parentLayout = (RelativeLayout) rootView;

      id = R.id.ll_empty;
      View ll_empty = rootView.findViewById(id);
      if (ll_empty == null) {
        break missingId;
      }
      // Included layouts are fetched as plain Views and handed to their binding's bind, which
      // searches only inside that view.
      ViewNoShujiaBinding emptyBinding = ViewNoShujiaBinding.bind(ll_empty);

      id = R.id.ll_list_parent;
      LinearLayout listParentLayout = (LinearLayout) rootView.findViewById(id);
      if (listParentLayout == null) {
        break missingId;
      }

      id = R.id.ll_no_next;
      View ll_no_next = rootView.findViewById(id);
      if (ll_no_next == null) {
        break missingId;
      }
      ViewNoNetBinding noNetBinding = ViewNoNetBinding.bind(ll_no_next);

      id = R.id.ll_set;
      LinearLayout settingsLayout = (LinearLayout) rootView.findViewById(id);
      if (settingsLayout == null) {
        break missingId;
      }

      id = R.id.mRefresh;
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.mSearchLayout;
      RelativeLayout searchLayout = (RelativeLayout) rootView.findViewById(id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.rvRecommend;
      RecyclerView recommendList = (RecyclerView) rootView.findViewById(id);
      if (recommendList == null) {
        break missingId;
      }

      id = R.id.rvShuJia;
      RecyclerView bookShelfList = (RecyclerView) rootView.findViewById(id);
      if (bookShelfList == null) {
        break missingId;
      }

      id = R.id.tvAppTitle;
      TextView AppTitle_TextView = (TextView) rootView.findViewById(id);
      if (AppTitle_TextView == null) {
        break missingId;
      }

      id = R.id.tvEditBook;
      ImageView tvEditBook = (ImageView) rootView.findViewById(id);
      if (tvEditBook == null) {
        break missingId;
      }

      // Arguments are positional and must match the constructor's parameter order exactly.
      return new FragmentBookShelfBinding((RelativeLayout) rootView, AppFragment_Toolbar,
          ivReadHistory, ivSearch, parentLayout, emptyBinding, listParentLayout, noNetBinding,
          settingsLayout, refreshLayout, searchLayout, recommendList, bookShelfList,
          AppTitle_TextView, tvEditBook);
    }
    // Reached only through a break, so id is the first required view that was not found. The
    // message carries its full resource name rather than the bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
