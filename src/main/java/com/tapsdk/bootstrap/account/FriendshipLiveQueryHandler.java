/*
 * Filters incoming G objects down to q_2 instances that concern the given user and turns them into
 * FriendshipNotification calls. a reports a new request when the object's b() has the user's
 * objectId. c reacts only to updates of the status key whose c() has the user's objectId, and maps
 * accepted and declined to their own callbacks.
 */
package com.tapsdk.bootstrap.account;

import c.a.G;
import c.a.l.m;
import c.a.q_2;

import java.util.List;

class FriendshipLiveQueryHandler extends m {
    final TDSUser user;
    final TDSUser.FriendshipNotification notification;

    FriendshipLiveQueryHandler(TDSUser user, TDSUser.FriendshipNotification notification) {
        this.user = user;
        this.notification = notification;
    }

    @Override
    public void a(G object) {
        if (object == null || !(object instanceof q_2)) {
            return;
        }
        final q_2 friendship = (q_2) object;
        if (friendship.b() != null && friendship.b().getObjectId().equals(user.getObjectId())) {
            notification.onNewRequestComing(friendship);
        }
    }

    @Override
    public void c(G object, List<String> updateKeys) {
        if (object == null || !(object instanceof q_2)) {
            return;
        }
        // A null key list, or one without status, means the update is ignored even if other fields
        // changed.
        if (updateKeys == null || !updateKeys.contains("status")) {
            return;
        }
        final q_2 friendship = (q_2) object;
        if (friendship.c() != null && friendship.c().getObjectId().equals(user.getObjectId())) {
            final String status = friendship.getString("status");
            // The comparison ignores case, so a status of ACCEPTED also counts. Any value other
            // than accepted or declined triggers no callback.
            if ("accepted".equalsIgnoreCase(status)) {
                notification.onRequestAccepted(friendship);
            } else if ("declined".equalsIgnoreCase(status)) {
                notification.onRequestDeclined(friendship);
            }
        }
    }
}
