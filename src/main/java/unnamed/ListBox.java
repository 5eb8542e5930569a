package unnamed;

import com.sun.lwuit.events.ActionEvent;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * A list widget that renders the elements of a {@link ListModel} with the
 * components supplied by a {@link CellFactory}. Besides the default layout it
 * offers single-finger modes in which the list is dragged and flung.
 */
public final class ListBox extends Widget {
    /**
     * The data model for this list widget.
     */
    private ListModel model;

    /**
     * The factory for list element renderers.
     */
    private CellFactory cellFactory = new DefaultCellFactory();

    /** Listeners notified when this list fires an action. */
    ActionListenerList listeners = new ActionListenerList();

    /** Source of the action events fired by this list. */
    private Object eventSource = this;

    /** Cached size of an element in the normal (non-focused) state. */
    private Size cachedCellSize;

    /** Cached size of a element in the focused state. */
    private Size cachedSelectedCellSize;

    /**
     * If true the list wants focus when it is shown. The default is <code>true</code>.
     */
    private boolean autoSelect = true;

    /** Allows selecting one of the first nine elements with the number keys. */
    private boolean typeAhead = true;

    /** Draw the focus component before the other elements (under them) or after them */
    private boolean drawFirst = true;

    /** The number of pixels between elements. */
    private int itemGap = 2;

    /**
     * The mode of selection which defines the behavior of scrolling and element
     * placement within the list. Values above 9 are the single-finger modes.
     */
    private int selectionMode;

    /** List model listener that detects changes in the model. */
    private ModelListener selectionListener;

    /**
     * Represents a drag distance/direction (measured in pixels).
     * A negative value indicates a drag upward, as the list origin is in
     * the top left corner.
     */
    private int dragOffset;

    /**
     * Drag amount within the current cell, in pixels.
     */
    private int subOffset;

    /**
     * Last Y location of the pointer, or the last value of the fling animation.
     */
    private int lastPointer;

    /** Fling animation for the single-finger modes */
    private ScrollAnimation scroller;

    /** The last calculated list scroll extent. */
    private int extent;

    /** Animation that brings the drag offset back to zero */
    private ScrollAnimation animator;

    /** Fire the action when the pointer is released in the default mode */
    private boolean fireOnRelease = true;

    /** True if the pressed element was already selected before the press */
    private boolean wasFocused;

    /** Index the list has scrolled to while dragging in the single-finger modes */
    private int scrollIndex = 0;

    /** Keep the selected element visible when the list gains focus. */
    private boolean keepVisible = true;

    /**
     * Creates a new list with an empty list model.
     */
    public ListBox() {
        this(new ListModel());
    }

    /**
     * Creates a new list holding the elements of the specified vector.
     *
     * @param elements a Vector of elements.
     */
    public ListBox(Vector elements) {
        this(new ListModel(elements));
    }

    private ListBox(ListModel listModel) {
        super.setUIID("List");

        // model is not assigned before this body runs. On construction this block is passed over,
        // and only the assignment, listener attachment and mode setup take effect.
        if (model != null) {
            updateRenderers(true);
            model.removeDataListener(selectionListener);
            model.removeEventListener(selectionListener);

            model = listModel;
            selectionListener = null;

            if (getScrollDimension().getHeight() < (getScrollY() + getHeight())) {
                setScrollY(0);
            }
            if (getScrollDimension().getWidth() < (getScrollX() + getWidth())) {
                setScrollX(0);
            }
        }
        model = listModel;
        if (isInitialized()) {
            attachListeners();
        }
        repaint();

        // The list starts in the selection mode the resources give.
        setSelectionMode(ResourceRegistry.getInstance().getResources().getDefaultSelectionMode());
    }

    /**
     * Revalidates the selection and reattaches the model listeners.
     */
    final void restoreSelection() {
        // Clamps the selection to the model before the listeners are reattached and the selection
        // is re-fired below.
        validateSelection(0, 0);

        attachListeners();
        super.restoreSelection();

        int lead = getLeadSelection();
        if (lead >= 0) {

            // Causes the selection event to be fired and the correct
            // component gets set as highlighted.
            model.setSelectedIndex(lead);
        }
    }

    /**
     * Ensures selected element is visible (within viewport).
     */
    protected final void ensureSelectionVisible() {
        super.ensureSelectionVisible();

        int selectionIdx;
        // Only a focused, initialized list with keepVisible and an actual selection scrolls.
        if (hasFocus() && isInitialized() && keepVisible) {
            if ((selectionIdx = model.getSelectedIndex()) >= 0) {
                ensureIndexVisible(selectionIdx);
            }
        }
    }

    //--------------------------------------------
    // Overrides / List Specific Template Methods
    //--------------------------------------------
    /*
     * Overridden at this level to detach selection listener.
     */
    final void detachModel() {
        super.detachModel();

        if (selectionListener != null) {
            model.removeDataListener(selectionListener);
            model.removeEventListener(selectionListener);
            selectionListener = null;
        }
    }

    /** Does this component view actually need a scroll bar. */
    public final boolean needsScrollBar() {
        // Only the default modes scroll. The single-finger modes wrap and show no bar.
        if ((getScrollDimension().getHeight() > getHeight())
              && (selectionMode < 9)) {
            return true;
        }
        return false;
    }

    /** Returns <code>false</code> */
    public final boolean isFocusTraversable() {
        getScrollDimension();
        return false;
    }

    /** We support key and pointer events. */
    protected final boolean acceptsKeyFocus() {
        return true;
    }

    private int getItemCount() {
        return model.getSize();
    }

