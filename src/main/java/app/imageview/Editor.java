/*
 * Tracks one edit session on an entry of the cache: it gets sinks for the entry's slots, then ends
 * the session with commit or abort, which hand the editor back to the cache through d. The entry's
 * f field marks which editor is current, and the cache methods act only while it is this one. A
 * second constructor reuses the same two fields to hold a TouchImageView and an OverScroller.
 */
package app.imageview;

import a7.v_2;
import a7.y_2;

import android.content.Context;
import android.widget.OverScroller;

import com.lanvirel.afghan.flag.face.Classes.TouchImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Edits the values for an entry.
 */
public final class Editor {
    /**
     * Holds the entry with the first constructor and an OverScroller with the second.
     */
    public final Object entry;
    /**
     * Holds the cache with the first constructor and the TouchImageView with the second.
     */
    public final Object cache;
    /**
     * Array of boolean to track which entries have been written.
     */
    public boolean[] written;
    /**
     * Set once commit or abort has run; after that, commit, abort and newSink throw
     * IllegalStateException.
     */
    public boolean done;

    public Editor(r6.g_2 diskCache, r6.e_2 entry) {
        this.cache = diskCache;
        this.entry = entry;
        // No written flags are kept when entry.e is set; otherwise there is one flag for each of
        // the cache's u slots.
        written = entry.e ? null : new boolean[diskCache.u];
    }

    /**
     * The methods below cast these fields to the cache types, so they apply only to editors built
     * with the first constructor.
     */
    public Editor(TouchImageView view, Context context) {
        cache = view;
        done = false;
        entry = new OverScroller(context);
    }

    /** Commits this edit and marks this editor as done. */
    public final void commit() {
      
            r6.g_2 diskCache = (r6.g_2) cache;
            // The lock makes the done check, the call to d and the done flag one step; d receives
            // true here and false in abort, and it is called only while this is still the entry's
            // editor, though done is set either way.
            synchronized (diskCache) {

                if (done) {
                    throw new IllegalStateException();
                }
                if (((r6.e_2) entry).f == this) {
                    diskCache.d(this, true);
                }
                done = true;
            }
        
    }

    /**
     * Aborts this edit and marks this editor as done.
     */
    public final void abort() {
      
            r6.g_2 diskCache = (r6.g_2) cache;
            synchronized (diskCache) {

                if (done) {
                    throw new IllegalStateException();
                }
                if (((r6.e_2) entry).f == this) {
                    diskCache.d(this, false);
                }
                done = true;
            }
       
    }

    /**
     * Not locked; if this is still the entry's editor, it calls b on each of the u files in
     * entry.d, ignoring any IOException, then clears entry.f so the entry has no editor.
     */
    public final void discardDirty() {
        Object entry = this.entry;
        if (((r6.e_2) entry).f == this) {
            for (int i = 0; i < ((r6.g_2) cache).u; i++) {
                try {
                    ((v5.c_2) ((r6.g_2) cache).n).b(((r6.e_2) entry).d[i]);
                } catch (IOException e) {
                }
            }
            ((r6.e_2) entry).f = null;
        }
    }

    /**
     * index must be below the length of entry.d and of written, or the array access throws.
     */
    public final v_2 newSink(int index) {
       
            r6.g_2 diskCache = (r6.g_2) cache;
            synchronized (diskCache) {

                if (done) {
                    throw new IllegalStateException();
                }
                Object entry = this.entry;
                if (((r6.e_2) entry).f != this) {
                    // Not the current editor: writes are discarded.
                    return new a7.n_2();
                }
                if (!((r6.e_2) entry).e) {
                    // Records that this slot got a sink; nothing is recorded when entry.e is set,
                    // because written is then null.
                    written[index] = true;
                }
                File dirtyFile = ((r6.e_2) entry).d[index];
                a7.a_2 sink;
                try {
                    try {
                        if (dirtyFile == null) {
                            // This exception is not caught below, so a null file reaches the
                            // caller.
                            throw new IllegalArgumentException("file == null");
                        }
                        sink = new a7.a_2(new FileOutputStream(dirtyFile), new y_2());
                    } catch (FileNotFoundException e) {
                        // Create the missing parent folders and try once more.
                        dirtyFile.getParentFile().mkdirs();
                        sink = new a7.a_2(new FileOutputStream(dirtyFile), new y_2());
                    }
                } catch (FileNotFoundException e) {
                    // A second failure returns a sink that discards writes rather than throwing.
                    return new a7.n_2();
                }
                // The file sink is wrapped together with this editor.
                return new r6.d_2(this, sink);
            }
        
    }
}
