/*
 * Keeps string and long settings in memory and saves them to a private binary file, with one
 * instance per name. open either loads the file or migrates a legacy SharedPreferences file. Each
 * write bumps version, and scheduleSave posts a PrefsCommitTask only while the scheduled flag is
 * clear. writeToFile writes only when version is ahead of savedVersion; it snapshots both maps
 * under the store's lock and replaces the file through a temp-file rename. Reads and map updates
 * synchronize on the store, and writeToFile also serializes on savedVersion.
 */
package app.cache;

import android.content.Context;
import android.content.SharedPreferences;

import app.codec.BadDataException;
import app.codec.DataReader;
import app.codec.DataWriter;
import app.io.ErrorInfo;
import logging.SdkLog;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public final class PersistentStore {
  /**
   * Stores already opened in this process, keyed by name; its own lock makes concurrent opens of
   * one name share a single instance.
   */
  private static final HashMap instances = new HashMap();

  public static PersistentStore open(Context ctx, String name) {
    synchronized (instances) {
      PersistentStore store = (PersistentStore) instances.get(name);
      if (store == null) {
        File filesDir = ctx.getFilesDir();
        File dir = new File(filesDir, "ab");
        dir.mkdirs();
        // For example, name "settings" maps to ab/settings.dat inside getFilesDir().
        File file = new File(dir, name + ".dat");
        store = new PersistentStore(file);
        if (file.exists()) {
          store.load();
        } else {
          // migrate from the legacy SharedPreferences file if present
          File prefsDir = new File(ctx.getFilesDir().getParent(), "shared_prefs");
          File prefFile = new File(prefsDir, name + ".xml");
          if (prefFile.exists()) {
            SharedPreferences prefs = ctx.getSharedPreferences(name, Context.MODE_PRIVATE);
            store.importPrefs(prefs);
          }
        }
        instances.put(name, store);
      }
      return store;
    }
  }

  /**
   * Copies every legacy preference into the maps. Integer widens to long and Boolean becomes 1 or
   * 0; any other type, such as a string set, is logged and skipped.
   */
  private synchronized void importPrefs(SharedPreferences prefs) {
    Map all = prefs.getAll();
    for (Iterator it = all.entrySet().iterator(); it.hasNext(); ) {
      Map.Entry entry = (Map.Entry) it.next();
      Object val = entry.getValue();
      if (val instanceof String) {
        this.strings.put((String) entry.getKey(), (String) val);
      } else if (val instanceof Integer) {
        this.longs.put((String) entry.getKey(), (long) (int) (Integer) val);
      } else if (val instanceof Long) {
        this.longs.put((String) entry.getKey(), (Long) val);
      } else if (val instanceof Boolean) {
        this.longs.put((String) entry.getKey(), ((Boolean) val).booleanValue() ? 1L : 0L);
      } else {
        SdkLog.warn("Unhandled value type:  " + ((String) entry.getKey()) + " " + val + " " + val.getClass());
      }
    }
    // Bumping version lets the next writeToFile see unsaved data, and the compare-and-set posts
    // only one commit task while the flag stays set.
    this.version.incrementAndGet();
    if (this.scheduled.compareAndSet(false, true)) {
      UiUtils.postDelayed(new PrefsCommitTask(this), 100L);
    }
  }

  static void writeToFile(PersistentStore store, File target) throws IOException {
    // Locking on savedVersion keeps two writes from interleaving on the temp file.
    synchronized (store.savedVersion) {
      int v = store.version.get();
      if (v > store.savedVersion.get()) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream(32768);
        DataWriter output = DataWriter.create(baos);
        HashMap strings;
        HashMap longs;
        // Copying under the store's lock lets readers and editors go on while the slow
        // serialization works on the copies.
        synchronized (store) {
          strings = new HashMap(store.strings);
          longs = new HashMap(store.longs);
        }
        Iterator it;
        Map.Entry entry;
        for (it = strings.entrySet().iterator(); it.hasNext(); ) {
          entry = (Map.Entry) it.next();
          output.writeString((String) entry.getKey());
          output.writeString((String) entry.getValue());
        }
        // section end marker
        output.writeString("~~%%!!");
        // File layout is string key/value pairs, a marker, then key/long pairs and a second
        // marker; load reads them back in the same order.
        for (it = longs.entrySet().iterator(); it.hasNext(); ) {
          entry = (Map.Entry) it.next();
          output.writeString((String) entry.getKey());
          output.writeLong(((Long) entry.getValue()).longValue());
        }
        output.writeString("~~%%!!");
        output.close();
        baos.close();
        byte[] rawData = baos.toByteArray();
        // write to a temp file first, then rename it over the target
        File tempFile = new File(target.getPath() + ".tmp");
        makeWritable(tempFile);
        FileOutputStream fileOut = null;
        try {
          fileOut = new FileOutputStream(tempFile);
          fileOut.write(rawData);
        } finally {
          ErrorInfo.closeQuietly(fileOut);
        }
        makeWritable(target);
        boolean isRename = tempFile.renameTo(target);
        // Fallbacks run in order: delete the target and retry the rename, and if that still fails,
        // write the bytes straight to the target.
        if (!isRename) {
          SdkLog.warn("rename " + tempFile + " to " + target + " failed.");
          if (!target.delete()) {
            SdkLog.warn("unable to delete file ".concat(String.valueOf(target)));
          }
          boolean renamedAfterDelete;
          if (!tempFile.exists()) {
            SdkLog.warn("temp file is gone after failed rename ".concat(String.valueOf(tempFile)));
            renamedAfterDelete = false;
          } else if (tempFile.renameTo(target)) {
            SdkLog.warn("rename succeeded after deleting target file");
            renamedAfterDelete = true;
          } else {
            renamedAfterDelete = false;
          }
          if (!renamedAfterDelete) {
            SdkLog.warn("writing file directly");
            makeWritable(target);
            FileOutputStream directOut = null;
            try {
              directOut = new FileOutputStream(target);
              directOut.write(rawData);
            } finally {
              ErrorInfo.closeQuietly(directOut);
            }
          }
        }
        // Recording v rather than the current version keeps version ahead when edits arrive during
        // this write, so the next call writes again.
        store.savedVersion.set(v);
      }
    }
  }

  static void scheduleSave(PersistentStore store) {
    if (store.scheduled.compareAndSet(false, true)) {
      UiUtils.postDelayed(new PrefsCommitTask(store), 100L);
    }
  }

  private static void makeWritable(File f) {
    if (f.exists() && !f.canWrite()) {
      SdkLog.warn("making file " + f + " writable.");
      f.setWritable(true);
    }
  }

  final HashMap strings = new HashMap();
  final HashMap longs = new HashMap();
  final AtomicBoolean scheduled = new AtomicBoolean();
  final AtomicInteger version = new AtomicInteger(0);
  /**
   * Starting at -1 while version starts at 0 means the first writeToFile writes even with no
   * edits.
   */
  private final AtomicInteger savedVersion = new AtomicInteger(-1);
  Runnable saveTask = new PrefsWriteTask(this);
  final File file;

  private PersistentStore(File f) {
    this.file = f;
  }

  /**
   * Reads string pairs up to the marker, then long pairs up to the second marker. It holds the
   * store's lock so readers never see a half-loaded map.
   */
  private void load() {
    try (InputStream in = new BufferedInputStream(new FileInputStream(this.file), 32768)) {
      DataReader input = DataReader.create(in);
      synchronized (this) {
        String s;
        while (true) {
          s = input.readString();
          if ("~~%%!!".equals(s)) {
            break;
          }
          this.strings.put(s, input.readString());
        }
        while (true) {
          s = input.readString();
          if ("~~%%!!".equals(s)) {
            break;
          }
          this.longs.put(s, Long.valueOf(input.readLong()));
        }
      }
    } catch (Exception e) {
      SdkLog.error("Error reading from " + this.file, e);
      // Only a BadDataException deletes the file; entries read before the error stay in the maps,
      // and other errors keep the file.
      if (e instanceof BadDataException) {
        try {
          this.file.delete();
        } catch (Exception e2) {
        }
      }
    }
  }

  /**
   * The default comes first here. Stored longs are cast to int, so 4294967297 reads back as 1.
   */
  public synchronized int getInt(int defVal, String key) {
    Long val = (Long) this.longs.get(key);
    if (val == null) {
      return defVal;
    }
    return (int) val.longValue();
  }

  public synchronized long getLong(String key, long defVal) {
    Long val = (Long) this.longs.get(key);
    if (val == null) {
      return defVal;
    }
    return val.longValue();
  }

  public SharedPreferences.Editor edit() {
    return new PrefsEditor(this);
  }

  public synchronized String getString(String key, String defVal) {
    String val = (String) this.strings.get(key);
    if (val == null) {
      return defVal;
    }
    return val;
  }

  /**
   * True when the key exists in either map, whatever its value.
   */
  public synchronized boolean hasExpBits() {
    return this.strings.containsKey("expbits") || this.longs.containsKey("expbits");
  }
}
