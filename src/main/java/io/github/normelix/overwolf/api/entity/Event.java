/*
 * Pairs an event name with its data string, both written as UTF-8.
 */
package io.github.normelix.overwolf.api.entity;

public record Event(String name, String data) {
    
    public static Event of(String name, String data) {
        return new Event(name, data);
    }
}
