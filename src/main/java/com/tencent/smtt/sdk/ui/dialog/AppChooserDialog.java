/*
 * Builds and runs a bottom-anchored chooser dialog that lists the activities able to handle a
 * given intent plus one extra custom entry, and reports the user's choice as a string through a
 * static, weakly held ValueCallback. The constructor queries the package manager, restores earlier
 * items from a saved-state bundle, opens SharedPreferences and fixes the storage key. onCreate
 * then calls setupDialog, which builds the view tree, fills the list through setupAdapter and
 * wires the two footer buttons. Each button reads the adapter's selection and then starts the
 * matching activity, launches the custom entry through launchItem, or sends a string to the
 * callback, and it may persist a value with saveValue. The static accessor methods let the
 * anonymous listeners reach private members.
 */
package com.tencent.smtt.sdk.ui.dialog;

import rdc.live.common.util.ColorUtil;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Adapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.stat.MttLoader;
import com.tencent.smtt.sdk.ui.dialog.widget.RoundButton;
import com.tencent.smtt.sdk.ui.dialog.widget.RoundCornerView;
import com.tencent.smtt.utils.FileUtil;
import com.tencent.smtt.utils.TbsLog;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import obfuse.NPStringFog;

public class AppChooserDialog extends Dialog {
    private final String logTag = NPStringFog.decode("");
    private ListView listView;
    private Button onceButton;
    private Button alwaysButton;
    private ChooserAdapter adapter;
    private FrameLayout rootLayout;
    private LinearLayout contentLayout;
    private String source;
    private Intent baseIntent;
    private String extraData;
    /**
     * Static, so every instance shares the callback of the most recently constructed dialog.
     * Callers check get() for null because the weak reference does not keep the callback alive.
     */
    static WeakReference<ValueCallback<String>> callbackRef;
    protected final String bundleKey = NPStringFog.decode("");
    /**
     * nameKey, indexKey and defaultValue are the keys used to read each entry of the saved-state
     * bundle in the constructor; defaultValue is the empty string and serves as the key for the
     * custom icon path.
     */
    protected final String nameKey;
    protected final String indexKey;
    /**
     * Filled only when the saved-state bundle is present; otherwise it stays null, and the
     * constructor checks for that.
     */
    protected List<AppItem> items;
    protected final String defaultValue;
    /**
     * Suffix of the preference key read by getSavedValue and written by saveValue. The constructor
     * sets a default and replaces it only with a non-empty key argument.
     */
    private String storageKey;
    private SharedPreferences prefs;
    /**
     * Pixel heights recorded by createContentView and added to the row total in adjustHeight; both
     * stay zero until the view is built.
     */
    private int footerHeight;
    private int headerHeight;

