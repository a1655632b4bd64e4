/*
 * Builds the home screen: on first display and on each pull-to-refresh, loadAll starts independent
 * requests whose callbacks each fill one area (scrolling bonus lines, image banner, order counter,
 * pool figures, user balance, product grid, ore ranking and collectable coin bubbles). Responses
 * may arrive in any order, and each callback touches only its own views and fields, so no area
 * waits on another. EventBus brings step counts and coin pickups in. A StepEvent is reported to
 * the server, while a GoldCoinEvent is posted and then echoed as a RefreshEvent that reloads the
 * shown balance. Launching the WeChat mini program sets a flag that onResume reads to swap the
 * applets link for the step progress bar.
 */
package com.brilanix.shy.blockchain.view.fragment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.superluo.textbannerlibrary.TextBannerView;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;
import com.brilanix.shy.blockchain.R;
import com.brilanix.shy.blockchain.api.entity.OrgRank;
import com.brilanix.shy.blockchain.api.entity.Pictures;
import com.brilanix.shy.blockchain.api.entity.PoolData;
import com.brilanix.shy.blockchain.api.entity.PosterData;
import com.brilanix.shy.blockchain.api.entity.Product;
import com.brilanix.shy.blockchain.api.entity.User;
import com.brilanix.shy.blockchain.api.entity.UserBonus;
import com.brilanix.shy.blockchain.api.entity.Water;
import com.brilanix.shy.blockchain.api.req.GetGoldCoinReq;
import com.brilanix.shy.blockchain.api.req.GetHomeBannerReq;
import com.brilanix.shy.blockchain.api.req.GetHomeOrderPayReq;
import com.brilanix.shy.blockchain.api.req.GetHomeOrgRankReq;
import com.brilanix.shy.blockchain.api.req.GetHomePoolReq;
import com.brilanix.shy.blockchain.api.req.GetHomeProductReq;
import com.brilanix.shy.blockchain.api.req.GetHomeWheelReq;
import com.brilanix.shy.blockchain.api.req.GetInviteCountReq;
import com.brilanix.shy.blockchain.api.req.GetProductListReq;
import com.brilanix.shy.blockchain.api.req.GetRmbReq;
import com.brilanix.shy.blockchain.api.req.GetStepShareReq;
import com.brilanix.shy.blockchain.api.req.PostUpdateGoldCoinReq;
import com.brilanix.shy.blockchain.api.req.PostUserStep;
import com.brilanix.shy.blockchain.api.resp.EmptyData;
import com.brilanix.shy.blockchain.api.resp.GetGoldCoinResp;
import com.brilanix.shy.blockchain.api.resp.GetHomeBannerResp;
import com.brilanix.shy.blockchain.api.resp.GetHomeOrderPayResp;
import com.brilanix.shy.blockchain.api.resp.GetHomeOrgRankResp;
import com.brilanix.shy.blockchain.api.resp.GetHomePoolResp;
import com.brilanix.shy.blockchain.api.resp.GetHomeProductResp;
import com.brilanix.shy.blockchain.api.resp.GetHomeWheelResp;
import com.brilanix.shy.blockchain.api.resp.GetInviteCountResp;
import com.brilanix.shy.blockchain.api.resp.GetProductListResp;
import com.brilanix.shy.blockchain.api.resp.GetRmbResp;
import com.brilanix.shy.blockchain.api.resp.GetStepShareResp;
import com.brilanix.shy.blockchain.event.GoldCoinEvent;
import com.brilanix.shy.blockchain.event.RefreshEvent;
import com.brilanix.shy.blockchain.event.StepEvent;
import com.brilanix.shy.blockchain.base.BaseFragment;
import com.brilanix.shy.blockchain.util.BigDecimalUtils;
import com.brilanix.shy.blockchain.util.RoundedBitmapTransformation;
import com.brilanix.shy.blockchain.util.PreferenceHelper;
import com.brilanix.shy.blockchain.util.ActivityNavigator;
import com.brilanix.shy.blockchain.util.ToastImageHelper;
import com.brilanix.shy.blockchain.util.DisplayUtil;
import com.brilanix.shy.blockchain.constants.UserCenter;
import com.brilanix.shy.blockchain.http.BaseCallback;
import com.brilanix.shy.blockchain.http.ApiClient;
import com.brilanix.shy.blockchain.view.adapter.ProductShowAdapter;
import com.brilanix.shy.blockchain.view.adapter.ShowOreAdapter;
import com.brilanix.shy.blockchain.view.wight.CustomProgressBar;
import com.brilanix.shy.blockchain.view.wight.WaterView;
import com.brilanix.shy.blockchain.view.wight.WaterViewClick;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页
 */
