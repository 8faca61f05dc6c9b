/*
 * A key's name and size; set matches keys on both values.
 */
package io.github.normelix.overwolf.api.entity;

public record Key(String name, int size) {
    
    public static Key of(String name, int size) {
        return new Key(name, size);
    }
}
