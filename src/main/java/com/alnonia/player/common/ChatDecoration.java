package com.alnonia.player.common;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/** Space between the chat messages of the room. */
public class ChatDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public ChatDecoration(Context context) {
        space = (int) (4 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.set(0, space, 0, 0);
    }
}
