/*
 * Drives a video view loaded into a caller's panel. play stores a folder and file name and starts
 * playback. The labels then act on that same pair: one copies the file into _main._savedfolder,
 * two share it through _utils, and one calls pViewBack on main to leave the player. _initialize
 * must run before play, because it binds the BA and loads lay_video_player into the panel. play
 * must run before any download, share or send click, because those handlers read the pair that
 * play stored.
 */
package wa.status.downloader;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class clvideoplayer extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "wa.status.downloader.clvideoplayer");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel = null;
public anywheresoftware.b4a.objects.VideoViewWrapper _videoview1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbback = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbshare = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbwa = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbdownload = null;
public String _videopath = "";
public String _videoname = "";
public wa.status.downloader.main _main = null;
public wa.status.downloader.utils _utils = null;
public String  _class_globals() throws Exception{
_panel = new anywheresoftware.b4a.objects.PanelWrapper();
_videoview1 = new anywheresoftware.b4a.objects.VideoViewWrapper();
_lbback = new anywheresoftware.b4a.objects.LabelWrapper();
_lbshare = new anywheresoftware.b4a.objects.LabelWrapper();
_lbwa = new anywheresoftware.b4a.objects.LabelWrapper();
_lbdownload = new anywheresoftware.b4a.objects.LabelWrapper();
_videopath = "";
_videoname = "";
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.PanelWrapper _mpanel) throws Exception{
innerInitialize(_ba);
_panel = _mpanel;
_panel.LoadLayout("lay_video_player",ba);
return "";
}
public String  _lbback_click() throws Exception{
// CallSubNew looks up pViewBack by name on the main activity object at run time, so renaming that
// sub in main breaks this label without a compile error.
__c.CallSubNew(ba,(Object)(main.getObject()),"pViewBack");
return "";
}
// Copies the shown video into the saved folder unless a file of that name is there.
public String  _lbdownload_click() throws Exception{
// The check is by file name only. Any file of the same name already in the saved folder counts as
// saved and is not overwritten; for example, tapping download twice on v.mp4 shows the toast the
// second time.
if (__c.File.Exists(_main._savedfolder,_videoname)) { 
__c.ToastMessageShow(BA.ObjectToCharSequence("File already saved"),__c.False);
 }else {
// The copy keeps the source name, so the File.Exists check above finds it on the next click.
__c.File.Copy(_videopath,_videoname,_main._savedfolder,_videoname);
__c.ToastMessageShow(BA.ObjectToCharSequence("Download file successfuly"),__c.False);
 };
return "";
}
public String  _lbshare_click() throws Exception{
_utils._sharemedia(ba,__c.False,_videopath,_videoname);
return "";
}
public String  _lbwa_click() throws Exception{
_utils._sharemediatowhatsapp(ba,__c.False,_videopath,_videoname);
return "";
}
/**
 * Stores the folder and name before loading, so each play call retargets the download, share and
 * send labels to this video.
 */
public String  play(String _folder,String _file) throws Exception{
_videopath = _folder;
_videoname = _file;
_videoview1.LoadVideo(_folder,_file);
_videoview1.Play();
return "";
}
public String  pause() throws Exception{
_videoview1.Pause();
return "";
}
public String  stop() throws Exception{
_videoview1.Stop();
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
