/*
 * Binds the reading screen's layout, whose root is a CustomDrawerLayout, to typed view references.
 * inflate builds the layout and passes its root to bind, or callers bind an existing tree
 * directly. bind finds each required child by id in a fixed order and builds the binding only when
 * every lookup succeeds; otherwise it throws, naming the first missing id. The root appears twice
 * in the result, as rootView and as readerIndexViewNew, and both refer to the same drawer object.
 */
package com.teltavik.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.csdn.roundview.RoundImageView;
import com.teltavik.read.ui.read.ReadMenu;
import com.teltavik.read.ui.read.page.PageView;
import com.teltavik.read.ui.widget.CustomDrawerLayout;
import com.teltavik.read.ui.widget.InsetsHeaderLayout;
import com.teltavik.read.ui.widget.scroller.FastScrollRecyclerView;
import com.reader.ppxs.free.R;

/**
 * Holds only final references into one view tree, assigned once in the constructor.
 */
public final class ActivityReadBookBinding implements ViewBinding {
  @NonNull
  public final CustomDrawerLayout rootView;

  @NonNull
  public final ConstraintLayout clBookName;

  @NonNull
  public final ConstraintLayout clList;

  @NonNull
  public final ConstraintLayout clSort;

  @NonNull
  public final ImageView cursorLeft;

  @NonNull
  public final ImageView cursorRight;

  @NonNull
  public final RoundImageView ivBookCover;

  @NonNull
  public final ImageView ivBookRight;

  @NonNull
  public final ImageView ivSort;

  @NonNull
  public final PageView pageView;

  @NonNull
  public final ReadMenu readMenu;

  /**
   * Not filled by a child lookup: bind sets this to the root view itself, so it is identical to
   * rootView and a change made through one is seen through the other.
   */
  @NonNull
  public final CustomDrawerLayout readerIndexViewNew;

  @NonNull
  public final FastScrollRecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlBottomDes;

  @NonNull
  public final View textMenuPosition;

  @NonNull
  public final TextView tvBookAuthor;

  @NonNull
  public final TextView tvBookName;

  @NonNull
  public final TextView tvBottomDes;

  @NonNull
  public final TextView tvChapterContent;

  /**
   * Parameter order must mirror the argument list in bind. Adjacent parameters often share a type,
   * such as the ConstraintLayout group clBookName, clList, clSort, clTop and the TextView run at
   * the end, so a swap would compile and silently mislabel views.
   */
  public ActivityReadBookBinding(@NonNull CustomDrawerLayout rootView, @NonNull Space bar,
      @NonNull ConstraintLayout clBookName, @NonNull ConstraintLayout clList,
      @NonNull ConstraintLayout clSort, @NonNull ConstraintLayout clTop,
      @NonNull ImageView cursorLeft, @NonNull ImageView cursorRight, @NonNull Guideline guideline,
      @NonNull RoundImageView ivBookCover, @NonNull ImageView ivBookRight,
      @NonNull ImageView ivSort, @NonNull PageView pageView, @NonNull ReadMenu readMenu,
      @NonNull InsetsHeaderLayout readerIndexView, @NonNull CustomDrawerLayout readerIndexViewNew,
      @NonNull FastScrollRecyclerView recyclerView, @NonNull RelativeLayout rlBottomDes,
      @NonNull View textMenuPosition, @NonNull TextView tvBookAuthor, @NonNull TextView tvBookName,
      @NonNull TextView tvBottomDes, @NonNull TextView tvChapterContent, @NonNull TextView tvSort) {
    this.rootView = rootView;
    this.clBookName = clBookName;
    this.clList = clList;
    this.clSort = clSort;
    this.cursorLeft = cursorLeft;
    this.cursorRight = cursorRight;
    this.ivBookCover = ivBookCover;
    this.ivBookRight = ivBookRight;
    this.ivSort = ivSort;
    this.pageView = pageView;
    this.readMenu = readMenu;
    this.readerIndexViewNew = readerIndexViewNew;
    this.recyclerView = recyclerView;
    this.rlBottomDes = rlBottomDes;
    this.textMenuPosition = textMenuPosition;
    this.tvBookAuthor = tvBookAuthor;
    this.tvBookName = tvBookName;
    this.tvBottomDes = tvBottomDes;
    this.tvChapterContent = tvChapterContent;
  }

  @Override
  @NonNull
  public CustomDrawerLayout getRoot() {
    return rootView;
  }

