package rdc.live.coremodel.viewmodel;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

/** ViewModelProvider for a screen, creating AndroidViewModels with the application. */
public class RdcViewModelProviders {

    public static ViewModelProvider of(FragmentActivity activity) {
        return new ViewModelProvider(activity,
                ViewModelProvider.AndroidViewModelFactory.getInstance(activity.getApplication()));
    }

    public static ViewModelProvider of(Fragment fragment) {
        return new ViewModelProvider(fragment,
                ViewModelProvider.AndroidViewModelFactory.getInstance(fragment.requireActivity().getApplication()));
    }
}
