/*
 * Checks that the JVM runs on Windows with an amd64 or x86 architecture, then points the JNA
 * platform library path at the matching bundled native folder. After that it builds keys, groups
 * them into categories, hands them to an Overwolf instance, connects and writes values. Three
 * setup routines show different ways to do this: keys passed straight into Category.of and
 * Overwolf.of, or registered afterwards. In each routine, connect is called before any value is
 * set. Only load is reached from main.
 */
package io.github.normelix.overwolf;

import io.github.normelix.overwolf.api.Overwolf;
import io.github.normelix.overwolf.api.entity.Category;
import io.github.normelix.overwolf.api.entity.Event;
import io.github.normelix.overwolf.api.entity.Key;

import java.util.HashMap;
import java.util.Map;

public class Main {
    
    public static void main(String[] args) {
        String osName = System.getProperty("os.name");
        String osArch = System.getProperty("os.arch");
        
        // Both properties are checked for null first, because the toLowerCase calls below would
        // otherwise throw a NullPointerException.
        if (osName == null || osArch == null) {
            throw new RuntimeException("Unable to determine OS Environment");
        } else if (!osName.toLowerCase().startsWith("windows")) {
            System.out.println("This can only be run on Microsoft Windows");
            throw new RuntimeException("Unsupported Operating System");
        }
        
        String natives;
        // For example, an os.arch of "amd64" selects win32-x86-64, so the path becomes
        // ./src/main/resources/natives/win32-x86-64. Any other value, such as "aarch64", throws.
        if (osArch.toLowerCase().equals("amd64")) {
            natives = "win32-x86-64";
        } else if (osArch.toLowerCase().equals("x86")) {
            natives = "win32-x86";
        } else {
            throw new RuntimeException(String.format("Unknown Architecture: %s", osArch));
        }
        
        // The path is relative, so it resolves against the working directory the JVM was started
        // in.
        System.setProperty("jna.platform.library.path", "./src/main/resources/natives/".concat(natives));
        load();
    }
    
    public static void load() {
        Key usernameKey = Key.of("username", 1024);
        Key levelKey = Key.of("level", 11);
        Key xpKey = Key.of("xp", 11);
        
        Category playerCategory = Category.of("player", usernameKey, levelKey, xpKey);
        
        Key longitudeKey = Key.of("longitude", 11);
        Key latitudeKey = Key.of("latitude", 11);
        
        Category locationCategory = Category.of("location", longitudeKey, latitudeKey);
        
        Overwolf overwolf = Overwolf.of(1234L, playerCategory, locationCategory);
        overwolf.connect();
        
        // The map mixes keys from both categories, and every value is passed as a string in a
        // single set call.
        Map<Key, String> transaction = new HashMap<>();
        transaction.put(usernameKey, "Username");
        transaction.put(levelKey, "69");
        transaction.put(xpKey, "420");
        transaction.put(longitudeKey, "3.14");
        transaction.put(latitudeKey,  "-13.37");
        
        overwolf.set(transaction);
    }
    
    /**
     * Uses one key and fires an event after setting its value.
     */
    public static void apiOneLoad() {
        Key usernameKey = Key.of("username", 1024);
        Category playerCategory = Category.of("player", usernameKey);
        
        Overwolf overwolf = Overwolf.of(1234L, playerCategory);
        
        overwolf.connect();
        
        overwolf.set(usernameKey, "HelloWorld");
        overwolf.triggerEvent(Event.of("event-name", "event-data"));
    }
    
    /**
     * Same result as apiOneLoad, but the key and category are registered after creation, and this
     * happens before connect.
     */
    public static void apiTwoLoad() {
        Category playerCategory = Category.of("player");
        
        Key usernameKey = Key.of("username", 1024);
        playerCategory.register(usernameKey);
        
        Overwolf overwolf = Overwolf.of(1234L);
        overwolf.register(playerCategory);
        
        overwolf.connect();
        
        overwolf.set(usernameKey, "HelloWorld");
        overwolf.triggerEvent(Event.of("event-name", "event-data"));
    }
}
