/*
 * Runs the app's single screen: a four-page tab strip lists status videos, status images and saved
 * files in grids, has a chat page, and shows a full-screen image or video viewer on top. Android
 * lifecycle callbacks forward to the BA runtime, which dispatches events by name to the static
 * underscore methods here. onCreate builds the layout and WaitForLayout polls until it has a size.
 * afterFirstLayout then creates the activity BA, runs the process and activity globals and raises
 * activity_create and activity_resume. The ResumableSub classes are state machines: each returns
 * at a WaitFor and is resumed with the event's result array. All of them reach views through the
 * static mostCurrent and read the static folder and ad-id strings.
 */
package wa.status.downloader;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.randomaccessfile.RandomAccessFile;
import anywheresoftware.b4j.object.JavaObject;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Only one instance is meant to be live. The static fields carry process-wide state across
 * activity re-creation, and the instance fields hold the wrappers for the views of the current
 * instance.
 */
public class main extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause. Every static handler reaches the UI
	 * through it, so they must run only while an instance is resumed.
	 */
	public static main mostCurrent;
	/**
	 * Guards WaitForLayout so afterFirstLayout runs once per onCreate; onCreate resets it to
	 * false.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create has been raised in this process; it becomes the
	 * firsttime argument, which gates the splash and key loading.
	 */
	static boolean isFirst = true;
    /**
     * Makes initializeProcessGlobals run its body once per process, even though afterFirstLayout
     * calls it on every creation.
     */
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Created on the first onCreate of the process and reused afterwards. Events raised through it
	 * keep working after the activity is re-created.
	 */
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	/**
	 * Being false, onCreate requests FEATURE_NO_TITLE before setting the content view.
	 */
	public static final boolean includeTitle = false;
    /**
     * Holds an instance that was paused without finishing. A later onCreate finishes that instance
     * if it is not the new one; the weak reference does not keep it alive.
     */
    public static WeakReference<Activity> previousOne;
        public Common __c = null;
	/**
	 * Both folder paths are assigned in _process_globals. The status folder feeds the video and
	 * image tabs, and the saved folder feeds the saved tab.
	 */
	public static String _statusfolder = "";
	public static String _savedfolder = "";
	/**
	 * Passed to ReadEncryptedObject in _loadKeys to read the ad-id array.
	 */
	public static String _encryptionkey = "";
	/**
	 * The three ad ids start from _process_globals and are overwritten by _loadKeys when the key
	 * file reads without error.
	 */
	public static String _bannerid = "";
	public static String _interstitialid = "";
	public static String _rewid = "";
	public anywheresoftware.b4a.objects.PanelWrapper _pnlmain = null;
	public anywheresoftware.b4a.objects.LabelWrapper _lbtitle = null;
	public anywheresoftware.b4a.objects.PanelWrapper _pbackground = null;
	public anywheresoftware.b4a.objects.PanelWrapper _pview = null;
	/**
	 * Set by _showvideo and cleared when the viewer is hidden. While it is true, pausing the
	 * activity pauses the player, and closing the viewer stops it.
	 */
	public static boolean _isvideoopen = false;
	public clvideoplayer _videoplayer = null;
	public anywheresoftware.b4a.admobwrapper.AdViewWrapper _banner = null;
	public anywheresoftware.b4a.admobwrapper.AdViewWrapper.InterstitialAdWrapper _iad = null;
	public anywheresoftware.b4a.admobwrapper.AdViewWrapper.RewardedVideoAdWrapper _rewardedad = null;
	public mwfirebaseadmobnative _nativead = null;
	public splashfade _splash = null;
	public anywheresoftware.b4a.objects.PanelWrapper _padsbanner = null;
	public anywheresoftware.b4a.objects.LabelWrapper _lbdelete = null;
	public anywheresoftware.b4a.objects.LabelWrapper _lbselectall = null;
	public anywheresoftware.b4a.objects.LabelWrapper _lbshareapps = null;
	public anywheresoftware.b4a.objects.PanelWrapper _tabhost = null;
	public anywheresoftware.b4a.objects.TabStripViewPager _tabstrip1 = null;
	public anywheresoftware.b4a.objects.PanelWrapper _pimage = null;
	public anywheresoftware.b4a.objects.PanelWrapper _pvideos = null;
	public anywheresoftware.b4a.objects.PanelWrapper _pchat = null;
	public anywheresoftware.b4a.objects.PanelWrapper _psaved = null;
	public grid _gridimage = null;
	public grid _gridvideo = null;
	public grid _gridsaved = null;
	public b4a.example.dateutils _dateutils = null;
	public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
	public anywheresoftware.b4a.objects.PanelWrapper _panel1 = null;
	public anywheresoftware.b4a.objects.PanelWrapper _panel2 = null;
	public anywheresoftware.b4a.objects.PanelWrapper _savedpanel = null;
	public clchat _chat = null;
	/**
	 * Shared by all three grids: each click of the select-all label flips it and applies the new
	 * value to the grid of the current page.
	 */
	public static boolean _allselected = false;
	public utils _utils = null;
	public starter _starter = null;
    /**
     * Cached subExists lookups: null means not yet checked, so the lookup runs once per instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    @Override
	public void onCreate(Bundle savedInstanceState) {
		
		// Must run before requestFeature and setContentView.
		super.onCreate(savedInstanceState);
        mostCurrent = this;
        // On the first creation in the process, builds processBA, loads its sub table and sets the
        // device scale. Later creations instead finish any stale instance left in previousOne.
        if (processBA == null) {
		    processBA = new BA(this.getApplicationContext(), null, null, "wa.status.downloader", "wa.status.downloader.main");
			processBA.loadHtSubs(this.getClass());
            BALayout.setDeviceScale(this.getApplicationContext().getResources().getDisplayMetrics().density);
		    
        }
        else if (previousOne != null) {
            Activity p = previousOne.get();
            if (p != null && p != this) {
               BA.LogInfo("Killing previous instance (main).");
               p.finish();
            }
        }
        // Marked paused until afterFirstLayout or ResumeMessage marks it resumed, so events raised
        // before the layout exists see a paused activity.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        if (!includeTitle) {
        	// Android requires requestFeature before any content is added, which is why this comes
        	// before setContentView.
        	this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        // Drops the link to the old activity BA. afterFirstLayout sets a new one once the layout
        // is measured.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The poll is posted here only when the starter helper returns true; otherwise wl has been
        // handed to the helper and this method does not post it.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Re-posts itself every 5 ms until the root layout has a width, then does the one-time setup.
	 * It is static and reads mostCurrent, so it acts on whichever instance is current when it
	 * fires.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			// mostCurrent is null after onPause, which ends the polling; onResume's ResumeMessage
			// does not restart it.
			if (mostCurrent == null)
				return;
            
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Copies the measured size into the layout params so views added later are sized
			// against a fixed root.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			// Set before the call so a second queued run returns at once.
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        // A newer instance may have become current while this one was polling; only the current
        // one builds its BA.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "wa.status.downloader", "wa.status.downloader.main");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Restarts the runtime's generated view ids for the views this instance will create.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "wa.status.downloader.main", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Process globals (folders, keys) must exist before _globals creates the view wrappers,
        // and both before activity_create uses them.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (main) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// Cleared after the first create, so later re-creations pass firsttime = false and skip
		// the splash and key loading.
		isFirst = false;
		// activity_create may have led to another instance becoming current; if so, this one does
		// not mark itself resumed.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Calls invalidateOptionsMenu by reflection on API 11 and later, so items added during
        // activity_create get built into the menu.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The action bar home button is enabled only when an activity_actionbarhomeclick
            // handler exists; reflection errors are printed and ignored.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
		} catch (Exception e) {
			e.printStackTrace();
		}
        // A hook that handles the menu replaces the default building.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
        // Returning false tells Android not to show the menu when no items were added.
        if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        // 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM, so items flagged addToBar go into
				        // the action bar when there is room.
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Each click raises "<eventname>_click" with the lower-cased event name and the item
			// title as sender.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // The action bar home button is reported as android.R.id.home and becomes the
    // activity_actionbarhomeclick event.
    if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
@Override
 public boolean onPrepareOptionsMenu(Menu menu) {
    super.onPrepareOptionsMenu(menu);
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
 }
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // The event is raised only when a handler exists, so focus changes cost nothing otherwise.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Bridges Android menu clicks to named runtime events.
	 */
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
 public static Class<?> getObject() {
		return main.class;
	}
	/**
	 * Gives a hook the first chance at the key, then forwards it to activity_keypress when that
	 * handler exists. It returns false when neither handles it, letting onKeyDown fall back to the
	 * default.
	 */
	private Boolean onKeyDownHandler(int keyCode, KeyEvent event) {
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
			return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and later the back key is consumed at once and handled in a posted
			// runnable, outside the key event dispatch; that runnable's result is not used.
			if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				// Other keys go to the handler synchronously, and its answer decides whether the
				// event is consumed.
				if (new HandleKeyDelayed().runDirectly(keyCode))
					return true;
			}
		}
		return false;
	}
	/**
	 * Runs activity_keypress either posted (back key) or directly, and turns its result into
	 * consume or finish.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// A null or true result consumes the key. A false result for back finishes the
			// activity. Here _activity_keypress returns true for back, so it opens the exit dialog
			// or closes the viewer instead of finishing.
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
				finish();
				return true;
			}
            return false;
		}
		
	}
    @Override
 	public boolean onKeyDown(int keyCode, KeyEvent event) {
        Boolean res = onKeyDownHandler(keyCode, event);
		// A true result consumes the key; otherwise the default Activity handling runs.
		return (res == null || res == true) ? true : super.onKeyDown(keyCode, event);
	}
    @Override
 	public boolean onKeyUp(int keyCode, KeyEvent event) {
    	// Mirrors onKeyDown for key-up: hook first, then activity_keyup if it exists, where null
    	// or true consumes the event.
    	if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
    		return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// Stores the new intent so later getIntent calls return it rather than the launching one.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // _activity is null if the pause comes before afterFirstLayout ran, so no pause event is
        // raised for an instance that never raised create.
        if (_activity == null)
            return;
		// A stale instance being paused after a newer one took over must not clear mostCurrent.
		if (this != mostCurrent)
			return;
		// Open message boxes are dismissed before the activity_pause event.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        // From here isAnyActivityVisible reports false and the static handlers have no instance
        // until onResume.
        mostCurrent = null;
        // Only an instance paused without finishing is remembered, so the next onCreate can finish
        // it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}
	@Override
	public void onDestroy() {
        super.onDestroy();
		// previousOne is cleared on any destroy.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // activityBA is null on the first resume because afterFirstLayout raises activity_resume
        // itself; only later resumes post a ResumeMessage.
        if (activityBA != null) {
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Raises activity_resume after the handler queue drains, but only if the instance it was made
     * for is still the current one. If it was paused or replaced in between, nothing is raised.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			main mc = mostCurrent;
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (main) Resume **");
		    // Rechecked after logging, as in afterFirstLayout, before raising the event.
		    if (mc != mostCurrent)
		        return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    Intent data) {
        // The runtime gets the full result first; the hook is given only the request and result
        // codes.
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		// Raises "globals", which dispatches to _globals on the current instance.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    /**
     * Raises one activity_permissionresult per permission. A grant result of 0
     * (PERMISSION_GRANTED) becomes true; the event is what the WaitFor in activity_create resumes
     * on.
     */
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }

