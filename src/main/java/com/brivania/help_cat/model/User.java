/*
 * Defines a Realm-stored object with three public fields, name, sex and age. The realmGet$ and
 * realmSet$ methods of the proxy interface read and write those fields directly.
 */
package com.brivania.help_cat.model;

import io.realm.RealmObject;
import io.realm.com_brivania_help_cat_model_UserRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class User extends RealmObject implements com_brivania_help_cat_model_UserRealmProxyInterface {

    public String name;
    public int sex;
    public int age;

    public User() {
        // Only a Realm proxy instance gets its object context injected here; a plain new User
        // skips this step.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }


    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public int realmGet$sex() {
        return sex;
    }

    @Override
    public int realmGet$age() {
        return age;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$sex(int sex) {
        this.sex = sex;
    }

    @Override
    public void realmSet$age(int age) {
        this.age = age;
    }
}
