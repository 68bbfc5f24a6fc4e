/*
 * Gives typed access to the views of the reading screen's menu layout, so callers need no lookups
 * of their own. inflate builds the view tree from the layout resource and passes its top view to
 * bind. bind looks up each required child by id in a fixed order, and only when all are found does
 * it call the constructor, which stores them in final fields. If a lookup fails, bind stops at the
 * first missing id and throws an exception naming that resource. Apart from those fields the
 * binding holds no state, and getRoot returns the ConstraintLayout the tree was bound from.
 */
package com.teltavik.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.csdn.roundview.RoundTextView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.teltavik.read.ui.widget.ATESeekBar;
import com.teltavik.read.ui.widget.InsetsNavigationLayout;

import com.reader.ppxs.free.R;

public final class ViewReadMenuBinding implements ViewBinding {
  /**
   * Top view of the bound layout, returned by getRoot; bind casts the view it is given to
   * ConstraintLayout, so the layout's top element must be one.
   */
  @NonNull
  public final ConstraintLayout root;

  /**
   * Like root, each field below is final and set once by the constructor; when the instance comes
   * from bind, every field is a view that was found under root.
   */
  @NonNull
  public final ConstraintLayout add;

  @NonNull
  public final ConstraintLayout back;

  @NonNull
  public final LinearLayout bottomMenu;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final FloatingActionButton fabSearch;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final AppCompatImageView ivCatalog;

  @NonNull
  public final AppCompatImageView ivFont;

  @NonNull
  public final AppCompatImageView ivNight;

  @NonNull
  public final ImageView ivReadAloud;

  @NonNull
  public final AppCompatImageView ivSetting;

  @NonNull
  public final InsetsNavigationLayout llBottomBg;

  @NonNull
  public final LinearLayout llCatalog;

  @NonNull
  public final LinearLayout llFont;

  @NonNull
  public final LinearLayout llNight;

  @NonNull
  public final LinearLayout llSetting;

  @NonNull
  public final ATESeekBar seekReadPage;

  @NonNull
  public final TextView title;

  @NonNull
  public final View top;

  @NonNull
  public final TextView tvCatalog;

  @NonNull
  public final TextView tvChapterName;

  @NonNull
  public final TextView tvFont;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvNight;

  @NonNull
  public final RoundTextView tvPage;

  @NonNull
  public final TextView tvPre;

  @NonNull
  public final TextView tvSetting;

  @NonNull
  public final View vwMenuBg;

