/*
 * Stand-in for the MSA device-id SDK's IIdentifierListener (the device-id service can't be had
 * here): hears whether the device gives ids, and their supplier.
 */
package com.bun.miitmdid.interfaces;

public interface IIdentifierListener {

    void OnSupport(boolean isSupport, IdSupplier supplier);
}
