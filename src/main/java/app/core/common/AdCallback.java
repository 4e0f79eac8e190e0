package app.core.common;

/**
 * Receives the outcome of one ad request: the loaded ad or the error.
 */
public interface AdCallback<T> {
    void onSuccess(T result);
    void onFailure(Exception e);
}
