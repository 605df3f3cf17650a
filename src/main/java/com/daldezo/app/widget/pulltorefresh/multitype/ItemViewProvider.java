/*
 * Abstract base for an object that creates and binds RecyclerView view holders of type V for items
 * of type T. Subclasses supply holder creation and full binding. The payload-aware bind falls back
 * to the full bind unless a subclass overrides it.
 */
package com.daldezo.app.widget.pulltorefresh.multitype;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

public abstract class ItemViewProvider<T, V extends RecyclerView.ViewHolder> {
    public RecyclerView.Adapter adapter;
    @NonNull
    protected abstract V onCreateViewHolder(@NonNull LayoutInflater inflater,
                                            @NonNull ViewGroup parent);
    protected abstract void onBindViewHolder(@NonNull V holder, @NonNull T t);

    /**
     * Payloads are ignored here, so a partial-update call rebinds the whole item. Override this to
     * use them.
     */
    protected void onBindViewHolder(@NonNull V holder, @NonNull T t,
                                    List<Object> payloads) {
        onBindViewHolder(holder, t);
    }

    @NonNull
    protected final RecyclerView.Adapter getAdapter() {
        // Returns whatever was last assigned to the public adapter field; nothing in this class
        // assigns it.
        return adapter;
    }
}
