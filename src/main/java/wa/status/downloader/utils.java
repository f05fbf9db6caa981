/*
 * Static helpers for the app's screens: a video thumbnail writer, status bar colouring, and
 * sharing through Android intents. The two media-sharing helpers empty the starter provider's
 * shared folder with _cleardirectory. They then copy the chosen file in and send the URI that the
 * provider's _getfileuri gives for that copy, so the folder holds at most the last shared file.
 * All folder access goes through the static mostCurrent instance, whose _starter field must be
 * non-null before these helpers run.
 */
package wa.status.downloader;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.phone.Phone;

import b4a.example.dateutils;

public class utils 
{
	private static utils mostCurrent = new utils();
	public Common _common = null;
	public dateutils _dateutils = null;
	public main _main = null;
	public starter _starter = null;
	/**
	 * A code module has no instance object, so this always throws.
	 */
	public static Object getObject() {
		throw new RuntimeException("Code module does not support this method.");
	}
	// Deletes every file in the starter's shared folder.
	public static String  _cleardirectory(anywheresoftware.b4a.BA _ba) throws Exception{
anywheresoftware.b4a.objects.collections.List _files = null;
int _i = 0;
_files = new anywheresoftware.b4a.objects.collections.List();
// ListFiles yields bare names, which are joined back to the same folder for each delete.
_files = anywheresoftware.b4a.keywords.Common.File.ListFiles(mostCurrent._starter._provider._sharedpath);
{
final int step3 = 1;
final int limit3 = (int) (_files.getSize()-1);
// An empty folder gives a limit of -1, so the loop body never runs.
for (_i = (int) (0) ; (step3 > 0 && _i <= limit3) || (step3 < 0 && _i >= limit3); _i = ((int)(0 + _i + step3)) ) {
anywheresoftware.b4a.keywords.Common.File.Delete(mostCurrent._starter._provider._sharedpath,BA.ObjectToString(_files.Get(_i)));
 }
};
// Every helper here returns an empty string that carries no information.
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
// Writes a frame of the video as a hidden PNG file next to it.
public static String  _savevideothumbnail(anywheresoftware.b4a.BA _ba,String _filefolder,String _filename) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _reflector = null;
Object _xframe = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _b = null;
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _out = null;
String _pic_name = "";
try { _reflector = new anywheresoftware.b4a.agraham.reflection.Reflection();
_xframe = new Object();
_b = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_out = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
_pic_name = "";
// MediaMetadataRetriever is reached through reflection and is given the video's full path.
_reflector.Target = _reflector.CreateObject("android.media.MediaMetadataRetriever");
_reflector.RunMethod2("setDataSource",anywheresoftware.b4a.keywords.Common.File.Combine(_filefolder,_filename),"java.lang.String");
// The frame is taken at time 0, in microseconds.
_xframe = _reflector.RunMethod3("getFrameAtTime",BA.NumberToString(0),"java.lang.long",BA.NumberToString(2),"java.lang.int");
// The retriever is released before the frame is used; the returned bitmap stays usable on its own.
_reflector.RunMethod("release");
_b.setObject((android.graphics.Bitmap)(_xframe));
// For example "clip.mp4" gives ".clip.image" and "clip.mov" gives ".clip.mov.image"; the leading
// dot hides the file from ordinary listings.
if (_filename.endsWith(".mp4")) { 
_pic_name = _filename.replace(".mp4","");
 }else {
_pic_name = _filename;
 };
// Passing False overwrites any earlier thumbnail instead of appending to it.
_out = anywheresoftware.b4a.keywords.Common.File.OpenOutput(_filefolder,"."+_pic_name+".image",anywheresoftware.b4a.keywords.Common.False);
try { _b.WriteToStream((java.io.OutputStream)(_out.getObject()),(int) (100),BA.getEnumFromString(android.graphics.Bitmap.CompressFormat.class,"PNG"));
 } finally { _out.Close(); }
 } 
       catch (Exception e) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("64784155",anywheresoftware.b4a.keywords.Common.LastException(_ba).getMessage(),0);
 };
return "";
}
public static String  _set_statusbarcolor(anywheresoftware.b4a.BA _ba,int _value) throws Exception{
anywheresoftware.b4j.object.JavaObject _cls = null;
anywheresoftware.b4j.object.JavaObject _window = null;
// Below SDK 21 the call does nothing. On newer versions the translucent flag is cleared and system
// bar drawing enabled, because setStatusBarColor has no effect without them. The context must be
// an activity for getWindow to exist.
if (Phone.getSdkVersion()>=21) { 
_cls = new anywheresoftware.b4j.object.JavaObject();
_cls.InitializeContext(_ba.processBA != null ? _ba.processBA : _ba);
_window = new anywheresoftware.b4j.object.JavaObject();
_window = (anywheresoftware.b4j.object.JavaObject) (_cls.RunMethodJO("getWindow",(Object[])(anywheresoftware.b4a.keywords.Common.Null)));
_window.RunMethod("addFlags",new Object[]{(Object)(android.view.WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)});
_window.RunMethod("clearFlags",new Object[]{(Object)(android.view.WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)});
_window.RunMethod("setStatusBarColor",new Object[]{(Object)(_value)});
 };
return "";
}
public static String  _shareapp(anywheresoftware.b4a.BA _ba) throws Exception{
String _sharetext = "";
anywheresoftware.b4a.objects.IntentWrapper _in = null;
// The text ends with a store link built from this app's own package name.
_sharetext = "Downloader status WA and direct chat without saving number.\n\t\n\t\nhttps://play.google.com/store/apps/details?id="+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",anywheresoftware.b4a.keywords.Common.Application.getPackageName());
_in = new anywheresoftware.b4a.objects.IntentWrapper();
_in.Initialize(_in.ACTION_SEND,"");
_in.SetType("text/plain");
_in.PutExtra(_in.EXTRA_TEXT,(Object)(_sharetext));
_in.setFlags(_in.FLAG_GRANT_READ_URI_PERMISSION);
anywheresoftware.b4a.keywords.Common.StartActivity(_ba.processBA != null ? _ba.processBA : _ba,(Object)(_in.getObject()));
return "";
}
/**
 * The copy keeps its file name, and the shared URI points at that copy.
 */
