/*
 * Keeps direct references to the views of the activity_desktop_sharing layout, so callers do not
 * have to look each one up again. Callers get an instance from inflate, which builds the view tree
 * and passes its root to bind, or they call bind on a tree they already have. bind looks up the
 * button, the edit text and the text view by id, then either returns a filled holder or throws.
 * All fields are final and set once, in the private constructor.
 */
package com.zaldalor.aagxsjpcall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaldalor.aagxsjpcall.R;

public final class ActivityDesktopSharingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnJoinRoom;

  @NonNull
  public final AppCompatEditText etRoomNumber;

  @NonNull
  public final AppCompatTextView tvInputRoomId;

  private ActivityDesktopSharingBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnJoinRoom, @NonNull AppCompatEditText etRoomNumber,
      @NonNull AppCompatTextView tvInputRoomId) {
    this.rootView = rootView;
    this.btnJoinRoom = btnJoinRoom;
    this.etRoomNumber = etRoomNumber;
    this.tvInputRoomId = tvInputRoomId;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDesktopSharingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDesktopSharingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params, and false keeps the inflater from attaching. With
    // true, inflate would return the parent instead of the layout's own root, and bind would then
    // cast and search the wrong view.
    View root = inflater.inflate(R.layout.activity_desktop_sharing, parent, false);
    // If attachToParent is true and parent is null, addView fails, so a caller passing true must
    // also pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDesktopSharingBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id left in `id` for the error message.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first view that is absent, so with several
      // missing the error names btn_join_room before et_room_number.
      id = R.id.btn_join_room;
      AppCompatButton btnJoinRoom = ViewBindings.findChildViewById(rootView, id);
      if (btnJoinRoom == null) {
        break missingId;
      }

      id = R.id.et_room_number;
      AppCompatEditText etRoomNumber = ViewBindings.findChildViewById(rootView, id);
      if (etRoomNumber == null) {
        break missingId;
      }

      id = R.id.tv_input_room_id;
      AppCompatTextView tvInputRoomId = ViewBindings.findChildViewById(rootView, id);
      if (tvInputRoomId == null) {
        break missingId;
      }

      // Reached only when all three lookups found a view, so no partly filled holder is ever
      // returned.
      return new ActivityDesktopSharingBinding((ConstraintLayout) rootView, btnJoinRoom,
          etRoomNumber, tvInputRoomId);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the view's id entry rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
