/*
 * Groups under one name the optional handler objects of a node realizer configuration; each is a
 * plain package-visible field, assigned after construction.
 */
package app.connector.routing;

import app.connector.routing.sizing.SizeConstraints;

/** A named set of node realizer entities; unset entities stay null. */
final class RealizerConfig {
    /**
     * Only the name is fixed at construction; every other field can be assigned or replaced later
     * by code in the package.
     */
    final String name;
    ShapePainter shapePainter;
    HitTest hitTest;
    OutlineIntersection outlineIntersection;
    HandlePainter handlePainter;
    HandleHitTest handleHitTest;
    BoundsCalculator boundsCalculator;
    DataHandler dataHandler;
    LayerHandler layerHandler;
    ResizeHandler resizeHandler;
    PortCandidates portCandidates;
    EditorProvider editorProvider;
    SizeConstraints sizeConstraints;
    LabelHandler labelHandler;
    ConfigListener configListener;
    TooltipProvider tooltipProvider;
    SelectionPainter selectionPainter;
    StyleHandler styleHandler;

    RealizerConfig(String name) {
        this.name = name;
    }
}
