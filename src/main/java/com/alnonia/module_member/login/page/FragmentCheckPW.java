/*
 * Shows a password-strength panel: three rule rows, each with a pass or fail icon and a text
 * colour, plus a progress bar whose fill and tint reflect how many rules pass. A caller pushes
 * results through setConditionResult, which styles each row and hands a summed score to
 * setProgress. notifyLanguageChanged re-reads the rule texts from a given Context. All view access
 * goes through dataBinding, so both public update methods need onCreateView to have run first.
 */
package com.alnonia.module_member.login.page;

import rdc.live.common.util.ColorUtil;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.alnonia.module_member.databinding.FragmentCheckPasswordBinding;

import obfuse.NPStringFog;

import rdc.l161.R;

import kotlin.Triple;

public class FragmentCheckPW extends Fragment {

    private static final String ARG_PARAM1 = "";
    private static final String ARG_PARAM2 = "";
    /**
     * These colours are parsed once when the class loads. Black marks a passed rule's text and
     * gray a failed one, while the three bar colours mark empty, partial and full progress.
     */
    private static final int TEXT_COLOR_BLACK = ColorUtil.parseColor(NPStringFog.decode(""));
    private static final int TEXT_COLOR_GRAY = ColorUtil.parseColor(NPStringFog.decode(""));
    private static final int PROGRESS_BAR_COLOR_GRAY = ColorUtil.parseColor(NPStringFog.decode(""));
    private static final int PROGRESS_BAR_COLOR_RED = ColorUtil.parseColor(NPStringFog.decode(""));
    private static final int PROGRESS_BAR_COLOR_GREEN = ColorUtil.parseColor(NPStringFog.decode(""));

    private FragmentCheckPasswordBinding dataBinding;

    private String mParam1;
    private String mParam2;
    private ProgressBar mProgressBar;
    public FragmentCheckPW() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment.
     *
     * @return A new instance of fragment FragmentCheckPW.
     */
    public static FragmentCheckPW newInstance() {
        // Each decoded string is stored under itself, as both key and value. onCreate reads the
        // arguments back by decoding again.
        FragmentCheckPW fragment = new FragmentCheckPW();
        Bundle args = new Bundle();
        String param1 = NPStringFog.decode("");
        args.putString(param1, param1);
        String param2 = NPStringFog.decode("");
        args.putString(param2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    private void setProgress(int newProgress) {
        // Gray covers zero and any negative value, 1 to 99 turns red, and 100 or more turns green.
        // So 67 gives red and 100 gives green.
        int progressBarColor = PROGRESS_BAR_COLOR_GRAY;
        if (newProgress > 0 && newProgress < 100) {
            progressBarColor = PROGRESS_BAR_COLOR_RED;
        }else if (newProgress >= 100) {
            progressBarColor = PROGRESS_BAR_COLOR_GREEN;
        }

        dataBinding.pbCheck.setProgress(newProgress);
        dataBinding.pbCheck.setProgressTintList(ColorStateList.valueOf(progressBarColor));
    }

    /**
     * Needs dataBinding, so a call before onCreateView fails. It touches only the three rule
     * labels and the note, not the icons, colours or bar.
     */
    public void notifyLanguageChanged(Context context){
        dataBinding.checkTxtRule1.setText(context.getString(R.string.check_password_condition_1));
        dataBinding.checkTxtRule2.setText(context.getString(R.string.check_password_condition_2));
        dataBinding.checkTxtRule3.setText(context.getString(R.string.check_password_condition_3));
        dataBinding.passwordNotes.setText(context.getString(R.string.check_password_notes));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment built with the constructor directly has no arguments, which leaves both
        // fields null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(NPStringFog.decode(""));
            mParam2 = getArguments().getString(NPStringFog.decode(""));
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching, because the fragment system adds the returned root to the
        // container itself.
        dataBinding = DataBindingUtil.inflate( inflater, com.alnonia.module_member.R.layout.fragment_check_password, container, false);
        return dataBinding.getRoot();
    }

    /**
     *
     * @param length 密码长度
     * @param result 三条规则的校验结果
     */
    public void setConditionResult(int length, Triple<Boolean, Boolean, Boolean> result) {
        dataBinding.checkImgRule1.setImageResource(result.getFirst() ? com.alnonia.module_member.R.drawable.icon_check_pass : com.alnonia.module_member.R.drawable.icon_check_fail);
        dataBinding.checkTxtRule1.setTextColor(result.getFirst() ? TEXT_COLOR_BLACK : TEXT_COLOR_GRAY);

        dataBinding.checkImgRule2.setImageResource(result.getSecond() ? com.alnonia.module_member.R.drawable.icon_check_pass : com.alnonia.module_member.R.drawable.icon_check_fail);
        dataBinding.checkTxtRule2.setTextColor(result.getSecond() ? TEXT_COLOR_BLACK : TEXT_COLOR_GRAY);

        dataBinding.checkImgRule3.setImageResource(result.getThird() ? com.alnonia.module_member.R.drawable.icon_check_pass : com.alnonia.module_member.R.drawable.icon_check_fail);
        dataBinding.checkTxtRule3.setTextColor(result.getThird() ? TEXT_COLOR_BLACK : TEXT_COLOR_GRAY);

        // The weights 33, 33 and 34 add up to exactly 100 when all rules pass, so the bar reaches
        // the green state. Two passing rules give 66 or 67, which stays red.
        int progress = (result.getFirst() ? 33 : 0) + (result.getSecond() ? 33 : 0) + (result.getThird() ? 34 : 0);

        // A non-empty password that fails every rule still shows a third of the bar in red. Only
        // an empty field (length 0) leaves the bar at 0 and gray.
        if(progress == 0 && length > 0){
            progress = 33;
        }
        setProgress(progress);
    }
}
