/*
 * Keeps direct references to the thirteen views of the activity_screen_share layout: four image
 * buttons, seven linear layouts, one frame layout and two text views, under a ConstraintLayout
 * root. inflate builds the tree from the layout and passes its root to bind, and bind can also be
 * given an existing tree. bind searches for each id in a fixed order and creates the holder only
 * when every view is present. Otherwise it stops at the first absent id and throws with that id's
 * resource name. The holder keeps nothing but these final references, all set once in the private
 * constructor.
 */
package com.zaldalor.aagxsjpcall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaldalor.aagxsjpcall.R;

/**
 * 屏幕共享 Activity 的 ViewBinding 自动生成类
 */
public final class ActivityScreenShareBinding implements ViewBinding {
  /**
   * Root returned by getRoot. bind casts the view it receives to ConstraintLayout, so binding a
   * tree with a different root type throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnAction;

  @NonNull
  public final ImageButton btnToggleMic;

  @NonNull
  public final ImageButton btnToggleSpeaker;

  @NonNull
  public final ImageButton btnToggleSystemAudio;

  @NonNull
  public final LinearLayout controlActionLayout;

  @NonNull
  public final LinearLayout controlMicLayout;

  @NonNull
  public final LinearLayout controlSpeakerLayout;

  @NonNull
  public final LinearLayout controlSystemAudioLayout;

  /**
   * This is the only FrameLayout in the holder. The other containers are LinearLayouts, and each
   * lookup's result must match its declared type.
   */
  @NonNull
  public final FrameLayout flRemoteScreenShareContainer;

  @NonNull
  public final LinearLayout llBottomControls;

  @NonNull
  public final LinearLayout llWaitingView;

  @NonNull
  public final TextView tvActionLabel;

  @NonNull
  public final TextView tvWaitingStatus;

  private ActivityScreenShareBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnAction, @NonNull ImageButton btnToggleMic,
      @NonNull ImageButton btnToggleSpeaker, @NonNull ImageButton btnToggleSystemAudio,
      @NonNull LinearLayout controlActionLayout, @NonNull LinearLayout controlMicLayout,
      @NonNull LinearLayout controlSpeakerLayout, @NonNull LinearLayout controlSystemAudioLayout,
      @NonNull FrameLayout flRemoteScreenShareContainer, @NonNull LinearLayout llBottomControls,
      @NonNull LinearLayout llWaitingView, @NonNull TextView tvActionLabel,
      @NonNull TextView tvWaitingStatus) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.btnToggleMic = btnToggleMic;
    this.btnToggleSpeaker = btnToggleSpeaker;
    this.btnToggleSystemAudio = btnToggleSystemAudio;
    this.controlActionLayout = controlActionLayout;
    this.controlMicLayout = controlMicLayout;
    this.controlSpeakerLayout = controlSpeakerLayout;
    this.controlSystemAudioLayout = controlSystemAudioLayout;
    this.flRemoteScreenShareContainer = flRemoteScreenShareContainer;
    this.llBottomControls = llBottomControls;
    this.llWaitingView = llWaitingView;
    this.tvActionLabel = tvActionLabel;
    this.tvWaitingStatus = tvWaitingStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScreenShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScreenShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, because with true it would return the parent, and
    // bind would then cast the parent to ConstraintLayout and search it.
    View root = inflater.inflate(R.layout.activity_screen_share, parent, false);
    // attachToParent true with a null parent throws at addView, so a caller that attaches must
    // pass the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScreenShareBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id left in `id` for the error message.
    int id;
    missingId: {
      // Thirteen lookups run in this order and the first miss breaks out with its id kept. If
      // btn_toggle_mic and tv_waiting_status are both absent, the message names btn_toggle_mic.
      id = R.id.btn_action;
      ImageButton btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.btn_toggle_mic;
      ImageButton btnToggleMic = ViewBindings.findChildViewById(rootView, id);
      if (btnToggleMic == null) {
        break missingId;
      }

      id = R.id.btn_toggle_speaker;
      ImageButton btnToggleSpeaker = ViewBindings.findChildViewById(rootView, id);
      if (btnToggleSpeaker == null) {
        break missingId;
      }

      id = R.id.btn_toggle_system_audio;
      ImageButton btnToggleSystemAudio = ViewBindings.findChildViewById(rootView, id);
      if (btnToggleSystemAudio == null) {
        break missingId;
      }

      id = R.id.control_action_layout;
      LinearLayout controlActionLayout = ViewBindings.findChildViewById(rootView, id);
      if (controlActionLayout == null) {
        break missingId;
      }

      id = R.id.control_mic_layout;
      LinearLayout controlMicLayout = ViewBindings.findChildViewById(rootView, id);
      if (controlMicLayout == null) {
        break missingId;
      }

      id = R.id.control_speaker_layout;
      LinearLayout controlSpeakerLayout = ViewBindings.findChildViewById(rootView, id);
      if (controlSpeakerLayout == null) {
        break missingId;
      }

      id = R.id.control_system_audio_layout;
      LinearLayout controlSystemAudioLayout = ViewBindings.findChildViewById(rootView, id);
      if (controlSystemAudioLayout == null) {
        break missingId;
      }

      id = R.id.fl_remote_screen_share_container;
      // The result is cast to FrameLayout on assignment, so a view with this id but another type
      // throws ClassCastException instead of reaching the missing-view message.
      FrameLayout flRemoteScreenShareContainer = ViewBindings.findChildViewById(rootView, id);
      if (flRemoteScreenShareContainer == null) {
        break missingId;
      }

      id = R.id.ll_bottom_controls;
      LinearLayout llBottomControls = ViewBindings.findChildViewById(rootView, id);
      if (llBottomControls == null) {
        break missingId;
      }

      id = R.id.ll_waiting_view;
      LinearLayout llWaitingView = ViewBindings.findChildViewById(rootView, id);
      if (llWaitingView == null) {
        break missingId;
      }

      id = R.id.tv_action_label;
      TextView tvActionLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvActionLabel == null) {
        break missingId;
      }

      id = R.id.tv_waiting_status;
      TextView tvWaitingStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvWaitingStatus == null) {
        break missingId;
      }

      // Arguments go in the constructor's parameter order. There are four ImageButtons and six
      // LinearLayout arguments, so swapping two of them would compile yet bind the wrong views.
      return new ActivityScreenShareBinding((ConstraintLayout) rootView, btnAction, btnToggleMic,
          btnToggleSpeaker, btnToggleSystemAudio, controlActionLayout, controlMicLayout,
          controlSpeakerLayout, controlSystemAudioLayout, flRemoteScreenShareContainer,
          llBottomControls, llWaitingView, tvActionLabel, tvWaitingStatus);
    }
    // Only reached through a break. The numeric id becomes its package:type/entry name and is
    // thrown as NullPointerException, so no holder with missing views is ever built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