  /**
   * findViewById searches the given view and its descendants. Before each lookup, id is set to the
   * id being sought, so a null result breaks out with id naming that view. For example, if bar
   * through clSort are found but clTop is not, id equals R.id.clTop and every later lookup is
   * skipped.
   */
  @NonNull
  public static ActivityReadBookBinding bind(@NonNull View view) {
    int id;
    missingId: {
      id = R.id.bar;
      Space bar = view.findViewById(R.id.bar);
      if (bar == null) {
        break missingId;
      }

      // Id names here mix styles (clBookName beside cl_list), and each lookup uses the id exactly
      // as it is declared. An id in this block that the layout lacks makes bind throw, even when
      // no field exposes that view.
      id = R.id.clBookName;
      ConstraintLayout clBookName = view.findViewById(R.id.clBookName);
      if (clBookName == null) {
        break missingId;
      }

      id = R.id.cl_list;
      ConstraintLayout clList = view.findViewById(R.id.cl_list);
      if (clList == null) {
        break missingId;
      }

      id = R.id.clSort;
      ConstraintLayout clSort = view.findViewById(R.id.clSort);
      if (clSort == null) {
        break missingId;
      }

      id = R.id.clTop;
      ConstraintLayout clTop = view.findViewById(R.id.clTop);
      if (clTop == null) {
        break missingId;
      }

      id = R.id.cursor_left;
      ImageView cursorLeft = view.findViewById(R.id.cursor_left);
      if (cursorLeft == null) {
        break missingId;
      }

      id = R.id.cursor_right;
      ImageView cursorRight = view.findViewById(R.id.cursor_right);
      if (cursorRight == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = view.findViewById(R.id.guideline);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.iv_book_cover;
      RoundImageView ivBookCover = view.findViewById(R.id.iv_book_cover);
      if (ivBookCover == null) {
        break missingId;
      }

      id = R.id.iv_book_right;
      ImageView ivBookRight = view.findViewById(R.id.iv_book_right);
      if (ivBookRight == null) {
        break missingId;
      }

      id = R.id.ivSort;
      ImageView ivSort = view.findViewById(R.id.ivSort);
      if (ivSort == null) {
        break missingId;
      }

      id = R.id.page_view;
      PageView pageView = view.findViewById(R.id.page_view);
      if (pageView == null) {
        break missingId;
      }

      id = R.id.read_menu;
      ReadMenu readMenu = view.findViewById(R.id.read_menu);
      if (readMenu == null) {
        break missingId;
      }

      // Required like every other child: the layout must contain reader_index_view as an
      // InsetsHeaderLayout.
      id = R.id.reader_index_view;
      InsetsHeaderLayout readerIndexView = view.findViewById(R.id.reader_index_view);
      if (readerIndexView == null) {
        break missingId;
      }

      // The root drawer layout is also exposed as its own view field.
      CustomDrawerLayout readerIndexViewNew = (CustomDrawerLayout) view;

      // The root cast just above runs before this lookup. So a root that is not a
      // CustomDrawerLayout fails with ClassCastException at that point rather than with the
      // missing-id exception, even if views from here on are absent.
      id = R.id.recycler_view;
      FastScrollRecyclerView recyclerView = view.findViewById(R.id.recycler_view);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rlBottomDes;
      RelativeLayout rlBottomDes = view.findViewById(R.id.rlBottomDes);
      if (rlBottomDes == null) {
        break missingId;
      }

      id = R.id.text_menu_position;
      View textMenuPosition = view.findViewById(R.id.text_menu_position);
      if (textMenuPosition == null) {
        break missingId;
      }

      id = R.id.tv_book_author;
      TextView tvBookAuthor = view.findViewById(R.id.tv_book_author);
      if (tvBookAuthor == null) {
        break missingId;
      }

      id = R.id.tvBookName;
      TextView tvBookName = view.findViewById(R.id.tvBookName);
      if (tvBookName == null) {
        break missingId;
      }

      id = R.id.tvBottomDes;
      TextView tvBottomDes = view.findViewById(R.id.tvBottomDes);
      if (tvBottomDes == null) {
        break missingId;
      }

      id = R.id.tvChapterContent;
      TextView tvChapterContent = view.findViewById(R.id.tvChapterContent);
      if (tvChapterContent == null) {
        break missingId;
      }

      id = R.id.tvSort;
      TextView tvSort = view.findViewById(R.id.tvSort);
      if (tvSort == null) {
        break missingId;
      }

      // Casts view to CustomDrawerLayout again, the same cast already done for readerIndexViewNew,
      // so the cast cannot newly fail here.
      return new ActivityReadBookBinding((CustomDrawerLayout) view, bar, clBookName, clList, clSort,
          clTop, cursorLeft, cursorRight, guideline, ivBookCover, ivBookRight, ivSort, pageView,
          readMenu, readerIndexView, readerIndexViewNew, recyclerView, rlBottomDes,
          textMenuPosition, tvBookAuthor, tvBookName, tvBottomDes, tvChapterContent, tvSort);
    }
    // getResourceName converts the failing id into its package:id/entry name for the exception
    // message.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Uses a null parent, so the root's layout_ attributes yield no layout params and nothing is
   * attached.
   */
  @NonNull
  public static ActivityReadBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is called on it directly.
   */
  @NonNull
  public static ActivityReadBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the root rather than parent, while parent can
    // still supply layout params. The attach step below is done by hand.
    View root = inflater.inflate(R.layout.activity_read_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after any attach, so on a missing view root stays added to parent when the exception is
    // thrown.
    return bind(root);
  }
}
