/*
 * Shows one status image in a web view on a panel the caller passes in, with buttons to go back,
 * share it two ways and copy it to the saved folder. _initialize must run first: it builds the
 * runtime context, loads the layout that binds the view and label fields, and turns on zooming.
 * _showimage then stores the path and name that the click handlers later read, loads a banner ad
 * and renders the image as HTML. Folder paths and the ad id come from shared fields on main.
 */
package wa.status.downloader;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4j.object.JavaObject;

public class clzoomimage extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Builds the runtime context once per instance and caches the sub lookup table in the static
     * htSubs on first use, so later instances reuse it. It then runs _class_globals, by reflection
     * or through the event path, to create the field objects.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "wa.status.downloader.clzoomimage");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", clzoomimage.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
public anywheresoftware.b4a.objects.WebViewWrapper _webview1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label3 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbback = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbshare = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbwa = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbdownload = null;
public String _imagepath = "";
public String _imagename = "";
public anywheresoftware.b4a.admobwrapper.AdViewWrapper _adview = null;
public anywheresoftware.b4a.objects.PanelWrapper _padsbanner = null;
public b4a.example.dateutils _dateutils = null;
public wa.status.downloader.main _main = null;
public wa.status.downloader.utils _utils = null;
public wa.status.downloader.starter _starter = null;
public String  _class_globals() throws Exception{
_panel = new anywheresoftware.b4a.objects.PanelWrapper();
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_webview1 = new anywheresoftware.b4a.objects.WebViewWrapper();
_label3 = new anywheresoftware.b4a.objects.LabelWrapper();
_lbback = new anywheresoftware.b4a.objects.LabelWrapper();
_lbshare = new anywheresoftware.b4a.objects.LabelWrapper();
_lbwa = new anywheresoftware.b4a.objects.LabelWrapper();
_lbdownload = new anywheresoftware.b4a.objects.LabelWrapper();
_imagepath = "";
_imagename = "";
_adview = new anywheresoftware.b4a.admobwrapper.AdViewWrapper();
_padsbanner = new anywheresoftware.b4a.objects.PanelWrapper();
return "";
}
/**
 * The view and label fields are only bound by LoadLayout, so the settings calls must come after
 * it. Built-in zoom is enabled but the on-screen zoom buttons are hidden, which leaves pinch zoom.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.PanelWrapper _mpanel) throws Exception{
innerInitialize(_ba);
anywheresoftware.b4a.agraham.reflection.Reflection _wv = null;
_panel = _mpanel;
_panel.LoadLayout("lay_image_view",ba);
_wv = new anywheresoftware.b4a.agraham.reflection.Reflection();
_wv.Target = (Object)(_webview1.getObject());
_wv.Target = _wv.RunMethod("getSettings");
_wv.RunMethod2("setBuiltInZoomControls",BA.ObjectToString(__c.True),"java.lang.boolean");
_wv.RunMethod2("setDisplayZoomControls",BA.ObjectToString(__c.False),"java.lang.boolean");
return "";
}
/**
 * Asks the main module to run its pViewBack sub; this class does no other work for back.
 */
public String  _lbback_click() throws Exception{
__c.CallSubNew(ba,(Object)(main.getObject()),"pViewBack");
return "";
}
/**
 * The handler returns once the flow first yields at its Sleep; the rest runs later on the same
 * instance.
 */
public void  _lbdownload_click() throws Exception{
ResumableSub_lbDownload_Click rsub = new ResumableSub_lbDownload_Click(this);
rsub.resume(ba, null);
}
// Copies the shown status into the saved folder unless it is already there.
public static class ResumableSub_lbDownload_Click extends BA.ResumableSub {
public ResumableSub_lbDownload_Click(wa.status.downloader.clzoomimage parent) {
this.parent = parent;
}
wa.status.downloader.clzoomimage parent;

/**
 * States: 1 checks whether the name already exists in the saved folder, 3 shows the already-saved
 * toast, 5 copies from the status folder and sleeps, 7 shows the success toast, and 6 sets -1 so
 * the next pass ends. If Copy throws, the exception leaves resume before any toast is shown.
 */
@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 6;
if (parent.__c.File.Exists(parent._main._savedfolder,parent._imagename)) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
this.state = 6;
parent.__c.ToastMessageShow(BA.ObjectToCharSequence("File already saved"),parent.__c.False);
 if (true) break;

case 5:
this.state = 6;
parent.__c.File.Copy(parent._main._statusfolder,parent._imagename,parent._main._savedfolder,parent._imagename);
// Sleep arranges a later resume call, so the method returns here with state 7 set instead of
// looping on.
parent.__c.Sleep(ba,this,10);
this.state = 7;
return;
case 7:
this.state = 6;
parent.__c.ToastMessageShow(BA.ObjectToCharSequence("Download file successfuly"),parent.__c.False);
 if (true) break;

case 6:
this.state = -1;
if (true) break;
}
}
}
}
/**
 * Both share handlers use the path and name stored by _showimage; before that call both are empty
 * strings.
 */