    private int getSelectedIndex() {
        // While a single-finger drag or fling runs, the index reached by the drag counts as
        // selected. The model is only updated when the drag ends.
        if (selectionMode > 9 && isDragActivated()) {
            // Scrolling. Correct the values.
            return scrollIndex;
        } else {
            return model.getSelectedIndex();
        }
    }

    /**
     * Index of the selected element.
     *
     * @return index of the selected element.
     */
    private int getLeadSelection() {
        return model.getSelectedIndex();
    }

    /**
     * Sets the currently selected element by index.
     *
     * @param selectedIndex index of the new selection.
     */
    private void setSelectedIndex(int selectedIndex) {

        // Negative indices throw. Scrolling to the index only happens once the list is
        // initialized.
        if (selectedIndex < 0) {
            throw new IllegalArgumentException("Selection index is " +
                                               "negative:" + selectedIndex);
        }

        model.setSelectedIndex(selectedIndex);

        if (isInitialized()) {

            // Ensures the new selected element is visible. This may cause
            // the list to scroll.
            ensureIndexVisible(selectedIndex);
        }
    }

    /** Computes the bounds of the selected cell, offset by the list's position. */
    protected final Bounds computeLayoutBounds() {
        Bounds o = new Bounds();

        Size cellSize = getCellSize(false, true);

        Insets insets = getInsets();
        // Usable cell width: the list width less the paddings of sides 3 and 1 and the side gap.
        int boundsWidth = getWidth() -
                          insets.getPadding(
                                isRTL(), 3)
                          - insets.getPadding(isRTL(),
                                                       1) - getSideGap();

        layoutCell(getSelectedIndex(), boundsWidth, o, cellSize, getCellSize(true, true), true);

        // Adding the position here to make the origin the actual origin.
        o.setX(o.getX() +
                               getX());
        o.setY(o.getY() +
                               getY());

        return o;
    }

    /**
     * Returns the currently selected value or null if there is none.
     *
     * @return  the selected value.
     */
    public final Object getSelectedValue() {
        int selectionIdx;
        // Null for no selection (-1), an empty model, or an index left past the end.
        if ((selectionIdx = model.getSelectedIndex()) < model.getSize() &&
                              selectionIdx >= 0) {

            return model.getItemAt(selectionIdx);
        } else {
            return null;
        }
    }

    /**
     * Retrieves the data model for this list.
     *
     * @return  the <code>ListModel</code> that provides list elements.
     */
    public final ListModel getModel() {
        return model;
    }

    /**
     * Trigger validation of the list widget's rendering components.
     *
     * @param invalidateComponents <code>true</code> to invalidate all the renderers.
     */
    protected final void updateRenderers(boolean invalidateComponents) {
        super.updateRenderers(invalidateComponents);

        // Invalidate the cached cell size to be regenerated
        cachedCellSize = null;
        cachedSelectedCellSize = null;

        if (invalidateComponents) {
            // Only element 0's renderers, unselected and selected, are refreshed. An empty model
            // has none to refresh.
            if (model.getSize() > 0) {
                Object val = model.getItemAt(0);
                Widget cellWidget = cellFactory.getCellRenderer(val, 0, false);
                cellWidget.updateRenderers(invalidateComponents);

                Widget focusWidget = cellFactory.getCellRenderer(val, 0, true);
                focusWidget.updateRenderers(invalidateComponents);
            }
        }
    }

    /**
     * Ensures that a particular selection index is valid.
     */
    final void validateSelection(int eventType, int id) {
        // Cached sizes are dropped first so the new model contents are measured.
        updateRenderers(true);

        // Clamps a lead past the end to the last element. Example: 3 elements and lead 5 give 2.
        // On an empty model it becomes 0.
        if (getLeadSelection() >= model.getSize()) {
            setSelectedIndex(Math.max(model.getSize() - 1, 0));
        }

        repaint();
    }

    //----------------------------------
    // EventListeners
    //----------------------------------
    /**
     * Attaches model listeners to the current model.
     */
    private void attachListeners() {
        // Guarded by selectionListener, so repeated calls add the listener once. detachModel
        // clears it so a later call attaches again.
        if (selectionListener == null) {
            selectionListener = new ModelListener(this);
            model.addDataListener(selectionListener);
            model.addEventListener(selectionListener);
        }
    }

    /**
     * Sets the {@link CellFactory} for this list.
     *
     * @param renderer the renderer to use
     */
    public final void setCellFactory(CellFactory renderer) {
        // Cached sizes are dropped so the next getCellSize measures with the new factory.
        if (cellFactory != null) {
            cachedCellSize = null;
            cachedSelectedCellSize = null;
            updateRenderers(true);
        }
        cellFactory = renderer;
    }

    /**
     * Returns the {@link CellFactory} used by this list.
     *
     * @return  the {@link CellFactory}
     */
    public final CellFactory getCellFactory() {
        return cellFactory;
    }

    /**
     * Sets whether the list wants focus; it is also wanted while the screen
     * reports focus scrolling.
     *
     * @param want if focus is wanted in the component.
     */
    public final void setFocusWanted(boolean want) {
        LoadingScreen ls = getScreen();
        // While the screen scrolls focus, the list keeps wanting focus whatever is passed.
        if (ls != null) {
            super.setFocusWanted(want || ls.isFocusScrolling());
        } else {
            super.setFocusWanted(want);
        }
    }

    /**
     * Toggles whether the widget wants focus and fires the action when it
     * gives the focus up.
     */
    protected final void toggleFocusState() {
        boolean focused = isFocusWanted();
        setFocusWanted(!focused);
        if (focused) {
            // widget acted
            fireAction();
        }
        // Invalidate the widget to ensure set widget state is visible.
        repaint();

    }

