package com.alnonia.module_member.databinding;

import android.util.SparseIntArray;
import android.view.View;
import jp.wasabeef.richeditor.RichEditor;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.alnonia.module_member.R;

public class FragmentSendPostBindingImpl extends FragmentSendPostBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.add_last_content, 1);
    sViewsWithIds.put(R.id.add_last_theme, 2);
    sViewsWithIds.put(R.id.add_last_title, 3);
    sViewsWithIds.put(R.id.iv_centre, 4);
    sViewsWithIds.put(R.id.iv_fill, 5);
    sViewsWithIds.put(R.id.iv_left, 6);
    sViewsWithIds.put(R.id.iv_right, 7);
    sViewsWithIds.put(R.id.ll_content, 8);
    sViewsWithIds.put(R.id.ll_main, 9);
    sViewsWithIds.put(R.id.ll_style, 10);
    sViewsWithIds.put(R.id.rich_editor_content, 11);
    sViewsWithIds.put(R.id.rich_editor_title, 12);
    sViewsWithIds.put(R.id.tv_cancel, 13);
    sViewsWithIds.put(R.id.tv_post_status, 14);
    sViewsWithIds.put(R.id.tv_right, 15);
    sViewsWithIds.put(R.id.tv_save, 16);
    sViewsWithIds.put(R.id.tv_style, 17);
    sViewsWithIds.put(R.id.tv_title, 18);
    sViewsWithIds.put(R.id.view_back, 19);
    sViewsWithIds.put(R.id.view_bg_color, 20);
    sViewsWithIds.put(R.id.view_bg_text_color, 21);
    sViewsWithIds.put(R.id.view_text_color, 22);
    sViewsWithIds.put(R.id.view_tv_color, 23);
  }

  private long mDirtyFlags = -1L;

  public FragmentSendPostBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
  }

  private FragmentSendPostBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent,
        root,
        0,
        (View) bindings[1],
        (View) bindings[2],
        (View) bindings[3],
        (ImageView) bindings[4],
        (ImageView) bindings[5],
        (ImageView) bindings[6],
        (ImageView) bindings[7],
        (LinearLayout) bindings[8],
        (View) bindings[9],
        (LinearLayout) bindings[10],
        (RichEditor) bindings[11],
        (EditText) bindings[12],
        (View) bindings[13],
        (TextView) bindings[14],
        (View) bindings[15],
        (TextView) bindings[16],
        (View) bindings[17],
        (TextView) bindings[18],
        (View) bindings[19],
        (View) bindings[20],
        (View) bindings[21],
        (View) bindings[22],
        (View) bindings[23]);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
