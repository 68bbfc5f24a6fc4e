/*
 * Supplies one vlayout section that holds a nested row of navigator entries. onCreateViewHolder
 * wires the holder's inner RecyclerView once through setupRecycler. setItems copies the entries
 * and rebinds position 0, where onBindViewHolder sets the grid's span count to the number of
 * entries so they all share one row. A tap on an entry sends a stat report and opens that entry's
 * target page through PageRouter.
 */
package com.teltavik.read.ui.main.mail.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.teltavik.read.ui.main.mail.OnItemClickListener;
import com.solbeno.network.model.StoreNavigatorBean;
import com.reader.ppxs.free.R;

import app.stat.StatHelper;
import app.lib.core.helper.PageRouter;
import app.lib.core.ui.store.home.adapter.StoreNavigatorItemAdapter;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.blankj.utilcode.util.SizeUtils;

import java.util.ArrayList;
import java.util.List;

public class StoreNavigatorAdapter extends DelegateAdapter.Adapter<StoreNavigatorAdapter.NavigatorViewHolder> {

    /**
     * The click handler looks up entries here by the inner adapter's position; the two stay
     * aligned because onBindViewHolder hands this same list to the inner adapter.
     */
    public List<StoreNavigatorBean> items = new ArrayList<>();

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new SingleLayoutHelper();
    }

    public final void setupRecycler(Context context, RecyclerView recyclerView) {
        // The grid starts with one span; onBindViewHolder resets it to the number of entries.
        final GridLayoutManager layoutManager = new GridLayoutManager(context, 1);
        recyclerView.setLayoutManager(layoutManager);
        final StoreNavigatorItemAdapter adapter = new StoreNavigatorItemAdapter();
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int pos = parent.getChildAdapterPosition(view);

                // Every entry except the first gets a 4dp gap on its left, and every entry gets a
                // 10dp gap on top.
                if (pos != 0) {
                    outRect.left = SizeUtils.dp2px(4);
                }


                outRect.top = SizeUtils.dp2px(10);
            }
        });
        adapter.setHasStableIds(true);
        recyclerView.setAdapter(adapter);

        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh, int adapterPosition) {
                super.onItemClick(vh, adapterPosition);

                // Both the report and the routing read the entry at the tapped position from
                // items.
                StatHelper.INSTANCE.report("6", String.valueOf(items.get(adapterPosition).getId()), "");
                PageRouter.Companion.open(context, items.get(adapterPosition).getLocation(), items.get(adapterPosition).getLocation_id(), 0, "", 1);
            }
        });
    }

    @Override
    public void onBindViewHolder(@NonNull NavigatorViewHolder holder, int position) {
        // An empty list skips binding, so the inner row keeps what it last showed and the span
        // count is never set to 0, which GridLayoutManager rejects.
        if (!items.isEmpty()) {
            if (holder.recyclerView.getLayoutManager() != null && holder.recyclerView.getAdapter() != null) {
                ((GridLayoutManager) holder.recyclerView.getLayoutManager()).setSpanCount(this.items.size());
                ((StoreNavigatorItemAdapter) holder.recyclerView.getAdapter()).setItems(this.items);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        return 2;
    }

    @Override
    @NonNull
    public NavigatorViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int position) {
        Context ctx = parent.getContext();
        NavigatorViewHolder vh = new NavigatorViewHolder(LayoutInflater.from(ctx).inflate(R.layout.view_rc_tab, parent, false));
        // setupRecycler runs once per created holder; calling it again on the same view would
        // stack another decoration and another touch listener.
        setupRecycler(ctx, vh.recyclerView);
        return vh;
    }

    @Override
    public int getItemCount() {
        // The whole navigator row is a single item of this section.
        return 1;
    }

    @Override
    public long getItemId(int position) {
        // Fixed ID so the section keeps one identity when stable IDs are used.
        return 1073741824L;
    }

    public void setOnRouterClickListener(StoreNavigatorAdapter.OnRouterClickListener listener) {
    }

    /**
     * A null list keeps the current entries, but position 0 is still rebound.
     */
    public void setItems(List<StoreNavigatorBean> items) {
        if (items != null) {
            this.items.clear();
            this.items.addAll(items);
        }
        notifyItemChanged(0);
    }

    public interface OnRouterClickListener {
    }

    public static class NavigatorViewHolder extends RecyclerView.ViewHolder {


        public RecyclerView recyclerView;

        public NavigatorViewHolder(View view) {
            super(view);
            recyclerView = view.findViewById(R.id.mRecyclerView);
        }
    }
}