/**
 * True only between onResume and onPause of the current instance, since mostCurrent is non-null
 * only then.
 */
public static boolean isAnyActivityVisible() {
    boolean vis = false;
vis = vis | (main.mostCurrent != null);
return vis;}

/**
 * Starts the create sequence as a resumable sub. The parent argument is null, and
 * parent.mostCurrent inside refers to the static field, so the null reference is never
 * dereferenced.
 */
public static void  _activity_create(boolean _firsttime) throws Exception{
ResumableSub_Activity_Create rsub = new ResumableSub_Activity_Create(null,_firsttime);
rsub.resume(processBA, null);
}
/**
 * State machine for startup: status bar colour, optional splash, main layout, a permission loop
 * that waits for each result, then keys, folders, tabs, thumbnail cleanup and ads. Each case sets
 * the next state before breaking, and WaitFor points return and are re-entered with the event's
 * results.
 */
public static class ResumableSub_Activity_Create extends BA.ResumableSub {
public ResumableSub_Activity_Create(main parent,boolean _firsttime) {
this.parent = parent;
this._firsttime = _firsttime;
}
main parent;
boolean _firsttime;
/**
 * Fields survive across resume calls, which is why the locals of the sequence live here.
 */
String _permission = "";
boolean _result = false;
Object[] group8;
int index8;
int groupLen8;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// Status bar colour RGB(4,82,73) is set before anything else is shown.
parent.mostCurrent._utils._set_statusbarcolor(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (4),(int) (82),(int) (73)));
if (true) break;

case 1:
this.state = 4;
if (_firsttime) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
// The splash is set up only on the first creation of the process, with "MyFade" as its event name.
parent.mostCurrent._splash._initialize(mostCurrent.activityBA,parent.mostCurrent._activity,main.getObject(),"MyFade","splash.png",119,3000,1200,"Left");
 if (true) break;

case 4:
this.state = 5;
// Loads the main layout. The title is reset, the selection labels and the viewer are hidden and
// the background is shown, so the screen always starts in list mode.
parent.mostCurrent._activity.LoadLayout("lay_main",mostCurrent.activityBA);
parent.mostCurrent._lbtitle.setText(BA.ObjectToCharSequence("Status WA"));
parent.mostCurrent._lbdelete.setVisible(anywheresoftware.b4a.keywords.Common.False);
parent.mostCurrent._lbselectall.setVisible(anywheresoftware.b4a.keywords.Common.False);
parent.mostCurrent._pview.setVisible(anywheresoftware.b4a.keywords.Common.False);
parent.mostCurrent._pbackground.setVisible(anywheresoftware.b4a.keywords.Common.True);
 if (true) break;

case 5:
this.state = 12;
// A one-element array drives the loop, so states 16→7→18→8→11→17 run once for
// WRITE_EXTERNAL_STORAGE and then exit to state 12.
group8 = new Object[]{parent.mostCurrent._starter._permissions.PERMISSION_WRITE_EXTERNAL_STORAGE};
index8 = 0;
groupLen8 = group8.length;
this.state = 16;
if (true) break;

