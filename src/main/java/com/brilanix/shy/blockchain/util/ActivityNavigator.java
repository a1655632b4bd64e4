/*
 * Gathers the app's screen transitions as static methods. Each one builds an explicit Intent for
 * one target activity, attaches any arguments as extras under string keys, and starts the activity
 * from the given Activity or Context. The class holds no state, so the methods can be called in
 * any order. The extra keys form the contract with the receiving screens. One key can carry
 * different types for different targets: KEY_TYPE holds a String for the deal-detail screen and an
 * int for others, so each receiver must read it with the matching getter.
 */
package com.brilanix.shy.blockchain.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.brilanix.shy.blockchain.api.entity.Deal;
import com.brilanix.shy.blockchain.api.entity.Order;
import com.brilanix.shy.blockchain.api.entity.OrderInfo;
import com.brilanix.shy.blockchain.api.entity.Product;
import com.brilanix.shy.blockchain.api.entity.User;
import com.brilanix.shy.blockchain.view.activity.AboutActivity;
import com.brilanix.shy.blockchain.view.activity.AddAddressAct;
import com.brilanix.shy.blockchain.view.activity.AfterPayOrderAct;
import com.brilanix.shy.blockchain.view.activity.BindActivity;
import com.brilanix.shy.blockchain.view.activity.CashActivity;
import com.brilanix.shy.blockchain.view.activity.CertificationAct;
import com.brilanix.shy.blockchain.view.activity.CertificationSuccessAct;
import com.brilanix.shy.blockchain.view.activity.CheckActivity;
import com.brilanix.shy.blockchain.view.activity.CommunityActivity;
import com.brilanix.shy.blockchain.view.activity.CountActivity;
import com.brilanix.shy.blockchain.view.activity.DealActivity;
import com.brilanix.shy.blockchain.view.activity.DealDetailAct;
import com.brilanix.shy.blockchain.view.activity.DealNotificationActivity;
import com.brilanix.shy.blockchain.view.activity.DealToUserActivity;
import com.brilanix.shy.blockchain.view.activity.FillActivity;
import com.brilanix.shy.blockchain.view.activity.FillExchSuccessActivity;
import com.brilanix.shy.blockchain.view.activity.InviteAct;
import com.brilanix.shy.blockchain.view.activity.LoginActivity;
import com.brilanix.shy.blockchain.view.activity.MainActivity;
import com.brilanix.shy.blockchain.view.activity.MinerCenterActivity;
import com.brilanix.shy.blockchain.view.activity.MyDealAct;
import com.brilanix.shy.blockchain.view.activity.MyTeamActivity;
import com.brilanix.shy.blockchain.view.activity.NeedCertificationAct;
import com.brilanix.shy.blockchain.view.activity.OrderActivity;
import com.brilanix.shy.blockchain.view.activity.OrderDetailAct;
import com.brilanix.shy.blockchain.view.activity.OrgRankingActivity;
import com.brilanix.shy.blockchain.view.activity.OtherDealAct;
import com.brilanix.shy.blockchain.view.activity.PoolRulerExpActivity;
import com.brilanix.shy.blockchain.view.activity.ProductDetailAct;
import com.brilanix.shy.blockchain.view.activity.ProductListAct;
import com.brilanix.shy.blockchain.view.activity.RechargeActivity;
import com.brilanix.shy.blockchain.view.activity.SetNameActivity;
import com.brilanix.shy.blockchain.view.activity.SettingAct;
import com.brilanix.shy.blockchain.view.activity.SuccessAct;
import com.brilanix.shy.blockchain.view.activity.UnlockActivity;
import com.brilanix.shy.blockchain.view.activity.WalletActivity;
import com.brilanix.shy.blockchain.view.activity.WebActivity;

public class ActivityNavigator {