    /**
     * Handles the fire key and the number keys 1 to 9.
     *
     * @param key the key code
     */
    public final void handleKeyPress(int key) {
        int action = Bootstrap.getInstance().getGameAction(key);

        // FIRE toggles whether the list wants focus, and the action fires when focus is given up.
        if (action == Canvas.FIRE) {
            boolean focused = isFocusWanted();

            setFocusWanted(!focused);
            if (focused) {
                // widget acted
                fireAction();
            }
            // Invalidate the widget to ensure set widget state is visible.
            repaint();

            return;
        }

        // Number keys pick elements only when the key is not one of the actions LEFT, RIGHT, UP or
        // DOWN that handleKeyAction uses. Example: '3' selects index 2; a key past the list size
        // is ignored.
        if (typeAhead
              && // Type ahead mode
              (action != Canvas.LEFT) &&
              (action != Canvas.RIGHT) &&
              (action != Canvas.UP) &&
              (action != Canvas.DOWN) &&
              key >= '1' && key <= '9') {
            // We use the convention that we start from 1, internally we start from 0.
            int index = key - '1';
            if (index < model.getSize()) {
                // In addition to changing the selected index, this will
                // ensure that the selected index is visible. This may cause
                // the list to scroll.
                setSelectedIndex(index);

                fireAction();
            }
        }
    }

    public final void handleKeyAction(int key) {
        if (!isFocusWanted()) {
            return; // no focus, no action
        }

        int action = Bootstrap.getInstance().getGameAction(key);

        int down;
        int up;

        // The list is always laid out vertically.
        if (0 != 1) {
            down = Canvas.DOWN;
            up = Canvas.UP;
            if ((action == Canvas.LEFT) || (action == Canvas.RIGHT)) {
                setFocusWanted(false);
            }
        } else {
            if (isRTL()) {
                // rtl
                down = Canvas.LEFT;
                up = Canvas.RIGHT;
            } else {
                down = Canvas.RIGHT;
                up = Canvas.LEFT;
            }
            if ((action == Canvas.DOWN) || (action == Canvas.UP)) {
                setFocusWanted(false);
            }
        }

        int selectionIdx = model.getSelectedIndex();

        if (action == up) {
            selectionIdx--;
            if (selectionIdx < 0) {
                // Modes 0 and 2 stop at the ends and give up focus; other modes wrap around.
                // Example: with 4 elements, up from 0 goes to 3.
                if ((selectionMode != 0) &&
                      (selectionMode != 2)) {
                    selectionIdx = getItemCount() - 1;
                } else {
                    selectionIdx = 0;
                    setFocusWanted(false);
                }
            }
        } else if (action == down) {
            selectionIdx++;
            if (selectionIdx >= getItemCount()) {
                if ((selectionMode != 0) &&
                      (selectionMode != 2)) {
                    selectionIdx = 0;
                } else {
                    selectionIdx = getItemCount() - 1;
                    setFocusWanted(false);
                }
            }
        }

        // Ignore on no change
        if (selectionIdx != model.getSelectedIndex()) {
            model.setSelectedIndex(selectionIdx);

            //With some basic animation of selecting one item after the other
            int drag = (action == down) ? 1 : -1;

            if (isRTL()) {
                if (0 == 1) {
                    drag = -drag;
                }
            }

            // A key step starts a one-cell snap-back. dragOffset is set to one cell height in the
            // step's direction and animated to 0. Example: height 20, down gives 20. This is
            // skipped while an earlier offset is still non-zero.
            if ((dragOffset == 0) && isSmoothScrolling()) {
                dragOffset += drag * getCellSize(false, true).getHeight();
                extent = Math.abs(dragOffset);
                startScrollAnimation();
            }

            //Update to the currently selected item
            if ((selectionMode == 0) ||
                  (selectionMode == 1)) {
                ensureIndexVisible(selectionIdx);
            }
            // Mode 2 also keeps the next element in the step direction visible, clamped to the
            // list ends.
            if (selectionMode == 2) {
                if (down == action) {
                    ensureIndexVisible(Math.min(selectionIdx + 1, model.getSize() - 1));
                } else {
                    ensureIndexVisible(Math.max(selectionIdx - 1, 0));
                }
            }
        }
        repaint();
    }

    /**
     * Ensures that the supplied index is visible by possibly adjusting
     * the scroll position when the list is in the default modes.
     *
     * @param index
     */
    private void ensureIndexVisible(int index) {

        Size cellSize = getCellSize(false, true);
        Bounds b;

        if (0 != 1) {
            // Example: gap 2, cell height 20, index 3 gives y 66.
            b = new Bounds(getX(),
                             (itemGap + cellSize.getHeight()) * index,
                             getCellSize(true, true));
        } else {
            int x = (itemGap + cellSize.getWidth()) * index;
            if (isRTL()) {
                getScrollDimension();
            }
            b = new Bounds(x,
                             getY(),
                             getCellSize(true, true));
        }

        // The gap below the cell is included so it scrolls into view too. The single-finger modes
        // are not scrolled here.
        if (selectionMode < 9) {
            super.scrollRectToVisible(new Bounds(getScrollX(),
                                                   b.getY(),
                                                   b.getSize().getWidth(),
                                                   b.getSize().getHeight() + itemGap),
                                                this);
        }
    }

    private void startScrollAnimation() {
        LoadingScreen ls = getScreen();
        // updateScroll reads the linear motion from 0 to extent to shrink dragOffset to 0.
        if (ls != null) {
            ls.registerAnimated(this);
        }
        animator = ScrollAnimation.createLinearMotion(0, extent, getScrollAnimationSpeed());
        animator.start();
    }

