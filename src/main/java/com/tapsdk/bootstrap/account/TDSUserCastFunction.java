package com.tapsdk.bootstrap.account;

import c.a.ea;

import e.a.f.o;

/**
 * Casts each ea to TDSUser, so any other ea subtype fails with ClassCastException.
 */
final class TDSUserCastFunction implements o<ea, TDSUser> {
    @Override
    public TDSUser apply(@e.a.b.f_2 ea tcObject) throws Exception {
        return (TDSUser) tcObject;
    }
}
