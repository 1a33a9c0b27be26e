/*
 * Wraps an inflated layout that has no child views to look up, so bind only checks the root and
 * stores it. Both inflate overloads build the tree and pass it to bind.
 */
package com.alnonia.module_member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alnonia.module_member.R;

import obfuse.NPStringFog;

public final class ItemHotObChildLineBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ItemHotObChildLineBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHotObChildLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHotObChildLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached, so the parent only provides layout params; addView attaches
    // it when asked.
    View root = inflater.inflate(R.layout.item_hot_ob_child_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHotObChildLineBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException(NPStringFog.decode(""));
    }

    // Any View type is accepted, since no cast or child lookup is done.
    return new ItemHotObChildLineBinding(rootView);
  }
}
