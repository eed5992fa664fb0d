/*
 * Maps a key to a string from a properties resource that is loaded once and cached; a key with no
 * entry returns itself unchanged.
 */
package app.common.strings;

import java.io.InputStream;
import java.util.Properties;

/**
 * Looks up the app's configured strings by key. The values come from lookup.properties beside
 * this class; a key the file does not give stands for itself.
 */
public class StringLookup {
	private static Properties values;

	public static synchronized String get(String key) {
		// The load runs once under the class lock. A missing resource or a failed load leaves the
		// table empty or partial, and the load is never retried, because values is already
		// non-null.
		if (values == null) {
			values = new Properties();
			try {
				InputStream in = StringLookup.class.getResourceAsStream("lookup.properties");
				if (in != null) {
					values.load(in);
					in.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return values.getProperty(key, key);
	}
}
