package com.tds.achievement.popup;

import android.graphics.Paint;
import android.text.style.LineHeightSpan;

public class FixedLineHeightSpan implements LineHeightSpan {

    private final int lineHeight;

    public FixedLineHeightSpan(final int lineHeight) {
        this.lineHeight = lineHeight;
    }

    /*
     * Scales the descent and sets the ascent of the given metrics
     * so that the line height matches the lineHeight constructor argument.
     */
    @Override
    public void chooseHeight(CharSequence text, int start, int end, int spanstartv, int v, Paint.FontMetricsInt fm) {
        // Example: ascent -20 and descent 5 give 25; a lineHeight of 30 scales descent to 6 and
        // sets ascent to -24.
        final int realLineHeight = fm.descent - fm.ascent;
        // A zero or negative height would divide by zero, so the metrics are left unchanged.
        if (realLineHeight <= 0) {
            return;
        }
        final float magicScaleFactor = lineHeight * 1.0f / realLineHeight;
        fm.descent = Math.round(fm.descent * magicScaleFactor);
        fm.ascent = fm.descent - lineHeight;
    }

}
