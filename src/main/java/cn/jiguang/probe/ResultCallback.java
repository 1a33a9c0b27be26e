package cn.jiguang.probe;

/** Told the first result a task runner gets. */
public interface ResultCallback<T> {
    void onResult(T result);
}
