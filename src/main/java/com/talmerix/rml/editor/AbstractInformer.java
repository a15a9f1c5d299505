/*
 * Mouse listener that maps each of the seven mouse events to a WhenInform kind and runs the
 * Runnables registered for that kind. The map is either given to a constructor, which shares it
 * with the caller, or built so that every given runnable is registered under every given kind.
 */
package com.talmerix.rml.editor;

import com.talmerix.multimap.LinkedHashSetMultiMap;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.LinkedHashSet;

public class AbstractInformer
implements MouseListener, MouseMotionListener{
	static enum WhenInform {MOUSE_CLICKED, MOUSE_ENTERED, MOUSE_EXITED, MOUSE_PRESSED, MOUSE_RELEASED, MOUSE_DRAGGED, MOUSE_MOVED};
	LinkedHashSetMultiMap<WhenInform, Runnable> runnables;

	public AbstractInformer(){
		runnables = new LinkedHashSetMultiMap<AbstractInformer.WhenInform, Runnable>();
	}
	public AbstractInformer(LinkedHashSetMultiMap<WhenInform, Runnable> runnables){
		this.runnables = runnables;
	}
	public AbstractInformer(Runnable[] r, WhenInform... whenInform){
		runnables = new LinkedHashSetMultiMap<WhenInform, Runnable>();
		for (Runnable runnable : r){
			for (WhenInform w : whenInform){
				runnables.add(w, runnable);
			}
		}
	}
	public AbstractInformer(Runnable runnable, WhenInform... whenInform) {
		this (new Runnable[]{runnable}, whenInform);
	}
	/**
	 * A kind with nothing registered gives null from the map and is skipped. Otherwise the
	 * runnables run in registration order on the caller's thread, and one that throws stops the
	 * rest.
	 */
	void inform(WhenInform property){
		LinkedHashSet<Runnable> runnable = runnables.get(property);
		if (runnable == null) return;
		for (Runnable r : runnable){
			r.run();
		}
	}
	@Override
	public void mouseClicked(MouseEvent e) {inform(WhenInform.MOUSE_CLICKED);}
	@Override
	public void mouseEntered(MouseEvent e) {inform(WhenInform.MOUSE_ENTERED);}
	@Override
	public void mouseExited(MouseEvent e) {inform(WhenInform.MOUSE_EXITED);}
	@Override
	public void mousePressed(MouseEvent e) {inform(WhenInform.MOUSE_PRESSED);}
	@Override
	public void mouseReleased(MouseEvent e) {inform(WhenInform.MOUSE_RELEASED);}
	@Override
	public void mouseDragged(MouseEvent e) {inform(WhenInform.MOUSE_DRAGGED);}
	@Override
	public void mouseMoved(MouseEvent e) {inform(WhenInform.MOUSE_MOVED);}

}
