package cn.jpush.android.asus;

// SHELL
public class AsusConnectorBase {
}
