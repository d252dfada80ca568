/*
 * Process-wide single slot that forwards action strings, with optional string arguments, to the
 * one receiver last set; a send with no receiver set is dropped silently.
 */
package com.tapsdk.moment.util;

import java.util.HashMap;
import java.util.Map;

public class BroadcastHub {

  /**
   * Only one receiver at a time: setReceiver replaces any earlier one and clearReceiver empties
   * the slot.
   */
  private BroadcastReceiver receiver;

  public void setReceiver(BroadcastReceiver receiver) {
    this.receiver = receiver;
  }

  public void clearReceiver() {
    this.receiver = null;
  }

  private BroadcastHub() {
  }

  public static BroadcastHub getInstance() {
    return Holder.INSTANCE;
  }

  public void send(String action) {
    if (receiver != null) {
      // Receivers always get a non-null map, which is empty for this overload.
      receiver.onBroadcast(action, new HashMap<>());
    }
  }

  public void send(String action, Map<String, String> args) {
    if (receiver != null) {
      receiver.onBroadcast(action, args);
    }
  }

  /**
   * The holder class defers creating the instance until getInstance first runs.
   */
  private static class Holder {
    static BroadcastHub INSTANCE = new BroadcastHub();
  }

  public interface BroadcastReceiver {
    void onBroadcast(String action, Map<String, String> args);
  }
}