    /**
     * Computes the bounds of a cell for the current selection mode.
     *
     * @param cellIndex the index of the cell to lay out
     * @param boundsWidth bounds width
     * @param b dest Bounds
     * @param unselectedSize size of an unselected cell
     * @param selectedSize size of the selected cell
     * @param first whether the cell lies at or before the selected cell
     */
    private void layoutCell(int cellIndex, int boundsWidth,
                            Bounds b, Size unselectedSize,
                            Size selectedSize, boolean first) {
        Insets insets = getInsets();

        int topPadding = insets.getPadding(false, 0);

        int leftPadding = insets.getPadding(false, 1);
        if (isRTL()) {
            // keep clear of the scroll bar
            leftPadding += getSideGap();
        }

        int index = getSelectedIndex();

        Size cellSize;
        int cellHeight;
        int selectedHeight;
        int extraHeight;
        int rowHeight;
        cellSize = b.getSize();
        cellHeight = unselectedSize.getHeight();
        selectedHeight = selectedSize.getHeight();
        extraHeight = selectedHeight - cellHeight;

        b.setX(leftPadding);
        cellSize.setHeight(cellHeight);
        cellSize.setWidth(boundsWidth);

        int cellPosition = 0;
        // The inner height of the list between the paddings of sides 0 and 2. The single-finger
        // modes place cells within it.
        int viewHeight = getHeight() - insets.getPadding(false, 0) - insets.getPadding(false, 2);
        rowHeight = this.itemGap + cellHeight;

        // Total list length: every cell plus its gap, with the selected cell's extra height
        // counted once. clampOffset uses it as the wrap distance.
        int contentSize = rowHeight * model.getSize() + extraHeight;

        switch (this.selectionMode) {
            // Mode 11 puts the selected cell at the end of the view, then adds the mode 10
            // offsets.
            case 11:
                // fill the scroll view
                cellPosition = viewHeight - (cellHeight + this.itemGap + extraHeight);
                // Fall through
            case 10:
                // Cells sit at their distance from the selected cell, so the selected one is at 0.
                // Cells after it are pushed down by the selected cell's extra height.
                int diff = (cellIndex - index);
                cellPosition += diff * (cellHeight + this.itemGap);

                if ((cellIndex - index) > 0) {
                    cellPosition += extraHeight;
                }
                cellPosition = clampOffset(cellPosition, contentSize, viewHeight, cellHeight + this.itemGap);

                break;
            case 12:
                // centered
                int center = viewHeight / 2;
                // Centres the selected cell, gap included. Example: view 100, height 20, gap 2,
                // extra 10: the selected cell is at 50 - 16 = 34 and the next one at 34 + 22 + 10
                // = 66.
                cellPosition = center -
                               (cellHeight + this.itemGap + extraHeight) / 2 +
                               (cellIndex - index) * (cellHeight + this.itemGap);
                if (!first) {
                    cellPosition += extraHeight;
                }
                cellPosition = clampOffset(cellPosition, contentSize, viewHeight, cellHeight + this.itemGap);

                break;
            default:
                // Plain stacking from the top. Example: height 20, gap 2, extra 10, selected 1:
                // cell 3 lands at 66 + 10 = 76.
                cellPosition = cellIndex * (cellHeight + this.itemGap);
                if (!first) {
                    cellPosition += extraHeight;
                }
                break;
        }

        // The padding of side 0 shifts the position in every mode.
        cellPosition += topPadding;

        b.setY(cellPosition);

        // Only the selected cell gets the taller selected height.
        if (cellIndex == index) {
            cellSize.setHeight(cellSize.getHeight() + extraHeight);
        }
    }

    /**
     * Wraps a cell position by the whole list length so the single-finger modes show an endless
     * list. A cell that would start at or past the view's end, counting the part-cell drag, moves
     * up by contentSize. One lying wholly above the top, below 1 - itemSize, moves down. Java %
     * keeps the sign of the drag. Example: itemSize 22, view 100, contentSize 230: position 110
     * becomes -120.
     */
    private int clampOffset(int offset, int contentSize, int viewHeight, int itemSize) {
        // Wrap cells that leave the view to the other side.
        if (offset + dragOffset % itemSize + subOffset % itemSize >= viewHeight) {
            offset = offset - contentSize;
        } else if (offset + dragOffset % itemSize + subOffset % itemSize < 1 - itemSize) {
            offset += contentSize;
        }
        return offset;
    }

