/*
 * Builds a GeneralRecyclerViewAdapter over three items of mixed classes and registers a provider
 * for two of those classes. The test then checks that each item's view type is the index its class
 * was registered at. It also checks that registering a provider hands it the adapter. Finally, the
 * adapter creates and binds a row for a given type through the matching provider.
 */
package com.daldezo.app.widget.pulltorefresh;

import android.app.Application;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;

import com.daldezo.app.widget.pulltorefresh.ViewHolder.FooterLoadMoreViewProvider;
import com.daldezo.app.widget.pulltorefresh.model.FooterLoadMoreModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

/**
 * The multi-type adapter: the registration order gives the view types, and each item is built
 * by the provider registered for its class.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GeneralRecyclerViewAdapterTest {

    static class Header {
    }

    /**
     * Never registered itself, so its view type can only come from the lookup through Header.
     */
    static class SpecialHeader extends Header {
    }

    @Test
    public void viewTypesFollowRegistrationAndProvidersBuildTheRows() {
        List<Object> items = new ArrayList<>();
        items.add(new Header());
        items.add(new FooterLoadMoreModel());
        items.add(new SpecialHeader());
        GeneralRecyclerViewAdapter adapter = new GeneralRecyclerViewAdapter(items);
        FooterLoadMoreViewProvider footerProvider = new FooterLoadMoreViewProvider();
        // Registered first, so Header takes view type 0, and FooterLoadMoreModel, registered next,
        // takes 1.
        adapter.register(Header.class, new FooterLoadMoreViewProvider());
        adapter.register(FooterLoadMoreModel.class, footerProvider);

        assertEquals(3, adapter.getItemCount());
        assertEquals(0, adapter.getItemViewType(0));
        assertEquals(1, adapter.getItemViewType(1));
        // A subclass falls back to the provider of its registered superclass.
        assertEquals(0, adapter.getItemViewType(2));
        // register stores the adapter in the provider's adapter field, so the provider can reach
        // the adapter that uses it.
        assertSame(adapter, footerProvider.adapter);

        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        // View type 1 is the FooterLoadMoreModel slot, so the holder comes from footerProvider.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(parent, 1);
        assertNotNull(holder.itemView);
        // No assertion here: the bind of the footer model at position 1 passes as long as it does
        // not throw.
        adapter.onBindViewHolder(holder, 1);
    }
}
