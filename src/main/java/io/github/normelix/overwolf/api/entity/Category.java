/*
 * Names a group of keys. of copies the keys into an ArrayList so that register can append to it
 * later.
 */
package io.github.normelix.overwolf.api.entity;

import java.util.ArrayList;
import java.util.List;

public record Category(String name, List<Key> keys) {
    
    public static Category of(String name, Key... keys) {
        return new Category(name, new ArrayList<>(List.of(keys)));
    }
    
    public void register(Key key) {
        keys.add(key);
    }
}
