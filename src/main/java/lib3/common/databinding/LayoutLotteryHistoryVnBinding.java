/*
 * Binds the layout_lottery_history_vn layout. It exposes a ConstraintLayout root, a RecyclerView
 * and a SmartRefreshLayout, both found by id. inflate builds the tree and delegates to bind. bind
 * looks up recycler and then refreshLayout, and throws with the missing id's name if either is
 * absent.
 */
package lib3.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import lib3.common.R;

import obfuse.NPStringFog;

public final class LayoutLotteryHistoryVnBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  public LayoutLotteryHistoryVnBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recycler, @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.recycler = recycler;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLotteryHistoryVnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLotteryHistoryVnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached means the parent supplies layout params only. The addView below
    // attaches the view and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_lottery_history_vn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLotteryHistoryVnBinding bind(@NonNull View rootView) {
    // id holds the view that was looked up last, for the error message
    int id;
    // A null lookup breaks out of this labelled block, skipping the return, with id set to that
    // view. For example, if recycler is found but refreshLayout is not, id is R.id.refreshLayout
    // at the break.
    missingId: {
      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, R.id.recycler);
      if (recycler == null) {
        break missingId;
      }
      id = R.id.refreshLayout;
      // The lookup searches all descendants of the root, so this finds refreshLayout even when
      // recycler is nested inside it.
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, R.id.refreshLayout);
      if (refreshLayout == null) {
        break missingId;
      }
      // The lookups never check the root's own type. Only this cast does, and it throws if the
      // root is not a ConstraintLayout.
      return new LayoutLotteryHistoryVnBinding((ConstraintLayout) rootView, recycler, refreshLayout);
    }
    // getResourceName gives the full resource name of the missing id, which is appended to the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(NPStringFog.decode("").concat(missingId));
  }
}