case 7:
this.state = 8;
// Requests the permission and suspends. The state is set to 18 so the next resume reads result[0]
// as the permission name and result[1] as granted.
parent.mostCurrent._starter._permissions.CheckAndRequest(processBA,_permission);
anywheresoftware.b4a.keywords.Common.WaitFor("activity_permissionresult", processBA, this, null);
this.state = 18;
return;
case 18:
this.state = 8;
_permission = (String) result[0];
_result = (Boolean) result[1];
if (true) break;

case 8:
this.state = 11;
// A denied permission ends the sequence at state 10. The folders, tabs and ads are never set up,
// and the toast is all the user sees.
if (_result==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 10;
}if (true) break;

case 10:
this.state = 11;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("No permission!"),anywheresoftware.b4a.keywords.Common.True);
// Returning here without state -1 leaves the sub stopped, since nothing resumes it again.
return;

case 11:
this.state = 17;
 if (true) break;

case 12:
this.state = 15;
if (_firsttime) { 
this.state = 14;
}if (true) break;

case 14:
this.state = 15;
// Keys are read only on the first creation; the static ad ids then persist for later re-creations.
_loadKeys();
 if (true) break;

case 15:
this.state = -1;
// Folders are created before the tabs load. The pnlmain panel is emptied so _initTabs fills it
// fresh, and _initTabs selecting page 0 triggers the video listing.
_createfolders();
parent.mostCurrent._pnlmain.RemoveAllViews();
_initTabs(parent.mostCurrent._pnlmain);
_deletethumbnails();
// Ads are initialised last, after _loadKeys has set the ids on a first run.
_initads();
 if (true) break;

case 16:
this.state = 12;
// Loop test: while entries remain, go to state 7 with the current permission; otherwise leave the
// loop at state 12.
if (index8 < groupLen8) {
this.state = 7;
_permission = BA.ObjectToString(group8[index8]);}
if (true) break;

case 17:
this.state = 16;
index8++;
if (true) break;
            }
        }
    }
}
/**
 * Has no body; the permission result is read by the resumable sub that waits on this event name.
 */
public static void  _activity_permissionresult(String _permission,boolean _result) throws Exception{
}
/**
 * Sizes and places a smart banner in _padsbanner, then loads it and an interstitial using the ids
 * from _loadKeys.
 */
public static String  _initads() throws Exception{
int _bannerheight = 0;
mostCurrent._banner.Initialize2(mostCurrent.activityBA,"BannerAd",_bannerid,mostCurrent._banner.SIZE_SMART_BANNER);
// Screens under an approximate size of 6 get 32dip in landscape (width above height) and 60dip in
// portrait; larger screens get 90dip. For example, a 5-inch phone held upright gets a 60dip
// banner.
if (anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA).getApproximateScreenSize()<6) { 
if (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)>anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)) { 
_bannerheight = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32));
 }else {
_bannerheight = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60));
 };
 }else {
_bannerheight = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (90));
 };
// The banner spans the full width at 1dip from the top of _padsbanner.
mostCurrent._padsbanner.AddView((android.view.View)(mostCurrent._banner.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),_bannerheight);
mostCurrent._banner.LoadAd();
mostCurrent._iad.Initialize(mostCurrent.activityBA,"iad",_interstitialid);
mostCurrent._iad.LoadAd();
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
// Only an open video is paused; it is not stopped, so it can continue when the viewer is still
// shown on return.
if (_isvideoopen==anywheresoftware.b4a.keywords.Common.True) { 
if (mostCurrent._videoplayer.IsInitialized()) { 
mostCurrent._videoplayer.pause();};
 };
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Back always cancels the current grid's selection. If the viewer is hidden it asks to exit,
 * otherwise it closes the viewer. Returning true makes HandleKeyDelayed consume the key instead of
 * finishing the activity. Other keys return false.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
boolean _result = false;
_result = anywheresoftware.b4a.keywords.Common.False;
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
_cancelselection();
if (anywheresoftware.b4a.keywords.Common.Not(mostCurrent._pview.getVisible())) { 
_shouldcloseactivity();
 }else {
_setPviewVisible(anywheresoftware.b4a.keywords.Common.False);
 };
_result = anywheresoftware.b4a.keywords.Common.True;
 };
if (true) return _result;
return false;
}
/**
 * Replaces everything in pnlmain with a freshly initialised clstatus view and resets the title.
 */
public static String  _btmnav_tab1click() throws Exception{
clstatus _status = null;
mostCurrent._lbtitle.setText(BA.ObjectToCharSequence("Status WA"));
mostCurrent._pnlmain.RemoveAllViews();
_status = new clstatus();
_status._initialize(mostCurrent.activityBA,mostCurrent._pnlmain);
return "";
}
/**
 * Gives every tab label the FontAwesome typeface in style 1 (bold), size 16 and a width of 30% of
 * the screen. It then calls the page-selected handler for page 0, which colours the tabs and loads
 * the video list.
 */
public static String  _setupTabFonts() throws Exception{
anywheresoftware.b4a.keywords.constants.TypefaceWrapper _face = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
anywheresoftware.b4a.BA.IterableList _tvlist = null;
int _i = 0;
_face = new anywheresoftware.b4a.keywords.constants.TypefaceWrapper();
_face.setObject((android.graphics.Typeface)(anywheresoftware.b4a.keywords.constants.TypefaceWrapper.CreateNew((android.graphics.Typeface)(anywheresoftware.b4a.keywords.constants.TypefaceWrapper.getFONTAWESOME()),1)));
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_tvlist = _getTabTextViews(mostCurrent._tabstrip1);
{
final int step7 = 1;
// Counts from 0 to size-1 inclusive; with no tab labels the limit is -1 and the loop does not run.
final int limit7 = (int)(_tvlist.getSize()-1);
_i = (int)(0) ;
for (;_i <= limit7 ;_i = _i + step7 ) {
_lbl.setObject((android.widget.TextView)(_tvlist.Get(_i)));
_lbl.setTypeface((android.graphics.Typeface)(_face.getObject()));
_lbl.setTextSize((float) (16));
_lbl.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (30),mostCurrent.activityBA));
 }
};
_tabstrip1_pageselected((int) (0));
return "";
}
/**
 * Empties all three grid host panels, so switching pages never leaves a previous page's grid in
 * memory.
 */
public static String  _cleanPanels() throws Exception{
mostCurrent._panel1.RemoveAllViews();
mostCurrent._panel2.RemoveAllViews();
mostCurrent._savedpanel.RemoveAllViews();
return "";
}
/**
 * Copies the key file from assets to internal storage once, then reads an encrypted object from
 * it. The object is cast to String[] and must hold at least three entries: banner, interstitial
 * and rewarded ids, in that order.
 */
public static String  _loadKeys() throws Exception{
String[] _adids = null;
RandomAccessFile _raf = null;
try {
// The copy happens only when the internal file is absent, so a file already in internal storage is
// never replaced by the asset.
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"sakti")==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"sakti",anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"sakti");
 };
