/*
 * Reads the system vold.fstab file and returns its first or second dev_mount line as a MountEntry.
 * Each lookup rereads the file, keeps only the lines starting with the keyword, then splits the
 * chosen line into fields. getInstance hands out one shared reader.
 */
package com.evvirio.storage;

import android.os.Environment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;

public class VoldFstabReader {

    private static VoldFstabReader instance;

    /* Lines of /system/etc/vold.fstab that start with this keyword are read. */
    public final String mountKeyword = "dev_mount";

    private final int labelIndex = 0;

    private final int mountPointIndex = 1;

    private final int fsTypeIndex = 2;

    private final File fstabFile;

    private ArrayList entries = new ArrayList();

    private MountEntry current;

    public VoldFstabReader() {
        fstabFile = new File(Environment.getRootDirectory().getAbsoluteFile() + File.separator + "etc" + File.separator + "vold.fstab");
    }

    public static VoldFstabReader getInstance () {
        if (instance == null) {
            instance = new VoldFstabReader();
        }
        return instance;
    }

    private MountEntry readEntry(int index) {
        try {
            // A read error is only printed; the list was cleared first, so it then holds no lines
            // or only those read before the error, and an entry with null fields may come back.
            loadEntries();
        } catch (IOException e) {
            e.printStackTrace();
        }
        current = new MountEntry(this);
	if (index < entries.size()) {
            // fields after the keyword, split on spaces or tabs
            String[] result = ((String) entries.get(index)).split(" |\t");
            // A line with fewer than five fields leaves every field null.
            if (result.length >= 5) {
                current.setLabel(result[1]);
                current.setMountPoint(result[2]);
                current.setFsType(result[3]);
		current.setDevice(result[4]);
	    }
        }
        return current;
    }

    private void loadEntries() throws IOException
    {
        entries.clear();
        BufferedReader reader = new BufferedReader(new FileReader(fstabFile));
        String line;
        while ((line = reader.readLine()) != null) {
            if (line.startsWith(mountKeyword)) {
                entries.add(line);
            }
        }
        reader.close();
        entries.trimToSize();
    }

    public MountEntry getFirstMount() {
    	return readEntry(0);
    }

    public MountEntry getSecondMount() {
	return readEntry(1);
    }
}
