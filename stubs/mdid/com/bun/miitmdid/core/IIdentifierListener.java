/*
 * Plain stand-in for the MSA SDK's com.bun.miitmdid.core.IIdentifierListener (see MdidSdkHelper:
 * OAID is not supported here, so it is never called).
 */
package com.bun.miitmdid.core;

import com.bun.miitmdid.supplier.IdSupplier;

public interface IIdentifierListener {
    void OnSupport(boolean isSupport, IdSupplier supplier);
}
