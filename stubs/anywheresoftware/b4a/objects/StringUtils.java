// Stand-in for the B4A runtime's StringUtils (not the real library).
package anywheresoftware.b4a.objects;

import android.text.Layout;
import android.text.StaticLayout;
import android.widget.TextView;

public class StringUtils {
    /** The height of the text laid out in the label's width with its font. */
    public int MeasureMultilineTextHeight(TextView label, CharSequence text) {
        int width = label.getLayoutParams() != null && label.getLayoutParams().width >= 0
                ? label.getLayoutParams().width : label.getWidth();
        return StaticLayout.Builder.obtain(text, 0, text.length(), label.getPaint(), Math.max(1, width))
                .setAlignment(Layout.Alignment.ALIGN_NORMAL).setIncludePad(true).build().getHeight();
    }
}
