/*
 * Exposes one custom permission name, prefixed by the app's package, as a string constant.
 */
package com.mitavo.hecheng.chengshi2;

public final class Manifest {

    public static final class permission {

        public static final String TT_PANGOLIN = "com.mitavo.hecheng.chengshi2.openadsdk.permission.TT_PANGOLIN";
    }
}
