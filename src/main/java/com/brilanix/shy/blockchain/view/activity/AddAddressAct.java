/*
 * Edits a delivery address form made of name, phone, a province-city-region choice and a detailed
 * address. initView fills the form and the region line from the default preferences. A choice in
 * RegionListDialog updates the fields, the display and the stored region keys through showRegion.
 * The confirm button validates the three text inputs, stores them and finishes with a result.
 * Region keys are written as soon as they are shown, not on confirm, so they stay stored even if
 * the user leaves with the back button.
 */
package com.brilanix.shy.blockchain.view.activity;

import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.brilanix.shy.blockchain.R;
import com.brilanix.shy.blockchain.api.entity.Region;
import com.brilanix.shy.blockchain.base.BaseActivity;
import com.brilanix.shy.blockchain.util.PreferenceHelper;
import com.brilanix.shy.blockchain.view.wight.KVTextView;
import com.brilanix.shy.blockchain.view.wight.KVTextView2;
import com.brilanix.shy.blockchain.view.wight.wheel.RegionListDialog;

public class AddAddressAct extends BaseActivity {
    @BindView(R.id.ll_address)
    LinearLayout mLlAddress;

    /**
     * Stands for "nothing chosen": it is the default when a region key is not stored, and
     * showRegion treats it the same as an empty value.
     */
    private static final String DEFAULT_REGION_HINT = "请选择";

    @BindView(R.id.kv_name)
    KVTextView mKvName;
    @BindView(R.id.kv_phone)
    KVTextView mKvPhone;
    @BindView(R.id.kv_address)
    KVTextView2 mKvAddress;
    @BindView(R.id.et_address)
    EditText mEtAddress;

    /**
     * These three hold the names the region dialog opens on; they start from preferences and are
     * replaced on each dialog choice.
     */
    private String province;
    private String city;
    private String region;
    private String mName; // 用户名
    private String phone; // 手机号
    private String address; // 地址

    @Override
    public int getLayoutId() {
        return R.layout.act_add_address;
    }

    @Override
    public void initView() {
        mKvPhone.setInputType(InputType.TYPE_CLASS_PHONE);
        // 从缓存里取出用户信息
        mName = PreferenceHelper.getInstance(this).getDefaultPreferences().getString("KEY_NAME", "");
        phone = PreferenceHelper.getInstance(this).getDefaultPreferences().getString("KEY_PHONE", "");
        address = PreferenceHelper.getInstance(this).getDefaultPreferences().getString("KEY_ADDRESS", "");
        province = PreferenceHelper.getInstance(this).getDefaultPreferences().getString("KEY_PROVINCE", DEFAULT_REGION_HINT);
        city = PreferenceHelper.getInstance(this).getDefaultPreferences().getString("KEY_CITY", DEFAULT_REGION_HINT);
        region = PreferenceHelper.getInstance(this).getDefaultPreferences().getString("KEY_REGION", DEFAULT_REGION_HINT);
        // Because showRegion runs here too, the loaded region keys are written back to preferences
        // unchanged.
        fillForm(mName, phone, address);
        showRegion(province, city, region);
    }

    /**
     * kv_name and kv_phone are bound to this method but match no case, so clicks on them do
     * nothing.
     */
    @OnClick({R.id.img_back, R.id.kv_name, R.id.kv_phone, R.id.kv_address, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_confirm:
                saveAddress();
                break;
            case R.id.kv_address:
                // The dialog starts from the values loaded in initView or the last choice.
                RegionListDialog dialog = RegionListDialog.newInstance(province, city, region);
                dialog.setOnRegionSelectListener(new RegionListDialog.RegionSelectListener() {
                    @Override
                    public void onRegionSelected(Region province, Region city, Region town) {
                        // A choice updates the display, the stored region keys and the province,
                        // city and region fields the dialog opens on next.
                        AddAddressAct.this.province = province.getName();
                        AddAddressAct.this.city = city.getName();
                        AddAddressAct.this.region = town.getName();
                        showRegion(province.getName(), city.getName(), town.getName());
                    }
                });
                dialog.show(getSupportFragmentManager(), "RegionListDialog");
        }
    }

