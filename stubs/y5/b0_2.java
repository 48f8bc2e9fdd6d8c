/* Stand-in for Firebase Installations' CrossProcessLock (obfuscated y5.b0_2): a file lock in the app's files dir. */
package y5;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;

public class b0_2 {
    private final FileChannel channel;
    private final FileLock lock;

    private b0_2(FileChannel channel, FileLock lock) {
        this.channel = channel;
        this.lock = lock;
    }

    /** Takes the lock, or returns null when it cannot be had. */
    public static b0_2 a(Context context) {
        try {
            FileChannel channel = new RandomAccessFile(new File(context.getFilesDir(), "generatefid.lock"), "rw").getChannel();
            return new b0_2(channel, channel.lock());
        } catch (IOException e) {
            return null;
        }
    }

    /** Lets the lock go. */
    public void b() {
        try {
            lock.release();
            channel.close();
        } catch (IOException ignored) {
        }
    }
}
