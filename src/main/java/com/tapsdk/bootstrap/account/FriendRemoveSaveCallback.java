/*
 * Keeps a TDSUser and a callback. When b is invoked, it passes its argument straight to the
 * callback's a, and does nothing if the callback is null.
 */
package com.tapsdk.bootstrap.account;

import c.a.c.o;
import c.a.i_2;
import c.a.l.n;

class FriendRemoveSaveCallback extends n {
    final TDSUser user;
    final o callback;

    FriendRemoveSaveCallback(TDSUser user, o callback) {
        this.user = user;
        this.callback = callback;
    }

    @Override
    public void b(i_2 e) {
        if (callback != null) {
            callback.a(e);
        }
    }
}
