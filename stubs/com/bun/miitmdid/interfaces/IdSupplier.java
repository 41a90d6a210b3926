/*
 * Stand-in for the MSA device-id SDK's IdSupplier (the device-id service can't be had here): gives
 * the device's OAID.
 */
package com.bun.miitmdid.interfaces;

public interface IdSupplier {

    String getOAID();
}
