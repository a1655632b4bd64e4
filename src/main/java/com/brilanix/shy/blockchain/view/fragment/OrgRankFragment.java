/*
 * Shows one organisation ranking board. The fragment reads a ranking type from its arguments,
 * requests the ranking for that type, and splits the answer between the current user's own row,
 * three fixed top slots and a scrolling list. newInstance must be used so the arguments bundle
 * holds the type before initView reads it. initView builds the recycler and adapter first, then
 * starts the request. The callback stores the response in fields and calls showSelfRank then
 * showRankList, which write straight into the bound views. Entries from the fourth onward go to
 * the adapter, and the list area is hidden when there are fewer than four.
 */
package com.brilanix.shy.blockchain.view.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.brilanix.shy.blockchain.R;
import com.brilanix.shy.blockchain.api.entity.OrgRank;
import com.brilanix.shy.blockchain.api.entity.OrgRankMy;
import com.brilanix.shy.blockchain.api.req.GetHomeOrgRankReq;
import com.brilanix.shy.blockchain.api.resp.GetHomeOrgRankResp;
import com.brilanix.shy.blockchain.base.BaseFragment;
import com.brilanix.shy.blockchain.http.ApiClient;
import com.brilanix.shy.blockchain.http.BaseCallback;
import com.brilanix.shy.blockchain.util.ToastImageHelper;
import com.brilanix.shy.blockchain.view.adapter.OrgRankDetailAdapter;

import java.util.ArrayList;
import java.util.List;

public class OrgRankFragment extends BaseFragment {

    /**
     * Bundle key under which newInstance stores the type and initView reads it back.
     */
    public static final String KEY_TYPE = "KEY_TYPE";

    @BindView(R.id.iv_org_rank_one)
    ImageView mIvOrgRankOne;
    @BindView(R.id.tv_org_rank_one_name)
    TextView mTvOrgRankOneName;
    @BindView(R.id.tv_org_rank_one_number)
    TextView mTvOrgRankOneNumber;
    @BindView(R.id.iv_org_rank_two)
    ImageView mIvOrgRankTwo;
    @BindView(R.id.tv_org_rank_two_name)
    TextView mTvOrgRankTwoName;
    @BindView(R.id.tv_org_rank_two_number)
    TextView mTvOrgRankTwoNumber;
    @BindView(R.id.iv_org_rank_three)
    ImageView mIvOrgRankThree;
    @BindView(R.id.tv_org_rank_three_name)
    TextView mTvOrgRankThreeName;
    @BindView(R.id.tv_org_rank_three_number)
    TextView mTvOrgRankThreeNumber;
    @BindView(R.id.iv_org_rank_self)
    ImageView mIvOrgRankSelf;
    @BindView(R.id.tv_org_rank_self_name)
    TextView mTvOrgRankSelfName;
    @BindView(R.id.tv_org_rank_self_rank)
    TextView mTvOrgRankSelfRank;
    @BindView(R.id.tv_org_rank_self_number)
    TextView mTvOrgRankSelfNumber;
    @BindView(R.id.rv_org_rank)
    RecyclerView mOrgRank;
    /**
     * Current user's own entry from the last response; when it is null the self row is left as it
     * was.
     */
    private OrgRankMy selfRank;

    private OrgRankDetailAdapter adapter;

    private List<OrgRank> rankList;

    /**
     * Entries shown in the recycler: a view of rankList from index 3 to the end, or null when the
     * last load had fewer than four entries.
     */
    private List<OrgRank> otherRanks = new ArrayList<>();

    /**
     * Entries for the three fixed top slots, refilled by each load.
     */
    private OrgRank rankOne;
    private OrgRank rankTwo;
    private OrgRank rankThree;

    @BindView(R.id.view_ry_show)
    View mViewRyShow;

    /**
     * Ranking types a caller can pass to newInstance; loadRank sends the chosen one to the server
     * as its decimal string.
     */
    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;
    public static final int TYPE_THREE = 3;

    private int mType;

