/*
 * Opens the product list, waits until four products have loaded, and lays out the grid so that its
 * item views exist. It then checks the third item's title and price. Clicking that item must start
 * the detail screen with product id 3.
 */
package com.brilanix.shy.blockchain.view.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.brilanix.shy.blockchain.R;
import com.brilanix.shy.blockchain.TestSupport;
import com.brilanix.shy.blockchain.app.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ProductListActTest {

    @Test
    public void listsTheShopsProductsAndOpensTheTappedOne() {
        TestSupport.login();
        ActivityController<ProductListAct> list = Robolectric.buildActivity(ProductListAct.class).setup();
        RecyclerView grid = list.get().findViewById(R.id.rv_product);
        TestSupport.await("products", () -> grid.getAdapter().getItemCount() == 4);
        // A `RecyclerView` creates child views only during layout, so without a measure and layout
        // at 1080×1920, `getChildAt` would return null.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);

        // Child index 2 is the third item only while the grid shows from position 0, which holds
        // right after this first layout.
        View third = grid.getChildAt(2);
        assertEquals("跑步鞋", ((TextView) third.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("￥299.00", ((TextView) third.findViewById(R.id.tv_price)).getText().toString());
        third.performClick();
        Intent detail = shadowOf(App.getInstance()).getNextStartedActivity();
        assertEquals(ProductDetailAct.class.getName(), detail.getComponent().getClassName());
        // The default of 0 makes a missing extra fail instead of passing by chance.
        assertEquals(3, detail.getIntExtra("KEY_PRODUCT_ID", 0));
        list.pause().stop().destroy();
    }
}
