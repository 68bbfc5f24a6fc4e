/*
 * Binds the read-aloud screen's layout to typed view references. Either inflate builds the layout
 * from its resource and hands the root to bind, or a caller passes an existing root straight to
 * bind. bind looks up each required child by id in a fixed order and calls the constructor only
 * when every lookup has succeeded. A missing child aborts binding with an exception that names the
 * first absent id, and the finished object only holds final references into that one view tree.
 */
package com.teltavik.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.csdn.roundview.RoundImageView;
import com.csdn.roundview.RoundLinearLayout;
import com.csdn.roundview.RoundTextView;
import com.teltavik.read.ui.widget.ATESeekBar;
import com.teltavik.read.ui.widget.TitleView;
import com.reader.ppxs.free.R;

/**
 * Instances are immutable holders: each field is assigned once in the constructor and points into
 * the same tree whose root is rootView.
 */
public final class ActivityReadAloudBinding implements ViewBinding {
  /**
   * The layout root, which is the very view passed to bind (or created by inflate), cast to
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RoundTextView adTime;

  @NonNull
  public final ConstraintLayout clAd;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final FrameLayout flAd;

  @NonNull
  public final ConstraintLayout flReadAloudAlarm;

  @NonNull
  public final RoundImageView ivBookCover;

  @NonNull
  public final ImageView ivReadAloudAlarm;

  @NonNull
  public final ImageView ivReadAloudNext;

  @NonNull
  public final ImageView ivReadAloudPlay;

  @NonNull
  public final LottieAnimationView loaddingPb;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final RoundLinearLayout rlVoice;

  @NonNull
  public final ATESeekBar seekTtsSpeechRate;

  @NonNull
  public final View topView;

  @NonNull
  public final TextView tvAloudCurrentPosition;

  @NonNull
  public final TextView tvAloudDuration;

  @NonNull
  public final TextView tvBookAuthor;

  @NonNull
  public final TextView tvBookDesc;

  @NonNull
  public final TextView tvChapterName;

  @NonNull
  public final TextView tvReadAloudAddBookshelf;

  @NonNull
  public final TextView tvReadAloudAlarm;

  @NonNull
  public final TextView tvReadAloudCatalogue;

  @NonNull
  public final TextView tvReadAloudComment;

  @NonNull
  public final RoundTextView tvReadAloudOriginal;

  @NonNull
  public final TextView tvReadAloudSpeed;

  @NonNull
  public final TextView tvVoice;

  /**
   * Parameter order must match the argument list in bind exactly. Several neighbouring parameters
   * share a type, such as the ConstraintLayout run clAd, clBottom, clContent, clIcon, clPlay, so a
   * swapped pair would still compile but would bind the wrong views. Not every parameter becomes a
   * field.
   */
  public ActivityReadAloudBinding(@NonNull ConstraintLayout rootView, @NonNull RoundTextView adTime,
      @NonNull ConstraintLayout clAd, @NonNull ConstraintLayout clBottom,
      @NonNull ConstraintLayout clContent, @NonNull ConstraintLayout clIcon,
      @NonNull ConstraintLayout clPlay, @NonNull FrameLayout flAd,
      @NonNull ConstraintLayout flReadAloudAlarm, @NonNull ImageView ivBg,
      @NonNull RoundImageView ivBookCover, @NonNull ImageView ivReadAloudAlarm,
      @NonNull ImageView ivReadAloudNext, @NonNull ImageView ivReadAloudPlay,
      @NonNull ImageView ivReadAloudUp, @NonNull LottieAnimationView loaddingPb,
      @NonNull TitleView titleView, @NonNull RoundLinearLayout rlVoice,
      @NonNull ATESeekBar seekTtsSpeechRate, @NonNull View topView,
      @NonNull TextView tvAloudCurrentPosition, @NonNull TextView tvAloudDuration,
      @NonNull TextView tvBookAuthor, @NonNull TextView tvBookDesc,
      @NonNull TextView tvChapterName, @NonNull TextView tvReadAloudAddBookshelf,
      @NonNull TextView tvReadAloudAlarm, @NonNull TextView tvReadAloudCatalogue,
      @NonNull TextView tvReadAloudComment, @NonNull RoundTextView tvReadAloudOriginal,
      @NonNull TextView tvReadAloudSpeed, @NonNull TextView tvTitle, @NonNull TextView tvVoice) {
    this.rootView = rootView;
    this.adTime = adTime;
    this.clAd = clAd;
    this.clBottom = clBottom;
    this.flAd = flAd;
    this.flReadAloudAlarm = flReadAloudAlarm;
    this.ivBookCover = ivBookCover;
    this.ivReadAloudAlarm = ivReadAloudAlarm;
    this.ivReadAloudNext = ivReadAloudNext;
    this.ivReadAloudPlay = ivReadAloudPlay;
    this.loaddingPb = loaddingPb;
    this.titleView = titleView;
    this.rlVoice = rlVoice;
    this.seekTtsSpeechRate = seekTtsSpeechRate;
    this.topView = topView;
    this.tvAloudCurrentPosition = tvAloudCurrentPosition;
    this.tvAloudDuration = tvAloudDuration;
    this.tvBookAuthor = tvBookAuthor;
    this.tvBookDesc = tvBookDesc;
    this.tvChapterName = tvChapterName;
    this.tvReadAloudAddBookshelf = tvReadAloudAddBookshelf;
    this.tvReadAloudAlarm = tvReadAloudAlarm;
    this.tvReadAloudCatalogue = tvReadAloudCatalogue;
    this.tvReadAloudComment = tvReadAloudComment;
    this.tvReadAloudOriginal = tvReadAloudOriginal;
    this.tvReadAloudSpeed = tvReadAloudSpeed;
    this.tvVoice = tvVoice;
  }

