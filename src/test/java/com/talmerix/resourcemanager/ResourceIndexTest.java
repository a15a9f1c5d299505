/*
 * Builds a resource index from XML that points at files made in a temporary directory (a
 * properties file, a small PNG and a category collection) plus a soundbank at a relative path. The
 * test resolves each resource by name through static helpers and checks the categories a resource
 * names against the collection resource. It then writes the index out and reads it again. The
 * package names passed to read decide which resource tags can be instantiated.
 */
package com.talmerix.resourcemanager;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.talmerix.category.GeneralCategory;
import com.talmerix.music.DLSSoundbankResource;
import com.talmerix.properties.Properties;
import com.talmerix.properties.PropertiesResource;
import com.talmerix.utils.FileUtils;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ResourceIndexTest {

	static ResourceIndex read(String xml) throws Exception {
		ArrayList<String> packages = new ArrayList<String>(Arrays.asList(
				PropertiesResource.class.getPackage().getName(), DLSSoundbankResource.class.getPackage().getName()));
		// The XML is encoded as UTF-8 bytes so that readFromInputStream reads it as a stream, the
		// same way it reads a file.
		return ResourceIndex.readFromInputStream(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)), packages);
	}

	@Test
	void readsResourcesAndResolvesThemByName(@TempDir Path dir) throws Exception {
		File settings = dir.resolve("settings.xml").toFile();
		// Property values are typed by their element: IntPropertyValue yields the integer 800 and
		// BooleanPropertyValue a boolean, and the escaped &amp; in the title reads back as a plain
		// ampersand.
		FileUtils.writeToFile(settings, "<properties><IntPropertyValue id=\"width\" value=\"800\"/>"
				+ "<StringPropertyValue id=\"title\" value=\"Song &amp; dance\"/><BooleanPropertyValue id=\"loop\" value=\"true\"/></properties>");
		File image = dir.resolve("icon.png").toFile();
		// A blank 3 by 2 RGB image is enough, because only its width is checked after loading.
		ImageIO.write(new BufferedImage(3, 2, BufferedImage.TYPE_INT_RGB), "png", image);
		File moods = dir.resolve("moods.xml").toFile();
		FileUtils.writeToFile(moods, "<GeneralCategoryCollection><GeneralCategory name=\"calm\"/><GeneralCategory name=\"loud\"/></GeneralCategoryCollection>");

		String xml = "<ResourceIndex>"
				+ "<PropertiesResource name=\"settings\" categories=\"moods:calm,loud\" filename=\"" + settings + "\"/>"
				+ "<ImageFileResource name=\"icon\" filename=\"" + image + "\"/>"
				+ "<DLSSoundbankResource name=\"bank\" filename=\"Resources/Soundbanks/gm.dls\"/>"
				+ "<GeneralCategoryCollectionResource name=\"moods\" filename=\"" + moods + "\"/>"
				+ "</ResourceIndex>";
		ResourceIndex index = read(xml);

		Properties properties = PropertiesResource.getProperties(index, "settings");
		assertEquals(800, properties.getProperty("width"));
		assertEquals("Song & dance", properties.getProperty("title"));
		assertEquals(true, properties.getProperty("loop"));
		assertEquals(3, ImageFileResource.getImage(index, "icon").getWidth());
		assertTrue(DLSSoundbankResource.getDefaultSoundBank(index).getInstruments().length > 0);

		// The categories are copied into a list so their order can be checked: calm first and loud
		// second, each pointing back to the moods collection.
		ArrayList<GeneralCategory> categories = new ArrayList<GeneralCategory>(index.getResource("settings").getResourceCategories(index));
		assertEquals(2, categories.size());
		assertEquals("loud", categories.get(1).name);
		assertEquals("moods", categories.get(1).collection.resourceName);

		// written back, the index reads to the same resources and categories
		ResourceIndex again = read(index.toXML());
		// The second index must write the same text, keep both categories and keep the concrete
		// resource class.
		assertEquals(index.toXML(), again.toXML());
		assertEquals(2, again.getResource("settings").getResourceCategories(again).size());
		assertSame(PropertiesResource.class, again.getResource("settings").getClass());
	}
}