public class HomeFragment extends BaseFragment {

    /**
     * ButterKnife fills each annotated field below from the view id in its annotation; the request
     * callbacks in this class write straight into these views.
     */
    @BindView(R.id.tbv)
    TextBannerView mTbv;
    @BindView(R.id.progressbar)
    CustomProgressBar mProgressBar;
    @BindView(R.id.tv_applets)
    TextView mTvApplets;
    @BindView(R.id.tv_progressbar_below)
    TextView mTvProgressbarBelow;
    @BindView(R.id.tv_total_wege)
    TextView mTvTotalWege;
    @BindView(R.id.tv_total_weight)
    TextView mTvTotalWeight;
    @BindView(R.id.tv_wege)
    TextView mTvWege;
    @BindView(R.id.tv_weight)
    TextView mTvWeight;
    @BindView(R.id.tv_jy_number_self)
    TextView mTvJyNumberSelf;
    @BindView(R.id.tv_jy_number_total)
    TextView mTvJyNumberTotal;
    @BindView(R.id.tv_we_ge_count)
    TextView mTvWeGeCount;
    @BindView(R.id.ll_we_ge_count)
    LinearLayout mLlWeGeCount;
    @BindView(R.id.tv_ore_more)
    TextView mTvOreMore;
    @BindView(R.id.rv_ore)
    RecyclerView mRvShowOre;
    @BindView(R.id.tv_more)
    TextView mTvMore;
    @BindView(R.id.rv_show_product)
    RecyclerView mRvShowProduct;
    @BindView(R.id.wv_water_left)
    WaterView mWaterViewLeft;
    @BindView(R.id.wv_water_click)
    WaterViewClick mWaterViewClick;
    @BindView(R.id.tv_first_name)
    TextView mTvFirstName;
    @BindView(R.id.tv_first_prices)
    TextView mTvFirstPrices;
    @BindView(R.id.img_item_first)
    ImageView mImgItemFirst;
    @BindView(R.id.img_item_second)
    ImageView mImgItemSecond;
    @BindView(R.id.tv_second_name)
    TextView mTvSecondName;
    @BindView(R.id.tv_second_prices)
    TextView mTvSecondPrices;
    @BindView(R.id.ll_first)
    LinearLayout mLlFirst;
    @BindView(R.id.ll_second)
    LinearLayout mLlSecond;
    @BindView(R.id.view_show)
    View mViewShow;
    @BindView(R.id.banner)
    Banner mBanner;
    @BindView(R.id.home_swipe)
    SwipeRefreshLayout mHomeSwipe;
    /**
     * Reused buffer of coin bubbles; showWaters clears and refills it before each hand-off to
     * mWaterViewLeft, so bubbles never pile up across refreshes.
     */
    private List<Water> waters = new ArrayList<>();
    private int waterCount = 4;//默认创建4个
    /**
     * States handed to CustomProgressBar.setState; updateProgress chooses between them from the
     * current step count.
     */
    private static final int STATE_DEFAULT = 101;
    private static final int STATE_LOADING = 102;
    private static final int STATE_SUCCESS = 103;
    private static final int STATE_FAILED = 104;
    /**
     * Holds 0 until the first updateProgress call, a value that matches none of the state
     * constants.
     */
    private int progressState;
    /**
     * Seeded from the KEY_STEP preference in loadAll and replaced by each StepEvent before being
     * reported to the server.
     */
    private long stepCount;
    private float mProgress = 0;
    private PosterData posterData;
    private int inviteCount;
    private String income;
    private String todayStep;
    /**
     * One URL per banner picture, in the same order as pictures, so a banner click position
     * indexes both lists alike.
     */
    private List<String> bannerUrls = new ArrayList<>();
    private List<OrgRank> orgRanks;
    private ShowOreAdapter oreAdapter;
    /**
     * At most the first five entries of orgRanks; when trimmed it is a subList view backed by
     * orgRanks rather than a separate list.
     */
    private List<OrgRank> shownOrgRanks = new ArrayList<>();
    private ProductShowAdapter productAdapter;
    private List<Pictures> pictures;
    /**
     * Kept as the text "true" or "false" rather than a boolean; only openApplets sets it to
     * "true", and onResume compares against that exact text.
     */
    private String appletsClicked = "false";
    private String orderCount;
    private String formattedWege;
    /**
     * Set by loadUser: wegeBalance is parsed from the user record, wegeLimit is the threshold
     * above which the balance is shortened, and wegeUnit is the divisor for the "k" form.
     */
    private BigDecimal wegeBalance;
    private BigDecimal wegeLimit;
    private BigDecimal wegeUnit;


