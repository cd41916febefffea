/*
 * Stand-in for Realm Java's io.realm.internal.RealmObjectProxy (see ../Realm.java): implemented
 * by the proxy classes Realm's processor generates; this store generates none, so model
 * constructors never see it.
 */
package io.realm.internal;

public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
