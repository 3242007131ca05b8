/*
 * Wraps the layout_meeting_video1 layout: a ConstraintLayout root with four FrameLayout slots
 * numbered 0 to 3 and a horizontal and a vertical Guideline. The root is exposed twice, once
 * through getRoot and once as the public field clVideo1. The inflate overloads inflate the layout
 * and pass the root to bind. bind checks the six children by id in a fixed order and throws at the
 * first missing one, so every field of a built instance is non-null.
 */
package com.zaldalor.aagxsjpcall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaldalor.aagxsjpcall.R;

public final class LayoutMeetingVideo1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView, since bind stores the cast root in both fields.
   */
  @NonNull
  public final ConstraintLayout clVideo1;

  @NonNull
  public final FrameLayout flVideo0;

  @NonNull
  public final FrameLayout flVideo1;

  @NonNull
  public final FrameLayout flVideo2;

  @NonNull
  public final FrameLayout flVideo3;

  @NonNull
  public final Guideline glHorizontal;

  @NonNull
  public final Guideline glVertical;

  private LayoutMeetingVideo1Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clVideo1, @NonNull FrameLayout flVideo0,
      @NonNull FrameLayout flVideo1, @NonNull FrameLayout flVideo2, @NonNull FrameLayout flVideo3,
      @NonNull Guideline glHorizontal, @NonNull Guideline glVertical) {
    this.rootView = rootView;
    this.clVideo1 = clVideo1;
    this.flVideo0 = flVideo0;
    this.flVideo1 = flVideo1;
    this.flVideo2 = flVideo2;
    this.flVideo3 = flVideo3;
    this.glHorizontal = glHorizontal;
    this.glVertical = glVertical;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMeetingVideo1Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMeetingVideo1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflater returning the new root instead of the parent; the parent still
    // supplies layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.layout_meeting_video1, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMeetingVideo1Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException before any missing-id check runs.
      ConstraintLayout clVideo1 = (ConstraintLayout) rootView;

      // id is set before each lookup so that a break leaves it naming the view that failed. The
      // order of these steps decides which id is reported when several are missing.
      id = R.id.fl_video0;
      FrameLayout flVideo0 = ViewBindings.findChildViewById(rootView, id);
      if (flVideo0 == null) {
        break missingId;
      }

      id = R.id.fl_video1;
      FrameLayout flVideo1 = ViewBindings.findChildViewById(rootView, id);
      if (flVideo1 == null) {
        break missingId;
      }

      id = R.id.fl_video2;
      FrameLayout flVideo2 = ViewBindings.findChildViewById(rootView, id);
      if (flVideo2 == null) {
        break missingId;
      }

      id = R.id.fl_video3;
      FrameLayout flVideo3 = ViewBindings.findChildViewById(rootView, id);
      if (flVideo3 == null) {
        break missingId;
      }

      id = R.id.gl_horizontal;
      Guideline glHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (glHorizontal == null) {
        break missingId;
      }

      id = R.id.gl_vertical;
      Guideline glVertical = ViewBindings.findChildViewById(rootView, id);
      if (glVertical == null) {
        break missingId;
      }

      return new LayoutMeetingVideo1Binding((ConstraintLayout) rootView, clVideo1, flVideo0,
          flVideo1, flVideo2, flVideo3, glHorizontal, glVertical);
    }
    // Example: if fl_video0 is present but fl_video1 is not, id is R.id.fl_video1 and the message
    // ends in "<package>:id/fl_video1".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
