package rdc.live.common.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.ProgressBar;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import androidx.core.view.WindowInsetsControllerCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import rdc.live.coremodel.viewmodel.RdcViewModelProviders;
import rdc.live.coremodel.viewmodel.member.MemberGameViewModel;
import rdc.live.coremodel.viewmodel.member.MemberUserViewModel;

/**
 * Base of the Java screens: the member's and the games' view models (scoped to the screen), a loading dialog
 * ({@link #showLoading()} / {@link #hideLoading()}), the status bar's look ({@link #initStatus()}) and a hook for
 * each resume after the first ({@link #notFirstResume()}).
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected Activity mActivity;
    protected Context mContext;
    protected MemberUserViewModel memberUserViewModel;
    protected MemberGameViewModel memberGameViewModel;
    private Dialog mLoadingDialog;
    private boolean resumedOnce;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        mContext = this;
        memberUserViewModel = RdcViewModelProviders.of(this).get(MemberUserViewModel.class);
        memberGameViewModel = new ViewModelProvider(this).get(MemberGameViewModel.class);
        initStatus();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (resumedOnce) notFirstResume();
        resumedOnce = true;
    }

    /** Whether the status bar's icons are dark (on a light bar) when the screen opens. */
    public boolean isBarDarkWhenCreate() {
        return true;
    }

    /** Sets the status bar's look; by default dark or light icons as {@link #isBarDarkWhenCreate()} says. */
    public void initStatus() {
        new WindowInsetsControllerCompat(getWindow(), getWindow().getDecorView())
                .setAppearanceLightStatusBars(isBarDarkWhenCreate());
    }

    /** Runs on every resume but the first. */
    public void notFirstResume() {
    }

    /** As {@link #showLoading()}; [context] is the screen asking (this one). */
    public void showLoading(Context context) {
        showLoading();
    }

    public void showLoading() {
        if (isFinishing()) return;
        if (mLoadingDialog == null) {
            mLoadingDialog = new Dialog(this);
            mLoadingDialog.setContentView(new ProgressBar(this));
            mLoadingDialog.setCancelable(false);
            if (mLoadingDialog.getWindow() != null) {
                mLoadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }
        if (!mLoadingDialog.isShowing()) mLoadingDialog.show();
    }

    public void hideLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) mLoadingDialog.dismiss();
    }

    /** Adds [fragment] into the view [containerId], on the back stack when [addToBackStack]. */
    public void addFragment(Fragment fragment, @IdRes int containerId, boolean addToBackStack) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction().add(containerId, fragment);
        if (addToBackStack) transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected void onDestroy() {
        hideLoading();
        super.onDestroy();
    }
}
