// Stand-in for the input listener of the split-box verification-code EditText the app uses (a library not
// served here; its own package name is not known, so this stand-in takes a plain one).
package com.splitedittext;

public abstract class OnInputListener {
    public abstract void onInputFinished(String content);

    public void onInputChanged(String text) {
    }
}