_raf = new RandomAccessFile();
_raf.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"sakti",anywheresoftware.b4a.keywords.Common.False);
_adids = (String[])(_raf.ReadEncryptedObject(_encryptionkey,_raf.CurrentPosition));
_bannerid = _adids[(int) (0)];
_interstitialid = _adids[(int) (1)];
_rewid = _adids[(int) (2)];
_raf.Close();
 } 
       catch (Exception e21) {
			processBA.setLastException(e21); }
return "";
}
/**
 * Makes sure Download/StatusWA exists under the external root. The second check covers an existing
 * Download folder that has no StatusWA inside it.
 */
public static String  _createfolders() throws Exception{
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal()+"/Download","")==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.File.MakeDir(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),"Download");
anywheresoftware.b4a.keywords.Common.File.MakeDir(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal()+"/Download","StatusWA");
 };
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal()+"/Download/StatusWA","")==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.File.MakeDir(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),"/Download/StatusWA");
 };
return "";
}
/**
 * Starts the thumbnail cleanup as a resumable sub with a null parent; the fields it reads through
 * parent are static.
 */
public static void  _deletethumbnails() throws Exception{
ResumableSub_DeleteThumbnails rsub = new ResumableSub_DeleteThumbnails(null);
rsub.resume(processBA, null);
}
/**
 * Lists the status folder asynchronously and deletes each ".image" thumbnail that no longer has a
 * matching video. The first pass builds a map from video name to file; the second pass checks each
 * thumbnail against it.
 */
public static class ResumableSub_DeleteThumbnails extends BA.ResumableSub {
public ResumableSub_DeleteThumbnails(main parent) {
this.parent = parent;
}
main parent;
String _picturesfolder = "";
boolean _success = false;
anywheresoftware.b4a.objects.collections.List _files = null;
anywheresoftware.b4a.objects.collections.Map _m = null;
String _f = "";
String _nm = "";
BA.IterableList group7;
int index7;
int groupLen7;
BA.IterableList group16;
int index16;
int groupLen16;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_picturesfolder = anywheresoftware.b4a.keywords.Common.File.Combine(parent._statusfolder,"");
if (true) break;

case 1:
this.state = 6;
// If the status folder does not exist, state 3 sets -1 and the sub ends without listing anything.
if (anywheresoftware.b4a.keywords.Common.File.Exists(_picturesfolder,"")==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 6;
this.state = -1;
if (true) break;

case 6:
this.state = 7;
// Suspends until ListFilesAsync completes; state 30 then reads success and the file list.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, anywheresoftware.b4a.keywords.Common.File.ListFilesAsync(processBA,_picturesfolder));
this.state = 30;
return;
case 30:
this.state = 7;
_success = (Boolean) result[0];
_files = (anywheresoftware.b4a.objects.collections.List) result[1];
if (true) break;

case 7:
this.state = 29;
if (_success) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
_m = new anywheresoftware.b4a.objects.collections.Map();
_m.Initialize();
if (true) break;

case 10:
this.state = 17;
group7 = _files;
index7 = 0;
groupLen7 = group7.getSize();
this.state = 31;
if (true) break;

case 12:
this.state = 13;
if (true) break;

case 13:
this.state = 16;
// Map keys drop ".mp4", so "abc.mp4" is stored under "abc".
if (_f.endsWith("mp4")) { 
this.state = 15;
}if (true) break;

case 15:
this.state = 16;
_nm = _f.replace(".mp4","");
_m.Put((Object)(_nm),(Object)(_f));
 if (true) break;

case 16:
this.state = 32;
 if (true) break;

case 17:
this.state = 28;
group16 = _files;
index16 = 0;
groupLen16 = group16.getSize();
this.state = 33;
if (true) break;

case 19:
this.state = 20;
if (true) break;

case 20:
this.state = 27;
if (_f.endsWith(".image")) { 
this.state = 22;
}if (true) break;

case 22:
this.state = 23;
_nm = _f.replace(".image","");
// A thumbnail named ".abc.image" becomes ".abc" and then, after dropping the first character,
// "abc". That matches the ".name.image" pattern produced for videos in the listing subs.
_nm = _nm.substring((int) (1),_nm.length());
if (true) break;

case 23:
this.state = 26;
// For example, ".abc.image" is deleted when "abc.mp4" is not in the listing.
if (anywheresoftware.b4a.keywords.Common.Not(_m.ContainsKey((Object)(_nm)))) { 
this.state = 25;
}if (true) break;

case 25:
this.state = 26;
anywheresoftware.b4a.keywords.Common.File.Delete(parent._statusfolder,_f);
 if (true) break;

case 26:
this.state = 27;
 if (true) break;

case 27:
this.state = 34;
 if (true) break;

case 28:
this.state = 29;
 if (true) break;

case 29:
this.state = -1;
 if (true) break;

case 31:
this.state = 17;
// First loop over the listing; when it ends, state 17 starts the second loop over the same list.
if (index7 < groupLen7) {
this.state = 12;
_f = BA.ObjectToString(group7.Get(index7));}
if (true) break;

case 32:
this.state = 31;
index7++;
if (true) break;

case 33:
this.state = 28;
if (index16 < groupLen16) {
this.state = 19;
_f = BA.ObjectToString(group16.Get(index16));}
if (true) break;

case 34:
this.state = 33;
index16++;
if (true) break;
            }
        }
    }
}
/**
 * Has no body; the listing result is read by the resumable subs that wait on "complete".
 */
public static void  _complete(boolean _success,List _files) throws Exception{
}
/**
 * Shows or hides the delete and select-all labels together; long clicks show them, and a
 * successful delete hides them.
 */
public static String  _setSelectionVisible(boolean _isvisible) throws Exception{
mostCurrent._lbselectall.setVisible(_isvisible);
mostCurrent._lbdelete.setVisible(_isvisible);
return "";
}
/**
 * Collects the tab title TextViews in display order by reading the TabStripViewPager's internal
 * "tabStrip" field and then that object's "tabsContainer" view group. Both field names must exist
 * in the library, or GetField fails.
 */
public static List  _getTabTextViews(anywheresoftware.b4a.objects.TabStripViewPager _tabstrip) throws Exception{
JavaObject _jo = null;
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
anywheresoftware.b4a.objects.PanelWrapper _tabscontainer = null;
List _lst = null;
anywheresoftware.b4a.objects.ConcreteViewWrapper _vw = null;
int _i = 0;
_jo = new JavaObject();
_jo.setObject((Object)(_tabstrip));
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
_r.Target = _jo.GetField("tabStrip");
_tabscontainer = new anywheresoftware.b4a.objects.PanelWrapper();
_tabscontainer.setObject((android.view.ViewGroup)(_r.GetField("tabsContainer")));
_lst = new List();
_lst.Initialize();
_vw = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
{
final int step8 = 1;
final int limit8 = (int)(_tabscontainer.getSize()-1);
_i = (int)(0) ;
for (;_i <= limit8 ;_i = _i + step8 ) {
_vw.setObject((android.view.View)(_tabscontainer.Get(_i)));
// Children of the container that are not TextViews are skipped, so list indices match tab
// positions only when every tab is a TextView.
if (_vw.getObjectOrNull() instanceof android.widget.TextView) { 
_lst.Add(_vw.getObject());};
 }
};
if (true) return _lst;
return null;
}
/**
 * Runs on every creation through initializeGlobals. It gives the new mostCurrent fresh wrapper
 * objects and resets _isvideoopen and _allselected, so no view wrapper from a previous instance is
 * reused.
 */
