/*
 * Binds a numeric keypad layout declared with a merge root, so its views are inflated straight
 * into a caller-supplied parent and that parent becomes the binding's root. inflate requires the
 * parent, merges the layout into it and calls bind on that same parent. bind looks up twenty-nine
 * child views in one fixed sequence: EditTexts, TextViews, layouts, an ImageView and one
 * DrawableTextView. If every lookup succeeds it builds the binding; otherwise it throws at the
 * first missing id, and the later lookups never run.
 */
package lib3.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lib3.common.R;

import obfuse.NPStringFog;

import rdc.live.common.widget.DrawableTextView;

public final class MergeNumberKeyboardBinding implements ViewBinding {
  /**
   * Typed as a plain View because a merge layout has no root of its own; when built through
   * inflate this is the caller's parent, not a view from the keypad layout.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final EditText etQuick1;

  @NonNull
  public final EditText etQuick2;

  @NonNull
  public final EditText etQuick3;

  @NonNull
  public final EditText etQuick4;

  @NonNull
  public final FrameLayout flQuick;

  @NonNull
  public final ImageView ivDel;

  @NonNull
  public final LinearLayout llBet;

  @NonNull
  public final LinearLayout llQuickEt;

  @NonNull
  public final LinearLayout llQuickTv;

  @NonNull
  public final TextView tv0;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tv4;

  @NonNull
  public final TextView tv5;

  @NonNull
  public final TextView tv6;

  @NonNull
  public final TextView tv7;

  @NonNull
  public final TextView tv8;

  @NonNull
  public final TextView tv9;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvBet;

  @NonNull
  public final TextView tvClear;

  /**
   * The only field typed with DrawableTextView; every other field uses a platform widget class.
   */
  @NonNull
  public final DrawableTextView tvEdit;

  @NonNull
  public final TextView tvMax;

  @NonNull
  public final TextView tvPoint;

  @NonNull
  public final TextView tvQuick1;

  @NonNull
  public final TextView tvQuick2;

  @NonNull
  public final TextView tvQuick3;

  @NonNull
  public final TextView tvQuick4;

  /**
   * Receives views that bind has already found and only stores them; calling it directly skips the
   * id checks, so every argument must be supplied non-null by the caller.
   */
  public MergeNumberKeyboardBinding(@NonNull View rootView, @NonNull EditText etQuick1,
      @NonNull EditText etQuick2, @NonNull EditText etQuick3, @NonNull EditText etQuick4,
      @NonNull FrameLayout flQuick, @NonNull ImageView ivDel, @NonNull LinearLayout llBet,
      @NonNull LinearLayout llQuickEt, @NonNull LinearLayout llQuickTv, @NonNull TextView tv0,
      @NonNull TextView tv1, @NonNull TextView tv2, @NonNull TextView tv3, @NonNull TextView tv4,
      @NonNull TextView tv5, @NonNull TextView tv6, @NonNull TextView tv7, @NonNull TextView tv8,
      @NonNull TextView tv9, @NonNull TextView tvBalance, @NonNull TextView tvBet,
      @NonNull TextView tvClear, @NonNull DrawableTextView tvEdit, @NonNull TextView tvMax,
      @NonNull TextView tvPoint, @NonNull TextView tvQuick1, @NonNull TextView tvQuick2,
      @NonNull TextView tvQuick3, @NonNull TextView tvQuick4) {
    this.rootView = rootView;
    this.etQuick1 = etQuick1;
    this.etQuick2 = etQuick2;
    this.etQuick3 = etQuick3;
    this.etQuick4 = etQuick4;
    this.flQuick = flQuick;
    this.ivDel = ivDel;
    this.llBet = llBet;
    this.llQuickEt = llQuickEt;
    this.llQuickTv = llQuickTv;
    this.tv0 = tv0;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tv5 = tv5;
    this.tv6 = tv6;
    this.tv7 = tv7;
    this.tv8 = tv8;
    this.tv9 = tv9;
    this.tvBalance = tvBalance;
    this.tvBet = tvBet;
    this.tvClear = tvClear;
    this.tvEdit = tvEdit;
    this.tvMax = tvMax;
    this.tvPoint = tvPoint;
    this.tvQuick1 = tvQuick1;
    this.tvQuick2 = tvQuick2;
    this.tvQuick3 = tvQuick3;
    this.tvQuick4 = tvQuick4;
  }

