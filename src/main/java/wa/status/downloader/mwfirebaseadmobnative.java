/*
 * Loads an AdMob unified native ad through reflection and places it in a caller-supplied panel.
 * The caller runs _initialize first, which stores the unit id, bounds, container and events
 * module. It then runs _loadunifiednativead, whose resumable sub builds an AdLoader, waits for the
 * loaded-ad event and notifies the events module through nativead_ReceiveAd. The sub then wraps
 * the ad in a UnifiedNativeAdView holding the "NativeUnifiedAd" layout, binds the headline, body
 * and call-to-action labels with fitted font sizes, and adds the view to the container.
 * _removeadview takes the view out again.
 */
package wa.status.downloader;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.admobwrapper.AdViewWrapper;

import com.google.android.gms.ads.AdRequest;

import java.lang.reflect.Method;
import java.util.HashMap;

public class mwfirebaseadmobnative extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so every instance shares one sub table, filled by the first instance that
     * initializes.
     */
    private static HashMap<String, Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // The BA is created once per instance, so repeated _initialize calls reuse it and only
        // re-run class_globals.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "wa.status.downloader.mwfirebaseadmobnative");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // Either path runs _class_globals, which replaces every view field with a fresh wrapper;
        // this is why _initialize must come before any other call.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", wa.status.downloader.mwfirebaseadmobnative.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public String _adunitid = "";
public anywheresoftware.b4a.objects.PanelWrapper _container = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imagemain = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _logoview = null;
public anywheresoftware.b4a.objects.LabelWrapper _headline = null;
public anywheresoftware.b4a.objects.LabelWrapper _body = null;
public anywheresoftware.b4a.objects.LabelWrapper _calltoactionlabel = null;
public anywheresoftware.b4a.objects.LabelWrapper _advertiserlabel = null;
public int _adleft = 0;
public int _adtop = 0;
public int _adwidth = 0;
public int _adheight = 0;
public anywheresoftware.b4a.objects.PanelWrapper _nativeadview = null;
/**
 * Target module for the nativead_ReceiveAd notification; set by _initialize.
 */
public Object _eventsmodule = null;
public anywheresoftware.b4a.objects.collections.List _images = null;
public boolean _testmode = false;
public b4a.example.dateutils _dateutils = null;
public wa.status.downloader.main _main = null;
public wa.status.downloader.utils _utils = null;
public wa.status.downloader.starter _starter = null;
/**
 * Leaves the label at one point below the largest size found by the search. Example, if text stops
 * fitting above about 30.5: the first loop ends with min 2 and max 102. Trying 52 overflows, 27
 * fits, 39.5 and 33.25 overflow, 30.125 fits and 31.6875 overflows. The midpoint 30.90625 is then
 * within 1 of both bounds, so the size becomes 29.90625.
 */
public String  _fittexttolabel(anywheresoftware.b4a.objects.LabelWrapper _label,String _text) throws Exception{
float _minsize = 0f;
float _maxsize = 0f;
String _newmaxsize = "";
boolean _multiline = false;
_label.setText(BA.ObjectToCharSequence(_text));
_minsize = (float) (1);
_maxsize = (float) (2);
_newmaxsize = "";
_multiline = _label.getText().contains(__c.CRLF);
 // Grow the upper bound until the text overflows, then bisect for the largest size that fits.
while (__c.Not(_doestextoverflow(_label,_maxsize,_multiline))) {
_minsize = _maxsize;
_maxsize = (float) (_minsize+100);
 }
;
// The midpoint travels as a string and is parsed back on each use.
_newmaxsize = BA.NumberToString((_maxsize+_minsize)/(double)2);
// Stops once the midpoint is within 1 of both bounds. If the text already overflows at size 2, min
// stays 1 and max 2, so the loop never runs and the size ends at 0.5.
while (((double)(Double.parseDouble(_newmaxsize))-_minsize>1) || (_maxsize-(double)(Double.parseDouble(_newmaxsize))>1)) {
if (_doestextoverflow(_label,(float) (Double.parseDouble(_newmaxsize)),_multiline)) { 
_maxsize = (float) (Double.parseDouble(_newmaxsize));
 }else {
_minsize = (float) (Double.parseDouble(_newmaxsize));
 };
_newmaxsize = BA.NumberToString((_maxsize+_minsize)/(double)2);
 }
;
_label.setTextSize((float) (Double.parseDouble(_newmaxsize)-1));
_label.Invalidate();
return "";
}
/**
 * Caps the fitted size at _maxsize, so a label that could fit 40 with a cap of 22 gets 22.
 */