  /**
   * Assigns the given views to the fields of the same name with no null or type checks; many
   * parameters share a type, so a swapped argument in bind would still compile and would quietly
   * wire the wrong view.
   */
  public ViewReadMenuBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout add,
      @NonNull ConstraintLayout back, @NonNull LinearLayout bottomMenu,
      @NonNull ConstraintLayout clTitle, @NonNull FloatingActionButton fabSearch,
      @NonNull ImageView ivAdd, @NonNull ImageView ivBack, @NonNull AppCompatImageView ivCatalog,
      @NonNull AppCompatImageView ivFont, @NonNull AppCompatImageView ivNight,
      @NonNull ImageView ivReadAloud, @NonNull AppCompatImageView ivSetting,
      @NonNull InsetsNavigationLayout llBottomBg, @NonNull LinearLayout llCatalog,
      @NonNull LinearLayout llFloatingButton, @NonNull LinearLayout llFont,
      @NonNull LinearLayout llNight, @NonNull LinearLayout llSetting,
      @NonNull ATESeekBar seekReadPage, @NonNull TextView title, @NonNull View top,
      @NonNull TextView tvCatalog, @NonNull TextView tvChapterName, @NonNull TextView tvFont,
      @NonNull TextView tvNext, @NonNull TextView tvNight, @NonNull RoundTextView tvPage,
      @NonNull TextView tvPre, @NonNull TextView tvSetting, @NonNull View vwMenuBg) {
    this.root = rootView;
    this.add = add;
    this.back = back;
    this.bottomMenu = bottomMenu;
    this.clTitle = clTitle;
    this.fabSearch = fabSearch;
    this.ivAdd = ivAdd;
    this.ivBack = ivBack;
    this.ivCatalog = ivCatalog;
    this.ivFont = ivFont;
    this.ivNight = ivNight;
    this.ivReadAloud = ivReadAloud;
    this.ivSetting = ivSetting;
    this.llBottomBg = llBottomBg;
    this.llCatalog = llCatalog;
    this.llFont = llFont;
    this.llNight = llNight;
    this.llSetting = llSetting;
    this.seekReadPage = seekReadPage;
    this.title = title;
    this.top = top;
    this.tvCatalog = tvCatalog;
    this.tvChapterName = tvChapterName;
    this.tvFont = tvFont;
    this.tvNext = tvNext;
    this.tvNight = tvNight;
    this.tvPage = tvPage;
    this.tvPre = tvPre;
    this.tvSetting = tvSetting;
    this.vwMenuBg = vwMenuBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViewReadMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own top view rather than parent, which
    // is the view bind expects; parent is still used to build layout params.
    View root = inflater.inflate(com.reader.ppxs.free.R.layout.view_read_menu, parent, false);
    // Attaching by hand after inflation gives the same tree as attaching during inflation, and the
    // view handed to bind stays the layout's top view; parent must be non-null whenever this flag
    // is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves every required child inside rootView, then builds the binding; throws
   * NullPointerException naming the first id findViewById could not resolve, and
   * ClassCastException if rootView is not a ConstraintLayout.
   */
  @NonNull
  public static ViewReadMenuBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // break missingId jumps past the rest of the block, return included, so control reaches the
    // throw below only when some lookup returned null.
    missingId: {
      // Example: if add is found but back is not, id was set to R.id.back before the null check,
      // so the exception names back's resource and later lookups never run.
      id = R.id.add;
      ConstraintLayout add = rootView.findViewById(R.id.add);
      if (add == null) {
        break missingId;
      }

      id = R.id.back;
      ConstraintLayout back = rootView.findViewById(R.id.back);
      if (back == null) {
        break missingId;
      }

      id = com.reader.ppxs.free.R.id.bottom_menu;
      LinearLayout bottomMenu = rootView.findViewById(com.reader.ppxs.free.R.id.bottom_menu);
      if (bottomMenu == null) {
        break missingId;
      }

      id = com.reader.ppxs.free.R.id.cl_title;
      ConstraintLayout clTitle = rootView.findViewById(com.reader.ppxs.free.R.id.cl_title);
      if (clTitle == null) {
        break missingId;
      }

      id = com.reader.ppxs.free.R.id.fabSearch;
      FloatingActionButton fabSearch = rootView.findViewById(com.reader.ppxs.free.R.id.fabSearch);
      if (fabSearch == null) {
        break missingId;
      }

      id = com.reader.ppxs.free.R.id.iv_add;
      ImageView ivAdd = rootView.findViewById(com.reader.ppxs.free.R.id.iv_add);
      if (ivAdd == null) {
        break missingId;
      }

      id = com.reader.ppxs.free.R.id.iv_back;
      ImageView ivBack = rootView.findViewById(com.reader.ppxs.free.R.id.iv_back);
      if (ivBack == null) {
        break missingId;
      }

      id = com.reader.ppxs.free.R.id.iv_catalog;
      AppCompatImageView ivCatalog = rootView.findViewById(com.reader.ppxs.free.R.id.iv_catalog);
      if (ivCatalog == null) {
        break missingId;
      }

      id = com.reader.ppxs.free.R.id.iv_font;
      AppCompatImageView ivFont = rootView.findViewById(com.reader.ppxs.free.R.id.iv_font);
      if (ivFont == null) {
        break missingId;
      }

      id = com.reader.ppxs.free.R.id.iv_night;
      AppCompatImageView ivNight = rootView.findViewById(com.reader.ppxs.free.R.id.iv_night);
      if (ivNight == null) {
        break missingId;
      }

      id = com.reader.ppxs.free.R.id.iv_read_aloud;
      ImageView ivReadAloud = rootView.findViewById(com.reader.ppxs.free.R.id.iv_read_aloud);
      if (ivReadAloud == null) {
        break missingId;
      }

      id = com.reader.ppxs.free.R.id.iv_setting;
      AppCompatImageView ivSetting = rootView.findViewById(com.reader.ppxs.free.R.id.iv_setting);
      if (ivSetting == null) {
        break missingId;
      }

      id = com.reader.ppxs.free.R.id.ll_bottom_bg;
      InsetsNavigationLayout llBottomBg = rootView.findViewById(com.reader.ppxs.free.R.id.ll_bottom_bg);
      if (llBottomBg == null) {
        break missingId;
      }

      id = com.reader.ppxs.free.R.id.ll_catalog;
      LinearLayout llCatalog = rootView.findViewById(com.reader.ppxs.free.R.id.ll_catalog);
      if (llCatalog == null) {
        break missingId;
      }

      // This view is required like the others: a layout without it makes bind fail here.
      id = com.reader.ppxs.free.R.id.ll_floating_button;
      LinearLayout llFloatingButton = rootView.findViewById(com.reader.ppxs.free.R.id.ll_floating_button);
      if (llFloatingButton == null) {
        break missingId;
      }

      id = com.reader.ppxs.free.R.id.ll_font;
      LinearLayout llFont = rootView.findViewById(com.reader.ppxs.free.R.id.ll_font);
      if (llFont == null) {
        break missingId;
      }

      id = com.reader.ppxs.free.R.id.ll_night;
      LinearLayout llNight = rootView.findViewById(com.reader.ppxs.free.R.id.ll_night);
      if (llNight == null) {
        break missingId;
      }

      id = com.reader.ppxs.free.R.id.ll_setting;
      LinearLayout llSetting = rootView.findViewById(com.reader.ppxs.free.R.id.ll_setting);
      if (llSetting == null) {
        break missingId;
      }

      id = com.reader.ppxs.free.R.id.seek_read_page;
      ATESeekBar seekReadPage = rootView.findViewById(com.reader.ppxs.free.R.id.seek_read_page);
      if (seekReadPage == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(R.id.title);
      if (title == null) {
        break missingId;
      }

      id = R.id.top;
      View top = rootView.findViewById(R.id.top);
      if (top == null) {
        break missingId;
      }

      id = com.reader.ppxs.free.R.id.tv_catalog;
      TextView tvCatalog = rootView.findViewById(com.reader.ppxs.free.R.id.tv_catalog);
      if (tvCatalog == null) {
        break missingId;
      }

      id = com.reader.ppxs.free.R.id.tv_chapter_name;
      TextView tvChapterName = rootView.findViewById(com.reader.ppxs.free.R.id.tv_chapter_name);
      if (tvChapterName == null) {
        break missingId;
      }

      id = com.reader.ppxs.free.R.id.tv_font;
      TextView tvFont = rootView.findViewById(com.reader.ppxs.free.R.id.tv_font);
      if (tvFont == null) {
        break missingId;
      }

      id = com.reader.ppxs.free.R.id.tv_next;
      TextView tvNext = rootView.findViewById(com.reader.ppxs.free.R.id.tv_next);
      if (tvNext == null) {
        break missingId;
      }

      id = com.reader.ppxs.free.R.id.tv_night;
      TextView tvNight = rootView.findViewById(com.reader.ppxs.free.R.id.tv_night);
      if (tvNight == null) {
        break missingId;
      }

      id = com.reader.ppxs.free.R.id.tv_page;
      RoundTextView tvPage = rootView.findViewById(com.reader.ppxs.free.R.id.tv_page);
      if (tvPage == null) {
        break missingId;
      }

      id = com.reader.ppxs.free.R.id.tv_pre;
      TextView tvPre = rootView.findViewById(com.reader.ppxs.free.R.id.tv_pre);
      if (tvPre == null) {
        break missingId;
      }

      id = com.reader.ppxs.free.R.id.tv_setting;
      TextView tvSetting = rootView.findViewById(com.reader.ppxs.free.R.id.tv_setting);
      if (tvSetting == null) {
        break missingId;
      }

      id = com.reader.ppxs.free.R.id.vw_menu_bg;
      View vwMenuBg = rootView.findViewById(com.reader.ppxs.free.R.id.vw_menu_bg);
      if (vwMenuBg == null) {
        break missingId;
      }

      // Reached only after all lookups succeed; the argument order must follow the constructor's
      // parameter list exactly.
      return new ViewReadMenuBinding((ConstraintLayout) rootView, add, back, bottomMenu, clTitle,
          fabSearch, ivAdd, ivBack, ivCatalog, ivFont, ivNight, ivReadAloud, ivSetting, llBottomBg,
          llCatalog, llFloatingButton, llFont, llNight, llSetting, seekReadPage, title, top,
          tvCatalog, tvChapterName, tvFont, tvNext, tvNight, tvPage, tvPre, tvSetting, vwMenuBg);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message, and
    // throws Resources.NotFoundException if the id cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a caller never receives a partly bound instance with null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
