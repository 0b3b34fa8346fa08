/*
 * Reads the cost and message templates from the plugin config on every call. text fills
 * MessageFormat placeholders such as {0} with its arguments in order.
 */
package dorravik.dontSleep;

import java.text.MessageFormat;

import org.bukkit.configuration.file.FileConfiguration;

/** config.yml の費用とメッセージ。 */
public record DontSleepSettings(FileConfiguration config) {

    public int cost() {
        return config.getInt("cost");
    }

    public String text(String key, Object... args) {
        return MessageFormat.format(config.getString(key), args);
    }

    public String expired(SleepLockService.Lock lock) {
        return text("expired", lock.declarerName);
    }
}
