/*
 * A TextView that, when built with vertical true and its text does not start with a character from
 * the listed CJK-range blocks, measures with width and height swapped and draws its layout turned
 * a quarter turn; otherwise it measures and draws as a normal TextView. setText chooses the turn
 * direction from the gravity, onMeasure swaps the measure specs and onDraw rotates the canvas to
 * match, each testing the same condition against the current text. setCustomText gives the text a
 * fixed line height span.
 */
package com.tds.achievement.popup;

import android.content.Context;
import android.graphics.Canvas;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.view.Gravity;
import android.widget.TextView;

public class VerticalTextView extends TextView {

    boolean vertical = false;
    boolean rotated;

    public VerticalTextView(Context context, boolean vertical) {
        super(context, null);
        this.vertical = vertical;
    }

    public VerticalTextView(Context context) {
        super(context, null);
        this.vertical = false;
    }

    private boolean startsWithCjk() {
        if (getText() != null && getText().length() > 0) {
            return isCjkChar(getText().charAt(0));
        }
        return false;
    }

    /**
     * General punctuation and halfwidth/fullwidth forms count here too, so text opening with a
     * character from those blocks also stays unrotated.
     */
    private boolean isCjkChar(char c) {
        Character.UnicodeBlock unicodeBlock = Character.UnicodeBlock.of(c);
        return unicodeBlock == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
                || unicodeBlock == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS
                || unicodeBlock == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A
                || unicodeBlock == Character.UnicodeBlock.GENERAL_PUNCTUATION
                || unicodeBlock == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION
                || unicodeBlock == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (vertical && !startsWithCjk()) {
            final TextPaint textPaint = this.getPaint();
            textPaint.setColor(this.getCurrentTextColor());
            textPaint.drawableState = getDrawableState();
            canvas.save();
            // When rotated is set, the canvas turns clockwise about the top-right corner, reading
            // top to bottom; otherwise counter-clockwise about the bottom-left, reading bottom to
            // top.
            if (rotated) {
                canvas.translate(getWidth(), 0);
                canvas.rotate(90);
            } else {
                canvas.translate(0, getHeight());
                canvas.rotate(-90);
            }
            // The padding offset is applied after rotation, so it acts in the turned frame.
            canvas.translate(getCompoundPaddingLeft(), getExtendedPaddingTop());
            // Drawing the Layout directly skips TextView.onDraw, which is why the paint color and
            // drawable state are copied onto the paint just above.
            getLayout().draw(canvas);
            canvas.restore();
        } else {
            super.onDraw(canvas);
        }
    }

    public void setCustomText(CharSequence text) {
        if (text == null) {
            return;
        }
        // Line height is the text size plus 2 pixels, e.g. a size of 30 gives 32; an existing
        // SpannableStringBuilder is changed in place, any other text is copied into a new builder
        // first.
        int height = (int) this.getTextSize() + 2;
        if (text instanceof SpannableStringBuilder) {
            SpannableStringBuilder stringBuilder = (SpannableStringBuilder) text;
            stringBuilder.setSpan(new FixedLineHeightSpan(height), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            setText(stringBuilder);
        } else {
            SpannableStringBuilder stringBuilder = new SpannableStringBuilder(text);
            stringBuilder.setSpan(new FixedLineHeightSpan(height), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            setText(stringBuilder);
        }
    }

    @Override
    public void setEms(int ems) {
        // Ems apply only to text starting with a CJK-range character; for any other text the call
        // is ignored, whether or not vertical is set.
        if (startsWithCjk()) {
            super.setEms(ems);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (vertical && !startsWithCjk()) {
            // Measuring with the specs swapped sizes the text as if laid out along the height;
            // swapping the result back makes the view's width the text's line height.
            super.onMeasure(heightMeasureSpec, widthMeasureSpec);
            setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            setMeasuredDimension(getMeasuredWidth(), getMeasuredHeight());
        }
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
        if (vertical && !startsWithCjk()) {
            final int gravity = getGravity();
            // Bottom vertical gravity is replaced with top while the horizontal bits are kept, and
            // rotated records that drawing must turn the other way; this runs after super.setText
            // so the CJK check sees the new text.
            if (Gravity.isVertical(gravity) && (gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM) {
                setGravity((gravity & Gravity.HORIZONTAL_GRAVITY_MASK) | Gravity.TOP);
                rotated = true;
            } else {
                rotated = false;
            }
        }
    }
}
