package com.umeng.commonsdk.listener;

/** Stand-in for UMeng's OAID callback (stubs/). */
public interface OnGetOaidListener {
    void onGetOaid(String oaid);
}