    /**
     * 保存地址
     */
    private void saveAddress() {
        // Nothing is stored and no result is set unless all three inputs are non-empty; on
        // failure, validateInput has already shown the reason.
        if (validateInput()) {
            // Only name, phone and detailed address are stored here, because the region keys were
            // already stored by showRegion.
            PreferenceHelper.getInstance(this).getEditor()
                    .putString("KEY_NAME", mKvName.getValueEt().getText().toString())
                    .putString("KEY_PHONE", mKvPhone.getValueEt().getText().toString())
                    .putString("KEY_ADDRESS", mEtAddress.getText().toString())
                    .apply();
            Intent intent = new Intent();
            // The caller gets result code 2 with an empty intent; the saved values are available
            // only through preferences.
            setResult(2, intent);
            finish();
        }
    }

    /**
     * 验证输入框内容
     * @return boolean
     */
    private boolean validateInput() {
        // Fields are checked in the order name, phone, detail, and only the first empty one gets a
        // toast. Any NullPointerException while reading a field returns false with no toast.
        try {
            if (TextUtils.isEmpty(mKvName.getValueEt().getText().toString())) {
                showToast("请输入收货人姓名~");
                return false;
            } else if (TextUtils.isEmpty(mKvPhone.getValueEt().getText().toString())) {
                showToast("请输入收货人电话~");
                return false;
            } else if (TextUtils.isEmpty(mEtAddress.getText().toString())) {
                showToast("请输入详细地址~");
                return false;
            } else {
                return true;
            }
        } catch (NullPointerException e) {
            return false;
        }

    }

    /**
     * 填充表单
     * @param name 用户名
     * @param phone 用户手机号
     * @param detailAddress 用户地址
     */
    private void fillForm(String name, String phone, String detailAddress) {
        // Empty or null values leave the field as it is instead of blanking it.
        if (!TextUtils.isEmpty(name)) mKvName.setValueText(name);
        if (!TextUtils.isEmpty(phone)) mKvPhone.setValueText(phone);
        if (!TextUtils.isEmpty(detailAddress)) mEtAddress.setText(detailAddress);
    }

    /**
     * 展示选择的地址
     * @param provinceName 地址名
     * @param cityName 地址名
     * @param regionName 地址名
     */
    private void showRegion(String provinceName, String cityName, String regionName) {
        // A level is shown and stored only when it and every level above it are set. For example,
        // "P", "C", "R" gives "P-C-R" and stores all three, while "P", the hint, "R" gives just
        // "P" and stores only the province.
        if (!TextUtils.isEmpty(provinceName) && !provinceName.equals(DEFAULT_REGION_HINT)) {
            StringBuilder builder = new StringBuilder();
            builder.append(provinceName);
            PreferenceHelper.getInstance(this).getEditor()
                    .putString("KEY_PROVINCE", provinceName)
                    .apply();
            if (!TextUtils.isEmpty(cityName) && !cityName.equals(DEFAULT_REGION_HINT)) {
                builder.append("-").append(cityName);
                PreferenceHelper.getInstance(this).getEditor()
                        .putString("KEY_CITY", cityName)
                        .apply();
                if (!TextUtils.isEmpty(regionName) && !regionName.equals(DEFAULT_REGION_HINT)) {
                    builder.append("-").append(regionName);
                    PreferenceHelper.getInstance(this).getEditor()
                            .putString("KEY_REGION", regionName)
                            .apply();
                }
            }
            mKvAddress.setRightText(builder.toString());
        } else {
            // With no usable province, the line is blanked even if a city or region is stored.
            mKvAddress.setRightText("");
        }
    }
}
