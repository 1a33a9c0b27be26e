package rdc.live.common.base;

import android.app.Activity;
import androidx.fragment.app.FragmentActivity;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import rdc.live.coremodel.viewmodel.RdcViewModelProviders;
import rdc.live.coremodel.viewmodel.member.MemberGameViewModel;
import rdc.live.coremodel.viewmodel.member.MemberUserViewModel;

/**
 * Base of the Java fragments: the host Activity ({@link #mActivity}) and the member's and the games' view models,
 * scoped to the fragment, or to the Activity when a subclass sets {@link #useModelWithActivity} before
 * {@code super.onCreate}.
 */
public abstract class BaseFragment extends Fragment {

    protected FragmentActivity mActivity;
    protected boolean useModelWithActivity;
    protected MemberUserViewModel memberUserViewModel;
    protected MemberGameViewModel memberGameViewModel;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mActivity = requireActivity();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewModelProvider provider = useModelWithActivity
                ? RdcViewModelProviders.of(requireActivity()) : RdcViewModelProviders.of(this);
        memberUserViewModel = provider.get(MemberUserViewModel.class);
        memberGameViewModel = useModelWithActivity
                ? new ViewModelProvider(requireActivity()).get(MemberGameViewModel.class)
                : new ViewModelProvider(this).get(MemberGameViewModel.class);
    }

    /** The tag the fragment is added under in a fragment transaction. */
    public String getTransactionTag() {
        return getClass().getName();
    }
}
