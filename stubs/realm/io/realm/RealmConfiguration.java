/*
 * Stand-in for Realm Java's io.realm.RealmConfiguration (see Realm.java): the in-memory store has
 * nothing to configure.
 */
package io.realm;

public class RealmConfiguration {

    private RealmConfiguration() {
    }

    public static class Builder {
        public RealmConfiguration build() {
            return new RealmConfiguration();
        }
    }
}