    /**
     * Paints the visible cells of the list.
     *
     * @param graphics Graphics
     */
    public final void paint(Graphics graphics) {
        Insets insets = getInsets();
        int boundsWidth = getWidth() - insets.getPadding(isRTL(), 3)
                          - insets.getPadding(isRTL(), 1) - getSideGap();

        getScrollDimension();

        int itemCount;
        // Nothing is drawn for an empty model. Returning before translate leaves the graphics
        // origin unchanged.
        if ((itemCount = model.getSize()) == 0) {
            return;
        }

        int startX = getX();
        int startY = getY();
        graphics.translate(startX, startY);

        //Set up the layout areas
        Bounds b = new Bounds();

        Size c = getCellSize(false, true);

        if (selectionMode > 9) {
            // Single finger mode

            if ((dragOffset != 0) || isDragActivated()) {
                // Add offsets
                startY += dragOffset + subOffset;
                // startY took the drag as well, so the closing translate undoes both shifts.
                graphics.translate(0, dragOffset + subOffset);
            }
        }

        final int cx = graphics.getClipX();
        final int cy = graphics.getClipY();
        final int cw = graphics.getClipWidth();
        final int ch = graphics.getClipHeight();
        boolean drawing = false;
        int drawStart = 0;
        int drawEnd = -1;
        int startIndex = 0;

        if (selectionMode < 9) {
            // Optimization for default mode
            int tX = cx + getAbsoluteX();
            if (isRTL()) {
                tX += getWidth();
            }
            int tY = cy + getAbsoluteY();
            // Starts one row before the cell under the clip's top-left corner, which indexAt takes
            // in absolute coordinates. A result of -1 becomes 0 through Math.max.
            startIndex = Math.max(0, indexAt(tX, tY) - 1);
        }

        int i;
        // Backgrounds in the first pass all use the renderers of element 0.
        Object o = model.getItemAt(0);
        Widget focusRenderer = cellFactory.getCellRenderer(o, 0, true);
        Widget renderer = cellFactory.getCellRenderer(o, 0, false);

        // First pass: paints the backgrounds of the visible cells and records drawStart..drawEnd
        // for the content pass. Without a drag the selected cell is left out and painted last, on
        // top of its neighbours.
        for (i = startIndex; i < itemCount; ++i) {
            if ((i == getSelectedIndex()) &&
                  (dragOffset == 0)) {
                // Skip the focused element, draw later
                drawEnd = i;
                drawing = true;
                continue;
            }

            layoutCell(i, boundsWidth, b, c, getCellSize(true, true), (i <= getSelectedIndex()));
            boolean visible = b.intersects(cx, cy, cw, ch);

            if (visible) {
                if (drawing == false) {
                    drawStart = i;
                }
                drawEnd = i;

                if (i == getSelectedIndex()) {
                    Size bSize = b.getSize();
                    renderComponentBackground(graphics,
                                  focusRenderer,
                                  b.getX(),
                                  b.getY(),
                                  bSize.getWidth(),
                                  bSize.getHeight());
                } else {
                    Size bSize = b.getSize();
                    renderComponentBackground(graphics,
                                  renderer,
                                  b.getX(),
                                  b.getY(),
                                  bSize.getWidth(),
                                  bSize.getHeight());
                }
                drawing = true;
            } else if (drawing) {
                // Optimization for default mode, else finish it off
                if (selectionMode < 9) {
                    // In the default modes cells follow screen order, so the first hidden cell
                    // after a visible run ends the pass. Wrapped single-finger cells keep
                    // scanning.
                    break;
                }
            }
        }

        // With drawFirst the focus component is painted under the cells; otherwise it is painted
        // after them.
        if (drawFirst) {
            paintFocus(graphics, boundsWidth, b, c);
        }

        // Content pass over the recorded range, each cell drawn with its own renderer.
        for (i = drawStart; i <= drawEnd; ++i) {

            if ((i == getSelectedIndex()) &&
                  (dragOffset == 0)) {
                // Skip the focused element, draw later
                continue;
            }

            layoutCell(i, boundsWidth, b, c, getCellSize(true, true), (i <= getSelectedIndex()));
            o = model.getItemAt(i);
            renderer = cellFactory.getCellRenderer(o, i, false);

            renderer.setFocus(i == getSelectedIndex());

            Size bSize = b.getSize();
            renderComponent(graphics,
                          renderer, // widget
                          b.getX(),
                          b.getY(),
                          bSize.getWidth(),
                          bSize.getHeight());
        }

        // The selected cell is laid out and painted last so its taller box covers its neighbours.
        layoutCell(getSelectedIndex(), boundsWidth, b, c, getCellSize(true, true), true);
        Size selSize = b.getSize();
        // Drawn whenever there is no drag offset. During a drag it is drawn only in the default
        // modes without a focus component.
        if ((cellFactory.getFocusComponent() == null && selectionMode < 9)
              || (dragOffset == 0 && model.getSize() > 0)) {
            Widget selectedRenderer = cellFactory.getCellRenderer(model.getItemAt(getSelectedIndex()),
                                                               getSelectedIndex(),
                                                               true);
            renderComponentBackground(graphics,
                          selectedRenderer,
                          b.getX(),
                          b.getY(),
                          selSize.getWidth(),
                          selSize.getHeight());
            renderComponent(graphics,
                          selectedRenderer,
                          b.getX(),
                          b.getY(),
                          selSize.getWidth(),
                          selSize.getHeight());
        }

        if (!drawFirst) {
            paintFocus(graphics, boundsWidth, b, c);
        }
        graphics.translate(-startX, -startY);
    }

    /**
     * Paints the focus component of the cell factory over the selected cell,
     * shifted back by the current drag.
     */
    private void paintFocus(Graphics graphics, int boundsWidth,
                                     Bounds b, Size maxSize) {
        layoutCell(getSelectedIndex(), boundsWidth, b, maxSize, getCellSize(true, true), true);

        Size bSize = b.getSize();
        Widget renderer;

        if ((renderer = cellFactory.getFocusComponent()) != null) {
            renderer.setFocus(true);

            int x = b.getX();
            // The graphics are translated by the drag, so subtracting it keeps the focus component
            // fixed while the cells move under it.
            int y = b.getY() - (dragOffset + subOffset);
            renderComponentBackground(graphics,
                          renderer,
                          x,
                          y,
                          bSize.getWidth(),
                          bSize.getHeight());
            renderComponent(graphics,
                          renderer,
                          x,
                          y,
                          bSize.getWidth(),
                          bSize.getHeight());
        }
    }

