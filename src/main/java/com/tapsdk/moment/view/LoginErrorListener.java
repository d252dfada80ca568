package com.tapsdk.moment.view;

class LoginErrorListener implements d.g.a.j.b.b_2<Throwable> {
    final TokenCallback owner;

    LoginErrorListener(TokenCallback tokenCallback) {
        this.owner = tokenCallback;
    }

    @Override
    public void b(Throwable error) {
        owner.callback.onResponse(MomentDialogFragment.buildErrorJsonFor(owner.owner.owner, error.getMessage()));
    }
}
