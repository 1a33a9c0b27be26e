package lib5.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import lib5.player.R;

public abstract class LiveplayerPupupShareLivingBinding extends ViewDataBinding {
  @NonNull
  public final TextView copyButton;

  @NonNull
  public final TextView shareText;

  protected LiveplayerPupupShareLivingBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView copyButton, TextView shareText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.copyButton = copyButton;
    this.shareText = shareText;
  }

  @NonNull
  public static LiveplayerPupupShareLivingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LiveplayerPupupShareLivingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<LiveplayerPupupShareLivingBinding>inflateInternal(inflater, R.layout.liveplayer_pupup_share_living, root, attachToRoot, component);
  }

  @NonNull
  public static LiveplayerPupupShareLivingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LiveplayerPupupShareLivingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LiveplayerPupupShareLivingBinding>inflateInternal(inflater, R.layout.liveplayer_pupup_share_living, null, false, component);
  }

  public static LiveplayerPupupShareLivingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static LiveplayerPupupShareLivingBinding bind(@NonNull View view, @Nullable Object component) {
    return (LiveplayerPupupShareLivingBinding) bind(component, view, R.layout.liveplayer_pupup_share_living);
  }
}