    /**
     * Lays out a renderer in the given cell and paints it, followed by its
     * border when it has one.
     *
     * @param graphics Graphics
     * @param renderer widget
     * @param x start position.
     * @param y start position.
     * @param width width of the drawn element
     * @param height height of the drawn element
     */
    private void renderComponent(Graphics graphics,
                                  Widget renderer, int x, int y, int width, int height) {
        final Insets insets = renderer.getInsets();

        int extraWidth = insets.getMargin(isRTL(), 1); //Left side inset
        int extraHeight = insets.getMargin(false, 0); //Top side inset
        final int edgeWidth = insets.getMargin(isRTL(), 3);
        final int edgeHeight = insets.getMargin(false, 2);
        // Renderer margins shrink the cell on each side. Example: a 100-wide cell with margins 4
        // and 6 leaves 90, starting 4 in.
        final int elementWidth = width - extraWidth - edgeWidth;
        final int elementHeight = height - extraHeight - edgeHeight;

        x += extraWidth;
        y += extraHeight;

        renderer.setWidth(elementWidth);
        renderer.setHeight(elementHeight);
        renderer.setX(x);
        renderer.setY(y);

        // The clip is saved and restored so the renderer is limited to its cell and later cells
        // get the original clip.
        int clipX = graphics.getClipX();
        int clipY = graphics.getClipY();
        int clipW = graphics.getClipWidth();
        int clipH = graphics.getClipHeight();

        graphics.clipRect(renderer.getX(),
                        renderer.getY(),
                        renderer.getWidth(),
                        renderer.getHeight());
        renderer.paint(graphics);

        if (renderer.isBorderPainted()) {
            renderer.paintBorder(graphics);
        }
        graphics.setClip(clipX, clipY, clipW, clipH);
    }

    /**
     * Lays out a renderer in the given cell and paints its background.
     *
     * @param graphics graphics
     * @param renderer widget
     * @param x start position.
     * @param y start position.
     * @param width width of the drawn element
     * @param height height of the drawn element
     */
    private void renderComponentBackground(Graphics graphics,
                                  Widget renderer, int x, int y, int width, int height) {
        final Insets insets = renderer.getInsets();

        int extraWidth = insets.getMargin(isRTL(), 1); //Left side inset
        int extraHeight = insets.getMargin(false, 0); //Top side inset
        final int edgeWidth = insets.getMargin(isRTL(), 3);
        final int edgeHeight = insets.getMargin(false, 2);
        final int elementWidth = width - extraWidth - edgeWidth;
        final int elementHeight = height - extraHeight - edgeHeight;

        x += extraWidth;
        y += extraHeight;

        renderer.setWidth(elementWidth);
        renderer.setHeight(elementHeight);
        renderer.setX(x);
        renderer.setY(y);

        // Same clip save and restore as in renderComponent.
        int clipX = graphics.getClipX();
        int clipY = graphics.getClipY();
        int clipW = graphics.getClipWidth();
        int clipH = graphics.getClipHeight();

        graphics.clipRect(renderer.getX(),
                        renderer.getY(),
                        renderer.getWidth(),
                        renderer.getHeight());
        renderer.paintBackground(graphics);
        graphics.setClip(clipX, clipY, clipW, clipH);
    }

    /**
     * Fires an action event to the listeners when the list is enabled.
     */
    protected final void fireAction() {
        // A disabled list fires nothing. Otherwise both the base notification and this list's
        // listeners run.
        if (isEnabled()) {
            super.fireAction();
            ActionEvent action = new ActionEvent(eventSource);
            listeners.fireActionEvent(action);
        }
    }

    /**
     * If auto select is active the list wants focus when shown.
     */
    final void onShow() {
        if (autoSelect) {
            setFocusWanted(true);
        }
    }

    final void onHide() {
    }

    /**
     * Returns the number of pixels between each item.
     * @return the number of pixels between each item
     */
    public final int getItemGap() {
        return itemGap;
    }

    /**
     * Gets the size of the widest/highest element in the list.
     * @param selected if the selected item is true, else the unselected state
     * @param includePadding currently not used
     * @return the size of the widest/highest element
     */
    private Size getCellSize(boolean selected, boolean includePadding) {
        // Sizes are cached per state until updateRenderers or setCellFactory clears them.
        if (selected) {
            if (cachedSelectedCellSize == null) {
                // An empty model gets a placeholder size that is not cached, so the first element
                // added is measured.
                if (model.getSize() == 0) {
                    return new ImageLayer("XXXXXX").getContentSize();
                }
                cachedSelectedCellSize = computeCellSize(true, includePadding);
            }
            return cachedSelectedCellSize;
        } else {
            if (cachedCellSize == null) {
                if (model.getSize() == 0) {
                    return new ImageLayer("XXXXXX").getContentSize();
                }
                cachedCellSize = computeCellSize(false, includePadding);
            }
            return cachedCellSize;
        }
    }

    /**
     * Calculates the size of the widest/highest of the first five elements
     * of the list, plus the margins of the first element's renderer.
     *
     * @param selected
     * @param includePadding
     */
    private Size computeCellSize(boolean selected, boolean includePadding) {
        int width = 0;
        int height = 0;
        // Only the first five elements are measured.
        int size = Math.min(5, model.getSize());
        int heightInsets = 0;
        int widthInsets = 0;
        int cellInsetsSet = 0;

        for (int i = 0; i < size; i++) {
            int h;
            int w;

            Widget renderer = cellFactory.getCellRenderer(model.getItemAt(i),
                                                               i,
                                                               selected);

            final Size b = renderer.getPreferredSize();
            w = b.getWidth();
            h = b.getHeight();

            width = Math.max(width, w);
            height = Math.max(height, h);

            // cellInsetsSet stays 0, so only the first element's margins are added. Example: sizes
            // 40x20 and 60x18 with margins of 2 on each side give 64x24.
            if (i == cellInsetsSet) {
                // only the first time
                Insets anchorInsets = renderer.getInsets();
                heightInsets = anchorInsets.getMarginSize(0) + anchorInsets.getMarginSize(2);
                widthInsets = anchorInsets.getMarginSize(1) + anchorInsets.getMarginSize(3);
            }
        }

        return new Size(width + widthInsets,
                          height + heightInsets);
    }

