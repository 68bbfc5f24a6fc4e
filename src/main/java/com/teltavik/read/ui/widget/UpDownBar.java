/*
 * Lays out a list of ReclassifyTypeResp names as tabs inside a RelativeLayout by giving each
 * inflated item explicit left and top margins, and wraps to a new row when the screen width runs
 * out. setList stores the list and calls populate, which rebuilds every child and records the
 * placed tabs in itemViews and their number in visibleCount. setTabsDisplay then highlights the
 * tab whose tag equals selectedIndex. A toggle button flips expanded and calls populate again, and
 * tapping a tab updates selectedIndex, redraws the highlight and passes the position to the
 * registered UpDownSelectedListener.
 */
package com.teltavik.read.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solbeno.network.model.ReclassifyTypeResp;
import com.reader.ppxs.free.R;

import java.util.ArrayList;
import java.util.List;

public class UpDownBar extends RelativeLayout {

    /**
     * Both constructors set this, and populate uses it to get its LayoutInflater.
     */
    public Context context;
    /**
     * Holds only the tabs actually added, in placement order, so after populate its size equals
     * visibleCount.
     */
    public List<View> itemViews = new ArrayList<>();

    public List<ReclassifyTypeResp> types = new ArrayList<>();

    public UpDownSelectedListener listener;
    /**
     * When true, populate reserves one slot past the last type for the collapse button.
     */
    public boolean expanded = false;
    public int visibleCount = 0;
    /**
     * Index into types, not into itemViews. It survives populate and setList, so a new list keeps
     * the same index highlighted if that tab gets placed.
     */
    public int selectedIndex = 0;

    /**
     * Field initializers run after the RelativeLayout constructor returns, so getResources is
     * usable here. The cast truncates each dimension to whole pixels.
     */
    public int wordOneWidth = (int) getResources().getDimension(R.dimen.up_down_bar_word_one);
    public int wordTwoWidth = (int) getResources().getDimension(R.dimen.up_down_bar_word_two);
    public int wordThreeWidth = (int) getResources().getDimension(R.dimen.up_down_bar_word_three);
    public int wordFourWidth = (int) getResources().getDimension(R.dimen.up_down_bar_word_four);
    public int wordMoreWidth = (int) getResources().getDimension(R.dimen.up_down_bar_word_more);
    public int cellWidth = (int) getResources().getDimension(R.dimen.up_down_bar_cell);
    public int btnCellWidth = (int) getResources().getDimension(R.dimen.up_down_bar_btn_cell);
    public int cellMoreWidth = (int) getResources().getDimension(R.dimen.up_down_bar_cell_more);
    public int cellHeight = (int) getResources().getDimension(R.dimen.up_down_bar_cell_height);

    public UpDownBar(Context context) {
        super(context);
        this.context = context;
    }

    public UpDownBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public void setList(List<ReclassifyTypeResp> list) {
        types = list;
        populate();
    }

    /**
     * Picks a width from the name's character count, so a three-character name gives
     * wordThreeWidth. A length of zero or of five or more falls to wordMoreWidth. The index must
     * be below types.size().
     */
    public final int getItemWidth(int index) {
        int width = 0;
        String name = types.get(index).getName();
        switch (name.length()) {
            case 1:
                width = wordOneWidth;
                break;
            case 2:
                width = wordTwoWidth;
                break;
            case 3:
                width = wordThreeWidth;
                break;
            case 4:
                width = wordFourWidth;
                break;
            default:
                width = wordMoreWidth;
                break;
        }
        return width;
    }

    public final void populate() {
        LayoutInflater inflater = LayoutInflater.from(context);
        this.removeAllViews();
        itemViews.clear();
        visibleCount = 0;

        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);

