/*
 * Positions a native ad's four views: a square image centred vertically, with headline, body and
 * call-to-action label stacked to its right. The image is sized first because the others take
 * their left edge and width from its right edge. Each text block's top is the bottom of the one
 * above. Only the scale rate is set and nothing is auto-scaled. The map must hold all four keys.
 */
package wa.status.downloader.designerscripts;

import anywheresoftware.b4a.BA;

public class LS_nativeunifiedad{

public static void LS_general(java.util.LinkedHashMap<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
// square image side: the smaller of 40% of the width and the height minus a margin
String imagesize = BA.NumberToString(0.4*width);
String heightlimit = BA.NumberToString(1.0*height-17.5*scale);
// With width 300, height 100 and scale 2 the candidates are 120 and 65, so the side becomes 65;
// both values go through strings and are parsed back to compare.
if (Double.parseDouble(heightlimit) < Double.parseDouble(imagesize)) {
imagesize = heightlimit;
}
views.get("imagemain").vw.setWidth((int)(Double.parseDouble(imagesize)));
views.get("imagemain").vw.setHeight((int)(Double.parseDouble(imagesize)));
views.get("imagemain").vw.setTop((int)(0.5*height-views.get("imagemain").vw.getHeight()/2));
// Headline and body start 5*scale past the image and stretch to 5*scale short of the right edge.
views.get("headline").vw.setLeft((int)(views.get("imagemain").vw.getWidth()+views.get("imagemain").vw.getLeft()+5*scale));
views.get("headline").vw.setWidth((int)(1*width-5*scale-(views.get("imagemain").vw.getWidth()+views.get("imagemain").vw.getLeft()+5*scale)));
views.get("body").vw.setLeft((int)(views.get("imagemain").vw.getWidth()+views.get("imagemain").vw.getLeft()+5*scale));
views.get("body").vw.setWidth((int)(1*width-5*scale-(views.get("imagemain").vw.getWidth()+views.get("imagemain").vw.getLeft()+5*scale)));
views.get("calltoactionlabel").vw.setWidth((int)(views.get("body").vw.getWidth()*0.7));
// The label takes 70% of the body width and is centred under the body.
views.get("calltoactionlabel").vw.setLeft((int)(views.get("body").vw.getLeft()+views.get("body").vw.getWidth()/2.0-views.get("calltoactionlabel").vw.getWidth()/2));
views.get("headline").vw.setHeight((int)(0.33*height));
views.get("body").vw.setTop((int)(views.get("headline").vw.getHeight()+views.get("headline").vw.getTop()));
// This expression reduces to 0.33*height; the label's height below likewise reduces to 0.33*height
// minus 5*scale, leaving a bottom margin.
views.get("body").vw.setHeight((int)(views.get("headline").vw.getHeight()+views.get("headline").vw.getTop()+0.33*height-(views.get("headline").vw.getHeight()+views.get("headline").vw.getTop())));
views.get("calltoactionlabel").vw.setTop((int)(views.get("body").vw.getHeight()+views.get("body").vw.getTop()));
views.get("calltoactionlabel").vw.setHeight((int)(views.get("body").vw.getHeight()+views.get("body").vw.getTop()+0.33*height-5*scale-(views.get("body").vw.getHeight()+views.get("body").vw.getTop())));

}
}
