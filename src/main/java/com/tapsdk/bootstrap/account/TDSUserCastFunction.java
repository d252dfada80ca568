/*
 * Maps each ea emitted by an RxJava stream to TDSUser by a plain cast. An object that is not a
 * TDSUser makes apply throw ClassCastException, which reaches the subscriber as an error.
 */
package com.tapsdk.bootstrap.account;

import c.a.ea;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

final class TDSUserCastFunction implements Function<ea, TDSUser> {
    @Override
    public TDSUser apply(@NonNull ea tcObject) throws Exception {
        return (TDSUser) tcObject;
    }
}