public String  _lbshare_click() throws Exception{
_utils._sharemedia(ba,__c.True,_imagepath,_imagename);
return "";
}
public String  _lbwa_click() throws Exception{
_utils._sharemediatowhatsapp(ba,__c.True,_imagepath,_imagename);
return "";
}
public String  _loadbannerad() throws Exception{
int _bannerheight = 0;
_adview.Initialize2(ba,"BannerAd",_main._bannerid,_adview.SIZE_SMART_BANNER);
_bannerheight = 0;
// Banner height depends on screen size and orientation
if (__c.GetDeviceLayoutValues(ba).getApproximateScreenSize()<6) { 
// Width above height counts as landscape, so a screen under 6 inches gets 32 dip in landscape and
// 60 dip in portrait, and larger screens get 90 dip.
if (__c.PerXToCurrent((float) (100),ba)>__c.PerYToCurrent((float) (100),ba)) { 
_bannerheight = __c.DipToCurrent((int) (32));
 }else {
_bannerheight = __c.DipToCurrent((int) (60));
 };
 }else {
_bannerheight = __c.DipToCurrent((int) (90));
 };
_padsbanner.AddView((android.view.View)(_adview.getObject()),__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (1)),__c.PerXToCurrent((float) (100),ba),_bannerheight);
_adview.LoadAd();
return "";
}
/**
 * Each call runs _loadbannerad again, adding another ad view to _padsbanner. Wide viewport plus an
 * initial scale of 1 makes a large image open zoomed far out.
 */
public String  _showimage(String _imagepath,String _imagename) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _wv = null;
JavaObject _jo = null;
_loadbannerad();
this._imagepath = _imagepath;
this._imagename = _imagename;
_wv = new anywheresoftware.b4a.agraham.reflection.Reflection();
_wv.Target = (Object)(_webview1.getObject());
_wv.Target = _wv.RunMethod("getSettings");
_wv.RunMethod2("setBuiltInZoomControls",BA.ObjectToString(__c.True),"java.lang.boolean");
_wv.RunMethod2("setDisplayZoomControls",BA.ObjectToString(__c.False),"java.lang.boolean");
_wv.RunMethod2("setUseWideViewPort",BA.ObjectToString(__c.True),"java.lang.boolean");
_jo = new JavaObject();
_jo.setObject((Object)(_webview1.getObject()));
_jo.RunMethod("setInitialScale",new Object[]{(Object)(1)});
// On B4J the image goes in as a bare img tag without the centering table.
if (_xui.getIsB4J()) { 
_webview1.LoadHtml("<img src=\""+__c.SmartStringFormatter("",(Object)(_xui.FileUri(_imagepath,_imagename)))+"\"/>");
 }else {
// Asset names are lower-cased only when the path is the assets dir.
if (_imagepath.equals(__c.File.getDirAssets())) { 
_imagename = _imagename.toLowerCase();};
if (_xui.getIsB4A() || _imagepath.equals(__c.File.getDirAssets())) { 
_webview1.LoadHtml(_wrapimagehtml(_xui.FileUri(_imagepath,_imagename)));
 }else {
_webview1.LoadHtml(_wrapimagehtml("file://"+__c.File.Combine(_imagepath,_imagename)));
 };
 };
return "";
}
// Centers the image inside a full-size table
public String  _wrapimagehtml(String _uri) throws Exception{
return ("<html><head></head><body ><table style=\"width:100%; height:100%;\"><tr><td style=\"text-align: center;vertical-align:middle;\"><img src=\""+__c.SmartStringFormatter("",(Object)(_uri))+"\"></td></tr></table></body></html>");
}
/**
 * Only SHOWIMAGE is dispatched by name, with args[0] as path and args[1] as name; any other sub
 * returns SubNotFound.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "SHOWIMAGE"))
	return _showimage((String) args[0], (String) args[1]);
return BA.SubDelegator.SubNotFound;
}
}