    /**
     * Selects the list element at the given location.
     *
     * @param x the x location
     * @param y the y location
     */
    protected final void selectAtPoint(int x, int y) {

        int indexSelected;

        if ((indexSelected = indexAt(x, y)) >= 0) {
            model.setSelectedIndex(indexSelected);
        }
    }

    public final void onPointerPressed(int x, int y) {

        if (selectionMode > 9
              && isSmoothScrolling()) {

            // A new press stops a running fling and commits the index it reached. Drag tracking
            // then restarts from this y and the current selection.
            lastPointer = y;
            if (isDragActivated()) {
                // A fling is running: stop it at the current index.
                int lead = getSelectedIndex();

                model.setSelectedIndex(lead);
                scroller = null;

                subOffset = 0;
            }

            scrollIndex = getLeadSelection();
        }

        setDragActivated(false);

        // oldlead is read before the default modes move the selection. wasFocused therefore tells
        // whether the press hit the already selected element, in which case the release fires the
        // action.
        int oldlead = getLeadSelection();
        int index = indexAt(x, y);
        if (index >= 0) {
            if (selectionMode < 9) {
                model.setSelectedIndex(index);
            }
        }
        wasFocused = (oldlead == index);

        super.onPointerPressed(x, y);
    }

    public final void onPointerDown(int[] x, int[] y) {
        cancelPress();

        int index;
        // Selection follows the pointer only until a drag has started.
        if (!isDragActivated()) {
            if ((index = indexAt(x[0], y[0])) >= 0) {
                model.setSelectedIndex(index);
            }
        }
        dragBy(x[0], y[0]);
    }

    public final void onPointerMove(int x, int y) {
        dragBy(x, y);
    }

    private void dragBy(int x, int y) {
        if (isSmoothScrolling()) {
            if (selectionMode < 9) {
                // default
                super.onPointerMove(x, y);
                return;
            }

            // Scroll mode. Move the list
            if (!isDragActivated()) {
                setDragActivated(true);
            }
            int anchor = getCellSize(false, true).getHeight();
            // subOffset collects the pointer travel since the last event, and moving up makes it
            // negative. Each crossing of one cell height moves scrollIndex by one, wrapping at
            // both ends. Example: height 20, subOffset -25 moves to the next element and keeps -5.
            subOffset -= lastPointer - y;
            lastPointer = y;
            if (subOffset <= -anchor) {
                scrollIndex = scrollIndex + 1;
                if (scrollIndex >= model.getSize()) {
                    scrollIndex = 0;
                }
            } else if (subOffset >= anchor) {
                scrollIndex = scrollIndex - 1;
                if (scrollIndex < 0) {
                    scrollIndex = model.getSize() - 1;
                }
            }
            // Java % keeps the sign, so the remainder stays between -anchor and anchor.
            subOffset = subOffset % anchor;
        } else {
            // Without smooth scrolling, the element under the pointer, if any, is selected directly.
            int index = indexAt(x, y);
            if (index >= 0) {
                model.setSelectedIndex(index);
            }
        }
    }

    private int indexAt(int x, int y) {
        int result;

        int indexCount = model.getSize();
        Insets insets = getInsets();
        Size maxSize = getCellSize(false, true);
        Size maxSizeS = getCellSize(true, true);

        Bounds b = new Bounds();
        int boundsWidth = (getWidth() -
                         insets.getPadding(
                               false, 3)
                         - insets.getPadding(false,
                                                     1) - getSideGap());

        getScrollDimension();
        // x and y are absolute coordinates and are made relative to the list here.
        int vert = y - getAbsoluteY();
        int horiz = x - getAbsoluteX();

        if (selectionMode >= 9) {
            result = -1;
            // The single-finger modes wrap cells, so every laid-out cell is tested in turn.
            for (int i = 0; i < indexCount; ++i) {
                layoutCell(i, boundsWidth, b, maxSize, maxSizeS, true);
                if (b.contains(horiz, vert)) {
                    result = i;
                    break;
                }
            }
        } else {
            // The default modes solve the position arithmetically around the taller selected cell.
            // Example: height 20, gap 2, selected 2 at y 44 and 30 high: y 10 gives 0, y 50 gives
            // 2, and y 80 gives 2 + 1 + (80 - 74) / 22 = 3.
            layoutCell(getLeadSelection(), boundsWidth, b, maxSize, getCellSize(true, true), true);

            // Solve the equation to find the index of the elements
            if (vert < b.getY()) {
                result = (vert) / (maxSize.getHeight() + this.itemGap);
            } else {
                int absoluteIndex = getLeadSelection();
                if (vert < b.getY() + maxSizeS.getHeight()) {
                    result = absoluteIndex;
                } else {
                    result = absoluteIndex + 1 + ((vert - (b.getY() + maxSizeS.getHeight())) / (maxSize.getHeight() + this.itemGap));
                }
            }
        }
        // Points above the first cell or past the last one give -1.
        if ((result < 0) || (result >= getItemCount())) {
            return -1;
        } else {
            return result;
        }
    }

    public final void onPointerUp(int[] x, int[] y) {
        handleRelease(x[0], y[0], true);
    }

