/*
 * Binds the certification form's name, ID card and bank card inputs into the activity's fields. It
 * wires the back image and the confirm button, through debouncing listeners, to the activity's
 * onViewClicked(View), which tells them apart by view id. Both clicked views are stored because
 * neither is a field, and unbind needs them to detach their listeners. unbind clears the target
 * first, then the three fields and both listeners, and any second call throws
 * IllegalStateException.
 */
package com.brilanix.shy.blockchain.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilanix.shy.blockchain.R;

public class CertificationAct_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private CertificationAct target;

  private View viewImgBack;

  private View viewTvConfirm;

  /**
   * Searches the window's decor view, so it must run after the activity's layout is set.
   */
  @UiThread
  public CertificationAct_ViewBinding(CertificationAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CertificationAct_ViewBinding(final CertificationAct target, View source) {
    this.target = target;

    View view;
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    target.mEtIdCard = Utils.findRequiredViewAsType(source, R.id.et_id_card, "field 'mEtIdCard'", EditText.class);
    target.mEtBankCard = Utils.findRequiredViewAsType(source, R.id.et_bank_card, "field 'mEtBankCard'", EditText.class);
    // Looked up as a plain View because it only takes clicks and has no field to hold it.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Uses the same onViewClicked as the back image. The method's id switch decides between
    // finishing and submitting.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
    viewTvConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Local copy kept so the fields can be nulled after the member is cleared.
    CertificationAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtName = null;
    target.mEtIdCard = null;
    target.mEtBankCard = null;

    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewTvConfirm.setOnClickListener(null);
    viewTvConfirm = null;
  }
}
