/*
 * Passes the result of an anonymous login stream to a bridge callback, as a JSON string built by
 * BootstrapServiceImpl.buildResponse under loginCallbackCode. An emitted user is sent with the
 * success code and its JSON info. An error sends an empty object "{}" with the error code, so the
 * caller gets no error detail.
 */
package d.f.a.bootstrap;

import com.tapsdk.bootstrap.account.TDSUser;
import com.tds.common.bridge.BridgeCallback;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

class AnonymousLoginCallback implements Observer<TDSUser> {
    final BootstrapServiceImpl owner;
    final BridgeCallback callback;

    AnonymousLoginCallback(BootstrapServiceImpl owner, BridgeCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    /**
     * Subscription and completion do nothing. Only onNext and onError answer the callback.
     */
    @Override
    public void onSubscribe(@NonNull Disposable d) {

    }

    @Override
    public void onError(@NonNull Throwable e) {
        callback.onResult(owner.buildResponse("{}",
                BootstrapServiceImpl.CODE_ERROR,
                BootstrapServiceImpl.LOGIN_CALLBACK_CODE));
    }

    @Override
    public void onNext(@NonNull TDSUser user) {
        callback.onResult(owner.buildResponse(user.toJSONInfo(),
                BootstrapServiceImpl.CODE_SUCCESS,
                BootstrapServiceImpl.LOGIN_CALLBACK_CODE));
    }

    @Override
    public void onComplete() {

    }
}
