/*
 * Wraps a native game-events library through JNA. A game id and categories of sized keys are
 * collected first. connect marshals them into contiguous native structure arrays, calls create and
 * stores the returned handle, which each later set, transaction and event call passes back. Every
 * native call goes through call, which turns any nonzero return code into a RuntimeException.
 */
package io.github.normelix.overwolf.api;

import com.sun.jna.Memory;
import com.sun.jna.NativeLibrary;
import com.sun.jna.Pointer;
import com.sun.jna.Structure;
import com.sun.jna.ptr.PointerByReference;
import io.github.normelix.overwolf.api.entity.Category;
import io.github.normelix.overwolf.api.entity.Event;
import io.github.normelix.overwolf.api.entity.Key;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Overwolf {
    
    /**
     * Order matters: connect pairs the i-th native InfoCategory with the i-th entry here.
     */
    private final List<Category> categories = new ArrayList<>();
    private long gameId;
    private Pointer handle;
    
    public static Overwolf of(long gameId, Category... categories) {
        Overwolf overwolf = new Overwolf();
        overwolf.gameId = gameId;
        overwolf.categories.addAll(List.of(categories));
        return overwolf;
    }
    
    public void register(Category category) {
        categories.add(category);
    }
    
    public void connect() {
        // toArray allocates one contiguous native block, so the library can walk the categories as
        // a C array.
        InfoCategory[] infos = (InfoCategory[]) new InfoCategory().toArray(categories.size());
        for (int i = 0; i < infos.length; i++) {
            List<Key> keys = categories.get(i).keys();
            InfoKey[] infoKeys = (InfoKey[]) new InfoKey().toArray(keys.size());
            for (int j = 0; j < infoKeys.length; j++) {
                infoKeys[j].key = keys.get(j).name();
                infoKeys[j].size = keys.get(j).size();
                infoKeys[j].write();
            }
            infos[i].name = categories.get(i).name();
            infos[i].items = infoKeys.length;
            // The native side gets only the first element's address plus the item count.
            // keysKeptAlive keeps the Java array reachable so its memory stays valid, and because
            // it is absent from FieldOrder it is not marshalled.
            infos[i].keys = infoKeys[0].getPointer();
            infos[i].keysKeptAlive = infoKeys;
        }
        PointerByReference reference = new PointerByReference();
        call("create", (int) gameId, infos.length, infos, reference);
        handle = reference.getValue();
    }
    
    public void set(Key key, String value) {
        // Keys match by record equality on both name and size, and the first category containing
        // the key wins.
        Category category = categories.stream().filter(c -> c.keys().contains(key)).findFirst()
                .orElseThrow(() -> new IllegalArgumentException(String.format("No category holds %s", key.name())));
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        call("set_info_key", handle, category.name(), key.name(), bytes.length, bytes);
    }
    
    public void set(Map<Key, String> values) {
        // If any set throws, commit is never reached.
        call("begin_info_transaction", handle);
        values.forEach(this::set);
        call("commit_info_transaction", handle);
    }
    
    public void triggerEvent(Event event) {
        // The name occupies bytes 0 to 254 and the data starts at offset 255, giving 255 + 64512 =
        // 64767 bytes.
        Memory memory = new Memory(255 + 1024 * 63);
        memory.setString(0, event.name(), "UTF-8");
        memory.setString(255, event.data(), "UTF-8");
        call("trigger_event", handle, memory);
    }
    
    private static void call(String function, Object... args) {
        int result = NativeLibrary.getInstance("owgameevents").getFunction("owgame_events_" + function).invokeInt(args);
        if (result != 0) {
            throw new RuntimeException(String.format("owgame_events_%s failed: %d", function, result));
        }
    }
    
    @Structure.FieldOrder({"key", "size"})
    public static class InfoKey extends Structure {
        public String key;
        public int size;
    }
    
    @Structure.FieldOrder({"name", "items", "keys"})
    public static class InfoCategory extends Structure {
        public String name;
        public int items;
        public Pointer keys;
        InfoKey[] keysKeptAlive;
    }
}
