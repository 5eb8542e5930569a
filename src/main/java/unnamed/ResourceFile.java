/*
 * Reads a whole UTF-8 resource into a StringBuffer one char at a time, then parses it line by
 * line. Entries are kept by name in a Hashtable, and their names in a Vector in file order.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Hashtable;
import java.util.Vector;

/**
 * A plain text resource file of named entries: a line "[name]" opens an entry and the
 * "key=value" lines after it fill it. Blank lines are skipped.
 */
public final class ResourceFile {

    private final Vector names = new Vector();
    private final Hashtable entries = new Hashtable();

    private ResourceFile() {
    }

    /**
     * Reads the file from the app's resources.
     *
     * @throws IOException when it is missing, or a line is neither an entry name nor a key=value
     *                     pair of an entry
     */
    public static ResourceFile open(String path) throws IOException {
        InputStream in = ResourceFile.class.getResourceAsStream(path);
        // getResourceAsStream gives null for a missing resource, and this turns that into an
        // IOException.
        if (in == null) {
            throw new IOException("No resource file " + path);
        }
        ResourceFile file = new ResourceFile();
        try {
            InputStreamReader reader = new InputStreamReader(in, "UTF-8");
            StringBuffer text = new StringBuffer();
            int c;
            while ((c = reader.read()) != -1) {
                text.append((char) c);
            }
            file.parse(text.toString());
        } finally {
            // The stream is closed even when reading or parsing fails.
            in.close();
        }
        return file;
    }

    private void parse(String text) throws IOException {
        Hashtable entry = null;
        int start = 0;
        while (start < text.length()) {
            // Lines end at '\n'; the trim below also drops a trailing '\r', and a last line
            // without '\n' runs to the end of the text.
            int end = text.indexOf('\n', start);
            if (end < 0) {
                end = text.length();
            }
            String line = text.substring(start, end).trim();
            // Advanced before the checks, so the continue for a blank line still moves on.
            start = end + 1;
            int equals = line.indexOf('=');
            if (line.length() == 0) {
                continue;
            } else if (line.startsWith("[") && line.endsWith("]")) {
                String name = line.substring(1, line.length() - 1);
                entry = new Hashtable();
                // A name seen twice is listed twice in names, while entries keeps only the later
                // table.
                names.addElement(name);
                entries.put(name, entry);
            } else if (entry != null && equals > 0) {
                entry.put(line.substring(0, equals).trim(), line.substring(equals + 1).trim());
            } else {
                throw new IOException("Bad resource line: " + line);
            }
        }
    }

    /** The entry names in the order of the file. */
    public String[] getNames() {
        String[] result = new String[names.size()];
        names.copyInto(result);
        return result;
    }

    /** The key/value pairs of the named entry, or null when there is none. */
    public Hashtable getEntry(String name) {
        return (Hashtable) entries.get(name);
    }
}
