/*
 * A menu row: it inflates item_view into itself and reads the icon, title and divider flags from
 * the MineItemView XML attributes, then, once ButterKnife binds the child views in
 * onFinishInflate, applies those values. setTvArrowRight replaces the right-hand arrow icon with
 * text, and setRightNoticeNum switches between the arrow and a notice count. The attributes must
 * be read before binding, because initView uses them.
 */
package com.brilanix.shy.blockchain.view.wight;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brilanix.shy.blockchain.R;
import com.brilanix.shy.blockchain.util.ViewUtils;

public class MineItemView extends LinearLayout {
    @BindView(R.id.menu_img)
    ImageView mImgMenu;
    @BindView(R.id.menu_name)
    TextView mTvMenuName;
    @BindView(R.id.arrow_right_gray)
    TextView mTvArrowRight;
    @BindView(R.id.divider_line)
    View mViewLine;
    @BindView(R.id.bottom_divider)
    View mViewDivider;
    @BindView(R.id.right_notice_num)
    TextView mTvRightNoticeNum;


    private Context mContext;

    private int iconResId;

    private String title;

    private boolean showDividerLine;

    private boolean showBottomDivider;


    public MineItemView(Context context) {
        super(context);

        // With null attributes every value falls back to its default.
        initAttributes(context,null);
        // No inflater calls onFinishInflate for a view built in code, so it binds here.
        onFinishInflate();
    }

    public MineItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context,attrs);
    }

    public MineItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initAttributes(context,attrs);
    }


    /**
     * Every constructor calls this before any binding; inflating with attachToRoot true makes the
     * layout's children part of this view, where ButterKnife looks for them.
     */
    private void initAttributes(Context context, AttributeSet attributeSet) {

        mContext=context;

        LayoutInflater.from(context).inflate(R.layout.item_view,this,true);

        // Defaults: no bottom divider, divider line shown, icon resource 0.
        TypedArray ta = context.obtainStyledAttributes(attributeSet, R.styleable.MineItemView, 0, 0);

        showBottomDivider = ta.getBoolean(R.styleable.MineItemView_mivShowBottomDivider, false);

        showDividerLine = ta.getBoolean(R.styleable.MineItemView_mivShowDividerLine, true);

        // title is null when the attribute is absent.
        title = ta.getString(R.styleable.MineItemView_mivText);

        iconResId = ta.getResourceId(R.styleable.MineItemView_mivIcon,0);

        ta.recycle();
    }

    /**
     * During XML inflation the framework calls this once the children are inflated, so binding and
     * applying the read values happen here.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        ButterKnife.bind(this);

        initView();

    }

    private void initView() {

        ViewUtils.setVisible(mViewDivider,showBottomDivider);

        ViewUtils.setVisible(mViewLine,showDividerLine);

        mTvMenuName.setText(title);

        mImgMenu.setImageResource(iconResId);

    }



    /**
     * Clearing the compound drawables removes the arrow icon, so only the given text shows.
     */
    public void setTvArrowRight(String text) {

        mTvArrowRight.setCompoundDrawables(null,null,null,null);
        mTvArrowRight.setText(text);
    }

    /**
     * "0" shows the arrow and hides the count; any other string, such as "3", hides the arrow and
     * shows that string as the count. num must be non-null, because equals is called on it.
     */
    public void setRightNoticeNum(String num){

        if (num.equals("0")){
            mTvArrowRight.setVisibility(View.VISIBLE);
            mTvRightNoticeNum.setVisibility(View.GONE);
        }else {
            mTvArrowRight.setVisibility(View.GONE);
            mTvRightNoticeNum.setVisibility(View.VISIBLE);

            mTvRightNoticeNum.setText(num);
        }

    }


}
