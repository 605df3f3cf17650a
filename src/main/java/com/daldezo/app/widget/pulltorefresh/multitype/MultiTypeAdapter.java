package com.daldezo.app.widget.pulltorefresh.multitype;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter over a list of mixed items: each item's class picks its ItemViewProvider, and the
 * provider's position in the pool is the item's view type. It sits in this package because the
 * providers' create/bind methods are protected.
 */
public class MultiTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements TypePool {

    protected List<?> items;
    private final ArrayList<Class<?>> contents = new ArrayList<>();
    private final ArrayList<ItemViewProvider> providers = new ArrayList<>();

    public MultiTypeAdapter(List<?> items) {
        this.items = items;
    }

    public void setItems(List<?> items) {
        this.items = items;
    }

    @NonNull
    @Override
    public ArrayList<Class<?>> getContents() {
        return contents;
    }

    @NonNull
    @Override
    public ArrayList<ItemViewProvider> getProviders() {
        return providers;
    }

    /**
     * Registering a class again replaces its provider. The provider gets this adapter, so it can
     * notify changes through getAdapter().
     */
    @Override
    public void register(@NonNull Class<?> clazz, @NonNull ItemViewProvider provider) {
        int index = contents.indexOf(clazz);
        if (index >= 0) {
            providers.set(index, provider);
        } else {
            contents.add(clazz);
            providers.add(provider);
        }
        provider.adapter = this;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ItemViewProvider> T getProviderByClass(@NonNull Class<?> clazz) {
        return (T) providers.get(indexOf(clazz));
    }

    @NonNull
    @Override
    public ItemViewProvider getProviderByIndex(int index) {
        return providers.get(index);
    }

    /**
     * Exact class first, then a registered superclass (e.g. for subclasses or proxies of a model).
     */
    @Override
    public int indexOf(@NonNull Class<?> clazz) {
        int index = contents.indexOf(clazz);
        if (index >= 0) {
            return index;
        }
        for (int i = 0; i < contents.size(); i++) {
            if (contents.get(i).isAssignableFrom(clazz)) {
                return i;
            }
        }
        throw new IllegalStateException("No ItemViewProvider registered for " + clazz.getName());
    }

    @Override
    public int getItemViewType(int position) {
        return indexOf(items.get(position).getClass());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return getProviderByIndex(viewType).onCreateViewHolder(LayoutInflater.from(parent.getContext()), parent);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object item = items.get(position);
        getProviderByClass(item.getClass()).onBindViewHolder(holder, item);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        Object item = items.get(position);
        getProviderByClass(item.getClass()).onBindViewHolder(holder, item, payloads);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
