/*
 * Paints and drives a button drawn by hand inside a larger component; it is given a rectangle in
 * that component's coordinates and fed that component's mouse events. The mouse handlers move a
 * small state machine over NodeButtonState, each state picks a color palette for the beveled
 * paint, and each real change of state is reported to the registered listeners. setBrightestColor
 * must be called before paint, because the palettes start out null. When a button can be toggled
 * and belongs to a group, the group decides which button ends up toggled.
 */
package com.talmerix.rml.editor;

import com.talmerix.utils.ArrayUtils;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.LinkedHashSet;

public class NodeButton implements MouseListener, MouseMotionListener {

	/**
	 * getButtonArea returns this object itself, so callers that change it also move or resize the
	 * button.
	 */
	private Rectangle buttonArea = new Rectangle();

	private Color[] normalColors;

	private Color[] overColors;

	private Color[] pressedColors;

	private Color[] overPressedColors;

	private boolean canBeToggled = false;

	private NodeButtonGroup buttonGroup;

	private Color[] toggledColors;

	private Color[] overToggledColors;

	private int borderThickness = 2;

	/**
	 * Affects painting only; the mouse handlers still change state while the button is hidden.
	 */
	private boolean visible = true;

	private NodeButtonState state = NodeButtonState.NORMAL;

	private String text;

	/**
	 * Because this is a set, a listener added twice is called once per change, in order of first
	 * addition.
	 */
	private LinkedHashSet<NodeButtonStateChangeListener> listeners =
		new LinkedHashSet<NodeButtonStateChangeListener>();

	static enum NodeButtonState {
		NORMAL, OVER, PRESSED, OVER_PRESSED, TOGGLED, OVER_TOGGLED
	}

	public Rectangle getButtonArea() {
		return buttonArea;
	}
	
	public void setBorderThickness(int thickness) {
		borderThickness = thickness;
	}

	public void setBrightestColor(Color color) {
		// Hover palettes come from the given color and plain ones from its darker() shade. The
		// pressed and toggled palettes are the same derivations with entries 0 and 2 exchanged.
		Color darkerColor = color.darker();
		overColors = GUIPaintUtils.createDerivedColors(color);
		normalColors = GUIPaintUtils.createDerivedColors(darkerColor);
		
		toggledColors = GUIPaintUtils.createDerivedColors(darkerColor);
		ArrayUtils.swap(toggledColors, 0, 2);
		
		overToggledColors = GUIPaintUtils.createDerivedColors(color);
		ArrayUtils.swap(overToggledColors, 0, 2);

		overPressedColors = GUIPaintUtils.createDerivedColors(color);
		ArrayUtils.swap(overPressedColors, 0, 2);

		pressedColors = GUIPaintUtils.createDerivedColors(darkerColor);
		ArrayUtils.swap(pressedColors, 0, 2);
	}

	public boolean isToggled() {
		return state == NodeButtonState.OVER_TOGGLED | state == NodeButtonState.TOGGLED;
	}
	
