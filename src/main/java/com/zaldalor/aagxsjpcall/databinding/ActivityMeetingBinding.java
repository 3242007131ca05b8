/*
 * Keeps direct references to the three image views of the activity_meeting layout, under a
 * ConstraintLayout root. inflate builds the tree and passes its root to bind, or bind is called on
 * an existing tree. bind resolves each id in order and returns the holder only when all three are
 * present, otherwise it throws with the first missing id's resource name.
 */
package com.zaldalor.aagxsjpcall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaldalor.aagxsjpcall.R;

public final class ActivityMeetingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivEarMonitoring;

  @NonNull
  public final AppCompatImageView ivHangup;

  @NonNull
  public final AppCompatImageView ivMute;

  private ActivityMeetingBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivEarMonitoring, @NonNull AppCompatImageView ivHangup,
      @NonNull AppCompatImageView ivMute) {
    this.rootView = rootView;
    this.ivEarMonitoring = ivEarMonitoring;
    this.ivHangup = ivHangup;
    this.ivMute = ivMute;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMeetingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so no container layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMeetingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater call, because with true it would return the parent
    // instead of the layout root that bind needs.
    View root = inflater.inflate(R.layout.activity_meeting, parent, false);
    // Asking to attach with a null parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMeetingBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id left in `id` for the error message.
    int id;
    missingId: {
      // Ids are checked in this order. With both iv_hangup and iv_mute absent, the error names
      // iv_hangup.
      id = R.id.iv_ear_monitoring;
      AppCompatImageView ivEarMonitoring = ViewBindings.findChildViewById(rootView, id);
      if (ivEarMonitoring == null) {
        break missingId;
      }

      id = R.id.iv_hangup;
      AppCompatImageView ivHangup = ViewBindings.findChildViewById(rootView, id);
      if (ivHangup == null) {
        break missingId;
      }

      id = R.id.iv_mute;
      AppCompatImageView ivMute = ViewBindings.findChildViewById(rootView, id);
      if (ivMute == null) {
        break missingId;
      }

      // Reached only when all three image views were found.
      return new ActivityMeetingBinding((ConstraintLayout) rootView, ivEarMonitoring, ivHangup,
          ivMute);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
