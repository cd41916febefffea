/*
 * Plain stand-in for the MSA SDK's com.bun.miitmdid.supplier.IdSupplier (see MdidSdkHelper: OAID
 * is not supported here, so no supplier is handed out).
 */
package com.bun.miitmdid.supplier;

public interface IdSupplier {
    String getOAID();

    void shutDown();
}
