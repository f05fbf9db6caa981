// Stand-in for the B4A runtime's IntentWrapper (not the real library).
package anywheresoftware.b4a.objects;

import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;

import anywheresoftware.b4a.AbsObjectWrapper;

public class IntentWrapper extends AbsObjectWrapper<Intent> {
    public final String ACTION_VIEW = Intent.ACTION_VIEW;
    public final String ACTION_SEND = Intent.ACTION_SEND;
    public final String EXTRA_TEXT = Intent.EXTRA_TEXT;
    public final String EXTRA_STREAM = Intent.EXTRA_STREAM;
    public final int FLAG_GRANT_READ_URI_PERMISSION = Intent.FLAG_GRANT_READ_URI_PERMISSION;

    public void Initialize(String action, String uri) {
        setObject(uri.length() == 0 ? new Intent(action) : new Intent(action, Uri.parse(uri)));
    }

    public void SetType(String type) {
        getObject().setType(type);
    }

    /**
     * A value that is not Parcelable is stored as its String here, so a number or boolean extra
     * reads back as text, unlike B4A's IntentWrapper, which keeps such values in their own type.
     */
    public void PutExtra(String name, Object value) {
        if (value instanceof Parcelable)
            getObject().putExtra(name, (Parcelable) value);
        else
            getObject().putExtra(name, String.valueOf(value));
    }

    public int getFlags() {
        return getObject().getFlags();
    }

    public void setFlags(int flags) {
        getObject().setFlags(flags);
    }
}
