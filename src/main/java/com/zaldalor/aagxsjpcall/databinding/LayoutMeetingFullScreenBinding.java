/*
 * Wraps the layout_meeting_full_screen layout: a ConstraintLayout root holding four FrameLayout
 * slots numbered 0 to 3 and two Guidelines, one horizontal and one vertical. The inflate overloads
 * inflate the layout and hand the root to bind, and bind can also wrap a tree built elsewhere.
 * bind looks up all six children by id in a fixed order, from flVideo0 through glVertical, and
 * throws at the first missing one, so an instance never holds a null view.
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

public final class LayoutMeetingFullScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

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

  private LayoutMeetingFullScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flVideo0, @NonNull FrameLayout flVideo1, @NonNull FrameLayout flVideo2,
      @NonNull FrameLayout flVideo3, @NonNull Guideline glHorizontal,
      @NonNull Guideline glVertical) {
    this.rootView = rootView;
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
  public static LayoutMeetingFullScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMeetingFullScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflater returning the new root rather than the parent, while the parent
    // still supplies layout params; attaching happens on the next lines.
    View root = inflater.inflate(R.layout.layout_meeting_full_screen, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMeetingFullScreenBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Each step assigns id before its lookup, so after a break the shared variable names exactly
      // the view that failed. Reordering these steps changes which id is reported when several
      // views are missing.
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

      // The cast assumes a ConstraintLayout root and throws ClassCastException otherwise, but only
      // after all six lookups succeed.
      return new LayoutMeetingFullScreenBinding((ConstraintLayout) rootView, flVideo0, flVideo1,
          flVideo2, flVideo3, glHorizontal, glVertical);
    }
    // Example: if fl_video0 through fl_video2 are found but fl_video3 is absent, id is
    // R.id.fl_video3 and the message ends in "<package>:id/fl_video3".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