public static String  _globals() throws Exception{
mostCurrent._pnlmain = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lbtitle = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._pbackground = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pview = new anywheresoftware.b4a.objects.PanelWrapper();
_isvideoopen = false;
mostCurrent._videoplayer = new clvideoplayer();
mostCurrent._banner = new anywheresoftware.b4a.admobwrapper.AdViewWrapper();
mostCurrent._iad = new anywheresoftware.b4a.admobwrapper.AdViewWrapper.InterstitialAdWrapper();
mostCurrent._rewardedad = new anywheresoftware.b4a.admobwrapper.AdViewWrapper.RewardedVideoAdWrapper();
mostCurrent._nativead = new mwfirebaseadmobnative();
mostCurrent._splash = new splashfade();
mostCurrent._padsbanner = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lbdelete = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbselectall = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbshareapps = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._tabhost = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._tabstrip1 = new anywheresoftware.b4a.objects.TabStripViewPager();
mostCurrent._pimage = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pvideos = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pchat = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._psaved = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._gridimage = new grid();
mostCurrent._gridvideo = new grid();
mostCurrent._gridsaved = new grid();
mostCurrent._xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
mostCurrent._panel1 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._panel2 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._savedpanel = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._chat = new clchat();
_allselected = anywheresoftware.b4a.keywords.Common.False;
return "";
}
/**
 * The file is checked again before opening, since it may have been deleted after the grid was
 * filled.
 */
