/*
 * Builds a vertical stack of drawings for a ReadableObject's properties. The stack holds an
 * optional title, then a name/value table for properties that render as simple strings, then one
 * nested drawing per ReadableObject or List property, then an ellipsis if anything was hidden.
 * Each piece is placed at a running Y offset that grows by the height of the piece before it.
 * Per-class paint info from the map picks the properties and colors, and the same map is passed
 * down to nested drawings. The stack is wrapped in a colored rectangle with 5-pixel insets and
 * added as this list's only child.
 */
package com.talmerix.rml.editor;

import com.talmerix.objectreader.ReadableObject;
import com.talmerix.objectreader.common.PropertyFieldAssociation;

import java.awt.Insets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;

public class GraphicalReadableObject extends GraphicalObjectList
{
	public GraphicalReadableObject(ReadableObject object, String label, 
															   LinkedHashMap<String, GraphicalReadableObjectPaintInfo> paintInfoMap)
	{
		GraphicalObjectList objectList = new GraphicalObjectList();
		
		PropertyFieldAssociation pfa = object.getPropertyFieldAssociation();
		double currentY = 0.0;
		PositionedString titleString = null;
		// The paint info is looked up by simple class name; a class with no entry gets default
		// settings, so the color getters used at the end always have a non-null object.
		GraphicalReadableObjectPaintInfo paintInfo = paintInfoMap.get(object.getClass().getSimpleName());
		boolean hiddenExists = false;
		
		if(paintInfo == null)
		{
			paintInfo = new GraphicalReadableObjectPaintInfo();
			paintInfo.className = object.getClass().getSimpleName();
		}
		
		if(label != null)
		{
			titleString = new PositionedString(label, 0, 0);
			titleString.setPosition(0.0, currentY);
			// currentY now sits just below the title, so the table starts under it.
			currentY += titleString.getGraphicalObjectBounds().getHeight();
			objectList.addGraphicalObject(titleString);
		}
		
	  if(pfa != null)
	  {
	    ArrayList <String> propertyNames = pfa.getAllPropertyNames();
	    LinkedHashMap<String, String> simpleMap = new LinkedHashMap <String, String>();
	    LinkedHashSet <String> complexSet = new LinkedHashSet <String> ();
	    
	    for(String propertyName : propertyNames)
	    {
	      Object value = pfa.getProperty(object, propertyName);
	      // Filtered properties are skipped, and the flag records that an ellipsis may be needed.
	      if(paintInfo != null && !paintInfo.showProperty(propertyName, value))
	      {
	      	hiddenExists = true;
	      	continue;
	      }
	      
	      String valueAsString = GraphicalNameValueTable.getSimpleStringForValue(value);
	      
	      // A non-null string marks the value as simple and sends it to the table; a null string
	      // defers the property to the nested drawings placed after the table.
	      if(valueAsString != null)
	      	simpleMap.put(propertyName, valueAsString);
	      else
	      	complexSet.add(propertyName);
	    }
	    
	    // The table is added only when at least one simple property exists, so an object with none
	    // gets no empty table.
	    if(simpleMap.size() > 0)
	    {
	    	
		    GraphicalNameValueTable table = new GraphicalNameValueTable(simpleMap);
		    table.setPosition(0.0, currentY);
		    objectList.addGraphicalObject(table);
		    currentY += table.getGraphicalObjectBounds().getHeight();
	    }
	    
	    for(String propertyName : complexSet)
	    {
	    	Object value = pfa.getProperty(object, propertyName);
	    	
      	if(paintInfo != null && !paintInfo.showProperty(propertyName, value))
	      {
	      	hiddenExists = true;
	      	continue;
	      }
	    	
	    	if(value instanceof ReadableObject)
	      {
	      	ReadableObject readableObject = (ReadableObject) value;
	        // The property name becomes the nested drawing's title, and the recursion draws the
	        // nested object with its own background rectangle.
	        GraphicalReadableObject readableObjectGraphics = new GraphicalReadableObject(readableObject, propertyName, 
	        																																						 paintInfoMap);
	        readableObjectGraphics.setPosition(0.0, currentY);
	        currentY += readableObjectGraphics.getGraphicalObjectBounds().getHeight();
	        objectList.addGraphicalObject(readableObjectGraphics);
	      }
	    	else if(value instanceof List)
	      {
	      	List listProperty = (List)value;
	      	GraphicalListObject glo = new GraphicalListObject(object, listProperty, propertyName, paintInfoMap);
	      	glo.setPosition(0.0, currentY);
	        currentY += glo.getGraphicalObjectBounds().getHeight();
	        objectList.addGraphicalObject(glo);
	      }
	      else
	      {
	      	// Values of any other type are only reported on the console; they add nothing to the
	      	// stack and do not advance currentY.
	      	System.out.println(this + " unable to create GraphicalObject for " + value + " " + value.getClass().getSimpleName());
	      }
	    }
	    
	    // The ellipsis is added only when some property was filtered out and the class's settings
	    // allow it.
	    if(hiddenExists && paintInfo != null && paintInfo.showEllipsis)
	    {
	    	PositionedString ellipsis = new PositionedString("...", 0, 0);
	    	ellipsis.setPosition(0.0, currentY);
	    	objectList.addGraphicalObject(ellipsis);
	    	currentY += ellipsis.getGraphicalObjectBounds().getHeight();
	    }
	  }
	  else
	  {
	  	// Without a property association, only this placeholder text is drawn inside the
	  	// background.
	  	objectList.addGraphicalObject(new PositionedString("Missing PFA", 0, 0));
	  }
	  
	  // Centering runs after every row is added, so the title is centered across the widest row of
	  // the finished stack.
	  if(titleString != null)
	  	titleString.horizontalCentralize(objectList.getGraphicalObjectBounds());
	  
	  // The rectangle's 1x1 size is a placeholder; the background wrapper refits it around the
	  // stack plus insets as soon as it is constructed.
	  GraphicalRectangle rectangle = new GraphicalRectangle(0, 0, 1, 1, paintInfo.getBorderColor(),
	  																											paintInfo.getBackgroundColor(), null);
		GraphicalObjectWithRectangleBackground objectWithRectangle = new GraphicalObjectWithRectangleBackground(objectList,
	  																								 rectangle, new Insets(5, 5, 5, 5));
	  objectWithRectangle.setPosition(0.0, 0.0);
	  this.addGraphicalObject(objectWithRectangle);
	}
}
