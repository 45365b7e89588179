package io.rong.imlib;

/**
 * Stand-in for RongCloud IMLib 2.x {@code RongIMClient} (not served; there is no IM server here):
 * only the callback types the app implements. The work is done by {@code io.rong.imkit.RongIM}.
 */
public class RongIMClient {

    /** Why a call failed. */
    public enum ErrorCode {
        UNKNOWN
    }

    /** Answer of an asynchronous call. */
    public abstract static class ResultCallback<T> {

        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    /** Answer of connect: the user id on success, or a token that does not verify. */
    public abstract static class ConnectCallback extends ResultCallback<String> {

        public abstract void onTokenIncorrect();
    }
}
