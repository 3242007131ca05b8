/*
 * Keeps direct references to the five views of the dialog_custom_prompt layout, whose root is a
 * LinearLayout rather than the ConstraintLayout the other layouts use. inflate builds the tree and
 * passes its root to bind, or bind wraps an existing tree. bind resolves each id in order and
 * returns the holder only when all five are found, otherwise it throws naming the first missing
 * id. Every reference is final and set once in the private constructor.
 */
package com.zaldalor.aagxsjpcall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaldalor.aagxsjpcall.R;

public final class DialogCustomPromptBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as TextView even though the id reads like a button, so only TextView members are
   * available through this field without a further cast.
   */
  @NonNull
  public final TextView btnDialogConfirm;

  /**
   * Must be a Button. A view with this id of another type fails the cast in bind.
   */
  @NonNull
  public final Button btnDialogDismiss;

  @NonNull
  public final ImageView ivDialogIcon;

  @NonNull
  public final TextView tvDialogMessage;

  @NonNull
  public final TextView tvDialogTitle;

  private DialogCustomPromptBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnDialogConfirm, @NonNull Button btnDialogDismiss,
      @NonNull ImageView ivDialogIcon, @NonNull TextView tvDialogMessage,
      @NonNull TextView tvDialogTitle) {
    this.rootView = rootView;
    this.btnDialogConfirm = btnDialogConfirm;
    this.btnDialogDismiss = btnDialogDismiss;
    this.ivDialogIcon = ivDialogIcon;
    this.tvDialogMessage = tvDialogMessage;
    this.tvDialogTitle = tvDialogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCustomPromptBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCustomPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false avoids attaching inside the inflater, which would return the parent instead of the
    // LinearLayout root that bind casts.
    View root = inflater.inflate(R.layout.dialog_custom_prompt, parent, false);
    // Attaching with a null parent throws at addView, so callers passing true must supply the
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCustomPromptBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id left in `id` for the error message.
    int id;
    missingId: {
      // Lookups go in this order. With both iv_dialog_icon and tv_dialog_title absent, the message
      // names iv_dialog_icon.
      id = R.id.btn_dialog_confirm;
      TextView btnDialogConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogConfirm == null) {
        break missingId;
      }

      id = R.id.btn_dialog_dismiss;
      Button btnDialogDismiss = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogDismiss == null) {
        break missingId;
      }

      id = R.id.iv_dialog_icon;
      ImageView ivDialogIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDialogIcon == null) {
        break missingId;
      }

      id = R.id.tv_dialog_message;
      TextView tvDialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogMessage == null) {
        break missingId;
      }

      id = R.id.tv_dialog_title;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      // Two of the arguments are TextViews from different ids. Their order must match the
      // constructor's parameters or the confirm and message fields would hold each other's views.
      return new DialogCustomPromptBinding((LinearLayout) rootView, btnDialogConfirm,
          btnDialogDismiss, ivDialogIcon, tvDialogMessage, tvDialogTitle);
    }
    // Reached only after a break. The id's resource name goes into a NullPointerException, so a
    // layout missing any view never yields a holder.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
