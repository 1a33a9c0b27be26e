package com.alnonia.module_member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import jp.wasabeef.richeditor.RichEditor;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.alnonia.module_member.R;

public abstract class FragmentSendPostBinding extends ViewDataBinding {
  @NonNull
  public final View addLastContent;

  @NonNull
  public final View addLastTheme;

  @NonNull
  public final View addLastTitle;

  @NonNull
  public final ImageView ivCentre;

  @NonNull
  public final ImageView ivFill;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final View llMain;

  @NonNull
  public final LinearLayout llStyle;

  @NonNull
  public final RichEditor richEditorContent;

  @NonNull
  public final EditText richEditorTitle;

  @NonNull
  public final View tvCancel;

  @NonNull
  public final TextView tvPostStatus;

  @NonNull
  public final View tvRight;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final View tvStyle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewBack;

  @NonNull
  public final View viewBgColor;

  @NonNull
  public final View viewBgTextColor;

  @NonNull
  public final View viewTextColor;

  @NonNull
  public final View viewTvColor;

  protected FragmentSendPostBinding(Object _bindingComponent, View _root, int _localFieldCount, View addLastContent, View addLastTheme, View addLastTitle, ImageView ivCentre, ImageView ivFill, ImageView ivLeft, ImageView ivRight, LinearLayout llContent, View llMain, LinearLayout llStyle, RichEditor richEditorContent, EditText richEditorTitle, View tvCancel, TextView tvPostStatus, View tvRight, TextView tvSave, View tvStyle, TextView tvTitle, View viewBack, View viewBgColor, View viewBgTextColor, View viewTextColor, View viewTvColor) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addLastContent = addLastContent;
    this.addLastTheme = addLastTheme;
    this.addLastTitle = addLastTitle;
    this.ivCentre = ivCentre;
    this.ivFill = ivFill;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.llContent = llContent;
    this.llMain = llMain;
    this.llStyle = llStyle;
    this.richEditorContent = richEditorContent;
    this.richEditorTitle = richEditorTitle;
    this.tvCancel = tvCancel;
    this.tvPostStatus = tvPostStatus;
    this.tvRight = tvRight;
    this.tvSave = tvSave;
    this.tvStyle = tvStyle;
    this.tvTitle = tvTitle;
    this.viewBack = viewBack;
    this.viewBgColor = viewBgColor;
    this.viewBgTextColor = viewBgTextColor;
    this.viewTextColor = viewTextColor;
    this.viewTvColor = viewTvColor;
  }

  @NonNull
  public static FragmentSendPostBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSendPostBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSendPostBinding>inflateInternal(inflater, R.layout.fragment_send_post, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSendPostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSendPostBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentSendPostBinding>inflateInternal(inflater, R.layout.fragment_send_post, null, false, component);
  }

  public static FragmentSendPostBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentSendPostBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentSendPostBinding) bind(component, view, R.layout.fragment_send_post);
  }
}
