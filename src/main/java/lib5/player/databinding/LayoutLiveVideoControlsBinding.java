package lib5.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.tencent.rtmp.ui.TXCloudVideoView;
import lib5.player.R;

public final class LayoutLiveVideoControlsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout bottomControls;

  @NonNull
  public final LinearLayout controlsPanel;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final LinearLayout fullModeTopBar;

  @NonNull
  public final View fullScreenTapArea;

  @NonNull
  public final ImageView orientationButton;

  @NonNull
  public final ImageView playButton;

  @NonNull
  public final TXCloudVideoView playerView;

  @NonNull
  public final TextView positionText;

  @NonNull
  public final SeekBar progressBar;

  @NonNull
  public final TextView speedButton;

  private LayoutLiveVideoControlsBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout bottomControls, @NonNull LinearLayout controlsPanel, @NonNull TextView durationText, @NonNull LinearLayout fullModeTopBar, @NonNull View fullScreenTapArea, @NonNull ImageView orientationButton, @NonNull ImageView playButton, @NonNull TXCloudVideoView playerView, @NonNull TextView positionText, @NonNull SeekBar progressBar, @NonNull TextView speedButton) {
    this.rootView = rootView;
    this.bottomControls = bottomControls;
    this.controlsPanel = controlsPanel;
    this.durationText = durationText;
    this.fullModeTopBar = fullModeTopBar;
    this.fullScreenTapArea = fullScreenTapArea;
    this.orientationButton = orientationButton;
    this.playButton = playButton;
    this.playerView = playerView;
    this.positionText = positionText;
    this.progressBar = progressBar;
    this.speedButton = speedButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLiveVideoControlsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLiveVideoControlsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_live_video_controls, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLiveVideoControlsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottom_controls;
      LinearLayout bottomControls = ViewBindings.findChildViewById(rootView, id);
      if (bottomControls == null) {
        break missingId;
      }

      id = R.id.controls_panel;
      LinearLayout controlsPanel = ViewBindings.findChildViewById(rootView, id);
      if (controlsPanel == null) {
        break missingId;
      }

      id = R.id.duration_text;
      TextView durationText = ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      id = R.id.full_mode_top_bar;
      LinearLayout fullModeTopBar = ViewBindings.findChildViewById(rootView, id);
      if (fullModeTopBar == null) {
        break missingId;
      }

      id = R.id.full_screen_tap_area;
      View fullScreenTapArea = ViewBindings.findChildViewById(rootView, id);
      if (fullScreenTapArea == null) {
        break missingId;
      }

      id = R.id.orientation_button;
      ImageView orientationButton = ViewBindings.findChildViewById(rootView, id);
      if (orientationButton == null) {
        break missingId;
      }

      id = R.id.play_button;
      ImageView playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.player_view;
      TXCloudVideoView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.position_text;
      TextView positionText = ViewBindings.findChildViewById(rootView, id);
      if (positionText == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      SeekBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.speed_button;
      TextView speedButton = ViewBindings.findChildViewById(rootView, id);
      if (speedButton == null) {
        break missingId;
      }

      return new LayoutLiveVideoControlsBinding((FrameLayout) rootView, bottomControls, controlsPanel, durationText, fullModeTopBar, fullScreenTapArea, orientationButton, playButton, playerView, positionText, progressBar, speedButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