    /**
     * Creates the fragment with an empty argument bundle; nothing in this class reads arguments
     * back.
     */
    public static HomeFragment newInstance() {
        Bundle args = new Bundle();
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView() {
        // Registration comes first so step and coin events reach this fragment from the start; it
        // is undone in onDestroy.
        registerEventBus();
        mHomeSwipe.setEnabled(true);
        mHomeSwipe.setSize(SwipeRefreshLayout.DEFAULT);
        mHomeSwipe.setColorSchemeResources(R.color.blue);
        // A pull reruns every loadAll request plus loadStepShare, which loadAll itself does not
        // include.
        mHomeSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadAll();
                loadStepShare();
                // The spinner is cleared by a fixed 1000 ms timer, not by the callbacks, so it can
                // vanish before slow responses arrive or linger after fast ones.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mHomeSwipe.setRefreshing(false);
                    }
                }, 1000);

            }
        });
        loadAll();
    }

    /**
     * Fetches today's step share data and, when poster data is present, feeds its today-step text
     * into the progress bar; it runs on refresh and on every resume after the mini program was
     * opened.
     */
    private void loadStepShare() {
        ApiClient.request(new GetStepShareReq(), new BaseCallback<GetStepShareResp>(getContext()) {
            @Override
            public void onData(GetStepShareResp resp) {
                posterData = resp.getPosterData();
                if (posterData != null) {
                    todayStep = posterData.getTodayStep();
                    // Long.valueOf parses the step text, e.g. "3000" becomes 3000; a non-numeric
                    // value throws NumberFormatException, which this callback does not catch.
                    updateProgress(Long.valueOf(todayStep));
                }
            }
        });
    }

    /**
     * Reads the saved step count, then starts eight loaders back to back without waiting on any;
     * because each callback fills only its own area, completion order does not matter.
     */
    private void loadAll() {
        // Falls back to 0 when no step count has been saved yet.
        stepCount = PreferenceHelper.getInstance(getContext()).getDefaultPreferences().getLong("KEY_STEP", 0);
        loadWheel();
        loadBanner();
        loadOrderPay();
        loadPool();
        loadUser();
        loadProductList();
        loadOreRank();
        loadGoldCoin();
    }

    private void loadGoldCoin() {
        // Sends the current user id through the request suffix and turns the unclaimed part of the
        // running gain into clickable bubbles.
        ApiClient.requestWithSuffix(new GetGoldCoinReq(), new BaseCallback<GetGoldCoinResp>(getContext()) {
            @Override
            public void onData(GetGoldCoinResp resp) {
                String gainAmount = resp.getRunningGainDistribution().getGainAmount();
                String receivedAmount = resp.getRunningGainDistribution().getReceivedAmount();
                try {
                    // Unclaimed amount is gained minus received: gain "5.50" and received "2.00"
                    // give 3.5, which shows the bubble view and splits 3.5 over up to waterCount
                    // bubbles. Zero or a negative result hides that view and passes click=false
                    // with four zero bubbles.
                    double nowAmount = Double.valueOf(gainAmount) - Double.valueOf(receivedAmount);
                    if (nowAmount > 0) {
                        mWaterViewLeft.setVisibility(View.VISIBLE);
                        showWaters(nowAmount, waterCount, mLlWeGeCount, mWaterViewClick, true);
                    } else {
                        mWaterViewLeft.setVisibility(View.INVISIBLE);
                        showWaters(0, waterCount, mLlWeGeCount, mWaterViewClick, false);
                    }
                } catch (NumberFormatException e) {
                    // A non-numeric amount string lands here, and the bubble area keeps whatever
                    // it showed before.
                    e.printStackTrace();
                }
            }
        }, String.valueOf(UserCenter.getUserId()));
    }

    /**
     * Entry point of the share flow: shows a loading view, fetches how many users this user
     * invited, then hands the count to shareInvite, which fetches income before opening the invite
     * page. hideLoading only runs inside onData, so the loading view is hidden only when data
     * arrives.
     */
    private void loadInviteCount() {
        GetInviteCountReq getInviteCountReq = new GetInviteCountReq();
        getInviteCountReq.setUserid(UserCenter.getUserId());
        showLoading(false);
        ApiClient.request(getInviteCountReq, new BaseCallback<GetInviteCountResp>(getContext()) {
            @Override
            public void onData(GetInviteCountResp resp) {
                hideLoading();
                inviteCount = resp.getCount();
                shareInvite(inviteCount);
            }
        });
    }

    /**
     * Builds one scrolling line per bonus record by joining nickname, the fixed Chinese text,
     * amount and currency with no spaces, e.g. nickname "A", amount "5" and currency "X" give
     * "A今日得到奖励5X". The wheel icon, 12 and left gravity are passed to TextBannerView with the
     * lines.
     */
    private void loadWheel() {
        ApiClient.request(new GetHomeWheelReq(), new BaseCallback<GetHomeWheelResp>(getContext()) {
            @Override
            public void onData(GetHomeWheelResp resp) {
                List<UserBonus> userBonusList = resp.getUserBonusList();
                List<String> lines = new ArrayList<>();
                Drawable wheelIcon = getResources().getDrawable(R.mipmap.wheel);
                for (UserBonus userBonus : userBonusList) {
                    String line = userBonus.getNickName() + "今日得到奖励" + userBonus.getAmount() + userBonus.getCurrency();
                    lines.add(line);
                }
                mTbv.setDatasWithDrawableIcon(lines, wheelIcon, 12, Gravity.LEFT);
            }
        });
    }

    private void loadBanner() {
        ApiClient.request(new GetHomeBannerReq(), new BaseCallback<GetHomeBannerResp>(getContext()) {
            @Override
            public void onData(GetHomeBannerResp resp) {
                // Cleared first so a refresh replaces the URLs instead of appending to the
                // previous set.
                bannerUrls.clear();
                pictures = resp.getPictures();
                if (pictures != null) {
                    if (pictures.size() > 0) {
                        for (int i = 0; i < pictures.size(); i++) {
                            String bannerUrl = pictures.get(i).getImage_url();
                            bannerUrls.add(bannerUrl);
                        }
                    }
                }
                // Each response reconfigures the banner: Glide loader, circle indicator centred,
                // 5000 ms between slides with autoplay; start() applies these settings and the new
                // image list.
                mBanner.setImageLoader(new GlideImageLoader());
                mBanner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
                mBanner.setImages(bannerUrls);
                mBanner.setIndicatorGravity(BannerConfig.CENTER);
                mBanner.setDelayTime(5000);
                mBanner.isAutoPlay(true);
                mBanner.setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        // The click position indexes the pictures field, which lines up with
                        // bannerUrls because both are filled in the same order from the same
                        // response.
                        ActivityNavigator.startWebActivity(getActivity(), pictures.get(position).getBanner_url(), pictures.get(position).getBanner_title(), false, "HOME_BANNER");
                    }
                });
                mBanner.start();
            }
        });
    }

    /**
     * Shows this user's order count followed by "/" and the total. An empty total falls back to a
     * fixed text, while an empty count shows "0" and leaves the total text as it was.
     */
    private void loadOrderPay() {
        ApiClient.request(new GetHomeOrderPayReq(), new BaseCallback<GetHomeOrderPayResp>(getContext()) {
            @Override
            public void onData(GetHomeOrderPayResp resp) {
                orderCount = resp.getCount();
                if (!TextUtils.isEmpty(orderCount)) {
                    mTvJyNumberSelf.setText(orderCount);
                    if (!TextUtils.isEmpty(resp.getTotal())) {
                        mTvJyNumberTotal.setText("/" + resp.getTotal());
                    } else {
                        mTvJyNumberTotal.setText("/12500");
                    }
                } else {
                    mTvJyNumberSelf.setText("0");
                }
            }
        });
    }

    private void loadPool() {
        // Each pool figure shows "0" when empty or numerically zero, e.g. "0.00" becomes "0", so
        // zero never shows with trailing decimals; any other value such as "12.50" is shown
        // exactly as sent.
        ApiClient.request(new GetHomePoolReq(), new BaseCallback<GetHomePoolResp>(getContext()) {
            @Override
            public void onData(GetHomePoolResp resp) {
                PoolData poolData = resp.getRunningPoolData();
                if (!TextUtils.isEmpty(poolData.getTotal())) {
                    if (new BigDecimal(poolData.getTotal()).compareTo(new BigDecimal("0")) == 0) {
                        mTvTotalWege.setText("0");
                    } else {
                        mTvTotalWege.setText(poolData.getTotal());
                    }
                } else {
                    mTvTotalWege.setText("0");
                }
                if (!TextUtils.isEmpty(poolData.getPersonal())) {
                    if (new BigDecimal(poolData.getPersonal()).compareTo(new BigDecimal("0")) == 0) {
                        mTvWege.setText("0");
                    } else {
                        mTvWege.setText(poolData.getPersonal());
                    }
                } else {
                    mTvWege.setText("0");
                }
                mTvTotalWeight.setText(String.valueOf(poolData.getTotalWeight()));
            }
        });
    }

    /**
     * Reads weight and balance from UserCenter.getUser() rather than the callback's user
     * parameter.
     */
    private void loadUser() {
        UserCenter.requestUser(new UserCenter.UserCallback() {
            @Override
            public void onUserLoaded(User user) {
                mTvWeight.setText(UserCenter.getUser().getWeight());
                // The unit is raw pixels, so this is 38 px, not sp.
                mTvWeGeCount.setTextSize(TypedValue.COMPLEX_UNIT_PX, 38);
                // Balance example: "250000" exceeds the 100000 limit, so it goes through
                // BigDecimalUtils.divideDecimals with unit 1000 and scale argument 4, then gets a
                // "k" suffix. "100000" itself is not above the limit and shows as sent, and an
                // empty balance shows "0".
                if (!TextUtils.isEmpty(UserCenter.getUser().getWege_balance())) {
                    wegeBalance = new BigDecimal(UserCenter.getUser().getWege_balance());
                    wegeLimit = new BigDecimal("100000");
                    wegeUnit = new BigDecimal("1000");
                    if (wegeBalance.compareTo(wegeLimit) > 0) {
                        formattedWege = BigDecimalUtils.divideDecimals(wegeBalance, wegeUnit, 4);
                        mTvWeGeCount.setText(formattedWege + "k");
                    } else {
                        mTvWeGeCount.setText(UserCenter.getUser().getWege_balance());
                    }
                } else {
                    mTvWeGeCount.setText("0");
                }
            }
        }, getContext());
    }

    /**
     * Chooses the bar state from the step count. A positive count maps to STATE_LOADING, which the
     * switch turns into STATE_SUCCESS and applies with the progress: "3000" ends with state
     * SUCCESS and progress 3000. A count of 0 maps to STATE_DEFAULT, which the switch turns into
     * STATE_LOADING with progress 0.
     */
    private void updateProgress(long progress) {
        this.mProgress = progress;
        // Applies the state left from the previous call (0 on the first call) before the new state
        // is worked out below.
        mProgressBar.setState(progressState);
        if (mProgress > 0) {
            progressState = STATE_LOADING;
        } else {
            progressState = STATE_DEFAULT;
        }

        switch (progressState) {
            case STATE_DEFAULT:
                progressState = STATE_LOADING;
                mProgressBar.setProgress(mProgress);
                mProgressBar.setState(progressState);
                break;
            case STATE_LOADING:
                progressState = STATE_SUCCESS;
                mProgressBar.setState(progressState);
                mProgressBar.setProgress(mProgress);
                break;
            case STATE_SUCCESS:
                progressState = STATE_LOADING;
                mProgressBar.setState(progressState);
                mProgressBar.setProgress(mProgress);
                break;
            case STATE_FAILED:
                progressState = STATE_LOADING;
                mProgressBar.setProgress(mProgress);
                break;
            default:
                break;
        }
    }

    /**
     * Each call installs a fresh horizontal layout manager and adapter, then requests ranking type
     * "1". A null or empty list hides the row, and more than five entries are trimmed, so 8 ranks
     * show entries 0 to 4.
     */
    private void loadOreRank() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvShowOre.setLayoutManager(layoutManager);
        oreAdapter = new ShowOreAdapter(getContext());
        mRvShowOre.setAdapter(oreAdapter);
        GetHomeOrgRankReq getHomeOrgRankReq = new GetHomeOrgRankReq();
        getHomeOrgRankReq.setType("1");
        ApiClient.request(getHomeOrgRankReq, new BaseCallback<GetHomeOrgRankResp>(getContext()) {
            @Override
            public void onData(GetHomeOrgRankResp resp) {
                orgRanks = resp.getMiningRank();
                if (orgRanks != null) {
                    if (orgRanks.size() == 0) {
                        mRvShowOre.setVisibility(View.GONE);
                    } else {
                        mRvShowOre.setVisibility(View.VISIBLE);
                        if (orgRanks.size() > 5) {
                            // subList shares storage with orgRanks; a later response replaces
                            // orgRanks wholesale rather than editing it.
                            shownOrgRanks = orgRanks.subList(0, 5);
                            oreAdapter.setRanks(shownOrgRanks);
                        } else {
                            shownOrgRanks = orgRanks;
                            oreAdapter.setRanks(shownOrgRanks);
                        }
                    }
                } else {
                    mRvShowOre.setVisibility(View.GONE);
                }
            }
        });
    }

    private void loadProducts() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        mRvShowProduct.setLayoutManager(gridLayoutManager);
        productAdapter = new ProductShowAdapter(getContext());
        mRvShowProduct.setAdapter(productAdapter);
        GetHomeProductReq getHomeProductReq = new GetHomeProductReq();
        showLoading(false);
        ApiClient.request(getHomeProductReq, new BaseCallback<GetHomeProductResp>(getActivity()) {
            @Override
            public void onData(GetHomeProductResp resp) {
                hideLoading();
                List<Product> productList = resp.getProductList();
                if (productList == null || productList.size() == 0) {
                    mLlFirst.setVisibility(View.GONE);
                    mLlSecond.setVisibility(View.GONE);
                    mViewShow.setVisibility(View.GONE);
                } else {
                    productAdapter.setProducts(productList);
                    mLlFirst.setVisibility(View.VISIBLE);
                    final Product firstProduct = productList.get(0);
                    mTvFirstName.setText(firstProduct.getName());
                    if (!TextUtils.isEmpty(firstProduct.getPrice())) {
                        mTvFirstPrices.setText("￥" + firstProduct.getPrice());
                    }
                    ToastImageHelper.loadImage(getContext(), firstProduct.getImage(), mImgItemFirst);
                    mLlFirst.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ActivityNavigator.startProductDetailActivity(getActivity(), firstProduct.getRef_product_id());
                        }
                    });
                    if (productList.size() >= 2) {
                        mLlSecond.setVisibility(View.VISIBLE);
                        mViewShow.setVisibility(View.GONE);
                        final Product product = productList.get(1);
                        mTvSecondName.setText(product.getName());
                        if (!TextUtils.isEmpty(product.getPrice())) {
                            mTvSecondPrices.setText("￥" + product.getPrice());
                        }
                        ToastImageHelper.loadImage(getContext(), product.getImage(), mImgItemSecond);
                        mLlSecond.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                ActivityNavigator.startProductDetailActivity(getActivity(), product.getRef_product_id());
                            }
                        });
                    } else {
                        mLlSecond.setVisibility(View.GONE);
                        mViewShow.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    private void loadProductList() {
        // Each call installs a fresh two-column grid and adapter, so a null or empty response
        // leaves the grid empty instead of keeping older products.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        mRvShowProduct.setLayoutManager(gridLayoutManager);
        productAdapter = new ProductShowAdapter(getContext());
        mRvShowProduct.setAdapter(productAdapter);
        GetProductListReq getProductListReq = new GetProductListReq();
        // Paired with hideLoading inside onData, so the loading view is hidden only once a
        // response arrives.
        showLoading(false);
        ApiClient.request(getProductListReq, new BaseCallback<GetProductListResp>(getContext()) {
            @Override
            public void onData(GetProductListResp resp) {
                hideLoading();
                List<Product> productList = resp.getProductList();
                if (productList != null && productList.size() != 0) {
                    productAdapter.setProducts(productList);
                }
            }
        });
    }

    /**
     * 上报步数
     */
    private void postStep(Long steps) {
        // Sends the step count as decimal text, e.g. 3000L becomes "3000"; the empty callback
        // ignores the reply.
        PostUserStep postUserStep = new PostUserStep();
        postUserStep.setStep(String.valueOf(steps));
        ApiClient.request(postUserStep, new BaseCallback<EmptyData>(getContext()) {
            @Override
            public void onData(EmptyData emptyData) {
            }
        });
    }

    /**
     * Routes each click by view id. The progress bar and applets link both launch the mini
     * program, the ranking and product links open their list screens, the guide opens the web path
     * "/Strategy", and the invite link starts the invite-count and income chain.
     */
    @OnClick({R.id.progressbar, R.id.tv_more, R.id.tv_ore_more, R.id.tv_applets, R.id.tv_guide, R.id.tv_invite_home})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.progressbar://跳转2
                openApplets();
                break;
            case R.id.tv_applets://跳转
                openApplets();
                break;
            case R.id.tv_ore_more://排行榜
                ActivityNavigator.startOrgRankingActivity(getActivity());
                break;
            case R.id.tv_more://商品列表
                ActivityNavigator.startProductListActivity(getActivity());
                break;
            case R.id.tv_guide://攻略
                ActivityNavigator.startWebActivity(getActivity(), "/Strategy", "攻略", true, "HOME_GUIDE");
                break;
            case R.id.tv_invite_home://分享
                loadInviteCount();
                break;
        }
    }

    private void openApplets() {
        // Set before launching so that onResume, on return from WeChat, swaps the applets link for
        // the progress bar and loads the step share.
        appletsClicked = "true";
        // The WeChat app id and the mini program id both come from string resources; the request
        // opens the release build at its index page.
        String appId = getString(R.string.we_chat_key);
        IWXAPI api = WXAPIFactory.createWXAPI(getContext(), appId);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = getString(R.string.we_chat_applets_id); // 填小程序原始id
        req.path = "pages/index/index";  ////拉起小程序页面的可带参路径，不填默认拉起小程序首页
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
        api.sendReq(req);

    }


    /**
     * Fetches income, then opens the invite web page with exhibit id, invite count, weight, that
     * income and the saved token (empty text when none is saved) appended as query values; an
     * invite count of 3 adds "&num=3".
     */
    private void shareInvite(int count) {
        ApiClient.request(new GetRmbReq(), new BaseCallback<GetRmbResp>(getContext()) {
            @Override
            public void onData(GetRmbResp resp) {
                income = resp.getIncome();
                ActivityNavigator.startWebActivity(getActivity(), "/Invite?id=" + UserCenter.getUser().getExhibit_id() + "&num=" + count + "&weight=" + UserCenter.getUser().getWeight() + "&cash=" + income + "&token=" + PreferenceHelper.getInstance(getContext()).getDefaultPreferences().getString("token", ""), "邀请好友", true, "HOME_INVITE");
            }
        });
    }

    /**
     * Delivered on the main thread; stores the new count and reports it to the server at once.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(StepEvent event) {
        this.stepCount = event.getStep();
        postStep(stepCount);
    }

    /**
     * Reports the picked-up amount as text. Only a successful reply posts the RefreshEvent, which
     * this fragment itself receives to reload the balance; on failure the shown balance stays as
     * it was.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GoldCoinEvent event) {
        PostUpdateGoldCoinReq postUpdateGoldCoinReq = new PostUpdateGoldCoinReq();
        postUpdateGoldCoinReq.setAmount(String.valueOf(event.getAmount()));
        ApiClient.request(postUpdateGoldCoinReq, new BaseCallback<EmptyData>(getContext()) {
            @Override
            public void onData(EmptyData emptyData) {
                EventBus.getDefault().post(new RefreshEvent());
            }
        });
    }

    /**
     * Reloads the user and writes the raw balance text, without the "k" shortening loadUser
     * applies above 100000.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshEvent event) {
        UserCenter.requestUser(new UserCenter.UserCallback() {
            @Override
            public void onUserLoaded(User user) {
                mTvWeGeCount.setText(UserCenter.getUser().getWege_balance());
            }
        }, getContext());
    }

    /**
     * Splits total into up to maxCount bubbles. Every slot but the last draws a random share, and
     * draws that round to 0.00 are dropped, so fewer bubbles may appear; the last slot takes the
     * remainder. Example with total 1.00 and maxCount 4: draws 0.40, 0.00 (dropped) and 0.30 leave
     * 0.30 for the last slot, giving bubbles 0.40, 0.30 and 0.30.
     */
    private void showWaters(double total, int maxCount, LinearLayout llWeGeCount, WaterViewClick waterViewClick, boolean click) {
        waters.clear();
        if (total > 0) {
            for (int i = 0; i < maxCount; i++) {
                if (i != maxCount - 1) {
                    double random = Math.random();
                    // Holds back 0.01 for every slot still to fill, this one included, so later
                    // slots can still get a positive amount; with total 1.00 and 4 slots the first
                    // draw falls in [0, 0.96). A total below the held-back cents draws nothing.
                    double max = Math.max(total - ((maxCount - i) * 0.01), 0);
                    // The draw is narrowed to float before the BigDecimal is built, then rounded
                    // half-up to two decimals on the next line.
                    BigDecimal drawn = new BigDecimal((float) (random * max));
                    double amount = drawn.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                    if (amount > 0) {
                        waters.add(new Water(amount));
                    }
                    // Subtracting the rounded amount keeps the bubbles summing to the original
                    // total, up to double rounding that the final slot absorbs.
                    total -= amount;
                } else {
                    // The leftover is rounded to cents, so repeated double subtraction such as
                    // 0.30000000000000004 shows as 0.3.
                    total = new BigDecimal(total).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                    waters.add(new Water(total));
                }
            }
            mWaterViewLeft.setWaters(waters, llWeGeCount, waterViewClick, click);
        } else {
            // A non-positive total always yields exactly four zero bubbles, whatever maxCount is.
            for (int i = 0; i < 4; i++) {
                waters.add(new Water(0));
            }
            mWaterViewLeft.setWaters(waters, llWeGeCount, waterViewClick, click);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Autoplay starts here and stops in onStop, so the banner only turns while the fragment is
        // started.
        mBanner.startAutoPlay();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The text banner animation restarts on each resume and is stopped in onStop.
        mTbv.startViewAnimator();
        // The flag lives only in this instance, so a recreated fragment starts with "false" and
        // shows the applets link again.
        if (!TextUtils.isEmpty(appletsClicked) && "true".equals(appletsClicked)) {
            mTvApplets.setVisibility(View.GONE);
            mTvProgressbarBelow.setVisibility(View.VISIBLE);
            mProgressBar.setVisibility(View.VISIBLE);
            loadStepShare();
        } else {
            mTvApplets.setVisibility(View.VISIBLE);
            mTvProgressbarBelow.setVisibility(View.GONE);
            mProgressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        mTbv.stopViewAnimator();
        mBanner.stopAutoPlay();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with registerEventBus in initView so events stop reaching this fragment after it
        // is destroyed.
        unregisterEventBus();
    }

    @Override
    public int getLayoutResource() {
        return R.layout.frag_new_home;
    }

    /**
     * Banner image loader: each path loads through Glide as a bitmap with rounded corners, with
     * disk and memory caching both turned off, so every display fetches the image again.
     */
    public class GlideImageLoader extends ImageLoader {

        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            // DisplayUtil converts 8 dp to pixels for RoundedBitmapTransformation, while
            // RoundedCorners on the next line is given 8 directly.
            RoundedBitmapTransformation roundedCorners = new RoundedBitmapTransformation(context, DisplayUtil.dip2px(context, 8.0F));
            RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(8)).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).transform(roundedCorners);
            Glide.with(context).asBitmap().load(path).apply(options).into(imageView);
        }
    }
}
