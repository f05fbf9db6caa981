/*
 * Sets LayoutBuilder's scale rate to 0.3, then hands the whole view map to scaleAll; width, height
 * and scale go unused.
 */
package wa.status.downloader.designerscripts;

public class LS_lay_main{

public static void LS_general(java.util.LinkedHashMap<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);

}
}
