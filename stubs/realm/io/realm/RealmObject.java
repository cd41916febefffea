/*
 * Stand-in for Realm Java's io.realm.RealmObject (see Realm.java): the base class of the models
 * the store keeps.
 */
package io.realm;

public abstract class RealmObject {
}