    private void handleRelease(int x, int y, boolean pointer) {
        // Called on release. After a single-finger drag it starts a fling; otherwise it may fire
        // the action.
        if (isDragActivated()) {
            if (selectionMode < 9) {
                // default
                super.onPointerReleased(x, y);
                return;
            }

            int target;
            boolean vertical = true;

            float initialVelocity = Bootstrap.getInstance().getDragSpeed(vertical);
            if (vertical) {
                target = -subOffset;
                int cellHeight = getCellSize(false, true).getHeight();
                // The fling is created from -subOffset and the height of the whole list, with
                // friction 0.0004.
                scroller = ScrollAnimation.createFrictionMotion(target,
                                                                       cellHeight * model.getSize(),
                                                                       initialVelocity,
                                                                       0.0004F);
            } else {
                target = -subOffset;
                int cellWidth = getCellSize(false, true).getWidth();
                scroller = ScrollAnimation.createFrictionMotion(target,
                                                                       cellWidth * model.getSize(),
                                                                       initialVelocity,
                                                                       0.0004F);
            }

            // updateScroll negates the fling value, so seeding lastPointer with subOffset matches
            // the start value passed above.
            lastPointer = subOffset;

            LoadingScreen ls = getScreen();
            if (ls != null) {
                ls.registerAnimated(this);
            }
            scroller.start();
        } else if (!pointer) {
            // onPointerUp passes true, so only onPointerReleased can fire the action here. It
            // fires in the default modes with fireOnRelease, or when the press hit the element
            // that was already selected.
            if ((fireOnRelease && (selectionMode < 9)) ||
                  wasFocused) {
                fireAction();
            }
        }
    }

    /**
     * Handles the pointer release at the given location.
     *
     * @param horizontal x location
     * @param vertical y location
     */
    public final void onPointerReleased(int horizontal, int vertical) {
        handleRelease(horizontal, vertical, false);
    }

    /**
     * Returns the preferred size of the list as computed by the resources.
     *
     * @return the preferred <code>Size</code>
     */
    protected final Size computePreferredSize() {
        return ResourceRegistry.getInstance().getResources().getListPreferredSize(this);
    }

    /**
     * Sets the selection mode; values above 9 are the single-finger modes.
     *
     * @param selectionMode the requested mode
     */
    public final void setSelectionMode(int selectionMode) {
        this.selectionMode = selectionMode;
    }

    /**
     * Finishes the drag unless a drag offset is still being animated.
     */
    final void finishDrag() {
        // The drag is not finished while a snap-back offset is still animating. updateScroll calls
        // this again once dragOffset reaches 0.
        if (dragOffset == 0) {
            super.finishDrag();
        }
    }

    /**
     * Advances the drag offset and fling animations.
     *
     * @return <code>true</code> if the list needs to scroll
     * any further.
     */
    public final boolean updateScroll() {
        boolean requiresMoreScrolling = super.updateScroll();

        // The fling is only advanced while no snap-back animation is running, or while a drag is
        // active.
        if ((dragOffset == 0) ||
              (animator == null) || isDragActivated()) {
            if (scroller != null) {
                int target = -scroller.getValue();
                // lastPointer holds the previous fling value, negated, so this adds only the
                // travel since the last update.
                subOffset -= lastPointer - target; // The delta to previous
                lastPointer = target;

                int anchor = getCellSize(false, true).getHeight();
                // Same stepping as dragBy: a full cell height of travel moves scrollIndex by one,
                // wrapping at both ends, and the remainder is kept. Example: height 20, subOffset
                // -27 steps forward and leaves -7.
                if (subOffset <= -anchor) {
                    scrollIndex = scrollIndex + 1;
                    if (scrollIndex >= model.getSize()) {
                        scrollIndex = 0;
                    }
                    lastPointer = target;
                } else if (subOffset >= anchor) {
                    scrollIndex = scrollIndex - 1;
                    if (scrollIndex < 0) {
                        scrollIndex = model.getSize() - 1;
                    }
                    lastPointer = target;
                }
                // remainder stored
                subOffset = subOffset % anchor;

                // When the fling ends, the leftover part-cell offset becomes dragOffset and is
                // animated back to zero. The index reached is then committed to the model.
                if (scroller.isFinished()) {
                    finishDrag();

                    if (subOffset != 0) {
                        if (subOffset < 0) {
                            extent = -subOffset;
                        } else {
                            extent = subOffset;
                        }

                        // Animate the remaining offset back to zero.
                        dragOffset = subOffset;
                        this.startScrollAnimation();
                        subOffset = 0;
                    }

                    setSelectedIndex(scrollIndex);

                    setDragActivated(false);

                    scroller = null;
                }
                requiresMoreScrolling = true;
            }
        } else {
            // The linear animation runs from 0 to extent. A negative offset therefore rises as
            // value - extent and a positive one falls as extent - value, both clamped at 0.
            // Example: extent 20, value 5 gives -15 or 15.
            if (dragOffset < 0) {
                dragOffset = Math.min(animator.getValue() -
                                                       extent,
                                                      0);
            } else {
                dragOffset = Math.max(extent -
                                                       animator.getValue(),
                                                      0);
            }

            if (dragOffset == 0) {
                finishDrag();
            }
            requiresMoreScrolling = true;
        }
        return requiresMoreScrolling;
    }

    protected final boolean isSelectableAt(int x, int y) {
        if (isFocusable() &&
              (indexAt(x, y) >= 0)) {
            return true;
        }

        return false;
    }

    protected final String paramString() {
        String ret = "element size = ";
        if (cachedCellSize != null) {
            ret += cachedCellSize.toString();
        }
        return super.paramString() + ", " + ret + ", " +
                 "itemGap = " + itemGap + ", " +
                 "orientation = " + 0 + ", " +
                 "selected index = " + getLeadSelection() + ", " +
                 "size = " + getItemCount();
    }
}
