/*
 * Subclass of m that only keeps the TDSUser it was built with and overrides nothing.
 */
package com.tapsdk.bootstrap.account;

import c.a.l.m;

class FriendshipListener extends m {

    final TDSUser user;

    FriendshipListener(TDSUser user) {
        this.user = user;
    }
}
