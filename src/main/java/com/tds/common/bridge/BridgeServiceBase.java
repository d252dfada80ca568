package com.tds.common.bridge;

/** Marks an interface whose methods the engine bridge calls by their {@code @BridgeMethod} names. */
public interface BridgeServiceBase {
}