public String  _setfittedtext(anywheresoftware.b4a.objects.LabelWrapper _label,String _text,int _maxsize) throws Exception{
_fittexttolabel(_label,_text);
if (_label.getTextSize()>_maxsize) { 
_label.setTextSize((float) (_maxsize));};
return "";
}
/**
 * Sets the label to _textsize as a side effect, then compares the measured text height with the
 * label's height.
 */
public boolean  _doestextoverflow(anywheresoftware.b4a.objects.LabelWrapper _label,float _textsize,boolean _multiline) throws Exception{
anywheresoftware.b4a.objects.StringUtils _su = null;
_label.setTextSize(_textsize);
_su = new anywheresoftware.b4a.objects.StringUtils();
if (_multiline) { 
try {
return _su.MeasureMultilineTextHeight((android.widget.TextView)(_label.getObject()),BA.ObjectToCharSequence(_label.getText()))>_label.getHeight();
 } 
       catch (Exception e) {
			ba.setLastException(e);
// A failed multiline measurement counts as overflow, so the search shrinks the size rather than
// growing it.
return __c.True;
 }
 }else {
return _su.MeasureMultilineTextHeight((android.widget.TextView)(_label.getObject()),BA.ObjectToCharSequence(_label.getText()))>_label.getHeight();
 }
}
/**
 * Resets every field to its default and gives the view fields new, uninitialized wrappers.
 */
public String  _class_globals() throws Exception{
_adunitid = "";
_container = new anywheresoftware.b4a.objects.PanelWrapper();
_imagemain = new anywheresoftware.b4a.objects.ImageViewWrapper();
_logoview = new anywheresoftware.b4a.objects.ImageViewWrapper();
_headline = new anywheresoftware.b4a.objects.LabelWrapper();
_body = new anywheresoftware.b4a.objects.LabelWrapper();
_calltoactionlabel = new anywheresoftware.b4a.objects.LabelWrapper();
_advertiserlabel = new anywheresoftware.b4a.objects.LabelWrapper();
_adleft = 0;
_adtop = 0;
_adwidth = 0;
_adheight = 0;
_nativeadview = new anywheresoftware.b4a.objects.PanelWrapper();
_eventsmodule = new Object();
_images = new anywheresoftware.b4a.objects.collections.List();
_testmode = false;
return "";
}
/**
 * Takes its position and size from _imagemain, not from the _imageview argument, and sizes the
 * MediaView to match the image's frame.
 */
public String  _addmediaview(anywheresoftware.b4j.object.JavaObject _nativead,anywheresoftware.b4j.object.JavaObject _nativeadview,String _iconfieldname,anywheresoftware.b4a.objects.ImageViewWrapper _imageview,anywheresoftware.b4a.objects.PanelWrapper _container1,anywheresoftware.b4j.object.JavaObject _ctxt) throws Exception{
anywheresoftware.b4j.object.JavaObject _mediaview = null;
int _left = 0;
int _top = 0;
int _w = 0;
int _h = 0;
 // Put an AdMob MediaView where imageMain was and register it with the native ad view.
_mediaview = new anywheresoftware.b4j.object.JavaObject();
_mediaview.InitializeNewInstance("com/google/android/gms/ads/formats/MediaView".replace("/","."),new Object[]{_ctxt.getObject()});
_left = _imagemain.getLeft();
_top = _imagemain.getTop();
_w = _imagemain.getWidth();
_h = _imagemain.getHeight();
_container1.AddView((android.view.View)(_mediaview.getObject()),_left,_top,_w,_h);
// The image view leaves the layout once the MediaView occupies its frame.
_imagemain.RemoveView();
_nativeadview.RunMethod("setMediaView",new Object[]{_mediaview.getObject()});
return "";
}
/**
 * _getterviewname names both reflective calls: "Headline" calls getHeadline for the text and
 * setHeadlineView to register the label.
 */
