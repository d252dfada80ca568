package d.f.a.bootstrap;

import com.tapsdk.bootstrap.account.TDSUser;
import com.tds.common.bridge.BridgeCallback;

import e.a.J;

/**
 * Reports under "loginCallbackCode" like LoginCallback. On error it sends "{}" with code 2, and
 * the throwable's details are dropped.
 */
class AnonymousLoginCallback implements J<TDSUser> {
    final BootstrapServiceImpl owner;
    final BridgeCallback callback;

    AnonymousLoginCallback(BootstrapServiceImpl owner, BridgeCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    /**
     * Intentionally empty; nothing is tracked here.
     */
    @Override
    public void a(@g.c.a.d_2 e.a.c.c_2 d) {

    }

    @Override
    public void onError(@g.c.a.d_2 Throwable e) {
        callback.onResult(owner.buildResponse("{}",
                BootstrapServiceImpl.CODE_ERROR,
                BootstrapServiceImpl.LOGIN_CALLBACK_CODE));
    }

    @Override
    public void a(@g.c.a.d_2 TDSUser object) {
        callback.onResult(owner.buildResponse(object.toJSONInfo(),
                BootstrapServiceImpl.CODE_SUCCESS,
                BootstrapServiceImpl.LOGIN_CALLBACK_CODE));
    }

    @Override
    public void b() {

    }
}
