/*
 * Replacement for Remote Config, whose server can't be had here. fetch() really reads key=value
 * lines from the URL that the system property remoteconfig.url names (a file: URL or
 * http://localhost:...), and fails, as offline, when the property is absent or the URL can't be
 * read. Values fetched less than cacheExpiration seconds ago are reused.
 */
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Properties;

public class FirebaseRemoteConfig {

    private static FirebaseRemoteConfig instance;

    private Properties fetched;
    private long fetchedAt;
    private Properties active = new Properties();

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    public Task<Void> fetch(long cacheExpiration) {
        if (fetched != null && System.currentTimeMillis() - fetchedAt < cacheExpiration * 1000) {
            return Tasks.forResult(null);
        }
        String url = System.getProperty("remoteconfig.url");
        if (url == null) {
            return Tasks.forException(new IOException("remoteconfig.url is not set"));
        }
        try (InputStream in = new URL(url).openStream()) {
            Properties values = new Properties();
            values.load(in);
            fetched = values;
            fetchedAt = System.currentTimeMillis();
            return Tasks.forResult(null);
        } catch (IOException e) {
            return Tasks.forException(e);
        }
    }

    /** Makes the last fetched values the ones getString returns; false when nothing was fetched. */
    public boolean activateFetched() {
        if (fetched == null) {
            return false;
        }
        active = fetched;
        return true;
    }

    public String getString(String key) {
        return active.getProperty(key, "");
    }
}