public static String  _gridimage_itemclick(int _index,String _value) throws Exception{
if (anywheresoftware.b4a.keywords.Common.File.Exists(_statusfolder,_value)) { 
_showimage(_statusfolder,_value);
 };
return "";
}
public static String  _gridimage_longclick(int _index,String _value) throws Exception{
_setSelectionVisible(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Reloads the current page from disk so deleted files disappear, then hides the selection labels.
 */
public static String  _gridimage_successdelete() throws Exception{
_tabstrip1_pageselected(mostCurrent._tabstrip1.getCurrentPage());
_setSelectionVisible(anywheresoftware.b4a.keywords.Common.False);
return "";
}
public static String  _gridsaved_itemclick(int _index,String _value) throws Exception{
if (anywheresoftware.b4a.keywords.Common.File.Exists(_savedfolder,_value)) { 
// Saved files are routed by extension: ".mp4" opens the player and anything else opens the image
// viewer.
if (_value.endsWith(".mp4")) { 
_showvideo(_savedfolder,_value);
 }else {
_showimage(_savedfolder,_value);
 }}
;
return "";
}
public static String  _gridsaved_longclick(int _index,String _value) throws Exception{
_setSelectionVisible(anywheresoftware.b4a.keywords.Common.True);
return "";
}
public static String  _gridsaved_successdelete() throws Exception{
_tabstrip1_pageselected(mostCurrent._tabstrip1.getCurrentPage());
_setSelectionVisible(anywheresoftware.b4a.keywords.Common.False);
return "";
}
public static String  _gridvideo_itemclick(int _index,String _value) throws Exception{
if (anywheresoftware.b4a.keywords.Common.File.Exists(_statusfolder,_value)) { 
_showvideo(_statusfolder,_value);
 };
return "";
}
public static String  _gridvideo_longclick(int _index,String _value) throws Exception{
_setSelectionVisible(anywheresoftware.b4a.keywords.Common.True);
return "";
}
public static String  _gridvideo_successdelete() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("","sini",0);
_tabstrip1_pageselected(mostCurrent._tabstrip1.getCurrentPage());
_setSelectionVisible(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Page indices follow the tab order built in _initTabs: 0 videos, 1 images, 2 saved. Page 3 (chat)
 * has no selection, so nothing happens there.
 */
public static String  _cancelselection() throws Exception{
switch (mostCurrent._tabstrip1.getCurrentPage()) {
case 0: {
mostCurrent._gridvideo._hidecheckboxes();
 break; }
case 1: {
mostCurrent._gridimage._hidecheckboxes();
 break; }
case 2: {
mostCurrent._gridsaved._hidecheckboxes();
 break; }
}
;
return "";
}
public static String  _iad_adclosed() throws Exception{
// Loads the next interstitial as soon as one is closed, so _showInterstitial can find one ready
// later.
mostCurrent._iad.LoadAd();
return "";
}
/**
 * True fades the viewer in over 400 ms and hides the background. False stops any open video, may
 * show an interstitial, then fades the viewer out and the background back in.
 */
public static String  _setPviewVisible(boolean _fadein) throws Exception{
if (_fadein==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._pview.SetVisibleAnimated((int) (400),anywheresoftware.b4a.keywords.Common.True);
mostCurrent._pbackground.SetVisibleAnimated((int) (400),anywheresoftware.b4a.keywords.Common.False);
 }else {
if (_isvideoopen==anywheresoftware.b4a.keywords.Common.True) { 
_isvideoopen = anywheresoftware.b4a.keywords.Common.False;
if (mostCurrent._videoplayer.IsInitialized()) { 
mostCurrent._videoplayer.stop();};
 };
_showInterstitial();
mostCurrent._pview.SetVisibleAnimated((int) (400),anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pbackground.SetVisibleAnimated((int) (400),anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
/**
 * Deletes the checked items of the current page's grid. Videos and images are deleted from the
 * status folder and the saved page from the saved folder.
 */
public static String  _lbdelete_click() throws Exception{
switch (mostCurrent._tabstrip1.getCurrentPage()) {
case 0: {
mostCurrent._gridvideo._deletechecked(_statusfolder);
 break; }
case 1: {
mostCurrent._gridimage._deletechecked(_statusfolder);
 break; }
case 2: {
mostCurrent._gridsaved._deletechecked(_savedfolder);
 break; }
}
;
return "";
}
public static String  _lbselectall_click() throws Exception{
// Flips the shared flag before applying it. From false, the first click checks all items and the
// next one unchecks them, even across page changes.
_allselected = anywheresoftware.b4a.keywords.Common.Not(_allselected);
switch (mostCurrent._tabstrip1.getCurrentPage()) {
case 0: {
mostCurrent._gridvideo._checkall(_allselected);
 break; }
case 1: {
mostCurrent._gridimage._checkall(_allselected);
 break; }
case 2: {
mostCurrent._gridsaved._checkall(_allselected);
 break; }
}
;
return "";
}
public static String  _lbshareapps_click() throws Exception{
utils._shareapp(mostCurrent.activityBA);
return "";
}
/**
 * Shows an interstitial only when the starter's counter is even, and increments it on every call.
 * Counter 0 shows one if ready and becomes 1, and 1 shows none and becomes 2, so at most every
 * other viewer close shows an ad. An ad that is not ready on an even turn is skipped.
 */
public static String  _showInterstitial() throws Exception{
if (mostCurrent._starter._adcounter%2==0) { 
if (mostCurrent._iad.getReady()) { 
mostCurrent._iad.Show();};
 };
mostCurrent._starter._adcounter = (int) (mostCurrent._starter._adcounter+1);
return "";
}
/**
 * Starts the image listing as a resumable sub with a null parent; the fields it reads through
 * parent are static.
 */
public static void  _loadStatusImage() throws Exception{
ResumableSub_loadStatusImage rsub = new ResumableSub_loadStatusImage(null);
rsub.resume(processBA, null);
}
/**
 * Fills the image grid from the status folder. It clears panel1, waits for the async listing,
 * initialises the grid, adds each "jpg" file with its own URI as thumbnail, then scrolls to the
 * top and shows panel1.
 */
public static class ResumableSub_loadStatusImage extends BA.ResumableSub {
public ResumableSub_loadStatusImage(main parent) {
this.parent = parent;
}
main parent;
anywheresoftware.b4a.objects.collections.List _allpictures = null;
String _picturesfolder = "";
boolean _success = false;
anywheresoftware.b4a.objects.collections.List _files = null;
int _jm = 0;
int _ix = 0;
String _f = "";
String _n = "";
String _nm = "";
BA.IterableList group7;
int index7;
int groupLen7;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
parent.mostCurrent._panel1.RemoveAllViews();
_allpictures = new anywheresoftware.b4a.objects.collections.List();
_allpictures.Initialize();
_picturesfolder = anywheresoftware.b4a.keywords.Common.File.Combine(parent._statusfolder,"");
if (true) break;

case 1:
this.state = 6;
// A missing folder ends the sub. panel1 stays hidden, as _initTabs left it, and the grid is not
// initialised.
if (anywheresoftware.b4a.keywords.Common.File.Exists(_picturesfolder,"")==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 6;
this.state = -1;
if (true) break;

case 6:
this.state = 7;
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, anywheresoftware.b4a.keywords.Common.File.ListFilesAsync(processBA,_picturesfolder));
this.state = 19;
return;
case 19:
this.state = 7;
_success = (Boolean) result[0];
_files = (anywheresoftware.b4a.objects.collections.List) result[1];
// The grid's size argument is 2000 per listed file plus one; with 5 files it gets 10001, and with
// a failed listing just 1.
_jm = (int) (_success ? _files.getSize()*2000 : 0);
parent.mostCurrent._gridimage._initialize(mostCurrent.activityBA,"GridImage",(int) (_jm+1),main.getObject(),parent.mostCurrent._panel1,(int) (3),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (52)),anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,(int) (12),anywheresoftware.b4a.keywords.Common.Colors.Black,anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (235),(int) (235),(int) (235)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.False);
if (true) break;

case 7:
this.state = 18;
if (_success) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
_ix = 0;
if (true) break;

case 10:
this.state = 17;
group7 = _files;
index7 = 0;
groupLen7 = group7.getSize();
this.state = 20;
if (true) break;

case 12:
this.state = 13;
if (true) break;

case 13:
this.state = 16;
if (_f.endsWith("jpg")) { 
this.state = 15;
}if (true) break;

case 15:
this.state = 16;
_n = parent.mostCurrent._xui.FileUri(_picturesfolder,_f);
_nm = _f.replace(".jpg","");
parent.mostCurrent._gridimage._additem(_ix,_f,_n,anywheresoftware.b4a.keywords.Common.False);
// The index counts only added images, so items are numbered 0, 1, 2 without gaps.
_ix = (int) (_ix+1);
 if (true) break;

case 16:
this.state = 21;
 if (true) break;

case 17:
this.state = 18;
 if (true) break;

case 18:
this.state = -1;
// Scrolling to position 0 brings the grid to its first rows before the panel becomes visible.
parent.mostCurrent._gridimage._sv_scrollchanged((int) (0));
parent.mostCurrent._panel1.setVisible(anywheresoftware.b4a.keywords.Common.True);
 if (true) break;

case 20:
this.state = 17;
if (index7 < groupLen7) {
this.state = 12;
_f = BA.ObjectToString(group7.Get(index7));}
if (true) break;

case 21:
this.state = 20;
index7++;
if (true) break;
            }
        }
    }
}
/**
 * Starts the saved listing as a resumable sub with a null parent; the fields it reads through
 * parent are static.
 */
public static void  _loadStatusSaved() throws Exception{
ResumableSub_loadStatusSaved rsub = new ResumableSub_loadStatusSaved(null);
rsub.resume(processBA, null);
}
/**
 * Fills the saved grid from the saved folder with both videos and ".jpg" images. A video uses a
 * ".name.image" thumbnail, which is created when missing, and is added with the video flag true.
 */
public static class ResumableSub_loadStatusSaved extends BA.ResumableSub {
public ResumableSub_loadStatusSaved(main parent) {
this.parent = parent;
}
main parent;
String _picturesfolder = "";
boolean _success = false;
anywheresoftware.b4a.objects.collections.List _files = null;
int _jm = 0;
int _ix = 0;
String _f = "";
String _n = "";
String _nm = "";
String _inames = "";
BA.IterableList group7;
int index7;
int groupLen7;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
parent.mostCurrent._savedpanel.RemoveAllViews();
_picturesfolder = anywheresoftware.b4a.keywords.Common.File.Combine(parent._savedfolder,"");
if (true) break;

case 1:
this.state = 6;
if (anywheresoftware.b4a.keywords.Common.File.Exists(_picturesfolder,"")==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 6;
this.state = -1;
if (true) break;

case 6:
this.state = 7;
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, anywheresoftware.b4a.keywords.Common.File.ListFilesAsync(processBA,_picturesfolder));
this.state = 25;
return;
case 25:
this.state = 7;
_success = (Boolean) result[0];
_files = (anywheresoftware.b4a.objects.collections.List) result[1];
_jm = (int) (_success ? _files.getSize()*2000 : 0);
parent.mostCurrent._gridsaved._initialize(mostCurrent.activityBA,"GridSaved",(int) (_jm+1),main.getObject(),parent.mostCurrent._savedpanel,(int) (3),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (52)),anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,(int) (12),anywheresoftware.b4a.keywords.Common.Colors.Black,anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (235),(int) (235),(int) (235)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.False);
if (true) break;

case 7:
this.state = 24;
if (_success) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
_ix = 0;
if (true) break;

case 10:
this.state = 23;
group7 = _files;
index7 = 0;
groupLen7 = group7.getSize();
this.state = 26;
if (true) break;

case 12:
this.state = 13;
if (true) break;

case 13:
this.state = 22;
if (_f.endsWith("mp4")) { 
this.state = 15;
}else if(_f.endsWith(".jpg")) { 
this.state = 21;
}if (true) break;

case 15:
this.state = 16;
_nm = _f.replace(".mp4","");
// The thumbnail for "abc.mp4" is ".abc.image" in the same folder.
_inames = "."+_nm+".image";
if (true) break;

case 16:
this.state = 19;
// A thumbnail is generated only when its file is missing, so it is created once and reused on
// later loads.
if (anywheresoftware.b4a.keywords.Common.File.Exists(parent._savedfolder,_inames)==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 18;
}if (true) break;

case 18:
this.state = 19;
parent.mostCurrent._utils._savevideothumbnail(parent.mostCurrent.activityBA,parent._savedfolder,_f);
 if (true) break;

case 19:
this.state = 22;
_n = parent.mostCurrent._xui.FileUri(_picturesfolder,_inames);
parent.mostCurrent._gridsaved._additem(_ix,_f,_n,anywheresoftware.b4a.keywords.Common.True);
 if (true) break;

case 21:
this.state = 22;
_n = parent.mostCurrent._xui.FileUri(_picturesfolder,_f);
parent.mostCurrent._gridsaved._additem(_ix,_f,_n,anywheresoftware.b4a.keywords.Common.False);
 if (true) break;

case 22:
this.state = 27;
// Every listed file advances the index, including files that are neither video nor ".jpg". With
// ["a.mp4","b.txt","c.jpg"] the grid gets items 0 and 2.
_ix = (int) (_ix+1);
 if (true) break;

case 23:
this.state = 24;
 if (true) break;

case 24:
this.state = -1;
parent.mostCurrent._gridsaved._sv_scrollchanged((int) (0));
parent.mostCurrent._savedpanel.setVisible(anywheresoftware.b4a.keywords.Common.True);
 if (true) break;

case 26:
this.state = 23;
if (index7 < groupLen7) {
this.state = 12;
_f = BA.ObjectToString(group7.Get(index7));}
if (true) break;

case 27:
this.state = 26;
index7++;
if (true) break;
            }
        }
    }
}
/**
 * Starts the video listing as a resumable sub with a null parent; the fields it reads through
 * parent are static.
 */
