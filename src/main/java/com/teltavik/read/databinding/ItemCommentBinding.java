/*
 * Inflates the item_comment layout and binds it as a comment row with avatar, nickname, rating
 * bar, comment text, time, and a zan layout holding an icon and a count. inflate delegates to
 * bind, which casts the root to ConstraintLayout before any lookup. bind then requires eight child
 * ids in a fixed order and throws a NullPointerException naming the first one it cannot find.
 */
package com.teltavik.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.csdn.roundview.CircleImageView;
import com.reader.ppxs.free.R;

public final class ItemCommentBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final CircleImageView avatar;

    @NonNull
    public final TextView comment;

    @NonNull
    public final TextView nickname;

    @NonNull
    public final RatingBar ratingBar;

    @NonNull
    public final TextView time;

    @NonNull
    public final LinearLayout zanLayout;

    @NonNull
    public final ImageView zanIcon;

    @NonNull
    public final TextView zanCount;

    /**
     * The root arrives twice, as rootView and as constLayout, and only the first is kept. The ic
     * argument is stored as zanIcon.
     */
    public ItemCommentBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout constLayout, @NonNull CircleImageView avatar, @NonNull ImageView ic, @NonNull LinearLayout zanLayout, @NonNull RatingBar ratingBar, @NonNull TextView comment, @NonNull TextView nickname, @NonNull TextView time, @NonNull TextView zanCount) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.zanIcon = ic;
        this.zanLayout = zanLayout;
        this.ratingBar = ratingBar;
        this.comment = comment;
        this.nickname = nickname;
        this.time = time;
        this.zanCount = zanCount;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false still lets the parent supply layout params, and the
        // root is added at most once, through addView when attachToParent is true.
        View root = inflater.inflate(R.layout.item_comment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCommentBinding bind(@NonNull View rootView) {
        // This cast runs before the id checks, so a root that is not a ConstraintLayout fails with
        // ClassCastException even when every child exists.
        ConstraintLayout constLayout = (ConstraintLayout) rootView;

        // id tracks the current lookup, so after the break it names the first absent view. For
        // example, a layout lacking tv_zannum passes seven lookups and then throws with that
        // resource's name.
        int id;
        missingId:
        {
            id = R.id.ivHead;
            // Lookups run in this order: ivHead, iv_zan, ll_zan, ratingBar, tvComment, tvNick,
            // tvTime, tv_zannum. The first miss stops the chain.
            CircleImageView ivHead = rootView.findViewById(id);
            if (ivHead != null) {
                id = R.id.iv_zan;
                ImageView ivIc = rootView.findViewById(id);
                if (ivIc != null) {
                    id = R.id.ll_zan;
                    LinearLayout llZan = rootView.findViewById(id);
                    if (llZan != null) {
                        id = R.id.ratingBar;
                        RatingBar ratingBar = rootView.findViewById(id);
                        if (ratingBar != null) {
                            id = R.id.tvComment;
                            TextView tvComment = rootView.findViewById(id);
                            if (tvComment != null) {
                                id = R.id.tvNick;
                                TextView tvNick = rootView.findViewById(id);
                                if (tvNick != null) {
                                    id = R.id.tvTime;
                                    TextView tvTime = rootView.findViewById(id);
                                    if (tvTime != null) {
                                        id = R.id.tv_zannum;
                                        TextView tvZannum = rootView.findViewById(id);
                                        if (tvZannum != null) {
                                            // The argument order must match the constructor: the
                                            // root, the root again, the head image, the zan icon,
                                            // the zan layout, the rating bar, then the comment,
                                            // nickname, time and count texts. The four TextViews
                                            // share a type, so swapping them would still compile.
                                            return new ItemCommentBinding(constLayout, constLayout, ivHead, ivIc, llZan, ratingBar, tvComment, tvNick, tvTime, tvZannum);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // getResourceName turns the int id into its package:type/name form for the message, and it
        // throws Resources.NotFoundException if the id is unknown to the resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
