/*
 * Runs the entry points, and shows set failing when the instance is unconnected or the key belongs
 * to no category.
 */
package io.github.normelix.overwolf;

import io.github.normelix.overwolf.api.Overwolf;
import io.github.normelix.overwolf.api.entity.Category;
import io.github.normelix.overwolf.api.entity.Key;
import org.junit.Test;

import static org.junit.Assert.assertThrows;

public class MainTest {
    
    @Test
    public void jobsRun() {
        assertThrows(RuntimeException.class, () -> Main.main(null));
        Main.load();
        Main.apiOneLoad();
        Main.apiTwoLoad();
    }
    
    @Test
    public void setFails() {
        Overwolf overwolf = Overwolf.of(1L, Category.of("player", Key.of("xp", 11)));
        // This key equals the registered one, so the lookup succeeds and the failure comes from
        // the native call path on an unconnected instance.
        assertThrows(RuntimeException.class, () -> overwolf.set(Key.of("xp", 11), "1"));
        assertThrows(IllegalArgumentException.class, () -> overwolf.set(Key.of("level", 11), "1"));
    }
}
