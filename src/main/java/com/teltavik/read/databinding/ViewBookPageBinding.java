/*
 * Binds the view_book_page layout: a LinearLayout root with header and footer ConstraintLayouts,
 * BatteryView slots, a ContentTextView, divider and status-bar views, and several FrameLayout and
 * RelativeLayout containers. inflate builds the layout and passes its root to bind. bind resolves
 * nineteen children by id in a fixed order and constructs the binding only if every one exists;
 * otherwise it throws with the resource name of the first missing id. Every field is therefore
 * non-null on a returned binding, and rootView and rootLayout are the same object.
 */
package com.teltavik.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.teltavik.read.ui.read.page.ContentTextView;
import com.teltavik.read.ui.widget.BatteryView;
import com.reader.ppxs.free.R;

public final class ViewBookPageBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final BatteryView batteryFooterLeft;

    @NonNull
    public final BatteryView batteryHeaderLeft;

    @NonNull
    public final ContentTextView contentTextView;

    @NonNull
    public final FrameLayout adFrame;
    @NonNull
    public final ConstraintLayout footerLayout;
    @NonNull
    public final ConstraintLayout headerLayout;

    @NonNull
    public final RelativeLayout rewardLayout;

    /**
     * This field does not come from a child lookup. bind fills it with the root itself, so it is
     * the same object as rootView.
     */
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final RelativeLayout adLayout;

    /**
     * The six tv_* ids are also typed BatteryView, so the layout must declare those views with
     * that class or the lookup in bind throws ClassCastException.
     */
    @NonNull
    public final BatteryView footerLeftText;

    @NonNull
    public final BatteryView footerMiddleText;

    @NonNull
    public final BatteryView footerRightText;

    @NonNull
    public final BatteryView headerLeftText;

    @NonNull
    public final BatteryView headerMiddleText;

    @NonNull
    public final BatteryView headerRightText;

    @NonNull
    public final TextView messageText;

    @NonNull
    public final View bottomDivider;
    @NonNull
    public final FrameLayout statusBar;

    @NonNull
    public final View topDivider;

    /**
     * Many parameters in a row share the BatteryView type, so the compiler cannot catch a swap.
     * The argument order in bind must match this parameter list exactly.
     */
    public ViewBookPageBinding(@NonNull LinearLayout rootView,
                                @NonNull BatteryView batteryFooterLeft, @NonNull BatteryView batteryHeaderLeft,
                                @NonNull ContentTextView contentTextView, @NonNull FrameLayout adFrame,
                                @NonNull ConstraintLayout footerLayout,
                                @NonNull ConstraintLayout headerLayout,
                                @NonNull RelativeLayout rewardLayout,
                                @NonNull LinearLayout rootLayout, @NonNull RelativeLayout adLayout, @NonNull ImageView tip1,
                                @NonNull BatteryView footerLeftText, @NonNull BatteryView footerMiddleText,
                                @NonNull BatteryView footerRightText, @NonNull BatteryView headerLeftText,
                                @NonNull BatteryView headerMiddleText, @NonNull BatteryView headerRightText,
                                @NonNull TextView messageText, @NonNull View bottomDivider,
                                @NonNull FrameLayout statusBar, @NonNull View topDivider) {
        this.rootView = rootView;
        this.batteryFooterLeft = batteryFooterLeft;
        this.batteryHeaderLeft = batteryHeaderLeft;
        this.contentTextView = contentTextView;
        this.adFrame = adFrame;
        this.footerLayout = footerLayout;
        this.headerLayout = headerLayout;
        this.rewardLayout = rewardLayout;
        this.rootLayout = rootLayout;
        this.adLayout = adLayout;
        this.footerLeftText = footerLeftText;
        this.footerMiddleText = footerMiddleText;
        this.footerRightText = footerRightText;
        this.headerLeftText = headerLeftText;
        this.headerMiddleText = headerMiddleText;
        this.headerRightText = headerRightText;
        this.messageText = messageText;
        this.bottomDivider = bottomDivider;
        this.statusBar = statusBar;
        this.topDivider = topDivider;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewBookPageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that inflate returns the page root for bind. Parent, if given,
        // supplies LayoutParams, and it must be non-null when attachToParent is true because
        // addView is called on it.
        View root = inflater.inflate(R.layout.view_book_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewBookPageBinding bind(@NonNull View rootView) {
        // Each required child is looked up in order; the first missing one leaves the block
        // and its id is reported.
        int id;
        missingId: {
            // Lookups proceed in this fixed order and stop at the first absent id. For example, if
            // ll_header is missing and everything before it is present, the message names
            // ll_header and later ids such as tvtxt are never checked.
            id = R.id.bv_footer_left;
            BatteryView batteryFooterLeft = rootView.findViewById(id);
            if (batteryFooterLeft == null) {
                break missingId;
            }

            id = R.id.bv_header_left;
            BatteryView batteryHeaderLeft = rootView.findViewById(id);
            if (batteryHeaderLeft == null) {
                break missingId;
            }

            id = R.id.content_text_view;
            ContentTextView contentTextView = rootView.findViewById(id);
            if (contentTextView == null) {
                break missingId;
            }

            // flad fills adFrame. Field names do not always follow the ids, so match each field to
            // the id assigned just above its lookup.
            id = R.id.flad;
            FrameLayout adFrame = rootView.findViewById(id);
            if (adFrame == null) {
                break missingId;
            }

            id = R.id.ll_footer;
            ConstraintLayout footerLayout = rootView.findViewById(id);
            if (footerLayout == null) {
                break missingId;
            }

            id = R.id.ll_header;
            ConstraintLayout headerLayout = rootView.findViewById(id);
            if (headerLayout == null) {
                break missingId;
            }

            id = R.id.ll_reward;
            RelativeLayout rewardLayout = rootView.findViewById(id);
            if (rewardLayout == null) {
                break missingId;
            }

            // The root is cast here, between ll_reward and rLAd. A root that is not a LinearLayout
            // therefore throws ClassCastException after the first seven children are found, not on
            // entry.
            LinearLayout rootLayout = (LinearLayout) rootView;

            id = R.id.rLAd;
            RelativeLayout adLayout = rootView.findViewById(id);
            if (adLayout == null) {
                break missingId;
            }

            // tip1 must be present for bind to succeed, even though the binding exposes no field
            // for it.
            id = R.id.tip1;
            ImageView tip1 = rootView.findViewById(id);
            if (tip1 == null) {
                break missingId;
            }

            id = R.id.tv_footer_left;
            BatteryView footerLeftText = rootView.findViewById(id);
            if (footerLeftText == null) {
                break missingId;
            }

            id = R.id.tv_footer_middle;
            BatteryView footerMiddleText = rootView.findViewById(id);
            if (footerMiddleText == null) {
                break missingId;
            }

            id = R.id.tv_footer_right;
            BatteryView footerRightText = rootView.findViewById(id);
            if (footerRightText == null) {
                break missingId;
            }

            id = R.id.tv_header_left;
            BatteryView headerLeftText = rootView.findViewById(id);
            if (headerLeftText == null) {
                break missingId;
            }

            id = R.id.tv_header_middle;
            BatteryView headerMiddleText = rootView.findViewById(id);
            if (headerMiddleText == null) {
                break missingId;
            }

            id = R.id.tv_header_right;
            BatteryView headerRightText = rootView.findViewById(id);
            if (headerRightText == null) {
                break missingId;
            }

            id = R.id.tvtxt;
            TextView messageText = rootView.findViewById(id);
            if (messageText == null) {
                break missingId;
            }

            id = R.id.vw_bottom_divider;
            View bottomDivider = rootView.findViewById(id);
            if (bottomDivider == null) {
                break missingId;
            }

            // vw_status_bar must be a FrameLayout, while the two divider ids only need to be
            // Views. The declared local type is the only constraint on each one.
            id = R.id.vw_status_bar;
            FrameLayout statusBar = rootView.findViewById(id);
            if (statusBar == null) {
                break missingId;
            }

            id = R.id.vw_top_divider;
            View topDivider = rootView.findViewById(id);
            if (topDivider == null) {
                break missingId;
            }
            // The first argument repeats the root cast, and rootLayout carries the same root
            // again, so both fields point at one view.
            return new ViewBookPageBinding((LinearLayout) rootView, batteryFooterLeft, batteryHeaderLeft,
                    contentTextView, adFrame, footerLayout, headerLayout,
                    rewardLayout, rootLayout, adLayout, tip1,
                    footerLeftText, footerMiddleText,
                    footerRightText, headerLeftText, headerMiddleText,
                    headerRightText, messageText, bottomDivider, statusBar, topDivider);
        }
        // This is reached only through a break, with id set to the lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