    /**
     * Opens the main screen as the root of a fresh task. NEW_TASK combined with CLEAR_TASK
     * finishes every activity already in the task, so Back from the main screen leaves the app
     * instead of returning to the caller.
     */
    public static void startMainActivity(Activity act) {
        Intent intent = new Intent(act, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        act.startActivity(intent);
    }

    /**
     * Accepts any Context, not only an Activity. The NEW_TASK flag lets the launch come from a
     * non-Activity context, and CLEAR_TASK removes all existing screens of the task, so Back
     * cannot return to screens opened before login.
     */
    public static void startLoginActivity(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    /**
     * Plain launches like this one add no flags, so the target is pushed on top of the caller's
     * task and Back returns to the caller.
     */
    public static void startAboutActivity(Activity act) {
        Intent intent = new Intent(act, AboutActivity.class);
        act.startActivity(intent);
    }

    /**
     * The third-party type string is passed unchanged under KEY_OPEN.
     */
    public static void startBindActivity(Activity act, String thirdType) {
        Intent intent = new Intent(act, BindActivity.class);
        intent.putExtra("KEY_OPEN", thirdType);
        act.startActivity(intent);
    }

    public static void startCertificationActivity(Activity act) {
        Intent intent = new Intent(act, CertificationAct.class);
        act.startActivity(intent);
    }

    /**
     * Sends the name, ID card number and bank number under three keys. Here KEY_ID holds the ID
     * card number, while the deal-detail launch uses the same key for a deal id.
     */
    public static void startCertificationSuccessActivity(Activity act, String name, String idCardId, String bankId) {
        Intent intent = new Intent(act, CertificationSuccessAct.class);
        intent.putExtra("KEY_NAME", name);
        intent.putExtra("KEY_ID", idCardId);
        intent.putExtra("KEY_BANK", bankId);
        act.startActivity(intent);
    }

    public static void startCountActivity(Activity act) {
        Intent intent = new Intent(act, CountActivity.class);
        act.startActivity(intent);
    }

    public static void startDealNotificationActivity(Activity act) {
        Intent intent = new Intent(act, DealNotificationActivity.class);
        act.startActivity(intent);
    }

    /**
     * Identifies the deal only by its id under KEY_ID, together with a String type under KEY_TYPE.
     */
    public static void startDealDetailActivity(Context act, String type, String id) {
        Intent intent = new Intent(act, DealDetailAct.class);
        intent.putExtra("KEY_TYPE", type);
        intent.putExtra("KEY_ID", id);
        act.startActivity(intent);
    }

    /**
     * Uses the same target and the same String KEY_TYPE as startDealDetailActivity, but hands over
     * the whole Deal under KEY_DEAL instead of an id. Deal must be Serializable or Parcelable for
     * this putExtra overload to compile.
     */
    public static void startDealDetailWithDealActivity(Context act, String type, Deal deal) {
        Intent intent = new Intent(act, DealDetailAct.class);
        intent.putExtra("KEY_TYPE", type);
        intent.putExtra("KEY_DEAL", deal);
        act.startActivity(intent);
    }

    /**
     * Sends the url, the title, the isAppUrl boolean and the sources string under separate KEY_
     * extras. All four are written even when a string argument is null.
     */
    public static void startWebActivity(Activity act, String url, String title, boolean isAppUrl, String sources) {
        Intent intent = new Intent(act, WebActivity.class);
        intent.putExtra("KEY_TITLE", title);
        intent.putExtra("KEY_URL", url);
        intent.putExtra("KEY_IS_APPURL", isAppUrl);
        intent.putExtra("KEY_SOURCES", sources);
        act.startActivity(intent);
    }

    /**
     * Uses the plain key recomId rather than the KEY_ prefix used by most methods here, so the
     * receiver must read exactly that name.
     */
    public static void startInviteActivity(Activity act, String recomId) {
        Intent intent = new Intent(act, InviteAct.class);
        intent.putExtra("recomId", recomId);
        act.startActivity(intent);
    }

    /**
     * Here KEY_TYPE holds an int, unlike the String stored under the same key for the deal-detail
     * screen.
     */
    public static void startNeedCertificationActivity(Activity act, int type) {
        Intent intent = new Intent(act, NeedCertificationAct.class);
        intent.putExtra("KEY_TYPE", type);
        act.startActivity(intent);
    }

    public static void startOrderActivity(Activity act) {
        Intent intent = new Intent(act, OrderActivity.class);
        act.startActivity(intent);
    }

    public static void startSettingActivity(Activity act) {
        Intent intent = new Intent(act, SettingAct.class);
        act.startActivity(intent);
    }

    /**
     * The success and unlock screens share the bare key TYPE for an int, not KEY_TYPE.
     */
    public static void startSuccessActivity(Activity act, int type) {
        Intent intent = new Intent(act, SuccessAct.class);
        intent.putExtra("TYPE", type);
        act.startActivity(intent);
    }

    public static void startUnlockActivity(Activity act, int type) {
        Intent intent = new Intent(act, UnlockActivity.class);
        intent.putExtra("TYPE", type);
        act.startActivity(intent);
    }

    /**
     * Extends startUnlockActivity with the amount as a double under KEY_COUNT plus two strings,
     * the last under the unprefixed key maxWege. A receiver must read KEY_COUNT with the double
     * getter: 12.5 arrives as 12.5, while an int getter finds no int under that key and returns
     * its default.
     */
    public static void startUnlockActivityWithData(Activity act, int type, double count, String threshold, String maxWege) {
        Intent intent = new Intent(act, UnlockActivity.class);
        intent.putExtra("TYPE", type);
        intent.putExtra("KEY_COUNT", count);
        intent.putExtra("KEY_THRESHOLD", threshold);
        intent.putExtra("maxWege", maxWege);
        act.startActivity(intent);
    }

    public static void startCheckActivity(Activity act) {
        Intent intent = new Intent(act, CheckActivity.class);
        act.startActivity(intent);
    }

    public static void startDealActivity(Activity act) {
        Intent intent = new Intent(act, DealActivity.class);
        act.startActivity(intent);
    }

    /**
     * Passes the User object under KEY_USER, which requires User to be Serializable or Parcelable.
     */
    public static void startDealToUserActivity(Activity act, User user) {
        Intent intent = new Intent(act, DealToUserActivity.class);
        intent.putExtra("KEY_USER", user);
        act.startActivity(intent);
    }

    /**
     * The index of the page to select is sent under positionSelect.
     */
    public static void startCashActivity(Activity act, int currentItem) {
        Intent intent = new Intent(act, CashActivity.class);
        intent.putExtra("positionSelect", currentItem);
        act.startActivity(intent);
    }

    public static void startRechargeActivity(Activity act) {
        Intent intent = new Intent(act, RechargeActivity.class);
        act.startActivity(intent);
    }

    public static void startProductListActivity(Activity act) {
        Intent intent = new Intent(act, ProductListAct.class);
        act.startActivity(intent);
    }

    /**
     * Only the numeric product id is sent, under KEY_PRODUCT_ID.
     */
    public static void startProductDetailActivity(Context context, int productId) {
        Intent intent = new Intent(context, ProductDetailAct.class);
        intent.putExtra("KEY_PRODUCT_ID", productId);
        context.startActivity(intent);
    }

    /**
     * Sends three model objects under three keys. Each type must be Serializable or Parcelable for
     * these calls to compile.
     */
    public static void startOrderDetailActivity(Context context, Product product, Order order, OrderInfo orderInfo) {
        Intent intent = new Intent(context, OrderDetailAct.class);
        intent.putExtra("KEY_PRODUCT", product);
        intent.putExtra("KEY_DATA", order);
        intent.putExtra("KEY_DATA_INFO", orderInfo);
        context.startActivity(intent);
    }

    /**
     * The only launch here that expects a result. Request code 1 comes back to the calling
     * activity's onActivityResult, which must match on 1 to tell this result from others.
     */
    public static void startAddAddressActivity(Activity act) {
        Intent intent = new Intent(act, AddAddressAct.class);
        act.startActivityForResult(intent, 1);
    }

    /**
     * The position argument is stored as an int under KEY_TYPE, so the receiver reads it under the
     * type key, not a position key.
     */
    public static void startAfterPayOrderActivity(Context act, int orderId, int position) {
        Intent intent = new Intent(act, AfterPayOrderAct.class);
        intent.putExtra("KEY_ORDER_ID", orderId);
        intent.putExtra("KEY_TYPE", position);
        act.startActivity(intent);
    }

    /**
     * Hands over the Deal together with an int type, whereas startOtherDealActivity sends only the
     * Deal.
     */
    public static void startMyDealActivity(Context context, Deal deal, int type) {
        Intent intent = new Intent(context, MyDealAct.class);
        intent.putExtra("KEY_DEAL", deal);
        intent.putExtra("KEY_TYPE", type);
        context.startActivity(intent);
    }

    public static void startOtherDealActivity(Context context, Deal deal) {
        Intent intent = new Intent(context, OtherDealAct.class);
        intent.putExtra("KEY_DEAL", deal);
        context.startActivity(intent);
    }

    /**
     * This and the next five launches take a Context and send no extras and no flags.
     */
    public static void startSetNameActivity(Context context) {
        Intent intent = new Intent(context, SetNameActivity.class);
        context.startActivity(intent);
    }

    public static void startPoolRulerExpActivity(Context context) {
        Intent intent = new Intent(context, PoolRulerExpActivity.class);
        context.startActivity(intent);
    }

    public static void startCommunityActivity(Context context) {
        Intent intent = new Intent(context, CommunityActivity.class);
        context.startActivity(intent);
    }

    public static void startWalletActivity(Context context) {
        Intent intent = new Intent(context, WalletActivity.class);
        context.startActivity(intent);
    }

    public static void startOrgRankingActivity(Context context) {
        Intent intent = new Intent(context, OrgRankingActivity.class);
        context.startActivity(intent);
    }

    public static void startFillActivity(Context context) {
        Intent intent = new Intent(context, FillActivity.class);
        context.startActivity(intent);
    }

    /**
     * Sends three strings under lowercase, unprefixed keys: sources, wege and integral.
     */
    public static void startFillExchSuccessActivity(Context context, String sources, String wege, String integral) {
        Intent intent = new Intent(context, FillExchSuccessActivity.class);
        intent.putExtra("sources", sources);
        intent.putExtra("wege", wege);
        intent.putExtra("integral", integral);
        context.startActivity(intent);
    }

    public static void startMinerCenterActivity(Context context) {
        Intent intent = new Intent(context, MinerCenterActivity.class);
        context.startActivity(intent);
    }

    public static void startMyTeamActivity(Context context) {
        Intent intent = new Intent(context, MyTeamActivity.class);
        context.startActivity(intent);
    }
}