    public static OrgRankFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_TYPE, type);
        OrgRankFragment fragment = new OrgRankFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initView() {

        // Throws if the fragment was created without an arguments bundle, so create it through
        // newInstance.
        mType = getArguments().getInt(KEY_TYPE);

        setupRecyclerView();

        // Must come after setupRecyclerView, because the response handler calls adapter.setList
        // and adapter is only created there.
        loadRank(mType);

    }

    private void setupRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        mOrgRank.setLayoutManager(manager);
        adapter = new OrgRankDetailAdapter(getContext());
        mOrgRank.setAdapter(adapter);
    }

    private void loadRank(int type) {
        GetHomeOrgRankReq req = new GetHomeOrgRankReq();
        req.setType(String.valueOf(type));
        ApiClient.request(req, new BaseCallback<GetHomeOrgRankResp>(getContext()) {
            @Override
            public void onData(GetHomeOrgRankResp resp) {
                // Either value may be null; showSelfRank and showRankList check for it before
                // touching the views.
                rankList = resp.getMiningRank();
                selfRank = resp.getMyRank();

                showSelfRank();
                showRankList();
            }
        });
    }

    private void showSelfRank() {
        if (selfRank != null) {

            if (!TextUtils.isEmpty(selfRank.getHeadimgurl())) {
                ToastImageHelper.loadHeadImage(getContext(), selfRank.getHeadimgurl(), mIvOrgRankSelf);
            }

            mTvOrgRankSelfName.setText(selfRank.getNickname());

            // Only set when the server sent a rank, so rank "5" reads 第5名; an empty rank keeps the
            // previous text.
            if (!TextUtils.isEmpty(selfRank.getRank())) {
                mTvOrgRankSelfRank.setText("第" + selfRank.getRank() + "名");
            }

            mTvOrgRankSelfNumber.setText(selfRank.getReceived_amount());
        }
    }

    private void showRankList() {
        if (rankList != null && rankList.size() > 0) {
            // With four or more entries the first three fill the top slots and the rest are
            // listed; for example 10 entries give slots from indices 0 to 2 and a recycler of the
            // 7 entries at indices 3 to 9.
            if (rankList.size() >= 4) {
                mViewRyShow.setVisibility(View.VISIBLE);
                // Null after an earlier load of fewer than four entries.
                if (otherRanks != null) {
                    otherRanks.clear();
                }
                // subList is a live view of rankList, not a copy.
                otherRanks = rankList.subList(3, rankList.size());
                rankOne = rankList.get(0);
                rankTwo = rankList.get(1);
                rankThree = rankList.get(2);

                if (rankOne != null) {
                    ToastImageHelper.loadHeadImage(getContext(), rankOne.getHeadimgurl(), mIvOrgRankOne);
                    mTvOrgRankOneName.setText(rankOne.getNickname());
                    mTvOrgRankOneNumber.setText(rankOne.getReceived_amount());
                }

                if (rankTwo != null) {
                    ToastImageHelper.loadHeadImage(getContext(), rankTwo.getHeadimgurl(), mIvOrgRankTwo);
                    mTvOrgRankTwoName.setText(rankTwo.getNickname());
                    mTvOrgRankTwoNumber.setText(rankTwo.getReceived_amount());
                }

                if (rankThree != null) {
                    ToastImageHelper.loadHeadImage(getContext(), rankThree.getHeadimgurl(), mIvOrgRankThree);
                    mTvOrgRankThreeName.setText(rankThree.getNickname());
                    mTvOrgRankThreeNumber.setText(rankThree.getReceived_amount());
                }
            } else {
                otherRanks = null;
                mViewRyShow.setVisibility(View.GONE);
                // Slots this load leaves empty must not show an earlier load's entries.
                rankTwo = null;
                rankThree = null;
                // Size is 1 to 3 here, so rankOne is always set by one of these branches.
                if (rankList.size() == 1) {
                    rankOne = rankList.get(0);
                } else if (rankList.size() == 2) {
                    rankOne = rankList.get(0);
                    rankTwo = rankList.get(1);
                } else if (rankList.size() == 3) {
                    rankOne = rankList.get(0);
                    rankTwo = rankList.get(1);
                    rankThree = rankList.get(2);
                }

                if (rankOne != null) {
                    ToastImageHelper.loadHeadImage(getContext(), rankOne.getHeadimgurl(), mIvOrgRankOne);
                    mTvOrgRankOneName.setText(rankOne.getNickname());
                    mTvOrgRankOneNumber.setText(rankOne.getReceived_amount());
                }

                if (rankTwo != null) {
                    ToastImageHelper.loadHeadImage(getContext(), rankTwo.getHeadimgurl(), mIvOrgRankTwo);
                    mTvOrgRankTwoName.setText(rankTwo.getNickname());
                    mTvOrgRankTwoNumber.setText(rankTwo.getReceived_amount());
                }

                if (rankThree != null) {
                    ToastImageHelper.loadHeadImage(getContext(), rankThree.getHeadimgurl(), mIvOrgRankThree);
                    mTvOrgRankThreeName.setText(rankThree.getNickname());
                    mTvOrgRankThreeNumber.setText(rankThree.getReceived_amount());
                }
            }
        } else {
            // An empty or missing list clears the recycler but leaves the top slots and the list
            // area's visibility as they were.
            otherRanks = null;
        }
        // The adapter gets null whenever fewer than four entries came back.
        adapter.setList(otherRanks);
    }

    @Override
    public int getLayoutResource() {
        return R.layout.frag_org_rank;
    }
}
