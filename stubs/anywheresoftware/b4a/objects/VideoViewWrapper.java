// Stand-in for the B4A runtime's VideoViewWrapper (not the real library): plays a video file.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.widget.VideoView;

public class VideoViewWrapper extends ViewWrapper<VideoView> {
    @Override
    protected VideoView createView(Context context) {
        return new VideoView(context);
    }

    public void LoadVideo(String dir, String fileName) {
        getObject().setVideoPath(new java.io.File(dir, fileName).getPath());
    }

    public void Play() {
        getObject().start();
    }

    public void Pause() {
        getObject().pause();
    }

    public void Stop() {
        getObject().stopPlayback();
    }
}
