/*
 * Builds the chat tab inside a panel the caller supplies and, when the send label is clicked,
 * passes the typed text to _utils._openwhatsappchat. _initialize must run first. It binds the BA
 * through innerInitialize, which raises class_globals to create fresh wrappers. It then replaces
 * _panel with the given panel and loads the lay_chat layout into it.
 */
package wa.status.downloader;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class clchat extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * The BA is created once per instance. htSubs is static, so the method table the first
     * instance loads by reflection is reused by every later instance. class_globals is raised on
     * every call, outside the null check, so calling _initialize again resets the fields.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "wa.status.downloader.clchat");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        ba.raiseEvent2(null, true, "class_globals", false);
    }

public anywheresoftware.b4a.objects.PanelWrapper _panel = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtnumber = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbsend = null;
public wa.status.downloader.utils _utils = null;
public String  _class_globals() throws Exception{
_panel = new anywheresoftware.b4a.objects.PanelWrapper();
_txtnumber = new anywheresoftware.b4a.objects.EditTextWrapper();
_lbsend = new anywheresoftware.b4a.objects.LabelWrapper();
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.PanelWrapper _mpanel) throws Exception{
innerInitialize(_ba);
_panel = _mpanel;
_panel.LoadLayout("lay_chat",ba);
return "";
}
// Opens the chat with the typed number.
public String  _lbsend_click() throws Exception{
_utils._openwhatsappchat(ba,_txtnumber.getText());
return "";
}
/**
 * Records the sender and returns SubNotFound for every name, so the BA falls back to the methods
 * held in htSubs.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
