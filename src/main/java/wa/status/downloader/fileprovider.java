package wa.status.downloader;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4j.object.JavaObject;

public class fileprovider extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "wa.status.downloader.fileprovider");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", fileprovider.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public String _sharedpath = "";
public boolean _use_internalstorage = false;
public anywheresoftware.b4a.objects.RuntimePermissions _rp = null;
public b4a.example.dateutils _dateutils = null;
public wa.status.downloader.main _main = null;
public wa.status.downloader.utils _utils = null;
public wa.status.downloader.starter _starter = null;
public String  _class_globals() throws Exception{
_sharedpath = "";
_use_internalstorage = false;
_rp = new anywheresoftware.b4a.objects.RuntimePermissions();
return "";
}
public Object  _getfileuri(String _path) throws Exception{
JavaObject _newfile = null;
JavaObject _fileprovider = null;
JavaObject _javaobj = null;
Object _contentfile = null;
Object _uri = null;
if (_use_internalstorage==__c.False) { 
_uri = new JavaObject().InitializeStatic("android.net.Uri").RunMethod("parse",new Object[]{(Object)("file://"+__c.File.Combine(_sharedpath,_path))});
return _uri;
 }else {
// Internal storage files are shared through a content:// uri from the FileProvider
_newfile = new JavaObject();
_newfile.InitializeNewInstance("java.io.File",new Object[]{(Object)(_sharedpath),(Object)(_path)});
_fileprovider = new JavaObject();
_javaobj = new JavaObject();
_javaobj.InitializeContext(ba);
_fileprovider.InitializeStatic("androidx.core.content.FileProvider");
// The authority is the package name plus .provider, and getUriForFile needs a provider registered
// under it whose paths cover the file.
_contentfile = _fileprovider.RunMethod("getUriForFile",new Object[]{(Object)(_javaobj.getObject()),(Object)(__c.Application.getPackageName()+".provider"),(Object)(_newfile.getObject())});
return _contentfile;
 }
}
public String  _initialize(BA ba) throws Exception{
innerInitialize(ba);
anywheresoftware.b4a.phone.Phone _phone = null;
_phone = new anywheresoftware.b4a.phone.Phone();
if (_phone.getSdkVersion()<24 && __c.File.getExternalWritable()) { 
_use_internalstorage = __c.False;
_sharedpath = _rp.GetSafeDirDefaultExternal("shared");
 }else {
_use_internalstorage = __c.True;
_sharedpath = __c.File.Combine(__c.File.getDirInternal(),"shared");
// MakeDir is given an empty parent and the full path, so it creates the shared folder itself.
__c.File.MakeDir("",_sharedpath);
 };
return "";
}
public String  _setintentdata(anywheresoftware.b4a.objects.IntentWrapper _intent1,String _file_path) throws Exception{
JavaObject _i = null;
_i = new JavaObject();
_i.setObject((Object)(_intent1.getObject()));
_i.RunMethod("setData",new Object[]{(Object)(_getfileuri(_file_path))});
// Bit.Or keeps the existing flags and adds the read grant, so the receiver can read the content
// uri.
_intent1.setFlags(__c.Bit.Or(_intent1.getFlags(),_intent1.FLAG_GRANT_READ_URI_PERMISSION));
return "";
}
/**
 * No subs are exposed by name here; every call returns SubNotFound.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
