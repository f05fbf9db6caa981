/*
 * Android service that prepares process-wide state before the activity relies on it. onCreate
 * builds the process BA once, runs main's process globals and raises service_create, which
 * initializes the shared _provider. onStartCommand raises service_start and then runs the layouts
 * that were waiting. The static fields live for the whole process and are read by other classes,
 * for example _adcounter in the ad tests.
 */
package wa.status.downloader;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ServiceHelper;

public class starter extends Service {
	public static starter mostCurrent;
	public static BA processBA;
	public static anywheresoftware.b4a.objects.RuntimePermissions _permissions = null;
	public static wa.status.downloader.fileprovider _provider = null;
	public static int _adcounter = 0;
	@Override
	public void onCreate() {
		super.onCreate();
		mostCurrent = this;
		// processBA is static, so a re-created service keeps the first BA; Launcher.start sets it
		// to null to get a fresh one.
		if (processBA == null) {
			processBA = new BA(this, null, null, "wa.status.downloader", "wa.status.downloader.starter");
			processBA.loadHtSubs(this.getClass());
		}
		main.initializeProcessGlobals();
		BA.LogInfo("** Service (starter) Create **");
		processBA.raiseEvent(null, "service_create");
	}
	/**
	 * START_NOT_STICKY means the system does not recreate the service after killing it unless the
	 * service is started again.
	 */
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		BA.LogInfo("** Service (starter) Start **");
		processBA.raiseEvent(null, "service_start");
		ServiceHelper.StarterHelper.runWaitForLayouts();
		return START_NOT_STICKY;
	}
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
public static String  _process_globals() throws Exception{
_permissions = new anywheresoftware.b4a.objects.RuntimePermissions();
_provider = new wa.status.downloader.fileprovider();
_adcounter = 0;
return "";
}
/**
 * Relies on _process_globals having created _provider before service_create is raised; called
 * earlier, _provider would still be null.
 */
public static String  _service_create() throws Exception{
_provider._initialize(processBA);
return "";
}
public static String  _service_start() throws Exception{
return "";
}
}
