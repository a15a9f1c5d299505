/*
 * Builds a vertical stack of drawn ReadableObject items inside a padded rectangle background.
 * Colours come from the paint info registered under the parent's simple class name, or from a
 * default info when the parent is null or has no entry. An optional title goes first, then each
 * readable item, each placed at a running vertical offset. A 5-unit-high spacer goes between
 * consecutive list entries, and any other object is skipped with a console message.
 */
package com.talmerix.rml.editor;

import com.talmerix.objectreader.ReadableObject;

import java.awt.Insets;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

public class GraphicalListObject extends GraphicalObjectList
{
	public GraphicalListObject(Object parent, List objects, String listname, LinkedHashMap<String, GraphicalReadableObjectPaintInfo> infos)
	{
		GraphicalReadableObjectPaintInfo info = null;
		if (parent != null)
		{
			info = infos.get(parent.getClass().getSimpleName());
		}
		if (info == null)
		{
			info = new GraphicalReadableObjectPaintInfo();
		}
		Iterator iterator = objects.iterator();
		GraphicalObjectList listObject = new GraphicalObjectList();
		// This is the running y offset, and each placed part advances it by its own bounds height.
		double verticalPosition = 0;
		if (listname != null)
		{
			PositionedString title = new PositionedString(listname, 0, 0);
				title.setPosition(0, verticalPosition);
				verticalPosition += title.getGraphicalObjectBounds().getHeight();
			listObject.addGraphicalObject(title);
		}
		while (iterator.hasNext())
		{
			Object object = iterator.next();
			if (object instanceof ReadableObject)
			{
				GraphicalReadableObject child = new GraphicalReadableObject((ReadableObject)object, object.getClass().getSimpleName(), infos);
					child.setPosition(0, verticalPosition);
					verticalPosition += child.getGraphicalObjectBounds().getHeight();
				listObject.addGraphicalObject(child);
			}
			else
			{
				System.out.println(this + " does not support class " + object.getClass().getSimpleName());
			}
			// A spacer is added only when more entries follow, so none trails the last one. A
			// spacer still follows an entry that was skipped as non-readable.
			if (iterator.hasNext())
			{
				InvisibleGraphicalObject divider = new InvisibleGraphicalObject(0,0,5,5);
					divider.setPosition(0, verticalPosition);
					verticalPosition += divider.getGraphicalObjectBounds().getHeight();
				listObject.addGraphicalObject(divider);
			}
		}
		GraphicalObjectWithRectangleBackground container = new GraphicalObjectWithRectangleBackground(listObject, new GraphicalRectangle(0, 0, 1, 1, info.getListBorderColor(), info.getListBackgroundColor(), null), new Insets(5,5,5,5));
			container.setPosition(0,0);
		this.addGraphicalObject(container);
	}
}
