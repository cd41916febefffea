/*
 * Stand-in for Realm Java's io.realm.RealmList (see Realm.java): a model's list field; copyToRealm
 * stores the RealmObjects it holds along with their owner.
 */
package io.realm;

import java.util.ArrayList;

public class RealmList<E> extends ArrayList<E> {

    public RealmList() {
    }

    /** Deletes the objects of this list from the store and empties the list. */
    public boolean deleteAllFromRealm() {
        boolean any = !isEmpty();
        for (E element : this) {
            Realm.remove(element);
        }
        clear();
        return any;
    }
}
