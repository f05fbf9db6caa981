/*
 * Builds a scrollable grid of square cells inside a caller's panel and loads each cell's image
 * lazily with Picasso as the user scrolls; each cell holds a hidden image view, an optional
 * FontAwesome label and a hidden check box. _initialize must run first: it resets the class
 * globals, sizes the view arrays from the expected item count and creates the scroll view, after
 * which _additem places cells row by row. Items are tracked in maps keyed both by insertion order
 * and by the caller's id, while the view arrays use slots 1 to _itemcount. Clicks, long clicks and
 * deletions are reported by calling subs named from the event prefix on the event target.
 */
package wa.status.downloader;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.CheckBox;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Bit;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.CompoundButtonWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4j.object.JavaObject;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

public class grid extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    /**
     * Sub lookup table shared by every instance; the first innerInitialize fills it and later
     * instances reuse it.
     */
    private static HashMap<String, Method> htSubs;
    public Common __c = null;
    public ScrollViewWrapper _scrollview = null;
    /**
     * This map and the next two are keyed by insertion order starting at 0, so key k describes the
     * item in view slot k+1.
     */
    public Map _itemids = null;
    public Map _itempaths = null;
    public Map _itemurls = null;
    /**
     * Keyed by the caller's id, which is also the tag of each cell panel and image, so handlers
     * can turn a view tag into a path.
     */
    public Map _pathsbyid = null;
    public PanelWrapper _parentpanel = null;
    /**
     * Object on which subs named _eventprefix plus a suffix such as _ItemClick are looked up and
     * called.
     */
    public Object _eventtarget = null;
    public int _columns = 0;
    /**
     * Column the next _additem will use; it wraps to 0 once it passes the last column.
     */
    public int _columnindex = 0;
    /**
     * Slots 1 to _itemcount are filled by _additem; slot 0 is never initialized, so loops starting
     * at 0 skip it through IsInitialized.
     */
    public ImageViewWrapper[] _images = null;
    public CompoundButtonWrapper.CheckBoxWrapper[] _checkboxes = null;
    public LabelWrapper[] _labels = null;
    public int _itemcount = 0;
    public int _totalitems = 0;
    /**
     * Reused for every new cell, so after _additem it refers to the most recently added panel
     * only.
     */
    public PanelWrapper _itempanel = null;
    public int _rowheight = 0;
    public int _gap = 0;
    public int _cellsize = 0;
    public int _offsetx = 0;
    public int _offsety = 0;
    public int _cellcolor = 0;
    public int _textcolor = 0;
    public int _gravity = 0;
    public String _eventprefix = "";
    public dateutils _dateutils = null;
    public main _main = null;
    public utils _utils = null;
    public starter _starter = null;

    /**
     * Both branches run _class_globals, which resets every field, so this must precede any field
     * assignment in _initialize.
     */
    private void innerInitialize(BA ba) throws Exception {
        if (this.ba == null) {
            this.ba = new BA(ba, this, htSubs, "wa.status.downloader.grid");
            if (htSubs == null) {
                this.ba.loadHtSubs(getClass());
                htSubs = this.ba.htSubs;
            }
        }
        if (BA.isShellModeRuntimeCheck(this.ba)) {
            getClass().getMethod("_class_globals", grid.class).invoke(this, new Object[]{null});
        } else {
            this.ba.raiseEvent2(null, true, "class_globals", false);
        }
    }

    /**
     * Adds one cell at the next free grid position and registers its id, path and url; _initialize
     * must have sized the arrays, and more than _totalitems calls overrun them.
     */
    public String _additem(int _id, String _path, String _url, boolean _addtextview) throws Exception {
        // cells are filled left to right, wrapping after the last column
        if (_columnindex > _columns - 1) {
            _columnindex = 0;
        }
        int _x = _cellsize * _columnindex;
        // With 2 columns the third item sees a map size of 2, giving row 1, while the wrapped
        // column index gives x = 0.
        int _row = (int) ((double) _itempaths.getSize() / _columns);
        _columnindex = _columnindex + 1;

        // Keys continue from the current size, so the path, url and id of one item share the same
        // key.
        _itempaths.Put(_itempaths.getSize(), _path);
        _itemurls.Put(_itemurls.getSize(), _url);
        _itemids.Put(_itemids.getSize(), _id);
        _pathsbyid.Put(_id, _path);

        // The "panel" event name routes taps on this cell to _panel_click and _panel_longclick.
        _itempanel.Initialize(ba, "panel");
        _scrollview.getPanel().AddView((View) _itempanel.getObject(), _x, _cellsize * _row, _cellsize,
                _cellsize + _gap);
        _itempanel.setColor(_cellcolor);
        _itempanel.setTag(_id);

        // Inner view size: with a cell size of 360, a gap of 5 and 2 columns this is 360 - 10 =
        // 350.
        int _cw = _itempanel.getWidth() - _gap * _columns;
        // Incremented before use, so the first item takes slot 1.
        _itemcount = _itemcount + 1;
        _images[_itemcount].Initialize(ba, "iv");
        _itempanel.AddView((View) _images[_itemcount].getObject(), _gap, _gap, _cw, _cw);
        _images[_itemcount].setTag(_id);
        // Stays hidden until _loadimage, which uses visibility to mark a slot as already
        // requested.
        _images[_itemcount].setVisible(false);

        if (_addtextview) {
            _labels[_itemcount].Initialize(ba, "lbV");
            _itempanel.AddView((View) _labels[_itemcount].getObject(), _gap, _gap, _cw, _cw);
            _labels[_itemcount].setVisible(true);
            _labels[_itemcount].setGravity(Bit.Or(Gravity.CENTER_HORIZONTAL, Gravity.CENTER_VERTICAL));
            _labels[_itemcount].setTypeface(TypefaceWrapper.getFONTAWESOME());
            _labels[_itemcount].setTextColor(Colors.White);
            _labels[_itemcount].setTextSize((float) (7 * 4));
            _labels[_itemcount].setText(BA.ObjectToCharSequence(Common.Chr(61469)));
        }

        // The "chk" event name routes check changes to _chk_checkedchange.
        _checkboxes[_itemcount].Initialize(ba, "chk");
        _itempanel.AddView((View) _checkboxes[_itemcount].getObject(), _gap, _gap, _cw, _cw);
        _checkboxes[_itemcount].setTag(_id);
        _checkboxes[_itemcount].setVisible(false);
        _checkboxes[_itemcount].setGravity(Bit.Or(Gravity.RIGHT, Gravity.TOP));
        _checkboxes[_itemcount].setChecked(false);
        // The scroll content grows to cover the current row; with a cell height of 365 and a gap
        // of 5, row 1 gives 2 * 360 = 720.
        _scrollview.getPanel().setHeight((_row + 1) * (_itempanel.getHeight() - _gap));
        _rowheight = _itempanel.getHeight() - _gap;
        return "";
    }

    /**
     * Takes a view slot number; the url map is 0-based, so slot 5 reads url key 4.
     */
    public String _loadimage(int _index) throws Exception {
        // Picasso fetches the url, resizes and crops it to 180 by 180 and targets this slot's
        // image view.
        _getpicasso().RunMethodJO("load", new Object[]{_itemurls.Get(_index - 1)})
                .RunMethodJO("resize", new Object[]{180, 180})
                .RunMethodJO("skipMemoryCache", (Object[]) Common.Null)
                .RunMethodJO("centerCrop", (Object[]) Common.Null)
                .RunMethodJO("into", new Object[]{_images[_index].getObject()});
        // Marking the view visible stops _sv_scrollchanged from requesting the same slot again.
        _images[_index].setVisible(true);
        _getpicasso().RunMethodJO("invalidate", new Object[]{_itemurls.Get(_index - 1)});
        _images[_index].setBitmap((Bitmap) Common.Null);
        _images[_index].SetBackgroundImageNew((Bitmap) Common.Null);
        _images[_index].Invalidate();
        return "";
    }

    /**
     * Walks slots 1 to _itemcount and skips any check box that was never initialized.
     */
    public String _checkall(boolean _state) throws Exception {
        final int limit = _itemcount;
        for (int _i = 1; _i <= limit; _i++) {
            if (_checkboxes[_i].IsInitialized()) {
                _checkboxes[_i].setChecked(_state);
            }
        }
        return "";
    }

    /**
     * Takes a 0-based position and writes slot index + 1; an out-of-range index is caught and
     * logged rather than thrown.
     */
    public String _setitemchecked(int _index, boolean _state) throws Exception {
        try {
            _checkboxes[_index + 1].setChecked(_state);
        } catch (Exception e) {
            ba.setLastException(e);
            Common.LogImpl("63932164", Common.LastException(ba).getMessage(), 0);
        }
        return "";
    }

    /**
     * Recolors whichever check box raised the event: a fixed color when checked, transparent when
     * not.
     */
    public String _chk_checkedchange(boolean _checked) throws Exception {
        CompoundButtonWrapper.CheckBoxWrapper _chkbox = new CompoundButtonWrapper.CheckBoxWrapper();
        _chkbox.setObject((CheckBox) Common.Sender(ba));
        if (_checked) {
            _chkbox.setColor(0xC74B4444);
        } else {
            _chkbox.setColor(Colors.Transparent);
        }
        return "";
    }

    /**
     * Default values; the one- and two-element arrays are placeholders that _initialize replaces
     * with arrays sized from the item count.
     */
    public String _class_globals() throws Exception {
        _scrollview = new ScrollViewWrapper();
        _itemids = new Map();
        _itempaths = new Map();
        _itemurls = new Map();
        _pathsbyid = new Map();
        _parentpanel = new PanelWrapper();
        _eventtarget = new Object();
        _columns = 2;
        _columnindex = 0;
        _images = new ImageViewWrapper[1];
        for (int i0 = 0; i0 < _images.length; i0++) {
            _images[i0] = new ImageViewWrapper();
        }
        _checkboxes = new CompoundButtonWrapper.CheckBoxWrapper[1];
        for (int i0 = 0; i0 < _checkboxes.length; i0++) {
            _checkboxes[i0] = new CompoundButtonWrapper.CheckBoxWrapper();
        }
        _labels = new LabelWrapper[2];
        for (int i0 = 0; i0 < _labels.length; i0++) {
            _labels[i0] = new LabelWrapper();
        }
        _itemcount = 0;
        _totalitems = 0;
        _itempanel = new PanelWrapper();
        _rowheight = 0;
        _gap = 0;
        _cellsize = 0;
        _offsetx = 0;
        _offsety = 0;
        _cellcolor = 0;
        _textcolor = 0;
        _gravity = 0;
        _eventprefix = "";
        return "";
    }

    /**
     * Deletes the file of each checked slot, finding its path through the image's id tag in
     * _pathsbyid.
     */
    public String _deletechecked(String _folder) throws Exception {
        final int limit = _itemcount;
        for (int _i = 1; _i <= limit; _i++) {
            if (_checkboxes[_i].IsInitialized() && _checkboxes[_i].getChecked()) {
                File.Delete(_folder, BA.ObjectToString(_pathsbyid.Get(_images[_i].getTag())));
            }
        }
        // The success event is raised even when no box was checked.
        if (Common.SubExists(ba, _eventtarget, _eventprefix + "_SuccessDelete")) {
            Common.CallSubNew(ba, _eventtarget, _eventprefix + "_SuccessDelete");
        }
        return "";
    }

    /**
     * Only logs the slot number of each checked box; nothing is collected or returned.
     */
    public String _getcheckedindexes() throws Exception {
        final int limit = _itemcount;
        for (int _i = 0; _i <= limit; _i++) {
            if (_checkboxes[_i].IsInitialized() && _checkboxes[_i].getChecked()) {
                Common.LogImpl("63735556", BA.NumberToString(_i), 0);
            }
        }
        return "";
    }

    public JavaObject _getactivityba() throws Exception {
        JavaObject _jo = new JavaObject();
        _jo.setObject(this);
        return (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(),
                _jo.RunMethod("getActivityBA", (Object[]) Common.Null));
    }

    public JavaObject _getba_() throws Exception {
        JavaObject _jo = new JavaObject();
        // Expects _eventtarget to print as "class " followed by a class name, and reads that
        // class's static processBA field.
        _jo.InitializeStatic(BA.ObjectToString(_eventtarget).substring("class ".length()));
        return _jo.GetFieldJO("processBA");
    }

    public JavaObject _getcontext() throws Exception {
        return (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _getactivityba().GetField("context"));
    }

    /**
     * Builds a Picasso instance from the context held by this object's activity BA.
     */
    public JavaObject _getpicasso() throws Exception {
        JavaObject _picasso = new JavaObject();
        _picasso.InitializeStatic("com.squareup.picasso.Picasso");
        return (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(),
                _picasso.RunMethod("with", new Object[]{_getcontext().getObject()}));
    }

    public String _initialize(BA _ba, String _eventname, int _totalitems2, Object _obj, PanelWrapper _panel1,
            int _columns2, int _offsetx2, int _gravity2, int _offsety2, int _textcolor2, int _cellcolor2, int _gap2,
            boolean _scrollbar_enable) throws Exception {
        // Must come first, because the class globals it runs would otherwise overwrite the values
        // assigned below.
        innerInitialize(_ba);
        _eventprefix = _eventname;
        _parentpanel = _panel1;
        _columns = _columns2;
        _eventtarget = _obj;
        _totalitems = _totalitems2;
        _itempaths.Initialize();
        _itemurls.Initialize();
        _itemids.Initialize();
        _pathsbyid.Initialize();
        // One extra slot, because _additem numbers views from 1 up to _totalitems.
        _images = new ImageViewWrapper[_totalitems2 + 1];
        for (int i0 = 0; i0 < _images.length; i0++) {
            _images[i0] = new ImageViewWrapper();
        }
        _checkboxes = new CompoundButtonWrapper.CheckBoxWrapper[_totalitems2 + 1];
        for (int i0 = 0; i0 < _checkboxes.length; i0++) {
            _checkboxes[i0] = new CompoundButtonWrapper.CheckBoxWrapper();
        }
        _labels = new LabelWrapper[_totalitems2 + 1];
        for (int i0 = 0; i0 < _labels.length; i0++) {
            _labels[i0] = new LabelWrapper();
        }
        // The "sv" event name routes scrolling to _sv_scrollchanged.
        _scrollview.Initialize2(this.ba, 0, "sv");
        _panel1.AddView((View) _scrollview.getObject(), 0, 0, _panel1.getWidth(), _panel1.getHeight());
        _offsetx = _offsetx2;
        // Integer cell width, e.g. a 720-wide panel with 3 columns gives 240.
        _cellsize = (int) ((double) _panel1.getWidth() / _columns2);
        _offsety = _offsety2;
        _textcolor = _textcolor2;
        _cellcolor = _cellcolor2;
        _gap = _gap2;
        _gravity = _gravity2;
        JavaObject _jo = new JavaObject();
        _jo.setObject(_scrollview.getObject());
        _jo.RunMethod("setVerticalScrollBarEnabled", new Object[]{_scrollbar_enable});
        return "";
    }

    public String _lbchkindex_click() throws Exception {
        return "";
    }

    /**
     * The sender panel's tag is the item id, passed on with its path from _pathsbyid.
     */
    public String _panel_click() throws Exception {
        if (Common.SubExists(ba, _eventtarget, _eventprefix + "_ItemClick")) {
            ConcreteViewWrapper _b = new ConcreteViewWrapper();
            _b.setObject((View) Common.Sender(ba));
            Common.CallSubNew3(ba, _eventtarget, _eventprefix + "_ItemClick", _b.getTag(),
                    _pathsbyid.Get(_b.getTag()));
        }
        return "";
    }

    /**
     * Shows every check box and, only when the target handles _LongClick, reports the item and
     * checks its box.
     */
    public String _panel_longclick() throws Exception {
        // show the check boxes of all items
        final int limit = _itemcount;
        for (int _i = 0; _i <= limit; _i++) {
            if (_checkboxes[_i].IsInitialized()) {
                _checkboxes[_i].setVisible(true);
            }
        }
        if (Common.SubExists(ba, _eventtarget, _eventprefix + "_LongClick")) {
            ConcreteViewWrapper _b = new ConcreteViewWrapper();
            _b.setObject((View) Common.Sender(ba));
            Common.CallSubNew3(ba, _eventtarget, _eventprefix + "_LongClick", _b.getTag(),
                    _pathsbyid.Get(_b.getTag()));
            // The id tag is passed as a 0-based position, and _setitemchecked adds 1 to reach the
            // slot.
            int _index = (int) BA.ObjectToNumber(_b.getTag());
            _setitemchecked(_index, true);
        }
        return "";
    }

    public Object _picasso_event(String _methodname, Object[] _args) throws Exception {
        return Common.Null;
    }

    /**
     * Also removes the scroll view, while the maps, arrays and counters keep their contents.
     */
    public String _removeallviews() throws Exception {
        _parentpanel.RemoveAllViews();
        return "";
    }

    public String _sv_scrollchanged(int _y) throws Exception {
        // load the not yet shown images around the scrolled-to row
        int _startindex = (int) (Common.Round((double) _y / _rowheight) + 1L) * 3;
        int _before = _startindex - 2;
        // Each pass checks one slot from each of two ranges, 7..19 and 9..21 in the example above.
        // Only slots up to _totalitems that _additem has filled are considered.
        for (int _i = 0; _i <= 12; _i++) {
            // The bound check against _totalitems keeps the index inside the arrays, which have
            // _totalitems + 1 slots.
            if (_before + _i <= _totalitems && _images[_before + _i].IsInitialized()) {
                if (!_images[_before + _i].getVisible()) {
                    _loadimage(_before + _i);
                }
            }
            if (_startindex + _i <= _totalitems && _images[_startindex + _i].IsInitialized()) {
                if (!_images[_startindex + _i].getVisible()) {
                    _loadimage(_startindex + _i);
                }
            }
        }
        return "";
    }

    public String _hidecheckboxes() throws Exception {
        final int limit = _itemcount;
        for (int _i = 0; _i <= limit; _i++) {
            if (_checkboxes[_i].IsInitialized()) {
                _checkboxes[_i].setVisible(false);
            }
        }
        return "";
    }

    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        BA.senderHolder.set(sender);
        return BA.SubDelegator.SubNotFound;
    }
}