	public boolean isPressed() {
		return state == NodeButtonState.PRESSED;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	private void informAllListeners() {
		for (NodeButtonStateChangeListener listener: listeners) {
			listener.buttonStateChanged(this);
		}
	}

	public void addNodeButtonStateChangeListener(NodeButtonStateChangeListener listener) {
		listeners.add(listener);
	}

	public void removeNodeButtonStateChangeListener(NodeButtonStateChangeListener listener) {
		listeners.remove(listener);
	}
	
	public void setPosition(int x, int y) {
		buttonArea.x = x;
		buttonArea.y = y;
	}

    /**
     * The bevel width passed here is borderThickness, 2 unless setBorderThickness changes it.
     */
    public void paint(Graphics g) {
    	if (visible) {
    		Color[] colors = getCurrentColors();
    		GUIPaintUtils.paintBeveledRectangle(g, buttonArea, borderThickness, colors);
    	}
    }

	private Color[] getCurrentColors() {
		switch (state) {
		case OVER:
			return overColors;
		case NORMAL:
			return normalColors;
		case PRESSED:
			return pressedColors;
		case OVER_PRESSED:
			return overPressedColors;
		case TOGGLED:
			return toggledColors;
		case OVER_TOGGLED:
			return overToggledColors;
		}

		// A fallback after the switch; every enum value already returns a palette above.
		return normalColors;
	}

	public void mouseClicked(MouseEvent e) {		
	}

	public void mouseEntered(MouseEvent e) {
	}

	/**
	 * Leaving the component resets the button to NORMAL from any state, toggled ones included.
	 */
	public void mouseExited(MouseEvent e) {
		setStateAndInformIfNecessary(NodeButtonState.NORMAL);
	}

	private boolean within(MouseEvent e) {
		return buttonArea.contains(e.getX(), e.getY());
	}

	public void mousePressed(MouseEvent e) {
		if (within(e)) {
			buttonPressed();
		}
	}

	private void buttonPressed() {
		// Presses count only in NORMAL or OVER; a press on a toggled or already pressed button
		// does nothing.
		switch (state) {
		case NORMAL:
		case OVER:
			if (canBeToggled) {
				if (buttonGroup != null) {
					buttonGroup.buttonToggled(this);
				} else {
					if (state == NodeButtonState.OVER) {
						setStateAndInformIfNecessary(NodeButtonState.OVER_TOGGLED);
					} else {
						setStateAndInformIfNecessary(NodeButtonState.TOGGLED);
					}
				}
			} else {
				setStateAndInformIfNecessary(NodeButtonState.PRESSED);
			}
		}
	}

	/**
	 * Listeners hear only real transitions, so setting the current state again stays silent.
	 */
	private void setStateAndInformIfNecessary(NodeButtonState newState) {
		boolean hasChanged = false;
		if (newState != this.state) {
			hasChanged  = true;
		}
		this.state = newState;
		if (hasChanged) {
			informAllListeners();
		}
	}

	/**
	 * A release inside turns PRESSED into OVER, since the pointer is still on the button; a
	 * release outside turns it back to NORMAL.
	 */
	public void mouseReleased(MouseEvent e) {
		if (within(e)) {
			buttonReleased();
		} else {
			buttonReleasedOutsideBounds();
		}
	}

	private void buttonReleasedOutsideBounds() {
		switch (state) {
		case PRESSED:
			setStateAndInformIfNecessary(NodeButtonState.NORMAL);		
		}
	}

	private void buttonReleased() {
		switch (state) {
		case PRESSED:
			setStateAndInformIfNecessary(NodeButtonState.OVER);
		}
	}

	public void mouseDragged(MouseEvent e) {
		if (within(e)) {
			switch (state) {
			}				
		}
	}

	public void mouseMoved(MouseEvent e) {
		// Moving in and out flips only the hover half of the state: NORMAL and OVER trade places,
		// as do TOGGLED and OVER_TOGGLED, while PRESSED is left alone.
		if (within(e)) {
			buttonMovedOver();
		} else {
			buttonMovedOutside();
		}
	}

	private void buttonMovedOutside() {
		switch (state) {
		case OVER:
			setStateAndInformIfNecessary(NodeButtonState.NORMAL);
			break;
		case OVER_TOGGLED:
			setStateAndInformIfNecessary(NodeButtonState.TOGGLED);
		}
	}

	private void buttonMovedOver() {
		switch (state) {
		case OVER_TOGGLED:
			return;
		case NORMAL:
			setStateAndInformIfNecessary(NodeButtonState.OVER);
			break;
		case TOGGLED:
			setStateAndInformIfNecessary(NodeButtonState.OVER_TOGGLED);
		}
	}

	/**
	 * Keeps the hover half of the state, so OVER becomes OVER_TOGGLED and the reverse; pressed
	 * states are not touched.
	 */
	public void setToggled(boolean toggled) {
		if (toggled) {
			switch (state) {
				case NORMAL: 
					setStateAndInformIfNecessary(NodeButtonState.TOGGLED);
					break;
				case OVER: 
					setStateAndInformIfNecessary(NodeButtonState.OVER_TOGGLED);
					break;
			}			
		} else {
			switch (state) {
				case TOGGLED: 
					setStateAndInformIfNecessary(NodeButtonState.NORMAL);
					break;
				case OVER_TOGGLED: 
					setStateAndInformIfNecessary(NodeButtonState.OVER);
					break;
			}
		}
	}

	public void setSize(int width, int height) {
		buttonArea.width = width;
		buttonArea.height = height;
	}

	public boolean contains(int x, int y) {
		return buttonArea.contains(x, y);
	}

}
