package com.fennora.xiyou.rxjava;

import com.fennora.xiyou.okhttp.OkHttpUtil;
import com.fennora.xiyou.retrofit.BaseUrl;

import java.io.IOException;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import okhttp3.Response;

/**
 * The form POST of OkHttpUtil.OkPost to baseLink + url as an Observable of the reply body. It
 * runs on subscription, on the subscribeOn scheduler. A failed request or unsuccessful reply
 * completes without a value (callers subscribe with no error handler).
 */
public class RxJavaObservable {

    public static Observable<String> getObservable(final String url, final List<String> keys, final List<String> values) {
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) {
                try {
                    Response response = OkHttpUtil.OkPost(BaseUrl.baseLink + url, keys, values).execute();
                    if (response.isSuccessful()) {
                        emitter.onNext(response.body().string());
                    }
                    response.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                emitter.onComplete();
            }
        });
    }
}