    /**
     * Resolves the name against the app's internal files directory. Returns null for an empty name
     * or a file that FileUtil.isFileValid rejects; if decoding throws, the stack trace is printed
     * and null is returned.
     */
    private Drawable loadBitmapDrawable(String fileName) {
        Context context = getContext();
        if (TextUtils.isEmpty(fileName)) {
            return null;
        }
        File file = new File(context.getFilesDir(), fileName);
        if (!FileUtil.isFileValid(file)) {
            return null;
        }
        BitmapDrawable drawable = null;
        try {
            TbsLog.i(NPStringFog.decode(""), NPStringFog.decode("") + file.getAbsolutePath());
            Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
            drawable = new BitmapDrawable(bitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return drawable;
    }

    /**
     * Carries the selection of any previous adapter into the new one. Reads the custom entry's
     * icon path, label and description from prefs, turns empty strings into null so the defaults
     * apply, builds the custom AppItem, installs a new ChooserAdapter and resizes the panel.
     */
    private void setupAdapter() {
        AppItem leadingItem = null;
        if (adapter != null) {
            leadingItem = adapter.getSelectedItem();
        }
        String customIconPath = null;
        String label = null;
        String description = null;
        if (prefs != null) {
            customIconPath = prefs.getString(NPStringFog.decode(""), null);
            label = prefs.getString(NPStringFog.decode(""), null);
            description = prefs.getString(NPStringFog.decode(""), null);
            if (TextUtils.isEmpty(label)) {
                label = null;
            }
            if (TextUtils.isEmpty(description)) {
                description = null;
            }
        }
        // A null path makes loadBitmapDrawable return null, so a missing preference falls through
        // to the default icon.
        Drawable customIcon = loadBitmapDrawable(customIconPath);
        if (customIcon == null) {
            customIcon = DefaultIcons.getDrawable(NPStringFog.decode(""));
        }
        String itemLabel = label;
        if (itemLabel == null) {
            itemLabel = NPStringFog.decode("");
        }
        String itemDescription = description;
        if (itemDescription == null) {
            itemDescription = DefaultIcons.getString("");
        }
        AppItem customItem = new AppItem(getContext(), customIcon, itemLabel, NPStringFog.decode(""), itemDescription);
        // The adapter receives the dialog and the list view, and this is the only place the
        // adapter field is reassigned.
        adapter = new ChooserAdapter(getContext(), baseIntent, customItem, items, leadingItem, this, listView);
        listView.setAdapter(adapter);
        // Must follow setAdapter, because adjustHeight reads the adapter back from the list view
        // and returns early when there is none.
        adjustHeight();
    }

    /**
     * Sums the measured heights of every row, adds the header and footer, and clamps the result to
     * between 50% and 80% of the screen height. For example, with a 2000 px screen, rows totalling
     * 100 px and header plus footer of 666 px, the 766 px total is raised to 1000. Rows totalling
     * 1200 px give 1866, which is cut to 1600.
     */
    private void adjustHeight() {
        Adapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            // A null convertView makes the adapter build a new view for each row, so the cost
            // grows with the number of rows.
            View listItem = adapter.getView(i, null, listView);
            listItem.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            totalHeight += listItem.getMeasuredHeight();
        }
        float maxHeight = DisplayUtil.getScreenHeight(getContext()) * 0.8f;
        float minHeight = DisplayUtil.getScreenHeight(getContext()) * 0.5f;
        float desiredHeight = totalHeight + headerHeight + footerHeight;
        if (desiredHeight > maxHeight) {
            desiredHeight = maxHeight;
        } else if (desiredHeight < minHeight) {
            desiredHeight = minHeight;
        }
        ViewGroup.LayoutParams params = contentLayout.getLayoutParams();
        // Writes into the panel's existing layout params, which replaces the half-screen height
        // that createContentView set.
        params.height = (int) desiredHeight;
    }

    /**
     * Builds a FrameLayout holding a vertical panel with three parts: a header 72dp tall, the
     * list, and a footer 150dp tall with two buttons. The panel starts at half the screen height
     * until adjustHeight resizes it. The header and footer pixel heights are stored for later use.
     */
    private View createContentView(Context context) {
        rootLayout = new FrameLayout(context);
        contentLayout = new LinearLayout(context);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                Double.valueOf(DisplayUtil.getScreenHeight(context) * 0.5f).intValue()
        );
        layoutParams.gravity = Gravity.CENTER;
        contentLayout.setLayoutParams(layoutParams);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        headerHeight = DisplayUtil.dpToPixels(context, 72);
        // The header dismisses the dialog when tapped and is hidden from accessibility services
        // together with its children.
        RoundCornerView headerView = new RoundCornerView(context, DisplayUtil.dpToPixels(context, 12), DisplayUtil.dpToPixels(context, 35), DisplayUtil.dpToPixels(context, 15));
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                headerHeight
        );
        headerView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
        headerView.setLayoutParams(layoutParams2);
        headerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppChooserDialog.this.dismiss();
            }
        });

        contentLayout.addView(headerView);

        listView = new ListView(context);
        listView.setOverScrollMode(ListView.OVER_SCROLL_NEVER);
        listView.setVerticalScrollBarEnabled(false);
        listView.setBackgroundColor(Color.WHITE);
        LinearLayout.LayoutParams listLayoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );

        // With weight 1 on the list and weight 0 on the footer, the list takes whatever height the
        // header and footer leave inside the fixed panel height.
        listLayoutParams.weight = 1.0f;
        listLayoutParams.gravity = Gravity.CENTER_VERTICAL;
        listView.setLayoutParams(listLayoutParams);
        // A zero divider height removes the separators between rows.
        listView.setDividerHeight(0);
        contentLayout.addView(listView);

        LinearLayout footerView = new LinearLayout(context);
        footerHeight = DisplayUtil.dpToPixels(context, 150);
        LinearLayout.LayoutParams footerLayoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                footerHeight
        );
        footerLayoutParams.weight = 0;
        footerView.setLayoutParams(footerLayoutParams);
        footerView.setOrientation(LinearLayout.HORIZONTAL);
        footerView.setBackgroundColor(Color.WHITE);
        footerView.setContentDescription("");
        // IMPORTANT_FOR_ACCESSIBILITY_NO applies only to the footer view itself, so its buttons
        // remain reachable.
        footerView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);

        // The two buttons both have weight 1 and mirrored margins (32dp outer, 8dp inner), so they
        // split the row evenly with a 16dp gap between them.
        onceButton = new RoundButton(context, DisplayUtil.dpToPixels(context, 12), ColorUtil.parseColor(NPStringFog.decode("")));
        LinearLayout.LayoutParams onceParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                DisplayUtil.dpToPixels(context, 90)
        );
        onceParams.weight = 1.0f;
        onceParams.topMargin = DisplayUtil.dpToPixels(context, 30);
        onceParams.bottomMargin = DisplayUtil.dpToPixels(context, 30);
        onceParams.leftMargin = DisplayUtil.dpToPixels(context, 32);
        onceParams.rightMargin = DisplayUtil.dpToPixels(context, 8);
        onceButton.setLayoutParams(onceParams);
        String onceText = DefaultIcons.getString("");
        onceButton.setText(onceText);
        onceButton.setTextColor(Color.rgb(29, 29, 29));
        // Sizing in raw pixels converted from dp means the text scales with screen density but
        // ignores the user's font-scale setting.
        onceButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil.dpToPixels(context, 34));
        footerView.addView(onceButton);

        alwaysButton = new RoundButton(context, DisplayUtil.dpToPixels(context, 12), ColorUtil.parseColor(NPStringFog.decode("")));
        LinearLayout.LayoutParams alwaysParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                DisplayUtil.dpToPixels(context, 90)
        );
        alwaysParams.weight = 1.0f;
        alwaysParams.topMargin = DisplayUtil.dpToPixels(context, 30);
        alwaysParams.bottomMargin = DisplayUtil.dpToPixels(context, 30);
        alwaysParams.leftMargin = DisplayUtil.dpToPixels(context, 8);
        alwaysParams.rightMargin = DisplayUtil.dpToPixels(context, 32);
        alwaysButton.setLayoutParams(alwaysParams);

        String alwaysText = DefaultIcons.getString("");
        alwaysButton.setText(alwaysText);
        alwaysButton.setTextColor(Color.rgb(255, 255, 255));
        alwaysButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil.dpToPixels(context, 34));
        footerView.addView(alwaysButton);

        contentLayout.addView(footerView);

        rootLayout.addView(contentLayout);

        return rootLayout;
    }

    /**
     * Acts only on custom items and ignores all others. It builds a string from a prefix, adding a
     * suffix when the device ABI fully matches a pattern. In a host package with a live callback,
     * the string goes to the callback. Otherwise it becomes the URI of a new-task intent, and a
     * failed start shows a long toast.
     */
    private void launchItem(AppItem item){
        if (item.isCustomIcon()) {
            // String.matches needs the whole ABI string to match the pattern, not just a part of
            // it.
            boolean abiMatches = Build.CPU_ABI.matches(NPStringFog.decode(""));
            boolean isHostPackage = isHostPackage();
            String abiSuffix = NPStringFog.decode("");

            if (isHostPackage && callbackRef.get() != null) {
                String prefix = NPStringFog.decode("");
                String result;
                if (abiMatches) {
                    result = prefix + abiSuffix;
                } else {
                    result = prefix + "";
                }
                callbackRef.get().onReceiveValue(result);
            } else {
                String prefix = NPStringFog.decode("");
                String result;
                if (abiMatches) {
                    result = prefix + abiSuffix;
                } else {
                    result = prefix + "";
                }
                Intent intent = new Intent(NPStringFog.decode(""), Uri.parse(result));
                // NEW_TASK is needed to start an activity from a context that is not an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    getContext().startActivity(intent);
                } catch (Throwable e) {
                    Toast.makeText(getContext(), "", Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    // Whether the hosting application is one of the known host packages.
    private boolean isHostPackage(){
        // Checks the application's package name against each entry of a two-element array with a
        // case-sensitive equals, and returns on the first match.
        boolean flag = false;
        String[] packageArray = new String[]{NPStringFog.decode(""), ""};
        int count = packageArray.length;
        String currentPackage = getContext().getApplicationContext().getPackageName();
        for (int i = 0; i < count; i++) {
            if (packageArray[i].equals(currentPackage)) {
                return true;
            }
        }
        return flag;
    }

    /**
     * Does nothing unless an adapter exists and the app is a host package. With a live callback,
     * it sends pkgName followed by one of these: the resolved activity's package for the selected
     * item; the display name for a resource-icon item; the package name for a custom item; or a
     * fixed suffix when nothing is selected. Every call in this class passes an empty pkgName.
     */
    private void sendResult(String pkgName) {
        if (adapter != null) {
            if (isHostPackage()) {
                AppItem item = adapter.getSelectedItem();
                ResolveInfo info = adapter.getResolveInfo(item);
                if (callbackRef.get() != null) {
                    // Each link down to the package name is checked, so an item without resolved
                    // activity info falls through to the item-based branches.
                    if (item != null && info != null && info.activityInfo != null && info.activityInfo.packageName != null) {
                        String temp = pkgName + info.activityInfo.packageName;
                        callbackRef.get().onReceiveValue(temp);
                    } else if (item != null) {
                        // A selected item that is neither a resource-icon item nor custom sends
                        // nothing.
                        if (item.isIconFromResource()) {
                            callbackRef.get().onReceiveValue(pkgName + item.getDisplayName());
                        } else if (item.isCustomIcon()) {
                            callbackRef.get().onReceiveValue(pkgName + item.getPackageName());
                        }
                    }else {
                        String packageName = pkgName + NPStringFog.decode("");
                        callbackRef.get().onReceiveValue(packageName);
                    }
                }
            }
        }
    }

    /**
     * Queries activities for the base intent and restores earlier items from the nested bundle
     * under bundleKey. It may set QbSdk.isDefaultDialog, stores the callback in the shared weak
     * reference, and opens prefs.
     */
    public AppChooserDialog(Context context, String source, Intent baseIntent, Bundle savedInstanceState, ValueCallback<String> callback, String key, String extraData) {
        super(context, android.R.style.Theme_Dialog);
        this.nameKey = NPStringFog.decode("");
        this.indexKey = NPStringFog.decode("");
        this.defaultValue = "";
        this.storageKey = NPStringFog.decode("");
        this.prefs = null;
        this.footerHeight = 0;
        this.headerHeight = 0;
        this.extraData = extraData;
        // MATCH_DEFAULT_ONLY returns only activities that accept CATEGORY_DEFAULT; the resulting
        // count drives the two isDefaultDialog checks.
        List<ResolveInfo> activities = context.getPackageManager().queryIntentActivities(baseIntent, PackageManager.MATCH_DEFAULT_ONLY);
        TbsLog.i(this.logTag, NPStringFog.decode("") + String.valueOf(activities.size()));
        Bundle bundle = null;
        if (savedInstanceState != null) {
            bundle = savedInstanceState.getBundle(bundleKey);
        }
        if (bundle != null) {
            items = new ArrayList<AppItem>();
            Iterator<String> it = bundle.keySet().iterator();
            while (it.hasNext()) {
                String entryKey = it.next();
                Bundle entryBundle = bundle.getBundle(entryKey);
                if (entryBundle != null) {
                    String name = entryBundle.getString(nameKey, null);
                    // -1 serves as the missing marker, so an entry whose stored index really is -1
                    // is dropped the same way as one without an index.
                    int index = entryBundle.getInt(indexKey, -1);
                    String customIconPath = entryBundle.getString(defaultValue, null);
                    // An entry is kept only when the name, the index and the icon path are all
                    // present; incomplete entries are skipped without logging.
                    if (!(name == null || index == -1 || customIconPath == null)) {
                        items.add(new AppItem(getContext(), index, name, customIconPath));
                    }
                }
            }
        } else {
            TbsLog.i(this.logTag, NPStringFog.decode(""));
        }
        // Both checks below set QbSdk.isDefaultDialog to true when no activity matched and nothing
        // was restored. This one also needs MttLoader.isBrowserInstalled to be true; the next one
        // needs the host package to equal a fixed name, ignoring case. Neither check ever resets
        // the flag to false.
        if (activities.size() == 0 && (items == null || items.isEmpty()) && MttLoader.isBrowserInstalled(context)) {
            TbsLog.i(this.logTag, NPStringFog.decode("") + baseIntent.toString());
            QbSdk.isDefaultDialog = true;
        }
        String hostPackageName = context.getApplicationContext().getPackageName();
        String specialPackageName = NPStringFog.decode("");
        if (specialPackageName.equalsIgnoreCase(hostPackageName) && activities.size() == 0 && (items == null || items.isEmpty())) {
            TbsLog.i(this.logTag, NPStringFog.decode("") + baseIntent.toString());
            QbSdk.isDefaultDialog = true;
        }
        this.source = source;
        this.baseIntent = baseIntent;
        // Each new dialog overwrites this static reference, so any earlier dialog still showing
        // reports to the newest callback.
        callbackRef = new WeakReference<ValueCallback<String>>(callback);
        // Mode 0 is Context.MODE_PRIVATE. prefs becomes non-null here, after which setupAdapter,
        // getSavedValue and saveValue use it.
        this.prefs = context.getSharedPreferences(NPStringFog.decode(""), 0);
        if (!TextUtils.isEmpty(key)) {
            this.storageKey = key;
        }
        TbsLog.i(this.logTag, NPStringFog.decode("") + this.storageKey + NPStringFog.decode("") + this.storageKey);
    }

    /**
     * Reads the preference stored under a fixed prefix plus storageKey, once for the log and once
     * for the result. Returns null when prefs is absent or nothing was saved.
     */
    public String getSavedValue() {
        if (this.prefs != null) {
            String logPrefix = NPStringFog.decode("");
            String keyPrefix = NPStringFog.decode("");
            TbsLog.i(NPStringFog.decode(""), logPrefix + this.prefs.getString(keyPrefix + this.storageKey, null));
            return this.prefs.getString(keyPrefix + this.storageKey, null);
        }
        return null;
    }

    /**
     * A null or empty value removes the stored key; any other value overwrites it. commit() writes
     * synchronously on the calling thread, which is the UI thread when called from the button
     * handlers.
     */
    public void saveValue(String value) {
        String tag = NPStringFog.decode("");
        TbsLog.i(tag, NPStringFog.decode("") + value);
        if (this.prefs != null) {
            String keyPrefix = NPStringFog.decode("");
            if (TextUtils.isEmpty(value)) {
                TbsLog.i(tag, NPStringFog.decode("") + this.storageKey);
                this.prefs.edit().remove(keyPrefix + this.storageKey).commit();
                return;
            }
            TbsLog.i(tag, NPStringFog.decode("") + this.storageKey + NPStringFog.decode("") + value);
            this.prefs.edit().putString(keyPrefix + this.storageKey, value).commit();
        }
    }

    /**
     * This and the following static accessors only forward to the given instance so the anonymous
     * listeners in setupDialog can reach private members; a null obj throws NullPointerException.
     */
    public static ChooserAdapter getAdapter(AppChooserDialog obj){
        AppChooserDialog appChooserDialog = obj;
        return appChooserDialog.adapter;
    }

    public static void launchItemOf(AppChooserDialog obj, AppItem appItem){
        AppChooserDialog appChooserDialog = obj;
        AppItem appItem2 = appItem;
        appChooserDialog.launchItem(appItem2);
    }

    public static boolean isHostPackageOf(AppChooserDialog obj){
        AppChooserDialog appChooserDialog = obj;
        return appChooserDialog.isHostPackage();
    }

    public static void sendResultOf(AppChooserDialog obj, String pkgName){
        AppChooserDialog appChooserDialog = obj;
        String str = pkgName;
        appChooserDialog.sendResult(str);
    }

    public static Intent getBaseIntent(AppChooserDialog obj){
        AppChooserDialog appChooserDialog = obj;
        return appChooserDialog.baseIntent;
    }

    public static String getExtraData(AppChooserDialog obj){
        AppChooserDialog appChooserDialog = obj;
        return appChooserDialog.extraData;
    }

    /**
     * The null checks allow calls before createContentView has made the buttons. Every call also
     * runs sendResult with an empty prefix, so toggling the buttons reports the current selection
     * to the callback when the app is a host package.
     */
    public void setButtonsEnabled(boolean enabled) {
        if (this.alwaysButton != null) {
            this.alwaysButton.setEnabled(enabled);
        }
        if (this.onceButton != null) {
            this.onceButton.setEnabled(enabled);
        }
        sendResult("");
    }

    /**
     * Makes the window transparent, anchors it to the bottom at full width with no padding and a
     * 0.5 dim, then builds the content, the adapter and the listeners. The order matters:
     * setupAdapter needs the listView that createContentView makes, and the listeners need the
     * buttons.
     */
    public void setupDialog() {
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.horizontalMargin = 0;
            layoutParams.dimAmount = 0.5f;
            // The changed attributes take effect only once they are written back with
            // setAttributes.
            window.setAttributes(layoutParams);
        }
        setContentView(createContentView(getContext()));

        setupAdapter();

        // The left button reports the selection, then launches or reports the chosen item and
        // saves it, and finally dismisses the dialog.
        onceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppItem item = AppChooserDialog.getAdapter(AppChooserDialog.this).getSelectedItem();
                ResolveInfo info = AppChooserDialog.getAdapter(AppChooserDialog.this).getResolveInfo(item);
                AppChooserDialog.sendResultOf(AppChooserDialog.this, "");
                // With no selection the handler returns before dismiss, so the dialog stays open.
                if (item == null) {
                    return;
                } else if (!item.isIconFromResource()) {
                    if (info == null) {
                        // Without resolved activity info the item is handed to launchItem, which
                        // acts only on custom items; this path saves nothing.
                        AppChooserDialog.launchItemOf(AppChooserDialog.this, item);
                    } else {
                        Intent intent = AppChooserDialog.getBaseIntent(AppChooserDialog.this);
                        Context context = AppChooserDialog.this.getContext();
                        String packageName2 = info.activityInfo.packageName;
                        // setPackage changes the dialog's own base intent, so a later click starts
                        // from the already modified intent.
                        intent.setPackage(packageName2);
                        if (NPStringFog.decode("").equals(packageName2)) {
                            String hostPackageName = context.getApplicationContext().getPackageName();
                            intent.putExtra(NPStringFog.decode(""), hostPackageName);
                            intent.putExtra(NPStringFog.decode(""), "");
                        }
                        if (context != null && context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.N) {
                            // Grants the receiver read access to URIs in the intent when the app
                            // targets API 24 or higher.
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        }
                        if (!TextUtils.isEmpty(AppChooserDialog.getExtraData(AppChooserDialog.this))) {
                            String extra = AppChooserDialog.getExtraData(AppChooserDialog.this);
                            intent.putExtra(NPStringFog.decode(""), extra);
                        }
                        try {
                            context.startActivity(intent);
                        } catch (Exception e) {
                            // A failed start is only printed; the callback and saveValue below
                            // still run.
                            e.printStackTrace();
                        }

                        if (AppChooserDialog.callbackRef.get() != null) {
                            AppChooserDialog.callbackRef.get().onReceiveValue(NPStringFog.decode(""));
                        }
                        // Saves the chosen activity's package under the storage key for later
                        // reads by getSavedValue.
                        AppChooserDialog.this.saveValue(packageName2);
                    }
                } else {
                    // For resource-icon items, the same prefixed display name goes to the callback
                    // and is saved.
                    String iconInString = item.getDisplayName();
                    String prefix = NPStringFog.decode("");
                    if (AppChooserDialog.callbackRef.get() != null) {
                        AppChooserDialog.callbackRef.get().onReceiveValue(prefix + iconInString);
                    }
                    AppChooserDialog.this.saveValue(prefix + iconInString);
                }
                AppChooserDialog.this.dismiss();
            }
        });
        // The right button follows the same flow as the left one, with three differences. It saves
        // a fixed value up front. After a successful start it saves nothing more. Resource-icon
        // items are reported only in a host package.
        alwaysButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppItem item = AppChooserDialog.getAdapter(AppChooserDialog.this).getSelectedItem();
                ResolveInfo info = AppChooserDialog.getAdapter(AppChooserDialog.this).getResolveInfo(item);
                AppChooserDialog.sendResultOf(AppChooserDialog.this, "");
                // This runs before the null check, so the value is written even when the click
                // then returns without dismissing.
                AppChooserDialog.this.saveValue(NPStringFog.decode(""));
                if (item == null) {
                    return;
                } else if (!item.isIconFromResource()) {

                    if (info == null) {
                        AppChooserDialog.launchItemOf(AppChooserDialog.this, item);
                    } else {
                        Intent intent = AppChooserDialog.getBaseIntent(AppChooserDialog.this);
                        Context context =  AppChooserDialog.this.getContext();
                        String packageName2 = info.activityInfo.packageName;
                        intent.setPackage(packageName2);

                        if (NPStringFog.decode("").equals(packageName2)) {
                            String hostPackageName = context.getApplicationContext().getPackageName();
                            intent.putExtra(NPStringFog.decode(""), hostPackageName);
                            intent.putExtra(NPStringFog.decode(""), "");
                        }
                        if (context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.N) {
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        }
                        if (!TextUtils.isEmpty(AppChooserDialog.getExtraData(AppChooserDialog.this))) {
                            String extra = AppChooserDialog.getExtraData(AppChooserDialog.this);
                            intent.putExtra(NPStringFog.decode(""), extra);
                        }
                        try {
                            context.startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        if (AppChooserDialog.callbackRef.get() != null) {
                            AppChooserDialog.callbackRef.get().onReceiveValue(NPStringFog.decode(""));
                        }
                    }
                } else if (AppChooserDialog.isHostPackageOf(AppChooserDialog.this) && AppChooserDialog.callbackRef.get() != null) {
                    AppChooserDialog.callbackRef.get().onReceiveValue(NPStringFog.decode("") + item.getDisplayName());
                }

                AppChooserDialog.this.dismiss();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, which setupDialog calls, or
        // Android throws an AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setupDialog();
    }
}
