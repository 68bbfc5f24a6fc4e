/*
 * Wraps the activity_chapter_list1 layout, rooted at a ConstraintLayout. It exposes a sort layout
 * with its icon and text, a rounded cover image, a title view, a fast-scroll RecyclerView, and
 * text views for author, book name and chapter content. Both inflate overloads end in bind, which
 * checks eleven ids in a fixed order and throws NullPointerException naming the first that is
 * absent, so a returned binding has every field non-null.
 */
package com.teltavik.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.csdn.roundview.RoundImageView;
import com.teltavik.read.ui.widget.TitleView;
import com.teltavik.read.ui.widget.scroller.FastScrollRecyclerView;
import com.reader.ppxs.free.R;

public final class ActivityChapterList1Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout sortLayout;

  @NonNull
  public final RoundImageView coverImage;

  @NonNull
  public final ImageView sortIcon;

  @NonNull
  public final TitleView titleView;

  /**
   * FastScrollRecyclerView from the scroller package, bound under the recycler_view id.
   */
  @NonNull
  public final FastScrollRecyclerView chapterList;

  @NonNull
  public final TextView authorText;

  @NonNull
  public final TextView bookNameText;

  @NonNull
  public final TextView chapterContentText;

  @NonNull
  public final TextView sortText;

  /**
   * bind supplies each found view in lookup order, and every one is non-null.
   */
  public ActivityChapterList1Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout sortLayout, @NonNull ConstraintLayout topLayout,
      @NonNull Guideline guideline, @NonNull RoundImageView coverImage,
      @NonNull ImageView sortIcon, @NonNull TitleView titleView,
      @NonNull FastScrollRecyclerView chapterList, @NonNull TextView authorText,
      @NonNull TextView bookNameText, @NonNull TextView chapterContentText,
      @NonNull TextView sortText) {
    this.rootView = rootView;
    this.sortLayout = sortLayout;
    this.coverImage = coverImage;
    this.sortIcon = sortIcon;
    this.titleView = titleView;
    this.chapterList = chapterList;
    this.authorText = authorText;
    this.bookNameText = bookNameText;
    this.chapterContentText = chapterContentText;
    this.sortText = sortText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChapterList1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChapterList1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so a non-null parent only supplies layout params; when
    // attachToParent is true, the parent must be non-null for addView below.
    View root = inflater.inflate(R.layout.activity_chapter_list1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChapterList1Binding bind(@NonNull View rootView) {
    int id;
    // Left with the id of the first view that is not found.
    missingId: {
      id = R.id.clSort;
      ConstraintLayout sortLayout = rootView.findViewById(id);
      if (sortLayout == null) {
        break missingId;
      }

      id = R.id.clTop;
      ConstraintLayout topLayout = rootView.findViewById(id);
      if (topLayout == null) {
        break missingId;
      }

      // A Guideline must be present under this id; a view of another type with the same id causes
      // ClassCastException at assignment.
      id = R.id.guideline;
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.iv_book_cover;
      RoundImageView coverImage = rootView.findViewById(id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.ivSort;
      ImageView sortIcon = rootView.findViewById(id);
      if (sortIcon == null) {
        break missingId;
      }

      // Ids mix naming styles (clSort, iv_book_cover, mTitleView) and must match the layout file
      // exactly as written.
      id = R.id.mTitleView;
      TitleView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      FastScrollRecyclerView chapterList = rootView.findViewById(id);
      if (chapterList == null) {
        break missingId;
      }

      id = R.id.tv_book_author;
      TextView authorText = rootView.findViewById(id);
      if (authorText == null) {
        break missingId;
      }

      id = R.id.tvBookName;
      TextView bookNameText = rootView.findViewById(id);
      if (bookNameText == null) {
        break missingId;
      }

      id = R.id.tvChapterContent;
      TextView chapterContentText = rootView.findViewById(id);
      if (chapterContentText == null) {
        break missingId;
      }

      id = R.id.tvSort;
      TextView sortText = rootView.findViewById(id);
      if (sortText == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root. The arguments follow the constructor order,
      // where several TextViews sit side by side, so a swap would compile unnoticed.
      return new ActivityChapterList1Binding((ConstraintLayout) rootView, sortLayout, topLayout,
          guideline, coverImage, sortIcon, titleView, chapterList, authorText, bookNameText,
          chapterContentText, sortText);
    }
    // If only tvChapterContent is absent, the nine earlier lookups pass, id holds
    // R.id.tvChapterContent, and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
