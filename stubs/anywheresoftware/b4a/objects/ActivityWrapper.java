// Stand-in for the B4A runtime's ActivityWrapper (not the real library): the activity's BALayout.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.ViewGroup;

import anywheresoftware.b4a.BA;

public class ActivityWrapper extends PanelWrapper {
    public ActivityWrapper(BA ba, String eventName) {
        setObject(ba.vg);
        innerInitialize(ba, eventName);
    }

    @Override
    protected ViewGroup createView(Context context) {
        throw new UnsupportedOperationException();
    }

    public void reinitializeForShell(BA ba, String eventName) {
        innerInitialize(ba, eventName);
    }

    public void Finish() {
        ba.activity.finish();
    }
}