public String  _bindnativetext(anywheresoftware.b4j.object.JavaObject _nativead,anywheresoftware.b4j.object.JavaObject _nativeadview,String _getterviewname,anywheresoftware.b4a.objects.LabelWrapper _label,int _maxfontsize) throws Exception{
_label.setText(BA.ObjectToCharSequence(_nativead.RunMethod("get"+_getterviewname,(Object[])(__c.Null))));
// setfittedtext assigns the text again before fitting and capping it at _maxfontsize.
_setfittedtext(_label,_label.getText(),_maxfontsize);
_nativeadview.RunMethod("set"+_getterviewname+"View",new Object[]{_label.getObject()});
return "";
}
/**
 * _width and _height size both the inner content panel and the ad view's placement in _container1.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _module,String _adunitid1,int _left,int _top,int _width,int _height,anywheresoftware.b4a.objects.PanelWrapper _container1,boolean _testmode1) throws Exception{
innerInitialize(_ba);
_testmode = _testmode1;
if (_testmode1) { 
// In test mode, the unit id passed in is replaced by _main._rewid.
_adunitid1 = _main._rewid;
 };
_container = _container1;
_adunitid = _adunitid1;
_adleft = _left;
_adtop = _top;
_adheight = _height;
_adwidth = _width;
_eventsmodule = _module;
return "";
}
public void  _loadunifiednativead() throws Exception{
ResumableSub_LoadUnifiedNativeAd rsub = new ResumableSub_LoadUnifiedNativeAd(this);
rsub.resume(ba, null);
}
/**
 * Resumable form of the load routine: state holds the step to run next, and catchState holds the
 * step that handles an exception.
 */
