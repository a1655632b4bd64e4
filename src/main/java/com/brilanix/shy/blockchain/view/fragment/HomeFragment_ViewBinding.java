/*
 * Attaches the views of HomeFragment's layout to its fields and wires six of them to its
 * onViewClicked method, then undoes both in unbind. The constructor looks up each id in the source
 * view and fails if one is missing or of the wrong type. A view that is also a click target is
 * looked up once, cast into its field and kept in a field here. unbind needs those kept views to
 * remove the listeners, and it may run only once, after the fragment's views are no longer used.
 */
package com.brilanix.shy.blockchain.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.superluo.textbannerlibrary.TextBannerView;
import com.youth.banner.Banner;
import com.brilanix.shy.blockchain.R;
import com.brilanix.shy.blockchain.view.wight.CustomProgressBar;
import com.brilanix.shy.blockchain.view.wight.WaterView;
import com.brilanix.shy.blockchain.view.wight.WaterViewClick;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * Click targets are kept here so unbind can remove their listeners; the guide and invite views
   * have no field in the fragment, so these are the only references to them.
   */
  private View progressbarView;
  private View oreMoreView;
  private View moreView;
  private View appletsView;
  private View guideView;
  private View inviteView;

  /**
   * Must run on the main thread, as the annotation marks, because it sets listeners on views.
   */
  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    // Reused for each click target in turn.
    View view;
    // Each findRequiredViewAsType throws if the id is not in the source view, and the quoted field
    // name appears in that error.
    target.mImgItemFirst = Utils.findRequiredViewAsType(source, R.id.img_item_first, "field 'mImgItemFirst'", ImageView.class);
    target.mImgItemSecond = Utils.findRequiredViewAsType(source, R.id.img_item_second, "field 'mImgItemSecond'", ImageView.class);
    target.mTvWeGeCount = Utils.findRequiredViewAsType(source, R.id.tv_we_ge_count, "field 'mTvWeGeCount'", TextView.class);
    target.mTvWeight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'mTvWeight'", TextView.class);
    target.mWaterViewLeft = Utils.findRequiredViewAsType(source, R.id.wv_water_left, "field 'mWaterViewLeft'", WaterView.class);
    target.mWaterViewClick = Utils.findRequiredViewAsType(source, R.id.wv_water_click, "field 'mWaterViewClick'", WaterViewClick.class);
    target.mTvTotalWege = Utils.findRequiredViewAsType(source, R.id.tv_total_wege, "field 'mTvTotalWege'", TextView.class);
    target.mTvWege = Utils.findRequiredViewAsType(source, R.id.tv_wege, "field 'mTvWege'", TextView.class);
    target.mTvTotalWeight = Utils.findRequiredViewAsType(source, R.id.tv_total_weight, "field 'mTvTotalWeight'", TextView.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    target.mRvShowProduct = Utils.findRequiredViewAsType(source, R.id.rv_show_product, "field 'mRvShowProduct'", RecyclerView.class);
    target.mRvShowOre = Utils.findRequiredViewAsType(source, R.id.rv_ore, "field 'mRvShowOre'", RecyclerView.class);
    // For a field that is also a click target, the view is found once, then cast for the field and
    // kept in progressbarView for unbind.
    view = Utils.findRequiredView(source, R.id.progressbar, "field 'mProgressBar' and method 'onViewClicked'");
    target.mProgressBar = Utils.castView(view, R.id.progressbar, "field 'mProgressBar'", CustomProgressBar.class);
    progressbarView = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six listeners call the same onViewClicked, which must tell the sources apart by the
        // view passed, such as by its id.
        target.onViewClicked(p0);
      }
    });
    target.mLlWeGeCount = Utils.findRequiredViewAsType(source, R.id.ll_we_ge_count, "field 'mLlWeGeCount'", LinearLayout.class);
    target.mTvJyNumberSelf = Utils.findRequiredViewAsType(source, R.id.tv_jy_number_self, "field 'mTvJyNumberSelf'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_ore_more, "field 'mTvOreMore' and method 'onViewClicked'");
    target.mTvOreMore = Utils.castView(view, R.id.tv_ore_more, "field 'mTvOreMore'", TextView.class);
    oreMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more, "field 'mTvMore' and method 'onViewClicked'");
    target.mTvMore = Utils.castView(view, R.id.tv_more, "field 'mTvMore'", TextView.class);
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlFirst = Utils.findRequiredViewAsType(source, R.id.ll_first, "field 'mLlFirst'", LinearLayout.class);
    target.mTvFirstName = Utils.findRequiredViewAsType(source, R.id.tv_first_name, "field 'mTvFirstName'", TextView.class);
    target.mTvFirstPrices = Utils.findRequiredViewAsType(source, R.id.tv_first_prices, "field 'mTvFirstPrices'", TextView.class);
    target.mLlSecond = Utils.findRequiredViewAsType(source, R.id.ll_second, "field 'mLlSecond'", LinearLayout.class);
    target.mTvSecondName = Utils.findRequiredViewAsType(source, R.id.tv_second_name, "field 'mTvSecondName'", TextView.class);
    target.mTvSecondPrices = Utils.findRequiredViewAsType(source, R.id.tv_second_prices, "field 'mTvSecondPrices'", TextView.class);
    // Kept as a plain View, so no cast is needed.
    target.mViewShow = Utils.findRequiredView(source, R.id.view_show, "field 'mViewShow'");
    target.mTvJyNumberTotal = Utils.findRequiredViewAsType(source, R.id.tv_jy_number_total, "field 'mTvJyNumberTotal'", TextView.class);
    target.mTbv = Utils.findRequiredViewAsType(source, R.id.tbv, "field 'mTbv'", TextBannerView.class);
    target.mHomeSwipe = Utils.findRequiredViewAsType(source, R.id.home_swipe, "field 'mHomeSwipe'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_applets, "field 'mTvApplets' and method 'onViewClicked'");
    target.mTvApplets = Utils.castView(view, R.id.tv_applets, "field 'mTvApplets'", TextView.class);
    appletsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvProgressbarBelow = Utils.findRequiredViewAsType(source, R.id.tv_progressbar_below, "field 'mTvProgressbarBelow'", TextView.class);
    // Bound for its click only; the description names just the method, since no field receives the
    // view.
    view = Utils.findRequiredView(source, R.id.tv_guide, "method 'onViewClicked'");
    guideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_invite_home, "method 'onViewClicked'");
    inviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // target is checked and cleared before any field is touched, so a repeated unbind fails here
    // instead of running the clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment let go of the views of its destroyed layout instead of
    // holding them until it is released itself.
    target.mImgItemFirst = null;
    target.mImgItemSecond = null;
    target.mTvWeGeCount = null;
    target.mTvWeight = null;
    target.mWaterViewLeft = null;
    target.mWaterViewClick = null;
    target.mTvTotalWege = null;
    target.mTvWege = null;
    target.mTvTotalWeight = null;
    target.mBanner = null;
    target.mRvShowProduct = null;
    target.mRvShowOre = null;
    target.mProgressBar = null;
    target.mLlWeGeCount = null;
    target.mTvJyNumberSelf = null;
    target.mTvOreMore = null;
    target.mTvMore = null;
    target.mLlFirst = null;
    target.mTvFirstName = null;
    target.mTvFirstPrices = null;
    target.mLlSecond = null;
    target.mTvSecondName = null;
    target.mTvSecondPrices = null;
    target.mViewShow = null;
    target.mTvJyNumberTotal = null;
    target.mTbv = null;
    target.mHomeSwipe = null;
    target.mTvApplets = null;
    target.mTvProgressbarBelow = null;

    // Each anonymous listener holds the fragment through the captured target, so removing it stops
    // the views from keeping the fragment reachable.
    progressbarView.setOnClickListener(null);
    progressbarView = null;
    oreMoreView.setOnClickListener(null);
    oreMoreView = null;
    moreView.setOnClickListener(null);
    moreView = null;
    appletsView.setOnClickListener(null);
    appletsView = null;
    guideView.setOnClickListener(null);
    guideView = null;
    inviteView.setOnClickListener(null);
    inviteView = null;
  }
}
