/*
 * Shrinks the view's text size so its text fits the width and height it is measured with, while
 * keeping the size the caller set as the starting point. onMeasure measures once, searches with
 * exceedsBounds for the largest size that fits, then sets that size and measures again. The chosen
 * size is cached against the width and text, so repeated measures skip the search. setTextSize and
 * setMaxLines record the caller's size and line limit and clear the cache by setting lastWidth
 * back to -1.
 */
package app.cache;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

public final class AutoSizeTextView extends TextView {
  /**
   * Caller's size in px; it is both the first size tried and the upper bound of the search.
   */
  private float baseTextSize;
  /**
   * -1 means no cached fit, since only positive widths are ever stored here.
   */
  private int lastWidth;
  private float lastTextSize;
  private String lastText;
  private int maxLines;

  public AutoSizeTextView(Context context) {
    super(context);
    this.lastWidth = -1;
    this.lastTextSize = -1f;
    this.lastText = "";
    this.setMaxLines(1);
    this.setEllipsize(TextUtils.TruncateAt.END);
    this.baseTextSize = this.getTextSize();
  }

  /**
   * Changes textPaint's size as a side effect, which is why onMeasure passes a copy of the view's
   * paint; true when the text wraps to more than maxLines lines or grows taller than height.
   */
  private static boolean exceedsBounds(float textSize, TextPaint textPaint, String text, int width, int height, int maxLines) {
    textPaint.setTextSize(textSize);
    StaticLayout staticLayout =
        new StaticLayout(text, textPaint, width, Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false);
    return staticLayout.getLineCount() > maxLines
        || staticLayout.getHeight() > height;
  }

  @Override
  protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    float newTextSize = this.baseTextSize;
    int width = MeasureSpec.getSize(widthMeasureSpec);
    int heightMode;
    if (width > 0) {
      String text = getText().toString();
      // Same width and text as last time, so the cached size is reused without any layout work.
      if (width == this.lastWidth && text.equals(this.lastText)) {
        newTextSize = this.lastTextSize;
      } else {
        this.lastWidth = width;
        this.lastText = text;
        heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
        // An UNSPECIFIED height means no height limit.
        int height = heightMode == View.MeasureSpec.AT_MOST || heightMode == View.MeasureSpec.EXACTLY ? View.MeasureSpec.getSize(heightMeasureSpec) : Integer.MAX_VALUE;
        int leftPadding = getCompoundPaddingLeft();
        int rightPadding = getCompoundPaddingRight();
        // For example, a width of 200 with 10 px compound padding on each side leaves 179.
        int availableWidth = width - (leftPadding + rightPadding + 1);
        int topPadding = getCompoundPaddingTop();
        int bottomPadding = getCompoundPaddingBottom();
        // With no height limit, Integer.MAX_VALUE minus the padding stays positive, so height
        // never stops a fit.
        int availableHeight = height - (topPadding + bottomPadding + 1);
        // When padding uses up the width, no search runs and the base size is cached as the
        // result.
        if (availableWidth > 0) {
          text = getText().toString();
          int maxLines = this.maxLines;
          float textSize = this.baseTextSize;
          TextPaint textPaint = getPaint();
          Typeface typeface = getTypeface();
          // Lower end of the search in px; at density 2 this is 16.
          float minTextSize = DensityUtil.roundToPx(8f);
          Paint paintCopy = new Paint();
          paintCopy.set(textPaint);
          TextPaint paint = new TextPaint(paintCopy);
          paint.setTypeface(typeface);
          // Binary search for the largest text size that fits, but not below 8dp.
          if (AutoSizeTextView.exceedsBounds(textSize, paint, text, availableWidth, availableHeight, maxLines)) {
            // textSize always holds a size that overflows and minTextSize one taken to fit, and
            // the gap halves each pass until it is at most 0.5 px. For example, base 40 and floor
            // 16: 28 fits so the floor becomes 28, 34 overflows so the top becomes 34, and so on.
            // The floor itself is never tested, so text that overflows even at 8dp still gets that
            // size.
            while (textSize - minTextSize > 0.5f) {
              float mid = (textSize + minTextSize) / 2f;
              if (AutoSizeTextView.exceedsBounds(mid, paint, text, availableWidth, availableHeight, maxLines)) {
                textSize = mid;
              } else {
                minTextSize = mid;
              }
            }
            textSize = minTextSize;
          }
          // Sizes of 10 px and above drop to a whole pixel, such as 23.7 to 23; smaller sizes keep
          // their fraction.
          newTextSize = textSize >= 10f ? (float) Math.floor(textSize) : textSize;
        }
        this.lastTextSize = newTextSize;
      }
    }
    // Changes under 0.1 px are ignored, so a size that is already applied does not trigger another
    // layout. The second measure makes the view's dimensions match the new size.
    if (Math.abs(this.getTextSize() - newTextSize) > 0.1f) {
      // It calls super so baseTextSize stays the user's size.
      super.setTextSize(TypedValue.COMPLEX_UNIT_PX, newTextSize);
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
  }

  @Override
  public final void setMaxLines(int maxLines) {
    super.setMaxLines(maxLines);
    this.maxLines = maxLines;
    // A new line limit makes the cached fit stale.
    this.lastWidth = -1;
  }

  @Override
  public final void setTextSize(float textSize) {
    super.setTextSize(textSize);
    this.baseTextSize = this.getTextSize();
  }

  @Override
  public final void setTextSize(int unit, float size) {
    super.setTextSize(unit, size);
    this.baseTextSize = this.getTextSize();
    // setTextSize(float) comes here too; a new base size makes the cached fit stale.
    this.lastWidth = -1;
  }
}
