/*
 * Shows a full-screen splash over an activity and dismisses it when timers fire. _initialize adds
 * a coloured panel and an image view holding an asset bitmap fitted by _fitbitmap. It then starts
 * either t1, a delay before fading, or t2 directly. Ticks of t2 either darken the panel step by
 * step or end the splash at once, optionally through _slide_off, which moves both views off screen
 * in 50-pixel steps. Each way of ending removes both views and calls the callback's
 * <prefix>_Splashed sub if one exists.
 */
package wa.status.downloader;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.drawable.BitmapDrawable;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

public class splashfade
extends B4AClass.ImplB4AClass implements BA.SubDelegator  {
    /**
     * Static, so the sub table is shared by all instances and filled only by the first instance's
     * innerInitialize.
     */
    private static HashMap<String, Method> htSubs;
    public Common __c = null;
    public int _width = 0;
    public int _height = 0;
    public String _direction = "";
    public BitmapDrawable _drawable = null;
    public Object _callback = null;
    public ImageViewWrapper _imageview = null;
    public PanelWrapper _panel = null;
    public Timer _t1 = null;
    public Timer _t2 = null;
    public int _alpha = 0;
    public boolean _fadein = false;
    public String _subprefix = "";
    public dateutils _dateutils = null;
    public main _main = null;
    public utils _utils = null;
    public starter _starter = null;

private void innerInitialize(BA _ba) throws Exception {
    if (ba == null) {
        ba = new BA(_ba, this, htSubs, "wa.status.downloader.splashfade");
        // Later instances skip loading and reuse the map already passed to the BA constructor.
        if (htSubs == null) {
            ba.loadHtSubs(this.getClass());
            htSubs = ba.htSubs;
        }
        
    }
    // Either branch runs _class_globals, which resets every field before _initialize configures
    // them.
    if (BA.isShellModeRuntimeCheck(ba))
        this.getClass().getMethod("_class_globals", splashfade.class).invoke(this, new Object[] {null});
    else
        ba.raiseEvent2(null, true, "class_globals", false);
}

// Scales the image view to the bitmap's aspect ratio and centres it within its original bounds.
public String  _fitbitmap(ImageViewWrapper _imgview,String _dir,String _filename) throws Exception{
	anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp = null;
	int _width = 0;
	int _height = 0;
	int _offset = 0;
	// An empty file name leaves the view at its current size with no bitmap.
	if (_filename.length()>0) { 
				try {
					_bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
					_bmp = __c.LoadBitmap(_dir,_filename);					
					 
					// Compares aspect ratios. Example: a 400x200 bitmap (2.0) in a 300x600 view
					// (0.5) takes this branch: height becomes 0.5*300=150, offset (600-150)/2=225,
					// so the view shrinks to 150 high and moves down 225 to stay centred.
					if (_bmp.getWidth()/(double)_bmp.getHeight() > _imgview.getWidth()/(double)_imgview.getHeight()) {
						_height = (int)((_bmp.getHeight()/(double)_bmp.getWidth())*_imgview.getWidth());
						_offset = (int)((_imgview.getHeight()-_height)/(double)2);
						_imgview.setHeight(_height);
						_imgview.setTop(_imgview.getTop()+_offset);
						
					}else{
						// Taller-than-view bitmaps keep the view height and narrow the width,
						// shifting left by half the width removed.
						_width = (int)((_bmp.getWidth()/(double)_bmp.getHeight())*_imgview.getHeight());
						_offset = (int)((_imgview.getWidth()-_width)/(double)2);
						_imgview.setWidth(_width);
						_imgview.setLeft(_imgview.getLeft()+_offset);
					} 		
				
				 _imgview.setGravity(__c.Gravity.FILL);
				 _imgview.setBitmap(_bmp.getObject());
				 
				} catch (Exception e1) {
					
					// A failed load is only logged; the view keeps whatever size was already set
					// and gets no bitmap.
					ba.setLastException(e1);__c.LogImpl("626542102",__c.LastException(ba).getMessage(),0);
				}
			} 
					
			
		
		return "";
	}
public String  _raisesplashed() throws Exception{
	// The sub is called only if the callback has it, so a callback without a <prefix>_Splashed
	// handler is simply skipped.
	if (__c.SubExists(ba,_callback,_subprefix+"_Splashed")) {__c.CallSubNew(ba,_callback,_subprefix+"_Splashed");};
	return "";
	
	}
public String  _class_globals() throws Exception{
_width = 0;
_height = 0;
_direction = "";
_drawable = new BitmapDrawable();
_callback = new Object();
_imageview = new ImageViewWrapper();
_panel = new PanelWrapper();
_t1 = new Timer();
_t2 = new Timer();
_imageview = new ImageViewWrapper();
_panel = new PanelWrapper();
_alpha = 0;
_fadein = false;
_subprefix = "";
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.ActivityWrapper _act,Object _cb,String _sub,String _imagename,int _coloreffect,int _duration,int _timer2,String _directionslide) throws Exception{
// Must run first: it creates ba, which every Initialize call below needs.
innerInitialize(_ba);
_imageview.Initialize(ba,"pnl1");
_panel.Initialize(ba,"pnl1");
_width = _act.getWidth();
_height = _act.getHeight();
_t1.Initialize(ba,"t1",_duration);
_t2.Initialize(ba,"t2",_timer2);
// A slide direction disables the fade-in
if ((_directionslide).equals("") == false) { 
if ((_directionslide.substring((int) (0),(int) (1))).toUpperCase().equals("L")) { 
_direction = "L";
 };
if ((_directionslide.substring((int) (0),(int) (1))).toUpperCase().equals("U")) { 
_direction = "U";
 };
if ((_directionslide.substring((int) (0),(int) (1))).toUpperCase().equals("D")) { 
_direction = "D";
 };
if ((_directionslide.substring((int) (0),(int) (1))).toUpperCase().equals("R")) { 
_direction = "R";
 };
// A first letter other than L, U, D or R leaves _direction empty, yet timer2 is still zeroed, so
// the splash ends without fade or slide.
_timer2 = (int) (0);
 };
// Without a fade, t2 takes the full duration and t1 is never started.
if (_timer2<1) { 
_t2.setInterval(_duration);
_fadein = __c.False;
 }else {
_fadein = __c.True;
 };
// Views are added and a timer started only when neither timer is already running.
if (_t1.getEnabled()==__c.False && _t2.getEnabled()==__c.False) { 
_callback = _cb;
_subprefix = _sub;
// The panel is added first and brought forward first, so the image view ends up above it.
_act.AddView((android.view.View)(_panel.getObject()),(int) (0),(int) (0),_act.getWidth(),_act.getHeight());
_act.AddView((android.view.View)(_imageview.getObject()),(int) (0),(int) (0),_act.getWidth(),_act.getHeight());
_panel.setColor(__c.Colors.RGB((int) (4),(int) (82),(int) (73)));
// Called after AddView because _fitbitmap reads the view's size, which AddView sets to the
// activity size.
_fitbitmap(_imageview,__c.File.getDirAssets(),_imagename);
_panel.BringToFront();
_imageview.BringToFront();
if (_fadein==__c.True) { 
_t1.setEnabled(__c.True);
 }else {
_t2.setEnabled(__c.True);
 };
// The fade always starts from a fully transparent alpha.
_alpha = (int) (0);
 };
return "";
}
public void  _slide_off() throws Exception{
ResumableSub_Slide_Off rsub = new ResumableSub_Slide_Off(this);
rsub.resume(ba, null);
}
public static class ResumableSub_Slide_Off extends BA.ResumableSub {
public ResumableSub_Slide_Off(wa.status.downloader.splashfade parent) {
this.parent = parent;
}
wa.status.downloader.splashfade parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// Reached only with a non-empty _direction, since _t2_tick checks it; an empty string would make
// substring throw.
parent._direction = parent._direction.toUpperCase().substring((int) (0),(int) (1));
if (true) break;

case 1:
this.state = 26;
// A value matching none of the four letters leaves state 26, so the views are removed and Splashed
// raised without moving.
switch (BA.switchObjectToInt(parent._direction,"L","U","D","R")) {
case 0: {
this.state = 3;
if (true) break;
}
case 1: {
this.state = 9;
if (true) break;
}
case 2: {
this.state = 15;
if (true) break;
}
case 3: {
this.state = 21;
if (true) break;
}
}
if (true) break;

case 3:
this.state = 4;
if (true) break;

case 4:
// Slide left until fully off screen
this.state = 7;
// The condition means left > -width. Example: width 720, left 0 moves to -50, -100 … and stops at
// -750 after 15 steps.
if (parent._imageview.getLeft()>parent._width-parent._width*2) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 4;
parent._imageview.setLeft((int) (parent._imageview.getLeft()-50));
parent._panel.setLeft((int) (parent._panel.getLeft()-50));
// Sleep(0) returns to the message loop so each 50-pixel step is drawn; resume re-enters at state
// 27 and loops back to the test.
parent.__c.Sleep(ba,this,(int) (0));
this.state = 27;
return;
case 27:
this.state = 4;
;
if (true) break;

case 7:
this.state = 26;
;
 if (true) break;

case 9:
this.state = 10;
if (true) break;

case 10:
// Slide up until fully off screen
this.state = 13;
// Same as the left slide but on top: it stops once top is at or below -height.
if (parent._imageview.getTop()>parent._height-parent._height*2) { 
this.state = 12;
}if (true) break;

case 12:
this.state = 10;
parent._imageview.setTop((int) (parent._imageview.getTop()-50));
parent._panel.setTop((int) (parent._panel.getTop()-50));
parent.__c.Sleep(ba,this,(int) (0));
this.state = 28;
return;
case 28:
this.state = 10;
;
if (true) break;

case 13:
this.state = 26;
;
 if (true) break;

case 15:
this.state = 16;
if (true) break;

case 16:
// Slide down until fully off screen
this.state = 19;
// Stops once top reaches the activity height, with the views wholly below the screen.
if (parent._imageview.getTop()<parent._height) { 
this.state = 18;
}if (true) break;

case 18:
this.state = 16;
parent._imageview.setTop((int) (parent._imageview.getTop()+50));
parent._panel.setTop((int) (parent._panel.getTop()+50));
parent.__c.Sleep(ba,this,(int) (0));
this.state = 29;
return;
case 29:
this.state = 16;
;
if (true) break;

case 19:
this.state = 26;
;
 if (true) break;

case 21:
this.state = 22;
if (true) break;

case 22:
// Slide right until fully off screen
this.state = 25;
// Stops once left reaches the activity width.
if (parent._imageview.getLeft()<parent._width) { 
this.state = 24;
}if (true) break;

case 24:
this.state = 22;
parent._imageview.setLeft((int) (parent._imageview.getLeft()+50));
parent._panel.setLeft((int) (parent._panel.getLeft()+50));
parent.__c.Sleep(ba,this,(int) (0));
this.state = 30;
return;
case 30:
this.state = 22;
;
if (true) break;

case 25:
this.state = 26;
;
 if (true) break;

case 26:
this.state = -1;
;
// The views are removed and Splashed is raised once the slide loop ends.
parent._imageview.RemoveView();
parent._panel.RemoveView();
parent._raisesplashed();
if (true) break;
}
}
}
}
public String  _t1_tick() throws Exception{
// t1 fires once: it hands over to t2, which then drives the fade.
_t1.setEnabled(__c.False);
_t2.setEnabled(__c.True);
return "";
}
public String  _t2_tick() throws Exception{
if (_fadein==__c.True) { 
// Alpha rises 10 per tick: 0, 10 … 250, then 260 on the 26th tick, which is clamped to 255 and
// ends the splash.
_alpha = (int) (_alpha+10);
_panel.setColor(__c.Colors.ARGB(_alpha,(int) (0),(int) (0),(int) (0)));
if (_alpha>=255) { 
_alpha = (int) (255);
_t2.setEnabled(__c.False);
_imageview.RemoveView();
_panel.RemoveView();
_raisesplashed();
 };
 }else {
// Without fade, t2 fires once and the splash ends on this tick.
_t2.setEnabled(__c.False);
if ((_direction).equals("") == false) { 
_slide_off();}else{
_imageview.RemoveView();
_panel.RemoveView();
_raisesplashed();};
 };
return "";
}

@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Records the sender for this call; every name is reported as not found here.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
