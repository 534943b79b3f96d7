package sorting;

import java.io.File;
import java.util.Comparator;

/**
 * Orders files newest first. The creations grid and the viewer both sort with it, so a position
 * means the same file in both.
 */
public final class FileComparator implements Comparator<File> {
    public final int index;
    public final Object owner;

    public FileComparator(int i, Object obj) {
        this.index = i;
        this.owner = obj;
    }

    @Override
    public final int compare(File first, File second) {
        return Long.compare(second.lastModified(), first.lastModified());
    }
}