public static String  _sharemedia(anywheresoftware.b4a.BA _ba,boolean _isimage,String _folder,String _filename) throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _in = null;
// Clearing first removes any earlier shared copy, so the provider only exposes the file being
// shared now.
_cleardirectory(_ba);
anywheresoftware.b4a.keywords.Common.File.Copy(_folder,_filename,mostCurrent._starter._provider._sharedpath,_filename);
_in = new anywheresoftware.b4a.objects.IntentWrapper();
_in.Initialize(_in.ACTION_SEND,"");
if (_isimage) { 
_in.SetType("image/png");
 }else {
_in.SetType("video/*");
 };
// The URI is looked up by file name alone, so it resolves to the copy in the shared folder.
_in.PutExtra(_in.EXTRA_STREAM,(Object)(mostCurrent._starter._provider._getfileuri(_filename)));
_in.setFlags(_in.FLAG_GRANT_READ_URI_PERMISSION);
anywheresoftware.b4a.keywords.Common.StartActivity(_ba.processBA != null ? _ba.processBA : _ba,(Object)(_in.getObject()));
return "";
}
/**
 * Works like _sharemedia, but the intent is limited to one package. No chooser is shown, and if
 * that package is missing the start fails on the platform's activity lookup.
 */
public static String  _sharemediatowhatsapp(anywheresoftware.b4a.BA _ba,boolean _isimage,String _folder,String _filename) throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _in = null;
anywheresoftware.b4j.object.JavaObject _intentobject = null;
_cleardirectory(_ba);
anywheresoftware.b4a.keywords.Common.File.Copy(_folder,_filename,mostCurrent._starter._provider._sharedpath,_filename);
_in = new anywheresoftware.b4a.objects.IntentWrapper();
_in.Initialize(_in.ACTION_SEND,"");
if (_isimage) { 
_in.SetType("image/png");
 }else {
_in.SetType("video/*");
 };
_in.PutExtra(_in.EXTRA_STREAM,(Object)(mostCurrent._starter._provider._getfileuri(_filename)));
_in.setFlags(_in.FLAG_GRANT_READ_URI_PERMISSION);
_intentobject = new anywheresoftware.b4j.object.JavaObject();
_intentobject.setObject((Object)(_in.getObject()));
// JavaObject wraps the same intent object, so setPackage changes the intent that StartActivity
// receives below.
_intentobject.RunMethod("setPackage",new Object[]{(Object)("com.whatsapp")});
anywheresoftware.b4a.keywords.Common.StartActivity(_ba.processBA != null ? _ba.processBA : _ba,(Object)(_in.getObject()));
return "";
}
public static String  _openwhatsappchat(anywheresoftware.b4a.BA _ba,String _phonenumber) throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _in = null;
anywheresoftware.b4j.object.JavaObject _intentobject = null;
_in = new anywheresoftware.b4a.objects.IntentWrapper();
// The phone number is appended exactly as passed, with no formatting or validation.
_in.Initialize(_in.ACTION_VIEW,"https://api.whatsapp.com/send?phone="+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_phonenumber));
_intentobject = new anywheresoftware.b4j.object.JavaObject();
_intentobject.setObject((Object)(_in.getObject()));
_intentobject.RunMethod("setPackage",new Object[]{(Object)("com.whatsapp")});
anywheresoftware.b4a.keywords.Common.StartActivity(_ba.processBA != null ? _ba.processBA : _ba,(Object)(_in.getObject()));
return "";
}
}
