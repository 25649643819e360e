/*
 * Keeps one entry per name in a map that the first register call creates. Holder supplies the
 * single shared instance, which is built when Holder is first loaded.
 */
package sdk.stream.core.protocol;

import sdk.stream.core.protocol.base.BaseProtocol;

import java.util.HashMap;
import java.util.Map;

/** The control protocols of the open sessions, by name (the pad code). */
public class ProtocolRegistry {

    public static class Holder {
        public static final ProtocolRegistry INSTANCE = new ProtocolRegistry();
    }

    public static class Entry {
        public final String name;
        public final BaseProtocol protocol;

        public Entry(String name, BaseProtocol protocol) {
            this.name = name;
            this.protocol = protocol;
        }
    }

    public Map<String, Entry> entries;

    /**
     * Synchronized so that creating the map and the put happen under one lock. A second register
     * under the same name replaces the earlier entry.
     */
    public synchronized void register(String name, BaseProtocol protocol) {
        if (entries == null) {
            entries = new HashMap<>();
        }
        entries.put(name, new Entry(name, protocol));
    }
}
