// Stand-in for the B4A runtime's CompoundButtonWrapper (not the real library): a check box that raises
// name_checkedchange(checked).
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.widget.CheckBox;

import anywheresoftware.b4a.BA;

public class CompoundButtonWrapper {
    public static class CheckBoxWrapper extends TextViewWrapper<CheckBox> {
        @Override
        protected CheckBox createView(Context context) {
            return new CheckBox(context);
        }

        @Override
        public void innerInitialize(BA ba, String eventName) {
            super.innerInitialize(ba, eventName);
            if (ba.subExists(eventName + "_checkedchange"))
                getObject().setOnCheckedChangeListener(
                        (view, checked) -> ba.raiseEvent(view, eventName + "_checkedchange", checked));
        }

        public boolean getChecked() {
            return getObject().isChecked();
        }

        public void setChecked(boolean checked) {
            getObject().setChecked(checked);
        }
    }
}
