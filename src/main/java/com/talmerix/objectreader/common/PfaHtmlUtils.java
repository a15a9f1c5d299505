/*
 * Renders objects as nested HTML. readableObjectToHtml gathers the visible property values into
 * rows, and table writes the wrapper div, heading, description and one row per entry. valueToHtml
 * renders each cell, recursing into readableObjectToHtml for objects, per element for lists of
 * objects, and into mapToHtml for maps. A class-specific ToHtmlInfo found in toHtmlInfos replaces
 * the given info for that object and is passed down to the values nested under it.
 */
package com.talmerix.objectreader.common;

import com.talmerix.objectreader.ReadableObject;
import com.talmerix.utils.XMLUtils;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Writes objects (through their PropertyFieldAssociation) and maps as titled two-column HTML
 * tables, with the CSS classes readable_object, readable_object_list, map or enum_table and
 * property_1 / property_2 for alternating rows.
 */
public class PfaHtmlUtils {

	/**
	 * info hides properties unless toHtmlInfos has an entry for the object's simple class name.
	 */
	public static void readableObjectToHtml(StringBuilder builder, ReadableObject object, String hiddenStyle, String htmlId,
			ToHtmlInfo info, LinkedHashMap<String, ToHtmlInfo> toHtmlInfos) {
		// Keyed by simple class name, so classes with the same simple name in different packages
		// share one entry.
		ToHtmlInfo classInfo = toHtmlInfos.get(object.getClass().getSimpleName());
		if (classInfo != null)
			info = classInfo;
		LinkedHashMap<String, Object> rows = new LinkedHashMap<String, Object>();
		PropertyFieldAssociation pfa = object.getPropertyFieldAssociation();
		if (pfa != null)
			for (String name : pfa.getAllPropertyNames())
				if (info == null || !info.isHidden(name))
					rows.put(name, pfa.getProperty(object, name));
		String title = object.getClass().getSimpleName();
		// A non-empty id is appended to the title, e.g. "Foo a1".
		if (object.getId() != null && !object.getId().isEmpty())
			title += " " + object.getId();
		table(builder, hiddenStyle, htmlId, "readable_object", title, null, rows, info, toHtmlInfos);
	}

	public static void mapToHtml(StringBuilder builder, String hiddenStyle, String htmlId, String cssClass, String title,
			String description, Map<String, Object> map, ToHtmlInfo objectInfo, ToHtmlInfo mapInfo,
			LinkedHashMap<String, ToHtmlInfo> toHtmlInfos) {
		LinkedHashMap<String, Object> rows = new LinkedHashMap<String, Object>();
		// mapInfo hides map keys, while objectInfo is only passed on for the values nested in the
		// map.
		for (Map.Entry<String, Object> e : map.entrySet())
			if (mapInfo == null || !mapInfo.isHidden(e.getKey()))
				rows.put(e.getKey(), e.getValue());
		table(builder, hiddenStyle, htmlId, cssClass, title, description, rows, objectInfo, toHtmlInfos);
	}

	static void table(StringBuilder builder, String hiddenStyle, String htmlId, String cssClass, String title,
			String description, Map<String, Object> rows, ToHtmlInfo objectInfo, LinkedHashMap<String, ToHtmlInfo> toHtmlInfos) {
		builder.append("<div class=\"").append(cssClass).append("\" ");
		// The id attribute is written only when non-empty; hiddenStyle is appended unescaped
		// inside the opening tag, so it must be complete attribute text.
		if (htmlId != null && !htmlId.isEmpty())
			builder.append("id=\"").append(htmlId).append("\" ");
		if (hiddenStyle != null)
			builder.append(hiddenStyle);
		builder.append(">\n");
		if (title != null && !title.isEmpty())
			builder.append("<h4>").append(XMLUtils.escapeAndLinebreaks(title)).append("</h4>\n");
		if (description != null && !description.isEmpty())
			builder.append("<p>").append(XMLUtils.escapeAndLinebreaks(description)).append("</p>\n");
		builder.append("<table>\n");
		int row = 0;
		for (Map.Entry<String, Object> e : rows.entrySet()) {
			// Rows alternate starting with the first: property_1, property_2, property_1, and so
			// on.
			String rowClass = row++ % 2 == 0 ? "property_1" : "property_2";
			builder.append("<tr><td class=\"").append(rowClass).append("\">").append(XMLUtils.escapeAndLinebreaks(e.getKey()))
					.append("</td><td class=\"").append(rowClass).append("\">");
			valueToHtml(builder, e.getValue(), objectInfo, toHtmlInfos);
			builder.append("</td></tr>\n");
		}
		builder.append("</table>\n</div>\n");
	}

	static void valueToHtml(StringBuilder builder, Object value, ToHtmlInfo objectInfo, LinkedHashMap<String, ToHtmlInfo> toHtmlInfos) {
		if (value instanceof ReadableObject) {
			// Nested objects get no html id and an empty style, so they are never hidden on their
			// own.
			readableObjectToHtml(builder, (ReadableObject) value, "", null, objectInfo, toHtmlInfos);
		} else if (value instanceof Collection && !((Collection<?>) value).isEmpty()
				&& ((Collection<?>) value).iterator().next() instanceof ReadableObject) {
			// Chosen only when the first element is a ReadableObject; any other elements are still
			// rendered one by one, as text.
			builder.append("<div class=\"readable_object_list\">\n");
			for (Object o : (Collection<?>) value)
				valueToHtml(builder, o, objectInfo, toHtmlInfos);
			builder.append("</div>\n");
		} else if (value instanceof Map) {
			@SuppressWarnings("unchecked")
			Map<String, Object> map = (Map<String, Object>) value;
			// A nested map gets no title and no mapInfo, so none of its keys are hidden.
			mapToHtml(builder, "", null, "map", null, null, map, objectInfo, null, toHtmlInfos);
		} else {
			// When valueToString gives null, String.valueOf is used instead, so a null value shows
			// as "null".
			String text = XMLUtils.valueToString(value);
			builder.append(XMLUtils.escapeAndLinebreaks(text == null ? String.valueOf(value) : text));
		}
	}
}
