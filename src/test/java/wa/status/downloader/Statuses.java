/*
 * Builds test media in the external storage root and helps tests inspect and wait on the UI.
 * Images are real JPEG files. Videos are empty files whose frame is registered with Robolectric's
 * media retriever shadow under the same path. View lookups walk only the visible part of a tree,
 * and waiting mixes looper idling with real sleeps.
 */
package wa.status.downloader;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.robolectric.shadows.ShadowMediaMetadataRetriever;

/** Status files for tests, in the external storage root where the app looks for them. */
class Statuses {
    static File root() {
        return Environment.getExternalStorageDirectory();
    }

    /** An image file. */
    static File image(String name) throws Exception {
        File f = new File(root(), name);
        // A 40 by 30 blue bitmap saved as JPEG at quality 90, so the file decodes as a real image;
        // try-with-resources closes the stream even if compress throws.
        Bitmap b = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return f;
    }

    /** A video file whose first frame the media retriever finds. */
    static File video(String name) throws Exception {
        File f = new File(root(), name);
        // The file only has to exist; its frame comes from the shadow registered below at time 0,
        // keyed by this path.
        new FileOutputStream(f).close();
        Bitmap frame = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.RED);
        ShadowMediaMetadataRetriever.addFrame(f.getPath(), 0, frame);
        return f;
    }

    /** The shown views of that type under the view, in drawing order. */
    static <T extends View> ArrayList<T> shown(View view, Class<T> type) {
        ArrayList<T> found = new ArrayList<>();
        // A hidden or gone view hides its whole subtree, so none of its children are collected,
        // even visible ones.
        if (view.getVisibility() != View.VISIBLE)
            return found;
        // The view is added before its children, so callers taking get(0) get the outermost match.
        if (type.isInstance(view))
            found.add(type.cast(view));
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                found.addAll(shown(((ViewGroup) view).getChildAt(i), type));
        return found;
    }

    /** Waits, as settle does, until Picasso has put a picture into the view; true when it has. */
    static boolean drawn(android.widget.ImageView view) throws InterruptedException {
        // At most 20 settle rounds of 10 by 20 ms sleeps each, so it gives up after about 4 s of
        // sleep plus idle time.
        for (int i = 0; i < 20 && view.getDrawable() == null; i++)
            settle();
        return view.getDrawable() != null;
    }

    /** Runs the looper in short steps with real pauses, so that Picasso's threads deliver. */
    static void settle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            Launcher.idle(50);
            // The sleep gives background threads real time to post their results, which the next
            // idle then runs.
            Thread.sleep(20);
        }
    }
}
