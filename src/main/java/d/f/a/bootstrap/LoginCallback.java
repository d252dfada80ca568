/*
 * Adapts the SDK login callback to the bridge. On success it sends the user's JSON info with
 * CODE_SUCCESS; on failure it sends the exception's own JSON with CODE_ERROR. Both answers use the
 * loginCallbackCode key.
 */
package d.f.a.bootstrap;

import com.tapsdk.bootstrap.account.TDSUser;
import com.tds.common.bridge.BridgeCallback;

import sdk.bootstrap.core.TapCallback;
import sdk.bootstrap.core.exception.SdkException;

class LoginCallback implements TapCallback<TDSUser> {
    final BootstrapServiceImpl owner;
    final BridgeCallback callback;

    LoginCallback(BootstrapServiceImpl owner, BridgeCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSuccess(TDSUser user) {
        callback.onResult(owner.buildResponse(user.toJSONInfo(),
                BootstrapServiceImpl.CODE_SUCCESS,
                BootstrapServiceImpl.LOGIN_CALLBACK_CODE));
    }

    @Override
    public void onError(SdkException exception) {
        // Unlike the anonymous login path, this error response carries the exception's details
        // instead of "{}".
        callback.onResult(owner.buildResponse(exception.toJson(),
                BootstrapServiceImpl.CODE_ERROR,
                BootstrapServiceImpl.LOGIN_CALLBACK_CODE));
    }
}
