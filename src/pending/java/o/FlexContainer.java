/*
 * Contract that a flex-box style layout container exposes, so shared layout code can read its
 * direction, wrap, alignment, line limit and padding. That code can also reach children by index
 * or in reordered order, compute child measure specs and decoration lengths, and store the
 * computed FlexLine list. The mutators are addFlexLine, setFlexLines, addView and
 * layoutSingleChild.
 */
package o;

import android.view.View;

import java.util.List;

public interface FlexContainer {
    void addFlexLine(FlexLine flexLine);

    void addView(int index, View view);

    int getAlignContent();

    int getAlignItems();

    int getChildHeightMeasureSpec(int heightSpec, int padding, int childDimension);

    int getChildWidthMeasureSpec(int widthSpec, int padding, int childDimension);

    int getDecorationLength(View view);

    int getDecorationLengthMainAxis(View view, int index, int indexInFlexLine);

    int getFlexDirection();

    View getFlexItemAt(int index);

    int getFlexItemCount();

    List<FlexLine> getFlexLines();

    int getFlexWrap();

    int getLargestMainSize();

    int getMaxLine();

    int getPaddingBottom();

    int getPaddingEnd();

    int getPaddingLeft();

    int getPaddingRight();

    int getPaddingStart();

    int getPaddingTop();

    View getReorderedFlexItemAt(int index);

    int getSumOfCrossSize();

    boolean isMainAxisDirectionHorizontal();

    void layoutSingleChild(View view, int index, int indexInFlexLine, FlexLine flexLine);

    void setFlexLines(List<FlexLine> flexLines);
}
