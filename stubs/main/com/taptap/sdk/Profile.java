package com.taptap.sdk;

/**
 * Stand-in for the TapTap sign-in SDK's player profile.
 */
public class Profile {
    final String openid;
    final String unionid;
    final String name;
    final String avatar;

    Profile(String openid, String unionid, String name, String avatar) {
        this.openid = openid;
        this.unionid = unionid;
        this.name = name;
        this.avatar = avatar;
    }

    public String getOpenid() {
        return openid;
    }

    public String getUnionid() {
        return unionid;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }
}
