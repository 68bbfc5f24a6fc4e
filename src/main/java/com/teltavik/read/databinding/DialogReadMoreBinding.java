/*
 * Binds the more-options dialog layout, a ConstraintLayout root holding three grouped rows, a
 * share icon, two divider views, two switches and three labels, to typed final fields. bind
 * searches for each child by id in a fixed order and throws, naming the resource, at the first one
 * missing; otherwise it passes every view to the constructor. getRoot returns the root for the
 * code that shows the dialog.
 */
package com.teltavik.read.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.teltavik.read.ui.widget.ATESwitch;
import com.reader.ppxs.free.R;

public final class DialogReadMoreBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBg;

  @NonNull
  public final ConstraintLayout clFlanks;

  @NonNull
  public final ConstraintLayout clShare;

  @NonNull
  public final ConstraintLayout clVolume;

  /**
   * The dialog root itself, so it is stored twice (also as rootView); bind casts the root into
   * this field instead of looking up an id.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView ivShare;

  /**
   * line1 and line2 are typed as plain View and looked up without a cast, so any view class placed
   * under those ids is accepted.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final ATESwitch swtDark;

  @NonNull
  public final ATESwitch swtDark1;

  @NonNull
  public final TextView tvFlanks;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvVolume;

  /**
   * Assigns each argument to its same-named field without null checks; only bind guarantees that
   * every view passed in is present.
   */
  public DialogReadMoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBg, @NonNull ConstraintLayout clFlanks,
      @NonNull ConstraintLayout clShare, @NonNull ConstraintLayout clVolume,
      @NonNull ConstraintLayout container, @NonNull ImageView ivShare, @NonNull View line1,
      @NonNull View line2, @NonNull ATESwitch swtDark, @NonNull ATESwitch swtDark1,
      @NonNull TextView tvFlanks, @NonNull TextView tvShare, @NonNull TextView tvVolume) {
    this.rootView = rootView;
    this.clBg = clBg;
    this.clFlanks = clFlanks;
    this.clShare = clShare;
    this.clVolume = clVolume;
    this.container = container;
    this.ivShare = ivShare;
    this.line1 = line1;
    this.line2 = line2;
    this.swtDark = swtDark;
    this.swtDark1 = swtDark1;
    this.tvFlanks = tvFlanks;
    this.tvShare = tvShare;
    this.tvVolume = tvVolume;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The root must be a ConstraintLayout, and each child must match its cast, or a
   * ClassCastException replaces the missing-view exception.
   */
  @NonNull
  public static DialogReadMoreBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // On a missing view, control leaves this block with id naming that view; when every view is
    // found, the method returns from inside it.
    missingId: {
      id = R.id.cl_bg;
      ConstraintLayout clBg = (ConstraintLayout) rootView.findViewById(id);
      if (clBg == null) {
        break missingId;
      }

      id = R.id.clFlanks;
      ConstraintLayout clFlanks = (ConstraintLayout) rootView.findViewById(id);
      if (clFlanks == null) {
        break missingId;
      }

      id = R.id.clShare;
      ConstraintLayout clShare = (ConstraintLayout) rootView.findViewById(id);
      if (clShare == null) {
        break missingId;
      }

      id = R.id.clVolume;
      ConstraintLayout clVolume = (ConstraintLayout) rootView.findViewById(id);
      if (clVolume == null) {
        break missingId;
      }

      // A root of another class fails here with ClassCastException, after four lookups have passed
      // and before ivShare is searched.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.ivShare;
      ImageView ivShare = (ImageView) rootView.findViewById(id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = rootView.findViewById(id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = rootView.findViewById(id);
      if (line2 == null) {
        break missingId;
      }

      // swt_dark and swt_dark1 are separate ids, each checked on its own; both views must be
      // ATESwitch instances.
      id = R.id.swt_dark;
      ATESwitch swtDark = (ATESwitch) rootView.findViewById(id);
      if (swtDark == null) {
        break missingId;
      }

      id = R.id.swt_dark1;
      ATESwitch swtDark1 = (ATESwitch) rootView.findViewById(id);
      if (swtDark1 == null) {
        break missingId;
      }

      id = R.id.tvFlanks;
      TextView tvFlanks = (TextView) rootView.findViewById(id);
      if (tvFlanks == null) {
        break missingId;
      }

      id = R.id.tvShare;
      TextView tvShare = (TextView) rootView.findViewById(id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tvVolume;
      TextView tvVolume = (TextView) rootView.findViewById(id);
      if (tvVolume == null) {
        break missingId;
      }

      return new DialogReadMoreBinding((ConstraintLayout) rootView, clBg, clFlanks, clShare,
          clVolume, container, ivShare, line1, line2, swtDark, swtDark1, tvFlanks, tvShare,
          tvVolume);
    }
    // Resolves the failing id to its package:type/entry name, such as one ending in id/tvShare
    // when that label is the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws a NullPointerException whose message is the fixed prefix followed by the resolved
    // name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
