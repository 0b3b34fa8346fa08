package org.bukkit.configuration.file;

import java.util.HashMap;

// Stand-in: Bukkit's FileConfiguration, over a YAML map.
public class FileConfiguration extends HashMap<String, Object> {
    public int getInt(String path) { return (Integer) get(path); }
    public String getString(String path) { return (String) get(path); }
}
