/*
 * Gives typed references into a book-style dialog whose root is a ConstraintLayout holding a seek
 * bar, a text-size label with add and decrease buttons, and three RecyclerViews. bind finds the
 * children by id in a fixed order, stops at the first one it cannot find and throws with that
 * view's resource name. Otherwise it builds the binding, and getRoot returns the root.
 */
package com.teltavik.read.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.csdn.roundview.RoundTextView;
import com.teltavik.read.ui.widget.ATESeekBar;
import com.reader.ppxs.free.R;

public final class DialogReadBookStyleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBg;

  @NonNull
  public final ATESeekBar hpbLight;

  @NonNull
  public final LinearLayout llseek;

  @NonNull
  public final TextView nbTextSize;

  @NonNull
  public final RoundTextView nbTextSizeAdd;

  @NonNull
  public final RoundTextView nbTextSizeDec;

  /**
   * The same view as rootView; bind fills it by casting the root instead of searching for an id.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RecyclerView rvPage;

  @NonNull
  public final RecyclerView rvSpace;

  @NonNull
  public final RecyclerView rvStyle;

  /**
   * Does no null checks itself; when it is called from bind, every view passed in has already been
   * found.
   */
  public DialogReadBookStyleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBg, @NonNull ATESeekBar hpbLight, @NonNull LinearLayout llseek,
      @NonNull TextView nbTextSize, @NonNull RoundTextView nbTextSizeAdd,
      @NonNull RoundTextView nbTextSizeDec, @NonNull ConstraintLayout rootLayout,
      @NonNull RecyclerView rvPage, @NonNull RecyclerView rvSpace, @NonNull RecyclerView rvStyle,
      @NonNull TextView tvHpb, @NonNull TextView tvPageAnim, @NonNull TextView tvSpace,
      @NonNull TextView tvStyle, @NonNull TextView tvTextSize) {
    this.rootView = rootView;
    this.clBg = clBg;
    this.hpbLight = hpbLight;
    this.llseek = llseek;
    this.nbTextSize = nbTextSize;
    this.nbTextSizeAdd = nbTextSizeAdd;
    this.nbTextSizeDec = nbTextSizeDec;
    this.rootLayout = rootLayout;
    this.rvPage = rvPage;
    this.rvSpace = rvSpace;
    this.rvStyle = rvStyle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Requires a ConstraintLayout root, since the root is cast twice: once for rootLayout and once
   * for the constructor's rootView argument.
   */
  @NonNull
  public static DialogReadBookStyleBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // A missing view breaks out of this block with id set to its resource id; success returns from
    // inside, so the lines after the block handle only failures.
    missingId: {
      id = R.id.cl_bg;
      ConstraintLayout clBg = (ConstraintLayout) rootView.findViewById(id);
      if (clBg == null) {
        break missingId;
      }

      id = R.id.hpb_light;
      ATESeekBar hpbLight = (ATESeekBar) rootView.findViewById(id);
      if (hpbLight == null) {
        break missingId;
      }

      id = R.id.llseek;
      LinearLayout llseek = (LinearLayout) rootView.findViewById(id);
      if (llseek == null) {
        break missingId;
      }

      id = R.id.nbTextSize;
      TextView nbTextSize = (TextView) rootView.findViewById(id);
      if (nbTextSize == null) {
        break missingId;
      }

      id = R.id.nbTextSizeAdd;
      RoundTextView nbTextSizeAdd = (RoundTextView) rootView.findViewById(id);
      if (nbTextSizeAdd == null) {
        break missingId;
      }

      id = R.id.nbTextSizeDec;
      RoundTextView nbTextSizeDec = (RoundTextView) rootView.findViewById(id);
      if (nbTextSizeDec == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after the first six
      // lookups have passed but before rv_page is searched.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.rv_page;
      RecyclerView rvPage = (RecyclerView) rootView.findViewById(id);
      if (rvPage == null) {
        break missingId;
      }

      id = R.id.rv_space;
      RecyclerView rvSpace = (RecyclerView) rootView.findViewById(id);
      if (rvSpace == null) {
        break missingId;
      }

      id = R.id.rv_style;
      RecyclerView rvStyle = (RecyclerView) rootView.findViewById(id);
      if (rvStyle == null) {
        break missingId;
      }

      // The label lookups from here on are required in the same way; a missing tv_hpb, for
      // example, ends the search and is the view named in the exception.
      id = R.id.tv_hpb;
      TextView tvHpb = (TextView) rootView.findViewById(id);
      if (tvHpb == null) {
        break missingId;
      }

      id = R.id.tv_page_anim;
      TextView tvPageAnim = (TextView) rootView.findViewById(id);
      if (tvPageAnim == null) {
        break missingId;
      }

      id = R.id.tv_space;
      TextView tvSpace = (TextView) rootView.findViewById(id);
      if (tvSpace == null) {
        break missingId;
      }

      id = R.id.tv_style;
      TextView tvStyle = (TextView) rootView.findViewById(id);
      if (tvStyle == null) {
        break missingId;
      }

      id = R.id.tv_text_size;
      TextView tvTextSize = (TextView) rootView.findViewById(id);
      if (tvTextSize == null) {
        break missingId;
      }

      return new DialogReadBookStyleBinding((ConstraintLayout) rootView, clBg, hpbLight, llseek,
          nbTextSize, nbTextSizeAdd, nbTextSizeDec, rootLayout, rvPage, rvSpace, rvStyle, tvHpb,
          tvPageAnim, tvSpace, tvStyle, tvTextSize);
    }
    // Maps the failing id to its package:type/entry resource name; if rv_space is the first view
    // not found, the name ends in id/rv_space.
    String missingId = rootView.getResources().getResourceName(id);
    // Raises the failure as a NullPointerException with that name appended to the fixed message
    // prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
