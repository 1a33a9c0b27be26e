/*
 * Describes one app entry for a dialog, together with its icon, label and package name, and has
 * three ways to build it: from a ResolveInfo, from a drawable resource id, or from a ready
 * drawable. A ResolveInfo, when present, takes priority: getLabel and getPackageName read from it,
 * and getIcon falls back to it. getIcon uses the stored drawable first and only loads icons lazily
 * when none is set. The static loadIconFromPackage decodes an installed package's launcher icon
 * straight from its APK resources.
 */
package com.tencent.smtt.sdk.ui.dialog;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.util.TypedValue;

import java.io.BufferedInputStream;
import java.io.InputStream;

import obfuse.NPStringFog;

public class AppItem {
  private boolean customIcon;
  private Context context;
  private String displayName;
  private boolean iconFromResource;
  private Drawable icon;
  private String label;
  private String packageName;
  private ResolveInfo resolveInfo;
  private String extraInfo;

  public AppItem(Context context, ResolveInfo resolveInfo) {
    String empty = NPStringFog.decode("");
    this.label = empty;
    this.extraInfo = empty;
    this.iconFromResource = false;
    this.customIcon = false;
    this.displayName = empty;
    // Storing the application context keeps this item from holding on to a short-lived Activity.
    this.context = context.getApplicationContext();
    this.resolveInfo = resolveInfo;
    this.icon = null;
    // While resolveInfo is non-null, getLabel and getPackageName read from it, so these nulls are
    // not consulted.
    this.label = null;
    this.packageName = null;
  }

  public AppItem(Context context, int iconresId, String displayName, String label) {
    String empty = NPStringFog.decode("");
    this.label = empty;
    this.extraInfo = empty;
    this.iconFromResource = false;
    this.customIcon = false;
    this.displayName = empty;
    Drawable d = null;
    // An id of -1 skips the lookup, and a lookup that throws also leaves d null; either way the
    // default icon below is used.
    if (iconresId != -1) {
      try {
        d = context.getResources().getDrawable(iconresId);
      } catch (Exception localNotFoundException) {
        d = null;
      }
    }
    if (d == null) {
      d = DefaultIcons.getDrawable(NPStringFog.decode(""));
    }
    this.context = context.getApplicationContext();
    this.resolveInfo = null;
    this.icon = d;
    this.label = label;
    this.packageName = null;
    // Marks the icon as coming from a resource so that callers can tell the three construction
    // paths apart.
    this.iconFromResource = true;
    this.displayName = displayName;
  }

  public AppItem(Context context, Drawable icon, String label, String packageName, String extraInfo) {
    String empty = NPStringFog.decode("");
    this.label = empty;
    this.extraInfo = empty;
    this.iconFromResource = false;
    this.customIcon = false;
    this.displayName = empty;
    this.context = context.getApplicationContext();
    this.resolveInfo = null;
    this.icon = icon;
    this.label = label;
    this.packageName = packageName;
    // Marks the icon as supplied by the caller.
    this.customIcon = true;
    this.extraInfo = extraInfo;
  }


  /**
   * Resolves in order: the stored icon, then the icon decoded from getPackageName(), then
   * resolveInfo.loadIcon, and otherwise null. Loaded results are not stored, so each call without
   * a stored icon loads again.
   */
  public Drawable getIcon() {
    if (this.icon != null) {
      return this.icon;
    }
    Drawable icon = loadIconFromPackage(this.context, getPackageName());
    if (icon == null) {
      if (this.resolveInfo != null) {
        return this.resolveInfo.loadIcon(this.context.getPackageManager());
      }
      return this.icon;
    }
    return icon;
  }

  public void setResolveInfo(ResolveInfo info) {
    this.resolveInfo = info;
  }

  public void setIcon(Drawable icon) {
    this.icon = icon;
  }

  public void setExtraInfo(String extra) {
    this.extraInfo = extra;
  }

  public void setCustomIcon(boolean isCustom) {
    this.customIcon = isCustom;
  }

  /**
   * A ResolveInfo label, loaded through the package manager, overrides the stored label.
   */
  public String getLabel() {
    if (this.resolveInfo != null) {
      return this.resolveInfo.loadLabel(this.context.getPackageManager()).toString();
    }
    return this.label;
  }

  public ResolveInfo getResolveInfo() {
    return this.resolveInfo;
  }

  /**
   * Returns null when the package is unknown or decoding fails, so callers must handle null.
   */
  public static Drawable loadIconFromPackage(Context context, String packageName) {
    if (NPStringFog.decode("").equals(packageName)) {
      try {
        return DefaultIcons.getDrawable(NPStringFog.decode(""));
      } catch (Throwable th) {
        new StringBuilder().append(NPStringFog.decode("")).append(Log.getStackTraceString(th));
        return null;
      }
    } else {
      PackageManager pm = context.getApplicationContext().getPackageManager();
      Drawable drawable = null;
      try {
        // 128 is PackageManager.GET_META_DATA; an uninstalled package throws
        // NameNotFoundException, which the outer catch turns into a null return.
        ApplicationInfo appInfo = pm.getApplicationInfo(packageName, 128);
        if (appInfo == null) {
          return null;
        }
        Resources appResources = pm.getResourcesForApplication(appInfo);
        TypedValue tv = new TypedValue();
        // Passing true resolves references, so tv ends up holding the icon file's path inside the
        // APK and its asset cookie.
        appResources.getValue(appInfo.icon, tv, true);
        String path = tv.string.toString();
        InputStream is = null;
        AssetFileDescriptor afd = null;
        try {
          // openNonAssetFd reads the file outside the assets folder, and createFromResourceStream
          // uses tv to pick the density.
          afd = appResources.getAssets().openNonAssetFd(tv.assetCookie, path);
          is = new BufferedInputStream(afd.createInputStream());
          drawable = Drawable.createFromResourceStream(appResources, tv, is, null);
        } catch (Exception e) {
          // keep whatever was loaded before the failure
        } finally {
          // The descriptor and the stream are both closed in the finally block, whether or not
          // decoding succeeded.
          if (afd != null) {
            afd.close();
          }
          if (is != null) {
            is.close();
          }
        }
      } catch (Exception e2) {
        new StringBuilder().append(NPStringFog.decode("")).append(e2);
      }
      // Still null if any step above threw before a drawable was created.
      return drawable;
    }
  }

  /**
   * The resolved activity's package wins over the stored packageName, and a null packageName falls
   * back to the decoded constant rather than returning null.
   */
  public String getPackageName() {
    if (this.resolveInfo != null) {
      return this.resolveInfo.activityInfo.packageName;
    }
    if (this.packageName == null) {
      return NPStringFog.decode("");
    }
    return this.packageName;
  }

  public boolean isIconFromResource() {
    return this.iconFromResource;
  }

  public boolean isCustomIcon() {
    return this.customIcon;
  }

  public String getDisplayName() {
    return this.displayName;
  }

  public String getExtraInfo() {
    return this.extraInfo;
  }
}
