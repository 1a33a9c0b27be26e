package cn.jpush.android.popup;

// SHELL
public class PopupFullView {
}
