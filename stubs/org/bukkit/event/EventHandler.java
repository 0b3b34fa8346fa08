package org.bukkit.event;

import java.lang.annotation.*;

// Stand-in: Bukkit's EventHandler.
@Retention(RetentionPolicy.RUNTIME)
public @interface EventHandler {
}
