/*
 * Supplies one vlayout section that shows a tag's books in a nested four-column grid inside a
 * status layout. onCreateViewHolder inflates the holder, wraps its status layout in a
 * StatusLayoutController and wires the inner grid. setBooksWithTag stores the tag id and copies
 * the books, then notifyDataSetChanged leads onBindViewHolder to push the list to the inner
 * adapter and switch between the content and empty views. resume and pause drive the same
 * controller to its loading and empty states.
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
import com.teltavik.read.ui.widget.NewStatusLayout;
import com.solbeno.network.db.entity.BookBean;
import com.reader.ppxs.free.R;

import app.ui.state.StatusLayoutController;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.blankj.utilcode.util.SizeUtils;

import java.util.ArrayList;
import java.util.List;

public class TagBooksAdapter extends DelegateAdapter.Adapter<TagBooksAdapter.BookViewHolder> {

    public List<BookBean> books = new ArrayList<>();
    
    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new SingleLayoutHelper();
    }

    /**
     * Read only when setupRecycler builds the inner adapter, so a tag set after the holder exists
     * does not reach that adapter.
     */
    public int tagId;
    /**
     * Holds the controller of the most recently created holder; until the first onCreateViewHolder
     * it is null, and resume and pause do nothing.
     */
    public StatusLayoutController loadingHelper = null;

    public void resume(){
        if (this.loadingHelper != null){
            this.loadingHelper.showLoading();
        }
    }

    public final void setupRecycler(Context context, RecyclerView recyclerView) {
        GridLayoutManager layoutManager = new GridLayoutManager(context, 4);
        recyclerView.setLayoutManager(layoutManager);
        final BookStoreTagContentAdapter adapter = new BookStoreTagContentAdapter(tagId);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int pos = parent.getChildAdapterPosition(view);
                // The last spanCount positions get no bottom gap: with 10 books and 4 spans,
                // positions 0 to 5 get 10dp and positions 6 to 9 get none. Every item gets 16dp on
                // its right.
                if (pos < adapter.getItemCount() - layoutManager.getSpanCount()) {
                    outRect.bottom = SizeUtils.dp2px(10);
                }

                outRect.right = SizeUtils.dp2px(16);
            }
        });
        adapter.setHasStableIds(true);
        recyclerView.setAdapter(adapter);
    }

    public void pause() {
        if (this.loadingHelper != null){
            this.loadingHelper.showEmpty();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BookViewHolder holder, int position) {
        if (holder.recyclerView.getLayoutManager() != null && holder.recyclerView.getAdapter() != null) {
            RecyclerView.Adapter adapter = holder.recyclerView.getAdapter();

            // The inner list is replaced unless both it and books are empty, so an empty list
            // still clears a grid that shows books; the cast relies on the adapter installed in
            // setupRecycler.
            if (adapter.getItemCount() != 0 || this.books.size() != 0) {
                ((BookStoreTagContentAdapter) adapter).setList(this.books);
            }
            if (this.books != null) {
                // A non-empty list shows the grid, and an empty one shows the empty state.
                if (this.books.size() > 0) {
                    holder.statusLayout.showContent();
                } else {
                    holder.statusLayout.showEmpty();
                }
            } else {
                holder.statusLayout.showEmpty();
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        return 4;
    }

    @Override
    @NonNull
    public TagBooksAdapter.BookViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int position) {
        Context ctx = parent.getContext();
        BookViewHolder vh = new BookViewHolder(LayoutInflater.from(ctx).inflate(R.layout.item_book_store4, parent, false));
        loadingHelper = new StatusLayoutController(vh.statusLayout);
        setupRecycler(ctx, vh.recyclerView);
        return vh;
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public long getItemId(int position) {
        // Fixed ID so the section keeps one identity under stable IDs.
        return 536870912L;
    }

    /**
     * Clears before copying, so the adapter holds its own copy of the given books rather than the
     * caller's list.
     */
    public final void replaceBooks(List<BookBean> books) {
        this.books.clear();
        this.books.addAll(books);
    }

    public void setBooks(List<BookBean> books) {
        // A null list keeps the current books, but the section is still rebound.
        if (books != null) {
            this.replaceBooks(books);
        }
        notifyDataSetChanged();
    }

    /**
     * The tag is stored before the rebind, but it reaches the inner grid only when a new holder is
     * created.
     */
    public void setBooksWithTag(List<BookBean> books, int tagId) {
        this.tagId = tagId;
        this.setBooks(books);
    }

    public static class BookViewHolder extends RecyclerView.ViewHolder {

        public RecyclerView recyclerView;
        public NewStatusLayout statusLayout;
        public BookViewHolder(View view) {
            super(view);
            recyclerView = view.findViewById(R.id.rv_book);
            statusLayout = view.findViewById(R.id.book_status);
        }
    }

}
