/*
 * Stand-in for the accessor interface Realm's annotation processor generates for the model
 * com.brivania.help_cat.model.User (see Realm.java), which User implements.
 */
package io.realm;

public interface com_brivania_help_cat_model_UserRealmProxyInterface {
    String realmGet$name();

    int realmGet$sex();

    int realmGet$age();

    void realmSet$name(String name);

    void realmSet$sex(int sex);

    void realmSet$age(int age);
}