public static void  _loadStatusVideo() throws Exception{
ResumableSub_loadStatusVideo rsub = new ResumableSub_loadStatusVideo(null);
rsub.resume(processBA, null);
}
/**
 * Fills the video grid from the status folder with only the "mp4" files, each shown with its
 * ".name.image" thumbnail. The thumbnail is generated there when absent, and _deletethumbnails
 * later removes any thumbnail whose video is gone.
 */
public static class ResumableSub_loadStatusVideo extends BA.ResumableSub {
public ResumableSub_loadStatusVideo(main parent) {
this.parent = parent;
}
main parent;
anywheresoftware.b4a.objects.collections.List _allpictures = null;
String _picturesfolder = "";
boolean _success = false;
anywheresoftware.b4a.objects.collections.List _files = null;
int _jm = 0;
int _ix = 0;
String _f = "";
String _n = "";
String _nm = "";
String _inames = "";
BA.IterableList group7;
int index7;
int groupLen7;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
parent.mostCurrent._panel2.RemoveAllViews();
_allpictures = new anywheresoftware.b4a.objects.collections.List();
_allpictures.Initialize();
_picturesfolder = anywheresoftware.b4a.keywords.Common.File.Combine(parent._statusfolder,"");
if (true) break;

case 1:
this.state = 6;
if (anywheresoftware.b4a.keywords.Common.File.Exists(_picturesfolder,"")==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 6;
this.state = -1;
if (true) break;

case 6:
this.state = 7;
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, anywheresoftware.b4a.keywords.Common.File.ListFilesAsync(processBA,_picturesfolder));
this.state = 23;
return;
case 23:
this.state = 7;
_success = (Boolean) result[0];
_files = (anywheresoftware.b4a.objects.collections.List) result[1];
_jm = (int) (_success ? _files.getSize()*2000 : 0);
parent.mostCurrent._gridvideo._initialize(mostCurrent.activityBA,"GridVideo",(int) (_jm+1),main.getObject(),parent.mostCurrent._panel2,(int) (3),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (52)),anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,(int) (12),anywheresoftware.b4a.keywords.Common.Colors.Black,anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (235),(int) (235),(int) (235)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.False);
if (true) break;

case 7:
this.state = 22;
if (_success) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
_ix = 0;
if (true) break;

case 10:
this.state = 21;
group7 = _files;
index7 = 0;
groupLen7 = group7.getSize();
this.state = 24;
if (true) break;

case 12:
this.state = 13;
if (true) break;

case 13:
this.state = 20;
if (_f.endsWith("mp4")) { 
this.state = 15;
}if (true) break;

case 15:
this.state = 16;
_nm = _f.replace(".mp4","");
_inames = "."+_nm+".image";
if (true) break;

case 16:
this.state = 19;
if (anywheresoftware.b4a.keywords.Common.File.Exists(parent._statusfolder,_inames)==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 18;
}if (true) break;

case 18:
this.state = 19;
parent.mostCurrent._utils._savevideothumbnail(parent.mostCurrent.activityBA,parent._statusfolder,_f);
 if (true) break;

case 19:
this.state = 20;
_n = parent.mostCurrent._xui.FileUri(_picturesfolder,_inames);
parent.mostCurrent._gridvideo._additem(_ix,_f,_n,anywheresoftware.b4a.keywords.Common.True);
// Only added videos advance the index, unlike the saved listing.
_ix = (int) (_ix+1);
 if (true) break;

case 20:
this.state = 25;
 if (true) break;

case 21:
this.state = 22;
 if (true) break;

case 22:
this.state = -1;
parent.mostCurrent._gridvideo._sv_scrollchanged((int) (0));
parent.mostCurrent._panel2.setVisible(anywheresoftware.b4a.keywords.Common.True);
 if (true) break;

case 24:
this.state = 21;
if (index7 < groupLen7) {
this.state = 12;
_f = BA.ObjectToString(group7.Get(index7));}
if (true) break;

case 25:
this.state = 24;
index7++;
if (true) break;
            }
        }
    }
}
/**
 * Loads the tab layout into the given panel and adds the four pages in the order that the
 * page-index switches rely on: videos, images, saved, chat. It then places a hidden full-size host
 * panel in each of the first three pages for the grids.
 */
public static String  _initTabs(anywheresoftware.b4a.objects.PanelWrapper _panel) throws Exception{
mostCurrent._tabhost = _panel;
mostCurrent._tabhost.LoadLayout("lay_tab",mostCurrent.activityBA);
mostCurrent._tabstrip1.LoadLayout("lay_panel_videos",BA.ObjectToCharSequence("Videos"));
mostCurrent._tabstrip1.LoadLayout("lay_panel_image",BA.ObjectToCharSequence("Images"));
mostCurrent._tabstrip1.LoadLayout("lay_panel_saved",BA.ObjectToCharSequence("Saved"));
mostCurrent._tabstrip1.LoadLayout("lay_panel_chat",BA.ObjectToCharSequence("Chat"));
mostCurrent._panel1.Initialize(mostCurrent.activityBA,"");
// Each host panel takes the page panel's current size, so the pages must already be laid out by
// the LoadLayout calls above.
mostCurrent._pimage.AddView((android.view.View)(mostCurrent._panel1.getObject()),(int) (0),(int) (0),mostCurrent._pimage.getWidth(),mostCurrent._pimage.getHeight());
mostCurrent._panel1.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._panel2.Initialize(mostCurrent.activityBA,"");
mostCurrent._pvideos.AddView((android.view.View)(mostCurrent._panel2.getObject()),(int) (0),(int) (0),mostCurrent._pvideos.getWidth(),mostCurrent._pvideos.getHeight());
mostCurrent._panel2.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._savedpanel.Initialize(mostCurrent.activityBA,"");
mostCurrent._psaved.AddView((android.view.View)(mostCurrent._savedpanel.getObject()),(int) (0),(int) (0),mostCurrent._psaved.getWidth(),mostCurrent._psaved.getHeight());
mostCurrent._savedpanel.setVisible(anywheresoftware.b4a.keywords.Common.False);
// Must come last, because it selects page 0, which fills panel2 in the videos page.
_setupTabFonts();
return "";
}
public static String  _nativead_receivead() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("","MAIN-nativead_ReceiveAd",-16711936);
return "";
}
public static String  _openRating() throws Exception{
String _link = "";
anywheresoftware.b4a.objects.IntentWrapper _i = null;
_link = "market://details?id="+anywheresoftware.b4a.keywords.Common.Application.getPackageName();
_i = new anywheresoftware.b4a.objects.IntentWrapper();
_i.Initialize(_i.ACTION_VIEW,_link);
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_i.getObject()));
return "";
}