  /**
   * Returns the same root view bind received, typed as ConstraintLayout through a covariant
   * override of the ViewBinding method.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * findViewById searches the given view and its descendants. Before each lookup, id is set to the
   * id being sought, so a null result breaks out with id naming exactly that view. For example, if
   * ad_time and cl_ad are found but cl_bottom is not, the block exits with id equal to
   * R.id.cl_bottom, and no later id is checked.
   */
  @NonNull
  public static ActivityReadAloudBinding bind(@NonNull View view) {
    // Declared outside the labeled block so the error path after it can read which lookup failed.
    int id;
    // A break skips the return and falls through to the throw; the block cannot finish normally
    // because it ends in a return.
    missingId: {
      id = R.id.ad_time;
      RoundTextView adTime = view.findViewById(R.id.ad_time);
      if (adTime == null) {
        break missingId;
      }

      id = R.id.cl_ad;
      ConstraintLayout clAd = view.findViewById(R.id.cl_ad);
      if (clAd == null) {
        break missingId;
      }

      id = R.id.cl_bottom;
      ConstraintLayout clBottom = view.findViewById(R.id.cl_bottom);
      if (clBottom == null) {
        break missingId;
      }

      // Every id in this sequence must exist in the layout, including ones such as cl_content that
      // no public field exposes, or bind throws.
      id = R.id.cl_content;
      ConstraintLayout clContent = view.findViewById(R.id.cl_content);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.cl_icon;
      ConstraintLayout clIcon = view.findViewById(R.id.cl_icon);
      if (clIcon == null) {
        break missingId;
      }

      id = R.id.cl_play;
      ConstraintLayout clPlay = view.findViewById(R.id.cl_play);
      if (clPlay == null) {
        break missingId;
      }

      id = R.id.fl_ad;
      FrameLayout flAd = view.findViewById(R.id.fl_ad);
      if (flAd == null) {
        break missingId;
      }

      id = R.id.fl_read_aloud_alarm;
      ConstraintLayout flReadAloudAlarm = view.findViewById(R.id.fl_read_aloud_alarm);
      if (flReadAloudAlarm == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = view.findViewById(R.id.iv_bg);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_book_cover;
      RoundImageView ivBookCover = view.findViewById(R.id.iv_book_cover);
      if (ivBookCover == null) {
        break missingId;
      }

      id = R.id.iv_read_aloud_alarm;
      ImageView ivReadAloudAlarm = view.findViewById(R.id.iv_read_aloud_alarm);
      if (ivReadAloudAlarm == null) {
        break missingId;
      }

      id = R.id.iv_read_aloud_next;
      ImageView ivReadAloudNext = view.findViewById(R.id.iv_read_aloud_next);
      if (ivReadAloudNext == null) {
        break missingId;
      }

      id = R.id.iv_read_aloud_play;
      ImageView ivReadAloudPlay = view.findViewById(R.id.iv_read_aloud_play);
      if (ivReadAloudPlay == null) {
        break missingId;
      }

      id = R.id.iv_read_aloud_up;
      ImageView ivReadAloudUp = view.findViewById(R.id.iv_read_aloud_up);
      if (ivReadAloudUp == null) {
        break missingId;
      }

      id = R.id.loadding_pb;
      LottieAnimationView loaddingPb = view.findViewById(R.id.loadding_pb);
      if (loaddingPb == null) {
        break missingId;
      }

      // The resource id is mTitleView while the field is titleView. Only the id drives the lookup,
      // so renaming the field is harmless but renaming the id in the layout makes this lookup
      // fail.
      id = R.id.mTitleView;
      TitleView titleView = view.findViewById(R.id.mTitleView);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.rl_voice;
      RoundLinearLayout rlVoice = view.findViewById(R.id.rl_voice);
      if (rlVoice == null) {
        break missingId;
      }

      id = R.id.seek_tts_SpeechRate;
      ATESeekBar seekTtsSpeechRate = view.findViewById(R.id.seek_tts_SpeechRate);
      if (seekTtsSpeechRate == null) {
        break missingId;
      }

      id = R.id.top_view;
      View topView = view.findViewById(R.id.top_view);
      if (topView == null) {
        break missingId;
      }

      id = R.id.tv_aloud_current_position;
      TextView tvAloudCurrentPosition = view.findViewById(R.id.tv_aloud_current_position);
      if (tvAloudCurrentPosition == null) {
        break missingId;
      }

      id = R.id.tv_aloud_duration;
      TextView tvAloudDuration = view.findViewById(R.id.tv_aloud_duration);
      if (tvAloudDuration == null) {
        break missingId;
      }

      id = R.id.tv_book_author;
      TextView tvBookAuthor = view.findViewById(R.id.tv_book_author);
      if (tvBookAuthor == null) {
        break missingId;
      }

      id = R.id.tv_book_desc;
      TextView tvBookDesc = view.findViewById(R.id.tv_book_desc);
      if (tvBookDesc == null) {
        break missingId;
      }

      id = R.id.tv_chapter_name;
      TextView tvChapterName = view.findViewById(R.id.tv_chapter_name);
      if (tvChapterName == null) {
        break missingId;
      }

      id = R.id.tv_read_aloud_add_bookshelf;
      TextView tvReadAloudAddBookshelf = view.findViewById(R.id.tv_read_aloud_add_bookshelf);
      if (tvReadAloudAddBookshelf == null) {
        break missingId;
      }

      id = R.id.tv_read_aloud_alarm;
      TextView tvReadAloudAlarm = view.findViewById(R.id.tv_read_aloud_alarm);
      if (tvReadAloudAlarm == null) {
        break missingId;
      }

      id = R.id.tv_read_aloud_catalogue;
      TextView tvReadAloudCatalogue = view.findViewById(R.id.tv_read_aloud_catalogue);
      if (tvReadAloudCatalogue == null) {
        break missingId;
      }

      id = R.id.tv_read_aloud_comment;
      TextView tvReadAloudComment = view.findViewById(R.id.tv_read_aloud_comment);
      if (tvReadAloudComment == null) {
        break missingId;
      }

      id = R.id.tv_read_aloud_original;
      RoundTextView tvReadAloudOriginal = view.findViewById(R.id.tv_read_aloud_original);
      if (tvReadAloudOriginal == null) {
        break missingId;
      }

      id = R.id.tv_read_aloud_speed;
      TextView tvReadAloudSpeed = view.findViewById(R.id.tv_read_aloud_speed);
      if (tvReadAloudSpeed == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = view.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_voice;
      TextView tvVoice = view.findViewById(R.id.tv_voice);
      if (tvVoice == null) {
        break missingId;
      }

      // The root cast runs only after every child lookup has succeeded. A root of another type
      // therefore throws ClassCastException here rather than the missing-id exception.
      return new ActivityReadAloudBinding((ConstraintLayout) view, adTime, clAd, clBottom,
          clContent, clIcon, clPlay, flAd, flReadAloudAlarm, ivBg, ivBookCover, ivReadAloudAlarm,
          ivReadAloudNext, ivReadAloudPlay, ivReadAloudUp, loaddingPb, titleView, rlVoice,
          seekTtsSpeechRate, topView, tvAloudCurrentPosition, tvAloudDuration, tvBookAuthor,
          tvBookDesc, tvChapterName, tvReadAloudAddBookshelf, tvReadAloudAlarm, tvReadAloudCatalogue,
          tvReadAloudComment, tvReadAloudOriginal, tvReadAloudSpeed, tvTitle, tvVoice);
    }
    // getResourceName turns the numeric id into its full name of the form package:id/entry, so the
    // message names the layout id instead of an integer.
    String missingId = view.getResources().getResourceName(id);
    // Thrown instead of returning a partially filled binding, so callers either get every required
    // view or nothing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Passes a null parent, so the inflater has no parent to build layout params from the root's
   * layout_ attributes, and nothing is attached.
   */
  @NonNull
  public static ActivityReadAloudBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is called on it directly.
   */
  @NonNull
  public static ActivityReadAloudBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets parent supply the root's layout params while
    // still returning the root itself. Attaching is then done by hand so that bind always receives
    // the inflated root.
    View root = inflater.inflate(R.layout.activity_read_aloud, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws only after root has already been added
    // to parent.
    return bind(root);
  }
}
