/*
 * Declares the account and setup calls of the TapBootstrapService bridge service. The bridge finds
 * each method by its annotation name, not its Java name, and fills each parameter from the named
 * BridgeParam value.
 */
package d.f.a.bootstrap;

import android.app.Activity;

import com.tds.common.bridge.BridgeCallback;
import com.tds.common.bridge.BridgeServiceBase;
import com.tds.common.bridge.annotation.BridgeMethod;
import com.tds.common.bridge.annotation.BridgeParam;
import com.tds.common.bridge.annotation.BridgeService;

@BridgeService("TapBootstrapService")
public interface BootstrapService extends BridgeServiceBase {

    @BridgeMethod("getUser")
    public void getUser(BridgeCallback callback);

    @BridgeMethod("anonymouslyLogin")
    public void anonymouslyLogin(BridgeCallback callback);

    /**
     * The bridge name initWithConfig maps to init. That method takes the whole configuration as
     * one JSON string, under a parameter also named initWithConfig.
     */
    @BridgeMethod("initWithConfig")
    public void init(Activity activity,  @BridgeParam("initWithConfig") String config);

    /**
     * The bridge name init maps here. In the implementation, a regionType of true selects the CN
     * region.
     */
    @BridgeMethod("init")
    public void initWithClientId(Activity activity, @BridgeParam("clientID") String clientId,
                                 @BridgeParam("regionType") boolean regionType);

    @BridgeMethod("logout")
    public void logout();

    @BridgeMethod("login")
    public void login(Activity activity, BridgeCallback callback,
                                @BridgeParam(arrayClz = String.class, value = "permissions")
                                String[] permissions);

    @BridgeMethod("setPreferredLanguage")
    public void setPreferredLanguage(@BridgeParam("preferredLanguage") int language);

}
