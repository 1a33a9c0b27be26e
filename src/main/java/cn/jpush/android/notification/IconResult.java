package cn.jpush.android.notification;

import android.graphics.Bitmap;
import android.graphics.drawable.Icon;

/**
 * A notification icon as it was found: type 100 = bitmap, 101 = resource id, 102 = Icon; or the error code
 * (report code) of why none was found.
 */
public class IconResult {
    private int type;
    private Bitmap bitmap;
    private int resId;
    private Object icon;
    private long errorCode;

    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public Bitmap getBitmap() { return bitmap; }
    public void setBitmap(Bitmap bitmap) { this.bitmap = bitmap; }
    public int getResId() { return resId; }
    public void setResId(int resId) { this.resId = resId; }
    public Object getIcon() { return icon; }
    public void setIcon(Object icon) { this.icon = icon; }
    public void setIcon(Icon icon) { this.icon = icon; }
    public long getErrorCode() { return errorCode; }
    public void setErrorCode(long errorCode) { this.errorCode = errorCode; }
}
