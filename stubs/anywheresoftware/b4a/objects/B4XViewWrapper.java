// Stand-in for the B4A runtime's B4XViewWrapper (not the real library): only its XUI.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.objects.streams.File;

public class B4XViewWrapper {
    public static class XUI {
        public static String FileUri(String dir, String fileName) {
            if (dir.equals(File.getDirAssets()))
                return "file:///android_asset/" + fileName.toLowerCase();
            return "file://" + new java.io.File(dir, fileName).getAbsolutePath();
        }

        public static boolean getIsB4A() {
            return true;
        }

        public static boolean getIsB4J() {
            return false;
        }
    }
}
