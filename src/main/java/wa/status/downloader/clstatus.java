/*
 * Builds a four-tab screen (Videos, Images, Saved, Chat) inside a parent panel and fills the first
 * three tabs with grids of files from the status and saved folders whose paths are read from main.
 * _initialize loads the layouts, adds a hidden host panel to each file page and then styles the
 * tab labels, which ends by selecting page 0. Selecting a page recolours the tab labels, clears
 * the three host panels and starts one of three resumable loaders; the chat page is initialized
 * only on its first visit. Each loader lists its folder asynchronously, sizes its grid from the
 * file count, adds the matching files (making missing video thumbnails) and finally shows its host
 * panel.
 */
package wa.status.downloader;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.TabStripViewPager;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4j.object.JavaObject;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Holds the views and grids of the tab screen; an instance must go through _initialize before any
 * other sub is used, because that is where ba and the field wrappers are created.
 */
public class clstatus extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    /**
     * Static, so it is shared by every instance; the first instance fills it in innerInitialize
     * and later instances reuse it.
     */
    private static HashMap<String, Method> htSubs;
    public Common __c = null;
    public PanelWrapper _tabhost = null;
    public TabStripViewPager _tabstrip1 = null;
    public PanelWrapper _pimage = null;
    public PanelWrapper _pvideos = null;
    public PanelWrapper _pchat = null;
    public PanelWrapper _psaved = null;
    /**
     * Each grid is initialized again by its loader every time its tab is selected, sized from the
     * file count of that listing.
     */
    public grid _gridimage = null;
    public grid _gridvideo = null;
    public grid _gridsaved = null;
    public B4XViewWrapper.XUI _xui = null;
    /**
     * _panel1 hosts the image grid, _panel2 the video grid and _savedpanel the saved grid; each
     * stays hidden until its loader finishes adding items.
     */
    public PanelWrapper _panel1 = null;
    public PanelWrapper _panel2 = null;
    public PanelWrapper _savedpanel = null;
    /**
     * Created in _class_globals but only initialized when the chat tab is first selected.
     */
    public clchat _chat = null;
    public dateutils _dateutils = null;
    public main _main = null;
    public utils _utils = null;
    public starter _starter = null;

    /**
     * Creates this instance's BA only once, so a repeated call keeps the existing one but still
     * runs the globals step again.
     */
    private void innerInitialize(BA ba) throws Exception {
        if (this.ba == null) {
            this.ba = new BA(ba, this, htSubs, "wa.status.downloader.clstatus");
            if (htSubs == null) {
                this.ba.loadHtSubs(getClass());
                htSubs = this.ba.htSubs;
            }
        }
        // Both branches run the class_globals sub, which replaces every view and grid field with a
        // fresh wrapper.
        if (BA.isShellModeRuntimeCheck(this.ba)) {
            getClass().getMethod("_class_globals", clstatus.class).invoke(this, new Object[]{null});
        } else {
            this.ba.raiseEvent2(null, true, "class_globals", false);
        }
    }

    /**
     * Sets each tab label to a bold FontAwesome face (style 1 is bold), 16 size text and a width
     * of 30% of the screen width, so the four tabs together take 120%.
     */
    public String _styletabs() throws Exception {
        TypefaceWrapper _face = new TypefaceWrapper();
        Typeface _fontawesome = TypefaceWrapper.getFONTAWESOME();
        _face.setObject(TypefaceWrapper.CreateNew(_fontawesome, 1));
        // One wrapper is rebound to each TextView in turn; the settings land on the views
        // themselves, so reusing it loses nothing.
        LabelWrapper _lbl = new LabelWrapper();
        BA.IterableList _tvlist = _gettabviews(_tabstrip1);
        int _count = _tvlist.getSize();
        for (int _i = 0; _i < _count; _i++) {
            _lbl.setObject((TextView) _tvlist.Get(_i));
            _lbl.setTypeface(_face.getObject());
            _lbl.setTextSize(16.0F);
            _lbl.setWidth(Common.PerXToCurrent(30.0F, ba));
        }
        // Selecting position 0 here colours the labels and starts the video loader, which is how
        // the first tab gets its content.
        _tabstrip1_pageselected(0);
        return "";
    }

    /**
     * Must run before _initialize touches any field; innerInitialize guarantees this by calling it
     * first.
     */
    public String _class_globals() throws Exception {
        _tabhost = new PanelWrapper();
        _tabstrip1 = new TabStripViewPager();
        _pimage = new PanelWrapper();
        _pvideos = new PanelWrapper();
        _pchat = new PanelWrapper();
        _psaved = new PanelWrapper();
        _gridimage = new grid();
        _gridvideo = new grid();
        _gridsaved = new grid();
        _xui = new B4XViewWrapper.XUI();
        _panel1 = new PanelWrapper();
        _panel2 = new PanelWrapper();
        _savedpanel = new PanelWrapper();
        _chat = new clchat();
        return "";
    }

    /**
     * Empties all three host panels, not only the one about to be reloaded, so the grids of
     * unselected tabs are dropped too.
     */
    public String _clearpanels() throws Exception {
        _panel1.RemoveAllViews();
        _panel2.RemoveAllViews();
        _savedpanel.RemoveAllViews();
        return "";
    }

    // Collects the tab title labels from the strip's private tabsContainer.
    public List _gettabviews(TabStripViewPager _tabstrip) throws Exception {
        // Reads the strip's non-public "tabStrip" field through JavaObject, then its
        // "tabsContainer" through Reflection; only TextView children are kept, in container order,
        // so list index matches tab position, and the list is empty when there are none.
        JavaObject _jo = new JavaObject();
        _jo.setObject(_tabstrip);
        Reflection _r = new Reflection();
        _r.Target = _jo.GetField("tabStrip");
        PanelWrapper _tabscontainer = new PanelWrapper();
        _tabscontainer.setObject((ViewGroup) _r.GetField("tabsContainer"));
        List _lst = new List();
        _lst.Initialize();
        ConcreteViewWrapper _vw = new ConcreteViewWrapper();
        int _count = _tabscontainer.getSize();
        for (int _i = 0; _i < _count; _i++) {
            _vw.setObject((View) _tabscontainer.Get(_i));
            if (_vw.getObjectOrNull() instanceof TextView) {
                _lst.Add(_vw.getObject());
            }
        }
        return _lst;
    }

    /**
     * _value is the file name shown by the grid; the viewer in main is asked to open it only if
     * the file still exists in the status folder, otherwise the click does nothing.
     */
    public String _gridimage_itemclick(int _position, String _value) throws Exception {
        if (Common.File.Exists(main._statusfolder, _value)) {
            Common.CallSubNew3(ba, main.getObject(), "showImage", main._statusfolder, _value);
        }
        return "";
    }

    /**
     * The saved folder mixes both kinds: a name ending in ".mp4" opens the video viewer, and any
     * other name opens the image viewer.
     */
    public String _gridsaved_itemclick(int _position, String _value) throws Exception {
        if (Common.File.Exists(main._savedfolder, _value)) {
            if (_value.endsWith(".mp4")) {
                Common.CallSubNew3(ba, main.getObject(), "showVideo", main._savedfolder, _value);
            } else {
                Common.CallSubNew3(ba, main.getObject(), "showImage", main._savedfolder, _value);
            }
        }
        return "";
    }

    public String _gridvideo_itemclick(int _position, String _value) throws Exception {
        if (Common.File.Exists(main._statusfolder, _value)) {
            Common.CallSubNew3(ba, main.getObject(), "showVideo", main._statusfolder, _value);
        }
        return "";
    }

    /**
     * innerInitialize has to come first so ba and the fresh field wrappers exist before the
     * layouts are loaded into them.
     */
    public String _initialize(BA _ba, PanelWrapper _parent) throws Exception {
        innerInitialize(_ba);
        _tabhost = _parent;
        _tabhost.LoadLayout("lay_tab", this.ba);
        // The load order fixes the tab positions 0 Videos, 1 Images, 2 Saved and 3 Chat, which is
        // what the switch in _tabstrip1_pageselected is keyed on.
        _tabstrip1.LoadLayout("lay_panel_videos", BA.ObjectToCharSequence("Videos"));
        _tabstrip1.LoadLayout("lay_panel_image", BA.ObjectToCharSequence("Images"));
        _tabstrip1.LoadLayout("lay_panel_saved", BA.ObjectToCharSequence("Saved"));
        _tabstrip1.LoadLayout("lay_panel_chat", BA.ObjectToCharSequence("Chat"));
        // An empty event name means the host panel raises no events; it is sized to fill its page
        // at the page's current size and starts hidden.
        _panel1.Initialize(this.ba, "");
        _pimage.AddView(_panel1.getObject(), 0, 0, _pimage.getWidth(), _pimage.getHeight());
        _panel1.setVisible(false);
        _panel2.Initialize(this.ba, "");
        _pvideos.AddView(_panel2.getObject(), 0, 0, _pvideos.getWidth(), _pvideos.getHeight());
        _panel2.setVisible(false);
        _savedpanel.Initialize(this.ba, "");
        _psaved.AddView(_savedpanel.getObject(), 0, 0, _psaved.getWidth(), _psaved.getHeight());
        _savedpanel.setVisible(false);
        // Runs last because it needs the tabs loaded and the host panels added before the page-0
        // selection starts the video loader.
        _styletabs();
        return "";
    }

    /**
     * Runs the loader up to its first WaitFor and returns at once; the rest continues when the
     * folder listing completes.
     */
    public void _loadimages() throws Exception {
        ResumableSub_loadStatusImage rsub = new ResumableSub_loadStatusImage(this);
        rsub.resume(ba, null);
    }

    /**
     * Body is empty; the loaders get the listing's success flag and file list as result[0] and
     * result[1] in their resume methods.
     */
    public void _complete(boolean _success, List _files) throws Exception {
    }

    public void _loadsaved() throws Exception {
        ResumableSub_loadStatusSaved rsub = new ResumableSub_loadStatusSaved(this);
        rsub.resume(ba, null);
    }

    public void _loadvideos() throws Exception {
        ResumableSub_loadStatusVideo rsub = new ResumableSub_loadStatusVideo(this);
        rsub.resume(ba, null);
    }

    /**
     * Gives the selected tab's label opaque white and every other label white at alpha 150 of 255;
     * _pos counts in step with _i, so the match is by list position.
     */
    public String _tabstrip1_pageselected(int _position) throws Exception {
        LabelWrapper _lbl = new LabelWrapper();
        BA.IterableList _tvlist = _gettabviews(_tabstrip1);
        int _count = _tvlist.getSize();
        int _pos = 0;
        for (int _i = 0; _i < _count; _i++) {
            _lbl.setObject((TextView) _tvlist.Get(_i));
            if (_pos == _position) {
                _lbl.setTextColor(Colors.White);
            } else {
                _lbl.setTextColor(Colors.ARGB(150, 255, 255, 255));
            }
            _pos++;
        }
        switch (_position) {
            case 0: {
                // Positions 0 to 2 clear all host panels and then reload the chosen folder, so
                // every visit lists the files again.
                _clearpanels();
                _loadvideos();
                break;
            }
            case 1: {
                _clearpanels();
                _loadimages();
                break;
            }
            case 2: {
                _clearpanels();
                _loadsaved();
                break;
            }
            case 3: {
                // The IsInitialized check keeps the chat view from being built more than once when
                // its tab is selected again.
                if (!_chat.IsInitialized()) {
                    _chat._initialize(ba, _pchat);
                }
                break;
            }
            default:
                break;
        }
        return "";
    }

    @Override
    public Object callSub(String method, Object sender, Object[] args) throws Exception {
        BA.senderHolder.set(sender);
        return BA.SubDelegator.SubNotFound;
    }

    /**
     * A state machine: resume loops over state, each case sets the next state, and -1 ends it. It
     * pauses once, at the folder listing, and is resumed with that listing's result.
     */
    public static class ResumableSub_loadStatusVideo extends BA.ResumableSub {
        BA.IterableList fileGroup;
        int fileCount;
        int fileIndex;
        List _allpictures = null;
        String _picturesfolder = "";
        boolean _success = false;
        List _files = null;
        int _jm = 0;
        int _ix = 0;
        String _f = "";
        String _nm = "";
        String _inames = "";
        String _n = "";
        clstatus parent;

        public ResumableSub_loadStatusVideo(clstatus parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        break;
                    case 0:
                        state = 1;
                        // The video host panel is cleared here as well as in _clearpanels, so a
                        // direct call to _loadvideos also starts from an empty panel.
                        parent._panel2.RemoveAllViews();
                        _allpictures = new List();
                        _allpictures.Initialize();
                        _picturesfolder = Common.File.Combine(main._statusfolder, "");
                        continue;
                    case 1:
                        state = 6;
                        // A missing status folder goes through state 3 to -1, ending the loader
                        // without creating the grid or showing the panel.
                        if (!Common.File.Exists(_picturesfolder, "")) {
                            state = 3;
                        }
                        continue;
                    case 3:
                        state = 6;
                        state = -1;
                        continue;
                    case 6:
                        state = 7;
                        // WaitFor registers the resume on the "complete" result, then state 23 is
                        // set and the break returns, so the next resume call reads the listing.
                        Common.WaitFor("complete", ba, this, Common.File.ListFilesAsync(ba, _picturesfolder));
                        state = 23;
                        break;
                    case 7:
                        state = 22;
                        if (_success) {
                            state = 9;
                        }
                        continue;
                    case 9:
                        state = 10;
                        _ix = 0;
                        continue;
                    case 10:
                        state = 21;
                        // Iteration uses fileIndex and fileCount, while _ix counts only the files
                        // added, so grid indices stay dense: with files a.jpg, b.mp4 and c.mp4, b
                        // gets 0 and c gets 1.
                        fileGroup = _files;
                        fileIndex = 0;
                        fileCount = fileGroup.getSize();
                        state = 24;
                        continue;
                    case 12:
                        state = 13;
                        continue;
                    case 13:
                        state = 20;
                        // Only names ending in "mp4" are added; every other file goes to state 20
                        // and on to the next index.
                        if (_f.endsWith("mp4")) {
                            state = 15;
                        }
                        continue;
                    case 15:
                        state = 16;
                        // For "clip.mp4" this gives _nm "clip" and _inames ".clip.image".
                        _nm = _f.replace(".mp4", "");
                        // thumbnails are kept as hidden ".<name>.image" files
                        _inames = "." + _nm + ".image";
                        continue;
                    case 16:
                        state = 19;
                        // A thumbnail is made only when its file is missing, so ones already in
                        // the status folder are reused on later visits.
                        if (!Common.File.Exists(main._statusfolder, _inames)) {
                            state = 18;
                        }
                        continue;
                    case 18:
                        state = 19;
                        utils._savevideothumbnail(ba, main._statusfolder, _f);
                        continue;
                    case 19:
                        state = 20;
                        _n = B4XViewWrapper.XUI.FileUri(_picturesfolder, _inames);
                        // The fourth argument is true for video entries; the grid gets the index,
                        // the file name that later reaches the click handler, and the thumbnail
                        // URI.
                        parent._gridvideo._additem(_ix, _f, _n, true);
                        _ix++;
                        continue;
                    case 20:
                        state = 25;
                        continue;
                    case 21:
                        state = 22;
                        continue;
                    case 22:
                        state = -1;
                        // Runs both after a failed listing and after the loop ends, so the panel
                        // is shown even when the grid is empty.
                        parent._gridvideo._sv_scrollchanged(0);
                        parent._panel2.setVisible(true);
                        continue;
                    case 23:
                        state = 7;
                        _success = (Boolean) result[0];
                        _files = (List) result[1];
                        // The grid size is 2000 per listed file plus one: 5 files give 10001, and
                        // a failed listing gives 0, so the grid size is 1.
                        _jm = _success ? _files.getSize() * 2000 : 0;
                        // The grid is built after the listing so its size can depend on the file
                        // count; parent receives the grid's events, such as the GridVideo item
                        // click.
                        parent._gridvideo._initialize(ba, "GridVideo", _jm + 1, parent, parent._panel2, 3,
                                Common.DipToCurrent(52), Gravity.CENTER_VERTICAL, 12, Colors.Black,
                                Colors.RGB(235, 235, 235), Common.DipToCurrent(1), false);
                        continue;
                    case 24:
                        state = 21;
                        if (fileIndex < fileCount) {
                            state = 12;
                            _f = BA.ObjectToString(fileGroup.Get(fileIndex));
                        }
                        continue;
                    case 25:
                        state = 24;
                        fileIndex++;
                        continue;
                    default:
                        continue;
                }
                return;
            }
        }
    }

    /**
     * Same flow as the video loader, but over the saved folder, and it adds both videos and jpg
     * images to the saved grid.
     */
    public static class ResumableSub_loadStatusSaved extends BA.ResumableSub {
        BA.IterableList fileGroup;
        int fileCount;
        int fileIndex;
        String _picturesfolder = "";
        boolean _success = false;
        List _files = null;
        int _jm = 0;
        int _ix = 0;
        String _f = "";
        String _nm = "";
        String _inames = "";
        String _n = "";
        clstatus parent;

        public ResumableSub_loadStatusSaved(clstatus parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        break;
                    case 0:
                        state = 1;
                        parent._savedpanel.RemoveAllViews();
                        _picturesfolder = Common.File.Combine(main._savedfolder, "");
                        continue;
                    case 1:
                        state = 6;
                        // A missing saved folder ends the loader early, leaving the saved panel
                        // hidden.
                        if (!Common.File.Exists(_picturesfolder, "")) {
                            state = 3;
                        }
                        continue;
                    case 3:
                        state = 6;
                        state = -1;
                        continue;
                    case 6:
                        state = 7;
                        Common.WaitFor("complete", ba, this, Common.File.ListFilesAsync(ba, _picturesfolder));
                        state = 25;
                        break;
                    case 7:
                        state = 24;
                        if (_success) {
                            state = 9;
                        }
                        continue;
                    case 9:
                        state = 10;
                        _ix = 0;
                        continue;
                    case 10:
                        state = 23;
                        fileGroup = _files;
                        fileIndex = 0;
                        fileCount = fileGroup.getSize();
                        state = 26;
                        continue;
                    case 12:
                        state = 13;
                        continue;
                    case 13:
                        state = 22;
                        // Names ending in "mp4" go through the thumbnail path; names ending in
                        // ".jpg" are added directly; any other file is skipped by going to state
                        // 22.
                        if (_f.endsWith("mp4")) {
                            state = 15;
                            continue;
                        }
                        if (_f.endsWith(".jpg")) {
                            state = 21;
                        }
                        continue;
                    case 15:
                        state = 16;
                        _nm = _f.replace(".mp4", "");
                        _inames = "." + _nm + ".image";
                        continue;
                    case 16:
                        state = 19;
                        // The thumbnail is checked and generated in the saved folder, where its URI
                        // below points.
                        if (!Common.File.Exists(main._savedfolder, _inames)) {
                            state = 18;
                        }
                        continue;
                    case 18:
                        state = 19;
                        // A missing thumbnail for a saved video is written next to the video in
                        // the saved folder.
                        utils._savevideothumbnail(ba, main._savedfolder, _f);
                        continue;
                    case 19:
                        state = 22;
                        _n = B4XViewWrapper.XUI.FileUri(_picturesfolder, _inames);
                        parent._gridsaved._additem(_ix, _f, _n, true);
                        _ix++;
                        continue;
                    case 21:
                        state = 22;
                        // An image is its own preview, so its URI points at the file itself and
                        // the item is added with the video flag false.
                        _n = B4XViewWrapper.XUI.FileUri(_picturesfolder, _f);
                        parent._gridsaved._additem(_ix, _f, _n, false);
                        _ix++;
                        continue;
                    case 22:
                        state = 27;
                        continue;
                    case 23:
                        state = 24;
                        continue;
                    case 24:
                        state = -1;
                        parent._gridsaved._sv_scrollchanged(0);
                        parent._savedpanel.setVisible(true);
                        continue;
                    case 25:
                        state = 7;
                        _success = (Boolean) result[0];
                        _files = (List) result[1];
                        // Same sizing rule as the other loaders: for example 3 saved files give
                        // 6000, and the grid is initialized with 6001 items.
                        _jm = _success ? _files.getSize() * 2000 : 0;
                        parent._gridsaved._initialize(ba, "GridSaved", _jm + 1, parent, parent._savedpanel, 3,
                                Common.DipToCurrent(52), Gravity.CENTER_VERTICAL, 12, Colors.Black,
                                Colors.RGB(235, 235, 235), Common.DipToCurrent(1), false);
                        continue;
                    case 26:
                        state = 23;
                        if (fileIndex < fileCount) {
                            state = 12;
                            _f = BA.ObjectToString(fileGroup.Get(fileIndex));
                        }
                        continue;
                    case 27:
                        state = 26;
                        fileIndex++;
                        continue;
                    default:
                        continue;
                }
                return;
            }
        }
    }

    /**
     * Same flow as the video loader, but over the status folder for jpg files only, with no
     * thumbnail step.
     */
    public static class ResumableSub_loadStatusImage extends BA.ResumableSub {
        BA.IterableList fileGroup;
        int fileCount;
        int fileIndex;
        List _allpictures = null;
        String _picturesfolder = "";
        boolean _success = false;
        List _files = null;
        int _jm = 0;
        int _ix = 0;
        String _f = "";
        String _n = "";
        String _nm = "";
        clstatus parent;

        public ResumableSub_loadStatusImage(clstatus parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        break;
                    case 0:
                        state = 1;
                        parent._panel1.RemoveAllViews();
                        _allpictures = new List();
                        _allpictures.Initialize();
                        _picturesfolder = Common.File.Combine(main._statusfolder, "");
                        continue;
                    case 1:
                        state = 6;
                        // A missing status folder ends the loader before any grid is created, so
                        // the image panel stays hidden.
                        if (!Common.File.Exists(_picturesfolder, "")) {
                            state = 3;
                        }
                        continue;
                    case 3:
                        state = 6;
                        state = -1;
                        continue;
                    case 6:
                        state = 7;
                        Common.WaitFor("complete", ba, this, Common.File.ListFilesAsync(ba, _picturesfolder));
                        state = 19;
                        break;
                    case 7:
                        state = 18;
                        if (_success) {
                            state = 9;
                        }
                        continue;
                    case 9:
                        state = 10;
                        _ix = 0;
                        continue;
                    case 10:
                        state = 17;
                        fileGroup = _files;
                        fileIndex = 0;
                        fileCount = fileGroup.getSize();
                        state = 20;
                        continue;
                    case 12:
                        state = 13;
                        continue;
                    case 13:
                        state = 16;
                        // The check is on the suffix "jpg" alone, so only files ending in it reach
                        // the grid; other files move on to state 16 and the next index.
                        if (_f.endsWith("jpg")) {
                            state = 15;
                        }
                        continue;
                    case 15:
                        state = 16;
                        _n = B4XViewWrapper.XUI.FileUri(_picturesfolder, _f);
                        _nm = _f.replace(".jpg", "");
                        // The file's own URI is the preview, and the video flag is false.
                        parent._gridimage._additem(_ix, _f, _n, false);
                        _ix++;
                        continue;
                    case 16:
                        state = 21;
                        continue;
                    case 17:
                        state = 18;
                        continue;
                    case 18:
                        state = -1;
                        // Shows the panel whether the listing succeeded or not, once the loop has
                        // gone through every file.
                        parent._gridimage._sv_scrollchanged(0);
                        parent._panel1.setVisible(true);
                        continue;
                    case 19:
                        state = 7;
                        _success = (Boolean) result[0];
                        _files = (List) result[1];
                        // For example 10 files give 20000, so the grid is initialized with 20001
                        // items; a failed listing gives 1.
                        _jm = _success ? _files.getSize() * 2000 : 0;
                        parent._gridimage._initialize(ba, "GridImage", _jm + 1, parent, parent._panel1, 3,
                                Common.DipToCurrent(52), Gravity.CENTER_VERTICAL, 12, Colors.Black,
                                Colors.RGB(235, 235, 235), Common.DipToCurrent(1), false);
                        continue;
                    case 20:
                        state = 17;
                        // Once fileIndex reaches fileCount, state 17 leads to 18, which shows the
                        // panel and ends with state -1.
                        if (fileIndex < fileCount) {
                            state = 12;
                            _f = BA.ObjectToString(fileGroup.Get(fileIndex));
                        }
                        continue;
                    case 21:
                        state = 20;
                        fileIndex++;
                        continue;
                    default:
                        continue;
                }
                return;
            }
        }
    }
}