public static class ResumableSub_LoadUnifiedNativeAd extends BA.ResumableSub {
public ResumableSub_LoadUnifiedNativeAd(wa.status.downloader.mwfirebaseadmobnative parent) {
this.parent = parent;
}
wa.status.downloader.mwfirebaseadmobnative parent;
String _adunitid = "";
anywheresoftware.b4j.object.JavaObject _ctxt = null;
anywheresoftware.b4j.object.JavaObject _builder = null;
Object _onunifiedadloadedlistener = null;
anywheresoftware.b4j.object.JavaObject _adloader = null;
anywheresoftware.b4j.object.JavaObject _adrequestbuilder = null;
AdViewWrapper.AdRequestBuilderWrapper _adrequestbuilder1 = null;
String _methodname = "";
Object[] _args = null;
anywheresoftware.b4j.object.JavaObject _nativeunifiedad = null;
anywheresoftware.b4j.object.JavaObject _nativeunifiedadview = null;
anywheresoftware.b4a.objects.PanelWrapper _pnativeadview = null;
anywheresoftware.b4a.objects.PanelWrapper _content = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {

        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
//if
this.state = 6;
// Only test mode logs before loading; both branches continue at step 6.
if (parent._testmode) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 6;
parent.__c.LogImpl("67208961","Trying to load unified native ad",parent.__c.Colors.Yellow);
if (true) break;

case 6:
this.state = 7;
_adunitid = parent._adunitid;
_ctxt = new anywheresoftware.b4j.object.JavaObject();
_ctxt.InitializeContext(ba);
_builder = new anywheresoftware.b4j.object.JavaObject();
_builder.InitializeNewInstance("com.google.android.gms.ads.AdLoader.Builder",new Object[]{_ctxt.getObject(),(Object)(_adunitid)});
// The listener's callback raises UnifiedNativeAdLoaded with _builder as sender, which is what the
// WaitFor below matches.
_onunifiedadloadedlistener = _builder.CreateEventFromUI(ba,"com/google/android/gms/ads/formats/UnifiedNativeAd.OnUnifiedNativeAdLoadedListener".replace("/","."),"UnifiedNativeAdLoaded",parent.__c.Null);
_builder.RunMethod("forUnifiedNativeAd",new Object[]{_onunifiedadloadedlistener});
_adloader = new anywheresoftware.b4j.object.JavaObject();
_adloader.setObject(_builder.RunMethod("build",(Object[])(parent.__c.Null)));
_adrequestbuilder = new anywheresoftware.b4j.object.JavaObject();
_adrequestbuilder.InitializeNewInstance("com/google/android/gms/ads/AdRequest.Builder".replace("/","."),(Object[])(parent.__c.Null));
_adrequestbuilder1 = new AdViewWrapper.AdRequestBuilderWrapper();
_adrequestbuilder1.setObject((AdRequest.Builder)(_adrequestbuilder.getObject()));
_adloader.RunMethod("loadAd",new Object[]{_adrequestbuilder.RunMethod("build",(Object[])(parent.__c.Null))});
 // Suspend until the listener raises unifiednativeadloaded_event.
parent.__c.WaitFor("unifiednativeadloaded_event", ba, this, (Object)(_builder.getObject()));
this.state = 19;
return;
// Resumed by the event: result[0] is the listener method name and result[1] its arguments, whose
// first entry is the loaded ad.
case 19:
this.state = 7;
_methodname = (String) result[0];
_args = (Object[]) result[1];
;
if (true) break;

case 7:
//if
this.state = 12;
// The notification is skipped when the events module lacks the sub. When present, it is queued
// with CallSubDelayed rather than called directly, so it is not run inside this step.
if (parent.__c.SubExists(ba,parent._eventsmodule,"nativead_ReceiveAd")) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 12;
parent.__c.CallSubDelayed(ba,parent._eventsmodule,"nativead_ReceiveAd");
 if (true) break;

case 12:
this.state = 13;
;
if (true) break;

case 13:
//try
this.state = 18;
// Any exception thrown while building and binding the view jumps to step 17, where it is recorded
// and dropped.
this.catchState = 17;
this.state = 15;
if (true) break;

case 15:
this.state = 18;
this.catchState = 17;
_nativeunifiedad = new anywheresoftware.b4j.object.JavaObject();
_nativeunifiedad.setObject(_args[(int) (0)]);
_nativeunifiedadview = new anywheresoftware.b4j.object.JavaObject();
_nativeunifiedadview.InitializeNewInstance("com/google/android/gms/ads/formats/UnifiedNativeAdView".replace("/","."),new Object[]{_ctxt.getObject()});
_pnativeadview = new anywheresoftware.b4a.objects.PanelWrapper();
_pnativeadview.setObject((android.view.ViewGroup)(_nativeunifiedadview.getObject()));
// Replaces the panel field so _removeadview later removes this ad view.
parent._nativeadview = _pnativeadview;
_content = new anywheresoftware.b4a.objects.PanelWrapper();
_content.Initialize(ba,"");
_pnativeadview.AddView((android.view.View)(_content.getObject()),(int) (0),(int) (0),parent._adwidth,parent._adheight);
// The bindings below use the label and image fields, so the layout loaded here must supply those
// views.
_content.LoadLayout("NativeUnifiedAd",ba);
parent._bindnativetext(_nativeunifiedad,_nativeunifiedadview,"Headline",parent._headline,(int) (22));
parent._bindnativetext(_nativeunifiedad,_nativeunifiedadview,"Body",parent._body,(int) (22));
parent._bindnativetext(_nativeunifiedad,_nativeunifiedadview,"CallToAction",parent._calltoactionlabel,(int) (22));
parent._addmediaview(_nativeunifiedad,_nativeunifiedadview,"Logo",parent._logoview,_content,_ctxt);
parent._images.setObject((java.util.List)(_nativeunifiedad.RunMethod("getImages",(Object[])(parent.__c.Null))));
// setNativeAd follows the registration of the asset views, so the ad is attached with its views
// already set.
_nativeunifiedadview.RunMethod("setNativeAd",new Object[]{_nativeunifiedad.getObject()});
// The ad view is placed at the stored left, top, width and height inside the container given to
// _initialize.
parent._container.AddView((android.view.View)(parent._nativeadview.getObject()),parent._adleft,parent._adtop,parent._adwidth,parent._adheight);
 if (true) break;

case 17:
// Clears the handler so a later exception is rethrown instead of looping back here.
this.state = 18;
this.catchState = 0;
 if (true) break;

case 18:
this.state = -1;
this.catchState = 0;
;
if (true) break;
            }
        }
        catch (Exception e) {
            // With no handler set, the exception leaves resume and reaches the caller.
            if (this.catchState == 0)
                throw e;
            this.state = this.catchState;
            ba.setLastException(e);
        }
    }
}
}
public void  _unifiednativeadloaded_event(String _methodname,Object[] _args) throws Exception{
 // Intentionally empty: the event is consumed by Wait For in ResumableSub_LoadUnifiedNativeAd.
}
/**
 * An exception from removing the view is recorded with setLastException rather than thrown.
 */
public String  _removeadview() throws Exception{
try {
_nativeadview.RemoveView();
 } 
       catch (Exception e) {
			ba.setLastException(e);
 };
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
