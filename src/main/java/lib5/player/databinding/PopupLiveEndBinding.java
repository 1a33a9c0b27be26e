package lib5.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import lib5.player.R;

public abstract class PopupLiveEndBinding extends ViewDataBinding {
  @NonNull
  public final View closeButton;

  @NonNull
  public final View followButton;

  @NonNull
  public final ImageView headImage;

  @NonNull
  public final View hideRecommendButton;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final View recommendLayout;

  @Nullable
  protected Object mAdapter;

  @Nullable
  protected String mHeadUrl;

  @Nullable
  protected String mName;

  @Nullable
  protected Object mPopup;

  protected PopupLiveEndBinding(Object _bindingComponent, View _root, int _localFieldCount, View closeButton, View followButton, ImageView headImage, View hideRecommendButton, TextView nameText, View recommendLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.followButton = followButton;
    this.headImage = headImage;
    this.hideRecommendButton = hideRecommendButton;
    this.nameText = nameText;
    this.recommendLayout = recommendLayout;
  }

  public abstract void setAdapter(@Nullable Object adapter);

  @Nullable
  public Object getAdapter() {
    return mAdapter;
  }

  public abstract void setHeadUrl(@Nullable String headUrl);

  @Nullable
  public String getHeadUrl() {
    return mHeadUrl;
  }

  public abstract void setName(@Nullable String name);

  @Nullable
  public String getName() {
    return mName;
  }

  public abstract void setPopup(@Nullable Object popup);

  @Nullable
  public Object getPopup() {
    return mPopup;
  }

  @NonNull
  public static PopupLiveEndBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PopupLiveEndBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<PopupLiveEndBinding>inflateInternal(inflater, R.layout.popup_live_end, root, attachToRoot, component);
  }

  @NonNull
  public static PopupLiveEndBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PopupLiveEndBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<PopupLiveEndBinding>inflateInternal(inflater, R.layout.popup_live_end, null, false, component);
  }

  public static PopupLiveEndBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static PopupLiveEndBinding bind(@NonNull View view, @Nullable Object component) {
    return (PopupLiveEndBinding) bind(component, view, R.layout.popup_live_end);
  }
}