/**
 * Runs the process_globals of the listed modules once per process. Any exception is rethrown
 * unchecked, so it stops creation instead of leaving the globals half set.
 */
public static void initializeProcessGlobals() {
    
    if (main.processGlobalsRun == false) {
	    main.processGlobalsRun = true;
		try {
		        b4a.example.dateutils._process_globals();
main._process_globals();
utils._process_globals();
starter._process_globals();
		
        } catch (Exception e) {
			throw new RuntimeException(e);
		}
    }
}public static String  _process_globals() throws Exception{
// Each folder is the external storage root followed by the string BA.__b returns. The encryption
// key and the three initial ad ids come from BA.__b in the same way.
_statusfolder = anywheresoftware.b4a.keywords.Common.File.getDirRootExternal()+BA.__b(new byte[]{},402712);
_savedfolder = anywheresoftware.b4a.keywords.Common.File.getDirRootExternal()+BA.__b(new byte[]{},288893);
_encryptionkey = BA.__b(new byte[]{},287516);
_bannerid = BA.__b(new byte[]{},527710);
_interstitialid = BA.__b(new byte[]{},88278);
_rewid = BA.__b(new byte[]{},629670);
return "";
}
/**
 * Hides the viewer only when it is showing, so an interstitial chance is not spent otherwise.
 */
public static String  _pviewback() throws Exception{
if (mostCurrent._pview.getVisible()) { 
_setPviewVisible(anywheresoftware.b4a.keywords.Common.False);};
return "";
}
/**
 * Starts the exit dialog as a resumable sub with a null parent; the fields it reads through parent
 * are static.
 */
public static void  _shouldcloseactivity() throws Exception{
ResumableSub_ShouldCloseActivity rsub = new ResumableSub_ShouldCloseActivity(null);
rsub.resume(processBA, null);
}
/**
 * Asks whether to exit and waits for the answer: Yes finishes the activity, "Rating APP" opens the
 * store page, and Cancel does nothing.
 */
public static class ResumableSub_ShouldCloseActivity extends BA.ResumableSub {
public ResumableSub_ShouldCloseActivity(main parent) {
this.parent = parent;
}
main parent;
Object _sf = null;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// In Msgbox2Async the buttons are positive, cancel and negative in that order, so "Rating APP" is
// the negative answer; the final False makes the dialog not cancelable.
_sf = anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence("Are you sure exit application?"),BA.ObjectToCharSequence(""),"Yes","Cancel","Rating APP",(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null))),processBA,anywheresoftware.b4a.keywords.Common.False);
// Suspends until the dialog's msgbox_result arrives; state 7 then reads the chosen button.
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result",processBA,this,_sf);
this.state = 7;
return;
case 7:
this.state = 1;
_result = (Integer) result[0];
if (true) break;

case 1:
this.state = 6;
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
this.state = 3;
}else if(_result==anywheresoftware.b4a.keywords.Common.DialogResponse.NEGATIVE) { 
this.state = 5;
}if (true) break;

case 3:
this.state = 6;
parent.mostCurrent._activity.Finish();
if (true) break;

case 5:
this.state = 6;
_openRating();
 if (true) break;

case 6:
this.state = -1;
 if (true) break;
            }
        }
    }
}
/**
 * Has no body; the dialog result is read by the resumable sub that waits on this event name.
 */
public static void  _msgbox_result(int _result) throws Exception{
}
/**
 * Fades the viewer in, clears it, and shows the file in a new clzoomimage; a file that no longer
 * exists leaves the screen unchanged.
 */
public static String  _showimage(String _folder,String _filename) throws Exception{
clzoomimage _zoom = null;
if (anywheresoftware.b4a.keywords.Common.File.Exists(_folder,_filename)) { 
_setPviewVisible(anywheresoftware.b4a.keywords.Common.True);
_zoom = new clzoomimage();
mostCurrent._pview.RemoveAllViews();
_zoom._initialize(mostCurrent.activityBA,mostCurrent._pview);
_zoom._showimage(_folder,_filename);
 };
return "";
}
public static String  _showvideo(String _folder,String _filename) throws Exception{
if (anywheresoftware.b4a.keywords.Common.File.Exists(_folder,_filename)) { 
// The flag is set before the viewer opens, so a pause or close from here on handles the player.
_isvideoopen = anywheresoftware.b4a.keywords.Common.True;
_setPviewVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._pview.RemoveAllViews();
// The shared player is re-initialised on the cleared viewer for each video.
mostCurrent._videoplayer._initialize(mostCurrent.activityBA,mostCurrent._pview);
mostCurrent._videoplayer.play(_folder,_filename);
 };
return "";
}
/**
 * Colours the selected tab label solid white and the others white at alpha 150, then loads that
 * page. Pages 0 to 2 clear every grid panel and list their folder again. Page 3 creates the chat
 * view only the first time it is shown.
 */
public static String  _tabstrip1_pageselected(int _position) throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
anywheresoftware.b4a.BA.IterableList _tvlist = null;
int _i = 0;
int _pos = 0;
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_tvlist = _getTabTextViews(mostCurrent._tabstrip1);
_pos = (int) (0);
{
final int step5 = 1;
final int limit5 = (int)(_tvlist.getSize()-1);
_i = (int)(0) ;
for (;_i <= limit5 ;_i = _i + step5 ) {
_lbl.setObject((android.widget.TextView)(_tvlist.Get(_i)));
// _pos counts labels in the same order as _getTabTextViews returns them, so it matches the page
// index.
if (_pos==_position) { 
_lbl.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
 }else {
_lbl.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (150),(int) (255),(int) (255),(int) (255)));
 };
_pos = (int) (_pos+1);
 }
};
switch (_position) {
case 0: {
_cleanPanels();
_loadStatusVideo();
 break; }
case 1: {
_cleanPanels();
_loadStatusImage();
 break; }
case 2: {
_cleanPanels();
_loadStatusSaved();
 break; }
case 3: {
if (mostCurrent._chat.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._chat._initialize(mostCurrent.activityBA,mostCurrent._pchat);
 };
 break; }
}
;
return "";
}
}
