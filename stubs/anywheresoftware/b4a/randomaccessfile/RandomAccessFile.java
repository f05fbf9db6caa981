// Stand-in for the RandomAccessFile library (not the real library). It decrypts nothing:
// ReadEncryptedObject always fails.
package anywheresoftware.b4a.randomaccessfile;

import java.io.IOException;

public class RandomAccessFile {
    /**
     * Only reset to zero here; the library advances it after each read and write.
     */
    public long CurrentPosition;
    private java.io.RandomAccessFile file;

    public void Initialize(String dir, String fileName, boolean readOnly) throws IOException {
        file = new java.io.RandomAccessFile(new java.io.File(dir, fileName), readOnly ? "r" : "rw");
        CurrentPosition = 0;
    }

    public Object ReadEncryptedObject(String password, long position) {
        throw new UnsupportedOperationException("The stand-in decrypts nothing.");
    }

    public void Close() throws IOException {
        file.close();
    }
}
