package com.bytedance.msdk.api.reward;

/** Stand-in for GroMore's reward item (stubs/): the app only receives it. */
public interface RewardItem {
}