        // This is the whole display width in pixels, not the view's own width, so placement
        // assumes the bar spans the screen.
        int width = wm.getDefaultDisplay().getWidth();
        int lengthSum = 0;
        int height = 0;
        int count = types.size();
        int rows = 0;
        // when expanded, one extra slot is reserved for the collapse button
        if (expanded && count > 0) {
            count++;
        }
        for (int i = 0; i < count; i++) {
            // A tab and a button are inflated on every pass, but a button is added only on the
            // slot where the loop stops.
            View item = inflater.inflate(R.layout.up_down_item, null);
            TextView tv = (TextView) item.findViewById(R.id.item_name);

            View updown_btn = inflater.inflate(R.layout.up_down_btn, null);
            LinearLayout linear_btn = (LinearLayout) updown_btn.findViewById(R.id.linear_up_down);
            TextView txt_up_down = (TextView) updown_btn.findViewById(R.id.txt_up_down);
            ImageView img_up_down = (ImageView) updown_btn.findViewById(R.id.img_up_down);

            // Flips expanded and rebuilds, so the next populate either reserves the collapse slot
            // or stops early again.
            linear_btn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (expanded) {
                        expanded = false;
                        removeAllViews();
                        itemViews.clear();
                        populate();
                    } else {
                        expanded = true;
                        removeAllViews();
                        itemViews.clear();
                        populate();
                    }
                }
            });

            RelativeLayout.LayoutParams params;
            // The first tab sits at the origin with no indent, while wrapped rows start at
            // cellWidth.
            if (i == 0) {
                tv.setText(types.get(i).getName());
                params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.leftMargin = 0;
                params.topMargin = 0;
                this.addView(item, params);
                item.setTag(Integer.valueOf(i));
                itemViews.add(item);
                visibleCount = i + 1;
                lengthSum += getItemWidth(i);
            } else {
                // The reserved slot past the end of types has no name, so it starts at 0 and is
                // then sized as 200 for the button.
                int itemViewWidth = i < types.size() ? getItemWidth(i) : 0;
                if (expanded && i == (count - 1)) {
                    itemViewWidth = 200;
                }
                // Fits on the current row only if the space left exceeds the item plus cellWidth.
                // For example, with width 1080, lengthSum 900, cellWidth 40 and an item of 120,
                // 180 > 160, so the tab goes at leftMargin 900.
                if (width - lengthSum > itemViewWidth + cellWidth) {
                    // collapsed: show the "more" button at the end of the second row
                    if (!expanded && rows == 1 && width - lengthSum <= cellMoreWidth) {
                        // Reached only when the next tab would still fit but the space left is at
                        // most cellMoreWidth. rows == 1 means the second row.
                        txt_up_down.setText("更多");
                        params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        params.leftMargin = width - btnCellWidth;
                        params.topMargin = height;
                        this.addView(updown_btn, params);

                        // The button is not put in itemViews, so i equals the number of tabs
                        // placed, 0 to i-1. The remaining types stay hidden.
                        visibleCount = i;
                        break;
                    }
                    if (expanded && i == (count - 1)) {
                        // rows > 2 means at least four rows were laid out. With fewer rows, no
                        // collapse button is added and the loop simply ends.
                        if (rows > 2) {
                            txt_up_down.setText("收起");
                            params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            params.leftMargin = width - btnCellWidth;
                            params.topMargin = height;
                            this.addView(updown_btn, params);

                            visibleCount = i;
                        }
                        break;
                    }
                    tv.setText(types.get(i).getName());
                    params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.leftMargin = lengthSum;
                    params.topMargin = height;
                    this.addView(item, params);
                    item.setTag(Integer.valueOf(i));
                    itemViews.add(item);

                    lengthSum += getItemWidth(i);
                    visibleCount = i + 1;
                } else {
                    if (expanded && i == (count - 1)) {
                        if (rows > 2) {
                            txt_up_down.setText("收起");
                            // The button does not fit on the current row, so it drops one
                            // cellHeight. rows is left unchanged because the loop ends here.
                            height += cellHeight;
                            params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            params.leftMargin = width - btnCellWidth;
                            params.topMargin = height;
                            this.addView(updown_btn, params);

                            visibleCount = i;
                        }
                        break;
                    }
                    // wrap to a new row
                    height += cellHeight;
                    rows++;
                    // Starting lengthSum at cellWidth indents every wrapped row, and the tab is
                    // placed at that margin.
                    lengthSum = cellWidth;
                    tv.setText(types.get(i).getName());
                    params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.leftMargin = lengthSum;
                    params.topMargin = height;
                    this.addView(item, params);
                    item.setTag(Integer.valueOf(i));
                    itemViews.add(item);
                    lengthSum += getItemWidth(i);
                    visibleCount = i + 1;
                }

            }

            // The final copy of i lets the listener report this tab's index into types.
            final int position = i;
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedIndex = position;
                    setTabsDisplay(position);
                    if (listener != null) {
                        listener.onItemSelected(position);
                    }
                }
            });
        }
        // Reapplies the highlight to the freshly inflated tabs, using whatever selectedIndex was
        // before the rebuild.
        setTabsDisplay(selectedIndex);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes the parent's spec sizes directly, so the bar's size comes from its layout params
        // rather than from its children.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));

        for (int i = 0; i < getChildCount(); ++i) {
            // A spec of 0 is UNSPECIFIED with size 0, so each child is measured at the size it
            // wants.
            getChildAt(i).measure(0, 0);
        }
        // The normal RelativeLayout pass still runs afterwards and positions the children using
        // their margin-based params.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setOnUpDownSelectedListener(UpDownSelectedListener listener) {
        this.listener = listener;
    }

    public interface UpDownSelectedListener {
        void onItemSelected(int position);
    }

    public void setTabsDisplay(int index) {
        // Only the first visibleCount entries are placed tabs. Each one's tag holds its index into
        // types, so a selection that is not placed highlights nothing.
        int count = visibleCount;

        for (int i = 0; i < count; ++i) {
            View tabView = itemViews.get(i);
            TextView titleView = (TextView) tabView.findViewById(R.id.item_name);
            TextView tv_line = (TextView) tabView.findViewById(R.id.tv_line);
            int tag = (Integer) tabView.getTag();

            if (tag == index) {
                titleView.setTextColor(Color.parseColor("#EC3440"));
                tv_line.setVisibility(VISIBLE);
            } else {
                titleView.setTextColor(Color.parseColor("#333333"));
                // INVISIBLE keeps the underline's space, so a tab's size does not change with its
                // selection state.
                tv_line.setVisibility(INVISIBLE);
            }
        }
    }

}
