package me.dm7.barcodescanner.core;

/**
 * Use the class to reference rescources in this library.
 * <example>
 * import me.dm7.barcodescanner.core.R;
 * getResources().getColor(R.color.viewfinder_mask)
 * </example>
 */
public final class R {
  public static final class id {
    public static final int camera_preview = 0x7f0a0133;
    public static final int view_finder_view = 0x7f0a1274;

    private id() {}
  }

  public static final class layout {
    public static final int merge_camera_preview_view_finder = 0x7f0d0466;

    private layout() {}
  }

  public static final class color {
    public static final int viewfinder_border = 0x7f060678;
    public static final int viewfinder_laser = 0x7f060679;
    public static final int viewfinder_mask = 0x7f06067a;
    private color() {}
  }

  public static final class integer {
    public static final int viewfinder_border_length = 0x7f0b004b;
    public static final int viewfinder_border_width = 0x7f0b004c;

    private integer() {}
  }
}
