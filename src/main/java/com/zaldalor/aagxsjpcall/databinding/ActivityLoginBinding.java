/*
 * Keeps direct references to the five views of the activity_login layout: a button, an edit text
 * and three text views. inflate builds the tree from the layout and hands its root to bind, and
 * bind can also be called directly on an existing tree. bind finds every view by id under that
 * root and returns a holder only when all five exist, otherwise it throws with the name of the
 * first missing id. The holder has no state beyond these final references.
 */
package com.zaldalor.aagxsjpcall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaldalor.aagxsjpcall.R;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final EditText etUserId;

  @NonNull
  public final TextView tvExplain;

  @NonNull
  public final TextView tvInputid;

  @NonNull
  public final TextView tvRongcloud;

  private ActivityLoginBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnLogin,
      @NonNull EditText etUserId, @NonNull TextView tvExplain, @NonNull TextView tvInputid,
      @NonNull TextView tvRongcloud) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.etUserId = etUserId;
    this.tvExplain = tvExplain;
    this.tvInputid = tvInputid;
    this.tvRongcloud = tvRongcloud;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no container layout params and stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the next step because inflate with true would return the parent, not
    // the layout root that bind expects.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    // A true flag with a null parent throws at addView, so callers asking to attach must supply
    // the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id left in `id` for the error message.
    int id;
    missingId: {
      // Views are searched in this fixed order. The first one that is absent ends the block with
      // its id still in id, so a layout missing both tv_explain and tv_rongcloud reports
      // tv_explain.
      id = R.id.btn_login;
      Button btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.et_userId;
      EditText etUserId = ViewBindings.findChildViewById(rootView, id);
      if (etUserId == null) {
        break missingId;
      }

      id = R.id.tv_explain;
      TextView tvExplain = ViewBindings.findChildViewById(rootView, id);
      if (tvExplain == null) {
        break missingId;
      }

      id = R.id.tv_inputid;
      TextView tvInputid = ViewBindings.findChildViewById(rootView, id);
      if (tvInputid == null) {
        break missingId;
      }

      id = R.id.tv_rongcloud;
      TextView tvRongcloud = ViewBindings.findChildViewById(rootView, id);
      if (tvRongcloud == null) {
        break missingId;
      }

      // Reached only once all five lookups succeeded.
      return new ActivityLoginBinding((ConstraintLayout) rootView, btnLogin, etUserId, tvExplain,
          tvInputid, tvRongcloud);
    }
    // The numeric id becomes its full resource name for the message. The failure surfaces as
    // NullPointerException, never as a null return or a holder with empty fields.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