  /**
   * When created via inflate this returns the caller's parent, which also holds any views it had
   * before the keypad was merged in.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Only this two-argument form exists. A merge layout cannot be inflated without a parent or left
   * detached, so there is no attachToParent flag and no parent-less overload.
   */
  @NonNull
  public static MergeNumberKeyboardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit null check turns a missing parent into an immediate NullPointerException before
    // inflation is attempted.
    if (parent == null) {
      throw new NullPointerException(NPStringFog.decode(""));
    }
    // With a non-null parent and no attach flag, LayoutInflater attaches by default, so the
    // merge's children become direct children of parent.
    inflater.inflate(R.layout.merge_number_keyboard, parent);
    // bind is given the parent because, after merging, the keypad's views sit directly inside it
    // and there is no separate root to search from.
    return bind(parent);
  }

  @NonNull
  public static MergeNumberKeyboardBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress; when a view is missing, the break leaves id on that view.
    // For example, a layout lacking tvMax but containing all earlier views ends with id equal to
    // R.id.tvMax, and the tvPoint and tvQuick lookups never run.
    int id;
    missingId: {
      id = R.id.etQuick1;
      EditText etQuick1 = ViewBindings.findChildViewById(rootView, id);
      if (etQuick1 == null) {
        break missingId;
      }

      id = R.id.etQuick2;
      EditText etQuick2 = ViewBindings.findChildViewById(rootView, id);
      if (etQuick2 == null) {
        break missingId;
      }

      id = R.id.etQuick3;
      EditText etQuick3 = ViewBindings.findChildViewById(rootView, id);
      if (etQuick3 == null) {
        break missingId;
      }

      id = R.id.etQuick4;
      EditText etQuick4 = ViewBindings.findChildViewById(rootView, id);
      if (etQuick4 == null) {
        break missingId;
      }

      id = R.id.flQuick;
      FrameLayout flQuick = ViewBindings.findChildViewById(rootView, id);
      if (flQuick == null) {
        break missingId;
      }

      id = R.id.ivDel;
      ImageView ivDel = ViewBindings.findChildViewById(rootView, id);
      if (ivDel == null) {
        break missingId;
      }

      id = R.id.llBet;
      LinearLayout llBet = ViewBindings.findChildViewById(rootView, id);
      if (llBet == null) {
        break missingId;
      }

      id = R.id.llQuickEt;
      LinearLayout llQuickEt = ViewBindings.findChildViewById(rootView, id);
      if (llQuickEt == null) {
        break missingId;
      }

      id = R.id.llQuickTv;
      LinearLayout llQuickTv = ViewBindings.findChildViewById(rootView, id);
      if (llQuickTv == null) {
        break missingId;
      }

      // The digit keys are looked up in order from 0 to 9, so if several are missing only the
      // lowest-numbered one is reported.
      id = R.id.tv0;
      TextView tv0 = ViewBindings.findChildViewById(rootView, id);
      if (tv0 == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv3;
      TextView tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv4;
      TextView tv4 = ViewBindings.findChildViewById(rootView, id);
      if (tv4 == null) {
        break missingId;
      }

      id = R.id.tv5;
      TextView tv5 = ViewBindings.findChildViewById(rootView, id);
      if (tv5 == null) {
        break missingId;
      }

      id = R.id.tv6;
      TextView tv6 = ViewBindings.findChildViewById(rootView, id);
      if (tv6 == null) {
        break missingId;
      }

      id = R.id.tv7;
      TextView tv7 = ViewBindings.findChildViewById(rootView, id);
      if (tv7 == null) {
        break missingId;
      }

      id = R.id.tv8;
      TextView tv8 = ViewBindings.findChildViewById(rootView, id);
      if (tv8 == null) {
        break missingId;
      }

      id = R.id.tv9;
      TextView tv9 = ViewBindings.findChildViewById(rootView, id);
      if (tv9 == null) {
        break missingId;
      }

      id = R.id.tvBalance;
      TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tvBet;
      TextView tvBet = ViewBindings.findChildViewById(rootView, id);
      if (tvBet == null) {
        break missingId;
      }

      id = R.id.tvClear;
      TextView tvClear = ViewBindings.findChildViewById(rootView, id);
      if (tvClear == null) {
        break missingId;
      }

      id = R.id.tvEdit;
      // The lookup's type parameter is inferred from the DrawableTextView target. A view of
      // another class under this id therefore fails the assignment with ClassCastException instead
      // of taking the missing-id path.
      DrawableTextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tvMax;
      TextView tvMax = ViewBindings.findChildViewById(rootView, id);
      if (tvMax == null) {
        break missingId;
      }

      id = R.id.tvPoint;
      TextView tvPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvPoint == null) {
        break missingId;
      }

      id = R.id.tvQuick1;
      TextView tvQuick1 = ViewBindings.findChildViewById(rootView, id);
      if (tvQuick1 == null) {
        break missingId;
      }

      id = R.id.tvQuick2;
      TextView tvQuick2 = ViewBindings.findChildViewById(rootView, id);
      if (tvQuick2 == null) {
        break missingId;
      }

      id = R.id.tvQuick3;
      TextView tvQuick3 = ViewBindings.findChildViewById(rootView, id);
      if (tvQuick3 == null) {
        break missingId;
      }

      id = R.id.tvQuick4;
      TextView tvQuick4 = ViewBindings.findChildViewById(rootView, id);
      if (tvQuick4 == null) {
        break missingId;
      }

      // Reached only when all twenty-nine lookups succeeded; rootView is passed uncast because the
      // binding keeps it as a plain View.
      return new MergeNumberKeyboardBinding(rootView, etQuick1, etQuick2, etQuick3, etQuick4,
          flQuick, ivDel, llBet, llQuickEt, llQuickTv, tv0, tv1, tv2, tv3, tv4, tv5, tv6, tv7, tv8,
          tv9, tvBalance, tvBet, tvClear, tvEdit, tvMax, tvPoint, tvQuick1, tvQuick2, tvQuick3,
          tvQuick4);
    }
    // getResourceName gives the package:type/name form of the failing id, and that name is
    // appended to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(NPStringFog.decode("").concat(missingId));
  }
}
